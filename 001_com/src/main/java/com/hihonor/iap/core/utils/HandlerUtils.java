/*
 * Turns a create-order response into the bundle and Intent that open the chosen cashier screen,
 * and routes the screens' results back to the calling activity. The flow is:
 * remakeOrderRequestBody fills the request map; getResultBundle and the getStaBundle methods build
 * the launch and analytics bundles; dealCacheIntent picks sandbox, H5 or native cashier from the
 * cached bundle; dealActivityResult handles what comes back. Native launches split on two flags,
 * core-inside and China service country, into the China cashier, the overseas IPS cashier or an
 * intercept result page. Order-creation errors are mapped to login, update or result screens, or
 * to toasts.
 */
package com.hihonor.iap.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.BannerConfigManager;
import com.ixdario.fido.asmapi.CashierLauncher;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.ExecutorHolder2;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.api.RiskInfoGetter;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.MarketingCopy;
import com.hihonor.iap.core.bean.RiskInfo;
import com.hihonor.iap.core.bean.cashier.PayResultPageData;
import com.hihonor.iap.core.bean.riskcontrol.OrderRiskControlBean;
import com.hihonor.iap.core.bean.riskcontrol.RiskControlBean;
import com.hihonor.iap.core.cashier.CashierDataHandler;
import com.hihonor.iap.core.cashier.PayResultDataHandler;
import com.hihonor.iap.core.config.EnjoyAndBannerManager;
import com.hihonor.iap.core.ipstemp.Cashier;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PayTool;
import com.hihonor.iap.sdk.bean.ProductIntentDirectResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResp;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.api.launcher.IpsCashierImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stateless helper reached through one shared instance; everything these methods share lives in
 * the static managers and holders they call, not in fields here.
 */
public class HandlerUtils {
    private static final String TAG = "HandlerUtils";

    /**
     * 回调 url
     */
    private static final String CALL_BACK_URL = "iap://pay/result";

    /**
     * Eagerly created, so getInstance never returns null and needs no locking.
     */
    private static final HandlerUtils HANDLER_UTILS = new HandlerUtils();

    public static HandlerUtils getInstance() {
        return HANDLER_UTILS;
    }

    /**
     * Four cases from the two flags: core-inside with China opens the China cashier; core-inside
     * outside China opens the IPS cashier; outside core with China still opens the China cashier;
     * outside core and outside China shows the intercept result page. A finishing activity reports
     * 20006 and launches nothing.
     */
    private void checkSupportIapAndLaunchCashier(Activity activity, Bundle bundle) {
        if (activity.isFinishing()) {
            IapLogUtils.printlnError(TAG, "checkSupportIapAndLaunchCashier() activity lifecycle is error");
            HiAnayticsUtils.reportOpenContainerError(20006);
            return;
        }

        // 是否支持 IAP
        IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
        boolean had = iapEnv.isChina(iapEnv.getSerCountry());
        IAPContext iapContext = IapServiceManagerUtils.getIAPContext();
        boolean isCoreInside = iapContext.isCoreInside();
        IapLogUtils.printlnInfo(TAG, "checkSupportIapAndLaunchCashier China: " + had + ", CoreInside: " + isCoreInside);
        if (isCoreInside) {
            if (had) {
                launchCashierByChina(activity, bundle, new CashierLauncher());
            } else {
                launchCashierByOversea(activity, bundle, new IpsCashierImpl());
            }
        } else {
            if (had) {
                launchCashierByChina(activity, bundle, new CashierLauncher());
            } else {
                IapLogUtils.printlnError(TAG, "payment offline or not support payment");
                // Result type "3" with the intercept hint text. Request code 10101 sends the
                // page's result to dealActivityResult, which finishes this activity with
                // RESULT_OK.
                PayResultPageData data = new PayResultPageData();
                data.setResultType(String.valueOf(3));
                data.setResultDesc(activity.getString(R.string.iap_payment_intercept_hint));
                Intent payResultIntent = new Intent();
                payResultIntent.setClassName(activity,
                    "com.hihonor.iap.core.ui.activity.PayResultActivity");
                PayResultDataHandler.putPayResultPageData(payResultIntent, data);
                activity.startActivityForResult(payResultIntent, 10101);
                // Reported after the result page is started, so the analytics event does not block
                // the launch.
                HiAnayticsUtils.reportOpenContainerError(20007);
            }
        }
    }

