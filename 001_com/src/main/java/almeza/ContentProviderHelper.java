/*
 * Wraps three ContentResolver operations, each through an unstable ContentProviderClient that is
 * acquired for the given URI and closed in a finally block. The operations are a provider call to
 * the "callFrequencyCtrl" method, a query with no projection or selection, and an update of one
 * row by _id. A null context or a URI with no provider gives a null client, which makes the call
 * and the query return null and the update return 0. Exceptions are logged with the "hos_manager_"
 * prefix and mapped to the same null or 0, so callers cannot tell a failure from an empty answer.
 */
package almeza;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ContentProviderHelper {
    public static final ContentProviderHelper INSTANCE = new ContentProviderHelper();

    public final Bundle callProvider(Context context, String uri, String arg) {
        ContentProviderClient acquireUnstableContentProviderClient;
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter("callFrequencyCtrl", "method");
        ContentResolver contentResolver = context == null ? null : context.getContentResolver();
        // acquireUnstableContentProviderClient returns null when no provider matches the URI's
        // authority.
        acquireUnstableContentProviderClient = contentResolver != null ? contentResolver.acquireUnstableContentProviderClient(Uri.parse(uri)) : null;
        try {
            // With a null client this returns null from inside try and logs "back bundle=null". So
            // the debug log after the finally block runs only after an exception.
            Bundle call = acquireUnstableContentProviderClient != null ? acquireUnstableContentProviderClient.call("callFrequencyCtrl", arg, null) : null;
            String message = "requestProvider back bundle=" + call;
            Object[] args = new Object[0];
            Intrinsics.checkNotNullParameter(args, "args");
            // The args array is empty, so the concatenated message is logged with no format
            // arguments.
            HosLogger.instance.logInfo("hos_manager_" + message, Arrays.copyOf(args, 0));
            return call;
        } catch (Exception e) {
            String message = "requestProvider error : " + e;
            Object[] args = new Object[0];
            Intrinsics.checkNotNullParameter(args, "args");
            HosLogger.instance.logError("hos_manager_" + message, Arrays.copyOf(args, 0));
        } finally {
            if (acquireUnstableContentProviderClient != null) {
                acquireUnstableContentProviderClient.close();
            }
        }
        Object[] args = new Object[0];
        Intrinsics.checkNotNullParameter(args, "args");
        HosLogger.instance.logDebug("hos_manager_" + "requestProvider back null", Arrays.copyOf(args, 0));
        return null;
    }

    /**
     * This method is static, unlike the other two, which are reached through INSTANCE.
     */
    public static Cursor queryProvider(Context context, Uri uri) {
        ContentProviderClient acquireUnstableContentProviderClient;
        Intrinsics.checkNotNullParameter(uri, "uri");
        ContentResolver contentResolver = context == null ? null : context.getContentResolver();
        if (contentResolver != null) {
            acquireUnstableContentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
        } else {
            acquireUnstableContentProviderClient = null;
        }
        // With no context or no provider, the method skips this block and returns null without
        // logging.
        if (acquireUnstableContentProviderClient != null) {
            try {
                try {
                    return acquireUnstableContentProviderClient.query(uri, null, null, null, null);
                } catch (Exception e) {
                    String message = "queryProvider error : " + e;
                    Object[] args = new Object[0];
                    Intrinsics.checkNotNullParameter(args, "args");
                    HosLogger.instance.logError("hos_manager_" + message, Arrays.copyOf(args, 0));
                }
            } finally {
                // The client is closed on both the return path and the error path of the query.
                acquireUnstableContentProviderClient.close();
            }
            // Reached only when the query threw, because a successful query returns inside try.
            Object[] args = new Object[0];
            Intrinsics.checkNotNullParameter(args, "args");
            HosLogger.instance.logDebug(StringConcat.concat("hos_manager_", "queryProvider back null"), Arrays.copyOf(args, 0));
            return null;
        }
        if (acquireUnstableContentProviderClient != null) {
            acquireUnstableContentProviderClient.close();
        }
        return null;
    }

    public final int updateProvider(Context context, Uri uri, ContentValues contentValues, String[] selectionArgs) {
        ContentProviderClient acquireUnstableContentProviderClient;
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(contentValues, "values");
        // The where clause is fixed to "_id = ?", so selectionArgs holds the one row id. For
        // example, {"42"} updates the row whose _id is 42.
        Intrinsics.checkNotNullParameter("_id = ?", "where");
        ContentResolver contentResolver = context == null ? null : context.getContentResolver();
        if (contentResolver != null) {
            acquireUnstableContentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
        } else {
            acquireUnstableContentProviderClient = null;
        }
        try {
            try {
                Integer valueOf = acquireUnstableContentProviderClient != null ? Integer.valueOf(acquireUnstableContentProviderClient.update(uri, contentValues, "_id = ?", selectionArgs)) : null;
                // The result is the count of updated rows. A null client yields 0 with no log
                // line.
                return valueOf != null ? valueOf.intValue() : 0;
            } catch (Exception e) {
                String message = "updateProvider error : " + e;
                Object[] args = new Object[0];
                Intrinsics.checkNotNullParameter(args, "args");
                HosLogger.instance.logError("hos_manager_" + message, Arrays.copyOf(args, 0));
            }
        } finally {
            if (acquireUnstableContentProviderClient != null) {
                acquireUnstableContentProviderClient.close();
            }
        }
        // Reached only after update threw, so 0 here also stands for a failure.
        Object[] args = new Object[0];
        Intrinsics.checkNotNullParameter(args, "args");
        HosLogger.instance.logDebug("hos_manager_" + "updateProvider back 0", Arrays.copyOf(args, 0));
        return 0;
    }
}
