/*
 * Serves as the base for account-server requests: subclasses supply the host path and the
 * pack/unPack logic, and this class resolves the full URL, decodes responses and records attempts
 * for the operation log. Call setRequestParameters or a setGlobalSiteId overload before
 * getGlobalHostUrl, because they fill mGlobalHostUrl and mSiteDomain from the given domain, the
 * logged-in account or the site table. decode then stores the HTTP status and either feeds the
 * body to the parser the protocol type selects, or builds an ErrorBean from a JSON error body.
 * requestException turns transport exceptions into numeric codes, and recordRequestTimes collects
 * one entry per attempt and round. getOpLogParameters later reads those entries and codes. A
 * nested HandlerThread helper runs a single callback request on its own looper.
 */
package com.hihonor.hnid.common.model.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.network.ByteUtil;
import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.network.SessionExpireException;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.RequestBody;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Subclasses must implement getHostUrl, getLangCode, pack and unPack; every other hook has a
 * default here that returns null, empty, true or false, or does nothing.
 */
public abstract class HttpRequest {
    public static final int AUTH_TYPE_DIGEST = 1;

    public static final int AUTH_TYPE_TIME = 0;

    public static final int DEFAULT_GLOBAL_SITEID = 0;

    public static final int DEFAULT_GLOBAL_USERSTATE = -2;

    public static final int ERROR = -1;

    public static final int HOME_ZONE_INIT = 0;

    public static final String INTERFACE_TVERSION_10000 = "10000";

    public static final String INTERFACE_TVERSION_40300 = "40300";

    public static final String INTERFACE_TVERSION_72200 = "72200";

    @Deprecated
    public static final String INTERFACE_VERSION = "60101";

    public static final String INTERFACE_VERSION_70500 = "70500";

    public static final String INTERFACE_VERSION_70600 = "70600";

    public static final String INTERFACE_VERSION_80200 = "80200";

    public static final String INTERFACE_VERSION_80500 = "80500";

    public static final String INTERFACE_VERSION_80600 = "80600";

    public static final String INTERFACE_VERSION_81300 = "81300";

    public static final String INTERFACE_VERSION_90100 = "90100";

    public static final String INTERFACE_VERSION_90400 = "90400";

    public static final String INTERFACE_VERSION_90700 = "90700";

    public static final String IS_IGNORE_TOKEN_ERR_CODE = "isIngoreTokenErr";

    public static final String IS_UI_HANDLER_ALL_ERRCODE = "isUIHandlerAllErrCode";

    public static final String LIST_UI_HANDLER_ERRCODE = "UIHandlerErrCodeList";

    public static final String LOGINREQUEST_KEY_RISK_FLAG = "riskFlag";

    public static final int MAX_GLOBAL_SITEID = 999;

    public static final int MIN_GLOBAL_SITEID = 1;

    public static final String M_EXTSRV_INFO_FLAG = "1000000000000000";

    public static final String PROVIDER_EXCEPTION = "ProviderException";

    public static final String REFUSAL_CAUSE = "refusalCause";

    public static final String REQUEST_HOST_URL_FOR_OPER_LOG = "requestHostUrlForOperLog";

    public static final String REQ_CLIENTTYP_HN_TEMINAL = "7";

    public static final String RESPONSE_CODE = "responseCode";

    public static final String RESPONSE_NAME_FOR_LOG = "requestNameForLog";

    public static final String RESULT_CODE = "resultCode";

    private static final String TAG = "HttpRequest";

    public static final String TAG_ERROR_BEAN = "errorBean";

    public static final String TAG_ERROR_CODE = "errorCode";

    public static final String TAG_ERROR_DESC = "errorDesc";

    public static final String TAG_HOME_ZONE = "homeZone";

    public static final String TAG_LANGUAGE_CODE = "languageCode";

    public static final String TAG_OAUTH_DOMAIN = "oauthDomain";

    protected static final String TAG_OTHER_INFO = "otherInfo";

    protected static final String TAG_RESULT = "result";

    protected static final String TAG_RESULT_CODE = "resultCode";

    protected static final String TAG_RESULT_DATA = "resultData";

    protected static final String TAG_RESULT_DESC = "resultDesc";

    public static final String TAG_RESULT_ISREQUESTSUCCESS = "isRequestSuccess";

    public static final String TAG_RESULT_REQUESTERROR = "requestError";

    public static final String TAG_SITE_DOMAIN = "siteDomain";

    protected static final String TAG_TGC = "TGC";

    protected static final String TAG_VERSION = "version";

    public static final String TYPE_CLOUDACCOUNT = "0";

