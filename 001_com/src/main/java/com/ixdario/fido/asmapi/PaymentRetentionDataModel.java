/*
 * Builds and sends the payment-retention request. buildHeaders copies the caller's Bundle into a
 * header map and then overwrites the package, certificate-hash, app and SDK entries.
 * requestPaymentRetentionInfo combines those headers with a body holding the trade number,
 * coupons, pay tools, countdown, device info, point flags and at most one banner card. It returns
 * the Observable obtained from the IAP service found through ServiceLocator. isNonAccumulative
 * decides whether that banner card is sent.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.bean.banner.LadderTask;
import com.hihonor.iap.core.bean.banner.MarketingTaskRespVo;
import com.hihonor.iap.core.bean.banner.SingleTask;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardProductInfo;
import com.hihonor.iap.core.bean.retention.PayToolInfo;
import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收银台请求挽留场景和后台交互的dataModel类
 */
public class PaymentRetentionDataModel {
    private static final String TAG = "PaymentRetentionDataModel";

    @NonNull
    public final Map<String, String> buildHeaders(Bundle requestInfo) {
        // A null Bundle yields an empty map, never null, which keeps the @NonNull contract.
        Map<String, String> headers = new HashMap<>();
        if (null != requestInfo) {
            headers = IapUtils.bundleToMap(requestInfo);

            String packageName = requestInfo.getString("x-iap-packageName");
            // These explicit puts replace any same-named keys copied by bundleToMap. The
            // fingerprint is derived from the package name held in the Bundle.
            headers.put("x-iap-certFingerprint", IapUtils.getSignatureHash(packageName));
            headers.put("x-iap-packageName", packageName);
            headers.put("x-iap-cpid", requestInfo.getString("x-iap-cpid"));
            headers.put("x-iap-appid", requestInfo.getString("x-iap-appid"));
            // If the SDK version code is absent, it is sent as the string "-1".
            headers.put("x-iap-sdkVersionCode",
                    String.valueOf(requestInfo.getInt("x-iap-sdkVersionCode", -1)));
            headers.put("x-iap-sdkVersionName",
                    requestInfo.getString("x-iap-sdkVersionName"));
        }
        return headers;
    }

    /**
     * 求卡片是否非累计状态，是则返回true
     *
     * @param iapBannerInfo info
     * @return true/false
     */
    public final boolean isNonAccumulative(IapBannerInfo iapBannerInfo) {
        // iapBannerInfo must not be null; the only caller shown filters out nulls first. Task type
        // "1" reads the single task and "2" reads the ladder task. Any other type, or a missing
        // task object, gives false.
        MarketingTaskRespVo marketingTaskRespVo = iapBannerInfo.getMarketingTaskRespVo();
        if (marketingTaskRespVo == null) {
            return false;
        }
        boolean isAccumulate;
        if ("1".equals(marketingTaskRespVo.getTaskSelectType())) {
            SingleTask singleTask = marketingTaskRespVo.getSingleTask();
            if (singleTask == null) {
                return false;
            }
            isAccumulate = "1".equals(singleTask.getIsAccumulate());
        } else if ("2".equals(marketingTaskRespVo.getTaskSelectType())) {
            LadderTask ladderTask = marketingTaskRespVo.getLadderTask();
            if (ladderTask == null) {
                return false;
            }
            isAccumulate = "1".equals(ladderTask.getIsAccumulate());
        } else {
            return false;
        }
        //isAccumulate表示是否进度累计，1表示进度有累计，非累计不等于1
        return !isAccumulate;
    }

    public Observable<BaseResponse<PaymentRetentionInfo>> requestPaymentRetentionInfo(Bundle requestInfo,
            String deviceInfo, String tradeNo, List<CouponInfo> couponList, List<PayToolInfo> payToolInfoList,
            long countdown, boolean cashierPayTypeListRequest, String packageId,
            EnjoyCardProductInfo enjoyCardProductInfo, boolean choosePoint, boolean needPoint) {
        IapLogUtils.printlnInfo(TAG, "requestPaymentRetentionInfo");
        Map<String, String> headers = buildHeaders(requestInfo);
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("tradeNo", tradeNo);
        // A null or empty coupon list is left out of the body rather than sent empty.
        if (couponList != null && !couponList.isEmpty()) {
            bodyMap.put("couponList", couponList);
        }
        // Only the first card of type 2 is considered. The loop breaks after that card whether or
        // not it was attached.
        List<IapBannerInfo> iapBannerInfoList = BannerConfigManager.getInstance(tradeNo).getBannerInfoList();
        if (iapBannerInfoList != null && !iapBannerInfoList.isEmpty()) {
            for (IapBannerInfo iapBannerInfo : iapBannerInfoList) {
                if (iapBannerInfo != null && 2 == iapBannerInfo.getCardType()) {
                    // 如果卡片处于非累计状态，将卡片信息上送
                    if (isNonAccumulative(iapBannerInfo)) {
                        bodyMap.put("bannerInfo", iapBannerInfo);
                    }
                    break;
                }
            }
        }
        // The flag is stored per UUID and defaults to true when missing; it is sent as the integer
        // 1 or 0.
        bodyMap.put("serviceRecommendationStatus",
                MmkvStore.getBoolean(ConfigUtil.getUUid() + "personalize", true) ? 1 : 0);
        // The countdown value is sent under the key timeStamp.
        bodyMap.put("timeStamp", countdown);
        bodyMap.put("preloaded", cashierPayTypeListRequest);
        // 送对应的福利套餐包信息上去
        bodyMap.put("couponPackageId", packageId);
        // These entries are put even when null, unlike couponList and bannerInfo.
        bodyMap.put("recommendProductInfo", enjoyCardProductInfo);
        bodyMap.put("payToolInfo", payToolInfoList);
        // 设备信息
        bodyMap.put("deviceInfo", deviceInfo);
        // 是否选择积分抵扣
        bodyMap.put("choosePoint", choosePoint);
        // 是否需要返回积分
        bodyMap.put("needPoint", needPoint);
        return ServiceLocator.getDefault().get(IAP.class).obtainPaymentRetentionInfo(headers, bodyMap);
    }
}
