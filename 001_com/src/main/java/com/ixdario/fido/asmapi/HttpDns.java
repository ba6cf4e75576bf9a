package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Query methods, clearCache and configure call checkInitialized, so init must have run on this
 * instance before they are used.
 */
public class HttpDns
{

    // -----------------------------------------------------------------------------------------
    /**
     * Configuration class for HttpDns instance.
     *
     * It can be constructed using the Builder pattern.
     */
    public static class HttpDnsConfig
    {
        /**
         * Builder class for HttpDnsConfig.
         */
        public static class Builder
        {
            /**
             * Custom DNS resolver implementation.
             */
            public DnsEventReporter resolver;
            /**
             * List of IP event listeners.
             */
            public List<DnsEventListener> ipFilters;
            /**
             * List of IP resolve listeners.
             */
            public List<DnsResolver> ipCallbacks;
            /**
             * List of pre-resolve hosts.
             *
             */
            public List<String> hosts;
            /**
             * Copied into HttpDnsConfig as it stands; no builder method assigns it, so it is set
             * only by writing the public field.
             */
            public StringListTransformer reporter;
            /**
             * Whether expired IPs may be used.
             */
            public boolean expiredIpEnabled;
            /**
             * Custom cache TTL, in seconds.
             */
            public long cacheTtlSeconds;

            /**
             * Static readers used by the HttpDnsConfig constructor to copy each builder field
             * once.
             */
            public static boolean getExpiredIpEnabled(Builder builder)
            {
                return builder.expiredIpEnabled;
            }

            public static DnsEventReporter getResolver(Builder builder)
            {
                return builder.resolver;
            }

            public static List<DnsEventListener> getIpFilters(Builder builder)
            {
                return builder.ipFilters;
            }

            public static List<DnsResolver> getIpCallbacks(Builder builder)
            {
                return builder.ipCallbacks;
            }

            public static List<String> getHosts(Builder builder)
            {
                return builder.hosts;
            }

            public static long getCacheTtlSeconds(Builder builder)
            {
                return builder.cacheTtlSeconds;
            }

            public static StringListTransformer getReporter(Builder builder)
            {
                return builder.reporter;
            }

            /**
             * Add Ip filter
             * @param filters to filter ip.
             * @return the builder instance
             */
            public Builder addIpFilters (@NonNull DnsEventListener... filters)
            {
                // Created lazily, so a builder never given filters keeps ipFilters null, and a
                // list handed to setIpFilters is appended to rather than replaced.
                if (this.ipFilters == null)
                {
                    this.ipFilters = new ArrayList<>();
                }
                this.ipFilters.addAll(Arrays.asList(filters));
                return this;
            }

            /**
             * Add Resolve Callback
             * @param ipCallback callback to add.
             * @return the builder instance
             */
            public Builder addIpCallback (@Nullable DnsResolver ipCallback)
            {
                // A null callback is ignored and the builder is left unchanged.
                if (ipCallback == null)
                {
                    return this;
                }
                if (this.ipCallbacks != null)
                {
                    this.ipCallbacks.add(ipCallback);
                }
                else
                {
                    this.ipCallbacks = new ArrayList<>();
                    this.ipCallbacks.add(ipCallback);
                }
                return this;
            }

            public HttpDnsConfig build()
            {
                return new HttpDnsConfig(this);
            }

            /**
             * Set the custom resolver implementation.
             * @param resolver to resolve ip.
             * @return the builder instance
             */
            public Builder setResolver (DnsEventReporter resolver)
            {
                this.resolver = resolver;
                return this;
            }

            /**
             * Set the ip filters.
             * @param filters ip filter.
             * @return the builder instance
             */
            public Builder setIpFilters (@Nullable List<DnsEventListener> filters)
            {
                // Keeps the caller's list itself; later addIpFilters calls write into that same
                // list.
                this.ipFilters = filters;
                return this;
            }

            public Builder setIpCallbacks (@Nullable DnsResolver... ipCallbacks)
            {
                // The passed array is copied into a growable list; a null array clears the
                // callbacks.
                this.ipCallbacks = null == ipCallbacks ? null : new ArrayList<>(Arrays.asList(ipCallbacks));
                return this;
            }

            /**
             * Set whether expired IPs may be used.
             * @param expiredIpEnabled is valid
             * @return the builder instance
             */
            public Builder setExpiredIpEnabled(boolean expiredIpEnabled)
            {
                this.expiredIpEnabled = expiredIpEnabled;
                return this;
            }

