/*
 * Builds the payment result screen state for the China flow from a result Bundle and publishes it
 * through one LiveData. initPayResultData parses the Bundle and picks a path. A missing Bundle or
 * unparseable data gives a no-data view, and a failure or result description gives a failure view.
 * Otherwise a purchase status is derived and handed to applyPayStatus, which fills icon, text,
 * colours and button through the show* helpers. Every path fills one PayResultViewBean and ends in
 * mutablePayResult.setValue. The "ShowPayTips" flag read here is written back as false in
 * onCleared.
 */
package com.hihonor.iap.core.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.MmkvStore;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.bean.cashier.PayResultPageData;
import com.hihonor.iap.core.bean.payresult.PayResultViewBean;
import com.hihonor.iap.core.cashier.PayResultDataHandler;

import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.core.utils.SubscriptionUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.bean.Subscription;
import com.hihonor.uikit.hwresources.R;

public class PayResultChinaViewModel extends AndroidViewModel {
    private static final String TAG = "PayResultChinaViewModel";

    /**
     * Resolved once when the class loads and shared by every instance; initPayResultData reads
     * isCoreInside from it to decide whether the pay tip row is shown.
     */
    public static final IAPContext iapContext =
        ServiceLocator.getDefault().get(IAPContext.class);

    public final MutableLiveData<PayResultViewBean> mutablePayResult =
            new MutableLiveData<>();

    /**
     * Read-only view over the same object as mutablePayResult, so observers see every value set on
     * the mutable one.
     */
    public final LiveData<PayResultViewBean> payResult =
            mutablePayResult;

    /**
     * Taken from AppContextHolder2, not from the Application passed to the constructor, and set to
     * null in onCleared. Every method that builds strings, colours or drawables reads it, so they
     * need it set, which holds only between construction and onCleared.
     */
    public Context context;

    /**
     * Stays "0" when the Bundle is null or parsing fails, because initPayResultData overwrites it
     * only after a successful parse.
     */
    public String resultType = "0";

    /**
     * Set by initPayResultData and read later by showPayFailed and by onCleared, which builds the
     * tip flag key from its product type.
     */
    public PurchaseProductInfo purchaseProductInfo;

    /**
     * True when the stored tip flag for this product type is still true (or never stored);
     * onCleared uses it to decide whether to write the flag back as false.
     */
    public boolean showPayTips;

    public PayResultChinaViewModel(@NonNull Application application) {
        super(application);
        context = AppContextHolder2.getInstance().getContext();
        IapLogUtils.printlnInfo(TAG, "context = " + context);
    }

    /**
     * Maps a purchase status to screen content: 2 is failed, 4 is unpaid, 0 is paid and anything
     * else is unknown. It only fills the bean; the caller publishes it. The paid case sets no text
     * colour, so the primary colour set by initPayResultData stays.
     */
    public final void applyPayStatus(int payStatus, String errorCode,
        PurchaseProductInfo purchaseProductInfo, PayResultViewBean resultViewBean) {
        int dangerColor = ContextCompat.getColor(context, R.color.magic_functional_red);
        int successColor = ContextCompat.getColor(context, R.color.magic_functional_green);

        switch (payStatus) {
            case 2:
                IapLogUtils.printlnInfo(TAG, "pay failed");
                showPayFailed(errorCode, resultViewBean, dangerColor);
                break;
            case 4:
                IapLogUtils.printlnInfo(TAG, "unPay");
                // A status of 4 with a subscription that is not pay-immediately is shown as a
                // subscription success. A null product or a null subscription goes to the unpaid
                // view, so showSubscriptionResult never sees a null subscription from here.
                if (purchaseProductInfo == null || purchaseProductInfo.getSubscription() == null
                    || purchaseProductInfo.getSubscription().isPayImmediately()) {
                    showUnpaidResult(purchaseProductInfo, resultViewBean, dangerColor);
                } else {
                    showSubscriptionResult(purchaseProductInfo, successColor, resultViewBean);
                }
                break;
            case 0:
                IapLogUtils.printlnInfo(TAG, "payed");
                resultViewBean.setPayResultDrawable(UiUtil.getSvgDrawable(context,
                    com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_todo_filled,
                    R.color.magic_color_4));
                resultViewBean.setPayResultText(
                    context.getResources().getString(com.hihonor.iap.core.res.R.string.pay_success));
                resultViewBean.setPayResultButtonText(
                    context.getResources().getString(com.hihonor.iap.core.res.R.string.btn_finish));
                break;
            // Any other status, such as 1 or 3, gets the unknown-result view with red text and the
            // tip row hidden.
            default:
                resultViewBean.setPayResultDrawable(UiUtil.getSvgDrawable(context,
                    com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled,
                    R.color.magic_functional_red));
                resultViewBean.setPayResultText(
                    context.getResources().getString(com.hihonor.iap.core.res.R.string.pay_unknown));
                resultViewBean.setPayResultButtonText(
                    context.getResources().getString(com.hihonor.iap.core.res.R.string.positive));
                resultViewBean.setViewPayListTipVisibility(View.GONE);
                resultViewBean.setPayResultTextColor(dangerColor);
                IapLogUtils.printlnInfo(TAG, "unknown");
                break;
        }
    }

