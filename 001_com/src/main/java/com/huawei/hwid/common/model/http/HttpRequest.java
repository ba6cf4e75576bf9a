/*
 * Base class for one account-server HTTP request. A subclass supplies the host path and packs and
 * parses the body, while this class holds the per-request state the transport reads and writes:
 * response, result and error codes, site ID and domain, resolved host URL, and a per-attempt log.
 * setGlobalSiteId resolves mGlobalHostUrl, and getGlobalHostUrl adds the version query to it.
 * After the exchange, decode sends the body to unStream, unUrlencode or unPack, or
 * requestException maps a thrown exception to a numeric code. recordRequestTimes logs each
 * attempt, and getOpLogParameters later turns that log into a report bundle; getHandler runs a
 * callback on a short-lived background thread.
 */
package com.huawei.hwid.common.model.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.cloudservice.CloudRequestHandler;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.network.ByteUtil;
import com.huawei.hwid.common.network.HwIDResponse;
import com.huawei.hwid.common.network.SessionExpireException;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;

import g.W;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import org.xmlpull.v1.XmlPullParserException;

//CHECKSTYLE:OFF
public abstract class HttpRequest {
    /**
     * Zero is the default site ID; getASUrlFromDatabase treats any ID at or below zero as a
     * request for the logged-in account's own site.
     */
    public static final int DEFAULT_GLOBAL_SITEID = 0;
    public static final int MAX_GLOBAL_SITEID = 999;
    public static final int MIN_GLOBAL_SITEID = 1;

    public static final String APP_KEY_SINA = "YOUR_SINA_APP_KEY";

    /**
     * Keys under which getBasicInfo stores the UI-handled error-code list and the two handling
     * flags.
     */
    public static final String LIST_UI_HANDLER_ERRCODE = "UIHandlerErrCodeList";

    public static final String IS_UI_HANDLER_ALL_ERRCODE = "isUIHandlerAllErrCode";

    public static final String IS_IGNORE_TOKEN_ERR_CODE = "isIngoreTokenErr";

    public static final String TAG = "HttpRequest";

    public static final String TAG_HOME_ZONE = "homeZone";

    /**
     * Sentinel for "no code received": mResultCode and mErrorCode start at it, getOpLogParameters
     * skips a code equal to it, and getASUrlFromDatabase uses it for an unknown account site.
     */
    public static final int ERROR = -1;

    public static final String TAG_RESULT_ISREQUESTSUCCESS = "isRequestSuccess";

    public static final String TAG_RESULT_REQUESTERROR = "requestError";

    public static final String TAG_RESULT_CODE = "resultCode";

    public static final String TAG_VERSION = "version";

    public static final String TAG_OTHER_INFO = "otherInfo";

    /**
     * Sent as the Version query parameter by getGlobalHostUrl and in the report URL built by
     * getBasicInfo.
     */
    public static final String INTERFACE_VERSION = "60101";

    public static final String INTERFACE_TVERSION_40300 = "40300";

    /**
     * 头像URL
     *
     * @return url
     */
    public static String getHeadPicURL() {
        return UPURl.headPicURL;
    }

    public static final String TAG_RESULT = "result";

    /**
     * Read once from the version-manager singleton when the class is initialised.
     */
    public static String appKeyTencent = HwVersionManagerBuilder.getInstance().getAppKeyTencent();

    public static String getAPPKeyTencent() {
        return appKeyTencent;
    }

    public static final String REQ_CLIENTTYP_HW_TEMINAL = "7";

    public static final String TYPE_CLOUDACCOUNT = "0";

    public static final String TAG_TGC = "TGC";

    public static final String TAG_OAUTH_DOMAIN = "oauthDomain";

    public static final String TAG_ERROR_CODE = "errorCode";

    public static final String TAG_ERROR_DESC = "errorDesc";

    public static final String TAG_SITE_DOMAIN = "siteDomain";

    public static final String TAG_LANGUAGE_CODE = "languageCode";

    public static final String RESPONSE_CODE = "responseCode";

    public static final String RESULT_CODE = "resultCode";

    public static final String RESPONSE_NAME_FOR_LOG = "requestNameForLog";

    public static final String REQUEST_HOST_URL_FOR_OPER_LOG = "requestHostUrlForOperLog";

    public static final String LOGINREQUEST_KEY_RISK_FLAG = "riskFlag";

    public static final int AUTH_TYPE_TIME = 0;

