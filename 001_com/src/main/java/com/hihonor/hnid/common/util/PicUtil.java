package com.hihonor.hnid.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.HeadPicUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The pictures the account keeps on the device: the cached head pictures (HeadPicUtil's folders) and the one
 * working file that a photo is taken into or compressed in.
 */
public class PicUtil {
    private static final String TAG = "PicUtil";

    private static final String TEMP_PIC_NAME = "headpic_temp.jpg";

    private static final String SECREL_PREFIX = "headpic_secrel_";

    private static final int KB = 1024;

    private static final int QUALITY_START = 100;

    private static final int QUALITY_STEP = 10;

    private static final int QUALITY_MIN = 10;

    private PicUtil() {
    }

    /**
     * Deletes the cached head pictures and the working picture (when the account leaves or the cache is cleared).
     */
    public static void deleteCachedFiles(Context context) {
        if (context == null) {
            return;
        }
        HeadPicUtil.deleteAllHeadPicFiles(context);
        File temp = tempFile(context);
        if (temp.exists() && !temp.delete()) {
            LogX.w(TAG, "deleteCachedFiles: temp file not deleted", true);
        }
    }

    /**
     * Deletes the cached pictures of the second-release accounts ("headpic_secrel_...").
     */
    public static void deleteSecReleaseCachedFiles(Context context) {
        if (context == null) {
            return;
        }
        HeadPicUtil.deleteFilesWithPrefix(HeadPicUtil.headPicDir(context), SECREL_PREFIX);
    }

    /**
     * The working picture file (in the app's pictures folder), as a file URI; null when it can't be made.
     */
    public static Uri getFileUri(Context context) {
        if (context == null) {
            return null;
        }
        File file = tempFile(context);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            LogX.e(TAG, "getFileUri: no folder", true);
            return null;
        }
        return Uri.fromFile(file);
    }

    private static File tempFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, TEMP_PIC_NAME);
    }

    /**
     * Writes the picture at srcPath to destPath as a JPEG of at most maxSizeKb kilobytes, lowering the quality as
     * far as needed. False when the picture can't be read or written.
     */
    public static boolean compressBitmap(Context context, String srcPath, int maxSizeKb, String destPath) {
        if (srcPath == null || destPath == null) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            LogX.e(TAG, "compressBitmap: not a picture", true);
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = QUALITY_START;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > (long) maxSizeKb * KB && quality > QUALITY_MIN) {
            quality -= QUALITY_STEP;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream fos = new FileOutputStream(destPath)) {
            fos.write(out.toByteArray());
            return true;
        } catch (IOException e) {
            LogX.e(TAG, "compressBitmap: " + e.getClass().getSimpleName(), true);
            return false;
        }
    }
}
