/*
 * Collects SnsPlatform entries in insertion order and, on show, lists their labels in a dialog.
 * The tapped row's index maps back to the same list position, and that platform plus its keyword
 * go to the registered listener.
 */
package com.obtatro.webapp.third.jshare.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.obtatro.webapp.third.jshare.pojo.SnsPlatform;
import com.obtatro.webapp.third.jshare.util.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of platforms to share to; a tap hands the chosen one to the listener.
 */
public class ShareBoard {
    private final Activity activity;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    /**
     * Optional. It may be set before or after show, because the click handler reads the field at
     * tap time.
     */
    private ShareBoardlistener listener;

    public ShareBoard(Activity activity) {
        this.activity = activity;
    }

    public void addPlatform(SnsPlatform platform) {
        platforms.add(platform);
    }

    public void setShareboardclickCallback(ShareBoardlistener listener) {
        this.listener = listener;
    }

    public void show() {
        // Labels are copied into a fresh array on each show, so a platform added afterwards
        // appears only on the next show.
        String[] words = new String[platforms.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = platforms.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform platform = platforms.get(which);
                        if (listener != null) {
                            listener.onclick(platform, platform.mKeyword);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
