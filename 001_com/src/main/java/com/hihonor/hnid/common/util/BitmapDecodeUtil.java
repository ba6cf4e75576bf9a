/*
 * Decodes images from files, drawable resources, streams, byte arrays and content URIs into
 * Bitmaps, and provides helpers to crop, round, scale, save and tint them. Most decoders use a
 * two-pass pattern: a bounds-only decode fills outWidth/outHeight, calculateInSampleSize turns
 * those into a downsampling factor, then a second decode produces the pixels. Most decode paths
 * catch OutOfMemoryError and return null instead of throwing. All members are static and share no
 * mutable state, so methods can be called in any order from any caller.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.network.StreamUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;

import org.jetbrains.annotations.NotNull;

/**
 * BitmapDecodeUtil
 *
 */
@NBSInstrumented
public class BitmapDecodeUtil {
    private static final String TAG = "BitmapDecodeUtil";

    /**
     * Shared log text for every OutOfMemoryError catch in the class, not only the method it names.
     */
    private static final String OOM_ERR = "BitmapDecodeUtil decodeSampledBitmapFromFile OutOfMemoryError ";

    /**
     * Chunk size in bytes for each read in readStream; the total stream length is not limited by
     * it.
     */
    private static final int READ_LENGTH = 1024;

    private BitmapDecodeUtil() {

    }

    /**
     * decodeFile:(对文件进行解码)<br>
     *
     * @param file 文件
     * @return 图片, 文件非法或解码失败时返回null
     */
    public static Bitmap decodeFile(File file) {
        // A missing path or a directory returns null before any decode is attempted.
        if (!file.exists() || !file.isFile()) {
            LogX.i(TAG, "the fileName is illegal", true);
            return null;
        }

        Bitmap retBitmap = null;

        try {
            // Decodes at full resolution with no sampling; getCanonicalPath can throw IOException,
            // which is caught below and yields null.
            retBitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getCanonicalPath());
        } catch (OutOfMemoryError outOfMemoryError) {
            LogX.e(TAG, OOM_ERR, true);
        } catch (IOException e) {
            LogX.e("BitmapDecodeUtil", "decodeFile IOException", true);
        }

