/*
 * Exposes one SharedPreferences file to other processes and plugins through ContentProvider.call.
 * A caller passes a method name and a Bundle holding the key plus either a default or a new value.
 * It gets back a Bundle with the value read or a success flag. onCreate opens the file once and
 * stores it in prefs, which call then uses for every request. The insert, delete, update, query
 * and getType paths do nothing and return null or 0.
 */
package com.hihonor.id.replugin.sp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.qihoo360.replugin.base.IPC;
import com.qihoo360.replugin.helper.Logger;

/**
 * 多进程SharePreferences, 采用ContentProvider通信, 通过call方法开放读写API供插件访问
 *
 */
@NBSInstrumented
public class MultiProcPrefProvider extends ContentProvider {

    private static final String TAG = "MultiProcPrefProvider";

    /**
     * Authority under which callers reach this provider, built from the host package name that
     * IPC.getPackageName() returns.
     */
    public static final String AUTHORITY = IPC.getPackageName() + ".multiproc.sp.provider";
    private static final String ARG_KEY = "key";
    private static final String ARG_DEFAULT_VALUE = "default_value";
    private static final String ARG_VALUE = "value";
    private static final String SP_NAME = "mms.multi.proc.sp";
    /**
     * Result key for every put_* and delete_key reply; get_boolean writes under the same literal
     * text, so a boolean read and a write acknowledgment share one result key.
     */
    private static final String COMMIT_RESULT = "boolean_result";

    /**
     * Backing store assigned in onCreate and read by every branch of call.
     */
    public SharedPreferences prefs;

    @Override
    public boolean onCreate() {
        // MODE_PRIVATE keeps the file to this app's uid, so other processes reach the data only
        // through call, not by opening the file.
        prefs = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return true;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Row operations are unsupported; all data access goes through call.
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle bundle) {
        // Every return path closes the preRunMethod bracket with sufRunMethod, which is why the
        // null-bundle exit repeats it.
        NBSRunnableInstrumentation.preRunMethod(this);
        // Without a bundle there is no key, so null is returned rather than an empty Bundle.
        if (bundle == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        // A missing key entry yields null, which is passed on unchanged to the preferences calls
        // below.
        String key = bundle.getString(ARG_KEY);
        Logger.i(TAG, "call " + method + ", key: " + key, true);

        Bundle result = new Bundle();
        switch (method) {
            case "get_boolean":
                // Bundle getters fall back to false, 0, 0L or null when the entry is absent, so a
                // caller that omits default_value gets those as the effective default.
                boolean defaultBoolValue = bundle.getBoolean(ARG_DEFAULT_VALUE);
                boolean boolValue = prefs.getBoolean(key, defaultBoolValue);
                result.putBoolean("boolean_result", boolValue);
                break;
            case "get_int":
                int defaultIntValue = bundle.getInt(ARG_DEFAULT_VALUE);
                int intValue = prefs.getInt(key, defaultIntValue);
                result.putInt("int_result", intValue);
                break;
            case "get_long":
                long defaultLongValue = bundle.getLong(ARG_DEFAULT_VALUE);
                long longValue = prefs.getLong(key, defaultLongValue);
                result.putLong("long_result", longValue);
                break;
            case "get_string":
                String defaultStringValue = bundle.getString(ARG_DEFAULT_VALUE);
                String stringValue = prefs.getString(key, defaultStringValue);
                result.putString("string_result", stringValue);
                break;
            case "put_boolean":
                boolean boolVal = bundle.getBoolean(ARG_VALUE);
                // apply() writes asynchronously, so the true stored under COMMIT_RESULT means the
                // edit was queued, not that it reached disk.
                prefs.edit().putBoolean(key, boolVal).apply();

                result.putBoolean(COMMIT_RESULT, true);
                break;
            case "put_int":
                int intVal = bundle.getInt(ARG_VALUE);
                prefs.edit().putInt(key, intVal).apply();

                result.putBoolean(COMMIT_RESULT, true);
                break;
            case "put_long":
                long longVal = bundle.getLong(ARG_VALUE);
                prefs.edit().putLong(key, longVal).apply();

                result.putBoolean(COMMIT_RESULT, true);
                break;
            case "put_string":
                String stringVal = bundle.getString(ARG_VALUE);
                prefs.edit().putString(key, stringVal).apply();

                result.putBoolean(COMMIT_RESULT, true);
                break;
            case "delete_key":
                // Removing a key that is not present still reports true.
                prefs.edit().remove(key).apply();
                result.putBoolean(COMMIT_RESULT, true);
                break;
            default:
                // An unknown method name returns an empty Bundle, not null, so callers must check
                // that the expected result key is present.
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }
}
