/*
 * Runs one account HTTP request on an AsyncTask worker thread and hands a merged result Bundle to
 * a RequestCallback, recovering from expired sessions and invalid tokens on the way. The Builder
 * fills in the account name, type, token, site ID and user ID, preferring the in-memory current or
 * cached account when the names match. doInBackground checks the network and inhibition state,
 * then doRequest sends through UPHttpRequest and HttpsCall, and onRequestFinished sorts the
 * outcome. On session expiry the anonymous handler clears cookies, sends a ServiceTokenAuthRequest
 * and, if it succeeds, re-sends the original request; on token failure it runs a device check and
 * saves the token status. isTGCFromSessionExpired and requestTryAgainTimes stop this re-entrant
 * chain from repeating without end.
 */
package com.huawei.hwid.common.model.http;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.dataanalysis.OpLogUtil;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.request.CheckDeviceRequest;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.network.HttpsCall;
import com.huawei.hwid.common.network.HwIDResponse;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.LogUpLoadUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.net.MalformedURLException;
import java.net.URL;

public class RequestTask extends AsyncTask<HttpRequest, Void, HwIDResponse> {
    public static final String TAG = "RequestTask";
    /**
     * Set true once the session has been refreshed in this task. doRequest and onRequestFinished
     * check it so that a second expiry does not start another refresh, which keeps the chain
     * doRequest, onSessionInvalid, doGetNewSessionIDRequest, handleRequestAgain and doRequest from
     * looping.
     */
    public boolean isTGCFromSessionExpired = false;
    public Context mContext;
    public boolean mIsBackendRequest = false;
    public String mUserID;
    public String mAccountName;
    public String mAccountType;
    public String mServiceToken;
    public int mSiteID;
    public HttpRequest mRequest;
    public RequestCallback mCallback;
    /**
     * Counts extra refreshes forced when a ServiceTokenAuthRequest reports a changed site domain;
     * onRequestFinished allows only one.
     */
    public int requestTryAgainTimes = 0;
    /**
     * This bundle and mStAuthResultBundle stay null unless the device-check path or the inhibited
     * auth path ran; onCallback merges whichever is set into the result.
     */
    public Bundle mCheckDeviceResultBundle;
    public Bundle mStAuthResultBundle;
    public IViewCallbackInReq mViewCallback;
    /**
     * When true, onCallback runs at the end of doInBackground on the worker thread instead of in
     * onPostExecute.
     */
    public boolean isOPLogRequest = false;
    public boolean mFromChooseAccount = false;

    /**
     * All three reactions run synchronously on whichever thread hit the failure, normally the
     * worker thread, and can re-enter doRequest before the outer call returns.
     */
    public IRequestCallback handler = new IRequestCallback() {

        // The argument is ignored; every cookie held by HwIDCookieManager is cleared.
        private void clearSession(String obtainedUserID) {
            HwIDCookieManager.get().clear();
        }

        private void saveTokenInvalidStatus() {
            LogX.i(TAG, "saveTokenInvalidStatus", true);
            AccountTools.saveTokenStatus(mContext, "1");
        }

        @Override
        public void onSessionInvalid() {
            LogX.i(TAG, "onSessionInvalid", true);
            clearSession(mUserID);
            // Set before the refresh, so a 3009 during the auth request or during the re-sent
            // request does not trigger onSessionInvalid a second time.
            isTGCFromSessionExpired = true;
            doGetNewSessionIDRequest();
        }

        @Override
        public void onSessionValid() {
            LogX.i(TAG, "onSessionValid", true);
            handleRequestAgain();
        }

        @Override
        public void onTokenInvalid(int responseCode) {
            LogX.i(TAG, "onTokenInvalid", true);
            // A main request that is itself a ServiceTokenAuthRequest keeps its own response code.
            // Any other main request takes the code passed in, 3000 or 3050 from the callers in
            // this class.
            if (!(mRequest instanceof ServiceTokenAuthRequest)) {
                mRequest.setResponseCode(responseCode);
            }
            clearSession(mUserID);
            // Background requests skip the device check, but the token status is saved in both
            // cases.
            if (!mIsBackendRequest) {
                doCheckDeviceRequest();
            }
            saveTokenInvalidStatus();
        }
    };

    /**
     * Used by build when no context was given: every field keeps its default, so doInBackground
     * returns at once and onCallback finds no request.
     */
    private RequestTask() {
    }

