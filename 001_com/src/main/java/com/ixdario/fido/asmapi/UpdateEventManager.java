/*
 * Connects an app to an updater service through binder callbacks and routes download and install
 * status to per-package listeners. registerListener stores the listener under its package name and
 * puts a shared CommandCallback into the caller's extras. When registerCallback is later called,
 * it keeps the given service callback as serviceBinder and watches it with linkToDeath. Command
 * 6100 delivers JSON status that is parsed and passed through dispatchStatus to the listener for
 * that package, while a binder death notifies all listeners and clears serviceBinder.
 * requestNotificationPermission depends on that handshake having happened, and one instance is
 * shared through Holder.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorbebex.updater.upsdk.R;

import java.util.concurrent.ConcurrentHashMap;

public class UpdateEventManager {
    /**
     * Concurrent map holding one listener per package name; it is looked up when a status arrives,
     * and an entry is removed after install success.
     */
    public final ConcurrentHashMap<String, DownloadListener3> listeners = new ConcurrentHashMap<>();

    /**
     * Set only by registerCallback and cleared when its binder dies; while it is null, no
     * permission request can be sent.
     */
    public UpdaterServiceCallback serviceBinder;

    /**
     * Created once by the first registerListener and reused, so every later caller's extras carry
     * the same callback object.
     */
    public CommandCallback binderListener = null;

    public UpdateEventManager() {
    }

    public static UpdateEventManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Does nothing when notifications are already granted. Otherwise it needs serviceBinder from
     * an earlier registerListener handshake: with it, command 6101 is sent and the transfer page
     * opened; without it, only a warning is logged.
     */
    public void requestNotificationPermission(Context context) {
        try {
            boolean hasNotificationPermission =
                    UpdaterApiImpl.getInstance().isPostNotificationsGranted(context);
            AmLog.info("BinderTransactionManager",
                    "has notification permissions: " + hasNotificationPermission);
            if (hasNotificationPermission) {
                return;
            }
            if (serviceBinder != null) {
                AmLog.info("BinderTransactionManager", "send request permissions message");
                serviceBinder.sendCommand(6101, null);
                startTransferPage(context);
            } else {
                AmLog.warn("BinderTransactionManager", "serviceBinder is null");
            }
        } catch (Throwable e) {
            AmLog.error("BinderTransactionManager",
                    "send request permissions message, catch error, " + e);
        }
    }

    /**
     * Maps a status code to one listener callback. Each call is wrapped, so an exception from
     * listener code is logged instead of reaching onCommand.
     */
    public final void dispatchStatus(DownloadTaskInfo info, DownloadListener3 listener) {
        if (info == null) {
            AmLog.warn("BinderTransactionManager", "info is null");
            return;
        }
        if (listener == null) {
            AmLog.warn("BinderTransactionManager", "listener is null");
            return;
        }
        // For example, status 2004 calls onDownloadProgress. Codes outside 2003 to 2013, and 2010
        // inside that range, match no case and are ignored.
        switch (info.getStatus()) {
            case 2003:
                try {
                    listener.onDownloadStart(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                }
                break;
            case 2004:
                try {
                    listener.onDownloadProgress(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                }
                break;
            case 2005:
                try {
                    listener.onDownloadSuccess(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                }
                break;
            case 2006:
                try {
                    listener.onDownloadFail(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                }
                break;
            case 2007:
                try {
                    listener.onDownloadPause(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                }
                break;
            case 2008:
                try {
                    listener.onDownloadInstallCancel(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                }
                break;
            case 2009:
                try {
                    listener.onDownloadWaiting(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                }
                break;
            case 2011:
                try {
                    listener.onInstallStart(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                }
                break;
            case 2012:
                try {
                    listener.onInstallSuccess(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                } finally {
                    // In finally, so the package's listener is removed even when onInstallSuccess
                    // throws; no other status unregisters it.
                    unregisterListener(info.getPackageName());
                }
                break;
            case 2013:
                try {
                    listener.onInstallFail(info);
                } catch (Exception e) {
                    AmLog.warn("BinderTransactionManager", "onListenerCall error " + e);
                }
                break;
            default:
        }
    }

    public final void unregisterListener(String packageName) {
        listeners.remove(packageName);
        AmLog.info("BinderTransactionManager", "unRegisterListener end, size=" + listeners.size());
    }

    /**
     * A null listener leaves any existing entry in place, and a non-null one replaces the entry
     * for that package.
     */
    public void registerListener(String packageName, DownloadListener3 listener, Bundle extras) {
        if (listener != null) {
            listeners.remove(packageName);
            listeners.put(packageName, listener);
        }
        AmLog.info("BinderTransactionManager", "listenerMap=" + listeners.size());

        if (binderListener == null) {
            binderListener = new CommandCallback() {
                @Override
                public void registerCallback(UpdaterServiceCallback callback) {
                    AmLog.info("BinderTransactionManager", "registerCallback callback=" + callback);
                    // Stores the service callback before linking to death, so it is usable even if
                    // linkToDeath fails.
                    serviceBinder = callback;
                    if (callback != null) {
                        try {
                            // onBinderDied becomes the DeathRecipient, with flags 0.
                            callback.asBinder().linkToDeath(
                                    this::onBinderDied,
                                    0);
                        } catch (Throwable e) {
                            AmLog.error("BinderTransactionManager", "linkToDeath error " + e);
                        }
                    }
                }

                @Override
                public void onCommand(int command, String data) {
                    AmLog.verbose("BinderTransactionManager", "receive command=" + command);
                    // Only command 6100 is handled: its JSON status is parsed, matched to a
                    // listener by package name and dispatched.
                    if (6100 == command) {
                        if (TextUtils.isEmpty(data)) {
                            AmLog.warn("BinderTransactionManager", "data is empty");
                            return;
                        }
                        try {
                            DownloadTaskInfo appStatusInfo = new DownloadTaskInfo();
                            appStatusInfo.parseJson(data);
                            String packageName = appStatusInfo.getPackageName();
                            // A status without a package name, or for a package with no listener,
                            // is dropped.
                            if (TextUtils.isEmpty(packageName)) {
                                AmLog.warn("BinderTransactionManager",
                                        "appStatusInfo package name is empty");
                                return;
                            }
                            DownloadListener3 appStatusListener =
                                    listeners.get(packageName);
                            if (appStatusListener == null) {
                                AmLog.verbose("BinderTransactionManager", "listener is null");
                                return;
                            }
                            dispatchStatus(appStatusInfo, appStatusListener);
                        } catch (Throwable e) {
                            AmLog.warn("BinderTransactionManager", "receive command error," + e);
                        }
                    }
                }

                // Every listener is told onServiceShutdown but stays registered. Each call is
                // caught on its own, so one throwing listener does not stop the rest. Clearing
                // serviceBinder afterwards makes requestNotificationPermission skip sending.
                private void onBinderDied() {
                    AmLog.warn("BinderTransactionManager", "binderDied");
                    for (String pkg : listeners.keySet()) {
                        DownloadListener3 listener = listeners.get(pkg);
                        if (listener != null) {
                            try {
                                listener.onServiceShutdown();
                            } catch (Throwable t) {
                                AmLog.warn("BinderTransactionManager",
                                        "on Service Shutdown error," + t);
                            }
                        }
                    }
                    serviceBinder = null;
                }
            };
        }
        // extras must not be null, because the callback is put into it under "updateListener" on
        // every call, even when listener is null.
        extras.putBinder("updateListener", binderListener);
    }

    /**
     * Opens the updater's transfer page. The URI comes from a string resource, and the intent is
     * bound to one package, with component and selector cleared and event 1100 as an extra.
     */
    public void startTransferPage(Context context) {
        try {
            Uri uri = Uri
                    .parse(context.getApplicationContext()
                            .getString(R.string.sys_updater_transfer_page_uri_string));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.putExtra("event", 1100);
            intent.setPackage("com.hihonor.systemappsupdater");
            boolean isActivity = context instanceof Activity;
            AmLog.info("BinderTransactionManager", "start transfer page, isActivity=" + isActivity);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
            // without it, startActivity throws.
            if (!isActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            AmLog.info("BinderTransactionManager", "start transfer page end");
        } catch (Throwable e) {
            AmLog.error("BinderTransactionManager", "start transfer page error " + e);
        }
    }

    /**
     * Initialization-on-demand holder: INSTANCE is built when Holder is first loaded, which the
     * JVM does only once.
     */
    public static class Holder {
        public static final UpdateEventManager INSTANCE = new UpdateEventManager();

        public static UpdateEventManager getInstance() {
            return INSTANCE;
        }
    }
}