            /**
             * Set the cache ttl.
             * @param cacheTtl cache time.
             * @param timeUnit time unit .
             * @return the builder instance
             */
            @Deprecated
            public Builder setCacheTtlLegacy(long cacheTtl, @NonNull TimeUnit timeUnit)
            {
                return setCacheTtl ( cacheTtl, timeUnit );
            }

            /**
             * Set the ip Callbacks.
             * @param ipCallbacks callbacks to set.
             * @return the builder instance
             */
            @Deprecated
            public Builder setIpCallbacksLegacy(DnsResolver... ipCallbacks)
            {
                return setIpCallbacks(ipCallbacks);
            }

            /**
             * Set the cache ttl.
             * @param cacheTtl cache time.
             * @param timeUnit time unit .
             * @return the builder instance
             */
            public Builder setCacheTtl(long cacheTtl, @NonNull TimeUnit timeUnit) {
                // toSeconds truncates toward zero: 1500 ms gives 1 and 999 ms gives 0. Values past
                // the long range saturate at Long.MAX_VALUE or Long.MIN_VALUE.
                cacheTtlSeconds = timeUnit.toSeconds(cacheTtl);
                return this;
            }

            /**
             * Set the host.
             * @param hosts hosts.
             * @return the builder instance
             */
            public Builder setHosts(@Nullable String[] hosts)
            {
                if (hosts == null)
                {
                    this.hosts = null;
                    return this;
                }

                // Every host is checked before any is stored, so one invalid entry throws and
                // leaves the previous hosts unchanged.
                for (String host : hosts)
                {
                    if (!DomainNameValidator.isValidDomain(host))
                    {
                        throw new IllegalArgumentException("The host: [" + host + "] is invalid.");
                    }
                }

                // Stored as a fixed-size list backed by the caller's array.
                this.hosts = Arrays.asList(hosts);
                return this;
            }
        }

        public final DnsEventReporter resolver;
        public final List<DnsEventListener> ipFilters;
        public final List<DnsResolver> ipCallbacks;
        public final List<String> hosts;
        public final StringListTransformer reporter;
        public final boolean expiredIpEnabled;
        public final long cacheTtlSeconds ;


        /**
         * Copies references only, so the lists stay shared with the builder. Changes made to the
         * builder's lists afterwards also show up here.
         */
        public HttpDnsConfig(@NonNull Builder builder)
        {
            expiredIpEnabled = Builder.getExpiredIpEnabled(builder);
            resolver = Builder.getResolver(builder);
            ipFilters = Builder.getIpFilters(builder);
            ipCallbacks = Builder.getIpCallbacks(builder);
            hosts = Builder.getHosts(builder);
            cacheTtlSeconds = Builder.getCacheTtlSeconds(builder);
            reporter = Builder.getReporter(builder);
        }

        @Nullable
        public DnsEventReporter getResolver()
        {
            return resolver;
        }

        public List<DnsEventListener> getIpFilters()
        {
            return ipFilters;
        }

        @NonNull
        public List<DnsResolver> getIpCallbacks()
        {
            return ipCallbacks;
        }

        public StringListTransformer getReporter() {
            return reporter;
        }

        public long getCacheTtlSeconds()
        {
            return cacheTtlSeconds;
        }

        @Nullable
        public List<String> getHosts()
        {
            return hosts;
        }

        public boolean isExpiredIpEnabled()
        {
            return expiredIpEnabled;
        }
    }

    // -----------------------------------------------------------------------------------------
    /**
     * Options for querying.
     *
     */
    public static class QueryOptions
    {
    }

    // -----------------------------------------------------------------------------------------

    public volatile DnsResolver2 dnsResolver ;

    /**
     * Assigned by init and by createResolver. An Activity or Service context is reduced to its
     * Application first.
     */
    public Context appContext;

    public HttpDns() {

    }

    public Context getContext()
    {
        return appContext;
    }

    /**
     * Init the HttpDns instance.
     * @param context Android Context
     * @param config HttpDns configuration.
     * @param hosts The hosts to pre-resolve.
     */
    public void init(@NonNull Context context, HttpDnsConfig config, String... hosts) {
        // Only the first call proceeds; later calls return at once and their config and hosts are
        // ignored. The flag is set before configure runs, which is what lets configure pass
        // checkInitialized.
        if (!initialized.compareAndSet(false, true)) return ;

        appContext = HttpDns.toApplicationContext(context);

        DnsCache cache = getDnsCache(appContext);
        dnsResolver = new DnsResolver2 ( cache);
        configure(config, hosts);

        return ;
    }

    public final AtomicBoolean initialized = new AtomicBoolean();


