/*
 * Runs QQ sign-in for the IThirdLoginAuth contract. login checks its arguments and support, stores
 * the callback in mThirdAuchCallback, creates mTencent from the app key and starts its flow with
 * loginListener. Activity results with request code 11101 or 10102 are passed to d_2.a together
 * with the same listener. TencentUiListener then reports cancel, error 1000, or a ThirdAuthInfo
 * with request code 2007 and type "7". Both fields are set in login and read by the listener, so
 * login must run before any listener callback.
 */
package com.huawei.hwid.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.datatype.ThirdAuthInfo;
import com.huawei.hwid.datatype.ThirdAuthInfoCallBack;
import com.huawei.hwid.util.ThirdUtil;

import d.d.c.c_2;
import d.d.c.d_2;
import d.d.c.e_2;

import org.json.JSONObject;

/**
 * qq 登陆
 */
public final class QQLoginAuth implements IThirdLoginAuth {
    public static String TAG = "QQLoginAuth";
    public ThirdAuthInfoCallBack mThirdAuchCallback;
    public d_2 mTencent;
    /**
     * One instance is created per object and passed both to mTencent.a in login and to d_2.a in
     * onActivityResult.
     */
    public c_2 loginListener = new TencentUiListener();

    private class TencentUiListener implements c_2 {

        @Override
        public void onCancel() {
            LogX.i(TAG, "TencentUiListener onCancel:", true);
            mThirdAuchCallback.onCancel();
        }

        @Override
        public void onComplete(Object response) {
            LogX.i(TAG, "TencentUiListener onComplete", true);

            if (response == null) {
                LogX.e(TAG, "QQ authentication return null.", true);
                return;
            }
            JSONObject jsonResponse = (JSONObject)response;
            // An empty JSON object is logged and dropped, as a null response is above.
            if (jsonResponse.length() == 0) {
                LogX.e(TAG, "QQ authentication return null.", true);
                return;
            }
            // All three keys must be present, or the callback gets onError(1000) and nothing is
            // stored.
            if (!jsonResponse.has("access_token") || !jsonResponse.has("expires_in")
                    || !jsonResponse.has("openid")) {
                LogX.e(TAG, "token, expires, openId maybe empty.", true);
                mThirdAuchCallback.onError(1000);
                return;
            }
            initOpenidAndToken(jsonResponse);

            if (mTencent == null) {
                LogX.i(TAG, "qq is null", true);
                return;
            }

            ThirdAuthInfo qqInfo = new ThirdAuthInfo.Builder(
                    mTencent.c(),
                    mTencent.a(),
                    "",
                    mTencent.c())
                    .addReqCode(2007)
                    .addThirdType("7")
                    .build();
            mThirdAuchCallback.onSuccess(qqInfo);
            LogX.i(TAG, "onComplete, userThirdLogin", true);

        }

        @Override
        public void onError(e_2 uiError) {
            LogX.i(TAG, "TencentUiListener onError:", true);
            mThirdAuchCallback.onError(1000);
        }

        public void onWarning(int i) {
        }
    }

    @Override
    public void login(Activity activity,  ThirdAuthInfoCallBack callback) {
        // Returns without calling the callback, since there may be none to call.
        if (null == callback || activity == null || activity.isFinishing()) {
            LogX.i(TAG, "null or finising", true);
            return;
        }

        mThirdAuchCallback = callback;

        // An unsupported device is reported as onCancel, not onError.
        if (!ThirdUtil.isQQLoginSupport(activity)) {
            LogX.e(TAG, " no support isQQLoginSupport", true);
            mThirdAuchCallback.onCancel();
            return;
        }

        mTencent = d_2.a(HttpRequest.getAPPKeyTencent(), activity);
        if (mTencent != null) {
            mTencent.a((Activity)activity, "all", loginListener );
        } else {
            LogX.i(TAG, "tencent is null", true);
            mThirdAuchCallback.onError(1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "qq onActivityResult, resultCode: " + requestCode, true);
        // Request codes other than 11101 and 10102 are ignored, so results meant for other flows
        // pass through untouched.
        if (requestCode == 11101 || requestCode == 10102) {
            d_2.a(requestCode, resultCode, data, loginListener);
        }
    }

    /**
     * Builds the same info as onComplete does. Returns null if login never created mTencent.
     */
    public ThirdAuthInfo getThirdAuthInfo() {
        return null != mTencent ? new ThirdAuthInfo.Builder(mTencent.c(), mTencent.a(),
                "", mTencent.c())
                .addReqCode(2007)
                .addThirdType("7")
                .build() : null;
    }

    /**
     * Reports false until login has created mTencent.
     */
    public boolean isSessionValid() {
        if (mTencent != null) {
            return mTencent.d();
        }
        return false;
    }

    /**
     * 初始化openid和token
     *
     * @param response response
     */
    private void initOpenidAndToken(JSONObject response) {
        String token = "";
        String expires = "";
        String openId = "";
        try {
            token = response.getString("access_token");
            expires = response.getString("expires_in");
            openId = response.getString("openid");

            // The values are stored only when all three are non-empty and mTencent exists. A
            // getString failure lands in the catch and stores nothing.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId) && mTencent != null) {
                mTencent.a(token, expires);
                mTencent.a(openId);
            } else {
                LogX.i(TAG, "token, expires, openId maybe empty.", true);
            }
        } catch (Exception e) {
            LogX.i(TAG, "token, expires, openId maybe empty.", true);
        }
    }
}
