/*
 * Sends the account module's notifications as Android broadcasts: SMS retrieval results,
 * authorization, logout and login cancel, fingerprint results, device deletion, real-name and
 * user-info changes, account removal, service token invalidation and anonymous login success. Many
 * senders return early when the context or intent is null. Many also stay silent while
 * LoginLevelUtils reports a low login level; in that case, login and removal events are sent
 * instead as an account-state-change broadcast with a loginStatus extra. Some broadcasts go
 * through LocalBroadcastManager, some need a receiver permission, and several go through the
 * BroadcastUtils helpers. A static flag set by setUserInfoChangeBroadcast holds back one user-info
 * change broadcast until checkUserInfoChangeBroadcast runs, for example during the delayed
 * login-success pass.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.push.PushTokenCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Every member is static, and mIsUserInfoChangeBroadcast is the only mutable state.
 */
public class BroadcastUtil {
    private static final String TAG = "BroadcastUtil";

    /**
     * These are the two status codes that sendSmsRetrieverBroadcast chooses between, based on its
     * success flag.
     */
    private static final int TIMEOUT = 15;
    private static final int SUCCESS = 0;

    /**
     * This flag marks a pending user-info change broadcast; checkUserInfoChangeBroadcast reads it
     * and clears it.
     */
    private static boolean mIsUserInfoChangeBroadcast = false;

    public static void setUserInfoChangeBroadcast(boolean isUserInfoChangeBroadcast) {
        mIsUserInfoChangeBroadcast = isUserInfoChangeBroadcast;
    }

    /**
     * The class lock makes the test and the reset one step for concurrent callers of this method,
     * so one setting of the flag yields at most one broadcast from here.
     */
    public static synchronized void checkUserInfoChangeBroadcast(Context context) {
        if (mIsUserInfoChangeBroadcast) {
            setUserInfoChangeBroadcast(false);
            // Scene 2 is passed unchanged as the scene extra of the user-info change broadcast.
            sendUserInfoChangeBroadcast(context, 2);
        }
    }

    public static void sendSmsRetrieverBroadcast(Context context, String sms, boolean success, String packageName) {
        if (context == null) {
            LogX.e(TAG, "sendSmsRetrieverBroadcast, context is null", true);
            return;
        }
        LogX.i(TAG, "sendSmsConsentBroadcast allow", true);
        Intent intent = new Intent();
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps that are in the
        // stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setAction("com.hihonor.id.auth.api.phone.SMS_RETRIEVED");
        // Delivery is limited to the single package named by the caller.
        intent.setPackage(packageName);
        intent.putExtra("com.hihonor.cloudservice.auth.api.phone.EXTRA_SMS_MESSAGE", sms);
        // Example: success true builds Status(15), and success false builds Status(0).
        intent.putExtra("com.hihonor.cloudservice.auth.api.phone.EXTRA_STATUS", new Status(success ? TIMEOUT : SUCCESS));
        context.sendBroadcast(intent);
    }

    /**
     * Uses the same action, package targeting and SMS extra as sendSmsRetrieverBroadcast, but the
     * caller supplies the status code directly.
     */
    public static void sendSmsConsentBroadcast(Context context, String sms, int status, String packageName) {
        if (context == null) {
            LogX.e(TAG, "sendSmsConsentBroadcast, context is null", true);
            return;
        }
        LogX.i(TAG, "sendSmsConsentBroadcast refuse", true);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setAction("com.hihonor.id.auth.api.phone.SMS_RETRIEVED");
        intent.setPackage(packageName);
        intent.putExtra("com.hihonor.cloudservice.auth.api.phone.EXTRA_SMS_MESSAGE", sms);
        intent.putExtra("com.hihonor.cloudservice.auth.api.phone.EXTRA_STATUS", new Status(status));
        context.sendBroadcast(intent);
    }

