package com.hihonor.hm.httpdns.data.entity;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

/**
 * <p>
 * This class represents the DNS data including host, IP, TTL (Time to live), IP type, source,
 * creation time and a useCache setting.
 * It also provides functionality for cloning, comparing and providing the status of the DNS data.
 */
public class DnsData implements Cloneable {
    /**
     * The only field that equals() compares, so two entries for the same host are equal whatever
     * their IPs, TTL or times.
     */
    @NonNull
    public final String host;

    /**
     * May be null, for example after create(). The list passed to setIps is stored as is, not
     * copied, so later changes to it show up here.
     */
    public final List<String> ips;

    /**
     * In seconds. setTtl and the builder default keep it at 60 or more.
     */
    public final long ttl;

    public final boolean useCache;

    /**
     * In milliseconds, compared against System.currentTimeMillis(). It is 0 unless setCreateTime
     * was called.
     */
    public final long createTime;

    public final String source;

    public final int ipType;

    /**
     * Constructor for the `DnsData` class.
     *
     * @param builder The builder object to facilitate the creation of a `DnsData` instance.
     */
    public DnsData(@NonNull DnsDataBuilder builder) {
        this.host = DnsDataBuilder.getHost(builder);
        this.ipType = DnsDataBuilder.getIpType(builder);
        this.ips = DnsDataBuilder.getIps(builder);
        this.ttl = DnsDataBuilder.getTtl(builder);
        this.useCache = DnsDataBuilder.getUseCache(builder);
        this.source = DnsDataBuilder.getSource(builder);
        this.createTime = DnsDataBuilder.getCreateTime(builder);
    }

    /**
     * Static method for creating a `DnsData` instance.
     *
     * @param host   The host name or IP address.
     * @param ipType The IP type (IPv4, IPv6 etc.).
     * @return A `DnsData` instance with the given host and IP type, useCache set to false and
     * default values for the other fields.
     */
    @NonNull
    public static DnsData create(String host, int ipType) {
        // Leaves ips null and createTime 0, so the result has no IPs and getStatus() reports
        // EXPIRE straight away for any normal TTL.
        return new DnsData.DnsDataBuilder(host)
                .setIpType(ipType)
                .setUseCache(false)
                .build();
    }

    /**
     * Method for cloning a `DnsData` object.
     *
     * @return A new `DnsData` instance, which is a clone of the current one.
     */
    @Override
    @NonNull
    public DnsData clone() {
        try {
            // This is a shallow copy: the clone shares the same ips list with this instance.
            return (DnsData) super.clone();
        } catch (CloneNotSupportedException ignored) {
            // Cannot happen, because this class implements Cloneable. Returning this keeps the
            // non-null contract.
            return this;
        }
    }

    /**
     * Returns the integer code representation of the `useCache` field.
     *
     * @return An int code where 1 represents true and 0 represents false.
     */
    public int getUseCacheCode() {
        return this.useCache ? 1 : 0;
    }

    /**
     * Returns the host name or IP address.
     *
     * @return The host
     */
    @NonNull
    public String getHost() {
        return this.host;
    }

    /**
     * The equals method checks if two `DnsData` objects are equal based on the host field.
     *
     * @param obj The other object to compare this one with.
     * @return true if the two `DnsData` objects have the same host, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass is never equal to a DnsData.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DnsData dnsData = (DnsData) obj;
        return this.host.equals(dnsData.host);
    }

    /**
     * Returns a list of IP addresses for the host.
     *
     * @return The list of IP
     */
    public List<String> getIps() {
        return this.ips;
    }

    /**
     * Returns the creation time of the `DnsData` object.
     *
     * @return The creation time
     */
    public long getCreateTime() {
        return this.createTime;
    }

    /**
     * Returns the DNS data source.
     *
     * @return The DNS data source.
     */
    public String getSource() {
        return this.source;
    }

    /**
     * Generates a hash code for this `DnsData` instance.
     *
     * @return The hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.host);
    }

    /**
     * This method returns the current status of the DNS data.
     * The status could be OK, NEED_UPDATE, or EXPIRE
     */
    public DnsStatus getStatus() {
        // OK for the first 75% of the TTL, NEED_UPDATE for the rest, then EXPIRE. With ttl 60 and
        // createTime T, it is OK before T+45000, NEED_UPDATE from T+45000, and EXPIRE from
        // T+60000.
        long time = this.createTime;
        long ttl = 750L * this.ttl;
        long ttlTime = time + ttl;
        long currentTime = System.currentTimeMillis();
        long expireTime = time + 1000L * this.ttl;

        // The comparisons are strict, so the exact boundary instant already counts as the later
        // state.
        if (expireTime > currentTime) {
            if (ttlTime > currentTime) {
                return DnsStatus.OK;
            } else {
                return DnsStatus.NEED_UPDATE;
            }
        } else {
            return DnsStatus.EXPIRE;
        }
    }

