/*
 * Runs a QR-code login session: it fetches QR info, then polls a login-result use case in a chain
 * of requests until the code is confirmed, expires, fails or a main-thread timeout stops it. The
 * use-case callbacks and the timeout runnable share the `state`, `stopped`, `currentQrCode` and
 * `timeoutTask` fields; `state` records the last UI stage so it can be replayed after a
 * configuration change. `setView` and `setTransInfo` must be called before `getQrCodeInfo`,
 * because both objects are used without null checks. On a confirmed scan the result bundle becomes
 * an `HnAccount`, which is cached in memory and used to save agreement, FIDO, TOTP and user-info
 * data before it is handed to the view.
 */
package com.hihonor.hnid20.engine;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AgreeStateUtil;
import com.ixdario.fido.asmapi.LoginCallback2;
import com.ixdario.fido.asmapi.TrustCircleUtil;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.qrcode.GetLoginByQrResultUseCase;
import com.hihonor.hnid20.qrcode.GetQrInfoUseCase;
import com.hihonor.hnid20.usecase.GetTotpKByQrUseCase;
import com.hihonor.hnid20.util.QrCodeUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

import java.util.ArrayList;

public class LoginByQrEngine {

    /**
     * UI stage codes kept in `state`; `dispatchState` replays them after a redraw, and
     * `STATE_INIT` and `STATE_REFRESH` replay nothing there.
     */
    private static final int STATE_INIT = 0;

    private static final int STATE_WATTING_SCAN = 1;

    private static final int STATE_REFRESH = 2;

    private static final int STATE_SCAN_SUCCESS = 3;

    private static final int STATE_ERROR = 4;

    private static final String TAG = "LoginByQrEngine";

    /**
     * Written by the use-case callbacks and the timeout runnable; read by `onConfigurationChanged`
     * and `dispatchState`.
     */
    private int state = STATE_INIT;

    /**
     * Sent unchanged with every `GetQrInfoUseCase` request.
     */
    private String sceneId = "7000700";

    /**
     * Checked only when a scan is confirmed: if false, no account is built and only a failure
     * report is sent.
     */
    private boolean activityAlive;

    /**
     * Receives every UI and report callback; it is dereferenced without a null check, so `setView`
     * must run before any request.
     */
    private LoginCallback2 view;

    /**
     * `getQrCodeInfo` calls `getCallingPackage()` on this directly, so `setTransInfo` must run
     * first.
     */
    private TransInfo transInfo;

    /**
     * Replaced on every poll, so it holds the use case whose result triggered login;
     * `updateHwAccountInfo` calls `queryLoginInfo` on it.
     */
    private GetLoginByQrResultUseCase loginByQrUseCase;

    /**
     * 180 * 1000 = 180000 ms, three minutes; the timeout is restarted when QR info arrives and
     * again when the code is scanned.
     */
    private int timeoutMillis = 180 * 1000;

    private String qrInfo;
    /**
     * Results whose qrCode differs from this are dropped, so a poll chain for an earlier code
     * cannot act after a refresh.
     */
    private String currentQrCode;
    /**
     * Set from the login result's site string; if parsing fails the previous value stays.
     */
    private int siteId = 0;
    /**
     * Passed as-is into `buildHnAccount`; nothing in this class changes these two strings.
     */
    private String extraInfo = "";
    private String clientInfo = "";
    /**
     * Pixel size handed to `QrCodeUtil.showQrCode`; both default to 200 unless the setters change
     * them.
     */
    private int qrWidth = 200;
    private int qrHeight = 200;
    private HwImageView qrImageView;
    /**
     * True after `cancel` or the timeout, false again when new QR info arrives; accessed through
     * synchronized methods so every thread sees the latest value.
     */
    private boolean stopped = false;
    private synchronized void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Gate checked at the start of each poll; returning false ends the poll chain, because no
     * further request is issued.
     */
    private synchronized boolean canRun() {
        if (stopped) {
            LogX.i(TAG, "canRun false", true);
            return false;
        }
        return true;
    }

    /**
     * The single pending timeout, kept so it can be removed before rescheduling or when login
     * succeeds.
     */
    private Runnable timeoutTask = null;

    /**
     * Bound to the main looper, so the timeout runnable and the view calls it makes run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs `GetQrInfoUseCase` and `GetLoginByQrResultUseCase` through the shared thread-pool
     * scheduler.
     */
    private UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public LoginByQrEngine() {}

