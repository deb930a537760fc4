/*
 * Binds WithDrawalTypeActivity's six view fields from its layout with ButterKnife's required-view
 * lookups, and clears them again in unbind. rvGetMoney is cast to the app's
 * ItemRemoveRecyclerView, the list on which the activity sets its row click and delete callbacks.
 */
package com.lanratra.musicservice.mine.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.utils.view.ItemRemoveRecyclerView;

public class WithDrawalTypeActivity_ViewBinding implements Unbinder {
  private WithDrawalTypeActivity target;

  public WithDrawalTypeActivity_ViewBinding(WithDrawalTypeActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawalTypeActivity_ViewBinding(WithDrawalTypeActivity target, View source) {
    this.target = target;

    target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rvGetMoney = Utils.findRequiredViewAsType(source, R.id.rv_get_money, "field 'rvGetMoney'", ItemRemoveRecyclerView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithDrawalTypeActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so the views can be released.
    target.viewSeat = null;
    target.ivBack = null;
    target.tvAdd = null;
    target.rlHead = null;
    target.rvGetMoney = null;
    target.rlBack = null;
  }
}
