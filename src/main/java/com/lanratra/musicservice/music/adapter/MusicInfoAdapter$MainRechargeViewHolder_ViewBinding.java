/*
 * Binds the views of one music-list row to a MainRechargeViewHolder and releases them again. The
 * constructor looks up twelve child views of the inflated row by resource id and writes each into
 * the matching holder field. unbind() nulls every one of those fields and clears the stored
 * holder, so a binding can be released only once.
 */
package com.lanratra.musicservice.music.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class MusicInfoAdapter$MainRechargeViewHolder_ViewBinding implements Unbinder {
  private MusicInfoAdapter.MainRechargeViewHolder target;

  /**
   * Butter Knife's findRequiredViewAsType throws if an id is absent from source, so the row layout
   * must contain all twelve ids or construction fails at once.
   */
  public MusicInfoAdapter$MainRechargeViewHolder_ViewBinding(
      MusicInfoAdapter.MainRechargeViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when this id cannot be found in
    // the row.
    target.iv_singer = Utils.findRequiredViewAsType(source, R.id.iv_singer, "field 'iv_singer'", ImageView.class);
    target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tv_song_name'", TextView.class);
    target.tv_singer = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tv_singer'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_cy_money = Utils.findRequiredViewAsType(source, R.id.tv_cy_money, "field 'tv_cy_money'", TextView.class);
    target.tv_kz_money = Utils.findRequiredViewAsType(source, R.id.tv_kz_money, "field 'tv_kz_money'", TextView.class);
    target.tv_xj_money = Utils.findRequiredViewAsType(source, R.id.tv_xj_money, "field 'tv_xj_money'", TextView.class);
    target.tv_cb_money = Utils.findRequiredViewAsType(source, R.id.tv_cb_money, "field 'tv_cb_money'", TextView.class);
    target.tv_yk_money = Utils.findRequiredViewAsType(source, R.id.tv_yk_money, "field 'tv_yk_money'", TextView.class);
    target.tv_syl_money = Utils.findRequiredViewAsType(source, R.id.tv_syl_money, "field 'tv_syl_money'", TextView.class);
    target.rl_singer = Utils.findRequiredViewAsType(source, R.id.rl_singer, "field 'rl_singer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local first, because the field is cleared before the views are
    // released.
    MusicInfoAdapter.MainRechargeViewHolder target = this.target;
    // A second unbind() call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the row's views be collected even while the holder object
    // itself is still referenced.
    target.iv_singer = null;
    target.tv_song_name = null;
    target.tv_singer = null;
    target.iv_more = null;
    target.rl_bottom = null;
    target.tv_cy_money = null;
    target.tv_kz_money = null;
    target.tv_xj_money = null;
    target.tv_cb_money = null;
    target.tv_yk_money = null;
    target.tv_syl_money = null;
    target.rl_singer = null;
  }
}
