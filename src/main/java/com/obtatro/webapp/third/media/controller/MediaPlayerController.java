/*
 * Drives audio playback from an Activity by talking to MediaPlayerService only through broadcasts.
 * Construction starts the service and registers a receiver for state, duration and progress
 * actions. Every user action goes out on one reused Intent that also carries the file path from
 * setAudioFileName. startPlay shows a bottom dialog, built once, whose play/pause, close and seek
 * bar controls send further broadcasts, and incoming broadcasts update that dialog's icon, times
 * and seek bar. release must be called when done, since it pauses playback, stops the service and
 * unregisters the receiver.
 */
package com.obtatro.webapp.third.media.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.frame.util.CalendarUtils;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.LayoutAudioPlayBinding;
import com.obtatro.webapp.fastandroid.Util.PermissionsUtil;
import com.obtatro.webapp.third.media.service.MediaPlayerService;
import com.obtatro.webapp.third.media.util.Consts;

/**
 * 音频播放的控制器
 * 使用：
 * /***********************************************************************************
 * MediaPlayerController playController = new MediaPlayerController(this);
 * playController.setAudioFileName("/path/to/audio.amr");
 * playController.startPlay();
 * playController.release();
 * /**********************************************************************************
 * <p>
 * 注意：
 * 使用完成后需要在onDestroy()中调用释放方法playController.release();
 */

public class MediaPlayerController implements Consts {

    private Intent service;
    private BroadcastReceiver receiver;
    /**
     * One Intent is reused for every outgoing broadcast and only its action changes between sends,
     * so extras such as the file path and the last seek progress stay on it for later broadcasts
     * too.
     */
    private Intent broadcastContent = new Intent();
    private String audioFileName;
    private Activity context;

    public MediaPlayerController(Activity context) {
        this.context = context;
        init();
    }

    public void setAudioFileName(String audioFileName) {
        this.audioFileName = audioFileName;
        // Storing the path as an extra here makes every later broadcast carry it, and the service
        // reads the path from each broadcast it receives.
        broadcastContent.putExtra(EXTRA_PLAY_File, audioFileName);
    }