    private RequestTask(Context context, String userID, String accountName,
            String acountType, String token, int siteID,
            HttpRequest request, RequestCallback callback,
            IViewCallbackInReq uiCallback, boolean isBackendRequest, boolean fromChooseAccount) {
        mContext = context;
        mUserID = userID;
        mAccountName = accountName;
        mAccountType = acountType;
        mServiceToken = token;
        mSiteID = siteID;
        mRequest = request;
        mCallback = callback;
        this.mIsBackendRequest = isBackendRequest;
        this.mViewCallback = uiCallback;
        this.mFromChooseAccount = fromChooseAccount;
    }

    /**
     * bindFlag starts at 2 and keeps that value when BaseUtil.isThirdAccount is true and
     * inhibition is off. Otherwise it comes from a sent CheckDeviceRequest, which is then saved,
     * or, when inhibited, from the stored flag. The result is always exposed to onCallback under
     * "bindDeviceFlag".
     */
    private void doCheckDeviceRequest() {
        LogX.i(TAG, "doCheckDeviceRequest", true);
        int bindFlag = 2;
        CheckDeviceRequest request = new CheckDeviceRequest(mContext,
                mAccountName, mAccountType, String.valueOf(7));

        setRequestDomain(request);

        boolean isOtherAccount = AccountTools.needInhibition(mContext);
        if (!BaseUtil.isThirdAccount(mAccountType) && !isOtherAccount) {
            doRequest(request);
            bindFlag = request.getBindFlag();
            AccountTools.saveDeviceStatus(mContext, bindFlag);
        } else if (isOtherAccount) {
            bindFlag = AccountTools.getBindFlag(mContext);
        }

        mCheckDeviceResultBundle = new Bundle();
        mCheckDeviceResultBundle.putInt("bindDeviceFlag", bindFlag);
    }

    /**
     * Builds the auth request from mServiceToken and mSiteID. If the token is empty, is invalid
     * locally, or fails the parameter check, it goes straight to onTokenInvalid(3050) with no
     * network call. Otherwise a result code of 0 re-sends the original request through
     * onSessionValid, and any other code is classified by onRequestFinished. That may lead to
     * onTokenInvalid(3000).
     */
    private void doGetNewSessionIDRequest() {
        LogX.i(TAG, "doGetNewSessionIDRequest", true);

        ServiceTokenAuthRequest request = new ServiceTokenAuthRequest(mContext,
                HwAccountConstants.HWID_APPID, mServiceToken, mSiteID, null);
        if (TextUtils.isEmpty(mServiceToken) || !AccountTools.isTokenValidLocal(mContext)
                || !request.serviceTokenRequestParamsCheck()) {
            LogX.i(TAG, "token is invalid in local, return directly", true);
            handler.onTokenInvalid(3050);
            return;
        }

        setRequestDomain(request);
        doRequest(request);
        LogX.i(TAG, "get new Session ok.:" + request.getResultCode(), true);

        if (request.getResultCode() == 0) {
            request.onRequestSuccess(mContext);
            handler.onSessionValid();
        } else {
            onRequestFinished(request);
        }
    }

    /**
     * A null argument means the main request. Only one round (i = 0) runs, and the index is passed
     * to UPHttpRequest. A 200 ends the loop. A 3009 starts one session refresh, skipped if one
     * already happened, and returns early. Other codes fall through to op-log recording. The
     * request object passed in (or mRequest) is returned.
     */
    private HttpRequest doRequest(HttpRequest request) {

        if (null == request) {
            request = mRequest;
        }
        setRequestSiteId(request);

        int connectionTimeout = request.getConnectionTimeOut();
        UPHttpRequest upRequest = null;
        for (int i = 0; i < 1; i++) {
            LogX.i(TAG, "doRequest requestName:" + StringUtil.getLast20(request.getRequestOpName())
                    + " round:" + i, true);
            upRequest = new UPHttpRequest(mContext, request, i);
            LogX.i(TAG, "doRequest url:" + upRequest.getReqUrl(), BaseUtil.isDebug(mContext));

            HwIDResponse response = HttpsCall.newCall(upRequest, connectionTimeout).execute();

            LogX.i(TAG, "doRequest response:" + response.getContentString(), BaseUtil.isDebug(mContext));

            if (200 == response.getCode()) {
                LogX.i(TAG, "doRequest requestName:" + StringUtil.getLast20(request.getRequestOpName())
                        + " round:" + i + " OK", true);
                break;
            } else if (3009 == response.getCode()) {
                LogX.i(TAG, "doRequest requestName:" + StringUtil.getLast20(request.getRequestOpName())
                        + " round:" + i + " ERROR_SESSION_EXPIRE_EXCEPTION", true);
                // The session is refreshed once per task from inside the send, and the original
                // request may be re-sent before this returns. The op log is not recorded for this
                // attempt.
                if (!isTGCFromSessionExpired) {
                    handler.onSessionInvalid();
                }
                return request;
            }
        }

        // No op log is written for requests marked 1007 (no network) or 3050 (token rejected
        // locally), nor for requests that do not ask for one.
        if (upRequest != null && request.getResponsecode() != 1007
                && request.getResponsecode() != 3050) {
            if (request.isNeedRecordOpLog()) {
                OpLogUtil.recordOpLog(upRequest.getOpLogParameters(mContext), mContext);
            }
        }
        return request;
    }

