/*
 * Runs a content provider that lets callers read and write typed keys in named preference files,
 * the settings version code, and the current account's country codes. A static UriMatcher maps six
 * paths to codes 11 to 16. query dispatches on the code and returns the value in a one-row
 * MatrixCursor whose column is named after the value type. update either stores the version code
 * or passes the ContentValues to handleKeyOperation, which saves or deletes a key. call, delete,
 * insert and getType do no work, and an unmatched or malformed query returns an empty cursor.
 */
package com.huawei.hwid20.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;

public class HwIDInnerProvider extends ContentProvider {
    private static final String TAG = "HwIDInnerProvider";
    private static final String URI_HW_INNER_PROVIDER_AUTHORITIES = "com.hihonor.id.inner.provider";
    public static final UriMatcher uriMatcher;

    static {
        LogX.i(TAG, "Enter static", true);
        // -1 is the code returned for the root and for any URI that matches no added path, which
        // is what update checks for.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(URI_HW_INNER_PROVIDER_AUTHORITIES, "setting_version_code", 11);
        uriMatcher.addURI(URI_HW_INNER_PROVIDER_AUTHORITIES, "delete_key", 12);
        uriMatcher.addURI(URI_HW_INNER_PROVIDER_AUTHORITIES, "save_key", 13);
        uriMatcher.addURI(URI_HW_INNER_PROVIDER_AUTHORITIES, "get_key", 14);
        uriMatcher.addURI(URI_HW_INNER_PROVIDER_AUTHORITIES, "clear_file", 16);
        uriMatcher.addURI(URI_HW_INNER_PROVIDER_AUTHORITIES, "query_country_area", 15);
        LogX.i(TAG, "Out static", true);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Every call gets a new empty bundle, whatever the method.
        return new Bundle();
    }

