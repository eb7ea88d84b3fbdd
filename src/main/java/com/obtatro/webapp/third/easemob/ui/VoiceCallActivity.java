/*
 * Reuses the video call screen's states and click handling, and hides the video surface and the
 * camera, recording and capture controls.
 */
package com.obtatro.webapp.third.easemob.ui;

import android.os.Bundle;
import android.view.View;

/**
 * The voice call screen: the call screen without the video views.
 */
public class VoiceCallActivity extends VideoCallActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come first, because mBinding is only assigned inside super.init.
        super.init(savedInstanceState);
        mBinding.layoutSurfaceContainer.setVisibility(View.GONE);
        mBinding.llSwitchCamera.setVisibility(View.GONE);
        mBinding.btnRecordVideo.setVisibility(View.GONE);
        mBinding.btnCaptureImage.setVisibility(View.GONE);
    }
}
