/*
 * Caches LoadPath objects keyed by a triple of data, resource and transcode classes. get builds
 * its lookup key through prepareKey, which borrows one shared reusable key from an atomic slot,
 * and puts the key back once the lookup is done. put always builds a fresh key, because the map
 * holds on to it. A null path is stored as the emptyLoadPath sentinel, which lets callers use
 * isEmptyLoadPath to tell a triple recorded as having no path apart from one never stored, for
 * which get returns null.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A cache for {@link LoadPath LoadPaths} keyed by {@link MultiClassKey}.
 */
public class LoadPathCache {
    /**
     * Sentinel with a single DecodePath over Object and no decoders. put stores it in place of
     * null so that a recorded miss is still a map entry.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final LoadPath<?, ?, ?> emptyLoadPath =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class, Object.class, Object.class,
                                    Collections.emptyList(), new IdentityTranscoder<>(), null)), null);

    /**
     * Every access is guarded by synchronizing on the map itself.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    /**
     * Holds at most one spare lookup key; it is empty while some thread has borrowed it.
     */
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    @Nullable
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass,
            Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        // Avoid multiple threads racing to use the cached key concurrently by using the reusableKey
        // only if it's not in use.
        MultiClassKey key = prepareKey(dataClass, resourceClass, transcodeClass);
        LoadPath<Data, TResource, Transcode> result;
        synchronized (cache) {
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        // The key goes back into the slot only after the lookup, because ArrayMap.get does not
        // keep its argument, so reusing the key later cannot alter stored entries.
        reusableKey.set(key);
        return result;
    }

    public final MultiClassKey prepareKey(Class<?> dataClass, Class<?> resourceClass,
                                          Class<?> transcodeClass) {
        // getAndSet(null) hands the spare key to at most one thread; a concurrent caller finds
        // null and allocates its own, so no two threads reset the same key.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyLoadPath(@Nullable LoadPath<?, ?, ?> path) {
        // True only for a path that put recorded as null; a null argument gives false under the
        // equals contract.
        return emptyLoadPath.equals(path);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            // A new key is used because a stored key must never be reset by a later prepareKey.
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? (LoadPath) emptyLoadPath : path);
        }
    }
}