        return retBitmap;
    }

    /**
     * decodeResource:(对资源图片进行解码)<br>
     *
     * @param res 资源
     * @param resId 资源id
     * @return 图片
     */
    public static Bitmap decodeResource(Resources res, @DrawableRes int resId) {
        // Passing null options makes the three-argument overload build fresh Options, whose sample
        // size always works out to 1 (full size).
        return decodeResource(res, resId, null);
    }

    /**
     * decodeFile:(按指定的采样率对文件进行解码)<br>
     *
     * @param filePath 文件路径
     * @param opts 解码选项
     * @param inSampleSize 采样率, 小于等于0时使用默认值
     * @return 图片
     */
    public static Bitmap decodeFile(String filePath, BitmapFactory.Options opts, int inSampleSize) {
        // Null or empty paths are rejected before a File is built.
        boolean isPathUnVisale = TextUtils.isEmpty(filePath);
        if (isPathUnVisale) {
            LogX.i(TAG, "fileName is can not null", true);
            return null;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            LogX.i(TAG, "the fileName is illegal", true);
            return null;
        }
        // When the caller passes options, that same object is mutated: inJustDecodeBounds and
        // inSampleSize stay set after return.
        if (opts == null) {
            opts = new BitmapFactory.Options();
        }

        Bitmap retBitmap = null;

        try {
            // Bounds-only pass: fills opts.outWidth/outHeight without allocating pixel memory, so
            // the size is known before the real decode.
            opts.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
            // calculateInSampleSize with 0x0 requested size always returns 1, so a non-positive
            // argument means full-resolution decoding.
            if (inSampleSize <= 0) {
                opts.inSampleSize = calculateInSampleSize(opts, 0, 0);
            } else {
                opts.inSampleSize = inSampleSize;
            }
            // Must be cleared before the second pass; with it still true, BitmapFactory returns
            // null and no pixels are decoded.
            opts.inJustDecodeBounds = false;
            retBitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
        } catch (OutOfMemoryError outOfMemoryError) {
            LogX.e(TAG, OOM_ERR, true);
        }

        return retBitmap;
    }

    /**
     * decodeResource:(对资源图片进行解码)<br>
     *
     * @param res 资源
     * @param resId 资源id
     * @param opts 解码选项
     * @return 图片
     */
    public static Bitmap decodeResource(Resources res, @DrawableRes int resId, BitmapFactory.Options opts) {
        if (res == null) {
            LogX.i(TAG, "resources is can not null", true);
            return null;
        }
        if (opts == null) {
            opts = new BitmapFactory.Options();
        }

        Bitmap retBitmap = null;
        try {
            opts.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeResource(res, resId, opts);
            // Requested size is 0x0, so this always yields 1 and the resource is decoded at full
            // size.
            opts.inSampleSize = calculateInSampleSize(opts, 0, 0);
            opts.inJustDecodeBounds = false;
            retBitmap = NBSBitmapFactoryInstrumentation.decodeResource(res, resId, opts);
        } catch (OutOfMemoryError outOfMemoryError) {
            LogX.e(TAG, OOM_ERR, true);
        }

        return retBitmap;
    }

    /**
     * decodeSampledBitmapFromFile:(根据指定的尺寸对文件进行解码)<br>
     *
     * @param filePath 文件路径
     * @param reqWidth 要求的宽度
     * @param reqHeight 要求的高度
     * @return 图片
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap retBitmap;
        try {
            opts.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
            // Here a real target size is passed, so large images are downsampled; see
            // calculateInSampleSize for how the factor is chosen.
            opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
            opts.inJustDecodeBounds = false;
            retBitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
        } catch (OutOfMemoryError outOfMemoryError) {
            LogX.e(TAG, OOM_ERR, true);
            retBitmap = null;
        }
        return retBitmap;
    }

    /**
     * decodeStream:(读取输入流的数据并解码)<br>
     *
     * @param is 输入流
     * @param mOutRect 未使用
     * @param opts 未使用
     * @return 图片
     */
    public static Bitmap decodeStream(InputStream is, Rect mOutRect, BitmapFactory.Options opts) {
        // mOutRect and opts are ignored; the whole stream is read into memory, then decoded at
        // full size.
        if (is == null) {
            LogX.i(TAG, "InputStream is can not null", true);
            return null;
        }
        // readStream closes the stream and returns null on an IOException, which decodeByteArray
        // then rejects and returns null.
        return decodeByteArray(readStream(is), 0);
    }

    /**
     * 将字节数组解码成Bitmap
     *
     * @param buffer 字节数组
     * @param inSampleSize 采样率, 小于等于0时使用默认值
     * @return 转换成Bitmap对象
     */
    public static Bitmap decodeByteArray(byte[] buffer, int inSampleSize) {
        // Null or zero-length input returns null without calling the decoder.
        if (buffer == null || buffer.length == 0) {
            LogX.i(TAG, "datas is can not empty", true);
            return null;
        }
        Bitmap retBitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            opts.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeByteArray(buffer, 0, buffer.length, opts);
            if (inSampleSize <= 0) {
                opts.inSampleSize = calculateInSampleSize(opts, 0, 0);
            } else {
                opts.inSampleSize = inSampleSize;
            }
            opts.inJustDecodeBounds = false;
            retBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(buffer, 0, buffer.length, opts);
        } catch (OutOfMemoryError outOfMemoryError) {
            LogX.e(TAG, OOM_ERR, true);
        }
        return retBitmap;
    }

    /**
     * decodeUri:根据路径解析bitmap
     *
     * @param context 上下文
     * @param path 路径
     * @return 转换成Bitmap对象, 失败时返回null
     */
    public static Bitmap decodeUri(Context context, Uri path) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = context.getContentResolver().openInputStream(path);
            // Decodes at full size with no sampling; a missing URI target surfaces as
            // FileNotFoundException, an IOException, so bitmap stays null.
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure so the resolver stream is always released.
            StreamUtil.closeStream(is);
        }
        return bitmap;
    }

    /**
     * 调整压缩比例，限制大小。
     *
     * @param options 参数
     * @param reqWidth 是否限制宽度
     * @param reqHeight 是否限制高度
     * @return 图片压缩比例
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Default of 1 means no downsampling; it is returned unchanged unless both requested sizes
        // are positive and the image exceeds at least one of them.
        int inSampleSize = 1;
        if ((reqHeight > 0 && reqWidth > 0) && (height > reqHeight || width > reqWidth)) {
            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // Example: 4000x3000 image with 1000x1000 requested gives heightRatio round(3.0)=3 and
            // widthRatio round(4.0)=4, so the smaller, 3, is chosen.
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // Pixel count used to cap the decoded area at twice the requested area.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further.
            final int totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Continuing the example: 12,000,000 / (3*3) = 1,333,333 is not above the cap
            // 2,000,000, so the factor stays 3. If rounding picked 0 (e.g. width 100 vs requested
            // 1000), the float division by 0 gives Infinity, so this loop raises the factor to at
            // least 1.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        // BitmapFactory uses powers of two, so a value such as 3 is applied as 2 by the decoder;
        // the decoded image may therefore still exceed the requested size.
        return inSampleSize;
    }

    /**
     * <压缩并保存图片到指定路径>
     *
     * @param filePath 路径
     * @param outFilePath 输出文件路径
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @return Bitmap
     */
    public static Bitmap compressAndSaveBitmap(String filePath, String outFilePath, int maxWidth,
        int maxHeight) {
        // Decoding and downsampling happen first; if that fails, null is returned and the output
        // file is not created or touched.
        Bitmap scaleBitmap = getScaleBitmap(filePath, maxWidth, maxHeight);
        if (scaleBitmap == null) {
            return scaleBitmap;
        }
        OutputStream outputStream = null;
        File outFile = new File(outFilePath);
        try {
            // Creates or truncates the output file; a path in a missing directory fails here with
            // FileNotFoundException.
            outputStream = new FileOutputStream(outFile);
            // Quality 100 is the highest JPEG setting. The scaled bitmap is returned whether or
            // not saving succeeded, so the return value does not signal a write failure.
            boolean isSuccess = scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            if (isSuccess) {
                outputStream.flush();
            } else {
                LogX.i(TAG, "Bitmap to OutputStream failed", true);
            }
        } catch (FileNotFoundException e) {
            LogX.e(TAG, "file not found", true);
        } catch (IOException e) {
            LogX.e(TAG, "file Exception", true);
        } finally {
            // Runs on every path after the stream was opened, including compress failures.
            StreamUtil.closeStream(outputStream);
        }
        return scaleBitmap;
    }

    /**
     * 读取输入流中的数据
     *
     * @param inStream 输入流
     * @return 字节数组 数据为空 返回字节数组（length=0）, 读取失败返回null
     */
    public static byte[] readStream(InputStream inStream) {
        int bufferSize = READ_LENGTH;
        ByteArrayOutputStream outSteam = null;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        try {
            outSteam = new ByteArrayOutputStream();
            // Copies in READ_LENGTH chunks until end of stream; an empty stream yields a
            // zero-length array, not null.
            while ((len = inStream.read(buffer)) != -1) {
                outSteam.write(buffer, 0, len);
            }
            buffer = outSteam.toByteArray();
        } catch (IOException e) {
            LogX.i(TAG, "IOException", true);
            // Any read failure discards partial data and returns null.
            buffer = null;
        } finally {
            // Both streams are closed on success and failure, so the caller's stream is consumed
            // and closed; a failure while closing is only logged and the data read is still
            // returned.
            try {
                if (outSteam != null) {
                    outSteam.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                LogX.i(TAG, "IOException", true);
            }
        }
        return buffer;
    }

    /**
     * getHeadPicDirPath:获取头像目录路径
     *
     * @param context 上下文
     * @return String
     */
    public static String getHeadPicDirPath(@NotNull Context context) {
        // The path ends with a slash so a file name can be appended directly; the directory itself
        // is not created here.
        return context.getFilesDir().getPath() + "/headpic/";
    }

    /**
     * <将颜色设置透明度>
     *
     * @param colorValue 颜色值
     * @param alpha 透明度, 取值范围0到1
     * @return 设置透明度后的颜色值
     */
    public static int setColorAlpha(int colorValue, float alpha) {
        int alphaInt;
        // Out-of-range alpha is clamped: above 1 becomes fully opaque (255), below 0 fully
        // transparent (0).
        if (alpha > 1.0f) {
            alphaInt = 255;
        } else if (alpha < 0.0f) {
            alphaInt = 0;
        } else {
            // Example: alpha 0.5 gives round(127.5) = 128 (0x80).
            alphaInt = Math.round(255 * alpha);
        }
        // Clears the existing alpha byte and keeps RGB; then the new alpha is placed in the top 8
        // bits. E.g. 0xFF336699 with 0.5 becomes 0x80336699, a negative int, which is normal for
        // ARGB.
        colorValue = colorValue & 0x00FFFFFF;
        colorValue = colorValue | (alphaInt << 24);
        return colorValue;
    }

    /**
     * <判断顶部中间是否是透明像素>
     *
     * @param bitmap 图片
     * @param context 上下文
     * @return 顶部是透明返回true，反之为false
     */
    public static boolean isBitmapTopTransparent(Bitmap bitmap, Context context) {
        boolean top = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            // Samples a single pixel, the middle of the top row, and compares its exact ARGB value
            // with the transparent color resource; a null or recycled bitmap yields false.
            int stridePixel = bitmap.getPixel(bitmap.getWidth() / 2, 0);
            if (stridePixel == context.getColor(R.color.transparent)) {
                top = true;
            }
        }
        return top;
    }

    /**
     * <Description functions in short> makeSquareBitmap:图片居中裁切成正方形
     *
     * @param bitmap
     * @return Bitmap 裁切后的正方形图, 如果bitmap为null, 则返回null
     */
    public static Bitmap makeSquareBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int sl = 0;
        int st = 0;
        int sr = w;
        int sb = h;
        // Center crop on the longer side. Example: 300x200 gives sl=50 and sr=250, so source rect
        // (50,0,250,200) maps to a 200x200 output. A square input is copied whole into a new
        // bitmap.
        if (w > h) {
            sl = (w - h) / 2;
            w = h;
            sr = sl + w;
        } else if (h > w) {
            st = (h - w) / 2;
            h = w;
            sb = st + h;
        }
        // destination bitmap
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        // Source and destination rects are the same size, so pixels are copied without scaling.
        canvas.drawBitmap(bitmap, new Rect(sl, st, sr, sb), new Rect(0, 0, w, h), paint);
        return bmp;
    }

    /**
     * <Description functions in short> getRoundedCornerBitmap:图片圆角化处理
     *
     * @param bitmap 原bitmap
     * @param radiu 圆角半径
     * @return 圆角化后的bitmap, 失败则直接返回原值
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radiu) {
        // A null bitmap or non-positive radius returns the same object unchanged, with no copy
        // made.
        if (bitmap == null || radiu <= 0) {
            return bitmap;
        }
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            paint.setAntiAlias(true);
            // Starts from a fully transparent canvas so pixels outside the rounded rectangle end
            // up transparent.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            // The opaque rounded rectangle acts as a mask; it must be drawn before the SRC_IN mode
            // is set.
            canvas.drawRoundRect(rectF, radiu, radiu, paint);
            // SRC_IN keeps source pixels only where the mask was drawn, so the bitmap is clipped
            // to the rounded shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return output;
        } catch (Exception exception) {
            // Any failure, such as allocation of the output bitmap, falls back to the original
            // bitmap.
            return bitmap;
        }
    }

    /**
     * <Description functions in short> generateGradientStartColor:(根据图片左上角像素的色调获取渐变起始色)
     *
     * @param bitmap 蒙板图片
     * @return 渐变色色值
     */
    public static int generateGradientStartColor(Bitmap bitmap) {
        StringBuilder colorBuilder = new StringBuilder();
        colorBuilder.append("#");
        // Fixed alpha byte 0x40 (64 of 255), so the result is always a mostly transparent color.
        colorBuilder.append("40");
        int pixel = bitmap.getPixel(0, 0);
        colorBuilder.append(getColorTemplate(getHue(pixel)));
        // Example: a pure red top-left pixel has hue 0, which maps to "EDB4B5", giving
        // "#40EDB4B5".
        return Color.parseColor(colorBuilder.toString());
    }

    /**
     * <Description functions in short> getHue:(获取像素颜色的色调)
     *
     * @return hue
     */
    private static int getHue(int pixel) {
        float[] hsv = new float[3];
        Color.colorToHSV(pixel, hsv);
        // colorToHSV gives hue in [0, 360); rounding can yield 360 (e.g. 359.6), which
        // getColorTemplate handles in the 347 to 360 range.
        return Math.round(hsv[0]);
    }

    /**
     * <Description functions in short> getColorTemplate:(根据色调获取对应的色值)
     *
     * @param hue hue(色彩,色调)
     * @return 返回对应的色彩对应的色值
     */
    private static String getColorTemplate(int hue) {
        // 苹果蓝
        if (hue >= 191 && hue <= 204) {
            // Ranges are disjoint and together cover every integer hue from 0 to 360, so branch
            // order does not change the result and the final else is reached only for values
            // outside that span.
            return "7EBDD6";
            // 紫色
        } else if (hue >= 257 && hue <= 275) {
            return "A791DB";
            // 酒红色
        } else if ((hue >= 347 && hue <= 360) || (hue >= 0 && hue <= 11)) {
            return "EDB4B5";
            // 明黄色
        } else if (hue >= 35 && hue <= 70) {
            return "E6C34C";
            // 苹果蓝
        } else if (hue >= 205 && hue <= 227) {
            return "70A0D4";
            // 苹果紫
        } else if (hue >= 276 && hue <= 309) {
            return "D893E6";
            // 苹果橙
        } else if (hue >= 12 && hue <= 22) {
            return "EB9F7F";
            // 苹果绿
        } else if (hue >= 71 && hue <= 160) {
            return "7DC990";
            // 苹果蓝紫
        } else if (hue >= 228 && hue <= 256) {
            return "9088E8";
            // 苹果粉
        } else if (hue >= 310 && hue <= 346) {
            return "E396BC";
            // 苹果橙
        } else if (hue >= 23 && hue <= 34) {
            return "FCAD5E";
            // 苹果蓝绿
        } else if (hue >= 161 && hue <= 190) {
            return "73B9BD";
        } else {
            // 苹果蓝
            return "70A0D4";
        }
    }

    /**
     * 均匀缩放bitmap对象
     *
     * @param sourceBitmap 需要进行缩放的bitmap
     * @param maxWidth 缩放的最大宽度
     * @param maxHeight 缩放的最大高度
     * @return 已缩放的bitmap，如果缩放失败，则返回原bitmap
     */
    public static Bitmap uniformScaleBitmap(Bitmap sourceBitmap, int maxWidth, int maxHeight) {
        if (sourceBitmap == null) {
            LogX.e(TAG, "uniformScaleBitmap sourceBitmap is null", true);
            return null;
        }
        try {
            Bitmap outputBitmap = sourceBitmap;
            int w = sourceBitmap.getWidth();
            int h = sourceBitmap.getHeight();
            // Only shrinks: a bitmap already within both limits is returned as the same object.
            if (w > maxWidth || h > maxHeight) {
                // The smaller factor keeps the aspect ratio and fits both limits. Example: 800x400
                // into 200x200 gives min(0.25, 0.5) = 0.25, so 200x100.
                float scale = Math.min((float) maxWidth / w, (float) maxHeight / h);
                Matrix matrix = new Matrix();
                // Keeps a thin side from collapsing below one pixel: that axis is scaled by 1/size
                // instead. Example: 10x2000 into 100x100 gives scale 0.05, width 0.5 < 1, so x
                // scale 1/10 keeps it 1 pixel wide.
                if (w * scale < 1) {
                    BigDecimal bd1 = new BigDecimal("1");
                    float rateWidth = bd1.divide(new BigDecimal(w), MathContext.DECIMAL32).floatValue();
                    matrix.postScale(rateWidth, scale);
                } else if (h * scale < 1) {
                    BigDecimal bd1 = new BigDecimal("1");
                    float rateHeight = bd1.divide(new BigDecimal(h), MathContext.DECIMAL32).floatValue();
                    matrix.postScale(scale, rateHeight);
                } else {
                    matrix.postScale(scale, scale);
                }
                // Filtering set to true smooths the downscaled result.
                outputBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, w, h, matrix, true);
            }
            return outputBitmap;
        } catch (OutOfMemoryError error) {
            LogX.e(TAG, "MediaUtils createBitmap OutOfMemoryError", true);
            return sourceBitmap;
        } catch (IllegalArgumentException error) {
            LogX.e(TAG, "MediaUtils createBitmap IllegalArgumentException", true);
            return sourceBitmap;
        }
    }

    /**
     * getScaleBitmap:(根据图片地址，获取缩放的bitmap对象)
     *
     * @param filePath 文件路径
     * @param maxWidth 缩放的大小
     * @param maxHeight 缩放的大小
     * @return 缩放后的bitmap
     */
    public static Bitmap getScaleBitmap(String filePath, int maxWidth, int maxHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode to read the image size before choosing a sample factor.
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        // Result is only downsampled, not fitted exactly, and may exceed maxWidth/maxHeight.
        // Unlike decodeSampledBitmapFromFile, an OutOfMemoryError is not caught here.
        return NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
    }
}
