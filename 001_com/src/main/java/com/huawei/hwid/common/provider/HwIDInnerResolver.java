/*
 * Thin wrapper over the app's ContentResolver that turns key descriptions held in ContentValues
 * into provider calls on a URI given as a string. Keys travel as selectionArgs with a null
 * selection, leaving the provider to interpret them by position. clear sends the file type alone,
 * while query sends key name, key type and file type. query converts the returned rows into a
 * Bundle keyed by the value type.
 */
package com.huawei.hwid.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;

public class HwIDInnerResolver {

    public static final String TAG = "HwIDInnerResolver";

    public ContentResolver mContentResolver;

    public HwIDInnerResolver(Context context) {
        // Only the resolver is kept, not the context.
        this.mContentResolver = context.getContentResolver();
    }

    public int clear(String uriString, ContentValues contentValues) {
        LogX.i(TAG, "clear uriString:" + uriString, true);
        String[] selectionArgs = new String[1];
        // The file type is the only argument, so the provider decides what to delete from it
        // alone.
        selectionArgs[0] = contentValues.getAsString("key_file_type");
        Uri uri = Uri.parse(uriString);
        return mContentResolver.delete(uri, null, selectionArgs);
    }

    public int update(String uriString, ContentValues contentValues) {
        LogX.i(TAG, "update uriString:" + uriString, true);
        Uri uri = Uri.parse(uriString);
        // The whole ContentValues goes to the provider with no selection, so the values themselves
        // must identify what to update.
        return mContentResolver.update(uri, contentValues, null, null);
    }

    public Bundle query(String uriString, ContentValues contentValues) {
        LogX.i(TAG, "query uriString:" + uriString, true);
        if (null == contentValues) {
            LogX.e(TAG, "contentValues is null.", true);
            // A null input yields an empty Bundle, while a null cursor below leaves the result
            // null, so callers must handle both.
            return new Bundle();
        }
        Bundle bundle = null;
        String keyName = contentValues.getAsString("key_name");
        String keyType = contentValues.getAsString("key_type");
        String[] selectionArgs = new String[3];
        selectionArgs[0] = keyName;
        selectionArgs[1] = keyType;
        selectionArgs[2] = contentValues.getAsString("key_file_type");

        Uri uri = Uri.parse(uriString);
        Cursor cursor = mContentResolver.query(uri, null, null, selectionArgs, null);

        if (cursor != null) {
            try {
            bundle = new Bundle();
            ArrayList<String> stringArrayListValue = new ArrayList<>();
            while (cursor.moveToNext()) {
                int type = -1;
                // keyType is mapped again for every row; an unknown type leaves type at -1 and the
                // row is skipped.
                switch (keyType) {
                    case "key_value_string":
                        type = 0;
                        break;
                    case "key_value_long":
                        type = 1;
                        break;
                    case "key_value_int":
                        type = 2;
                        break;
                    case "key_value_string_list":
                        type = 3;
                        break;
                    default:
                }
                switch (type) {
                    // For scalar types each row overwrites the same Bundle key, so with several
                    // rows the last one wins; only the list type accumulates every row.
                    case 0:
                        bundle.putString("key_value_string", cursor.getString(cursor.getColumnIndex(
                                "key_value_string")));
                        break;
                    case 1:
                        bundle.putLong("key_value_long", Long.valueOf(cursor.getLong(cursor.getColumnIndex(
                                "key_value_long"))));
                        break;
                    case 2:
                        bundle.putInt("key_value_int", cursor.getInt(cursor.getColumnIndex(
                                "key_value_int")));
                        break;
                    case 3:
                        stringArrayListValue.add(cursor.getString(cursor.getColumnIndex(
                                "key_value_string_list")));
                        break;
                    default:
                        break;
                }
            }
            // The list key is always added, empty when the type is not a list or no rows matched.
            bundle.putStringArrayList("key_value_string_list", stringArrayListValue);
            } finally {
            if (cursor != null) {
                cursor.close();
            }
            }
        }
        LogX.i(TAG, "query uriString:" + uriString + " finish.", true);
        return bundle;
    }
}
