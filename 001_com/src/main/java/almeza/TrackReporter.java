/*
 * Builds and sends the tracking events for the dialog, pre-install and recall flows. Each report
 * method copies a chosen subset of HmInnerModel fields into an HmCustomData. It then serializes
 * that data and the model's Resource to JSON inside a TrackResource and hands it to
 * TrackEventHelper with an event name, an action state and optional action-data JSON. Every method
 * sends nothing when the model has no resource. The methods differ in the custom-data slots they
 * fill, the action state they send and whether the ad-platform source type adds action data to the
 * TrackResource.
 */
package almeza;

import android.content.Context;

import com.hihonor.gamecenter.gamesdk.core.utils.NetworkType;
import com.ixdario.fido.asmapi.JsonParser2;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.appinstall.model.HmActionData;
import com.hihonor.hosmananger.appinstall.model.HmCustomData;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForUpdaterInfo;
import com.hihonor.hosmananger.recall.data.bean.BaseInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;
import com.hihonor.hosmananger.track.domain.model.TrackResource;

/**
 * 上报管理器（负责事件上报）
 */
public final class TrackReporter {
    /**
     * Single shared instance; the class has no other fields, so calls from different flows share
     * no state.
     */
    public static final TrackReporter INSTANCE = new TrackReporter();

