/*
 * Fills and later clears the view fields of a quote-list row holder, using ButterKnife's runtime
 * helpers. The constructor looks up each view by id in the row and stores it on the holder. unbind
 * then nulls every field and can only run once per binding.
 */
package com.lanratra.musicservice.main.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class MainSelectedAdapter$MainSelectedViewHolder_ViewBinding implements Unbinder {
  private MainSelectedAdapter.MainSelectedViewHolder target;

  public MainSelectedAdapter$MainSelectedViewHolder_ViewBinding(
      final MainSelectedAdapter.MainSelectedViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the row or
    // is another widget type. A mismatch between layout and holder is therefore caught on the
    // first row.
    target.iv_icon_song_main_item = Utils.findRequiredViewAsType(source, R.id.iv_icon_song_main_item, "field 'iv_icon_song_main_item'", ImageView.class);
    target.tv_song_name_main_item = Utils.findRequiredViewAsType(source, R.id.tv_song_name_main_item, "field 'tv_song_name_main_item'", TextView.class);
    target.tv_songer_main_item = Utils.findRequiredViewAsType(source, R.id.tv_songer_main_item, "field 'tv_songer_main_item'", TextView.class);
    target.tv_money_main_item = Utils.findRequiredViewAsType(source, R.id.tv_money_main_item, "field 'tv_money_main_item'", TextView.class);
    target.iv_icon_up_yn_main_item = Utils.findRequiredViewAsType(source, R.id.iv_icon_up_yn_main_item, "field 'iv_icon_up_yn_main_item'", ImageView.class);
    target.tv_percentage_main_item = Utils.findRequiredViewAsType(source, R.id.tv_percentage_main_item, "field 'tv_percentage_main_item'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainSelectedAdapter.MainSelectedViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon_song_main_item = null;
    target.tv_song_name_main_item = null;
    target.tv_songer_main_item = null;
    target.tv_money_main_item = null;
    target.iv_icon_up_yn_main_item = null;
    target.tv_percentage_main_item = null;
    target.rl_item = null;
  }
}
