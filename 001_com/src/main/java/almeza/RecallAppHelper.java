/*
 * Picks and describes apps for a recall flow from a Resource's recall list. findRecallCandidate
 * walks the list in order and returns the index and type of the first entry that still needs
 * action, or (-1, "-1"). getRecallAppInfo turns a preloaded package name into ApplicationInfo read
 * from the archive file at its recall path. isRecallVersionSatisfied checks an installed version
 * code against a minimum. All methods run on one shared instance with no state of its own, and log
 * their decisions at debug level.
 */
package almeza;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import com.hihonor.hosmananger.R;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForAGSdk;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForPreloadInfo;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForUpdaterInfo;
import com.hihonor.hosmananger.recall.data.bean.RecallInfo;
import com.hihonor.hosmananger.recall.data.bean.RecallListInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;
import com.hihonor.servicecore.utils.HonorCardUtils;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

public final class RecallAppHelper {

    public static final RecallAppHelper instance = new RecallAppHelper();

    /**
     * Returns null when the info, its package name, the recall path or the parsed archive is
     * missing, and logs a debug line for each of the last three cases.
     */
    public final ApplicationInfo getRecallAppInfo(Context context, AppInfoForPreloadInfo appInfoForPreloadInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (appInfoForPreloadInfo != null) {
            String appPkgName = appInfoForPreloadInfo.getAppPkgName();
            if (appPkgName == null) {
                HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo pkgName is null");
                return null;
            }
            String recallAppPath = HosDeviceUtils.INSTANCE.getRecallAppPath(context, appPkgName);
            if (recallAppPath == null) {
                HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo recall app path is null");
                return null;
            }
            // Flags 0 ask for no optional parts, so only basic package and application data is
            // parsed from the file.
            PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(recallAppPath, 0);
            if (packageArchiveInfo == null) {
                HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> getRecallAppInfo archiveInfo is null");
                return null;
            }
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            if (applicationInfo != null) {
                // Info parsed from an archive is not tied to any installed location, so both
                // source paths are set to the archive so that later resource lookups read from
                // that file.
                applicationInfo.sourceDir = recallAppPath;
                applicationInfo.publicSourceDir = recallAppPath;
            }
            return applicationInfo;
        }
        return null;
    }