    /**
     * Called once from the constructor, so the service is started before any broadcast is sent;
     * the receiver listens only for the five actions the service reports back.
     */
    private void init() {
        service = new Intent(context, MediaPlayerService.class);
        context.startService(service);
        receiver = new InnercastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SET_STATE_PAUSE);
        filter.addAction(ACTION_SET_STATE_PLAY);
        filter.addAction(ACTION_SET_STATE_STOP);
        filter.addAction(ACTION_SET_DURATION);
        filter.addAction(ACTION_UPDATE_PROGRESS);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Checked, or requested, through PermissionsUtil before every play or pause request.
     */
    private String[] mPermissions = {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * The dialog is shown and its button reset to the play icon before the request is sent; the
     * icon switches to pause only when the service broadcasts ACTION_SET_STATE_PLAY.
     */
    public void startPlay() {
        showPlayDialog();
        if (binding != null) {
            binding.ivMediaPlayPause.setImageResource(R.drawable.selector_icon_play_white);
        }
        startPlayOrPause();
    }

    /**
     * Sends ACTION_PLAY_OR_PAUSE only when permissions pass and a file name was set, otherwise it
     * just logs, so without setAudioFileName nothing plays. The service decides whether the
     * request starts or pauses playback.
     */
    private void startPlayOrPause() {
        if (!PermissionsUtil.checkOrRequestPermissions(context, mPermissions)) {
            L.e("播放：权限未通过");
        } else if (TextUtils.isEmpty(audioFileName)) {
            L.e("播放：文件名为空");
        } else {
            broadcastContent.setAction(ACTION_PLAY_OR_PAUSE);
            context.sendBroadcast(broadcastContent);
        }
    }

    /**
     * Stays null until the dialog is first shown, and setPlayView ignores all broadcasts until
     * then.
     */
    LayoutAudioPlayBinding binding;
    private BuildBean buildBean;

    private void showPlayDialog() {
        // The view, binding and listeners are created only on the first call; later calls show the
        // same BuildBean again.
        if (buildBean == null) {
            View view = View.inflate(context, R.layout.layout_audio_play, null);
            AutoUtils.auto(view);
            binding = DataBindingUtil.bind(view);
            buildBean = DialogUIUtils.showCustomBottomAlert(context, view, false, false);
            binding.ivMediaPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlayOrPause();
                }
            });
            binding.ivMediaPlayClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing pauses rather than stops, so the service keeps its position and a
                    // later startPlay resumes from there.
                    broadcastContent.setAction(ACTION_PAUSE);
                    context.sendBroadcast(broadcastContent);
                    hidePlayDialog();
                }
            });
            binding.sbProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // While the user drags, incoming progress broadcasts must not move the thumb;
                    // setPlayView checks this flag.
                    isTrackingTouch = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isTrackingTouch = false;
                    broadcastContent.setAction(ACTION_SEEK_TO_PROGRESS);
                    // The service treats this value as a percentage of the duration, e.g. 25 on a
                    // 60000 ms file becomes a resume position of 15000 ms.
                    broadcastContent.putExtra(EXTRA_PLAY_CURRENT_PROGRESS, binding.sbProgressBar.getProgress());
                    context.sendBroadcast(broadcastContent);
                }
            });
        }
        buildBean.show();
    }

    private void hidePlayDialog() {
        if (buildBean != null) {
            buildBean.hide();
        }
    }

    /**
     * Hands every registered broadcast to setPlayView, which works on the outer binding.
     */
    private class InnercastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            setPlayView(action, intent);
        }
    }

    private boolean isTrackingTouch;

    /**
     * Times arrive in milliseconds and are shown through CalendarUtils.getShortMoreDate; the
     * filter registered in init delivers only these five actions.
     */
    private void setPlayView(String action, Intent intent) {
        if (binding != null) {
            switch (action) {
                case ACTION_SET_STATE_PAUSE:
                    binding.ivMediaPlayPause.setImageResource(R.drawable.selector_icon_play_white);
                    break;
                case ACTION_SET_STATE_PLAY:
                    binding.ivMediaPlayPause.setImageResource(R.drawable.selector_icon_pause_white);
                    break;
                case ACTION_SET_STATE_STOP:
                    binding.sbProgressBar.setProgress(0);
                    binding.ivMediaPlayPause.setImageResource(R.drawable.selector_icon_play_white);
                    binding.tvMediaPlayCurrent.setText(CalendarUtils.getShortMoreDate(0L));
                    binding.sbProgressBar.setProgress(0);
                    break;
                case ACTION_SET_DURATION:
                    // The service sends this only the first time it learns a duration, so the text
                    // is set once.
                    int duration = intent.getIntExtra(EXTRA_PLAY_CURRENT_DURATION, 0);
                    binding.tvMediaDuration.setText(CalendarUtils.getShortMoreDate(duration));
                    break;
                case ACTION_UPDATE_PROGRESS:
                    if (intent != null) {
                        int currentPositin = intent.getIntExtra(EXTRA_PLAY_CURRENT_POSITION, 0);
                        int progress = intent.getIntExtra(EXTRA_PLAY_CURRENT_PROGRESS, -1);
                        // Zero values are skipped, so the time text and bar keep their last value
                        // when a report of 0 arrives.
                        if (currentPositin != 0) {
                            binding.tvMediaPlayCurrent.setText(CalendarUtils.getShortMoreDate(currentPositin));
                        }
                        if (progress != 0) {
                            if (!isTrackingTouch) {
                                binding.sbProgressBar.setProgress(progress);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The pause broadcast goes out before the service is stopped and before the receiver is
     * removed; afterwards this controller receives nothing.
     */
    public void release() {
        broadcastContent.setAction(ACTION_PAUSE);
        context.sendBroadcast(broadcastContent);
        context.stopService(service);
        context.unregisterReceiver(receiver);
    }
}
