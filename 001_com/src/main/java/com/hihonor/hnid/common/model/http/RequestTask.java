/*
 * Runs one HttpRequest on an AsyncTask worker thread and hands the merged result Bundle to a
 * RequestCallback. doInBackground checks the network and inhibition state, sends the request
 * through doRequest, then lets onRequestFinished inspect the outcome and start recovery. An
 * expired session clears cookies, renews the session with a ServiceTokenAuthRequest, and resends
 * mRequest through handleRequestAgain. An invalid token clears cookies, checks the device and
 * broadcasts the state. isTGCFromSessionExpired and requestTryAgainTimes bound these recoveries,
 * and onCallback merges the bundles that the recovery steps leave behind. Builder fills in account
 * data from HnIDMemCache.
 */
package com.hihonor.hnid.common.model.http;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.request.CheckDeviceRequest;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.network.HttpsCall;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The HttpRequest varargs of execute are ignored and doInBackground returns null on every path, so
 * results travel through mRequest and the bundle fields, not the AsyncTask result.
 */
@NBSInstrumented
public class RequestTask extends AsyncTask<HttpRequest, Void, HnIDResponse> {
    private static final String TAG = "RequestTask";

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private Context mContext;

    private HttpRequest mRequest;

    private RequestCallback mCallback;

    private String mUserID;

    private String mAccountName;

    private String mAccountType;

    private String mServiceToken;

    /**
     * Zero or less means unknown; setRequestDomain replaces it with mRequest's global site id
     * before building helper requests.
     */
    private int mSiteID;

    /**
     * Written only by doCheckDeviceRequest under the key "bindDeviceFlag" and merged into the
     * callback bundle by onCallback.
     */
    private Bundle mCheckDeviceResultBundle;

    /**
     * Set only when doInBackground inhibits a ServiceTokenAuthRequest; merged last in onCallback,
     * so its responseCode 3601 and resultCode 0 override the same keys from the request.
     */
    private Bundle mStAuthResultBundle;

    /**
     * Set on the first session renewal; afterwards doRequest and onRequestFinished start no
     * further renewal for a 3009 or SID-expired reply, which keeps renewal from recursing.
     */
    private boolean isTGCFromSessionExpired = false;

    /**
     * Backend requests skip the device check on token invalidation and are passed to
     * AccountTools.backendStInValid when deciding inhibition.
     */
    private boolean mIsBackendRequest = false;

    // request ServiceTokenAuth try again times
    private int requestTryAgainTimes = 0;

    /**
     * Read by setRequestSiteId; setRequestDomain uses mRequest's own choose-account flag instead.
     */
    private boolean mFromChooseAccount = false;

    private IViewCallbackInReq mViewCallback;

    /**
     * Recovery steps run synchronously on the worker thread from doRequest, onRequestFinished and
     * doInBackground.
     */
    private IRequestCallback handler = new IRequestCallback() {
        @Override
        public void onSessionInvalid() {
            LogX.i(TAG, "onSessionInvalid", true);
            // The userID argument is ignored; the whole HnIDCookieManager store is cleared.
            clearSession(mUserID);

            isTGCFromSessionExpired = true;

            // On success this ends in onSessionValid, which resends mRequest; on failure the
            // renewal request's own result is passed to onRequestFinished.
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

            // A ServiceTokenAuthRequest keeps its own response code; any other request gets 3000
            // or 3050, and 3050 later suppresses the op log and the 907114003 upload.
            if (!(mRequest instanceof ServiceTokenAuthRequest)) {
                mRequest.setResponseCode(responseCode);
            }
            // clear current session
            clearSession(mUserID);
            // if backend stauth request, no need check device
            if (!mIsBackendRequest) {
                // Device checking makes its own network call, and its result reaches the caller
                // through mCheckDeviceResultBundle.
                doCheckDeviceRequest();
            }

            // save flag
            saveTokenInvalidStatus();
        }

        // Stores token status "1" through AccountTools, then broadcasts with the application
        // context rather than mContext.
        private void saveTokenInvalidStatus() {
            LogX.i(TAG, "saveTokenInvalidStatus", true);
            AccountTools.saveTokenStatus(mContext, "1");

            BroadcastUtil.sendStInvalidBroadcast(ApplicationContext.getInstance().getContext());
        }

        /**
         * clear current session id and TGC
         * 
         * @param userID user id
         */
        private void clearSession(String userID) {
            HnIDCookieManager.get().clear();
        }
    };

