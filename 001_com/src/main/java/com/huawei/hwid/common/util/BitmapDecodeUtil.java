/*
 * Turns encoded images from byte arrays, files, app resources and streams into Bitmaps, and
 * shrinks bitmaps to fit given bounds while keeping their aspect ratio. Each decoder makes two
 * BitmapFactory passes: a bounds-only pass fills the Options with the image size, then a pixel
 * pass runs with the chosen inSampleSize. That size is either given by the caller or computed by
 * calculateInSampleSize. An OutOfMemoryError during decoding is logged and gives null.
 * decodeStream buffers the whole stream through readStream and then uses decodeByteArray.
 */
package com.huawei.hwid.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class BitmapDecodeUtil
{
    public static final String OOM_ERR = "BitmapDecodeUtil decodeSampledBitmapFromFile OutOfMemoryError ";
    
    public static final int READ_LENGTH = 1024;
    
    public static final String TAG = "BitmapDecodeUtil";
    
    /**
     * Returns 1 unless both requested sides are positive and the image is larger than the request
     * on some side. Otherwise it starts from the smaller rounded side ratio and raises it until
     * the image area divided by the square of the size is at most twice the requested area.
     * Example: 4000x3000 with a 1000x1000 request gives ratios 3 (height) and 4 (width), so it
     * starts at 3. Then 12,000,000 / 9 is about 1,333,333, which is within 2,000,000, so the
     * result is 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (reqHeight > 0) {
            if (reqWidth > 0) {
                if ((height > reqHeight) || (width > reqWidth)) {
                    inSampleSize = Math.round(((float)height / (float)reqHeight));
                    int widthRatio = Math.round(((float)width / (float)reqWidth));
                    // Keeps the smaller ratio, so the side that needs less reduction sets the
                    // starting size.
                    if (inSampleSize >= widthRatio) {
                        inSampleSize = widthRatio;
                    }
                    // keep the decoded pixel count at most twice the requested area
                    float totalPixels = (float)(width * height);
                    float totalReqPixelsCap = (float)(2 * (reqHeight * reqWidth));
                    while (totalPixels / (float)(inSampleSize * inSampleSize) > totalReqPixelsCap) {
                        inSampleSize = 1 + inSampleSize;
                    }
                }
            }
        }
        return inSampleSize;
    }
    
    public static Bitmap decodeByteArray(byte[] data, int inSampleSize)
    {
        Bitmap retBit = null;
        if ((data == null) || (data.length == 0)) {
            LogX.i("BitmapDecodeUtil", "datas is can not empty", true);
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // Both requests are zero, so calculateInSampleSize always returns 1 here: a
            // non-positive inSampleSize means decoding at full resolution.
            int reqWidth = 0;
            int reqHeight = 0;
            // This pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (inSampleSize <= 0) {
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            } else {
                options.inSampleSize = inSampleSize;
            }
            // Must be cleared before the second pass, or that pass would also return no bitmap.
            options.inJustDecodeBounds = false;
            retBit = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError OOM) {
            LogX.e("BitmapDecodeUtil", "BitmapDecodeUtil decodeSampledBitmapFromFile OutOfMemoryError ", true);
        }
        return retBit;
    }
    
    /**
     * The caller's options object, when given, is modified: inJustDecodeBounds and inSampleSize
     * are overwritten.
     */
    public static Bitmap decodeFile(String fileName, BitmapFactory.Options options, int inSampleSize)
    {
        Bitmap retBit = null;
        if (TextUtils.isEmpty(fileName)) {
            LogX.i("BitmapDecodeUtil", "fileName is can not null", true);
            return null;
        }
        File file = new File(fileName);
        // Rejects paths that do not exist and paths that name a directory before any decoding is
        // attempted.
        if ((!file.exists()) || (!file.isFile())) {
            LogX.i("BitmapDecodeUtil", "the fileName is illegal", true);
            return null;
        }
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        try {
            int reqWidth = 0;
            int reqHeight = 0;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, options);
            if (inSampleSize <= 0) {
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            } else {
                options.inSampleSize = inSampleSize;
            }
            options.inJustDecodeBounds = false;
            retBit = BitmapFactory.decodeFile(fileName, options);
        } catch (OutOfMemoryError OOM) {
            LogX.e("BitmapDecodeUtil", "BitmapDecodeUtil decodeSampledBitmapFromFile OutOfMemoryError ", true);
        }
        return retBit;
    }
    
    public static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options)
    {
        Bitmap retBit = null;
        if (res == null) {
            LogX.i("BitmapDecodeUtil", "resources is can not null", true);
            return null;
        }
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        try {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, id, options);
            // The requested sizes are zero, so resources are always decoded at sample size 1.
            options.inSampleSize = calculateInSampleSize(options, 0, 0);
            options.inJustDecodeBounds = false;
            retBit = BitmapFactory.decodeResource(res, id, options);
        } catch (OutOfMemoryError OOM) {
            LogX.e("BitmapDecodeUtil", "BitmapDecodeUtil decodeSampledBitmapFromFile OutOfMemoryError ", true);
        }
        return retBit;
    }
    
    public static Bitmap decodeResource(Resources res, int id)
    {
        return decodeResource(res, id, null);
    }
    
    public static Bitmap decodeSampledBitmapFromFile(String fileName, int reqWidth, int reqHeight)
    {
        Bitmap dstBmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try
        {
          options.inJustDecodeBounds = true;
          BitmapFactory.decodeFile(fileName, options);
          // The sample size is fitted to the requested size from the bounds just read. If a
          // requested side is not positive, the image decodes at full size.
          options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
          options.inJustDecodeBounds = false;
          dstBmp = BitmapFactory.decodeFile(fileName, options);
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          LogX.e("BitmapDecodeUtil", "BitmapDecodeUtil decodeSampledBitmapFromFile OutOfMemoryError ", true);
        }
        return dstBmp;
    }
    
    /**
     * outPadding and options are not used. The stream is read fully into memory and decoded at
     * full resolution.
     */
    public static Bitmap decodeStream(InputStream stream, Rect outPadding, BitmapFactory.Options options)
    {
        if (stream == null) {
            LogX.i("BitmapDecodeUtil", "InputStream is can not null", true);
            return null;
        }
        // If the read fails, readStream returns null and decodeByteArray then returns null without
        // decoding.
        return decodeByteArray(readStream(stream), 0);
    }
    
    /**
     * Reads in 1024-byte chunks until end of stream. The finally block closes both the buffer and
     * the given stream, so the caller's stream is closed even when reading succeeds. On an
     * IOException it returns null.
     */
    public static byte[] readStream(InputStream stream)
    {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int i = -1;
            while ((i = stream.read(temp)) != -1) {
                bos.write(temp, 0, i);
            }
            byte[] datas = bos.toByteArray();
            return datas;
        } catch (IOException IOE) {
            LogX.i("BitmapDecodeUtil", "IOException", true);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException IOE) {
                    LogX.i("BitmapDecodeUtil", "IOException", true);
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException IOE) {
                    LogX.i("BitmapDecodeUtil", "IOException", true);
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the original bitmap when it already fits within maxWidth by maxHeight, and also
     * after an OutOfMemoryError or IllegalArgumentException. Otherwise it returns a new bitmap
     * scaled by one factor on both axes.
     */
    public static Bitmap uniformScaleBitmap(Bitmap sourceBitmap, int maxWidth, int maxHeight)
    {
        if (sourceBitmap == null)
        {
            LogX.e("BitmapDecodeUtil", "uniformScaleBitmap sourceBitmap is null", true);
            return null;
        }else { 
        try
        {
          int width = sourceBitmap.getWidth();
          int height = sourceBitmap.getHeight();
          if ((width > maxWidth) || (height > maxHeight))
          {
            // The smaller ratio makes both sides fit. Example: 800x400 into 200x200 gives
            // min(0.25, 0.5) = 0.25, so the result is 200x100.
            float scale = Math.min(maxWidth / (float)width, maxHeight / (float)height);
            Matrix localMatrix = new Matrix();
            // never scale a side below one pixel
            if (width * scale < 1.0F)
            {
              // The x factor becomes 1/width rounded up to four decimals, so the width lands at
              // about one pixel while the height still uses scale. Example: a 3x30000 bitmap into
              // 100x100 gives scale of about 0.00333. The width would be 0.01 pixels, so the x
              // factor becomes 0.3334.
              localMatrix.postScale(new BigDecimal("1").divide(new BigDecimal(width), 4, RoundingMode.CEILING).floatValue(), scale);
            }
            else if (height * scale < 1.0F)
            {
              localMatrix.postScale(scale, new BigDecimal("1").divide(new BigDecimal(height), 4, RoundingMode.CEILING).floatValue());
            }
            else
            {
              localMatrix.postScale(scale, scale);
            }
            // The filter flag asks for smoothed sampling while the matrix is applied.
            Bitmap dstBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, localMatrix, true);
            return dstBitmap;
          }
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          LogX.e("BitmapDecodeUtil", "MediaUtils createBitmap OutOfMemoryError", true);
          // When there is not enough memory for the scaled copy, the unscaled source is returned
          // instead of null.
          return sourceBitmap;
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
          // Execution falls through to the final return, so the unscaled source is returned.
          LogX.e("BitmapDecodeUtil", "MediaUtils createBitmap IllegalArgumentException", true);
        }
      }
      return sourceBitmap;
    }
}
