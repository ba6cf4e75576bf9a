/*
 * A memory cache for bitmaps, bounded by the total bytes counted for its entries rather than by
 * how many it holds. Each bitmap is stored in a CacheEntry with its byte count, and sizeOf reports
 * that count to LruCache. LruCache then evicts the least recently used entries once the sum goes
 * above the capacity. The Context constructor gets its capacity from a helper. A bitmap larger
 * than the whole capacity is not stored.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.p;

/**
 * 有限大小的图像 LRU 缓存。
 */
public final class ImageLruCache implements BitmapCache2 {

    /**
     * 使用根据上下文计算出的容量创建内存缓存。
     */
    public ImageLruCache(@NonNull Context context) {
        // squareup/picasso
        this(p.b(context));
    }

    public final LruCache<String, CacheEntry> cache;

    /**
     * 根据 {@code maxByteCount} 创建内存缓存。
     */
    public ImageLruCache(int maxByteCount) {
        // With this sizeOf, maxSize and size count bytes. For example, with capacity 100, putting
        // an entry of 40 and then one of 70 gives 110, so the older 40 entry is evicted.
        cache = new LruCache<String, CacheEntry>(maxByteCount) {
            @Override
            public int sizeOf(String key, CacheEntry value) {
                return value.byteCount;
            }
        };
    }

    @Override
    public int maxSize() {
        return cache.maxSize();
    }

    @Override
    public void put(@NonNull String key, @NonNull Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }
        int byteCount = p.i(bitmap);
        // A bitmap that can never fit is not stored, and any older value under the same key is
        // removed so get cannot return a stale bitmap.
        if (byteCount > maxSize()) {
            cache.remove(key);
            return;
        }
        // The byte count is computed once and kept in the entry, so sizeOf stays the same for the
        // whole life of the entry, as LruCache requires.
        cache.put(key, new CacheEntry(bitmap, byteCount));
    }

    @Override
    @Nullable
    public Bitmap get(@NonNull String key) {
        // A hit also marks the entry as most recently used; a miss returns null.
        CacheEntry entry = cache.get(key);
        return entry != null ? entry.bitmap : null;
    }

    @Override
    public int size() {
        // Total counted bytes, not the number of entries.
        return cache.size();
    }

    public static final class CacheEntry {
        /** 图像数据。 */
        public final Bitmap bitmap;
        /** 图像在缓存中计入的大小。 */
        public final int byteCount;

        public CacheEntry(Bitmap bitmap, int byteCount) {
            this.bitmap = bitmap;
            this.byteCount = byteCount;
        }
    }
}
