/*
 * Runs one GwHttpRequest on a background thread through AsyncTask and reports the outcome to an
 * HttpCallback on the main thread. request() executes the call and records an op log unless the
 * HTTP code is 3xx or 5xx or the request's error code is 1007 or 3050. onPostExecute sends 200
 * responses to onSuccess. It maps a 503 on a request with subSrcPackageName to error 2030 and
 * transport exceptions to onNetworError. Other bodies are read as JSON error fields and passed to
 * onFailure. The varargs given to execute are ignored; only the request passed to the constructor
 * is used.
 */
package com.huawei.hwid.common.model.http.opengw;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.dataanalysis.OpLogUtil;
import com.huawei.hwid.common.model.http.opengw.request.GwHttpRequest;
import com.huawei.hwid.common.network.ErrorReturn;
import com.huawei.hwid.common.network.HttpCallback;
import com.huawei.hwid.common.network.HwIDResponse;
import com.huawei.hwid.common.network.HwIDRestClientCall;
import com.huawei.hwid.common.util.log.LogX;

public class GwRequest extends AsyncTask<GwHttpRequest, Void, HwIDResponse>
{
    public static final String TAG = "GwRequest";

    public HttpCallback mCallback;

    public GwHttpRequest mGwHttpRequest;

    public GwRequest(GwHttpRequest gwHttpRequest, HttpCallback httpCallback)
    {
        this.mGwHttpRequest = gwHttpRequest;
        this.mCallback = httpCallback;
    }

    @Override
    public HwIDResponse doInBackground(GwHttpRequest... params)
    {
        return request();
    }

    @Override
    public void onPostExecute(HwIDResponse hwIDResponse)
    {
        super.onPostExecute(hwIDResponse);
        int code = hwIDResponse.getCode();
        LogX.i(TAG, "GwRequest: code=" + code, true);
        String content = hwIDResponse.getContentString();
        if (code == 200)
        {
            // parseResponse returns null for an empty or non-JSON body, and that null is passed to
            // onSuccess as is.
            mCallback.onSuccess(GwRequestUtils.parseResponse(content));
        }
        else if (code == 503 && isHasValueReqUrlParamsKey("subSrcPackageName"))
        {
            LogX.i(TAG, "silent_token 503 failed errCode = 2030.", true);
            mCallback.onFailure(new ErrorReturn(2030, "silent_token failed 2030", "", ""));
        }
        else
        {
            if (hwIDResponse.getException() != null)
            {
                LogX.i(TAG, "onPostExecute has Exception", true);
                mCallback.onNetworError(new ErrorReturn(code, hwIDResponse.getErrorMsg(), "", ""));
                return;
            }
            Bundle response = GwRequestUtils.parseResponse(content);

            // An empty or unparsable error body is reported as a network error with code 3011.
            if (response == null)
            {
                LogX.i(TAG, "bundle is null.", true);
                mCallback.onNetworError(new ErrorReturn(3011, hwIDResponse.getErrorMsg(),
                    "invalid OAuth server response", ""));
            }
            else
            {
                // Without a numeric "error" field the code defaults to 2005, which then falls into
                // the first failure branch.
                int errCode = GwRequestUtils.getErrorCode(response, 2005);
                int subErrCode = GwRequestUtils.getSubErrorCode(response);
                String errDes = GwRequestUtils.getErrorDes(response, "");
                LogX.i(TAG, "GwRequest: errCode = " + errCode + " subErrCode = " + subErrCode, true);
                // Codes 1301, 1202 and 1203 put the raw body and the authorize_url value into the
                // ErrorReturn; all others get a summary string built from the error fields.
                if (1301 != errCode
                    && 1202 != errCode
                    && 1203 != errCode)
                {
                    mCallback.onFailure(new ErrorReturn(errCode, errDes,
                        "GwRequest: errCode = " + errCode + " subErrCode = "
                            + subErrCode + " errDes = " + errDes, ""));
                }
                else
                {
                    String authUrl = response.getString("authorize_url", "");
                    LogX.i(TAG, "authUrl: " + authUrl, false);
                    mCallback.onFailure(new ErrorReturn(errCode,
                        "OAuth server response error", content, authUrl));
                }
            }
        }
    }

    /**
     * Returns false when the URL is unparsable, the parameter is missing, or it is empty.
     */
    private boolean isHasValueReqUrlParamsKey(String paramsName)
    {
        try
        {
            String value = Uri.parse(mGwHttpRequest.getReqUrl())
                .getQueryParameter(paramsName);
            return !TextUtils.isEmpty(value);
        }
        catch (Exception e)
        {
            LogX.e(TAG, "isHasValueReqUrlParamsKey Exception ", true);
            return false;
        }
    }

    private HwIDResponse request()
    {
        LogX.i(TAG, "request start.", true);
        HwIDResponse hwidResponse = HwIDRestClientCall.newCall(mGwHttpRequest)
            .execute();
        if (GwRequestUtils.httpCode3XXor5XX(hwidResponse.getCode()))
        {
            //接口返回 3XX or  5XX  不记录日志
            LogX.e(TAG, "response.getCode() " + hwidResponse.getCode() + " no oplog", true);
        }
        else
        {
            // The request's error code is read after the call has run; 1007 and 3050 suppress the
            // op log as well.
            if (1007 != mGwHttpRequest.getErrorCode() && 3050 != mGwHttpRequest.getErrorCode())
            {
                OpLogUtil.recordOpLog(mGwHttpRequest.getOpLogParameters(ApplicationContext.getInstance()
                    .getContext()),
                    ApplicationContext.getInstance()
                        .getContext());
            }
        }
        return hwidResponse;
    }

}
