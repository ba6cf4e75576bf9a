/*
 * Static helpers that read the device's network state: interface addresses as JSON, the system
 * proxy, a connection-type label, whether internet is reachable, the metered flag, the current
 * Wi-Fi SSID and a summary of saved Wi-Fi configurations. The methods share no state and can be
 * called in any order. Each one catches failures, such as a missing permission, and returns a
 * fallback instead of throwing: an empty or partial JSON object, null, false, a fixed string or a
 * fallback SSID.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络工具<br> Util Network<br>
 */
public abstract class NetworkUtil2 {
    /**
     * 获取网络适配器信息<br>
     *
     * @return 网络适配器信息
     */
    @NonNull
    public static JSONObject getNetworkInterfacesInfo() {
        try {
            // Any failure here, including a null enumeration, ends in the empty object returned
            // after the catch.
            Enumeration<NetworkInterface> interfs = NetworkInterface.getNetworkInterfaces();
            JSONObject interfacesInfo = new JSONObject();
            while (interfs.hasMoreElements()) {
                NetworkInterface interf = interfs.nextElement();
                Enumeration<InetAddress> addrs = interf.getInetAddresses();
                // Interfaces without any address are left out of the result.
                if (addrs.hasMoreElements()) {
                    String name = interf.getDisplayName();
                    while (addrs.hasMoreElements()) {
                        InetAddress addr = addrs.nextElement();
                        JSONObject props = new JSONObject();
                        // getCanonicalHostName may perform a reverse name lookup, so this loop can
                        // block on the network.
                        props.put("hostname", addr.getCanonicalHostName());
                        props.put("addr", addr.getHostAddress());
                        // Keys are display names, and put replaces an earlier value under the same
                        // key, so each interface keeps only its last enumerated address; if an
                        // IPv6 address is enumerated before an IPv4 one, only the IPv4 entry
                        // remains.
                        interfacesInfo.put(name, props);
                    }
                }
            }

            return interfacesInfo;
        }
        catch (Exception x) {

        }
        return new JSONObject();
    }

