/*
 * Holds one lazily created instance that owns a drawable memory cache, sized from a configuration,
 * and a bitmap cache keyed by integer.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * 图片缓存管理
 *
 */
public final class ImageCacheManager {

    public DrawableMemCache.CacheConfig cacheBuilder;
    //内存缓存
    public DrawableMemCache cache;
    //bitmap缓存
    public LruCache<Integer, Bitmap> bitmapCache;

    public static ImageCacheManager instance;

    public ImageCacheManager() {
        cacheBuilder = new DrawableMemCache.CacheConfig("HnID Cache");
    cacheBuilder.setMemCacheSizePercent(0.25f);
        cache = new DrawableMemCache(cacheBuilder);
        // Without a sizeOf override, LruCache counts entries, so it keeps at most 512 bitmaps
        // before evicting the least recently used one.
        bitmapCache = new LruCache<Integer, Bitmap>(512);
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static synchronized ImageCacheManager getInstance() {
        // Class-level synchronization stops concurrent first calls from creating two instances.
        if (null == instance) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * get cache
     *
     * @return cache
     */
    public DrawableMemCache getCache() {
        return cache;
    }

}
