/*
 * Looks up the edit-account screen's thirteen views by resource id and assigns them to a
 * ModifyAlipayActivity's fields, and unbind clears the same thirteen. The holder name is bound as
 * a plain TextView, while the account number is the HWEditText. The target field records whether
 * the binding is still live.
 */
package com.lanratra.musicservice.mine.recharge.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.utils.view.HWEditText;

public class ModifyAlipayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which then refuses any later call.
   */
  private ModifyAlipayActivity target;

  public ModifyAlipayActivity_ViewBinding(ModifyAlipayActivity target) {
    // Uses the decor view as the lookup root, so it requires that setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id here, including tv_modify and tv_title, must exist in the layout with the stated
   * class, or construction throws with the quoted field name in the message.
   */
  public ModifyAlipayActivity_ViewBinding(ModifyAlipayActivity target, View source) {
    this.target = target;

    target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Bound as TextView, so the layout's view for this id must be at least a TextView. A view of
    // an unrelated class fails the type check.
    target.tvInputName = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tvInputName'", TextView.class);
    target.rlInputName = Utils.findRequiredViewAsType(source, R.id.rl_input_name, "field 'rlInputName'", RelativeLayout.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.editInputAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_input_account_number, "field 'editInputAccountNumber'", HWEditText.class);
    target.rlInputAccountNumber = Utils.findRequiredViewAsType(source, R.id.rl_input_account_number, "field 'rlInputAccountNumber'", RelativeLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling target first means a second unbind throws instead of
    // clearing fields again.
    ModifyAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirteen view references, so the activity no longer holds its views once unbound.
    target.viewSeat = null;
    target.ivBack = null;
    target.tvModify = null;
    target.rlHead = null;
    target.tvName = null;
    target.tvInputName = null;
    target.rlInputName = null;
    target.tvAccountNumber = null;
    target.editInputAccountNumber = null;
    target.rlInputAccountNumber = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.rlBack = null;
  }
}
