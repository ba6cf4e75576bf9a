/*
 * An OkHttp Dns that resolves host names through an HTTP DNS resolver, with per-host alternate IPs
 * and the system resolver as fallbacks. updateConfig runs from the constructor and on later calls.
 * It derives the racer, the alternate IP map and the preset IPs from a DnsConfig, and pushes a
 * rebuilt config to an existing dnsManager. lookup creates dnsManager lazily on first use.
 * resolveHost then picks between system DNS, alternate IPs and merged resolver results, optionally
 * races them, and converts the strings to InetAddress.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.hihonor.hm.networkkit.strategies.exception.IPConvertException;
import com.hihonor.hm.networkkit.strategies.exception.SystemDnsException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class OkHttpDnsResolver implements Dns {
    private static final String TAG = "OkHttpDnsImpl";
    @Nullable
    public Map<String, Collection<String>> alternateIps;
    public final Context context;
    /**
     * The last config passed to updateConfig; initDnsManager reads it, and a null config creates
     * the resolver with no config.
     */
    public DnsStrategyInterceptor.DnsConfig config;
    /**
     * Volatile so the unsynchronized null check in resolveHost sees a resolver published by
     * initDnsManager on another thread; it stays null when creation throws.
     */
    public volatile DnsResolver2 dnsManager;
    /**
     * Set only in strict mode; null disables racing.
     */
    public IpRaceResolver ipRacer;
    /**
     * Static, so lazy initialization from every instance serializes on this one lock.
     */
    public static final Object LOCK = new Object();
    @Nullable
    public String[] presetIps;

    public OkHttpDnsResolver(@NonNull Context context, @Nullable DnsStrategyInterceptor.DnsConfig dnsConfig) {
        // Activity and Service contexts are swapped for the application context so the long-lived
        // resolver doesn't hold a component; other contexts are kept as given.
        if ((context instanceof Activity) || (context instanceof Service)) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
        updateConfig(dnsConfig);
    }

    @NonNull
    public final List<InetAddress> toInetAddresses(@NonNull Collection<String> ips) throws IPConvertException {
        ArrayList<InetAddress> addresses = new ArrayList<>(ips.size());
        for (String ip : ips) {
            if (!ip.equals("0")) {
                try {
                    addresses.add(InetAddress.getByName(ip));
                } catch (UnknownHostException e) {
                    NetworkKitLog.warn(TAG, "[convertToAddress] : " + e.getMessage());
                    IPConvertException exception = new IPConvertException(ip);
                    exception.initCause(e);
                    throw exception;
                }
            }
        }
        return addresses;
    }

    @Nullable
    public DnsResolver2 getDnsManager() {
        return this.dnsManager;
    }

    /**
     * Errors during creation are only logged and dnsManager stays null, so resolveHost falls back
     * to alternates or system DNS and the next lookup tries again.
     */
    public final synchronized void initDnsManager() {
        try {
            DnsStrategyInterceptor.DnsConfig dnsConfig = this.config;
            this.dnsManager = HttpDns.createResolver(this.context, dnsConfig != null ? buildDnsConfig(dnsConfig) : null, this.presetIps);
            NetworkKitLog.info(TAG, "[initDnsManager]: dnsManager init done.");
        } catch (Exception e) {
            NetworkKitLog.error(TAG, "[initDnsManager]: DNS sdk init failure. " + e.getMessage(), e);
        }
    }

    /**
     * Literal IPs and every fallback path end here; an UnknownHostException is wrapped in
     * SystemDnsException with the original as its cause.
     */
    public final List<InetAddress> lookupBySystem(@NonNull String hostname) throws SystemDnsException {
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            NetworkKitLog.warn(TAG, "[lookupBySystem]: lookup fail. host=" + hostname + ", " + e.getMessage());
            SystemDnsException systemDnsException = new SystemDnsException(hostname);
            systemDnsException.initCause(e);
            throw systemDnsException;
        }
    }

    @NonNull
    public final List<String> mergeIps(@Nullable List<String> resolvedList, @Nullable List<String> alternateList) {
        LinkedHashSet<String> merged = new LinkedHashSet<>();
        if (resolvedList != null) {
            merged.addAll(resolvedList);
        }
        if (alternateList != null) {
            merged.addAll(alternateList);
        }
        return new ArrayList<>(merged);
    }

    /**
     * Strict mode builds a fresh racer on each call, so race state resets with every update; a
     * positive getLastUpdate becomes its cache timeout in minutes, and 0 or less keeps the
     * default.
     */
    public synchronized void updateConfig(@Nullable DnsStrategyInterceptor.DnsConfig dnsConfig) {
        this.config = dnsConfig;
        if (dnsConfig == null || !dnsConfig.isStrictMode()) {
            this.ipRacer = null;
        } else {
            this.ipRacer = new IpRaceResolver();
            if (dnsConfig.getLastUpdate() > 0) {
                this.ipRacer.setCacheTimeout(dnsConfig.getLastUpdate(), TimeUnit.MINUTES);
            }
        }
        this.alternateIps = dnsConfig != null ? dnsConfig.getCustomHeaders() : null;
        this.presetIps = dnsConfig != null ? dnsConfig.getPreferredHosts() : null;
        // A null config clears the racer, alternates and presets but leaves an existing dnsManager
        // as it is; before init, the new config is picked up by initDnsManager instead.
        if (this.dnsManager != null && dnsConfig != null) {
            this.dnsManager.setConfig(buildDnsConfig(dnsConfig));
        }
    }

    /**
     * Returns false when there is no resolver or no alternates for the host; otherwise it passes a
     * copy of the host's list to setFallbackIps and returns that result.
     */
    public synchronized boolean updateAlternateIps(@NonNull String hostname) {
        if (this.dnsManager == null) {
            return false;
        }
        Map<String, Collection<String>> alternates = this.alternateIps;
        Collection<String> hostAlternates = alternates == null ? null : alternates.get(hostname);
        if (hostAlternates == null) {
            return false;
        }
        return this.dnsManager.setFallbackIps(hostname, new ArrayList<>(hostAlternates));
    }

    public final HttpDns.HttpDnsConfig buildDnsConfig(@NonNull DnsStrategyInterceptor.DnsConfig dnsConfig) {
        HttpDns.HttpDnsConfig.Builder builder = new HttpDns.HttpDnsConfig.Builder();
        // isEnabled controls whether expired IPs are used, and getTtl becomes the cache TTL in
        // seconds.
        builder.setExpiredIpEnabled(dnsConfig.isEnabled()).setHosts(dnsConfig.getHosts()).setCacheTtl(dnsConfig.getTtl(), TimeUnit.SECONDS);
        DnsStrategyInterceptor.DnsConfig.RequestConfig requestConfig = dnsConfig.getRequestConfig();
        if (requestConfig != null) {
            TencentDnsResolver tokenResolver;
            // Checks these in order: server URL plus region (with an empty account ID), then
            // server URL plus account ID, then app ID alone. When region and account ID are both
            // set, the region branch wins.
            if (!TextUtils.isEmpty(requestConfig.getServerUrl()) && !TextUtils.isEmpty(requestConfig.getRegion())) {
                tokenResolver = TencentDnsResolver.create(requestConfig.getServerUrl(), "", requestConfig.getRegion(), requestConfig.getTimeout());
            } else if (!TextUtils.isEmpty(requestConfig.getServerUrl()) && !TextUtils.isEmpty(requestConfig.getAccountId())) {
                tokenResolver = TencentDnsResolver.create(requestConfig.getServerUrl(), requestConfig.getAccountId(), requestConfig.getRegion(), requestConfig.getTimeout());
            } else if (!TextUtils.isEmpty(requestConfig.getAppId())) {
                tokenResolver = TencentDnsResolver.createWithTokenTimeout(dnsConfig.getRequestConfig().getAppId(), dnsConfig.getRequestConfig().getTimeout());
            } else {
                tokenResolver = null;
            }
            if (tokenResolver != null) {
                builder.addIpCallback(tokenResolver);
            }
        }
        List<DnsEventListener> dnsServers = dnsConfig.getDnsServers();
        if (dnsServers != null) {
            builder.setIpFilters(dnsServers);
        }
        // A FallbackResolver2 is always added, using the config's fallback port and host when
        // present and its defaults otherwise.
        FallbackResolver2 fallbackResolver = dnsConfig.getFallback() != null ? new FallbackResolver2(this.context, dnsConfig.getFallback().getPort(), dnsConfig.getFallback().getHost()) : new FallbackResolver2(this.context);
        builder.addIpFilters(fallbackResolver);
        return builder.build();
    }

    /**
     * OkHttp's Dns takes only UnknownHostException: the network kit's own DNS failures
     * (SystemDnsException, IPConvertException) go out as its cause.
     */
    @Override
    @NonNull
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        try {
            return resolveHost(hostname);
        } catch (UnknownHostException e) {
            // UnknownHostException passes through as is, so only other IOExceptions get wrapped
            // below.
            throw e;
        } catch (IOException e) {
            UnknownHostException unknownHost = new UnknownHostException(e.getMessage());
            unknownHost.initCause(e);
            throw unknownHost;
        }
    }

    @NonNull
    private List<InetAddress> resolveHost(@NonNull String hostname) throws IOException {
        NetworkKitLog.debug(TAG, "[lookup]: " + hostname);
        // Double-checked initialization: the first check avoids taking the lock on every lookup,
        // and the second, under LOCK, stops concurrent first lookups from creating two resolvers.
        if (this.dnsManager == null) {
            synchronized (LOCK) {
                if (this.dnsManager == null) {
                    NetworkKitLog.info(TAG, "[lookup]: dnsManager is null, init it.");
                    initDnsManager();
                }
            }
        }
        // IP literals skip HTTP DNS and the alternates; the system resolver returns them as
        // addresses directly.
        if (IpAddressUtils.isIpv4(hostname) || IpAddressUtils.isIpv6(hostname)) {
            NetworkKitLog.debug(TAG, "[lookup]: hostname is ip address. return directly.");
            return lookupBySystem(hostname);
        }
        Map<String, Collection<String>> alternates = this.alternateIps;
        Collection<String> hostAlternates = alternates == null ? null : alternates.get(hostname);
        // After a failed init, the host's alternates are preferred over system DNS when they
        // exist.
        if (this.dnsManager == null) {
            NetworkKitLog.verbose(TAG, "[lookup]: The sdk init failure.");
            if (hostAlternates == null) {
                NetworkKitLog.verbose(TAG, "[lookup]: the alternate ips can not found. use system default dns.");
                return lookupBySystem(hostname);
            }
            NetworkKitLog.debug(TAG, "[lookup]: the alternate ips can found. return directly.");
            return toInetAddresses(hostAlternates);
        }
        DnsData dnsData = this.dnsManager.resolve(hostname, null);
        // A null DnsData means the resolver found nothing, and the same alternates-then-system
        // choice applies.
        if (dnsData == null) {
            if (hostAlternates == null) {
                NetworkKitLog.verbose(TAG, "[lookup]: the dns lookup fail, and no alternate ips can found. use system default dns.");
                return lookupBySystem(hostname);
            }
            NetworkKitLog.debug(TAG, "[lookup]: the dns lookup fail and the alternate ips can found. return directly.");
            return toInetAddresses(hostAlternates);
        }
        // Resolver IPs come first, with new alternates appended; an empty merge, where the
        // resolver gave no IPs and there are no alternates, falls back to system DNS.
        List<String> mergedIps = mergeIps(dnsData.getIps(), hostAlternates != null ? new ArrayList<>(hostAlternates) : null);
        if (mergedIps.isEmpty()) {
            NetworkKitLog.verbose(TAG, "[lookup]: the dns lookup fail, and no ips can found. use system default dns.");
            return lookupBySystem(hostname);
        }
        // Racing runs only when ipRacer exists and dnsData.isUseCache() is false. It may reorder or replace
        // the merged list.
        IpRaceResolver racer = this.ipRacer;
        if (racer != null && !dnsData.isUseCache()) {
            NetworkKitLog.info(TAG, "DnsData's IPs need execute race.");
            mergedIps = racer.transform(hostname, mergedIps);
        }
        // "0" entries are dropped here, so a list holding only "0" yields an empty address list.
        return toInetAddresses(mergedIps);
    }
}
