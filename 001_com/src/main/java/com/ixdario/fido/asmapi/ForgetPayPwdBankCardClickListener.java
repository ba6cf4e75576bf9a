/*
 * Click handler that turns off the activity's next button, sets its verifyMode to 2 and starts
 * login through the activity's idPwdVerifier. The request type is 10025 when the IAPEnv found
 * through ServiceLocator uses the native cashier and 6381921 otherwise, and the type sent is
 * logged.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.activity.ForgetPayPwdMethodsActivity;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class ForgetPayPwdBankCardClickListener extends OnFastClickListener {

    public ForgetPayPwdBankCardClickListener(final ForgetPayPwdMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked(final View v) {
        activity.setNextEnabled(false);
        activity.verifyMode = 2;
        int type = 10025;
        if (!ServiceLocator.getDefault().get(IAPEnv.class).useNativeCashier()) {
            type = 6381921;
        }
        activity.idPwdVerifier.startLogin(activity, type);
        IapLogUtils.printlnInfo("ForgetPayPwdMethodsActivity", "clickItem type bankcard " + type);
    }

    public final ForgetPayPwdMethodsActivity activity;
}
