// Stand-in for com.qihoo360.replugin.component.provider.PluginProviderClient of the RePlugin plug-in host library
// (not served by any registry): a plug-in's provider calls. A call for an authority that a plug-in's manifest
// declares goes to that plug-in's provider, which runs in this process (made once, with the plug-in's context); any
// other goes to the content resolver of the caller's context.
package com.qihoo360.replugin.component.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;

import com.qihoo360.loader2.PluginCommLocator;
import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;
import java.util.Map;

public class PluginProviderClient {
    private static final String TAG = "PluginProviderClient";

    /**
     * The plug-ins' providers made so far, by the plug-in's class loader (a plug-in loaded again makes them anew).
     */
    private static final Map<ClassLoader, Map<String, ContentProvider>> PROVIDERS = new HashMap<>();

    public static Cursor query(Context c, Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        ContentProvider provider = pluginProvider(uri);
        return provider != null ? provider.query(uri, projection, selection, selectionArgs, sortOrder)
                : c.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static Cursor query(Context c, Uri uri, String[] projection, Bundle queryArgs,
            CancellationSignal cancellationSignal) {
        ContentProvider provider = pluginProvider(uri);
        return provider != null ? provider.query(uri, projection, queryArgs, cancellationSignal)
                : c.getContentResolver().query(uri, projection, queryArgs, cancellationSignal);
    }

    public static Uri insert(Context c, Uri uri, ContentValues values) {
        ContentProvider provider = pluginProvider(uri);
        return provider != null ? provider.insert(uri, values) : c.getContentResolver().insert(uri, values);
    }

    public static int update(Context c, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentProvider provider = pluginProvider(uri);
        return provider != null ? provider.update(uri, values, selection, selectionArgs)
                : c.getContentResolver().update(uri, values, selection, selectionArgs);
    }

    public static int delete(Context c, Uri uri, String selection, String[] selectionArgs) {
        ContentProvider provider = pluginProvider(uri);
        return provider != null ? provider.delete(uri, selection, selectionArgs)
                : c.getContentResolver().delete(uri, selection, selectionArgs);
    }

    public static Bundle call(Context c, Uri uri, String method, String arg, Bundle extras) {
        ContentProvider provider = pluginProvider(uri);
        return provider != null ? provider.call(uri.getAuthority(), method, arg, extras)
                : c.getContentResolver().call(uri, method, arg, extras);
    }

    /**
     * The provider of the plug-in whose manifest declares the uri's authority, or null when none does. It is made
     * once from the plug-in's class and attached to the plug-in's context and manifest entry, which runs its onCreate.
     */
    private static ContentProvider pluginProvider(Uri uri) {
        String plugin = PluginCommLocator.getPluginCommImpl().getPluginNameByAuthority(uri.getAuthority());
        ClassLoader loader = plugin == null ? null : RePlugin.fetchClassLoader(plugin);
        Context context = loader == null ? null : RePlugin.fetchContext(plugin);
        if (context == null) {
            return null;
        }
        ProviderInfo info = RePlugin.fetchComponentList(plugin).getProviderByAuthority(uri.getAuthority());
        synchronized (PROVIDERS) {
            Map<String, ContentProvider> providers = PROVIDERS.get(loader);
            if (providers == null) {
                providers = new HashMap<>();
                PROVIDERS.put(loader, providers);
            }
            ContentProvider provider = providers.get(info.name);
            if (provider == null) {
                try {
                    provider = (ContentProvider) loader.loadClass(info.name).newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    Log.e(TAG, "no provider " + info.name + " in plugin " + plugin + ": " + e);
                    return null;
                }
                provider.attachInfo(context, info);
                providers.put(info.name, provider);
            }
            return provider;
        }
    }
}
