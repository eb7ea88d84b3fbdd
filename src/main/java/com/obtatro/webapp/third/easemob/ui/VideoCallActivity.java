/*
 * Lays out one of two starting states from the intent extras, and onClick then moves between them.
 * Answering swaps the answer/refuse row for the hang-up button and starts the clock from zero;
 * refusing or hanging up stops the clock and closes the screen. mBinding is filled in init and
 * read by onClick and by the voice-call subclass, so init must run before either of them.
 */
package com.obtatro.webapp.third.easemob.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.obtatro.frame.core.AbsActivity;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.EmActivityVideoCallBinding;

/**
 * The call screen. Extras: "username", the other side, and "isComingCall". The EaseMob call
 * engine is not here, so the screen keeps the call's states only: calling, ringing (answer or
 * refuse), talking with the clock running, and hang-up.
 */
public class VideoCallActivity extends AbsActivity<EmActivityVideoCallBinding> implements View.OnClickListener {
    /**
     * Protected so that VoiceCallActivity can hide views after super.init. It stays null until
     * init runs.
     */
    protected EmActivityVideoCallBinding mBinding;

    @Override
    protected int setLayoutId() {
        return R.layout.em_activity_video_call;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBinding = getBinding();
        mBinding.tvNick.setText(getIntent().getStringExtra("username"));
        // A missing isComingCall extra defaults to false, which selects the outgoing-call layout.
        if (getIntent().getBooleanExtra("isComingCall", false)) {
            mBinding.tvCallState.setText("对方邀请您进行通话");
            mBinding.llComingCall.setVisibility(View.VISIBLE);
            mBinding.btnHangupCall.setVisibility(View.GONE);
        } else {
            mBinding.tvCallState.setText("正在呼叫对方...");
            mBinding.llComingCall.setVisibility(View.GONE);
            mBinding.btnHangupCall.setVisibility(View.VISIBLE);
        }
        mBinding.btnAnswerCall.setOnClickListener(this);
        mBinding.btnRefuseCall.setOnClickListener(this);
        mBinding.btnHangupCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_answer_call:
                mBinding.llComingCall.setVisibility(View.GONE);
                mBinding.btnHangupCall.setVisibility(View.VISIBLE);
                mBinding.tvCallState.setText("通话中");
                // Setting the base to the current elapsed time makes the display start from zero
                // at the moment of answering.
                mBinding.chronometer.setBase(SystemClock.elapsedRealtime());
                mBinding.chronometer.start();
                break;
            case R.id.btn_refuse_call:
            case R.id.btn_hangup_call:
                // On the refuse path the clock was never started, so stop has nothing to halt
                // there.
                mBinding.chronometer.stop();
                finish();
                break;
            default:
                break;
        }
    }
}
