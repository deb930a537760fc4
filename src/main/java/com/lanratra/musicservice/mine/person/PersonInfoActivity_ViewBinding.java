/*
 * Finds each view of PersonInfoActivity by its layout id, stores it in the matching field, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, so it must run after the layout is set. Each quoted field name lets Utils report which
 * field's id was missing from the layout.
 */
package com.lanratra.musicservice.mine.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.utils.view.RoundImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The decor view is the root of the whole window, so it covers everything set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // viewSeat is kept as a plain View; the other fields are looked up with their declared class.
    target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivExplain = Utils.findRequiredViewAsType(source, R.id.iv_explain, "field 'ivExplain'", ImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundImageView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvNicknameInfo = Utils.findRequiredViewAsType(source, R.id.tv_nickname_info, "field 'tvNicknameInfo'", TextView.class);
    target.rlNicknameInfo = Utils.findRequiredViewAsType(source, R.id.rl_nickname_info, "field 'rlNicknameInfo'", RelativeLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity keeps no references to the views after unbind.
    target.viewSeat = null;
    target.ivBack = null;
    target.ivExplain = null;
    target.rlHead = null;
    target.tvPhone = null;
    target.ivPhoto = null;
    target.rlPhoto = null;
    target.tvNickname = null;
    target.tvNicknameInfo = null;
    target.rlNicknameInfo = null;
    target.rlBack = null;
  }
}
