/*
 * Helpers around the Dns lookup sources. They can take the first address for a URL's host, or list
 * a host's addresses from a chosen source with IPv6-looking entries removed. They fall back from
 * the local store to a backup or system lookup, and run a DNSResolver on the network thread pool
 * with a time limit. A known-good address is written to, or removed from, both the memory and
 * local stores under one class-wide lock.
 */
package com.huawei.hwid.common.network;

import android.text.TextUtils;

import com.huawei.hwid.common.threadpool.network.NetworkThreadPool;
import com.huawei.hwid.common.util.log.LogX;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class DnsUtil {
    public static final String TAG = "DnsUtil";

    /**
     * Logs only the tag; the thread and the throwable are not recorded.
     */
    public static Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
            new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    LogX.e(TAG, "uncaughtException", true);
                }
            };

    /**
     * Returns the first address the in-memory source holds for the URL's host. The result is an
     * empty string when the URL is malformed, the lookup throws or the list is empty.
     */
    public static String getIPAddressByURL(String string) {
        String strIP = "";
        try {
            URL url = new URL(string);
            List<String> strIpList = Dns.Memory.lookup(url.getHost());
            if (strIpList.size() > 0) {
                strIP = strIpList.get(0);
            }

        } catch (MalformedURLException e) {
            LogX.i(TAG, "MalformedURLException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        return strIP;
    }

    /**
     * Works like getIPAddressByURL but reads the NetWorkKitMemory source, and also gives an empty
     * string on any failure.
     */
    public static String getIPByURLInNetWorkKit(String string) {
        String strIP = "";
        try {
            URL url = new URL(string);
            List<String> strIpList = Dns.NetWorkKitMemory.lookup(url.getHost());
            if (strIpList.size() > 0) {
                strIP = strIpList.get(0);
            }
        } catch (MalformedURLException e) {
            LogX.i(TAG, "MalformedURLException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        return strIP;
    }

    /**
     * Null or empty input gives an empty list. Otherwise each address becomes its textual form, in
     * array order.
     */
    public static List<String> changeInetAdrressToList(InetAddress[] ipAddresses) {
        List<String> ipStringList = new ArrayList<String>();
        if (null != ipAddresses && ipAddresses.length > 0) {
            for (final InetAddress address : ipAddresses) {
                ipStringList.add(address.getHostAddress());
            }
        }

        return ipStringList;
    }

    /**
     * Looks up the host from the given source (0 memory, 1 local, 2 system, 3 backup) and drops IPv6 addresses.
     */
    public static ArrayList<String> getIPListByHost(String host, int souce) throws UnknownHostException {
        // Any souce outside 0 to 3 matches no branch, so ipList stays null and the result is an
        // empty list, not an error.
        LogX.i(TAG, "getIPListByHost:" + host + ",source:" + souce, true);
        List<String> ipList = null;
        try {
            if (0 == souce) {
                ipList = Dns.Memory.lookup(host);
            } else if (1 == souce) {
                ipList = Dns.LOCAL.lookup(host);
            } else if (3 == souce) {
                ipList = Dns.BackupDns_Timeout.lookup(host);
            } else if (2 == souce) {
                ipList = Dns.SYSTEM_Timeout.lookup(host);
            }
        } catch (UnknownHostException e) {
            LogX.e(TAG, "UnknownHostException:" + host + ",souce:" + souce, true);
            // Rethrown after logging, so callers see lookup failures; only a null result is turned
            // into an empty list.
            throw e;
        }
        if (ipList == null) {
            ipList = new ArrayList<String>(0);
        }
        LogX.i(TAG, "getIPListByHost: ipList:" + ipList, true);
        Iterator<String> ipCursor = ipList.iterator();
        while (ipCursor.hasNext()) {
            String ip = ipCursor.next();
            // Null or empty entries are left in the list.
            if (!TextUtils.isEmpty(ip)) {
                if (ip.contains("::")) {
                    ipCursor.remove();
                } else {
                    String[] ipStringArr = ip.split("\\:");
                    if (ipStringArr.length >= 3) {
                        ipCursor.remove();
                    }
                }
            }
        }
        LogX.i(TAG, "getIPListByHost: ipList ipv6 removed :" + ipList, true);
        // Wrapped in a new ArrayList to match the declared return type.
        return new ArrayList<String>(ipList);
    }

    /**
     * The local store wins whenever it has any entry. Only a null or empty local result triggers a
     * second lookup: the backup one when isBackup is true, the system one otherwise. That second
     * result is returned as is.
     */
    public static List<String> getValidIPListByHost(String host, boolean isBackup) throws UnknownHostException {
        List<String> ipList = Dns.LOCAL.lookup(host);
        if (isIPListEmpty(ipList)) {
            if (isBackup) {
                ipList = Dns.BackupDns_Timeout.lookup(host);
            } else {
                ipList = Dns.SYSTEM_Timeout.lookup(host);
            }
        }
        return ipList;
    }

    //If list is empty(null list or size=0), true is returned.
    public static boolean isIPListEmpty(List<String> ipList) {
        return (ipList == null) || (ipList.isEmpty());
    }

    /**
     * Query data from DNS resolver with specified millseconds.
     *
     * @param thead         DNS resolver thread.
     * @param maxWaitInMils max waiting time in millseconds.
     * @return As results expected, the empty list will be return when an exception happens.
     */
    public static <T> List<T> queryHost(DNSResolver<T> thead, long maxWaitInMils) {

        List<T> ipList = null;
        try {
            // The resolver is wrapped in a Thread object and handed to the pool, which runs it as
            // a task. The addresses come back through the resolver's synchronized get, not through
            // the future.
            Thread querysysThread = new Thread(thead, "Thread_DNS_SYS_QUERY");
            querysysThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
            Future sysFuture = NetworkThreadPool.getInstance().submit(querysysThread);

            long waitTime = maxWaitInMils;
            // A zero or negative limit becomes 0, so -5 ms is waited as 0 ms. get then times out
            // at once unless the task has already finished.
            if (maxWaitInMils <= 0) {
                waitTime = 0;
            }
            // On timeout the exception is caught below and an empty list is returned, while the
            // task may keep running in the pool.
            sysFuture.get(waitTime, TimeUnit.MILLISECONDS);
            ipList = thead.get();
        } catch (Exception e) {
            LogX.i(TAG, "queryHost Exception", true);
        }
        return (ipList == null ? new ArrayList<T>() : ipList);
    }

    /**
     * Save a valid IP to memory and local cache.
     */
    public static void saveValidIP(URL url, String ip) {
        LogX.i(TAG, "saveValidIP", true);
        String host = url.getHost();
        // Takes the DnsUtil.class lock, so the memory and local stores are updated as one step
        // relative to other saves and removals.
        synchronized (DnsUtil.class) {
            Dns.Memory.update(host, ip);
            Dns.LOCAL.update(host, ip);
        }
    }

    /**
     * Save a valid IP to memory and local cache.
     */
    public static void saveValidIP(String host, String ip) {
        LogX.i(TAG, "saveValidIP", true);
        // Same as the URL form, but the host is passed directly.
        synchronized (DnsUtil.class) {
            Dns.Memory.update(host, ip);
            Dns.LOCAL.update(host, ip);
        }
    }

    /**
     * Remove an invalid IP from memory and local cache.
     */
    public static synchronized void removeInvalidIP(String host, String ip) {
        LogX.i(TAG, "removeInvalidIP", true);
        // The synchronized modifier and this block both lock DnsUtil.class, the lock the save
        // methods take. A removal therefore never interleaves with a save across the two stores.
        synchronized (DnsUtil.class) {
            Dns.Memory.delete(host, ip);
            Dns.LOCAL.delete(host, ip);
        }
    }
}