    private void handleRequestAgain() {
        LogX.i(TAG, "handleRequestAgain start.", true);
        if (!mRequest.isFromChooseAccount()) {
            HwIDMemCache hwIDCache = HwIDMemCache.getInstance(mContext);
            HwAccount reqAccount = hwIDCache.getCachedHwAccount();
            if (reqAccount == null) {
                reqAccount = hwIDCache.getHwAccount();
            }
            if (reqAccount != null) {
                String mSiteDomain = reqAccount.getSiteDomain();
                if (!isSameHostName(mRequest.getGlobalHostUrl(mContext), mSiteDomain)) {
                    String newRequestUrl = "https://" + mSiteDomain
                            + "/AccountServer" + mRequest.getHostUrl();
                    mRequest.setSiteDomain(mSiteDomain);
                    mRequest.setGlobalHostUrl(newRequestUrl);
                }
            }
        }
        doRequest(mRequest);
        onRequestFinished(mRequest);
    }

    public static boolean isSameHostName(String init, String siteDomain) {
        if (TextUtils.isEmpty(siteDomain)) {
            LogX.i(TAG, "siteDomain is null.", true);
            return true;
        }
        if (TextUtils.isEmpty(init)) {
            LogX.i(TAG, "hostUrl is null.", true);
            return false;
        }
        boolean result;
        try {
            URL u = new URL(init);
            String siteUrl = "https://" + siteDomain + "/AccountServer";
            URL site = new URL(siteUrl);
            result = u.getHost().equals(site.getHost()) && u.getPort() == site.getPort();
        } catch (MalformedURLException e) {
            result = false;
            LogX.e(TAG, "host utl exception:" + e.getClass().getSimpleName(),
                    true);
        }
        LogX.i(TAG, "result:" + result, true);
        LogX.i(TAG, "init hostUrl:" + init, false);
        LogX.i(TAG, "siteDomain:" + siteDomain, false);
        return result;
    }

    /**
     * Starts from the request's basic info and adds its result bundle only on result code 0. It
     * then adds the device-check and auth bundles, whose keys replace equal keys already present,
     * before calling the callback.
     */
    private void onCallback() {
        LogX.i(TAG, "onCallback", true);
        if (null != mRequest) {
            Bundle resultBundle = mRequest.getBasicInfo();
            if (mRequest.getResultCode() == 0) {
                resultBundle.putAll(mRequest.getResultBundle());
            }

            if (mCheckDeviceResultBundle != null) {
                Bundle checkDeviceResultBundle = mCheckDeviceResultBundle;
                resultBundle.putAll(checkDeviceResultBundle);
            }
            if (mStAuthResultBundle != null) {
                Bundle stAthResultBundle = mStAuthResultBundle;
                resultBundle.putAll(stAthResultBundle);
            }
            if (null != mCallback) {
                mCallback.disposeRequestMessage(resultBundle);
            }
        }
    }

