/*
 * Binds the activity's layout views to its @BindView fields by id, for ButterKnife, and releases
 * them again on unbind.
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

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private WithdrawalActivity target;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // The single-argument form looks views up in the window's decor view, so it must run after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
    this.target = target;

    // view_seat is bound as a plain View, while the rest are cast to their declared field types. A
    // missing id or a wrong type throws at bind time, with the quoted field name in the message.
    target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivExplain = Utils.findRequiredViewAsType(source, R.id.iv_explain, "field 'ivExplain'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", TextView.class);
    target.rlBillName = Utils.findRequiredViewAsType(source, R.id.rl_bill_name, "field 'rlBillName'", RelativeLayout.class);
    target.tvMoneyNumberInfo = Utils.findRequiredViewAsType(source, R.id.tv_money_number_info, "field 'tvMoneyNumberInfo'", TextView.class);
    target.tvInputMoney = Utils.findRequiredViewAsType(source, R.id.tv_input_money, "field 'tvInputMoney'", TextView.class);
    target.tvInputMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_money_info, "field 'tvInputMoneyInfo'", TextView.class);
    target.editInputMoney = Utils.findRequiredViewAsType(source, R.id.edit_input_money, "field 'editInputMoney'", HWEditText.class);
    target.tvInputMoneySign = Utils.findRequiredViewAsType(source, R.id.tv_input_money_sign, "field 'tvInputMoneySign'", TextView.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvChooseName = Utils.findRequiredViewAsType(source, R.id.tv_choose_name, "field 'tvChooseName'", TextView.class);
    target.ivChooseYn = Utils.findRequiredViewAsType(source, R.id.iv_choose_yn, "field 'ivChooseYn'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind call throws here. Because this.target is cleared before the fields, any
    // later call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null, so the activity holds no view references after unbinding,
    // and code that touches them afterwards would find them null.
    target.viewSeat = null;
    target.ivBack = null;
    target.ivExplain = null;
    target.rlHead = null;
    target.tvBillName = null;
    target.rlBillName = null;
    target.tvMoneyNumberInfo = null;
    target.tvInputMoney = null;
    target.tvInputMoneyInfo = null;
    target.editInputMoney = null;
    target.tvInputMoneySign = null;
    target.rlCenter = null;
    target.tvGetMoney = null;
    target.tvSuccess = null;
    target.tvChooseName = null;
    target.ivChooseYn = null;
    target.rlBack = null;
  }
}
