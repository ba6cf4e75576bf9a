/*
 * Runs one slide-captcha round. getJyCaptchaRequest fetches the parameters; a fetch that is not a
 * reload, or the first one, builds a Geetest config and starts its dialog, and later reloads and
 * the dialog's button hand the stored "challenge" and "gt" to it through setApi1Json. The dialog's
 * result goes to verifyJyCaptcha, and its answer either closes the dialog or shows the captcha's
 * failure view. The stored bundle and config bean carry state between these steps, and every call
 * on the Geetest helper is skipped while it is null, as it stays when the phone was locked at
 * construction.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.GetJyCaptchaCase;
import com.hihonor.hnid20.usecase.VerifyJyCaptchaCase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One slide-captcha round of the login and register presenters: the captcha's parameters ("gt", "challenge") are
 * fetched, the Geetest dialog shows them, the user's answer is sent for verification, and each stage reaches the
 * CaptchaCallback and the view.
 */
public class CaptchaPresenter {
    private static final String TAG = "CaptchaPresenter";

    /**
     * The server's answer while its captcha service is down.
     */
    private static final int ERROR_CAPTCHA_DOWN = 70002090;

    private final BaseView mView;

    private final CaptchaCallback mCallback;

    private final UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    /**
     * Null when the phone was locked at construction; every use below checks it first.
     */
    private GT3GeetestUtils mGt3GeetestUtils;

    /**
     * Null until the first dialog starts; once it is set, a fetch with isReLoad true refreshes the
     * dialog instead of starting a new one.
     */
    private GT3ConfigBean mGt3ConfigBean;

    /**
     * The last successful fetch's answer; each new fetch replaces it, and setApi1Json reads from
     * it.
     */
    private Bundle mCaptchaBundle;

    /**
     * Sent with both the fetch and the verification; 0 unless a constructor or setSiteId sets it.
     */
    private int mSiteId;

    /**
     * Sent only with the fetch, as mFromChooseAccount is; empty unless set.
     */
    private String mSiteDomain = "";

    private boolean mFromChooseAccount;

    /**
     * Connects the dialog to this round: its result starts verification, its button loads
     * parameters, and closing or failing clears the progress dialog.
     */
    private final Gt3CaptchaListener mGt3Listener = new Gt3CaptchaListener() {
        @Override
        public void onDialogResult(String result) {
            // Verification is sent before the base listener handles the result.
            verifyJyCaptcha(result);
            super.onDialogResult(result);
        }

        @Override
        public void onClosed(int num) {
            super.onClosed(num);
            mView.dismissProgressDialog();
        }

        @Override
        public void onButtonClick() {
            // The parameters come from the last fetch; no new request is made here.
            setApi1Json();
        }

        @Override
        public void onFailed(GT3ErrorBean gt3ErrorBean) {
            super.onFailed(gt3ErrorBean);
            mView.dismissProgressDialog();
        }
    };

    public CaptchaPresenter(BaseView view, Context context, CaptchaCallback callback) {
        mView = view;
        // No captcha dialog while the phone is still locked: the helper stays null then.
        if (!PropertyUtils.isPhoneStillInLockMode(context)) {
            mGt3GeetestUtils = new GT3GeetestUtils(context);
        }
        mCallback = callback;
    }

    /**
     * Chains the base constructor so the lock check still applies, then sets what the fetch sends.
     */
    public CaptchaPresenter(BaseView view, Context context, CaptchaCallback callback, String siteDomain,
        boolean fromChooseAccount) {
        this(view, context, callback);
        mSiteDomain = siteDomain;
        mFromChooseAccount = fromChooseAccount;
    }

    public CaptchaPresenter(BaseView view, Context context, CaptchaCallback callback, int siteId) {
        this(view, context, callback);
        mSiteId = siteId;
    }

    public void setSiteId(int siteId) {
        mSiteId = siteId;
    }

    public void setSiteDomain(String siteDomain) {
        mSiteDomain = siteDomain;
    }

    public void setFromChooseAccount(boolean fromChooseAccount) {
        mFromChooseAccount = fromChooseAccount;
    }

