/*
 * Connects an ExChangeActivity's view fields to the widgets in its layout, and later releases
 * them, following the ButterKnife Unbinder pattern. A constructor looks up each required widget by
 * resource id and casts it into the matching activity field. unbind() later clears those same
 * fields so the activity no longer holds the views. The calls must run in that order, and unbind()
 * works only once per binding, because a second call finds no target and throws.
 */
package com.lanratra.musicservice.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.youth.banner.Banner;
import com.ywl5320.wlmedia.widget.WlSeekBar;

public class ExChangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that as its already-cleared marker.
   */
  private ExChangeActivity target;

  public ExChangeActivity_ViewBinding(ExChangeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can be the search root, but each id must resolve under it to a view of the stated
   * type. Otherwise findRequiredViewAsType throws and binding stops part way, with the earlier
   * fields already assigned.
   */
  public ExChangeActivity_ViewBinding(ExChangeActivity target, View source) {
    this.target = target;

    // The quoted field description is used only to build the exception message when a lookup
    // fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
    target.tvSonger = Utils.findRequiredViewAsType(source, R.id.tv_songer, "field 'tvSonger'", TextView.class);
    target.ivAuditionPlay1 = Utils.findRequiredViewAsType(source, R.id.iv_audition_play1, "field 'ivAuditionPlay1'", ImageView.class);
    target.ivAuditionPause = Utils.findRequiredViewAsType(source, R.id.iv_audition_pause, "field 'ivAuditionPause'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivIconUpYn = Utils.findRequiredViewAsType(source, R.id.iv_icon_up_yn, "field 'ivIconUpYn'", ImageView.class);
    target.rlPercentage = Utils.findRequiredViewAsType(source, R.id.rl_percentage, "field 'rlPercentage'", RelativeLayout.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    target.tvExchangeRecord = Utils.findRequiredViewAsType(source, R.id.tv_exchange_record, "field 'tvExchangeRecord'", TextView.class);
    target.rvExchangeSongInfo = Utils.findRequiredViewAsType(source, R.id.rv_exchange_song_info, "field 'rvExchangeSongInfo'", RecyclerView.class);
    target.ivIconAuditionType2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_audition_type2, "field 'ivIconAuditionType2'", ImageView.class);
    target.tvAuditionType = Utils.findRequiredViewAsType(source, R.id.tv_audition_type, "field 'tvAuditionType'", TextView.class);
    target.rlAudition = Utils.findRequiredViewAsType(source, R.id.rl_audition, "field 'rlAudition'", RelativeLayout.class);
    target.ivExchange = Utils.findRequiredViewAsType(source, R.id.iv_exchange, "field 'ivExchange'", ImageView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.rlExchange = Utils.findRequiredViewAsType(source, R.id.rl_exchange, "field 'rlExchange'", RelativeLayout.class);
    target.rlMusicPlay = Utils.findRequiredViewAsType(source, R.id.rl_music_play, "field 'rlMusicPlay'", RelativeLayout.class);
    // The id sb_music_play feeds the field wlSeekBar, so renaming either side must keep this
    // pairing intact.
    target.wlSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_music_play, "field 'wlSeekBar'", WlSeekBar.class);
    target.tvOldTime = Utils.findRequiredViewAsType(source, R.id.tv_old_time, "field 'tvOldTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    ExChangeActivity target = this.target;
    // Guards against unbinding twice: the second call finds target null and throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding object also drops its own reference to the
    // activity.
    this.target = null;

    // Every field assigned in the constructor is reset here. A field added there must also be
    // nulled here, or its view stays referenced after unbinding.
    target.ivBack = null;
    target.rlHead = null;
    target.tvSongName = null;
    target.tvSonger = null;
    target.ivAuditionPlay1 = null;
    target.ivAuditionPause = null;
    target.tvMoney = null;
    target.ivIconUpYn = null;
    target.rlPercentage = null;
    target.tvPlayNum = null;
    target.rlCenter = null;
    target.tvExchangeRecord = null;
    target.rvExchangeSongInfo = null;
    target.ivIconAuditionType2 = null;
    target.tvAuditionType = null;
    target.rlAudition = null;
    target.ivExchange = null;
    target.tvExchange = null;
    target.rlExchange = null;
    target.rlMusicPlay = null;
    target.wlSeekBar = null;
    target.tvOldTime = null;
    target.tvTotalTime = null;
    target.tvRatio = null;
    target.ivBanner = null;
  }
}
