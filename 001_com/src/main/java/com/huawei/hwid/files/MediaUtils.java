/*
 * Loads images from file paths as thumbnails turned upright by their EXIF orientation, and tells
 * GIF and BMP files apart by path suffix. createBitmap decodes a downsampled bitmap and scales it
 * to the requested size. It then takes the angle from readPictureDegree and passes it to
 * rotaingImageView. An OutOfMemoryError is caught and logged; any live bitmap is recycled and null
 * is returned instead.
 */
package com.huawei.hwid.files;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.Locale;

public class MediaUtils {
    private static final String GIFSUFFIX = "gif";

    private static final String BMP = ".bmp";

    private static final String TAG = "ImageUtils";

    public static Bitmap createBitmap(String path, int ThumbnailWidth, int ThumbnailHeight) {
        Bitmap bitMap = null;
        try {
            bitMap = BitmapDecodeUtil.decodeSampledBitmapFromFile(path, ThumbnailWidth, ThumbnailHeight);
            bitMap = BitmapDecodeUtil.uniformScaleBitmap(bitMap, ThumbnailWidth, ThumbnailHeight);
            // A failed decode or scale returns here, before the file is opened again for its EXIF
            // data.
            if (null == bitMap) {
                return null;
            }
            int digree = readPictureDegree(path);
            if (digree != 0) {
                bitMap = rotaingImageView(digree, bitMap);
            }
        } catch (OutOfMemoryError evt) {
            if (null != bitMap && !bitMap.isRecycled()) {
                bitMap.recycle();
                bitMap = null;
            }
            LogX.e(TAG, "MediaUtils createBitmap OutOfMemoryError", true);
        }
        return bitMap;
    }

    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new android.media.ExifInterface(path);
            // A missing tag reads as normal. Flip and transpose values fall through the switch and
            // leave 0: ORIENTATION_ROTATE_90 gives 90, ORIENTATION_FLIP_HORIZONTAL gives 0.
            int orientation = exifInterface.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException ex) {
            // An unreadable file is logged by exception type only and counts as 0 degrees, so
            // createBitmap does no rotation.
            LogX.w(TAG, "IOException" + ex.getClass().getSimpleName(), true);
        }
        return degree;
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (angle == 0 || null == bitmap) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // With filtering on, a 90-degree turn swaps the sides, so a 400x300 bitmap comes back as
        // 300x400.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    public static boolean checkIsGifByPath(String path) {
        if (null == path) {
            return false;
        }
        // The match ignores case and needs no dot, so "photo.GIF" matches, and so does any path
        // ending in "gif".
        String suffix = path.toLowerCase(Locale.getDefault());
        if (suffix.endsWith(GIFSUFFIX)) {
            return true;
        }
        return false;
    }

    public static boolean checkIsBmpByPath(String path) {
        if (null == path) {
            return false;
        }

        // Here the dot is part of the suffix, so "a.BMP" matches but "abmp" does not.
        String suffix = path.toLowerCase(Locale.getDefault());
        if (suffix.endsWith(BMP)) {
            return true;
        }
        return false;
    }
}
