/*
 * Relays download and install callbacks from an app market service to registered ResultCallback2
 * listeners and to event tracking. addResource records, in the shared resourceDownMsgs list, each
 * resource whose download should be followed, keyed by its base-info unique id. Every status
 * callback writes the package name and an internal code into the single shared currentStatus
 * object. notifyStatus then rewrites that code to the reported value and passes it to every
 * callback in resultCallbacks. trackEvent finds the recorded entry whose recall-list package name
 * matches the status package and sends a tracking event with the serialized resource. Entries
 * leave the list when an install succeeds for their package or when the service shuts down.
 */
package almeza;

import android.os.Bundle;

import com.ixdario.fido.asmapi.DownloadListener;
import com.ixdario.fido.asmapi.DownloadStatusInfo;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonUtils;
import kotlin.text.StringsKt;
import com.hihonor.hosmananger.appinstall.model.HmActionData;
import com.hihonor.hosmananger.appinstall.model.HmCustomData;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForAGSdk;
import com.hihonor.hosmananger.recall.data.bean.BaseInfo;
import com.hihonor.hosmananger.recall.data.bean.RecallInfo;
import com.hihonor.hosmananger.recall.data.bean.RecallListInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;
import com.hihonor.hosmananger.track.domain.model.TrackResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All state lives in static fields, so INSTANCE and direct static access share the same lists,
 * counter and status object.
 */
public final class AppMarketDownloadListener implements DownloadListener {

    /**
     * Counts onDownloadProgress calls across all packages for the whole process and is never
     * reset, so the logging cadence carries over from one download to the next.
     */
    public static int progressCount;

    @NotNull
    public static final AppMarketDownloadListener INSTANCE = new AppMarketDownloadListener();

    /**
     * One mutable object reused by every download and install callback. After notifyStatus, its
     * code holds the reported value rather than the internal one. Fields a callback does not set
     * keep their previous values; for example, onDownloadPause leaves the last progress in place.
     */
    public static DownloadStatusInfo currentStatus = new DownloadStatusInfo();

    /**
     * Copy-on-write, so notifyStatus can iterate while listeners are added; each iteration sees
     * the snapshot taken when it began.
     */
    public static final CopyOnWriteArrayList<ResultCallback2> resultCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Entries for resources whose downloads are being followed. trackEvent and onInstallSuccess
     * read it to find the entry for a package, and onServiceShutdown empties it.
     */
    public static final CopyOnWriteArrayList<ResourceDownMsg> resourceDownMsgs = new CopyOnWriteArrayList<>();

    /**
     * Adds a callback for the mapped status reports; DownloadManager2 registers itself once.
     */
    public final void registerListener(ResultCallback2 callback) {
        resultCallbacks.add(callback);
    }

    /**
     * Records a resource once per base-info unique id. index selects the entry in the resource's
     * recall list from which the app name, and later the package name, are taken. The comparison
     * is null-safe, so a resource whose unique id is null is skipped when an entry with a null id
     * is already stored.
     */
    public final void addResource(@Nullable Resource resource, int index, @Nullable String mediaAppId, @Nullable String traceId, @Nullable String isH5) {
        // Skip resources whose unique id is already tracked.
        ResourceDownMsg existing = null;
        for (ResourceDownMsg resourceDownMsg : resourceDownMsgs) {
            Resource downResource = resourceDownMsg.resource;
            BaseInfo baseInfo;
            String uniqueId = downResource != null && (baseInfo = downResource.getBaseInfo()) != null ? baseInfo.getUniqueId() : null;
            BaseInfo newBaseInfo;
            String newUniqueId = resource != null && (newBaseInfo = resource.getBaseInfo()) != null ? newBaseInfo.getUniqueId() : null;
            if (Intrinsics.areEqual(uniqueId, newUniqueId)) {
                existing = resourceDownMsg;
                break;
            }
        }
        if (existing == null) {
            String appName = null;
            if (resource != null) {
                RecallInfo recallInfo = resource.getRecallInfo();
                if (recallInfo != null) {
                    List<RecallListInfo> recallList = recallInfo.getRecallList();
                    if (recallList != null) {
                        // getOrNull returns null for any index outside the list, negative ones
                        // included, so appName stays null instead of throwing.
                        RecallListInfo recallListInfo = CollectionsKt.getOrNull(recallList, index);
                        if (recallListInfo != null) {
                            AppInfoForAGSdk appInfoForAGSdk = recallListInfo.getAppInfoForAGSdk();
                            if (appInfoForAGSdk != null) {
                                appName = appInfoForAGSdk.getAppName();
                            }
                        }
                    }
                }
            }
            // The stored index is reused by trackEvent, onInstallSuccess and onServiceShutdown to
            // read the package name from the same recall-list entry.
            resourceDownMsgs.add(new ResourceDownMsg(resource, index, mediaAppId, traceId, isH5, appName));
            HosLogger.instance.logDebug("AppMarketDLListener-> add resource, size:" + resourceDownMsgs.size());
        }
    }

