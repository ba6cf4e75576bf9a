/*
 * Runs a two-step captcha check. getJyCaptchaRequest runs GetJyCaptchaCase on the use-case thread
 * pool to fetch challenge parameters. On success the response bundle is stored, and the
 * GT3GeetestUtils dialog is either set up and started (first load) or fed the stored parameters
 * again (reload). The dialog reports back through mGt3Listener; its result goes to
 * verifyJyCaptcha, which runs VerifyJyCaptchaCase, and the outcomes are passed to
 * JyCaptchaListener and BaseView. mGt3GeetestUtils stays null while the phone is in lock mode, so
 * each call on it is guarded.
 */
package com.huawei.hwid20.engine.jycaptcha;

import android.content.Context;
import android.os.Bundle;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.utils.CaptchaUtil;
import com.huawei.hwid.core.utils.HwGT3Listener;
import com.ixdario.fido.asmapi.BaseView;
import com.huawei.hwid20.engine.IEngine;
import com.hihonor.hnid20.usecase.GetJyCaptchaCase;
import com.hihonor.hnid20.usecase.VerifyJyCaptchaCase;

public class JyCaptchaEngine implements IEngine {
    private static final String TAG = "JyCaptchaEngine";

    /**
     * Site id sent with both the challenge and the verify request; it stays 0 unless a constructor
     * or setSiteId sets it.
     */
    private int mSiteId;

    private BaseView mView;

    private JyCaptchaListener mJyCaptchaListener;

    private GT3GeetestUtils mGt3GeetestUtils;

    /**
     * Response of the latest successful challenge request; setApi1Json turns it into the JSON
     * handed to the SDK, so a reload uses the newest parameters.
     */
    private Bundle mGetJyCaptchaBundle;

    /**
     * Replaced by startJyVerity with a bean built from the response; before that first start, only
     * setApi1Json writes to this initial instance.
     */
    private GT3ConfigBean mGt3ConfigBean = new GT3ConfigBean();

    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    private String mSiteDomain = "";

    private boolean mFromChooseAccount = false;

    /**
     * SDK callbacks that drive the engine, so user actions in the dialog trigger the verify and
     * reload requests.
     */
    private HwGT3Listener mGt3Listener = new HwGT3Listener() {
        @Override
        public void onDialogResult(String result) {
            // Verification is started before the superclass handler runs.
            verifyJyCaptcha(result);
            super.onDialogResult(result);
        }

        @Override
        public void onClosed(int num) {
            super.onClosed(num);
            // Closing the dialog, like a failure below, hides the progress dialog shown by the
            // view.
            mView.dismissProgressDialog();
        }

        @Override
        public void onButtonClick() {
            setApi1Json();
        }

        @Override
        public void onReload() {
            // Passing true makes the success path call setApi1Json on the current config instead
            // of starting a new dialog flow.
            getJyCaptchaRequest(true);
        }

        @Override
        public void onFailed(GT3ErrorBean gt3ErrorBean) {
            super.onFailed(gt3ErrorBean);
            mView.dismissProgressDialog();
        }
    };

    public JyCaptchaEngine(BaseView view, Context context, JyCaptchaListener jyCaptchaListener) {
        mView = view;
        // In lock mode no SDK object is created, and every later SDK call in this class is
        // skipped.
        if (!PropertyUtils.isPhoneStillInLockMode(context)) {
            mGt3GeetestUtils = new GT3GeetestUtils(context);
        }
        mJyCaptchaListener = jyCaptchaListener;
    }

    public JyCaptchaEngine(BaseView view, Context context, JyCaptchaListener jyCaptchaListener,
            String siteDomain, boolean fromChooseAccount) {
        mView = view;
        if (!PropertyUtils.isPhoneStillInLockMode(context)) {
            mGt3GeetestUtils = new GT3GeetestUtils(context);
        }
        mJyCaptchaListener = jyCaptchaListener;
        mSiteDomain = siteDomain;
        mFromChooseAccount = fromChooseAccount;
    }

    /**
     * Chains to the three-argument constructor, so the site domain stays "" and fromChooseAccount
     * stays false.
     */
    public JyCaptchaEngine(BaseView view, Context context, JyCaptchaListener jyCaptchaListener,
            int siteId) {
        this(view, context, jyCaptchaListener);
        setSiteId(siteId);
    }

    public void setSiteId(int siteId) {
        mSiteId = siteId;
    }

    public void setSiteDomain(String siteDomain) {
        mSiteDomain = siteDomain;
    }

    public void isFromChooseAccount(boolean isFromChooseAccount) {
        mFromChooseAccount = isFromChooseAccount;
    }

