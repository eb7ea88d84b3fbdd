/*
 * Chat helpers: Base64 of a picked image file, the audio permission check through CMHelper, a
 * cache folder under external storage, and a date-time string.
 */
package com.obtatro.webapp.health.home.message.tool;

import android.app.Activity;
import android.os.Environment;
import android.util.Base64;

import com.obtatro.webapp.health.communication.CMHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 功能描述: 留言/聊天的文件、权限和时间工具
 */
public class MessageTools {

    /**
     * 第一张选中图片的 base64（不带 data: 前缀）
     */
    public String imgToString(ArrayList<String> paths) {
        // Only the first path is used. An empty list throws, and an unreadable file gives null.
        return file2Base64(paths.get(0), false);
    }

    public boolean checkAudioPermission(Activity activity) {
        return CMHelper.getInstance().checkAudioPermission(activity);
    }

    public File getCacheDirCreateIfNotExist() {
        File dir = new File(Environment.getExternalStorageDirectory(), "webapp/cache");
        if (!dir.exists()) {
            // mkdirs also creates the missing webapp parent folder.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 文件转 base64，wrap 为 false 时不换行；读取失败返回 null
     */
    public static String file2Base64(String path, boolean wrap) {
        File file = new File(path);
        // The array is sized from file.length(). A missing file gives 0 here; then opening the
        // stream fails and null is returned.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            // One read may fill only part of the array, so it loops until the array is full or the
            // stream ends.
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // NO_WRAP gives a single line; DEFAULT breaks the text every 76 characters.
        return Base64.encodeToString(bytes, wrap ? Base64.DEFAULT : Base64.NO_WRAP);
    }

    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}
