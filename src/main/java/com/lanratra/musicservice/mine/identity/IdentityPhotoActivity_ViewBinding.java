/*
 * Connects the activity's view fields to views in a layout by resource id, and disconnects them
 * again. The one-argument constructor searches the activity's whole window, while the two-argument
 * one searches a given root view. Each lookup fails with the field name in its message if the id
 * is missing or, for typed lookups, the view has another type. unbind sets every field back to
 * null and may be called only once.
 */
package com.lanratra.musicservice.mine.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class IdentityPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private IdentityPhotoActivity target;

  public IdentityPhotoActivity_ViewBinding(IdentityPhotoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityPhotoActivity_ViewBinding(IdentityPhotoActivity target, View source) {
    this.target = target;

    // viewSeat is looked up as a plain View, while the other fields are checked against their
    // declared widget class.
    target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvCommitPhoto = Utils.findRequiredViewAsType(source, R.id.tv_commit_photo, "field 'tvCommitPhoto'", TextView.class);
    target.tvCommitPhotoInfo = Utils.findRequiredViewAsType(source, R.id.tv_commit_photo_info, "field 'tvCommitPhotoInfo'", TextView.class);
    target.ivIconIdentityNumberBefore = Utils.findRequiredViewAsType(source, R.id.iv_icon_identity_number_before, "field 'ivIconIdentityNumberBefore'", ImageView.class);
    target.ivIconIdentityNumberBeforePhotograph = Utils.findRequiredViewAsType(source, R.id.iv_icon_identity_number_before_photograph, "field 'ivIconIdentityNumberBeforePhotograph'", ImageView.class);
    target.rlIdentityNumberBefore = Utils.findRequiredViewAsType(source, R.id.rl_identity_number_before, "field 'rlIdentityNumberBefore'", RelativeLayout.class);
    target.ivIconIdentityNumberAfter = Utils.findRequiredViewAsType(source, R.id.iv_icon_identity_number_after, "field 'ivIconIdentityNumberAfter'", ImageView.class);
    target.ivIconIdentityNumberAfterPhotograph = Utils.findRequiredViewAsType(source, R.id.iv_icon_identity_number_after_photograph, "field 'ivIconIdentityNumberAfterPhotograph'", ImageView.class);
    target.rlIdentityNumberAfter = Utils.findRequiredViewAsType(source, R.id.rl_identity_number_after, "field 'rlIdentityNumberAfter'", RelativeLayout.class);
    target.tvIdentityNumberAndHead = Utils.findRequiredViewAsType(source, R.id.tv_identity_number_and_head, "field 'tvIdentityNumberAndHead'", TextView.class);
    target.tvIdentityNumberAndHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_identity_number_and_head_info, "field 'tvIdentityNumberAndHeadInfo'", TextView.class);
    target.ivIdentityNumberAndHand = Utils.findRequiredViewAsType(source, R.id.iv_identity_number_and_hand, "field 'ivIdentityNumberAndHand'", ImageView.class);
    target.ivIconIdentityNumberAndHand = Utils.findRequiredViewAsType(source, R.id.iv_icon_identity_number_and_hand, "field 'ivIconIdentityNumberAndHand'", ImageView.class);
    target.rlIdentityNumberAndHead = Utils.findRequiredViewAsType(source, R.id.rl_identity_number_and_head, "field 'rlIdentityNumberAndHead'", RelativeLayout.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IdentityPhotoActivity target = this.target;
    // A second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's hold on these views once the bindings end.
    target.viewSeat = null;
    target.ivBack = null;
    target.rlHead = null;
    target.tvCommitPhoto = null;
    target.tvCommitPhotoInfo = null;
    target.ivIconIdentityNumberBefore = null;
    target.ivIconIdentityNumberBeforePhotograph = null;
    target.rlIdentityNumberBefore = null;
    target.ivIconIdentityNumberAfter = null;
    target.ivIconIdentityNumberAfterPhotograph = null;
    target.rlIdentityNumberAfter = null;
    target.tvIdentityNumberAndHead = null;
    target.tvIdentityNumberAndHeadInfo = null;
    target.ivIdentityNumberAndHand = null;
    target.ivIconIdentityNumberAndHand = null;
    target.rlIdentityNumberAndHead = null;
    target.tvSuccess = null;
    target.rlBack = null;
  }
}
