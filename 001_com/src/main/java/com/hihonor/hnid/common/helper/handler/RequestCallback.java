package com.hihonor.hnid.common.helper.handler;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * Receives the result bundle of a request (HttpRequest.getBasicInfo plus, on success, the
 * request's results) and hands it to onSuccess or onFail.
 */
public abstract class RequestCallback {
    private static final String TAG = "RequestCallback";

    private static final int HTTP_OK = 200;

    protected Context mContext;

    public RequestCallback(Context context) {
        mContext = context;
    }

    /**
     * isRequestSuccess tells whether the server answered (HTTP 200); the request succeeded only
     * when its resultCode is also 0. On failure requestError holds the server's errorCode and
     * errorDesc, or, when the server did not answer, the responseCode (such as 1007 for no
     * network).
     */
    public void disposeRequestMessage(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        int responseCode = bundle.getInt("responseCode", -1);
        int resultCode = bundle.getInt("resultCode", -1);
        boolean isRequestSuccess = responseCode == HTTP_OK;
        bundle.putBoolean("isRequestSuccess", isRequestSuccess);
        if (isRequestSuccess && resultCode == 0) {
            onSuccess(bundle);
            return;
        }
        int errorCode = isRequestSuccess ? bundle.getInt("errorCode", resultCode) : responseCode;
        String errorDesc = bundle.getString("errorDesc");
        LogX.i(TAG, "request failed, responseCode:" + responseCode + " errorCode:" + errorCode, true);
        bundle.putParcelable("requestError", new ErrorStatus(errorCode, errorDesc == null ? "" : errorDesc));
        onFail(bundle);
    }

    public abstract void onSuccess(Bundle bundle);

    public abstract void onFail(Bundle bundle);
}
