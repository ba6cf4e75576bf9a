/*
 * Size-bounded key/value cache that evicts least-recently-accessed entries. Each value is wrapped
 * in an Entry that records the size it was charged, so removal subtracts exactly what was added.
 * Subclasses can override sizeOf to weigh items and entryRemoved to react to eviction or
 * replacement. get, put, remove and trimToSize lock on the instance.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMemoryCache<T, Y> {
    /**
     * The true third argument makes iteration order follow access, so get moves an entry to the
     * end and the first entry is the least recently used.
     */
    public final Map<T, Entry<Y>> cache = new LinkedHashMap<>(100, 0.75f, true);
    public final long initialMaxSize;
    public long maxSize;
    /**
     * Running total of the recorded sizes of non-null entries.
     */
    public long size;

    public LruMemoryCache(long size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    /**
     * 清空缓存
     */
    public void evictAll() {
        trimToSize(0);
    }

    /**
     * 限制缓存大小
     */
    public final void trimToMaxSize(){
    	trimToSize(maxSize);
    }

    /**
     * 获取缓存项
     *
     * @param key 缓存键
     * @return Y
     */
    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> ref = cache.get(key);
        return ref != null ? ref.value : null;
    }

    /**
     * 最大缓存大小
     */
    public synchronized long getMaxSize() {
        return maxSize;
    }

    /**
     * 单个缓存项大小
     */
    public int sizeOf(@Nullable Y item) {
        return 1;
    }

    /**
     * 缓存项被移除时回调
     */
    public void entryRemoved(@NonNull T key, @Nullable Y oldValue) {
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        final int itemSize = sizeOf(item);
        // Items whose size reaches maxSize are refused and reported as removed. With the default
        // weight and maxSize 1, every put is refused.
        if (itemSize >= maxSize) {
            entryRemoved(key, item);
            return null;
        }
        // A null item is stored as a null Entry and adds nothing to size.
        if (item != null){
        	size+=itemSize;
        }
        final Entry<Y> old =
                cache.put(key, item == null ? null : new Entry<>(item, itemSize));
        // Replacing a key subtracts the old charge; the hook fires only when the new value differs
        // from the old.
        if (old != null) {
            size -= old.size;
            if (!old.value.equals(item)) {
                entryRemoved(key, old.value);
            }
        }
        // Example with maxSize 3: after putting a, b and c, size is 3; putting d makes it 4, and
        // trimming evicts a unless a was read since.
        trimToMaxSize();
        return old != null ? old.value : null;
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        final Entry<Y> old = cache.remove(key);
        if (old == null) {
            return null;
        } else {
            size -= old.size;
            return old.value;
        }
    }

    /**
     * 当超出缓存上限时，按照LRU算法移除最少使用的缓存
     *
     * @param maxSize 最大缓存大小
     */
    public synchronized void trimToSize(long maxSize) {
        // trimToSize(0) empties the whole cache, which is how evictAll works.
        while (size > maxSize) {
            // The first entry in access order is the least recently used one.
            final Map.Entry<T, Entry<Y>> last = cache.entrySet().iterator().next();
            final Entry<Y> toRemove = last.getValue();
            size -= toRemove != null ? toRemove.size : 0;
            final T key = last.getKey();
            cache.remove(key);
            entryRemoved(key, toRemove != null ? toRemove.value : null);
        }
    }

    public static final class Entry<Y> {
        public final Y value;
        public final int size;

        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }

}