    /**
     * When set, onCallback runs on the worker thread at the end of doInBackground instead of in
     * onPostExecute.
     */
    private boolean isOPLogRequest = false;

    private void doCheckDeviceRequest() {
        LogX.i(TAG, "doCheckDeviceRequest", true);

        CheckDeviceRequest checkDeviceRequest =
            new CheckDeviceRequest(mContext, mAccountName, mAccountType,
                String.valueOf(7));
        setRequestDomain(checkDeviceRequest);
        // Defaults to 2. A third-party account keeps 2 with no network call. Under inhibition the
        // flag last stored by AccountTools is used. Otherwise the check request runs and its flag
        // is saved.
        int bindFlag = 2;
        boolean needInhibition = AccountTools.needInhibition(mContext);
        // if it is thirdaccount, not check device just return bindflag 2
        // otherwise if needInhibition , not check device
        if (BaseUtil.isThirdAccount(mAccountType) || needInhibition) {
            if (needInhibition) {
                bindFlag = AccountTools.getBindFlag(mContext);
            } else {
                bindFlag = 2;
            }

        } else {
            doRequest(checkDeviceRequest);
            bindFlag = checkDeviceRequest.getBindFlag();
            AccountTools.saveDeviceStatus(mContext, bindFlag);
        }

        // The bundle is created on every path, including those that skip the network.
        mCheckDeviceResultBundle = new Bundle();
        mCheckDeviceResultBundle.putInt("bindDeviceFlag", bindFlag);
    }

    private void doGetNewSessionIDRequest() {
        LogX.i(TAG, "doGetNewSessionIDRequest", true);
        // Built from the service token and site id held by the task, with a null domain argument;
        // setRequestDomain supplies the domain later.
        ServiceTokenAuthRequest request = new ServiceTokenAuthRequest(mContext,
            HnAccountConstants.HNID_APPID, mServiceToken,
            mSiteID, null);
        // Local checks run before any network call. An empty token, which happens after
        // build(userID, ...), a token invalid in local storage, or failed parameters all go
        // straight to onTokenInvalid(3050).
        if (TextUtils.isEmpty(mServiceToken) || !AccountTools.isTokenValidLocal(mContext)
            || !request.serviceTokenRequestParamsCheck()) {
            LogX.i(TAG, "token is invalid in local, return directly", true);
            handler.onTokenInvalid(3050);
            return;

        }

        setRequestDomain(request);

        doRequest(request);

        LogX.i(TAG, "get new Session ok.:" + request.getResultCode(), true);

        // Result code 0 means the session was renewed, so mRequest is resent; any other code is
        // judged as the renewal request's own failure.
        if (request.getResultCode() == 0) {
            request.onRequestSuccess(mContext);
            handler.onSessionValid();
        }
        else {
            onRequestFinished(request);
        }

    }

