package com.hihonor.testing;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

/**
 * Test harness: MMKV keeps its files through a native library that is built for Android devices only, so a JVM test
 * can't load it. This shadow keeps each MMKV file as a map in memory, with the members the start path calls.
 * Set for every test in robolectric.properties (shadows, instrumentedPackages).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, MMKV> FILES = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    @Resetter
    public static void reset() {
        FILES.clear();
    }

    private static synchronized MMKV file(String id) {
        return FILES.computeIfAbsent(id,
                k -> ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 0L)));
    }

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        return file(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode) {
        return file(id);
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return file("mmkv.default");
    }

    @Implementation
    protected static MMKV defaultMMKV(int mode, String cryptKey) {
        return file("mmkv.default");
    }

    private boolean put(String key, Object value) {
        values.put(key, value);
        return true;
    }

    private <T> T get(String key, T defaultValue) {
        @SuppressWarnings("unchecked")
        T value = (T) values.get(key);
        return value == null ? defaultValue : value;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, float value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, double value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected String decodeString(String key) {
        return get(key, null);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected void clearAll() {
        values.clear();
    }
}
