/*
 * Bridges an updater download service's status callbacks to the app's own status listeners and
 * tracking events. Callers register resources through addResource into the static pendingResources
 * list. Each service callback first rewrites the StatusInfo code through updateStatus and passes
 * it to statusListeners. Start, success, fail and cancel events then build a Bundle, and
 * trackEvent uses it to find the matching pending entry by package name and unique id and send a
 * tracking event. Entries leave the list when an install succeeds, when the app is uninstalled, or
 * on service shutdown, where each entry is first reported as status -1. All shared state is static
 * and held in CopyOnWriteArrayLists, so loops walk a snapshot while adds and removes can still
 * happen.
 */
package almeza;

import android.os.Bundle;

import com.dorbebex.updater.download.DownloadRequest;
import com.dorbebex.updater.download.DownloadStatusListener;
import com.ixdario.fido.asmapi.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import com.dorbebex.updater.download.StatusInfo;
import com.hihonor.hosmananger.appinstall.model.HmActionData;
import com.hihonor.hosmananger.appinstall.model.HmCustomData;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForUpdaterInfo;
import com.hihonor.hosmananger.recall.data.bean.BaseInfo;
import com.hihonor.hosmananger.recall.data.bean.RecallInfo;
import com.hihonor.hosmananger.recall.data.bean.RecallListInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;
import com.hihonor.hosmananger.track.domain.model.TrackResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class UpdaterDownloadListener implements DownloadStatusListener {
    /**
     * Receives every updateStatus report; null entries are tolerated and skipped when reports are
     * sent.
     */
    public static final CopyOnWriteArrayList<ResultCallback2> statusListeners = new CopyOnWriteArrayList<>();
    /**
     * Holds resources awaiting download or install outcomes. They are added by base-info unique id
     * and looked up by the package name found at their recall-list position index.
     */
    public static final CopyOnWriteArrayList<ResourceDownMsg> pendingResources = new CopyOnWriteArrayList<>();
    /**
     * Counts onDownloadProgress calls across all packages together, only to thin out progress
     * logging.
     */
    public static int progressCounter;
    /**
     * Shared instance; onServiceShutdown routes its synthetic status reports through it.
     */
    public static final UpdaterDownloadListener INSTANCE = new UpdaterDownloadListener();

    /**
     * Adds a listener for the status reports below; DownloadManager2 registers itself once.
     */
    public final void registerListener(ResultCallback2 listener) {
        statusListeners.add(listener);
    }

    /**
     * Registers a resource for later status and tracking lookups. Only one entry per base-info
     * unique id is kept. If an entry already matches under Intrinsics.areEqual, nothing is added and the earlier
     * index, mediaAppId, traceId and isH5 remain. A resource without base info is compared by a
     * null id.
     */
    public final void addResource(final Resource resource, final int index, final String mediaAppId, final String traceId, final String isH5) {
        Intrinsics.checkNotNullParameter(resource, "resource");

        ResourceDownMsg find = null;
        // This is a linear scan, and the first entry with an equal unique id stops it.
        for (final ResourceDownMsg item : pendingResources) {
            if (Intrinsics.areEqual(item.resource.getBaseInfo() != null ? item.resource.getBaseInfo().getUniqueId() : null, resource.getBaseInfo() != null ? resource.getBaseInfo().getUniqueId() : null)) {
                find = item;
                break;
            }
        }
        if (find == null) {
            pendingResources.add(new ResourceDownMsg(resource, index, mediaAppId, traceId, isH5));
            // The logged size is the list length after the add.
            HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> add resource, size:").append(pendingResources.size()).toString());
        }
    }

    /**
     * Rewrites the raw code from info.getStatus() through info.l, then notifies every listener. A null
     * info returns at once, and no listener is called.
     */
    public final void updateStatus(final StatusInfo info) {
        int status;
        if (info == null) {
            return;
        } else {
            Intrinsics.checkNotNullParameter(info, "info");
            status = info.getStatus();
            boolean known = true;
            // For example, 2005 becomes 5 and 2007 becomes 2, both 2002 and 2004 become 1, and -1
            // stays -1. The results 0 to 9 are not case labels, so a second pass over the same
            // info leaves them as they are.
            switch (status) {
                case -1:
                    status = -1;
                    break;
                case 2002:
                    status = 1;
                    break;
                case 2003:
                    status = 9;
                    break;
                case 2004:
                    status = 1;
                    break;
                case 2005:
                    status = 5;
                    break;
                case 2006:
                    status = 4;
                    break;
                case 2007:
                    status = 2;
                    break;
                case 2008:
                    status = 3;
                    break;
                case 2009:
                    status = 8;
                    break;
                case 2011:
                    status = 6;
                    break;
                case 2012:
                    status = 0;
                    break;
                case 2013:
                    status = 7;
                    break;
                default:
                    // unmapped codes leave the state untouched
                    known = false;
                    break;
            }
            if (known) {
                // info is changed in place, so the log lines each callback writes afterwards print
                // the mapped code, not the raw one.
                info.setStatus(status);
            }
        }
        // Listeners get type "1", info.getPackageName() and the values of info.getStatus() and info.getProgress(), read after the
        // rewrite above. Null entries are skipped.
        for (ResultCallback2 statusListener : statusListeners) {
            if (statusListener != null) {
                String type = "1";
                String packageName = info.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "statusInfo.packageName");
                // The package name must be non-null here. A null name makes
                // checkNotNullExpressionValue throw, which happens only when at least one non-null
                // listener exists.
                statusListener.reportResult(type, packageName, info.getStatus(), info.getProgress());
            }
        }
    }

    /**
     * Drops every pending entry whose recall-list item at its stored index names the package in
     * info.getPackageName(). Matches are collected first and removed with a single removeAll, so the list is
     * not changed while it is walked. removeAll uses ResourceDownMsg.equals, so an equal duplicate
     * goes too.
     */
    public final void removeByPackage(StatusInfo info) {
        if (info == null) {
            return;
        }
        CopyOnWriteArrayList<ResourceDownMsg> pendingList = pendingResources;
        Collection<ResourceDownMsg> matched = new ArrayList<>();

        for (ResourceDownMsg it : pendingList) {
            RecallInfo recallInfo = it.resource.getRecallInfo();
            // getOrNull returns null for an index outside the recall list. Such an entry's package
            // name is then null, and it matches only a StatusInfo whose package name is also null.
            RecallListInfo recallListInfo = (recallInfo != null ? recallInfo.getRecallList() : null) != null ? CollectionsKt.getOrNull(recallInfo.getRecallList(), it.index) : null;
            AppInfoForUpdaterInfo appInfoForUpdater = (recallListInfo != null ? recallListInfo.getAppInfoForUpdater() : null) != null ? recallListInfo.getAppInfoForUpdater() : null;
            String pkgName = (appInfoForUpdater != null ? appInfoForUpdater.getAppPkgName() : null) != null ? appInfoForUpdater.getAppPkgName() : null;
            if (Intrinsics.areEqual(pkgName, info.getPackageName())) {
                matched.add(it);
            }
        }

        pendingList.removeAll(CollectionsKt.toSet(matched));

        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> remove resource size:").append(pendingList.size()).toString());
    }

    @Override
    public void onInstallStart(final DownloadRequest mode, final StatusInfo info) {
        // The status is mapped and broadcast before tracking and logging, so both see the mapped
        // code.
        updateStatus(info);
        Bundle result = new Bundle();
        result.putString("actionName", "DO_APP_INSTALL");
        // -1 marks a start; trackEvent turns it into the string "-1" when it sends the event.
        result.putInt("actionState", -1);
        trackEvent(result, mode, info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> InstallStart: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
    }

    @Override
    public void onInstallSuccess(final DownloadRequest mode, final StatusInfo info) {
        updateStatus(info);
        Bundle result = new Bundle();
        result.putString("actionName", "DO_APP_INSTALL");
        result.putInt("actionState", 0);
        trackEvent(result, mode, info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> InstallSuccess: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
        // Removal comes after trackEvent, which needs the pending entry still in the list to find
        // it. Without this order the success event would never be tracked.
        removeByPackage(info);
    }

    @Override
    public void onInstallFail(final DownloadRequest mode, final StatusInfo info) {
        updateStatus(info);
        Bundle result = new Bundle();
        result.putString("actionName", "DO_APP_INSTALL");
        // State 1 marks a failure; unlike on success, the pending entry stays in the list.
        result.putInt("actionState", 1);
        trackEvent(result, mode, info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> InstallFail: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
    }

    @Override
    public void onDownloadStart(final DownloadRequest mode, final StatusInfo info) {
        updateStatus(info);
        Bundle result = new Bundle();
        result.putString("actionName", "DO_APP_DOWNLOAD");
        // Download start with state -1 is one of the two cases in which trackEvent can attach the
        // H5 and installed flags.
        result.putInt("actionState", -1);
        trackEvent(result, mode, info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> Start: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
    }

    @Override
    public void onDownloadWaiting(final DownloadRequest mode, final StatusInfo info) {
        // Waiting, progress and pause events only broadcast and log; they send no tracking event.
        updateStatus(info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> Waiting: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
    }

    @Override
    public void onDownloadSuccess(final DownloadRequest mode, final StatusInfo info) {
        updateStatus(info);
        Bundle result = new Bundle();
        result.putString("actionName", "DO_APP_DOWNLOAD");
        result.putInt("actionState", 0);
        trackEvent(result, mode, info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> Success: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
    }

    @Override
    public void onDownloadProgress(final DownloadRequest mode, final StatusInfo info) {
        updateStatus(info);
        // The post-increment tests the old count, so the 1st, 6th and 11th progress calls overall
        // get logged. The count is shared across downloads, so one package may log rarely when
        // several downloads run at once.
        if (progressCounter++ % 5 == 0) {
            HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> Progress: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
        }
    }

    @Override
    public void onDownloadPause(final DownloadRequest mode, final StatusInfo info) {
        updateStatus(info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> Pause: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
    }

    @Override
    public void onDownloadFail(final DownloadRequest mode, final StatusInfo info) {
        updateStatus(info);
        Bundle result = new Bundle();
        result.putString("actionName", "DO_APP_DOWNLOAD");
        result.putInt("actionState", 1);
        trackEvent(result, mode, info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> Fail: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
    }

    @Override
    public void onDownloadInstallCancel(final DownloadRequest mode, final StatusInfo info) {
        updateStatus(info);
        Bundle result = new Bundle();
        result.putString("actionName", "DO_APP_DOWNLOAD");
        // A cancel is reported under DO_APP_DOWNLOAD with state 2.
        result.putInt("actionState", 2);
        trackEvent(result, mode, info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> InstallCancel: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
    }

    @Override
    public void onAppUninstalled(final DownloadRequest mode, final StatusInfo info) {
        updateStatus(info);
        // An uninstall drops the matching entries without sending any tracking event.
        removeByPackage(info);
        HosLogger.instance.logDebug(StringBuilderFactory.create("UpdaterDLListener-> onAppUninstalled: ").append(info != null ? Integer.valueOf(info.getStatus()) : null).append(", code:").append(info != null ? Integer.valueOf(info.getCode()) : null).toString());
    }

    @Override
    public void onServiceConnected() {
        HosLogger.instance.logWarning("UpdaterDLListener-> onServiceConnected");
    }

    @Override
    public void onServiceShutdown() {
        // Each pending entry is reported to listeners as failed and tracked as a "DO_APP_UPDATER"
        // event with "400001". The list is emptied only after the loop.
        for (final ResourceDownMsg it : pendingResources) {
            StatusInfo info = new StatusInfo();
            RecallInfo recallInfo = (it != null ? it.resource : null) != null ? it.resource.getRecallInfo() : null;
            RecallListInfo recallListInfo = (recallInfo != null ? recallInfo.getRecallList() : null) != null ? CollectionsKt.getOrNull(recallInfo.getRecallList(), it.index) : null;
            AppInfoForUpdaterInfo appInfoForUpdater = (recallListInfo != null ? recallListInfo.getAppInfoForUpdater() : null) != null ? recallListInfo.getAppInfoForUpdater() : null;
            String pkgName = (appInfoForUpdater != null ? appInfoForUpdater.getAppPkgName() : null) != null ? appInfoForUpdater.getAppPkgName() : null;

            // pkgName may be null when the recall chain is incomplete; it is then passed on as "".
            info.setPackageName(pkgName != null ? pkgName : "");
            info.setStatus(-1);
            info.setProgress(0);
            // -1 is a case label that maps to itself, so listeners receive -1 with progress 0.
            UpdaterDownloadListener.INSTANCE.updateStatus(info);

            // This custom data carries only the traceId and "1". Unlike in trackEvent, it has no
            // app name or package.
            HmCustomData customData = new HmCustomData(it.traceId, null, null, null, null, null, null, null, null, null, null, "1", null, null, null, null, null, null, null, null);

            TrackResource trackResource = new TrackResource(null, null, null, JsonUtils.toJson(it.resource, Resource.class), null, null, null, null, null, null, JsonUtils.toJson(customData, HmCustomData.class), null, null, false);

            TrackEventHelper.INSTANCE.doTrackEvent(it.mediaAppId != null ? it.mediaAppId : "", "DO_APP_UPDATER", "400001", trackResource, (String) null);
        }
        // After the clear, later trackEvent calls find no entry and return early until resources
        // are added again.
        pendingResources.clear();
        HosLogger.instance.logWarning("UpdaterDLListener-> onServiceShutdown");
    }

    /**
     * Sends a tracking event for the pending entry that matches both the package in info.getPackageName() and
     * the unique id from mode.getUniqueId(). Returns without tracking when info is null or no entry matches.
     * The bundle carries "actionName" and an int "actionState"; a missing name becomes "".
     */
    public final void trackEvent(Bundle bundle, final DownloadRequest mode, final StatusInfo info) {
        ResourceDownMsg resourceDownMsg = null;
        String mediaAppId;
        if (info == null) {
            return;
        }

        // find the pending resource for this package and download task
        Iterator it = pendingResources.iterator();
        while (true) {
            if (it.hasNext()) {
                ResourceDownMsg candidate = (ResourceDownMsg) it.next();
                RecallInfo recallInfo = candidate.resource.getRecallInfo();
                RecallListInfo recallListInfo = null;
                if ((recallInfo != null ? recallInfo.getRecallList() : null) != null) {
                    recallListInfo = CollectionsKt.getOrNull(recallInfo.getRecallList(), candidate.index);
                }
                AppInfoForUpdaterInfo appInfoForUpdater = (recallListInfo != null ? recallListInfo.getAppInfoForUpdater() : null) != null ? recallListInfo.getAppInfoForUpdater() : null;
                String pkgName = (appInfoForUpdater != null ? appInfoForUpdater.getAppPkgName() : null) != null ? appInfoForUpdater.getAppPkgName() : null;
                if (Intrinsics.areEqual(pkgName, info.getPackageName())) {
                    String uniqueId = (candidate.resource.getBaseInfo() != null ? candidate.resource.getBaseInfo().getUniqueId() : null) != null ? candidate.resource.getBaseInfo().getUniqueId() : null;
                    // When mode is null the id is compared with null, so only entries without a
                    // base-info unique id can match.
                    if (Intrinsics.areEqual(uniqueId, mode != null ? mode.getUniqueId() : null)) {
                        resourceDownMsg = candidate;
                        break;
                    }
                } else {
                    continue;
                }
            } else {
                break;
            }
        }
        // Reached when the list is empty or no entry matched both keys.
        if ((resourceDownMsg != null ? resourceDownMsg.resource : null) == null) {
            HosLogger.instance.logDebug("UpdaterDLListener-> trackEvent resource is null");
            return;
        }
        TrackResource trackResource;
        BaseInfo baseInfo = resourceDownMsg.resource.getBaseInfo();
        String sourceType;
        // sourceType is "" when the base info or its source type is missing, and "" never equals
        // the ad-platform value below.
        if (baseInfo == null || (sourceType = baseInfo.getSourceType()) == null) {
            sourceType = "";
        }
        String actionName = bundle.getString("actionName");
        if (actionName == null) {
            actionName = "";
        }
        // Bundle.getInt returns 0 for an absent key, so a bundle without actionState sends "0".
        // onDownloadFail's bundle, for example, gives actionName "DO_APP_DOWNLOAD" and action "1".
        String action = String.valueOf(bundle.getInt("actionState"));
        boolean startDown = false;
        boolean doneInstall = false;
        if (Intrinsics.areEqual(actionName, "DO_APP_DOWNLOAD") && Intrinsics.areEqual(action, "-1")) {
            startDown = true;
        } else {
            if (Intrinsics.areEqual(actionName, "DO_APP_INSTALL") && Intrinsics.areEqual(action, "0")) {
                doneInstall = true;
            }
        }
        // Action data is attached only for source type "honor_ad_platform" on a download start
        // (-1) or an install success (0). An install failure from that source takes the else
        // branch.
        if (Intrinsics.areEqual(sourceType, "honor_ad_platform") && (startDown || doneInstall)) {
            HosDeviceUtils hosDeviceUtils = HosDeviceUtils.INSTANCE;
            // installedFlag is "1" when isRecallAppInstalled reports the package, else "0". h5Flag
            // defaults to "1" and becomes "0" only when isH5 equals "0".
            String installedFlag = hosDeviceUtils.isRecallAppInstalled(GlobalConfigKt.getHosGlobalContext(), info.getPackageName()) ? "1" : "0";
            String h5Flag = "1";
            // StringsKt.equals with ignoreCase false compares without a null check, so a null isH5
            // leaves h5Flag at "1".
            if (StringsKt.equals(resourceDownMsg.isH5, "0", false)) {
                h5Flag = "0";
            }

            HmCustomData customData = new HmCustomData(resourceDownMsg.traceId, null, null, null, null, null, null, null, null, null, null, "1", null, null, mode != null ? mode.getAppName() : null, info.getPackageName(), null, null, null, null);

            HmActionData actionData = new HmActionData(null, null, null, null, h5Flag, installedFlag, null, null);

            trackResource = new TrackResource(null, null, null, JsonUtils.toJson(resourceDownMsg.resource, Resource.class), null, null, JsonUtils.toJson(actionData, HmActionData.class), null, null, null, JsonUtils.toJson(customData, HmCustomData.class), null, null, false);
        } else {
            // This builds the same custom data as the branch above but sends no action data.
            HmCustomData customData = new HmCustomData(resourceDownMsg.traceId, null, null, null, null, null, null, null, null, null, null, "1", null, null, mode != null ? mode.getAppName() : null, info.getPackageName(), null, null, null, null);

            trackResource = new TrackResource(null, null, null, JsonUtils.toJson(resourceDownMsg.resource, Resource.class), null, null, null, null, null, null, JsonUtils.toJson(customData, HmCustomData.class), null, null, false);
        }

        TrackEventHelper tracker = TrackEventHelper.INSTANCE;
        // A null mediaAppId is sent as "".
        mediaAppId = "";
        if (resourceDownMsg.mediaAppId != null) {
            mediaAppId = resourceDownMsg.mediaAppId;
        }
        tracker.doTrackEvent(mediaAppId, actionName, action, trackResource, (String) null);
    }

    /**
     * 列表应用下载消息实体类
     */
    public static final class ResourceDownMsg {
        /**
         * index is the position in resource's recall list where the app package name is read.
         */
        public final Resource resource;
        public final int index;
        public final String mediaAppId;
        public final String traceId;
        /**
         * Compared with "0" in trackEvent to set the H5 flag.
         */
        public final String isH5;

        public ResourceDownMsg(final Resource resource, final int index, final String mediaAppId, final String traceId, final String isH5) {
            Intrinsics.checkNotNullParameter(resource, "resource");

            this.resource = resource;
            this.index = index;
            this.mediaAppId = mediaAppId;
            this.traceId = traceId;
            this.isH5 = isH5;
        }

        @Override
        public final boolean equals(final Object o) {
            // All five fields are compared. Two entries with the same unique id but different
            // index are therefore unequal, even though addResource deduplicates by unique id
            // alone.
            if (this == o) {
                return true;
            }
            if (!(o instanceof ResourceDownMsg other)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.resource, other.resource)) {
                return false;
            }
            if (this.index != other.index) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mediaAppId, other.mediaAppId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.traceId, other.traceId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isH5, other.isH5)) {
                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // Uses the 31-multiplier scheme over the same five fields as equals, with null strings
            // counting as 0, so equal entries hash alike. For example, resource hash h, index 2
            // and all strings null give (31h + 2) * 29791.
            int result = resource.hashCode() * 31;
            result = (result + index) * 31;

            String mediaAppId = this.mediaAppId;
            result = (mediaAppId == null ? 0 : mediaAppId.hashCode()) + result;
            result *= 31;

            String traceId = this.traceId;
            result = (traceId == null ? 0 : traceId.hashCode()) + result;
            result *= 31;

            String isH5 = this.isH5;
            return result + (isH5 != null ? isH5.hashCode() : 0);
        }

        @Override
        public final String toString() {
            // Lists all five fields in declaration order, followed by a closing parenthesis.
            return StringAppender.appendWithChar(StringBuilderFactory.create("ResourceDownMsg(resource=").append(this.resource).append(", index=").append(this.index).append(", mediaAppId=").append(this.mediaAppId).append(", traceId=").append(this.traceId).append(", isH5="), this.isH5, ')');
        }
    }
}
