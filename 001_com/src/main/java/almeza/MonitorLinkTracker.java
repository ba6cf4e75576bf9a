/*
 * Sends monitor-link requests for resource events through a shared MonitorTracker and caps
 * impression requests per resource id with an LRU count cache. It also schedules delayed retries
 * through RetryHandler. A static initializer subscribes to network-state changes, so regaining
 * connectivity in either of two named processes triggers a retry with source "1". Both tracking
 * methods first schedule a retry with source "0". They then build a "net_param" value of the form
 * spaceCode+event+resourceId and pass it, with the caller's URL parameters, to requestMonitorLinks
 * when the resource has monitor info. Aging settings are read lazily from a config store and
 * cached in static fields.
 */
package almeza;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.lifecycle.Observer;

import com.ixdario.fido.asmapi.ConfigStore;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import kotlin.text.StringsKt;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.hosmananger.recall.data.bean.BaseInfo;
import com.hihonor.hosmananger.recall.data.bean.MonitorInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class MonitorLinkTracker {
    public static volatile boolean isRetrying = false;
    /**
     * The value -1 means not loaded yet; getLinkAgingTime fills it on first use.
     */
    public static long linkAgingTime = -1;

    /**
     * 0 means not loaded. A stored value of 0 is therefore never cached, and the config store is
     * read again on every call.
     */
    public static int linkAgingNum = 0;
    /**
     * Holds at most 100 resource ids. An evicted id starts again from a count of 0, so it can be
     * requested past the cap.
     */
    public static final LruCache<String, Integer> exposureCountCache = new LruCache<>(100);
    public static final MonitorTracker monitorTracker = new MonitorTracker();
    /**
     * Bound to the main looper, so retry messages are handled on the main thread.
     */
    public static final RetryHandler retryHandler = new RetryHandler(Looper.getMainLooper());

    public static final MonitorLinkTracker INSTANCE = new MonitorLinkTracker();

    static {
        // Runs once, when the class is first loaded, so the listener exists before any tracking
        // call.
        NetworkStateMonitor.INSTANCE.observeOnMainThread((Observer<Boolean>) MonitorLinkTracker::onNetworkStateChanged);
    }

    public static final void onNetworkStateChanged(Boolean state) {
        // areEqual against TRUE means that both null and false states are ignored.
        if (Intrinsics.areEqual(state, Boolean.TRUE)) {
            String processName = ProcessUtil.getProcessNameByPid(GlobalConfigKt.getHosGlobalContext(), android.os.Process.myPid());
            boolean inTrackedProcess = false;
            if (TextUtils.equals("com.hihonor.servicecenter:hos", processName) || TextUtils.equals("com.hihonor.id:core", processName)) {
                inTrackedProcess = true;
            }
            if (inTrackedProcess) {
                INSTANCE.retryMonitorLinkEvents("1");
            }
        }
    }

    public final int getLinkAgingNum() {
        if (linkAgingNum == 0) {
            // 15 is passed as the default for when the key is not stored.
            linkAgingNum = ConfigStore.INSTANCE.getInt(GlobalConfigKt.getHosGlobalContext(), "monitor_link_file", "linkAgingNum", 15);
        }
        return linkAgingNum;
    }

    public final long getLinkAgingTime() {
        if (linkAgingTime == -1) {
            // The default 259200000 ms equals 72 hours (259200000 / 3600000).
            linkAgingTime = ConfigStore.INSTANCE.getLong(GlobalConfigKt.getHosGlobalContext(), "monitor_link_file", "linkAgingTimeH", 259200000L);
        }
        return linkAgingTime;
    }

    public final synchronized void retryMonitorLinkEvents(String retrySource) {
        Intrinsics.checkNotNullParameter(retrySource, "retrySource");
        if (isRetrying) {
            HosLogger.instance.logInfo("retryMonitorLinkEvents isRetrying true");
            return;
        }
        isRetrying = true;
        RetryHandler handler = retryHandler;
        // Schedule a delayed retry unless one is already queued.
        if (!handler.hasMessages(1)) {
            // what = 1 matches the check in RetryHandler.handleMessage, and the source travels in
            // the bundle under "RETRY_SOURCE". Because an already queued message blocks a new one,
            // calls within the 10-second window keep the first source: a "0" call followed by a
            // "1" call leaves "0" queued.
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("RETRY_SOURCE", retrySource);
            message.what = 1;
            message.setData(bundle);
            handler.sendMessageDelayed(message, 10000L);
        }
        isRetrying = false;
    }

    public final void trackExposure(Resource resource, HashMap<String, String> urlParam) {
        String resourceId;
        int count;
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(urlParam, "urlParam");
        retryMonitorLinkEvents("0");
        BaseInfo baseInfo = resource.getBaseInfo();
        boolean blankId = true;
        if (baseInfo != null) {
            resourceId = baseInfo.getResourceId();
        } else {
            resourceId = null;
        }
        // A missing or blank id gets count 0 and is never stored, so such resources are never
        // capped.
        if (resourceId == null || StringsKt.isBlank(resourceId)) {
            count = 0;
        } else {
            count = 0;
            Integer cachedCount = exposureCountCache.get(resourceId);
            if (cachedCount != null) {
                count = cachedCount.intValue();
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("track: onMonitorLinkEvent exposure resourceId: ");
        sb.append(resourceId);
        sb.append(", count: ");
        sb.append(count);
        sb.append(", maxCount: ");
        sb.append(GlobalConfigKt.getMExposureTrackCount());
        Object[] args = new Object[0];
        Intrinsics.checkNotNullParameter(args, "args");
        HosLogger logger = HosLogger.instance;
        logger.logInfo(sb.toString(), Arrays.copyOf(args, 0));
        // Once the count reaches the limit, the method returns without a request or an increment.
        // With a limit of 3, counts 0, 1 and 2 are sent, and the fourth exposure stops here.
        if (count >= GlobalConfigKt.getMExposureTrackCount()) {
            return;
        }
        String monitorMessage = "track: onMonitorLinkEvent exposure monitorInfo: " + resource.getMonitorInfo();
        Object[] monitorArgs = new Object[0];
        Intrinsics.checkNotNullParameter(monitorArgs, "args");
        logger.logInfo(monitorMessage, Arrays.copyOf(monitorArgs, 0));
        String spaceCode = resource.getSpaceCode();
        String netResourceId = "";
        if (spaceCode == null) {
            spaceCode = "";
        }
        BaseInfo baseInfo2 = resource.getBaseInfo();
        if (baseInfo2 != null) {
            netResourceId = baseInfo2.getResourceId();
            if (netResourceId == null) {
                netResourceId = "";
            }
        }
        // With spaceCode "S1" and id "R9" the value is "S1+impressions+R9". Null parts become
        // empty, giving "+impressions+".
        HashMap netParams = MapsKt.hashMapOf(TuplesKt.to("net_param", spaceCode + "+impressions+" + netResourceId));
        MonitorInfo monitorInfo = resource.getMonitorInfo();
        if (monitorInfo != null) {
            monitorTracker.requestMonitorLinks("impressions", monitorInfo, urlParam, netParams);
        }
        if (resourceId != null && !StringsKt.isBlank(resourceId)) {
            blankId = false;
        }
        // The count rises even when monitorInfo is null and no request was made, so it counts
        // capped attempts rather than sent requests.
        if (!blankId) {
            LruCache<String, Integer> cache = exposureCountCache;
            cache.put(resourceId, Integer.valueOf(count + 1));
        }
    }

    public final void trackMonitorLinkEvent(String eventType, Resource resource, HashMap<String, String> urlParam) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(urlParam, "urlParam");
        HosLogger.instance.logInfo("track: onMonitorLinkEvent monitorInfo: " + resource.getMonitorInfo());
        retryMonitorLinkEvents("0");
        String spaceCode = resource.getSpaceCode();
        String resourceId = "";
        if (spaceCode == null) {
            spaceCode = "";
        }
        BaseInfo baseInfo = resource.getBaseInfo();
        if (baseInfo != null) {
            resourceId = baseInfo.getResourceId();
            if (resourceId == null) {
                resourceId = "";
            }
        }
        // Same format as exposures, but with the caller's eventType and with no count and no cap.
        HashMap netParams = MapsKt.hashMapOf(TuplesKt.to("net_param", spaceCode + "+" + eventType + "+" + resourceId));
        MonitorInfo monitorInfo = resource.getMonitorInfo();
        if (monitorInfo != null) {
            monitorTracker.requestMonitorLinks(eventType, monitorInfo, urlParam, netParams);
        }
    }
}