    @Override
    public int delete(Uri arg1, String arg2, String[] arg3) {
        String tag = TAG;
        LogX.i(tag, "delete.uri is " + arg1, true);
        // Only logs; keys are deleted through update with the delete_key path instead.
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri arg1) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri arg1, ContentValues arg2) {
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] arg1, String selection, String[] arg3, String sortOrder) {
        String tag = TAG;
        LogX.i(tag, "query.uri is " + uri, true);
        // Returned as is, with no columns and no rows, for unmatched paths, missing arguments,
        // unknown key types, lock mode or no cached account.
        MatrixCursor c = new MatrixCursor(new String[0]);
        boolean isValid = false;
        int match = uriMatcher.match(uri);
        if (match == 11) {
            c = intCursor(LocalRepository.getInstance(getContext()).getSettingVersionCode());
        } else if (match == 14) {
            // get_key reads its inputs from the selection args rather than the URI, and needs at
            // least three of them: key name, key type and file type. For example,
            // {"k","key_value_int","f"} reads int k from file f, while a two-element array returns
            // the empty cursor.
            if (arg3 != null && arg3.length > 2) {
                isValid = true;
            }
            if (isValid) {
                String keyName = arg3[0];
                String keyType = arg3[1];
                String fType = arg3[2];
                String logTag = TAG;
                LogX.i(logTag, "fType:" + fType + "," + keyName + "," + keyType, true);
                int keyTypeIndex = -1;
                // Unknown type names leave the index at -1, so no branch runs and the empty cursor
                // is returned. A null type throws NullPointerException from the string switch.
                switch (keyType) {
                    case "key_value_int":
                        keyTypeIndex = 2;
                        break;
                    case "key_value_long":
                        keyTypeIndex = 1;
                        break;
                    case "key_value_string":
                        keyTypeIndex = 0;
                        break;
                    case "key_value_string_list":
                        keyTypeIndex = 3;
                        break;
                    default:
                        break;
                }
                if (keyTypeIndex == 0) {
                    c = stringCursor(PersistentPreferenceDataHelper.getInstance().getStringFromFileOnCurProcessor(getContext(), fType, keyName));
                } else if (keyTypeIndex == 1) {
                    c = longCursor(Long.valueOf(PersistentPreferenceDataHelper.getInstance().getLongFromFileOnCurProcessor(getContext(), fType, keyName)));
                } else if (keyTypeIndex == 2) {
                    c = intCursor(PersistentPreferenceDataHelper.getInstance().getIntFromFileOnCurProcessor(getContext(), fType, keyName));
                } else if (keyTypeIndex == 3) {
                    ArrayList<String> stringValues = PersistentPreferenceDataHelper.getInstance().getStringListFromFileOnCurProcessor(getContext(), fType, keyName);
                    // A list comes back as one row per element under a single column; an empty
                    // list gives a cursor with the column and zero rows.
                    c = new MatrixCursor(new String[]{"key_value_string_list"});
                    for (String stringValue : stringValues) {
                        c.addRow(new String[]{stringValue});
                    }
                }
            }
        } else if (match == 15) {
            // While the phone is in lock mode nothing is read. Otherwise the memory cache is first
            // synced from the database, so the account read next reflects stored data.
            if (PropertyUtils.isPhoneStillInLockMode(getContext())) {
                LogX.e(TAG, "phone is still in lock mode, return", true);
            } else {
                HwIDMemCache.getInstance(getContext()).syncGlobalDataFromDb();
                HwAccount hwAccount = HwIDMemCache.getInstance(getContext()).getHwAccount();
                if (hwAccount == null) {
                    LogX.e(TAG, "query service country code, get hwAccount null", true);
                } else {
                    // One row with two columns, the registration and service country codes of the
                    // cached account.
                    c = new MatrixCursor(new String[]{"hwid_reg_country_area", "hwid_srv_country_area"});
                    c.addRow(new String[]{hwAccount.getIsoCountryCode(), hwAccount.getServiceCountryCode()});
                    LogX.i(TAG, "query IsoCountryCode and ServiceCountryCode success", true);
                }
            }
        }
        LogX.i(TAG, "query.uri finish.", true);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String arg2, String[] arg3) {
        String tag = TAG;
        LogX.i(tag, "update.uri is " + uri, true);
        // A missing int value becomes 0. It is used only when the path is setting_version_code.
        Integer valueOfInt = values.getAsInteger("key_value_int");
        if (valueOfInt == null) {
            valueOfInt = 0;
        }
        int match = uriMatcher.match(uri);
        if (match == -1) {
            return 0;
        }
        // Every other matched path goes to handleKeyOperation, which acts only on delete_key (12)
        // and save_key (13). update returns 0 even after a write.
        if (match != 11) {
            handleKeyOperation(match, values);
        } else {
            LocalRepository.getInstance(getContext()).saveSettingVersionCode(valueOfInt);
        }
        return 0;
    }

    /**
     * Wraps a single value in a one-row cursor whose column name tells the caller the value type;
     * longCursor and intCursor do the same for their types.
     */
    public final MatrixCursor stringCursor(String keyValue) {
        LogX.i(TAG, "getStringMatrixCursor", true);
        MatrixCursor stringMatrixCursor = new MatrixCursor(new String[]{"key_value_string"});
        stringMatrixCursor.addRow(new String[]{keyValue});
        return stringMatrixCursor;
    }

    public final MatrixCursor longCursor(Long keyValue) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"key_value_long"});
        cursor.addRow(new Long[]{keyValue});
        return cursor;
    }

    public final MatrixCursor intCursor(int keyValue) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"key_value_int"});
        cursor.addRow(new Integer[]{Integer.valueOf(keyValue)});
        return cursor;
    }

    /**
     * Missing ContentValues entries are replaced with defaults: "" for strings, 0 for the long and
     * -1 for the int. For example, a save with key_type "key_value_int" and no int value stores
     * -1. A delete is skipped when the key name is empty.
     */
    public final int handleKeyOperation(int match, ContentValues values) {
        String fType = values.getAsString("key_file_type");
        if (fType == null) {
            fType = "";
        }
        String keyName = values.getAsString("key_name");
        if (keyName == null) {
            keyName = "";
        }
        String tag = TAG;
        LogX.i(tag, "updateOther keyName:" + keyName, true);
        String keyType = values.getAsString("key_type");
        if (keyType == null) {
            keyType = "";
        }
        String keyValueString = values.getAsString("key_value_string");
        if (keyValueString == null) {
            keyValueString = "";
        }
        Long keyValueLong = values.getAsLong("key_value_long");
        if (keyValueLong == null) {
            keyValueLong = 0L;
        }
        Integer keyValueInt = values.getAsInteger("key_value_int");
        if (keyValueInt == null) {
            keyValueInt = -1;
        }
        if (match != 12) {
            if (match == 13) {
                saveKeyValue(fType, keyName, keyType, keyValueString, keyValueLong, keyValueInt);
            }
        } else if (!TextUtils.isEmpty(keyName)) {
            PersistentPreferenceDataHelper.getInstance().deleteKey2FileOnCurProcessor(getContext(), fType, keyName);
        }
        return 0;
    }

    public final void saveKeyValue(String fType, String keyName, String keyType, String keyValueString, Long keyValueLong, Integer keyValueInt) {
        // Nothing is saved unless both the key name and the type are non-empty.
        if (!TextUtils.isEmpty(keyName) && !TextUtils.isEmpty(keyType)) {
            LogX.i(TAG, "valueString:" + keyValueString, false);
            // 65535 is the largest char value and means no type has matched yet.
            char c = 65535;
            int hashCode = keyType.hashCode();
            // The type is matched by its hashCode first and then confirmed with equals, so a
            // different string with a colliding hash still falls through to no match.
            if (hashCode != -1818974655) {
                if (hashCode != -553549206) {
                    if (hashCode == 820303999 && keyType.equals("key_value_string")) {
                        c = 0;
                    }
                } else if (keyType.equals("key_value_long")) {
                    c = 1;
                }
            } else if (keyType.equals("key_value_int")) {
                c = 2;
            }
            // 0 saves the string, 1 the long and 2 the int. Any other type, including the string
            // list type that query can read, saves nothing.
            if (c != 0) {
                if (c == 1) {
                    PersistentPreferenceDataHelper.getInstance().saveLong2FileOnCurProcessor(getContext(), fType, keyName, keyValueLong);
                } else if (c == 2) {
                    PersistentPreferenceDataHelper.getInstance().saveInt2FileOnCurProcessor(getContext(), fType, keyName, keyValueInt);
                }
            } else {
                PersistentPreferenceDataHelper.getInstance().saveString2FileOnCurProcessor(getContext(), fType, keyName, keyValueString);
            }
        }
    }
}
