/*
 * Fetches a pre-code against a time limit and reports whichever outcome comes first: the fetched
 * JSON or a request-timeout failure. onResultReady and onTimeoutResult each check and set the
 * finished flag while holding the task's own lock, so only the first to get there reaches the
 * callback. The fetch itself runs outside that lock. Both paths release PreCodeHelper's network
 * when a network was supplied, whichever of them won.
 */
package cn.com.chinatelecom.account.api.precode;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.message.ErrorMessages;
import cn.com.chinatelecom.account.api.task.TimedTask;
import cn.com.chinatelecom.account.api.util.ErrorCodes;
import cn.com.chinatelecom.account.api.util.RequestRecorder;

import org.json.JSONException;
import org.json.JSONObject;

final class PreCodeTimeoutTask extends TimedTask {
    private Context context;
    private String appId;
    private String appKey;
    private String reqId;
    private PreCodeCallback callback;
    private String sessionId;
    private Network network;
    private PreCodeHelper helper;

    public PreCodeTimeoutTask(PreCodeHelper preCodeHelper, long timeoutMs, Context context, String appId, String sessionId, Network network, String reqId, String appKey, PreCodeCallback callback) {
        super(timeoutMs);
        this.helper = preCodeHelper;
        this.context = context;
        this.appId = appId;
        this.sessionId = sessionId;
        this.network = network;
        this.reqId = reqId;
        this.appKey = appKey;
        this.callback = callback;
    }

    @Override
    public final void onResultReady() {
        // Running the fetch outside the lock means a slow fetch does not hold the monitor that the
        // timeout path needs to report failure.
        JSONObject param = this.helper.fetchPreCode(this.context, this.appId, this.sessionId, this.network, this.reqId, this.appKey);
        // Deliver the result only if the timeout has not been handled first
        synchronized (this) {
            if (!isFinished()) {
                setFinished(true);
                // Once the result has won, the timer is cancelled and the finished flag is already
                // set, so a late timeout reports nothing.
                cancelTimer();
                if (this.callback != null) {
                    try {
                        // If adding reqId throws, the error is printed and the result is still
                        // delivered without the key.
                        param.put("reqId", this.reqId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.callback.callbackPreCode(param.toString());
                }
                // The request record is removed here even when no callback was given.
                RequestRecorder.remove(this.reqId);
            }
        }
        // The release also happens when the timeout already won, because the fetch has finished
        // with the network either way.
        if (this.network != null) {
            this.helper.releaseNetwork();
        }
    }

    @Override
    public final void onTimeoutResult() {
        // The base class handling runs before the finished check.
        super.onTimeoutResult();
        synchronized (this) {
            if (!isFinished()) {
                setFinished(true);
                // Reports 0 as the time value with code 80000, the same code PreCodeListener uses
                // when too little budget is left.
                this.helper.notifyFailure(80000, ErrorMessages.get(ErrorCodes.REQUEST_TIMEOUT), this.reqId, 0L, "", this.callback);
            }
        }
        if (this.network != null) {
            this.helper.releaseNetwork();
        }
    }
}
