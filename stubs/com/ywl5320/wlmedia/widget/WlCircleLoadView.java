/*
 * A stand-in for the wlmedia library's loading view (com.ywl5320.wlmedia.widget.WlCircleLoadView),
 * written from the app's use: utils/music/WlmediaListener holds one; layouts may show it.
 */
package com.ywl5320.wlmedia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain spinning circle: a faint ring with a quarter arc that turns while the view is shown.
 */
public class WlCircleLoadView extends View {
    private static final long FRAME_MS = 16;
    private static final float DEGREES_PER_FRAME = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    private float startAngle;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            startAngle = (startAngle + DEGREES_PER_FRAME) % 360;
            invalidate();
            if (isShown()) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public WlCircleLoadView(Context context) {
        this(context, null);
    }

    public WlCircleLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartSpin();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        restartSpin();
    }

    private void restartSpin() {
        removeCallbacks(spin);
        if (isShown()) {
            postDelayed(spin, FRAME_MS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= strokeWidth) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - strokeWidth) / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        canvas.drawArc(oval, startAngle, 90, false, paint);
    }
}
