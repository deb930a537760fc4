/*
 * Looks up the add-account screen's twelve views by resource id and stores each one in the
 * matching field of an AddTypeAlipayActivity, then clears those same fields when unbind is called.
 * The constructor does all the wiring at once, so the activity's layout must already be set before
 * it runs. The target reference doubles as the bound/unbound flag that unbind checks.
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

public class AddTypeAlipayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is non-null from construction until the first unbind, and that
   * null check is what stops a second unbind.
   */
  private AddTypeAlipayActivity target;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content is
   * reachable. It must run after setContentView, or the lookups below find nothing.
   */
  public AddTypeAlipayActivity_ViewBinding(AddTypeAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if the id is absent from source or the view is not of the
   * requested class. The quoted field name is only used to make that error message readable.
   */
  public AddTypeAlipayActivity_ViewBinding(AddTypeAlipayActivity target, View source) {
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
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvTltle = Utils.findRequiredViewAsType(source, R.id.tv_tltle, "field 'tvTltle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local, checks it and then nulls it. Calling unbind twice therefore
    // throws IllegalStateException instead of silently nulling an already-released activity.
    AddTypeAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be released even if the activity object
    // itself is still referenced elsewhere.
    target.viewSeat = null;
    target.ivBack = null;
    target.rlHead = null;
    target.tvName = null;
    target.editInputName = null;
    target.rlInputName = null;
    target.tvAccountNumber = null;
    target.editInputAccountNumber = null;
    target.rlInputAccountNumber = null;
    target.tvSave = null;
    target.tvTltle = null;
    target.rlBack = null;
  }
}
