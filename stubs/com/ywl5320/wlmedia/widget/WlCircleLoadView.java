/*
 * A stand-in for the wlmedia library's loading view (com.ywl5320.wlmedia.widget.WlCircleLoadView),
 * written from the app's use: utils/music/WlmediaListener holds one and no layout shows it, so it
 * is a plain view.
 */
package com.ywl5320.wlmedia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WlCircleLoadView extends View {

    public WlCircleLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
