/*
 * Exposes per-file key/value preferences and a few settings to other callers through URIs under
 * one fixed authority. A static UriMatcher maps six paths to the codes 11 to 16. update writes: it
 * saves the setting version code directly, while delete and save requests go through
 * dispatchKeyOperation. query reads the setting version code, a typed stored value, or the country
 * codes of the cached account, and returns them as MatrixCursors built by the three cursor
 * helpers. insert, getType, delete and call touch no storage.
 */
package com.hihonor.hnid20.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

/**
 * 使其他业务方可以访问本模块一些配置信息
 */
@NBSInstrumented
public class HnIDInnerProvider extends ContentProvider {
    private static final String TAG = "HnIDInnerProvider";

    private static final String AUTHORITY = "com.hihonor.id.inner.provider";

    private static final String SETTING_VERSION_PATH = "setting_version_code";

    private static final String DELETE_KEY = "delete_key";

    private static final String SAVE_KEY = "save_key";

    private static final String GET_KEY = "get_key";

    private static final String QUERY_COUNTRY_AREA = "query_country_area";

    private static final String CLEAR_FILE = "clear_file";

    // 匹配自定义URI使用
    public static final UriMatcher uriMatcher;

    static {
        LogX.i(TAG, "Enter static", true);
        // Unmatched URIs resolve to NO_MATCH. CLEAR_FILE (16) is registered, but no branch in
        // update or query does anything for it.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, SETTING_VERSION_PATH, 11);
        uriMatcher.addURI(AUTHORITY, DELETE_KEY, 12);
        uriMatcher.addURI(AUTHORITY, SAVE_KEY, 13);
        uriMatcher.addURI(AUTHORITY, GET_KEY, 14);
        uriMatcher.addURI(AUTHORITY, QUERY_COUNTRY_AREA, 15);
        uriMatcher.addURI(AUTHORITY, CLEAR_FILE, 16);
        LogX.i(TAG, "Out static", true);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    // 将字符串值包装成单行单列的MatrixCursor返回
    public final MatrixCursor stringCursor(String strVal) {
        LogX.i(TAG, "getStringMatrixCursor", true);
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key_value_string"});
        matrixCursor.addRow(new String[]{strVal});
        return matrixCursor;
    }

    public final MatrixCursor intCursor(int intVal) {
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key_value_int"});
        matrixCursor.addRow(new Integer[]{intVal});
        return matrixCursor;
    }

    public final MatrixCursor longCursor(Long longVal) {
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"key_value_long"});
        matrixCursor.addRow(new Long[]{longVal});
        return matrixCursor;
    }

    /**
     * Nothing is stored when the name or the type is empty. keyType picks which of the three
     * values is written and the other two are ignored; an unknown type stores nothing. For
     * example, type "key_value_long" with no long supplied stores the default 0 from
     * dispatchKeyOperation.
     */
    public final void saveKeyValue(String keyFileType, String keyName, String keyType, String strVal, Long longVal,
        Integer intVal) {
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(keyType)) {
            return;
        }
        LogX.i(TAG, "valueString:" + strVal, false);
        switch (keyType) {
            case "key_value_string":
                PersistentPreferenceDataHelper.getInstance().saveString2FileOnCurProcessor(getContext(), keyFileType,
                    keyName, strVal);
                break;
            case "key_value_long":
                PersistentPreferenceDataHelper.getInstance().saveLong2FileOnCurProcessor(getContext(), keyFileType,
                    keyName, longVal);
                break;
            case "key_value_int":
                PersistentPreferenceDataHelper.getInstance().saveInt2FileOnCurProcessor(getContext(), keyFileType,
                    keyName, intVal);
                break;
            default:
                break;
        }
    }

    /**
     * Missing ContentValues entries are replaced before use: strings with "", the long with 0 and
     * the int with -1. So saving "key_value_int" without a value stores -1. Only code 12 (delete,
     * and only with a non-empty key name) and code 13 (save) act; an empty keyFileType is passed
     * through. The return value is always 0.
     */
    public final int dispatchKeyOperation(int matchCode, ContentValues contentValues) {
        String keyFileType = contentValues.getAsString("key_file_type");
        keyFileType = keyFileType == null ? "" : keyFileType;
        String keyName = contentValues.getAsString("key_name");
        keyName = keyName == null ? "" : keyName;
        LogX.i(TAG, "updateOther keyName:" + keyName, true);
        String keyType = contentValues.getAsString("key_type");
        keyType = keyType == null ? "" : keyType;
        String strVal = contentValues.getAsString("key_value_string");
        strVal = strVal == null ? "" : strVal;
        Long longVal = contentValues.getAsLong("key_value_long");
        longVal = longVal == null ? Long.valueOf(0) : longVal;
        Integer intVal = contentValues.getAsInteger("key_value_int");
        intVal = intVal == null ? -1 : intVal;
        switch (matchCode) {
            case 12:
                if (!TextUtils.isEmpty(keyName)) {
                    PersistentPreferenceDataHelper.getInstance().deleteKey2FileOnCurProcessor(getContext(), keyFileType,
                        keyName);
                }
                break;
            case 13:
                saveKeyValue(keyFileType, keyName, keyType, strVal, longVal, intVal);
                break;
            default:
                break;
        }
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        LogX.i(TAG, "delete.uri is " + uri, true);
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection,
        @Nullable String[] selectionArgs) {
        LogX.i(TAG, "update.uri is " + uri, true);

        // Without values nothing is written and 0 is returned.
        if (contentValues == null) {
            LogX.i(TAG, "ContentValues is null. ", true);
            return 0;
        }

        // Defaults to 0 here, unlike -1 in dispatchKeyOperation; this value is used only for the
        // setting version code, so an update without a value stores 0.
        Integer intVal = contentValues.getAsInteger("key_value_int");
        intVal = intVal == null ? 0 : intVal;
        int matchCode = uriMatcher.match(uri);
        // Code 11 saves the version code; every other matched code (12 to 16) goes to
        // dispatchKeyOperation, which acts only on 12 and 13. update returns 0 in every case.
        switch (matchCode) {
            case UriMatcher.NO_MATCH:
                break;

            case 11:
                LocalRepository.getInstance(getContext()).saveSettingVersionCode(intVal);
                break;

            default:
                dispatchKeyOperation(matchCode, contentValues);
                break;
        }

        return 0;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        LogX.i(TAG, "query.uri is " + uri, true);
        // This empty, zero-column cursor is returned for unmatched URIs, bad arguments, an unknown
        // key type, lock mode or a missing account, so query never returns null.
        MatrixCursor matrixCursor = new MatrixCursor(new String[0]);
        int matchCode = uriMatcher.match(uri);
        switch (matchCode) {
            case 11:
                matrixCursor = intCursor(LocalRepository.getInstance(this.getContext()).getSettingVersionCode());
                break;
            case 14:
                // At least three selectionArgs are needed, in the order key, keyType, keyFileType;
                // for example {"k", "key_value_int", "f"} returns the int stored under "k" in "f",
                // while two or fewer give the empty cursor.
                boolean wrongParams = (selectionArgs == null || selectionArgs.length <= 2);
                if (!wrongParams) {
                    String key = selectionArgs[0];
                    String keyType = selectionArgs[1];
                    String keyFileType = selectionArgs[2];
                    String strVal;
                    Long longVal;
                    int intVal;
                    LogX.i(TAG, "fType:" + keyFileType + "," + key + "," + keyType, true);
                    switch (keyType) {
                        case "key_value_string":
                            strVal = PersistentPreferenceDataHelper.getInstance().getStringFromFileOnCurProcessor(
                                this.getContext(), keyFileType, key);
                            matrixCursor = stringCursor(strVal);
                            break;
                        case "key_value_long":
                            longVal = PersistentPreferenceDataHelper.getInstance().getLongFromFileOnCurProcessor(
                                this.getContext(), keyFileType, key);
                            matrixCursor = longCursor(longVal);
                            break;
                        case "key_value_int":
                            intVal = PersistentPreferenceDataHelper.getInstance().getIntFromFileOnCurProcessor(
                                this.getContext(), keyFileType, key);
                            matrixCursor = intCursor(intVal);
                            break;
                        // A string list becomes one row per element in a single column, so an
                        // empty list yields a cursor with zero rows.
                        case "key_value_string_list":
                            ArrayList<String> strList = PersistentPreferenceDataHelper.getInstance()
                                .getStringListFromFileOnCurProcessor(this.getContext(), keyFileType, key);
                            matrixCursor = new MatrixCursor(new String[]{"key_value_string_list"});
                            for (String strVal1 : strList) {
                                matrixCursor.addRow(new String[]{strVal1});
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 15:
                // In lock mode the empty cursor is returned. Otherwise the memory cache is first
                // synced from the database, so the account read next reflects stored data; a null
                // account also yields the empty cursor.
                if (PropertyUtils.isPhoneStillInLockMode(getContext())) {
                    LogX.e(TAG, "phone is still in lock mode, return", true);
                    break;
                }
                HnIDMemCache mHnIDMemCache = HnIDMemCache.getInstance(getContext());
                mHnIDMemCache.syncGlobalDataFromDb();
                HnAccount hwAccount = mHnIDMemCache.getHnAccount();
                if (hwAccount == null) {
                    LogX.e(TAG, "query service country code, get hwAccount null", true);
                    break;
                }
                // One row with two columns: the account's ISO country code and its service country
                // code.
                matrixCursor = new MatrixCursor(
                    new String[]{"hwid_reg_country_area",
                        "hwid_srv_country_area"});
                matrixCursor.addRow(new Object[]{hwAccount.getIsoCountryCode(), hwAccount.getServiceCountryCode()});
                LogX.i(TAG, "query IsoCountryCode and ServiceCountryCode success", true);
                break;
            case 16:
                break;
            default:
                break;
        }

        LogX.i(TAG, "query.uri finish.", true);
        return matrixCursor;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String name, @Nullable String arg, @Nullable Bundle extras) {
        // Returns a new empty Bundle whatever the method name, argument or extras; only the
        // instrumentation hooks run around it.
        NBSRunnableInstrumentation.preRunMethod(this);
        Bundle bundle = new Bundle();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return bundle;
    }
}
