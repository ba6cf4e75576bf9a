/*
 * Holds two flags for a loading indicator: whether it is shown and whether the user may cancel it;
 * the public fields can also be changed directly.
 */
package com.hihonor.it.ips.cashier.payment.model.status;

/**
 * loading status
 *
 */
public class LoadingStatus {
    public boolean showLoading;

    public boolean cancelable;

    public LoadingStatus(boolean showLoading, boolean cancelable) {
        this.showLoading = showLoading;
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isShowLoading() {
        return showLoading;
    }
}