    public static DnsCache getDnsCache(@NonNull Context context)
    {
        try {
            // Any exception from the factory is logged, and the shared DnsDataCache instance is
            // used instead.
            return DnsCacheFactory.create(context);
        }catch (Exception e){
            HttpDnsLog.logWarn("HttpDns","[getDnsCache]:" + e.getMessage());
        }

        return DnsDataCache.getInstance();
    }
    /*
        If the context is an Activity or a Service, the Application object is obtained,
        otherwise remains unchanged.

        if the context is generated by createDeviceProtectedStorageContext(),
        the context remains unchanged.
     */
    @NonNull
    public static Context toApplicationContext(@NonNull Context context) {
        if (context instanceof Activity || context instanceof Service) {
            context = context.getApplicationContext();
        }
        return context;
    }

    public static HttpDns getInstance()
    {
        return HttpDns.InstanceHolder.getInstance();
    }

    public static class InstanceHolder
    {
        /**
         * The singleton keeps appContext, which toApplicationContext reduces to the Application
         * for an Activity or Service.
         */
        @SuppressLint ( "StaticFieldLeak" )
        public static final HttpDns INSTANCE = new HttpDns ();

        public static HttpDns getInstance() {
            // The holder class is initialized on first access, which the JVM does exactly once, so
            // no explicit locking is needed.
            return INSTANCE;
        }
    }

    @NonNull
    public static DnsResolver2 createResolver(@NonNull Context context,
                                              @Nullable HttpDnsConfig config,
                                              @Nullable String... hosts)
    {
        // Overwrites the singleton's appContext whether or not init has run. The returned resolver
        // is separate from the singleton's dnsResolver.
        getInstance ().appContext = toApplicationContext(context);
        DnsCache cache = getDnsCache(getInstance().getContext());

        DnsResolver2 dnsResolver = new DnsResolver2(cache);

        if (config != null)
            dnsResolver.setConfig(config);

        // Null or empty hosts leave pre-resolution untouched.
        if(null != hosts && hosts.length>0 ) dnsResolver.setPreResolveHosts(hosts);

        return  dnsResolver;
    }


    /**
     * Get the IP for the specified host.
     * @param host the target host
     * @return the IP, or null
     */
    @Nullable
    @WorkerThread
    public String getIp(@NonNull String host)
    {
        return getIpWithOptions(host, null);
    }

    @Nullable
    @WorkerThread
    public String getIpWithOptions(@NonNull String host, @Nullable QueryOptions options)
    {
        // The initialization check runs before host validation, so an uninitialized instance
        // reports that first.
        checkInitialized();
        checkHost(host);

        return dnsResolver.getIp( host, options);
    }

    /**
     * Get the IPs for the specified host.
     * @param host the target host
     * @return the IPs
     */
    @NonNull
    @WorkerThread
    public List<String> getIps(@NonNull String host)
    {
        return getIpsWithOptions(host, null);
    }

    @NonNull
    @WorkerThread
    public List<String> getIpsWithOptions(String host, @Nullable QueryOptions options)
    {
        checkInitialized();
        checkHost(host);

        return dnsResolver.getIps( host, options);
    }


    /**
     * Pre-resolve hosts as needed.
     *
     * @param hosts list of hosts to pre-resolve
     */
    public final void setPreResolveHosts(@Nullable String[] hosts)
    {
        // All hosts are validated before any is passed on, and a null array is forwarded as it is.
        // Requires init to have run, since dnsResolver is assigned only there.
        if (hosts != null)
        {
            for (String host : hosts)
            {
                checkHost(host);
            }
        }
        dnsResolver.setPreResolveHosts( hosts);
    }

    /**
     * Clear all DNS cache.
     */
    public void clearCache()
    {
        checkInitialized();
        dnsResolver.clearCache();
    }

    /**
     * Configure the HttpDns instance.
     * @param config The HttpDns configuration.
     * @param hosts  List of hosts to pre-resolve.
     */
    public void configure(@NonNull HttpDnsConfig config, String... hosts)
    {
        checkInitialized();
        dnsResolver.setConfig(config);
        // Pre-resolution is changed only when at least one host is given.
        if (null != hosts && hosts.length > 0) {
            setPreResolveHosts(hosts);
        }
    }


    // -----------------------------------------------------------------------------------------
    public final void checkInitialized()
    {
        if( initialized.get() && dnsResolver != null) return ;
        throw new IllegalStateException("HttpDns is not initialized, call HttpDns.getInstance().init() first.");
    }

    /**
     * A null host passes without a check; only non-null hosts must satisfy DomainNameValidator.
     */
    public final void checkHost(String host)
    {
        if (host != null)
        {
            if (!DomainNameValidator.isValidDomain(host))
            {
                throw new IllegalArgumentException("The host: [" + host + "] is invalid.");
            }
        }
    }
}
