// Stand-in for com.qihoo360.loader2.mgr.PluginProviderClient of the RePlugin plug-in host library (not served by any
// registry), which plug-ins reach by name through their class loader: registers a content observer for a plug-in.
package com.qihoo360.loader2.mgr;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

public class PluginProviderClient {
    public static void registerContentObserver(Context c, Uri uri, boolean notifyForDescendents,
            ContentObserver observer) {
        c.getContentResolver().registerContentObserver(uri, notifyForDescendents, observer);
    }
}
