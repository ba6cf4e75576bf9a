/*
 * Keeps per-version failure records and manages downloaded plugin APKs named
 * "<pluginName>_<version>.apk". Failure counts and install/load start times live in
 * MultiProcessPreferences under keys made of "<pluginName>_<version>" plus a suffix, so each
 * plugin version has its own record. The stale-file helpers list the download directory with one
 * shared name filter, then compare each file's parsed version with the version given.
 */
package app.retry;

import com.ixdario.fido.asmapi.PluginDownloadFiles;
import com.ixdario.fido.asmapi.MultiProcessPreferences;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.Logger;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;

public class RetryInstallUtils
{
    public static int getRetryCount() {
        return RePlugin.getConfig().j();
    }
    
    /**
     * Negative counts give -1. Otherwise the config value is multiplied by 60 000, so it acts as
     * minutes, and by failureTimes minus 2. For example, failureTimes 3 with a value of 5 gives
     * 300 000 ms, 2 gives 0, and 0 or 1 give a negative delay for a positive value.
     */
    public static long getRetryDelayMillis(int failureTimes) {
        if (failureTimes < 0) {
            return -1L;
        }
        return (failureTimes - 2) * RePlugin.getConfig().m() * 60 * 1000L;
    }
    
    /**
     * For "demo" and 12 only "demo_12.apk" is checked; the result is null when the directory or
     * that file is missing.
     */
    public static String findApkFile(final String pluginName, final long version) {
        final File downloadDir = PluginDownloadFiles.getDownloadDir();
        if (downloadDir != null && downloadDir.exists()) {
            final File file = new File(downloadDir, pluginName + "_" + version + ".apk");
            if (file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }
    
    /**
     * Returns the first listed file whose parsed version is above 0 and below the given one.
     * File.listFiles has no fixed order, so with several older APKs any of them may be chosen.
     */
    public static String findStaleApkPath(final String pluginName, final long version) {
        final File downloadDir = PluginDownloadFiles.getDownloadDir();
        if (downloadDir == null || !downloadDir.exists()) {
            return null;
        }
        // For "demo", "demo_12.apk" passes, but "demoX_12.apk" and "demo_x_12.apk" fail because
        // their last underscore is not right after the name.
        final File[] listFiles = downloadDir.listFiles((dir, name) -> name.startsWith(pluginName) && name.lastIndexOf("_") == pluginName.length());
        if (listFiles != null) {
            if (listFiles.length != 0) {
                for (File file : listFiles) {
                    final long parseVersionFromFileName = parseVersionFromFileName(file.getName());
                    if (parseVersionFromFileName > 0L && parseVersionFromFileName < version) {
                        return file.getPath();
                    }
                }
            }
        }
        return null;
    }
    
    // File names have the form "<pluginName>_<version>.apk"
    public static long parseVersionFromFileName(final String fileName) {
        // Reads the text between the last underscore and the first ".apk", so "demo_12.apk" gives
        // 12. A missing marker, a leading underscore or non-numeric text gives -1.
        final int index = fileName.lastIndexOf("_");
        final int index2 = fileName.indexOf(".apk");
        if (index > 0 && index2 > 0) {
            try {
                return Long.parseLong(fileName.substring(index + 1, index2));
            } catch (NumberFormatException e) {
                return -1L;
            }
        }
        return -1L;
    }
    
    /**
     * Cuts at the first underscore, unlike parseVersionFromFileName, so "my_demo_12.apk" gives
     * "my"; the result is null when there is no underscore or it is the first character.
     */
    public static String extractPluginName(final String fileName) {
        final int index = fileName.indexOf("_");
        if (index > 0) {
            return fileName.substring(0, index);
        }
        return null;
    }
    
    public static int getFailureTimes(final String pluginName, final long version) {
        // For "demo" version 12 the key is "demo_12_failure_times"; a missing entry reads as 0.
        return MultiProcessPreferences.getInstance().getInt(String.format("%s_failure_times", pluginName + "_" + version), 0);
    }
    
    public static void saveFailureTimes(final String pluginName, final long version, final int times) {
        final String format = pluginName + "_" + version;
        MultiProcessPreferences.getInstance().putInt(String.format("%s_failure_times", format), times);
        Logger.i("RetryInstallUtils", format + " save install load fail times : " + times, true);
    }
    
    public static void saveInstallLoadStartTime(final String pluginName, final long version, final long startTime) {
        final String format = pluginName + "_" + version;
        MultiProcessPreferences.getInstance().putString(String.format("%s_failure_install_load_start_time", format), String.valueOf(startTime));
        Logger.i("RetryInstallUtils", format + ": save install load fail time start,time is \uff1a " + startTime, true);
    }
    
    public static long getInstallLoadStartTime(final String pluginName, final long version) {
        final String startTime = MultiProcessPreferences.getInstance().getString(String.format("%s_failure_install_load_start_time", pluginName + "_" + version), (String)null);
        // -1 means nothing is stored; strings written by saveInstallLoadStartTime parse back with
        // Long.parseLong.
        if (startTime != null) {
            return Long.parseLong(startTime);
        }
        return -1L;
    }
    
    /**
     * Afterwards getFailureTimes returns 0 and getInstallLoadStartTime returns -1 for this
     * version.
     */
    public static void clearFailureRecord(final String pluginName, final long version) {
        final String format = pluginName + "_" + version;
        final String format2 = String.format("%s_failure_times", format);
        final String format3 = String.format("%s_failure_install_load_start_time", format);
        MultiProcessPreferences.getInstance().deleteKey(format2);
        MultiProcessPreferences.getInstance().deleteKey(format3);
        Logger.i("RetryInstallUtils", "clear failure times and retry start time success : " + format, true);
    }
    
    public static void deleteStaleApks(final String pluginName, final long version) {
        final File downloadDir = PluginDownloadFiles.getDownloadDir();
        if (downloadDir == null || !downloadDir.exists()) {
            return;
        }
        final File[] listFiles = downloadDir.listFiles((dir, name) -> name.startsWith(pluginName) && name.lastIndexOf("_") == pluginName.length());
        if (listFiles == null || listFiles.length == 0) {
            return;
        }
        for (final File file : listFiles) {
            final String name = file.getName();
            final long parseVersionFromFileName = parseVersionFromFileName(name);
            // For version 12, "demo_abc.apk" (parsed as -1) and "demo_5.apk" are deleted, while
            // "demo_0.apk", "demo_12.apk" and "demo_13.apk" are kept.
            if (parseVersionFromFileName < 0L) {
                if (!file.exists()) {
                    continue;
                }
                file.delete();
            }
            else {
                if (parseVersionFromFileName <= 0L || parseVersionFromFileName >= version || !file.exists()) {
                    continue;
                }
                file.delete();
            }
        }
    }
    
    /**
     * Clears records only and deletes no files. It first clears the installed version's record if
     * that version is older than the given one, then the record of each older version that still
     * has an APK downloaded.
     */
    public static void clearStaleFailureRecords(final String pluginName, final long version) {
        final PluginInfo pluginInfo = RePlugin.getPluginInfo(pluginName);
        if (pluginInfo != null && pluginInfo.getVersion() < version) {
            clearFailureRecord(pluginName, pluginInfo.getVersion());
        }
        final File downloadDir = PluginDownloadFiles.getDownloadDir();
        if (downloadDir != null && downloadDir.exists()) {
            final File[] listFiles = downloadDir.listFiles((dir, name) -> name.startsWith(pluginName) && name.lastIndexOf("_") == pluginName.length());
            if (listFiles != null) {
                if (listFiles.length != 0) {
                    for (File file : listFiles) {
                        final long parseVersionFromFileName = parseVersionFromFileName(file.getName());
                        if (parseVersionFromFileName > 0L && parseVersionFromFileName < version) {
                            clearFailureRecord(pluginName, parseVersionFromFileName);
                        }
                    }
                }
            }
        }
    }
}
