/*
 * Wires the activity's annotated view fields to views looked up by id and clears them again on
 * unbind. Each lookup checks that the view exists and, where a type is given, casts it to that
 * type, failing with the quoted field name in the message. The target reference also acts as a
 * guard, so unbinding can happen only once.
 */
package com.lanratra.musicservice.mine.recharge.choose;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.utils.view.HWEditText;

public class ModifyCardActivity_ViewBinding implements Unbinder {
    private ModifyCardActivity target;

    public ModifyCardActivity_ViewBinding(ModifyCardActivity target) {
        // With no view given, lookups search the activity window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyCardActivity_ViewBinding(ModifyCardActivity target, View source) {
        this.target = target;

        // viewSeat is stored as a plain View, so no cast check is made for it.
        target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInputName = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tvInputName'", TextView.class);
        target.rlInputName = Utils.findRequiredViewAsType(source, R.id.rl_input_name, "field 'rlInputName'", RelativeLayout.class);
        target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
        // Requires the app's HWEditText class, not just any EditText, so a different widget under
        // this id fails the cast.
        target.editInputAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_input_account_number, "field 'editInputAccountNumber'", HWEditText.class);
        target.rlInputAccountNumber = Utils.findRequiredViewAsType(source, R.id.rl_input_account_number, "field 'rlInputAccountNumber'", RelativeLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.editBank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'editBank'", EditText.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ModifyCardActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the views be collected while the activity object may
        // still be alive.
        target.viewSeat = null;
        target.ivBack = null;
        target.tvModify = null;
        target.rlHead = null;
        target.tvName = null;
        target.tvInputName = null;
        target.rlInputName = null;
        target.tvAccountNumber = null;
        target.editInputAccountNumber = null;
        target.rlInputAccountNumber = null;
        target.tvSave = null;
        target.editBank = null;
        target.editAddress = null;
        target.rlBack = null;
    }
}
