/*
 * A two-level bitmap cache. Lookups try the memory cache first, then the disk layer
 * (BitmapLoader), and copy a disk hit into memory so the next request for the same key and size is
 * served from memory. Stores write to both layers. The constructor rejects a missing context and
 * builds the disk layer from the application context.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmap缓存类
 */
public class LayeredBitmapCache implements BitmapCache {
    public final BitmapCache memoryCache;
    public final BitmapCache diskCache;

    public LayeredBitmapCache(Context appContext) {
        // Both a null context and a null application context are logged and rejected.
        if (appContext == null || appContext.getApplicationContext() == null) {
            AmLog.error(getClass().getSimpleName(), "context is invalid");
            throw new RuntimeException("context cannot be null");
        }
        memoryCache = new BitmapMemoryCache();
        diskCache = new BitmapLoader(appContext.getApplicationContext());
    }

    /**
     * 从缓存里取数据
     */
    @Override
    public Bitmap loadBitmap(String key, int maxWidth, int maxHeight) {
        Bitmap result = memoryCache.loadBitmap(key, maxWidth, maxHeight);
        if (result == null) {
            result = diskCache.loadBitmap(key, maxWidth, maxHeight);
            if (result != null) {
                // The disk hit is promoted under the same key and size bounds, so the next
                // matching lookup stops at memory.
                memoryCache.storeBitmap(key, maxWidth, maxHeight, result);
            }
        }
        return result;
    }

    /**
     * 存数据到缓存
     */
    @Override
    public void storeBitmap(String key, int maxWidth, int maxHeight, Bitmap bitmap) {
        // Memory is written first and then disk, so both layers hold the bitmap for later lookups.
        memoryCache.storeBitmap(key, maxWidth, maxHeight, bitmap);
        diskCache.storeBitmap(key, maxWidth, maxHeight, bitmap);
    }
}
