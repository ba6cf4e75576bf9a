/*
 * Receives an in-process dispatch result: an ApiException that is never null and a Bundle that is
 * null when no response came back.
 */
package com.hihonor.iap.core.dispatcher;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.hihonor.iap.framework.data.ApiException;

@Keep
public interface IapPurchaseInnerCallback {

    void onResult(ApiException apiException, Bundle data);

}
