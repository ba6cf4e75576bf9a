/*
 * Wraps the app's ContentResolver for provider URIs passed as strings. query packs the key name,
 * value type and file type into selectionArgs with no selection clause, then collects the matching
 * column into a Bundle according to the value type. update and clear pass straight through, and
 * each returns the provider's count.
 */
package com.hihonor.hnid.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

public class HnIDInnerResolver {
    private static final String TAG = "HnIDInnerResolver";
    private ContentResolver mContentResolver;

    public HnIDInnerResolver(Context context) {
        this.mContentResolver = context.getContentResolver();
    }

    public Bundle query(String uriString, ContentValues contentValues) {
        LogX.i(TAG, "query uriString:" + uriString, true);
        if (contentValues == null) {
            LogX.e(TAG, "contentValues is null.", true);
            // A null input gives an empty Bundle, while a missing cursor below gives null. Callers
            // such as HnIDPersistentDataUseCase report the first as success and the second as
            // error.
            return new Bundle();
        }
        String valueType = contentValues.getAsString("key_type");
        // These are positional arguments in a fixed order (name, type, file type), so the provider
        // must read them in that order.
        String[] selectionArgs = {contentValues.getAsString("key_name"), valueType, contentValues.getAsString("key_file_type")};
        Cursor cursor = this.mContentResolver.query(Uri.parse(uriString), null, null, selectionArgs, null);
        Bundle bundle = null;
        if (cursor != null) {
            try {
            bundle = new Bundle();
            ArrayList<String> stringList = new ArrayList<>();
            while (cursor.moveToNext()) {
                // For the scalar types, each row overwrites the same key, so the last row wins.
                // For example, three int rows holding 1, 2 and 3 leave 3. The string-list type
                // appends one entry per row instead.
                switch (valueType) {
                    case "key_value_int":
                        bundle.putInt("key_value_int", cursor.getInt(cursor.getColumnIndex("key_value_int")));
                        break;
                    case "key_value_string_list":
                        stringList.add(cursor.getString(cursor.getColumnIndex("key_value_string_list")));
                        break;
                    case "key_value_long":
                        bundle.putLong("key_value_long", Long.valueOf(cursor.getLong(cursor.getColumnIndex("key_value_long"))));
                        break;
                    case "key_value_string":
                        bundle.putString("key_value_string", cursor.getString(cursor.getColumnIndex("key_value_string")));
                        break;
                    default:
                        break;
                }
            }
            // The list key is added on every non-null cursor, so for non-list types callers get an
            // empty list alongside the scalar.
            bundle.putStringArrayList("key_value_string_list", stringList);
            } finally {
                cursor.close();
            }
        }
        LogX.i(TAG, "query uriString:" + uriString + " finish.", true);
        // Returns null only when the provider returned no cursor.
        return bundle;
    }

    public int update(String uriString, ContentValues contentValues) {
        LogX.i(TAG, "update uriString:" + uriString, true);
        // The whole URI is updated with no selection, and the return value is the provider's row
        // count.
        return this.mContentResolver.update(Uri.parse(uriString), contentValues, null, null);
    }

    public int clear(String uriString, ContentValues contentValues) {
        LogX.i(TAG, "clear uriString:" + uriString, true);
        // The file type is the only selection argument, with a null where clause. contentValues is
        // dereferenced here, so it must not be null.
        return this.mContentResolver.delete(Uri.parse(uriString), null, new String[]{contentValues.getAsString("key_file_type")});
    }
}
