/*
 * Builds a coupon-and-point request for a pay order, adding the discount amounts only when they
 * are non-empty. It derives request headers from the Bundle and returns the IAP service's
 * obtainPromotionInfo Observable.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointRequest;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointResponse;
import com.hihonor.iap.core.dispatcher.config.BusinessChecker;

import java.util.Map;

public class CouponPointRequester {
    public Observable<BaseResponse<ObtainCouponAndPointResponse>> obtainCouponAndPoint(
            Bundle bundle,
            String payOrderNo,
            String couponDiscountAmount,
            String maxCouponDiscountAmount) {
        ObtainCouponAndPointRequest obtainCouponAndPointRequest = new ObtainCouponAndPointRequest();
        obtainCouponAndPointRequest.setPayOrderNo(payOrderNo);
        if (!TextUtils.isEmpty(couponDiscountAmount)) {
            obtainCouponAndPointRequest.setCouponDiscountAmount(couponDiscountAmount);
        }
        if (!TextUtils.isEmpty(maxCouponDiscountAmount)) {
            obtainCouponAndPointRequest.setMaxCouponDiscountAmount(maxCouponDiscountAmount);
        }

        // header进行配置
        Map<String, String> headerMap = IapUtils.bundleToMap(bundle); // 参数转为Map
        BusinessChecker.addHeader(bundle, headerMap); // 添加Header
        // Put last, so the fingerprint replaces any same-named entry copied from the bundle. It is
        // computed from the package name stored in the bundle.
        headerMap.put("x-iap-certFingerprint", IapUtils.getSignatureHash(bundle.getString("x-iap-packageName")));
        // 调用方法
        IAP iapService = ServiceLocator.getDefault().get(IAP.class);
        return iapService.obtainPromotionInfo(headerMap, obtainCouponAndPointRequest);
    }
}
