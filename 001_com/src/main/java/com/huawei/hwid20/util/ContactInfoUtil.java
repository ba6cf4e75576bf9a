/*
 * Reads a contact's phone number and display name from cursors over the platform contacts
 * provider. The number is found by a second query on the phone data table, filtered by the
 * contact's id.
 */
package com.huawei.hwid20.util;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.hihonor.hnid.common.util.log.LogX;

public class ContactInfoUtil {
    private static final String TAG = "ContactInfoUtil";

    /**
     * The cursor must already sit on a contact row. The result is an empty string when the contact
     * has no phone number.
     */
    public static String getContactNumbler(Cursor cursor, Activity activity) {
        LogX.i(TAG, "GetContact Number", true);
        StringBuilder sb = new StringBuilder();
        if (cursor.getInt(cursor.getColumnIndex("has_phone_number")) > 0) {
            LogX.i(TAG, "Phone Number exit", true);
            Cursor managedQuery = activity.managedQuery(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + cursor.getInt(cursor.getColumnIndex("_id")), null, null);
            // After moveToLast, moveToNext returns false, so only the last phone row is appended.
            if (managedQuery != null && managedQuery.moveToLast()) {
                do {
                    sb.append(managedQuery.getString(managedQuery.getColumnIndex("data1")));
                } while (managedQuery.moveToNext());
            }
        }
        // Spaces are removed, so "123 45" becomes "12345".
        return sb.toString().replace(" ", "");
    }

    public static String getContactName(Cursor cursor) {
        LogX.i(TAG, "GetContact Name", true);
        // Moves the caller's cursor to its first row and reads the name there; a null name comes
        // back as "".
        cursor.moveToFirst();
        String string = cursor.getString(cursor.getColumnIndex("display_name"));
        return string == null ? "" : string;
    }
}
