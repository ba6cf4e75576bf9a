/*
 * A bitmap transformation that center-crops the source to the output's aspect ratio. It draws the
 * crop into a bitmap from Glide's pool, clipped to a rounded rectangle with its own radius for
 * each corner. The constructor stores the four radii and the pool. transform computes the crop
 * size, scales the radii by crop height over output height, shifts a clamped shader so the crop is
 * centered, and fills a rounded-rect path with it.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

/**
 * This class implements rounding corners.
 * You can set the radius of each corner to create customized rounded corners.
 */
public class RoundedCornersTransformation implements ResourceTransformation<Bitmap> {
    /**
     * Obtained from Glide in the constructor; it supplies the output bitmap, and the returned
     * resource is created with it.
     */
    public final BitmapPool2 bitmapPool;

    /**
     * Radii are in output-size units; transform rescales them to the crop size.
     */
    public float topLeftRadius;

    public float bottomLeftRadius;

    public float topRightRadius;

    public float bottomRightRadius;

    // Default TopLeft corners free of round becomes true!
    public boolean hasTopLeft = false;

    // 默认左下角不做圆角变为true!
    public boolean hasBottomLeft = false;

    // 默认右上角不做圆角变为true!
    public boolean hasTopRight = false;

    // 默认右下角不做圆角变为true!
    public boolean hasBottomRight = false;

    /**
     * The constructor takes four parameters to set the radius of four corners respectively and creates customized
     * rounded corners.
     *
     * @param context Context.
     * @param topLeftRadius float
     * @param bottomLeftRadius float
     * @param topRightRadius float
     * @param bottomRightRadius float
     */
    public RoundedCornersTransformation(Context context, float topLeftRadius, float bottomLeftRadius,
                                        float topRightRadius, float bottomRightRadius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeftRadius;
        // The has* flags only record which radii are non-zero; transform draws from the radii
        // alone.
        if (topLeftRadius != 0) {
            hasTopLeft = true;
        }

        this.bottomLeftRadius = bottomLeftRadius;
        if (bottomLeftRadius != 0) {
            hasBottomLeft = true;
        }

        this.topRightRadius = topRightRadius;
        if (topRightRadius != 0) {
            hasTopRight = true;
        }

        this.bottomRightRadius = bottomRightRadius;
        if (bottomRightRadius != 0) {
            hasBottomRight = true;
        }
    }

    @Override
    public Resource2<Bitmap> transform(@NonNull final Context context, @NonNull Resource2<Bitmap> resource, final int outWidth,
                                       final int outHeight) {
        Bitmap sourceBitmap = resource.get();
        int targetWidth;
        int targetHeight;

        // Landscape output keeps the source width and derives the height from the output ratio. If
        // that height exceeds the source, it keeps the height and derives the width instead.
        // Example: source 400x300 with output 200x100 gives a 400x200 crop, and source 400x100
        // gives 200x100.
        if (outWidth > outHeight) {
            // 压缩到一个最小长度是outWidth的bitmap, 宽度优先
            float scaleWidth = Float.valueOf(outHeight) / outWidth;
            targetWidth = sourceBitmap.getWidth();
            targetHeight = (int) (sourceBitmap.getWidth() * scaleWidth);
            if (targetHeight > sourceBitmap.getHeight()) {
                // 压缩到一个最小高度是outHeight的bitmap， 高度优先
                targetHeight = sourceBitmap.getHeight();
                targetWidth = (int) (sourceBitmap.getHeight() * (Float.valueOf(outWidth) / outHeight));
            }

        } else if (outWidth < outHeight) {
            // 压缩到一个最小长度是outHeight的bitmap, 高度优先
            float scaleWidth = Float.valueOf(outWidth) / outHeight;
            // Portrait mirrors the landscape case with the sides swapped; source 300x400 with
            // output 100x200 gives a 200x400 crop. Float-to-int casts truncate.
            targetHeight = sourceBitmap.getHeight();
            targetWidth = (int) (sourceBitmap.getHeight() * scaleWidth);
            if (targetWidth > sourceBitmap.getWidth()) {
                // 压缩到一个最小宽度是outWidth的bitmap，宽度优先
                targetWidth = sourceBitmap.getWidth();
                targetHeight = (int) (sourceBitmap.getWidth() * (Float.valueOf(outHeight) / outWidth));
            }

        } else {
            // A square output takes the shorter source side for both sides.
            int min = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            // For example, source 300x400 with a square output gives a 300x300 crop.
            targetHeight = min;
            targetWidth = min;
        }

        // 圆角按等比例缩放
        float ratioWidth = targetHeight / (float) outHeight;
        // The ratio is crop height over output height, which keeps a radius looking the same once
        // the crop is shown at output size. Crop 400x200 for output 200x100 gives a ratio of 2, so
        // a radius of 10 becomes 20.
        float scaledTopLeft = topLeftRadius * ratioWidth;
        float scaledBottomLeft = bottomLeftRadius * ratioWidth;
        float scaledTopRight = topRightRadius * ratioWidth;
        float scaledBottomRight = bottomRightRadius * ratioWidth;

        // Sized to the crop, not to outWidth by outHeight.
        Bitmap bitmap = this.bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Half the leftover on each axis centers the crop: source 400x300 with crop 400x200 gives
        // translateX 0 and translateY 50.
        int translateX = (sourceBitmap.getWidth() - targetWidth) / 2;
        int translateY = (sourceBitmap.getHeight() - targetHeight) / 2;

        if (translateX != 0 || translateY != 0) {
            // 对shader进行平移，使源bitmap经过变换后正好位于中间
            Matrix matrix = new Matrix();
            // A negative shift moves source pixel (translateX, translateY) to the bitmap's origin,
            // so the drawn area shows the middle of the source.
            matrix.setTranslate(-translateX, -translateY);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // addRoundRect reads eight values, an x and a y radius for each corner, clockwise from
        // top-left; equal pairs make each corner circular.
        float[] radius = new float[8];

        // 左上角
        radius[0] = radius[1] = scaledTopLeft;
        // 右上角
        radius[2] = radius[3] = scaledTopRight;
        // 右下角
        radius[4] = radius[5] = scaledBottomRight;
        // 左下角
        radius[6] = radius[7] = scaledBottomLeft;

        Path path = new Path();
        path.addRoundRect(rectF, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);

        return BitmapResource.create(bitmap, this.bitmapPool);
    }

    /**
     * Writes nothing to the digest, so the radii do not take part in the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // 空实现即可
    }
}
