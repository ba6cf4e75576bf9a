/*
 * Routes calls from other processes to content providers and services inside RePlugin plugins. For
 * insert, delete, query and update, resolveRouteUri swaps in the target authority taken from the
 * "routeAuthority" query parameter, and checkRouteAccess reports the call. Unless
 * RoundNumberChecker.isRoundNumber(uid) is true, the target provider must be exported.
 * appendCallerParams then adds the real caller pid and uid, and PluginProviderClient forwards the
 * request. call() dispatches named actions: update checks, plugin info, silent update, provider
 * calls, and binding or unbinding services. Bound services are tracked in connectionMap, keyed by
 * the caller's connection binder, and each callback is relayed to that caller through an
 * IServiceConnection proxy on the shared thread pool.
 */
package com.hihonor.id.router;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.tracker.TrackerHelper;
import com.qihoo360.loader2.PluginCommImpl;
import com.qihoo360.loader2.PluginCommLocator;
import com.ixdario.fido.asmapi.RoundNumberChecker;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.ComponentList;
import com.qihoo360.replugin.component.provider.PluginProviderClient;
import com.qihoo360.replugin.component.service.PluginServiceClient;
import com.qihoo360.replugin.helper.Logger;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@NBSInstrumented
public class RouterContentProvider extends ContentProvider {
    /**
     * Static, so it is shared by all instances. Three threads run the synchronous remote callback
     * transactions off the thread that invokes the ServiceConnection callbacks.
     */
    public static final ExecutorService threadPool = Executors.newFixedThreadPool(3);

