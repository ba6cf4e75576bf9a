/*
 * Runs the WeChat sign-in and hands the outcome to a WeixinAuthInfoCallBack as a ThirdAuthInfo.
 * login checks that the WeChat package is supported, starts WeixinAuth, and then registers the
 * singleton WeiXinLoginRespBroadcastReceiver with the callback and a weak reference to the
 * activity. When a response broadcast arrives, the receiver may pass the intent straight to the
 * callback. For a WEIXIN result of RESULT_OK it instead exchanges the returned code through
 * GetWeiXinATTask, whose WeiXinAccessTokenListener builds the ThirdAuthInfo; other outcomes become
 * a cancel or an error. After one broadcast the receiver unregisters itself and drops the
 * singleton, so each login needs a new registration.
 */
package com.hihonor.hnid.auth;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;

import androidx.annotation.NonNull;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.WeixinAuthInfoCallBack;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

import java.lang.ref.WeakReference;

public final class WeixinLoginAuth implements IThirdLoginAuth<WeixinAuthInfoCallBack> {
    private static final String TAG = "WeixinLoginAuth";

    /**
     * Turns the token exchange result into a ThirdAuthInfo: openId, accessToken, an empty string
     * and unionId go to the builder in that order, with a fixed request code and third type, and
     * nickname and head image URL as extend info.
     */
    public static class WeiXinAccessTokenListener implements AccessTokenListener {

        private final WeixinAuthInfoCallBack mWeixinAuthInfoCallBack;

        public WeiXinAccessTokenListener(@NonNull WeixinAuthInfoCallBack weixinAuthInfoCallBack) {
            this.mWeixinAuthInfoCallBack = weixinAuthInfoCallBack;
        }

        @Override // com.hihonor.hnid.auth.AccessTokenListener
        public void onFinish(String accessToken, String openId, String unionId, String nickName, String headImgUrl) {
            WeixinAuthInfoCallBack weixinAuthInfoCallBack = this.mWeixinAuthInfoCallBack;
            // The @NonNull annotation is not enforced at runtime, so a null callback ends here
            // with only a log line.
            if (weixinAuthInfoCallBack == null) {
                LogX.i(WeixinLoginAuth.TAG, "onFinish::weiXinAuthInfoCallBack is null", true);
                return;
            }
            LogX.i(WeixinLoginAuth.TAG, "GetWeiXinAccessToken onFinish", true);
            LogX.i(WeixinLoginAuth.TAG, "TencentUiListener onComplete:", true);
            weixinAuthInfoCallBack.onSuccess(new ThirdAuthInfo.Builder(openId, accessToken, "", unionId).addReqCode(2006).addThirdType("22").addExtendInfo(nickName, headImgUrl, "").build());
        }
    }

    public static class WeiXinLoginRespBroadcastReceiver extends SafeBroadcastReceiver {
        /**
         * One instance is shared across logins; volatile plus the locked second check in
         * getInstance keeps two threads from each creating one. onReceiveMsg sets it back to null.
         */
        private static volatile WeiXinLoginRespBroadcastReceiver sReceiver;
        /**
         * Held weakly because the receiver lives in a static field; a strong reference would keep
         * the login activity from being collected.
         */
        private WeakReference<Activity> activityWeakReference;
        private WeixinAuthInfoCallBack mWeixinAuthInfoCallBack;

        private WeiXinLoginRespBroadcastReceiver() {
        }

        /**
         * Closes the progress dialog of whichever activity base class the login started from; if
         * the activity was collected or is of another type, nothing happens.
         */
        private void dismissDialog() {
            WeakReference<Activity> weakReference = this.activityWeakReference;
            if (weakReference == null) {
                return;
            }
            Activity activity = weakReference.get();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissRequestProgressDialog();
            } else if (activity instanceof Base20Activity) {
                ((Base20Activity) activity).dismissProgressDialog();
            }
        }

        private static WeiXinLoginRespBroadcastReceiver getInstance() {
            if (sReceiver == null) {
                synchronized (WeiXinLoginRespBroadcastReceiver.class) {
                    if (sReceiver == null) {
                        sReceiver = new WeiXinLoginRespBroadcastReceiver();
                    }
                }
            }
            return sReceiver;
        }