    public LoginByQrEngine setView(LoginCallback2 view) {
        this.view = view;
        return this;
    }

    public void setActivityAlive(boolean activityAlive) {
        this.activityAlive = activityAlive;
    }

    /**
     * Only sets the flag: a poll already in flight still completes and runs its callback, but the
     * next `asyncQrLoginResult` call returns early.
     */
    public void cancel() {
        setStopped(true);
    }

    /**
     * Requests new QR info; on success it starts the poll chain and the timeout, and on failure it
     * shows the rescan page and the request-failed dialog.
     */
    public synchronized void getQrCodeInfo(int loginChannel) {
        String funcName = "getQrCodeInfo";
        String bizDomain = "enter process ";
        HiAnalyticsUtil.getInstance().report(907114720,
                transInfo, bizDomain + funcName);
        useCaseHandler.execute(new GetQrInfoUseCase(),
                new GetQrInfoUseCase.RequestValues(sceneId, loginChannel, transInfo.getCallingPackage()),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // A fresh code resets the replay stage, so an earlier error or confirm
                        // page is not restored after a redraw.
                        state = STATE_INIT;
                        String funcName = "getQrCodeInfo onSuccess";
                        String bizDomain = "core process ";
                        HiAnalyticsUtil.getInstance().requestReport(907114721,
                                transInfo, bizDomain + funcName,
                                BaseUtil.getRequestInfoFromBundle(bundle, "success"));
                        // Kept so `onConfigurationChanged` can re-encode the same code.
                        qrInfo = bundle.getString("qrinfo");
                        view.onError(qrInfo);
                        String qrSiteID = bundle.getString("qrSiteID", "");
                        String qrCode = bundle.getString("qrCode", "");
                        String qrToken = bundle.getString("qrToken", "");
                        // Set before polling starts, so the first result passes the stale-code
                        // check in the poll callback.
                        currentQrCode = qrCode;
                        // Clears a stop left by an earlier `cancel` or timeout; without this the
                        // new chain would end at its first `canRun` check.
                        setStopped(false);
                        asyncQrLoginResult(qrSiteID, qrCode, qrToken);
                        // Polling and the timeout run in parallel: if nothing is scanned within
                        // 180000 ms, `showWaitingForScan` sets `stopped`, and the next result that
                        // would re-poll ends the chain instead.
                        scheduleTimeout(timeoutMillis);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        String funcName = "getQrCodeInfo onError";
                        String bizDomain = "core process ";
                        HiAnalyticsUtil.getInstance().requestReport(907114723,
                                transInfo, bizDomain + funcName,
                                BaseUtil.getRequestInfoFromBundle(bundle, "exception"));

                        LogX.i(TAG, "getQrInfo error " + bundle.toString(), false);
                        // Cleared so `onConfigurationChanged` does not redraw a code that failed
                        // to load.
                        qrInfo = "";
                        showRescanPage();
                        view.showRequestFailedDialog(bundle);
                        // The reported code stays an empty string when the bundle has no
                        // `requestError` parcel.
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        String mErrorCode = "";
                        if (errorStatus != null) {
                            mErrorCode = String.valueOf(errorStatus.getErrorCode());
                        }
                        view.onReport("HNID_GET_QR_INFO_FAIL", mErrorCode);
                    }
                });
    }

    /**
     * Sends one request for the login result; the callback issues the next request for the
     * not-logged-in and scanned results, which makes the chain. The method is synchronized on the
     * engine, like `getQrCodeInfo` and `loginByQrSuccess`.
     */
    private synchronized void asyncQrLoginResult(final String siteId, final String qrCode, final String qrToken) {
        LogX.i(TAG, "asyncQrLoginResult in.", true);
        // When stopped, the chain ends here after an analytics report, and the view gets no
        // callback.
        if (!canRun()) {
            LogX.i(TAG, "asynQrLoginResult out", true);
            String funcName = " asynQrLoginResult out !canRun";
            String bizDomain = "core process ";
            HiAnalyticsUtil.getInstance().requestReport(907114721,
                    transInfo, bizDomain + funcName,
                    BaseUtil.getRequestInfoFromBundle(new Bundle(), "exception"));
            return;
        }
        view.onReport("HNID_QR_CODE_SEND_ASYNC");
        String funcName = " GetLoginByQrResultUseCase ";
        String bizDomain = "core process ";
        HiAnalyticsUtil.getInstance().requestReport(907114721,
                transInfo, bizDomain + funcName,
                BaseUtil.getRequestInfoFromBundle(new Bundle(), "start"));
        // A new use case is made for each poll, rather than reusing one instance.
        loginByQrUseCase = new GetLoginByQrResultUseCase();
        useCaseHandler.execute(loginByQrUseCase,
                new GetLoginByQrResultUseCase.RequestValues(siteId, qrCode, qrToken,
                        transInfo.getCallingPackage()),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // Example: a refresh sets `currentQrCode` to code B while a request for
                        // code A is still pending; A's result arrives, fails this check, and is
                        // ignored.
                        if (!TextUtils.equals(qrCode, currentQrCode)) {
                            LogX.i(TAG, "result for an old qr code ignored", true);
                            return;
                        }
                        // `Bundle.getInt` returns 0 when the key is absent, so a bundle without
                        // `errorCode` takes the success branch.
                        int errorCode = bundle.getInt("errorCode");
                        // The analytics label is picked by whether the error code is zero.
                        int HA_LABEL = 0;
                        if (errorCode == 0) {
                            HA_LABEL = 907114723;
                        } else {
                            HA_LABEL = 907114721;
                        }
                        String funcName = " GetLoginByQrResultUseCase onSuccess";
                        String bizDomain = "core process ";
                        HiAnalyticsUtil.getInstance().requestReport(HA_LABEL, transInfo,
                                bizDomain + funcName, String.valueOf(errorCode), " ",
                                BaseUtil.getRequestInfoFromBundle(bundle, "success"));
                        LogX.i(TAG, "GetLoginByQrResultUseCase onSuccess errorCode " + errorCode, true);
                        view.onReport("HNID_QR_CODE_RECEIVE_ASYNC_RESULT", String.valueOf(errorCode));
                        switch (errorCode) {
                            case 0:
                                LogX.i(TAG, "GetLoginByQrResultUseCase onSuccess, SCAN_LOGIN_SUCCESS", true);
                                // Removing the timeout keeps the waiting page from replacing the
                                // UI after a successful login.
                                if (timeoutTask != null) {
                                    handler.removeCallbacks(timeoutTask);
                                }
                                // When `activityAlive` is false, the confirmed login is discarded
                                // and only reported as failed, with the `requestError` code or an
                                // empty string.
                                if (activityAlive) {
                                    view.onReport("HNID_LOGIN_BY_QRCODE_ACTIVITY_SUCCESS");
                                    loginByQrSuccess(bundle);
                                } else {
                                    LogX.i(TAG, "GetLoginByQrResultUseCase onFail, User_Click_back", true);
                                    ErrorStatus errorStatus = bundle.getParcelable("requestError");
                                    String mErrorCode = "";
                                    if (errorStatus != null) {
                                        mErrorCode = String.valueOf(errorStatus.getErrorCode());
                                    }
                                    funcName = " GetLoginByQrResultUseCase onError";
                                    HiAnalyticsUtil.getInstance().requestReport(907114723,
                                            transInfo, bizDomain + funcName,
                                            mErrorCode, " request error " + funcName + " ",
                                            BaseUtil.getRequestInfoFromBundle(bundle, "fail"));
                                    view.onReport("HNID_LOGIN_BY_QRCODE_ACTIVITY_FAILED", mErrorCode);
                                }
                                break;
                            case 103000200:
                                LogX.i(TAG, "GetLoginByQrResultUseCase onSuccess, DIMENSIONALCODE_ASYNC_NO_LOGIN", true);
                                // Not logged in yet: the same site, code and token are polled
                                // again, and no delay is added here.
                                asyncQrLoginResult(siteId, qrCode, qrToken);
                                break;
                            case 103000202:
                                LogX.i(TAG, "GetLoginByQrResultUseCase onSuccess, SCAN_CODE_SUCCESS", true);
                                // Scanned but not confirmed: the confirm page is shown, polling
                                // continues, and the full 180000 ms timeout is restarted for the
                                // confirmation step.
                                showConfirmPage();
                                asyncQrLoginResult(siteId, qrCode, qrToken);
                                scheduleTimeout(timeoutMillis);
                                break;
                            case 103000201:
                                // 过期刷新二维码
                                LogX.i(TAG, "GetLoginByQrResultUseCase onSuccess, SCAN_CODE_EXPIRES", true);
                                // Expired: a zero delay makes `showWaitingForScan` run on the next
                                // main-loop pass, which stops polling.
                                scheduleTimeout(0);
                                break;
                            // Any other code issues no new poll, so the chain ends here; the UI is
                            // not changed and a timeout already posted stays posted.
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "asynQrLoginResult error " + bundle.toString(), false);
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        // Defaults to 4 when there is no `requestError` parcel; `dispatchState`
                        // also uses 4 when it replays `STATE_ERROR`.
                        int mErrorCode = 4;
                        if (errorStatus != null) {
                            mErrorCode = errorStatus.getErrorCode();
                        }
                        // An error issues no new poll, so the chain ends here.
                        showErrorCode(mErrorCode);
                        String funcName = " GetLoginByQrResultUseCase onError";
                        String bizDomain = "core process ";
                        HiAnalyticsUtil.getInstance().requestReport(907114723,
                                transInfo, bizDomain + funcName,
                                String.valueOf(mErrorCode), " request error " + funcName + " ",
                                BaseUtil.getRequestInfoFromBundle(bundle, "fail"));
                        view.onReport("HNID_QR_CODE_LOGIN_FAIL", String.valueOf(mErrorCode));
                    }
                });
    }

    /**
     * Each show method sets `state` first, so a later `dispatchState` replays the same page, then
     * calls `view.onFinish` before the page-specific callback.
     */
    private void showErrorCode(int mErrorCode) {
        state = STATE_ERROR;
        view.onFinish();
        view.onStatus(mErrorCode);
    }

    private void showRescanPage() {
        state = STATE_REFRESH;
        view.onFinish();
        view.onClose();
    }

    private void showConfirmPage() {
        state = STATE_SCAN_SUCCESS;
        view.onFinish();
        view.onStart();
    }

    /**
     * The only show method that stops polling itself, which is how both the timeout and the
     * expired-code result end the chain.
     */
    private void showWaitingForScan() {
        state = STATE_WATTING_SCAN;
        setStopped(true);
        view.onFinish();
        view.onStop();
    }

    // 超时任务：停止轮询并切换到等待扫码页面
    private Runnable createTimeoutTask() {
        // The field is overwritten, so the next `removeCallbacks` targets this runnable, the one
        // just posted.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                showWaitingForScan();
            }
        };
        return timeoutTask;
    }

    /**
     * Removes any earlier timeout before posting, so at most one is pending; scheduling 180000 and
     * then 0 leaves only the 0 ms task.
     */
    private void scheduleTimeout(int timeoutMs) {
        try {
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }
            handler.postDelayed(createTimeoutTask(), timeoutMs);
            LogX.i(TAG, "postDelayedTimeOut " + timeoutMs, true);
        } catch (Throwable t) {
            LogX.i(TAG, "time out " + t.getClass().getSimpleName(), true);
        }
    }

    /**
     * Turns the result bundle into an `HnAccount`, then caches it and saves agreement, FIDO, TOTP
     * and user-info data before it calls `view.onAccountResult`; a null bundle does nothing.
     */
    private synchronized void loginByQrSuccess(Bundle bundle) {
        LogX.i(TAG, "enter loginByQrSuccess", true);
        if (bundle != null) {
            String userId = bundle.getString("userID");
            String site = bundle.getString("siteID");
            // Site check, outside the overseas version only: if the global-login switch is off and
            // the site is not 1, `onRetry` is called and nothing is saved. A site that fails to
            // parse stays 0, so it is rejected too.
            if (!Features.isOverSeaVersion() && !TextUtils.isEmpty(site)) {
                int siteId = 0;
                try {
                    siteId = Integer.parseInt(site);
                } catch (NumberFormatException e) {
                    LogX.e(TAG, "parse siteId NumberFormatException", true);
                }
                if (!BaseUtil.isGlobalLoginSwitchOpen() && siteId != 1) {
                    view.onRetry();
                    return;
                }
            }
            String udid = bundle.getString("udid");
            String deviceType = bundle.getString("deviceType");
            String deviceId = bundle.getString("deviceId");
            String subDeviceId = bundle.getString("subDeviceId");
            String uuid = bundle.getString("uuid");
            try {
                // A null or non-numeric site throws here, and the catch only logs it, leaving
                // `this.siteId` unchanged.
                this.siteId = Integer.parseInt(site);
            } catch (Throwable t) {
                LogX.i(TAG, "site = " + site, true);
            }
            String serviceToken = bundle.getString("token");
            String userAccount = bundle.getString("userAccount");
            String accountType = bundle.getString("accountType");
            int homeZone = Integer.valueOf(bundle.getInt("homeZone", 0));
            String loginUserName = bundle.getString("loginUserName");
            String countryIso = bundle.getString("countryIsoCode");
            String serviceCountry = bundle.getString("serviceCountryCode");
            String appBrand = bundle.getString("appBrand");
            // Defaults when keys are absent: sL "1", loginMethod "00000", and hasPwd true.
            String sL = bundle.getString("sL", "1");
            String loginMethod = bundle.getString("loginMethod", "00000");
            boolean hasPassword = bundle.getBoolean("hasPwd", true);
            // The integer key "siteId" is separate from the string "siteID" read above; this
            // integer is the one stored in the account.
            int siteIds = bundle.getInt("siteId", 0);
            HnAccount account = HnAccount.buildHnAccount(userAccount, HnAccountConstants.HNID_APPID, serviceToken, userId,
                    siteIds, "", deviceId, subDeviceId, deviceType, accountType, loginUserName,
                    userAccount, countryIso, uuid, extraInfo, clientInfo, udid, serviceCountry,
                    "", "", homeZone, appBrand, sL, loginMethod, hasPassword, "", "", "", "");
            // The agreement flag comes from the result's agrFlags and the account's ISO country
            // code.
            saveAgreeState(BaseUtil.isCommonAgreeNeedUpdate(bundle.getString("agrFlags"),
                    account.getIsoCountryCode(), true));
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveHnAccount(account, false);
            //设置fido返回状态保存到cache
            HistoryAccountData historyAccountData = findHistoryAccount(account.getUserIdByAccount());
            if (null != historyAccountData) {
                String fido_status = historyAccountData.getFidoStatus();
                String credentialId = historyAccountData.getCredentialId();
                LogX.i(TAG, "fido status is : " + fido_status, true);
                LogX.i(TAG, "credentialId is : " + credentialId, false);
                if (!TextUtils.isEmpty(fido_status) && !TextUtils.isEmpty(credentialId) && !fido_status.equals("0")) {
                    HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                            .setFidoStatus(Integer.parseInt(fido_status));
                    HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                            .setCredentialId(credentialId);
                }
            }
            // Runs asynchronously and is not awaited, so `onAccountResult` may be called before
            // the TOTP key is cached.
            fetchTotpK(account);
            TrustCircleUtil.verifySignAndNotifyLogin(ApplicationContext.getInstance().getContext(),
                    account.getUserIdByAccount(), account.getSiteIdByAccount(), null);
            updateHwAccountInfo(account, account.getUserIdByAccount(), bundle);
            BroadcastUtil.sendLoginAnonymousSuccessBroadcast(ApplicationContext.getInstance().getContext(), false);
            view.onAccountResult(account, bundle);
        }
    }
    /**
     * A linear search that returns the first history entry whose user ID matches; it returns null
     * for an empty user ID or an empty history.
     */
    private HistoryAccountData findHistoryAccount(String userId) {
        ArrayList<HistoryAccountData> historyAccounts = HistoryAccount.initLoginedNames(ApplicationContext.getInstance().getContext());
        if (!TextUtils.isEmpty(userId) && !CollectionUtil.isEmpty(historyAccounts)) {
            for (int i = 0; i < historyAccounts.size(); i++) {
                if (userId.equals(historyAccounts.get(i).getUserId())) {
                    return historyAccounts.get(i);
                }
            }
        }
        return null;
    }
    /**
     * Only for accounts whose site is not a Chinese site; it uses its own handler, and a failure
     * is only logged.
     */
    private void fetchTotpK(HnAccount hnAccount) {
        if (hnAccount != null && !PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount())) {
            //海外静默请求TotpK
            UseCaseHandler useCaseHandlerTotpk = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
            GetTotpKByQrUseCase getTotpKByQrUseCase = new GetTotpKByQrUseCase();
            useCaseHandlerTotpk.execute(getTotpKByQrUseCase, new GetTotpKByQrUseCase.RequestValues(
                            TerminalInfo.getUUIDEn4Srv(ApplicationContext.getInstance().getContext()),
                            hnAccount.getTokenOrST(),
                            DeviceInfo.getDeviceInfo(ApplicationContext.getInstance().getContext())),
                    new UseCase.UseCaseCallback() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            String totpK = bundle.getString("totpK");
                            String timeStep = bundle.getString("timeStep");
                            // `totpK` and `timeStep` are cached together, and only when `totpK` is
                            // non-empty.
                            if (!TextUtils.isEmpty(totpK)) {
                                //静默获取TotpK成功，保存到cache
                                HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                                        .setTotpKAndtimeStep(totpK, timeStep);
                            } else {
                                LogX.i(TAG, "getTotpk null", true);
                            }
                        }

                        @Override
                        public void onError(Bundle bundle) {
                            LogX.i(TAG, "getTotpk error", true);
                        }
                    });
        }
    }

    /**
     * User info is cached only when the bundle carries a `userInfo` parcel; `lastUserInfoModified`
     * is reset to 0 in every case.
     */
    private void updateHwAccountInfo(final HnAccount hnAccount, String userId, Bundle bundle) {
        LogX.i(TAG, "updateHwAccountInfo start.", true);
        UserInfo userInfo = bundle.getParcelable("userInfo");
        HnIDMemCache hnIDMemCache = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
        if (userInfo != null) {
            String userInfoJson = null;
            try {
                // If `queryLoginInfo` throws, the user info is still saved, with a null JSON
                // string.
                userInfoJson = loginByQrUseCase.queryLoginInfo(userId);
            } catch (Exception e) {
                LogX.e(TAG, "packUserInfo Exception", true);
            }
            hnIDMemCache.saveUserInfo(userId, userInfo, userInfoJson);
            AgreeStateUtil.saveAgeGroupFlag2(hnAccount, userInfo);
            hnIDMemCache.setAccountHomeZone(hnAccount.getHomeZone(), true);
            hnIDMemCache.saveUserInfo(userInfo);
        }
        AccountInfoPreferences accountInfoPreferences = AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext());
        accountInfoPreferences.saveLong("lastUserInfoModified", 0);
    }

    /**
     * Maps true to "1" and false to "0", then writes the agreement JSON to the persistent file
     * under key_agree_info_v1.
     */
    private void saveAgreeState(boolean commAgreeNeedUpdate) {
        String commonAgrState = "1";
        if (commAgreeNeedUpdate == false) {
            commonAgrState = "0";
        }
        LogX.i(TAG, "update Local, agreeState = " + commonAgrState, true);
        PersistentPreferenceDataHelper.getInstance().saveString2File(ApplicationContext.getInstance().getContext(),
                "0", "key_agree_info_v1",
                AgreeStateUtil.buildAgreeStateJson(commonAgrState));
    }

    /**
     * On the refresh stage it only re-shows the rescan page; otherwise it re-encodes the saved QR
     * info and replays `state` once encoding completes, and it does nothing when no QR info is
     * saved.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (state == STATE_REFRESH) {
            showRescanPage();
            return;
        }
        if (TextUtils.isEmpty(qrInfo)) return;
        generateQrCode(qrInfo, new QrCodeUtil.EncodeCallback() {
            @Override
            public void onCompleted() {
                dispatchState();
            }
        });
    }

    /**
     * `onFinish` and the success report run right after `showQrCode` returns, not from the encode
     * callback.
     */
    public void generateQrCode(String qrInfo, final QrCodeUtil.EncodeCallback callback) {
        String bizDomain = "core process ";
        HiAnalyticsUtil.getInstance().report(907114721,
                transInfo, bizDomain + " generateQrCode");
        new QrCodeUtil().showQrCode(qrInfo, qrWidth, qrHeight, qrImageView, callback);
        view.onFinish();
        view.onReport("HNID_GET_QR_INFO_SUCCESS");
    }
    /**
     * Replays the page for the saved stage; the error stage always replays code 4, not the code
     * first shown.
     */
    private void dispatchState() {
        switch (state) {
            case STATE_INIT:
                break;
            case STATE_WATTING_SCAN:
                showWaitingForScan();
                break;
            case STATE_REFRESH:
                break;
            case STATE_SCAN_SUCCESS:
                showConfirmPage();
                break;
            case STATE_ERROR:
                showErrorCode(4);
                break;
        }
    }

    /**
     * Setters return the engine so calls can be chained before `getQrCodeInfo`.
     */
    public LoginByQrEngine setQrWidth(int qrWidth) {
        this.qrWidth = qrWidth;
        return this;
    }

    public LoginByQrEngine setQrHeight(int qrHeight) {
        this.qrHeight = qrHeight;
        return this;
    }

    public LoginByQrEngine setQrImageView(HwImageView qrImageView) {
        this.qrImageView = qrImageView;
        return this;
    }

    public LoginByQrEngine setTransInfo(TransInfo transInfo) {
        this.transInfo = transInfo;
        return this;
    }
}
