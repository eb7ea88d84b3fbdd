/*
 * Bitmap helpers for camera pictures: loading from files, converting to and from Base64, saving,
 * and correcting rotation. readPictureDegree gives the EXIF angle, which RotateTransformation can
 * apply, while toturn always turns 90 degrees whatever the EXIF says. I/O failures are caught:
 * reads return null and a failed save leaves only a stack trace.
 */
package com.obtatro.webapp.fastandroid.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    public static Bitmap getBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Reads a picture that a camera screen saved under the app's files folder.
     */
    public static Bitmap loadCameraBitmap(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // Null when the file is missing; decodeFile also gives null for a file it cannot decode.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public static Bitmap base64ToBitmap(String base64) {
        // DEFAULT accepts line breaks in the input; text that is not valid Base64 makes decode
        // throw IllegalArgumentException.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String imageToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // The array is sized from the file length up front; the loop keeps reading because a
            // single read may return fewer bytes.
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // If the file shrank meanwhile, reading stops early and only the bytes read are
                // encoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // NO_WRAP yields a single line with no newline characters.
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void saveBitmap(String path, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // The extension picks the format: .png in any case saves PNG, anything else JPEG;
            // quality 90 matters only for JPEG, PNG being lossless.
            bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The rotation the camera wrote into the picture's EXIF data, in degrees.
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag counts as normal, and mirrored orientations fall through to 0 as well.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read is treated as not rotated.
            return 0;
        }
    }

    /**
     * Turns the picture a quarter turn clockwise.
     */
    public static Bitmap toturn(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Width and height swap in the result, e.g. 640x480 becomes 480x640; filter true smooths
        // the turned pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
