/*
 * Static helpers for network diagnostics. They read and cache an app id from manifest metadata,
 * probe a URL with an HTTPS POST and record either the status code or an error code, and pick a
 * service domain from GRS at random. They also read device state: Wi-Fi gateway and signal
 * strength, app standby, Doze, battery-optimization exemption, connectivity, data saver and power
 * saver. The only shared state is the static fields: getConnectDetail sends the cached app id, so
 * getAppID must run first or the header carries the field's initial value. When the context or
 * system service is missing, the state readers return a fixed default instead of throwing.
 */
package com.hihonor.cloudservice.framework.netdiag.util;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.cloudservice.framework.netdiag.info.ResponseInfo;
import com.hihonor.framework.common.ContextCompat;
import com.hihonor.framework.common.ExceptionCode;
import com.hihonor.framework.common.Logger;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.secure.android.common.ssl.SSFCompatiableSystemCA;
import com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 网络诊断能力工具类
 *
 */
@NBSInstrumented
public class NetDiagUtil {
    private static final String TAG = NetDiagUtil.class.getSimpleName();

    // 无效RSSI
    private static final int INVALID_RSSI = -127;

    // 设备智慧模式键值
    private static final String SMART_MODE_STATUS = "SmartModeStatus";

    /**
     * Key of the application meta-data entry that getAppID reads the app id from.
     */
    private static String APP_KEY = "DETECT_APP_ID";

    /**
     * Cached app id. Once it is non-empty, getAppID returns it without touching the package
     * manager again, and getConnectDetail sends it as the App-ID header.
     */
    private static String appId = "";

    /**
     * Shared between calls and overwritten by each getConnectDetail call. If building a new
     * factory throws, the factory from an earlier call stays in place and is still used.
     */
    private static SSLSocketFactory sslSocketFactory;

    /**
     * One-way latch: it is set false when the metadata value is not a String and is never reset,
     * so getAppID returns "" for the rest of the process without retrying.
     */
    private static boolean isAppValid = true;

    /**
     * Used only to choose one GRS entry at random in getDomainByCountryCode.
     */
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * 读取AppId
     *
     * @param context APP的上下文
     * @return appId
     */
    public static String getAppID(Context context) {
        // After the latch trips, the lookup is skipped entirely.
        if (!isAppValid) {
            Logger.i(TAG, "app id is invalid");
            return "";
        }

        // The package manager is consulted only while nothing is cached.
        if (TextUtils.isEmpty(appId)) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException ex) {
                Logger.d(TAG, "error in get appinfo");
            }

            // A NameNotFoundException leaves appInfo null and returns without tripping the latch,
            // so a later call tries again.
            if (appInfo == null) {
                // appInfo不应该出现为空的情况，空返回的将是不合法的app id
                return appId;
            }

