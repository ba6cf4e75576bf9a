/*
 * Keeps decoded bitmaps in an in-memory LRU cache keyed by path and requested size, bounded to a
 * quarter of the heap limit.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapMemoryCache implements BitmapCache {

    public final LruCache<String, Bitmap> bitmapCache;

    public BitmapMemoryCache() {
        // Sizes are counted in KiB: a 256 MiB heap limit gives 262144 KiB and a 65536 KiB cap.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 4;
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // Each entry counts its pixel bytes in KiB, matching the cap's unit.
                return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
            }
        };
    }

    @Override
    public Bitmap loadBitmap(String path, int width, int height) {
        String cacheKey = CacheUtils.buildCacheKey(path, width, height);
        return bitmapCache.get(cacheKey);
    }

    @Override
    public void storeBitmap(String path, int width, int height, Bitmap bitmap) {
        String cacheKey = CacheUtils.buildCacheKey(path, width, height);
        bitmapCache.put(cacheKey, bitmap);
    }
}
