/*
 * Drives a WeChat login and turns the reply into a ThirdAuthInfo for a WeixinAuthInfoCallBack.
 * login checks that WeChat is present, sends the authorization request through WeixinAuth and then
 * registers a receiver for the response broadcast. The receiver either hands the raw intent to the
 * callback or reads the result code. On success it starts GetWeiXinATTask with the code, app id
 * and secret, and authListener then reports the token. login and the receiver share the callback,
 * activity and receiver fields, and the receiver unregisters itself after one broadcast.
 */
package com.huawei.hwid.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.datatype.ThirdAuthInfo;
import com.huawei.hwid.datatype.WeixinAuthInfoCallBack;
import com.huawei.hwid.util.ThirdUtil;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import internal.account.common.ui.helper.BroadcastHelper;

public final class WeixinLoginAuth implements IThirdLoginAuth<WeixinAuthInfoCallBack> {
    public static final Class clazz = WeixinLoginAuth.class;
    public static String TAG = "WeixinLoginAuth";
    public BroadcastReceiver mWeixinLoginRespBroadcastReceiver;
    public Activity mActivity;
    public WeixinAuthInfoCallBack mWeixinAuthInfoCallBack;

    @Override
    public void login(Activity ac, WeixinAuthInfoCallBack cb) {
        if (cb == null || ac == null || ac.isFinishing()) {
            LogX.i(TAG, "null or finishing", true);
            return;
        }
        LogX.i(TAG, "login", true);
        mWeixinAuthInfoCallBack = cb;
        // If WeChat is reported unsupported, the caller sees a cancel, not an error, and mActivity
        // stays unchanged.
        if (!ThirdUtil.isAppSupport(ApplicationContext.getInstance().getContext(), "com.tencent.mm")) {
            LogX.e(TAG, " no support PACKAGE_NAME_WEIXIN", true);
            mWeixinAuthInfoCallBack.onCancel();
            return;
        }
        mActivity = ac;

        new WeixinAuth().login(ac);


        // The receiver is reused while it is still set. It is cleared after each handled
        // broadcast, so the next login makes a new one.
        if (mWeixinLoginRespBroadcastReceiver == null) {
            mWeixinLoginRespBroadcastReceiver = new WeixinLoginRespBroadcastReceiver();
        }

        // This uses the same action string as WeixinAuth.ACTION_HWID_WEIXIN_LOGIN_RESP and
        // registers through the activity's BroadcastHelper. The receiver is later unregistered
        // using mActivity.
        BroadcastHelper.getInstance(ac).register(mWeixinLoginRespBroadcastReceiver,
                "com.huawei.hwid.third.ACTION_WEIXIN_LOGIN_RESP");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private class WeixinLoginRespBroadcastReceiver extends SafeBroadcastReceiver {

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            LogX.i(TAG, "weichat onreceive", true);
            // This path returns early, so the receiver is unregistered here as well.
            if (mWeixinAuthInfoCallBack.isHandleAuthCodeBySelf()) {
                mWeixinAuthInfoCallBack.handleAuthCodeBySelf(intent);
                BroadcastHelper.getInstance(context).unregister(mActivity, this);
                mWeixinLoginRespBroadcastReceiver = null;
                return;
            }
            if (intent != null) {
                HwAccountConstants.ThirdAccountType type =
                        (HwAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
                // A broadcast for another account type notifies nothing, but the receiver is still
                // unregistered below.
                if (HwAccountConstants.ThirdAccountType.WEIXIN == type) {
                    // A missing extra reads as 0 and counts as a cancel. -1 means success, and any
                    // other value is an error.
                    final int resultCode = intent.getIntExtra("resultCode", 0);
                    if (-1 == resultCode) {
                        mWeixinAuthInfoCallBack.authCodeRespSuccess();
                        LogX.i(TAG, "ready to login with wechat", true);
                        // Any exception while building or starting the token task is reported as
                        // an auth-code error.
                        try {
                            String code = intent.getStringExtra("code");
                            GetWeiXinATTask getWXATTask = new GetWeiXinATTask(code,
                                    WeixinAuth.getAppId(), WeixinAuth.getAppSecret(), authListener);
                            getWXATTask.startgetWeiXinAccessToken(context);
                        } catch (Exception e) {
                            LogX.e(TAG, e.getClass().getSimpleName(), true);
                            mWeixinAuthInfoCallBack.authCodeRespError();
                        }
                    } else if (0 == resultCode) {
                        mWeixinAuthInfoCallBack.onCancel();
                    } else {
                        mWeixinAuthInfoCallBack.authCodeRespError();
                        LogX.e(TAG, "not allowed to login with wechat", true);
                    }
                }
            } else {
                LogX.i(TAG, "intent is null", true);
            }
            BroadcastHelper.getInstance(context).unregister(mActivity, this);
            mWeixinLoginRespBroadcastReceiver = null;
        }
    }

    public AccessTokenListener authListener = new AccessTokenListener() {
        @Override
        public void onFinish(String accesstoken, String openId, String unionid) {
            LogX.i(TAG, "GetWeiXinAccessToken onFinish", true);
            LogX.i(TAG, "TencentUiListener onComplete:", true);
            // openId goes first and unionid last, with an empty third argument.
            mWeixinAuthInfoCallBack.onSuccess(new ThirdAuthInfo.Builder(openId, accesstoken, "", unionid)
                    .addReqCode(2006)
                    .addThirdType("22")
                    .build());
        }

    };

}
