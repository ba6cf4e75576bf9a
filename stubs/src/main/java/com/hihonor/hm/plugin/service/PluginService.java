// Stand-in for the H5 plug-in service. Its plug-ins come from a server that is not had: a version query answers
// that the service is unavailable and a download fetches nothing. Installed plug-ins are looked up under a local
// root folder (the setting "h5.plugin.root", else "h5plugin" in the temporary folder), one folder per plug-in id.
package com.hihonor.hm.plugin.service;

import com.hihonor.hm.plugin.service.async.PluginServiceReqCallback;
import com.hihonor.hm.plugin.service.bean.PluginInfo;
import com.hihonor.hm.plugin.service.bean.PluginVersionResultDTO;
import com.hihonor.hm.plugin.service.download.DownloadPluginListener;

import java.io.File;

public final class PluginService {
    /** Error code of a query that no plug-in server answers. */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private PluginService() {
    }

    public static String getPluginRootPath() {
        String root = System.getProperty("h5.plugin.root");
        if (root == null) {
            root = new File(System.getProperty("java.io.tmpdir"), "h5plugin").getAbsolutePath();
        }
        return root;
    }

    /**
     * The folder of an installed plug-in, or null when it is not installed.
     */
    public static String getPluginAbsPath(String pluginId) {
        File dir = new File(getPluginRootPath(), pluginId);
        return dir.isDirectory() ? dir.getAbsolutePath() : null;
    }

    public static void getLatestPluginVersionById(String pluginId,
        PluginServiceReqCallback<PluginVersionResultDTO<? extends PluginInfo>> callback) {
        callback.onFail(ERROR_SERVICE_UNAVAILABLE, "plugin service unavailable");
    }

    public static void downloadPluginById(String pluginId, DownloadPluginListener listener) {
    }
}
