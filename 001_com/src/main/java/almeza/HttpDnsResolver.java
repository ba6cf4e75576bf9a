/*
 * OkHttp Dns implementation that picks a resolution path from a strategy string read from config
 * when the resolver is created. dnsOnly and unknown or null values use the system resolver.
 * httpDnsFirst asks HttpDns for IP strings and falls back to the system resolver when none come
 * back. dnsFirst tries the system resolver and consults HttpDns only on UnknownHostException. IP
 * strings are turned into InetAddress objects by resolveAddresses, and failures in lookup are
 * logged and rethrown unchanged.
 */
package almeza;

import com.ixdario.fido.asmapi.ConfigStore;
import com.ixdario.fido.asmapi.HttpDns;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * 按配置的DNS策略（dnsFirst、dnsOnly、httpDnsFirst）解析主机名
 */
public final class HttpDnsResolver implements Dns {

    // DNS解析策略，从配置中读取，默认httpDnsFirst
    public String dnsStrategy = ConfigStore.INSTANCE.getString(GlobalConfigKt.getHosGlobalContext(), "hosDnsFile", "hos_dns_type", "httpDnsFirst");

    // 将IP字符串列表解析为InetAddress列表
    public final ArrayList<InetAddress> resolveAddresses(List<String> ips) throws UnknownHostException {
        // Addresses from every IP string are concatenated in input order. An IP literal is only
        // validated, with no network lookup, so each literal yields one address.
        ArrayList addresses = new ArrayList();
        for (String ip : ips) {
            InetAddress[] resolved = InetAddress.getAllByName(ip);
            Intrinsics.checkNotNullExpressionValue(resolved, "getAllByName(i)");
            CollectionsKt.addAll(addresses, resolved);
        }
        HosLogger.instance.logDebug("HTTP_DNS_FIRST dnsType :1");
        return addresses;
    }

    /**
     * 查找主机名对应的IP地址
     *
     * @param hostname 主机名
     * @return IP地址列表
     * @throws UnknownHostException 主机解析失败
     */
    @Override
    public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        try {
            String strategy = this.dnsStrategy;
            // The field is public and mutable, so a null assigned after construction is handled
            // here by the system resolver.
            if (strategy == null) {
                HosLogger.instance.logDebug("Unknown dnsType :0");
                return Dns.SYSTEM.lookup(hostname);
            }
            switch (strategy) {
                case "dnsFirst":
                    return dealDnsFirstSituation(hostname);
                case "dnsOnly":
                    HosLogger.instance.logDebug("DNS_ONLY dnsType :0");
                    return Dns.SYSTEM.lookup(hostname);
                case "httpDnsFirst": {
                    long currentTimeMillis = System.currentTimeMillis();

                    List<String> ips;
                    try {
                        // Any exception from HttpDns is logged and treated like an empty answer,
                        // so resolution still falls back to system DNS.
                        ips = HttpDns.getInstance().getIps(hostname);
                    } catch (Exception e) {
                        HosLogger.instance.logWarning("getIpByHostSync HTTP_DNS_FIRST Exception:" + e);
                        ips = null;
                    }

                    // Logs how many milliseconds the HttpDns query took, measured from just before
                    // the call.
                    HosLogger.instance.logDebug("HTTP_DNS_FIRST startTime :" + (System.currentTimeMillis() - currentTimeMillis));
                    if (ips == null || ips.isEmpty()) {
                        HosLogger.instance.logDebug("HTTP_DNS_FIRST local dnsType :0");
                        return Dns.SYSTEM.lookup(hostname);
                    }
                    // An UnknownHostException here, for example from a malformed IP string, is not
                    // retried against system DNS. It reaches the outer catch and is rethrown.
                    return resolveAddresses(ips);
                }
                default:
                    HosLogger.instance.logDebug("Unknown dnsType :0");
                    return Dns.SYSTEM.lookup(hostname);
            }
        } catch (UnknownHostException unknownHostException) {
            HosLogger.instance.logWarning("lookUp dns failed UnknownHostException");
            // Both catches log and then rethrow the same exception object, so callers such as
            // OkHttp see the original failure.
            throw unknownHostException;
        } catch (Exception e) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("lookUp dns failed e:", e));
            throw e;
        }
    }

    // 优先系统DNS，失败后再尝试HTTPDNS
    public final List<InetAddress> dealDnsFirstSituation(String hostname) throws UnknownHostException {
        try {
            HosLogger.instance.logDebug("DNS_FIRST dnsType :0");
            return Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException unknownHostException) {
            List<String> ips;
            try {
                ips = HttpDns.getInstance().getIps(hostname);
            } catch (Exception e) {
                HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("getIpByHostSync dealDnsFirstSituation Exception:", e));
                ips = null;
            }

            // When HTTPDNS also yields nothing, this returns an empty list rather than rethrowing the
            // original UnknownHostException.
            if (ips == null || ips.isEmpty()) {
                HosLogger.instance.logDebug("DNS_FIRST ip is null");
                return CollectionsKt.emptyList();
            }
            // Exceptions thrown while converting these IP strings are not caught in this method
            // and go to lookup's handlers.
            return resolveAddresses(ips);
        }
    }

}
