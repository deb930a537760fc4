/*
 * A stand-in for the MPAndroidChart library's pie chart view
 * (com.github.mikephil.charting.charts.PieChart), written from the app's calls in
 * music/MusicInfoFragment (initPieChart and setData) and its pop_assets_statistics layout.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Draws the data set's entries as a pie: each slice's angle is its share of the sum of the values,
 * in the data set's colours, starting at the rotation angle (0 = three o'clock) and going
 * clockwise, with the slice space as a gap between slices. The value of each slice (or its share
 * in percent with setUsePercentValues(true)) is written on it through the data's formatter, and a
 * non-empty entry label under it. An optional hole is drawn in the hole colour. animateY grows the
 * slices from nothing. Highlighted entries are pushed out by the data set's selection shift.
 * Sizes are in dp. Touch (rotation, tap highlight, drag friction), the description, the legend and
 * the centre text are kept as settings but not drawn or handled: the app turns them off or leaves
 * them empty.
 */
public class PieChart extends View {
    private static final float HOLE_RADIUS_PERCENT = 50f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");
    private final float density;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private List<PieEntry> highlighted = Collections.emptyList();

    private boolean usePercentValues;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float phaseY = 1f;
    private ValueAnimator animator;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        slicePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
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

    public void setDragDecelerationFrictionCoef(float dragDecelerationFrictionCoef) {
        this.dragDecelerationFrictionCoef = dragDecelerationFrictionCoef;
    }

    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
        invalidate();
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
        invalidate();
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
        invalidate();
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTapEnabled) {
        this.highlightPerTapEnabled = highlightPerTapEnabled;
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

    public void setEntryLabelColor(int entryLabelColor) {
        this.entryLabelColor = entryLabelColor;
        invalidate();
    }

    /** In dp. */
    public void setEntryLabelTextSize(float entryLabelTextSize) {
        this.entryLabelTextSize = entryLabelTextSize;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = Collections.emptyList();
        invalidate();
    }

    /** Pushes the given entries' slices out; null or empty clears every highlight. */
    public void highlightValues(PieEntry[] entries) {
        highlighted = entries == null ? Collections.<PieEntry>emptyList() : Arrays.asList(entries);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0;
        int drawnSlices = 0;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getValue());
            if (entry.getValue() != 0) {
                drawnSlices++;
            }
        }
        if (total <= 0) {
            return;
        }

        float left = getPaddingLeft() + extraLeft * density;
        float top = getPaddingTop() + extraTop * density;
        float right = getWidth() - getPaddingRight() - extraRight * density;
        float bottom = getHeight() - getPaddingBottom() - extraBottom * density;
        float shift = dataSet.getSelectionShift() * density;
        float radius = Math.min(right - left, bottom - top) / 2f - shift;
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        // The gap is the slice space measured along the outer edge.
        float gapAngle = drawnSlices > 1 ? (float) Math.toDegrees(dataSet.getSliceSpace() * density / radius) : 0f;

        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(data.getValueTextSize() * density);
        labelPaint.setColor(entryLabelColor);
        labelPaint.setTextSize(entryLabelTextSize * density);
        ValueFormatter formatter = data.getValueFormatter();
        float holeRadius = drawHoleEnabled ? radius * HOLE_RADIUS_PERCENT / 100f : 0f;

        // Slices first, then the hole over their centre, then the texts over both.
        float[] starts = new float[entries.size()];
        float[] sweeps = new float[entries.size()];
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            starts[i] = angle;
            sweeps[i] = Math.abs(entries.get(i).getValue()) / total * 360f * phaseY;
            angle += sweeps[i];
            float drawSweep = sweeps[i] - gapAngle;
            if (drawSweep <= 0) {
                continue;
            }
            float offset = highlighted.contains(entries.get(i)) ? shift : 0f;
            double middleRad = Math.toRadians(starts[i] + sweeps[i] / 2f);
            float sx = cx + (float) Math.cos(middleRad) * offset;
            float sy = cy + (float) Math.sin(middleRad) * offset;
            slicePaint.setColor(dataSet.getColor(i));
            oval.set(sx - radius, sy - radius, sx + radius, sy + radius);
            canvas.drawArc(oval, starts[i] + gapAngle / 2f, drawSweep, true, slicePaint);
        }

        if (drawHoleEnabled) {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, slicePaint);
        }

        // Texts sit halfway between the hole's edge (or the centre) and the outer edge.
        float textRadius = (radius + holeRadius) / 2f;
        for (int i = 0; i < entries.size(); i++) {
            if (sweeps[i] <= 0) {
                continue;
            }
            PieEntry entry = entries.get(i);
            float offset = highlighted.contains(entry) ? shift : 0f;
            double middleRad = Math.toRadians(starts[i] + sweeps[i] / 2f);
            float tx = cx + (float) Math.cos(middleRad) * (textRadius + offset);
            float ty = cy + (float) Math.sin(middleRad) * (textRadius + offset);
            float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
            String valueText = formatter != null ? formatter.getFormattedValue(value) : defaultFormat.format(value);
            canvas.drawText(valueText, tx, ty, valuePaint);
            String label = entry.getLabel();
            if (label != null && label.length() > 0) {
                canvas.drawText(label, tx, ty + labelPaint.getTextSize() * 1.2f, labelPaint);
            }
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
