/*
 * Fills a RechargeViewHolder's five view fields by id from its item view, and clears them again on
 * unbind, so each binding object serves one holder until it is unbound.
 */
package com.lanratra.musicservice.mine.recharge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratra.musicservice.R;

public class RechargeAdapter$RechargeViewHolder_ViewBinding implements Unbinder {
    private RechargeAdapter.RechargeViewHolder target;

    /**
     * Each lookup is by resource id and is checked against the expected widget class. A layout
     * that lacks one of these ids, or uses a different widget type, fails here rather than later
     * in onBindViewHolder.
     */
    public RechargeAdapter$RechargeViewHolder_ViewBinding(RechargeAdapter.RechargeViewHolder target, View source) {
        this.target = target;

        target.iv_icon_copyright = Utils.findRequiredViewAsType(source, R.id.iv_icon_copyright, "field 'iv_icon_copyright'", ImageView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RechargeAdapter.RechargeViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon_copyright = null;
        target.tv_type = null;
        target.tv_time = null;
        target.tv_price = null;
        target.rl_item = null;
    }
}
