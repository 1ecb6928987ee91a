/*
 * Small stand-in for MPAndroidChart's PieChart class (the library is not served by the package
 * registries here), written for this app's calls only: a view that draws one data set as a pie.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws each entry as a slice whose angle is its share of the data set's total, in the data
 * set's colours, with the entry's label on the slice and the description text, if any, in the
 * lower right corner. animateXY grows the slices from nothing over the given time.
 */
public class PieChart extends View {

    private final Description description = new Description();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private long animationStart;
    private long animationDuration;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        descriptionPaint.setColor(Color.BLACK);
        descriptionPaint.setTextAlign(Paint.Align.RIGHT);
        descriptionPaint.setTextSize(dp(9f));
    }

    public Description getDescription() {
        return description;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    /** Grows the slices from nothing to their full angle over the longer of the two durations. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animationDuration = Math.max(0, Math.max(durationMillisX, durationMillisY));
        animationStart = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, unlike MPAndroidChart, which shows a no-data
        // message.
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set != null && set.getTotal() > 0f) {
            drawPie(canvas, set, animationPhase());
        }
        String text = description.getText();
        if (!text.isEmpty()) {
            canvas.drawText(text, getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom() - descriptionPaint.descent(), descriptionPaint);
        }
    }

    /** Share of the full angles to draw now: 1 when no animation is running. */
    private float animationPhase() {
        if (animationDuration <= 0) {
            return 1f;
        }
        float phase = (SystemClock.uptimeMillis() - animationStart) / (float) animationDuration;
        if (phase >= 1f) {
            animationDuration = 0;
            return 1f;
        }
        postInvalidateOnAnimation();
        return Math.max(0f, phase);
    }

    private void drawPie(Canvas canvas, PieDataSet set, float phase) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) {
            return;
        }
        float centerX = left + width / 2f;
        float centerY = top + height / 2f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        float total = set.getTotal();
        int count = set.getEntryCount();
        float[] midAngles = new float[count];
        float angle = -90f; // first slice starts at the top, slices follow clockwise
        for (int i = 0; i < count; i++) {
            float value = set.getEntry(i).getValue();
            float sweep = value > 0f ? value / total * 360f * phase : 0f;
            slicePaint.setColor(set.getColor(i));
            if (sweep > 0f) {
                // Slices are full wedges, unlike MPAndroidChart, which by default leaves a hole in
                // the centre.
                canvas.drawArc(oval, angle, sweep, true, slicePaint);
            }
            midAngles[i] = angle + sweep / 2f;
            angle += sweep;
        }

        // Labels go on after all slices so that no slice covers a neighbour's label.
        labelPaint.setTextSize(dp(set.getValueTextSize()));
        float labelRadius = radius * 0.65f;
        float baselineShift = -(labelPaint.ascent() + labelPaint.descent()) / 2f;
        for (int i = 0; i < count; i++) {
            PieEntry entry = set.getEntry(i);
            // Only the entry label is drawn; MPAndroidChart also draws each entry's value by
            // default.
            if (entry.getValue() <= 0f || entry.getLabel() == null || entry.getLabel().isEmpty()) {
                continue;
            }
            double radians = Math.toRadians(midAngles[i]);
            float x = centerX + (float) Math.cos(radians) * labelRadius;
            float y = centerY + (float) Math.sin(radians) * labelRadius + baselineShift;
            canvas.drawText(entry.getLabel(), x, y, labelPaint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
