/*
 * Runs a behavior captcha check: verify sends the request bundle through ChkPreprocessV2UseCase on
 * the thread pool. On success it checks that an image code is needed, picks Geetest for Chinese
 * sites or NetEase otherwise, and lets that verifier run when captchaType is 1 or 3. Every other
 * outcome ends in notifyCancel or notifyFailed on the stored callback. captchaTransNo and
 * verifyResult are static, so values written by one instance or verifier are read and cleared by
 * the take methods from anywhere; init must run first, since it sets the context and verifier used
 * later.
 */
package com.hihonor.hnid.behavior;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

public class BehaviorVerifyManager {
    /**
     * Set by checkParams from the preprocess result, even when the value turns out to be empty.
     */
    public static String captchaTransNo;
    public static String verifyResult;
    /**
     * Set by preprocess; notifyCancel and notifyFailed deliver to it.
     */
    public VerifyCallback callback;
    public Context context;
    public boolean isOverseas = false;
    public BehaviorVerifier verifier;

    public interface VerifyCallback {
        void onClose(String str);

        void onVerifyCancel();

        void onVerifyFail(Bundle bundle);

        void onVerifySuccess();
    }

    /**
     * Returns true only if the bundle exists, needImageCode is exactly "1" and captchaTransNo is
     * non-empty; for example, needImageCode "1" with captchaTransNo "" stores "" and returns
     * false, which preprocess turns into a cancel.
     */
    public final boolean checkParams(Bundle bundle) {
        if (bundle == null) {
            LogX.w("BehaviorVerifyManager", "bundle is null", true);
            return false;
        }
        if (!TextUtils.equals("1", bundle.getString("needImageCode"))) {
            LogX.i("BehaviorVerifyManager", "not need verify image code", true);
            return false;
        }
        captchaTransNo = bundle.getString("captchaTransNo");
        if (TextUtils.isEmpty(captchaTransNo)) {
            LogX.w("BehaviorVerifyManager", "captchaTransNo is empty", true);
            return false;
        }
        return true;
    }

    public final void notifyCancel() {
        // Exceptions from the callback, including a NullPointerException when none is set yet, are
        // logged and swallowed so they do not reach the use case callback.
        try {
            this.callback.onVerifyCancel();
        } catch (Exception e) {
            LogX.e("BehaviorVerifyManager", "onVerifyCancel exception: " + e.getMessage(), true);
        }
    }

    public final void notifyFailed(Bundle bundle) {
        try {
            this.callback.onVerifyFail(bundle);
        } catch (Exception e) {
            LogX.e("BehaviorVerifyManager", "onVerifyFail exception: " + e.getMessage(), true);
        }
    }

    public final void preprocess(UseCaseHandler useCaseHandler, final Bundle bundle, final VerifyCallback verifyCallback) {
        // The callback is stored before the use case runs, because every result path reports
        // through this field.
        this.callback = verifyCallback;
        useCaseHandler.execute(new ChkPreprocessV2UseCase(), new ChkPreprocessV2UseCase.RequestValues(bundle), new UseCase.UseCaseCallback() {
            @Override // com.hihonor.hnid.common.usecase.UseCase.UseCaseCallback
            public void onError(Bundle result) {
                LogX.w("BehaviorVerifyManager", "onError code is " + result.getInt("resultCode"), true);
                BehaviorVerifyManager.this.notifyFailed(result);
            }

            @Override // com.hihonor.hnid.common.usecase.UseCase.UseCaseCallback
            public void onProcess(Bundle result) {
                CallbackDefaults.dispatchResult(this, result);
            }

            @Override // com.hihonor.hnid.common.usecase.UseCase.UseCaseCallback
            public void onSuccess(Bundle result) {
                // A successful request that needs no image code, or that lacks a captchaTransNo,
                // is reported as a cancel, not a failure.
                if (!BehaviorVerifyManager.this.checkParams(result)) {
                    BehaviorVerifyManager.this.notifyCancel();
                } else {
                    BehaviorVerifyManager.this.selectVerifier(result, verifyCallback);
                }
            }
        });
    }

    // Returns a copy of the stored value and clears it.
    public static String takeCaptchaTransNo() {
        // The finally clears the field after the return value is taken, so storing "abc" gives
        // "abc" on the first call and null on the second.
        try {
            String transNo = captchaTransNo;
            return transNo != null ? new String(transNo) : null;
        } finally {
            captchaTransNo = null;
        }
    }

    // Returns a copy of the stored value and clears it.
    public static String takeVerifyResult() {
        try {
            String result = verifyResult;
            return result != null ? new String(result) : null;
        } finally {
            verifyResult = null;
        }
    }

    public void changeLayout() {
        this.verifier.changeLayout();
    }

    public void destroy() {
        this.verifier.onDestroy();
    }

    public void init(Context context) {
        this.isOverseas = Features.isOverSeaVersion();
        this.context = context;
        this.verifier = this.isOverseas ? new NetEaseBehaviorVerifier() : new GeetestBehaviorVerifyImpl();
        this.verifier.init(context, this);
    }

    /**
     * Writes the static field, so takeVerifyResult sees the value no matter which manager instance
     * set it.
     */
    public void setVerifyResult(String result) {
        verifyResult = result;
    }

    public void verify(Bundle bundle, VerifyCallback verifyCallback) {
        preprocess(new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), bundle, verifyCallback);
    }

    public final void selectVerifier(Bundle bundle, VerifyCallback verifyCallback) {
        String captchaType = bundle.getString("captchaType", "");
        LogX.i("BehaviorVerifyManager", "captchaType is " + captchaType, true);
        int siteId = bundle.getInt("siteID");
        // siteID is added by ChkPreprocessV2UseCase; if the current verifier is not of the needed
        // type, it is destroyed and replaced by a new one bound to the same context and manager.
        if (PropertyUtils.isChineseSite(siteId)) {
            if (!(this.verifier instanceof GeetestBehaviorVerifyImpl)) {
                if (this.verifier != null) {
                    this.verifier.onDestroy();
                }
                this.verifier = new GeetestBehaviorVerifyImpl();
                this.verifier.init(this.context, this);
            }
        } else if (!(this.verifier instanceof NetEaseBehaviorVerifier)) {
            if (this.verifier != null) {
                this.verifier.onDestroy();
            }
            this.verifier = new NetEaseBehaviorVerifier();
            this.verifier.init(this.context, this);
        }
        captchaType.hashCode();
        // Only types "1" and "3" start a verifier; any other value, including the empty default
        // when captchaType is absent, cancels.
        if (captchaType.equals("1") || captchaType.equals("3")) {
            this.verifier.verify(bundle, verifyCallback);
        } else {
            notifyCancel();
        }
    }
}
