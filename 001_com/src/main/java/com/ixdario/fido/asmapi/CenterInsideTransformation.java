/*
 * Glide-style bitmap transformation that scales an image to fit inside the requested size. It
 * hands the pixel work to BitmapTransforms.centerInside and marks disk cache keys with a fixed id
 * string.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation2 {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transform(@NonNull BitmapPool2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTransforms.centerInside(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object other) {
        // Every instance is interchangeable, so equality depends on type alone and hashCode
        // returns one constant to match.
        return other instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        return -670243078;
    }
}
