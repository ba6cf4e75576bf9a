package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;

import com.hihonor.dlinstall.state.DINoneState;
import com.hihonor.dlinstall.state.DIState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app store's download-install entry (listener, state query, task builder, detail page).
 * The store's download-install service is not reached in this build (DownloadClient, its binder
 * client, is out): the store answers unavailable. A state query finds no task, a task fails at
 * once with {@link #CODE_STORE_UNAVAILABLE}, a pause has no task to stop and no detail page opens.
 */
public final class AppMarketGateway {
    /** A task's failure code: the app store's service is not available. */
    public static final int CODE_STORE_UNAVAILABLE = -1;

    private static final List<DownloadListener> LISTENERS = new CopyOnWriteArrayList<>();

    private AppMarketGateway() {
    }

    public static void registerDownloadListener(DownloadListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    /** One state a package, in order: no task for each. */
    public static List<DIState> getAppStateList(Context context, List<String> pkgNames) {
        List<DIState> states = new ArrayList<>();
        for (String pkgName : pkgNames) {
            states.add(new DINoneState(pkgName));
        }
        return states;
    }

    public static DownloadTask2.Builder newTaskBuilder(Context context, String pkgName) {
        return new DownloadTask2.Builder(context, pkgName);
    }

    /** Opens the package's page in the store: false, no store page can be opened. */
    public static boolean openDetailPage(Activity activity, DownloadTask2 task, int openType, int source) {
        return false;
    }

    static void startDownloadInstall(DownloadTask2 task) {
        for (DownloadListener listener : LISTENERS) {
            listener.onDownloadFail(0, task.getPackageName(), CODE_STORE_UNAVAILABLE, "app market unavailable");
        }
    }

    static void pauseDownloadInstall(DownloadTask2 task) {
        // No task of the store runs, so there is nothing to pause.
    }
}
