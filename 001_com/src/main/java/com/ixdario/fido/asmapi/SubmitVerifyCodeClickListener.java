/*
 * On a click it shows the loading state, builds a VerifyCaptchaRequest from the input field's text
 * and the screen's verify type, and adds an "x-iap-idFingerprint" header computed by HeaderUtils
 * for the package com.hihonor.id. It then sends the request through the IAP service looked up in
 * ServiceLocator. The result goes to a CaptchaVerifyObserver bound to the screen's view model.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.captcha.VerifyCaptchaRequest;
import com.hihonor.iap.core.ui.inside.activity.CheckVerifyCodeActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The verification code screen's submit button: has the server check the entered code; the answer
 * reaches the screen through the view model (CaptchaVerifyObserver).
 */
public final class SubmitVerifyCodeClickListener extends OnFastClickListener {
    public final CheckVerifyCodeActivity activity;

    public SubmitVerifyCodeClickListener(CheckVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked(View view) {
        activity.showLoading(false);
        VerifyCaptchaRequest request = new VerifyCaptchaRequest();
        request.setCaptcha(String.valueOf(activity.binding.inputEditText.getText()));
        request.setVerifyType(activity.verifyType);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-iap-idFingerprint", HeaderUtils.getSignatureHash("com.hihonor.id"));
        // subscribeOn runs the network call on the IO scheduler, and observeOn delivers the
        // observer's callbacks on the main thread, so the observer can update the view model's
        // state from them.
        ServiceLocator.getDefault().get(IAP.class).verifyCaptcha(headers, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CaptchaVerifyObserver(activity.viewModel));
    }
}
