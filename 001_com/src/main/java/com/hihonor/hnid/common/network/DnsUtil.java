/*
 * Resolves host names to IP address strings from several lookup sources, and keeps a shared local
 * host-to-IP cache up to date. getIPListByHost picks a source by its src code, then passes the raw
 * list through filterIPv6Addresses, so callers get only addresses that are not in IPv6 form.
 * getValidIPListByHost tries the local cache first and falls back to the system lookup. queryHost
 * runs a resolver on the network thread pool and waits at most a given time. saveValidIP and
 * removeInvalidIP all lock DnsUtil.class, so the changes they make to Dns.LOCAL never run at the
 * same time.
 */
package com.hihonor.hnid.common.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.threadpool.network.NetworkThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DnsUtil {
    private static final String TAG = "DnsUtil";

    /**
     * Default cache time of 86400. getDnsCacheTime overwrites it whenever the server switch holds
     * a parsable number, and the new value then stays in place for later calls in this process.
     */
    private static int DNS_CACHE_TIMEOUT_LENGTH = 86400;

    /**
     * Handler attached to the resolver thread in queryHost; it only logs an error and takes no
     * other action.
     */
    private static Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(Thread thread, Throwable ex) {
            LogX.e(TAG, "uncaughtException", true);
        }
    };

    /**
     * 将InetAddress的数组转化为List
     * @param inetAddresses inetAddresses
     * @return List<String>
     */
    public static List<String> changeInetAdrressToList(InetAddress[] inetAddresses) {
        // The input order is kept, and a null or empty array gives an empty, non-null list.
        List<String> result = new ArrayList<String>();

        if (inetAddresses != null && inetAddresses.length > 0) {
            for (InetAddress inetAddress : inetAddresses) {
                result.add(inetAddress.getHostAddress());
            }
        }

        return result;
    }

    @NonNull
    public static ArrayList<String> filterIPv6Addresses(List<String> hostByName) {
        ArrayList<String> hostIpNotIP6 = new ArrayList<>(0);

        if (hostByName == null){
            return hostIpNotIP6;
        }

        for (String unFilterHostStr : hostByName) {
            if(TextUtils.isEmpty(unFilterHostStr)) {
                continue;
            }
            // 过滤IPV6
            if (unFilterHostStr.split(":").length < 3 && !unFilterHostStr.contains("::")) {
                hostIpNotIP6.add(unFilterHostStr);
            }
        }

        return hostIpNotIP6;
    }

    public static int getDnsCacheTime() {
        try {
            String cacheTime = SiteCountryDataManager.getInstance().getSwitchManagerState("httpdns-cachetime");
            // An empty switch value keeps the current value. A non-numeric one is caught below and
            // also leaves it unchanged, so an earlier successful override survives a later bad
            // value.
            if (!TextUtils.isEmpty(cacheTime)) {
                DNS_CACHE_TIMEOUT_LENGTH = Integer.parseInt(cacheTime);
            }
        } catch (NumberFormatException e) {
            LogX.w(TAG, "cache time parse failed", true);
        }
        return DNS_CACHE_TIMEOUT_LENGTH;
    }

    public static String getIPByURLInNetWorkKit(String rulUrl) {
        String tempIP = "";
        try {
            URL url = new URL(rulUrl);
            // Only the host part of the URL is looked up, and the first returned address wins. An
            // empty list, a malformed URL or any lookup exception all give "".
            List<String> ipList = Dns.NetWorkKitMemory.lookup(url.getHost());
            if (ipList.size() > 0) {
                tempIP = ipList.get(0);
            }
        } catch (MalformedURLException e) {
            LogX.i(TAG, "MalformedURLException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        return tempIP;
    }

    @NonNull
    public static ArrayList<String> getIPListByHost(String host, int src) throws UnknownHostException {
        LogX.i(TAG, "getIPListByHost:" + host + ",source:" + src, true);
        List<String> hostByName = null;
        try {
            // Source codes: 4 uses HttpDnsManager, 1 the local cache, 3 the global host IP list
            // and 2 the system lookup with timeout. Any other code leaves the list null, and the
            // filter turns that into an empty list.
            if (src == 4) {
                long starttime = System.currentTimeMillis();
                hostByName = HttpDnsManager.getInstance().getIpList(host);
                LogX.i(TAG, "getIPListByHost: analysis " + "starttime : " + starttime + " " + "endtime : " + System.currentTimeMillis(),
                        BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
            } else if (src == 1) {
                hostByName = Dns.LOCAL.lookup(host);
            } else if (src == 3) {
                hostByName = Dns.GLOBAL_HOST_IPS.lookup(host);
            } else if (src == 2) {
                hostByName = Dns.SYSTEM_Timeout.lookup(host);
            }
        } catch (UnknownHostException e) {
            LogX.e(TAG, "UnknownHostException:" + host + ",source:" + src, true);
            // Rethrown after logging, so callers see the lookup failure instead of an empty list.
            throw e;
        }
        LogX.i(TAG, "getIPListByHost: " + hostByName,
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
        // ipv6 过滤
        ArrayList<String> hostIpNotIP6 = filterIPv6Addresses(hostByName);
        LogX.i(TAG, "getIPListByHost (IPv6 removed): " + hostIpNotIP6,
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
        return hostIpNotIP6;
    }

    /**
     * @param host host
     * @param refresh refresh
     * @return List<String>
     * @throws UnknownHostException UnknownHostException
     */
    public static List<String> getValidIPListByHost(String host, boolean refresh) throws UnknownHostException {
        // The local cache answers first. The system lookup runs only when that result is null or
        // empty, and its result is returned as is, without IPv6 filtering.
        List<String> hostByName = Dns.LOCAL.lookup(host);
        if (isIPListEmpty(hostByName)) {
            hostByName = Dns.SYSTEM_Timeout.lookup(host);
        }
        return hostByName;
    }

    private static boolean isIPListEmpty(List<String> iPList) {
        boolean result = false;
        if (null == iPList) {
            result = true;
        } else if (iPList.isEmpty()) {
            result = true;
        }
        return result;
    }

    public static <T> List<T> queryHost(final DNSResolver<T> resolver, long timeout) {
        List<T> resolverResult = null;
        try {
            Thread resolverThread = new Thread(resolver, "Thread_DNS_SYS_QUERY");
            resolverThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
            // A timeout of zero or less becomes 0 ms of waiting. If the task is not done in time,
            // get throws, the exception is caught below and resolver.get() is skipped, so the
            // method returns an empty list.
            NetworkThreadPool.getInstance().submit(resolverThread).get(timeout > 0 ? timeout : 0, TimeUnit.MILLISECONDS);
            resolverResult = resolver.get();
        } catch (Exception e) {
            LogX.i(TAG, "queryHost Exception", true);
        }

        // Callers never receive null: a failed, timed-out or null-returning resolver all yield an
        // empty list.
        if (null == resolverResult) {
            resolverResult = new ArrayList<>();
        }
        return resolverResult;
    }

    public static synchronized void removeInvalidIP(String host, String ip) {
        LogX.i(TAG, "removeInvalidIP", true);
        synchronized (DnsUtil.class) {
            // Deletes this ip from the entry for host in the local cache. The lock is the same
            // class monitor used by both saveValidIP overloads.
            Dns.LOCAL.delete(host, ip);
        }
    }

    public static void saveValidIP(String host, String ip) {
        LogX.i(TAG, "saveValidIP", true);
        synchronized (DnsUtil.class) {
            Dns.LOCAL.update(host, ip);
        }
    }

    public static void saveValidIP(URL rulUrl, String ip) {
        LogX.i(TAG, "saveValidIP", true);
        // Only the URL's host is used as the cache key, so port, path and protocol do not affect
        // which entry is updated.
        String host = rulUrl.getHost();
        synchronized (DnsUtil.class) {
            Dns.LOCAL.update(host, ip);
        }
    }
}
