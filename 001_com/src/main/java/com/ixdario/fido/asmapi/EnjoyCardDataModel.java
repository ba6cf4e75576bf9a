/*
 * Builds request headers from a bundle and asks the IAP service, found through ServiceLocator, for
 * recommended product info. requestBannerInfo sends the headers together with a body of product
 * number, trade amount, business type and currency.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡券特权内部请求
 */
public class EnjoyCardDataModel {

    /**
     * 请求参数
     * @param bundle bundle
     * @return header
     */
    @NonNull
    public final Map<String, String> buildHeaders(Bundle bundle) {
        Map<String, String> headers = new HashMap<>();
        // A null bundle produces an empty header map.
        if (bundle != null) {
            // Every bundle entry is copied first, and the named keys below then overwrite the
            // copied values.
            headers = IapUtils.bundleToMap(bundle);
            String packageName = bundle.getString("x-iap-packageName");
            // The certificate fingerprint is computed from the package name given in the bundle.
            headers.put("x-iap-certFingerprint",
                    IapUtils.getSignatureHash(packageName));
            headers.put("x-iap-packageName", packageName);
            headers.put("x-iap-cpid", bundle.getString("x-iap-cpid"));
            headers.put("x-iap-appid", bundle.getString("x-iap-appid"));
            // A missing SDK version code is sent as the string "-1".
            int sdkVersionCode = bundle.getInt("x-iap-sdkVersionCode", -1);
            headers.put("x-iap-sdkVersionCode", String.valueOf(sdkVersionCode));
            headers.put("x-iap-sdkVersionName",
                    bundle.getString("x-iap-sdkVersionName"));
        }
        return headers;
    }

    /**
     * 获取推荐商品信息
     *
     * @param bundle       包含鉴权信息请求头的bundle
     * @param productNo    商品编号
     * @param tradeAmount  交易金额
     * @param bizType      业务类型
     * @param currency     货币类型
     * @return 商品信息
     */
    public Observable<BaseResponse<EnjoyCardInfo>> requestBannerInfo(
            Bundle bundle,
            String productNo,
            String tradeAmount,
            String bizType,
            String currency) {
        IapLogUtils.printlnDebug("EnjoyCardDataModel", "requestBannerInfo");
        Map<String, String> headers = buildHeaders(bundle);
        // The four parameters go into the request body unchanged, nulls included.
        HashMap<String, Object> map = new HashMap<>();
        map.put("productNo", productNo);
        map.put("tradeAmount", tradeAmount);
        map.put("bizType", bizType);
        map.put("currency", currency);
        return ServiceLocator
                .getDefault()
                .get(IAP.class)
                .obtainRecommendProduct(headers, map);
    }
}
