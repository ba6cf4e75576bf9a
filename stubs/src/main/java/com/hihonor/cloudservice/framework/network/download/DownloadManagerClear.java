// Stand-in for the network kit's clean-up of a named download manager: stops its tasks.
package com.hihonor.cloudservice.framework.network.download;

import android.content.Context;

public final class DownloadManagerClear {
    private DownloadManagerClear() {
    }

    public static void destroy(Context context, String name) {
        DownloadManager.destroy(name);
    }
}
