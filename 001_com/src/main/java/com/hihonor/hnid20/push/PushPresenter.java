/*
 * Turns push events for the signed-in account into actions: it registers push tokens, routes JSON
 * push messages by their "name" field, and shows local notifications or dialogs. A bundle from the
 * push token case enters onPushSuccessReceiver. From there it either syncs a new token with the
 * server and the account store, or goes through dealPushMsg and dealPushByName to per-message
 * handlers. Those handlers run use cases on the shared static useCaseHandler and show their
 * results through postNotification. The singleton, the handler and the Context are static fields
 * filled in by getInstance. Methods that read context or useCaseHandler rely on that call having
 * happened.
 */
package com.hihonor.hnid20.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountManager2;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.BaseNotification;
import com.hihonor.hnid20.AccountPresenter;
import com.ixdario.fido.asmapi.CleanSecurityCodeCallback;
import com.ixdario.fido.asmapi.FamilyPushManager;
import com.ixdario.fido.asmapi.FamilySharePushManager;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.ixdario.fido.asmapi.StringPair2;
import com.ixdario.fido.asmapi.TimeoutListener;
import com.ixdario.fido.asmapi.SelfServiceIntents;
import com.ixdario.fido.asmapi.TotpUtils;
import com.ixdario.fido.asmapi.UnlockLauncher;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.push.PushCaseManager;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.usecase.push.PushTokenCase;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.PrivacyCenterData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.usecase.BindNewPhonePushCase;
import com.hihonor.hnid20.usecase.ChildDeregisterPushCase;
import com.hihonor.hnid20.usecase.CleanSecurityCodeUseCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.LoginCanclePushCase;
import com.hihonor.hnid20.usecase.LoginPushCase;
import com.hihonor.hnid20.usecase.PushTokenReceiveCase;
import com.hihonor.hnid20.usecase.ResetPwdPushCase;
import com.hihonor.hnid20.usecase.SetDevSecureCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * hnAccount and refreshHnAccount come from AccountPresenter. Every method here that needs the
 * account first checks hnAccount, except checkUserIdDigest and isPushTokenChanged, which assume it
 * is set.
 */
public final class PushPresenter extends AccountPresenter {
    private static final String CLAZZ_NAME = "PushPresenter";

    /**
     * Lazily created singleton, assigned only inside getInstance under the class lock. It is
     * public and non-final, so other code can read or replace it directly.
     */
    public static PushPresenter instance;

    /**
     * Assigned only when the singleton is first created. Later getInstance calls that pass a
     * different handler do not replace it.
     */
    public static UseCaseHandler useCaseHandler;

    /**
     * Holds the most recent non-null Context passed to getInstance, so a null argument never
     * clears it. It stays null until the first non-null call, and several methods return early on
     * that.
     */
    public static Context context;

    /**
     * Suffixes appended to log lines in use-case callbacks, so success and failure entries of the
     * same case can be told apart.
     */
    public String successLabel = "success";

    public String errorLabel = "error";

    /**
     * Set through setPushView. A successful login-cancel push calls its onTimeout; while it is
     * null, that step is skipped with a log line.
     */
    public TimeoutListener pushView;

    /**
     * Notifications keyed by the intent's "NotifyId" extra, or 0 when the extra is absent. Entries
     * are removed only by cleanNotifyById, and the HashMap itself is not synchronized.
     */
    public HashMap<Integer, BaseNotification> notifications = new HashMap<>();

    public PushPresenter(HnAccount hwAccount) {
        super(hwAccount);
    }

    /**
     * Does three separate things under one lock. It stores any non-null context, creates the
     * instance and handler only once, and refreshes the account on every call with a non-null
     * account. Example: a first call (ctxA, acc1, null) creates the instance with a default
     * thread-pool handler. A second call (null, acc2, h2) keeps ctxA and the first handler but
     * switches the account to acc2.
     */
    public static PushPresenter getInstance(Context context, HnAccount account, UseCaseHandler handler) {
        synchronized (PushPresenter.class) {
            if (context != null) {
                PushPresenter.context = context;
            }
            if (instance == null) {
                instance = new PushPresenter(account);
                if (handler != null) {
                    useCaseHandler = handler;
                } else {
                    // With no handler supplied, the use cases run through the shared
                    // UseCaseThreadPoolScheduler.
                    useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
                }
                LogX.i(CLAZZ_NAME, "initSysAccountLoginBroadcast", true);
            }
            if (account != null) {
                // Runs for the existing instance too, so callers can push a newer account into the
                // singleton.
                instance.refreshHnAccount(account);
            }
            return instance;
        }
    }

    /**
     * Publishes the flag on the delete-devices live event. showTokenInvalidDialog passes whether
     * CenterActivity is the top activity.
     */
    public static void setCheckOutFromPush(boolean isCheckOutFromPush) {
        LogX.i(CLAZZ_NAME, "getDeleteDevicesEvent setIsCheckOutSTFromPush " + isCheckOutFromPush, true);
        FamilyPushManager.getDeleteDevicesEvent().postValue(isCheckOutFromPush);
    }

