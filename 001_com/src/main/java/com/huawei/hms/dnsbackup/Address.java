package com.huawei.hms.dnsbackup;

import com.huawei.hms.framework.network.restclient.hwhttp.dns.DnsResult;

/**
 * Data structure to hold addresses.
 *
 * <p> The DNSBackup service SDK provides DNS analytics services. When you pass in a domain name, it returns a list of
 * IP addresses.</p>
 * <p> If an exception is detected in the DNS services or no IP address corresponding to the domain name is
 * found, no address will be returned.</p>
 */
public final class Address {

    /**
     * Type of the returned address as an IP address.
     */
    public static final String TYPE_A = "A";

    /**
     * Type of the returned address as a domain name.
     */
    public static final String TYPE_CNAME = "CNAME";

    public DnsResult.Address address;

    /**
     * Rejecting null here lets the other methods use address without null checks.
     */
    public Address(DnsResult.Address address) {
        if (address == null) {
            throw new NullPointerException("address must not be null.");
        }
        this.address = address;
    }

    /**
     * Get an IP address or a domain name.
     *
     * @return {@link String} the IP address or domain name of the returned address.
     */
    public String getAddress() {
        // Holds an IP address for type A and a domain name for type CNAME.
        return address.getValue();
    }

    /**
     * Check whether the returned address is a domain name.
     *
     * @return boolean true if the returned address is a domain name.
     */
    public boolean isDomain() {
        // Calling equals on the constant means a null type gives false, so an address can be
        // neither a domain nor an IP.
        return TYPE_CNAME.equals(address.getType());
    }

    /**
     * Check whether the returned address is an IP address.
     *
     * @return boolean true if the returned address is an IP address.
     */
    public boolean isIP() {
        return TYPE_A.equals(address.getType());
    }
}
