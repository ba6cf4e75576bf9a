/*
 * Runs a QR-code sign-in for a calling app, using the account already held in the in-memory cache.
 * signInByQrCode checks that an account is cached and that the app holds the QR sign-in
 * permission. It then sends a scan notice to the server. When that notice succeeds, its callback
 * stores the app id the server returned and sends the QR login request. Each outcome reaches the
 * caller as one JSON ResponseEntity through mResponse, built from a Status code and message.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.NumberUtil;
import com.ixdario.fido.asmapi.PermissionCheckUtil;
import com.ixdario.fido.asmapi.QrCodeScanNoticeRequest;
import com.ixdario.fido.asmapi.QrLoginRequest;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInByQrCodeResp;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.welmevia.QrLogin;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginData;

public class SignInByQrCodeImpl {
    private static final int HNACCOUNT_NO_LOGIN = 2002;
    private static final int INVALID_QRCODE = 2017;
    private static final int LOGIN_SUCCESS = 0;
    private static final int NEED_SEC_VERIFY = 2019;
    private static final int NO_QRSIGNIN_PERMISSION = 2016;
    private static final int STLOGIN_ERROR = 2005;
    private static final String TAG = "SingInByQrCode";
    private String mAppId;
    private String mLoginChannel = "7000700";
    private String mPackageName;
    private HnAccount mSysHnAccount;
    private String mQrCode;
    private String mQrSiteId;
    /**
     * Receives exactly one callJson per sign-in attempt: either directly from signInByQrCode or
     * later from one of the two request callbacks.
     */
    private AIDLResponse mResponse;
    /**
     * Fixed client type; together with mLoginChannel it is sent in both server requests and copied
     * into the second-verification intent, so all three carry the same pair.
     */
    private String mReqClientType = "701";

    private Context mContext;

    private String mTransId;

    /**
     * Left null until QrCodeScanNoticeCallBack.onSuccess fills it from the scan-notice reply;
     * sendQrLogin and setIntentForCheckIdentity read it, so they must run only after that
     * callback.
     */
    private String mTvAppId;

    /**
     * The cached account is captured once here; a sign-in or sign-out after construction is not
     * seen by signInByQrCode, which tests only this snapshot for null.
     */
    public SignInByQrCodeImpl(String qrCode, String qrSiteId, String appId, String packageName, String transId, AIDLResponse response) {
        this.mQrCode = qrCode;
        this.mQrSiteId = qrSiteId;
        this.mAppId = appId;
        this.mPackageName = packageName;
        this.mTransId = transId;
        this.mResponse = response;
        this.mContext = CoreApplication.getCoreBaseContext();
        this.mSysHnAccount = HnIDMemCache.getInstance(this.mContext).getHnAccount();
    }

    private boolean checkSignInByQrPermission() {
        // The check is made against the caller's app id, not its package name, and tests it for
        // the named QR sign-in permission.
        return PermissionCheckUtil.checkPermissionForPackage(this.mAppId, "com.dorbebex.account.signInByQrCode", 0, false);
    }

    /**
     * Every analytics event carries the app id, the package name and the transaction id, so events
     * from one sign-in can be matched up.
     */
    private void reportHiAnalytics(int resultCode, String description) {
        HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
        int value = 907114454;
        instance.report(value, resultCode, description, "ClientId:" + this.mAppId + ", PackageName:" + this.mPackageName, this.mTransId, "hwid.signInByQrCode");
    }

    /**
     * Second server step, reached only from a successful scan notice; the cached account's token
     * or ST and its site id authenticate the login for the scanned code.
     */
    private void sendQrLogin() {
        QrLoginRequest qrLoginRequest = new QrLoginRequest(this.mContext, "", this.mSysHnAccount.getTokenOrST(), this.mSysHnAccount.getSiteIdByAccount(), this.mReqClientType, this.mQrCode, this.mLoginChannel, this.mQrSiteId, this.mTvAppId, null, null, null, null);
        Context context = this.mContext;
        // The request runs asynchronously; its result arrives in QrLoginCallBack, which sends the
        // final response.
        RequestAgent.get(context).addTask(new RequestTask.Builder(this.mContext, qrLoginRequest, new QrLoginCallBack(context)).build());
    }

    /**
     * First server step: it tells the server that the cached account has scanned mQrCode.
     */
    private void sendScanSuccess() {
        HttpRequest scanNoticeRequest = new QrCodeScanNoticeRequest(this.mQrCode, this.mReqClientType, this.mSysHnAccount.getUserIdByAccount(), this.mSysHnAccount.getSiteIdByAccount(), this.mSysHnAccount.getTokenOrST(), HnAccountConstants.HNID_APPID, this.mQrSiteId);
        // A global site id is set only when the QR code supplied one; -1000 is the fallback value
        // passed for a site id that does not parse as a number.
        if (!TextUtils.isEmpty(this.mQrSiteId)) {
            scanNoticeRequest.setGlobalSiteId(NumberUtil.parseIntOrFallback(this.mQrSiteId, -1000));
        }
        Context context = this.mContext;
        RequestAgent.get(context).addTask(new RequestTask.Builder(this.mContext, scanNoticeRequest, new QrCodeScanNoticeCallBack(context)).build());
    }

    /**
     * Builds the intent that the caller launches when the server asks for a second verification,
     * carrying what the verification screen needs to repeat the QR login. allSentList is the error
     * reason from the failed login.
     */
    private Intent setIntentForCheckIdentity(String allSentList) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("hihonorid://com.hihonor.id/VerifyLoginSecLogin"));
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("isLogin", false);
        intent.putExtra("is_qr_relogin", true);
        intent.putExtra("loginChannel", this.mLoginChannel);
        intent.putExtra("reqClientType", this.mReqClientType);
        intent.putExtra("allsentlist", allSentList);
        intent.putExtra("qrCode", this.mQrCode);
        ApplicationContext instance = ApplicationContext.getInstance();
        // The account name and type are read again from the memory cache rather than from
        // mSysHnAccount. If no account is cached, userName is an empty string and accountType is
        // left out.
        HnAccount hnAccount = HnIDMemCache.getInstance(instance.getContext()).getHnAccount();
        String defaultValue = "";
        intent.putExtra("userName", hnAccount != null ? hnAccount.getAccountName() : defaultValue);
        if (hnAccount != null) {
            intent.putExtra("accountType", hnAccount.getAccountType());
        }
        intent.putExtra("userqrlogindata", new UserQrLoginData(this.mReqClientType, this.mQrCode, this.mLoginChannel, this.mQrSiteId, this.mTvAppId));
        intent.putExtra("login_type_flag", new QrLogin());
        intent.putExtra("password", instance.getPassword());
        // defaultValue is reused: userId stays "" unless the account captured in the constructor
        // exists.
        HnAccount sysAccount = this.mSysHnAccount;
        if (sysAccount != null) {
            defaultValue = sysAccount.getUserIdByAccount();
        }
        intent.putExtra("userId", defaultValue);
        intent.putExtra("qrSiteID", this.mQrSiteId);
        return intent;
    }

    /**
     * Entry point. Only the two precondition failures answer synchronously; on the happy path the
     * method returns before callJson and the callbacks answer later.
     */
    public void signInByQrCode() {
        Status status;
        ResponseEntity buildResponseEntity;
        // The account check comes first, so an app without permission on a device with no cached
        // account gets 2002 rather than 2016.
        if (this.mSysHnAccount == null) {
            LogX.e("SingInByQrCode", "not login", true);
            reportHiAnalytics(2002, "HnAccount user not login");
            status = new Status(2002, "HnAccount user not login");
            buildResponseEntity = HonorIdSignInResultUtil.buildResponseEntity(2002, "HnAccount user not login", null, HnIDJsonUtils.toJson(new SignInByQrCodeResp(status)));
        } else if (!checkSignInByQrPermission()) {
            LogX.e("SingInByQrCode", "no permission", true);
            reportHiAnalytics(2016, "No Permission");
            status = new Status(2016, "No Permission");
            buildResponseEntity = HonorIdSignInResultUtil.buildResponseEntity(2016, "No Permission", null, HnIDJsonUtils.toJson(new SignInByQrCodeResp(status)));
        } else {
            sendScanSuccess();
            return;
        }
        this.mResponse.callJson(buildResponseEntity);
    }

    /**
     * Handles the scan-notice reply. Success moves on to the login request; any failure ends the
     * attempt with 2017.
     */
    public class QrCodeScanNoticeCallBack extends RequestCallback {
        public QrCodeScanNoticeCallBack(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("SingInByQrCode", "QrCodeScanNoticeCallBack onFail.", true);
            // isRequestSuccess separates transport failures from replies in which the server
            // itself reported an error. Either way the branches below only choose a log line.
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            LogX.i("SingInByQrCode", "QrLoginCallBack onFail: isRequestSuccess " + isRequestSuccess, true);
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                if (!isRequestSuccess) {
                    if (1007 == errorCode) {
                        LogX.i("SingInByQrCode", "No Network connection", true);
                    } else if (4098 == errorCode || 3008 == errorCode) {
                        LogX.i("SingInByQrCode", "Network unavailable", true);
                    } else if (4097 == errorCode) {
                        LogX.i("SingInByQrCode", "Service unavailable", true);
                    } else if (70002076 == errorStatus.getErrorCode()) {
                        LogX.i("SingInByQrCode", "Account is frozen", true);
                    } else {
                        LogX.i("SingInByQrCode", "Other request error", true);
                    }
                } else {
                    LogX.i("SingInByQrCode", "Request success! Other error", true);
                }
            }
            // Every scan-notice failure, whatever its error code or even with no ErrorStatus, is
            // reported and answered as 2017 "QrCode error".
            SignInByQrCodeImpl.this.reportHiAnalytics(2017, "QrCode error");
            Status status = new Status(2017, "QrCode error");
            ResponseEntity buildResponseEntity = HonorIdSignInResultUtil.buildResponseEntity(2017, "QrCode error", null, HnIDJsonUtils.toJson(new SignInByQrCodeResp(status)));
            SignInByQrCodeImpl.this.mResponse.callJson(buildResponseEntity);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // The app id from the reply must be stored before sendQrLogin, because the login
            // request reads mTvAppId.
            SignInByQrCodeImpl.this.mTvAppId = bundle.getString("KEY_APP_ID");
            SignInByQrCodeImpl.this.sendQrLogin();
        }
    }

    /**
     * Handles the QR login reply and sends the final response. The outcome is 0 on success, 2019
     * when a second verification is required, and 2005 for every other failure.
     */
    public class QrLoginCallBack extends RequestCallback {
        public QrLoginCallBack(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            LogX.i("SingInByQrCode", "QrLoginCallBack onFail: isRequestSuccess " + isRequestSuccess, true);
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                // As in the scan-notice callback, transport errors are only logged before falling
                // through to 2005.
                if (!isRequestSuccess) {
                    if (1007 == errorCode) {
                        LogX.i("SingInByQrCode", "No Network connection", true);
                    } else if (4098 == errorCode || 3008 == errorCode) {
                        LogX.i("SingInByQrCode", "Network unavailable", true);
                    } else if (4097 == errorCode) {
                        LogX.i("SingInByQrCode", "Service unavailable", true);
                    } else if (70002076 == errorStatus.getErrorCode()) {
                        LogX.i("SingInByQrCode", "Account is frozen", true);
                    } else {
                        LogX.i("SingInByQrCode", "Other request error", true);
                    }
                } else if (70002080 == errorCode) {
                    LogX.i("SingInByQrCode", "checkIdentity20", true);
                    Status status = new Status(2019, "ST login need second verify");
                    ResponseEntity buildResponseEntityWithoutResolution = HonorIdSignInResultUtil.buildResponseEntityWithoutResolution(2019, "ST login need second verify", SignInByQrCodeImpl.this.setIntentForCheckIdentity(errorStatus.getErrorReason()), HnIDJsonUtils.toJson(new SignInByQrCodeResp(status)));
                    SignInByQrCodeImpl.this.mResponse.callJson(buildResponseEntityWithoutResolution);
                    return;
                } else if (70008201 == errorCode) {
                    LogX.i("SingInByQrCode", "Service not support for your location", true);
                } else if (70002067 == errorCode) {
                    LogX.i("SingInByQrCode", "Scan Code timeout", true);
                } else if (70002068 == errorCode) {
                    LogX.i("SingInByQrCode", "Service not support for your location", true);
                } else if (70002069 == errorCode) {
                    LogX.i("SingInByQrCode", "Service not support for your location", true);
                } else {
                    LogX.i("SingInByQrCode", "Other error", true);
                }
            }
            // Reached for every failure except 70002080, including a missing ErrorStatus.
            SignInByQrCodeImpl.this.reportHiAnalytics(2005, "ST login error");
            Status status2 = new Status(2005, "ST login error");
            ResponseEntity buildResponseEntity = HonorIdSignInResultUtil.buildResponseEntity(2005, "ST login error", null, HnIDJsonUtils.toJson(new SignInByQrCodeResp(status2)));
            SignInByQrCodeImpl.this.mResponse.callJson(buildResponseEntity);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("SingInByQrCode", "QrLogin successful", true);
            SignInByQrCodeImpl.this.reportHiAnalytics(0, "Success!");
            Status status = new Status(0, "Success!");
            ResponseEntity buildResponseEntity = HonorIdSignInResultUtil.buildResponseEntity(0, "Success!", null, HnIDJsonUtils.toJson(new SignInByQrCodeResp(status)));
            SignInByQrCodeImpl.this.mResponse.callJson(buildResponseEntity);
        }
    }
}
