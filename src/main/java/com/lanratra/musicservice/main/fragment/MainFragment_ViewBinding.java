/*
 * Links MainFragment's seven view fields to views found by id under a given root view, and clears
 * them again. The constructor fetches each view as a required view of its field's type, and throws
 * with the field name if one is missing. unbind sets the fields and the stored target to null, and
 * a second call throws IllegalStateException.
 */
package com.lanratra.musicservice.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type, so a layout whose view under that id has
    // another type fails here.
    target.ivBanner2 = Utils.findRequiredViewAsType(source, R.id.iv_banner2, "field 'ivBanner2'", Banner.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvCopyrightMain = Utils.findRequiredViewAsType(source, R.id.tv_copyright_main, "field 'tvCopyrightMain'", TextView.class);
    target.rvMainRecharge = Utils.findRequiredViewAsType(source, R.id.rv_main_recharge, "field 'rvMainRecharge'", RecyclerView.class);
    target.tvRecommendMain = Utils.findRequiredViewAsType(source, R.id.tv_recommend_main, "field 'tvRecommendMain'", TextView.class);
    target.rvMainSelected = Utils.findRequiredViewAsType(source, R.id.rv_main_selected, "field 'rvMainSelected'", RecyclerView.class);
    target.vpRefresh = Utils.findRequiredViewAsType(source, R.id.vp_refresh, "field 'vpRefresh'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A null target means unbind already ran; clearing it first makes any repeat call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner2 = null;
    target.ivBanner = null;
    target.tvCopyrightMain = null;
    target.rvMainRecharge = null;
    target.tvRecommendMain = null;
    target.rvMainSelected = null;
    target.vpRefresh = null;
  }
}
