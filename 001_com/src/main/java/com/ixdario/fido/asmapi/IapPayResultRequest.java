/*
 * Builds in-app payment requests for pay results and sandbox payments. Each public method puts a
 * tradeNo into a data map and fills a header map from a Bundle through addHeaders. It then passes
 * both maps to the IAP service obtained from ServiceLocator and returns that service's Observable.
 * obtainPayResultFromIntent first finds the trade number and header bundle inside the Intent
 * extras.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.dispatcher.config.BusinessChecker;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;

import java.util.HashMap;
import java.util.Map;

/**
 * iap支付结果请求业务类
 */
public class IapPayResultRequest {

    /**
     * 添加请求头参数。
     *
     * @param headers HashMap<String, String>
     * @param mHeaderBundle Bundle
     */
    public final void addHeaders(Map<String, String> headers, Bundle mHeaderBundle) {
        // A null bundle leaves the map unchanged, so the request is sent without these headers.
        if (mHeaderBundle != null) {
            String packageName = mHeaderBundle.getString("x-iap-packageName");
            headers.put("x-iap-appid", mHeaderBundle.getString("x-iap-appid"));
            headers.put("x-iap-cpid", mHeaderBundle.getString("x-iap-cpid"));
            // Bundle.getInt returns 0 for a missing key, so this header then becomes "0" and is
            // never absent.
            headers.put("x-iap-sdkVersionCode", String.valueOf(mHeaderBundle.getInt("x-iap-sdkVersionCode")));
            headers.put("x-iap-sdkVersionName", mHeaderBundle.getString("x-iap-sdkVersionName"));
            headers.put("x-iap-packageName", packageName);
            BusinessChecker.addHeader(mHeaderBundle, headers);
            headers.put("traceId", mHeaderBundle.getString("traceId"));
            // Only this header is skipped when missing. The other string headers are put even when
            // null, which HashMap accepts.
            if (mHeaderBundle.getString("x-iap-honorDevice") != null) {
                headers.put("x-iap-honorDevice", mHeaderBundle.getString("x-iap-honorDevice"));
            }
            // Uses the package name read at the start, which may be null.
            headers.put("x-iap-certFingerprint", HeaderUtils.getSignatureHash(packageName));
        }
    }

    /**
     * 根据Bundle中的订单号获取支付结果
     *
     * @param bundle Bundle
     * @return Observable<BaseResponse>
     */
    public Observable<BaseResponse<ObtainPayResultResp>> obtainPayResult2(Bundle bundle) {
        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        // The bundle must not be null, because getString is called on it before addHeaders
        // performs its null check.
        data.put("tradeNo", bundle.getString("tradeNo"));
        addHeaders(headers, bundle);
        return ServiceLocator.getDefault().get(IAP.class)
                .obtainPayResult(data, headers);
    }

    /**
     * 动态获取支付结果
     *
     * @param intent Intent
     * @return Observable<BaseResponse>
     */
    public Observable<BaseResponse<ObtainPayResultResp>> obtainPayResultFromIntent(Intent intent) {
        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        Bundle extras = intent.getExtras();
        // These defaults apply when there are no extras or when neither branch below matches. The
        // result is an empty trade number and an empty header bundle, which yields null string
        // headers and a version code of "0".
        String mTradeNum = "";
        Bundle headerBundle = new Bundle();
        if (extras != null) {
            boolean fromH5 = extras.getBoolean("pay_scene_from_h5");

            // The order bundle takes precedence: the H5 flag is checked only when iapOrderBundle
            // is absent.
            if (extras.containsKey("iapOrderBundle")) {
                Bundle orderBundle = extras.getBundle("iapOrderBundle");
                if (orderBundle != null) {
                    mTradeNum = orderBundle.getString("tradeNo");
                }
                if (orderBundle != null) {
                    // getBundle returns null for a missing key, which replaces the empty default,
                    // and addHeaders then adds no headers.
                    headerBundle = orderBundle.getBundle("header");
                }
                IapLogUtils.printlnDebug("PayResultActivity",
                    "obtainPayResultByOrder  mTradeNum = " + mTradeNum + ", headerBundle = " + headerBundle);
            } else if (fromH5) {
                mTradeNum = intent.getStringExtra("tradeNo");
                // getBundleExtra may likewise return null, and addHeaders then adds nothing.
                headerBundle = intent.getBundleExtra("h5_header_bundle");
            }
        }
        data.put("tradeNo", mTradeNum);
        addHeaders(headers, headerBundle);
        return ServiceLocator.getDefault().get(IAP.class).obtainPayResult(data, headers);
    }

    /**
     * 沙箱支付账单请求。
     *
     * @param bundle Bundle
     * @return Observable<BaseResponse>
     */
    public Observable<BaseResponse<String>> sandBoxPay(Bundle bundle) {
        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        data.put("tradeNo", bundle.getString("tradeNo"));
        addHeaders(headers, bundle);

        // Same request shape as obtainPayResult2, but it calls sandBoxPayBill, whose response body
        // is a String.
        return ServiceLocator.getDefault().get(IAP.class).sandBoxPayBill(data, headers);
    }
}