    /**
     * On success the success hook runs on the main request. A changed site domain reported by a
     * ServiceTokenAuthRequest forces one extra refresh. Failures are tested in order: token out of
     * date, session out of date (ignored once already refreshed), HTTP error with an HTTP response
     * code, then other HTTP errors except 3050, each uploading logs under its own code. Server
     * error codes chosen by LogUpLoadUtil are uploaded independently of that chain.
     */
    private void onRequestFinished(HttpRequest request) {
        if (request.getResultCode() == 0) {
            mRequest.onRequestSuccess(mContext);
            if (request instanceof ServiceTokenAuthRequest) {
                if (((ServiceTokenAuthRequest)request).isSiteDomainHasChanged()
                        && requestTryAgainTimes < 1) {
                    ++requestTryAgainTimes;
                    handler.onSessionInvalid();
                }
            }
        } else if (request.isTokenOutOfDate()) {
            LogX.i(TAG, "onRequestFinished tokenOutOfDate", true);
            handler.onTokenInvalid(3000);
        } else if (request.isSIDOutOfDate()) {
            if (isTGCFromSessionExpired) {
                LogX.i(TAG, "break SessionInvalid", true);
                return;
            }
            LogX.i(TAG, "onRequestFinished SessionInvalid", true);
            handler.onSessionInvalid();
        } else if (request.isHTTPERROR() && request.isHttpResponseCode()) {
            LogX.i(TAG, "is Http error", true);
            LogUpLoadUtil.autoUpLoadLog(TAG, 907114000, mContext,
                    request.getResponsecode() + "",
                    request.getErrorDesc(), request.getRequestOpName());
        } else {
            if (request.getResponsecode() != 3050 && request.isHTTPERROR()) {
                LogUpLoadUtil.autoUpLoadLog(TAG, 907114003, mContext,
                        request.getResponsecode() + "",
                        request.getErrorDesc(), request.getRequestOpName());
            }
        }
        if (LogUpLoadUtil.isUpLoadByServerErrorCode(request.getErrorCode())) {
            LogUpLoadUtil.autoUpLoadLog(TAG, 907114200,
                    mContext, request.getErrorCode() + "",
                    request.getExtraDes() + request.getErrorDesc(),
                    request.getRequestOpName());
        }
    }

    /**
     * Copies site settings from the main request onto a helper request (device check or auth). A
     * non-positive mSiteID is replaced with the main request's site ID, and the task keeps it for
     * later use. The domain is passed only when it is non-empty and the request is not from
     * choose-account.
     */
    private void setRequestDomain(HttpRequest request) {
        LogX.i(TAG, "setRequestDomain start.", true);
        boolean fromChooseAccount = mRequest.isFromChooseAccount();
        String siteDomain = mRequest.getSiteDomain();
        if (mSiteID <= 0) {
            mSiteID = mRequest.getGlobalSiteId();
        }
        if (fromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && !fromChooseAccount) {
            request.setGlobalSiteId(mSiteID, siteDomain);
        } else {
            request.setGlobalSiteId(mSiteID);
        }
    }

    /**
     * Acts only when the request has no positive site ID, falling back to
     * BaseUtil.getGlobalSiteId. It uses the task's mFromChooseAccount flag, not the request's own
     * flag.
     */
    private void setRequestSiteId(HttpRequest request) {
        LogX.i(TAG, "setRequestSiteId", true);
        if (request.getGlobalSiteId() <= 0) {
            if (mFromChooseAccount) {
                request.setFromChooseAccount(true);
            }
            String siteDomain = request.getSiteDomain();
            if (!TextUtils.isEmpty(siteDomain) && !mFromChooseAccount) {
                request.setGlobalSiteId(BaseUtil.getGlobalSiteId(mContext), siteDomain);
            } else {
                request.setGlobalSiteId(BaseUtil.getGlobalSiteId(mContext));
            }
        }
        LogX.i(TAG, "request siteId:" + request.getGlobalSiteId(), true);
    }

    /**
     * Must be called before execute, because doInBackground and onPostExecute read the flag to
     * decide where onCallback runs.
     */
    public void setIsOPLogRequest() {
        isOPLogRequest = true;
    }

