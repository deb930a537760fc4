/*
 * Assigns MineFragment's annotated view fields from views found by id under a source view, and
 * clears them again. The constructor must run before the fragment touches any of these fields.
 * unbind may be called only once, after which the fragment holds no references to those views.
 * Each lookup carries a description naming its field, so a failed lookup identifies the field
 * involved.
 */
package com.lanratra.musicservice.mine.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.utils.view.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * Looks up all 30 views in field order. Every lookup is required, so a layout that lacks an id
   * or holds a view of another type fails here instead of later inside the fragment.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.tvLogoutHello = Utils.findRequiredViewAsType(source, R.id.tv_logout_hello, "field 'tvLogoutHello'", TextView.class);
    target.tvLogoutClick = Utils.findRequiredViewAsType(source, R.id.tv_logout_click, "field 'tvLogoutClick'", TextView.class);
    target.rlHeadLogoutMine = Utils.findRequiredViewAsType(source, R.id.rl_head_logout_mine, "field 'rlHeadLogoutMine'", RelativeLayout.class);
    // The portrait must be the app's RoundImageView in the layout, or this typed lookup fails.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", RoundImageView.class);
    target.tvNicknameMine = Utils.findRequiredViewAsType(source, R.id.tv_nickname_mine, "field 'tvNicknameMine'", TextView.class);
    target.tvAccompanyDayNum = Utils.findRequiredViewAsType(source, R.id.tv_accompany_day_num, "field 'tvAccompanyDayNum'", TextView.class);
    target.rlHeadLoginInMine = Utils.findRequiredViewAsType(source, R.id.rl_head_login_in_mine, "field 'rlHeadLoginInMine'", RelativeLayout.class);
    // The field is declared as plain View, so the untyped lookup is enough and no cast is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivBalanceMine = Utils.findRequiredViewAsType(source, R.id.iv_balance_mine, "field 'ivBalanceMine'", ImageView.class);
    target.tvBalanceMine = Utils.findRequiredViewAsType(source, R.id.tv_balance_mine, "field 'tvBalanceMine'", TextView.class);
    target.tvBalanceInfoMine = Utils.findRequiredViewAsType(source, R.id.tv_balance_info_mine, "field 'tvBalanceInfoMine'", TextView.class);
    target.ivMineIconRightBalance = Utils.findRequiredViewAsType(source, R.id.iv_mine_icon_right_balance, "field 'ivMineIconRightBalance'", ImageView.class);
    target.rlBalanceMine = Utils.findRequiredViewAsType(source, R.id.rl_balance_mine, "field 'rlBalanceMine'", RelativeLayout.class);
    target.ivIdentityMine = Utils.findRequiredViewAsType(source, R.id.iv_identity_mine, "field 'ivIdentityMine'", ImageView.class);
    target.tvIdentityMine = Utils.findRequiredViewAsType(source, R.id.tv_identity_mine, "field 'tvIdentityMine'", TextView.class);
    target.tvIdentityInfoMine = Utils.findRequiredViewAsType(source, R.id.tv_identity_info_mine, "field 'tvIdentityInfoMine'", TextView.class);
    target.ivMineIconRightIdentity = Utils.findRequiredViewAsType(source, R.id.iv_mine_icon_right_identity, "field 'ivMineIconRightIdentity'", ImageView.class);
    target.rlIdentityMine = Utils.findRequiredViewAsType(source, R.id.rl_identity_mine, "field 'rlIdentityMine'", RelativeLayout.class);
    target.ivAboutMeMine = Utils.findRequiredViewAsType(source, R.id.iv_about_me_mine, "field 'ivAboutMeMine'", ImageView.class);
    target.tvAboutMeMine = Utils.findRequiredViewAsType(source, R.id.tv_about_me_mine, "field 'tvAboutMeMine'", TextView.class);
    target.rlAboutMeMine = Utils.findRequiredViewAsType(source, R.id.rl_about_me_mine, "field 'rlAboutMeMine'", RelativeLayout.class);
    target.ivMusicSignMine = Utils.findRequiredViewAsType(source, R.id.iv_music_sign_mine, "field 'ivMusicSignMine'", ImageView.class);
    target.tvMusicSignMine = Utils.findRequiredViewAsType(source, R.id.tv_music_sign_mine, "field 'tvMusicSignMine'", TextView.class);
    target.rlMusicSignMine = Utils.findRequiredViewAsType(source, R.id.rl_music_sign_mine, "field 'rlMusicSignMine'", RelativeLayout.class);
    target.ivShareAppMine = Utils.findRequiredViewAsType(source, R.id.iv_share_app_mine, "field 'ivShareAppMine'", ImageView.class);
    target.tvShareAppMine = Utils.findRequiredViewAsType(source, R.id.tv_share_app_mine, "field 'tvShareAppMine'", TextView.class);
    target.rlShareAppMine = Utils.findRequiredViewAsType(source, R.id.rl_share_app_mine, "field 'rlShareAppMine'", RelativeLayout.class);
    target.ivExitAppMine = Utils.findRequiredViewAsType(source, R.id.iv_exit_app_mine, "field 'ivExitAppMine'", ImageView.class);
    target.tvExitAppMine = Utils.findRequiredViewAsType(source, R.id.tv_exit_app_mine, "field 'tvExitAppMine'", TextView.class);
    target.rlExitAppMine = Utils.findRequiredViewAsType(source, R.id.rl_exit_app_mine, "field 'rlExitAppMine'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 30 fields the constructor set, so the fragment stops referencing these views
    // after unbinding.
    target.tvLogoutHello = null;
    target.tvLogoutClick = null;
    target.rlHeadLogoutMine = null;
    target.ivHeadPortrait = null;
    target.tvNicknameMine = null;
    target.tvAccompanyDayNum = null;
    target.rlHeadLoginInMine = null;
    target.view = null;
    target.ivBalanceMine = null;
    target.tvBalanceMine = null;
    target.tvBalanceInfoMine = null;
    target.ivMineIconRightBalance = null;
    target.rlBalanceMine = null;
    target.ivIdentityMine = null;
    target.tvIdentityMine = null;
    target.tvIdentityInfoMine = null;
    target.ivMineIconRightIdentity = null;
    target.rlIdentityMine = null;
    target.ivAboutMeMine = null;
    target.tvAboutMeMine = null;
    target.rlAboutMeMine = null;
    target.ivMusicSignMine = null;
    target.tvMusicSignMine = null;
    target.rlMusicSignMine = null;
    target.ivShareAppMine = null;
    target.tvShareAppMine = null;
    target.rlShareAppMine = null;
    target.ivExitAppMine = null;
    target.tvExitAppMine = null;
    target.rlExitAppMine = null;
  }
}
