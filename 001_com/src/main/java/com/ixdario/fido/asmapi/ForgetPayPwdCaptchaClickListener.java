package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.CaptchaViewModel;
import com.hihonor.iap.core.ui.inside.activity.ForgetPayPwdMethodsActivity;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

public final class ForgetPayPwdCaptchaClickListener extends OnFastClickListener {
    public final ForgetPayPwdMethodsActivity activity;

    public ForgetPayPwdCaptchaClickListener(ForgetPayPwdMethodsActivity forgetPayPwdMethodsActivity) {
        this.activity = forgetPayPwdMethodsActivity;
    }

    @Override
    public final void onClicked(View view) {
        ForgetPayPwdMethodsActivity forgetPayPwdMethodsActivity = this.activity;
        // Set on the activity before the request starts, so the captcha choice is already recorded
        // when the result comes back.
        forgetPayPwdMethodsActivity.verifyMode = 1;
        IapLogUtils.printlnInfo("ForgetPayPwdMethodsActivity", "clickItem type captcha");
        this.activity.showLoading(false);
        CaptchaViewModel captchaViewModel = forgetPayPwdMethodsActivity.viewModel;
        // Throws NullPointerException here if the view model is null, before any header or request
        // is built.
        captchaViewModel.getClass();
        HashMap<String, String> hashMap = new HashMap<>();
        // The header carries the signature hash of the com.hihonor.id package.
        hashMap.put("x-iap-idFingerprint", HeaderUtils.getSignatureHash("com.hihonor.id"));
        IapServiceLocator.getDefault().getOrNull(IAP.class).getVerifyType(hashMap).K(WorkerSchedulers.background()).z(UiSchedulers.mainThread()).subscribe(new CaptchaVerifyTypeObserver(captchaViewModel));
    }
}
