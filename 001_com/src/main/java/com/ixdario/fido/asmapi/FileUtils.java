package com.ixdario.fido.asmapi;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * File helpers of the H5 container's file picker: the path of the picked file and its size as text.
 */
public final class FileUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileUtils() {
    }

    /**
     * The file path behind uri: its path for a file uri, the media store's data column for a content uri, else
     * the uri's path.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0 && cursor.getString(index) != null) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                JsLogger.error("FileUtils", "getFilePath failed", e);
            }
        }
        String path = uri.getPath();
        return path == null ? "" : path;
    }

    /**
     * The size in the largest unit that keeps it at 1 or more, with one decimal, e.g. "1.5 MB".
     */
    public static String formatFileSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + " " + UNITS[0] : String.format(Locale.ENGLISH, "%.1f %s", value, UNITS[unit]);
    }
}
