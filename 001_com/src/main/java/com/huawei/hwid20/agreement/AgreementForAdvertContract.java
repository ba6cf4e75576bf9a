/*
 * Declares the view and presenter contracts for the advert-agreement screen; the presenter handles
 * joining the trust circle.
 */
package com.huawei.hwid20.agreement;

import android.os.Bundle;

import com.ixdario.fido.asmapi.BaseView;

class AgreementForAdvertContract {

    interface View extends BaseView {

    }

    interface Presenter {
        void dealJoinTrustCircle(Bundle bundle, String pwdAcquired);
    }
}
