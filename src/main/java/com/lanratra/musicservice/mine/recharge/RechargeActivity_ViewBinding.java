/*
 * Binds the view fields of RechargeActivity to views found by id in a layout tree, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the search root and
 * passes it to the two-argument constructor, which looks up each view and assigns it to its field.
 * unbind() may run only once: it drops the held activity first and then nulls every field the
 * constructor set, so a second call throws.
 */
package com.lanratra.musicservice.mine.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats null as "already cleared".
   */
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found from it; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils fails with an exception whose message names
    // the quoted field if the id is not found, and the AsType variant also casts the view to the
    // given class.
    target.vpRefresh = Utils.findRequiredViewAsType(source, R.id.vp_refresh, "field 'vpRefresh'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    // viewTran and viewCenter use the untyped lookup because their fields are plain View.
    target.viewTran = Utils.findRequiredView(source, R.id.view_tran, "field 'viewTran'");
    target.relaYnVisible = Utils.findRequiredViewAsType(source, R.id.rela_yn_visible, "field 'relaYnVisible'", RelativeLayout.class);
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_money_info, "field 'tvMoneyInfo'", TextView.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    target.ivIconRechargeMoney = Utils.findRequiredViewAsType(source, R.id.iv_icon_recharge_money, "field 'ivIconRechargeMoney'", ImageView.class);
    target.ivIconGetMoney = Utils.findRequiredViewAsType(source, R.id.iv_icon_get_money, "field 'ivIconGetMoney'", ImageView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
    target.pullToRefreshLoadmoreText = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_loadmore_text, "field 'pullToRefreshLoadmoreText'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rl_recharge_money, "field 'rlRechargeMoney'", RelativeLayout.class);
    target.rlGetMoney = Utils.findRequiredViewAsType(source, R.id.rl_get_money, "field 'rlGetMoney'", RelativeLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target before nulling the fields makes any later call land here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the old view tree be released even while the activity object stays
    // reachable.
    target.vpRefresh = null;
    target.rlTitle = null;
    target.rvBill = null;
    target.viewTran = null;
    target.relaYnVisible = null;
    target.viewCenter = null;
    target.tvMoney = null;
    target.tvMoneyInfo = null;
    target.rlCenter = null;
    target.ivIconRechargeMoney = null;
    target.ivIconGetMoney = null;
    target.llCenter = null;
    target.tvBill = null;
    target.pullToRefreshLoadmoreText = null;
    target.ivBack = null;
    target.rlRechargeMoney = null;
    target.rlGetMoney = null;
    target.rlBack = null;
  }
}
