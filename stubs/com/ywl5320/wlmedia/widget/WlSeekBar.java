/*
 * A stand-in for the wlmedia library's seek bar view (com.ywl5320.wlmedia.widget.WlSeekBar),
 * written from the app's calls in exchange/ExChangeActivity and utils/music/WlmediaListener:
 * setOnWlSeekBarChangeListener, setProgress(double) and setProgress(double, double).
 */
package com.ywl5320.wlmedia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain horizontal seek bar: a track, the second (loaded) progress over it, the progress and a
 * round thumb. Progress values are fractions from 0 to 1. Dragging reports the fraction under the
 * finger through onStart, onMove and onEnd; while the finger is down, setProgress from the player
 * does not move the bar.
 */
public class WlSeekBar extends View {
    // Grey track, darker grey loaded part, yellow progress and a dark thumb: all show on the
    // exchange screen's white background.
    private static final int TRACK_COLOR = Color.parseColor("#E0E0E0");
    private static final int SECOND_COLOR = Color.parseColor("#BDBDBD");
    private static final int PROGRESS_COLOR = Color.parseColor("#FFD800");
    private static final int THUMB_COLOR = Color.parseColor("#333333");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackHeight;
    private final float thumbRadius;

    private double progress;
    private double secondProgress;
    private boolean dragging;
    private OnWlSeekBarChangeListener onWlSeekBarChangeListener;

    public WlSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackHeight = 3 * density;
        thumbRadius = 7 * density;
    }

    public void setOnWlSeekBarChangeListener(OnWlSeekBarChangeListener onWlSeekBarChangeListener) {
        this.onWlSeekBarChangeListener = onWlSeekBarChangeListener;
    }

    public void setProgress(double progress) {
        if (dragging) {
            return;
        }
        this.progress = clamp(progress);
        invalidate();
    }

    public void setProgress(double progress, double secondProgress) {
        if (dragging) {
            return;
        }
        this.progress = clamp(progress);
        this.secondProgress = clamp(secondProgress);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        if (right <= left) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - trackHeight / 2;
        float bottom = centerY + trackHeight / 2;
        float width = right - left;

        paint.setColor(TRACK_COLOR);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(SECOND_COLOR);
        canvas.drawRect(left, top, left + (float) (width * secondProgress), bottom, paint);
        float progressX = left + (float) (width * progress);
        paint.setColor(PROGRESS_COLOR);
        canvas.drawRect(left, top, progressX, bottom, paint);
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(progressX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                progress = fractionAt(event.getX());
                dragging = true;
                invalidate();
                if (onWlSeekBarChangeListener != null) {
                    onWlSeekBarChangeListener.onStart((float) progress);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                progress = fractionAt(event.getX());
                invalidate();
                if (onWlSeekBarChangeListener != null) {
                    onWlSeekBarChangeListener.onMove((float) progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    progress = fractionAt(event.getX());
                }
                dragging = false;
                invalidate();
                if (onWlSeekBarChangeListener != null) {
                    onWlSeekBarChangeListener.onEnd((float) progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The fraction of the track at x; the track runs between the thumb's two end positions.
     */
    private double fractionAt(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        if (right <= left) {
            return 0;
        }
        return clamp((x - left) / (right - left));
    }

    private static double clamp(double value) {
        if (Double.isNaN(value) || value < 0) {
            return 0;
        }
        return Math.min(value, 1);
    }

    public interface OnWlSeekBarChangeListener {
        void onStart(float donePro);

        void onMove(float donePro);

        void onEnd(float donePro);
    }
}
