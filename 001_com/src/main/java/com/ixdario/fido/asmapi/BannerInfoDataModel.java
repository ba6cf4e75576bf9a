/*
 * Builds a banner-info request and sends it to the IAP service that ServiceLocator's default
 * instance returns, handing the caller that service's Observable. The request body carries the
 * transaction number, the request type, the device model, a personalization status read from
 * MmkvStore and a fixed "v1.1" version. buildRequestHeaders turns the caller's Bundle into the
 * request headers and adds a certificate fingerprint for the calling package.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.banner.BannerInfoRequest;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model layer, providers data (Banner info).
 *
 */
public class BannerInfoDataModel {

    private static final String TAG = "BannerInfoDataModel";

    /**
     * request banner info to provider
     *
     * @param tradeNo transaction no
     * @param requestType requestType of banner
     * @param callingInfo invoker info from lib
     * @return {@code Observable<BaseResponse<List<IapBannerInfo>>>}
     */
    public Observable<BaseResponse<List<IapBannerInfo>>> requestBannerInfo(String tradeNo,
            int requestType, Bundle callingInfo) {
        IapLogUtils.printlnDebug(TAG, "requestBannerInfo");
        BannerInfoRequest request = new BannerInfoRequest();
        request.setTradeNo(tradeNo);
        request.setRequestType(requestType);
        request.setDeviceType(Build.MODEL);
        // The key is the UUID from ConfigUtil with "personalize" appended; when nothing is stored
        // the default true applies, so the service status sent is 1.
        boolean checkedStatus = MmkvStore.getBoolean((ConfigUtil.getUUid() + "personalize"),
                true);
        request.setServiceStatus(checkedStatus ? 1 : 0);
        request.setVersion("v1.1");
        // Headers and body go to obtainBannerInfo as separate arguments, so header keys never
        // appear in the request body.
        Map<String, String> requestHeader = buildRequestHeaders(callingInfo);
        return ServiceLocator.getDefault().get(IAP.class)
                .obtainBannerInfo(requestHeader, request);
    }

    @NonNull
    public final Map<String, String> buildRequestHeaders(Bundle callingInfo) {
        // With a null callingInfo this empty map is returned, and the request goes out without any
        // caller headers.
        Map<String, String> headers = new HashMap<>();
        if (callingInfo != null) {
            // Replaces the empty map with every Bundle entry; the puts below then overwrite the
            // same keys with String values.
            headers = IapUtils.bundleToMap(callingInfo);
            // 拿到调用方包名
            String packageName = callingInfo.getString("x-iap-packageName");
            // The fingerprint is computed from the package name the Bundle reports for the caller.
            headers.put("x-iap-certFingerprint",
                IapUtils.getSignatureHash(packageName));
            headers.put("x-iap-packageName", packageName);
            headers.put("x-iap-cpid", callingInfo.getString("x-iap-cpid"));
            headers.put("x-iap-appid", callingInfo.getString("x-iap-appid"));
            // A missing SDK version code is sent as the string "-1".
            headers.put("x-iap-sdkVersionCode",
                String.valueOf(callingInfo.getInt("x-iap-sdkVersionCode", -1)));
            headers.put("x-iap-sdkVersionName",
                callingInfo.getString("x-iap-sdkVersionName"));
        }
        return headers;
    }
}
