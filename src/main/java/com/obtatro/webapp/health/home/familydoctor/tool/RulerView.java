/*
 * A horizontal scale in tenths that the user drags sideways, with a fixed red pointer at the
 * centre. onTouchEvent turns finger movement into whole ticks, updates currentValue within
 * minValue and maxValue, and tells the listener. onDraw places every tick relative to
 * currentValue, so the current value always sits under the pointer. The setters only store a value
 * and redraw; they neither clamp nor notify the listener.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * 功能描述: 横向刻度尺，左右拖动，回调中间指针处的值（最小刻度 0.1）
 */
public class RulerView extends View {

    /**
     * onScrollingStarted fires on finger down and onScrollingFinished on up or cancel. In between,
     * onChanged fires once per value step with the old and new values as one-decimal strings.
     */
    public interface OnRulerViewScrollListener<T> {
        void onScrollingStarted(RulerView view);

        void onChanged(RulerView view, T oldValue, T newValue);

        void onScrollingFinished(RulerView view);
    }

    private int minValue = 0;
    private int maxValue = 100;
    private float currentValue;
    /**
     * Finger x already turned into whole ticks; any leftover smaller than one tick is kept for the
     * next move.
     */
    private float lastX;
    private final float tickSpacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRulerViewScrollListener<String> listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        paint.setTextSize(12 * density);
        paint.setStrokeWidth(density);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    public void setScrollingListener(OnRulerViewScrollListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) listener.onScrollingStarted(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left gives positive ticks and raises the value. The cast cuts toward
                // zero, so 40 px at 16 px a tick (8 dp at density 2) is 2 ticks.
                int ticks = (int) ((lastX - event.getX()) / tickSpacing);
                if (ticks != 0) {
                    // Only the 32 px used by those ticks leave lastX, so the 8 px remainder counts
                    // toward the next move.
                    lastX -= ticks * tickSpacing;
                    // Works in tenths and rounds away float drift: 60.0 plus 2 ticks is round(602)
                    // / 10 = 60.2.
                    float value = Math.round(currentValue * 10 + ticks) / 10f;
                    value = Math.max(minValue, Math.min(maxValue, value));
                    // At a clamped end the value stays the same, so no callback fires.
                    if (value != currentValue) {
                        String oldValue = format(currentValue);
                        currentValue = value;
                        invalidate();
                        if (listener != null) listener.onChanged(this, oldValue, format(value));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onScrollingFinished(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private static String format(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        paint.setColor(Color.GRAY);
        for (int k = minValue * 10; k <= maxValue * 10; k++) {
            // Tick k sits (k − 10·currentValue) ticks from the centre, so the tick for
            // currentValue lands exactly on the pointer.
            float x = centerX + (k - currentValue * 10) * tickSpacing;
            if (x < 0 || x > getWidth()) continue;
            boolean whole = k % 10 == 0;
            // Whole units reach half the height, halves 35% and the other tenths 25%.
            canvas.drawLine(x, 0, x, height * (whole ? 0.5f : (k % 5 == 0 ? 0.35f : 0.25f)), paint);
            if (whole) {
                String label = String.valueOf(k / 10);
                canvas.drawText(label, x - paint.measureText(label) / 2, height * 0.8f, paint);
            }
        }
        paint.setColor(Color.RED);
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, paint);
    }
}