    /**
     * Read once, when the class is initialised, from the version manager singleton.
     */
    private static String appKeyTencent = HnVersionManagerBuilder.getInstance().getAppKeyTencent();

    protected HttpRequestExtraParams extraParams;

    private String mCallingPackageName;

    private String mClientId;

    protected ErrorBean mErrorBean;

    protected String mErrorDesc;

    /**
     * Full request URL without the query string; built by the setGlobalSiteId overloads and used
     * as is when it is not empty.
     */
    private String mGlobalHostUrl;

    protected String mOtherInfo;

    private String mPackageName;

    private String mReqSceneMsg;

    private String mReqTime;

    private String mRspTime;

    protected String mTgc;

    /**
     * Set through setUpDateLevel and defaults to "0".
     */
    protected String mUpDateLevel = "0";

    /**
     * Starts at 200, so isHTTPERROR stays false until decode or setResponseCode stores a real
     * status or an internal code.
     */
    protected int mResponseCode = 200;

    /**
     * -1 means no result code has been parsed yet; getOpLogParameters checks this before it
     * reports the value.
     */
    protected int mResultCode = -1;

    /**
     * -1 means unset, as with mResultCode; setErrorCode writes both fields together.
     */
    protected int mErrorCode = -1;

    /**
     * Counts attempts across all rounds; recordRequestTimes pre-increments it, so the first entry
     * reads times 1.
     */
    protected int mRequestTimes = 0;

    /**
     * Defaults to AUTH_TYPE_DIGEST.
     */
    protected int mAuthType = 1;

    protected String mRequestTokenType = "";

    private int mConnectionTimeOut = 0;

    /**
     * Written by setSiteDomain, by the two-argument setGlobalSiteId, and as a side effect of
     * getASUrlFromDatabase and getSiteDomainFormGlobal.
     */
    public String mSiteDomain = "";

    public String mOauthDomain = "";

    public int mHomeZone = 0;

    public boolean mFromChooseAccount = false;

    public boolean mGlobalFileOplog = false;

    /**
     * Outer index is the retry round and each inner list holds one formatted entry per attempt in
     * that round.
     */
    private ArrayList<ArrayList<String>> mRequestDetail = new ArrayList();

    private ArrayList<Integer> mUIHandlerErrCodeCodeList = new ArrayList();

    private boolean isUIHandlerAllErrCode = false;

    private boolean isIgnoreTokenInvalidErr = false;

    private boolean isUseUrlEncode = true;

    private boolean mNeedAuthorize = false;

    private ProtocalType type = ProtocalType.XMLType;

    /**
     * Initialised from type when the object is built, so it is XMLType here; a later
     * setProtocalType does not change it, and only setResponseType does.
     */
    private ProtocalType responseType = this.type;

    private int mGlobalSiteId = 0;

    private boolean mLoginForThirdBind = false;

    public abstract String getHostUrl();

    public abstract String getLangCode(Context context);

    public abstract String pack() throws IllegalArgumentException, IllegalStateException, IOException;

    public abstract void unPack(String content) throws XmlPullParserException, IOException;

    public static String getAPPKeyTencent() {
        return appKeyTencent;
    }

    /**
     * Resolves the account-server base URL in three steps. A positive siteId that differs from the
     * logged-in account's site goes straight to the site table. Otherwise, when logged in, the
     * account's own site domain is used. Failing both, the table is queried with the account's
     * site id, which is -1 when no account is cached. Example: account site 1 and siteId 5 give
     * the table URL for site 5; siteId 0 skips the first step.
     */
    private String getASUrlFromDatabase(int siteId) {
        LogX.i("HttpRequest", "getASUrlFromDatabase init.", true);
        Context context = ApplicationContext.getInstance().getContext();
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        int mySiteId = -1;
        if (hnAccount != null && -1 != hnAccount.getSiteIdByAccount())
            mySiteId = hnAccount.getSiteIdByAccount();
        LogX.i("HttpRequest", "mySiteId:" + mySiteId + ",siteId" + siteId, true);
        // siteId 0 or below counts as no explicit site, so the logged-in account's domain is
        // preferred.
        if (siteId > 0 && siteId != mySiteId) {
            LogX.i("HttpRequest", "differentSiteId: siteId:" + siteId + ",mySiteId:" + mySiteId, true);
            return getSiteDomainFormGlobal(siteId);
        }
        String siteDomain = null;
        if (SiteCountryDataManager.getInstance().hasLogin(context)) {
            siteDomain = getSiteDomainLoginStatus(context);
            LogX.i("HttpRequest", "siteDomain is: " + siteDomain, true);
        }
        if (!TextUtils.isEmpty(siteDomain)) {
            // The chosen domain is also stored in mSiteDomain, which the op log reports.
            this.mSiteDomain = siteDomain;
            return "https://" + siteDomain + "/AccountServer";
        }
        LogX.i("HttpRequest", "current siteDomain is empty", true);
        return getSiteDomainFormGlobal(mySiteId);
    }

