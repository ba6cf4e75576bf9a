// Stand-in for the updater download SDK's status side: listener registration and the status
// query, answered from what this process's downloads (ResourceInstaller) reported.
package com.dorbebex.updater.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AppStatusQuery {
    private AppStatusQuery() {
    }

    public static void register(DownloadStatusListener listener) {
        ResourceInstaller.addListener(listener);
    }

    /** Answers code 0 with one status for each package; a package with no task has status -1. */
    public static void queryAppStatus(Context context, List<String> packageNames, StatusListener listener) {
        List<StatusInfo> infoList = new ArrayList<>();
        for (String packageName : packageNames) {
            infoList.add(ResourceInstaller.statusOf(packageName));
        }
        listener.onStatusLoaded(0, infoList);
    }
}
