/*
 * Builds and reads the Bundles that carry order and page data between IAP and the cashier page.
 * handleOrderResponseBundle writes three entries: the message header under "header", a
 * CashierBasicInfo Parcelable and a CashierBizInfo Serializable under the two key constants.
 * parseCashierPageData reads those same three keys back into a CashierPageData.
 * handleBundleByLaunchCashierBefore rewrites the cashier URL inside an existing biz entry.
 * handleOverseaOrderBundle flattens part of that entry into plain string and boolean keys and adds
 * the IPS base URL and AMS entries. The single instance holds no state, so the methods can be
 * called in any order.
 */
package com.hihonor.iap.core.cashier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.HeaderUtils;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.bean.ProductOrderInfo;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBasicInfo;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.utils.IpsConfig;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResp;

import java.io.Serializable;
import java.util.Map;

/**
 * Cashier主动调起iap / iap返回收银台之前的场景
 */
@Keep
public class CashierDataHandler {
    /**
     * Log tag for every message here; it is also passed to AmsManager in handleOverseaOrderBundle.
     */
    private static final String TAG = "CashierDataHandle";

    /**
     * The CashierBizInfo is stored under this key as a Serializable. handleOrderResponseBundle and
     * handleBundleByLaunchCashierBefore write it, and parseCashierData, parseCashierPageData and
     * handleOverseaOrderBundle read it, so all of them must use this same key.
     */
    private static final String KEY_CASHIER_DATA_BEAN = "iap_to_cashier_CashierPageData";
    /**
     * The CashierBasicInfo is stored under this key as a Parcelable. handleOrderResponseBundle
     * writes it and parseCashierPageData reads it.
     */
    private static final String KEY_BASIC_DATA_BEAN = "iap_to_cashier_basic";
    private static final String WX_APP_ID = "wxAppId";