    /**
     * sends the request once; an expired session triggers a session renewal
     */
    private HttpRequest doRequest(HttpRequest req) {
        // A null argument means the task's own request.
        HttpRequest request = req;
        if (request == null) {
            request = mRequest;
        }

        // The site id must be set before UPHttpRequest builds the URL from the request.
        setRequestSiteId(request);

        int timeOut = request.getConnectionTimeOut();
        HnIDResponse response = null;
        UPHttpRequest commonRequest = null;
        // The loop makes one pass, so round is always 0; a 3009 reply hands off to session
        // renewal (once per task), which sends mRequest again itself, and returns before the op
        // log below is written.
        for (int i = 0; i < 1; i++) {
            LogX.i(TAG, "doRequest requestName:"
                + StringUtil.getLast20(request.getRequestOpName()) + " round:" + i, true);
            commonRequest = new UPHttpRequest(mContext, request, i);
            LogX.i(TAG, "url:" + commonRequest.getReqUrl(), BaseUtil.isDebug(mContext));
            // The call uses the timeout reported by the request itself, so each request type
            // controls its own wait.
            response = HttpsCall.newCall(commonRequest, timeOut).execute();
            LogX.i(TAG, "result:" + response.getContentString(), BaseUtil.isDebug(mContext));
            LogX.i(TAG,
                "request name : " + StringUtil.getLast20(request.getRequestOpName())
                    + "  response result code : " + response.getCode(),
                BaseUtil.isDebug(mContext));
            if (200 == response.getCode()) {
                LogX.i(TAG, "doRequest requestName:"
                    + StringUtil.getLast20(request.getRequestOpName()) + " round:" + i + " OK",
                    true);
                break;
            }
            else if (3009 == response.getCode()) {
                LogX.i(TAG, "doRequest requestName:"
                    + StringUtil.getLast20(request.getRequestOpName()) + " round:" + i
                    + " ERROR_SESSION_EXPIRE_EXCEPTION", true);
                if (!isTGCFromSessionExpired) {
                    handler.onSessionInvalid();
                }
                return request;
            }
        }
        // op log record
        if (commonRequest != null && request.getResponsecode() != 1007
            && request.getResponsecode() != 3050) {
            // only when need to record op log
            // and not no network and not mis serivcetoken
            if (request.isNeedRecordOpLog()) {
                OpLogUtil.recordOpLog(commonRequest.getOpLogParameters(mContext), mContext);
            }
        }
        return request;
    }

    /**
     * Unless the request came from choosing an account, the account's site domain may differ from
     * the host used so far. In that case the global host URL is rebuilt as https plus the domain
     * plus "/AccountServer" plus the request's host path.
     */
    private void handleRequestAgain() {
        // handle request domain
        LogX.i(TAG, "handleRequestAgain start.", true);

        if (!mRequest.isFromChooseAccount()) {// not choose account redirect again
            HnIDMemCache memCache = HnIDMemCache.getInstance(mContext);
            // The cached account is tried first and the stored account second, the reverse of the
            // order in Builder.build().
            HnAccount hnAccount = memCache.getCachedHnAccount();
            if (null == hnAccount) {
                hnAccount = memCache.getHnAccount();
            }
            if (null != hnAccount) {
                String siteDomain = hnAccount.getSiteDomain();

                String currentHost = mRequest.getGlobalHostUrl(mContext);
                if (!isSameHostName(currentHost, siteDomain)) {
                    String hostUrl = "https://" + siteDomain
                        + "/AccountServer" + mRequest.getHostUrl();
                    mRequest.setSiteDomain(siteDomain);
                    mRequest.setGlobalHostUrl(hostUrl);
                }
            }
        }

        // The resend goes through doRequest again, but a second 3009 is not renewed because
        // isTGCFromSessionExpired is already true.
        doRequest(mRequest);

        onRequestFinished(mRequest);
    }

    /**
     * An empty siteDomain counts as the same host, so nothing is rewritten; an empty hostUrl
     * counts as different. Host and port are compared, and a malformed URL yields false.
     */
    private static boolean isSameHostName(String hostUrl, String siteDomain) {
        if (TextUtils.isEmpty(siteDomain)) {
            LogX.i(TAG, "siteDomain is null.", true);
            return true;
        }

        if (TextUtils.isEmpty(hostUrl)) {
            LogX.i(TAG, "hostUrl is null.", true);
            return false;
        }

        boolean isSame = false;

        try {
            URL url1 = new URL(hostUrl);
            String siteServerUrl = "https://" + siteDomain
                + "/AccountServer";
            URL url2 = new URL(siteServerUrl);
            isSame = url1.getHost().equals(url2.getHost()) && url1.getPort() == url2.getPort();
        }
        catch (MalformedURLException e) {
            LogX.e(TAG, "host utl exception:" + e.getClass().getSimpleName(), true);
        }
        LogX.i(TAG, "result:" + isSame, true);

        LogX.i(TAG, "init hostUrl:" + hostUrl, false);
        LogX.i(TAG, "siteDomain:" + siteDomain, false);

        return isSame;
    }

