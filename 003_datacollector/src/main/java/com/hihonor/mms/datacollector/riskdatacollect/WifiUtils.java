/*
 * Holds a lazily created singleton whose WifiManager field is static, so every caller shares it.
 * initWifi must run before the queries. Otherwise getCurrentSsid returns "", because the
 * null-manager exception is caught, and isWifiEnabled returns false.
 */
package com.hihonor.mms.datacollector.riskdatacollect;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;

/**
 * Wifi相关工具类
 */
public class WifiUtils {
    private static final String TAG = "WifiUtils";
    private static WifiManager wifiManager;
    private static WifiUtils wifiInstance;

    private WifiUtils() {

    }

    /**
     * 获取单例
     *
     * @return WifiUtils
     */
    public static WifiUtils getInstance() {
        // Since wifiManager is static, a second instance created here would still share the same
        // manager.
        if (null == wifiInstance) {
            wifiInstance = new WifiUtils();
        }
        return wifiInstance;
    }

    /**
     * 初始化Wifi
     *
     * @param context 当前上下文参数
     */
    public void initWifi(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 获取当前连接的wifi名称
     *
     * @return 当前wifi的SSID，获取不到时为空字符串
     */
    public String getCurrentSsid() {
        String ssid = "";
        try {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (null != info && !TextUtils.isEmpty(info.getSSID())) {
                // The platform reports this placeholder when the SSID cannot be read. It is mapped
                // to "" so callers see the same value as when nothing is connected.
                if (info.getSSID().compareToIgnoreCase("<unknown ssid>") == 0) {
                    return "";
                }
                // The SSID is returned as the platform gives it; UTF-8 names come back wrapped in
                // double quotes.
                ssid = info.getSSID();
            }
        } catch (Exception e) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "getCurrentSsid exception" + e.getMessage(), true);
            return "";
        }
        return ssid;
    }

    /**
     * wifi是否启用
     *
     * @return true启用，false未启用
     */
    public boolean isWifiEnabled() {
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        } else {
            return false;
        }
    }
}
