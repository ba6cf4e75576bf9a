package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Pool contract: both getters take width, height and config and must return a non-null Bitmap. put
 * hands a bitmap to the pool, clearMemory empties it, and trimMemory trims it by level.
 */
public interface BitmapPool2 {
    /**
     * Returns a bitmap of the given width, height, and config.
     *
     * @param width  The width of the desired bitmap.
     * @param height The height of the desired bitmap.
     * @param config Config of bitmap.
     * @return A non-null {@link Bitmap}
     */
    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    /**
     * Returns a bitmap of the given width, height, and config.
     *
     * @param width  The width of the desired bitmap.
     * @param height The height of the desired bitmap.
     * @param config Config of bitmap.
     * @return A non-null {@link Bitmap}
     */
    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Add the given Bitmap to the pool.
     *
     * @param bitmap 需要缓存 Bitmap
     */
    void put(Bitmap bitmap);

    /**
     * removed all cache.
     */
    void clearMemory();

    /**
     * Trims the pool for the given level.
     *
     * @param level trim level
     */
    void trimMemory(int level);
}
