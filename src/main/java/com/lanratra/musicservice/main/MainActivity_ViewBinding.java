/*
 * Fills the five ButterKnife-bound view fields of MainActivity from a view tree and clears them
 * again on unbind.
 */
package com.lanratra.musicservice.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view, so views are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type,
    // naming the field in the message.
    target.ivMusicCopyrightMain = Utils.findRequiredViewAsType(source, R.id.iv_music_copyright_main, "field 'ivMusicCopyrightMain'", ImageView.class);
    target.ivMineMain = Utils.findRequiredViewAsType(source, R.id.iv_mine_main, "field 'ivMineMain'", ImageView.class);
    target.frameMain = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frameMain'", FrameLayout.class);
    target.ivIndexMain = Utils.findRequiredViewAsType(source, R.id.iv_index_main, "field 'ivIndexMain'", ImageView.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMusicCopyrightMain = null;
    target.ivMineMain = null;
    target.frameMain = null;
    target.ivIndexMain = null;
    target.rlButtom = null;
  }
}
