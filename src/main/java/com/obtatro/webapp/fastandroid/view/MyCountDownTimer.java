/*
 * Adapts Android's CountDownTimer to a callback interface, so callers supply tick and finish
 * behaviour without subclassing. Each timer event is forwarded unchanged to the one callback fixed
 * at construction.
 */
package com.obtatro.webapp.fastandroid.view;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports to a callback.
 */
public class MyCountDownTimer extends CountDownTimer {
    /**
     * Must be non-null, because onTick and onFinish call it without a check.
     */
    private final CountDownTimerCallback callback;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, CountDownTimerCallback callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    public interface CountDownTimerCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
