/*
 * Locates the directory under the app cache where plug-in update files are downloaded, creating it
 * when needed, and builds the APK file name for an update from its package name and version.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.id.pluginupdate.PluginUpdateInfo;
import com.qihoo360.replugin.helper.Logger;

import java.io.File;
import java.io.IOException;

public class PluginDownloadFiles {
    private static final String DOWNLOAD_DIR = "plugin_update_download";

    public static File getDownloadDir() {
        // get cache dir
        File appCacheDir = null;
        try {
            appCacheDir = AppContextHolder3.getContext().getCacheDir().getCanonicalFile();
        } catch (IOException e) {
            Logger.e("DownloadFilesManager", "getDownloadDir error: " + e.getMessage(), true);
            return null;
        }

        // get download dir
        File downloadDir = new File(appCacheDir, DOWNLOAD_DIR);
        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
            // mkdirs can fail because the directory appeared in the meantime; that still counts as
            // success.
            if (downloadDir.exists()) {
                return downloadDir;
            }
            Logger.e("DownloadFilesManager", "Unable to create download file directory",true);
            return null;
        }
        return downloadDir;
    }

    /**
     * For package a.b and version 3 the name is a.b_3.apk.
     */
    public static String getApkFileName(PluginUpdateInfo pluginUpdateInfo) {
        return pluginUpdateInfo.getPackageName() + "_" +
                pluginUpdateInfo.getLatestPluginVersionNO() + ".apk";
    }
}