    /**
     * Returns the TTL of the `DnsData` object.
     *
     * @return The TTL (in seconds).
     */
    public long getTtl() {
        return this.ttl;
    }

    /**
     * Returns the IP type of the `DnsData` object.
     *
     * @return The IP type.
     */
    public int getIpType() {
        return this.ipType;
    }

    /**
     * Returns whether the `DnsData` object uses cache.
     *
     * @return true if the object uses cache, false otherwise.
     */
    public boolean isUseCache() {
        return this.useCache;
    }

    /**
     * This method checks whether the DNS data needs to be refreshed based on its current status.
     *
     * @return true if the status is NEED_UPDATE or EXPIRE, false otherwise
     */
    public boolean needsRefresh() {
        DnsStatus status = getStatus();
        return status == DnsStatus.NEED_UPDATE || status == DnsStatus.EXPIRE;
    }

    /**
     * This method checks whether the `DnsData` object contains any IP addresses.
     *
     * @return true if the `DnsData` contains one or more IP addresses
     */
    public boolean hasIps() {
        // A null list and an empty list both count as having no IPs.
        return ips != null && ips.size() > 0;
    }

    /**
     * This method converts the current `DnsData` object into a `DnsDataBuilder`, allowing for
     * further modifications or creation of a new object.
     *
     * @return A new `DnsDataBuilder` instance initialized with the current `DnsData`
     */
    @NonNull
    public DnsDataBuilder toBuilder() {
        // Goes through setTtl, so a ttl below 60 comes back as 60. The ips list is shared, not
        // copied.
        return new DnsDataBuilder(host)
                .setIpType(ipType)
                .setIps(ips)
                .setTtl(ttl)
                .setUseCache(useCache)
                .setSource(source)
                .setCreateTime(createTime);
    }

    public enum DnsStatus {
        OK(0),
        /**
         * The numbers are fixed codes returned by getStateValue(). Renumbering changes what
         * callers receive.
         */
        NEED_UPDATE(1),
        EXPIRE(2);

        private final int stateValue;

        DnsStatus(int stateValue) {
            this.stateValue = stateValue;
        }

        public int getStateValue() {
            return stateValue;
        }
    }

    /**
     * This is a builder class for the `DnsData` instances, providing methods to set the properties
     * of the `DnsData` object and then build the `DnsData` instance.
     */
    public static class DnsDataBuilder {
        public List<String> ips;
        public boolean useCache;
        public String source;
        public long createTime;
        public final String host;
        public int ipType;
        public long ttl;

        /**
         * Defaults are ipType 0, ttl 60, useCache false and createTime 0. ips and source stay
         * null.
         */
        public DnsDataBuilder(String host) {
            this.host = host;
            this.ipType = 0;
            this.ttl = 60L;
        }

        public static String getHost(DnsDataBuilder builder) {
            return builder.host;
        }

        public static int getIpType(DnsDataBuilder builder) {
            return builder.ipType;
        }

        public static List getIps(DnsDataBuilder builder) {
            return builder.ips;
        }

        public static long getTtl(DnsDataBuilder builder) {
            return builder.ttl;
        }

        public static boolean getUseCache(DnsDataBuilder builder) {
            return builder.useCache;
        }

        public static String getSource(DnsDataBuilder builder) {
            return builder.source;
        }

        public static long getCreateTime(DnsDataBuilder builder) {
            return builder.createTime;
        }

        public DnsData build() {
            return new DnsData(this);
        }

        public DnsDataBuilder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public DnsDataBuilder setIps(List<String> ips) {
            this.ips = ips;
            return this;
        }

        public DnsDataBuilder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public DnsDataBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public DnsDataBuilder setTtl(long ttl) {
            // Lower bound of 60 seconds: setTtl(30) stores 60, while setTtl(300) stores 300.
            this.ttl = Math.max(60L, ttl);
            return this;
        }

        public DnsDataBuilder setIpType(int ipType) {
            this.ipType = ipType;
            return this;
        }
    }
}