    /**
     * Reports DO_DIALOG_EVENT with the network as action state: "1" when the type string is WIFI
     * and "2" for any other string. Its action data is "1" plus the given event. Of all the
     * reports, only this one puts netStatus in the fifth custom-data slot.
     */
    public final void reportDialogEvent(HmInnerModel dataModel, String event) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        Intrinsics.checkNotNullParameter(event, "event");
        HmCustomData customData = new HmCustomData(
                dataModel.traceId,
                null, null,
                dataModel.dialogType,
                dataModel.netStatus,
                dataModel.ifId,
                null, null, null, null, null,
                dataModel.proPurpose,
                null, null,
                dataModel.appName,
                dataModel.pkgName,
                null, null,
                dataModel.extra,
                null
        );
        Resource resourceInfo = dataModel.resource;
        // With no resource nothing is reported and the network type is not even read; every report
        // method has the same guard.
        if (resourceInfo != null) {
            Context context = GlobalConfigKt.getHosGlobalContext();
            Intrinsics.checkNotNullParameter(context, "context");
            // Example: a type string of WIFI gives "1"; any other string gives "2".
            String netFlag = Intrinsics.areEqual(NetworkType.INSTANCE.getNetworkStringType(context), "WIFI") ? "1" : "2";
            BaseInfo baseInfo = resourceInfo.getBaseInfo();
            // A missing base info or source type becomes an empty string, which cannot equal the
            // ad-platform value, so such a resource takes the plain branch.
            String sourceType = baseInfo != null ? baseInfo.getSourceType() : null;
            if (sourceType == null) {
                sourceType = "";
            }
            TrackResource trackResource;

            // Only event "1", with isH5 equal to "0" and the ad platform
            // source type, gets a resource whose action data carries the app package and version.
            // Every other combination uses the plain form with no action data.
            if (Intrinsics.areEqual(event, "1") && StringsKt.equals(dataModel.isH5, "0", false) && Intrinsics.areEqual(sourceType, "honor_ad_platform")) {
                // Example: event "1", isH5 "0", the ad-platform source and a null downApp give
                // action data with "0" in the fifth slot and empty strings, not nulls, for the
                // package name and version.
                AppInfoForUpdaterInfo appInfoForUpdaterInfo = dataModel.downApp;
                String appPkgName = appInfoForUpdaterInfo != null ? appInfoForUpdaterInfo.getAppPkgName() : null;
                if (appPkgName == null) {
                    appPkgName = "";
                }
                AppInfoForUpdaterInfo appInfoForUpdaterInfo2 = dataModel.downApp;
                String apkVersion = appInfoForUpdaterInfo2 != null ? appInfoForUpdaterInfo2.getApkVersion() : null;
                if (apkVersion == null) {
                    apkVersion = "";
                }
                String resourceString = JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class);
                String customDataString = JsonParser2.INSTANCE.toJson(customData, HmCustomData.class);
                String actionDataString = JsonParser2.INSTANCE.toJson(new HmActionData(null, null, null, null, "0", null, appPkgName, apkVersion), HmActionData.class);
                // The action-data JSON goes in the seventh TrackResource slot; the plain branch
                // below leaves that slot null and differs in nothing else.
                trackResource = new TrackResource(
                        null, null, null, resourceString, null, null,
                        actionDataString, null, null, null,
                        customDataString,
                        null, null, null
                );
            } else {
                String resourceString = JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class);
                String customDataString = JsonParser2.INSTANCE.toJson(customData, HmCustomData.class);
                trackResource = new TrackResource(
                        null, null, null,
                        resourceString,
                        null, null, null, null, null, null,
                        customDataString,
                        null, null, null
                );
            }
            // The last argument is separate from the TrackResource action data: it carries "1" and
            // the event whichever branch built trackResource above.
            TrackEventHelper.INSTANCE.doTrackEvent(
                    dataModel.mediaAppId == null ? "" : dataModel.mediaAppId,
                    "DO_DIALOG_EVENT",
                    netFlag,
                    trackResource,
                    JsonParser2.INSTANCE.toJson(new HmActionData(
                            "1", event, null, null, null, null, null, null
                    ), HmActionData.class)
            );
        }
    }

    /**
     * Reports "DO_APP_PRE_INSTALL_EVENT" with the caller's action state instead of a derived one.
     * activityStatus is read here, so callers must set it first, as MarketActivityStarter does.
     */
    public final void reportPreInstallEvent(HmInnerModel dataModel, String actionState) {
        // actionState is only checked for null and is sent unchanged as the action state.
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        Intrinsics.checkNotNullParameter(actionState, "actionState");
        // Only this report fills the dataStatus and activityStatus slots; appStatus and isH5 are
        // also copied as they are, nulls included.
        HmCustomData customData = new HmCustomData(
                dataModel.traceId,
                null, null, null, null,
                dataModel.ifId,
                null, null, null,
                dataModel.dataStatus,
                dataModel.activityStatus,
                dataModel.proPurpose,
                dataModel.appStatus,
                dataModel.isH5,
                dataModel.appName,
                dataModel.pkgName, null, null,
                dataModel.extra,
                null
        );
        Resource resourceInfo = dataModel.resource;
        if (resourceInfo != null) {
            // There is no source-type check here, so the resource never carries action data.
            TrackResource trackResource = new TrackResource(
                    null, null, null,
                    JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class),
                    null, null, null, null, null, null,
                    JsonParser2.INSTANCE.toJson(customData, HmCustomData.class),
                    null, null, null
            );
            // An empty string is passed instead of action-data JSON, so pre-install events carry
            // no action data.
            TrackEventHelper.INSTANCE.doTrackEvent(
                    dataModel.mediaAppId == null ? "" : dataModel.mediaAppId,
                    "DO_APP_PRE_INSTALL_EVENT",
                    actionState,
                    trackResource,
                    ""
            );
        }
    }

    /**
     * Reports DO_APP_RECALL with the caller's result as action state. The custom data holds the
     * deep-link fields in slots seven to nine, with isCouldDp and dpResult copied unchanged.
     * proPurpose is not sent.
     */
    public final void reportRecallEvent(HmInnerModel dataModel, String actionResult) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        Intrinsics.checkNotNullParameter(actionResult, "actionResult");
        // The success flag is inverted: isNeedDp true sends "0" and false sends "1". A null
        // or empty deepLink sends "1" and a non-empty one sends "0", in the slot the pre-install
        // report fills with isH5.
        HmCustomData customData = new HmCustomData(
                dataModel.traceId,
                null, null, null, null,
                dataModel.ifId,
                dataModel.isNeedDp ? "0" : "1",
                dataModel.isCouldDp,
                dataModel.dpResult,
                null, null, null, null,
                dataModel.deepLink == null || dataModel.deepLink.length() == 0 ? "1" : "0",
                dataModel.appName,
                dataModel.pkgName,
                null, null,
                dataModel.extra,
                null
        );
        Resource resourceInfo = dataModel.resource;
        // As in every report here, a null resource means the recall is not tracked at all.
        if (resourceInfo != null) {
            TrackResource trackResource = new TrackResource(
                    null, null, null,
                    JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class),
                    null, null, null, null, null, null,
                    JsonParser2.INSTANCE.toJson(customData, HmCustomData.class),
                    null, null, null
            );
            // No action data is sent, as in the pre-install report.
            TrackEventHelper.INSTANCE.doTrackEvent(
                    dataModel.mediaAppId == null ? "" : dataModel.mediaAppId,
                    "DO_APP_RECALL",
                    actionResult,
                    trackResource,
                    ""
            );
        }
    }

    /**
     * Reports DO_DIALOG_EVENT with the fixed action state "3" and action data "1" plus the event.
     * The custom data holds the dialog type and the isNeedDp flag, "0" when true, but no
     * proPurpose, and it is built exactly as in reportDialogConfirm.
     */
    public final void reportDialogStatus(HmInnerModel dataModel, String event) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        Intrinsics.checkNotNullParameter(event, "event");
        HmCustomData customData = new HmCustomData(
                dataModel.traceId,
                null, null,
                dataModel.dialogType,
                null,
                dataModel.ifId,
                dataModel.isNeedDp ? "0" : "1",
                null, null, null, null, null, null, null,
                dataModel.appName,
                dataModel.pkgName, null, null,
                dataModel.extra,
                null
        );
        Resource resourceInfo = dataModel.resource;
        if (resourceInfo != null) {
            // There is no source-type branch here, so the resource never carries action data.
            TrackResource trackResource = new TrackResource(
                    null, null, null,
                    JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class),
                    null, null, null, null, null, null,
                    JsonParser2.INSTANCE.toJson(customData, HmCustomData.class),
                    null, null, null
            );
            TrackEventHelper.INSTANCE.doTrackEvent(
                    dataModel.mediaAppId == null ? "" : dataModel.mediaAppId,
                    "DO_DIALOG_EVENT",
                    "3",
                    trackResource,
                    JsonParser2.INSTANCE.toJson(new HmActionData(
                            "1", event, null, null, null, null, null, null
                    ), HmActionData.class)
            );
        }
    }

    /**
     * Reports DO_DIALOG_EVENT with the fixed action state "4" and action data "1" plus the event.
     * Unlike reportDialogStatus, it sends proPurpose instead of the isNeedDp flag, and it branches
     * on the source type alone rather than also on the event.
     */
    public final void reportDialogAction(HmInnerModel dataModel, String event) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        Intrinsics.checkNotNullParameter(event, "event");
        HmCustomData customData = new HmCustomData(
                dataModel.traceId,
                null, null,
                dataModel.dialogType,
                null,
                dataModel.ifId,
                null, null, null, null, null,
                dataModel.proPurpose,
                null, null,
                dataModel.appName,
                dataModel.pkgName, null, null,
                dataModel.extra,
                null
        );
        Resource resourceInfo = dataModel.resource;
        if (resourceInfo != null) {
            BaseInfo baseInfo = resourceInfo.getBaseInfo();
            // Uses the same empty-string fallback as reportDialogEvent, so a resource without base
            // info takes the plain branch.
            String sourceType = baseInfo != null ? baseInfo.getSourceType() : null;
            if (sourceType == null) {
                sourceType = "";
            }
            TrackResource trackResource;
            // Only the ad platform source type gets extended action data. actionName is "0" when
            // "0" when isH5 is "0", otherwise "1".
            if (Intrinsics.areEqual(sourceType, "honor_ad_platform")) {
                // StringsKt.equals is null-safe, so a null isH5 gives "1"; with ignoreCase false,
                // only an exact "0" gives "0".
                String actionName = StringsKt.equals(dataModel.isH5, "0", false) ? "0" : "1";
                String resourceString = JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class);
                String customDataString = JsonParser2.INSTANCE.toJson(customData, HmCustomData.class);
                String actionDataString = JsonParser2.INSTANCE.toJson(new HmActionData(null, null, null, null, actionName, null, null, null), HmActionData.class);
                trackResource = new TrackResource(
                        null, null, null, resourceString, null, null,
                        actionDataString, null, null, null,
                        customDataString,
                        null, null, null
                );
            } else {
                String resourceString = JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class);
                String customDataString = JsonParser2.INSTANCE.toJson(customData, HmCustomData.class);
                trackResource = new TrackResource(
                        null, null, null,
                        resourceString,
                        null, null, null, null, null, null,
                        customDataString,
                        null, null, null
                );
            }
            // The action state is "4" on both branches; only trackResource differs between them.
            TrackEventHelper.INSTANCE.doTrackEvent(
                    dataModel.mediaAppId == null ? "" : dataModel.mediaAppId,
                    "DO_DIALOG_EVENT",
                    "4",
                    trackResource,
                    JsonParser2.INSTANCE.toJson(new HmActionData(
                            "1", event, null, null, null, null, null, null
                    ), HmActionData.class)
            );
        }
    }

    /**
     * Reports DO_DIALOG_EVENT with action state "3" and action data "0" without an event. Its
     * custom data is built exactly as in reportDialogStatus, so the two reports differ only in the
     * action data.
     */
    public final void reportDialogConfirm(HmInnerModel dataModel) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        HmCustomData customData = new HmCustomData(
                dataModel.traceId,
                null, null,
                dataModel.dialogType,
                null,
                dataModel.ifId,
                dataModel.isNeedDp ? "0" : "1",
                null, null, null, null, null, null, null,
                dataModel.appName, dataModel.pkgName,
                null, null,
                dataModel.extra,
                null
        );
        Resource resourceInfo = dataModel.resource;
        if (resourceInfo != null) {
            TrackResource trackResource = new TrackResource(
                    null, null, null,
                    JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class),
                    null, null, null, null, null, null,
                    JsonParser2.INSTANCE.toJson(customData, HmCustomData.class),
                    null, null, null
            );
            // The action data fills only the first slot, with "0", and leaves the event slot null.
            TrackEventHelper.INSTANCE.doTrackEvent(
                    dataModel.mediaAppId == null ? "" : dataModel.mediaAppId,
                    "DO_DIALOG_EVENT",
                    "3",
                    trackResource,
                    JsonParser2.INSTANCE.toJson(new HmActionData("0", null, null, null, null, null, null, null), HmActionData.class)
            );
        }
    }

    /**
     * Reports DO_DIALOG_EVENT with action state "4" and action data "0" without an event. The
     * ad-platform branch matches reportDialogAction's, but the custom data leaves out the dialog
     * type and adds appStatus.
     */
    public final void reportDialogCancel(HmInnerModel dataModel) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        HmCustomData customData = new HmCustomData(
                dataModel.traceId,
                null, null, null, null,
                dataModel.ifId,
                null, null, null, null, null,
                dataModel.proPurpose,
                dataModel.appStatus, null,
                dataModel.appName,
                dataModel.pkgName,
                null, null,
                dataModel.extra,
                null
        );
        Resource resourceInfo = dataModel.resource;
        if (resourceInfo != null) {
            BaseInfo baseInfo = resourceInfo.getBaseInfo();
            String sourceType = baseInfo != null ? baseInfo.getSourceType() : null;
            if (sourceType == null) {
                sourceType = "";
            }
            TrackResource trackResource;
            if (Intrinsics.areEqual(sourceType, "honor_ad_platform")) {
                // A null isH5 gives "1" here too, as in reportDialogAction.
                String actionName = StringsKt.equals(dataModel.isH5, "0", false) ? "0" : "1";
                String resourceString = JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class);
                String customDataString = JsonParser2.INSTANCE.toJson(customData, HmCustomData.class);
                String actionDataString = JsonParser2.INSTANCE.toJson(new HmActionData(null, null, null, null, actionName, null, null, null), HmActionData.class);
                trackResource = new TrackResource(
                        null, null, null, resourceString, null, null,
                        actionDataString, null, null, null,
                        customDataString,
                        null, null, null
                );
            } else {
                String resourceString = JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class);
                String customDataString = JsonParser2.INSTANCE.toJson(customData, HmCustomData.class);
                trackResource = new TrackResource(
                        null, null, null,
                        resourceString,
                        null, null, null, null, null, null,
                        customDataString,
                        null, null, null
                );
            }
            TrackEventHelper.INSTANCE.doTrackEvent(
                    dataModel.mediaAppId == null ? "" : dataModel.mediaAppId,
                    "DO_DIALOG_EVENT",
                    "4",
                    trackResource,
                    JsonParser2.INSTANCE.toJson(new HmActionData("0", null, null, null, null, null, null, null), HmActionData.class)
            );
        }
    }

    /**
     * Reports DO_DIALOG_EVENT with the Wi-Fi flag as action state, as reportDialogEvent does, and
     * action data "0". It is the only report that fills the last custom-data slot, with
     * dialogResult, and it never adds action data to the resource.
     */
    public final void reportWifiDialogStatus(HmInnerModel dataModel) {
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        HmCustomData customData = new HmCustomData(
                dataModel.traceId,
                null, null,
                dataModel.dialogType,
                null,
                dataModel.ifId,
                null, null, null, null, null,
                dataModel.proPurpose,
                null, null,
                dataModel.appName,
                dataModel.pkgName, null, null,
                dataModel.extra,
                dataModel.dialogResult
        );
        Resource resourceInfo = dataModel.resource;
        if (resourceInfo != null) {
            Context context = GlobalConfigKt.getHosGlobalContext();
            Intrinsics.checkNotNullParameter(context, "context");
            // The flag is read at the moment of the call, so it reflects the connection when this
            // report runs.
            String netFlag = Intrinsics.areEqual(NetworkType.INSTANCE.getNetworkStringType(context), "WIFI") ? "1" : "2";
            // The plain form is used regardless of source type, so the seventh TrackResource slot
            // stays null.
            TrackResource trackResource = new TrackResource(
                    null, null, null,
                    JsonParser2.INSTANCE.toJson(resourceInfo, Resource.class),
                    null, null, null, null, null, null,
                    JsonParser2.INSTANCE.toJson(customData, HmCustomData.class),
                    null, null, null
            );
            TrackEventHelper.INSTANCE.doTrackEvent(
                    dataModel.mediaAppId == null ? "" : dataModel.mediaAppId,
                    "DO_DIALOG_EVENT",
                    netFlag,
                    trackResource,
                    JsonParser2.INSTANCE.toJson(new HmActionData("0", null, null, null, null, null, null, null), HmActionData.class)
            );
        }
    }
}
