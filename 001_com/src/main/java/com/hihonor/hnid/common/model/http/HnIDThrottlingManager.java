/*
 * Decides whether a request must be held back for a server-given period. Requests are keyed by
 * site or app ID plus request name, or by request name alone. Two remote switches turn on the
 * ID-scoped keys and the name-only keys, and a third value caps the allowed period in seconds.
 * addThrottlingStrategy records a period and its start time under one key; needThrottled looks for
 * a matching key, answers true while the period runs, and removes the entry once it has passed.
 * The two concurrent maps always gain and lose a key together.
 */
package com.hihonor.hnid.common.model.http;

import android.text.TextUtils;

import com.ixdario.fido.asmapi.NumberUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class HnIDThrottlingManager {
    private static final long SECONDS_TO_MILLISECONDS_UNIT = 1000;
    private static final String STRATEGY_CONSTRUCTION_SYMBOL = "|";
    private static final String TAG = "HnIDThrottlingManager";
    private static final String THROTTLING_SWITCH_OPENED = "1";
    private boolean isDebugModel;
    /**
     * Start time in epoch milliseconds for each key in throttleStrategyMap.
     */
    private final ConcurrentHashMap<String, Long> throttleStartTimeRecords;
    /**
     * Throttle period in seconds for each key.
     */
    private final ConcurrentHashMap<String, Integer> throttleStrategyMap;
    private boolean mBizThrottleSwitch = false;
    private boolean mInterfaceThrottleSwitch = false;
    /**
     * Upper bound for a period in seconds; while it stays 0, every strategy is rejected.
     */
    private int mThrottleMaxTime = 0;

    public static final class SingleInstance {
        private static final HnIDThrottlingManager INSTANCE = new HnIDThrottlingManager();

        private SingleInstance() {
        }
    }

    private HnIDThrottlingManager() {
        this.throttleStrategyMap = new ConcurrentHashMap<>();
        this.throttleStartTimeRecords = new ConcurrentHashMap<>();
        // The switch callbacks are registered once, when the holder class builds the singleton.
        initThrottleConfig();
    }

    public static HnIDThrottlingManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    private void initThrottleConfig() {
        this.isDebugModel = BaseUtil.isDebug(ApplicationContext.getInstance().getContext());
        SiteCountryDataManager scdManager = SiteCountryDataManager.getInstance();
        scdManager.getSwitchManagerState("silentToken-Throttling", value -> updateBizThrottleSwitch(value));
        scdManager.getSwitchManagerState("silentToken-Throttling-maxTime", value -> updateThrottleMaxTime(value));
        scdManager.getSwitchManagerState("network-request-throttling", value -> updateInterfaceThrottleSwitch(value));
    }

    private void updateBizThrottleSwitch(String value) {
        boolean isOpened = false;
        // Only the exact string "1" opens the switch; null or any other value closes it.
        if ("1".equals(value)) {
            isOpened = true;
        }
        this.mBizThrottleSwitch = isOpened;
    }

    private void updateThrottleMaxTime(String value) {
        // A missing or unparsable value falls back to 0.
        this.mThrottleMaxTime = NumberUtil.parseIntOrFallback(value, 0);
    }

    private void updateInterfaceThrottleSwitch(String value) {
        boolean isOpened = false;
        if ("1".equals(value)) {
            isOpened = true;
        }
        this.mInterfaceThrottleSwitch = isOpened;
    }

    public void addThrottlingStrategy(String siteID, String appID, String requestName, String limitTime) {
        if (TextUtils.isEmpty(limitTime)) {
            LogX.i(TAG, "addThrottlingStrategy: throttleTime is empty", true);
            return;
        }
        String strategyKey = buildThrottleKey(siteID, appID, requestName);
        if (TextUtils.isEmpty(strategyKey)) {
            LogX.i(TAG, "addThrottlingStrategy: throttleKey is empty", this.isDebugModel);
            return;
        }
        // With a max of 60, limitTime "30" stores 30 and the current time, while "0", "abc" or
        // "90" are rejected and logged.
        int limitIntTime = NumberUtil.parseIntOrFallback(limitTime, 0);
        if (limitIntTime <= 0 || limitIntTime > this.mThrottleMaxTime) {
            LogX.i(TAG, "addThrottlingStrategy: throttle time is invalid!", true);
        } else {
            this.throttleStrategyMap.put(strategyKey, Integer.valueOf(limitIntTime));
            // Recording a key again restarts its period from now.
            this.throttleStartTimeRecords.put(strategyKey, Long.valueOf(System.currentTimeMillis()));
        }
    }

    public boolean needThrottled(String siteID, String appID, String requestName) {
        // An empty key means that no stored strategy matches this request.
        String throttleKey = getContainsThrottleKey(siteID, appID, requestName);
        if (TextUtils.isEmpty(throttleKey)) {
            LogX.i(TAG, "request is not in throttled list", this.isDebugModel);
            return false;
        } else if (!isDuringThrottlingPeriod(throttleKey)) {
            LogX.i(TAG, "request is not in throttling period", true);
            // Expired entries are pruned lazily here, not by a timer.
            removeThrottlingStrategy(throttleKey);
            return false;
        } else {
            return true;
        }
    }

    private String buildThrottleKey(String siteID, String appID, String requestName) {
        if (TextUtils.isEmpty(requestName)) {
            LogX.i(TAG, "buildThrottleKey: requestName is empty", true);
            return "";
        } else if (!this.mBizThrottleSwitch && !this.mInterfaceThrottleSwitch) {
            LogX.i(TAG, "buildThrottleKey: throttle switch state is closed!", this.isDebugModel);
            return "";
        } else {
            // Site ID wins over app ID; with site "5" and request "getToken" the key is
            // "5|getToken".
            if (this.mBizThrottleSwitch) {
                if (!TextUtils.isEmpty(siteID)) {
                    return siteID + STRATEGY_CONSTRUCTION_SYMBOL + requestName;
                } else if (!TextUtils.isEmpty(appID)) {
                    return appID + STRATEGY_CONSTRUCTION_SYMBOL + requestName;
                }
            }
            // Reached when the ID switch is off or both IDs are empty; if the name-only switch is
            // also off, the result is empty and nothing is stored.
            if (this.mInterfaceThrottleSwitch) {
                return requestName;
            }
            return "";
        }
    }

    private String getContainsThrottleKey(String siteID, String appID, String requestName) {
        if (!this.mBizThrottleSwitch && !this.mInterfaceThrottleSwitch) {
            LogX.i(TAG, "throttle switch state is closed!", this.isDebugModel);
            return "";
        } else if (this.throttleStrategyMap.size() <= 0 || TextUtils.isEmpty(requestName)) {
            LogX.i(TAG, "getContainsThrottleKey: throttleStrategyMap is empty or requestName is empty", this.isDebugModel);
            return "";
        } else {
            // Candidates are tried in the order site key, app key, bare request name, and the
            // first stored one is returned, so a site-scoped entry shadows a name-only one.
            ArrayList<String> throttleKeys = new ArrayList<>(3);
            if (this.mBizThrottleSwitch) {
                if (!TextUtils.isEmpty(siteID)) {
                    throttleKeys.add(siteID + STRATEGY_CONSTRUCTION_SYMBOL + requestName);
                }
                if (!TextUtils.isEmpty(appID)) {
                    throttleKeys.add(appID + STRATEGY_CONSTRUCTION_SYMBOL + requestName);
                }
            }
            if (this.mInterfaceThrottleSwitch) {
                throttleKeys.add(requestName);
            }
            if (throttleKeys.size() <= 0) {
                return "";
            }
            Iterator<String> it = throttleKeys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (this.throttleStrategyMap.containsKey(key)) {
                    return key;
                }
            }
            return "";
        }
    }

    private boolean isDuringThrottlingPeriod(String throttleKey) {
        Integer strategyLimitTime = this.throttleStrategyMap.get(throttleKey);
        boolean isDuring = false;
        if (strategyLimitTime == null) {
            LogX.i(TAG, "limitTime is invalid", true);
            return false;
        }
        int limitTime = strategyLimitTime.intValue();
        Long strategyLimitStartTime = this.throttleStartTimeRecords.get(throttleKey);
        if (strategyLimitStartTime == null) {
            LogX.i(TAG, "limitStartTime is invalid", true);
            return false;
        }
        long limitStartTime = strategyLimitStartTime.longValue();
        // The cap is checked again because it may have been lowered after the strategy was stored.
        if (limitTime > this.mThrottleMaxTime) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The window is half-open: with start T and a 30-second limit, requests are throttled from
        // T up to T + 29999 ms. A clock set back before T also ends throttling.
        if (currentTimeMillis >= limitStartTime && currentTimeMillis < ((long) limitTime) * 1000 + limitStartTime) {
            isDuring = true;
        }
        return isDuring;
    }

    private void removeThrottlingStrategy(String throttleKey) {
        if (TextUtils.isEmpty(throttleKey)) {
            LogX.i(TAG, "removeThrottleApp: throttleKey is empty", true);
            return;
        }
        this.throttleStrategyMap.remove(throttleKey);
        this.throttleStartTimeRecords.remove(throttleKey);
    }
}