    /**
     * Keyed by the caller's IServiceConnection binder, so repeated binds with the same binder
     * share one ServiceConnection, and unbind finds it again. Entries are removed from callback
     * threads as well as binder threads, hence the concurrent map.
     */
    public final Map<IBinder, ServiceConnection> connectionMap = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(final String method, String arg, Bundle extras) {
        // Every return path must pair this with sufRunMethod, including the null-method early exit
        // below.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (method == null) {
            Logger.e("RouterContentProvider", "method is null. ", true);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }
        Bundle bundle = new Bundle();
        int action;
        // Maps the method name to an action code. An unknown name becomes -1, hits the default
        // branch and returns an empty Bundle.
        switch (method) {
            case "queryUpdate":
                action = 0;
                break;
            case "call":
                action = 1;
                break;
            case "routeUnbindService":
                action = 2;
                break;
            case "silentUpdate":
                action = 3;
                break;
            case "queryPluginVersion":
                action = 4;
                break;
            case "routeBindService":
                action = 5;
                break;
            default:
                action = -1;
                break;
        }
        switch (action) {
            default:
                break;
            case 2:
                // Bind, unbind and update checks report a boolean under "routeResult";
                // silentUpdate reports an int under the same key.
                bundle.putBoolean("routeResult", unbindRouteService(extras));
                break;
            case 1:
                // Replaces the Bundle outright, so the caller may receive null when the provider
                // call is rejected.
                bundle = dispatchProviderCall(arg, extras);
                break;
            case 5:
                bundle.putBoolean("routeResult", bindRouteService(extras));
                break;
            case 0:
                bundle.putBoolean("routeResult", checkPluginUpdate(arg));
                break;
            case 4:
                // Also replaces the Bundle; on failure it carries "resultCode", on success version
                // fields.
                bundle = getPluginInfo(arg);
                break;
            case 3:
                bundle.putInt("routeResult", RePlugin.silentUpdate(arg, "silentUpdate"));
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return bundle;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns null without forwarding when no target authority can be read from the query.
        Uri routeUri = resolveRouteUri(uri);
        if (routeUri == null)
            return null;
        checkRouteAccess(routeUri);
        // Read here, on the incoming binder thread, so they identify the process that called this
        // provider.
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();
        // The export check is skipped only when isRoundNumber(uid) is true. The log names the
        // routing authority of the incoming uri, not the target.
        if (!RoundNumberChecker.isRoundNumber(uid) && !isProviderExported(routeUri, "insert")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ContentProvider not exported. ");
            stringBuilder.append(uri.getAuthority());
            Logger.w("RouterContentProvider", stringBuilder.toString(), true);
            return null;
        }
        // resolveRouteUri has already stripped any caller-supplied routeForPid/routeForUid, so the
        // target sees exactly one pair: the real values.
        Uri targetUri = appendCallerParams(routeUri, pid, uid);
        return PluginProviderClient.insert(getContext(), targetUri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Same pipeline as insert; a rejected or unroutable request reports 0 rows.
        Uri routeUri = resolveRouteUri(uri);
        if (routeUri == null)
            return 0;
        checkRouteAccess(routeUri);
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();
        if (!RoundNumberChecker.isRoundNumber(uid) && !isProviderExported(routeUri, "delete")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ContentProvider not exported. ");
            stringBuilder.append(uri.getAuthority());
            Logger.w("RouterContentProvider", stringBuilder.toString(), true);
            return 0;
        }
        Uri targetUri = appendCallerParams(routeUri, pid, uid);
        return PluginProviderClient.delete(getContext(), targetUri, selection, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Same pipeline; returns a null Cursor when rejected.
        Uri routeUri = resolveRouteUri(uri);
        if (routeUri == null)
            return null;
        checkRouteAccess(routeUri);
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();
        if (!RoundNumberChecker.isRoundNumber(uid) && !isProviderExported(routeUri, "query")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ContentProvider not exported. ");
            stringBuilder.append(uri.getAuthority());
            Logger.w("RouterContentProvider", stringBuilder.toString(), true);
            return null;
        }
        Uri targetUri = appendCallerParams(routeUri, pid, uid);
        return PluginProviderClient.query(getContext(), targetUri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Same pipeline as insert; returns 0 when rejected.
        Uri routeUri = resolveRouteUri(uri);
        if (routeUri == null)
            return 0;
        checkRouteAccess(routeUri);
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();
        if (!RoundNumberChecker.isRoundNumber(uid) && !isProviderExported(routeUri, "update")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ContentProvider not exported. ");
            stringBuilder.append(uri.getAuthority());
            Logger.w("RouterContentProvider", stringBuilder.toString(), true);
            return 0;
        }
        Uri targetUri = appendCallerParams(routeUri, pid, uid);
        return PluginProviderClient.update(getContext(), targetUri, values, selection, selectionArgs);
    }

    @Override
    @RequiresApi(api = 26)
    public Cursor query(Uri uri, String[] projection, Bundle extras, CancellationSignal cancellationSignal) {
        // API 26 overload that takes query arguments as a Bundle. It uses the same checks, labeled
        // "query" like the older overload.
        Uri routeUri = resolveRouteUri(uri);
        if (routeUri == null)
            return null;
        checkRouteAccess(routeUri);
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();
        if (!RoundNumberChecker.isRoundNumber(uid) && !isProviderExported(routeUri, "query")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ContentProvider not exported. ");
            stringBuilder.append(uri.getAuthority());
            Logger.w("RouterContentProvider", stringBuilder.toString(), true);
            return null;
        }
        Uri targetUri = appendCallerParams(routeUri, pid, uid);
        return PluginProviderClient.query(getContext(), targetUri, projection, extras, cancellationSignal);
    }

    public final boolean checkPluginUpdate(String pluginName) {
        // A null or empty name returns false without consulting RePlugin.
        if (TextUtils.isEmpty(pluginName)) {
            Logger.e("RouterContentProvider", "Invalid pluginName when calling for check update. ", true);
            return false;
        }
        return RePlugin.isNeedUpdate(pluginName);
    }

    @RequiresApi(api = 18)
    public final boolean bindRouteService(@Nullable Bundle extras) {
        if (extras == null) {
            Logger.e("RouterContentProvider", "extras is null. ", true);
            return false;
        }
        final IBinder binder = extras.getBinder("routeServiceConnection");
        if (binder == null) {
            Logger.e("RouterContentProvider", "Invalid binder when calling for binding service. ", true);
            return false;
        }
        Intent intent = (Intent)extras.getParcelable("routeServiceIntent");
        if (intent == null) {
            Logger.e("RouterContentProvider", "Intent is null. ", true);
            return false;
        }
        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            Logger.e("RouterContentProvider", "Component is null. ", true);
            return false;
        }
        final String packageName = componentName.getPackageName();
        final String className = componentName.getClassName();
        if (TextUtils.isEmpty(packageName)) {
            Logger.e("RouterContentProvider", "Invalid packageName in intent for binding service. ", true);
            return false;
        }
        if (TextUtils.isEmpty(className)) {
            Logger.e("RouterContentProvider", "Invalid className in intent for binding service. ", true);
            return false;
        }
        // Reported before the export check, so rejected binds are reported too.
        TrackerHelper.reportRouterCall(getCallingPackage(), packageName, className);
        int uid = Binder.getCallingUid();
        int pid = Binder.getCallingPid();
        // The component's package name is used as the plugin name to look up its components. The
        // service must be declared and exported unless isRoundNumber(uid) is true.
        if (!RoundNumberChecker.isRoundNumber(uid)) {
            ComponentList componentList = RePlugin.fetchComponentList(packageName);
            if (componentList == null) {
                Logger.e("RouterContentProvider", "Got null ComponentList. ", true);
                return false;
            }
            ServiceInfo serviceInfo = componentList.getService(className);
            if (serviceInfo == null) {
                Logger.e("RouterContentProvider", "Got null ServiceInfo. ", true);
                return false;
            }
            if (!serviceInfo.exported) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Service not exported: ");
                stringBuilder.append(className);
                Logger.w("RouterContentProvider", stringBuilder.toString(), true);
                return false;
            }
        }
        // The real caller uid and pid overwrite any extras of the same name that came in the
        // caller's Intent.
        intent.putExtra("routeForUid", uid);
        intent.putExtra("routeForPid", pid);
        // Flags default to 0 when the caller sent none.
        int flags = extras.getInt("routeFlags", 0);
        // The proxy through which each callback below is relayed back to the caller.
        final IServiceConnection serviceConnection = IServiceConnection.Stub.asInterface(binder);
        if (serviceConnection == null) {
            Logger.e("RouterContentProvider", "Invalid binder of ServiceConnection. ", true);
            return false;
        }
        ServiceConnection connection = this.connectionMap.get(binder);
        // Records whether this call created the entry, so a failed bind removes only what it
        // added. An entry left by an earlier successful bind with the same binder stays.
        boolean created = connection == null;
        if (connection == null)
            // Forwards every callback to the caller's remote connection on the thread pool.
            connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(final ComponentName name, final IBinder service) {
                        // The Future is not kept. A remote exception is logged and turns into
                        // false inside the task, and never reaches the callback thread.
                        RouterContentProvider.getThreadPool().submit(new Callable<Boolean>() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public Boolean call() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        try {
                                            serviceConnection.onServiceConnected(name, service);
                                        } catch (Exception e) {
                                            Logger.e("RouterContentProvider", "Exception occurred when invoking onServiceConnected. ", true);
                                            NBSRunnableInstrumentation.sufRunMethod(this);
                                            return Boolean.valueOf(false);
                                        }
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                        return Boolean.valueOf(true);
                                    }
                                });
                    }