    /**
     * Request data is added only when resultCode is 0. The check-device and ST-auth bundles are
     * added after it, so their keys win on collision.
     */
    private void onCallback() {
        LogX.i(TAG, "onCallback", true);

        if (null == mRequest) {
            return;
        }

        Bundle resultBundle = mRequest.getBasicInfo();

        int resultCode = mRequest.getResultCode();
        if (0 == resultCode) {
            resultBundle.putAll(mRequest.getResultBundle());
        }

        if (null != mCheckDeviceResultBundle) {
            resultBundle.putAll(mCheckDeviceResultBundle);
        }
        if (null != mStAuthResultBundle) {
            resultBundle.putAll(mStAuthResultBundle);
        }
        if (null == resultBundle) {
            resultBundle = new Bundle();
        }

        ErrorBean errorDesc = mRequest.getErrorBean();
        if (null != errorDesc) {
            // The request's error bean, if any, travels under "errorBean".
            resultBundle.putParcelable("errorBean", errorDesc);
        }
        if (null != mCallback) {
            mCallback.disposeRequestMessage(resultBundle);
        }
    }

    /**
     * Calls mRequest.onRequestSuccess even when the argument is a helper request. On success, a
     * changed site domain triggers one extra session renewal and resend: the first time
     * requestTryAgainTimes goes from 0 to 1, and later changes are ignored.
     */
    private void onRequestFinished(HttpRequest request) {

        if (request.getResultCode() == 0) {
            mRequest.onRequestSuccess(mContext);
            if (request instanceof ServiceTokenAuthRequest) {
                ServiceTokenAuthRequest tokenAuthRequest = (ServiceTokenAuthRequest) request;
                if (tokenAuthRequest.isSiteDomainHasChanged()
                    && requestTryAgainTimes < 1) {
                    requestTryAgainTimes++;
                    handler.onSessionInvalid();
                }
            }
        }

        else if (request.isTokenOutOfDate()) {
            // An out-of-date token starts the token-invalid path with code 3000.
            LogX.i(TAG, "onRequestFinished tokenOutOfDate", true);
            handler.onTokenInvalid(3000);
        }

        else if (request.isSIDOutOfDate()) {
            // After one renewal, a second SID expiry is left unhandled so that renewal cannot
            // repeat forever.
            if (isTGCFromSessionExpired) {
                LogX.i(TAG, "break SessionInvalid", true);
                return;
            }
            LogX.i(TAG, "onRequestFinished SessionInvalid", true);
            handler.onSessionInvalid();

        }
        else if (request.isHTTPERROR() && request.isHttpResponseCode()) {
            LogX.i(TAG, "is Http error", true);
            LogUpLoadUtil.autoUpLoadLog(TAG, 907114000, mContext, ""
                + request.getResponsecode(), request.getErrorDesc(), request.getRequestOpName(),
                request.getRequestTokenType());
        }
        else if (request.getResponsecode() != 3050
            && request.isHTTPERROR()) {
            LogUpLoadUtil.autoUpLoadLog(TAG, 907114003, mContext, ""
                + request.getResponsecode(), request.getErrorDesc(), request.getRequestOpName(),
                request.getRequestTokenType());
        }

        if (request instanceof ServiceTokenAuthRequest) {
            // A renewal failure's code and description are copied onto mRequest when the code is
            // not -1, so the caller sees the renewal error rather than the original one.
            int errorcode = ((ServiceTokenAuthRequest) request).mErrorCode;
            if (-1 != errorcode) {
                mRequest.setErrorCode(errorcode);
                mRequest.mErrorDesc = ((ServiceTokenAuthRequest) request).mErrorDesc;
            }

        }
        // Runs after any branch above, so a single failure can produce two uploads.
        if (LogUpLoadUtil.isUpLoadByServerErrorCode(request.getErrorCode())) {
            LogUpLoadUtil.autoUpLoadLog(TAG, 907114200, mContext, ""
                + request.getErrorCode(), request.getExtraDes() + request.getErrorDesc(),
                request.getRequestOpName(), request.getRequestTokenType());
        }

    }

    private void setRequestDomain(HttpRequest request) {
        LogX.i(TAG, "setRequestDomain start.", true);
        // Helper requests inherit mRequest's choose-account flag and site domain; the domain is
        // applied only when the request was not built from choosing an account.
        boolean isFromChooseAccount = mRequest.isFromChooseAccount();
        String siteDomain = mRequest.getSiteDomain();
        if (mSiteID <= 0) {
            mSiteID = mRequest.getGlobalSiteId();
        }
        if (isFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && !isFromChooseAccount) {
            request.setGlobalSiteId(mSiteID, siteDomain);
        }
        else {

            request.setGlobalSiteId(mSiteID);
        }
    }

