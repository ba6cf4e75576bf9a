/*
 * Tracks where selected apps were installed from and reports installs that look suspicious.
 * monitorAllInstalledApplications runs a background scan of every launcher package until a stored
 * flag records a completed scan, sending each package through monitorInstallSource. That method
 * filters packages through isNeedMonitor, flushes cached events and queues
 * monitorInstallSourceTask, which compares the current installer, version code and APK SHA-256
 * with the stored database record. It reports through HiAnalyticsMonitorManage when needed, then
 * writes the new values back and prunes overdue records. The stored record is the state shared
 * between runs, and reporting happens before the update, so the report can include the old record.
 */
package com.hihonor.gamecenter.gamesdk.core.report;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import com.hihonor.gamecenter.gamesdk.core.database.MonitorInstallDaoBaseManager;
import com.hihonor.gamecenter.gamesdk.core.database.MonitorInstallSourceEntity;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.net.utils.ApkManager;
import com.hihonor.gamecenter.gamesdk.core.utils.ByteUtil;
import com.hihonor.gamecenter.gamesdk.core.utils.GcCoreSPUtil;
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor;
import com.hihonor.gamecenter.gamesdk.core.utils.ShaTypeEnum;

import java.io.File;
import java.util.Iterator;
import java.util.List;



import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MonitorReportManage {

    /**
     * Trigger mode passed along with each report; the full launcher scan uses mode_list.
     */
    @NotNull
    public static final String REPORT_TRIGGER_MODE_LIST = "mode_list";

    @NotNull
    public static final String REPORT_TRIGGER_MODE_PACKAGE_ADDED = "mode_package_added";

    @NotNull
    public static final String TAG = "MonitorReportManage";

    @NotNull
    public static final MonitorReportManage INSTANCE = new MonitorReportManage();
    /**
     * Source types sent with a report: ONE for Honor-store installs, TWO when the old source was a
     * Honor store and the new one is not, THREE as the default for non-Honor cases, FOUR when a
     * changed installer is now a Honor store.
     */
    private static final int INSTALL_SOURCE_TYPE_ONE = 1;
    private static final int INSTALL_SOURCE_TYPE_TWO = 2;
    private static final int INSTALL_SOURCE_TYPE_THREE = 3;
    private static final int INSTALL_SOURCE_TYPE_FOUR = 4;

    private MonitorReportManage() {
    }

    /**
     * Returns the installed APK's sourceDir, or null when the package lookup throws; a null path
     * leads to an empty file signature later.
     */
    private final String getApkFilePath(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(pm, "context.packageManager");
            return pm.getApplicationInfo(packageName, 0).sourceDir;
        } catch (Throwable e) {
            Throwable exceptionOrNull = (e instanceof Throwable ? (Throwable) e : null);
            if (exceptionOrNull != null) {
                CoreLog.INSTANCE.d(TAG, "getApkFilePath fail, " + exceptionOrNull);
            }
            return null;
        }
    }

    /**
     * Only the two exact Honor store package names count; null or empty installers do not.
     */
    private final boolean isHonorInstall(String installSource) {
        return Intrinsics.areEqual(installSource, "com.hihonor.appmarket") || Intrinsics.areEqual(installSource, "com.hihonor.gamecenter");
    }

    /**
     * Allow-list of two exact package names, the joint-operation SDK package, any name starting
     * with com.tencent or ending with .honor, matched case-sensitively. Example:
     * com.tencent.tmgp.x is monitored, com.example.game is not.
     */
    private final boolean isNeedMonitor(String packageName) {
        Object result;
        boolean needMonitor = false;
        try {
            if (Intrinsics.areEqual(packageName, "com.happyelements.AndroidAnimal") || Intrinsics.areEqual(packageName, "com.qqgame.hlddz") || Intrinsics.areEqual(packageName, "com.hihonor.gamecenter.gcjointoperationsdk") || StringsKt.startsWith(packageName, "com.tencent", false) || StringsKt.endsWith(packageName, ".honor", false)) {
                needMonitor = true;
            }
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = throwable;
        }
        Throwable exceptionOrNull = (result instanceof Throwable ? (Throwable) result : null);
        if (exceptionOrNull != null) {
            CoreLog.INSTANCE.d(TAG, "getApkFilePath fail, " + exceptionOrNull);
        }
        return needMonitor;
    }

    /**
     * The stored flag is saved only after a full scan completes without throwing, so a failed scan
     * is retried on the next call.
     */
    public final void monitorAllInstalledApplications(@NotNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (GcCoreSPUtil.INSTANCE.getReportInstalledApplicationsFlag(context)) {
            CoreLog.INSTANCE.d(TAG, "is already get installed applications");
        } else {
            MultipleExecutor.INSTANCE.executeTask(new Runnable() {
                @Override
                public final void run() {
                    MonitorReportManage.monitorAllInstalledApplicationsTask(context);
                }
            });
        }
    }

    private static final void monitorAllInstalledApplicationsTask(Context context) {
        Object result;
        Intrinsics.checkNotNullParameter(context, "$context");
        try {
            PackageManager packageManager = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "context.getPackageManager()");
            long currentTimeMillis = System.currentTimeMillis();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            // Only packages with a launcher activity are scanned; a package with several launcher
            // activities appears once per activity and is checked each time.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            Intrinsics.checkNotNullExpressionValue(list, "pm.queryIntentActivities(filterIntent, 0)");
            Iterator<ResolveInfo> it = list.iterator();
            while (it.hasNext()) {
                String packageName = ((ResolveInfo) it.next()).activityInfo.packageName;
                // The installer name may be null here; monitorInstallSourceTask turns null into an
                // empty string.
                String installerPackageName = packageManager.getInstallerPackageName(packageName);
                // Each monitored package is only queued here, so the flag below can be saved
                // before the queued checks have finished.
                INSTANCE.monitorInstallSource(context, packageName, installerPackageName, "mode_list");
            }
            GcCoreSPUtil.INSTANCE.saveReportInstalledApplicationsFlag(context);
            CoreLog.INSTANCE.d(TAG, "consume time = " + (System.currentTimeMillis() - currentTimeMillis) + " ;list.size = " + list.size());
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = throwable;
        }
        Throwable exceptionOrNull = (result instanceof Throwable ? (Throwable) result : null);
        if (exceptionOrNull != null) {
            CoreLog.INSTANCE.d(TAG, "monitorAllInstalledApplications fail, " + exceptionOrNull);
        }
    }

    public final void monitorInstallSource(@NotNull final Context context, @NotNull final String packageName, @Nullable final String installerPackageName, @NotNull final String reportTriggerMode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(reportTriggerMode, "reportTriggerMode");
        if (!isNeedMonitor(packageName)) {
            CoreLog.INSTANCE.d(TAG, "monitorInstallSource not need monitor packageName =" + packageName);
            return;
        }
        // Cached events are sent before each new check is queued.
        HiAnalyticsMonitorManage.INSTANCE.reportCacheEvent(context);
        MultipleExecutor.INSTANCE.newFixedExecutorTask(new Runnable() {
            @Override
            public final void run() {
                MonitorReportManage.monitorInstallSourceTask(packageName, context, installerPackageName, reportTriggerMode);
            }
        });
    }

    private static final void monitorInstallSourceTask(String packageName, Context context, String installerPackageName, String reportTriggerMode) {
        String oldVersionCode;
        String oldInstallSource;
        String oldFileSha256;
        String fileSignature;
        boolean hasRecord;
        Object result;
        Intrinsics.checkNotNullParameter(packageName, "$packageName");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(reportTriggerMode, "$reportTriggerMode");
        try {
            MonitorInstallDaoBaseManager monitorInstallDaoBaseManager = MonitorInstallDaoBaseManager.INSTANCE;
            HiAnalyticsMonitorManage hiAnalyticsMonitorManage = HiAnalyticsMonitorManage.INSTANCE;
            // The previous record for this package, or null the first time it is seen; its values
            // are the baseline for every comparison below.
            MonitorInstallSourceEntity queryMonitorInstallSource = monitorInstallDaoBaseManager.queryMonitorInstallSource(hiAnalyticsMonitorManage.getMonitorDatabase(), packageName);
            if (queryMonitorInstallSource != null) {
                oldVersionCode = queryMonitorInstallSource.getVersionCode();
                oldInstallSource = queryMonitorInstallSource.getInstallSource();
                queryMonitorInstallSource.getVersionName();
                oldFileSha256 = queryMonitorInstallSource.getFileSha256();
                hasRecord = true;
            } else {
                oldVersionCode = "";
                oldInstallSource = "";
                oldFileSha256 = "";
                hasRecord = false;
            }
            // A null installer becomes empty so the comparisons and the stored record never hold
            // null; an empty installer is never a Honor install.
            if (installerPackageName == null) {
                installerPackageName = "";
            }
            MonitorReportManage monitorReportManage = INSTANCE;
            String apkFilePath = monitorReportManage.getApkFilePath(context, packageName);
            if (apkFilePath != null) {
                // SHA-256 of the whole APK file; with no path the signature is empty, which
                // differs from any stored non-empty hash.
                fileSignature = ByteUtil.getFileSignature(new File(apkFilePath), ShaTypeEnum.SHA256);
                Intrinsics.checkNotNullExpressionValue(fileSignature, "getFileSignature(File(it), ShaTypeEnum.SHA256)");
            } else {
                fileSignature = "";
            }
            PackageInfo appInfo = ApkManager.INSTANCE.getAppInfo(context, packageName);
            String versionCode = "";
            String versionName = "";
            String appName = "";
            if (appInfo != null) {
                // The version code is stored and compared as a decimal string.
                versionCode = String.valueOf(appInfo.versionCode);
                versionName = appInfo.versionName != null ? appInfo.versionName : "";
                Intrinsics.checkNotNullExpressionValue(versionName, "it.versionName");
                appName = appInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            }
            CoreLog coreLog = CoreLog.INSTANCE;
            // Decide whether the install looks suspicious and which source type to report
            boolean needReport;
            // Worked example: stored source com.other, version 5, hash A; now same source, version
            // 5, hash B gives same installer, not Honor, same version, different hash, so it is
            // reported as THREE. A change from com.hihonor.appmarket to com.other reports TWO,
            // from com.other to com.hihonor.gamecenter reports FOUR, and a change between the two
            // Honor stores is not reported.
            int installSourceType = INSTALL_SOURCE_TYPE_THREE;
            if (hasRecord) {
                if (Intrinsics.areEqual(oldInstallSource, installerPackageName)) {
                    if (!monitorReportManage.isHonorInstall(installerPackageName)) {
                        if (Intrinsics.areEqual(versionCode, oldVersionCode)) {
                            if (!Intrinsics.areEqual(fileSignature, oldFileSha256)) {
                                coreLog.d(TAG, "monitorInstallSource is Have QueryRecord  and not Honor Install  and fileSha256 is different");
                                needReport = true;
                            } else {
                                coreLog.d(TAG, "monitorInstallSource is Have QueryRecord  and not Honor Install  and fileSha256  no changes");
                                needReport = false;
                            }
                        } else {
                            coreLog.d(TAG, "monitorInstallSource is Have QueryRecord  and not Honor Install versionCode is different");
                            needReport = true;
                        }
                    } else {
                        coreLog.d(TAG, "monitorInstallSource  is Have QueryRecord   and is Honor Install");
                        needReport = false;
                        installSourceType = INSTALL_SOURCE_TYPE_ONE;
                    }
                } else if (monitorReportManage.isHonorInstall(installerPackageName) && monitorReportManage.isHonorInstall(oldInstallSource)) {
                    coreLog.d(TAG, "monitorInstallSource is Have QueryRecord  oldInstallSource not equal installSource but is all Honor Install");
                    needReport = false;
                    installSourceType = INSTALL_SOURCE_TYPE_ONE;
                } else {
                    if (monitorReportManage.isHonorInstall(installerPackageName)) {
                        installSourceType = INSTALL_SOURCE_TYPE_FOUR;
                    } else if (monitorReportManage.isHonorInstall(oldInstallSource)) {
                        installSourceType = INSTALL_SOURCE_TYPE_TWO;
                    }
                    coreLog.d(TAG, "monitorInstallSource is Have QueryRecord  oldInstallSource not equal installSource");
                    needReport = true;
                }
            } else if (monitorReportManage.isHonorInstall(installerPackageName)) {
                coreLog.d(TAG, "monitorInstallSource  not Have QueryRecord   and is Honor Install");
                needReport = false;
                installSourceType = INSTALL_SOURCE_TYPE_ONE;
            } else {
                coreLog.d(TAG, "monitorInstallSource  not Have QueryRecord   and not Honor Install");
                needReport = true;
            }
            if (needReport) {
                // The old record is passed as is, null when there was none, so the report can
                // carry the previous values.
                hiAnalyticsMonitorManage.reportSuspiciousInstall(context, packageName, fileSignature, installerPackageName, installSourceType, queryMonitorInstallSource, reportTriggerMode);
            } else {
                coreLog.d(TAG, "monitorInstallSource not need report");
            }
            // The record is rewritten even when nothing was reported, so the next check compares
            // against the current state.
            if (hasRecord) {
                monitorInstallDaoBaseManager.updateMonitorInstallSource(hiAnalyticsMonitorManage.getMonitorDatabase(), packageName, installerPackageName, versionCode, versionName, appName, fileSignature);
            } else {
                monitorInstallDaoBaseManager.insertMonitorInstallSource(hiAnalyticsMonitorManage.getMonitorDatabase(), packageName, installerPackageName, versionCode, versionName, appName, fileSignature);
            }
            // Overdue records are pruned after every completed check; the DAO decides what counts
            // as overdue.
            monitorInstallDaoBaseManager.deleteOverdueMonitorInstallSource(hiAnalyticsMonitorManage.getMonitorDatabase());
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = throwable;
        }
        Throwable exceptionOrNull = (result instanceof Throwable ? (Throwable) result : null);
        if (exceptionOrNull != null) {
            CoreLog.INSTANCE.d(TAG, "monitorInstallSource fail, " + exceptionOrNull);
        }
    }
}
