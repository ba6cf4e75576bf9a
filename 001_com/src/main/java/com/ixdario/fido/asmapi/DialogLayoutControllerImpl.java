package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.R;

/**
 * The slide captcha of LoginByPasswordActivity's password dialog, on CaptchaPresenter: once the
 * captcha is passed (or its service is down) the login is sent again, as LoginBasePresenter does.
 */
public class DialogLayoutControllerImpl implements DialogLayoutController {
    /**
     * The result code with which ReUserLoginCallback.reUserLogin resends the login.
     */
    private static final int RESEND_LOGIN = -1;

    private final CaptchaPresenter captchaPresenter;

    public DialogLayoutControllerImpl(final Context context, final ReUserLoginCallback view, int siteId) {
        captchaPresenter = new CaptchaPresenter(view, context, new CaptchaCallback() {
            @Override
            public void onJyCaptchaDown() {
                view.reUserLogin(RESEND_LOGIN, null);
            }

            @Override
            public void onPreJyCaptchaRequestFail() {
                view.dismissProgressDialog();
            }

            @Override
            public void onPreJyCaptchaRequestSuccess() {
                view.dismissProgressDialog();
            }

            @Override
            public void onPreVerifyJyCaptcha() {
                view.showProgressDialog(context.getString(R.string.CS_logining_message));
            }

            @Override
            public void onVerifyJyCaptchaSuccess() {
                view.reUserLogin(RESEND_LOGIN, null);
            }
        }, siteId);
    }

    @Override
    public void changeDialogLayout() {
        captchaPresenter.changeDialogLayout();
    }

    @Override
    public void destroy() {
        captchaPresenter.destroy();
    }

    @Override
    public void startCaptchaVerify(boolean isReLoad) {
        captchaPresenter.getJyCaptchaRequest(isReLoad);
    }
}