    /**
     * Used for a null Bundle or unparseable page data. It clears error, channel, sandbox and
     * QR-code fields, hides the tip, amount and product name, and raises the text size from the
     * default 14 to 16. Unlike applyPayStatus it publishes the bean itself.
     */
    public final void showNoDataInfo(PayResultViewBean payResultViewBean, String tips) {
        IapLogUtils.printlnInfo(TAG, "--initNoDataInfo -- ");
        payResultViewBean.setErrorCode("");
        payResultViewBean.setChannelCode("");
        payResultViewBean.setSandBox(false);
        payResultViewBean.setQrCodePay(false);
        payResultViewBean.setViewPayListTipVisibility(View.GONE);
        payResultViewBean.setTotalPayMoneyVisibility(View.GONE);
        payResultViewBean.setProductNameVisibility(View.GONE);
        payResultViewBean.setPayResultTextSize(16);
        payResultViewBean.setPayResultText(tips);
        payResultViewBean.setPayResultButtonText(context.getResources()
            .getString(com.hihonor.iap.core.res.R.string.positive));
        payResultViewBean.setPayResultDrawable(UiUtil.getSvgDrawable(context,
            com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips,
            R.color.magic_color_quaternary));
        // LiveData.setValue must run on the main thread, so callers of this method and of
        // initPayResultData must be on it.
        mutablePayResult.setValue(payResultViewBean);
    }