    public static final int AUTH_TYPE_DIGEST = 1;

    public static final int HOME_ZONE_INIT = 0;

    public static final int DEFAULT_GLOBAL_USERSTATE = -2;

    /**
     * Static URLs read once at class initialisation; getBaseURLHttps and getLogBakURL read them
     * while holding the HttpRequest class lock.
     */
    public static class UPURl {

        // base url
        public static String baseUrlHttps = HwVersionManagerBuilder.getInstance().getBaseUrlHttps();

        // head picture url
        public static String headPicURL = HwVersionManagerBuilder.getInstance().getHeadPicUrl();

        public static String logBakURL = HwVersionManagerBuilder.getInstance().getLogBakUrl();
    }

    /**
     * Starts at 200, so isHTTPERROR is false until decode or setResponseCode stores another value;
     * values of 1000 and above are internal codes, not HTTP statuses.
     */
    public int mResponseCode = 200;

    // hw返回的错误码
    public int mResultCode = ERROR;

    // 异常错误码
    public int mErrorCode = ERROR;

    // tgc
    public String mTgc;

    /**
     * setErrorCode turns a null description into an empty one, and recordRequestTimes logs it for
     * a 200 reply that carries a server error.
     */
    public String mErrorDesc;

    public String mGlobalHostUrl;

    /**
     * Counts every attempt logged on this request across all rounds; recordRequestTimes
     * pre-increments it, so the first entry shows times 1.
     */
    public int mRequestTimes = 0;

    public int mAuthType = AUTH_TYPE_DIGEST;

    public int mConnectionTimeOut = 0;

    /**
     * Besides the setters, getSiteDomainFormGlobal and getASUrlFromDatabase overwrite this as a
     * side effect of resolving a URL.
     */
    public String mSiteDomain = "";

    public String mUpDateLevel = "0";

    public String mOauthDomain = "";

    public String mReqTime;

    public String mRspTime;

    public String mReqSceneMsg;

    public int mHomeZone = HOME_ZONE_INIT;

    public String mPackageName;

    public boolean mFromChooseAccount = false;

    public boolean mGlobalFileOplog = false;

    /**
     * One inner list per round index, each holding the formatted attempt strings;
     * requestExceptionsToString serialises it, and an empty outer list means nothing is reported.
     */
    public ArrayList<ArrayList<String>> mRequestDetail = new ArrayList<ArrayList<String>>();

    /**
     * Filled by addUIHandlerErrorCode and passed in the basic-info bundle together with the two
     * flags below.
     */
    public ArrayList<Integer> mUIHandlerErrCodeCodeList = new ArrayList<Integer>();

    public boolean isUIHandlerAllErrCode = false;

    public boolean isIgnoreTokenInvalidErr = false;

    public boolean isUseUrlEncode = true;

    /**
     * decode checks only this field to choose between stream and text handling.
     */
    public ProtocalType responseType = ProtocalType.XMLType;

    /**
     * Used by decode only for text bodies, where URLType selects unUrlencode and every other value
     * selects unPack.
     */
    public ProtocalType type = ProtocalType.XMLType;

    public boolean mNeedAuthorize = false;

    public int mGlobalSiteId = DEFAULT_GLOBAL_SITEID;

    public HttpRequestExtraParams extraParams;

    public boolean mLoginForThirdBind = false;

    public HttpRequest() {
    }

    public HttpRequest(String packageName) {
        this.mPackageName = packageName;
    }

    public void appendQueryParameterIfNotEmpty(StringBuffer param, String key, String value) {
        StringCommonUtil.appendQueryParameterIfNotEmpty(param, key, value);
    }

    public void appendQueryParameter(StringBuffer param, String key, String value) {
        StringCommonUtil.appendQueryParameter(param, key, value);
    }

    /**
     * 服务器基础URL+具体子URL
     *
     * @return url
     */
    public abstract String getHostUrl();

    /**
     * URL added at end (GET method): "UserAccount=UserAccount1" title +&quot;=&quot;+
     * content
     */
    public String urlencode() {
        return null;
    }

    public void onRequestSuccess(Context context) {
    }

    public boolean isNeedSaveSession() {
        return false;
    }

    public boolean isNeedSaveAllCookie() {
        return false;
    }

    public boolean serviceTokenRequestParamsCheck() {
        return true;
    }

    public boolean isNeedUseSession() {
        return false;
    }

    public boolean isNeedUseAllCookie() {
        return false;
    }