    /**
     * 发送本地广播
     *
     * @param context context
     */
    public static void sendAuthBroadcast(Context context) {
        if (context == null) {
            LogX.e(TAG, "context is null.", true);
            return;
        }
        //低登录级别时不发送广播
        if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
            // Nothing is sent while the account is at the low login level.
            LogX.e(TAG, "sendAuthBroadcast account is low loginLevel", true);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION.LOCAL_BROADCAST.AUTHORIZATION_SUCCESS");
        // A local broadcast reaches only receivers registered in this process, so it needs no
        // permission and other apps do not see it.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(intent);
        LogX.i(TAG, "sendAuthBroadcast", true);
    }

    /**
     * 登出删除账户事件
     *
     * @param context       context
     * @param intent        intent
     */
    public static void sendBeforeRemoveBroadcast(Context context, Intent intent) {
        if (intent == null || context == null) {
            LogX.e(TAG, "sendBeforeRemoveBroadcast, intent or context is null", true);
            return;
        }
        //低登录级别时不发送广播
        if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
            LogX.i(TAG, "sendBeforeRemoveBroadcast accoount is low loginLevel", true);
            return;
        }
        // Whatever action the caller had set is overwritten; the caller's extras and flags are
        // sent unchanged under the new action.
        intent.setAction("com.hihonor.id.ACTION_PREPARE_LOGOUT_ACCOUNT");
        LogX.i(TAG, "sendBeforeRemoveBroadcast", true);
        context.sendBroadcast(intent);
    }

    /**
     * 发送登录取消广播
     *
     * @param context context
     * @param intent  intent.
     */
    public static void sendLoginCancelBroadcast(Context context, Intent intent) {

        if (intent == null || context == null) {
            LogX.e(TAG, "param is null.", true);
            return;
        }

        //账号是低登录级别时，结束流程
        if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
            LogX.e(TAG, "account is low loginLevel.", true);
            return;
        }
        // The caller's intent is changed in place: only its action is replaced before it is sent.
        intent.setAction("com.hihonor.cloudserive.loginCancel");
        LogX.i(TAG, "sendLoginCancelBroadcast-->context = " + context.getClass().getSimpleName(), true);
        context.sendBroadcast(intent);
    }

    /**
     * 发送取消登出广播
     *
     * @param context context
     */
    public static void sendLogoutCancelBroadcast(Context context) {
        // This method has no null check, so context must be non-null; getClass is called on it for
        // the log line.
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_CANCEL");
        LogX.i(TAG, "sendLogoutCancelBroadcast-->context = " + context.getClass().getSimpleName(), true);
        context.sendBroadcast(intent);
    }

    /**
     * 指纹验证取消事件
     *
     * @param context context
     * @param intent  intent
     */
    public static void sendFingerCancelBroadcast(Context context, Intent intent) {
        if (intent == null || context == null) {
            LogX.e(TAG, "param is null.", true);
            return;
        }
        if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
            LogX.i(TAG, "sendFingerCancelBroadcast refuse because account is low loginLevel", true);
            return;
        }

        // The action is set on the caller's intent, so any extras the caller put on it go with the
        // broadcast.
        intent.setAction("com.hihonor.cloudserive.fingerCancel");
        LogX.i(TAG, "sendFingerCancelBroadcast-->context = " + context.getClass().getSimpleName(), true);
        context.sendBroadcast(intent);
    }

    /**
     * 发送子女防护开启广播
     *
     * @param context context
     */
    public static void sendChildProtectBroadcast(Context context) {
        LogX.i(TAG, "send child protect broadcast", true);
        if (context == null) {
            LogX.e(TAG, "sendChildProtectBroadcast context is null", true);
            return;
        }
        if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
            LogX.i(TAG, "sendChildProtectBroadcast refuse because account is low loginLevel", true);
            return;
        }
        // This broadcast has no extras and no receiver permission, and it is skipped at the low
        // login level.
        Intent intent = new Intent("com.hihonor.id.CHILDMODE_ON");
        context.sendBroadcast(intent);
    }

    /**
     * 发送设备删除广播
     *
     * @param context  context
     * @param udidHash 被删除设备的udid哈希
     */
    public static void sendDeviceDeleteBroadCast(Context context, String udidHash) {
        if (context == null) {
            LogX.e(TAG, "sendDeviceDeleteBroadCast-->context is null", true);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION_ACCOUNT_DEVICE_DELETE");
        // The udidHash value, which may be null, goes into the extra unchanged.
        intent.putExtra("udidHash", udidHash);
        LogX.i(TAG, "sendDeviceDeleteBroadCast", true);
        // Only receivers that hold this permission get the deletion notice.
        context.sendBroadcast(intent, "com.hihonor.id.permission.ACCOUNT_DEVICE_DELETE_BROADCAST");
    }

    public static void sendAccountNameChangeBroadcast(Context context, Intent in) {
        if (in == null || context == null) {
            LogX.e(TAG, "sendAccountNameChangeBroadcast intent or context is null", true);
            return;
        }
        // Unlike most senders here, this one does not check the login level.
        in.setAction("com.hihonor.id.ACTION_ACCOUNTNAME_CHANGE");
        LogX.v(TAG, "sendAccountNameChangeBroadcast", true);
        context.sendBroadcast(in);
    }
    /**
     * 指纹认证成功
     *
     * @param context context
     * @param intent  intent
     */
    public static void sendFingerSuccessBroadcast(Context context, Intent intent) {
        if (intent == null || context == null) {
            LogX.e(TAG, "param is null.", true);
            return;
        }
        // This success notice is sent whatever the login level, unlike sendFingerCancelBroadcast.
        intent.setAction("com.hihonor.cloudserive.fingerSuccess");
        LogX.i(TAG, "sendFingerSuccessBroadcast-->context = " + context.getClass().getSimpleName(), true);
        context.sendBroadcast(intent);
    }

    /**
     * 绑定安全手机成功广播
     *
     * @param context context
     * @param intent  intent
     */
    public static void sendBindSafePhoneSuccessBroadcast(Context context, Intent intent) {
        if (intent == null || context == null) {
            LogX.e(TAG, "context is null", true);
            return;
        }
        // The caller's intent keeps its extras; only its action is replaced.
        intent.setAction("com.hihonor.id.ACTION.BINDSAFEPHONE.SUCCESS");
        LogX.i(TAG, "sendBindSafePhoneSuccessBroadcast", true);
        context.sendBroadcast(intent);
    }

    public static void sendRealNameStatusChangeBroadcast(Context context, int type) {
        if (context == null) {
            LogX.e(TAG, "sendRealNameStatusChangeBroadcast-->context is null", true);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION_REALNAME_CHANGE");
        // The caller's type goes through unchanged as the integer scene extra.
        intent.putExtra("scene", type);
        LogX.i(TAG, "sendRealNameStatusChangeBroadcast-->scene = " + type, true);
        LogX.i(TAG, "sendRealNameStatusChangeBroadcast-->action = com.hihonor.id.ACTION_REALNAME_CHANGE", true);
        // The permission argument limits delivery to receivers that hold it.
        context.sendBroadcast(intent, "com.hihonor.id.permission.REALNAME_CHANGE");
    }

    public static void sendUserInfoChangeBroadcast(Context context, int type) {
        if (context == null) {
            LogX.e(TAG, "sendUserInfoChangeBroadcast-->context is null", true);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION_USERINFO_CHANGE");
        intent.putExtra("scene", type);
        LogX.i(TAG, "sendUserInfoChangeBroadcast-->scene = " + type, true);
        LogX.i(TAG, "sendUserInfoChangeBroadcast-->action = com.hihonor.id.ACTION_USERINFO_CHANGE", true);
        // Callers include checkUserInfoChangeBroadcast, which passes scene 2 after it clears the
        // pending flag.
        context.sendBroadcast(intent, "com.hihonor.id.permission.USER_INFO_CHANGE");
    }

    /**
     * 发送帐户删除消息
     * loginLevel表示当前账号的登录级别
     *
     * @param context    context
     * @param countName  cn
     * @param sourceName sn
     * @param accountType      at
     * @param loginLevel l
     */
    public static void sendAccountRemoveBroadcastByHand(Context context,
                                                        String countName, String sourceName, String accountType, String loginLevel) {
        LogX.i(TAG, "sendAccountRemoveBroadcastByHand account loginLevel is " + loginLevel, true);
        Intent in;
        in = new Intent();
        in.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // This marker extra is what separates a manual removal from sendAccountRemoveBroadcast,
        // which sends the same action without it.
        in.putExtra("removedAccountByHand", "removedAccountByHand");
        in.putExtra("loginStatus", loginLevel);
        in.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        LogX.v(TAG, "sendAccountRemoveBroadcastByHand", true);
        // There is no null check here, so context is passed straight to
        // BroadcastUtils.sendBroadcastSafe.
        BroadcastUtils.sendBroadcastSafe(context, in);
    }

    /**
     * Sends the same removal action and loginStatus extra as the manual variant, but without the
     * removedAccountByHand marker.
     */
    public static void sendAccountRemoveBroadcast(Context context,
                                                        String accountName, String loginLevel) {
        LogX.i(TAG, "sendAccountRemoveBroadcastByHand account loginLevel is " + loginLevel, true);
        Intent in = new Intent();
        in.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        in.putExtra("loginStatus", loginLevel);
        in.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        BroadcastUtils.sendBroadcastSafe(context, in);
    }

    /**
     * ST失效时发送帐户删除消息，低登录级别时改为发送账号状态变化广播
     *
     * @param context     context
     * @param accountName 帐号名，为空时不发送
     * @param accountType accountType
     * @param errorCode   errorCode
     */
    public static void sendStInvalidAccountRemoveBroadcast(Context context, String accountName, String accountType,
                                                           int errorCode) {
        // A null or empty account name sends nothing at all.
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        TextUtils.isEmpty(accountType);
        if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
            LogX.i(TAG, "sendStInvalidAccountRemoveBroadcast account is low loginLevel", true);
            // At the low login level, a removal is reported instead as an account-state change
            // with loginStatus "0", sent to receivers that hold the state-change permission.
            Intent intentReceiver = new Intent();
            intentReceiver.putExtra("loginStatus", "0");
            intentReceiver.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intentReceiver.setAction("com.hihonor.id.ACTION_ACCOUNT_STATE_CHANGE");
            BroadcastUtils.sendBroadcastWithPermission(context, intentReceiver,
                    "com.hihonor.id.permission.ACCOUNT_STATE_CHANGE_BROADCAST");
            return;
        }
        // At a normal login level, the removal broadcast carries no extras, only the
        // stopped-packages flag.
        Intent in = new Intent();
        in.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        in.setAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        LogX.v(TAG, "sendAccountRemoveBroadcastst-->context", true);
        BroadcastUtils.sendBroadcastSafe(context, in);
    }

    /**
     * 发送ST失效广播
     *
     * @param context context
     */
    public static void sendStInvalidBroadcast(Context context) {
        LogX.i(TAG, "sendStInvalidBroadcast", true);
        if (context == null) {
            LogX.e(TAG, "sendStInvalidBroadcast context is null", true);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.SERVICE_TOKEN_INVALID");
        LogX.v(TAG, "sendStInvalidBroadcast-->context = " + context.getClass().getSimpleName(), true);
        // The permission argument keeps this token-invalid notice to receivers that hold it.
        context.sendBroadcast(intent, "com.hihonor.id.innerbroadcast");
    }

    public static void sendLoginAnonymousSuccessBroadcast(Context context, boolean preloadfindphone) {
        // An empty country code makes the delayed overload fall back to the default app id for its
        // analytics report.
        sendLoginAnonymousSuccessBroadcast(context, preloadfindphone, "");
    }

    public static void sendLoginAnonymousSuccessBroadcast(Context context, boolean isForce, String serviceCountryCode) {
        LogX.i(TAG, "sendLoginAnonymousSuccessBroadcast start.", true);
        // The handler is bound to the main looper, so the runnable runs on the main thread about
        // one second later, whichever thread calls this. The analytics report and push
        // registration below run at once on the calling thread, before the broadcast.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null context only skips the delayed work; the code after postDelayed still
                // runs.
                if (context == null) {
                    LogX.e(TAG, "sendLoginAnonymousSuccessBroadcast context is null ", true);
                    return;
                }
                // All of the delayed work needs an existing account; without one, only an error is
                // logged.
                if (BaseUtil.checkHasAccount(context)) {
                    Log.i(TAG, "doNetwork");
                    NetworkAgreementManager.getInstance().doNetwork(context, true);

                    // A user-info change held back by setUserInfoChangeBroadcast is sent here,
                    // before the login broadcast.
                    checkUserInfoChangeBroadcast(context);

                    //根据是否是低登录级别来区分发送广播
                    if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
                        // The low-level and normal paths keep separate persisted flags, so each
                        // kind of login broadcast goes out once unless isForce is set.
                        boolean hasSendBroadcast = AccountInfoPreferences.getInstance(context).getBoolean("hasSentLowLevelLoginBrd", false);
                        //发送登录成功广播
                        LogX.i(TAG, "sendLoginAnonymousSuccessBroadcast : " + isForce + " , lowLevel broad" + hasSendBroadcast, true);
                        // Example: with isForce false and the flag already true, nothing is sent;
                        // with isForce true, the broadcast is sent again and the flag stays true.
                        if (isForce || !hasSendBroadcast) {
                            // The flag is saved before the broadcast is sent, so a later call sees
                            // it even if sending fails.
                            AccountInfoPreferences.getInstance(context).saveBoolean("hasSentLowLevelLoginBrd", true);
                            Intent intentReceiver = new Intent();
                            intentReceiver.putExtra("loginStatus", "1");
                            intentReceiver.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intentReceiver.setAction("com.hihonor.id.ACTION_ACCOUNT_STATE_CHANGE");
                            BroadcastUtils.sendBroadcastWithPermission(context, intentReceiver, "com.hihonor.id.permission.ACCOUNT_STATE_CHANGE_BROADCAST");
                        }
                    } else {
                        boolean hasSendBroadcast = AccountInfoPreferences.getInstance(context).getBoolean("hasSentLoginBrd", false);
                        //发送登录成功广播
                        LogX.i(TAG, "sendLoginAnonymousSuccessBroadcast : " + isForce + " , " + hasSendBroadcast, true);
                        if (isForce || !hasSendBroadcast) {
                            AccountInfoPreferences.getInstance(context).saveBoolean("hasSentLoginBrd", true);
                            Intent intentR = new Intent();
                            intentR.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intentR.setAction("com.hihonor.id.loginSuccess.anonymous");
                            BroadcastUtils.sendBroadcastSafe(context, intentR);
                            // The find-device service is only tried on the normal-level path,
                            // after the login broadcast.
                            openFindDevice();
                        }
                    }

                } else {
                    LogX.e(TAG, "account is null.", true);
                }
            }
        }, 1000);

        // A non-empty serviceCountryCode is used as the app id in the report; an empty one falls
        // back to HNID_APPID.
        String appId = serviceCountryCode;
        if (TextUtils.isEmpty(serviceCountryCode)) {
            appId = HnAccountConstants.HNID_APPID;
        }
        HiAnalyticsUtil mHiAnalyticsUtil = HiAnalyticsUtil.getInstance();
        mHiAnalyticsUtil.report(907114864,
                0, "registerPushToken",
                appId, "");
        PushTokenCase pushTokenCase = PushTokenCase.getInstance();
        // PushTokenCase.getInstance is checked for null before push registration is requested.
        if (pushTokenCase != null) {
            pushTokenCase.registerPush();
        }
    }

    /**
     * This is the immediate variant: it has no delay, no once-only persisted flags and no check
     * for a pending user-info broadcast, and on the normal path it adds isFromLoginPassword.
     */
    public static void sendLoginAnonymousSuccessBroadcast(Context context) {
        if (context == null) {
            LogX.e(TAG, "param is null.", true);
            return;
        }
        //低登录级别时发送账号状态变化广播
        if (LoginLevelUtils.isHonorAccountLowLogged(context)) {
            // At the low login level, a login is reported as an account-state change with
            // loginStatus "1", as in the delayed variant.
            LogX.e(TAG, "sendLoginAnonymousSuccessBroadcast account is low logLevel.", true);
            Intent intentReceiver = new Intent();
            intentReceiver.putExtra("loginStatus",
                    "1");
            intentReceiver.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intentReceiver.setAction("com.hihonor.id.ACTION_ACCOUNT_STATE_CHANGE");
            BroadcastUtils.sendBroadcastWithPermission(context, intentReceiver,
                    "com.hihonor.id.permission.ACCOUNT_STATE_CHANGE_BROADCAST");
        } else {
            Intent intentR = new Intent();
            intentR.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intentR.setAction("com.hihonor.id.loginSuccess.anonymous");
            intentR.putExtra("isFromLoginPassword", true);
            LogX.i(TAG, "sendLoginAnonymousSuccessBroadcast by", true);
            BroadcastUtils.sendBroadcastSafe(context, intentR);
            openFindDevice();
        }
        // Network agreement handling and push registration run after the broadcast on both
        // login-level paths.
        Log.i(TAG, "doNetwork");
        NetworkAgreementManager.getInstance().doNetwork(context, true);
        PushTokenCase pushTokenCase = PushTokenCase.getInstance();
        if (pushTokenCase != null) {
            pushTokenCase.registerPush();
        }
    }

    private static void openFindDevice() {
        // The find-device service is tried only after an OTA or when
        // FindDeviceUtil.reopenOnInvalidPwd is set, and it is given the application base context
        // rather than the caller's.
        if (DataAnalyseUtil.isFromOTA() || FindDeviceUtil.reopenOnInvalidPwd) {
            FindDeviceUtil.tryOpenFindDeviceService(CoreApplication.getCoreBaseContext());
        }
    }

    /**
     * Sends a head-picture and nick-name change broadcast built from the cached UserInfo. The
     * extras are filled in before the check that at least one flag is set.
     */
    public static void sendUserInfoChangeBroadcast(Context context, boolean needNotifyHeadPhoto,
                                                   boolean needNotifyNickName, String nickName) {
        LogX.i(TAG, "sendUserInfoChangeBroadcast start.", true);
        Intent in =
                new Intent("com.hihonor.id.ACTION_HEAD_PIC_CHANGE");

        UserInfo userinfo = HnIDMemCache.getInstance(context).getUserInfo();
        // With no cached user info, nothing is notified and nothing is sent.
        if (userinfo == null) {
            return;
        }
        if (needNotifyHeadPhoto)
        {
            in.putExtra("headPicChange", true);
            // The picture URL is taken from the cache, not from the caller.
            in.putExtra("fileUrlB", userinfo.getHeadPictureURL());
        }
        if (needNotifyNickName)
        {
            in.putExtra("nickNameChange", true);
            // The nickName argument is replaced by the cached nick name. When that is empty, a
            // display string is built from the brand string and the formatted account name.
            nickName = userinfo.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                String username = HnIDContext.getInstance(context).getHnAccount().getAccountName();
                nickName = context.getResources().getString(R.string.hnid_account_id_tip_zj,
                        BaseUtil.getBrandString(context),
                        StringUtil.formatAccountDisplayName(username, false));
            }
            in.putExtra("nickName", nickName);
        }
        // When both flags are false, the method returns before notifyChange and the broadcast, so
        // the prepared intent is dropped.
        if (!needNotifyHeadPhoto && !needNotifyNickName) {
            //没有需要通知的信息，直接返回
            return;
        }
        // notifyChange runs before the broadcast is sent, and only when there is something to
        // report.
        BaseUtil.notifyChange(context);
        LogX.i(TAG, "sendUserInfoChangeBroadcast", true);
        BroadcastUtils.sendBroadcastSafe(context, in);
    }

}
