package com.huawei.hms.dnsbackup;

import java.util.ArrayList;
import java.util.List;

/**
 * DNS resolution result
 */
public class DNSResult {

    /**
     * The resolution operation succeeds
     */
    public static final int OK = 0;

    /**
     * The resolution operation fails
     */
    public static final int ERROR = -1;

    public List<Address> addressList;
    public String errorReason;
    /**
     * Starts as OK; only the String constructor switches it to ERROR.
     */
    public int resultCode = OK;

    /**
     * Leaves addressList null until setAddressList is called, while resultCode stays OK.
     */
    public DNSResult() {
    }

    /**
     * Returns the IP addresses of a specified domain name.
     * @return a list of IP addresses, empty for failure
     */
    public List<Address> getAddressList() {
        return addressList;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public boolean isResultOk() {
        return resultCode == OK;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    /**
     * Every error result gets an empty, non-null list, so callers can iterate it without a null
     * check.
     */
    public DNSResult(String errorReason) {
        this.resultCode = ERROR;
        this.errorReason = errorReason;
        this.addressList = new ArrayList<>();
    }
}
