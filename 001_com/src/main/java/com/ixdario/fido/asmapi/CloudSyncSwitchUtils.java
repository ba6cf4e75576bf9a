/*
 * Reports whether a cloud-sync switch is on by querying the content provider at SWITCH_URI for the
 * row whose syncType matches. isSwitchOn runs querySwitchState through
 * CPAsyncCallHelp.doInBackground and treats a null result as off. A query error is logged and
 * gives false, and the cursor is closed on every path.
 */
package com.ixdario.fido.asmapi;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.CPAsyncCallHelp;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.devicemanager.AccountDeviceDetailActivity;

public class CloudSyncSwitchUtils {
    public static final Uri SWITCH_URI = Uri.parse("content://com.hihonor.hncloud.db.switchprovider/switchstate");

    public static Boolean querySwitchState(String syncType, AccountDeviceDetailActivity mContext) {
        boolean boolResult = false;
        LogX.i("CloudSyncUtility", "Query switch syncType = " + syncType, true);
        Cursor cursor = null;
        String[] projection = {"syncType", "syncStatus"};
        ContentResolver query = mContext.getContentResolver();
        try {
            // The selection already filters by syncType; the loop still compares each row and
            // stops at the first match.
            cursor = query.query(SWITCH_URI, projection, "syncType = ?",
                    new String[]{syncType}, null);
            while (cursor != null && cursor.moveToNext()) {
                String dbSyncTpye = cursor.getString(0);
                String dbSyncStatus = cursor.getString(1);
                LogX.i("CloudSyncUtility", "dbSyncTpye: " + dbSyncTpye + "; dbSyncStatus: " + dbSyncStatus, true);
                if (TextUtils.equals(syncType, dbSyncTpye)) {
                    // syncStatus is read as an int, and only the value 1 counts as on; 0, 2 or a
                    // missing row all give false.
                    boolResult = cursor.getInt(1) == 1;
                    break;
                }
            }
        } catch (Exception e) {
            LogX.e("CloudSyncUtility", "Query switch status error: " + e.getMessage(), true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return boolResult;
    }

    public static boolean isSwitchOn(String syncType, AccountDeviceDetailActivity mContext) {
        // The null check makes a null result from the helper read as off.
        Boolean switchState = CPAsyncCallHelp.getInstance().doInBackground(() -> querySwitchState(syncType, mContext), false);
        return switchState != null && switchState;
    }
}
