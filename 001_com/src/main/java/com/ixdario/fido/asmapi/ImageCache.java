package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

/**
 * Bitmaps are keyed by string. size and maxSize report the cache's capacity use.
 */
public interface ImageCache {
    Bitmap get(String str);

    int maxSize();

    void put(String str, Bitmap bitmap);

    int size();
}
