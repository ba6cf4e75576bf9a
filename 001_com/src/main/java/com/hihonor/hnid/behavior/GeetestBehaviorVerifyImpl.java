/*
 * Runs the Geetest captcha for BehaviorVerifyManager. verify saves the callback, reads gt and
 * challenge from the bundle, configures a GT3ConfigBean with a GeetestListener and starts the
 * custom flow. When the SDK reports its button click, requestGeetest hands it gt and challenge as
 * api1 JSON. The dialog result is turned into a query string, stored on the manager as its verify
 * result and reported as success before the dialog is dismissed. init must come first, since it
 * creates the GT3GeetestUtils that every step uses.
 */
package com.hihonor.hnid.behavior;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestBehaviorVerifyImpl implements BehaviorVerifier {
    /**
     * Set at the start of verify; every notify method reports to it.
     */
    public BehaviorVerifyManager.VerifyCallback callback;
    public GT3ConfigBean configBean;
    public Context context;
    public GT3GeetestUtils geetestUtils;
    public BehaviorVerifyManager manager = null;
    /**
     * Filled by checkParams and read later by requestGeetest when the SDK asks for them.
     */
    public String gt = null;
    public String challenge = null;

    /**
     * Routes SDK events back to the outer instance: button click, close and dialog result drive
     * the flow, while the other events only log.
     */
    public class GeetestListener extends GT3Listener {
        public GeetestListener() {
        }

        @Override // com.geetest.sdk.GT3Listener
        public void onButtonClick() {
            LogX.i("GeetestBehaviorVerifyImpl", "onButtonClick", true);
            GeetestBehaviorVerifyImpl.this.requestGeetest();
        }

        @Override // com.geetest.sdk.GT3Listener
        public void onClosed(int num) {
            LogX.i("GeetestBehaviorVerifyImpl", "onClosed num: " + num, true);
            // The close number is passed on as its decimal string.
            GeetestBehaviorVerifyImpl.this.notifyClose("" + num);
        }

        @Override // com.geetest.sdk.GT3Listener
        public void onDialogReady(String duration) {
            LogX.i("GeetestBehaviorVerifyImpl", "onDialogReady", true);
        }

        @Override // com.geetest.sdk.GT3Listener
        public void onDialogResult(String result) {
            LogX.i("GeetestBehaviorVerifyImpl", "onDialogResult", true);
            GeetestBehaviorVerifyImpl.this.handleResult(result);
        }

        @Override // com.geetest.sdk.GT3Listener
        public void onFailed(GT3ErrorBean errorBean) {
            // A failure only logs; the callback hears nothing here.
            LogX.i("GeetestBehaviorVerifyImpl", "onError code: " + errorBean.errorCode, true);
        }

        @Override // com.geetest.sdk.GT3Listener
        public void onReceiveCaptchaCode(int code) {
            LogX.i("GeetestBehaviorVerifyImpl", "onReceiveCaptchaCode code: " + code, true);
        }

        @Override // com.geetest.sdk.GT3Listener
        public void onStatistics(String statistics) {
            LogX.i("GeetestBehaviorVerifyImpl", "onStatistics", true);
        }

        @Override // com.geetest.sdk.GT3Listener
        public void onSuccess(String result) {
            LogX.i("GeetestBehaviorVerifyImpl", "onSuccess result: " + result, true);
        }
    }

    public final void configure(GeetestListener geetestListener) {
        // Builds a new bean on each call; requestGeetest later adds the api1 JSON to this same
        // bean, so configure must run before the button click.
        this.configBean = new GT3ConfigBean();
        this.configBean.setPattern(1);
        this.configBean.setCanceledOnTouchOutside(false);
        this.configBean.setLang(null);
        this.configBean.setTimeout(9000);
        this.configBean.setWebviewTimeout(6000);
        // Replaces the null set above with the language BaseUtil reports for the core base
        // context.
        this.configBean.setLang(BaseUtil.getLanguage(CoreApplication.getCoreBaseContext()));
        this.configBean.setListener(geetestListener);
        this.geetestUtils.init(this.configBean);
    }

    /**
     * Joins three fields of the dialog JSON into a query string:
     * {"geetest_validate":"v","geetest_seccode":"s","geetest_challenge":"c"} gives
     * geetest_validate=v&geetest_seccode=s&geetest_challenge=c. Invalid JSON or a missing key is
     * logged and yields null.
     */
    public final String getRandomCode(String dialogResult) {
        try {
            JSONObject json = new JSONObject(dialogResult);
            String seccode = json.getString("geetest_seccode");
            return "geetest_validate=" + json.getString("geetest_validate") + "&geetest_seccode=" + seccode + "&geetest_challenge=" + json.getString("geetest_challenge");
        } catch (Exception e) {
            LogX.i("GeetestBehaviorVerifyImpl", "getRandomCode exception：" + e.getMessage(), true);
            return null;
        }
    }

    public final void handleResult(String dialogResult) {
        // The result is stored before notifySuccess, so it is already available to
        // takeVerifyResult when onVerifySuccess runs.
        this.manager.setVerifyResult(getRandomCode(dialogResult));
        notifySuccess();
        this.geetestUtils.dismissGeetestDialog();
    }

    public final void requestGeetest() {
        JSONObject json = new JSONObject();
        // A JSONException here is only logged; the bean still gets the JSON built so far, and the
        // SDK is asked to continue.
        try {
            json.put("success", 1);
            json.put("challenge", this.challenge);
            json.put("gt", this.gt);
        } catch (JSONException e) {
            LogX.e("GeetestBehaviorVerifyImpl", "setApi1Json exception：" + e.getMessage(), true);
        }
        this.configBean.setApi1Json(json);
        this.geetestUtils.getGeetest();
    }

    public final void startFlow() {
        this.geetestUtils.startCustomFlow();
    }

    @Override // com.hihonor.hnid.behavior.BehaviorVerifier
    public void changeLayout() {
        GT3GeetestUtils geetestUtils = this.geetestUtils;
        if (geetestUtils == null) {
            LogX.w("GeetestBehaviorVerifyImpl", "gt3GeetestUtils is null", true);
        } else {
            geetestUtils.changeDialogLayout();
        }
    }

    @Override // com.hihonor.hnid.behavior.BehaviorVerifier
    public void init(Context context, BehaviorVerifyManager behaviorVerifyManager) {
        this.context = context;
        this.manager = behaviorVerifyManager;
        // The only place geetestUtils is created; checkParams, changeLayout and onDestroy all test
        // it for null.
        this.geetestUtils = new GT3GeetestUtils(context);
    }

    public final void notifyCancel() {
        try {
            this.callback.onVerifyCancel();
        } catch (Exception e) {
            LogX.e("GeetestBehaviorVerifyImpl", "onVerifyCancel exception: " + e.getMessage(), true);
        }
    }

    public final void notifyClose(String reason) {
        try {
            // String concatenation turns a null reason into "null" rather than passing null on.
            this.callback.onClose("" + reason);
        } catch (Exception e) {
            LogX.e("GeetestBehaviorVerifyImpl", "onVerifyClose exception：" + e.getMessage(), true);
        }
    }

    public final void notifySuccess() {
        try {
            this.callback.onVerifySuccess();
        } catch (Exception e) {
            LogX.e("GeetestBehaviorVerifyImpl", "onVerifySuccess exception: " + e.getMessage(), true);
        }
    }

    @Override // com.hihonor.hnid.behavior.BehaviorVerifier
    public void onDestroy() {
        GT3GeetestUtils geetestUtils = this.geetestUtils;
        // The null check lets onDestroy run before init without throwing.
        if (geetestUtils == null) {
            LogX.w("GeetestBehaviorVerifyImpl", "gt3GeetestUtils is null", true);
        } else {
            geetestUtils.destory();
        }
    }

    @Override // com.hihonor.hnid.behavior.BehaviorVerifier
    public void verify(Bundle bundle, BehaviorVerifyManager.VerifyCallback verifyCallback) {
        this.callback = verifyCallback;
        // Invalid parameters are reported as a cancel, and so is any exception while configuring
        // or starting the flow.
        if (!checkParams(bundle)) {
            notifyCancel();
            return;
        }
        try {
            configure(new GeetestListener());
            startFlow();
        } catch (Exception e) {
            LogX.w("GeetestBehaviorVerifyImpl", "geetest exception: " + e.getMessage(), true);
            notifyCancel();
        }
    }

    /**
     * Checks geetestUtils, then gt, then challenge, storing gt and challenge as it goes; for
     * example, gt "g" with an empty challenge leaves gt set and returns false.
     */
    public final boolean checkParams(Bundle bundle) {
        if (this.geetestUtils == null) {
            LogX.w("GeetestBehaviorVerifyImpl", "gt3GeetestUtils is null", true);
            return false;
        }
        this.gt = bundle.getString("gt");
        if (TextUtils.isEmpty(this.gt)) {
            LogX.w("GeetestBehaviorVerifyImpl", "gt is empty", true);
            return false;
        }
        this.challenge = bundle.getString("challenge");
        if (TextUtils.isEmpty(this.challenge)) {
            LogX.w("GeetestBehaviorVerifyImpl", "challenge is empty", true);
            return false;
        }
        return true;
    }
}
