// Stand-in for the maker's frame library (com.obtatro.frame.ui.SwipeCaptchaView), written from its callers.
package com.obtatro.frame.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * A slide puzzle over the picture: createCaptcha cuts a gap at a random place, the swipe value moves
 * the piece from the left edge, and matchCaptcha tells whether the piece sits on the gap.
 */
public class SwipeCaptchaView extends ImageView {

    private static final int TOLERANCE = 10;

    private final Random random = new Random();
    private final Paint gapPaint = new Paint();
    private final Paint piecePaint = new Paint();
    private float gapFraction = -1;
    private int swipeValue;
    private OnCaptchaMatchCallback callback;

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        gapPaint.setColor(0x99000000);
        piecePaint.setColor(Color.WHITE);
        piecePaint.setStyle(Paint.Style.STROKE);
        piecePaint.setStrokeWidth(4);
    }

    private int pieceSize() {
        return Math.min(getWidth(), getHeight()) / 4;
    }

    private int gapLeft() {
        return Math.round(gapFraction * getMaxSwipeValue());
    }

    public void createCaptcha() {
        gapFraction = 0.3f + random.nextFloat() * 0.7f;
        swipeValue = 0;
        invalidate();
    }

    public void resetCaptcha() {
        swipeValue = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - pieceSize());
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = value;
        invalidate();
    }

    public void matchCaptcha() {
        if (callback == null || gapFraction < 0) return;
        if (Math.abs(swipeValue - gapLeft()) <= TOLERANCE) {
            callback.matchSuccess(this);
        } else {
            callback.matchFailed(this);
        }
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gapFraction < 0) return;
        int size = pieceSize();
        int top = (getHeight() - size) / 2;
        canvas.drawRect(gapLeft(), top, gapLeft() + size, top + size, gapPaint);
        canvas.drawRect(swipeValue, top, swipeValue + size, top + size, piecePaint);
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
