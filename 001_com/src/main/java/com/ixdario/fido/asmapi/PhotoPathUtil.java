/*
 * Turns a media id or a Uri into a file path string. A Uri whose text already contains the
 * external-storage or data directory is cut down to that path without a query. Any other Uri is
 * queried through the content resolver, and the second column of the first row is read.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.net.Uri;
import android.os.Environment;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 照片路径获取工具
 */

public class PhotoPathUtil {
    private static final String TAG = "PhotoPathUtil";
    /**
     * Evaluated once at class load, so later changes to the storage location are not picked up.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String dataDir = Environment.getDataDirectory().getAbsolutePath();

    /**
     * 根据照片的id获取照片的真实路径。
     *
     * @param id 照片的id。
     * @return 照片的绝对路径。
     */
    public static String getImagePathById(int id) {
        String filePath = "";
        Uri uri = Uri.parse("content://media/external/images/media/" + id);
        filePath = getPathFromUri(uri);
        return filePath;
    }

    /**
     * 根据传入的Uri判断出实际路径
     *
     * @param uri 照片的Uri
     * @return 照片的路径
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }

        String filePath = "";
        // Keeps the text from the first occurrence of the directory to the end, dropping any
        // scheme prefix in front of it.
        if ((uri + "").contains(externalStorageDir)) {
            filePath = uri.toString().substring(uri.toString().indexOf(externalStorageDir));
            return filePath;
        }

        if ((uri + "").contains(dataDir)) {
            filePath = uri.toString().substring(uri.toString().indexOf(dataDir));
            return filePath;
        }

        Context context = ApplicationContext.getInstance().getContext();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // An empty result makes getString throw CursorIndexOutOfBoundsException, which is
                // caught below and leaves filePath as "".
                cursor.moveToFirst();
                filePath = cursor.getString(1);
            }
        } catch (SQLException e) {
            LogX.e(TAG, "SQLException ", true);
        } catch (CursorIndexOutOfBoundsException outOfBoundsE) {
            LogX.e(TAG, "CursorIndexOutOfBoundsException ", true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns "" when the query gives no cursor or fails; only a null uri gives null.
        return filePath;
    }
}
