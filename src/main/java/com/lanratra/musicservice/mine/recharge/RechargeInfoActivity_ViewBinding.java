/*
 * Binds the views of RechargeInfoActivity's layout into the activity's fields and clears them
 * again, following ButterKnife's Unbinder contract. The one-argument constructor searches under
 * the window's decor view, and the two-argument one accepts any root view. Both copy each required
 * view into the activity field of the same name, cast to the listed class where one is given.
 * unbind nulls those same fields and works only once, because it uses a null target as the sign
 * that the bindings are already gone.
 */
package com.lanratra.musicservice.mine.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.utils.view.HWEditText;

public class RechargeInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. The constructor sets it and unbind clears it, so null
   * means the bindings have been released.
   */
  private RechargeInfoActivity target;

  /**
   * The decor view is the search root, so setContentView must already have run, or every required
   * lookup fails.
   */
  public RechargeInfoActivity_ViewBinding(RechargeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife throws at once if an id is missing, and the quoted field
   * description names the field in that error.
   */
  public RechargeInfoActivity_ViewBinding(RechargeInfoActivity target, View source) {
    this.target = target;

    // viewSeat, viewAlipay and viewWcharpay are looked up without a type and stay plain View.
    // Every other field is cast to its listed class, so a layout element of the wrong type fails
    // here rather than at first use.
    target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.ivAlipayChoose = Utils.findRequiredViewAsType(source, R.id.iv_alipay_choose, "field 'ivAlipayChoose'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.ivWcharpay = Utils.findRequiredViewAsType(source, R.id.iv_wcharpay, "field 'ivWcharpay'", ImageView.class);
    target.tvWcharpay = Utils.findRequiredViewAsType(source, R.id.tv_wcharpay, "field 'tvWcharpay'", TextView.class);
    target.ivWcharpayChoose = Utils.findRequiredViewAsType(source, R.id.iv_wcharpay_choose, "field 'ivWcharpayChoose'", ImageView.class);
    target.rlWcharpay = Utils.findRequiredViewAsType(source, R.id.rl_wcharpay, "field 'rlWcharpay'", RelativeLayout.class);
    target.ivCardpay = Utils.findRequiredViewAsType(source, R.id.iv_cardpay, "field 'ivCardpay'", ImageView.class);
    target.tvCardpay = Utils.findRequiredViewAsType(source, R.id.tv_cardpay, "field 'tvCardpay'", TextView.class);
    target.ivCardpayChoose = Utils.findRequiredViewAsType(source, R.id.iv_cardpay_choose, "field 'ivCardpayChoose'", ImageView.class);
    target.rlCardpay = Utils.findRequiredViewAsType(source, R.id.rl_cardpay, "field 'rlCardpay'", RelativeLayout.class);
    target.rlRechargeType = Utils.findRequiredViewAsType(source, R.id.rl_recharge_type, "field 'rlRechargeType'", RelativeLayout.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
    // etInput is cast to the app's HWEditText, so the layout must declare that class at et_input.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", HWEditText.class);
    target.rlGetMoney = Utils.findRequiredViewAsType(source, R.id.rl_get_money, "field 'rlGetMoney'", RelativeLayout.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.ivIconGetMoneyInfo = Utils.findRequiredViewAsType(source, R.id.iv_icon_get_money_info, "field 'ivIconGetMoneyInfo'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.rlCardInfo = Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'rlCardInfo'", RelativeLayout.class);
    target.viewAlipay = Utils.findRequiredView(source, R.id.view_alipay, "field 'viewAlipay'");
    target.viewWcharpay = Utils.findRequiredView(source, R.id.view_wcharpay, "field 'viewWcharpay'");
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.ivIconCopy = Utils.findRequiredViewAsType(source, R.id.iv_icon_copy, "field 'ivIconCopy'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy before clearing the field so that the nulling below still reaches the
    // activity.
    RechargeInfoActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected while the activity object still lives.
    // Each field set in the constructor has a matching line here, so a newly bound field needs one
    // too.
    target.viewSeat = null;
    target.ivBack = null;
    target.rlHead = null;
    target.tvRechargeType = null;
    target.ivAlipay = null;
    target.tvAlipay = null;
    target.ivAlipayChoose = null;
    target.rlAlipay = null;
    target.ivWcharpay = null;
    target.tvWcharpay = null;
    target.ivWcharpayChoose = null;
    target.rlWcharpay = null;
    target.ivCardpay = null;
    target.tvCardpay = null;
    target.ivCardpayChoose = null;
    target.rlCardpay = null;
    target.rlRechargeType = null;
    target.tvCollection = null;
    target.tvGetMoney = null;
    target.etInput = null;
    target.rlGetMoney = null;
    target.tvSuccess = null;
    target.ivIconGetMoneyInfo = null;
    target.tvCardName = null;
    target.tvCardNumber = null;
    target.rlCardInfo = null;
    target.viewAlipay = null;
    target.viewWcharpay = null;
    target.tvRemarks = null;
    target.ivIconCopy = null;
    target.rlBack = null;
  }
}
