/*
 * Shared holder that maps long keys to arbitrary objects, reached through the INSTANCE singleton,
 * with lookup and removal by key.
 */
package com.ixdario.fido.asmapi;

import android.util.LongSparseArray;

import java.util.concurrent.atomic.AtomicLong;

public class LongValueStore {
    public static final LongValueStore INSTANCE = new LongValueStore();

    public final LongSparseArray<Object> values;

    public static final AtomicLong counter = new AtomicLong(0);

    public LongValueStore() {
        values = new LongSparseArray<>();
    }

    public static LongValueStore getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for an absent key; a null index fails when it is unboxed.
     */
    public Object get(Long index) {
        return values.get(index);
    }

    /**
     * 移除Object对象
     *
     * @param index index
     */
    public void remove(Long index) {
        values.remove(index);
    }
}