    /**
     * Resets progress to 0 and reports code 4, which notifyStatus maps from 2006, then tracks
     * DO_APP_DOWNLOAD with state 1. The entry stays in resourceDownMsgs, so later events for the
     * same package still find it.
     */
    @Override
    public final void onDownloadFail(int id, @Nullable String pkgName, int code, @Nullable String desc) {
        currentStatus.setPackageName(pkgName);
        currentStatus.setCode(2006);
        currentStatus.setProgress(0);
        // notifyStatus overwrites currentStatus's code in place before trackEvent runs. trackEvent
        // reads only the package name, so this order does not change what it tracks.
        notifyStatus(currentStatus);
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "DO_APP_DOWNLOAD");
        bundle.putInt("actionState", 1);
        trackEvent(bundle, currentStatus);
        HosLogger.instance.logDebug("AppMarketDLListener-> downFail: pkgName:" + pkgName + " code:" + code + " msg:" + desc);
    }

    /**
     * Reports code 2, mapped from 2007, without tracking. Progress is not reset, so listeners
     * receive the last percentage reached.
     */
    @Override
    public final void onDownloadPause(int id, @Nullable String pkgName) {
        currentStatus.setPackageName(pkgName);
        currentStatus.setCode(2007);
        notifyStatus(currentStatus);
        HosLogger hosLogger = HosLogger.instance;
        hosLogger.logDebug("AppMarketDLListener-> Pause: pkgName:" + pkgName);
    }

    /**
     * Reports code 1, mapped from 2004. The percentage is not clamped, so cur above total gives
     * more than 100; for example, 3000 of 2000 gives 150.
     */
    @Override
    public final void onDownloadProgress(int id, @Nullable String pkgName, long cur, long total, float speed) {
        currentStatus.setPackageName(pkgName);
        // Percentage by integer division. For example, cur 512 and total 2048 give 51200 / 2048 =
        // 25. A total of 0 or less gives 0.
        int progress = total > 0 ? (int) ((cur * 100) / total) : 0;
        currentStatus.setCode(2004);
        currentStatus.setProgress(progress);
        notifyStatus(currentStatus);
        HosLogger hosLogger = HosLogger.instance;
        // Only every fifth progress callback is logged.
        if (progressCount++ % 5 == 0) {
            hosLogger.logDebug("AppMarketDLListener-> downloading: pkgName:" + pkgName + " progress:" + currentStatus.getProgress());
        }
    }

    /**
     * Reports code 9, mapped from 2003, without resetting progress. Tracking with DO_APP_DOWNLOAD
     * and state -1 is one of the two cases in which trackEvent adds action data for
     * honor_ad_platform resources.
     */
    @Override
    public final void onDownloadStart(int id, @Nullable String pkgName) {
        currentStatus.setPackageName(pkgName);
        currentStatus.setCode(2003);
        notifyStatus(currentStatus);
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "DO_APP_DOWNLOAD");
        bundle.putInt("actionState", -1);
        trackEvent(bundle, currentStatus);
        HosLogger.instance.logDebug("AppMarketDLListener-> Start: pkgName:" + pkgName);
    }

    /**
     * Reports code 5 and tracks DO_APP_DOWNLOAD with state 0. The entry is kept because the
     * install events that follow still need it.
     */
    @Override
    public final void onDownloadSuccess(int id, @Nullable String pkgName) {
        currentStatus.setPackageName(pkgName);
        currentStatus.setCode(2005);
        notifyStatus(currentStatus);
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "DO_APP_DOWNLOAD");
        bundle.putInt("actionState", 0);
        trackEvent(bundle, currentStatus);
        HosLogger.instance.logDebug("AppMarketDLListener-> success: pkgName:" + pkgName);
    }

    /**
     * Reports code 8, mapped from 2009, with no tracking event.
     */
    @Override
    public final void onDownloadWaiting(int id, @Nullable String pkgName) {
        currentStatus.setPackageName(pkgName);
        currentStatus.setCode(2009);
        notifyStatus(currentStatus);
        HosLogger hosLogger = HosLogger.instance;
        hosLogger.logDebug("AppMarketDLListener-> Waiting: pkgName:" + pkgName);
    }

    /**
     * Reports code 7, mapped from 2013, and tracks DO_APP_INSTALL with state 1. The entry stays in
     * the list.
     */
    @Override
    public final void onInstallFail(int id, @Nullable String pkgName, int code, @Nullable String desc) {
        currentStatus.setPackageName(pkgName);
        currentStatus.setCode(2013);
        notifyStatus(currentStatus);
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "DO_APP_INSTALL");
        bundle.putInt("actionState", 1);
        trackEvent(bundle, currentStatus);
        HosLogger.instance.logDebug("AppMarketDLListener-> InstallFail: pkgName:" + pkgName + " code:" + code + " msg:" + desc);
    }

    /**
     * Reports code 6, mapped from 2011, with progress reset to 0, then tracks DO_APP_INSTALL with
     * state -1.
     */
    @Override
    public final void onInstallStart(int id, @Nullable String pkgName) {
        currentStatus.setPackageName(pkgName);
        currentStatus.setCode(2011);
        currentStatus.setProgress(0);
        notifyStatus(currentStatus);
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "DO_APP_INSTALL");
        bundle.putInt("actionState", -1);
        trackEvent(bundle, currentStatus);
        HosLogger.instance.logDebug("AppMarketDLListener-> InstallStart: pkgName:" + pkgName);
    }

    /**
     * Reports code 0, mapped from 2012, and tracks DO_APP_INSTALL with state 0, the second case
     * trackEvent enriches for honor_ad_platform resources. Afterwards it drops every entry whose
     * recall-list package matches.
     */
    @Override
    public final void onInstallSuccess(int id, @Nullable String pkgName) {
        currentStatus.setPackageName(pkgName);
        currentStatus.setCode(2012);
        notifyStatus(currentStatus);
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "DO_APP_INSTALL");
        bundle.putInt("actionState", 0);
        // Tracking has to come before the removal below; otherwise trackEvent would find no entry
        // for the package and would only log that the resource is null.
        trackEvent(bundle, currentStatus);
        HosLogger hosLogger = HosLogger.instance;
        hosLogger.logDebug("AppMarketDLListener-> InstallSuccess: pkgName:" + pkgName);
        DownloadStatusInfo downloadStatusInfo = currentStatus;
        if (downloadStatusInfo != null) {
            CopyOnWriteArrayList<ResourceDownMsg> copyOnWriteArrayList = resourceDownMsgs;
            // All matches are collected, so several entries recorded for the same package, for
            // example under different unique ids, are all removed.
            ArrayList<ResourceDownMsg> installedMsgs = new ArrayList<>();
            for (ResourceDownMsg resourceDownMsg : copyOnWriteArrayList) {
                Resource resource = resourceDownMsg.resource;
                RecallInfo recallInfo;
                List<RecallListInfo> recallList;
                RecallListInfo recallListInfo;
                AppInfoForAGSdk appInfoForAGSdk;
                // An entry missing its resource, recall info, list, entry at its index or app info
                // yields null, which matches only a null package name.
                String appPkgName = resource != null && (recallInfo = resource.getRecallInfo()) != null
                        && (recallList = recallInfo.getRecallList()) != null
                        && (recallListInfo = CollectionsKt.getOrNull(recallList, resourceDownMsg.index)) != null
                        && (appInfoForAGSdk = recallListInfo.getAppInfoForAGSdk()) != null
                        ? appInfoForAGSdk.getAppPkgName() : null;
                if (Intrinsics.areEqual(appPkgName, downloadStatusInfo.getPackageName())) {
                    installedMsgs.add(resourceDownMsg);
                }
            }
            // removeAll compares using ResourceDownMsg.equals, which checks all six fields, so it
            // removes the collected entries and any value-equal duplicates of them.
            resourceDownMsgs.removeAll(CollectionsKt.toSet(installedMsgs));
            hosLogger.logDebug("AppMarketDLListener-> remove resource size:" + resourceDownMsgs.size());
        }
    }

    /**
     * For each recorded entry, reports code -1 with progress 0 for its package and sends a
     * DO_APP_UPDATER tracking event with state 400001, then empties the list. Each entry gets a
     * fresh DownloadStatusInfo, so currentStatus is left untouched.
     */
    @Override
    public final void onServiceShutdown() {
        for (ResourceDownMsg resourceDownMsg : resourceDownMsgs) {
            AppMarketDownloadListener appMarketDownloadListener = INSTANCE;
            DownloadStatusInfo downloadStatusInfo = new DownloadStatusInfo();
            Resource downResource;
            RecallInfo recallInfo;
            List<RecallListInfo> recallList;
            RecallListInfo recallListInfo;
            AppInfoForAGSdk appInfoForAGSdk;
            String appPkgName = resourceDownMsg != null && (downResource = resourceDownMsg.resource) != null
                    && (recallInfo = downResource.getRecallInfo()) != null
                    && (recallList = recallInfo.getRecallList()) != null
                    && (recallListInfo = CollectionsKt.getOrNull(recallList, resourceDownMsg.index)) != null
                    && (appInfoForAGSdk = recallListInfo.getAppInfoForAGSdk()) != null
                    ? appInfoForAGSdk.getAppPkgName() : null;
            downloadStatusInfo.setPackageName(appPkgName);
            downloadStatusInfo.setCode(-1);
            downloadStatusInfo.setProgress(0);
            // Code -1 passes through notifyStatus unchanged.
            appMarketDownloadListener.notifyStatus(downloadStatusInfo);
            Resource resource = resourceDownMsg.resource;
            TrackResource trackResource = new TrackResource(null, null, null,
                    resource != null ? JsonUtils.toJson(resource, Resource.class) : null,
                    null, null, null, null, null, null,
                    JsonUtils.toJson(new HmCustomData(resourceDownMsg.traceId, null, null, null, null, null, null, null, null, null, null, "2", null, null, null, null, null, null, null, null), HmCustomData.class),
                    null, null, false);
            TrackEventHelper trackEventHelper = TrackEventHelper.INSTANCE;
            // A null mediaAppId is sent as an empty string. Unlike in trackEvent, the custom data
            // here carries only the trace id, not the app name or package name.
            trackEventHelper.doTrackEvent(resourceDownMsg.mediaAppId == null ? "" : resourceDownMsg.mediaAppId, "DO_APP_UPDATER", "400001", trackResource, (String) null);
        }
        // Clearing after the loop removes all entries, including any added while the loop was
        // running over its snapshot.
        resourceDownMsgs.clear();
        HosLogger.instance.logWarning("AppMarketDLListener-> onServiceShutdown");
    }

    /**
     * Translates the internal code in place, then passes "2", the package name, the translated
     * code and the progress to each callback. A code without a case, such as one already
     * translated, is left as it is; for example, 2004 becomes 1, while 1 stays 1. Because the
     * object is changed in place, callers see the translated code afterwards.
     */
    public final void notifyStatus(@Nullable DownloadStatusInfo statusInfo) {
        if (statusInfo == null) {
            return;
        }
        // Maps internal download/install codes to the codes reported to callbacks.
        switch (statusInfo.getCode()) {
            case -1:
                statusInfo.setCode(-1);
                break;
            case 2002:
            case 2004:
                statusInfo.setCode(1);
                break;
            case 2003:
                statusInfo.setCode(9);
                break;
            case 2005:
                statusInfo.setCode(5);
                break;
            case 2006:
                statusInfo.setCode(4);
                break;
            case 2007:
                statusInfo.setCode(2);
                break;
            case 2008:
                statusInfo.setCode(3);
                break;
            case 2009:
                statusInfo.setCode(8);
                break;
            case 2011:
                statusInfo.setCode(6);
                break;
            case 2012:
                statusInfo.setCode(0);
                break;
            case 2013:
                statusInfo.setCode(7);
                break;
        }
        Iterator<ResultCallback2> it = resultCallbacks.iterator();
        while (it.hasNext()) {
            ResultCallback2 next = it.next();
            // Null entries in the callback list are skipped.
            if (next != null) {
                next.reportResult("2", statusInfo.getPackageName(), statusInfo.getCode(), statusInfo.getProgress());
            }
        }
    }

    /**
     * Finds the first recorded entry whose recall-list package equals the status package. It then
     * sends a tracking event under the Bundle's actionName and actionState, with the serialized
     * resource and custom data carrying the trace id, app name and package. Nothing is sent when
     * no entry matches or the matched entry has no resource.
     */
    public final void trackEvent(Bundle extra, DownloadStatusInfo downloadStatus) {
        if (downloadStatus == null) {
            return;
        }
        ResourceDownMsg resourceDownMsg = null;
        for (ResourceDownMsg next : resourceDownMsgs) {
            Resource resource = next.resource;
            RecallInfo recallInfo;
            List<RecallListInfo> recallList;
            RecallListInfo recallListInfo;
            AppInfoForAGSdk appInfoForAGSdk;
            String appPkgName = resource != null && (recallInfo = resource.getRecallInfo()) != null
                    && (recallList = recallInfo.getRecallList()) != null
                    && (recallListInfo = CollectionsKt.getOrNull(recallList, next.index)) != null
                    && (appInfoForAGSdk = recallListInfo.getAppInfoForAGSdk()) != null
                    ? appInfoForAGSdk.getAppPkgName() : null;
            if (Intrinsics.areEqual(appPkgName, downloadStatus.getPackageName())) {
                resourceDownMsg = next;
                break;
            }
        }
        if ((resourceDownMsg != null ? resourceDownMsg.resource : null) == null) {
            HosLogger.instance.logDebug("AppMarketDLListener-> trackEvent resource is null");
            return;
        }
        BaseInfo baseInfo = resourceDownMsg.resource.getBaseInfo();
        String sourceType;
        // A missing base info or source type becomes an empty string, which never equals
        // honor_ad_platform, so such resources take the plain branch.
        if (baseInfo == null || (sourceType = baseInfo.getSourceType()) == null) {
            sourceType = "";
        }
        // A missing actionName becomes an empty string; a missing actionState reads as 0 from the
        // Bundle.
        String actionName = extra.getString("actionName");
        if (actionName == null) {
            actionName = "";
        }
        // actionState is compared as text, so -1 becomes "-1" and 0 becomes "0" for the checks
        // below.
        String actionState = String.valueOf(extra.getInt("actionState"));
        boolean isDownloadStart = Intrinsics.areEqual(actionName, "DO_APP_DOWNLOAD") && Intrinsics.areEqual(actionState, "-1");
        boolean isInstallSuccess = Intrinsics.areEqual(actionName, "DO_APP_INSTALL") && Intrinsics.areEqual(actionState, "0");
        TrackEventHelper trackEventHelper = TrackEventHelper.INSTANCE;
        TrackResource resource;
        // Only honor_ad_platform resources at download start or install success add action data;
        // every other combination sends the same event without it.
        if (Intrinsics.areEqual(sourceType, "honor_ad_platform") && (isDownloadStart || isInstallSuccess)) {
            // status is "1" when the package is reported installed on the device at the time of
            // the event, otherwise "0".
            String status = HosDeviceUtils.INSTANCE.isRecallAppInstalled(GlobalConfigKt.getHosGlobalContext(), downloadStatus.getPackageName()) ? "1" : "0";
            // h5Flag is "0" when isH5 contains the character 0 anywhere, for example "0" or "10".
            // Otherwise it is "1", including when isH5 is null.
            String h5Flag = resourceDownMsg.isH5 != null && StringsKt.contains(resourceDownMsg.isH5, "0", false) ? "0" : "1";
            resource = new TrackResource(
                    null,
                    null,
                    null,
                    JsonUtils.toJson(resourceDownMsg.resource, Resource.class),
                    null,
                    null,
                    JsonUtils.toJson(new HmActionData(null, null, null, null, h5Flag, status, null, null), HmActionData.class),
                    null,
                    null,
                    null,
                    JsonUtils.toJson(new HmCustomData(resourceDownMsg.traceId, null, null, null, null, null, null, null, null, null, null, "2", null, null, resourceDownMsg.appName, downloadStatus.getPackageName(), null, null, null, null), HmCustomData.class),
                    null,
                    null,
                    false
            );
        } else {
            resource = new TrackResource(
                    null,
                    null,
                    null,
                    JsonUtils.toJson(resourceDownMsg.resource, Resource.class),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    JsonUtils.toJson(new HmCustomData(resourceDownMsg.traceId, null, null, null, null, null, null, null, null, null, null, "2", null, null, resourceDownMsg.appName, downloadStatus.getPackageName(), null, null, null, null), HmCustomData.class),
                    null,
                    null,
                    false
            );
        }
        // A null mediaAppId is sent as an empty string.
        trackEventHelper.doTrackEvent(resourceDownMsg.mediaAppId == null ? "" : resourceDownMsg.mediaAppId, actionName, actionState, resource, (String) null);
    }

    /**
     * Immutable record of one followed download: the resource, its recall-list index, mediaAppId,
     * traceId, isH5 and the app name captured when it was added. Two entries are equal only when
     * all six fields are equal.
     */
    public static final class ResourceDownMsg {

        @Nullable
        public final Resource resource;

        public final int index;

        @Nullable
        public final String mediaAppId;

        @Nullable
        public final String traceId;

        @Nullable
        public final String isH5;

        @Nullable
        public final String appName;

        public ResourceDownMsg(@Nullable Resource resource, int index, @Nullable String mediaAppId, @Nullable String traceId, @Nullable String isH5, @Nullable String appName) {
            this.resource = resource;
            this.index = index;
            this.mediaAppId = mediaAppId;
            this.traceId = traceId;
            this.isH5 = isH5;
            this.appName = appName;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ResourceDownMsg)) {
                return false;
            }
            ResourceDownMsg resourceDownMsg = (ResourceDownMsg) other;
            if (!Intrinsics.areEqual(this.resource, resourceDownMsg.resource)) {
                return false;
            }
            if (this.index != resourceDownMsg.index) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mediaAppId, resourceDownMsg.mediaAppId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.traceId, resourceDownMsg.traceId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isH5, resourceDownMsg.isH5)) {
                return false;
            }
            return Intrinsics.areEqual(this.appName, resourceDownMsg.appName);
        }

        @Override
        public final int hashCode() {
            Resource resource = this.resource;
            // Folds the fields in declaration order with multiplier 31, with null fields counting
            // as 0.
            int iHashCode = ((((resource == null ? 0 : resource.hashCode()) * 31) + this.index) * 31) + (this.mediaAppId == null ? 0 : this.mediaAppId.hashCode());
            String str = this.traceId;
            iHashCode = (iHashCode * 31) + (str == null ? 0 : str.hashCode());
            iHashCode = (iHashCode * 31) + (this.isH5 == null ? 0 : this.isH5.hashCode());
            return (iHashCode * 31) + (this.appName != null ? this.appName.hashCode() : 0);
        }

        @NotNull
        @Override
        public final String toString() {
            return "ResourceDownMsg(resource=" + this.resource + ", index=" + this.index + ", mediaAppId=" + this.mediaAppId + ", traceId=" + this.traceId + ", isH5=" + this.isH5 + ", appName=" + this.appName + ')';
        }
    }
}