    public void changeDialogLayout() {
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.changeDialogLayout();
        }
    }

    @Override
    public void destroy() {
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.destory();
        }
    }

    /**
     * Asynchronous; the request values capture mSiteId, mSiteDomain and mFromChooseAccount as they
     * are at call time, so set them first.
     */
    public void getJyCaptchaRequest(final boolean isReLoad) {
        LogX.i(TAG, "Enter getJyCaptchaRequest", true);
        mUseCaseHandler.execute(new GetJyCaptchaCase(),
                new GetJyCaptchaCase.RequestValues(mSiteId, mSiteDomain, mFromChooseAccount), new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle responseValue) {
                        jyCaptchaRequestSuccess(responseValue, isReLoad);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        jyCaptchaRequestFail(bundle);
                    }
                });
    }

    private void jyCaptchaRequestSuccess(Bundle bundle, boolean isReLoad) {
        LogX.i(TAG, "Enter getJyCaptchaRequest onSuccess", true);
        // A null response shows the failure dialog without calling onPreJyCaptchaRequestSuccess.
        if (bundle == null) {
            mView.showRequestFailedDialog(null);
            return;
        }

        LogX.i(TAG, "getJyCaptchaRequest success", true);
        mJyCaptchaListener.onPreJyCaptchaRequestSuccess();

        mGetJyCaptchaBundle = bundle;

        // Example: getJyCaptchaRequest(false) leads to startJyVerity with hwType, apiServer and
        // staticServer; a later onReload calls getJyCaptchaRequest(true), which ends here in
        // setApi1Json.
        if (isReLoad) {
            setApi1Json();
        } else {
            startJyVerity(bundle.getString("hwType"), bundle.getString("apiServer"),
                    bundle.getString("staticServer"));
        }
    }

    private void jyCaptchaRequestFail(Bundle bundle) {
        LogX.i(TAG, "Enter getJyCaptchaRequest onError", true);
        // The listener hears of the failure before the bundle is examined, even when it is null.
        mJyCaptchaListener.onPreJyCaptchaRequestFail();
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "getJyCaptchaRequest s" + isRequestSuccess, true);
            // The error code is read only when the bundle says the request itself went through;
            // code 70002090 goes to onJyCaptchaDown and no failure dialog is shown.
            if (isRequestSuccess) {
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                // captcha service is down
                if (errorStatus != null && 70002090 == errorStatus.getErrorCode()) {
                    mJyCaptchaListener.onJyCaptchaDown();
                    return;
                }
            }
        }
        // Any other case, including a null bundle, shows the failure dialog with the bundle.
        mView.showRequestFailedDialog(bundle);
    }

    private void setApi1Json() {
        if (mGt3ConfigBean != null) {
            // The stored challenge bundle becomes the SDK's api1 JSON before getGeetest asks the
            // SDK to go on.
            mGt3ConfigBean.setApi1Json(CaptchaUtil.genJsonObj(mGetJyCaptchaBundle));
        }
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.getGeetest();
        }
    }

    private void startJyVerity(String hwType, String apiServer, String staticServer) {
        mGt3ConfigBean = CaptchaUtil.getGT3ConfigBean(hwType, apiServer, staticServer);
        // The listener is attached before init so the SDK callbacks reach mGt3Listener.
        mGt3ConfigBean.setListener(mGt3Listener);
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.init(mGt3ConfigBean);
            mGt3GeetestUtils.startCustomFlow();
        }
    }

    public void verifyJyCaptcha(String result) {
        LogX.i(TAG, "Enter verifyJyCaptcha", true);
        // Listener is told before the asynchronous verify request starts; the SDK result string is
        // sent as is.
        mJyCaptchaListener.onPreVerifyJyCaptcha();
        mUseCaseHandler.execute(new VerifyJyCaptchaCase(),
                new VerifyJyCaptchaCase.RequestValues(mSiteId, result), new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle responseValue) {
                        verifyJyCaptchaSuccess(responseValue);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        verifyJyCaptchaFail(bundle);
                    }
                });
    }

    private void verifyJyCaptchaSuccess(Bundle bundle) {
        LogX.i(TAG, "Enter verifyJyCaptcha onSuccess", true);
        // Only a successFlag of exactly "1" counts; a missing or other value hides the progress
        // dialog and shows the SDK failure dialog without telling the listener.
        if (bundle == null || !"1".equals(bundle.getString("successFlag"))) {
            mView.dismissProgressDialog();
            if (mGt3GeetestUtils != null) {
                mGt3GeetestUtils.showFailedDialog();
            }
            return;
        }
        mJyCaptchaListener.onVerifyJyCaptchaSuccess();
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.dismissGeetestDialog();
        }
    }

    private void verifyJyCaptchaFail(Bundle bundle) {
        LogX.i(TAG, "Enter verifyJyCaptcha onError", true);
        // The captcha dialog is dismissed on every error path, the service-down one included.
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.dismissGeetestDialog();
        }
        if (bundle != null && bundle.getBoolean("isRequestSuccess", false)) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null
                    && 70002090 == errorStatus.getErrorCode()) {
                // On the service-down path the progress dialog is not dismissed here.
                mJyCaptchaListener.onJyCaptchaDown();
                return;
            }
        }
        mView.dismissProgressDialog();
        mView.showRequestFailedDialog(bundle);
    }
}