    /**
     * set siteId to request
     */
    private void setRequestSiteId(HttpRequest request) {
        LogX.i(TAG, "setRequestSiteId", true);
        // Only a missing site id is filled in, from BaseUtil.getGlobalSiteId; an id already set is
        // kept.
        if (request.getGlobalSiteId() <= 0) {
            if (mFromChooseAccount) {
                request.setFromChooseAccount(true);
            }

            String siteDomain = request.getSiteDomain();
            if (!TextUtils.isEmpty(siteDomain) && !mFromChooseAccount) {
                request.setGlobalSiteId(BaseUtil.getGlobalSiteId(mContext), siteDomain);
            }
            else {
                request.setGlobalSiteId(BaseUtil.getGlobalSiteId(mContext));

            }
        }
        LogX.i(TAG, "request siteId:" + request.getGlobalSiteId(), true);

    }

    /**
     * Returned by Builder.build() when the context is missing. All fields stay null, so
     * doInBackground returns at once and onCallback does nothing.
     */
    private RequestTask() {
        super();
    }

    private RequestTask(Context context, String userID, String accountName, String accountType,
        String serviceToken, int siteID, HttpRequest request, RequestCallback callback,
        IViewCallbackInReq viewCallback, boolean isBackendRequest, boolean fromChooseAccount) {
        mContext = context;
        mUserID = userID;
        mAccountName = accountName;
        mAccountType = accountType;
        mServiceToken = serviceToken;
        mSiteID = siteID;
        mRequest = request;
        mCallback = callback;
        mIsBackendRequest = isBackendRequest;
        mViewCallback = viewCallback;
        mFromChooseAccount = fromChooseAccount;
    }

    /**
     * Collects the parameters for a task. If the constructor gets a null argument, all fields stay
     * unset and build() returns an inert task.
     */
    public static final class Builder {
        private Context mContext;

        private HttpRequest mRequest;

        private RequestCallback mCallback;

        private String mUserID;

        private String mAccountName = null;

        private String mAccountType;

        private String mToken;

        private int mSiteID = 0;

        private IViewCallbackInReq mUICallback;

        private boolean mFromChooseAccount = false;

        private boolean mIsBackendRequest = false;

        /**
         * construction
         * 
         * @param context context
         * @param request request
         * @param callback callback
         */
        public Builder(Context context, HttpRequest request, RequestCallback callback) {
            if (null == context || null == request || null == callback) {
                LogX.i(TAG, "context is null or request is null or callback is null", true);

                return;
            }
            // The application context is kept so the task does not hold an Activity.
            mContext = context.getApplicationContext();
            mRequest = request;
            mCallback = callback;
        }

        public Builder addFromChooseAccount(boolean isFromChooseAccount) {
            mFromChooseAccount = isFromChooseAccount;
            return this;
        }

        /**
         * These values can still be replaced in build() by the memory-cache account whose name
         * matches.
         */
        public Builder addHnAccount(HnAccount account) {
            if (null == account) {
                return this;
            }
            mAccountName = account.getAccountName();
            mAccountType = account.getAccountType();
            mToken = account.getTokenOrST();
            mSiteID = account.getSiteIdByAccount();
            mUserID = account.getUserIdByAccount();
            return this;
        }

        /**
         * Only the name and site id are set; the token, type and user id come from the cache in
         * build().
         */
        public Builder addHnAccount(String accountName, int siteId) {
            mAccountName = accountName;
            mSiteID = siteId;
            return this;
        }

        public Builder addUICallback(IViewCallbackInReq uiCallback) {

            mUICallback = uiCallback;
            return this;
        }

        /**
         * Skips the cache lookup and passes an empty service token, so any session renewal goes
         * straight to onTokenInvalid(3050).
         */
        public RequestTask build(String userID, String accountName, String accountType, int siteID) {
            return new RequestTask(mContext, userID, accountName, accountType, "", siteID,
                mRequest, mCallback, mUICallback, mIsBackendRequest, mFromChooseAccount);
        }