    public static String getHeadPicURL() {
        return HttpRequest.UPURl.headPicURL;
    }

    private boolean getIsIgnoreTokenInvalidErr() {
        return this.isIgnoreTokenInvalidErr;
    }

    private boolean getIsUIHandlerAllErrCode() {
        return this.isUIHandlerAllErrCode;
    }

    private String getReqTime() {
        return this.mReqTime;
    }

    private String getRspTime() {
        return this.mRspTime;
    }

    private String getSiteDomainFormGlobal(int siteId) {
        String asServerUrl = SiteCountryDataManager.getInstance().getASServerUrlBySiteID(siteId);
        // Skip the "https://" prefix and keep the host part as the site domain
        String withoutScheme = asServerUrl.substring(8);
        this.mSiteDomain = withoutScheme.substring(0, withoutScheme.indexOf("/"));
        return asServerUrl;
    }

    /**
     * Also copies the account's OAuth domain into mOauthDomain whenever an account is cached, even
     * when its site domain is null.
     */
    private String getSiteDomainLoginStatus(Context context) {
        LogX.i("HttpRequest", "getSiteDomainLoginStatus start.", true);
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        String siteDomain = null;
        if (hnAccount != null) {
            siteDomain = hnAccount.getSiteDomain();
            this.mOauthDomain = hnAccount.getOauthDomain();
        }
        return siteDomain;
    }

    private ArrayList<Integer> getUIHandlerErrCodeList() {
        return this.mUIHandlerErrCodeCodeList;
    }

