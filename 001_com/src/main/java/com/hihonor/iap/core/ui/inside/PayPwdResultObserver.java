package com.hihonor.iap.core.ui.inside;

import android.app.Activity;
import androidx.lifecycle.Observer;

import com.hihonor.iap.core.ui.inside.activity.ForgetPayPwdMethodsActivity;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class PayPwdResultObserver implements Observer {
    public final ForgetPayPwdMethodsActivity activity;

    public PayPwdResultObserver(ForgetPayPwdMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Any value, including null or false, ends the activity with RESULT_OK. The value is only
        // logged.
        Boolean isPwdSet = (Boolean) value;
        IapLogUtils.printlnInfo("ForgetPayPwdMethodsActivity", "receive event setPayPwd: " + isPwdSet);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
