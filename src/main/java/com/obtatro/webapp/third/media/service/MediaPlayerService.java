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
    private int currentMusicIndex;
    private int pausePosition;
    private BroadcastReceiver receiver;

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
                currentMusicIndex = 0;
                pausePosition = 0;
                //发送广播让Activity界面停止更新进度条
                broadcastContent.setAction("obtatro.intent.action.stop");
                sendBroadcast(broadcastContent);
            }
        });
        //注册接收Activity发来的广播
        receiver = new InnerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("obtatro.intent.action.playatposition");
        filter.addAction("obtatro.intent.action.playorpause");
        filter.addAction("obtatro.intent.action.pause");
        filter.addAction("obtatro.intent.action.next");
        filter.addAction("obtatro.intent.action.previous");
        filter.addAction("obtatro.intent.action.seektoprogress");

        registerReceiver(receiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);//释放 广播接收者
        stopupdateProgressThread();//停止 线程
        player.release();//释放player
        player = null;
        super.onDestroy();
    }

    private class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            audioFileName = intent.getStringExtra("obtatro.intent.action.pause");
            //得到Activity发过来的广播类型
            String action = intent.getAction();
            if ("obtatro.intent.action.playorpause".equals(action)) {//播放或者暂停

                Log.d("tedu", "PlayMusicService$InnerReceiver.onReceive() -> 执行播放或者暂停");
                if (player.isPlaying()) {
                    pause();//正在播放,点击的时候进行暂停
                } else {
                    play();//没有播放，点击的时候进行播放
                }
            } else if ("obtatro.intent.action.pause".equals(action)) {//暂停

                Log.d("tedu", "PlayMusicService$InnerReceiver.onReceive() -> 暂停");
                if (player.isPlaying()) {
                    pause();//正在播放,执行暂停
                }
            } else if ("obtatro.intent.action.previous".equals(action)) {//上一首

                L.d("PlayMusicService$InnerReceiver.onReceive() -> 执行播放上一首");
            } else if ("obtatro.intent.action.next".equals(action)) {//下一首

                L.d("PlayMusicService$InnerReceiver.onReceive() -> 执行播放下一首");
            } else if ("obtatro.intent.action.playatposition".equals(action)) {//播放列表中的指定音乐
                L.d("PlayMusicService$InnerReceiver.onReceive() -> 执行播放指定的歌曲");
                int position = intent.getIntExtra("obtatro.intent.extra.position", 0);
                play(position);
            } else if ("obtatro.intent.action.seektoprogress".equals(action)) {
                L.d("PlayMusicService$InnerReceiver.onReceive() -> 执行快进播放");
                int progress = intent.getIntExtra("obtatro.intent.extra.currentprogress", 0);
                seekTo(progress);
            }
        }

    }

    //快进播放
    private void seekTo(int progress) {
        if (audioFileDuration > 0) {
            pausePosition = audioFileDuration * progress / 100;
            play();
        }
    }

    private class Innerthresd extends Thread {
        private boolean isRunning;

        @Override
        public void run() {
            while (isRunning) {
                if (player.isPlaying()) {//播放时更新进度
                    int currentposition = player.getCurrentPosition();
                    int progress = player.getCurrentPosition() * 100 / player.getDuration();
                    //发送广播更新Activity中进度
                    broadcastContent.setAction("obtatro.intent.action.updateprogress");
                    broadcastContent.putExtra("obtatro.intent.extra.currentposition", currentposition);
                    broadcastContent.putExtra("obtatro.intent.extra.currentprogress", progress);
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

    private void startupdateProgressThread() {
        if (updateProgressThread == null) {
            updateProgressThread = new Innerthresd();
            updateProgressThread.isRunning = true;
            updateProgressThread.start();
        }
    }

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

    public void play() {
        try {
            player.reset();
            player.setDataSource(audioFileName);
            player.prepare();
            if (audioFileDuration == -1) {
                audioFileDuration = player.getDuration();
                //发送广播改变Actvivity界面歌曲的总时长
                broadcastContent.setAction("obtatro.intent.action.duration");
                broadcastContent.putExtra("obtatro.intent.extra.duration", audioFileDuration);
                sendBroadcast(broadcastContent);
            }

            //让歌曲从指定位置播放
            player.seekTo(pausePosition);
            player.start();
            // 发送广播给UI
            broadcastContent.setAction("obtatro.intent.action.playing");
            broadcastContent.putExtra("obtatro.intent.extra.currentmusicindex", currentMusicIndex);
            sendBroadcast(broadcastContent);
            //启动 线程
            startupdateProgressThread();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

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

    public void pause() {
        player.pause();
        pausePosition = player.getCurrentPosition();
        //发出广播给activity界面改变Image
        broadcastContent.setAction("obtatro.intent.action.pause");
        sendBroadcast(broadcastContent);
        //停止刷新进度条
        stopupdateProgressThread();
    }
}
