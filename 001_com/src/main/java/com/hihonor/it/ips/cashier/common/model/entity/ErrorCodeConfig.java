/*
 * Holds the cashier's lists of server error codes, one list per kind of failure, and gives each
 * out through a getter that turns a missing list into an empty one. The class offers no setters,
 * so its public methods only read, and a caller tests a code against the list of one kind.
 */
package com.hihonor.it.ips.cashier.common.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The server error codes by the message the cashier shows for them (error_code.json). A list that
 * the file leaves out is empty.
 */
public class ErrorCodeConfig {
    private List<String> advancedPositionError;

    private List<String> repeatSignError;

    private List<String> overtimeSignError;

    private List<String> repeatPayError;

    private List<String> overtimePayError;

    private List<String> versionTooLowError;

    private List<String> paymentChannelError;

    private List<String> clientNetworkError;

    private List<String> missingCriticalParams;

    /**
     * When the list is present, the field itself is returned, so a caller that edits it changes
     * this config. When it is null, a fresh ArrayList is made on every call, so edits to it are
     * lost and two calls never return the same list.
     */
    private static List<String> orEmpty(List<String> codes) {
        return codes == null ? new ArrayList<>() : codes;
    }

    public List<String> getAdvancedPositionError() {
        return orEmpty(advancedPositionError);
    }

    public List<String> getRepeatSignError() {
        return orEmpty(repeatSignError);
    }

    public List<String> getOvertimeSignError() {
        return orEmpty(overtimeSignError);
    }

    public List<String> getRepeatPayError() {
        return orEmpty(repeatPayError);
    }

    public List<String> getOvertimePayError() {
        return orEmpty(overtimePayError);
    }

    public List<String> getVersionTooLowError() {
        return orEmpty(versionTooLowError);
    }

    public List<String> getPaymentChannelError() {
        return orEmpty(paymentChannelError);
    }

    public List<String> getClientNetworkError() {
        return orEmpty(clientNetworkError);
    }

    public List<String> getMissingCriticalParams() {
        return orEmpty(missingCriticalParams);
    }
}
