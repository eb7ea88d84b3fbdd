/*
 * Records microphone audio into an AMR narrow-band file at the path given by setFileName, holding
 * one MediaRecorder between startRecord and stopRecord. startRecord checks permissions and the
 * file name, configures the recorder, prepares and starts it, and returns whether recording began.
 * stopRecord stops and releases that recorder.
 */
package com.obtatro.webapp.third.media.controller;

import android.app.Activity;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.fastandroid.Util.PermissionsUtil;

import java.io.IOException;

/**
 * 音频录制控制器
 * 使用：
 * /***********************************************************************************
 * MediaRecordController mediaController = new MediaRecordController(this);
 * mediaController.setFileName("/mnt/sdcard/abc.amr");
 * boolean isRecord = mediaController.startRecord();
 * mediaController.stopRecord();
 * /**********************************************************************************
 */

public class MediaRecordController {

    private MediaRecorder recorder;
    private String fileName;
    private Activity context;

    public MediaRecordController(Activity context) {
        this.context = context;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Both must be granted; they are checked or requested on every start.
     */
    private String[] mPermissions = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Returns false without creating a recorder when permissions or the file name are missing, and
     * also false, after logging, when setting the source or preparing fails.
     */
    public boolean startRecord() {
        boolean result = false;

        if (!PermissionsUtil.checkOrRequestPermissions(context, mPermissions)) {
            L.e("录音：权限未通过");
        } else if (TextUtils.isEmpty(fileName)) {
            L.e("录音：文件名为空");
        } else {
            // 2. 创建录音机对象
            recorder = new MediaRecorder();
            // MediaRecorder needs the source before the output format, and the format before the
            // output file and encoder, all before prepare; a different order throws
            // IllegalStateException.
            try {
                // 3. 设置音频源为麦克风
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            } catch (IllegalStateException e) {
                L.e("录音：设置录音源失败");
                e.printStackTrace();
                return result;
            }
            // 4. 设置容器格式为AMR_NB
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // 5. 设置存放录音文件的位置
            recorder.setOutputFile(fileName);
            // 设置编码格式为AMR_NB
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            try {
                // 6. 准备
                recorder.prepare();
            } catch (IOException e) {
                L.e("录音：准备失败");
                e.printStackTrace();
                // On a failed prepare the recorder is released and cleared, so stopRecord later
                // treats it as not recording.
                recorder.release();
                recorder = null;
                return result;
            }
            // 7. 开始录音
            recorder.start();
            L.e("录音：开始录音...");
            result = true;
        }
        return result;
    }

    /**
     * With no active recorder it only logs; otherwise it stops, resets and releases it and clears
     * the field, so a second call only logs.
     */
    public void stopRecord() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            L.e("录音：停止录音.");
        } else {
            L.e("录音：停止录音失败，recorder为空.");
        }
    }
}
