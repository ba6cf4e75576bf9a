package com.hihonor.hnid.common.model.http.opengw.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.network.BaseHttpRequest;
import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.UrlUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request to the open gateway (OAuth server): the subclass names the server's address and the form parameters,
 * this class sends them URL-encoded and keeps what the op log reports (times, each attempt's result).
 */
public abstract class GwHttpRequest implements BaseHttpRequest {
    private static final String TAG = "GwHttpRequest";

    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

    /**
     * The query part of the address ("?a=b&..."), set by the subclass.
     */
    protected String otherQueryUrl = "";

    private final String mPackageName;

    private final List<String> mRequestDetail = new ArrayList<>();

    private String mCallingClientId = "";

    private String mCallingPackageName = "";

    private String mReqTime;

    private String mRspTime;

    private int mErrorCode = -1;

    private int mResponseCode = 200;

    /**
     * @param packageName the package (or client) the request is made for, as the op log names it
     */
    protected GwHttpRequest(String packageName) {
        this.mPackageName = packageName;
    }

    public abstract Map<String, String> buildParam();

    public abstract String getRequestServerUrl();

    /**
     * Lets a subclass add query parameters of its own after the common ones.
     */
    public void appendReqUrl(StringBuilder url) {
    }

    @Override
    public String getReqUrl() {
        StringBuilder url = new StringBuilder(getRequestServerUrl());
        url.append(TextUtils.isEmpty(otherQueryUrl) ? "" : otherQueryUrl);
        appendReqUrl(url);
        return url.toString();
    }

    @Override
    public String getHttpMethod() {
        return METHOD_POST;
    }

    @Override
    public String getNetWorkKitBody() {
        String query = UrlUtil.buildQueryString(buildParam());
        return query.startsWith("?") ? query.substring(1) : query;
    }

    @Override
    public RequestBody getOkHttpBody() {
        return RequestBody.create(getNetWorkKitBody(), MediaType.parse(CONTENT_TYPE));
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", CONTENT_TYPE);
        return headers;
    }

    /**
     * Keeps the result of the answer: the HTTP status, or the client's code of a transport failure.
     */
    @Override
    public void parseResponse(HnIDResponse hnIDResponse) {
        if (hnIDResponse == null) {
            return;
        }
        mResponseCode = hnIDResponse.getHttpStatusCode();
        if (hnIDResponse.getException() != null) {
            mErrorCode = hnIDResponse.getCode();
            LogX.e(TAG, "parseResponse exception, code " + mErrorCode, true);
        }
    }

    /**
     * Records one attempt (the first round) for the op log.
     */
    @Override
    public void recordRequestTimes(HnIDResponse hnIDResponse) {
        recordRequestTimes(0, hnIDResponse);
    }

    public void recordRequestTimes(int round, HnIDResponse hnIDResponse) {
        if (hnIDResponse == null) {
            return;
        }
        int code = hnIDResponse.getCode() == 0 ? hnIDResponse.getHttpStatusCode() : hnIDResponse.getCode();
        String message = hnIDResponse.getException() != null
            ? hnIDResponse.getException().getClass().getSimpleName() : hnIDResponse.getErrorMsg();
        mRequestDetail.add(String.format(Locale.ENGLISH, "{round : %d, times : %d, code : %d, msg : %s}",
            round + 1, mRequestDetail.size() + 1, code, message));
    }

    @Override
    public void checkBrariRen(HnIDResponse hnIDResponse, String failcheckErrorCode, String key,
        String allowCheckUrl) {
    }

    @Override
    public void checkBrariRen(HnIDResponse hnIDResponse, String failcheckErrorCode, String key,
        String allowCheckUrl, String captchaType) {
    }

    /**
     * The op-log record of this request; null when no attempt was recorded.
     */
    public Bundle getOpLogParameters(Context context) {
        if (mRequestDetail.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("packageName", mPackageName);
        bundle.putString("opID", "0");
        bundle.putString("reqTime", mReqTime);
        bundle.putString("rspTime", mRspTime);
        bundle.putString("opDetail", "{" + TextUtils.join(",", mRequestDetail) + "}");
        bundle.putString("url", getRequestServerUrl());
        bundle.putInt("siteID", BaseUtil.getGlobalSiteId(context));
        boolean isRequestException = mErrorCode != -1;
        bundle.putBoolean("isRequestException", isRequestException);
        bundle.putString("error", String.valueOf(isRequestException ? mErrorCode : mResponseCode));
        return bundle;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getCallingClientId() {
        return mCallingClientId;
    }

    public void setCallingClientId(String callingClientId) {
        this.mCallingClientId = callingClientId;
    }

    public String getCallingPackageName() {
        return mCallingPackageName;
    }

    public void setCallingPackageName(String callingPackageName) {
        this.mCallingPackageName = callingPackageName;
    }

    public void setReqTime(String reqTime) {
        this.mReqTime = reqTime;
    }

    public void setRspTime(String rspTime) {
        this.mRspTime = rspTime;
    }
}