        private void registerReceiver(@NonNull WeixinAuthInfoCallBack weixinAuthInfoCallBack, @NonNull Activity activity) {
            Context context = ApplicationContext.getInstance().getContext();
            // Unregistering first lets a second login before any response reuse the same singleton
            // without a duplicate registration; the stored callback and activity are then
            // overwritten, so only the latest caller hears the result.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("com.hihonor.hnid.third.ACTION_WEIXIN_LOGIN_RESP"));
            this.mWeixinAuthInfoCallBack = weixinAuthInfoCallBack;
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override // com.hihonor.secure.android.common.intent.SafeBroadcastReceiver
        public void onReceiveMsg(Context context, Intent intent) {
            LogX.i(WeixinLoginAuth.TAG, "weichat onreceive", true);
            try {
                WeixinAuthInfoCallBack weixinAuthInfoCallBack = this.mWeixinAuthInfoCallBack;
                if (weixinAuthInfoCallBack == null) {
                    dismissDialog();
                    LogX.i(WeixinLoginAuth.TAG, "onReceiveMsg::weiXinAuthInfoCallBack is null", true);
                    return;
                }
                // A callback that handles the code itself gets the raw intent, even a null one,
                // before the account type is checked.
                if (weixinAuthInfoCallBack.isHandleAuthCodeBySelf()) {
                    this.mWeixinAuthInfoCallBack.handleAuthCodeBySelf(intent);
                    return;
                }
                if (intent == null) {
                    this.mWeixinAuthInfoCallBack.onCancel();
                    LogX.i(WeixinLoginAuth.TAG, "intent is null", true);
                    return;
                }
                HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
                // Broadcasts for other account types are ignored, but the finally block still
                // unregisters, so a later WeChat response would not be received.
                if (HnAccountConstants.ThirdAccountType.WEIXIN != thirdAccountType) {
                    return;
                }
                int resultCode = intent.getIntExtra("resultCode", 0);
                // RESULT_CANCELED, also the default when the extra is missing, is reported as a
                // cancel, and any other code as an error.
                if (Activity.RESULT_OK == resultCode) {
                    this.mWeixinAuthInfoCallBack.authCodeRespSuccess();
                    LogX.i(WeixinLoginAuth.TAG, "ready to login with wechat", true);
                    try {
                        // Exchanges the authorization code from the intent, together with the
                        // WeixinAuth app id and secret, for an access token; the listener reports
                        // to the same callback.
                        new GetWeiXinATTask(intent.getStringExtra("code"), WeixinAuth.getAppId(), WeixinAuth.getAppSecret(), new WeiXinAccessTokenListener(this.mWeixinAuthInfoCallBack)).startgetWeiXinAccessToken(context);
                        return;
                    } catch (Exception e) {
                        this.mWeixinAuthInfoCallBack.onCancel();
                        LogX.e(WeixinLoginAuth.TAG, e.getClass().getSimpleName(), true);
                        return;
                    }
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    this.mWeixinAuthInfoCallBack.onCancel();
                } else {
                    this.mWeixinAuthInfoCallBack.authCodeRespError();
                    LogX.e(WeixinLoginAuth.TAG, "not allowed to login with wechat", true);
                }
            } finally {
                // Runs on every path, including the early returns, so each registration handles
                // one broadcast; clearing sReceiver makes the next getInstance create a new
                // receiver.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                sReceiver = null;
            }
        }
    }

    @Override // com.hihonor.hnid.auth.IThirdLoginAuth
    public void login(Activity activity, WeixinAuthInfoCallBack weixinAuthInfoCallBack) {
        if (weixinAuthInfoCallBack == null || activity == null || activity.isFinishing()) {
            LogX.i(TAG, "null or finishing", true);
            return;
        }
        LogX.i(TAG, "login", true);
        // When the WeChat package is not supported, the caller sees a cancel, not an error, and no
        // receiver is registered.
        if (!ThirdUtil.isAppSupport(ApplicationContext.getInstance().getContext(), "com.tencent.mm")) {
            LogX.e(TAG, " no support PACKAGE_NAME_WEIXIN", true);
            weixinAuthInfoCallBack.onCancel();
        } else {
            new WeixinAuth().login(activity);
            // Registered right after the login is started; the response then comes back through
            // the local broadcast action, not through onActivityResult.
            WeiXinLoginRespBroadcastReceiver.getInstance().registerReceiver(weixinAuthInfoCallBack, activity);
        }
    }

    /**
     * Does nothing; WeChat results are handled by the broadcast receiver registered in login.
     */
    @Override // com.hihonor.hnid.auth.IThirdLoginAuth
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
