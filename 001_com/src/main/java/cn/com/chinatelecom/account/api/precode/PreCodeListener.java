/*
 * Reacts to the outcome of acquiring a network for a pre-code request made from JavaScript.
 * Network errors and timeouts release the network through PreCodeHelper and report failure with a
 * code and message. On success it records the network time and, if enough of the overall budget
 * remains, passes the network and the remaining time to PreCodeHelper.requestPreCode; otherwise it
 * releases the network and fails with a request-timeout code.
 */
package cn.com.chinatelecom.account.api.precode;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.message.ErrorMessages;
import cn.com.chinatelecom.account.api.task.PreCodeTaskListener;
import cn.com.chinatelecom.account.api.util.ErrorCodes;
import cn.com.chinatelecom.account.api.util.RequestRecorder;

final class PreCodeListener
        implements PreCodeTaskListener {
    private Context context;
    private String appId;
    private String appKey;
    private String reqId;
    private int timeoutMs;
    private PreCodeCallback callback;
    private PreCodeHelper helper;

    public PreCodeListener(PreCodeHelper preCodeHelper, String reqId, int timeoutMs, Context context, String appId, String appKey, PreCodeCallback callback) {
        this.helper = preCodeHelper;
        this.reqId = reqId;
        this.timeoutMs = timeoutMs;
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.callback = callback;
    }

    @Override
    public final void onNetworkError() {
        this.helper.releaseNetwork();
        // A fixed 2500 is passed where the other paths pass the elapsed or timeout value.
        this.helper.notifyFailure(80800, ErrorMessages.get(ErrorCodes.NETWORK_ERROR), this.reqId, 2500L, "", this.callback);
    }

    @Override
    public final void onTimeout(long timeout) {
        this.helper.releaseNetwork();
        this.helper.notifyFailure(80801, ErrorMessages.get(ErrorCodes.NETWORK_TIMEOUT), this.reqId, timeout, "", this.callback);
    }

    @Override
    public final void onSuccess(Network network, long reqTime) {
        RequestRecorder.get(this.reqId).recordNetworkTime(reqTime);
        // Example: timeoutMs 3000 and reqTime 2950 leave 50, not over 100, so the request fails
        // with 80000; reqTime 1000 leaves 2000, which becomes the next step's timeout.
        long timeout = this.timeoutMs - reqTime;
        // Only continue when enough of the time budget is left
        if (timeout > 100) {
            this.helper.requestPreCode(this.context, this.appId, this.appKey, network, timeout, this.reqId, "preCodeByJs",
                    this.callback);
            return;
        }
        // As on the error paths, the network is released before reporting, since no request will
        // use it.
        this.helper.releaseNetwork();
        this.helper.notifyFailure(80000, ErrorMessages.get(ErrorCodes.REQUEST_TIMEOUT), this.reqId, reqTime, "", this.callback);
    }

}
