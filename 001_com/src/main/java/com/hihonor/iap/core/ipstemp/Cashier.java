package com.hihonor.iap.core.ipstemp;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * 收银台接口.
 *
 */
@Keep
public interface Cashier {

    /**
     * 跳转应用内支付.
     * @param activity 当前 Activity
     * @param parameters 入参
     */
    void launchCashier(Activity activity, Bundle parameters);
}
