/*
 * Looks up the twelve views AddTypeActivity uses by id, stores them in its fields, and nulls them
 * all on unbind.
 */
package com.lanratra.musicservice.mine.recharge.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class AddTypeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private AddTypeActivity target;

    /**
     * With no explicit root, the search runs over the activity window's decor view, which covers
     * the whole content layout.
     */
    public AddTypeActivity_ViewBinding(AddTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing id throws at bind time. The three plain View fields
     * use findRequiredView with no type check, while the others are also checked against the
     * declared widget class.
     */
    public AddTypeActivity_ViewBinding(AddTypeActivity target, View source) {
        this.target = target;

        target.viewSeat = Utils.findRequiredView(source, R.id.view_seat, "field 'viewSeat'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.ivCollectionAlipay = Utils.findRequiredViewAsType(source, R.id.iv_collection_alipay, "field 'ivCollectionAlipay'", ImageView.class);
        target.ivWchatPay = Utils.findRequiredViewAsType(source, R.id.iv_wchat_pay, "field 'ivWchatPay'", ImageView.class);
        target.ivCardPay = Utils.findRequiredViewAsType(source, R.id.iv_card_pay, "field 'ivCardPay'", ImageView.class);
        target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        target.rlWchatPay = Utils.findRequiredViewAsType(source, R.id.rl_wchat_pay, "field 'rlWchatPay'", RelativeLayout.class);
        target.rlCardPay = Utils.findRequiredViewAsType(source, R.id.rl_card_pay, "field 'rlCardPay'", RelativeLayout.class);
        target.viewAlipay = Utils.findRequiredView(source, R.id.view_alipay, "field 'viewAlipay'");
        target.viewWchatPay = Utils.findRequiredView(source, R.id.view_wchat_pay, "field 'viewWchatPay'");
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddTypeActivity target = this.target;
        // A second unbind throws because target was already set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the views so a finished activity no longer holds its layout
        // through these fields.
        target.viewSeat = null;
        target.ivBack = null;
        target.rlHead = null;
        target.ivCollectionAlipay = null;
        target.ivWchatPay = null;
        target.ivCardPay = null;
        target.rlAlipay = null;
        target.rlWchatPay = null;
        target.rlCardPay = null;
        target.viewAlipay = null;
        target.viewWchatPay = null;
        target.rlBack = null;
    }
}
