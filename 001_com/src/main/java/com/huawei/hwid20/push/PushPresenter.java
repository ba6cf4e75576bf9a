/*
 * Receives push-service callbacks for the signed-in account and turns them into account actions,
 * notifications and dialogs. One shared instance comes from getPushPresenterInstance, which also
 * keeps the Context and UseCaseHandler in static fields that every later step uses.
 * executePushTokenCase starts the flow on a pool thread. Its callback hands each result to
 * onPushSuccessReceiver, which either registers a new push token with the server or passes a
 * message to dealPushMsg. That method checks the user digest, then doDealPushMsg routes by request
 * name to a use case whose success callback builds a BaseNotification, and for some kinds a dialog
 * intent, tracked by id in mNotifyObjMap.
 */
package com.huawei.hwid20.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.hwid.api.impl.ATTokenDS;
import com.huawei.hwid.R;
import com.huawei.hwid.SettingRedTipManager;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.HwIDAccountRemoveCallback;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.push.PushCaseManager;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.usecase.CheckScreenLockOn;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.usecase.push.PushTokenCase;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.PrivacyCenterData;
import com.huawei.hwid.core.encrypt.SHA256;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.AccountCenter.CenterActivity;
import com.huawei.hwid20.CleanSecurityCodeCallBack;
import com.huawei.hwid20.GetActivityIntent;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.notification.BaseNotification;
import com.huawei.hwid20.usecase.BindNewPhonePushCase;
import com.huawei.hwid20.usecase.ChildDeregisterPushCase;
import com.huawei.hwid20.usecase.CleanSecurityCodeUseCase;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.LoginCanclePushCase;
import com.huawei.hwid20.usecase.LoginPushCase;
import com.huawei.hwid20.usecase.PushTokenReceiveCase;
import com.huawei.hwid20.usecase.ResetPwdPushCase;
import com.huawei.hwid20.usecase.SetDevSecureCase;
import com.huawei.hwid20.util.TotpImpl;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Singleton presenter. The account comes from the base Presenter as hwAccount and is swapped by
 * refreshHwAccount, while Context and handler are static and outlive any single caller.
 */
public final class PushPresenter extends PushContract.Presenter {
    /**
     * Intent extra keys. Their values match the literals that the shown methods write into dialog
     * intents, so renaming one side without the other breaks the hand-off.
     */
    public static final String DeviceName = "DeviceName";
    public static final String DialogType = "DialogType";
    public static final String NotifyId = "NotifyId";
    public static final String PushAccountName = "AccountName";
    public static final String VerifyCode = "VerifyCode";
    private static final String TAG = "PushPresenter";
    public static final String PhoneNumber = "PhoneNumber";
    public static final String RiskFreeKey = "RiskFreeKey";
    /**
     * Created lazily under the class lock in getPushPresenterInstance and never reset, so the
     * whole process shares one presenter.
     */
    private static PushPresenter mInstance = null;
    /**
     * Replaced on every getPushPresenterInstance call that passes a non-null context, so the most
     * recent caller's Context is the one used for notifications and requests.
     */
    private static Context mContext = null;
    /**
     * Chosen only when the instance is first created: the caller's handler if given, otherwise one
     * on UseCaseThreadPoolScheduler. Later calls cannot replace it.
     */
    private static UseCaseHandler mUseCaseHandler;
    /**
     * Optional; only dealLoginCanclePushMsg uses it, and that path checks it for null first.
     */
    private PushContract.PushView mPushView;
    private String SUCCESS = "success";
    private String ERROR = "error";
    /**
     * Notifications shown with a dialog, keyed by the NotifyId intent extra, so cleanNotifyById
     * can cancel the right one later. A repeated id replaces the earlier entry.
     */
    private HashMap<Integer, BaseNotification> mNotifyObjMap = new HashMap();

    private PushPresenter(HwAccount hwAccount) {
        super(hwAccount);
    }

    /**
     * The whole body runs under the class lock, so concurrent first calls still create one
     * instance. Example: the first call with a null handler builds a pool-backed handler. A second
     * call with its own handler keeps the first one, but still updates the context and the account
     * when they are non-null.
     */
    public static PushPresenter getPushPresenterInstance(Context context, HwAccount hwAccount, UseCaseHandler useCaseHandler) {
        synchronized (PushPresenter.class) {
            if (context != null) {
                mContext = context;
            }

            if (mInstance == null) {
                mInstance = new PushPresenter(hwAccount);
                if (useCaseHandler != null) {
                    mUseCaseHandler = useCaseHandler;
                } else {
                    mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
                }

                LogX.i("PushPresenter", "initSysAccountLoginBroadcast", true);
            }

            // A null account leaves the current account in place rather than clearing it, so a
            // signed-out caller cannot blank it this way.
            if (hwAccount != null) {
                mInstance.refreshHwAccount(hwAccount);
            }

            return mInstance;
        }
    }

    public void setPushView(PushContract.PushView pushView) {
        this.mPushView = pushView;
    }

