/*
 * Builds the shared analytics reporting instance and tells registered listeners when it is ready.
 * initConfigurationactual picks the collection URL: with GRS support it asks the GRS service for
 * the analytics root URL and uses the built-in domain URL when that query fails or returns
 * nothing; without GRS support it uses the built-in URL directly. initHa then configures the
 * analytics builder, stores the result in a volatile static field and notifies a copy of the
 * listener list. Callers read the instance through getMHiAnalyticsInstance and must allow it to be
 * null until initialization has finished.
 */
package com.hihonor.gamecenter.gamesdk.core.report;

import android.content.Context;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.framework.network.grs.IQueryUrlCallBack;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.net.CountryProvider;
import com.hihonor.gamecenter.gamesdk.core.net.utils.GcSdkDomain;
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration;
import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.util.HiAnalyticTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HiAnalyticsManage {

    @NotNull
    public static final String TAG = "Core_Reporter";

    @NotNull
    public static final String channel = "ry_gamecenter_sdk";
    private static final int AUTO_REPORT_THRESHOLD_K = 10;

    @Nullable
    private static volatile HiAnalyticsInstance mHiAnalyticsInstance;
    /**
     * Guards only the one-time exclusion setup in initHa; later calls skip that setup but still
     * rebuild the instance.
     */
    private static boolean isInit;

    /**
     * Listeners waiting for initialization, wrapped as a synchronized list so single add, remove
     * and contains calls are serialized; iteration goes through a copy.
     */
    private static final List<OnReportInitListener> mInitListenerList;

    @NotNull
    public static final HiAnalyticsManage INSTANCE = new HiAnalyticsManage();

    static {
        List<OnReportInitListener> synchronizedList = Collections.synchronizedList(new ArrayList<>());
        mInitListenerList = synchronizedList;
    }

    private HiAnalyticsManage() {
    }

    /**
     * Sets the service country from CountryProvider, or from the GRS base info's issue country
     * when that is empty, before resolving the URL.
     */
    private final void getGrsUrl(final Context context, final boolean isReport) {
        final GrsBaseInfo grsBaseInfo = new GrsBaseInfo(context);
        grsBaseInfo.setAppName("gcjointsdk");
        String country = new CountryProvider().country();
        if (TextUtils.isEmpty(country)) {
            String issueCountry = grsBaseInfo.getIssueCountry();
            Intrinsics.checkNotNullExpressionValue(issueCountry, "grsBaseInfo.issueCountry");
            country = issueCountry;
        }
        grsBaseInfo.setSerCountry(country);
        CoreLog.INSTANCE.d(TAG, "country:" + country);
        // Asynchronous: initHa runs later in the callback, so the instance can still be null after
        // initConfigurationactual returns. On failure the built-in analytics URL is used.
        new GrsClient(context, grsBaseInfo).ayncGetGrsUrl("com.hihonor.hianalytics", "ROOT", new IQueryUrlCallBack() {
            @Override
            public void onCallBackFail(int code) {
                CoreLog.INSTANCE.e("Core_Reporter", "getGrsUrl fail:" + code);
                HiAnalyticsManage.INSTANCE.initHa(context, GcSdkDomain.Companion.getHAUrl(), isReport);
            }

            @Override
            public void onCallBackSuccess(@Nullable String url) {
                CoreLog.INSTANCE.d("Core_Reporter", "getGrsUrl onCallBackSuccess:" + url);
                if (!TextUtils.isEmpty(url)) {
                    HiAnalyticsManage.INSTANCE.initHa(context, url, isReport);
                } else {
                    // Fall back to the built-in analytics URL when GRS returns nothing
                    HiAnalyticsManage.INSTANCE.initHa(context, GcSdkDomain.Companion.getHAUrl(), isReport);
                }
            }
        });
    }

    /**
     * Snapshots the listeners into a new ArrayList before looping, so a listener that adds or
     * removes itself inside onSuccess does not disturb the iteration; an empty list produces no
     * calls. Listeners stay registered afterwards, so each later successful initHa notifies them
     * again.
     */
    private final void notifyOnReportInitListener() {
        List listenersCopy;
        List<OnReportInitListener> list = mInitListenerList;
        if (list != null && list.size() > 0) {
            listenersCopy = new ArrayList();
            Intrinsics.checkNotNullExpressionValue(list, "mInitListenerList");
            listenersCopy.addAll(list);
        } else {
            listenersCopy = null;
        }
        ArrayList copiedList = listenersCopy instanceof ArrayList ? (ArrayList) listenersCopy : null;
        if (copiedList != null) {
            Iterator it = copiedList.iterator();
            while (it.hasNext()) {
                OnReportInitListener onReportInitListener = (OnReportInitListener) it.next();
                if (onReportInitListener != null) {
                    onReportInitListener.onSuccess();
                }
            }
        }
    }

    /**
     * Null and already-registered listeners are ignored, so one listener is called at most once
     * per notification.
     */
    public final void addOnReportInitListener(@Nullable OnReportInitListener onReportInitListener) {
        List<OnReportInitListener> list;
        if (onReportInitListener == null || (list = mInitListenerList) == null || list.contains(onReportInitListener)) {
            return;
        }
        list.add(onReportInitListener);
    }

    @Nullable
    public final HiAnalyticsInstance getMHiAnalyticsInstance() {
        return mHiAnalyticsInstance;
    }

    /**
     * Takes the application context from AppContextProvider and passes isReport unchanged to
     * whichever path builds the instance.
     */
    public final void initConfigurationactual(boolean isReport) {
        AppContextProvider appContextProvider = AppContextProvider.INSTANCE;
        Context sAppContext = appContextProvider.getSAppContext$core_ipc_prodRelease();
        if (Constants.INSTANCE.getSUPPORT_GRS()) {
            getGrsUrl(sAppContext, isReport);
        } else {
            initHa(sAppContext, GcSdkDomain.Companion.getHAUrl(), isReport);
        }
        if (!Intrinsics.areEqual("prod", "prod")) {
            HiAnalyticTools.enableLog(sAppContext, 3);
        }
    }

    /**
     * May run more than once; every call builds a fresh instance and replaces the stored one,
     * while the exclusion setup happens only on the first call.
     */
    public final void initHa(@NotNull Context context, @Nullable String url, boolean isReport) {
        Intrinsics.checkNotNullParameter(context, "context");
        CoreLog coreLog = CoreLog.INSTANCE;
        coreLog.d(TAG, "initHa url: " + url);
        if (!isInit) {
            AppContextProvider appContextProvider = AppContextProvider.INSTANCE;
            // When hosted by the com.hihonor.id package, the SDK's own app ID is added to the
            // analytics exclusion list for the application context.
            if (appContextProvider.getSAppContext$core_ipc_prodRelease().getPackageName().equals("com.hihonor.id")) {
                ArrayList arrayList = new ArrayList();
                arrayList.add("com.hihonor.gamecenter.gcjointsdk");
                HiAnalyticTools.addExcludeReportAppId(appContextProvider.getSAppContext$core_ipc_prodRelease(), arrayList);
                coreLog.d(TAG, "initHa addExcludeReportAppId");
            } else {
                coreLog.d(TAG, "initHa packageName not account");
            }
            isInit = true;
        } else {
            coreLog.d(TAG, "initHa not first");
        }
        HiAnalyticsConfig.Builder builder = new HiAnalyticsConfig.Builder();
        builder.setCollectURL(url);
        builder.setEnableUUID(true);
        Configuration configuration = Configuration.INSTANCE;
        builder.setUdid(configuration.getUdid());
        // The generic OAID is set to an empty string with tracking on; the Honor-specific OAID
        // comes from Configuration on the next line.
        builder.setOAID("").setOAIDTracking(true);
        builder.setHonorOAID(configuration.getOaid());
        builder.setChannel(channel);
        builder.setAutoReportThreshold(10);
        HiAnalyticsConfig build = builder.build();
        // One config serves both the operation and maintenance settings; whatever refresh(channel)
        // returns becomes the shared instance.
        mHiAnalyticsInstance = new HiAnalyticsInstance.Builder(context).setOperConf(build).setMaintConf(build).setHansetBrandId(configuration.getBRAND()).setHandsetManufacturer(configuration.getMANUFACTURER()).setAppId("com.hihonor.gamecenter.gcjointsdk").refresh(channel);
        // Listeners are notified only when an instance was actually produced; a null result is
        // logged as an error instead.
        if (mHiAnalyticsInstance != null) {
            if (mHiAnalyticsInstance != null) {
                INSTANCE.notifyOnReportInitListener();
                return;
            }
            return;
        }
        coreLog.e(TAG, "init err : point function is invalid");
    }

    public final void removeOnReportInitListener(@Nullable OnReportInitListener onReportInitListener) {
        List<OnReportInitListener> list;
        int indexOf;
        // Returns without change for null or unregistered listeners; otherwise removes the first
        // equal entry.
        if (onReportInitListener == null || (list = mInitListenerList) == null || !list.contains(onReportInitListener) || list.size() <= 0 || (indexOf = list.indexOf(onReportInitListener)) < 0 || indexOf >= list.size()) {
            return;
        }
        list.remove(onReportInitListener);
    }

    /**
     * Lets other code replace or clear the shared instance; after setting null, readers see null
     * until initHa runs again.
     */
    public final void setMHiAnalyticsInstance(@Nullable HiAnalyticsInstance hiAnalyticsInstance) {
        mHiAnalyticsInstance = hiAnalyticsInstance;
    }
}
