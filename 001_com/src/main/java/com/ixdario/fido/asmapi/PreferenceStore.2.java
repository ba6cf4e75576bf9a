/*
 * Static key-value preferences backed by an MMKV instance obtained through a Lazy. Every typed
 * getter and putter forwards its key and value to store.get() and returns that call's result
 * unchanged, so defaults and nullability are whatever the underlying call gives. initialize sets a
 * root directory under the app's files dir and logs how many keys the store holds.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.hihonor.iap.infra.Lazy;
import com.tencent.mmkv.MMKV;

import java.util.Set;

public class PreferenceStore {
    private static final String TAG = "IAP_DataStore";
    /**
     * init() supplies the MMKV instance that store.get() returns; every static method here goes
     * through store.get().
     */
    public static final Lazy<MMKV> store = new Lazy<MMKV>() {
        @Override
        public MMKV init() {
            return MMKV.E(".iap_core_121418", 2);
        }
    };

    public static boolean containsKey(String key) {
        return store.get().c(key);
    }

    public static boolean isKeyEmpty(String key) {
        return store.get().d(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store.get().e(key, defaultValue);
    }

    public static int getInt(String key) {
        return store.get().f(key);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return store.get().g(key, defaultValue);
    }

    public static long getLong(String key) {
        return store.get().h(key);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        return store.get().i(key, defaultValue);
    }

    @Nullable
    public static String getString(String key) {
        return store.get().j(key);
    }

    @Nullable
    public static String getStringOrDefault(String key, String defaultValue) {
        return store.get().k(key, defaultValue);
    }

    @Nullable
    public static Set<String> getStringSet(String key) {
        return store.get().l(key);
    }

    public static boolean putInt(String key, int value) {
        return store.get().s(key, value);
    }

    public static boolean putLong(String key, long value) {
        return store.get().t(key, value);
    }

    public static boolean putString(String key, String value) {
        return store.get().u(key, value);
    }

    public static boolean putStringSet(String key, Set<String> value) {
        return store.get().v(key, value);
    }

    public static boolean putBoolean(String key, boolean value) {
        return store.get().w(key, value);
    }

    public static void removeKey(String key) {
        store.get().F(key);
    }

    public static void initialize(Context context) {
        // A null context makes initialize a no-op: no root path is set and the store is not
        // touched.
        if (context == null) {
            return;
        }
        String absolutePath = context.getFilesDir().getAbsolutePath();
        // The root is "mmkv" under the app-private files dir, so a files dir of /x/files gives
        // /x/files/mmkv.
        String rootPath = absolutePath + "/mmkv";
        MMKV.y(context, rootPath);
        // Within this method store.get() runs only after MMKV.y has been given the root path, and
        // the key array is read only to log its size.
        String[] keys = store.get().allKeys();
        // The conditional yields an Integer, so a null key array logs as "mmkvSize: null" instead
        // of throwing.
        Log.w(TAG, "mmkvSize: " + (keys != null ? keys.length : null) + ", rootPath: " + rootPath);
    }
}