        public Builder setIsBackendRequest(boolean isBackendRequest) {
            this.mIsBackendRequest = isBackendRequest;
            return this;
        }

        /**
         * Uses getHnAccount, and getCachedHnAccount only when that is null. If the builder's name
         * is empty or equal ignoring case, for example "User" against "user", all five account
         * fields are taken from the cache.
         */
        public RequestTask build() {
            if (mContext == null) {
                return new RequestTask();
            }

            HnIDMemCache memCache = HnIDMemCache.getInstance(mContext);
            HnAccount hnAccount = memCache.getHnAccount();
            if (null != hnAccount) {
                if (TextUtils.isEmpty(mAccountName)
                    || mAccountName.equalsIgnoreCase(hnAccount.getAccountName())) {
                    mAccountName = hnAccount.getAccountName();
                    mUserID = hnAccount.getUserIdByAccount();
                    mSiteID = hnAccount.getSiteIdByAccount();

                    mToken = hnAccount.getTokenOrST();
                    mAccountType = hnAccount.getAccountType();
                }
            }
            else {
                HnAccount hnAccountBj = HnIDMemCache.getInstance(mContext).getCachedHnAccount();
                if (null != hnAccountBj) {
                    if (TextUtils.isEmpty(mAccountName)
                        || mAccountName.equalsIgnoreCase(hnAccountBj.getAccountName())) {
                        mAccountName = hnAccountBj.getAccountName();
                        mUserID = hnAccountBj.getUserIdByAccount();
                        mSiteID = hnAccountBj.getSiteIdByAccount();

                        mToken = hnAccountBj.getTokenOrST();
                        mAccountType = hnAccountBj.getAccountType();
                    }
                }
            }
            return new RequestTask(mContext, mUserID, mAccountName, mAccountType, mToken, mSiteID,
                mRequest, mCallback, mUICallback, mIsBackendRequest, mFromChooseAccount);
        }

    }

    /**
     * Runs on the UI thread before doInBackground, only when a view callback was given.
     */
    @Override
    public void onPreExecute() {

        if (null != mViewCallback) {
            LogX.i(TAG, "onPreExecute", true);
            mViewCallback.onPreExecute();
        }
    }

    @Override
    public HnIDResponse doInBackground(HttpRequest... params) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (null == mContext || null == mRequest) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        LogX.i(TAG,
            "requestName:" + StringUtil.getLast20(mRequest.getRequestOpName())
                + " doInBackground....",
            true);

        // Inhibition holds if either the backend ST check or the general inhibition check says so.
        boolean needInhibition = AccountTools.backendStInValid(mContext, mIsBackendRequest)
            || AccountTools.needInhibition(mContext);
        // Without a network nothing is sent; response code 1007 is set, onRequestFinished is
        // skipped, and the callback comes from onPostExecute unless isOPLogRequest is set.
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            mRequest.setResponseCode(1007);
        }
        else if (mRequest instanceof ServiceTokenAuthRequest && needInhibition) {
            LogX.i(TAG, "requestName:" + StringUtil.getLast20(mRequest.getRequestOpName())
                + " needInhibitionSTAuth", true);
            mStAuthResultBundle = new Bundle();
            mStAuthResultBundle.putInt("responseCode", 3601);
            mStAuthResultBundle.putInt("resultCode", 0);

            handler.onTokenInvalid(3000);
        }

        else {
            doRequest(mRequest);

            onRequestFinished(mRequest);

            // With isOPLogRequest set, only this branch delivers the callback, because
            // onPostExecute skips it.
            if (isOPLogRequest) {
                onCallback();
            }
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
        return null;
    }

    public void setIsOPLogRequest() {
        this.isOPLogRequest = true;
    }

    /**
     * Runs on the UI thread; it delivers the result unless onCallback already ran in
     * doInBackground, then notifies the view callback.
     */
    @Override
    public void onPostExecute(HnIDResponse result) {
        if (!isOPLogRequest) {
            onCallback();
        }

        if (null != mViewCallback) {
            LogX.i(TAG, "onPostExecute", true);
            mViewCallback.onPostExecute();
        }
    }

}
