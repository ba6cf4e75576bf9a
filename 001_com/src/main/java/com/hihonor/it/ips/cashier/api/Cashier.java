package com.hihonor.it.ips.cashier.api;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * Cashier SDK pay interface.
 */
@Keep
public interface Cashier {
    /**
     * Cashier header key.
     */
    String HEADER = "header";

    /**
     * Key to get params string.
     */
    String KEY_PARAMS = "params";

    /**
     * Key of the pay parameters.
     */
    String KEY_PAY_PARAMS = "payParams";

    /**
     * result code.
     */
    String RESULT_CODE = "resultCode";
    /**
     * pay request code.
     */
    String REQUEST_CODE = "requestCode";

    /**
     * iapOrderBundle.
     */
    String IAP_ORDER_BUNDLE = "iapOrderBundle";

    /**
     * IPS response request code.
     */
    int ON_ACTIVITY_RESULT = 30000;
    /**
     * Request code for entering the cashier page.
     */
    int REQUEST_CODE_CASHIER_ACTIVITY = 20000;


    /**
     * Request code for sandbox card pay.
     */
    int REQUEST_CODE_SAND_BOX_ACTIVITY  = 20001;

    /**
     * Request code for web cashier pay.
     */
    int REQUEST_CODE_WEB_CASHIER_ACTIVITY     = 20002;

    /**
     * PSS add card response request code.
     */
    int NO_PSS_ADD_RESULT   = 40000;

    /**
     * PSS Pago response request code.
     */
    int NO_PSS_PAGO_RESULT   = 50000;

    /**
     * PSS My Wallet request code.
     */
    int NO_PSS_MY_WALLET_REQUEST   = 60000;

    /**
     * PSS SA Wallet request code.
     */
    int NO_PSS_SA_WALLET_REQUEST   = 60001;

    /**
     * Cashier PayPal response request code.
     */
    int CASHIER_PAYPAL_RESULT  = 60000;

    /**
     * Crediya response request code.
     */
    int NO_PSS_CREDIYA_RESULT = 70000;

    /**
     * X-iap-bizOrderNo.
     */
    String BIZ_ORDER_NO = "x-iap-bizOrderNo";

    /**
     * Call this interface, jump to the cashier page for pay business.
     *
     * @param activity the activity which to receive the results.
     * @param bundle   sub bundle in IAP SDK.
     */
    void launchCashier(Activity activity, Bundle bundle);
}
