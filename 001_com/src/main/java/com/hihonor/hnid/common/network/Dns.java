/*
 * Defines a host-to-IP lookup contract of update, delete and lookup, and provides each strategy as
 * a constant instance. NetWorkKitMemory and LOCAL keep their own host maps, and LOCAL also
 * persists entries through DNSLocalCache. SYSTEM_Timeout and BackupDns_Timeout query the platform
 * resolver or DNSBackup inside a DNSResolver, bounded by a wait passed to DnsUtil.queryHost.
 * GLOBAL_HOST_IPS serves a preset list from SiteCountryDataManager, and TYPE numbers the kinds of
 * source.
 */
package com.hihonor.hnid.common.network;

import android.text.TextUtils;

import com.hihonor.cloudservice.dnsbackup.Address;
import com.hihonor.cloudservice.dnsbackup.DNSBackup;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface Dns {
    /**
     * All three values are milliseconds. This one is 2000 ms and is the wait used by LOCAL and
     * SYSTEM_Timeout; the ten-second value bounds BackupDns_Timeout.
     */
    long DNS_QUERY_TIMEOUT_FIVE_SECONDS = 2 * 1000;
    long DNS_QUERY_TIMEOUT_TEN_SECONDS = 10 * 1000;
    long DNS_QUERY_TIMEOUT_SIXTY_SECONDS_TEST = 60 * 1000;

    /**
     * Keeps one IP per host in memory only: update overwrites, delete removes only when the stored
     * IP matches, and lookup returns an empty list on a miss. All three methods are synchronized
     * on this instance, which guards the plain HashMap.
     */
    Dns NetWorkKitMemory = new Dns() {
        public HashMap<String, String> dnsList = new HashMap();

        @Override
        public synchronized void update(String host, String ip) {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
                return;
            }
            dnsList.put(host, ip);
        }

        @Override
        public synchronized void delete(String host, String ip) {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
                return;
            }
            if (ip.equals(dnsList.get(host))) {
                dnsList.remove(host);
            }
        }

        @Override
        public synchronized List<String> lookup(String host) throws UnknownHostException {
            if(TextUtils.isEmpty(host)) {
                throw new UnknownHostException("hostname == null");
            }

            String mdnsDomain = dnsList.get(host);
            List<String> result = new ArrayList<String>();
            if(!TextUtils.isEmpty(mdnsDomain)){
                result.add(mdnsDomain);
            }
            return result;
        }

    };

    public static interface TYPE {
        int TYPE_LOCAL = 1;
        int TYPE_SYSTEM = 2;
        int TYPE_HOSTIPS = 3;
        int TYPE_HTTPDNS = 4;
        /**
         * Lists the source kinds in the order HTTPDNS, LOCAL, HOSTIPS, SYSTEM, wrapped so the list
         * cannot be modified.
         */
        List<Integer> SYS_FIRST = Collections.unmodifiableList(Arrays.asList(TYPE_HTTPDNS, TYPE_LOCAL,
                TYPE_HOSTIPS, TYPE_SYSTEM));
    }

    String TAG = "Dns";

    /**
     * Two-level cache: a HashMap sits in front of the SQLite rows in DNSLocalCache, and every read
     * checks entries with isTimeout.
     */
    Dns LOCAL = new Dns() {
        public HashMap<String, LocalIPAddress> dnsList = new HashMap<String, LocalIPAddress>();

        @Override
        public synchronized void update(String host, String ip) {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
                return;
            }
            LocalIPAddress cache = dnsList.get(host);
            // A fresh cached entry is kept even if ip differs, so a new IP for a host only takes
            // effect after the old one times out or is deleted.
            if (cache == null || cache.isTimeout()) {
                LocalIPAddress a = new LocalIPAddress(host, ip);
                // Memory is updated only after the database write succeeds, so memory never holds
                // an entry that update failed to write to disk.
                if (DNSLocalCache.insertOrUpdateAddress(a)) {
                    dnsList.put(host, a);
                }
            }
        }

        @Override
        public synchronized void delete(String host, String ip) {
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
                return;
            }

            LocalIPAddress a = dnsList.get(host);
            // Only the IP currently cached in memory can be deleted; a mismatched or uncached IP
            // leaves both levels unchanged.
            if (a != null && ip.equals(a.ip)) {
                DNSLocalCache.remove(host);
                dnsList.remove(host);
            }
        }

        @Override
        public synchronized List<String> lookup(String host) throws UnknownHostException {
            if(TextUtils.isEmpty(host)) {
                throw new UnknownHostException("hostname == null");
            }

            LocalIPAddress address = null;
            if(!TextUtils.isEmpty(host)){
                address = dnsList.get(host);
                // An expired memory entry is dropped and treated as a miss, so the lookup falls
                // through to the database.
                if (address != null && address.isTimeout()) {
                    dnsList.remove(host);
                    address = null;
                }
                if(address == null) {
                    // On a miss, the database is read through DNSLocalResolver under the 2000 ms
                    // wait, and the first unexpired row is cached in memory, so the result holds
                    // at most one IP.
                    List<LocalIPAddress> localIpList = DnsUtil.queryHost(new DNSLocalResolver(host), DNS_QUERY_TIMEOUT_FIVE_SECONDS);
                    if (!localIpList.isEmpty()) {
                        address = localIpList.get(0);
                        dnsList.put(host, address);
                    }
                }
            }
            List<String> result = new ArrayList<String>();
            if (address != null){
                result.add(address.ip);
            }
            return result;
        }
    };

    /**
     * Asks the platform resolver via InetAddress.getAllByName inside a DNSResolver, bounded by the
     * 2000 ms wait; update and delete do nothing because this source caches nothing.
     */
    Dns SYSTEM_Timeout = new Dns() {
        @Override
        public void update(String host, String ip) {
        }

        @Override
        public void delete(String host, String ip) {
        }

        @Override
        public List<String> lookup(final String hostname) throws UnknownHostException {
            List<String> sysDnsResult = DnsUtil.queryHost(new DNSResolver<String>(hostname) {
                @Override
                public List<String> query() throws UnknownHostException {
                    return DnsUtil.changeInetAdrressToList(InetAddress.getAllByName(hostname));
                }
            }, DNS_QUERY_TIMEOUT_FIVE_SECONDS);

            // An empty result becomes UnknownHostException, so this source never hands back an
            // empty list.
            if (sysDnsResult.size() != 0) {
                return sysDnsResult;
            } else {
                LogX.i(TAG, "DNS SYSTEM failed:" + hostname, true);
                throw new UnknownHostException();
            }

        }
    };

    /**
     * Works like SYSTEM_Timeout but asks DNSBackup.DNSBackupApi.syncQueryDNS under the ten-second
     * wait. lookup is synchronized on this instance, so concurrent backup lookups run one at a
     * time.
     */
    Dns BackupDns_Timeout = new Dns() {
        @Override
        public void update(String host, String ip) {
        }

        @Override
        public void delete(String host, String ip) {
        }

        @Override
        public synchronized List<String> lookup(final String hostname) throws UnknownHostException {
            List<String> backupRes = DnsUtil.queryHost(new DNSResolver<String>(hostname) {

                @Override
                public List<String> query() throws UnknownHostException {
                    List<Address> addresses = DNSBackup.DNSBackupApi.syncQueryDNS(hostname);
                    List<String> addList = new ArrayList<>();
                    // A null or empty DNSBackup answer yields an empty list, which lookup then
                    // turns into UnknownHostException.
                    if (null != addresses && addresses.size() > 0) {
                        for (Address add : addresses) {
                            addList.add(add.getAddress());
                        }
                    }
                    return addList;
                }
            },DNS_QUERY_TIMEOUT_TEN_SECONDS);

            if(backupRes.size() != 0){
                return backupRes;
            }else{
                LogX.i(TAG,"DNS Backup failed:" + hostname, true);
                throw new UnknownHostException();
            }
        }
    };


    /**
     * Serves fixed addresses from a map of host to comma-separated IPs; update and delete are
     * no-ops.
     */
    Dns GLOBAL_HOST_IPS = new Dns() {
        // The map is read from SiteCountryDataManager once, when this constant is initialized.
        private Map<String, String> hostIpsMap = SiteCountryDataManager.getInstance().getHostIpsList();

        @Override
        public void update(String host, String ip) {
        }

        @Override
        public void delete(String host, String ip) {

        }

        @Override
        public synchronized List<String> lookup(String hostname) throws UnknownHostException {
            if (TextUtils.isEmpty(hostname)) {
                throw new UnknownHostException("hostname == null");
            }
            String host = hostIpsMap.get(hostname);
            // A host missing from the map gives an empty list, whereas SYSTEM_Timeout throws in
            // that case.
            if (TextUtils.isEmpty(host)) {
                return new ArrayList<>();
            }
            // For a value "a,b,c" this yields three entries, untrimmed, and the shuffle puts them
            // in random order on each call. Each call splits anew, so the stored string is
            // untouched, and the returned list is fixed-size.
            List<String> address = Arrays.asList(host.split(","));
            Collections.shuffle(address);
            return address;
        }
    };

    /**
     * Of the constants here, only NetWorkKitMemory and LOCAL give update and delete an effect.
     * NetWorkKitMemory, LOCAL and GLOBAL_HOST_IPS throw UnknownHostException from lookup when the
     * host is empty.
     */
    void update(String host, String ip);
    void delete(String host, String ip);
    List<String> lookup(String host) throws UnknownHostException;
}
