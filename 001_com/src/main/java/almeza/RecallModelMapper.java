/*
 * Derives the display and launch fields of an HmInnerModel from its resource, using proPurpose and
 * listIndex. transferRecallModel takes the recall list entry at listIndex. For "0", "1" or "2" it
 * reads the preload, updater or AG SDK app info of that entry and copies its fields onto the
 * model. isDownloadMode reports whether proPurpose is one of the two download values. The model is
 * changed in place, so proPurpose, listIndex and resource must be set before the transfer, and the
 * derived fields are valid only after it.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForAGSdk;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForPreloadInfo;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForUpdaterInfo;
import com.hihonor.hosmananger.recall.data.bean.DeepLinkInfo;
import com.hihonor.hosmananger.recall.data.bean.RecallInfo;
import com.hihonor.hosmananger.recall.data.bean.RecallListInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Hm召回模型数据转换类
 */
public final class RecallModelMapper {
    /**
     * 是否为下载模式
     * <p>
     * proPurpose - 标识产品用途,"0":到应用召回;"1":到应用下载;"2":到AGsdk应用市场下载
     */
    public static final boolean isDownloadMode(HmInnerModel hmInnerModel) {
        Intrinsics.checkNotNullParameter(hmInnerModel, "<this>");
        // Only the exact strings "1" and "2" count; null, "0" or any other value yields false, and
        // areEqual does not throw on a null proPurpose.
        return Intrinsics.areEqual(hmInnerModel.proPurpose, "1")
                || Intrinsics.areEqual(hmInnerModel.proPurpose, "2");
    }