            // A missing metaData bundle or a missing key yields null, which fails the instanceof
            // check and trips the latch. So does a value the manifest parser stores as a number
            // rather than a string.
            Object appIdObject = appInfo.metaData == null ? null : appInfo.metaData.get(APP_KEY);
            if (appIdObject instanceof String) {
                appId = (String) appIdObject;
            } else {
                Logger.i(TAG, "app id is invalid");
                isAppValid = false;
            }
        }

        return appId;
    }

    /**
     * 运营商连通业务 查询接口
     *
     * @param context APP的上下文
     * @param domain 探测操作的目标url
     * @return {@link ResponseInfo}探测结果
     */
    public static ResponseInfo getConnectDetail(Context context, String domain) {
        HttpsURLConnection httpsURLConnection = null;
        try {
            // The factory is built before the connection is opened. Failures are only logged, and
            // the null check below turns a missing factory into an error result.
            sslSocketFactory = SSFCompatiableSystemCA.getInstance(context);
        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | KeyManagementException
            | IOException e) {
            Logger.w(TAG, "catch exception when create sslSocketFactory", e);
        }

        ResponseInfo responseInfo = new ResponseInfo();
        try {
            // The connection is wrapped by the NBS instrumentation. A malformed URL raises
            // MalformedURLException, an IOException, so it reaches the catch below.
            httpsURLConnection =
                (HttpsURLConnection) NBSInstrumentation.openConnection(new URL(domain).openConnection());
            httpsURLConnection.addRequestProperty("App-Name", context.getPackageName());
            httpsURLConnection.addRequestProperty("App-ID", appId);
            httpsURLConnection.setRequestMethod("POST");
            // This check comes before getResponseCode, so no request goes out without the factory.
            // The thrown IOException takes the same catch path, so the result still carries an
            // error code.
            if (sslSocketFactory == null) {
                throw new IOException("sslSocketFactory is null");
            }
            httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
            httpsURLConnection.setHostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            // getResponseCode performs the connect and sends the request, so network failures
            // surface here as IOException.
            int responseCode = httpsURLConnection.getResponseCode();
            responseInfo.setResponseCode(responseCode);
            return responseInfo;
        } catch (IOException e) {
            Logger.d(TAG, "connection query fail");
            // For I/O failures the caller always gets a ResponseInfo and never an exception. The
            // response-code slot holds the code ExceptionCode derives from the exception.
            responseInfo.setResponseCode(ExceptionCode.getErrorCodeFromException(e));
            return responseInfo;
        } finally {
            if (httpsURLConnection != null) {
                // Runs on both the success and failure paths, releasing the connection after the
                // result is built.
                httpsURLConnection.disconnect();
            }
        }
    }

    /**
     * 通过GRS获取服务域名
     *
     * @param context APP的上下文
     * @param countryCode 用户国家代码
     * @return {@link String}服务域名
     */
    public static String getDomainByCountryCode(Context context, String countryCode) {
        // Returned unchanged when GRS gives a null or empty map.
        String domain = "";
        Logger.d(TAG, "entry to getDomainName function");
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setSerCountry(countryCode);
        GrsClient client = new GrsClient(context, grsBaseInfo);
        Map<String, String> urlMap = client.synGetGrsUrls("com.hihonor.cloud.networkcheck");
        if (urlMap != null && !urlMap.isEmpty()) {
            // Chooses one entry uniformly. For example, with 3 entries nextInt(3) yields 0, 1 or
            // 2, which indexes the key list copied from keySet, so the map's iteration order does
            // not bias the choice.
            int number = SECURE_RANDOM.nextInt(urlMap.size());
            List<String> urlList = new ArrayList<>(urlMap.keySet());
            domain = urlMap.get(urlList.get(number));
            Logger.d(TAG, "domain in random: " + domain);
        }
        return domain;
    }

    /**
     * 获取wifi上网时的网关ip
     *
     * @param context APP的上下文
     * @return {@link String}网关ip地址字符串
     */
    public static String getWifiGatewayIp(Context context) {
        // The default is a single space, returned for a null context, a non-WifiManager service,
        // or any caught exception.
        String gatewayIp = " ";
        if (context == null) {
            return gatewayIp;
        }
        Context appContext = context.getApplicationContext();
        Object systemService = ContextCompat.getSystemService(appContext, Context.WIFI_SERVICE);
        if (systemService instanceof WifiManager) {
            WifiManager wifiManager = (WifiManager) systemService;
            try {
                DhcpInfo dhcpinfo = wifiManager.getDhcpInfo();
                int gateWay = dhcpinfo.gateway;
                gatewayIp = InetAddress
                    .getByAddress(
                        new byte[] {(byte) (gateWay & 0xff), (byte) (gateWay >> 8 & 0xff), (byte) (gateWay >> 16 & 0xff),
                            (byte) (gateWay >> 24 & 0xff),})
                    .getHostAddress();
            } catch (RuntimeException | UnknownHostException e) {
                Logger.i(TAG, "getWifiGatewayIp error!" + e.getClass().getSimpleName() + e.getMessage());
            }
        }
        return gatewayIp;
    }

    /**
     * 获取WIFI连接信号强度
     *
     * @param context APP的上下文
     * @return WIFI连接信号强度的RSSI值。-127为特殊值，表示当前没有连接到WIFI
     */
    public static int getWifiRssi(Context context) {
        // Stays at the invalid marker unless a connection with a BSSID is found.
        int rssi = INVALID_RSSI;
        if (context == null) {
            return rssi;
        }

        Object systemService = ContextCompat.getSystemService(context.getApplicationContext(), Context.WIFI_SERVICE);
        if (systemService instanceof WifiManager) {
            WifiManager wifiManager = (WifiManager) systemService;
            try {

                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                // A null BSSID is treated as not associated with an access point, so -127 is kept
                // instead of whatever getRssi would report.
                if (connectionInfo != null && connectionInfo.getBSSID() != null) {
                    rssi = connectionInfo.getRssi();
                }
            } catch (RuntimeException e) {
                // Any runtime failure, such as a SecurityException for a missing permission, is
                // only logged and keeps -127.
                Logger.i(TAG, "getWifiRssiLevel did not has permission!" + e.getClass().getSimpleName() + e.getMessage());
            }
        }
        return rssi;
    } 

    /**
     * APP 是否处于待机模式
     */
    public static boolean isAppIdleMode(Context context) {
        // False is returned for a null context or when the usage-stats service is unavailable.
        boolean isAppInactive = false;
        if (context != null) {
            String packageName = context.getPackageName();
            Object systemService = context.getSystemService(Context.USAGE_STATS_SERVICE);
            // instanceof also rejects null, so a missing service returns false here.
            if (!(systemService instanceof UsageStatsManager)) {
                return false;
            }

            UsageStatsManager statsManager = (UsageStatsManager) systemService;
            if (statsManager == null) {
                Logger.i(TAG, "isAppIdleMode statsManager is null!");
                return isAppInactive;
            }

            // Reports whether the system has put this package into app standby.
            isAppInactive = statsManager.isAppInactive(packageName);
        } else {
            Logger.i(TAG, "isAppIdleMode Context is null!");
        }
        return isAppInactive;
    }

    /**
     * 设备是否处于Doze待机模式
     */
    public static boolean isDozeIdleMode(Context context) {
        boolean isDozeIdle = false;
        if (context != null) {
            Object systemService = context.getSystemService(Context.POWER_SERVICE);
            // A non-PowerManager or null service becomes null, which leads to the false return
            // below.
            PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager) systemService : null;
            if (powerManager == null) {
                Logger.i(TAG, "isDozeIdleMode powerManager is null!");
                return isDozeIdle;
            }

            // True only while the device itself is in Doze idle, independent of this app's standby
            // state.
            isDozeIdle = powerManager.isDeviceIdleMode();
        } else {
            Logger.i(TAG, "isDozeIdleMode Context is null!");
        }
        return isDozeIdle;
    }

    /**
     * APP 是否在电池优化白名单内
     */
    public static boolean isWhilteList(Context context) {
        boolean isIgnoringBattery = false;
        if (context != null) {
            Object powerManagerObject = context.getSystemService(Context.POWER_SERVICE);
            // Same null-mapping as in isDozeIdleMode. The package name queried is the caller's
            // own.
            PowerManager powerManager = powerManagerObject instanceof PowerManager
                ? (PowerManager) powerManagerObject : null;
            context.getSystemService(Context.POWER_SERVICE);
            String packageName = context.getPackageName();
            if (powerManager == null) {
                Logger.i(TAG, "isWhilteList powerManager is null!");
                return isIgnoringBattery;
            }

            // True when this package is exempt from battery optimizations.
            isIgnoringBattery = powerManager.isIgnoringBatteryOptimizations(packageName);

        } else {
            Logger.i(TAG, "isWhilteList Context is null!");
        }
        return isIgnoringBattery;
    }

    /**
     * 手机是否有网络
     * 
     * @param context 上下文
     * @return true:有网络 false:无网络
     */
    public static boolean networkIsConnected(Context context) {
        // False covers a null context, a missing service, no active network and a
        // SecurityException.
        boolean connected = false;
        if (context != null) {
            Object connectivityManagerObject = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager cm = connectivityManagerObject instanceof ConnectivityManager
                ? (ConnectivityManager) connectivityManagerObject : null;
            if (cm == null) {
                Logger.i(TAG, "networkIsConnected ConnectivityManager is null!");
                return connected;
            }
            try {
                // getActiveNetworkInfo returns null when there is no default network, which is
                // handled as not connected.
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo == null) {
                    Logger.i(TAG, "networkIsConnected netInfo is null!");
                    return connected;
                }
                connected = netInfo.isConnected();
            } catch (SecurityException e) {
                return false;
            }

        } else {
            Logger.i(TAG, "networkIsConnected Context is null!");
        }
        return connected;
    }

    /**
     * 
     * 读取流量节省模式
     * 
     * 
     * @param context 上下文
     * @return 流量节省模式。 <br>
     *         0:表示非计费网络或系统版本低于24<br>
     *         其它:ConnectivityManager.getRestrictBackgroundStatus()的返回值<br>
     */
    public static int readDataSaverMode(Context context) {
        // 0 is returned for a null context, a missing service, an unmetered network, or API levels
        // below 24.
        int dataSaverStatus = 0;
        if (context != null) {
            Object connectivityManagerObject = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager manager = connectivityManagerObject instanceof ConnectivityManager
                ? (ConnectivityManager) connectivityManagerObject : null;
            if (manager == null) {
                Logger.i(TAG, "readDataSaverMode Context is null!");
                return dataSaverStatus;
            }

            int apiVersion = Build.VERSION.SDK_INT;
            // Only metered networks are queried, so Wi-Fi or other unmetered links always report
            // 0.
            if (manager.isActiveNetworkMetered()) {
                // getRestrictBackgroundStatus exists from API 24. It returns 1 when data saver is
                // disabled, 2 when this app is exempted and 3 when it is enabled.
                if (apiVersion >= 24) {
                    dataSaverStatus = manager.getRestrictBackgroundStatus();
                }
            } else {
                Logger.v(TAG, "ConnectType is not Mobile Network!");
            }
        } else {
            Logger.i(TAG, "readDataSaverMode manager is null!");
        }

        return dataSaverStatus;
    }

    /**
     * 
     * 读取省电模式
     * 
     * 
     * @param context 上下文
     * @return 省电模式。<br>
     *         系统设置SmartModeStatus的值；该值为0且系统处于省电模式时返回4<br>
     */
    public static int readPowerSaverMode(Context context) {
        int powerSaveMode = 0;
        if (context != null) {
            // Reads the system setting, defaulting to 0 when the key is absent.
            powerSaveMode = Settings.System.getInt(context.getContentResolver(), SMART_MODE_STATUS, 0);
            // A non-zero system value is returned as is. Only 0 falls through to the PowerManager
            // check.
            if (powerSaveMode == 0) {
                Object powerManagerObject = context.getSystemService(Context.POWER_SERVICE);
                PowerManager powerManager = powerManagerObject instanceof PowerManager
                    ? (PowerManager) powerManagerObject : null;
                if (powerManager != null) {
                    // For example, with the setting absent and battery saver on, the result is 0
                    // then 4. With saver off it stays 0.
                    powerSaveMode = powerManager.isPowerSaveMode() ? 4 : 0;
                }
            }

        } else {
            Logger.i(TAG, "readPowerSaverMode Context is null!");
        }
        return powerSaveMode;
    }
}
