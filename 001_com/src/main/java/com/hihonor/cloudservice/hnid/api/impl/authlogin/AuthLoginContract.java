/*
 * Declares the screen callbacks for the scan notice, QR login and risk two-step verification
 * outcomes, plus an abstract presenter base built on AccountPresenter and constructed with an
 * HnAccount.
 */
package com.hihonor.cloudservice.hnid.api.impl.authlogin;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public interface AuthLoginContract {

    public interface View {
        public void onSendScanNoticeSuccess(Bundle authResponse);

        public void onSendScanNoticeFail(Bundle authResponse);

        public void onStQrLoginSuccess(Bundle authResponse);

        public void onStQrLoginFailure(Bundle authResponse);

        /**
         * Receives an intent for the verification screen, which the view starts for a result.
         */
        public void onRiskTwoStepVerifyCodeLogin(Intent intent);
    }

    public static abstract class Presenter extends AccountPresenter {

        public Presenter(HnAccount hnAccount) {
            super(hnAccount);
        }

    }
}
