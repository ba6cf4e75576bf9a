package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

/**
 * Keys come from a pool. A key is either held by the cache until eviction or returned to the pool
 * right after a lookup.
 */
public class ModelCache<A, B> {
    public final LruMemoryCache<CacheKey<A>, B> cache;

    public ModelCache(long size) {
        cache = new LruMemoryCache<CacheKey<A>, B>(size) {
            @Override
            public void entryRemoved(@NonNull CacheKey<A> key, @Nullable B oldValue) {
                // The evicted key goes back to the pool. The next CacheKey.get overwrites its
                // fields, so nothing else may keep it.
                key.release();
            }
        };
    }

    /**
     * Get the value cached for the given model and size.
     *
     * @param model  The model.
     * @param width  The width part of the key.
     * @param height The height part of the key.
     * @return The cached value, or null if there is none.
     */
    @Nullable
    public B get(A model, int width, int height) {
        CacheKey<A> key = CacheKey.get(model, width, height);
        B result = cache.get(key);
        // The probe key is needed only for the lookup. Returning it lets the next get or put reuse
        // it.
        key.release();
        return result;
    }

    /**
     * Put the given value in the cache with the given model and size.
     *
     * @param model    The model.
     * @param width    The width part of the key.
     * @param height   The height part of the key.
     * @param resource The value to cache
     */
    public void put(A model, int width, int height, B resource) {
        CacheKey<A> key = CacheKey.get(model, width, height);
        // The key stays with the cache, so it is not released here; entryRemoved returns it later.
        cache.put(key, resource);
    }

    @VisibleForTesting
    public static final class CacheKey<A> {

        public static final Queue<CacheKey<?>> keyPool = Util2.createQueue(0);
        public int width;
        public int height;
        public A model;

        @SuppressWarnings("unchecked")
        public static <A> CacheKey<A> get(A model, int width, int height) {
            CacheKey<A> key;
            synchronized (keyPool) {
                key = (CacheKey<A>) keyPool.poll();
            }
            if (key == null) {
                key = new CacheKey<>();
            }
            // A pooled key keeps its old values until init overwrites all three.
            key.init(model, width, height);
            return key;
        }

        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void release() {
            synchronized (keyPool) {
                keyPool.offer(this);
            }
        }

        /**
         * equals and hashCode use the same three fields, so keys built from equal inputs find the
         * same entry. model must not be null.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;
                return width == other.width && height == other.height && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