    /**
     * Same layout as showNoDataInfo, but it keeps the error code, channel, sandbox and QR-code
     * values from the page data and uses a red filled tips icon. initPayResultData calls it for
     * either a non-empty pay-failed description or a non-empty result description.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showPayFailedInfo(PayResultViewBean payResultViewBean, String payFailedDesc,
        boolean isSandBox, String errorCode, String channelCode, boolean qrCodePay) {
        IapLogUtils.printlnInfo(TAG, "initPayFailedInfo -- ");
        payResultViewBean.setErrorCode(errorCode);
        payResultViewBean.setChannelCode(channelCode);
        payResultViewBean.setSandBox(isSandBox);
        payResultViewBean.setQrCodePay(qrCodePay);
        payResultViewBean.setViewPayListTipVisibility(View.GONE);
        payResultViewBean.setTotalPayMoneyVisibility(View.GONE);
        payResultViewBean.setProductNameVisibility(View.GONE);
        payResultViewBean.setPayResultTextSize(16);
        payResultViewBean.setPayResultText(payFailedDesc);
        payResultViewBean.setPayResultButtonText(context.getResources()
            .getString(com.hihonor.iap.core.res.R.string.positive));
        payResultViewBean.setPayResultDrawable(
            UiUtil.getSvgDrawable(context,
                com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled,
                R.color.magic_functional_red));
        mutablePayResult.setValue(payResultViewBean);
    }

    /**
     * With a null subscription it returns and leaves the bean untouched. It does not publish;
     * initPayResultData does that after applyPayStatus returns.
     */
    public final void showSubscriptionResult(PurchaseProductInfo purchaseProductInfo,
        int successColor, PayResultViewBean payResultViewBean) {
        Subscription sub = purchaseProductInfo.getSubscription();
        if (sub == null) {
            return;
        }

        payResultViewBean.setSubscription(sub);
        IapLogUtils.printlnInfo(TAG, "showSubscriptionResult success");
        payResultViewBean.setPayResultDrawable(UiUtil.getSvgDrawable(context,
            com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_todo_filled,
            R.color.magic_color_4));
        payResultViewBean.setTotalPayMoneyVisibility(View.GONE);
        payResultViewBean.setPayResultButtonText(
            context.getResources().getString(com.hihonor.iap.core.res.R.string.btn_finish));
        payResultViewBean.setPayResultText(
            context.getResources().getString(com.hihonor.iap.core.res.R.string.iap_subscribe_success));
        payResultViewBean.setPayResultTextColor(successColor);
        // The first fee date shown is the subscription's second charge time, formatted as year,
        // month and day.
        payResultViewBean
            .setSubFirstFeeDate(DateUtils.formatDateStampYMD(context,
                sub.getSecondChargeTime())
        );
        final String suffix = SubscriptionUtil.getSubscriptionPeriodUnitTx(context,
            sub.getSubPeriod(), sub.getSubPeriodUnit());
        // Joins the display price and the period text with a slash: a display price "9.90" and a
        // period text P give "9.90/P".
        payResultViewBean.setSubsequentDeductionContent(
            purchaseProductInfo.getDisplayPrice() + "/" + suffix);
    }

    /**
     * Product type 2, which the code pairs with subscription strings, gets a waiting-for-result
     * text and a clock icon, and the amount is hidden. The text colour is left unchanged there.
     * Other products, including a null product, get the red unpaid text and icon.
     */
    public final void showUnpaidResult(PurchaseProductInfo purchaseProductInfo,
        PayResultViewBean payResultViewBean, int dangerColor) {
        if (purchaseProductInfo != null
            && purchaseProductInfo.getProductType() == 2) {
            IapLogUtils.printlnInfo(TAG, "show subscription product waiting for result");
            payResultViewBean.setPayResultText(
                context.getResources().getString(com.hihonor.iap.core.res.R.string.iap_subscribe_waiting_for_result_tips));
            payResultViewBean.setPayResultButtonText(
                context.getResources().getString(com.hihonor.iap.core.res.R.string.positive));
            payResultViewBean.setPayResultDrawable(UiUtil.getSvgDrawable(context,
                com.hihonor.uikit.hniconpublictime.R.drawable.icsvg_public_time_bold,
                R.color.magic_color_quaternary));
            payResultViewBean.setTotalPayMoneyVisibility(View.GONE);
        } else {
            IapLogUtils.printlnInfo(TAG, "show normal product unpaid");
            payResultViewBean
                .setPayResultText(context.getResources().getString(com.hihonor.iap.core.res.R.string.unpay));
            payResultViewBean.setPayResultButtonText(
                context.getResources().getString(com.hihonor.iap.core.res.R.string.positive));
            payResultViewBean.setPayResultDrawable(UiUtil.getSvgDrawable(context,
                com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled,
                R.color.magic_functional_red));
            payResultViewBean.setPayResultTextColor(dangerColor);
        }
        // The tip row ends hidden in both branches, whatever initPayResultData set before.
        payResultViewBean.setViewPayListTipVisibility(View.GONE);
    }