                    @Override
                    public void onServiceDisconnected(final ComponentName name) {
                        // The entry is dropped before relaying, so a later unbind with this binder
                        // returns false and a later bind creates a fresh connection.
                        RouterContentProvider.connectionsOf(RouterContentProvider.this).remove(binder);
                        RouterContentProvider.getThreadPool().submit(new Callable<Boolean>() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public Boolean call() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        try {
                                            serviceConnection.onServiceDisconnected(name);
                                        } catch (Exception e) {
                                            Logger.e("RouterContentProvider", "Exception occurred when invoking onServiceDisconnected. ", true);
                                            NBSRunnableInstrumentation.sufRunMethod(this);
                                            return Boolean.valueOf(false);
                                        }
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                        return Boolean.valueOf(true);
                                    }
                                });
                    }

                    @Override
                    public void onBindingDied(final ComponentName name) {
                        // Same removal as on disconnect; the relayed remote call follows
                        // asynchronously.
                        RouterContentProvider.connectionsOf(RouterContentProvider.this).remove(binder);
                        RouterContentProvider.getThreadPool().submit(new Callable<Boolean>() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public Boolean call() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        try {
                                            serviceConnection.onBindingDied(name);
                                        } catch (Exception e) {
                                            Logger.e("RouterContentProvider", "Exception occurred when invoking onBindingDied. ", true);
                                            NBSRunnableInstrumentation.sufRunMethod(this);
                                            return Boolean.valueOf(false);
                                        }
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                        return Boolean.valueOf(true);
                                    }
                                });
                    }

                    @Override
                    public void onNullBinding(final ComponentName name) {
                        // Same removal, then relays the null-binding callback.
                        RouterContentProvider.connectionsOf(RouterContentProvider.this).remove(binder);
                        RouterContentProvider.getThreadPool().submit(new Callable<Boolean>() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public Boolean call() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        try {
                                            serviceConnection.onNullBinding(name);
                                        } catch (Exception e) {
                                            Logger.e("RouterContentProvider", "Exception occurred when invoking onNullBinding. ", true);
                                            NBSRunnableInstrumentation.sufRunMethod(this);
                                            return Boolean.valueOf(false);
                                        }
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                        return Boolean.valueOf(true);
                                    }
                                });
                    }
                };
        // Stored before binding, so the entry is already present whenever the callbacks remove it.
        // For a reused connection this re-puts the same value.
        this.connectionMap.put(binder, connection);
        boolean bound = PluginServiceClient.bindService(getContext(), intent, connection, flags);
        // Only an entry created by this call is rolled back when binding fails.
        if (!bound && created)
            this.connectionMap.remove(binder);
        return bound;
    }

    /**
     * Looks up the connection by the caller's binder. An absent entry logs at info level and
     * returns false. The entry is removed only when the unbind succeeds, so a failed unbind can be
     * retried.
     */
    public final boolean unbindRouteService(@Nullable Bundle extras) {
        if (extras == null) {
            Logger.e("RouterContentProvider", "extras is null. ", true);
            return false;
        }
        IBinder binder = extras.getBinder("routeServiceConnection");
        if (binder == null) {
            Logger.e("RouterContentProvider", "Invalid binder when calling for unbinding service. ", true);
            return false;
        }
        ServiceConnection connection = this.connectionMap.get(binder);
        if (connection == null) {
            Logger.i("RouterContentProvider", "The ServiceConnection to unbind by doesn't exist. ", true);
            return false;
        }
        boolean result = PluginServiceClient.unbindService(getContext(), connection);
        if (result)
            this.connectionMap.remove(binder);
        return result;
    }

    public final Bundle dispatchProviderCall(String arg, Bundle extras) {
        if (extras == null) {
            Logger.w("RouterContentProvider", "dispatchProviderCalls： extras is null", true);
            return null;
        }
        String authority = extras.getString("routeAuthority");
        if (TextUtils.isEmpty(authority)) {
            Logger.w("RouterContentProvider", "call authority is null", true);
            return null;
        }
        extras.remove("routeAuthority");
        String method = extras.getString("routeMethod");
        if (TextUtils.isEmpty(method)) {
            Logger.w("RouterContentProvider", "call method is null", true);
            return null;
        }
        extras.remove("routeMethod");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.authority(authority);
        Uri routeUri = builder.build();
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();
        if (!RoundNumberChecker.isRoundNumber(uid) && !isProviderExported(routeUri, "call")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ContentProvider not exported. ");
            // Unlike the CRUD paths, this log shows the built target uri.
            stringBuilder.append(routeUri);
            Logger.w("RouterContentProvider", stringBuilder.toString(), true);
            return null;
        }
        Uri targetUri = appendCallerParams(routeUri, pid, uid);
        return PluginProviderClient.call(getContext(), targetUri, method, arg, extras);
    }

    @NonNull
    public final Bundle getPluginInfo(@Nullable String pluginName) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(pluginName)) {
            bundle.putInt("resultCode", RouterErrorCode.INVALID_PLUGIN_NAME.getCode());
            return bundle;
        }
        PackageInfo packageInfo = RePlugin.fetchPackageInfo(pluginName);
        if (packageInfo == null) {
            bundle.putInt("resultCode", RouterErrorCode.PLUGIN_NOT_INSTALLED.getCode());
            return bundle;
        }
        bundle.putInt("versionCode", packageInfo.versionCode);
        if (Build.VERSION.SDK_INT >= 28)
            bundle.putLong("longVersionCode", packageInfo.getLongVersionCode());
        bundle.putString("versionName", packageInfo.versionName);
        return bundle;
    }

    /**
     * Only reports the call and never blocks it. It returns quietly when the uri, the plugin
     * lookup or the provider class name cannot be resolved.
     */
    public final void checkRouteAccess(Uri rUri) {
        if (rUri == null) {
            Logger.e("RouterContentProvider", "routeUri = null", true);
            return;
        }
        PluginCommImpl pluginCommImpl = PluginCommLocator.getPluginCommImpl();
        if (pluginCommImpl == null) {
            Logger.e("RouterContentProvider", "Got null PluginCommImpl", true);
            return;
        }
        String targetPackageName = pluginCommImpl.getPluginNameByAuthority(rUri.getAuthority());
        String targetClassName = getProviderName(rUri);
        if (TextUtils.isEmpty(targetPackageName) || TextUtils.isEmpty(targetClassName))
            return;
        TrackerHelper.reportRouterCall(getCallingPackage(), targetPackageName, targetClassName);
    }

    // The target provider's authority is carried in the "routeAuthority" query parameter.
    @Nullable
    public final Uri resolveRouteUri(@Nullable Uri uri) {
        if (uri == null)
            return null;
        String authority = null;
        try {
            authority = uri.getQueryParameter("routeAuthority");
        } catch (UnsupportedOperationException e) {
            StringBuilder unsupportedOperationException = new StringBuilder();
            unsupportedOperationException.append("Unable to getQueryParameter: ");
            unsupportedOperationException.append(e.getMessage());
            Logger.e("RouterContentProvider", unsupportedOperationException.toString(), true);
            return null;
        }
        if (TextUtils.isEmpty(authority)) {
            Logger.e("RouterContentProvider", "Unable to determine content provider. ", true);
            return null;
        }
        // The caller's own routeForPid / routeForUid are dropped; the other parameters stay as
        // they were encoded.
        StringBuilder query = new StringBuilder();
        // A query is present here because the "routeAuthority" parameter was found. Example:
        // "routeAuthority=a.b&x=1&routeForUid=0" becomes "routeAuthority=a.b&x=1". The name is the
        // text before the first "=".
        for (String part : uri.getEncodedQuery().split("&")) {
            String name = part.split("=", 2)[0];
            if ("routeForPid".equals(name) || "routeForUid".equals(name))
                continue;
            query.append(query.length() == 0 ? "" : "&").append(part);
        }
        // Only the authority and query change; scheme and path are kept.
        return uri.buildUpon().authority(authority).encodedQuery(query.toString()).build();
    }

    @NonNull
    public final Uri appendCallerParams(@NonNull Uri rUri, int pid, int uid) {
        return rUri.buildUpon()
                .appendQueryParameter("routeForPid", String.valueOf(pid))
                .appendQueryParameter("routeForUid", String.valueOf(uid))
                .build();
    }

    /**
     * Resolves the authority to its plugin, then the provider class name. Each failed step logs
     * and returns "", which makes checkRouteAccess skip the report.
     */
    public final String getProviderName(@NonNull Uri rUri) {
        PluginCommImpl pluginCommImpl = PluginCommLocator.getPluginCommImpl();
        if (pluginCommImpl == null) {
            Logger.e("RouterContentProvider", "Got null PluginCommImpl. ", true);
            return "";
        }
        String pluginName = pluginCommImpl.getPluginNameByAuthority(rUri.getAuthority());
        if (pluginName == null) {
            Logger.e("RouterContentProvider", "Got null pluginName. ", true);
            return "";
        }
        ComponentList componentList = RePlugin.fetchComponentList(pluginName);
        if (componentList == null) {
            Logger.e("RouterContentProvider", "Got null ComponentList. ", true);
            return "";
        }
        ProviderInfo providerInfo = componentList.getProviderByAuthority(rUri.getAuthority());
        if (providerInfo == null) {
            Logger.e("RouterContentProvider", "Got null ProviderInfo. ", true);
            return "";
        }
        return providerInfo.name;
    }

    /**
     * Follows the same lookup chain as getProviderName, but any failed step returns false. An
     * authority that no plugin declares is therefore treated as not exported.
     */
    public final boolean isProviderExported(@NonNull Uri rUri, String method) {
        PluginCommImpl pluginCommImpl = PluginCommLocator.getPluginCommImpl();
        if (pluginCommImpl == null) {
            Logger.e("RouterContentProvider", "Got null PluginCommImpl. ", true);
            return false;
        }
        String pluginName = pluginCommImpl.getPluginNameByAuthority(rUri.getAuthority());
        if (pluginName == null) {
            Logger.e("RouterContentProvider", "Got null pluginName. ", true);
            return false;
        }
        ComponentList componentList = RePlugin.fetchComponentList(pluginName);
        if (componentList == null) {
            Logger.e("RouterContentProvider", "Got null ComponentList. ", true);
            return false;
        }
        ProviderInfo providerInfo = componentList.getProviderByAuthority(rUri.getAuthority());
        if (providerInfo == null) {
            Logger.e("RouterContentProvider", "Got null ProviderInfo. ", true);
            return false;
        }
        return providerInfo.exported;
    }

    /**
     * Raw-typed accessor the anonymous ServiceConnection uses to remove its own entry.
     */
    public static Map connectionsOf(RouterContentProvider provider) {
        return provider.connectionMap;
    }

    /**
     * Accessor the relay callbacks use to reach the shared pool.
     */
    public static ExecutorService getThreadPool() {
        return threadPool;
    }
}
