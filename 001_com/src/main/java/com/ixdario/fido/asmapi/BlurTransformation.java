/*
 * Blurs a bitmap as a transformation step. The source is first drawn at 1/sampling scale into a
 * pooled ARGB_8888 bitmap. That smaller bitmap is then blurred with RenderScript, or with FastBlur
 * if RenderScript throws. radius and sampling alone decide equality, the hash and the disk cache
 * key, so two instances with the same pair are interchangeable for caching.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * BlurTransformation
 *
 */

public class BlurTransformation extends BitmapTransformation {

    /**
     * Prefix of the disk cache key, so changing this text changes every key this class produces
     * and earlier cached results no longer match.
     */
    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation.1";

    public final int radius;

    public final int sampling;

    /**
     * BlurTransformation
     */
    public BlurTransformation() {
        // Defaults to radius 25 and sampling 1, which blurs at full resolution.
        this(25, 1);
    }

    /**
     * @param radius blur radius
     */
    public BlurTransformation(int radius) {
        this(radius, 1);
    }

    /**
     * @param radius blur radius
     * @param sampling sampling values
     */
    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transformBitmap(@NonNull Context context, @NonNull BitmapPool2 bp, @NonNull Bitmap toTransform,
                                  int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division, so a 1000x800 source with sampling 4 gives a 250x200 target, and
        // sampling 0 throws ArithmeticException here.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = bp.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        copyDensity(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling (0.25 for sampling 4) makes drawing the full source at
        // 0,0 fit the smaller bitmap.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of sampling nearest pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // The returned bitmap stays at the reduced size and is not scaled back up here.
        try {
            bitmap = RenderScriptBlur.blurBitmap(context, bitmap, radius);
        } catch (RSRuntimeException e) {
            bitmap = FastBlur.blur(bitmap, radius, true);
        }
        return bitmap;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Radius 25 and sampling 1 give 737513610 + 25000 + 10, and equal instances always produce
        // the same value.
        return 737513610 + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The values are appended without a separator, so radius 25 and sampling 1 add "251" after
        // ID.
        messageDigest.update((ID + radius + sampling).getBytes(CacheKey.CHARSET));
    }
}
