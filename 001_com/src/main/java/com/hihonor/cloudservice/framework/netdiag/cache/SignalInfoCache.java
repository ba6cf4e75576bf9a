/*
 * Samples Wi-Fi RSSI and mobile RSRP and records a snapshot only when the reading for the current
 * network type moves by more than 10 from the last one seen. A Handler supplied through handler()
 * drives the sampling. runMonitor posts message 1001 carrying the current time. updateCacheInfo
 * takes that time, records a snapshot if needed, and posts message 1000 once at least 60100 ms
 * have passed since it. enableMonitor sets the flag that runMonitor checks before posting.
 */
package com.hihonor.cloudservice.framework.netdiag.cache;

import android.os.Handler;
import android.os.Message;

import com.hihonor.cloudservice.framework.netdiag.info.SignalInfoImpl;
import com.hihonor.cloudservice.framework.netdiag.info.SignalInfoMetrics;
import com.hihonor.cloudservice.framework.netdiag.util.ContextManager;
import com.hihonor.cloudservice.framework.netdiag.util.NetDiagUtil;
import com.hihonor.framework.common.LimitQueue;
import com.hihonor.framework.common.Logger;
import com.hihonor.framework.common.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * signalIntensity detect
 *
 */
public class SignalInfoCache extends BaseCacheInfo<SignalInfoMetrics, Long> {
    private static final String TAG = SignalInfoCache.class.getSimpleName();

    private static volatile SignalInfoCache instance = new SignalInfoCache();

    /**
     * Snapshots in insertion order, constructed with a limit of 16 and read by searchNetInfo.
     */
    private LimitQueue<SignalInfoMetrics> signalInfoList = new LimitQueue<>(16);

    private Handler handler;

    /**
     * The last readings that isNeedToUpdate compares against, starting at -90 before any sample.
     */
    private int lastRsrp = -90;
    private int lastRssi = -90;

    private boolean runContinue = true;

    public static SignalInfoCache getInstance() {
        return instance;
    }

    /**
     * Reads the signal for the current network type, updates the matching last value and reports
     * whether the reading moved by more than 10. Example on Wi-Fi: last -90 and new -75 give a
     * diff of 15, so the result is true. A reading of 0 leaves diff at 0 but still becomes the
     * last value, so a following -70 differs by 70 and returns true. Other network types return
     * false without reading anything.
     */
    private boolean isNeedToUpdate() {
        boolean isNeedToUpdate = false;
        int diff = 0;
        int netWorkType = NetworkUtil.getNetworkType(ContextManager.getContext());
        // 1 is Wi-Fi, 2 to 4 are mobile networks
        switch (netWorkType) {
            case 1:
                int rssi = NetDiagUtil.getWifiRssi(ContextManager.getContext());
                if (rssi != 0) {
                    diff = Math.abs(rssi - lastRssi);
                }
                lastRssi = rssi;
                if (diff > 10) {
                    isNeedToUpdate = true;
                }
                break;
            case 2:
            case 3:
            case 4:
                int rsrp = NetworkUtil.getMobileRsrp(ContextManager.getContext());
                if (rsrp != 0) {
                    diff = Math.abs(rsrp - lastRsrp);
                }
                lastRsrp = rsrp;
                if (diff > 10) {
                    isNeedToUpdate = true;
                }
                break;
            default:
                break;
        }
        return isNeedToUpdate;
    }

    /**
     * The argument serves as the send delay in milliseconds, and nothing is posted without a
     * handler or while runContinue is false.
     */
    private void runMonitor(long timeStamp) {
        if (handler != null && runContinue) {
            final Message message = Message.obtain();
            message.what = 1001;
            message.obj = System.currentTimeMillis();
            handler.sendMessageDelayed(message, timeStamp);
        } else {
            Logger.w(TAG, "the handler mustn't be null");
        }
    }

    @Override
    public void clearCacheInfo() {
        signalInfoList.clear();
    }

    /**
     * enable cache monitor
     *
     * @param isContinue true if want to continue monitor
     */
    public void enableMonitor(boolean isContinue) {
        this.runContinue = isContinue;
    }

    @Override
    public void updateCacheInfo(Long timeStamp) {
        long currentTimeStamp = System.currentTimeMillis();
        if (isNeedToUpdate()) {
            signalInfoList.add(getSignalInfo(currentTimeStamp));
        } else {
            Logger.v(TAG, "is not need to update SignalInfoCache");
        }
        // Elapsed time since the monitor message was stamped; 60100 ms or more triggers message
        // 1000 with true as its payload.
        long intervalTimeStamp = currentTimeStamp - timeStamp;
        Logger.i(TAG, "now - timeStamp: " + intervalTimeStamp);
        if (intervalTimeStamp >= 60100L && handler != null) {
            final Message message = Message.obtain();
            message.what = 1000;
            message.obj = true;
            handler.sendMessage(message);
        }
    }

    /**
     * Get signalIntensity info object
     *
     * @param timeStamp get current time stamp
     * @return SignalInfoImpl SignalInfoImpl
     */
    public SignalInfoImpl getSignalInfo(long timeStamp) {
        SignalInfoImpl signalInfo = new SignalInfoImpl();
        signalInfo
                .setWifiSignalStrength(NetDiagUtil.getWifiRssi(ContextManager.getContext()));
        signalInfo
                .setMobileSignalStrength(NetworkUtil.getMobileRsrp(ContextManager.getContext()));
        signalInfo.setSignalTimeStamp(timeStamp);
        return signalInfo;
    }

    /**
     * Set handler object
     *
     * @param handler Handler
     * @return SignalInfoCache object
     */
    public SignalInfoCache handler(Handler handler) {
        this.handler = handler;
        //init monitor
        runMonitor(0);
        runContinue = true;
        return this;
    }

    @Override
    public List<SignalInfoMetrics> searchNetInfo(long timestamp) {
        List<SignalInfoMetrics> searchSignalInfoList = new ArrayList<>();
        if (signalInfoList == null) {
            return searchSignalInfoList;
        }

        for (SignalInfoMetrics item : signalInfoList) {
            if (item.getSignalTimeStamp() >= timestamp) {
                searchSignalInfoList.add(item);
            }
        }
        return searchSignalInfoList;
    }

    @Override
    public SignalInfoMetrics getPeekLastInfo(boolean isPeek) {
        return getSignalInfo(System.currentTimeMillis());
    }
}
