/*
 * Runs QQ login through the Tencent SDK and reports the result to a ThirdAuthInfoCallBack. login
 * checks its arguments, stores the callback, checks QQ support and creates the Tencent instance,
 * then starts the SDK login with the shared loginListener. The caller must then pass activity
 * results to onActivityResult. On completion, initOpenidAndToken passes the token, expiry and
 * openid to mTencent, and onSuccess gets a ThirdAuthInfo built from mTencent.e() and c() with
 * request code 2007 and third type "7". Cancel and error outcomes go to onCancel and
 * onError(1000).
 */
package com.hihonor.hnid.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tauth.IUiListener;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdAuthInfoCallBack;
import com.hihonor.hnid.util.ThirdUtil;

import org.json.JSONObject;

public final class QQLoginAuth implements IThirdLoginAuth {

    private static String TAG = "QQLoginAuth";

    private Tencent mTencent;

    /**
     * Set by login and used by every listener callback without a null check, so the listener must
     * fire only after login has stored it.
     */
    private ThirdAuthInfoCallBack mThirdAuchCallback;
    /**
     * One listener instance serves both the login call and the result dispatch in
     * onActivityResult.
     */
    IUiListener loginListener = new TencentUiListener();

    /**
     * All three fields must be present and non-empty and mTencent must be non-null. Otherwise
     * nothing is passed on and only a log line is written, which includes the case where getString
     * throws for a missing key.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String accessToken = jsonObject.getString("access_token");
            String expiresIn = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                Tencent tencent = this.mTencent;
                if (tencent != null) {
                    tencent.j(accessToken, expiresIn);
                    this.mTencent.k(openId);
                    return;
                }
            }
            LogX.i(TAG, "token, expires, openId maybe empty.", true);
        } catch (Exception e) {
            LogX.i(TAG, "token, expires, openId maybe empty.", true);
        }
    }

    /**
     * Builds the same ThirdAuthInfo that onComplete sends, or returns null before login has
     * created mTencent.
     */
    public ThirdAuthInfo getThirdAuthInfo() {
        Tencent tencent = this.mTencent;
        return tencent != null ? new ThirdAuthInfo.Builder(tencent.e(), this.mTencent.c(), "", this.mTencent.e()).addReqCode(2007).addThirdType("7").build() : null;
    }

    public boolean isSessionValid() {
        Tencent tencent = this.mTencent;
        if (tencent != null) {
            return tencent.f();
        }
        return false;
    }

    @Override
    public void login(Activity activity, ThirdAuthInfoCallBack thirdAuthInfoCallBack) {
        // A null callback, a null activity or a finishing activity returns without notifying
        // anyone.
        if (thirdAuthInfoCallBack == null || activity == null || activity.isFinishing()) {
            LogX.i(TAG, "null or finising", true);
            return;
        }
        this.mThirdAuchCallback = thirdAuthInfoCallBack;
        // Missing QQ support is reported as a cancel rather than an error.
        if (!ThirdUtil.isQQLoginSupport(activity)) {
            LogX.e(TAG, " no support isQQLoginSupport", true);
            this.mThirdAuchCallback.onCancel();
            return;
        }
        this.mTencent = Tencent.b(HttpRequest.getAPPKeyTencent(), activity);
        if (this.mTencent != null) {
            this.mTencent.g(activity, "all", this.loginListener);
        } else {
            LogX.i(TAG, "tencent is null", true);
            this.mThirdAuchCallback.onError(1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "qq onActivityResult, resultCode: " + requestCode, true);
        // Only these two request codes are forwarded to the SDK; other results are ignored here.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.i(requestCode, resultCode, data, this.loginListener);
        }
    }

    public class TencentUiListener implements IUiListener {
        private TencentUiListener() {
        }

        @Override
        public void onCancel() {
            LogX.i(QQLoginAuth.TAG, "TencentUiListener onCancel:", true);
            QQLoginAuth.this.mThirdAuchCallback.onCancel();
        }

        @Override
        public void onComplete(Object response) {
            LogX.i(QQLoginAuth.TAG, "TencentUiListener onComplete", true);
            // A null or empty response returns without calling the callback, so the caller hears
            // neither success nor failure.
            if (response == null) {
                LogX.e(QQLoginAuth.TAG, "QQ authentication return null.", true);
                return;
            }
            JSONObject jsonObject = (JSONObject) response;
            if (jsonObject.length() == 0) {
                LogX.e(QQLoginAuth.TAG, "QQ authentication return null.", true);
                return;
            }
            QQLoginAuth.this.initOpenidAndToken(jsonObject);
            if (QQLoginAuth.this.mTencent == null) {
                LogX.i(QQLoginAuth.TAG, "qq is null", true);
                return;
            }
            QQLoginAuth.this.mThirdAuchCallback.onSuccess(new ThirdAuthInfo.Builder(QQLoginAuth.this.mTencent.e(), QQLoginAuth.this.mTencent.c(), "", QQLoginAuth.this.mTencent.e()).addReqCode(2007).addThirdType("7").build());
            LogX.i(QQLoginAuth.TAG, "onComplete, userThirdLogin", true);
        }

        @Override
        public void onError(UiError error) {
            LogX.i(QQLoginAuth.TAG, "TencentUiListener onError:", true);
            // The UiError details are dropped; every SDK error reaches the callback as code 1000.
            QQLoginAuth.this.mThirdAuchCallback.onError(1000);
        }

        public void onWarning(int i) {
        }
    }
}
