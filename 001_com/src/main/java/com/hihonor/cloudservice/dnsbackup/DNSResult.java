package com.hihonor.cloudservice.dnsbackup;

import java.util.ArrayList;
import java.util.List;

public class DNSResult {

    /*
     * Result code
     */
    public static final int OK = 0;

    public static final int ERROR = -1;

    private int resultCode = OK;

    private String errorReason;

    private List<Address> addressList;

    /**
     * Starts OK with a null address list until setAddressList is called.
     */
    public DNSResult() {
    }

    /**
     * Marks the result failed and gives an empty, not null, list.
     */
    public DNSResult(String errorReason) {
        resultCode = ERROR;
        this.errorReason = errorReason;
        this.addressList = new ArrayList<>();
    }

    /**
     * Returns the result addresses.
     *
     * @return The result addresses.
     */
    public List<Address> getAddressList() {
        return addressList;
    }

    /**
     * Returns a readable description for the error.
     *
     * @return A readable description for the error.
     */
    public String getErrorReason() {
        return errorReason;
    }

    /**
     * Whether the result is OK. If true, the addresses can be used. Otherwise use the {@link #getErrorReason} to learn
     * about the error.
     *
     * @return whether the result is OK.
     */
    public boolean isResultOk() {
        // Checks only the code; an OK result may still hold a null or empty list.
        return resultCode == OK;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }
}
