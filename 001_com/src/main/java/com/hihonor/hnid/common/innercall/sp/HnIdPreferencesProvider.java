/*
 * Exposes the key-value store InnerMultiProcAccountInfoPerf to other processes through
 * ContentProvider.call rather than through queries. onCreate builds the store from the application
 * context. call reads the target key from the "key" extra, dispatches on the method name and
 * returns a Bundle holding the outcome under a typed result key. The query, insert, update, delete
 * and getType overrides do nothing and return zero or null. Saving gray mode or the x-oaid value
 * also pushes the new value into the in-memory copy kept by HnIDContext.
 */
package com.hihonor.hnid.common.innercall.sp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class HnIdPreferencesProvider extends ContentProvider {
    /**
     * Authority for addressing this provider. The METHOD_ values select the operation in call(),
     * and the EXTRA_ values name the Bundle keys for arguments and results, matching the literals
     * used there.
     */
    public static final String AUTHORITIES = "com.hihonor.id.innercall.sp.provider";
    public static final String EXTRA_BOOLEAN_RESULT = "boolean_result";
    public static final String EXTRA_DEFAULT_VALUE = "default_value";
    public static final String EXTRA_INT_RESULT = "int_result";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_LONG_RESULT = "long_result";
    public static final String EXTRA_STRING_RESULT = "string_result";
    public static final String EXTRA_VALUE = "value";
    public static final String METHOD_CLEAR_TIP_FLAG = "clear_tip_flag";
    public static final String METHOD_DELETE_KEY = "delete_key";
    public static final String METHOD_GET_BOOLEAN = "get_boolean";
    public static final String METHOD_GET_INT = "get_int";
    public static final String METHOD_GET_LONG = "get_long";
    public static final String METHOD_GET_STRING = "get_string";
    public static final String METHOD_GET_STRING_ENC = "get_string_enc";
    public static final String METHOD_HAS_KEY = "has_key";
    public static final String METHOD_SAVE_BOOLEAN = "save_boolean";
    public static final String METHOD_SAVE_GRAYMODE = "save_gray_mode";
    public static final String METHOD_SAVE_INT = "save_int";
    public static final String METHOD_SAVE_LONG = "save_long";
    public static final String METHOD_SAVE_STRING = "save_string";
    public static final String METHOD_SAVE_STRING_ENC = "save_string_enc";
    public static final String METHOD_SAVE_X_OAID = "save_x_oaid";
    private static final String TAG = "HnIdPreferencesProvider";
    /**
     * Created in onCreate, and call() relies on it already being set.
     */
    private InnerMultiProcAccountInfoPerf mPreferences;

    /**
     * Row-based access is not served: this override and the ones below ignore their arguments and
     * return 0 or null.
     */
    public int delete(@NonNull Uri uri, @Nullable String selection,
        @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        // Builds the store on the application-wide context rather than on the provider's own
        // context.
        this.mPreferences = new InnerMultiProcAccountInfoPerf(getContext().getApplicationContext());
        return true;
    }

    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
        @Nullable String selection, @Nullable String[] selectionArgs,
        @Nullable String sortOrder) {
        return null;
    }

    public int update(@NonNull Uri uri, @Nullable ContentValues values,
        @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extra) {
        // Each return path is bracketed by preRunMethod and a matching sufRunMethod call,
        // including the early exit for null extras.
        NBSRunnableInstrumentation.preRunMethod(this);
        // Without extras there is no key, so the method returns null rather than an empty Bundle.
        if (extra == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }
        String key = extra.getString("key");
        LogX.i(TAG, "call " + method + ", key: " + key, true);
        // A method name that matches no case falls through, and this Bundle is returned empty.
        // Callers can tell an unknown method from a real result only by the absent result key.
        Bundle bundle = new Bundle();
        switch (method) {
            // Reports true whatever deleteKey did, because its outcome is not checked.
            case METHOD_DELETE_KEY:
                mPreferences.deleteKey(key);
                bundle.putBoolean("boolean_result", true);
                break;
            // Both the persisted flag and the in-memory copy are updated. The memory update
            // happens even when saveBoolean returns false.
            case METHOD_SAVE_GRAYMODE:
                boolean value = extra.getBoolean(EXTRA_VALUE, false);
                bundle.putBoolean("boolean_result", mPreferences.saveBoolean(key, value));
                HnIDContext.getInstance(ApplicationContext.getInstance().getContext())
                    .updateGraymodeInMemory(value);
                break;
            case METHOD_GET_STRING_ENC:
                // A missing default_value reads as null, and that null is the fallback when the
                // key holds nothing.
                String defaultValue = extra.getString(EXTRA_DEFAULT_VALUE);
                bundle.putString(
                    "string_result", mPreferences.getStringByRandomEncrypter(key, defaultValue));
                break;
            // Clears the tip flags without using the key, and always reports true.
            case METHOD_CLEAR_TIP_FLAG:
                mPreferences.clearTipFalg();
                bundle.putBoolean("boolean_result", true);
                break;
            case METHOD_SAVE_X_OAID:
                String xOaid = extra.getString(EXTRA_VALUE);
                bundle.putBoolean("boolean_result", mPreferences.saveString(key, xOaid));
                HnIDContext.getInstance(ApplicationContext.getInstance().getContext())
                    .updateXOaidInMemory(xOaid);
                break;
            // Bundle.getLong yields 0 when default_value is absent, so a caller that omits it gets
            // 0 for a missing key.
            case METHOD_GET_LONG:
                long defaultValueLong = extra.getLong(EXTRA_DEFAULT_VALUE);
                bundle.putLong("long_result", mPreferences.getLong(key, defaultValueLong));
                break;
            case METHOD_SAVE_INT:
                int intValue = extra.getInt(EXTRA_VALUE);
                boolean saveResult = mPreferences.saveInt(key, intValue);
                LogX.i(TAG, "saveInt key: " + key + ", value: " + intValue, true);
                bundle.putBoolean("boolean_result", saveResult);
                break;
            case METHOD_SAVE_STRING_ENC:
                String valueToEncrypt = extra.getString(EXTRA_VALUE);
                bundle.putBoolean(
                    "boolean_result", mPreferences.saveStringByRandomEncrypter(key, valueToEncrypt));
                break;
            case METHOD_SAVE_BOOLEAN:
                boolean booleanValue = extra.getBoolean(EXTRA_VALUE, false);
                bundle.putBoolean("boolean_result", mPreferences.saveBoolean(key, booleanValue));
                break;
            case METHOD_GET_BOOLEAN:
                boolean defaultValueBoolean = extra.getBoolean(EXTRA_DEFAULT_VALUE);
                bundle.putBoolean("boolean_result", mPreferences.getBoolean(key, defaultValueBoolean));
                break;
            case METHOD_SAVE_STRING:
                String stringValue = extra.getString(EXTRA_VALUE);
                bundle.putBoolean("boolean_result", mPreferences.saveString(key, stringValue));
                break;
            case METHOD_SAVE_LONG:
                long longValue = extra.getLong(EXTRA_VALUE);
                bundle.putBoolean("boolean_result", mPreferences.saveLong(key, longValue));
                break;
            case METHOD_GET_STRING:
                String defaultValueString = extra.getString(EXTRA_DEFAULT_VALUE);
                bundle.putString("string_result", mPreferences.getString(key, defaultValueString));
                break;
            // For example, extras {key: "k"} with no default_value make the fallback 0. The stored
            // or fallback int is then logged and returned under int_result.
            case METHOD_GET_INT:
                int defaultValueInt = extra.getInt(EXTRA_DEFAULT_VALUE);
                int result = mPreferences.getInt(key, defaultValueInt);
                LogX.i(TAG, "get key: " + key + ", value: " + result, true);
                bundle.putInt("int_result", result);
                break;
            // Shares boolean_result with the save methods and with get_boolean, so the caller must
            // read the key that matches the method it invoked.
            case METHOD_HAS_KEY:
                bundle.putBoolean("boolean_result", mPreferences.hasKey(key));
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return bundle;
    }
}
