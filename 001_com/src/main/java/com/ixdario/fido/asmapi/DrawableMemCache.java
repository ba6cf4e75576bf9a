/*
 * Keeps Drawables in an LRU memory cache keyed by string, sized in kilobytes from a CacheConfig.
 * The constructor passes the config to initCache, which builds the cache only when memCacheEnabled
 * is true. Otherwise memCache stays null, so putDrawable does nothing and getDrawable returns
 * null.
 */
package com.ixdario.fido.asmapi;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.collection.LruCache;

public class DrawableMemCache {

    public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    public LruCache<String, Drawable> memCache;
    public CacheConfig config;

    public DrawableMemCache(DrawableMemCache.CacheConfig config){
        initCache(config);
    }

    /**
     * Get the size in bytes of a Drawable: the bitmap byte count for a BitmapDrawable,
     * otherwise its intrinsic width times height.
     *
     * @return size in bytes
     */
    @TargetApi(12)
    public static int sizeOfDrawable(Drawable value) {
        if (value instanceof BitmapDrawable) {
            return ((BitmapDrawable) value).getBitmap().getByteCount();
        }
        // Non-bitmap drawables are measured by intrinsic width times height rather than by bytes.
        return value.getIntrinsicHeight() * value.getIntrinsicWidth();
    }

    public static LruCache<String, Drawable> createMemCache(CacheConfig config) {
        LruCache<String, Drawable> memCache = new LruCache<String, Drawable>(config.memCacheSize) {
            @Override
            public int sizeOf(String key, Drawable drawable) {
                // Entry sizes are kilobytes to match memCacheSize. A drawable under 1024 bytes
                // rounds down to 0 and is counted as 1, so every entry uses some capacity.
                int size = sizeOfDrawable(drawable) / 1024;
                return size == 0 ? 1 : size;
            }
        };
        return memCache;
    }
    /**
     * put drawable to mem cache
     */
    public void putDrawable(String key, Drawable drawable){
        // An empty key or a null drawable is silently ignored rather than stored.
        if(TextUtils.isEmpty(key) || drawable == null){
            return;
        }
        // memCache is null when the config disabled caching.
        if(memCache != null) {
            memCache.put(key,drawable);
        }
    }

    public Drawable getDrawable(String key){
        if(memCache != null && !TextUtils.isEmpty(key)){
            return memCache.get(key);
        }
        return null;
    }

    public final void initCache(CacheConfig config){
        this.config = config;
        // Calling initCache again replaces the config, and it rebuilds the cache only if caching
        // is enabled.
        if(config.memCacheEnabled){
             memCache = createMemCache(config);
        }
    }

    public static class CacheConfig{

        /**
         * Default memory cache size in kilobytes
         */
        public int memCacheSize = 1024 * 8;
        public boolean memCacheEnabled = true;

        public CacheConfig(String cacheDirectoryName){

        }

        /**
         * Sets the memory cache size as a fraction of 96 MB.
         *
         * @param percent
         *            Fraction between 0.05 and 0.8 (inclusive)
         */
        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.05f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                        + "between 0.05 and 0.8 (inclusive)");
            }
            // The result is in kilobytes: 0.1 gives round(0.1 * 96 * 1024) = round(9830.4) = 9830
            // KB, while the default is 8192 KB.
            memCacheSize = Math.round(percent * 96 * 1024);
        }
    }
}