    public abstract String pack()
            throws IllegalArgumentException, IllegalStateException, IOException;

    public abstract void unPack(String responseXMLContent)
            throws XmlPullParserException, IOException;

    public void unUrlencode(String responseString) {
    }

    public void unStream(ByteUtil responseByteUtil, long contentLen, String responseString) {
    }

    /**
     * Copies the HTTP status into the response's code and into mResponseCode, then parses only
     * when the status is 200. A stream response goes to unStream with the raw bytes, length and
     * last-modified value; a text body is logged and then parsed. A parse failure rewrites the
     * response's status to 3010 and its code to 1006 for XmlPullParserException or 1005 for
     * IOException. mResponseCode keeps the original status, because it was set before parsing.
     */
    public HwIDResponse decode(HwIDResponse hwidResponse) {

        hwidResponse.setCode(hwidResponse.getHttpStatusCode());

        setResponseCode(hwidResponse.getCode());
        if (hwidResponse.getHttpStatusCode() == 200) {
            // The stream decision uses responseType, while the text branch below uses the separate
            // type field.
            if (ProtocalType.Stream.equals(getResponseType())) {
                unStream(
                        hwidResponse.byteUtil,
                        hwidResponse.getContentLength(),
                        hwidResponse.getmLastModified());
            } else {
                String responseXMLContent;
                try {
                    responseXMLContent = hwidResponse.getContentString();
                    // Long bodies are logged in three slices; for length 300 these are [0,100),
                    // [100,200) and [200,300), and integer division keeps the slices contiguous
                    // for any length.
                    if (responseXMLContent.length() > 200) {
                        LogX.e(
                                TAG,
                                "requestName:"
                                        + StringUtil.getLast20(getRequestOpName())
                                        + " responseXMLContent = ",
                                false);
                        LogX.e(
                                TAG,
                                responseXMLContent.substring(0, responseXMLContent.length() / 3),
                                false);
                        LogX.e(
                                TAG,
                                responseXMLContent.substring(
                                        responseXMLContent.length() / 3,
                                        responseXMLContent.length() * 2 / 3),
                                false);
                        LogX.e(
                                TAG,
                                responseXMLContent.substring(responseXMLContent.length() * 2 / 3),
                                false);
                    } else {
                        LogX.e(
                                TAG,
                                "requestName:"
                                        + StringUtil.getLast20(getRequestOpName())
                                        + " responseXMLContent = "
                                        + responseXMLContent,
                                false);
                    }
                    if (ProtocalType.URLType.equals(getProtocalType())) {
                        unUrlencode(responseXMLContent);
                    } else {
                        unPack(responseXMLContent);
                    }
                } catch (XmlPullParserException exception) {
                    hwidResponse.setHttpStatusCode(3010);
                    hwidResponse.setCode(1006);
                    hwidResponse.setErrorMsg(exception.getClass().getSimpleName());
                } catch (IOException exception) {
                    hwidResponse.setHttpStatusCode(3010);
                    hwidResponse.setCode(1005);
                    hwidResponse.setErrorMsg(exception.getClass().getSimpleName());
                }
            }
        }
        return hwidResponse;
    }

    /**
     * Reads under the HttpRequest class lock, the same lock getLogBakURL and getQrURLHttps take.
     */
    public String getBaseURLHttps() {
        synchronized (HttpRequest.class) {
            return UPURl.baseUrlHttps;
        }
    }

    public String getLogBakURL() {
        synchronized (HttpRequest.class) {
            return UPURl.logBakURL;
        }
    }

    public boolean isNeedRecordOpLog() {
        return true;
    }

    /**
     * set UpDateLevel string
     *
     * @param updateLevel String
     */
    public void setUpDateLevel(String updateLevel) {
        mUpDateLevel = updateLevel;
    }

    public boolean isLoginForThirdBind() {
        return mLoginForThirdBind;
    }

    public void setLoginForThirdBind(boolean loginForThirdBind) {
        mLoginForThirdBind = loginForThirdBind;
    }

    /**
     * http head param ：Last-Modified
     *
     * @return String
     */
    public String getLastModifySince() {
        return null;
    }

    /**
     * 获取客户端网络连接超时时间
     *
     * @return int
     */
    public int getConnectionTimeOut() {
        return mConnectionTimeOut;
    }

    /**
     * 设置客户端网络连接超时时间
     *
     * @param connectionTimeOut connectionTimeOut connect TimeOut intValue
     */
    public void setConnectionTimeOut(int connectionTimeOut) {
        mConnectionTimeOut = connectionTimeOut;
    }

