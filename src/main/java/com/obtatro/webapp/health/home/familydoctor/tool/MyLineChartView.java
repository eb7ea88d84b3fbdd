/*
 * Draws two line series over horizontal grid lines: one line and integer label per yValue entry,
 * one evenly spaced column per xValue label, and each series looked up by x label in its map. The
 * setters keep the given collections by reference and call invalidate, so changes to them show on
 * the next redraw.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 折线图。x 轴为 xValue 的标签，y 轴刻度为 yValue（从小到大），
 * 两条折线取各自 map 中以 x 标签为键的值
 */
public class MyLineChartView extends View {

    private List<String> xValue = new ArrayList<>();
    private List<Float> yValue = new ArrayList<>();
    private Map<String, Float> value = new HashMap<>();
    private Map<String, Float> value1 = new HashMap<>();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLineChartView(Context context) {
        this(context, null);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(10 * density);
        axisPaint.setStrokeWidth(density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setxValue(List<String> xValue) {
        this.xValue = xValue;
        invalidate();
    }

    public void setyValue(List<Float> yValue) {
        this.yValue = yValue;
        invalidate();
    }

    public void setValue(Map<String, Float> value, Map<String, Float> value1, List<String> xValue, List<Float> yValue) {
        this.value = value;
        this.value1 = value1;
        this.xValue = xValue;
        this.yValue = yValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fewer than two y values give no range to scale against, so nothing is drawn. The first
        // and last values must also differ, or the scale divides by zero.
        if (yValue.size() < 2) return;
        float text = axisPaint.getTextSize();
        // Margins scale with the text size: three text heights at the left for y labels and two at
        // the bottom for x labels.
        float left = text * 3, top = text, right = getWidth() - text, bottom = getHeight() - text * 2;
        float yMin = yValue.get(0), yMax = yValue.get(yValue.size() - 1);
        for (Float y : yValue) {
            // Linear map from [yMin, yMax] onto [bottom, top]. For example, with yValue 0..100,
            // top 10 and bottom 210, y=25 lands at 210 - 0.25*200 = 160.
            float py = bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
            canvas.drawLine(left, py, right, py, axisPaint);
            canvas.drawText(String.valueOf(y.intValue()), 0, py + text / 3, axisPaint);
        }
        // With one x label, step is 0 and that column sits at left.
        float step = xValue.size() > 1 ? (right - left) / (xValue.size() - 1) : 0;
        for (int i = 0; i < xValue.size(); i++) {
            canvas.drawText(xValue.get(i), left + step * i - text, bottom + text * 1.5f, axisPaint);
        }
        drawLine(canvas, value, Color.rgb(0x2e, 0x9b, 0xf0), left, step, bottom, top, yMin, yMax);
        drawLine(canvas, value1, Color.rgb(0xf5, 0x7c, 0x00), left, step, bottom, top, yMin, yMax);
    }

    private void drawLine(Canvas canvas, Map<String, Float> series, int color, float left, float step,
                          float bottom, float top, float yMin, float yMax) {
        Path path = new Path();
        boolean first = true;
        linePaint.setColor(color);
        for (int i = 0; i < xValue.size(); i++) {
            Float v = series.get(xValue.get(i));
            // An x label missing from this series is skipped, and the path joins the points on
            // either side of it.
            if (v == null) continue;
            float px = left + step * i;
            float py = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
            // The first present point starts the path and later ones extend it; each point also
            // gets a dot of radius 1.5 times the stroke width.
            if (first) path.moveTo(px, py);
            else path.lineTo(px, py);
            first = false;
            canvas.drawCircle(px, py, linePaint.getStrokeWidth() * 1.5f, linePaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
