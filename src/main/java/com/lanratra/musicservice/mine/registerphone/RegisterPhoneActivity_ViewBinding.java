/*
 * Butter Knife view binding for RegisterPhoneActivity. The constructors look up each annotated
 * view by id in the source view and assign it to the matching activity field, and unbind sets
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * source, so it needs the layout to be set first. findRequiredViewAsType throws if an id is
 * missing or a view has the wrong type, and it names the field in the error message.
 */
package com.lanratra.musicservice.mine.registerphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.utils.view.HWEditText;

public class RegisterPhoneActivity_ViewBinding implements Unbinder {
    private RegisterPhoneActivity target;

    public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.editLoginPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'editLoginPhone'", HWEditText.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.ivIconChooseOn = Utils.findRequiredViewAsType(source, R.id.iv_icon_choose_on, "field 'ivIconChooseOn'", ImageView.class);
        target.tvDescribe2 = Utils.findRequiredViewAsType(source, R.id.tv_describe2, "field 'tvDescribe2'", TextView.class);
        target.tvDescribe4 = Utils.findRequiredViewAsType(source, R.id.tv_describe4, "field 'tvDescribe4'", TextView.class);
        target.rlIconChooseOn = Utils.findRequiredViewAsType(source, R.id.rl_icon_choose_on, "field 'rlIconChooseOn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RegisterPhoneActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ivClose = null;
        target.editLoginPhone = null;
        target.tvSuccess = null;
        target.ivIconChooseOn = null;
        target.tvDescribe2 = null;
        target.tvDescribe4 = null;
        target.rlIconChooseOn = null;
    }
}
