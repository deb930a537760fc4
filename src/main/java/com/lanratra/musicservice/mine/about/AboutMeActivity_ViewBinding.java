/*
 * Connects AboutMeActivity's view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as the root, and the
 * two-argument one does the lookups. unbind may run once: it nulls the target and every field, and
 * a second call throws.
 */
package com.lanratra.musicservice.mine.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // The decor view is the window's top view, so any id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    // findRequiredView throws when source has no view with the id. The AsType variant also checks
    // the view's class, and the quoted field name goes into that error message.
    target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'tvAboutMe'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivVersion = Utils.findRequiredViewAsType(source, R.id.iv_version, "field 'ivVersion'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    target.viewVersion = Utils.findRequiredView(source, R.id.view_version, "field 'viewVersion'");
    target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    target.viewPrivacyPolicy = Utils.findRequiredView(source, R.id.view_privacy_policy, "field 'viewPrivacyPolicy'");
    target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    target.viewUserAgreement = Utils.findRequiredView(source, R.id.view_user_agreement, "field 'viewUserAgreement'");
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.viewSeat = null;
    target.ivBack = null;
    target.tvAboutMe = null;
    target.rlHead = null;
    target.ivVersion = null;
    target.tvVersion = null;
    target.tvNowVersion = null;
    target.rlVersion = null;
    target.viewVersion = null;
    target.rlPrivacyPolicy = null;
    target.viewPrivacyPolicy = null;
    target.rlUserAgreement = null;
    target.viewUserAgreement = null;
  }
}
