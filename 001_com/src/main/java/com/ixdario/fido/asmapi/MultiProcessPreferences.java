/*
 * Provides cross-process reads and writes of ints, strings and booleans, plus key deletion, by
 * sending ContentResolver.call requests to the provider at CONTENT_URI. Each public method wraps a
 * private Internal method in a Callable and passes it to submitTask, which runs it on this
 * instance's executor and waits at most two seconds. The Internal methods pack the key and either
 * a default or a new value into a Bundle. They name the operation with a method string such as
 * get_int or put_string, and read the reply from int_result, string_result or boolean_result. A
 * null reply, a timeout or a failure inside the task gives the caller's default for reads and
 * false for writes and deletes.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.id.replugin.sp.MultiProcPrefProvider;
import com.qihoo360.replugin.helper.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class MultiProcessPreferences {

    /**
     * Built lazily by getInstance from the context returned by AppContextHolder3.
     */
    public static MultiProcessPreferences INSTANCE;

    private static final String TAG = "MultiProcessPreferences";

    public final Context context;

    /**
     * Created per instance; every provider call in this class runs on it rather than on the
     * caller's thread.
     */
    public final ExecutorService executor;

    public MultiProcessPreferences(Context context){
        this.context = context;
        this.executor = DownloadExecutors.createExecutor(
            1, 3, "MultiProcessPreferences");
    }

    public static MultiProcessPreferences getInstance() {
        if (INSTANCE == null) {
            synchronized (MultiProcessPreferences.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MultiProcessPreferences(AppContextHolder3.getContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Parsed once when the class loads, from the provider's AUTHORITY constant; every call in this
     * class targets it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + MultiProcPrefProvider.AUTHORITY);


    /**
     * Sends the default along with the key; if the reply Bundle is null or has no int_result,
     * defaultValue is returned.
     */
    private Integer getIntInternal(String key, int defaultValue) {
        Logger.i(TAG, "getInt key:" + key, true);
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putInt("default_value", defaultValue);
        Bundle result = context.getContentResolver().call(
            CONTENT_URI,
            "get_int",
            null,
            args);
        if (result != null) {
            return result.getInt("int_result", defaultValue);
        }
        return defaultValue;
    }

    private String getStringInternal(String key, String defaultValue) {
        Logger.i(TAG, "getString key:" + key, true);
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("default_value", defaultValue);
        Bundle result = context.getContentResolver().call(
            CONTENT_URI,
            "get_string",
            null,
            args);
        if (result != null) {
            return result.getString("string_result", defaultValue);
        }
        return defaultValue;
    }

    /**
     * Returns false both when the provider reports false and when it gives no reply, so callers
     * cannot tell the two apart.
     */
    private Boolean deleteKeyInternal(String key) {
        Logger.i(TAG, "deleteKey key:" + key, true);
        Bundle args = new Bundle();
        args.putString("key", key);
        Bundle result = context.getContentResolver().call(
            CONTENT_URI,
            "delete_key",
            null,
            args);
        if (result != null) {
            return result.getBoolean("boolean_result", false);
        }
        return false;
    }

    private Boolean getBooleanInternal(String key, boolean defaultValue) {
        Logger.i(TAG, "getBoolean key:" + key, true);
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putBoolean("default_value", defaultValue);
        Bundle result = context.getContentResolver().call(
            CONTENT_URI,
            "get_boolean",
            null,
            args);
        if (result != null) {
            return result.getBoolean("boolean_result", defaultValue);
        }
        return defaultValue;
    }

    /**
     * Success is read from boolean_result; a missing entry or a null reply counts as failure.
     */
    private Boolean putIntInternal(String key, int value) {
        Logger.i(TAG, "saveInt key:" + key, true);
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putInt("value", value);
        Bundle result = context.getContentResolver().call(
            CONTENT_URI,
            "put_int",
            null,
            args);
        if (result != null) {
            return result.getBoolean("boolean_result", false);
        }
        return false;
    }

    private Boolean putStringInternal(String key, String value) {
        Logger.i(TAG, "saveString key:" + key, true);
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("value", value);
        Bundle result = context.getContentResolver().call(
            CONTENT_URI,
            "put_string",
            null,
            args);
        if (result != null) {
            return result.getBoolean("boolean_result", false);
        }
        return false;
    }

    public int getInt(String key, int defaultValue) {
        return submitTask(()-> getIntInternal(key, defaultValue), defaultValue);
    }


    /**
     * Blocks the caller for up to two seconds. Catching Throwable turns a timeout, an interrupted
     * wait, or an exception from inside the provider call into defaultValue. The submit call is
     * outside the try, so errors from it still propagate. Example: getInt("k", 5) whose provider
     * answers after three seconds returns 5.
     */
    public final <T> T submitTask(Callable<T> callable, T defaultValue) {
        Future<T> task = executor.submit(callable);
        try {
            return task.get(2, TimeUnit.SECONDS);
        } catch (Throwable e) {
            Logger.i(TAG, "submitTask error: " + e, true);
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        return submitTask(()->getStringInternal(key, defaultValue), defaultValue);
    }

    /**
     * Uses false as the fallback, so a timeout looks the same as a failed delete.
     */
    public boolean deleteKey(String key) {
        return submitTask(()-> deleteKeyInternal(key), false);
    }

    private Boolean putBooleanInternal(String key, boolean value) {
        Logger.i(TAG, "saveBoolean key:" + key, true);
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putBoolean("value", value);
        Bundle result = context.getContentResolver().call(
            CONTENT_URI,
            "put_boolean",
            null,
            args);
        if (result != null) {
            return result.getBoolean("boolean_result", false);
        }
        return false;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return submitTask(()->getBooleanInternal(key, defaultValue), defaultValue);
    }

    public boolean putInt(String key, int value) {
        return submitTask(() -> putIntInternal(key, value), false);
    }

    public boolean putString(String key, String value) {
        return submitTask(()-> putStringInternal(key, value), false);
    }

    public boolean putBoolean(String key, boolean value) {
        return submitTask(()->putBooleanInternal(key, value), false);
    }
}
