/*
 * Drives a QR-code login for a scanned URL. The constructor parses the URL's query, creates a
 * transaction ID and loads the cached account. qrCodeLogin checks the local token and then sends a
 * scan notice; when that notice succeeds, the tvAppId is stored and the login request is sent.
 * Every outcome goes through notifyResult, which passes the callback call to a thread-pool worker,
 * and the request callbacks map server error codes to result codes before reporting. Both requests
 * are skipped without any result when no account is cached.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;
import com.hihonor.hnid.common.threadpool.network.RequestAgentThreadPool;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.JsonUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.model.entity.QrLoginResult;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class QrCodeLoginHelper {

    public Context context;
    public HnAccount account;

    public final String callingPackageName;

    public CustomThreadPoolExecutor executor;

    /**
     * Receives every result; when it is null, results are only logged.
     */
    public HyperTerminalCallback callback;
    /**
     * qrCode, qrSiteId, reqClientType and loginChannel come from the scanned URL and stay null
     * when the parameter is missing, has no value or cannot be decoded.
     */
    public String qrCode;
    public String qrSiteId;

    public String reqClientType;
    public String deviceId;
    public String deviceName;
    public String deviceType;

    /**
     * Filled by ScanNoticeCallback.onSuccess just before sendQrLoginRequest reads it.
     */
    public String tvAppId;
    public String loginChannel;
    public String scanUrl;
    public String transId;

    public QrCodeLoginHelper(Context context, String url, HyperTerminalCallback callback, String callingPackageName) {
        // The device fields start as empty strings rather than null; unless changed, the login
        // request sends them empty.
        this.deviceType = "";
        this.deviceName = "";
        this.deviceId = "";
        this.context = context;
        this.scanUrl = url;
        this.callback = callback;
        this.callingPackageName = callingPackageName;
        this.transId = BaseUtil.createNewTransID(context);
        this.executor = RequestAgentThreadPool.getInstance();
        parseQrUrl(url);
        loadAccount();
    }

    /**
     * Runs on the pool thread. A RemoteException from the callback is logged and swallowed, so a
     * failed delivery does not throw out of the worker.
     */
    private void deliverResult(int retCode, String retInfo) {
        HyperTerminalCallback callback = this.callback;
        if (callback == null) {
            LogX.w("QrCodeLoginHelper", "callback is null mTransID: " + transId, true);
            return;
        }
        try {
            callback.qrCodeLoginResult(retCode, retInfo);
        } catch (RemoteException e) {
            LogX.e("QrCodeLoginHelper", "callback RemoteException mTransID: " + transId, true);
        }
    }

    /**
     * Logs on the calling thread and then queues delivery on the request thread pool, so the
     * caller does not wait for the callback.
     */
    public final void notifyResult(final int retCode, final String retInfo) {
        LogX.i("QrCodeLoginHelper", "callbackResult retCode : " + retCode + " ,retInfo : " + retInfo, true);
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                deliverResult(retCode, retInfo);
            }
        });
    }

    /**
     * Success payload: QrLoginResult JSON with the given code and empty info.
     */
    public final String buildResult(String retCode){
        return buildResultJson(retCode, "");
    }

    public static String buildResultJsonFor(QrCodeLoginHelper helper,String retCode){
        return helper.buildResult(retCode);
    }

    public final String buildResultJson(String retCode, String retInfo){
        return JsonUtil.jsonString(new QrLoginResult(retCode, retInfo));
    }

    public final void parseQrUrl(String url){
        if (TextUtils.isEmpty(url)){return;}
        // Everything after the first '?' is treated as the query; with no '?', indexOf gives -1
        // and the whole URL is split. For example, "x?qRCode=a%20b&qrSiteID=7" yields qRCode "a b"
        // and qrSiteID "7".
        String[] pairs = url.substring(url.indexOf("?") + 1, url.length()).split("&");
        HashMap params = new HashMap();
        for (String pair : pairs){
            String[] keyValue = pair.split("=");
            // A pair with no '=' or an empty value is skipped, since split drops trailing empty
            // strings ("k=" gives one element). Only the segment after the first '=' is kept, so
            // "k=a=b" gives "a".
            if (keyValue.length > 1){
                String value = null;
                try{
                    value = URLDecoder.decode(keyValue[1], "UTF-8");
                }catch (UnsupportedEncodingException e){
                    LogX.e("QrCodeLoginHelper", "response decode error UnsupportedEncodingException", true);
                }catch (IllegalArgumentException e){
                    LogX.e("QrCodeLoginHelper", "response decode error IllegalArgumentException", true);
                }
                // A value that fails to decode is stored as null, leaving the field null just as
                // if the key were absent.
                params.put(keyValue[0], value);
            }
        }
        // The keys are case-sensitive and must match exactly: qrSiteID, qRCode, reqClientType and
        // loginChannel.
        this.qrSiteId = (String)params.get("qrSiteID");
        this.qrCode = (String)params.get("qRCode");
        this.reqClientType = (String)params.get("reqClientType");
        this.loginChannel = (String)params.get("loginChannel");
    }

    public final void notifyCode(int retCode){
        notifyResult(retCode, "");
    }

    public static String storeTvAppId(QrCodeLoginHelper qrCodeLoginHelper,String tvAppId){
        qrCodeLoginHelper.tvAppId = tvAppId;
        return tvAppId;
    }

    public static void notifyCallback(QrCodeLoginHelper qrCodeLoginHelper, int retCode, String retInfo){
        qrCodeLoginHelper.notifyResult(retCode, retInfo);
    }

    public final void sendScanNotice(){
        // With no cached account, no request is sent and no result is reported.
        if (this.account == null){return;}
        HttpRequest request = new QrCodeScanNoticeRequest(this.qrCode, this.reqClientType, this.account.getUserIdByAccount(), this.account.getSiteIdByAccount(), this.account.getTokenOrST(), HnAccountConstants.HNID_APPID, this.qrSiteId);
        // The global site ID is only set when the scanned URL carried a qrSiteID value.
        if (!TextUtils.isEmpty(this.qrSiteId)){
            request.setGlobalSiteId(NumberUtil.parseIntOrFallback(this.qrSiteId, -1000));
        }
        request.setCallingPackageName(this.callingPackageName);
        Context context = this.context;
        // The result arrives in ScanNoticeCallback, whose success path goes on to the login
        // request.
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, request, new ScanNoticeCallback(context)).build());
    }

    public void qrCodeLogin() {
        LogX.i("QrCodeLoginHelper", "qrCodeLogin", true);
        // The token check uses the application context, not the helper's own. An invalid token is
        // reported as code 2 with empty info, and no request is sent.
        if (!AccountTools.isTokenValidLocal(ApplicationContext.getInstance().getContext())) {
            LogX.i("QrCodeLoginHelper", "Service Token Invalid", true);
            notifyCode(2);
        } else {
            sendScanNotice();
        }
    }

    public class LoginCallback extends RequestCallback {
        public LoginCallback(Context context) {
            super(context);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            int responseCode = bundle.getInt("responseCode");
            int errorCode = bundle.getInt("resultCode");
            String errorDesc = bundle.getString("errorDesc");
            LogX.i("QrCodeLoginHelper", "QrCodeStLoginCallBack -- onFail,responseCode=" + responseCode + ",resultCode=" + errorCode + ",errorDesc=" + errorDesc, true);
            // 56 is the default failure code; a 4098 status turns it into 18.
            int resultCode = 56;
            // Error 70002080, or a description that contains authCodeSentList, is reported as 2904
            // with the server's description. Every other failure is reported from the ErrorStatus
            // in the bundle.
            if (errorCode != 70002080 && (errorDesc == null || !errorDesc.contains("authCodeSentList"))) {
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                // A missing ErrorStatus is replaced by a code-56 status, so a result is still
                // reported.
                if (errorStatus == null) {
                    errorStatus = new ErrorStatus(56, "SendQrCodeSTLogin ErrorStatus is null ");
                }
                if (4098 == errorStatus.getErrorCode()) {
                    resultCode = 18;
                }
                QrCodeLoginHelper.notifyCallback(QrCodeLoginHelper.this, resultCode, errorStatus.getErrorReason());
                return;
            }
            QrCodeLoginHelper.notifyCallback(QrCodeLoginHelper.this, 2904, errorDesc);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            LogX.i("QrCodeLoginHelper", "QrCodeStLoginCallBack -- onSuccess", true);
            // Success reports 666, with info being the JSON built from code "0" and empty info.
            notifyCallback(QrCodeLoginHelper.this, 666, buildResultJsonFor(QrCodeLoginHelper.this,"0"));
        }
    }

    public void loadAccount(){
        // The account comes from the in-memory cache and may be null, which makes both request
        // senders return early.
        account = HnIDMemCache.getInstance(context).getHnAccount();
    }

    public void sendQrLoginRequest(){
        if (this.account == null){return;}
        String token = this.account.getTokenOrST();
        // tvAppId here is the value ScanNoticeCallback just stored, either from the response or
        // the default app ID.
        UserQrLoginData data = new UserQrLoginData(reqClientType, qrCode, loginChannel, qrSiteId, tvAppId);
        QrLoginRequest request = new QrLoginRequest(this.context, "", token, this.account.getSiteIdByAccount(), data.getReqClientType(), data.getQrCode(), data.getLoginChannel(), data.getQrSiteID(), data.getTvAppId(), deviceType, deviceName, deviceId, null);
        request.setCallingPackageName(this.callingPackageName);
        Context context = this.context;
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, request, new LoginCallback(context)).build());
    }

    public class ScanNoticeCallback extends RequestCallback {
        public ScanNoticeCallback(Context context) {
            super(context);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            LogX.i("QrCodeLoginHelper", "QrCodeScanNoticeCallBack -- onFail", true);
            // A missing status falls back to code 56.
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus == null) {
                errorStatus = new ErrorStatus(56, "sendQrCodeScanNotice ErrorStatus is null ");
            }
            // Mapping: 70008201 becomes 2920, 70001201 becomes 2901 and 4098 becomes 18. Any other
            // code passes through unchanged, for example 56 from the fallback status.
            int resultCode = errorStatus.getErrorCode();
            if (70008201 == errorStatus.getErrorCode()) {
                resultCode = 2920;
            } else if (70001201 == errorStatus.getErrorCode()) {
                resultCode = 2901;
            }
            if (4098 == errorStatus.getErrorCode()) {
                resultCode = 18;
            }
            QrCodeLoginHelper.notifyCallback(QrCodeLoginHelper.this, resultCode, errorStatus.getErrorReason());
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            LogX.i("QrCodeLoginHelper", "QrCodeScanNoticeCallBack -- onSuccess", true);
            // With a bundle, tvAppID is read from it even when that key is absent, which stores
            // null; with no bundle, HNID_APPID is used.
            if (bundle != null) {
                QrCodeLoginHelper.storeTvAppId(QrCodeLoginHelper.this, bundle.getString("tvAppID"));
            } else {
                QrCodeLoginHelper.storeTvAppId(QrCodeLoginHelper.this, HnAccountConstants.HNID_APPID);
            }
            // The login request is sent only after the scan notice succeeds, so tvAppId is already
            // set when it is read.
            QrCodeLoginHelper.this.sendQrLoginRequest();
        }
    }
}
