// Stand-in for com.qihoo360.replugin.component.provider.PluginProviderClient of the RePlugin plug-in host library
// (not served by any registry): a plug-in's provider calls. The plug-ins' providers run in the host here, so each
// call goes to the content resolver of the caller's context.
package com.qihoo360.replugin.component.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

public class PluginProviderClient {
    public static Cursor query(Context c, Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return c.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static Cursor query(Context c, Uri uri, String[] projection, Bundle queryArgs,
            CancellationSignal cancellationSignal) {
        return c.getContentResolver().query(uri, projection, queryArgs, cancellationSignal);
    }

    public static Uri insert(Context c, Uri uri, ContentValues values) {
        return c.getContentResolver().insert(uri, values);
    }

    public static int update(Context c, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return c.getContentResolver().update(uri, values, selection, selectionArgs);
    }

    public static int delete(Context c, Uri uri, String selection, String[] selectionArgs) {
        return c.getContentResolver().delete(uri, selection, selectionArgs);
    }

    public static Bundle call(Context c, Uri uri, String method, String arg, Bundle extras) {
        return c.getContentResolver().call(uri, method, arg, extras);
    }
}