    /**
     * The constructor is private, so the only instance is InstanceHolder.INSTANCE.
     */
    private CashierDataHandler() {
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static CashierDataHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 单例帮助类
     */
    public static final class InstanceHolder {
        /**
         * This is created when InstanceHolder is first used, and the JVM runs class initialization
         * only once, so every caller of getInstance gets this one object.
         */
        public static final CashierDataHandler INSTANCE = new CashierDataHandler();
    }

    /**
     * 校验收银台页面数据
     *
     * @param cashierPageData cashierPageData
     * @return boolean
     */
    public boolean checkCashierPageDataValid(CashierPageData cashierPageData) {
        // The checks run in order and return at the first missing part, so only that part is
        // logged. For example, a null header together with a null basic info logs only
        // "HeaderBundle null".
        if (cashierPageData == null) {
            IapLogUtils.printlnError(TAG, "CashierPageData invalid: CashierPageData null");
            return false;
        }
        if (cashierPageData.getHeaderBundle() == null) {
            IapLogUtils.printlnError(TAG, "CashierPageData invalid: HeaderBundle null");
            return false;
        }
        if (cashierPageData.getCashierBasicInfo() == null) {
            IapLogUtils.printlnError(TAG, "CashierPageData invalid: CashierBasicInfo null");
            return false;
        }
        if (cashierPageData.getCashierBizInfo() == null) {
            IapLogUtils.printlnError(TAG, "CashierPageData invalid: CashierBizInfo null");
            return false;
        }
        IapLogUtils.printlnInfo(TAG, "CashierPageData valid");
        return true;
    }

    /**
     * handle bundle by launch before
     *
     * @param activity activity
     * @param resultBundle resultBundle
     * @return Bundle
     */
    public Bundle handleBundleByLaunchCashierBefore(Activity activity, Bundle resultBundle) {
        // resultBundle must be non-null because parseCashierData reads from it directly. If the
        // key is missing or holds another type, the result is null and the bundle is returned
        // unchanged.
        CashierBizInfo cashierBizInfo = parseCashierData(resultBundle);
        if (cashierBizInfo != null) {
            cashierBizInfo.setCashierUrl(IpsConfig.getIpsBaseUrl());
            // Storing it again under the same key replaces the previous entry with the object that
            // has the updated URL.
            resultBundle.putSerializable(KEY_CASHIER_DATA_BEAN, cashierBizInfo);
        }
        IapLogUtils.printlnDebug(TAG, "handleBundleByLaunchCashierBefore " + cashierBizInfo);
        return resultBundle;
    }

    /**
     * 组装下单响应给收银台的数据
     *
     * @param response 用户订货响应
     * @param responseMessage 响应消息
     * @return result
     */
    public Bundle handleOrderResponseBundle(ProductOrderIntentResp response, IapMessage responseMessage) {
        Bundle resultBundle = new Bundle();
        // responseMessage must be non-null. If its header is null, the "header" entry is stored as
        // null, while handleBasicData falls back to an empty Bundle.
        resultBundle.putBundle("header", responseMessage.getHeader());
        // header部分场景内数据
        resultBundle.putParcelable(KEY_BASIC_DATA_BEAN, handleBasicData(responseMessage));
        // body收银台UI组件部分
        resultBundle.putSerializable(KEY_CASHIER_DATA_BEAN, handleCashierData(response, responseMessage));
        return resultBundle;
    }

    /**
     * Reads the caller package name and SDK version code from the message header, and looks up the
     * installed version name of that package through the application context.
     */
    private CashierBasicInfo handleBasicData(IapMessage message) {
        Context context = AppContextHolder2.getInstance().getContext();
        // An empty Bundle makes the getters return their defaults: a missing header gives a
        // package name of "" and an SDK version of "-1".
        Bundle headerBundle = message.getHeader() != null ? message.getHeader() : new Bundle();
        CashierBasicInfo cashierBasicInfo = new CashierBasicInfo();
        cashierBasicInfo.setCpPkgName(headerBundle.getString("x-iap-packageName", ""));
        cashierBasicInfo.setCpVersion(HeaderUtils.getVersionName(context, cashierBasicInfo.getCpPkgName()));
        // The int is stored as a String, so a missing "x-iap-sdkVersionCode" becomes "-1" rather
        // than null.
        cashierBasicInfo.setSdkVersion(String.valueOf(headerBundle.getInt("x-iap-sdkVersionCode", -1)));
        return cashierBasicInfo;
    }

    /**
     * Copies fields from the order response into a new CashierBizInfo. It also takes the
     * environment flags from IAPEnv and the product type and id from the request body carried in
     * the message.
     */
    private CashierBizInfo handleCashierData(ProductOrderIntentResp response, IapMessage message) {
        CashierBizInfo cashierBizInfo = new CashierBizInfo();
        IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
        // A cashier type of "1" marks the sandbox. The same test decides below whether the product
        // name and price are copied.
        cashierBizInfo.setSandbox("1".equals(response.getCashierType()));
        // getEnvConfig is checked for null before each flag; if it is null, iapEnv and ipsEnv are
        // left unset.
        if (iapEnv.getEnvConfig() != null && iapEnv.getEnvConfig().isGray) {
            IapLogUtils.printlnInfo(TAG, "isGray true.");
            cashierBizInfo.setIapEnv("gray");
        }
        if (iapEnv.getEnvConfig() != null && iapEnv.getEnvConfig().isIpsGray) {
            IapLogUtils.printlnInfo(TAG, "IPS isGray true.");
            cashierBizInfo.setIpsEnv("gray");
        }
        cashierBizInfo.setSubscription(response.getSubscription());
        cashierBizInfo.setCashierData(response.getUnionNativeCashierData());
        cashierBizInfo.setCashierType(response.getCashierType());
        cashierBizInfo.setTradeNo(response.getTradeNo());
        if (message.getBody() != null) {
            // The body entry is cast without a check. "productType" must hold an Integer and
            // "productId" a String, or the casts throw ClassCastException; a missing key gives
            // null.
            Map<String, Object> requestBody = (Map<String, Object>) message.getBody().getSerializable("message_body_data");
            if (requestBody != null) {
                cashierBizInfo.setProductType((Integer) requestBody.get("productType"));
                cashierBizInfo.setProductId((String) requestBody.get("productId"));
            }
        }
        // 沙箱场景下透传商品名称和价格
        if ("1".equals(response.getCashierType()) && !TextUtils.isEmpty(response.getProductOrderInfo())) {
            // If JsonUtil.parse returns null, the product name and price are left unset rather
            // than failing.
            ProductOrderInfo productOrderInfo = JsonUtil.parse(response.getProductOrderInfo(), ProductOrderInfo.class);
            if (productOrderInfo != null) {
                cashierBizInfo.setProductName(productOrderInfo.getProductName());
                cashierBizInfo.setProductPrice(productOrderInfo.getPrice());
            }
        }
        // The remaining fields are copied one to one from the response with no conversion or
        // defaults.
        cashierBizInfo.setPromotionPeriodNum(response.getPromotionPeriodNum());
        cashierBizInfo.setCouponTimeout(response.isCouponTimeout());
        cashierBizInfo.setUsePoints(response.getUsePoints());
        cashierBizInfo.setPointsBusinessCode(response.getPointsBusinessCode());
        cashierBizInfo.setCouponValidTime(response.getCouponValidTime());
        cashierBizInfo.setCouponAndPointUnlockSwitch(response.isCouponAndPointUnlockSwitch());
        cashierBizInfo.setFreePwdLimitAmount(response.getFreePwdLimitAmount());
        cashierBizInfo.setBizType(response.getBizType());
        cashierBizInfo.setAppName(response.getAppName());
        cashierBizInfo.setAppIconUrl(response.getAppIconUrl());
        cashierBizInfo.setReportTeenagerScoreSwitch(response.getReportTeenagerScoreSwitch());
        cashierBizInfo.setDefaultPaymentScenario(response.getDefaultPaymentScenario());
        cashierBizInfo.setSupportQRCodePayment(response.isSupportQRCodePayment());
        cashierBizInfo.setPaymentQRCode(response.getPaymentQRCode());
        cashierBizInfo.setQrCodePaymentUrl(response.getQrCodePaymentUrl());
        cashierBizInfo.setCashierPaymentEnabled(response.isCashierPaymentEnabled());
        cashierBizInfo.setCashierNoticeDesc(response.getCashierNoticeDesc());
        return cashierBizInfo;
    }

    /**
     * 组装海外订单给收银台的数据
     *
     * @param resultBundle 结果bundle
     * @return 结果
     */
    public Bundle handleOverseaOrderBundle(Bundle resultBundle) {
        // Builds a new Bundle instead of passing resultBundle on, so only the header, the JSON
        // cashier data, couponTimeout and tradeNo reach the cashier, plus the URL and AMS entries
        // added below.
        IapLogUtils.printlnInfo(TAG, "handleOverseaOrderBundle");
        Context context = AppContextHolder2.getInstance().getContext();
        Bundle handleBundle = new Bundle();
        // With a null resultBundle, only "ips_base_url" and the AMS entries are set.
        if (resultBundle != null) {
            handleBundle.putBundle("header", resultBundle.getBundle("header"));
            Serializable serializable = resultBundle.getSerializable(KEY_CASHIER_DATA_BEAN);
            if (serializable instanceof CashierBizInfo) {
                CashierBizInfo cashierBizInfo = (CashierBizInfo) serializable;
                // The cashier data is re-encoded as a JSON String, so the receiver has to parse it
                // rather than deserialize an object.
                handleBundle.putString("cashierData", JsonUtil.toJson(cashierBizInfo.getCashierData()));
                handleBundle.putBoolean("couponTimeout", cashierBizInfo.getCouponTimeout());
                handleBundle.putString("tradeNo", cashierBizInfo.getTradeNo());
            }
        }
        // 支持从IAP获取ipsUrl
        handleBundle.putString("ips_base_url", IpsConfig.getIpsBaseUrl());
        // 支持传ams
        handleBundle.putAll(AmsManager.getAmsInfoBundleToCashier(TAG, context));
        return handleBundle;
    }

    /**
     * parse data
     *
     * @param bundle 返回结果
     * @return CashierBizInfo
     */
    public CashierBizInfo parseCashierData(Bundle bundle) {
        // bundle must be non-null. instanceof is also false for a null entry, so a missing key
        // returns null.
        Serializable serializable = bundle.getSerializable(KEY_CASHIER_DATA_BEAN);
        if (serializable instanceof CashierBizInfo) {
            CashierBizInfo cashierBizInfo;
            IapLogUtils.printlnDebug(TAG, "parseCashierData: " + serializable);
            cashierBizInfo = (CashierBizInfo) serializable;
            return cashierBizInfo;
        }
        IapLogUtils.printlnError(TAG, "parseCashierData error");
        return null;
    }

    /**
     * parse cashier page data
     *
     * @param bundle bundle
     * @return CashierPageData
     */
    public CashierPageData parseCashierPageData(Bundle bundle) {
        // Any missing entry stays null. A CashierPageData is still returned in that case, because
        // the validity check below only logs.
        Bundle headerBundle = bundle.getBundle("header");
        CashierBasicInfo cashierBasicInfo = bundle.getParcelable(KEY_BASIC_DATA_BEAN);
        Serializable serializable = bundle.getSerializable(KEY_CASHIER_DATA_BEAN);

        CashierBizInfo cashierBizInfo = null;
        if (serializable instanceof CashierBizInfo) {
            cashierBizInfo = (CashierBizInfo) serializable;
        }
        CashierPageData cashierPageData = new CashierPageData();
        cashierPageData.setHeaderBundle(headerBundle);
        cashierPageData.setCashierBasicInfo(cashierBasicInfo);
        cashierPageData.setCashierBizInfo(cashierBizInfo);
        // 校验 CashierPageData 有效性
        checkCashierPageDataValid(cashierPageData);
        return cashierPageData;
    }
}
