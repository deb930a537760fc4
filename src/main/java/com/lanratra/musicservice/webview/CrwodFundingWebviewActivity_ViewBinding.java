/*
 * Binds the WebView, back button and bottom button of CrwodFundingWebviewActivity from a root view
 * into its fields, and clears them again on unbind.
 */
package com.lanratra.musicservice.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class CrwodFundingWebviewActivity_ViewBinding implements Unbinder {
  private CrwodFundingWebviewActivity target;

  public CrwodFundingWebviewActivity_ViewBinding(CrwodFundingWebviewActivity target) {
    // With no root given, the window's decor view is searched, which holds all the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CrwodFundingWebviewActivity_ViewBinding(CrwodFundingWebviewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    CrwodFundingWebviewActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.ivBack = null;
    target.tvSuccess = null;
  }
}