    /**
     * 根据产品用途，通过列表下标获取对应的召回或下载信息
     *
     * @param hmInnerModel 当前模型
     */
    public static final void transferRecallModel(HmInnerModel hmInnerModel) {
        Intrinsics.checkNotNullParameter(hmInnerModel, "<this>");
        String proPurpose = hmInnerModel.proPurpose;
        // A null proPurpose, or any value outside the three cases, leaves every derived field
        // untouched, including values set by an earlier call.
        if (proPurpose != null) {
            switch (proPurpose) {
                case "0": {
                    Resource resource = hmInnerModel.resource;
                    Integer listIndex = hmInnerModel.listIndex;
                    RecallInfo recallInfo;
                    List<RecallListInfo> recallList;
                    RecallListInfo recallListInfo;
                    AppInfoForPreloadInfo recallApp;
                    // Any missing link gives a null recallApp: a null listIndex, resource,
                    // recallInfo or list, or an index outside the list. getOrNull returns null
                    // instead of throwing for an out-of-range index. For example, listIndex 3 on a
                    // two-element list or listIndex -1 both yield null.
                    if (listIndex != null && resource != null && (recallInfo = resource.getRecallInfo()) != null
                            && (recallList = recallInfo.getRecallList()) != null
                            && (recallListInfo = CollectionsKt.getOrNull(recallList, listIndex)) != null) {
                        recallApp = recallListInfo.getAppInfoForPreload();
                    } else {
                        recallApp = null;
                    }
                    // recallApp is assigned even when null, so a failed lookup clears a value left
                    // by an earlier call.
                    hmInnerModel.recallApp = recallApp;
                    // Besides the deep-link fields, only h5Url is filled in recall mode; download
                    // fields such as appName and pkgName keep whatever they held before.
                    hmInnerModel.h5Url = recallApp != null
                            ? recallApp.getLandingPageUrl()
                            : null;

                    AppInfoForPreloadInfo preloadApp = hmInnerModel.recallApp;
                    DeepLinkInfo deepLinkInfo;
                    String deepLink;
                    // Each of the three deep-link reads is null-safe at every step. A recallApp
                    // without deepLinkAfterRecall therefore leaves isNeedDp false and stores null
                    // in deepLink and minVersion.
                    if (preloadApp != null && (deepLinkInfo = preloadApp.getDeepLinkAfterRecall()) != null) {
                        deepLink = deepLinkInfo.getDeepLink();
                    } else {
                        deepLink = null;
                    }
                    // isNeedDp is true only for a non-empty deep link. Both null and "" give false.
                    hmInnerModel.isNeedDp = !(deepLink == null || deepLink.length() == 0);

                    preloadApp = hmInnerModel.recallApp;
                    if (preloadApp != null && (deepLinkInfo = preloadApp.getDeepLinkAfterRecall()) != null) {
                        deepLink = deepLinkInfo.getDeepLink();
                    } else {
                        deepLink = null;
                    }
                    // deepLink is stored even when it is "", so a caller should rely on isNeedDp
                    // rather than a null check.
                    hmInnerModel.deepLink = deepLink;

                    preloadApp = hmInnerModel.recallApp;
                    String minVersion = null;
                    if (preloadApp != null && (deepLinkInfo = preloadApp.getDeepLinkAfterRecall()) != null) {
                        minVersion = deepLinkInfo.getMinVersionCode();
                    }
                    // minVersion is stored as the raw text from the deep-link info; nothing here
                    // parses or compares it.
                    hmInnerModel.minVersion = minVersion;
                    HosLogger.instance.logDebug(
                            StringBuilderFactory.create("HmInnerModel-> transferModel recallApp:")
                                    .append(hmInnerModel.recallApp).toString());
                    break;
                }
                case "1": {
                    Resource resource = hmInnerModel.resource;
                    Integer listIndex = hmInnerModel.listIndex;
                    RecallInfo recallInfo;
                    List<RecallListInfo> recallList;
                    RecallListInfo recallListInfo;
                    AppInfoForUpdaterInfo downApp;
                    // Same lookup as in the recall case, but it reads the updater entry. A failed
                    // lookup sets downApp and every field copied below to null.
                    if (listIndex != null && resource != null && (recallInfo = resource.getRecallInfo()) != null
                            && (recallList = recallInfo.getRecallList()) != null
                            && (recallListInfo = CollectionsKt.getOrNull(recallList, listIndex)) != null) {
                        downApp = recallListInfo.getAppInfoForUpdater();
                    } else {
                        downApp = null;
                    }
                    hmInnerModel.downApp = downApp;

                    // h5Url comes from the updater entry here, so it replaces any value an earlier
                    // call set under another purpose.
                    hmInnerModel.h5Url = downApp != null
                            ? downApp.getLandingPageUrl()
                            : null;
                    // Each copy reads the field hmInnerModel.downApp instead of the local; both
                    // point to the same object, because nothing between them reassigns the field.
                    hmInnerModel.appName = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getAppName()
                            : null;
                    hmInnerModel.apkVersion = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getApkVersion()
                            : null;
                    hmInnerModel.pkgName = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getAppPkgName()
                            : null;
                    hmInnerModel.iconUrl = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getAppIcon()
                            : null;
                    // Here apkSize is copied straight from the updater info, while the AG SDK case
                    // below parses it from text.
                    hmInnerModel.apkSize = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getApkSize()
                            : null;
                    hmInnerModel.permissions = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getPermissions()
                            : null;
                    hmInnerModel.permissionsUrl = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getPermissionsUrl()
                            : null;
                    hmInnerModel.privacyPageUrl = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getPrivacyPageUrl()
                            : null;
                    hmInnerModel.officialWebsiteUrl = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getOfficialWebsiteUrl()
                            : null;
                    hmInnerModel.developerId = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getDeveloperId()
                            : null;
                    hmInnerModel.developerName = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getDeveloperName()
                            : null;
                    hmInnerModel.introUrl = hmInnerModel.downApp != null
                            ? hmInnerModel.downApp.getIntroUrl()
                            : null;

                    HosLogger.instance.logDebug(
                            StringBuilderFactory.create("HmInnerModel-> transferModel downApp:")
                                    .append(hmInnerModel.downApp).toString());
                    break;
                }
                case "2": {
                    Resource resource = hmInnerModel.resource;
                    Integer listIndex = hmInnerModel.listIndex;
                    RecallInfo recallInfo;
                    List<RecallListInfo> recallList;
                    RecallListInfo recallListInfo;
                    AppInfoForAGSdk appMarketDownApp;
                    // Same lookup again, this time reading the AG SDK market entry into
                    // appMarketDownApp.
                    if (listIndex != null && resource != null && (recallInfo = resource.getRecallInfo()) != null
                            && (recallList = recallInfo.getRecallList()) != null
                            && (recallListInfo = CollectionsKt.getOrNull(recallList, listIndex)) != null) {
                        appMarketDownApp = recallListInfo.getAppInfoForAGSdk();
                    } else {
                        appMarketDownApp = null;
                    }
                    hmInnerModel.appMarketDownApp = appMarketDownApp;

                    hmInnerModel.h5Url = appMarketDownApp != null
                            ? appMarketDownApp.getLandingPageUrl()
                            : null;
                    hmInnerModel.appName = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getAppName()
                            : null;
                    hmInnerModel.apkVersion = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getApkVersion()
                            : null;
                    hmInnerModel.pkgName = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getAppPkgName()
                            : null;
                    hmInnerModel.iconUrl = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getAppIcon()
                            : null;

                    AppInfoForAGSdk marketApp = hmInnerModel.appMarketDownApp;
                    String apkSizeText;
                    Long parsedApkSize;
                    // The AG SDK entry holds the size as text. toLongOrNull returns null for
                    // anything that is not a plain integer instead of throwing. For example,
                    // "1048576" becomes 1048576L, while "1.5MB" or "" becomes null.
                    if (marketApp != null && (apkSizeText = marketApp.getApkSize()) != null) {
                        parsedApkSize = StringsKt.toLongOrNull(apkSizeText);
                    } else {
                        parsedApkSize = null;
                    }
                    // A failed parse stores null, the same as a missing entry, so a null apkSize
                    // does not show which of the two happened.
                    hmInnerModel.apkSize = parsedApkSize;

                    hmInnerModel.permissions = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getPermissions()
                            : null;
                    hmInnerModel.permissionsUrl = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getPermissionsUrl()
                            : null;
                    hmInnerModel.privacyPageUrl = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getPrivacyPageUrl()
                            : null;
                    hmInnerModel.officialWebsiteUrl = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getOfficialWebsiteUrl()
                            : null;
                    hmInnerModel.developerId = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getDeveloperId()
                            : null;
                    hmInnerModel.developerName = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getDeveloperName()
                            : null;
                    hmInnerModel.introUrl = hmInnerModel.appMarketDownApp != null
                            ? hmInnerModel.appMarketDownApp.getIntroUrl()
                            : null;
                    HosLogger.instance.logDebug(
                            StringBuilderFactory.create("HmInnerModel-> transferModel appMarketDownApp:")
                                    .append(hmInnerModel.appMarketDownApp).toString());
                    break;
                }
                // Unknown purposes fall through without logging.
                default:
                    break;
            }
        }
    }
}
