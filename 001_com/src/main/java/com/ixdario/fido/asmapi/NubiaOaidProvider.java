/*
 * Reads an OAID string from a device content provider and returns null when the context is null,
 * the query gives no cursor, or the cursor has no rows.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class NubiaOaidProvider implements ContextStringResolver {

    /**
     * 获取 OAID
     *
     * @param context 上下文
     * @return OAID
     */
    @Override
    public String resolve(final Context context) {
        if (context == null) {
            return null;
        }
        final Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
        String oaid = null;
        final Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read, from column "device_ids_grndid", and the cursor is then
            // closed.
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
            }
            cursor.close();
        }
        return oaid;
    }
}
