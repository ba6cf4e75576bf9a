// Stand-in for the data-update client's install callback; its answer goes back to the data-update service.
package com.hihonor.dataupdate.callback;

import com.hihonor.dataupdate.param.DataUpdateResultInfo;

public interface InstallCallback {
    DataUpdateResultInfo installResult(boolean success, String detail, int code, String message);

    void onSpaceNotEnough(long required, long available);

    void onInstallProgress(int progress);
}