    /**
     * A null bundle becomes an empty one so the handler and cashier always get a non-null Bundle.
     * The IPS base URL is reloaded first when empty, and the bundle is prepared before
     * launchCashier; launching first would hand the cashier an unprepared bundle.
     */
    private void launchCashierByChina(Activity activity, Bundle bundle, Cashier cashier) {
        Bundle cashierData = bundle;
        if (cashierData == null) {
            cashierData = new Bundle();
        }
        if (TextUtils.isEmpty(IpsConfig.getIpsBaseUrl())) {
            IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
            iapEnv.reloadIpsBaseUrl();
        }

        CashierDataHandler.getInstance().handleBundleByLaunchCashierBefore(activity, cashierData);
        cashier.launchCashier(activity, cashierData);
    }

    private void launchCashierByOversea(
        Activity activity, Bundle bundle, com.hihonor.it.ips.cashier.api.Cashier cashier) {
        IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();

        // 海外版本启动收银台
        if (TextUtils.isEmpty(IpsConfig.getIpsBaseUrl())) {
            iapEnv.reloadIpsBaseUrl();
        }
        Bundle ipsBundle = CashierDataHandler.getInstance().handleOverseaOrderBundle(bundle);
        IapLogUtils.printlnInfo(TAG, "mIapEnv.getEnvConfig().noSecureScreenMode = "
            + iapEnv.getEnvConfig().noSecureScreenMode);
        ipsBundle.putBoolean("is_allow_screen_shot", iapEnv.getEnvConfig().noSecureScreenMode);
        cashier.launchCashier(activity, ipsBundle);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the caller passes the application context, which
     * cannot start an activity in an existing task. The code argument is used only in the
     * exception log text.
     */
    private void jumpOrderShellActivity(Context context, int code) {
        IapLogUtils.printlnDebug(TAG, "jumpOrderShellActivity get ST");
        try {
            Intent logInActivityIntent = new Intent();
            logInActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            logInActivityIntent.setPackage(context.getPackageName());
            logInActivityIntent.setClassName(context, "com.hihonor.iap.core.ui.activity.OrderShellActivity");
            context.startActivity(logInActivityIntent);
        } catch (Exception e) {
            ExceptionLogger.logException(e,
                new StringBuilder().append("jumpOrderShellActivity: code:").append(code).append(" Exception:"),
                TAG);
        }
    }

    /**
     * China sites get a PayResultPageData object; other sites get plain result_type 3 and
     * result_info extras. The same hint string is used in both. Any failure is logged, not
     * rethrown.
     */
    private void jumpPayResultActivity(Context context, int errorCode) {
        try {
            Intent payResultIntent = new Intent();
            payResultIntent.setClassName(context, "com.hihonor.iap.core.ui.activity.PayResultActivity");
            payResultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String resultInfo = context.getString(R.string.iap_payment_intercept_hint);
            if (ConfigUtil.isSiteTypeInCn()) {
                PayResultPageData data = new PayResultPageData();
                data.setResultType(String.valueOf(3));
                data.setResultDesc(resultInfo);
                PayResultDataHandler.putPayResultPageData(payResultIntent, data);
            } else {
                // OVERSEA
                payResultIntent.putExtra("result_type", 3);
                payResultIntent.putExtra("result_info", resultInfo);
            }
            context.startActivity(payResultIntent);
        } catch (Exception e) {
            ExceptionLogger.logException(e,
                new StringBuilder().append("handleCreateOrderException: code:").append(errorCode)
                    .append(" Exception:"),
                TAG);
        }
    }

    /**
     * Only RESULT_OK refreshes the user info (on the serial executor, off this thread) and shows
     * the order-again toast. The activity and its task are removed whatever the result.
     */
    private void dealOrderResult(Activity activity, int resultCode) {
        IapLogUtils.printlnInfo(TAG, "resultCode =" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            ExecutorHolder2.getSerialExecutor().submit(() -> {
                IapServiceManagerUtils.getIUser().fetchUserInfo(true);
            });
            Context context = AppContextHolder2.getInstance().getContext();
            ToastUtils.showLong(context, context.getString(R.string.log_in_to_order_again));
        }
        activity.finishAndRemoveTask();
    }

    /**
     * RESULT_OK always opens the pay result page with request code 10101. Extras and result data
     * are attached only for add_card_to_pay or third_party_to_pay; other types start the page
     * bare. RESULT_CANCELED records cashier value "3" and finishes; any other code does nothing.
     */
    private void dealCashierResult(
        Activity activity, int resultCode, Intent intentData) {
        if (resultCode == Activity.RESULT_OK) {
            IapLogUtils.printlnInfo(TAG, "onCashierResult");
            Intent payResultIntent = new Intent();
            payResultIntent.setClassName(activity,
                "com.hihonor.iap.core.ui.activity.PayResultActivity");
            Bundle bundle = intentData.getExtras();
            // Without extras there is nothing to show, so the activity just closes.
            if (bundle == null) {
                activity.finish();
                return;
            }
            String resultInfo = bundle.getString("add_card_result_code");
            String resultType = bundle.getString("add_card_result_type");
            IapLogUtils.printlnDebug(TAG, "resultInfo = " + resultInfo + " resultType = " + resultType);
            if (TextUtils.equals(resultType, "add_card_to_pay")
                || TextUtils.equals(resultType, "third_party_to_pay")) {
                boolean siteTypeInCn = ConfigUtil.isSiteTypeInCn();
                payResultIntent.putExtras(bundle);
                if (siteTypeInCn) {
                    // China
                    PayResultPageData data = new PayResultPageData();
                    data.setResultType(resultType);
                    data.setResultDesc(resultInfo);
                    PayResultDataHandler.putPayResultPageData(payResultIntent, data);
                } else {
                    // OVERSEA
                    payResultIntent.putExtra("result_type", 0);
                    payResultIntent.putExtra("result_info", resultInfo);
                }
            }
            activity.startActivityForResult(payResultIntent, 10101);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            IapLogUtils.printlnInfo(TAG, "pay cancel");
            AnalyticsDataManager.getCurrentInstance().setCashierValue("3");
            activity.finish();
        }
    }

    /**
     * Returns early unless a "THIP" pay tool list exists; the null checks run on the caller
     * thread, so the background task can dereference the list directly.
     */
    private void setMarketingCopy(UnionNativeCashierData unionNativeCashierData) {
        if (unionNativeCashierData == null
            || unionNativeCashierData.getPayToolsMap() == null
            || unionNativeCashierData.getPayToolsMap().get("THIP") == null) {
            return;
        }
        // Keeps only tools with a non-empty promotion description. Example: three THIP tools, one
        // with an empty description, give a list of two bank-code/description pairs.
        ExecutorHolder2.getSerialExecutor().submit(() -> {
            Map<String, List<PayTool>> payToolsMap = unionNativeCashierData.getPayToolsMap();
            List<PayTool> payTools = payToolsMap.get("THIP");
            ArrayList<MarketingCopy> list = new ArrayList<>();
            for (PayTool payTool : payTools) {
                String marketingCopy = payTool.getPromotionDesc();
                if (!TextUtils.isEmpty(marketingCopy)) {
                    MarketingCopy marketingCopy1 = new MarketingCopy();
                    marketingCopy1.setBankCode(payTool.getBankCode());
                    marketingCopy1.setPromotionDesc(payTool.getPromotionDesc());
                    list.add(marketingCopy1);
                }
            }
            HiAnayticsUtils.setMarketingCopies(list);
        });
    }

    /**
     * All three managers are looked up by the trade number, so later screens for the same order
     * read the banner, timeout and card data this call starts. The union cashier data must be
     * non-null here.
     */
    private void requestConfigs(ProductOrderIntentResp productOrderIntentResp,
        IapMessage message) {
        BannerConfigManager.getInstance(productOrderIntentResp.getTradeNo()).requestBannerInfo(1,
            message.getHeader());
        EnjoyAndBannerManager.getInstance(productOrderIntentResp.getTradeNo()).setObtainInfoTimeout(productOrderIntentResp.getRecommendValidTime()); // 权益和广告栏
        EnjoyCardManager.getInstance(productOrderIntentResp.getTradeNo()).requestCardInfo(
            message.getHeader(),
            productOrderIntentResp.getUnionNativeCashierData().getProductCode(),
            productOrderIntentResp.getUnionNativeCashierData().getTradeAmount(),
            productOrderIntentResp.getBizType(), productOrderIntentResp.getUnionNativeCashierData().getCurrency());
    }

    /**
     * An empty Bundle means no cashier can be opened: missing response, header or body, or an
     * unknown cashier type when core-inside. The message itself must be non-null because its
     * header is read before any check.
     */
    public Bundle getResultBundle(ProductOrderIntentResp productOrderIntentResp,
        IapMessage message) {
        if (productOrderIntentResp == null || message.getHeader() == null || message.getBody() == null) {
            IapLogUtils.printlnError(TAG, "getResultBundle null ");
            return new Bundle();
        }

        IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
        IAPContext iapContext = IapServiceManagerUtils.getIAPContext();
        AppContextHolder2 contextHolder = AppContextHolder2.getInstance();
        Context context = contextHolder.getContext();
        // 营销文案
        setMarketingCopy(productOrderIntentResp.getUnionNativeCashierData());
        Intent intent = new Intent();
        // The order data travels inside the Intent as cache_bundle; dealCacheIntent later reads
        // the cashier type back from it.
        intent.putExtra("cache_bundle",
            CashierDataHandler.getInstance().handleOrderResponseBundle(productOrderIntentResp, message));
        if (iapContext.isCoreInside()) {
            IapLogUtils.printlnDebug(TAG,
                "productOrderIntentResp.getCashierType()" + productOrderIntentResp.getCashierType());
            String cashierType = productOrderIntentResp.getCashierType();
            // A null type is mapped to "" because switching on a null String throws
            // NullPointerException; "" then falls to default.
            switch (cashierType == null ? "" : cashierType) {
                case "2":
                    if (iapEnv.isChina(iapEnv.getSerCountry())) {
                        // SINGLE_TOP with CLEAR_TOP reuses an existing cashier instance and drops
                        // activities above it, so repeated orders do not stack screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The new-style flag picks the half-screen cashier; the same flag drives
                        // cashier type "1" or "0" in getStaBundle.
                        if (productOrderIntentResp.isEnableNewCashierStyle()) {
                            intent.setClassName(context,
                                "com.hihonor.iap.core.ui.inside.activity.HalfCashierPayActivity");
                        } else {
                            intent.setClassName(context,
                                "com.hihonor.iap.core.ui.inside.activity.CashierPayActivity");
                        }
                        // Banner and card prefetch happens only for the China native cashier.
                        requestConfigs(productOrderIntentResp, message);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClassName(context,
                            "com.hihonor.iap.core.ui.inside.activity.PayShellActivity");
                    }
                    break;
                case "1":
                    intent.setClassName(context, "com.hihonor.iap.core.ui.activity.SandBoxActivity");
                    break;
                // Any type other than "1" or "2" (including "0") yields no launch bundle.
                default:
                    return new Bundle();
            }
        } else {
            intent.setClassName(context,
                "com.hihonor.iap.core.ui.outside.activity.PayShellActivity");
        }
        // Limits the Intent to this app's own package; a rejected package is only logged, and the
        // Intent is still returned.
        try {
            intent.setPackage(context.getPackageName());
        } catch (IllegalArgumentException e) {
            IapLogUtils.printlnError(TAG, e.toString());
        }
        // The caller gets the Intent under message_body_data next to the order info and signature
        // fields copied from the response.
        Bundle bundle = new Bundle();
        bundle.putParcelable("message_body_data", intent);
        bundle.putString("orderInfo", productOrderIntentResp.getOrderInfo());
        bundle.putString("signature", productOrderIntentResp.getSignature());
        bundle.putString("signatureAlgorithm", productOrderIntentResp.getSignatureAlgorithm());
        return bundle;
    }

    /**
     * The sandbox flag is true only for cashier type "1". For type "2" in China, the analytics
     * cashier type is "1" for the new style and "0" otherwise. A null response or data still
     * returns a bundle with sandbox false.
     */
    public Bundle getStaBundle(BaseResponse<ProductOrderIntentResp> message) {
        Bundle bundle = new Bundle();
        boolean sandboxRequest = false;
        if (message != null && message.getData() != null) {
            String cashierType = message.getData().getCashierType();
            AnalyticsDataManager.getCurrentInstance().setCashierValue(cashierType);
            if (TextUtils.equals(cashierType, "1")) {
                sandboxRequest = true;
            } else if (TextUtils.equals(cashierType, "2")) {
                IAPEnv iapEnv = IapServiceManagerUtils.getIAPEnv();
                if (iapEnv.isChina(iapEnv.getSerCountry())) {
                    if (message.getData().isEnableNewCashierStyle()) {
                        HiAnayticsUtils.setCashierType("1");
                    } else {
                        HiAnayticsUtils.setCashierType("0");
                    }
                }
            }
            // The trade number is masked in the log but stored unmasked in the bundle.
            if (!TextUtils.isEmpty(message.getData().getTradeNo())) {
                IapLogUtils.printlnDebug(TAG, "getStaBundle.tradeNo = "
                    + StringUtils.formattingTradeNoToMask(message.getData().getTradeNo()));
                bundle.putString("tradeNo", message.getData().getTradeNo());
            }
            IapLogUtils.printlnDebug(TAG, "isSupportQRCodePayment = "
                + message.getData().isSupportQRCodePayment());
            HiAnayticsUtils.setQrCodePay(message.getData().isSupportQRCodePayment());
        }
        bundle.putBoolean("sandbox", sandboxRequest);
        return bundle;
    }

    /**
     * String.valueOf turns a missing needSandboxTest into "null", so only a value printing as "1"
     * (string "1" or integer 1) turns sandbox on. pay_tool is added only when payTool is present
     * and non-empty.
     */
    public Bundle getStaBundleCashier(BaseResponse<ProductIntentDirectResult> message,
        Map<String, Object> bodyMap) {
        Bundle bundle = new Bundle();
        if (message != null && message.getData() != null) {
            if (!TextUtils.isEmpty(message.getData().getTradeNo())) {
                bundle.putString("tradeNo", message.getData().getTradeNo());
            }
        }
        boolean sandboxRequest = false;
        if (bodyMap != null && !bodyMap.isEmpty()) {
            sandboxRequest = TextUtils.equals(String.valueOf(bodyMap.get("needSandboxTest")),
                "1");
            Object payToolValue = bodyMap.get("payTool");
            String payTool = payToolValue == null ? "" : String.valueOf(payToolValue);
            if (!TextUtils.isEmpty(payTool)) {
                bundle.putString("pay_tool", payTool);
            }
        }
        bundle.putBoolean("sandbox", sandboxRequest);
        return bundle;
    }

    /**
     * Mapping: 2005 and 2008 report expiry and open OrderShellActivity; 2009 reports and toasts
     * account cancelled; 200023 and 200024 open the intercept result page; 200025 opens the update
     * screen. Other codes are ignored.
     */
    public void handleCreateOrderException(ApiException exception) {
        AppContextHolder2 contextHolder = AppContextHolder2.getInstance();
        Context context = contextHolder.getContext();
        if (exception == null) {
            return;
        }
        final int errorCode = exception.getErrorCode();
        final String errorMsg = exception.getMessage();
        switch (errorCode) {
            case 2005:
            case 2008:
                IapLogUtils.printlnDebug(TAG, "ST invalid or not exist code = " + errorCode
                    + " message = " + errorMsg);
                HiAnayticsUtils.reportStExpired("createOrder", "sdk", errorCode, errorMsg);
                jumpOrderShellActivity(context, errorCode);
                break;
            case 2009:
                IapLogUtils.printlnDebug(TAG, "iap check user not exist code = " + errorCode
                    + " message = " + errorMsg);
                HiAnayticsUtils.reportStExpired("createOrder", "sdk", errorCode, errorMsg);
                // The toast is posted through the common executor, so this method returns before
                // it shows.
                ExecutorHolder2.getCommonExecutor()
                    .execute(
                        () -> {
                            ToastUtils.showLong(context,
                                context.getString(R.string.account_cancelled));
                        });
                break;
            case 200023:
            case 200024:
                IapLogUtils.printlnInfo(TAG, "iap pay Offline");
                jumpPayResultActivity(context, errorCode);
                break;
            case 200025:
                IapLogUtils.printlnInfo(TAG, "iap check account version update code = " + errorCode
                    + " message = " + errorMsg);
                jumpCheckUpdateApkActivity(context, errorCode);
                break;
            default:
                break;
        }
    }

    /**
     * Same codes as handleCreateOrderException, but only toasts are shown: account expired for
     * 2005 and 2008, cancelled for 2009. Nothing is reported or opened.
     */
    public void handleCpException(ApiException exception) {
        AppContextHolder2 contextHolder = AppContextHolder2.getInstance();
        Context context = contextHolder.getContext();
        if (exception == null) {
            return;
        }
        final int errorCode = exception.getErrorCode();
        final String errorMsg = exception.getMessage();
        switch (errorCode) {
            case 2005:
            case 2008:
                IapLogUtils.printlnDebug(TAG, "ST invalid or not exist code = " + errorCode
                    + " message = " + errorMsg);
                ExecutorHolder2.getCommonExecutor().execute(() -> {
                    ToastUtils.showLong(context, context.getString(R.string.account_expired));
                });
                break;
            case 2009:
                IapLogUtils.printlnDebug(TAG, "iap check user not exist code = " + errorCode
                    + " message = " + errorMsg);
                ExecutorHolder2.getCommonExecutor()
                    .execute(
                        () -> {
                            ToastUtils.showLong(context,
                                context.getString(R.string.account_cancelled));
                        });
                break;
            default:
                break;
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK makes the update screen the only activity in its task.
     */
    private void jumpCheckUpdateApkActivity(Context context, int errorCode) {
        try {
            Intent logInActivityIntent = new Intent();
            logInActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            logInActivityIntent.setPackage(context.getPackageName());
            logInActivityIntent.setClassName(context,
                "com.hihonor.iap.core.ui.inside.activity.CheckAndUpdateApkActivity");
            context.startActivity(logInActivityIntent);
        } catch (Exception e) {
            ExceptionLogger.logException(e,
                new StringBuilder().append("jumpCheckUpdateApkActivity: code:").append(errorCode)
                    .append(" Exception:"),
                TAG);
        }
    }

    /**
     * Mutates the given map, adding or replacing the riskControl key. The root and proxy booleans
     * become 1 or 0. The emulator status and cert result strings go through stringToInt with
     * fallbacks 0 and 1.
     */
    public void bodyAddRiskControlData(Map<String, Object> requestBodyMap) {
        RiskControlBean riskControlBean = AssembleRequestInfoUtils.getRiskControlBody("");
        OrderRiskControlBean orderRiskControlBean = new OrderRiskControlBean();
        orderRiskControlBean.setUdid(riskControlBean.getUdid());
        String accurateUUId = ConfigUtil.getUUid();
        orderRiskControlBean.setUuid(accurateUUId);
        orderRiskControlBean.setRootStatus(riskControlBean.isRootStatus() ? 1 : 0);
        orderRiskControlBean.setProxyStatus(riskControlBean.isProxyStatus() ? 1 : 0);
        orderRiskControlBean.setEmulatorStatus(StringUtils.stringToInt(riskControlBean.getAppVerifyResult(), 0));
        orderRiskControlBean.setCertResult(StringUtils.stringToInt(riskControlBean.getCertResult(), 1));
        orderRiskControlBean.setWifiSSID(riskControlBean.getWifiSSID());
        requestBodyMap.put("riskControl", orderRiskControlBean);
    }

    /**
     * 发请求补充一些通用字段
     */
    public Map<String, Object> remakeOrderRequestBody(Map<String, Object> requestBodyMap) {
        // Fills the caller's map in place and returns that same map. Existing keys with these
        // names are overwritten.
        AppContextHolder2 contextHolder = AppContextHolder2.getInstance();
        Context context = contextHolder.getContext();
        requestBodyMap.put("callbackUrl", CALL_BACK_URL);
        // add network status
        requestBodyMap.put("netAccess", NetworkUtil.getNetworkState(context));
        // add simcountry
        String simCountry = PhoneUtils.getSimCountryIso(context);
        // orElse guarantees a non-null string before toUpperCase; Locale.ROOT keeps case mapping
        // independent of the device language.
        simCountry = StringUtils.orElse(simCountry, "");
        requestBodyMap.put("simCountry", simCountry.toUpperCase(Locale.ROOT));
        // add grsCountry
        String grsCountry = ServiceLocator.getDefault().get(IAPEnv.class).getSerCountry();
        requestBodyMap.put("grsCountry", grsCountry);
        // check permission
        int permissionState =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        // Stays "" when READ_PHONE_STATE is not granted or the identifier is too short, so the key
        // is always sent.
        String mobileCountry = "";
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            // get IMSI
            String mobileIdentifier = PhoneUtils.getIMSI(context);
            // At least six characters are needed, so substring(0, 5) cannot go out of range.
            // Example: "123456…" gives mcc 123 and mnc 45.
            if (mobileIdentifier != null && mobileIdentifier.length() > 5) {
                // MCC is the first 3 digits of the IMSI, MNC the next 2
                int mcc = StringUtils.stringToInt(mobileIdentifier.substring(0, 3), 0);
                int mnc = StringUtils.stringToInt(mobileIdentifier.substring(3, 5), 0);
                MccMnc mccMnc = new MccMnc(mcc, mnc);
                mobileCountry = StringUtils.orElse(mccMnc.isoCountryCode(), "");
                mobileCountry = mobileCountry.toUpperCase(Locale.ROOT);
            }
        }
        requestBodyMap.put("mobileCountry", mobileCountry);

        // riskInfo is left out when the getter returns null; riskControl is always added by the
        // next call.
        RiskInfoGetter riskInfoGetter = ServiceLocator.getDefault().get(RiskInfoGetter.class);
        RiskInfo info = riskInfoGetter.getRiskInfo(context);
        if (info != null) {
            requestBodyMap.put("riskInfo", info);
        }
        bodyAddRiskControlData(requestBodyMap);
        IapLogUtils.printlnInfo(TAG, "remakeOrderRequestBody succeed");
        return requestBodyMap;
    }

    /**
     * 20000 is the cashier itself; 10101, 20001 and 20002 (result page, sandbox, H5) pass their
     * data back with RESULT_OK whatever resultCode was; 10102 goes to dealOrderResult. Unknown
     * request codes do nothing.
     */
    public void dealActivityResult(
        Activity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20000: // 收银台
                dealCashierResult(activity, resultCode, data);
                break;
            case 10101: // 支付结果页，成功与失败均给 RESULT_OK
            case 20001:
            case 20002:
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                break;
            case 10102:
                dealOrderResult(activity, resultCode);
            default:
                break;
        }
    }

    /**
     * 处理intent
     */
    public void dealCacheIntent(Bundle cacheBundle, Activity activity) {
        // A missing bundle reports 20004 and closes the activity, so callers need no null check of
        // their own.
        IapLogUtils.printlnDebug(TAG, "bundle: " + cacheBundle);
        if (cacheBundle == null) {
            IapLogUtils.printlnError(TAG, "dealCacheIntent() intent is null");
            HiAnayticsUtils.reportOpenContainerError(20004);
            activity.finish();
            return;
        }
        // The bundle must parse into cashier data; only its type is used to pick the screen.
        String cashierType = CashierDataHandler.getInstance().parseCashierData(cacheBundle).getCashierType();
        IapLogUtils.printlnInfo(TAG, "cashierType = " + cashierType);
        // Types "1" and "0" start sandbox and H5 screens with the whole bundle as extras; their
        // request codes 20001 and 20002 come back through dealActivityResult.
        switch (cashierType == null ? "" : cashierType) {
            case "1":
                Intent sandboxIntent = new Intent();
                sandboxIntent.setClassName(activity, "com.hihonor.iap.core.ui.activity.SandBoxActivity");
                sandboxIntent.putExtras(cacheBundle);
                activity.startActivityForResult(sandboxIntent, 20001);
                break;
            case "0":
                Intent h5Intent = new Intent();
                h5Intent.setClassName(activity, "com.hihonor.iap.core.ui.activity.CashierH5Activity");
                h5Intent.putExtras(cacheBundle);
                activity.startActivityForResult(h5Intent, 20002);
                break;
            case "2":
                // Type "2" goes on to the native cashier, subject to the China and core-inside
                // checks.
                checkSupportIapAndLaunchCashier(activity, cacheBundle);
                break;
            default:
                // Unknown or null types report 20005 and close the activity.
                IapLogUtils.printlnError(TAG, "dealCacheIntent() cashierType is error");
                HiAnayticsUtils.reportOpenContainerError(20005);
                activity.finish();
                break;
        }
    }
}
