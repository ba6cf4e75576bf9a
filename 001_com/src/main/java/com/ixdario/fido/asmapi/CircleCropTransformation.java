/*
 * Bitmap transformation that delegates circle cropping to BitmapTransforms.circleCrop and marks
 * its results in disk-cache keys with a fixed ID string.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation2 {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transform(@NonNull BitmapPool2 pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        return BitmapTransforms.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    /**
     * Any two instances are equal, matching the constant hashCode and the identical disk-cache
     * key, so caches treat them as one transformation.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return 1101716364;
    }
}