    public void changeDialogLayout() {
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.changeDialogLayout();
        }
    }

    /**
     * Only the helper is released; the stored bundle and config bean stay as they are.
     */
    public void destroy() {
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.destory();
        }
    }

    /**
     * Fetches the captcha's parameters. isReLoad: feed them into the dialog shown already, else start a new one.
     */
    public void getJyCaptchaRequest(final boolean isReLoad) {
        LogX.i(TAG, "Enter getJyCaptchaRequest", true);
        // isReLoad is captured by the callback and matters only on success, where it decides how
        // the new parameters reach the dialog.
        mUseCaseHandler.execute(new GetJyCaptchaCase(),
            new GetJyCaptchaCase.RequestValues(mSiteId, mSiteDomain, mFromChooseAccount),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    onCaptchaRequestSuccess(bundle, isReLoad);
                }

                @Override
                public void onError(Bundle bundle) {
                    onCaptchaRequestFail(bundle);
                }
            });
    }

    private void onCaptchaRequestSuccess(Bundle bundle, boolean isReLoad) {
        // A null answer shows the failure dialog without details; neither callback method runs and
        // the earlier bundle is kept.
        if (bundle == null) {
            mView.showRequestFailedDialog(null);
            return;
        }
        mCallback.onPreJyCaptchaRequestSuccess();
        mCaptchaBundle = bundle;
        // Example: on the first fetch the bean is null, so even isReLoad true starts a new flow;
        // on a later fetch with isReLoad true the bean exists, and only the JSON is refreshed.
        if (!isReLoad || mGt3ConfigBean == null) {
            startCaptchaFlow();
        } else {
            setApi1Json();
        }
    }

    private void onCaptchaRequestFail(Bundle bundle) {
        // The callback hears of the failure before its cause is checked, so it also gets this call
        // when the service turns out to be down.
        mCallback.onPreJyCaptchaRequestFail();
        if (isCaptchaDown(bundle)) {
            mCallback.onJyCaptchaDown();
            return;
        }
        mView.showRequestFailedDialog(bundle);
    }

    private void startCaptchaFlow() {
        // A new config is built on each start, and it is built even without the helper, so later
        // reloads take the setApi1Json path.
        mGt3ConfigBean = new GT3ConfigBean();
        mGt3ConfigBean.setPattern(1);
        mGt3ConfigBean.setCanceledOnTouchOutside(false);
        mGt3ConfigBean.setLang(BaseUtil.getLanguage(CoreApplication.getCoreBaseContext()));
        mGt3ConfigBean.setListener(mGt3Listener);
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.init(mGt3ConfigBean);
            mGt3GeetestUtils.startCustomFlow();
        }
    }

    /**
     * Hands the last fetched parameters to the dialog, in the JSON the captcha SDK reads.
     */
    private void setApi1Json() {
        if (mGt3ConfigBean != null && mCaptchaBundle != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("success", 1);
                // A key missing from the bundle gives null, and JSONObject.put then leaves that
                // key out.
                json.put("challenge", mCaptchaBundle.getString("challenge"));
                json.put("gt", mCaptchaBundle.getString("gt"));
            } catch (JSONException e) {
                LogX.e(TAG, "setApi1Json JSONException", true);
            }
            mGt3ConfigBean.setApi1Json(json);
        }
        // Reached even when the bean or the bundle is missing; getGeetest then runs without new
        // JSON being handed over.
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.getGeetest();
        }
    }

    private void verifyJyCaptcha(String result) {
        LogX.i(TAG, "Enter verifyJyCaptcha", true);
        // The callback hears of it before the request starts, so it can react while verification
        // runs.
        mCallback.onPreVerifyJyCaptcha();
        mUseCaseHandler.execute(new VerifyJyCaptchaCase(), new VerifyJyCaptchaCase.RequestValues(mSiteId, result),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    onVerifySuccess(bundle);
                }

                @Override
                public void onError(Bundle bundle) {
                    onVerifyFail(bundle);
                }
            });
    }

    private void onVerifySuccess(Bundle bundle) {
        // Only a successFlag of "1" passes; else the captcha's own failure dialog shows.
        if (bundle == null || !"1".equals(bundle.getString("successFlag"))) {
            mView.dismissProgressDialog();
            if (mGt3GeetestUtils != null) {
                mGt3GeetestUtils.showFailedDialog();
            }
            return;
        }
        // On a pass the callback is told first, and the captcha dialog closes after.
        mCallback.onVerifyJyCaptchaSuccess();
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.dismissGeetestDialog();
        }
    }

    private void onVerifyFail(Bundle bundle) {
        // The dialog closes on any verification error, before the cause is checked.
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.dismissGeetestDialog();
        }
        if (isCaptchaDown(bundle)) {
            // When the service is down, only the callback hears of it; neither the progress dialog
            // nor the failure dialog is touched here.
            mCallback.onJyCaptchaDown();
            return;
        }
        mView.dismissProgressDialog();
        mView.showRequestFailedDialog(bundle);
    }

    private static boolean isCaptchaDown(Bundle bundle) {
        // Only an answer that reached the server counts: with isRequestSuccess false or absent,
        // the error code is never checked and the result is false.
        if (bundle == null || !bundle.getBoolean("isRequestSuccess", false)) {
            return false;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        return errorStatus != null && errorStatus.getErrorCode() == ERROR_CAPTCHA_DOWN;
    }
}
