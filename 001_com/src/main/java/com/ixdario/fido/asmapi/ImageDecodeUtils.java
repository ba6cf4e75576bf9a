/*
 * Loads a bitmap from a file path at a bounded size and turns it upright using its EXIF
 * orientation. loadBitmap decodes a sampled bitmap, scales it to fit the requested width and
 * height, then asks readExifRotation for an angle and passes it to rotateBitmap only when that
 * angle is nonzero. Only the three plain rotations are honoured; other orientation values, or a
 * file whose EXIF data can't be read, give no rotation.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

/**
 * Bitmap tool
 */
public class ImageDecodeUtils {
    private static final String TAG = "ImageUtils";

    /**
     * Read image data from picture file address, restrict image size, and calculate image compression ratio
     */
    public static Bitmap loadBitmap(String pathName, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            // Decoding samples down toward reqWidth and reqHeight, and the second call scales
            // uniformly, so memory stays bounded before the rotated copy is made.
            bitmap = BitmapDecodeUtil.decodeSampledBitmapFromFile(pathName, reqWidth, reqHeight);
            bitmap = BitmapDecodeUtil.uniformScaleBitmap(bitmap, reqWidth, reqHeight);
            if (null == bitmap) {
                return null;
            }
            int orientation = readExifRotation(pathName);
            if (orientation != 0) {
                bitmap = rotateBitmap(orientation, bitmap);
            }
        } catch (OutOfMemoryError e) {
            // On an out-of-memory error, a live bitmap is recycled and dropped, so the method
            // returns null unless the bitmap it held was already recycled.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            LogX.e(TAG, "MediaUtils createBitmap OutOfMemoryError", true);
        }
        return bitmap;
    }

    /**
     * Obtain the rotation Angle from EXIF image information
     *
     * @return Rotation Angle
     */
    public static int readExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Example: ORIENTATION_ROTATE_90 gives 90, while normal, mirrored and transposed
            // values fall to default and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            LogX.w(TAG, "IOException" + e.getClass().getSimpleName(), true);
        }
        return rotation;
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        if (angle == 0 || null == bitmap) {
            return bitmap;
        }
        Matrix transform = new Matrix();
        transform.postRotate(angle);
        // A 90 or 270 rotation swaps the sizes, so a 1000x500 source becomes 500x1000; filtering
        // is on to smooth the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform, true);
    }
}
