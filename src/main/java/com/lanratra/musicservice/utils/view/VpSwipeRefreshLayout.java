/*
 * Lets a horizontally scrolling child keep its gesture inside a SwipeRefreshLayout. Once a touch
 * has moved further sideways than vertically, and past the touch slop, interception is declined
 * for the rest of that gesture. The refresh handling in super therefore sees only gestures not
 * judged horizontal.
 */
package com.lanratra.musicservice.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private boolean mIsVpDragger;
    private float startX;
    private float startY;
    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // System touch slop in pixels: the movement needed before a gesture counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, it stays so until it ends.
                if (mIsVpDragger) {
                    return false;
                }

                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With a slop of 8, moving 20 px across and 5 px down marks the gesture as
                // horizontal.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }

                break;

            // Falls through, so both end events reset the flag.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