    /**
     * Reads the purchaseProductInfo field, not a parameter, so it must be non-null. From
     * initPayResultData, status 2 can only come from a non-null product, because a null product
     * gives status 4.
     */
    public final void showPayFailed(String errorCode, PayResultViewBean payResultViewBean,
        int dangerColor) {
        payResultViewBean.setPayResultDrawable(UiUtil.getSvgDrawable(context,
            com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_tips_filled,
            R.color.magic_functional_red));

        if (purchaseProductInfo.getProductType() == 2) {
            payResultViewBean
                .setPayResultText(context.getResources().getString(com.hihonor.iap.core.res.R.string.iap_subscribe_failed));
            payResultViewBean.setPayResultButtonText(context.getResources()
                .getString(com.hihonor.iap.core.res.R.string.positive));
        } else {
            payResultViewBean
                .setPayResultText(context.getResources().getString(com.hihonor.iap.core.res.R.string.pay_fail));
            payResultViewBean.setPayResultButtonText(context.getResources()
                .getString(com.hihonor.iap.core.res.R.string.positive));
        }
        payResultViewBean.setViewPayListTipVisibility(View.GONE);
        payResultViewBean.setPayResultTextColor(dangerColor);
        // Looks up a readable failure reason for the error code; the result is logged and shown
        // only if the check below passes.
        String payReason = ConfigUtil.getPayFailReason(context, errorCode);
        IapLogUtils.printlnInfo(TAG, "handlePayFailReason -- payReason: "
            + payReason);
        // The reason is shown, and the amount hidden, only when the error code is non-empty and
        // the looked-up reason differs from the cnl_0609000 string. An empty error code leaves
        // only the generic failure text.
        if (!TextUtils.isEmpty(errorCode)
            && !TextUtils.equals(payReason, context
            .getResources().getString(com.hihonor.iap.core.res.R.string.iap_pay_error_code_cnl_0609000))) {
            payResultViewBean.setPayFailReason(payReason);
            payResultViewBean.setTotalPayMoneyVisibility(View.GONE);
        }
    }

    public String getResultType() {
        return resultType;
    }

