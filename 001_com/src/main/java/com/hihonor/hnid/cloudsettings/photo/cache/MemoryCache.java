/*
 * Keeps bitmaps by URL in an LruCache whose budget and entry sizes are both counted in kilobytes.
 * Once the total passes the budget, the least recently used pictures are evicted first.
 */
package com.hihonor.hnid.cloudsettings.photo.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The pictures ImageLoader2 has downloaded, by address, within a quarter of the heap (counted in kilobytes).
 */
public class MemoryCache {
    private static final int KB = 1024;

    /**
     * For example, a 256 MB heap gives a budget of 65536 KB, and a 1000x1000 ARGB_8888 bitmap
     * counts as 3906 KB.
     */
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(
        (int) (Runtime.getRuntime().maxMemory() / KB / 4)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount() / KB;
        }
    };

    /**
     * A null url returns null without reaching LruCache, which rejects null keys.
     */
    public Bitmap getBitmap(String url) {
        return url == null ? null : mCache.get(url);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            mCache.put(url, bitmap);
        }
    }

    public void clear() {
        mCache.evictAll();
    }
}
