package com.ixdario.fido.asmapi;

import android.content.Intent;

import io.reactivex.rxjava3.core.Observable;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of the payment that the result page was opened for: the intent's trade number, with
 * the request headers the cashier handed on ("h5_header_bundle").
 */
public final class PayResultRepository {
    public Observable<BaseResponse<ObtainPayResultResp>> obtainPayResult(Intent intent) {
        Map<String, Object> params = new HashMap<>();
        params.put("tradeNo", intent.getStringExtra("tradeNo"));
        Map<String, String> headers = IapUtils.bundleToMap(intent.getBundleExtra("h5_header_bundle"));
        return ServiceLocator.getDefault().get(IAP.class).obtainPayResult(params, headers);
    }
}
