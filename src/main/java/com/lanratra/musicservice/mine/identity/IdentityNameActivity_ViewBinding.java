/*
 * Connects IdentityNameActivity's annotated view fields to the views in its layout, and
 * disconnects them again. The constructor looks up each id under a root view and writes the result
 * straight into the activity's fields, so those fields cannot be private. unbind reverses this by
 * setting every field to null. An instance serves one target and can be unbound only once.
 */
package com.lanratra.musicservice.mine.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.utils.view.HWEditText;

public class IdentityNameActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and that null marks the bindings as cleared.
   */
  private IdentityNameActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set on
   * the window before this runs.
   */
  public IdentityNameActivity_ViewBinding(IdentityNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityNameActivity_ViewBinding(IdentityNameActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is not found under source.
    // The typed variant also casts to the given class, so a layout element of another type fails
    // here rather than at first use.
    target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvIdentityInfo = Utils.findRequiredViewAsType(source, R.id.tv_identity_info, "field 'tvIdentityInfo'", TextView.class);
    target.tvIdentityInfoDetails = Utils.findRequiredViewAsType(source, R.id.tv_identity_info_details, "field 'tvIdentityInfoDetails'", TextView.class);
    target.tvAllCountry = Utils.findRequiredViewAsType(source, R.id.tv_all_country, "field 'tvAllCountry'", TextView.class);
    target.tvChooseCountry = Utils.findRequiredViewAsType(source, R.id.tv_choose_country, "field 'tvChooseCountry'", TextView.class);
    target.rlChooseCountry = Utils.findRequiredViewAsType(source, R.id.rl_choose_country, "field 'rlChooseCountry'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", HWEditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tvIdentityNumber'", TextView.class);
    target.editIdentityNumber = Utils.findRequiredViewAsType(source, R.id.edit_identity_number, "field 'editIdentityNumber'", HWEditText.class);
    target.rlIdentityNumber = Utils.findRequiredViewAsType(source, R.id.rl_identity_number, "field 'rlIdentityNumber'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IdentityNameActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Setting these to null drops the activity's references to its views after unbinding.
    target.viewSeat = null;
    target.ivBack = null;
    target.rlHead = null;
    target.tvIdentityInfo = null;
    target.tvIdentityInfoDetails = null;
    target.tvAllCountry = null;
    target.tvChooseCountry = null;
    target.rlChooseCountry = null;
    target.tvName = null;
    target.editName = null;
    target.rlName = null;
    target.tvIdentityNumber = null;
    target.editIdentityNumber = null;
    target.rlIdentityNumber = null;
    target.tvNext = null;
    target.rlBack = null;
  }
}
