/*
 * Connects LoginActivity's eleven annotated view fields to the views in its layout and releases
 * them again. The constructor looks each one up by id in a source view, checks its type and
 * assigns it straight into the activity's package-visible field. unbind sets every field back to
 * null and drops the target, so a second unbind fails with IllegalStateException.
 */
package com.lanratra.musicservice.mine.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuyanhua.verificationcodeview.VerificationCodeView;
import com.lanratra.musicservice.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted description names the field in that failure.
    target.ivIconBack = Utils.findRequiredViewAsType(source, R.id.iv_icon_back, "field 'ivIconBack'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHintInfoLeft = Utils.findRequiredViewAsType(source, R.id.tv_hint_info_left, "field 'tvHintInfoLeft'", TextView.class);
    target.tvHintInfoRight = Utils.findRequiredViewAsType(source, R.id.tv_hint_info_right, "field 'tvHintInfoRight'", TextView.class);
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationCodeView, "field 'verificationCodeView'", VerificationCodeView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvHintInfoLeftMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_info_left_message, "field 'tvHintInfoLeftMessage'", TextView.class);
    target.tvHintInfoRightMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_info_right_message, "field 'tvHintInfoRightMessage'", TextView.class);
    target.rlHintInfoMessage = Utils.findRequiredViewAsType(source, R.id.rl_hint_info_message, "field 'rlHintInfoMessage'", RelativeLayout.class);
    target.tvLoginSuccess = Utils.findRequiredViewAsType(source, R.id.tv_login_success, "field 'tvLoginSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before the fields makes unbind single-use: a repeated call hits this null
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconBack = null;
    target.tvHint = null;
    target.tvHintInfoLeft = null;
    target.tvHintInfoRight = null;
    target.rlHint = null;
    target.verificationCodeView = null;
    target.tvGetCode = null;
    target.tvHintInfoLeftMessage = null;
    target.tvHintInfoRightMessage = null;
    target.rlHintInfoMessage = null;
    target.tvLoginSuccess = null;
  }
}
