/*
 * Binds the nine annotated view fields of MusicInfoFragment to views found by id in a given root
 * view, and clears them again on unbind. The constructor fills every field. unbind nulls the
 * fields and its own target reference, so it may run only once per binding object.
 */
package com.lanratra.musicservice.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class MusicInfoFragment_ViewBinding implements Unbinder {
  private MusicInfoFragment target;

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view has another type.
   * The quoted field name appears in that error message.
   */
  public MusicInfoFragment_ViewBinding(MusicInfoFragment target, View source) {
    this.target = target;

    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    target.ivNullCopyright = Utils.findRequiredViewAsType(source, R.id.iv_null_copyright, "field 'ivNullCopyright'", ImageView.class);
    target.tvNullInfoTop = Utils.findRequiredViewAsType(source, R.id.tv_null_info_top, "field 'tvNullInfoTop'", TextView.class);
    target.tvNullInfoCenter = Utils.findRequiredViewAsType(source, R.id.tv_null_info_center, "field 'tvNullInfoCenter'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rlNullInfo = Utils.findRequiredViewAsType(source, R.id.rl_null_info, "field 'rlNullInfo'", RelativeLayout.class);
    target.rvFragmentTop = Utils.findRequiredViewAsType(source, R.id.rv_fragment_top, "field 'rvFragmentTop'", RecyclerView.class);
    target.vpRefresh = Utils.findRequiredViewAsType(source, R.id.vp_refresh, "field 'vpRefresh'", NestedScrollView.class);
    target.rlAssetsStatistics = Utils.findRequiredViewAsType(source, R.id.rl_assets_statistics, "field 'rlAssetsStatistics'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MusicInfoFragment target = this.target;
    // The first unbind nulls target, so a second call on the same binding ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to these views, so they can be collected
    // while the fragment object itself is still alive.
    target.tvCopyright = null;
    target.ivNullCopyright = null;
    target.tvNullInfoTop = null;
    target.tvNullInfoCenter = null;
    target.tvSearch = null;
    target.rlNullInfo = null;
    target.rvFragmentTop = null;
    target.vpRefresh = null;
    target.rlAssetsStatistics = null;
  }
}
