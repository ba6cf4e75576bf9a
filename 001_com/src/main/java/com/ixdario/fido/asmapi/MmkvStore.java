/*
 * Static wrapper around one MMKV instance opened in multi-process mode, so the purchase code's
 * processes share the same keys. The instance is opened lazily with double-checked locking on the
 * class, using the context from AppContextHolder2. initialize sets MMKV's root directory and logs
 * the key count. Every getter and setter goes through store(), so the first call of any of them
 * opens the file.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * The purchase code's key-value store: one MMKV file shared by its processes, opened on first use
 * with the application context.
 */
public final class MmkvStore {
    private static final String STORE_ID = ".iap_core_121418"; // the purchase store that PreferenceStore.2 opens

    /**
     * Volatile, so a thread that sees it as non-null also sees a fully opened instance.
     */
    private static volatile MMKV store;

    private MmkvStore() {
    }

    private static MMKV store() {
        // The unlocked check keeps later calls from synchronizing; the second check inside the
        // lock stops two threads from both opening the store.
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

    /**
     * Sets MMKV's root to the files folder's "mmkv" and opens the store. A null context does nothing.
     */
    public static void initialize(Context context) {
        if (context == null) {
            return;
        }
        String rootPath = context.getFilesDir().getAbsolutePath() + "/mmkv";
        MMKV.initialize(context, rootPath);
        // Calling store() here opens the file as well; the key count is logged as null when
        // allKeys returns none.
        String[] keys = store().allKeys();
        IapLogUtils.printlnWarn("IAP_DataStore", "mmkvSize: " + (keys != null ? keys.length : null) + ", rootPath: " + rootPath);
    }

    public static boolean putString(String key, String value) {
        return store().encode(key, value);
    }

    public static String getString(String key) {
        // Without a default, MMKV returns null for a missing key.
        return store().decodeString(key);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public static Set<String> getStringSet(String key) {
        return store().decodeStringSet(key);
    }

    public static boolean putStringSet(String key, Set<String> value) {
        return store().encode(key, value);
    }

    public static boolean putBoolean(String key, boolean value) {
        return store().encode(key, value);
    }

    public static boolean getBoolean(String key) {
        // Returns false for a missing key; this overload and getBooleanOrDefault behave the same.
        return store().decodeBool(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store().decodeBool(key, defaultValue);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return store().decodeBool(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        return store().encode(key, value);
    }

    public static long getLong(String key) {
        // Returns 0 for a missing key.
        return store().decodeLong(key);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        return store().decodeLong(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        return store().encode(key, value);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return store().decodeInt(key, defaultValue);
    }

    public static boolean containsKey(String key) {
        // containsKey and contains are the same check, and removeKey and remove are the same
        // removal.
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