    /**
     * Renders mRequestDetail as nested braces for the op log. Example: two rounds holding entries
     * a,b and then c give "{{round:1, detail:{a,b}},{round:2, detail:{c}}}". An empty list yields
     * "", which getOpLogParameters treats as nothing to log.
     */
    private String requestExceptionsToString() {
        if (this.mRequestDetail.isEmpty())
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        int size = this.mRequestDetail.size();
        if (size > 0) {
            int round = 0;
            while (true) {
                if (round < size) {
                    ArrayList<String> details = this.mRequestDetail.get(round);
                    if (round != 0)
                        stringBuilder.append(",");
                    if (details != null) {
                        stringBuilder.append("{round:" + String.valueOf(round + 1) + ", detail:{");
                        for (int k = 0; k < details.size(); k++) {
                            if (k != 0)
                                stringBuilder.append(",");
                            stringBuilder.append(details.get(k));
                        }
                        stringBuilder.append("}}");
                    }
                    round++;
                    continue;
                }
                break;
            }
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    private void setErrorInfo(ErrorBean errorBean) {
        this.mErrorBean = errorBean;
    }

    /**
     * Codes are appended without a duplicate check; getBasicInfo passes the list on under
     * UIHandlerErrCodeList.
     */
    public void addUIHandlerErrorCode(int errorCode) {
        this.mUIHandlerErrCodeCodeList.add(Integer.valueOf(errorCode));
    }

    public void appendQueryParameter(StringBuffer buffer, String key, String value) {
        StringCommonUtil.appendQueryParameter(buffer, key, value);
    }

    public void appendQueryParameterIfNotEmpty(StringBuffer buffer, String key, String value) {
        StringCommonUtil.appendQueryParameterIfNotEmpty(buffer, key, value);
    }

    public RequestBody buildRequestBody() {
        return null;
    }

    /**
     * Copies the HTTP status into the response code and into mResponseCode before parsing, so a
     * later parse failure changes only the response object and leaves mResponseCode at 200. On
     * status 200 the body goes to unStream, unUrlencode or unPack. Any other status is read as
     * JSON, and error, sub_error and error_description must all be present for an ErrorBean to be
     * stored. Otherwise the failure is only logged.
     */
    public HnIDResponse decode(HnIDResponse response) {
        response.setCode(response.getHttpStatusCode());
        setResponseCode(response.getCode());
        if (response.getHttpStatusCode() == 200) {
            // Stream handling is chosen by the response type, while the text-parser choice below
            // uses the request's protocol type.
            if (ProtocalType.Stream.equals(getResponseType())) {
                unStream(response.byteUtil, response.getContentLength(), response.getmLastModified());
            } else {
                try {
                    String content = response.getContentString();
                    // Bodies longer than 200 characters are logged in three separate thirds
                    // instead of one line.
                    if (content.length() > 200) {
                        LogX.e("HttpRequest", "requestName:" + StringUtil.getLast20(getRequestOpName()) + " responseXMLContent = ", false);
                        LogX.e("HttpRequest", content.substring(0, content.length() / 3), false);
                        LogX.e("HttpRequest", content.substring(content.length() / 3, content.length() * 2 / 3), false);
                        LogX.e("HttpRequest", content.substring(content.length() * 2 / 3), false);
                    } else {
                        LogX.e("HttpRequest", "requestName:" + StringUtil.getLast20(getRequestOpName()) + " responseXMLContent = " + content, false);
                    }
                    // URLType bodies go to unUrlencode; both XMLType and JSONType go to unPack.
                    if (ProtocalType.URLType.equals(getProtocalType())) {
                        unUrlencode(content);
                    } else {
                        unPack(content);
                    }
                } catch (XmlPullParserException xmlPullParserException) {
                    // Parse failures rewrite the HTTP status to 3010 and set code 1006 for XML
                    // errors or 1005 for I/O errors, keeping only the exception's class name as
                    // the message.
                    response.setHttpStatusCode(3010);
                    response.setCode(1006);
                    response.setErrorMsg(xmlPullParserException.getClass().getSimpleName());
                } catch (IOException iOException) {
                    response.setHttpStatusCode(3010);
                    response.setCode(1005);
                    response.setErrorMsg(iOException.getClass().getSimpleName());
                }
            }
        } else {
            try {
                String content = response.getContentString();
                JSONObject jsonObject = new JSONObject(content);
                int error = jsonObject.getInt("error");
                int subError = jsonObject.getInt("sub_error");
                String errorDescription = jsonObject.getString("error_description");
                setErrorInfo(new ErrorBean(error, subError, errorDescription));
            } catch (Exception exception) {
                LogX.e("HttpRequest", "decode : fail " + exception.getMessage(), true);
            }
        }
        return response;
    }

    public void execute(Context context, HttpRequest request, String data, CloudRequestHandler handler) {}

    public String getAccountType() {
        return "0";
    }

    public int getAuthorizationType() {
        return this.mAuthType;
    }

    /**
     * This lock on HttpRequest.class is shared with getCnURLHttps, getLogBakURL and getQrURLHttps.
     */
    public String getBaseURLHttps() {
        synchronized (HttpRequest.class) {
            return HttpRequest.UPURl.baseUrlHttps;
        }
    }

    /**
     * Packs the state that callers read after a request, under the public key constants. The host
     * URL here carries only the Version parameter, unlike getGlobalHostUrl.
     */
    public Bundle getBasicInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("requestNameForLog", getRequestOpName());
        bundle.putString("requestHostUrlForOperLog", this.mGlobalHostUrl + "?Version=60101");
        bundle.putInt("responseCode", this.mResponseCode);
        bundle.putInt("resultCode", this.mResultCode);
        bundle.putInt("errorCode", this.mErrorCode);
        bundle.putString("otherInfo", this.mOtherInfo);
        bundle.putString("errorDesc", this.mErrorDesc);
        bundle.putString("TGC", this.mTgc);
        bundle.putIntegerArrayList("UIHandlerErrCodeList", getUIHandlerErrCodeList());
        bundle.putBoolean("isUIHandlerAllErrCode", getIsUIHandlerAllErrCode());
        bundle.putBoolean("isIngoreTokenErr", getIsIgnoreTokenInvalidErr());
        return bundle;
    }

    public String getCallingClientId() {
        return this.mClientId;
    }

    public String getCallingPackageName() {
        return this.mCallingPackageName;
    }

    public String getCnURLHttps(int siteId) {
        synchronized (HttpRequest.class) {
            return SiteCountryDataManager.getInstance().getOauthServerUrlBySiteID(siteId);
        }
    }

    public int getConnectionTimeOut() {
        return this.mConnectionTimeOut;
    }

    public ErrorBean getErrorBean() {
        return this.mErrorBean;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorDesc() {
        return this.mErrorDesc;
    }

    public String getExtraDes() {
        return "";
    }

    public HashMap<String, String> getExtraHeaders() {
        return null;
    }

    public HttpRequestExtraParams getExtraParams() {
        return this.extraParams;
    }

    /**
     * Appends the common query string to mGlobalHostUrl, or to the bare getHostUrl when no site
     * was resolved. getUrlParam is inserted before appBrand, so an override must begin with '&' to
     * keep the query well formed; the default "" adds nothing.
     */
    public String getGlobalHostUrl(Context context) {
        if (TextUtils.isEmpty(this.mGlobalHostUrl))
            return getHostUrl() + "?Version=60101&cVersion=" + BaseUtil.getClientVersion(context) + "&blackScreen=" + BaseUtil.isBlackScreen(context) + getUrlParam() + "&appBrand=" + BaseUtil.getBrand();
        String hostUrl = this.mGlobalHostUrl + "?Version=60101&cVersion=" + BaseUtil.getClientVersion(context) + "&blackScreen=" + BaseUtil.isBlackScreen(context) + getUrlParam() + "&appBrand=" + BaseUtil.getBrand();
        LogX.e("HttpRequest", "requestName:" + StringUtil.getLast20(getRequestOpName()) + " hostUrl:" + hostUrl, false);
        return hostUrl;
    }

    public int getGlobalSiteId() {
        return this.mGlobalSiteId;
    }

    /**
     * Starts a new thread on every call and waits for its handler, which is null if the looper is
     * not ready within the wait in waitGetHandler.
     */
    public BackgroundRequestHandler getHandler(Context context, HttpRequest request, RequestCallback callback) {
        BackgroundHandlerThread backgroundHandlerThread = new BackgroundHandlerThread("BackgroundHandlerThread", callback);
        backgroundHandlerThread.start();
        return backgroundHandlerThread.waitGetHandler();
    }

    public int getHomeZone() {
        return this.mHomeZone;
    }

    public String getLastModifySince() {
        return null;
    }

    public String getLogBakURL() {
        synchronized (HttpRequest.class) {
            return HttpRequest.UPURl.logBakURL;
        }
    }

    public String getOauthDomain() {
        return this.mOauthDomain;
    }

    /**
     * Returns null when no attempt was recorded. Otherwise the error field is picked in order.
     * Codes 1008, 1005 and 3008, or any HTTP error status, are reported as a request exception
     * with the response code. Next come the result code, then the error code, then the response
     * code. Example: status 200 with result code 70002015 gives error "70002015" and
     * isRequestException false.
     */
    public Bundle getOpLogParameters(Context context) {
        String opDetail = requestExceptionsToString();
        if (TextUtils.isEmpty(opDetail))
            return null;
        Bundle bundle = new Bundle();
        bundle.putString("packageName", this.mPackageName);
        bundle.putString("opID", "0");
        bundle.putString("reqTime", getReqTime());
        bundle.putString("rspTime", getRspTime());
        bundle.putString("opDetail", opDetail);
        bundle.putString("url", getGlobalHostUrl(context));
        bundle.putInt("siteID", getGlobalSiteId());
        bundle.putString("siteDomain", getSiteDomain());
        bundle.putBoolean("isFromChooseAccount", isFromChooseAccount());
        int responseCode = getResponsecode();
        if (1008 == responseCode || 1005 == responseCode || 3008 == responseCode || isHTTPERROR()) {
            bundle.putBoolean("isRequestException", true);
            bundle.putString("error", String.valueOf(responseCode));
        } else {
            int resultCode = getResultCode();
            if (-1 != resultCode) {
                bundle.putString("error", String.valueOf(resultCode));
            } else if (-1 != getErrorCode()) {
                bundle.putString("error", String.valueOf(getErrorCode()));
            } else {
                bundle.putString("error", String.valueOf(responseCode));
            }
            bundle.putBoolean("isRequestException", false);
        }
        return bundle;
    }

    public String getOtherInfo() {
        return this.mOtherInfo;
    }

    public ProtocalType getProtocalType() {
        return this.type;
    }

    public String getQrURLHttps(int siteId) {
        synchronized (HttpRequest.class) {
            return SiteCountryDataManager.getInstance().getQrServerUrlBySiteID(siteId);
        }
    }

    /**
     * Returns the text after the last '/'; "/a/b" gives "b". A path without '/' is returned whole,
     * because lastIndexOf gives -1 and the substring starts at 0.
     */
    public String getRequestOpName() {
        String hostUrl = getHostUrl();
        if (!TextUtils.isEmpty(hostUrl)) {
            int index = hostUrl.lastIndexOf("/");
            return hostUrl.substring(index + 1);
        }
        return "";
    }

    public String getRequestTokenType() {
        return this.mRequestTokenType;
    }

    public ProtocalType getResponseType() {
        return this.responseType;
    }

    public int getResponsecode() {
        return this.mResponseCode;
    }

    public Bundle getResultBundle() {
        return getBasicInfo();
    }

    public int getResultCode() {
        return this.mResultCode;
    }

    public String getSiteDomain() {
        return this.mSiteDomain;
    }

    public String getUrlParam() {
        return "";
    }

    public boolean isAccountServerRequest() {
        return true;
    }

    public boolean isFromChooseAccount() {
        return this.mFromChooseAccount;
    }

    public boolean isGlobalFileOplog() {
        return this.mGlobalFileOplog;
    }

    /**
     * Statuses 307 and 304 count as non-errors alongside 200; internal codes such as 1005 or 3008
     * also make this true.
     */
    public boolean isHTTPERROR() {
        return (200 != getResponsecode() && 307 != getResponsecode() && 304 != getResponsecode());
    }

    /**
     * Values below 1000 are HTTP statuses; larger ones are the internal codes set by decode and
     * requestException.
     */
    public boolean isHttpResponseCode() {
        return (getResponsecode() < 1000);
    }

    public boolean isLoginForThirdBind() {
        return this.mLoginForThirdBind;
    }

    public boolean isNeedRecordOpLog() {
        return true;
    }

    public boolean isNeedSaveAllCookie() {
        return false;
    }

    public boolean isNeedSaveSession() {
        return false;
    }

    public boolean isNeedUseAllCookie() {
        return false;
    }

    public boolean isNeedUseSession() {
        return false;
    }

    public boolean isNetWorkKitSupport() {
        return true;
    }

    /**
     * Compares against mResultCode, which only subclasses or setErrorCode fill in.
     */
    public boolean isSIDOutOfDate() {
        return (70001101 == getResultCode());
    }

    public boolean isTokenOutOfDate() {
        return (70002015 == getResultCode() || 70002016 == getResultCode());
    }

    public boolean isUseUrlEncode() {
        return this.isUseUrlEncode;
    }

    public void onRequestSuccess(Context context) {}

    /**
     * Appends one formatted entry for an attempt to the list of the given round, creating that
     * list when needed. add(round, ...) needs round to be at most the current size, so rounds must
     * be recorded from 0 upward without gaps. A code of 0 falls back to the HTTP status. For
     * status 200 with a nonzero result code and a positive error code, the entry shows mErrorCode
     * and mErrorDesc instead. Example: after setErrorCode(70002015) on a 200 response, the entry
     * shows code 70002015.
     */
    public void recordRequestTimes(int round, HnIDResponse response) {
        LogX.i("HttpRequest", "recordRequestTimes", true);
        ArrayList<String> details = null;
        if (round < this.mRequestDetail.size())
            details = this.mRequestDetail.get(round);
        if (details == null) {
            details = new ArrayList();
            this.mRequestDetail.add(round, details);
        }
        int code = response.getCode();
        int responseCode = code;
        if (code == 0)
            responseCode = response.getHttpStatusCode();
        LogX.i("HttpRequest", "recordRequestTimes code " + responseCode, true);
        String message = "";
        // An attached exception's class name takes priority over the response's own error message.
        if (response.getException() != null) {
            message = response.getException().getClass().getSimpleName();
        } else {
            message = response.getErrorMsg();
        }
        code = responseCode;
        String detailMessage = message;
        if (200 == responseCode) {
            code = responseCode;
            detailMessage = message;
            if (this.mResultCode != 0) {
                code = responseCode;
                detailMessage = message;
                if (this.mErrorCode > 0) {
                    detailMessage = getErrorDesc();
                    code = this.mErrorCode;
                }
            }
        }
        message = detailMessage;
        // The request-scene text, when set, is appended after a space to the message.
        if (!TextUtils.isEmpty(this.mReqSceneMsg))
            message = detailMessage + " " + this.mReqSceneMsg;
        details.add(String.format(Locale.ENGLISH, "{times : %d, code : %d, msg : %s, dstip : %s, elapsed : %s, conn : %s}", new Object[] {
                    Integer.valueOf(++this.mRequestTimes), Integer.valueOf(code), message, response.getRequestIp(), response.getElapseTime(), response
                    .getOpenConnTime()
                }));
    }

    /**
     * The specific exceptions must be tested before IOException, because ConnectException,
     * SocketTimeoutException, SSLHandshakeException and UnknownHostException are all IOException
     * subclasses and would otherwise map to 1005. Exceptions outside IOException get 3001. The
     * message becomes "SimpleName,FullClassName".
     */
    public HnIDResponse requestException(HnIDResponse response, Exception exception) {
        if (exception instanceof SessionExpireException) {
            response.setCode(3009);
        } else if (exception instanceof ConnectException) {
            response.setCode(1005);
        } else if (exception instanceof SocketTimeoutException) {
            response.setCode(1008);
        } else if (exception instanceof SSLHandshakeException) {
            response.setCode(3008);
        } else if (exception instanceof UnknownHostException) {
            response.setCode(3503);
        } else if (exception instanceof IOException) {
            response.setCode(1005);
        } else {
            response.setCode(3001);
        }
        response.setErrorMsg(exception
                .getClass().getSimpleName() + "," + exception
                .getClass().getName());
        return response;
    }

    public boolean serviceTokenRequestParamsCheck() {
        return true;
    }

    public void setCallingClientId(String clientId) {
        this.mClientId = clientId;
    }

    public void setCallingPackageName(String callingPackageName) {
        this.mCallingPackageName = callingPackageName;
    }

    public void setConnectionTimeOut(int connectionTimeOut) {
        this.mConnectionTimeOut = connectionTimeOut;
    }

    /**
     * Stores the same value as both result and error code, and replaces a null description with ""
     * so getBasicInfo and recordRequestTimes see an empty string rather than null.
     */
    public void setErrorCode(int errorCode) {
        this.mResultCode = errorCode;
        this.mErrorCode = errorCode;
        if (this.mErrorDesc == null)
            this.mErrorDesc = "";
    }

    public void setExtraParams(HttpRequestExtraParams extraParams) {
        LogX.i("HttpRequest", "setExtraParams", true);
        this.extraParams = extraParams;
    }

    public void setFromChooseAccount(boolean fromChooseAccount) {
        this.mFromChooseAccount = fromChooseAccount;
    }

    public void setGlobalFileOplog(boolean globalFileOplog) {
        this.mGlobalFileOplog = globalFileOplog;
    }

    public void setGlobalHostUrl(String globalHostUrl) {
        this.mGlobalHostUrl = globalHostUrl;
    }

    /**
     * Always stores the site id; when getHostUrl is null the URL is left untouched. Account-server
     * requests outside the choose-account and global-file-oplog cases resolve through
     * getASUrlFromDatabase, which may prefer the logged-in account's domain. Those two flags
     * instead force a plain site-table lookup that does not update mSiteDomain. Other requests use
     * the host URL unchanged.
     */
    public void setGlobalSiteId(int siteId) {
        LogX.i("HttpRequest", "setGlobalSiteId init." + siteId, true);
        this.mGlobalSiteId = siteId;
        String hostUrl = getHostUrl();
        if (hostUrl == null)
            return;
        if (isAccountServerRequest()) {
            if (!isFromChooseAccount() && !isGlobalFileOplog()) {
                this.mGlobalHostUrl = getASUrlFromDatabase(siteId) + hostUrl;
            } else {
                String asServerUrl = SiteCountryDataManager.getInstance().getASServerUrlBySiteID(siteId);
                LogX.i("HttpRequest", "setGlobalSiteId asServerUrlBySiteID." + asServerUrl, true);
                this.mGlobalHostUrl = asServerUrl + hostUrl;
            }
        } else {
            this.mGlobalHostUrl = hostUrl;
        }
    }

    public void setHomeZone(int homeZone) {
        this.mHomeZone = homeZone;
    }

    public void setIsUIHandlerAllErrCode(boolean isUIHandlerAllErrCode) {
        this.isUIHandlerAllErrCode = isUIHandlerAllErrCode;
    }

    public void setLoginForThirdBind(boolean loginForThirdBind) {
        this.mLoginForThirdBind = loginForThirdBind;
    }

    public void setNeedAuthorize(boolean needAuthorize) {
        this.mNeedAuthorize = needAuthorize;
    }

    public void setOauthDomain(String oauthDomain) {
        this.mOauthDomain = oauthDomain;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public void setProtocalType(ProtocalType protocalType) {
        this.type = protocalType;
    }

    public void setReqSceneMsg(String reqSceneMsg) {
        this.mReqSceneMsg = reqSceneMsg;
    }

    public void setReqTime(String reqTime) {
        this.mReqTime = reqTime;
    }

    /**
     * A choose-account call ignores the passed site and OAuth domains and resolves by site id
     * only. This method never resets the flag to false. A homeZone of 0 (HOME_ZONE_INIT) keeps the
     * current value.
     */
    public void setRequestParameters(boolean fromChooseAccount, String siteDomain, String oauthDomain, int homeZone, int siteId) {
        if (fromChooseAccount)
            setFromChooseAccount(true);
        if (!TextUtils.isEmpty(siteDomain) && !fromChooseAccount) {
            setGlobalSiteId(siteId, siteDomain);
        } else {
            setGlobalSiteId(siteId);
        }
        if (!TextUtils.isEmpty(oauthDomain) && !fromChooseAccount)
            setOauthDomain(oauthDomain);
        if (homeZone != 0)
            setHomeZone(homeZone);
    }

    public void setRequestTimes(int requestTimes) {
        this.mRequestTimes = requestTimes;
    }

    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
    }

    public void setResponseType(ProtocalType responseType) {
        this.responseType = responseType;
    }

    public void setRspTime(String rspTime) {
        this.mRspTime = rspTime;
    }

    public void setSiteDomain(String siteDomain) {
        this.mSiteDomain = siteDomain;
    }

    public void setUpDateLevel(String upDateLevel) {
        this.mUpDateLevel = upDateLevel;
    }

    public void unStream(ByteUtil byteUtil, long contentLength, String lastModified) {}

    public void unUrlencode(String content) {}

    public String urlencode() {
        return null;
    }

    public HttpRequest() {}

    public void setGlobalSiteId(int siteId, String siteDomain) {
        LogX.i("HttpRequest", "setGlobalSiteId init with siteDomain.", true);
        this.mGlobalSiteId = siteId;
        this.mSiteDomain = siteDomain;
        String hostUrl = getHostUrl();
        if (hostUrl == null) {
            LogX.e("HttpRequest", "hostUrl is null.", true);
            return;
        }
        if (isAccountServerRequest()) {
            if (!TextUtils.isEmpty(siteDomain)) {
                this.mGlobalHostUrl = "https://" + siteDomain + "/AccountServer" + hostUrl;
            } else {
                LogX.i("HttpRequest", "current siteDomain is empty", true);
                this.mGlobalHostUrl = getSiteDomainFormGlobal(this.mGlobalSiteId) + hostUrl;
            }
        } else {
            this.mGlobalHostUrl = hostUrl;
        }
    }

    public HttpRequest(String packageName) {
        this.mPackageName = packageName;
    }

    @NBSInstrumented
    public static class BackgroundRequestHandler extends Handler {
        private static final int SEND_REQUEST = 0;

        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private RequestCallback callback;

        public BackgroundRequestHandler(RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message message) {
            // The instrumentation pre and post calls bracket the whole handling, including the
            // superclass dispatch.
            NBSRunnableInstrumentation.preRunMethod(this);
            // Only SEND_REQUEST is dispatched, and it quits the looper afterwards, so each thread
            // and handler serve exactly one request. Any other message leaves the thread running.
            if (message.what == SEND_REQUEST) {
                this.callback.disposeRequestMessage((Bundle)message.obj);
                onEventOver();
            }
            super.handleMessage(message);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        public void onEventOver() {
            getLooper().quit();
        }
    }

    /**
     * The handler is created in onLooperPrepared on the new thread. The field is volatile so the
     * thread polling in waitGetHandler sees the assignment.
     */
    public static class BackgroundHandlerThread extends HandlerThread {
        private RequestCallback callback;

        private volatile BackgroundRequestHandler handler = null;

        public BackgroundHandlerThread(String name, RequestCallback callback) {
            super(name);
            this.callback = callback;
        }

        @Override
        public void onLooperPrepared() {
            this.handler = new BackgroundRequestHandler(this.callback);
            super.onLooperPrepared();
        }

        /**
         * Polls up to 1000 times with 4 ms sleeps, about four seconds in all, and then returns
         * null if the handler still does not exist. An interruption is logged and polling
         * continues.
         */
        public BackgroundRequestHandler waitGetHandler() {
            int retries = 1000;
            while (this.handler == null) {
                int remaining = retries - 1;
                if (retries <= 0)
                    return this.handler;
                try {
                    Thread.sleep(4L);
                } catch (InterruptedException interruptedException) {
                    LogX.e("HttpRequest", interruptedException.getClass().getSimpleName(), true);
                }
                retries = remaining;
            }
            return this.handler;
        }
    }

    /**
     * These values are read from the version manager once, when UPURl is first accessed through
     * one of the outer getters.
     */
    public static class UPURl {
        private static String baseUrlHttps = HnVersionManagerBuilder.getInstance().getBaseUrlHttps();

        private static String headPicURL = HnVersionManagerBuilder.getInstance().getHeadPicUrl();

        private static String logBakURL = HnVersionManagerBuilder.getInstance().getLogBakUrl();
    }

    /**
     * The default is XMLType. decode routes Stream to unStream, URLType to unUrlencode, and the
     * other two types to unPack.
     */
    public enum ProtocalType {
        XMLType, URLType, JSONType, Stream;
    }
}