    /**
     * isOpen picks the "open" wording. sourceName fills the single placeholder, and formatting uses the
     * default locale.
     */
    public final String getRecallSourceText(Context context, String sourceName, boolean isOpen) {
        String text;
        Intrinsics.checkNotNullParameter(context, "context");
        // Both branches pass the same single argument; only the format resource differs.
        if (isOpen) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = context.getString(R.string.recall_app_dialog_source_icon_open);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…_dialog_source_icon_open)");
            text = String.format(format, Arrays.copyOf(new Object[]{sourceName}, 1));
        } else {
            StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
            String format = context.getString(R.string.recall_app_dialog_source_icon);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…l_app_dialog_source_icon)");
            text = String.format(format, Arrays.copyOf(new Object[]{sourceName}, 1));
        }
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        return text;
    }

    /**
     * Scans entries in list order and returns the first match as (index, type). Type "0" matches
     * when isAppExist reports the package absent yet isRecallAppInstalled reports it present;
     * types "1" and "2" match whenever the package is absent. Entries with a null or other type
     * are skipped. For example, entries [("1", present package), ("2", absent package)] give (1,
     * "2").
     */
    public final Pair<Integer, String> findRecallCandidate(Resource resource) {
        boolean isEmpty;
        List<RecallListInfo> recallList;
        RecallInfo recallInfo = resource.getRecallInfo();
        if (recallInfo != null) {
            recallList = recallInfo.getRecallList();
        } else {
            recallList = null;
        }
        if (recallList != null && !recallList.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        // A null recall info, a null list and an empty list all give the same not-found pair as a
        // full scan with no match.
        if (isEmpty) {
            return new Pair<>(-1, "-1");
        }
        int size = recallList.size();
        for (int i = 0; i < size; i++) {
            String recallType = recallList.get(i).getRecallType();
            if (recallType != null) {
                switch (recallType) {
                    case "0": {
                        AppInfoForPreloadInfo appInfoForPreload = recallList.get(i).getAppInfoForPreload();
                        String appPkgName;
                        // A missing info object yields a null package name, which is still passed
                        // to the existence checks.
                        if (appInfoForPreload != null) {
                            appPkgName = appInfoForPreload.getAppPkgName();
                        } else {
                            appPkgName = null;
                        }
                        boolean appExists = HonorCardUtils.INSTANCE.isAppExist(GlobalConfigKt.getHosGlobalContext(), appPkgName, null);
                        HosLogger.instance.logDebug("Hm_down_recall HmAppInstallUtils-> TYPE_RECALL idx:" + i + ", pkg:" + appPkgName);
                        // Both checks use the global context, not a caller-supplied one.
                        if (!appExists && HosDeviceUtils.INSTANCE.isRecallAppInstalled(GlobalConfigKt.getHosGlobalContext(), appPkgName)) {
                            return new Pair<>(Integer.valueOf(i), "0");
                        }
                        break;
                    }
                    case "1": {
                        AppInfoForUpdaterInfo appInfoForUpdater = recallList.get(i).getAppInfoForUpdater();
                        String appPkgName;
                        if (appInfoForUpdater != null) {
                            appPkgName = appInfoForUpdater.getAppPkgName();
                        } else {
                            appPkgName = null;
                        }
                        boolean appExists = HonorCardUtils.INSTANCE.isAppExist(GlobalConfigKt.getHosGlobalContext(), appPkgName, null);
                        HosLogger.instance.logDebug("Hm_down_recall HmAppInstallUtils-> TYPE_DOWNLOAD idx:" + i + ", pkg:" + appPkgName);
                        if (!appExists) {
                            return new Pair<>(Integer.valueOf(i), "1");
                        }
                        break;
                    }
                    case "2": {
                        AppInfoForAGSdk appInfoForAGSdk = recallList.get(i).getAppInfoForAGSdk();
                        String appPkgName;
                        if (appInfoForAGSdk != null) {
                            appPkgName = appInfoForAGSdk.getAppPkgName();
                        } else {
                            appPkgName = null;
                        }
                        boolean appExists = HonorCardUtils.INSTANCE.isAppExist(GlobalConfigKt.getHosGlobalContext(), appPkgName, null);
                        HosLogger.instance.logDebug("Hm_down_recall HmAppInstallUtils-> DOWNLOAD_APP_MARKET idx:" + i + ", pkg:" + appPkgName);
                        if (!appExists) {
                            return new Pair<>(Integer.valueOf(i), "2");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // (-1, "-1") signals that no entry qualified.
        return new Pair<>(-1, "-1");
    }

    /**
     * True when the installed version code of package pkgName is at least minVersion. For example, minimum
     * "1200" accepts 1200 and rejects 1199.
     */
    public final boolean isRecallVersionSatisfied(Context context, String pkgName, String minVersion) {
        HosLogger hosLogger = HosLogger.instance;
        boolean isSatisfied = false;
        hosLogger.logDebug(" recallApp-> compare pkgName:" + pkgName + ", minVersion:" + minVersion);
        // A null or empty package name is rejected before any version lookup.
        if (pkgName == null || pkgName.length() == 0) {
            return false;
        }
        Long parsedMinVersion = null;
        if (minVersion != null) {
            // A non-numeric minimum such as "1.2" parses to null and so is treated like a missing
            // one.
            parsedMinVersion = StringsKt.toLongOrNull(minVersion);
        }
        // No parsable minimum version means any installed version is accepted
        if (parsedMinVersion == null) {
            return true;
        }
        long minVersionCode = parsedMinVersion.longValue();
        try {
            // The long version code includes the major version bits, so codes beyond the int range
            // compare correctly.
            long longVersionCode = PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(pkgName, 0));
            hosLogger.logDebug(" recallApp-> compare pkgName:" + pkgName + ", minVersion:" + minVersion + ", version:" + longVersionCode);
            if (longVersionCode >= minVersionCode) {
                isSatisfied = true;
            }
        } catch (Exception e) {
            HosLogger.instance.logWarning(ExceptionMessages.appendMessage(e, StringBuilderFactory.create(" recallApp-> compare error: ")));
        }
        return isSatisfied;
    }
}
