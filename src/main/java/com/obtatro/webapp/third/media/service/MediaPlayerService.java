/*
 * Plays one audio file with a single MediaPlayer in a service controlled only through broadcasts.
 * InnerReceiver takes the file path from each incoming broadcast and maps play/pause, pause, seek
 * and play-at-position actions onto play, pause and seekTo. play rebuilds the player from the
 * path, starts at pausePosition and launches a thread that broadcasts position and percent
 * progress every 500 ms, while pause saves the position and stops that thread. State, duration and
 * progress reports go out on one reused Intent to any listener such as MediaPlayerController.
 */
package com.obtatro.webapp.third.media.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.third.media.util.Consts;

import java.io.IOException;

public class MediaPlayerService extends Service implements Consts {

    private MediaPlayer player;
    /**
     * Only compared in play(int) and echoed back in the play-state broadcast; completion resets it
     * to 0.
     */
    private int currentMusicIndex;
    /**
     * Millisecond position that play starts from; set by pause and seekTo, reset to 0 on
     * completion and when a different index is played.
     */
    private int pausePosition;
    private BroadcastReceiver receiver;

    /**
     * Each incoming broadcast overwrites this value with its own path extra.
     */
    public void setAudioFiles(String audioFiles) {
        this.audioFileName = audioFiles;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //创建播放器
        player = new MediaPlayer();
        //给播放器设置监听器
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing both makes the next play start from the beginning; the progress thread
                // keeps looping but sends nothing while the player is idle.
                currentMusicIndex = 0;
                pausePosition = 0;
                //发送广播让Activity界面停止更新进度条
                broadcastContent.setAction(ACTION_SET_STATE_STOP);
                sendBroadcast(broadcastContent);
            }
        });
        //注册接收Activity发来的广播
        receiver = new InnerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY_AT_POSITION);
        filter.addAction(ACTION_PLAY_OR_PAUSE);
        filter.addAction(ACTION_PAUSE);
        filter.addAction(ACTION_NEXT);
        filter.addAction(ACTION_PREVIOUS);
        filter.addAction(ACTION_SEEK_TO_PROGRESS);

        registerReceiver(receiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no broadcast reaches the player after it is released below.
        unregisterReceiver(receiver);//释放 广播接收者
        stopupdateProgressThread();//停止 线程
        player.release();//释放player
        player = null;
        super.onDestroy();
    }

    private class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Taken from every broadcast before dispatching, so each action uses the path the
            // sender carries; a broadcast without the extra sets it to null.
            audioFileName = intent.getStringExtra(EXTRA_PLAY_File);
            //得到Activity发过来的广播类型
            String action = intent.getAction();
            if (ACTION_PLAY_OR_PAUSE.equals(action)) {//播放或者暂停

                Log.d("tedu", "PlayMusicService$InnerReceiver.onReceive() -> 执行播放或者暂停");
                if (player.isPlaying()) {
                    pause();//正在播放,点击的时候进行暂停
                } else {
                    play();//没有播放，点击的时候进行播放
                }
            } else if (ACTION_PAUSE.equals(action)) {//暂停

                Log.d("tedu", "PlayMusicService$InnerReceiver.onReceive() -> 暂停");
                if (player.isPlaying()) {
                    pause();//正在播放,执行暂停
                }
            } else if (ACTION_PREVIOUS.equals(action)) {//上一首

                L.d("PlayMusicService$InnerReceiver.onReceive() -> 执行播放上一首");
            } else if (ACTION_NEXT.equals(action)) {//下一首

                L.d("PlayMusicService$InnerReceiver.onReceive() -> 执行播放下一首");
            } else if (ACTION_PLAY_AT_POSITION.equals(action)) {//播放列表中的指定音乐
                L.d("PlayMusicService$InnerReceiver.onReceive() -> 执行播放指定的歌曲");
                int position = intent.getIntExtra(EXTRA_AT_POSITION, 0);
                play(position);
            } else if (ACTION_SEEK_TO_PROGRESS.equals(action)) {
                L.d("PlayMusicService$InnerReceiver.onReceive() -> 执行快进播放");
                int progress = intent.getIntExtra(EXTRA_PLAY_CURRENT_PROGRESS, 0);
                seekTo(progress);
            }
        }

    }

    //快进播放
    private void seekTo(int progress) {
        // Does nothing until play has cached the duration; e.g. progress 40 on a 30000 ms file
        // gives 30000 * 40 / 100 = 12000, and play reloads the file and starts there.
        if (audioFileDuration > 0) {
            pausePosition = audioFileDuration * progress / 100;
            play();
        }
    }

    /**
     * Polling loop; stopping only clears isRunning, so the thread ends after its current sleep.
     */
    private class Innerthresd extends Thread {
        private boolean isRunning;

        @Override
        public void run() {
            while (isRunning) {
                if (player.isPlaying()) {//播放时更新进度
                    int currentposition = player.getCurrentPosition();
                    // Integer percent of the duration, truncated: 7499 ms of 30000 gives 24.
                    int progress = player.getCurrentPosition() * 100 / player.getDuration();
                    //发送广播更新Activity中进度
                    broadcastContent.setAction(ACTION_UPDATE_PROGRESS);
                    broadcastContent.putExtra(EXTRA_PLAY_CURRENT_POSITION, currentposition);
                    broadcastContent.putExtra(EXTRA_PLAY_CURRENT_PROGRESS, progress);
                    sendBroadcast(broadcastContent);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Innerthresd updateProgressThread;

    /**
     * Keeps at most one thread referenced; a call while one is referenced does nothing.
     */
    private void startupdateProgressThread() {
        if (updateProgressThread == null) {
            updateProgressThread = new Innerthresd();
            updateProgressThread.isRunning = true;
            updateProgressThread.start();
        }
    }

    /**
     * The reference is dropped at once, so a play right after pause can start a new thread while
     * the old one finishes its last sleep.
     */
    private void stopupdateProgressThread() {
        if (updateProgressThread != null) {
            updateProgressThread.isRunning = false;
            updateProgressThread = null;
        }
    }

    private Intent broadcastContent = new Intent();
    //音乐时间，计时的时候使用
    private int audioFileDuration = -1;
    private String audioFileName;

    /**
     * Every call resets and re-prepares the player from audioFileName, so it serves both to start
     * and to resume; an IOException from the data source or prepare is only printed and no state
     * broadcast is sent.
     */
    public void play() {
        try {
            player.reset();
            player.setDataSource(audioFileName);
            player.prepare();
            if (audioFileDuration == -1) {
                audioFileDuration = player.getDuration();
                //发送广播改变Actvivity界面歌曲的总时长
                broadcastContent.setAction(ACTION_SET_DURATION);
                broadcastContent.putExtra(EXTRA_PLAY_CURRENT_DURATION, audioFileDuration);
                sendBroadcast(broadcastContent);
            }

            //让歌曲从指定位置播放
            player.seekTo(pausePosition);
            player.start();
            // 发送广播给UI
            broadcastContent.setAction(ACTION_SET_STATE_PLAY);
            broadcastContent.putExtra(EXTRA_CURRENT_MUSIC_INDEX, currentMusicIndex);
            sendBroadcast(broadcastContent);
            //启动 线程
            startupdateProgressThread();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same index toggles between pause and play, while a different index plays from the start.
     */
    private void play(int position) {
        if (currentMusicIndex != position) {//之前的歌曲与现在播放的歌曲不一样
            currentMusicIndex = position;//更新当前音乐索引
            pausePosition = 0;//从头播放音乐
            play();
        } else {//之前的歌曲与现在播放的歌曲一样

            if (player.isPlaying()) {//如果正在播放，就暂停
                pause();
            } else {//暂停将播放
                play();
            }
        }
    }

    /**
     * The position is read after pausing so play can resume exactly there.
     */
    public void pause() {
        player.pause();
        pausePosition = player.getCurrentPosition();
        //发出广播给activity界面改变Image
        broadcastContent.setAction(ACTION_SET_STATE_PAUSE);
        sendBroadcast(broadcastContent);
        //停止刷新进度条
        stopupdateProgressThread();
    }
}
