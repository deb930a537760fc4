/*
 * Looks up the bank-card form's seventeen views, including the bank and address rows, by resource
 * id and assigns them to an AddTypeCardActivity's fields. Unbind later nulls all seventeen. A
 * binding serves one activity: it keeps that activity only until unbind is first called, and any
 * later call is refused.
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

public class AddTypeCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. Its null state is the only guard against
   * unbinding twice.
   */
  private AddTypeCardActivity target;

  public AddTypeCardActivity_ViewBinding(AddTypeCardActivity target) {
    // Searches from the decor view, so it is only valid once the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing or the view has the wrong class, construction throws and no later field
   * is assigned. The quoted name only labels that error.
   */
  public AddTypeCardActivity_ViewBinding(AddTypeCardActivity target, View source) {
    this.target = target;

    target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.editInputName = Utils.findRequiredViewAsType(source, R.id.edit_input_name, "field 'editInputName'", HWEditText.class);
    target.rlInputName = Utils.findRequiredViewAsType(source, R.id.rl_input_name, "field 'rlInputName'", RelativeLayout.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.editInputAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_input_account_number, "field 'editInputAccountNumber'", HWEditText.class);
    target.rlInputAccountNumber = Utils.findRequiredViewAsType(source, R.id.rl_input_account_number, "field 'rlInputAccountNumber'", RelativeLayout.class);
    // The bank and address rows exist only in this form, so its layout must define these six ids
    // or binding fails.
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.editBank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'editBank'", HWEditText.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", HWEditText.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before touching fields means a repeated call hits the IllegalStateException
    // rather than acting on a released activity.
    AddTypeCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seventeen fields the constructor filled, so the activity holds no views after
    // unbinding.
    target.viewSeat = null;
    target.ivBack = null;
    target.rlHead = null;
    target.tvName = null;
    target.editInputName = null;
    target.rlInputName = null;
    target.tvAccountNumber = null;
    target.editInputAccountNumber = null;
    target.rlInputAccountNumber = null;
    target.tvBank = null;
    target.editBank = null;
    target.rlBank = null;
    target.tvAddress = null;
    target.editAddress = null;
    target.rlAddress = null;
    target.tvSave = null;
    target.rlBack = null;
  }
}
