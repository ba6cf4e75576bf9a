/*
 * Runs one gateway HTTP request off the main thread and turns the result into exactly one call on
 * the HttpCallback. The request is held from construction. doInBackground sends it through
 * request(), which also writes an operation log for some outcomes. onPostExecute then runs on the
 * main thread and maps the status code and the parsed JSON body to onSuccess, onFailure or
 * onNetworError, using GwRequestUtils for parsing and for reading the error fields.
 */
package com.hihonor.hnid.common.model.http.opengw;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.model.http.opengw.request.GwHttpRequest;
import com.hihonor.hnid.common.network.ErrorReturn;
import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.network.HnIDRestClientCall;
import com.hihonor.hnid.common.network.HttpCallback;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class GwRequest extends AsyncTask<GwHttpRequest, HnIDResponse, HnIDResponse> {
    private static final String TAG = "GwRequest";

    /**
     * Per-instance handle used by the preRunMethod and sufRunMethod hooks that wrap
     * doInBackground.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private HttpCallback mCallback;

    /**
     * The request to send. doInBackground uses this field and ignores its varargs argument, so the
     * value passed to executeOnExecutor only matters to AsyncTask itself.
     */
    private GwHttpRequest mGwHttpRequest;

    public GwRequest(GwHttpRequest gwHttpRequest, HttpCallback httpCallback) {
        this.mGwHttpRequest = gwHttpRequest;
        this.mCallback = httpCallback;
    }

    /**
     * True only when the request URL has a non-empty value for the query parameter key. An empty
     * value such as "subSrcPackageName=" gives false, and any exception from parsing the URL or
     * reading its query is logged and also gives false.
     */
    private boolean isHasValueReqUrlParamsKey(String key) {
        boolean hasValue = false;
        try {
            if (!TextUtils.isEmpty(Uri.parse(this.mGwHttpRequest.getReqUrl()).getQueryParameter(key))) {
                hasValue = true;
            }
        } catch (Exception e) {
            LogX.e(TAG, "isHasValueReqUrlParamsKey Exception ", true);
        }
        return hasValue;
    }

    /**
     * Sends the request and returns the response unchanged. An operation log is written only when
     * the status is outside 300–399 and 500–599 and the request's error code is neither 1007 nor
     * 3050, so 200 or 404 are logged while 302 or 502 are not.
     */
    private HnIDResponse request() {
        LogX.i(TAG, "request start.", true);
        HnIDResponse response = HnIDRestClientCall.newCall(this.mGwHttpRequest).execute();
        if (GwRequestUtils.httpCode3XXor5XX(response.getCode())) {
            LogX.e(TAG, "response.getCode() " + response.getCode() + " no oplog", true);
        } else if (!(this.mGwHttpRequest.getErrorCode() == 1007 || this.mGwHttpRequest.getErrorCode() == 3050)) {
            OpLogUtil.recordOpLog(this.mGwHttpRequest.getOpLogParameters(ApplicationContext.getInstance().getContext()), ApplicationContext.getInstance().getContext());
        }
        return response;
    }

    @Override // android.os.AsyncTask
    public HnIDResponse doInBackground(GwHttpRequest... requests) {
        NBSRunnableInstrumentation.preRunMethod(this);
        HnIDResponse request = request();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return request;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(HnIDResponse hnIDResponse) {
        Bundle bundle;
        super.onPostExecute(hnIDResponse);
        int code = hnIDResponse.getCode();
        LogX.i(TAG, "GwRequest: code=" + code, true);
        String contentString = hnIDResponse.getContentString();
        // Branches are tried in this order, so a 503 or 429 is reported by its status even when
        // the response also carries an exception. On 200 the bundle passed to onSuccess is null
        // when the body is empty or not a JSON object.
        if (code == 200) {
            this.mCallback.onSuccess(GwRequestUtils.parseResponse(contentString));
        } else if (code == 503 && isHasValueReqUrlParamsKey("subSrcPackageName")) {
            LogX.i(TAG, "silent_token 503 failed errCode = 2030.", true);
            this.mCallback.onFailure(new ErrorReturn(2030, "silent_token failed 2030", "", ""));
        } else if (code == 429) {
            LogX.i(TAG, "silent_token failed errCode = 429.", true);
            this.mCallback.onNetworError(new ErrorReturn(429, "Throttling causes the access server return error", "Throttling causes the access server return error", ""));
        } else if (hnIDResponse.getException() != null) {
            LogX.i(TAG, "onPostExecute has Exception", true);
            this.mCallback.onNetworError(new ErrorReturn(code, hnIDResponse.getErrorMsg(), "", ""));
        } else {
            // For any other status without an exception, the body decides the outcome, and a body
            // that is empty or not JSON gives network error 3011.
            Bundle parseResponse = GwRequestUtils.parseResponse(contentString);
            if (parseResponse == null) {
                LogX.i(TAG, "bundle is null.", true);
                this.mCallback.onNetworError(new ErrorReturn(3011, hnIDResponse.getErrorMsg(), "invalid OAuth server response", ""));
                return;
            }
            // A body without an "error" field, or with a non-numeric one, counts as error 2005. A
            // missing sub_error counts as 0, and a missing error_description as an empty string.
            int errorCode = GwRequestUtils.getErrorCode(parseResponse, 2005);
            int subErrorCode = GwRequestUtils.getSubErrorCode(parseResponse);
            String errorDes = GwRequestUtils.getErrorDes(parseResponse, "");
            LogX.i(TAG, "GwRequest: errCode = " + errorCode + " subErrCode = " + subErrorCode + " errorDes = " + errorDes, true);
            // For these three codes the caller gets the raw body and the body's authorize_url,
            // which is empty if absent, instead of the description.
            if (1301 == errorCode || 1202 == errorCode || 1203 == errorCode) {
                bundle = parseResponse;
                String authUrl = bundle.getString("authorize_url", "");
                LogX.i(TAG, "authUrl: " + authUrl, false);
                this.mCallback.onFailure(new ErrorReturn(errorCode, "OAuth server response error", contentString, authUrl));
                return;
            }
            bundle = parseResponse;
            // Every remaining error code reaches onFailure with the description and a text joining
            // the code, sub code and description.
            this.mCallback.onFailure(new ErrorReturn(errorCode, errorDes, "GwRequest: errCode = " + errorCode + " subErrCode = " + subErrorCode + " errDes = " + errorDes, ""));
        }
    }
}
