/*
 * Keeps one cache and a config that can be swapped at any time. Resolve is the one path for reads,
 * and pre-resolving, getIp and getIps all go through it. Fresh answers from the resolvers are
 * written to the cache, while expired and fallback answers are only returned. clearCache works by
 * a timestamp rather than by deleting entries.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP DNS resolver that HttpDns and OkHttpDnsResolver use: answers a host from the cache while
 * its TTL runs, else asks the configured resolvers (highest priority first, then the system
 * resolver) and caches the answer. When no resolver answers, an expired cached answer is used if
 * the config allows it, then the host's fallback IPs.
 */
public class DnsResolver2 {
    private static final String TAG = "DnsResolver2";

    private final DnsCache cache;

    private final Map<String, List<String>> fallbackIps = new ConcurrentHashMap<>();

    /**
     * One thread, so queued pre-resolves run one after another.
     */
    private final ExecutorService preResolveExecutor = Executors.newSingleThreadExecutor();

    private final DnsResolver localResolver = new LocalDnsResolver();

    @Nullable
    private volatile HttpDns.HttpDnsConfig config;

    /**
     * Answers created before this time are no longer used (clearCache).
     */
    private volatile long clearedAt;

    public DnsResolver2(@NonNull DnsCache cache) {
        this.cache = cache;
    }

    /**
     * Each config with hosts queues another pre-resolve of all of its hosts.
     */
    public void setConfig(@Nullable HttpDns.HttpDnsConfig config) {
        this.config = config;
        if (config != null && config.getHosts() != null) {
            setPreResolveHosts(config.getHosts().toArray(new String[0]));
        }
    }

    /**
     * Resolves the hosts in the background, so that later lookups find them in the cache.
     */
    public void setPreResolveHosts(@Nullable String[] hosts) {
        if (hosts == null) {
            return;
        }
        for (String host : hosts) {
            preResolveExecutor.execute(() -> resolve(host, null));
        }
    }

    /**
     * An empty or null list removes the host's entry and returns whether one was there; a list is
     * copied, so later changes to it have no effect.
     */
    public boolean setFallbackIps(@NonNull String host, @Nullable List<String> ips) {
        if (ips == null || ips.isEmpty()) {
            return fallbackIps.remove(host) != null;
        }
        fallbackIps.put(host, new ArrayList<>(ips));
        return true;
    }

    public void clearCache() {
        // Cached answers created before this moment are ignored by resolve until a fresh lookup
        // replaces them.
        clearedAt = System.currentTimeMillis();
    }

    @Nullable
    public String getIp(@NonNull String host, @Nullable HttpDns.QueryOptions options) {
        List<String> ips = getIps(host, options);
        return ips.isEmpty() ? null : ips.get(0);
    }

    @NonNull
    public List<String> getIps(@NonNull String host, @Nullable HttpDns.QueryOptions options) {
        DnsData data = resolve(host, options);
        // Never null: a host with no answer gives an empty list.
        return data == null || !data.hasIps() ? Collections.emptyList() : data.getIps();
    }

    @Nullable
    public DnsData resolve(@NonNull String host, @Nullable HttpDns.QueryOptions options) {
        DnsData cached = cache.get(host);
        // With clearedAt at 1000, an answer created at 900 counts as missing, even for the
        // expired-answer step below.
        if (cached != null && cached.getCreateTime() < clearedAt) {
            cached = null;
        }
        if (cached != null && cached.hasIps() && !cached.needsRefresh()) {
            // A copy marked as coming from the cache; the stored entry stays as it was.
            return cached.toBuilder().setUseCache(true).build();
        }
        DnsData fresh = lookup(host);
        if (fresh != null) {
            cache.putAll(Collections.singletonList(fresh));
            return fresh;
        }
        HttpDns.HttpDnsConfig current = config;
        // Reached when the cached answer needs a refresh and no resolver answered.
        if (cached != null && cached.hasIps() && current != null && current.isExpiredIpEnabled()) {
            HttpDnsLog.logDebug(TAG, "resolve: use the expired answer of " + host);
            return cached.toBuilder().setUseCache(true).build();
        }
        List<String> fallback = fallbackIps.get(host);
        if (fallback != null) {
            // Fallback answers are built anew on each call and are never cached.
            return new DnsData.DnsDataBuilder(host).setIps(fallback).setCreateTime(System.currentTimeMillis()).build();
        }
        HttpDnsLog.logWarn(TAG, "resolve: no answer for " + host);
        return null;
    }

    @Nullable
    private DnsData lookup(String host) {
        List<DnsResolver> resolvers = new ArrayList<>();
        // Read once, so a concurrent setConfig can't mix two configs within one lookup.
        HttpDns.HttpDnsConfig current = config;
        if (current != null && current.getIpCallbacks() != null) {
            resolvers.addAll(current.getIpCallbacks());
        }
        // Sorted in descending order, so with priorities 5 and 1 the 5 is asked first;
        // localResolver is added after the sort, so it always goes last.
        resolvers.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        resolvers.add(localResolver);
        for (DnsResolver resolver : resolvers) {
            DnsData data;
            try {
                // A resolver that throws is logged and skipped.
                data = resolver.lookup(host);
            } catch (Exception e) {
                HttpDnsLog.logWarnWithCause(TAG, "lookup failed: " + host, e);
                continue;
            }
            if (data != null && data.hasIps()) {
                DnsData.DnsDataBuilder builder = data.toBuilder().setUseCache(false);
                // A missing create time is set to now, so the TTL and clearCache measure from this
                // lookup.
                if (data.getCreateTime() <= 0) {
                    builder.setCreateTime(System.currentTimeMillis());
                }
                // A positive config TTL overrides the one the resolver gave.
                if (current != null && current.getCacheTtlSeconds() > 0) {
                    builder.setTtl(current.getCacheTtlSeconds());
                }
                return builder.build();
            }
        }
        return null;
    }
}
