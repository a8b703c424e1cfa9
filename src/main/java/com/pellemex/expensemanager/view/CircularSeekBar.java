/*
 * Draws a ring-shaped progress indicator: a light grey full-circle track with a round-capped arc
 * on top that starts at the top and sweeps clockwise by progress / max of 360 degrees. Both
 * progress setters and setMax pass through the float setProgress, which clamps and invalidates, so
 * onDraw reads the stored values directly.
 */
package com.pellemex.expensemanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring used by the budget and cash-flow cards: a grey track with a coloured arc
 * whose sweep is progress / max of the full circle.
 */
public class CircularSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float max = 100f;
    private float progress = 0f;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp into pixels with the display density, so the ring keeps the same physical
        // thickness on every screen.
        float stroke = 8f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public float getProgress() {
        return progress;
    }

    /** Clamped to 0..max. */
    public void setProgress(float progress) {
        // The upper bound is applied first, then the lower one: a negative max therefore yields 0.
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        // Re-clamps the current progress to the new max. For example, progress 80 with setMax(50)
        // becomes 50, and raising max again later does not bring back 80.
        setProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width is inset on every side, because a stroke is centred on its path
        // and would otherwise be clipped at the view edges.
        float inset = trackPaint.getStrokeWidth() / 2f;
        // Uses the smaller dimension, so the ring is a circle drawn in the top-left square of a
        // non-square view.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint);
        if (max > 0f) {
            // Starts at -90 degrees, which is 12 o'clock. For example, progress 25 with max 100
            // sweeps 90 degrees, a quarter of the ring.
            canvas.drawArc(bounds, -90f, 360f * progress / max, false, progressPaint);
        }
    }
}
