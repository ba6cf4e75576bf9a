package com.hihonor.it.ips.cashier.api.databean;

/**
 * How a 3-D Secure check (ThreeDsInstance) shows and hides the screen's loading state while it runs.
 */
public interface IThreeDsCallback {
    void show3DsLoading();

    void dismiss3DsLoading();
}
