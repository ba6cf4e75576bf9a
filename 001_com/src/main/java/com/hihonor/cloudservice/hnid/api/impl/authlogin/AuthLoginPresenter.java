/*
 * Runs a QR-code login that a signed-in account confirms. The scanned code's query string gives
 * the site, code and client-type fields, and a scan notice is sent for the cached account at once.
 * When the user confirms, a token-based QR login request follows. Both requests go through
 * RequestAgent, and inner callbacks update shared flags and report to the view. isFinishFirstSend
 * and isClickAuthor are guarded together by LOCK, so a confirmation made before the first notice
 * answers is held and replayed when that answer arrives. A login judged risky becomes an Intent
 * for an identity-check screen.
 */
package com.hihonor.cloudservice.hnid.api.impl.authlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.NumberUtil;
import com.ixdario.fido.asmapi.QrCodeScanNoticeRequest;
import com.ixdario.fido.asmapi.QrLoginRequest;
import com.ixdario.fido.asmapi.SentInfoParser;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.QrLogin;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AuthLoginPresenter extends AuthLoginContract.Presenter {

    // Request code of the identity check started for a risky QR login
    private static final int REQCODE_CHECK_IDENTITY = 4003;

    private static final String TAG = "AuthLoginPresenter";

    /**
     * Guards the check-and-set of isFinishFirstSend and isClickAuthor as one step, so a click and
     * the first notice answer arriving at once cannot both miss each other and leave the click
     * unhandled.
     */
    private static final Object LOCK = new Object();


    /**
     * Read from the memory cache; while it is null, neither the notice nor the login request is
     * sent.
     */
    private HnAccount mHnAccount;
    /**
     * These defaults are replaced by the parsed map lookups whenever the constructor gets a
     * non-empty QR code.
     */
    private String mQrCode = "";
    private String mQrSiteId = "";
    private String mReqClientType = "701";
    private String mLoginChannel = "7000700";
    /**
     * Replaced by the "tvAppID" value of a successful notice, then passed into every login request
     * and the identity-check data.
     */
    private String mTvAppId = HnAccountConstants.HNID_APPID;
    private String mTwoStepVerifyCode;
    private String mVerifyAccountType;
    private String mVerifyUserAccount;

    /**
     * Outcome of the last scan notice; together with the next two flags it picks the branch
     * handleAuthor takes.
     */
    private boolean isScanNotifySuccess = false;
    private boolean isNeedResendScanNotify = false;
    private boolean isManulSendScanNofity = false;


    /**
     * Volatile because callbacks and author() may touch these from different threads, though
     * writes happen under LOCK.
     */
    private volatile boolean isFinishFirstSend = false;
    private volatile boolean isClickAuthor = false;

    private Context mContext;

    private AuthLoginContract.View mView;


    /**
     * The order matters: the QR fields must be parsed and the account loaded before the notice is
     * built. With no cached account, no notice is sent, so author() reports a notice failure.
     */
    public AuthLoginPresenter(AuthLoginContract.View view, UseCaseHandler usecaseHandler, Context context, String qrCode) {
        super(null);
        mView = view;
        mContext = context;
        parseQrCode(qrCode);
        refreshHnAccount();
        sendQrCodeScanNotice();
    }


    /**
     * After a successful notice it logs in at once. After a failed notice it resends and marks the
     * resend manual, so the success callback goes on to log in. With no notice outcome at all,
     * which happens when no account was cached, it reports a notice failure carrying the user name
     * when known.
     */
    private void handleAuthor() {
        if (isScanNotifySuccess) {
            SendQrCodeSTLogin();
        } else if (isNeedResendScanNotify) {
            isManulSendScanNofity = true;
            sendQrCodeScanNotice();
        } else {
            Bundle bundle = new Bundle();
            if (mHnAccount != null) {
                bundle.putString("login_username",
                    mHnAccount.getLoginUserName());
            }
            mView.onSendScanNoticeFail(bundle);
        }
    }


    private void parseQrCode(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        // indexOf returns -1 when there is no '?', so the whole string is parsed;
        // "x?qrSiteID=5&qRCode=a%20b" yields qrSiteID "5" and qRCode "a b".
        String paras = qrCode.substring(qrCode.indexOf("?") + 1, qrCode.length());
        String[] paraArray = paras.split("&");
        Map<String, String> mapRet = new HashMap<>();
        for (String para : paraArray) {
            String[] paraEntry = para.split("=");
            // Pairs with no value after '=' are skipped; a value holding another '=' keeps only
            // its first piece.
            if (paraEntry.length > 1) {
                try {
                    String temp = URLDecoder.decode(paraEntry[1], "UTF-8");
                    mapRet.put(paraEntry[0], temp);
                } catch (UnsupportedEncodingException e) {
                    LogX.e(TAG, "response decode error UnsupportedEncodingException", true);
                    // A value that fails to decode is stored as null under its key rather than
                    // aborting the parse.
                    mapRet.put(paraEntry[0], null);
                } catch (IllegalArgumentException e) {
                    LogX.e(TAG, "response decode error IllegalArgumentException", true);
                    mapRet.put(paraEntry[0], null);
                }
            }
        }

        mQrSiteId = mapRet.get("qrSiteID");
        mQrCode = mapRet.get("qRCode");
        mReqClientType = mapRet.get("reqClientType");
    }

    private void sendQrCodeScanNotice() {
        // Marking the first send finished here lets a click made earlier be replayed instead of
        // waiting forever.
        if (mHnAccount == null) {
            setFinishFirstSend();
            return;
        }
        HttpRequest scanNoticeRequest = new QrCodeScanNoticeRequest(mQrCode, mReqClientType,
                mHnAccount.getUserIdByAccount(), mHnAccount.getSiteIdByAccount(),
                mHnAccount.getTokenOrST(), HnAccountConstants.HNID_APPID, mQrSiteId);

        // Only a non-empty QR site id overrides the global site id; NumberUtil is given -1000 as
        // the fallback.
        if (!TextUtils.isEmpty(mQrSiteId)) {
            int siteId = NumberUtil.parseIntOrFallback(mQrSiteId, -1000);
            scanNoticeRequest.setGlobalSiteId(siteId);
        }

        RequestAgent.get(mContext)
            .addTask(new RequestTask.Builder(mContext, scanNoticeRequest,
                new QrCodeScanNoticeCallBack(mContext)).build());
    }

    public class QrCodeScanNoticeCallBack extends RequestCallback {
        public QrCodeScanNoticeCallBack(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "QrCodeScanNoticeCallBack -- onFail", true);
            // The flags set below make the next author() resend the notice instead of logging in.
            mView.onSendScanNoticeFail(bundle);
            isScanNotifySuccess = false;
            isNeedResendScanNotify = true;
            setFinishFirstSend();
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "QrCodeScanNoticeCallBack -- onSuccess", true);
            if (bundle != null) {
                mTvAppId = bundle.getString("tvAppID");
            } else {
                mTvAppId = HnAccountConstants.HNID_APPID;
            }
            isScanNotifySuccess = true;
            isNeedResendScanNotify = false;
            // A manual resend came from a confirmation click, so it goes on to the login instead
            // of reporting success to the view.
            if (isManulSendScanNofity) {
                SendQrCodeSTLogin();
            } else {
                mView.onSendScanNoticeSuccess(bundle);
            }
            // Called last so any deferred click replayed inside it sees the outcome flags already
            // updated.
            setFinishFirstSend();
        }
    }

    /**
     * Only the first call has an effect; it replays handleAuthor under LOCK if author() was
     * clicked while the notice was pending.
     */
    private void setFinishFirstSend() {
        synchronized (LOCK){
            if (isFinishFirstSend) {
                return;
            }
            isFinishFirstSend = true;
            if (isClickAuthor) {
                handleAuthor();
            }
        }
    }

    public void SendQrCodeSTLogin() {
        if (mHnAccount == null) {
            return;
        }
        String st = mHnAccount.getTokenOrST();

        // Carries the parsed QR fields plus the tvAppId from the notice; the token comes from the
        // account at the moment of sending.
        UserQrLoginData userQrLoginData = new UserQrLoginData(mReqClientType, mQrCode, mLoginChannel,
                mQrSiteId, mTvAppId);
        QrLoginRequest stQrLoginRequest = new QrLoginRequest(mContext, "", st, mHnAccount.getSiteIdByAccount(),
                userQrLoginData.getReqClientType(), userQrLoginData.getQrCode(), userQrLoginData.getLoginChannel(),
                userQrLoginData.getQrSiteID(), userQrLoginData.getTvAppId(), mTwoStepVerifyCode, mVerifyAccountType,
                mVerifyUserAccount, null);

        RequestAgent.get(mContext)
                .addTask(new RequestTask.Builder(mContext, stQrLoginRequest, new QrCodeStLoginCallBack(mContext)).build());
    }

    public class QrCodeStLoginCallBack extends RequestCallback {

        public QrCodeStLoginCallBack(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "QrCodeStLoginCallBack -- onSuccess", true);
            // Adds the signed-in user name to the result so the view can show who logged in.
            if (mHnAccount != null && bundle != null) {
                bundle.putString("login_username",
                        mHnAccount.getLoginUserName());
            }
            mView.onStQrLoginSuccess(bundle);
        }

        /**
         * Starts the two-step identity check when the login is judged risky.
         * {@inheritDoc}
         */
        @Override
        public void onFail(Bundle bundle) {
            final int responseCode = bundle.getInt("responseCode");
            final int resultCode = bundle.getInt("resultCode");
            final String errorDesc = bundle.getString("errorDesc");
            LogX.i(TAG, "QrCodeStLoginCallBack -- onFail,"
                    + "responseCode=" + responseCode + ",resultCode="
                    + resultCode + ",errorDesc=" + errorDesc, true);
            // Either the listed result code or an errorDesc naming "authCodeSentList" is treated
            // as a risk case; errorDesc then holds the sent-code list that the identity check
            // uses.
            if (resultCode == 70002080 || (!TextUtils.isEmpty(errorDesc)
                    && errorDesc.contains("authCodeSentList"))) {
                Intent intent = setIntentForCheckIdentity(errorDesc);
                mView.onRiskTwoStepVerifyCodeLogin(intent);
            } else {
                mView.onStQrLoginFailure(bundle);
            }
        }
    }


    /**
     * Reads the account again from the application-wide memory cache, not mHnAccount. "userName"
     * and "userId" fall back to "" when no account exists, and "accountType" is added only when
     * one does.
     */
    private Intent setIntentForCheckIdentity(String errorDesc) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.welmevia.verify.VerifyWelmeViaActivity");
        intent.putExtra("isLogin", true);
        intent.putExtra("is_qr_relogin", true);
        intent.putExtra("is_st_relogin", true);
        intent.putExtra("loginChannel", mLoginChannel);
        intent.putExtra("reqClientType", mReqClientType);
        intent.putExtra("allsentlist", errorDesc);
        ArrayList<UserAccountInfo> userInfoList = SentInfoParser.parseUserAccountInfoList(errorDesc);
        intent.putExtra("userinfolist", userInfoList);
        intent.putExtra("qrCode", mQrCode);
        HnAccount hnAccount = HnIDMemCache.getInstance(
                ApplicationContext.getInstance().getContext()).getHnAccount();
        intent.putExtra("userName",
                hnAccount != null ? hnAccount.getAccountName() : "");
        if (hnAccount != null) {
            intent.putExtra("accountType", hnAccount.getAccountType());
        }

        // The same QR login fields are passed so the verify screen can repeat the login after the
        // check.
        UserQrLoginData userQrLoginData = new UserQrLoginData(mReqClientType, mQrCode,
                mLoginChannel, mQrSiteId, mTvAppId);
        intent.putExtra("userqrlogindata", userQrLoginData);

        QrLogin loginType = new QrLogin();
        intent.putExtra("login_type_flag", loginType);
        intent.putExtra("password", ApplicationContext.getInstance().getPassword());
        intent.putExtra("userId",
                hnAccount != null ? hnAccount.getUserIdByAccount() : "");
        intent.putExtra("qrSiteID", mQrSiteId);
        return intent;
    }




    /**
     * Only logs; all setup happens in the constructor.
     */
    @Override
    public void init(Intent intent) {
        LogX.i(TAG,"init",true);
    }

    @Override
    public void resume() {
        LogX.i(TAG,"resume",true);
    }

    /**
     * Also called after identity verification, since the cached account may have changed by then.
     */
    public void refreshHnAccount(){
        mHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG,"onActivityResult requestCode = "
                + requestCode + " resultCode " + resultCode,
                true);
        // Only an OK result with data for the identity-check request code counts as a completed
        // login; any other result is ignored.
        if (REQCODE_CHECK_IDENTITY == requestCode && resultCode == Activity.RESULT_OK && null != data) {
            Bundle bundle = data.getExtras();
            refreshHnAccount();
            if (mHnAccount != null && bundle != null) {
                bundle.putString("login_username",
                        mHnAccount.getLoginUserName());
            }
            mView.onStQrLoginSuccess(bundle);
        }
    }

    /**
     * If the first notice has not answered yet, the click is only recorded and setFinishFirstSend
     * replays it later. Otherwise handleAuthor runs outside the lock.
     */
    public void author() {
        synchronized (LOCK) {
            if (!isFinishFirstSend) {
                isClickAuthor = true;
                return;
            }
        }
        handleAuthor();
    }

}
