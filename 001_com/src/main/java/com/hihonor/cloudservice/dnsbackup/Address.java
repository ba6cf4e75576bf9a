package com.hihonor.cloudservice.dnsbackup;

import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.DnsResult;

import java.util.Objects;

/**
 * Wraps a DnsResult.Address; a null argument throws NullPointerException at construction.
 */
public final class Address {
    public static final String TYPE_A = "A";

    public static final String TYPE_CNAME = "CNAME";

    private DnsResult.Address address;

    public Address(DnsResult.Address address) {
        Objects.requireNonNull(address, "address must not be null.");
        this.address = address;
    }

    /**
     * Returns an IP if the {@link #isIP} return true, or a domain if the {@link #isDomain} return true.
     *
     * @return This address.
     */
    public String getAddress() {
        return address.getValue();
    }

    /**
     * Returns true if this address is a domain.
     *
     * @return whether this address is a domain.
     */
    public boolean isDomain() {
        // A and CNAME exclude each other; any other type makes both isDomain and isIP false.
        return TYPE_CNAME.equals(address.getType());
    }

    /**
     * Returns true if this address is an IP.
     * {@link #getAddress} returns this IP address.
     *
     * @return whether this address is an IP.
     */
    public boolean isIP() {
        return TYPE_A.equals(address.getType());
    }
}
