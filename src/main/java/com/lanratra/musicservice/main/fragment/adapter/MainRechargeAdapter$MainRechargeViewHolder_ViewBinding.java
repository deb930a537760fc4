/*
 * Fills and later clears the view fields of a recharge-list row holder, using ButterKnife's
 * runtime helpers. The constructor looks up each view by id in the row and stores it on the
 * holder. unbind then sets all those fields back to null and can only run once.
 */
package com.lanratra.musicservice.main.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class MainRechargeAdapter$MainRechargeViewHolder_ViewBinding implements Unbinder {
  private MainRechargeAdapter.MainRechargeViewHolder target;

  public MainRechargeAdapter$MainRechargeViewHolder_ViewBinding(
      final MainRechargeAdapter.MainRechargeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the row or is the wrong widget type. A layout change therefore shows up as soon as the first
    // holder is created.
    target.iv_song_icon_main = Utils.findRequiredViewAsType(source, R.id.iv_song_icon_main, "field 'iv_song_icon_main'", ImageView.class);
    target.tv_new_song_name_main = Utils.findRequiredViewAsType(source, R.id.tv_new_song_name_main, "field 'tv_new_song_name_main'", TextView.class);
    target.tv_new_songer_main = Utils.findRequiredViewAsType(source, R.id.tv_new_songer_main, "field 'tv_new_songer_main'", TextView.class);
    target.tv_new_buy_no_show_main = Utils.findRequiredViewAsType(source, R.id.tv_new_buy_no_show_main, "field 'tv_new_buy_no_show_main'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.tv_now_buy_main = Utils.findRequiredViewAsType(source, R.id.tv_now_buy_main, "field 'tv_now_buy_main'", TextView.class);
  }

  @Override
  public void unbind() {
    MainRechargeAdapter.MainRechargeViewHolder target = this.target;
    // The holder reference is taken and cleared before the fields are nulled, so a second call
    // fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_song_icon_main = null;
    target.tv_new_song_name_main = null;
    target.tv_new_songer_main = null;
    target.tv_new_buy_no_show_main = null;
    target.tv_money = null;
    target.rl_item = null;
    target.tv_now_buy_main = null;
  }
}