    /**
     * if request can use NetworkKit.
     *
     * @return boolean
     */
    public boolean isNetWorkKitSupport() {
        // Defaults to true; a subclass overrides it to opt out.
        return true;
    }

    /**
     * get uses if responseCode： 200：request is ok
     *
     * @return int
     */
    public int getResponsecode() {
        return mResponseCode;
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    /**
     * HuaweiId服务器返回的Result Code.
     *
     * @return int HuaweiId server result code.
     */
    public int getResultCode() {
        return mResultCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Writes the same value into both mResultCode and mErrorCode, so getResultCode and
     * isTokenOutOfDate see it too, and turns an unset description into an empty one.
     */
    public void setErrorCode(int errorCode) {
        mResultCode = errorCode;
        mErrorCode = errorCode;
        if (mErrorDesc == null) {
            mErrorDesc = "";
        }
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public void addUIHandlerErrorCode(int errCode) {
        mUIHandlerErrCodeCodeList.add(errCode);
    }

    /**
     * Decides whether setGlobalSiteId prefixes an account-server base URL or uses getHostUrl
     * unchanged.
     */
    public boolean isAccountServerRequest() {
        return true;
    }

    private String getReqTime() {
        return mReqTime;
    }

    public void setReqTime(String reqTime) {
        mReqTime = reqTime;
    }

    private String getRspTime() {
        return mRspTime;
    }

    /**
     * set the resp time for this request
     *
     * @param rspTime rspTime
     */
    public void setRspTime(String rspTime) {
        mRspTime = rspTime;
    }

    public void setReqSceneMsg(String reqSceneMsg) {
        mReqSceneMsg = reqSceneMsg;
    }

    // codes below 1000 are HTTP status codes
    public boolean isHttpResponseCode() {
        // For example, 404 gives true and 1005 gives false.
        return getResponsecode() < 1000;
    }

    public boolean isUseUrlEncode() {
        return isUseUrlEncode;
    }

    /**
     * 获取日志汇报基本信息.
     *
     * @return Bundle
     */
    public Bundle getBasicInfo() {
        // Snapshot of the outcome fields at call time for reporting; getResultBundle returns
        // exactly this unless a subclass overrides it.
        Bundle returnBundle = new Bundle();
        // 数据上报
        returnBundle.putString(RESPONSE_NAME_FOR_LOG, getRequestOpName());
        returnBundle.putString(
                REQUEST_HOST_URL_FOR_OPER_LOG, mGlobalHostUrl + "?Version=" + INTERFACE_VERSION);
        returnBundle.putInt(RESPONSE_CODE, mResponseCode);
        returnBundle.putInt(RESULT_CODE, mResultCode);
        returnBundle.putInt(TAG_ERROR_CODE, mErrorCode);
        returnBundle.putString(TAG_ERROR_DESC, mErrorDesc);
        returnBundle.putString(TAG_TGC, mTgc);
        returnBundle.putIntegerArrayList(LIST_UI_HANDLER_ERRCODE, getUIHandlerErrCodeList());
        returnBundle.putBoolean(IS_UI_HANDLER_ALL_ERRCODE, getIsUIHandlerAllErrCode());
        returnBundle.putBoolean(IS_IGNORE_TOKEN_ERR_CODE, getIsIgnoreTokenInvalidErr());

        return returnBundle;
    }

    private boolean getIsUIHandlerAllErrCode() {
        return isUIHandlerAllErrCode;
    }

    public void setIsUIHandlerAllErrCode(boolean isAllErrCode) {
        isUIHandlerAllErrCode = isAllErrCode;
    }

    private boolean getIsIgnoreTokenInvalidErr() {
        return isIgnoreTokenInvalidErr;
    }

    /**
     * get the result bundle for this request
     *
     * @return Bundle
     */
    public Bundle getResultBundle() {
        return getBasicInfo();
    }

    public int getHomeZone() {
        return mHomeZone;
    }

    public void setHomeZone(int homeZone) {
        mHomeZone = homeZone;
    }

    public String getSiteDomain() {
        return mSiteDomain;
    }

    public void setSiteDomain(String siteDomain) {
        mSiteDomain = siteDomain;
    }

    public String getOauthDomain() {
        return mOauthDomain;
    }

    public void setOauthDomain(String oauthDomain) {
        mOauthDomain = oauthDomain;
    }

    public boolean isTokenOutOfDate() {
        // True only when the result code equals one of these two values; since mResultCode starts
        // at ERROR, it stays false until a code is set.
        return 70002015 == getResultCode()
                || 70002016 == getResultCode();
    }

    /**
     * get the Global User Site ID for this Request
     *
     * @return Integer
     */
    public int getGlobalSiteId() {
        return mGlobalSiteId;
    }

    public void setGlobalSiteId(int siteId, String siteDomain) {
        LogX.i(TAG, "setGlobalSiteId init with siteDomain.", true);
        mGlobalSiteId = siteId;
        mSiteDomain = siteDomain;

        String hostUrl = getHostUrl();
        if (hostUrl == null) {
            LogX.e(TAG, "hostUrl is null.", true);
            return;
        }

        if (isAccountServerRequest()) {
            if (!TextUtils.isEmpty(siteDomain)) {
                mGlobalHostUrl = "https://" + siteDomain + "/AccountServer" + hostUrl;
            } else {
                LogX.i(TAG, "current siteDomain is empty", true);
                mGlobalHostUrl = getSiteDomainFormGlobal(mGlobalSiteId) + hostUrl;
            }
        } else {
            mGlobalHostUrl = hostUrl;
        }
    }

    /**
     * 设置Global User Site ID
     *
     * @param siteId site id
     */
    public void setGlobalSiteId(int siteId) {
        // Unlike the two-argument form, this takes no domain from the caller.
        LogX.i(TAG, "setGlobalSiteId init." + siteId, true);
        mGlobalSiteId = siteId;

        String hostUrl = getHostUrl();
        if (hostUrl == null) {
            return;
        }

        if (isAccountServerRequest()) {
            // From account choice or global-file oplog mode, the URL comes straight from the site
            // table by ID and mSiteDomain is left alone; otherwise getASUrlFromDatabase prefers
            // the logged-in account's domain.
            if (isFromChooseAccount() || isGlobalFileOplog()) {
                String asserverUrl =
                        SiteCountryDataManager.getInstance().getASServerUrlBySiteID(mGlobalSiteId);
                LogX.i(TAG, "setGlobalSiteId asServerUrlBySiteID." + asserverUrl, true);
                mGlobalHostUrl = asserverUrl + hostUrl;
            } else {
                mGlobalHostUrl = getASUrlFromDatabase(siteId) + hostUrl;
            }
        } else {
            mGlobalHostUrl = hostUrl;
        }
    }

    public boolean isFromChooseAccount() {
        return mFromChooseAccount;
    }

    public void setFromChooseAccount(boolean isFromChooseAccount) {
        mFromChooseAccount = isFromChooseAccount;
    }

    /**
     * Rounds [A,B] and [C] serialise to {{round:1, detail:{A,B}},{round:2, detail:{C}}}; an empty
     * list gives "", which getOpLogParameters treats as nothing to report.
     */
    private String requestExceptionsToString() {
        if (mRequestDetail.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        int size = mRequestDetail.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ArrayList<String> data = mRequestDetail.get(i);
                if (0 != i) {
                    sb.append(",");
                }

                // A null round writes only its separating comma.
                if (null != data) {
                    sb.append("{round:" + String.valueOf(i + 1) + ", detail:{");
                    for (int k = 0; k < data.size(); k++) {
                        if (0 != k) {
                            sb.append(",");
                        }
                        sb.append(data.get(k));
                    }
                    sb.append("}}");
                }
            }
        }
        sb.append("}");

        return sb.toString();
    }

    /**
     * 获取该类请求的op操作码等信息
     *
     * @return String
     */
    public String getRequestOpName() {
        // Returns the last path segment, e.g. /a/b/getInfo gives getInfo; a path without a slash
        // is returned whole, because lastIndexOf gives -1 and the substring starts at 0.
        String className = getHostUrl();
        return !TextUtils.isEmpty(className)
                ? className.substring(className.lastIndexOf("/") + 1)
                : "";
    }

    public ProtocalType getProtocalType() {
        return type;
    }

    /**
     * set Protocal type
     *
     * @param type ProtocalType
     */
    public void setProtocalType(ProtocalType type) {
        this.type = type;
    }

    public ProtocalType getResponseType() {
        return responseType;
    }

    public void setResponseType(ProtocalType type) {
        responseType = type;
    }

    /**
     * is http request error
     *
     * @return true or false
     */
    public boolean isHTTPERROR() {
        // Only 200, 307 and 304 count as success, so internal codes such as 1005 also count as
        // errors.
        return 200 != getResponsecode()
                && 307 != getResponsecode()
                && 304 != getResponsecode();
    }

    public boolean isSIDOutOfDate() {
        return 70001101 == getResultCode();
    }

    public int getAuthorizationType() {
        return mAuthType;
    }

    public void setRequestTimes(int times) {
        mRequestTimes = times;
    }

    /**
     * Appends one description to round requestTimes, creating that round's list when absent. The
     * code is the response's code, or its HTTP status when the code is 0. The message is the
     * exception's simple class name if an exception is present, otherwise the response's error
     * message, and the scene message is appended after a space.
     */
    public void recordRequestTimes(int requestTimes, HwIDResponse hwidResponse) {
        LogX.i(TAG, "recordRequestTimes", true);
        ArrayList<String> list = null;
        if (requestTimes < mRequestDetail.size()) {
            list = mRequestDetail.get(requestTimes);
        }

        if (null == list) {
            list = new ArrayList<String>();
            // Inserting at the current size appends, so rounds are normally filled in index order.
            mRequestDetail.add(requestTimes, list);
        }
        int code = hwidResponse.getCode();
        if (code == 0) {
            code = hwidResponse.getHttpStatusCode();
        }
        LogX.i(TAG, "recordRequestTimes code " + code, true);
        String requestMsg =
                hwidResponse.getException() != null
                        ? hwidResponse.getException().getClass().getSimpleName()
                        : hwidResponse.getErrorMsg();

        // A 200 reply with nonzero mResultCode and positive mErrorCode is logged with the server
        // error, e.g. mErrorCode 5 gives code : 5 and mErrorDesc as the message.
        if (code == 200) {
            if (mResultCode != 0 && mErrorCode > 0) {
                requestMsg = getErrorDesc();
                code = mErrorCode;
            }
        }

        if (!TextUtils.isEmpty(mReqSceneMsg)) {
            requestMsg = requestMsg + " " + mReqSceneMsg;
        }

        String description =
                String.format(
                        Locale.ENGLISH,
                        "{times : %d, code : %d, msg : %s, dstip : %s, elapsed : %s, conn : %s}",
                        ++mRequestTimes,
                        code,
                        requestMsg,
                        hwidResponse.getRequestIp(),
                        hwidResponse.getElapseTime(),
                        hwidResponse.getOpenConnTime());

        list.add(description);
    }

    /**
     * Maps the exception to a numeric code on the response and records its simple and full class
     * names, e.g. SocketTimeoutException,java.net.SocketTimeoutException.
     */
    public HwIDResponse requestException(HwIDResponse hwidResponse, Exception exception) {
        if (exception instanceof SessionExpireException) {
            hwidResponse.setCode(3009);
        } else if (exception instanceof ConnectException) {
            hwidResponse.setCode(1005);
        } else if (exception instanceof SocketTimeoutException) {
            hwidResponse.setCode(1008);
        } else if (exception instanceof SSLHandshakeException) {
            hwidResponse.setCode(3008);
        } else if (exception instanceof UnknownHostException) {
            hwidResponse.setCode(3503);
        } else if (exception instanceof IOException) {
            hwidResponse.setCode(1005);
        } else {
            hwidResponse.setCode(3001);
        }
        hwidResponse.setErrorMsg(exception.getClass().getSimpleName()
                + "," + exception.getClass().getName());
        return hwidResponse;
    }

    /**
     * Uses mGlobalHostUrl once resolved, otherwise the raw host path, and appends Version,
     * cVersion, blackScreen, the subclass's getUrlParam and appBrand. Only the resolved branch
     * logs the result.
     */
    public String getGlobalHostUrl(Context context) {
        if (TextUtils.isEmpty(mGlobalHostUrl)) {
            return getHostUrl()
                    + "?Version="
                    + INTERFACE_VERSION
                    + "&cVersion="
                    + BaseUtil.getClientVersion(context)
                    + "&blackScreen="
                    + BaseUtil.isBlackScreen(context)
                    + getUrlParam()
                    + "&appBrand="
                    + BaseUtil.getBrand();
        } else {
            String hostUrl =
                    mGlobalHostUrl
                    + "?Version="
                    + INTERFACE_VERSION
                    + "&cVersion="
                    + BaseUtil.getClientVersion(context)
                    + "&blackScreen="
                    + BaseUtil.isBlackScreen(context)
                    + getUrlParam()
                    + "&appBrand="
                    + BaseUtil.getBrand();
            LogX.e(
                    TAG,
                    "requestName:" + StringUtil.getLast20(getRequestOpName()) + " hostUrl:" + hostUrl,
                    false);
            return hostUrl;
        }
    }

    /**
     * Inserted as-is before &appBrand, so an override supplies its own leading &.
     */
    public String getUrlParam() {
        return "";
    }

    public String getQrURLHttps(int siteId) {
        // Looks up the QR server URL for the site under the same class lock as the other URL
        // getters.
        synchronized (HttpRequest.class) {
            return SiteCountryDataManager.getInstance().getQrServerUrlBySiteID(siteId);
        }
    }

    /**
     * Returns null when no attempt was recorded. Response codes 1008, 1005, 3008 or any HTTP error
     * are reported as an exception with the response code. Otherwise the first code not equal to
     * ERROR is reported, in the order result code, error code, response code; e.g. response 200,
     * result -1, error 42 gives error "42". Building the url entry calls getGlobalHostUrl, which
     * may log.
     */
    public Bundle getOpLogParameters(Context context) {
        String errorDetail = requestExceptionsToString();
        if (TextUtils.isEmpty(errorDetail)) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("packageName", mPackageName);
        bundle.putString("opID", "0");
        bundle.putString("reqTime", getReqTime());
        bundle.putString("rspTime", getRspTime());
        bundle.putString("opDetail", errorDetail);
        bundle.putString("url", getGlobalHostUrl(context));
        bundle.putInt("siteID", getGlobalSiteId());
        bundle.putString("siteDomain", getSiteDomain());
        bundle.putBoolean("isFromChooseAccount", isFromChooseAccount());

        int responseCode = getResponsecode();
        if (1008 == responseCode
                || 1005 == responseCode
                || 3008 == responseCode
                || isHTTPERROR()) {
            // 异常类
            bundle.putBoolean("isRequestException", true);
            bundle.putString("error", String.valueOf(responseCode));
        } else {
            // 失败类
            int errorCode;
            if (ERROR != getResultCode()) {
                errorCode = getResultCode();
            } else if (ERROR != getErrorCode()) {
                errorCode = getErrorCode();
            } else {
                errorCode = responseCode;
            }
            bundle.putBoolean("isRequestException", false);
            bundle.putString("error", String.valueOf(errorCode));
        }

        return bundle;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public abstract String getLangCode(Context context);

    /**
     * 获取Request的额外描述信息.
     *
     * @return 描述信息
     */
    public String getExtraDes() {
        return "";
    }

    private String getSiteDomainFormGlobal(int siteId) {
        String asServerUrl = SiteCountryDataManager.getInstance().getASServerUrlBySiteID(siteId);
        // skip the "https://" prefix and keep the host part
        String siteDomain = asServerUrl.substring(8);
        mSiteDomain = siteDomain.substring(0, siteDomain.indexOf("/"));
        return asServerUrl;
    }

    /**
     * Returns null when no account is cached; as a side effect, it also copies the account's OAuth
     * domain into mOauthDomain.
     */
    private String getSiteDomainLoginStatus(Context context) {
        LogX.i(TAG, "getSiteDomainLoginStatus start.", true);
        String siteDomainStr = null;
        HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
        if (account != null) {
            siteDomainStr = account.getSiteDomain();
            mOauthDomain = account.getOauthDomain();
        }
        return siteDomainStr;
    }

    private ArrayList<Integer> getUIHandlerErrCodeList() {
        return mUIHandlerErrCodeCodeList;
    }

    private String getASUrlFromDatabase(int siteId) {
        LogX.i(TAG, "getASUrlFromDatabase init.", true);
        Context appContext = ApplicationContext.getInstance().getContext();
        int mySiteId = ERROR;
        HwAccount mHwAccount = HwIDMemCache.getInstance(appContext).getHwAccount();
        if (mHwAccount != null && ERROR != mHwAccount.getSiteIdByAccount()) {
            mySiteId = mHwAccount.getSiteIdByAccount();
        }
        LogX.i(TAG, "mySiteId:" + mySiteId + ",siteId" + siteId, true);

        if (siteId <= 0 || siteId == mySiteId) {
            String siteDomainbyAccount = null;
            if (SiteCountryDataManager.getInstance().hasLogin(appContext)) {
                siteDomainbyAccount = getSiteDomainLoginStatus(appContext);
                LogX.i(TAG, "siteDomain is: " + siteDomainbyAccount, true);
            }

            if (!TextUtils.isEmpty(siteDomainbyAccount)) {
                mSiteDomain = siteDomainbyAccount;
                return "https://" + siteDomainbyAccount + "/AccountServer";
            }
            LogX.i(TAG, "current siteDomain is empty", true);
            return getSiteDomainFormGlobal(mySiteId);
        } else {
            LogX.i(TAG, "differentSiteId: siteId:" + siteId + ",mySiteId:" + mySiteId, true);
            return getSiteDomainFormGlobal(siteId);
        }
    }

    public boolean isGlobalFileOplog() {
        return mGlobalFileOplog;
    }

    public void setGlobalFileOplog(boolean isGlobalFileOplog) {
        mGlobalFileOplog = isGlobalFileOplog;
    }

    public HttpRequestExtraParams getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(HttpRequestExtraParams extraParams) {
        LogX.i(TAG, "setExtraParams", true);
        this.extraParams = extraParams;
    }

    public void setGlobalHostUrl(String globalHostUrl) {
        mGlobalHostUrl = globalHostUrl;
    }

    public void setNeedAuthorize(boolean isNeedAuthorize) {
        mNeedAuthorize = isNeedAuthorize;
    }

    /**
     * decode compares Stream against responseType and URLType against type; any other value of
     * type sends text to unPack.
     */
    public static enum ProtocalType {
        XMLType,
        URLType,
        JSONType,
        Stream;
    }

    public W buildRequestBody() {
        return null;
    }

    /**
     * Starts a new background thread on each call and waits for its handler, returning null if the
     * handler is not ready within the wait in waitGetHandler. The caller sends one message with
     * what equal to SEND_REQUEST and a Bundle as obj; the thread's looper quits after handling it.
     */
    public BackgroundRequestHandler getHandler(Context context,
            HttpRequest request, RequestCallback requestCallBack) {
        BackgroundHandlerThread handlerThread =
                new BackgroundHandlerThread("BackgroundHandlerThread", requestCallBack);
        handlerThread.start();
        return handlerThread.waitGetHandler();
    }

    /**
     * Does nothing by default.
     */
    public void execute(
            Context context, HttpRequest request, String packageName, CloudRequestHandler cldRequest) {
    }

    /**
     * http handler for SendRequest
     */
    static class BackgroundRequestHandler extends Handler {

        public static final int SEND_REQUEST = 0;

        public RequestCallback callback;

        /**
         * Uses the no-argument Handler constructor, so it binds to the looper of the creating
         * thread; onLooperPrepared creates it on the background thread.
         */
        public BackgroundRequestHandler(RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // obj must be a Bundle, because it is cast without a check.
            switch (msg.what) {
                case SEND_REQUEST:
                    callback.disposeRequestMessage((Bundle) msg.obj);
                    // Quitting the looper after the first request discards any pending messages
                    // and lets the thread end, so each handler serves a single request.
                    onEventOver();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

        public void onEventOver() {
            getLooper().quit();
        }
    }

    /**
     * http Thread for SendRequest
     */
    static class BackgroundHandlerThread extends HandlerThread {

        /**
         * Null until onLooperPrepared runs on the new thread; waitGetHandler polls this field from
         * the caller's thread.
         */
        public BackgroundRequestHandler handler = null;

        public RequestCallback callback = null;

        public BackgroundHandlerThread(String name, RequestCallback callback) {
            super(name);
            this.callback = callback;
        }

        @Override
        public void onLooperPrepared() {
            // Created here rather than in the constructor, so the handler is bound to this
            // thread's looper, which exists only once the thread runs.
            handler = new BackgroundRequestHandler(callback);
            super.onLooperPrepared();
        }

        /**
         * wait for the handle when it is ready
         *
         * @return BackgroundRequestHandler
         */
        public BackgroundRequestHandler waitGetHandler() {
            // Polls up to 1000 times with a 4 ms sleep, about 4 seconds in all. An interrupt is
            // logged and the polling continues, and null is returned if the handler never appears.
            int index = 1000;
            while (handler == null && ((index--) > 0)) {
                try {
                    sleep(4L);
                } catch (InterruptedException exception) {
                    LogX.e(TAG, exception.getClass().getSimpleName(), true);
                }
            }
            return handler;
        }
    }
}
