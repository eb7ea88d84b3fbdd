/*
 * Press-and-hold record button. Finger down starts a new .amr file in the MessageTools cache
 * folder; finger up stops it and hands the whole seconds and the path to the listener. Recordings
 * that are cancelled, shorter than one second, or made with no listener set are deleted. The
 * recording flag links the two touch phases, so an up after a failed start does nothing.
 */
package com.obtatro.webapp.health.home.message.voice;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.obtatro.webapp.health.home.message.tool.MessageTools;
import com.obtatro.webapp.third.media.controller.MediaRecordController;

import java.io.File;

/**
 * 功能描述: 按住录音，松开结束；录音满一秒时回调时长（整秒）和文件路径
 */
public class AudioRecorderButton extends Button {

    public interface AudioFinishRecorderListener {
        void onFinish(int seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecordController recorder;
    private String filePath;
    private long startTime;
    private boolean recording;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                filePath = new MessageTools().getCacheDirCreateIfNotExist().getAbsolutePath()
                        + File.separator + "voice_" + System.currentTimeMillis() + ".amr";
                // The cast means this button must sit in an Activity context.
                recorder = new MediaRecordController((Activity) getContext());
                recorder.setFileName(filePath);
                // The label and start time change only if the recorder reports that recording
                // started.
                recording = recorder.startRecord();
                if (recording) {
                    startTime = System.currentTimeMillis();
                    setText("松开 结束");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    recording = false;
                    setText("按住 说话");
                    // Seconds are cut down to whole numbers: 1999 ms gives 1, and 900 ms gives 0,
                    // which is discarded.
                    int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
                    // The recorder is stopped before the file is handed on or deleted.
                    recorder.stopRecord();
                    if (event.getAction() == MotionEvent.ACTION_UP && seconds >= 1 && listener != null) {
                        listener.onFinish(seconds, filePath);
                    } else {
                        new File(filePath).delete();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
