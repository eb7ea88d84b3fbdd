/*
 * Records audio for the web page into one fixed file and plays it back after recording stops. The
 * isRecording flag keeps start and stop paired: a start is ignored while recording, and a stop
 * only stops the recorder and broadcasts when a recording is active. Start and stop each send a
 * broadcast action from H5ConstsConfig. onStop stops the recorder and releases the player when the
 * host stops.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.app.Activity;

import com.obtatro.frame.util.FileUtil;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.fastandroid.webui.config.H5ConstsConfig;
import com.obtatro.webapp.third.media.controller.MediaPlayerController;
import com.obtatro.webapp.third.media.controller.MediaRecordController;

public class RecordModule extends BaseWebModule implements H5ConstsConfig {

    private MediaRecordController recordController;

    /**
     * Set to true only after startRecord reports success, so a failed start leaves it false and
     * sends no broadcast.
     */
    private boolean isRecording = false;

    private MediaPlayerController playerController;
    private String fileName;

    private Activity activity;

    public RecordModule(Activity context) {
        super(context);
        this.activity = context;
        // The same path is used for every recording and for playback, so the player always reads
        // the most recent file.
        fileName = FileUtil.getBaseFile(context, "zhijieapprecord.amr").getAbsolutePath();
        recordController = new MediaRecordController(context);
        playerController = new MediaPlayerController(context);
    }


    @Override
    public void startRecord() {
        super.startRecord();
        if (!isRecording) {
            recordController.setFileName(fileName);
            boolean isSuccess = recordController.startRecord();
            if (isSuccess) {
                getBroadcastContent().setAction(ACTION_RECORDING_START);
                sendBroadcast();
                isRecording = true;
            }
        }
    }

    @Override
    public void stopRecord() {
        super.stopRecord();
        if (isRecording) {
            recordController.stopRecord();
            getBroadcastContent().setAction(ACTION_RECORDING_STOP);
            sendBroadcast();
            isRecording = false;
        }
        // Playback starts even when no recording was active, so it plays whatever the file already
        // holds.
        startPlay();
    }

    private void startPlay() {
        playerController.setAudioFileName(fileName);
        playerController.startPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (recordController != null) {
            // Called whether or not a recording is active.
            recordController.stopRecord();
        }
        if (playerController != null) {
            playerController.release();
        }
    }
}
