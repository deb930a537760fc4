/*
 * Binds the five widgets of an ExChangeAdapter row holder from the row's root view, and clears
 * them on unbind. Only the two-argument constructor exists, so the caller must supply the row view
 * as the search root.
 */
package com.lanratra.musicservice.exchange.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.utils.view.RoundImageView;

public class ExChangeAdapter$ExChangeViewHolder_ViewBinding implements Unbinder {
  private ExChangeAdapter.ExChangeViewHolder target;

  public ExChangeAdapter$ExChangeViewHolder_ViewBinding(ExChangeAdapter.ExChangeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or belongs to a view of another
    // type.
    target.iv_head_portrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'iv_head_portrait'", RoundImageView.class);
    target.tv_songer = Utils.findRequiredViewAsType(source, R.id.tv_songer, "field 'tv_songer'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_icon_exchange_num = Utils.findRequiredViewAsType(source, R.id.tv_icon_exchange_num, "field 'tv_icon_exchange_num'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    ExChangeAdapter.ExChangeViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head_portrait = null;
    target.tv_songer = null;
    target.tv_time = null;
    target.tv_icon_exchange_num = null;
    target.tv_money = null;
  }
}
