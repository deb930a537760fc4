/*
 * A stand-in for the MPAndroidChart library's pie chart view
 * (com.github.mikephil.charting.charts.PieChart), written from the app's calls in
 * music/MusicInfoFragment (initPieChart and setData) and its pop_assets_statistics layout.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws the data set's entries as a pie: each slice's angle is its share of the sum of the values,
 * in the data set's colours, starting at the rotation angle (0 = three o'clock) and going
 * clockwise, with the slice space as a gap between slices. Each slice's value is written on it
 * through the data's formatter. animateY grows the slices from nothing. Sizes are in dp. What the
 * app turns off or leaves empty (percent values, the hole, the centre text, touch, highlights,
 * the description, the legend, entry labels) is not drawn or handled.
 */
public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;

    private float extraLeft, extraTop, extraRight, extraBottom;
    private float rotationAngle = 270f;
    private float phaseY = 1f;
    private ValueAnimator animator;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Values are always drawn as given. */
    public void setUsePercentValues(boolean usePercentValues) {
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Space kept free around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** The pie takes no touch. */
    public void setDragDecelerationFrictionCoef(float dragDecelerationFrictionCoef) {
    }

    /** No hole is drawn. */
    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
    }

    public void setHoleColor(int holeColor) {
    }

    /** No centre text is drawn. */
    public void setDrawCenterText(boolean drawCenterText) {
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
        invalidate();
    }

    public void setRotationEnabled(boolean rotationEnabled) {
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTapEnabled) {
    }

    /**
     * Grows the slices from nothing to their full angles over the given time, along the easing.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    /** Entry labels are not drawn (the app's entries have none). */
    public void setEntryLabelColor(int entryLabelColor) {
    }

    public void setEntryLabelTextSize(float entryLabelTextSize) {
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Slices are never pushed out. */
    public void highlightValues(PieEntry[] entries) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getValue());
        }
        float left = getPaddingLeft() + extraLeft * density;
        float top = getPaddingTop() + extraTop * density;
        float right = getWidth() - getPaddingRight() - extraRight * density;
        float bottom = getHeight() - getPaddingBottom() - extraBottom * density;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (total <= 0 || radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The gap is the slice space measured along the outer edge.
        float gapAngle = (float) Math.toDegrees(dataSet.getSliceSpace() * density / radius);
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(data.getValueTextSize() * density);

        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * phaseY;
            if (sweep > gapAngle) {
                slicePaint.setColor(dataSet.getColor(i));
                canvas.drawArc(oval, angle + gapAngle / 2f, sweep - gapAngle, true, slicePaint);
                // The value sits halfway out along the slice's middle.
                double middle = Math.toRadians(angle + sweep / 2f);
                canvas.drawText(data.getValueFormatter().getFormattedValue(entries.get(i).getValue()),
                        cx + (float) Math.cos(middle) * radius / 2f, cy + (float) Math.sin(middle) * radius / 2f, valuePaint);
            }
            angle += sweep;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            phaseY = 1f;
        }
        super.onDetachedFromWindow();
    }
}