    public void init(Intent intent) {
        LogX.i("PushPresenter", "init", true);
    }

    public void onActivityResult(int i, int i1, Intent intent) {
        LogX.i("PushPresenter", "onActivityResult", true);
    }

    public void resume() {
        LogX.i("PushPresenter", "resume", true);
    }

    /**
     * Does its work on CoreThreadPool so the caller never blocks. The presence check runs on that
     * thread, so it sees the account and context as they are when the task runs.
     */
    public void executePushTokenCase() {
        CoreThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                // Analytics flags: s is "true" when the account is missing and s1 is "true" when
                // the context is missing. Example: account present and context null report
                // "executePushTokenCase:false_true".
                String s = PushPresenter.this.hwAccount == null ? "true" : "false";
                String s1 = PushPresenter.mContext != null ? "false" : "true";
                HiAnalyticsUtil.getInstance().report(907114864, 0, "executePushTokenCase:" + s + "_" + s1, HwAccountConstants.HWID_APPID, "");
                if (PushPresenter.this.hwAccount != null && PushPresenter.mContext != null) {
                    LogX.i("PushPresenter", "executePushTokenCase", true);
                    PushCaseManager.getInstance().executePushTokenCase(PushPresenter.mUseCaseHandler, PushTokenCase.getInstance(), new UseCase.UseCaseCallback() {
                        public void onSuccess(Bundle bundle) {
                            // Any exception from onPushSuccessReceiver, including a null bundle,
                            // is caught here and only logged, so a bad push result never reaches
                            // the use-case thread.
                            try {
                                PushPresenter.this.onPushSuccessReceiver(bundle);
                                LogX.i("PushPresenter", "onPushSuccessReceiver onSuccess", true);
                            } catch (Throwable e) {
                                LogX.i("PushPresenter", "onPushSuccessReceiver error", true);
                            }

                        }

                        public void onError(Bundle bundle) {
                            LogX.i("PushPresenter", "onPushSuccessReceiver onError", true);
                        }
                    });
                } else {
                    LogX.i("PushPresenter", "not login", true);
                }

            }
        });
    }

    /**
     * Dispatches on the bundle's "pushType": "pushToken" registers the token, "pushMsg" goes to
     * dealPushMsg, and anything else is logged. Nothing is done while the static context is null.
     */
    private void onPushSuccessReceiver(Bundle bundle) {
        LogX.i("PushPresenter", "onPushSuccessReceiver start.", true);
        if (mContext != null) {
            if ("pushToken".equals(bundle.getString("pushType"))) {
                // A token is registered only for a signed-in account whose local token is still
                // valid. Otherwise the arrival is logged and reported to analytics and then
                // dropped.
                if (this.hwAccount != null && AccountTools.isTokenValidLocal(mContext)) {
                    LogX.i("PushPresenter", "pushToken received", true);
                    String pushToken = PushCaseManager.getInstance().getPushToken();
                    // Duplicate suppression: if the same non-empty token is already cached, the
                    // server is not called again.
                    if (!TextUtils.isEmpty(pushToken) && pushToken.equals(bundle.getString("pushToken", ""))) {
                        LogX.i("PushPresenter", "PushCaseManager has cache push token", true);
                        HiAnalyticsUtil.getInstance().report(907114864, 0, "onPushSuccessReceiver : PushCaseManager has cache push token", HwAccountConstants.HWID_APPID, "");
                        return;
                    }

                    LogX.i("PushPresenter", "PushCaseManager save new push token", true);
                    // The token is cached before the request finishes so repeats are skipped at
                    // once. The onError callback below clears the cache so that the same token is
                    // sent again next time.
                    PushCaseManager.getInstance().savePushToken(bundle.getString("pushToken", ""));
                    String userIdByAccount = this.hwAccount.getUserIdByAccount();
                    String accountName = this.hwAccount.getAccountName();
                    PushTokenReceiveCase.RequestValues requestValues = new PushTokenReceiveCase.RequestValues(bundle.getString("pushToken", ""), userIdByAccount, accountName);
                    mUseCaseHandler.execute(new PushTokenReceiveCase(), requestValues, new UseCase.UseCaseCallback() {
                        public void onSuccess(Bundle bundle) {
                            LogX.i("PushPresenter", "PushTokenReceiveCase " + PushPresenter.this.SUCCESS, true);
                        }

                        public void onError(Bundle bundle) {
                            LogX.i("PushPresenter", "PushTokenReceiveCase " + PushPresenter.this.ERROR, true);
                            // Resetting to "" makes the duplicate check above fail for this token,
                            // so the next delivery retries the registration.
                            PushCaseManager.getInstance().savePushToken("");
                        }
                    });
                    return;
                }

                LogX.i("PushPresenter", "error account or token is invalid", true);
                HiAnalyticsUtil.getInstance().report(907114864, 0, "onPushSuccessReceiver : error account or token is invalid", HwAccountConstants.HWID_APPID, "");
            } else if ("pushMsg".equals(bundle.getString("pushType"))) {
                LogX.i("PushPresenter", "pushMsg received", true);
                String stringPushMsg = bundle.getString("pushMsg");
                this.dealPushMsg(stringPushMsg);
            } else {
                LogX.e("PushPresenter", "pushMsg type not support", true);
            }
        }

    }

    /**
     * Hashes the local user id with SHA256 and compares it case-insensitively with the digest from
     * the message, so upper- or lower-case hex both match. An empty hash always fails. Runs inside
     * dealPushMsg's try, so any exception from a missing account is caught there.
     */
    private boolean checkUserId(String str) {
        String pushMsgUserId = SHA256.getSHA256str(this.hwAccount.getUserIdByAccount());
        if (!TextUtils.isEmpty(pushMsgUserId) && pushMsgUserId.equalsIgnoreCase(str)) {
            return true;
        } else {
            LogX.i("PushPresenter", "checkUserId error", true);
            return false;
        }
    }

    /**
     * Expects nested JSON: the outer object's "content" is itself a JSON string whose "request"
     * object holds "useridDigest" and, optionally, "name". A missing key or malformed text throws
     * and is only logged. A message for another user, or one with no "name", is dropped.
     */
    public void dealPushMsg(String stringPushMsg) {
        try {
            String content = (new JSONObject(stringPushMsg)).getString("content");
            JSONObject request = (new JSONObject(content)).getJSONObject("request");
            String requestUserIdDigest = request.getString("useridDigest");
            if (!this.checkUserId(requestUserIdDigest)) {
                return;
            }

            if (request.has("name")) {
                this.doDealPushMsg(request);
            }
        } catch (Throwable e) {
            LogX.i("PushPresenter", "JSONException", true);
        }

    }

    /**
     * Routes by request "name". "accountChanged" and "updUserInfo" both refresh user info, but
     * only while the local token is valid. "childDeregister" and "childDeregisterReject" share one
     * handler. "revoke" clears all stored authorization. Unknown names are logged as errors.
     */
    private void doDealPushMsg(JSONObject request) {
        if ("login".equals(request.optString("name"))) {
            LogX.i("PushPresenter", "deal login push", true);
            this.dealLoginPushMsg(request);
        } else if ("resetPwd".equals(request.optString("name"))) {
            LogX.i("PushPresenter", "deal resetPwd push", true);
            this.dealResetPwdPushMsg(request);
        } else if ("tokenInvalid".equals(request.optString("name"))) {
            LogX.i("PushPresenter", "deal tokenInvalid push", true);
            this.dealTokenInvalidMsg(request);
        } else if ("accountChanged".equals(request.optString("name"))) {
            LogX.i("PushPresenter", "deal accountChanged push", true);
            if (AccountTools.isTokenValidLocal(mContext)) {
                this.updateUserInfo(request);
            }
        } else if ("mobilePhoneBoundByOtherUser".equals(request.optString("name"))) {
            LogX.i("PushPresenter", "deal mobilePhoneBoundByOtherUser push", true);
            this.dealTwoReleaseAccount(request);
        } else if ("loginCancel".equals(request.optString("name"))) {
            LogX.i("PushPresenter", "deal loginCancel push", true);
            this.dealLoginCanclePushMsg(request);
        } else if (!"childDeregister".equals(request.optString("name")) && !"childDeregisterReject".equals(request.optString("name"))) {
            if ("cleanIDRealName".equals(request.optString("name"))) {
                LogX.i("PushPresenter", "deal cleanIDRealName push", true);
                this.dealClearRealNamePushMsg(request);
            } else if ("updUserInfo".equals(request.optString("name"))) {
                LogX.i("PushPresenter", "deal upUserInfo push", true);
                if (AccountTools.isTokenValidLocal(mContext)) {
                    this.updateUserInfo(request);
                }
            } else if ("revoke".equals(request.optString("name"))) {
                LogX.i("PushPresenter", "deal revoke upUserInfo push", true);
                ATTokenDS.clearAllAuthInfo();
            } else {
                LogX.e("PushPresenter", "not support push msg", true);
            }
        } else {
            LogX.i("PushPresenter", "deal childDeregister push", true);
            this.dealChildDeregisterPushCase(request);
        }

    }

    /**
     * Sends the current user id and device info to CleanSecurityCodeUseCase. The result goes to
     * CleanSecurityCodeCallBack rather than to this class. Without an account or context nothing
     * is sent.
     */
    public void sendPushRequestToServer() {
        if (this.hwAccount != null && mContext != null) {
            String userId = this.hwAccount.getUserIdByAccount();
            CleanSecurityCodeUseCase.RequestValues requestValues = new CleanSecurityCodeUseCase.RequestValues(userId, DeviceInfo.getDeviceInfo(mContext));
            mUseCaseHandler.execute(new CleanSecurityCodeUseCase(), requestValues, new CleanSecurityCodeCallBack());
        } else {
            LogX.i("PushPresenter", "hwAccount or mContext is null", true);
        }

    }

    /**
     * When the use case succeeds, any verify code shown in the attached view is cleared. With no
     * view attached, only a log is written.
     */
    private void dealLoginCanclePushMsg(JSONObject request) {
        mUseCaseHandler.execute(new LoginCanclePushCase(), new LoginCanclePushCase.RequestValues(request), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                LogX.i("PushPresenter", "dealLoginCanclePushMsg onSuccess", true);
                if (PushPresenter.this.mPushView == null) {
                    LogX.i("PushPresenter", "PushView is Null", true);
                } else {
                    PushPresenter.this.mPushView.cleanVerifyCode();
                }
            }

            public void onError(Bundle bundle) {
                LogX.i("PushPresenter", "dealLoginCanclePushMsg onError", true);
            }
        });
    }

    /**
     * Runs BindNewPhonePushCase on the message. Only success has an effect: a notification built
     * from the returned bundle. Errors are ignored.
     */
    private void dealTwoReleaseAccount(JSONObject request) {
        BindNewPhonePushCase.RequestValues requestValues = new BindNewPhonePushCase.RequestValues(request);
        mUseCaseHandler.execute(new BindNewPhonePushCase(), requestValues, new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                PushPresenter.this.showTwoReleaseAccountNotification(bundle);
            }

            public void onError(Bundle bundle) {
            }
        });
    }

    /**
     * Builds a "bindNewPhone" dialog intent that carries the phone number from the bundle's
     * "account" key. A null bundle returns before anything is shown.
     */
    private void showTwoReleaseAccountNotification(Bundle bundle) {
        LogX.i("PushPresenter", "showTwoReleaseAccountNotification start.", true);
        Intent intent = new Intent("com.hihonor.id20.push.PUSH_DIALOG");
        if (bundle == null) {
            return;
        }
        String phoneNumber = bundle.getString("account");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("PhoneNumber", phoneNumber);
        intent.putExtra("DialogType", "bindNewPhone");
        BaseNotification notification = BaseNotification.getPushNoTitleNotifyInstance(phoneNumber, R.string.CloudSetting_bind_new_phone_notification, intent, mContext);
        // The id is read after the notification factory call, and showNotifyAndDialog uses this
        // extra as the map key, so the two must be set in this order.
        intent.putExtra("NotifyId", BaseNotification.getNotifyId());
        this.showNotifyAndDialog(intent, notification);
    }

    /**
     * A login code can be made only when the account holds both a TOTP key and a time step, the
     * same inputs getVerifyCode uses. Without them the message is dropped.
     */
    private void dealLoginPushMsg(JSONObject request) {
        if (this.hwAccount != null && !TextUtils.isEmpty(this.hwAccount.getTotpK()) && !TextUtils.isEmpty(this.hwAccount.getTimeStep())) {
            mUseCaseHandler.execute(new LoginPushCase(), new LoginPushCase.RequestValues(request), new UseCase.UseCaseCallback() {
                public void onSuccess(Bundle bundle) {
                    LogX.i("PushPresenter", "LoginPushCase onSuccess.", true);
                    PushPresenter.this.showVerifyCodeDialog(bundle);
                }

                public void onError(Bundle bundle) {
                    LogX.i("PushPresenter", "LoginPushCase onError.", true);
                }
            });
        } else {
            LogX.i("PushPresenter", "no totpk or timestep", true);
        }
    }

    /**
     * After the use case succeeds, reSetPwd shows the reset dialog when checkScreenLockOn reports
     * true. Otherwise syncNoScreenLock runs, but only while the local token is valid.
     */
    private void dealResetPwdPushMsg(JSONObject request) {
        mUseCaseHandler.execute(new ResetPwdPushCase(), new ResetPwdPushCase.RequestValues(request), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                LogX.i("PushPresenter", "ResetPwdPushCase onSuccess.", true);
                if (!PushPresenter.this.checkScreenLockOn()) {
                    if (AccountTools.isTokenValidLocal(PushPresenter.mContext)) {
                        PushPresenter.this.syncNoScreenLock();
                    }
                } else {
                    PushPresenter.this.reSetPwd(bundle);
                }

            }

            public void onError(Bundle bundle) {
                LogX.i("PushPresenter", "ResetPwdPushCase onSuccess.", true);
            }
        });
    }

    /**
     * Sends the value "0" through SetDevSecureCase; both outcomes are only logged.
     */
    private void syncNoScreenLock() {
        if (this.hwAccount == null) {
            LogX.i("PushPresenter", "error account", true);
        } else {
            String lockScreen = "0";
            SetDevSecureCase.RequestValues requestValues = new SetDevSecureCase.RequestValues(lockScreen);
            mUseCaseHandler.execute(new SetDevSecureCase(), requestValues, new UseCase.UseCaseCallback() {
                public void onSuccess(Bundle bundle) {
                    LogX.i("PushPresenter", "SetDevSecureCase " + PushPresenter.this.SUCCESS, true);
                }

                public void onError(Bundle bundle) {
                    LogX.i("PushPresenter", "SetDevSecureCase " + PushPresenter.this.ERROR, true);
                }
            });
        }
    }

    private void reSetPwd(Bundle bundle) {
        this.showResetPwdDialog(bundle);
    }

    /**
     * If no notification is stored for the id, get returns null and the call throws. The catch
     * logs it and leaves the map unchanged, so calling this for an unknown id is harmless.
     */
    public void cleanNotifyById(int notifyId) {
        try {
            this.mNotifyObjMap.get(notifyId).cleanNotify();
            this.mNotifyObjMap.remove(notifyId);
        } catch (Exception e) {
            LogX.i("PushPresenter", "cleanNotifyById error " + e.getClass().getSimpleName(), true);
        }

    }

    /**
     * Returns false when the id was never stored, or has already been removed by cleanNotifyById.
     */
    public boolean hasNotifyObj(int notifyId) {
        boolean hasNotify = false;

        try {
            hasNotify = this.mNotifyObjMap.containsKey(notifyId);
        } catch (Exception e) {
            LogX.i("PushPresenter", "hasNotifyObj error " + e.getClass().getSimpleName(), true);
        }

        return hasNotify;
    }

    /**
     * Builds a "resetPwd" dialog intent with device and account names taken from the bundle. A
     * null bundle returns early with nothing shown.
     */
    private void showResetPwdDialog(Bundle bundle) {
        LogX.i("PushPresenter", "showResetPwdDialog start.", true);
        Intent onLineIntent = new Intent("com.hihonor.id20.push.PUSH_DIALOG");
        if (bundle == null) {
            return;
        }
        String deviceName = bundle.getString("DeviceName");
        String accountName = bundle.getString("AccountName");
        onLineIntent.setPackage(HwAccountConstants.HWID_APPID);
        onLineIntent.putExtra("DeviceName", deviceName);
        onLineIntent.putExtra("DialogType", "resetPwd");
        onLineIntent.putExtra("AccountName", accountName);
        BaseNotification notification = BaseNotification.getPushNotifyInstance(deviceName, R.string.hwid_string_push_restpwd_title_zj, R.string.hwid_string_push_restpwd_content_zj, onLineIntent, mContext);
        onLineIntent.putExtra("NotifyId", BaseNotification.getNotifyId());
        this.showNotifyAndDialog(onLineIntent, notification);
    }

    private void showNotify(BaseNotification baseNotification) {
        baseNotification.showNotify();
    }

    /**
     * An empty or missing verify code stops here, so no login dialog is ever shown without a code.
     */
    private void showVerifyCodeDialog(Bundle bundle) {
        LogX.i("PushPresenter", "showVerifyCodeDialog start.", true);
        String string;
        if (bundle == null) {
            return;
        }
        string = bundle.getString("VerifyCode", "");
        if (TextUtils.isEmpty(string)) {
            LogX.i("PushPresenter", "error verifycode", true);
            return;
        }
        Intent intent = new Intent("com.hihonor.id20.push.PUSH_DIALOG");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        String deviceName = bundle.getString("DeviceName");
        String accountName = bundle.getString("AccountName");
        intent.putExtra("DeviceName", deviceName);
        intent.putExtra("VerifyCode", string);
        intent.putExtra("DialogType", "verifyCode");
        intent.putExtra("AccountName", accountName);
        int noDeviceNameContentId;
        int contentId;
        // The brand check only selects which pair of content strings to use. The title resource is
        // the same either way.
        if (BaseUtil.isHonorBrand()) {
            noDeviceNameContentId = R.string.hwid_string_push_login_content_no_devicename_zj;
            contentId = R.string.hwid_string_push_login_content_zj;
        } else {
            noDeviceNameContentId = R.string.hwid_string_push_login_content_no_devicename;
            contentId = R.string.hwid_string_push_login_content;
        }

        BaseNotification notification;
        // A device name of exactly "unknown" switches to the content text without a device name. A
        // null name uses the normal content.
        if (deviceName != null && deviceName.equals("unknown")) {
            notification = BaseNotification.getPushNotifyInstance(deviceName, R.string.hwid_string_push_login_title, noDeviceNameContentId, intent, mContext);
        } else {
            notification = BaseNotification.getPushNotifyInstance(deviceName, R.string.hwid_string_push_login_title, contentId, intent, mContext);
        }

        intent.putExtra("NotifyId", BaseNotification.getNotifyId());
        this.showNotifyAndDialog(intent, notification);
    }

    /**
     * The notification is stored under the intent's NotifyId extra, which defaults to 0 when
     * missing. If the screen check reports true, the notification is shown and a ScreenListener
     * gets the intent. Otherwise the activity starts at once, and the notification is also shown
     * unless PropertyUtils' ROM check returns true.
     */
    private void showNotifyAndDialog(Intent intent, BaseNotification baseNotification) {
        try {
            this.mNotifyObjMap.put(intent.getIntExtra("NotifyId", 0), baseNotification);
        } catch (Exception e) {
            LogX.i("PushPresenter", "showNotify error", true);
        }

        // Flags and package are set here so that both the ScreenListener path and the direct
        // startActivity path launch the same intent.
        intent.setFlags(402653184);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        if (this.checkIsScreenOn()) {
            this.showNotify(baseNotification);
            new ScreenListener(mContext, intent);
        } else {
            if (!PropertyUtils.isHuaweiROM()) {
                this.showNotify(baseNotification);
            }

            mContext.startActivity(intent);
        }

    }

    /**
     * Blocks on the handler's await until CheckScreenLockOn returns. It passes argument 1 and
     * treats a null result as false.
     */
    private boolean checkIsScreenOn() {
        LogX.i("PushPresenter", "checkIsScreenOn", true);
        Bundle bundle = mUseCaseHandler.await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(1));
        boolean isScreenOn = false;
        if (bundle != null) {
            isScreenOn = bundle.getBoolean("CheckScreenLockOn");
        }

        LogX.i("PushPresenter", "checkIsScreenOn:" + isScreenOn, true);
        return isScreenOn;
    }

    /**
     * Same check as checkIsScreenOn but with argument 0. A null result counts as false, which
     * makes the reset-password flow take the syncNoScreenLock branch.
     */
    private boolean checkScreenLockOn() {
        LogX.i("PushPresenter", "checkScreenLockOn", true);
        Bundle bundle = mUseCaseHandler.await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        boolean isChecked = false;
        if (bundle != null) {
            isChecked = bundle.getBoolean("CheckScreenLockOn");
        }

        LogX.i("PushPresenter", "checkScreenLockOn: " + isChecked, true);
        return isChecked;
    }

    /**
     * Builds a TOTP code from the account's key and time step. A time step of 0, a non-numeric
     * time step or a failure inside TotpImpl all return "".
     */
    public String getVerifyCode() {
        if (this.hwAccount != null && mContext != null) {
            String verifyCode = "";

            try {
                long tim = Long.parseLong(this.hwAccount.getTimeStep());
                if (tim != 0L) {
                    // TOTP counter: seconds since epoch divided by the account's time step
                    long currentTimeMillis = System.currentTimeMillis() / 1000L;
                    // Example: with a time step of 30, any time from 90 up to 119 seconds gives
                    // counter 3, so the code stays the same for each 30-second window.
                    long rnd = currentTimeMillis / tim;
                    verifyCode = TotpImpl.createTOTP256(this.hwAccount.getTotpK(), String.valueOf(rnd), "6");
                }
            } catch (Throwable e) {
                LogX.i("PushPresenter", "getVerifyCode error", true);
            }

            return verifyCode;
        } else {
            LogX.i("PushPresenter", "getVerifyCode not login", true);
            return "";
        }
    }

    private void dealClearRealNamePushMsg(JSONObject request) {
    }

    /**
     * Needs an "account" key in the request and a signed-in account. It then runs GetUserInfo with
     * the fixed arguments shown, and on success clears the stored authorization info.
     */
    private void updateUserInfo(JSONObject request) {
        LogX.i("PushPresenter", "enter updateUserInfo.", true);
        if (!request.has("account")) {
            LogX.i("PushPresenter", "updateUserInfo no account.", true);
        } else if (this.hwAccount == null) {
            LogX.i("PushPresenter", "updateUserInfo hwAccount null.", true);
        } else {
            String userId = this.hwAccount.getUserIdByAccount();
            GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(userId, 1111001000, 3);
            mUseCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
                public void onSuccess(Bundle bundle) {
                    LogX.i("PushPresenter", "updateUserInfo: " + PushPresenter.this.SUCCESS, true);
                    HwIDApplicationContext.clearAuthorizationInfo(PushPresenter.mContext);
                }

                public void onError(Bundle bundle) {
                    LogX.i("PushPresenter", "updateUserInfo: " + PushPresenter.this.ERROR, true);
                }
            });
        }
    }

    /**
     * Only checks that the request has an "account" key; the value itself is not read. It then
     * starts the service-token check in stauth.
     */
    private void dealTokenInvalidMsg(JSONObject request) {
        LogX.i("PushPresenter", "enter dealTokenInvalidMsg", true);
        if (!request.has("account")) {
            LogX.i("PushPresenter", "dealTokenInvalidMsg no account", true);
        } else if (this.hwAccount == null) {
            LogX.i("PushPresenter", "dealTokenInvalidMsg hwAccount null", true);
        } else {
            this.stauth();
        }
    }

    /**
     * Sends the account's token or ST and site id, with both device id arguments null, as a
     * ServiceTokenAuthRequest through RequestAgent. TgcRequestCallback decides what happens when
     * it fails.
     */
    public void stauth() {
        if (this.hwAccount == null) {
            LogX.e("PushPresenter", "stauth hwAccount == null return", true);
        } else {
            LogX.i("PushPresenter", "stauth", true);
            String deviceId = null;

            ServiceTokenAuthRequest checkInfoRequest = new ServiceTokenAuthRequest(mContext, deviceId, this.hwAccount.getTokenOrST(), this.hwAccount.getSiteIdByAccount(), deviceId);
            RequestTask task = (new RequestTask.Builder(mContext, checkInfoRequest, new TgcRequestCallback(mContext))).build();
            RequestAgent.get(mContext).addTask(task);
        }
    }

    private void dealChildDeregisterPushCase(final JSONObject request) {
        // The name is read before the async call and captured, so the callback can choose the
        // deregister or reject text.
        final String name = request.optString("name");
        mUseCaseHandler.execute(new ChildDeregisterPushCase(), new ChildDeregisterPushCase.RequestValues(request), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                LogX.i("PushPresenter", "dealChildDeregisterPushCase: " + PushPresenter.this.SUCCESS, true);
                PushPresenter.this.showChildDeregisterNotification(bundle, name);
            }

            public void onError(Bundle bundle) {
                LogX.i("PushPresenter", "dealChildDeregisterPushCase: " + PushPresenter.this.ERROR, true);
            }
        });
    }

    /**
     * Needs a non-null bundle and a non-empty name. Only the two child-deregister names build a
     * notification, and only then does the privacy-center red tip get set. The notification is not
     * stored in mNotifyObjMap.
     */
    private void showChildDeregisterNotification(Bundle bundle, String name) {
        if (bundle != null) {
            String mOriginDisplayName = bundle.getString("originDisplayName", "");
            // wrap the name in LTR override marks so it displays correctly in RTL layouts
            mOriginDisplayName = "\u202d" + mOriginDisplayName + "\u202c";
            PrivacyCenterData mPrivacyCenterData = PrivacyCenterData.build(mContext, Integer.toString(7000000));
            Intent onLineIntent = GetActivityIntent.getSelfServiceIntent(mPrivacyCenterData, bundle);
            if (!TextUtils.isEmpty(name)) {
                BaseNotification baseNotification = null;
                if (name.equals("childDeregister")) {
                    baseNotification = BaseNotification.getChildDeregisterPushNotifyInstance(mOriginDisplayName, R.string.hwid_string_push_child_deregister_title, R.string.hwid_string_push_child_deregister_content, onLineIntent, mContext);
                } else if (name.equals("childDeregisterReject")) {
                    baseNotification = BaseNotification.getChildDeregisterPushNotifyInstance(mOriginDisplayName, R.string.hwid_string_push_child_deregister_reject_title, R.string.hwid_string_push_child_deregister_reject_content, onLineIntent, mContext);
                }

                if (baseNotification != null) {
                    this.showNotify(baseNotification);
                    SettingRedTipManager.getInstance().setPrivacyCenterRedTip(1);
                }
            }
        }

    }

    /**
     * Builds a notification that opens CenterActivity. It is shown directly, with no dialog and no
     * map entry, so cleanNotifyById cannot cancel it.
     */
    private void showTokenInvalidDialogEnterCenter() {
        LogX.i("PushPresenter", "showTokenInvalidDialogEnterCenter", true);
        Intent onLineIntent = new Intent();
        onLineIntent.setPackage(HwAccountConstants.HWID_APPID);
        onLineIntent.setClassName(HwAccountConstants.HWID_APPID, CenterActivity.class.getName());
        String title = mContext.getString(R.string.hwid_string_verify_account_title_zj);
        BaseNotification notification = BaseNotification.getPushNotifyInstance(title, R.string.hwid_token_invalid_content_zj, onLineIntent, mContext);
        onLineIntent.putExtra("NotifyId", BaseNotification.getNotifyId());
        onLineIntent.setFlags(402653184);
        onLineIntent.setPackage(HwAccountConstants.HWID_APPID);
        notification.showNotify();
    }

    /**
     * True only if some running process has this package's name and an importance of 100. A null
     * process list counts as not in the foreground.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        } else {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == 100) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Opens the password login for the current account name, type and site. In the foreground it
     * goes through showNotifyAndDialog. In the background it is only stored in the map and shown
     * as a notification, so no activity is started.
     */
    private void showTokenInvalidDialog() {
        if (this.hwAccount == null) {
            LogX.i("PushPresenter", "CheckDeviceCallback  onSuccess hwAccount null", true);
        } else {
            LogX.i("PushPresenter", "showTokenInvalidDialogEnterCenter", true);
            Intent intent = GetCommonIntent.getLoginByPasswordIntent(this.hwAccount.getAccountName(), this.hwAccount.getAccountType(), this.hwAccount.getSiteIdByAccount());
            String title = mContext.getString(R.string.hwid_string_verify_account_title_zj);
            BaseNotification notification = BaseNotification.getPushNotifyInstance(title, R.string.hwid_token_invalid_content_zj, intent, mContext);
            intent.putExtra("NotifyId", BaseNotification.getNotifyId());
            boolean isForeground = this.isAppOnForeground(mContext);
            if (isForeground) {
                LogX.i("PushPresenter", "isAppOnForeground:true", true);
                this.showNotifyAndDialog(intent, notification);
            } else {
                try {
                    this.mNotifyObjMap.put(intent.getIntExtra("NotifyId", 0), notification);
                } catch (Exception e) {
                    LogX.i("PushPresenter", "showNotify error", true);
                }

                LogX.i("PushPresenter", "isAppOnForeground:false", true);
                this.showNotify(notification);
            }

        }
    }

    /**
     * Handles the result of stauth. Success is only logged.
     */
    class TgcRequestCallback extends RequestCallback {
        public TgcRequestCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle bundle) {
            LogX.i("PushPresenter", "stAuth suc", true);
        }

        /**
         * Acts only when the request itself succeeded and the error code is one of the two listed.
         * A bindDeviceFlag of 1 or 0 shows the password re-login notice. 70002076 is only logged.
         * Any other value, including the default 2 when the key is missing, removes the account
         * and then shows the account-center notice.
         */
        public void onFail(Bundle bundle) {
            if (bundle != null) {
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus error = (ErrorStatus)bundle.getParcelable("requestError");
                LogX.i("PushPresenter", "isRequestSuccess:" + isRequestSuccess, true);
                LogX.i("PushPresenter", "error!null:" + (error != null), true);
                if (error != null) {
                    LogX.i("PushPresenter", "errorcode:" + error.getErrorCode(), true);
                }

                if (isRequestSuccess && error != null && (70002015 == error.getErrorCode() || 70002016 == error.getErrorCode())) {
                    int bindDeviceFlag = bundle.getInt("bindDeviceFlag", 2);
                    LogX.i("PushPresenter", "bindDeviceFlag = " + bindDeviceFlag, true);
                    if (bindDeviceFlag != 1 && bindDeviceFlag != 0) {
                        if (bindDeviceFlag == 70002076) {
                            LogX.i("PushPresenter", "stAuth err onAccForzen", true);
                        } else {
                            // The notice is shown from afterRemoved, so it appears only once the
                            // removal callback runs.
                            HwAccountManagerBuilder.getInstance(mContext).removeAccount(mContext, PushPresenter.this.hwAccount.getAccountName(), (String)null, new HwIDAccountRemoveCallback(mContext, false, false) {
                                public void afterRemoved() {
                                    LogX.i("PushPresenter", "stAuth err reLoginAndBack", true);
                                    PushPresenter.this.showTokenInvalidDialogEnterCenter();
                                }
                            });
                        }
                    } else {
                        LogX.i("PushPresenter", "stAuth err onPwdChanged", true);
                        PushPresenter.this.showTokenInvalidDialog();
                    }
                } else {
                    LogX.i("PushPresenter", "stAuth err onSTCheckSuccess", true);
                }

            }
        }
    }

    /**
     * Same decision as TgcRequestCallback.onFail, but bindDeviceFlag arrives as a string and the
     * check runs on success. Example: "0" or "1" shows the re-login notice, "70002076" is ignored,
     * and a missing flag reads as "2" and shows the account-center notice.
     */
    class CheckDeviceCallback extends RequestCallback {
        CheckDeviceCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle bundle) {
            if (bundle != null) {
                String bindDeviceFlag = bundle.getString("bindDeviceFlag", String.valueOf(2));
                if (String.valueOf(70002076).equalsIgnoreCase(bindDeviceFlag)) {
                    LogX.i("PushPresenter", "accountfrozen ignore this push msg", true);
                } else if (!String.valueOf(1).equalsIgnoreCase(bindDeviceFlag) && !String.valueOf(0).equalsIgnoreCase(bindDeviceFlag)) {
                    LogX.i("PushPresenter", "showTokenInvalidDialogEnterCenter:" + bindDeviceFlag, true);
                    PushPresenter.this.showTokenInvalidDialogEnterCenter();
                } else {
                    LogX.i("PushPresenter", "showTokenInvalidDialog:" + bindDeviceFlag, true);
                    PushPresenter.this.showTokenInvalidDialog();
                }

            }
        }

        /**
         * Only error code 70002001 leads to the account-center notice. Other codes are logged, and
         * a bundle without an error does nothing.
         */
        public void onFail(Bundle bundle) {
            LogX.i("PushPresenter", "set checkDeviceRequest onFail", true);
            if (bundle != null) {
                ErrorStatus error = (ErrorStatus)bundle.getParcelable("requestError");
                if (error != null) {
                    if (70002001 == error.getErrorCode()) {
                        LogX.i("PushPresenter", "USERNAME_NOT_EXIST:" + error.getErrorCode(), true);
                        PushPresenter.this.showTokenInvalidDialogEnterCenter();
                    } else {
                        LogX.i("PushPresenter", "else:" + error.getErrorCode(), true);
                    }
                }

            }
        }
    }
}