    /**
     * Entry point that turns the result Bundle into screen state. Each early return publishes
     * through showNoDataInfo or showPayFailedInfo. The full path sets the tip, amount and name,
     * derives the status, runs applyPayStatus and publishes once at the end.
     */
    public void initPayResultData(Bundle resultBundle) {
        IapLogUtils.printlnDebug(TAG, "initPayResultViewData -- bundle--"
            + resultBundle);
        PayResultViewBean payResultViewBean = new PayResultViewBean();
        // Defaults of primary text colour and size 14; the failure, unpaid and no-data paths
        // override them.
        payResultViewBean.setPayResultTextColor(
            context.getResources().getColor(R.color.magic_color_text_primary));
        payResultViewBean.setPayResultTextSize(14);
        if (resultBundle == null) {
            IapLogUtils.printlnDebug(TAG, "bundle is null ");
            showNoDataInfo(payResultViewBean,
                context.getResources().getString(com.hihonor.iap.core.res.R.string.no_pay_result_data_tips));
            return;
        }
        PayResultPageData resultPageData = PayResultDataHandler
            .parsePayResultPageData(resultBundle);
        IapLogUtils.printlnDebug(TAG, "resultPageData = " + resultPageData);
        if (resultPageData == null) {
            IapLogUtils.printlnError(TAG, "Parameter error, not find PayResultPageInfo");
            showNoDataInfo(payResultViewBean,
                context.getResources().getString(com.hihonor.iap.core.res.R.string.no_pay_result_data_tips));
            return;
        }
        resultType = resultPageData.getResultType();
        boolean isSandBox = resultPageData.isSandBox();
        boolean qrCodePay = resultPageData.isQrCodePay();
        String errorCode = resultPageData.getErrorCode();
        String resultChannelCode = resultPageData.getChannelCode();

        // The pay-failed description is checked before the result description. Either one being
        // non-empty ends the method with the failure view, and the purchase status is never looked
        // at.
        String payFailedDesc = resultPageData.getPayFailedDesc();
        if (!TextUtils.isEmpty(payFailedDesc)) {
            IapLogUtils.printlnError(TAG, "pay failed");
            showPayFailedInfo(payResultViewBean, payFailedDesc, isSandBox, errorCode,
                resultChannelCode, qrCodePay);
            return;
        }
        String resultDesc = resultPageData.getResultDesc();
        if (!TextUtils.isEmpty(resultDesc)) {
            IapLogUtils.printlnError(TAG, "This service is not available. "
                + "Please contact customer service for more details.");
            showPayFailedInfo(payResultViewBean, resultDesc, isSandBox, errorCode,
                resultChannelCode, qrCodePay);
            return;
        }
        PurchaseResultInfo payResultInfo = resultPageData.getPurchaseResultInfo();
        payResultViewBean.setPayResultInfo(payResultInfo);
        purchaseProductInfo = resultPageData.getPurchaseProductInfo();
        IapLogUtils.printlnDebug(TAG, "payResultInfo = " + payResultInfo + " isSandBox = "
            + isSandBox + " errorCode = " + errorCode);
        IapLogUtils.printlnDebug(TAG, " purchaseProductInfo= " + purchaseProductInfo
            + " payFailedDesc = " + payFailedDesc);

        // The flag key joins the prefix, the UUID and the product type, for example "ShowPayTips"
        // + uuid + "2". It defaults to true, so the tip shows until onCleared has stored false for
        // that key. A null product gives false here.
        showPayTips = purchaseProductInfo != null && MmkvStore.getBoolean("ShowPayTips"
            + ConfigUtil.getUUid() + purchaseProductInfo.getProductType(), true);
        // The tip needs both the core-inside context and the unread flag; otherwise it is hidden.
        if (iapContext.isCoreInside() && showPayTips) {
            payResultViewBean.setViewPayListTipVisibility(View.VISIBLE);
            payResultViewBean.setPayListTipContent(context.getResources().getString(
                com.hihonor.iap.core.res.R.string.pay_tips_china));
        } else {
            payResultViewBean.setViewPayListTipVisibility(View.GONE);
        }

        payResultViewBean.setResultType(resultType);
        payResultViewBean.setErrorCode(errorCode);
        payResultViewBean.setChannelCode(resultChannelCode);
        payResultViewBean.setSandBox(isSandBox);
        payResultViewBean.setQrCodePay(qrCodePay);

        int payStatus;
        // No product info is treated as status 4, which applyPayStatus sends to the generic unpaid
        // view, and the tip row is hidden.
        if (purchaseProductInfo == null) {
            payStatus = 4;
            payResultViewBean.setViewPayListTipVisibility(View.GONE);
        } else {
            payStatus = purchaseProductInfo.getPurchaseState();
            // The actual paid cash text wins when present; only an empty one falls back to the
            // product's display price.
            if (TextUtils.isEmpty(resultPageData.getActualPayCashDisplay())) {
                payResultViewBean.setTotalPayMoney(purchaseProductInfo.getDisplayPrice());
            } else {
                payResultViewBean.setTotalPayMoney(resultPageData.getActualPayCashDisplay());
            }
            // For product type 2 the product name is hidden and the tip text is swapped for the
            // subscription tip. Whether the tip row is visible was already decided above.
            if (purchaseProductInfo.getProductType() == 2) {
                payResultViewBean.setProductNameVisibility(View.GONE);
                payResultViewBean.setPayListTipContent(context.getResources().getString(
                    com.hihonor.iap.core.res.R.string.subscribe_tips_china));
            } else {
                payResultViewBean.setProductName(purchaseProductInfo.getProductName());
            }
        }
        // The status is stored on the bean before applyPayStatus fills the matching icon and
        // texts.
        payResultViewBean.setPayStatus(payStatus);
        applyPayStatus(payStatus, errorCode, purchaseProductInfo, payResultViewBean);
        // The trade number falls back to an empty string when there is no product info.
        payResultViewBean.setTradeNo(purchaseProductInfo != null
            ? purchaseProductInfo.getOrderId() : "");
        mutablePayResult.setValue(payResultViewBean);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stores false whenever the flag was read as true, even if the tip stayed hidden because
        // the core-inside check failed. After that the tip is not offered again for this UUID and
        // product type.
        if (showPayTips && purchaseProductInfo != null) {
            MmkvStore.putBoolean(
                "ShowPayTips" + ConfigUtil.getUUid() + purchaseProductInfo.getProductType(),
                false);
        }
        // After this, any method that reads context will meet null.
        context = null;
    }
}
