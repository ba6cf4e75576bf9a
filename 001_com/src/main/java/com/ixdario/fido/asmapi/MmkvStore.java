package com.ixdario.fido.asmapi;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * The purchase code's key-value store: one MMKV file shared by its processes, opened on first use
 * with the application context.
 */
public final class MmkvStore {
    private static final String STORE_ID = "iap_core";

    private static volatile MMKV store;

    private MmkvStore() {
    }

    private static MMKV store() {
        if (store == null) {
            synchronized (MmkvStore.class) {
                if (store == null) {
                    Context context = AppContextHolder2.getInstance().getContext();
                    MMKV.initialize(context);
                    store = MMKV.mmkvWithID(STORE_ID, MMKV.MULTI_PROCESS_MODE);
                }
            }
        }
        return store;
    }

    public static void putString(String key, String value) {
        store().encode(key, value);
    }

    public static String getString(String key) {
        return store().decodeString(key);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public static Set<String> getStringSet(String key) {
        return store().decodeStringSet(key);
    }

    public static void putBoolean(String key, boolean value) {
        store().encode(key, value);
    }

    public static boolean getBoolean(String key) {
        return store().decodeBool(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store().decodeBool(key, defaultValue);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return store().decodeBool(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        store().encode(key, value);
    }

    public static long getLong(String key) {
        return store().decodeLong(key);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        return store().decodeLong(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        store().encode(key, value);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return store().decodeInt(key, defaultValue);
    }

    public static boolean containsKey(String key) {
        return store().containsKey(key);
    }

    public static boolean contains(String key) {
        return store().containsKey(key);
    }

    public static void removeKey(String key) {
        store().removeValueForKey(key);
    }

    public static void remove(String key) {
        store().removeValueForKey(key);
    }
}
