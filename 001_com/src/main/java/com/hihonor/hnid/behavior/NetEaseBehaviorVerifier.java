/*
 * Runs a captcha check for a BehaviorVerifyManager. init stores the context and manager and takes
 * the shared Captcha instance. verify then reads captchaId and optional server addresses from a
 * Bundle, builds a configuration with a listener and starts validation. Results arrive through the
 * inner CaptchaCallback: a "true" result hands the validate token to the manager and reports
 * success, and a close forwards the close type. Bad parameters or a setup failure report a cancel
 * instead. init must come before verify, and each verify replaces the stored callback and request
 * values.
 */
package com.hihonor.hnid.behavior;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.common.util.log.LogX;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class NetEaseBehaviorVerifier implements BehaviorVerifier {
    public String captchaId;

    public String apiServer;

    public String staticServer;

    public Context context;

    public Captcha captcha;

    public BehaviorVerifyManager.VerifyCallback verifyCallback;

    public BehaviorVerifyManager verifyManager = null;

    /**
     * Called from verify only after initCaptcha has passed the current configuration to the
     * captcha.
     */
    public final void startValidate() {
        this.captcha.validate();
    }

    @Override
    public void init(Context context, BehaviorVerifyManager verifyManager) {
        this.context = context;
        this.verifyManager = verifyManager;
        this.captcha = Captcha.getInstance();
    }

    @Override
    public void changeLayout() {
        // captcha is null until init has run, so a layout change before then is only logged.
        if (this.captcha == null) {
            LogX.w("NetEaseBehaviorVerifyImpl", "config change is not need", true);
            return;
        }
        this.captcha.changeDialogLayout();
    }

    @Override
    public void onDestroy() {
        if (this.captcha == null) {
            LogX.w("NetEaseBehaviorVerifyImpl", "destroy is not need", true);
            return;
        }
        this.captcha.destroy();
    }

    @Override
    public void verify(Bundle bundle, BehaviorVerifyManager.VerifyCallback callback) {
        // Stored first so that notifyCancel below, and the listener callbacks later, report to
        // this caller.
        this.verifyCallback = callback;
        // A null captcha or a missing captchaId ends the request as a cancel, not as an error.
        if (!checkParams(bundle)) {
            notifyCancel();
            return;
        }
        // Exceptions from building the configuration or starting validation become a cancel, so
        // the caller still hears back on this path.
        try {
            initCaptcha(new CaptchaCallback());
            startValidate();
        } catch (Exception exception) {
            LogX.w("NetEaseBehaviorVerifyImpl", "exception: " + exception.getMessage(), true);
            notifyCancel();
        }
    }

    public final void initCaptcha(CaptchaListener listener) {
        // The theme follows the night-mode state at the time of each verify call, not at init.
        boolean isDarkTheme = ThemeUtils2.isNightThemeActive(this.context);
        CaptchaConfiguration.Builder builder = (new CaptchaConfiguration.Builder())
            .captchaId(this.captchaId).touchOutsideDisappear(false).listener(listener);
        CaptchaConfiguration.Theme theme;
        if (isDarkTheme) {
            theme = CaptchaConfiguration.Theme.DARK;
        } else {
            theme = CaptchaConfiguration.Theme.LIGHT;
        }
        builder = builder.theme(theme);
        // Server addresses are optional; null or empty values leave them unset on the builder.
        if (!TextUtils.isEmpty(this.apiServer))
            builder.apiServer(this.apiServer); 
        if (!TextUtils.isEmpty(this.staticServer))
            builder.staticServer(this.staticServer); 
        this.captcha.init(builder.build(this.context));
    }

    /**
     * Besides checking, this stores captchaId, apiServer and staticServer from the bundle; absent
     * server keys come back null from getString.
     */
    public final boolean checkParams(Bundle bundle) {
        if (this.captcha == null) {
            LogX.w("NetEaseBehaviorVerifyImpl", "captcha is null", true);
            return false;
        } 
        this.captchaId = bundle.getString("captchaId");
        if (TextUtils.isEmpty(this.captchaId)) {
            LogX.w("NetEaseBehaviorVerifyImpl", "captchaId is empty", true);
            return false;
        } 
        this.apiServer = bundle.getString("apiServer");
        this.staticServer = bundle.getString("staticServer");
        return true;
    }

    /**
     * Each notify method calls the stored callback and logs any exception instead of propagating
     * it, including the one thrown when no callback is stored.
     */
    public final void notifyCancel() {
        try {
            this.verifyCallback.onVerifyCancel();
        } catch (Exception exception) {
            LogX.e("NetEaseBehaviorVerifyImpl", "onVerifyCancel exception: " + exception.getMessage(), true);
        } 
    }

    public final void notifyClose(String closeType) {
        try {
            // The empty-string concatenation turns a null closeType into the text "null".
            this.verifyCallback.onClose("" + closeType);
        } catch (Exception exception) {
            LogX.e("NetEaseBehaviorVerifyImpl", "onVerifyClose exception：" + exception.getMessage(), true);
        } 
    }

    public final void notifySuccess() {
        try {
            this.verifyCallback.onVerifySuccess();
        } catch (Exception exception) {
            LogX.e("NetEaseBehaviorVerifyImpl", "onVerifySuccess exception: " + exception.getMessage(), true);
        } 
    }

    public class CaptchaCallback implements CaptchaListener {
        public CaptchaCallback() {}

        @Override
        public void onClose(Captcha.CloseType closeType) {
            LogX.i("NetEaseBehaviorVerifyImpl", "onClose closeType: " + closeType.toString(), true);
            NetEaseBehaviorVerifier.this.notifyClose(closeType.toString());
        }

        /**
         * Errors are only logged here; the caller's callback is not told.
         */
        @Override
        public void onError(int code, String msg) {
            LogX.i("NetEaseBehaviorVerifyImpl", "onError code: " + code + " msg: " + msg, true);
        }

        @Override
        public void onValidate(String result, String validate, String msg) {
            LogX.i("NetEaseBehaviorVerifyImpl", "onValidate result: " + result + " msg: " + msg, true);
            // Only the exact string "true" counts as a pass, and any other result is logged and
            // otherwise ignored. The validate token is stored on the manager before success is
            // reported.
            if (TextUtils.equals(result, "true")) {
                NetEaseBehaviorVerifier.this.verifyManager.setVerifyResult(validate);
                NetEaseBehaviorVerifier.this.notifySuccess();
            } 
        }

        @Override
        public void onCaptchaShow() {
            LogX.i("NetEaseBehaviorVerifyImpl", "onCaptchaShow", true);
        }
    }
}