    @Override
    public HwIDResponse doInBackground(HttpRequest... requests) {
        if (mContext == null || mRequest == null) {
            return null;
        } else {
            LogX.i(TAG, "requestName:" + StringUtil.getLast20(mRequest.getRequestOpName())
                    + " doInBackground....", true);
            boolean needInhibitionSTAuth = AccountTools.backendStInValid(mContext, mIsBackendRequest)
                    || AccountTools.needInhibition(mContext);
            if (!BaseUtil.networkIsAvaiable(mContext)) {
                mRequest.setResponseCode(1007);
            } else if (mRequest instanceof ServiceTokenAuthRequest && needInhibitionSTAuth) {
                LogX.i(TAG, "requestName:" + StringUtil.getLast20(mRequest.getRequestOpName())
                        + " needInhibitionSTAuth", true);
                mStAuthResultBundle = new Bundle();
                mStAuthResultBundle.putInt("responseCode", 3601);
                mStAuthResultBundle.putInt("resultCode", 0);
                handler.onTokenInvalid(3000);
            } else {
                doRequest(mRequest);
                onRequestFinished(mRequest);
                if (isOPLogRequest) {
                    onCallback();
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(HwIDResponse result) {
        // AsyncTask runs this on the main thread, so the callback fires there unless
        // doInBackground already fired it.
        if (!isOPLogRequest) {
            onCallback();
        }
        if (mViewCallback != null) {
            LogX.i(TAG, "onPostExecute", true);
            mViewCallback.onPostExecute();
        }
    }

    @Override
    public void onPreExecute() {
        if (mViewCallback != null) {
            LogX.i(TAG, "onPreExecute", true);
            mViewCallback.onPreExecute();
        }
    }

    /**
     * If the constructor gets a null argument, every field stays unset and build returns an empty
     * task. The task stores only the application context.
     */
    public static final class Builder {

        public Context mContext;

        public String mUserID;

        public String mAccountName = null;

        public String mToken;

        public String mAccountType;

        public int mSiteID = 0;

        public HttpRequest mRequest;

        public RequestCallback mCallback;

        public IViewCallbackInReq mUICallback;
        public boolean mFromChooseAccount = false;
        public boolean mIsBackendRequest = false;

        public Builder(Context context, HttpRequest request, RequestCallback callback) {
            if (null == context || null == request || null == callback) {
                LogX.i(TAG, "context is null or request is null or callback is null", true);
                return;
            }
            mContext = context.getApplicationContext();
            mRequest = request;
            mCallback = callback;
        }

        public Builder addFromChooseAccount(boolean isFromChooseAccount) {
            this.mFromChooseAccount = isFromChooseAccount;
            return this;
        }

        public Builder setIsBackendRequest(boolean isBackendRequest) {
            this.mIsBackendRequest = isBackendRequest;
            return this;
        }

        public Builder addUICallback(IViewCallbackInReq uiCallback) {
            this.mUICallback = uiCallback;
            return this;
        }

        /**
         * Sets only the name and site. The token, type and user ID come from build, and only when
         * this name matches the current or cached account.
         */
        public Builder addHwAccount(String accountName, int siteId) {
            this.mAccountName = accountName;
            this.mSiteID = siteId;
            return this;
        }

        public Builder addHwAccount(HwAccount account) {
            if (account != null) {
                mAccountName = account.getAccountName();
                mAccountType = account.getAccountType();
                mToken = account.getTokenOrST();
                mSiteID = account.getSiteIdByAccount();
                mUserID = account.getUserIdByAccount();
            }
            return this;
        }

        /**
         * If a current account exists, its five values replace the builder's values when
         * mAccountName is empty or equal ignoring case. For example, "user1" against "USER1" takes
         * all of the current account's values, while "user2" keeps the builder's own values. The
         * cached account is tried only when there is no current account, under the same rule.
         */
        public RequestTask build() {
            if (mContext == null) {
                return new RequestTask();
            }
            HwAccount currentHwAcount = HwIDMemCache.getInstance(mContext).getHwAccount();

            if (currentHwAcount != null) {
                if (TextUtils.isEmpty(mAccountName)
                        || mAccountName
                        .equalsIgnoreCase(currentHwAcount.getAccountName())) {
                    mAccountName = currentHwAcount.getAccountName();
                    mUserID = currentHwAcount.getUserIdByAccount();
                    mSiteID = currentHwAcount.getSiteIdByAccount();
                    mToken = currentHwAcount.getTokenOrST();
                    mAccountType = currentHwAcount.getAccountType();
                }
            } else {
                HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getCachedHwAccount();
                if (hwAccount != null
                        && (TextUtils.isEmpty(mAccountName)
                        || mAccountName
                        .equalsIgnoreCase(hwAccount.getAccountName()))) {
                    mAccountName = hwAccount.getAccountName();
                    mUserID = hwAccount.getUserIdByAccount();
                    mSiteID = hwAccount.getSiteIdByAccount();
                    mToken = hwAccount.getTokenOrST();
                    mAccountType = hwAccount.getAccountType();
                }
            }
            return new RequestTask(mContext, mUserID, mAccountName, mAccountType, mToken,
                    mSiteID, mRequest, mCallback, mUICallback, mIsBackendRequest, mFromChooseAccount);
        }
    }
}