    public final void dealCleanRealNamePush(JSONObject pushJsonObject) {
        return;
    }

    /**
     * Writes under "hn_push_token_key", the same key isPushTokenChanged reads, so the next
     * comparison sees the token saved here. It dereferences hnAccount and is called only from the
     * PushTokenReceiveCase success path, after the account was checked.
     */
    public final void saveTokenToAccount(final String pushTokenHn) {
        HnAccountManagerBuilder.getInstance(context).setUserData(context,
                this.hnAccount.getAccountName(), "hn_push_token_key", pushTokenHn,
                true, true);
    }

    /**
     * Runs SetDevSecureCase with the value "0" and only logs the outcome. The reset-password path
     * reaches it when no screen lock is on and the local token is valid.
     */
    public final void disableDeviceSecure() {
        if (this.hnAccount == null) {
            LogX.i(CLAZZ_NAME, "error account", true);
            return;
        }
        SetDevSecureCase.RequestValues requestValues = new SetDevSecureCase.RequestValues("0");
        useCaseHandler.execute(
                new SetDevSecureCase(), requestValues, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "SetDevSecureCase " + successLabel, true);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "SetDevSecureCase " + errorLabel, true);
                    }
                });
    }

    @Deprecated
    public final void dealLoginPush(JSONObject pushJsonObject) {
        // Needs both the TOTP key and the time step, the same fields getVerifyCode uses. Without
        // either one, no use case runs and no dialog appears.
        if (this.hnAccount == null || TextUtils.isEmpty(this.hnAccount.getTotpK()) || TextUtils.isEmpty(
                this.hnAccount.getTimeStep())) {
            LogX.i(CLAZZ_NAME, "no totpk or timestep", true);
            return;
        }

        LoginPushCase.RequestValues requestValues = new LoginPushCase.RequestValues(pushJsonObject);
        useCaseHandler.execute(
                new LoginPushCase(), requestValues, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "LoginPushCase onSuccess.", true);
                        // The success bundle is expected to carry VerifyCode, DeviceName and
                        // AccountName, which showVerifyCodeDialog reads.
                        showVerifyCodeDialog(bundle);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "LoginPushCase onError.", true);
                    }
                });
    }

    /**
     * Unlike the login push, this needs no account fields. On success it only signals pushView.
     */
    public final void dealLoginCancelPush(JSONObject pushJsonObject) {
        LoginCanclePushCase.RequestValues requestValues = new LoginCanclePushCase.RequestValues(
                pushJsonObject);
        useCaseHandler.execute(
                new LoginCanclePushCase(), requestValues, new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "dealLoginCanclePushMsg onSuccess", true);
                        if (pushView == null) {
                            LogX.i(CLAZZ_NAME, "PushView is Null", true);
                            return;
                        }
                        pushView.onTimeout();
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "dealLoginCanclePushMsg onError", true);
                    }
                });
    }

    /**
     * On success it picks a path from the lock state. With no screen lock, it may disable device
     * security if the local token is still valid. With a lock on, it shows the reset-password
     * notification. isScreenLockOn is awaited inside the callback, on the same handler.
     */
    @Deprecated
    public final void dealResetPwdPush(JSONObject pushJsonObject) {
        final ResetPwdPushCase useCase = new ResetPwdPushCase();
        ResetPwdPushCase.RequestValues requestValues = new ResetPwdPushCase.RequestValues(
                pushJsonObject);
        useCaseHandler.execute(useCase, requestValues, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(CLAZZ_NAME, "ResetPwdPushCase onSuccess.", true);
                // Example: lock off and token valid leads to disableDeviceSecure. Lock off and
                // token invalid does nothing. Lock on shows the dialog whatever the token state.
                if (!isScreenLockOn()) {
                    if (AccountTools.isTokenValidLocal(context)) {
                        disableDeviceSecure();
                    }
                } else {
                    handleResetPwdBundle(bundle);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(CLAZZ_NAME, "ResetPwdPushCase onSuccess.", true);
            }
        });
    }

    public final void handleResetPwdBundle(Bundle bundle) {
        showResetPwdDialog(bundle);
    }

    /**
     * Needs an "account" key in the push and a signed-in account. The push JSON itself is not
     * passed on, because GetUserInfo is queried by the local user id with the fixed query string
     * and the value 3.
     */
    public final void updateUserInfo(JSONObject pushJsonObject) {
        LogX.i(CLAZZ_NAME, "enter updateUserInfo.", true);
        if (!pushJsonObject.has("account")) {
            LogX.i(CLAZZ_NAME, "updateUserInfo no account.", true);
            return;
        }
        if (this.hnAccount == null) {
            LogX.i(CLAZZ_NAME, "updateUserInfo hwAccount null.", true);
            return;
        }

        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(
                this.hnAccount.getUserIdByAccount(), "11110010001",
                3);
        useCaseHandler.execute(
                new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "updateUserInfo: " + successLabel, true);
                        // Authorization info is cleared before the result is posted, so listeners
                        // of the update event never see the old authorization alongside new user
                        // info.
                        HnIDApplicationContext.clearAuthorizationInfo(context);
                        sendUserInfoResult(bundle, true);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "updateUserInfo: " + errorLabel, true);
                        sendUserInfoResult(bundle, false);
                    }
                });
    }

    /**
     * A null bundle is still posted, just without the isSuccess flag, so listeners must handle
     * null.
     */
    public final void sendUserInfoResult(Bundle bundle, boolean isSuccess) {
        if (bundle != null) {
            bundle.putBoolean("isSuccess", isSuccess);
        }
        FamilyPushManager.getInstance()
                .postUpdateUserInfoPushFromCore(bundle);
    }

    /**
     * Uses the same CheckScreenLockOn case as isScreenLockOn but with mode 1 instead of 0. Both
     * read the "CheckScreenLockOn" boolean from the awaited bundle. A null bundle or a missing key
     * yields false.
     */
    public final boolean isScreenOn() {
        LogX.i(CLAZZ_NAME, "checkIsScreenOn", true);
        CheckScreenLockOn.RequestValues requestValues = new CheckScreenLockOn.RequestValues(1);
        Bundle bundle = useCaseHandler.await(new CheckScreenLockOn(), requestValues);

        boolean result = false;
        if (bundle != null && bundle.getBoolean("CheckScreenLockOn", false)) {
            result = true;
        }
        LogX.i(CLAZZ_NAME, "checkIsScreenOn:" + result, true);
        return result;
    }

    public final boolean isScreenLockOn() {
        LogX.i(CLAZZ_NAME, "checkScreenLockOn", true);
        CheckScreenLockOn.RequestValues requestValues = new CheckScreenLockOn.RequestValues(0);
        Bundle bundle = useCaseHandler.await(new CheckScreenLockOn(), requestValues);

        boolean result = false;
        if (bundle != null && bundle.getBoolean("CheckScreenLockOn", false)) {
            result = true;
        }
        LogX.i(CLAZZ_NAME, "checkScreenLockOn: " + result, true);
        return result;
    }

    /**
     * Hashes the local user id with SHA-256 and compares it, ignoring case, with the digest in the
     * push. An empty local digest always fails. Example: local "ab12…" matches push "AB12…". If
     * hnAccount is null, the exception is caught in dealPushMsg and the message is dropped.
     */
    public final boolean checkUserIdDigest(String userIdDigestFromPush) {
        String userIdDigest = Sha256Utils.sha256(this.hnAccount.getUserIdByAccount());
        if (TextUtils.isEmpty(userIdDigest) || !userIdDigest.equalsIgnoreCase(userIdDigestFromPush)) {
            LogX.i(CLAZZ_NAME, "checkUserId error", true);
            return false;
        }
        return true;
    }

    @Deprecated
    public final void dealChildDeregisterPush(final JSONObject pushJsonObject) {
        // Captured before the async call so the callback can choose the deregister or reject text.
        // Both names route here from dealPushByName.
        final String name = pushJsonObject.optString("name");
        ChildDeregisterPushCase.RequestValues requestValues = new ChildDeregisterPushCase.RequestValues(
                pushJsonObject);
        useCaseHandler.execute(
                new ChildDeregisterPushCase(), requestValues, new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "dealChildDeregisterPushCase: " + successLabel, true);

                        showChildDeregisterNotify(bundle, name);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(CLAZZ_NAME, "dealChildDeregisterPushCase: " + errorLabel, true);
                    }
                });
    }

    public final void showNotification(BaseNotification baseNotifiation) {
        baseNotifiation.show();
    }

    /**
     * Callers must put "NotifyId" on the intent first, because that is the map key. On a missing
     * extra the key falls back to 0. With the screen on, it shows the notification and hands the
     * intent to UnlockLauncher. With it off, it starts the activity directly and shows the
     * notification too only when PropertyUtils.isHwROM() is false.
     */
    public final void postNotification(Intent intent, BaseNotification baseNotification) {
        try {
            this.notifications.put(
                    intent.getIntExtra("NotifyId", 0),
                    baseNotification);
        } catch (Exception e) {
            LogX.i(CLAZZ_NAME, "showNotify error", true);
        }
        // NEW_TASK is required by Android when startActivity is called from a non-Activity
        // context, such as the stored static context may be.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        if (isScreenOn()) {
            showNotification(baseNotification);
            new UnlockLauncher(context, intent);
        } else {
            if (!PropertyUtils.isHwROM()) {
                showNotification(baseNotification);
            }
            context.startActivity(intent);
        }
    }

    public final void showResetPwdDialog(Bundle bundle) {
        LogX.i(CLAZZ_NAME, "showResetPwdDialog start.", true);

        // Created before the null check, so a null bundle returns with nothing shown.
        Intent intent = new Intent("com.hihonor.id20.push.PUSH_DIALOG");
        if (bundle == null) {
            return;
        }
        String deviceName = bundle.getString("DeviceName");
        String accountName = bundle.getString("AccountName");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("DeviceName", deviceName);
        intent.putExtra("DialogType", "resetPwd");
        intent.putExtra("AccountName", accountName);
        BaseNotification notification = BaseNotification.createWithTextAndTitleRes(deviceName,
                R.string.hnid_string_push_restpwd_title_zj, R.string.hnid_string_push_restpwd_content_zj, intent,
                context);
        // Read only after the notification is built, the same order the other builders here use
        // for their NotifyId.
        intent.putExtra("NotifyId", BaseNotification.currentId());
        postNotification(intent, notification);
    }

    /**
     * Routes on the "name" field. A missing name becomes "" through optString and falls to the
     * default branch. "accountChanged" and "updUserInfo" both refresh user info, and only while
     * the local token is valid. The two child-deregister names share one handler. "HomeShare"
     * forwards the whole request as a JSON string.
     */
    public final void dealPushByName(final JSONObject requestJsonObject) {
        String name = requestJsonObject.optString("name");
        switch (name) {
            case "revoke":
                LogX.i(CLAZZ_NAME, "deal revoke upUserInfo push", true);
                // Revocation needs no account check here and clears all stored authorization info
                // at once.
                ATTokenDS.clearAllAuthInfo();
                return;
            case "accountChanged":
                LogX.i(CLAZZ_NAME, "deal accountChanged push", true);
                if (AccountTools.isTokenValidLocal(context)) {
                    updateUserInfo(requestJsonObject);
                    return;
                }
                return;
            case "updUserInfo":
                LogX.i(CLAZZ_NAME, "deal upUserInfo push", true);
                if (AccountTools.isTokenValidLocal(context)) {
                    updateUserInfo(requestJsonObject);
                    return;
                }
                return;
            case "resetPwd":
                LogX.i(CLAZZ_NAME, "deal resetPwd push", true);
                dealResetPwdPush(requestJsonObject);
                return;
            case "childDeregisterReject":
            case "childDeregister":
                LogX.i(CLAZZ_NAME, "deal childDeregister push", true);
                dealChildDeregisterPush(requestJsonObject);
                return;
            case "login":
                LogX.i(CLAZZ_NAME, "deal login push", true);
                dealLoginPush(requestJsonObject);
                return;
            case "cleanIDRealName":
                LogX.i(CLAZZ_NAME, "deal cleanIDRealName push", true);
                dealCleanRealNamePush(requestJsonObject);
                return;
            case "tokenInvalid":
                LogX.i(CLAZZ_NAME, "deal tokenInvalid push", true);
                dealTokenInvalidPush(requestJsonObject);
                return;
            case "loginCancel":
                LogX.i(CLAZZ_NAME, "deal loginCancel push", true);
                dealLoginCancelPush(requestJsonObject);
                return;
            case "mobilePhoneBoundByOtherUser":
                LogX.i(CLAZZ_NAME,
                        "deal mobilePhoneBoundByOtherUser push", true);
                dealBindNewPhonePush(requestJsonObject);
                return;
            case "HomeShare":
                FamilyPushManager.getInstance().postFamilyPushFromCore(requestJsonObject.toString());
                return;
            default:
                LogX.e(CLAZZ_NAME, "not support push msg", true);
                return;
        }
    }

    /**
     * The message is nested twice. The outer JSON holds a "content" string, which is itself JSON
     * with a "request" object. Example:
     * {"content":"{\"request\":{\"useridDigest\":\"…\",\"name\":\"login\"}}"}. Any parse failure,
     * missing key or failed digest check ends silently after a log line, because everything is
     * caught as Throwable.
     */
    public void dealPushMsg(String pushMsg) {
        try {
            JSONObject jsonObject = new JSONObject(pushMsg);
            String content = jsonObject.getString("content");
            jsonObject = new JSONObject(content).getJSONObject("request");

            String pushUseridDigest = jsonObject.getString("useridDigest");
            // Drops pushes meant for another user before any handler runs.
            if (!checkUserIdDigest(pushUseridDigest)) {
                return;
            }
            if (jsonObject.has("name")) {
                dealPushByName(jsonObject);
                return;
            }
        } catch (Throwable e) {
            LogX.i(CLAZZ_NAME, "JSONException", true);
        }
    }

    /**
     * Only starts a service-token check. Whether the user is prompted or the account is removed is
     * decided later in StAuthCallback.onFail.
     */
    public final void dealTokenInvalidPush(JSONObject pushJsonObject) {
        LogX.i(CLAZZ_NAME, "enter dealTokenInvalidMsg", true);
        if (!pushJsonObject.has("account")) {
            LogX.i(CLAZZ_NAME, "dealTokenInvalidMsg no account", true);
            return;
        }
        if (this.hnAccount == null) {
            LogX.i(CLAZZ_NAME, "dealTokenInvalidMsg hwAccount null", true);
            return;
        }

        stauth();
    }

    /**
     * Sends the current token or ST with the account's site id through RequestAgent. The result
     * returns to StAuthCallback, which is an inner class, so it acts on this presenter's account.
     */
    public void stauth() {
        if (this.hnAccount == null) {
            LogX.e(CLAZZ_NAME, "stauth hwAccount == null return", true);
            return;
        }
        LogX.i(CLAZZ_NAME, "stauth", true);
        ServiceTokenAuthRequest serviceTokenAuthRequest = new ServiceTokenAuthRequest(context, null,
                this.hnAccount.getTokenOrST(), this.hnAccount.getSiteIdByAccount(), null);
        RequestAgent.get(context).addTask(
                new RequestTask.Builder(context, serviceTokenAuthRequest, new StAuthCallback(context))
                        .build());
    }

    /**
     * The three lifecycle overrides from AccountPresenter only log. All push work starts from the
     * other public methods.
     */
    @Override
    public void init(Intent intent) {
        LogX.i(CLAZZ_NAME, "init", true);
    }

    @Override
    public void resume() {
        LogX.i(CLAZZ_NAME, "resume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(CLAZZ_NAME, "onActivityResult", true);
    }

    /**
     * The token case runs on CoreThreadPool. Before it starts, an analytics event records whether
     * the account or the context was null, for example "executePushTokenCase:false_true" when only
     * the context is missing. Success hands the bundle to onPushSuccessReceiver, and exceptions
     * from it are caught so they cannot escape the callback.
     */
    public void refreshPushToken() {
        CoreThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String accountIsNull = "false";
                if (hnAccount == null) {
                    accountIsNull = "true";
                }
                String contextIsNull = "false";
                if (context == null) {
                    contextIsNull = "true";
                }
                HiAnalyticsUtil.getInstance()
                        .report(907114864, 0,
                                "executePushTokenCase:" + accountIsNull + "_" + contextIsNull,
                                HnAccountConstants.HNID_APPID, "");
                if (hnAccount == null || context == null) {
                    LogX.i(CLAZZ_NAME, "not login", true);
                    return;
                }
                LogX.i(CLAZZ_NAME, "executePushTokenCase", true);
                PushCaseManager.getInstance()
                        .executePushTokenCase(useCaseHandler, PushTokenCase.getInstance(),
                                new UseCase.UseCaseCallback() {
                                    @Override
                                    public void onSuccess(Bundle bundle) {
                                        try {
                                            onPushSuccessReceiver(bundle);
                                            LogX.i(CLAZZ_NAME, "onPushSuccessReceiver onSuccess", true);
                                        } catch (Throwable e) {
                                            LogX.i(CLAZZ_NAME, "onPushSuccessReceiver error", true);
                                        }
                                    }

                                    @Override
                                    public void onError(Bundle bundle) {
                                        LogX.i(CLAZZ_NAME, "onPushSuccessReceiver onError", true);
                                    }
                                });
            }
        });
        // These two run right away on the calling thread, without waiting for the pool task and
        // whether or not an account is signed in.
        FamilySharePushManager.getInstance().registerLiveEvent();
        AccountManager2.getInstance().init();
    }

    /**
     * Branches on "pushType": "pushToken" syncs the token, "pushMsg" parses and routes a message,
     * anything else is logged. A missing context returns before either branch runs.
     */
    public final void onPushSuccessReceiver(Bundle mBundle1) {
        LogX.i(CLAZZ_NAME, "onPushSuccessReceiver start.", true);
        if (context == null) {
            return;
        }
        if ("pushToken".equals(mBundle1.getString("pushType"))) {
            if (this.hnAccount == null || !AccountTools.isTokenValidLocal(context)) {
                LogX.i(CLAZZ_NAME, "error account or token is invalid", true);
                HiAnalyticsUtil.getInstance().report(907114864, 0,
                        "onPushSuccessReceiver : error account or token is invalid",
                        HnAccountConstants.HNID_APPID, "");
                return;
            }
            LogX.i(CLAZZ_NAME, "pushToken received", true);
            // Low-level logins never register a token, and in that case the cache is left
            // untouched.
            if (this.hnAccount.isLowLoginLevel()) {
                LogX.i(CLAZZ_NAME, "hnAccount is low login level, No need to set push token", true);
                return;
            }
            String pushTokenCache = PushCaseManager.getInstance().getPushToken();
            // Example: cache "A" and incoming "A" returns here. An empty cache never matches, so
            // the first token always goes on.
            if (!TextUtils.isEmpty(pushTokenCache) && pushTokenCache.equals(mBundle1.getString("pushTokenHn", ""))) {
                LogX.i(CLAZZ_NAME, "PushCaseManager has cache push tokenHn", true);
                return;
            }
            LogX.i(CLAZZ_NAME, "PushCaseManager save new push tokenHn", true);
            // The cache is updated before the server call. A failure resets it in onError, so the
            // same token can be retried on the next delivery.
            PushCaseManager.getInstance().savePushToken(mBundle1.getString("pushTokenHn", ""));

            final String pushTokenHn = mBundle1.getString("pushTokenHn");
            // A second check against the token stored on the account. Example: cache "A", incoming
            // "B" and account store "B" stops here, because the server already has "B".
            if (!isPushTokenChanged(pushTokenHn)) {
                LogX.i(CLAZZ_NAME, "push token had not changed", true);
                return;
            }
            String userId = hnAccount.getUserIdByAccount();
            String accountName = hnAccount.getAccountName();
            ArrayList<StringPair2> pushTokenList = new ArrayList<>();
            // An empty token still reaches the server, but as an empty list. Each non-empty token
            // is sent paired with "1".
            if (!TextUtils.isEmpty(pushTokenHn)) {
                StringPair2 hnPair = new StringPair2();
                hnPair.setFirst(pushTokenHn);
                hnPair.setSecond("1");
                pushTokenList.add(hnPair);
            }
            PushTokenReceiveCase.RequestValues requestValues = new PushTokenReceiveCase.RequestValues(
                    pushTokenList, userId, accountName);
            useCaseHandler.execute(new PushTokenReceiveCase(), requestValues, new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i(CLAZZ_NAME, "PushTokenReceiveCase " + successLabel, true);
                    // 将push token保存到账户管理缓存
                    saveTokenToAccount(pushTokenHn);
                }

                @Override
                public void onError(Bundle bundle) {
                    LogX.i(CLAZZ_NAME, "PushTokenReceiveCase " + errorLabel, true);
                    PushCaseManager.getInstance().savePushToken("");
                }
            });
        } else if ("pushMsg".equals(mBundle1.getString("pushType"))) {
            LogX.i(CLAZZ_NAME, "pushMsg received", true);
            dealPushMsg(mBundle1.getString("pushMsg"));
        } else {
            LogX.e(CLAZZ_NAME, "pushMsg type not support", true);
        }
    }

    public final boolean isPushTokenChanged(String pushTokenHNID) {
        String localPushTokenHNID = HnAccountManagerBuilder.getInstance(context).getUserData(context,
                hnAccount.getAccountName(), "hn_push_token_key", true, true);
        if (TextUtils.equals(localPushTokenHNID, pushTokenHNID)) {
            return false;
        }
        return true;
    }

    /**
     * Scans the running process list for this package's name at IMPORTANCE_FOREGROUND. A null list
     * counts as background.
     */
    public final boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        //获取Android设备中所有正在运行的App
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a password-login intent for the current account. In the foreground, it records
     * whether CenterActivity is on top and goes through postNotification, which may start the
     * activity. In the background, it only registers and shows the notification, so nothing
     * interrupts another app.
     */
    public final void showTokenInvalidDialog() {

        if (this.hnAccount == null) {
            LogX.i(CLAZZ_NAME, "CheckDeviceCallback  onSuccess hwAccount null", true);
            return;
        }
        LogX.i(CLAZZ_NAME, "showTokenInvalidDialogEnterCenter", true);
        Intent intent = AccountIntentFactory.getLoginByPwdIntent(
                this.hnAccount.getAccountName(), this.hnAccount.getAccountType(), this.hnAccount.getSiteIdByAccount());
        BaseNotification notification = BaseNotification.createWithTitle(
                context.getString(R.string.hnid_string_verify_account_title_zj),
                R.string.hnid_token_invalid_content_zj, intent, context);
        intent.putExtra("NotifyId", BaseNotification.currentId());
        boolean isActivityExist = isAppOnForeground(context);
        if (isActivityExist) {
            setCheckOutFromPush(
                    DialogHelper2.isTopActivity("CenterActivity"));
            LogX.i(CLAZZ_NAME, "isAppOnForeground:true", true);
            postNotification(intent, notification);
        } else {
            try {
                // Registered here as well, so cleanNotifyById can cancel it even though
                // postNotification is skipped.
                this.notifications.put(
                        intent.getIntExtra("NotifyId", 0),
                        notification);
            } catch (Exception e) {
                LogX.i(CLAZZ_NAME, "showNotify error", true);
            }
            LogX.i(CLAZZ_NAME, "isAppOnForeground:false", true);
            showNotification(notification);
        }
    }

    /**
     * Targets CenterActivity and is shown directly. It is not stored in notifications, so
     * hasNotifyObj reports false for its id and cleanNotifyById cannot cancel it.
     */
    public final void showTokenInvalidNotification() {
        LogX.i(CLAZZ_NAME, "showTokenInvalidDialogEnterCenter", true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, CenterActivity.class.getName());
        BaseNotification notification = BaseNotification.createWithTitle(
                context.getString(R.string.hnid_string_verify_account_title_zj),
                R.string.hnid_token_invalid_content_zj, intent, context);
        int notifyId = BaseNotification.currentId();
        intent.putExtra("NotifyId", notifyId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        notification.show();
    }

    /**
     * Sends the user id and the device info. CleanSecurityCodeCallback receives the result, and
     * nothing here waits for it.
     */
    public void cleanSecurityCode() {
        if (this.hnAccount == null || context == null) {
            LogX.i(CLAZZ_NAME, "hwAccount or mContext is null", true);
            return;
        }

        CleanSecurityCodeUseCase.RequestValues requestValues = new CleanSecurityCodeUseCase.RequestValues(
                this.hnAccount.getUserIdByAccount(),
                DeviceInfo.getDeviceInfo(context));
        useCaseHandler.execute(
                new CleanSecurityCodeUseCase(), requestValues, new CleanSecurityCodeCallback());
    }

    /**
     * Non-static, so it can read hnAccount and call this presenter's notification methods.
     * mContext comes from RequestCallback.
     */
    public class StAuthCallback extends RequestCallback {

        public StAuthCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(CLAZZ_NAME, "stAuth suc", true);
        }

        @Override
        public void onFail(Bundle bundle) {
            // Acts only when the request itself succeeded and the error code is one of the two
            // codes checked below. A bindDeviceFlag of 0 or 1 shows the re-login prompt. 70002076
            // is only logged. Any other value, including the default 2 when the key is absent,
            // removes the account and then shows the CenterActivity notification. Example: code
            // 70002015 with no flag removes the account.
            if (bundle == null) {
                return;
            }

            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable(
                    "requestError");
            LogX.i(CLAZZ_NAME, "isRequestSuccess:" + isRequestSuccess, true);
            LogX.i(CLAZZ_NAME, "error!null:" + (errorStatus != null), true);
            if (errorStatus != null) {
                LogX.i(CLAZZ_NAME, "errorcode:" + errorStatus.getErrorCode(), true);
            }
            if (isRequestSuccess && errorStatus != null && (errorStatus.getErrorCode()
                    == 70002015 || errorStatus.getErrorCode()
                    == 70002016)) {
                int bindDeviceFlag = bundle.getInt("bindDeviceFlag",
                        2);
                LogX.i(CLAZZ_NAME, "bindDeviceFlag = " + bindDeviceFlag, true);
                if (bindDeviceFlag == 1 || bindDeviceFlag == 0) {
                    LogX.i(CLAZZ_NAME, "stAuth err onPwdChanged", true);
                    showTokenInvalidDialog();
                } else if (bindDeviceFlag == 70002076) {
                    LogX.i(CLAZZ_NAME, "stAuth err onAccForzen", true);
                } else {
                    HnIDAccountRemoveCallback removeCallback = new HnIDAccountRemoveCallback(
                            mContext, false, false) {
                        @Override
                        public void afterRemoved() {
                            LogX.i(CLAZZ_NAME, "stAuth err reLoginAndBack", true);
                            // Runs only after removal completes, so the notification opens
                            // CenterActivity without the removed account.
                            showTokenInvalidNotification();
                        }
                    };
                    HnAccountManagerBuilder.getInstance(mContext)
                            .removeAccount(mContext, hnAccount.getAccountName(), null, removeCallback);
                }
            } else {
                LogX.i(CLAZZ_NAME, "stAuth err onSTCheckSuccess", true);
            }
        }
    }

    /**
     * Requires a non-empty "VerifyCode". The content text depends on the brand and on whether
     * DeviceName is exactly "unknown". That gives four combinations, and the title is the same in
     * all of them.
     */
    public final void showVerifyCodeDialog(Bundle mBundle) {
        LogX.i(CLAZZ_NAME, "showVerifyCodeDialog start.", true);

        if (mBundle == null) {
            return;
        }
        String verifyCode = mBundle.getString("VerifyCode", "");
        if (TextUtils.isEmpty(verifyCode)) {
            LogX.i(CLAZZ_NAME, "error verifycode", true);
            return;
        }
        Intent intent = new Intent("com.hihonor.id20.push.PUSH_DIALOG");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        String deviceName = mBundle.getString("DeviceName");
        String accountName = mBundle.getString("AccountName");
        intent.putExtra("DeviceName", deviceName);
        intent.putExtra("VerifyCode", verifyCode);
        intent.putExtra("DialogType", "verifyCode");
        intent.putExtra("AccountName", accountName);
        BaseNotification notification;
        if (BaseUtil.isHonorBrand()) {
            if (deviceName != null && deviceName.equals("unknown")) {
                notification = BaseNotification.createWithTextAndTitleRes(deviceName,
                        R.string.hnid_string_push_login_title, R.string.hnid_string_push_login_content_no_devicename_zj,
                        intent, context);
            } else {
                notification = BaseNotification.createWithTextAndTitleRes(deviceName,
                        R.string.hnid_string_push_login_title, R.string.hnid_string_push_login_content_zj,
                        intent, context);
            }
        } else {
            if (deviceName != null && deviceName.equals("unknown")) {
                notification = BaseNotification.createWithTextAndTitleRes(deviceName,
                        R.string.hnid_string_push_login_title, R.string.hnid_string_push_login_content_no_devicename,
                        intent, context);
            } else {
                notification = BaseNotification.createWithTextAndTitleRes(deviceName,
                        R.string.hnid_string_push_login_title, R.string.hnid_string_push_login_content, intent,
                        context);
            }
        }
        intent.putExtra("NotifyId", BaseNotification.currentId());
        postNotification(intent, notification);
    }

    /**
     * 开启双清账号推送界面
     *
     * @param mBundle Bundle
     */
    public final void showTwoReleaseAccountNotification(Bundle mBundle) {
        // The phone number comes from the bundle's "account" key. The intent is created before the
        // null check, like in showResetPwdDialog.
        LogX.i(CLAZZ_NAME, "showTwoReleaseAccountNotification start.", true);
        Intent intent = new Intent("com.hihonor.id20.push.PUSH_DIALOG");
        if (mBundle == null) {
            return;
        }
        String phoneNumber = mBundle.getString("account");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("PhoneNumber", phoneNumber);
        intent.putExtra("DialogType", "bindNewPhone");
        BaseNotification notification = BaseNotification.createWithText(phoneNumber,
                R.string.CloudSetting_bind_new_phone_notification, intent, context);
        intent.putExtra("NotifyId", BaseNotification.currentId());
        postNotification(intent, notification);
    }

    /**
     * Errors are ignored. Only a successful case shows the notification.
     */
    @Deprecated
    public final void dealBindNewPhonePush(JSONObject mRequestJsonObject) {
        BindNewPhonePushCase.RequestValues requestValues = new BindNewPhonePushCase.RequestValues(
                mRequestJsonObject);
        useCaseHandler.execute(new BindNewPhonePushCase(), requestValues, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                showTwoReleaseAccountNotification(bundle);
            }

            @Override
            public void onError(Bundle bundle) {

            }
        });
    }

    /**
     * Computes a 6-digit TOTP from the account key. The counter is epoch seconds divided by the
     * stored time step: with a step of 30 at 1,000,000 s, the counter is 33333. A zero step
     * returns "" before the division. A non-numeric step throws, and the exception is caught, also
     * giving "".
     */
    public String getVerifyCode() {
        if (this.hnAccount == null || context == null) {
            LogX.i(CLAZZ_NAME, "getVerifyCode not login", true);
            return "";
        }
        String tmpVerifyCode = "";
        try {
            long timestep = Long.parseLong(this.hnAccount.getTimeStep());
            if (timestep == 0) {
                return "";
            }
            long counter = (System.currentTimeMillis() / 1000) / timestep;
            tmpVerifyCode = TotpUtils.generateTotp(hnAccount.getTotpK(),
                    String.valueOf(counter), "6");
        } catch (Throwable e) {
            LogX.i(CLAZZ_NAME, "getVerifyCode error", true);
        }

        return tmpVerifyCode;
    }

    /**
     * 设置TimeoutListener
     *
     * @param timeoutListener TimeoutListener
     */
    public void setPushView(TimeoutListener timeoutListener) {
        this.pushView = timeoutListener;
    }

    /**
     * Wraps the display name in U+202D and U+202C, the Unicode left-to-right override and pop
     * marks, so the name keeps its order inside right-to-left text. An empty or unrecognised name
     * shows nothing. These notifications are not stored in the map.
     */
    public final void showChildDeregisterNotify(Bundle mBundle, String name) {
        if (mBundle == null) {
            return;
        }
        String accountName = "\u202d" + mBundle.getString("originDisplayName", "") + "\u202c";
        Intent intent = SelfServiceIntents.createSelfServiceIntent(
                PrivacyCenterData.createInstance(context, Integer.toString(7000000)),
                mBundle);
        BaseNotification notification = null;
        // 根据不同的name去创建notification
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("childDeregister")) {
                notification = BaseNotification.createWithTitleAndText(accountName,
                        R.string.hnid_string_push_child_deregister_title,
                        R.string.hnid_string_push_child_deregister_content, intent, context);
            } else if (name.equals("childDeregisterReject")) {
                notification = BaseNotification.createWithTitleAndText(accountName,
                        R.string.hnid_string_push_child_deregister_reject_title,
                        R.string.hnid_string_push_child_deregister_reject_content, intent, context);
            }
        }
        if (notification != null) {
            showNotification(notification);
        }
    }

    /**
     * Stored under the current id even when intent is null. In that case, only the extra is
     * skipped.
     */
    public void showFamilyShareNotify(String title, String msg, Intent intent) {
        BaseNotification notification = BaseNotification.createWithIdTitleAndText(
                R.drawable.hnid_family_share_icon, title, msg, intent, context);
        int notifyId = BaseNotification.currentId();
        if (intent != null) {
            intent.putExtra("NotifyId", notifyId);
        }
        this.notifications.put(notifyId, notification);
        LogX.i(CLAZZ_NAME, "showFamilyShareNotify", true);
        showNotification(notification);
    }

    /**
     * Cancels before removing, so the entry stays if cancel fails. An unknown id makes get return
     * null, and the exception is caught and logged with nothing removed.
     */
    public void cleanNotifyById(int id) {
        try {
            this.notifications.get(id).cancel();
            this.notifications.remove(id);
        } catch (Exception e) {
            LogX.i(CLAZZ_NAME, "cleanNotifyById error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Only checks the map. It cannot tell whether the notification is still visible.
     */
    public boolean hasNotifyObj(int id) {
        try {
            return this.notifications.containsKey(id);
        } catch (Exception e) {
            LogX.i(CLAZZ_NAME, "hasNotifyObj error " + e.getClass().getSimpleName(), true);
            return false;
        }
    }
}
