/*
 * Runs a Weibo single-sign-on login for an Activity and reports the result as a ThirdAuthInfo
 * through a ThirdAuthInfoCallBack. login stores the callback, installs the SDK and starts
 * authorization through a new SsoHandler. The host must pass its activity results to
 * onActivityResult so the handler can finish. SinaAuthListener then saves the token and calls the
 * stored callback.
 */
package com.huawei.hwid.auth;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.constant.ThirdConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdAuthInfoCallBack;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import internal.account.common.ui.helper.ToastUtil;

public final class SinaLoginAuth implements IThirdLoginAuth {
    public static final Class clazz = SinaLoginAuth.class;
    public static String TAG = "SinaLoginAuth";
    public Oauth2AccessToken mSinaAccessToken;
    public SsoHandler mSsoHandler;
    public AuthInfo mWeiboAuth;
    public ThirdAuthInfoCallBack mThirdAuchCallback;

    /**
     * Returns false until SinaAuthListener.onSuccess has stored a token; after that, the token
     * itself decides.
     */
    public boolean isSessionValid() {
        if (null != mSinaAccessToken) {
            return mSinaAccessToken.isSessionValid();
        }
        return false;
    }

    @Override
    public void login(Activity ac, ThirdAuthInfoCallBack cb) {
        // When an input is missing or the activity is closing, nothing is stored or started and
        // the callback is not told.
        if (cb == null || ac == null || ac.isFinishing()) {
            LogX.i(TAG, "null or finishing", true);
            return;
        }
        mThirdAuchCallback = cb;

        mWeiboAuth = new AuthInfo(ac, "YOUR_SINA_APP_KEY", ThirdConstants.REDIRECT_URL_SINA,
                "email");
        WbSdk.install(ac, mWeiboAuth);
        // Each call makes a new handler that replaces any earlier one, so only the latest login
        // gets forwarded results.
        mSsoHandler = new SsoHandler(ac);
        // 授权 获取token
        mSsoHandler.authorize(new SinaAuthListener());
    }

    // 回调 登录或授权操作的回调状态分发
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "Sina onActivityResult resultCode： " + resultCode, true);
        // Before the first login the handler is null, so the result is dropped.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    class SinaAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(Oauth2AccessToken token) {
            LogX.i(TAG, "Sina onSuccess:", true);
            mSinaAccessToken = token;
            // The Weibo uid fills both the first and the fourth builder argument, and the third is
            // empty.
            mThirdAuchCallback.onSuccess(new ThirdAuthInfo.Builder(mSinaAccessToken.getUid(),
                    mSinaAccessToken.getToken(), "", mSinaAccessToken.getUid())
                    .addReqCode(2008)
                    .addThirdType("4")
                    .build());
        }

        @Override
        public void cancel() {
            // A cancel only logs; the stored callback gets no notice.
            LogX.i(TAG, "onCancel:", true);
        }

        @Override
        public void onFailure(WbConnectErrorMessage e) {
            LogX.i(TAG, "onWeiboException:", true);
            // Both branches report error 1000; only an error message of "noMatch" also shows a
            // toast.
            if (e != null) {
                mThirdAuchCallback.onError(1000);
                if ("noMatch".equals(e.getErrorMessage())) {
                    ToastUtil.show(ApplicationContext.getInstance().getContext(), R.string.CS_blog_not_support);
                }
            } else {
                mThirdAuchCallback.onError(1000);
            }
        }
    }
}