    /**
     * 获取系统代理<br> Get System Proxy<br>
     *
     * @param context ： 上下文<br> context
     * @return 代理：[host, port, ex_hosts]<br> proxy
     */
    @Nullable
    @TargetApi(Build.VERSION_CODES.M)
    public static String[] getSystemProxy(@NonNull Context context) {
        try {
            // From Android N the default proxy is read from ConnectivityManager, giving [host,
            // port as decimal text, exclusion list joined by StringUtil.join or ""].
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null != manager) {
                    ProxyInfo proxyInfo = manager.getDefaultProxy();
                    if (null != proxyInfo) {
                        return new String[]{proxyInfo.getHost(), String.valueOf(proxyInfo.getPort()),
                                null != proxyInfo.getExclusionList() ? StringUtil.join(
                                        proxyInfo.getExclusionList()) : ""};
                    }
                }
            }
        }
        catch (Exception ignored) {
        }
        // Reached below Android N, when no default proxy is set, or when the first attempt threw;
        // this path calls a getProxy method through reflection.
        try {
            Method m;
            try {
                m = ConnectivityManager.class.getMethod("getProxy");
            }
            catch (NoSuchMethodException x) {
                // Without a getProxy method there is no other source, so the result is null.
                return null;
            }
            Object proxy = m.invoke((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE));
            if (null == proxy) {
                return null;
            }

            // The returned object is read as android.net.ProxyProperties through reflection, and
            // its exclusion list is taken as a single string.
            Class proxyClz = Class.forName("android.net.ProxyProperties");
            String[] proxies = new String[3];
            proxies[0] = (String) proxyClz.getMethod("getHost").invoke(proxy);
            proxies[1] = String.valueOf(proxyClz.getMethod("getPort").invoke(proxy));
            proxies[2] = (String) proxyClz.getMethod("getExclusionList").invoke(proxy);
            // A null host means no usable proxy, so the array is dropped and null is returned.
            if (null != proxies[0]) {
                return proxies;
            }
        }
        catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 获取网络类型<br>
     *
     * @param context ： 上下文<br> context
     * @return 网络类型<br> network type
     */
    @NonNull
    public static String getNetworkType(@NonNull Context context) {
        try {
            boolean isWiFi = false;
            // Both checks read the same active network, so only the active connection's type
            // matters; a connected Ethernet network, for example, matches neither Wi-Fi nor mobile
            // and yields "OFFLINE".
            NetworkInfo wifiInfo = NetworkUtil3.getActiveNetworkInfo(context);
            if (null != wifiInfo && wifiInfo.isConnected()) {
                if (wifiInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    isWiFi = true;
                }
            }
            if (isWiFi) {
                return "WiFi";
            }
            boolean isMobile = false;
            NetworkInfo mobileInfo = NetworkUtil3.getActiveNetworkInfo(context);
            if (null != mobileInfo && mobileInfo.isConnected()) {
                if (mobileInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    isMobile = true;
                }
            }
            if (isMobile) {
                return "DATA";
            }
            return "OFFLINE";
        }
        catch (Exception x) {
            // "FAILURE" separates an error while reading state from simply having no connection.
            return "FAILURE";
        }
    }

    /**
     * 是否联网<br>
     *
     * @param context ： 上下文<br> context
     * @return 是否联网<br> is network connected
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(@NonNull Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == connectivityManager) {
                return false;
            }
            else {
                // On the capabilities path the answer needs the INTERNET capability plus a
                // cellular, Wi-Fi or Ethernet transport; a network with internet only over
                // Bluetooth, for example, gives false.
                Network network = connectivityManager.getActiveNetwork();
                if (null != network) {
                    NetworkCapabilities networkCapabilities =
                            connectivityManager.getNetworkCapabilities(network);
                    // 最新API，网络可用且通过WIFI、蜂窝、以太网接入
                    if (null != networkCapabilities) {
                        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                && (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR)
                                || networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI)
                                || networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_ETHERNET));
                    }
                }
                // Used when there is no active Network or its capabilities are null; the legacy
                // NetworkInfo accepts a connected mobile, Wi-Fi or Ethernet type.
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (null != activeNetworkInfo && activeNetworkInfo.isConnected()) {
                    return activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                            || activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                            || activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET;
                }
            }
        }
        catch (Exception x) {
            // Ignore for non permission
        }
        // Reached when the legacy info is null or not connected, or after an exception.
        return false;
    }

    /**
     * Is Metered Network
     *
     * @param context : System Context
     * @return Is Metered
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static String isMeteredNetwork(@NonNull Context context) {
        try {
            // Returns "true" or "false" as text; a null manager or any exception gives "N/A".
            return String.valueOf(((ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).isActiveNetworkMetered());
        }
        catch (Exception ignored) {
        }
        return "N/A";
    }

    /**
     * Get WiFi SSID
     *
     * @param context : System Context
     * @return WiFI SSID
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public static String getWifiSsid(@NonNull Context context) {
        try {
            android.net.wifi.WifiManager wifiManager =
                    (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);
            String SSID = wifiManager.getConnectionInfo().getSSID();
            // The platform reports "<unknown ssid>" when the real name is not available to the
            // caller; that case and any exception fall back to DeviceInfoUtil.getFallbackWifiSsid.
            if (!SSID.equals("<unknown ssid>")) {
                return SSID;
            }
        }
        catch (Exception ignored) {
        }
        return DeviceInfoUtil.getFallbackWifiSsid(context);
    }

    /**
     * Get Wifi Configurations
     *
     * @param context : Android System Context
     * @return Wifi Configurations
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    public static JSONObject getWifiConfigurations(@NonNull Context context) {
        // Built in place, so whatever was filled in before a failure is still returned.
        JSONObject object = new JSONObject();
        try {
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
            JSONArray networks = new JSONArray();
            // The networks array is attached before it is filled, so entries appended later still
            // appear in the object.
            object.put("networks", networks);
            // no configured networks: only the zero counters are reported
            if (null == configurations) {
                configurations = Collections.emptyList();
            }

            // Each extra field is looked up by name as a public field; when a lookup fails the
            // field stays null, and its key and counter are left out for every network.
            Field creator = null;

            try {
                creator = WifiConfiguration.class.getField("creatorName");
            }
            catch (Throwable ignored) {

            }
            Field lastModifier = null;
            try {
                lastModifier = WifiConfiguration.class.getField("lastUpdateName");
            }
            catch (Throwable ignored) {

            }
            Field validatedAccess = null;
            try {
                validatedAccess = WifiConfiguration.class.getField("validatedInternetAccess");
            }
            catch (Throwable ignored) {

            }
            Field defaultMac = null;
            try {
                defaultMac = WifiConfiguration.class.getField("defaultGwMacAddress");
            }
            catch (Throwable ignored) {

            }
            Field associations = null;
            try {
                associations = WifiConfiguration.class.getField("numAssociation");
            }
            catch (Throwable ignored) {

            }

            Field metered = null;
            try {
                metered = WifiConfiguration.class.getField("meteredHint");
            }
            catch (Throwable ignored) {

            }

            // Summary counters written at the top level after the loop; they stay 0 for an empty
            // list.
            int enterpriseWifiNetworks = 0;
            int customWifiNetworks = 0;
            int validatedNetworks = 0;
            int hiddenSsidNetworks = 0;
            int meteredNetworks = 0;
            int totalAssociations = 0;

            for (WifiConfiguration config : configurations) {
                JSONObject network = new JSONObject();
                network.put("ssid", config.SSID);
                // The hidden, enterprise and meteredHint flags are written only when true, so an
                // absent key means false or not readable.
                if (config.hiddenSSID) {
                    ++hiddenSsidNetworks;
                    network.put("hidden", config.hiddenSSID);
                }

                // A network counts as enterprise only when it has an enterprise config whose EAP
                // method is not NONE.
                boolean isEnterpriseNetwork = config.enterpriseConfig != null
                        && config.enterpriseConfig.getEapMethod() != WifiEnterpriseConfig.Eap.NONE;
                if (isEnterpriseNetwork) {
                    ++enterpriseWifiNetworks;
                    network.put("enterprise", isEnterpriseNetwork);
                }

                // The per-network proxy is read only above API level N_MR1, that is, from Android
                // O.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    ProxyInfo proxyInfo = config.getHttpProxy();
                    if (null != proxyInfo) {
                        network.put("proxy", new JSONArray(Arrays.asList(proxyInfo.getHost(),
                                proxyInfo.getPort(), proxyInfo.getExclusionList() != null //
                                ? StringUtil.join(proxyInfo.getExclusionList()) : "")));
                    }
                }
                // isCustom starts true only if the creator field exists.
                boolean isCustom = null != creator;
                try {
                    if (isCustom) {
                        String managedBy = (String) creator.get(config);
                        // creator of config
                        isCustom = null != managedBy && !"null".equals(managedBy)
                                && !"android.uid.system:1000".equals( //
                                managedBy);
                        // A creator that is null, the text "null" or "android.uid.system:1000"
                        // does not count as custom and is written as null.
                        if (isCustom) {
                            ++customWifiNetworks;
                        }
                        else {
                            managedBy = null;
                        }
                        network.put("creator", managedBy);
                    }
                }
                catch (Throwable ignored) {
                    // A failed read leaves the network not custom, so the last-modifier check
                    // below can still count it.
                    isCustom = false;
                }
                if (null != lastModifier) {
                    try {
                        String managedBy = (String) lastModifier.get(config);
                        // last updater of config
                        boolean isModifiedByUser = null != managedBy && !"null".equals(managedBy)
                                && !"android.uid.system:1000".equals( //
                                managedBy);
                        if (!isModifiedByUser) {
                            managedBy = null;
                        }
                        else if (!isCustom) {
                            ++customWifiNetworks;
                        }
                        network.put("lastModifier", managedBy);
                    }
                    catch (Throwable ignored) {
                    }
                }
                if (null != validatedAccess) {
                    try {
                        boolean mbValidatedAccess = validatedAccess.getBoolean(config);
                        network.put("validated", mbValidatedAccess);
                        if (mbValidatedAccess) {
                            ++validatedNetworks;
                        }
                    }
                    catch (Throwable ignored) {
                    }
                }

                if (null != defaultMac) {
                    try {
                        String macAddress = (String) defaultMac.get(config);
                        // The text "null" is turned into a real null, and a real null stays null.
                        if (null != macAddress && "null".equals(macAddress)) {
                            macAddress = null;
                        }
                        network.put("defaultGatewayMac", macAddress);
                    }
                    catch (Throwable ignored) {
                    }
                }
                JSONArray encryptions = new JSONArray();
                // Bit i of allowedKeyManagement maps to KeyMgmt.strings[i], so a configuration
                // with bits 1 and 2 set lists the names at those two positions, in that order.
                for (int index = 0; index < WifiConfiguration.KeyMgmt.strings.length; ++index) {
                    if (config.allowedKeyManagement.get(index)) {
                        encryptions.put(WifiConfiguration.KeyMgmt.strings[index]);
                    }
                }
                network.put("security", encryptions);
                if (null != associations) {
                    try {
                        int totalAssociation = associations.getInt(config);
                        // Sums numAssociation over every network whose field could be read.
                        totalAssociations += totalAssociation;
                        network.put("associations", totalAssociation);
                    }
                    catch (Throwable ignored) {
                    }
                }
                if (null != metered) {
                    try {
                        boolean isMetered = metered.getBoolean(config);
                        if (isMetered) {
                            ++meteredNetworks;
                            network.put("meteredHint", isMetered);
                        }
                    }
                    catch (Throwable ignored) {
                    }
                }
                try {
                    networks.put(network);
                }
                catch (Throwable ignored) {
                    // If appending fails, the object is returned at once with the networks added
                    // so far and without the summary counters.
                    return object;
                }
            }

            try {
                // Some top-level keys reuse per-network names ("hidden", "enterprise",
                // "meteredHint", "associations") but hold counts or totals here.
                object.put("validatedNetwork", validatedNetworks);
                object.put("hidden", hiddenSsidNetworks);
                object.put("enterprise", enterpriseWifiNetworks);
                object.put("custom", customWifiNetworks);
                object.put("meteredHint", meteredNetworks);
                object.put("associations", totalAssociations);
            }
            catch (Throwable ignored) {
            }
        }
        catch (Throwable ignored) {
        }
        return object;
    }
}
