package com.hihonor.iap.core.ui.inside.viewmodel;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.BannerConfigManager;
import com.ixdario.fido.asmapi.CashierDataModel;
import com.ixdario.fido.asmapi.CashierPayListener;
import io.reactivex.rxjava3.disposables.Disposable;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.FetchBannerObserver;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.IpsPaymentWrapper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.ixdario.fido.asmapi.PaymentRiskControlDialogUtil;
import com.ixdario.fido.asmapi.PointsDataModel;
import com.ixdario.fido.asmapi.PointsRuleObserver;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.android.security.identity.MinorsRecognition;
import com.hihonor.cloudservice.usm.skit.riskinfocollect.RiskInfoCollector;
import com.hihonor.iap.core.ams.AmsDataModel;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.RiskInfoGetter;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.MyMarketingActivityParam;
import com.hihonor.iap.core.bean.RiskInfo;
import com.hihonor.iap.core.bean.UpdateQRCodeResponse;
import com.hihonor.iap.core.bean.amount.AmountUIDataBean;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.bean.couponandpoint.CheckCouponsUseResp;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointRequest;
import com.hihonor.iap.core.bean.couponandpoint.ObtainCouponAndPointResponse;
import com.hihonor.iap.core.bean.couponandpoint.PayLimitResult;
import com.hihonor.iap.core.bean.couponandpoint.PaySignInfo;
import com.hihonor.iap.core.bean.couponandpoint.PaymentPreprocessingResponse;
import com.hihonor.iap.core.bean.couponandpoint.RiskResult;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardProductInfo;
import com.hihonor.iap.core.bean.enjoy.PreEnjoyCardProductInfo;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.bean.retention.PayToolInfo;
import com.hihonor.iap.core.dispatcher.config.BusinessChecker;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.utils.RiskController;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.HandlerUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.IpsConfig;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.MagicUtil;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ChannelCouponInfo;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.PayTool;
import com.hihonor.iap.sdk.bean.PaymentQRCodeInfo;
import com.hihonor.iap.sdk.bean.PointsInfo;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.Subscription;
import com.hihonor.iap.sdk.bean.UnionNativeCashierData;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;
import com.hihonor.it.ips.cashier.payment.model.entity.AgreementCaptureInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.MarketingActivityParam;
import com.hihonor.it.ips.cashier.payment.model.entity.NativePayInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.PayInitInfo;
import com.hihonor.it.ips.cashier.payment.model.entity.PaymentToolsUpdate;

import io.reactivex.rxjava3.annotations.NonNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class CashierPayViewModel extends BaseViewModel {
    private static final String TAG = "CashierPayViewModel";
    /**
     * Published by initCashierPage, by sortCouponsAndUpdatePrice when no coupon row can be shown,
     * and through its alias at the end of every successful coupon query, so observers always get
     * the same CouponPointsUIDataBean instance that payDataModel holds.
     */
    public final OptionalMutableLiveData<CouponPointsUIDataBean> couponPointsData = new OptionalMutableLiveData<>();
    /**
     * Holds the very same LiveData object as couponPointsData, not a copy; the same holds for
     * every field here whose name ends in Alias, so a value set through either name reaches the
     * observers of both.
     */
    public final OptionalMutableLiveData<CouponPointsUIDataBean> couponPointsDataAlias = couponPointsData;
    /**
     * Set with the amount text chosen at the end of handleCouponAndPointResponse, from the coupon
     * and points selection or the page amount when nothing applies.
     */
    public final MutableLiveData<String> discountedAmountData = new MutableLiveData<>();
    public final MutableLiveData<String> discountedAmountDataAlias = discountedAmountData;
    /**
     * Set to true after each coupon and points query, whether it succeeded or failed; this class
     * never sets it to false.
     */
    public final MutableLiveData<Boolean> couponLoading = new MutableLiveData<>();
    /**
     * Carries the excludeMonthlyCardAmount from the latest coupon and points answer.
     */
    public final MutableLiveData<String> subtotalAmountData = new MutableLiveData<>();
    public final MutableLiveData<String> subtotalAmountDataAlias = subtotalAmountData;
    public final SingleMutableLiveData<ObtainPayResultResp> payResultSuccess = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<ObtainPayResultResp> payResultSuccessAlias = payResultSuccess;
    /**
     * Fed from three places: a failed or empty preprocessing request (posted from an io thread), a
     * failure or error-coded result of the pay-result loop, and the caller's own error bean when
     * the loop was started for a failed payment. checkLastErrorDialog re-sends the held value.
     */
    public final SingleMutableLiveData<ErrorDataBean> payResultError = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<ErrorDataBean> payResultErrorAlias = payResultError;
    /**
     * Results of the QR polling loop; a result with purchase state 4 is not sent here but goes to
     * pollResultError with code 80020.
     */
    public final SingleMutableLiveData<ObtainPayResultResp> pollResultSuccess = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<ObtainPayResultResp> pollResultSuccessAlias = pollResultSuccess;
    public final SingleMutableLiveData<ErrorDataBean> pollResultError = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<ErrorDataBean> pollResultErrorAlias = pollResultError;
    /**
     * Written only by updateCouponSwitch, with postValue, so callers may be on any thread.
     */
    public final MutableLiveData<Boolean> couponUnlockSwitch = new MutableLiveData<>();
    public final MutableLiveData<Boolean> couponUnlockSwitchAlias = couponUnlockSwitch;

    /**
     * setCouponQueryError sets this and couponQueryError together, each with its own ErrorDataBean
     * built from the same code and message.
     */
    public final OptionalMutableLiveData<ErrorDataBean> couponQueryErrorData = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<ErrorDataBean> couponQueryErrorDataAlias = couponQueryErrorData;
    public final SingleMutableLiveData<ErrorDataBean> couponQueryError = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<ErrorDataBean> couponQueryErrorAlias = couponQueryError;

    public final SingleMutableLiveData<CheckCouponsUseResp> checkCouponsResult = new SingleMutableLiveData<>();

    public final SingleMutableLiveData<CheckCouponsUseResp> checkCouponsResultAlias = checkCouponsResult;

    /**
     * preprocessSuccess, not this field, is posted when the risk or pay-limit check asks for extra
     * handling; checkRiskControlDialog re-sends its held value.
     */
    public final SingleMutableLiveData<ErrorDataBean> preprocessError = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<ErrorDataBean> preprocessErrorAlias = preprocessError;
    public final SingleMutableLiveData<PaymentPreprocessingResponse> preprocessSuccess =
            new SingleMutableLiveData<>();
    public final SingleMutableLiveData<PaymentPreprocessingResponse> preprocessSuccessAlias = preprocessSuccess;
    /**
     * Posted as true each time obtainPayResult starts a loop; this class posts nothing else to it.
     */
    public final SingleMutableLiveData<Boolean> payResultLoading = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<Boolean> payResultLoadingAlias = payResultLoading;
    public final SingleMutableLiveData<String> paymentUrl = new SingleMutableLiveData<>();
    /**
     * Posted with the preprocessing answer once the QR code and its payment URL have been copied
     * into the cashier biz info, so observers can read them from there.
     */
    public final SingleMutableLiveData<PaymentPreprocessingResponse> qrPaymentSuccess = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<String> refreshResult = new SingleMutableLiveData<>();
    /**
     * Outcome of updatePaymentQRCode2, delivered on the main thread: the response data on success,
     * or an ErrorDataBean on failure.
     */
    public final SingleMutableLiveData<UpdateQRCodeResponse> qrCodeUpdateSuccess = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<ErrorDataBean> qrCodeUpdateError = new SingleMutableLiveData<>();
    /**
     * Emptied in onCleared; this class adds nothing to it.
     */
    public final HashSet<String> requestTags = new HashSet<>();
    /**
     * 轮询次数
     */
    public int pollCount;
    /**
     * 轮询间隔
     */
    public int pollingInterval = 1;
    /**
     * 支付来源
     */
    public String paySource = "";

    /**
     * Subscription of the two-second pay-result loop, stored in onSubscribe; stopPoll and
     * isPollingStopped rely on it, and it is never set back to null, only disposed.
     */
    public Disposable payResultDisposable;
    /**
     * Subscription of the QR loop, handled the same way as payResultDisposable.
     */
    public Disposable qrPollDisposable;
    /**
     * Created on first use by startNativePay and installed as the wrapper's static cashierCallback
     * before native pay is launched.
     */
    public CashierPayListener payListener;
    /**
     * bizOrderNo and payChannel are filled when a preprocessing request fails or passes its
     * checks, and are read later by the analytics reports of the pay-result loop.
     */
    public String bizOrderNo;
    public String payChannel;

    /**
     * Sent as idToken in the preprocessing request body, read at the moment preprocessPayment
     * runs.
     */
    public String idToken;
    public boolean isCouponSwitchOn;
    /**
     * When set, a pay-result with purchase state 4 or 2 raises downgradePayEvent instead of the
     * usual handling.
     */
    public boolean isPasswordFreePay;
    /**
     * Overwritten after every successful coupon query with the price text of the chosen amount;
     * resolveFreePwdLimitAmount falls back to the cashier data when it is null or empty.
     */
    public String freePwdLimitAmount;
    // 二维码是否持续轮询的标志
    public boolean isAlwaysPoll;
    // 开始轮询支付结果的时间戳
    public long qrCycleStartTime;
    public boolean isRiskCheckPending;
    public boolean isPreOrderPending;
    // 标识是否已经弹起错误弹窗
    public boolean isErrorDialogShowing;
    //二维码不可用，标识扫描二维码的方式
    public String lastScanMethod;
    //二维码不可用标识是否已经上报
    public boolean isQrStatusReported;
    /**
     * Staged copy of the channel coupon from the latest coupon answer; updateChannelCouponInfo
     * copies it into the cashier data only when its refresh flag is set.
     */
    public ChannelCouponInfo channelCouponInfo;
    /**
     * Created by initMinorsRecognitionSupport only on devices that pass its class and version
     * checks, and stays null elsewhere.
     */
    public MinorsRecognition minorsRecognition = null;
    public boolean isMinorsSupported = false;
    public boolean isMinorsEnabled = false;
    /**
     * -1 means no recognition result has arrived; reportTeenagerRecognition and preprocessPayment
     * both test for it, and the recognition callback replaces it with the returned confidence.
     */
    public float teenagerScore = -1.0F;
    public boolean isUnusedFlag;
    public boolean isReservedFlag;
    public boolean isSpareFlag;
    /**
     * Set when the points dialog has been clicked.
     */
    public boolean isPointsDialogClicked;
    /**
     * Set when the coupon dialog has been clicked (CouponDialogFragment).
     */
    public boolean couponDialogClicked;
    /**
     * Set once the user has picked coupons in the coupon dialog: the dialog then restores that choice instead of the
     * server's recommended coupons, and words its tip as "use".
     */
    public boolean userChangedCoupon;
    /**
     * Whether the half cashier's discount row is expanded (its coupon and points rows shown); the row sets it on
     * each tap and reads it back when it is drawn again.
     */
    public boolean preferentialExpanded;
    /**
     * Read by the coupon rows (CouponPointsFragment): with it an invalid coupon row shows the enjoy card hint
     * instead of "not available", and the max-points toast is left out. Nothing in the program sets them.
     */
    public boolean enjoyCardEnabled;
    public boolean skipMaxPointToast;
    /**
     * Set by the cashier pages (CashierPayFragment, full and half) when a coupon error made them reselect the
     * coupons and the selection changed.
     */
    public boolean couponChanged;
    /**
     * Set once by initCashierPage; handleCouponAndPointResponse later edits the held bean in place
     * without setting it again, so those edits reach observers only through discountedAmountData
     * and subtotalAmountData or the next read.
     */
    public final MutableLiveData<AmountUIDataBean> amountUiData = new MutableLiveData<>();
    public final MutableLiveData<AmountUIDataBean> amountUiDataAlias = amountUiData;
    /**
     * Set with an empty string when a password-free payment's result loop ends with purchase state
     * 4 or 2, telling the page to fall back to a regular payment.
     */
    public final SingleMutableLiveData<String> downgradePayEvent = new SingleMutableLiveData<>();
    public final SingleMutableLiveData<String> downgradePayEventAlias = downgradePayEvent;

    /**
     * Shared order state: page data, cashier data, coupon and points bean, and language code all
     * live here and every request in this class reads from it.
     */
    public final CashierDataModel payDataModel = new CashierDataModel();

    /**
     * Holds the payment SDK entry point together with the selected bank code, selected position,
     * pay type and pay tools map that several methods here read and write.
     */
    public final IpsPaymentWrapper ipsSdkWrapper = new IpsPaymentWrapper();

    public final RiskController riskController = new RiskController();

    // 优惠券叠加开关
    public boolean isOverlayCouponsSwitch;
    public boolean isFirstLoad = true;

    /**
     * Runs once per view model, before any page data exists.
     */
    public CashierPayViewModel() {
        // 异步获取AMS，将结果缓存在本地
        AmsManager.asyncCacheAmsByCreateOrder();
    }

    /**
     * Maps each two-second tick of obtainPayResult to one pay-result request; the tick value is
     * ignored, and the request carries pollCount as it stands together with the constant 15, the
     * same number shouldStopPayPolling uses as its cap for normal polls.
     */
    public ObservableSource<BaseResponse<ObtainPayResultResp>> createPayResultPollTimer(Long aLong) throws Throwable {
        return payDataModel.obtainPayResult3(pollCount, 15, false);
    }

    /**
     * Filter of the pay-result loop: returning true lets the response through to take(1), which
     * ends the loop and hands that response to the observer. A successful answer ends it unless it
     * reports purchase state 4; a failed or empty answer counts toward pollCount and ends it at
     * the second count. Example: two state-4 answers raise pollCount to 2; for a failed payment
     * that ends the loop, otherwise polling goes on until the fifteenth, about 28 seconds after
     * the first request.
     */
    private boolean shouldStopPayPolling(boolean isPaymentError, BaseResponse<ObtainPayResultResp> response)
            throws Throwable {
        if (response != null && response.isSuccessful() && response.getData() != null) {
            ObtainPayResultResp respData = response.getData();
            PurchaseProductInfo productInfo = JsonUtil.parse(
                    respData.getPurchaseProductInfo(), PurchaseProductInfo.class);
            if (productInfo != null) {
                // The parsed product info has to be attached before returning, because the
                // observer's callbacks read getProductInfo and treat null as an error.
                respData.setProductInfo(productInfo);
                if (productInfo.getPurchaseState() == 4) {
                    Subscription subscription = productInfo.getSubscription();
                    // A subscription that is not paid at once counts as finished even while the
                    // state is 4, so the loop stops on the first such answer.
                    if (subscription != null &&
                            !subscription.isPayImmediately()) {
                        IapLogUtils.printlnDebug(TAG, "stop polling pay result cause subscription has succeed");
                        return true;
                    }
                    pollCount++;
                    if (isPaymentError) {
                        return pollCount >= 2;
                    }
                    return pollCount >= 15;
                }
                // Any state other than 4 is final, and an unparseable product info string also
                // ends the loop; the observer then reports it as error 80006.
                return true;
            }
            return true;
        }
        ErrorUtils.processParamsError(TAG, "filter response = " + response);
        // Failures share pollCount with state-4 answers, so one state-4 answer followed by one
        // failure already reaches 2 and ends the loop.
        pollCount++;
        return pollCount >= 2;
    }

    /**
     * 刷新优惠券使用状态
     *
     * @param isCashierPayLoad 是否刚进入收银台
     */
    public void refreshCouponUseStatus(boolean isCashierPayLoad) {
        boolean isEmptyCouponInfoList = true;
        CouponPointsUIDataBean couponPointsUIDataBean = payDataModel.getCouponPointsData();
        if (couponPointsUIDataBean != null && couponPointsUIDataBean.getCouponInfoList() != null
                && payDataModel.getCouponPointsData().getCouponInfoList().size() > 0) {
            isEmptyCouponInfoList = false;
            IapLogUtils.printlnDebug(TAG, "refreshCouponUseStatus isEmptyCouponInfoList");
        }
        boolean isEmptySelectCouponInfoList = true;
        if (getSelectedCouponList() != null && getSelectedCouponList().size() > 0) {
            isEmptySelectCouponInfoList = false;
            IapLogUtils.printlnDebug(TAG, "refreshCouponUseStatus isEmptySelectCouponInfoList");
        }
        boolean isEmptyChannelCouponInfo = true;
        if (getChannelCouponInfo() != null && getChannelCouponInfo().getCouponNo() != null) {
            isEmptyChannelCouponInfo = false;
            IapLogUtils.printlnDebug(TAG, "refreshCouponUseStatus isEmptyChannelCouponInfo");
        }
        IapLogUtils.printlnDebug(TAG, "refreshCouponUseStatus isEmptyCouponInfoList="
                + isEmptyCouponInfoList + " isEmptySelectCouponInfoList=" + isEmptySelectCouponInfoList
                + " isEmptyChannelCouponInfo="
                + isEmptyChannelCouponInfo + " isCashierPayLoad=" + isCashierPayLoad);
        // Both kinds present gives the combined label, only the coupon list gives the list-only
        // label, only a channel coupon gives the channel-only label, and neither gives
        // "No_coupons".
        String couponUseStatus = !(isEmptyCouponInfoList && isEmptyChannelCouponInfo) ? ((!isEmptyCouponInfoList
                && !isEmptyChannelCouponInfo) ? "Hn_Ali_coupons"
                : (!isEmptyCouponInfoList ? "Hn_coupons"
                        : "Ali_coupons")) : "No_coupons";
        // True only after entry, when coupons are listed but none is selected; on entry it is
        // false even with nothing selected.
        boolean isNouseCoupon = !isCashierPayLoad
                && !isEmptyCouponInfoList && isEmptySelectCouponInfoList;
        HiAnayticsUtils.setIsNouseCoupon(isNouseCoupon);
        HiAnayticsUtils.setCouponUseStatus(couponUseStatus);
    }

    /**
     * 获取免密阈值
     *
     * @return 免密阈值
     */
    public String resolveFreePwdLimitAmount() {
        if (TextUtils.isEmpty(freePwdLimitAmount)) {
            CashierDataModel dataModel = payDataModel;
            return dataModel.getCashierData2() == null
                    ? (String) ErrorUtils.processParamsError("CashierDataModel", "freePwdLimitAmount is Null.")
                    : dataModel.getCashierData2().getDiscountedTradePrice();
        }
        return freePwdLimitAmount;
    }

    @Nullable
    public AmountUIDataBean buildAmountUiData() {
        if (payDataModel.getCashierBizInfo() == null || payDataModel.getCashierData2() == null) {
            return (AmountUIDataBean) ErrorUtils.processParamsError(
                    "CashierDataModel",
                    "getAmountUIData is Null.");
        }
        AmountUIDataBean amountUiData = new AmountUIDataBean();
        amountUiData.setSubject(payDataModel.getCashierData2().getSubject());
        amountUiData.setProductType(payDataModel.getCashierBizInfo().getProductType());
        amountUiData.setAppName(payDataModel.getCashierBizInfo().getAppName());
        amountUiData.setAppIconUrl(payDataModel.getCashierBizInfo().getAppIconUrl());
        // A non-null selection list counts even when empty; initCashierPage always sets one before
        // calling this, so on that path the discounted amount is shown whenever the coupon bean
        // exists.
        if (payDataModel.getCouponPointsData() != null
                && (payDataModel.getCouponPointsData().getSelectCouponsList() != null
                || payDataModel.getCouponPointsData().isUsePoints())) {
            amountUiData.setDiscountedTradeAmount(payDataModel.getCashierData2().getDiscountedTradeAmount());
            amountUiData.setSubtotalAmount(payDataModel.getCashierData2().getDiscountedTradeAmount());
        } else {
            amountUiData.setDiscountedTradeAmount(payDataModel.getCashierData2().getPageAmountAndCurrencyShow());
            amountUiData.setSubtotalAmount(payDataModel.getCashierData2().getPageAmountAndCurrencyShow());
        }
        amountUiData.setPageAmountAndCurrencyShow(payDataModel.getCashierData2().getPageAmountAndCurrencyShow());
        // Only product type 2 with both agreement and period info gets the renewal fields; every
        // other case returns the basic amounts.
        if (payDataModel.getCashierBizInfo().getProductType() != 2
                || payDataModel.getTradeAgreementParamInfo() == null
                || payDataModel.getPeriodRuleParamsInfo() == null) {
            return amountUiData;
        }
        amountUiData.setCurrency(payDataModel.getCashierData2().getCurrency());
        amountUiData.setRenewalAmount(payDataModel.getCashierData2().getRenewalAmount());
        amountUiData.setPeriodType(payDataModel.getPeriodRuleParamsInfo().getPeriodType());
        amountUiData.setPeriod(payDataModel.getPeriodRuleParamsInfo().getPeriod());
        amountUiData.setImmediatePayFlag(payDataModel.getTradeAgreementParamInfo().getImmediatePayFlag());
        amountUiData.setTradeAmount(payDataModel.getCashierData2().getTradeAmount());
        amountUiData.setPromotionPeriodNum(payDataModel.getCashierBizInfo().getPromotionPeriodNum());
        return amountUiData;
    }

    /**
     * Sets the click state of the coupon and points dialogs; the cashier pages clear it as they report a pay click.
     */
    public void setPayClickState(boolean clicked) {
        isPointsDialogClicked = clicked;
        couponDialogClicked = clicked;
    }

    public String getTradeNo2() {
        // Returns "" when biz info is missing; the result is passed to every manager getInstance
        // call in this class.
        return payDataModel.getCashierBizInfo() == null ? "" : payDataModel.getCashierBizInfo().getTradeNo();
    }

    /**
     * 风控弹窗正在展示时重新发送预处理结果
     */
    public void checkRiskControlDialog() {
        // The dialog state is a static flag of PaymentRiskControlDialogUtil, not state of this
        // view model.
        boolean isShow = PaymentRiskControlDialogUtil.dialogShowing;
        IapLogUtils.printlnDebug(TAG, "checkRiskControlDialogIsShow " + isShow);
        if (isShow && preprocessSuccess.getValue() != null) {
            // Setting the held value again makes LiveData dispatch it to active observers once
            // more; setValue requires the main thread.
            preprocessSuccess.setValue(preprocessSuccess.getValue());
        }
    }

    /**
     * 检测到有付款异常弹窗，则重新拉起
     */
    public void checkLastErrorDialog() {
        boolean isShow = this.isErrorDialogShowing;
        IapLogUtils.printlnDebug(TAG, "isLastErrorDialogShowing " + isShow);
        // Same re-dispatch trick as checkRiskControlDialog, guarded by isErrorDialogShowing
        // instead of the dialog utility's flag.
        if (isShow && payResultError.getValue() != null) {
            payResultError.setValue(payResultError.getValue());
        }
    }

    /**
     * 获取支付通道信息
     *
     * @return THIP下的支付通道信息列表
     */
    public List<PayToolInfo> buildPayToolInfoList() {
        // Never returns null: with missing data or no "THIP" entry the list is empty, and each
        // entry carries only the tool's channel code.
        List<PayToolInfo> payToolInfos = new ArrayList<>();
        if (payDataModel.getCashierBizInfo() != null &&
                payDataModel.getCashierBizInfo().getCashierData() != null
                && payDataModel.getCashierBizInfo().getCashierData().getPayToolsMap() != null) {
            List<PayTool> payToolList = payDataModel.getCashierBizInfo().getCashierData()
                    .getPayToolsMap().get("THIP");
            if (payToolList != null) {
                for (PayTool payTool : payToolList) {
                    PayToolInfo payToolInfo = new PayToolInfo();
                    payToolInfo.setChannelCode(payTool.getChannelCode());
                    IapLogUtils.printlnDebug(TAG, "paytool dispalyAction = " + payTool.getDisplayAction()
                            + "   paytool = " + payTool.getBankCode());
                    payToolInfos.add(payToolInfo);
                }
            }
        }
        return payToolInfos;
    }

    public String getBizType2() {
        CashierDataModel dataModel = payDataModel;
        // Reads biz info through pageData directly rather than through getCashierBizInfo; without
        // it the result is the cast return of processParamsError.
        CashierPageData pageData = dataModel.pageData;
        return pageData != null && pageData.getCashierBizInfo() != null
                ? dataModel.pageData.getCashierBizInfo().getBizType()
                : (String) ErrorUtils.processParamsError("CashierDataModel", "bizType is Null.");
    }

    public UnionNativeCashierData getCashierData3() {
        // Refreshes isOverlayCouponsSwitch as a side effect on every call, so callers reading that
        // field should call this first.
        UnionNativeCashierData cashierData = payDataModel.getCashierData2();
        isOverlayCouponsSwitch = cashierData.isOverlayCouponsSwitch();
        return cashierData;
    }

    public String getFreePwdLimitAmount() {
        CashierDataModel dataModel = payDataModel;
        CashierPageData pageData = dataModel.pageData;
        // Reads the threshold from the page's biz info, unlike resolveFreePwdLimitAmount, which
        // prefers the field set by coupon queries.
        return pageData != null && pageData.getCashierBizInfo() != null
                ? dataModel.pageData.getCashierBizInfo().getFreePwdLimitAmount()
                : (String) ErrorUtils.processParamsError("CashierDataModel", "freePwdLimitAmount is Null.");
    }

    /**
     * 获取包名，AIGC业务使用quick-packageName
     *
     * @return 包名
     */
    public String getPackageName() {
        CashierPageData pageData = payDataModel.pageData;
        BaseBundle headerBundle;
        if (pageData != null) {
            headerBundle = pageData.getHeaderBundle();
        } else {
            headerBundle = null;
        }
        String packageName;
        // The header bundle decides the source: with both the app id and "quick-packageName" found
        // in the two BusinessChecker sets, that quick name is used; otherwise "x-iap-packageName"
        // is used, and without a bundle the result is "".
        if (headerBundle != null) {
            String appId = headerBundle.getString("x-iap-appid");
            packageName = headerBundle.getString("quick-packageName");
            if (BusinessChecker.AIGC_APP_ID.contains(appId) && BusinessChecker.AIGC_PACKAGE_NAME.contains(packageName)) {
                IapLogUtils.printlnDebug("CashierDataModel", "quick_packageName\uff1a" + packageName);
            } else {
                IapLogUtils.printlnDebug("CashierDataModel",
                        "iap_packageName\uff1a" + headerBundle.getString("x-iap-packageName"));
                packageName = headerBundle.getString("x-iap-packageName");
            }
        } else {
            IapLogUtils.printlnDebug("CashierDataModel", "packageName is empty");
            packageName = "";
        }
        return packageName;
    }

    /**
     * 判断易购是否订阅类型
     *
     * @return 是否是订阅类型的易购
     */
    public boolean isSubscriptionEnjoyCard() {
        // True only for a valid card whose request code is 1 and whose product type is 2.
        EnjoyCardInfo validCardInfo = EnjoyCardManager.getInstance(getTradeNo2()).getValidCardInfo();
        int requestCode = EnjoyCardManager.getInstance(getTradeNo2()).getRequestCode();
        return validCardInfo != null
                && requestCode == 1
                && validCardInfo.getProductType() == 2;
    }


    /**
     * 根据事件类型返回对应code
     *
     * @param viewModel 收银台ViewModel
     * @param type PaymentEventInfo.EventType
     * @return code 1 代表 CHANNEL_SELECTED 2代表PAYMENT_APP_NOT_FOUND 3代表PROCESS_ORDER_SUCCESS
     * 4代表 PROCESS_ORDER_FAIL
     */
    public static int eventTypeToCode(CashierPayViewModel viewModel, PaymentEventInfo.EventType type) {
        int code;
        switch (type) {
            case CHANNEL_SELECTED:
                code = 1;
                break;
            case PAYMENT_APP_NOT_FOUND:
                code = 2;
                break;
            case PROCESS_ORDER_SUCCESS:
                code = 3;
                break;
            case PROCESS_ORDER_FAIL:
                code = 4;
                break;
            case PAYMENT_SUCCESS_SYNC:
                code = 5;
                break;
            case PAYMENT_FAILURE_SYNC:
                code = 6;
                break;
            case PAYMENT_CANCELLED_SYNC:
                code = 7;
                break;
            case START_POLLING_CONTRACT_RESULT:
                code = 8;
                break;
            case CONTRACT_CANCEL:
                code = 9;
                break;
            case CONTRACT_SUCCESS:
                code = 10;
                break;
            case CONTRACT_FAIL:
                code = 11;
                break;
            case CHANNEL_LIST_DISPLAY_SUCCESS:
                code = 12;
                break;
            case CHANNEL_LIST_DISPLAY_FAILURE:
                code = 13;
                break;
            default:
                code = -1;
                break;
        }
        return code;
    }

    /**
     * 监听网络连接状态.
     */
    public LiveData<Boolean> observeNetworkConnected() {
        // Each call returns a new LiveData that receives one value, checked once on an io thread
        // and delivered on the main thread; later changes in connectivity are not reported.
        final MutableLiveData<Boolean> booleanMutableLiveData = new MutableLiveData<>();
        Observable.create(emitter -> emitter.onNext(WebUtil.isNetworkConnected()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBooleanObserver(booleanMutableLiveData));
        return booleanMutableLiveData;
    }

    /**
     * 绑定新的selectedCouponList
     *
     * @param selectedCouponList 选中的优惠券
     */
    public void setSelectedCoupons(List<CouponInfo> selectedCouponList) {
        // Does nothing when the coupon bean is missing, so a selection made before coupon data
        // exists is dropped.
        if (payDataModel.getCouponPointsData() != null) {
            payDataModel.getCouponPointsData().setSelectCouponsList(selectedCouponList);
        }
    }

    public void updateCouponSwitch(boolean isSwitch) {
        // Turning on posts true only when the page's unlock switch is off, and posts nothing
        // otherwise; turning off always posts false.
        if (isSwitch) {
            CashierPageData pageData = payDataModel.pageData;
            //权益解锁开关
            if (pageData != null && pageData.getCashierBizInfo() != null
                    && !payDataModel.pageData.getCashierBizInfo().isCouponAndPointUnlockSwitch()) {
                couponUnlockSwitch.postValue(isSwitch);
            }
        } else {
            couponUnlockSwitch.postValue(false);
        }
    }

    /**
     * 即将过期优惠券检测
     */
    public void checkCouponAboutToExpire() {
        // Only ever raises the analytics flag; it is never cleared here when coupons stop being
        // near expiry.
        if (hasAboutToExpiredCoupons()) {
            HiAnayticsUtils.setCouponNearExpire(true);
        }
    }

    public boolean canUseCoupons(CouponPointsUIDataBean couponPointsData) {
        // Outside the retain or coupon dialog types the answer is false; inside them, coupons are
        // usable after a manual switch or when the enjoy card request code is anything but -1.
        if (PaymentRetentionManager.getInstance(getTradeNo2()).isRetainDialogType()
                || PaymentRetentionManager.getInstance(getTradeNo2()).isCouponDialogType()) {
            return couponPointsData.isManualCouponSwitched()
                    || EnjoyCardManager.getInstance(getTradeNo2()).getRequestCode() != -1;
        } else {
            return false;
        }
    }

    public boolean isClassAvailable(String className) {
        // Class.forName both loads and initializes the named class; any Exception makes the answer
        // false and is logged.
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "Error of check: " + className + " , " + e);
            return false;
        }
    }

    public void initMinorsRecognitionSupport() {
        // Both classes are checked by name first so that the code below, which refers to them
        // directly, runs only where they exist.
        if (!isClassAvailable("com.hihonor.android.os.Build")||!isClassAvailable("com.hihonor.android.security.identity.MinorsRecognition")) {
            IapLogUtils.printlnDebug(TAG, "is not exist build or MinorsRecognition");
            return;
        }

        // Also requires the manufacturer string and MAGIC_SDK_INT of at least 38; support
        // additionally needs the device flag and an API tag of 3 or more.
        if (Build.MANUFACTURER.equals("HONOR") && (com.hihonor.android.os.Build.VERSION.MAGIC_SDK_INT >= 38)) {
            minorsRecognition = new MinorsRecognition();
            boolean isDeviceSupported = minorsRecognition.hasMinorsRecognition();
            int mApiTag = minorsRecognition.getMinorsRecognitionApiTag();
            isMinorsSupported = isDeviceSupported && mApiTag >= 3;
            IapLogUtils.printlnDebug(TAG, "isDeviceSupported : " + isDeviceSupported + " \uff0cmApiTag : " + mApiTag);
        }
    }

    public void initMinorsRecognition() {
        // Runs only after initMinorsRecognitionSupport found support; a return value of 0 from
        // enableRecognition marks recognition as enabled.
        if (minorsRecognition != null && isMinorsSupported) {
            int ret = minorsRecognition.enableRecognition("com.hihonor.id");
            IapLogUtils.printlnDebug(TAG, "ret : " + ret);
            isMinorsEnabled = ret == 0;

            if (isMinorsEnabled) {
                minorsRecognition.setTimeout(2000);

                MinorsRecognition.MinorsRecognitionCallback mMinorsRecognitionCallback = new MinorsRecognition.MinorsRecognitionCallback() {
                    @Keep
                    @Override
                    public void onResult(int result, int type, float confidence) {
                        // The score arrives later through this callback, so a preprocessing
                        // request sent before it lands still carries the -1 default.
                        teenagerScore = confidence;
                        IapLogUtils.printlnDebug(TAG, "CashierPayFragment confidence : " + confidence);
                    }
                };
                minorsRecognition.getRecognitionResult(mMinorsRecognitionCallback);
            }
        }
    }

    public boolean isReportTeenagerScoreEnabled() {
        boolean enabled;
        CashierPageData pageData = payDataModel.pageData;
        // Without page data or biz info the switch counts as off.
        if (pageData != null && pageData.getCashierBizInfo() != null) {
            enabled = payDataModel.pageData.getCashierBizInfo().getReportTeenagerScoreSwitch();
        } else {
            IapLogUtils.printlnDebug("CashierDataModel", "reportTeenagerScoreSwitch is Null");
            enabled = false;
        }
        return enabled;
    }

    public void reportTeenagerRecognition(String teenagerFlag) {
        String reportTypeStr;

        // First match wins: flag "1" gives "3", a recorded score gives "2", a disabled switch
        // gives "0", and anything else gives "1". Example: no flag, score 0.8 gives "2"; no flag,
        // score -1 and switch on gives "1".
        if (!TextUtils.isEmpty(teenagerFlag) && "1".equals(teenagerFlag)) {
            reportTypeStr = "3";
        } else if (teenagerScore >= 0.0F) {
            reportTypeStr = "2";
        } else if (!isReportTeenagerScoreEnabled()) {
            reportTypeStr = "0";
        }
        else {
            reportTypeStr = "1";
        }
        HiAnayticsUtils.reportTeenagerRecognitionEvent(reportTypeStr, String.valueOf(teenagerScore));
    }

    public void updatePaymentQRCode2() {
        CashierDataModel dataModel = payDataModel;
        Map<String, String> emptyHeaders = new HashMap<>();
        CashierPageData pageData = dataModel.pageData;
        Bundle headerBundle;
        if (pageData != null) {
            headerBundle = pageData.getHeaderBundle();
        } else {
            headerBundle = null;
        }
        // Without a header bundle the request goes out with an empty header map.
        Map<String, String> headers = headerBundle != null ? IapUtils.bundleToMap(headerBundle) : emptyHeaders;
        HashMap<String, Object> body = new HashMap<>();
        body.put("tradeNo", dataModel.getCashierData2().getBizOrderNo());
        final IAP iap = ServiceLocator.getDefault().get(IAP.class);
        // Subscribes on io and delivers on the main thread, so the setValue calls in both
        // callbacks are allowed.
        iap.updatePaymentQRCode(headers, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpdateQRCodeResponse>() {
                    @Override
                    public final void onFailure(final int errorCode, final String errorMsg) {
                        IapLogUtils.printlnError(TAG, "updatePaymentQRCode onFailure " + errorCode + ", " + errorMsg);
                        qrCodeUpdateError.setValue(new ErrorDataBean(errorCode, errorMsg));
                    }

                    @Override
                    public final void onSuccess(final BaseResponse<UpdateQRCodeResponse> response) {
                        IapLogUtils.printlnDebug(TAG, "updatePaymentQRCode onSuccess");
                        qrCodeUpdateSuccess.setValue(response.getData());
                    }
                });
    }

    /**
     * 判断是否需要进行签约操作（根据AMS的缓存）
     *
     * @return boolean
     */
    public boolean needSignAms() {
        // Builds a fresh AmsDataModel on each call and answers from its cached state without
        // sending a request.
        AmsDataModel amsDataModel = new AmsDataModel();
        return amsDataModel.needSignAmsByCache();
    }

    /**
     * 请求签约协议
     */
    public void requestSignAgree2() {
        if (!needSignAms()) {
            return;
        }
        AmsDataModel model = new AmsDataModel();
        // The result is handled by SignAgreeObserver on an io thread; nothing here waits for it.
        model.requestSignAgree(ConfigUtil.getCommonHttpHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new SignAgreeObserver());
    }

    /**
     * 判断语言是否未变化，变化时记录新语言
     *
     * @return 语言未变化返回true
     */
    public boolean isLanguageUnchanged() {
        String newLanguage = LanguageCodeUtils.getLanguageCode();
        // Records the new code as a side effect, so the second of two calls with the same language
        // returns true. With no stored code, the first call returns false unless getLanguageCode
        // also returns null.
        boolean notChanged = TextUtils.equals(newLanguage, payDataModel.languageCode);
        if (!notChanged) {
            payDataModel.languageCode = newLanguage;
        }
        return notChanged;
    }

    /**
     * 支付按钮点击拦截,权益查询中不支持支付
     */
    public boolean isPayBtnIntercepted() {
        // The querying flag is raised by requestCouponAndPoint and cleared by setCouponQueryError
        // and at the end of handleCouponAndPointResponse, so payment stays blocked for the whole
        // coupon round trip.
        if (payDataModel.getCouponPointsData() != null
                && payDataModel.getCouponPointsData().isCouponPointQuerying()) {
            IapLogUtils.printlnInfo(TAG, "Intercept PayBtn Click, because coupon and point querying");
            return true;
        }
        return false;
    }

    /**
     * 判断当前是否没有进行中的轮询
     *
     * @return 没有进行中的轮询返回true
     */
    public boolean isPollingStopped() {
        // A disposed subscription counts as stopped, which matters because neither field is ever
        // reset to null.
        if (qrPollDisposable == null && payResultDisposable == null) {
            return true;
        }
        if (qrPollDisposable != null && !qrPollDisposable.isDisposed()) {
            IapLogUtils.printlnDebug(TAG, "checkPoll-DisposableRtcode: poll");
            return false;
        }
        if (payResultDisposable != null && !payResultDisposable.isDisposed()) {
            IapLogUtils.printlnDebug(TAG, "checkPoll-Disposable: poll");
            return false;
        }
        return true;
    }

    @Nullable
    public Fragment createPayFragment(boolean isHalfScreenMode) {
        IpsPaymentWrapper wrapper = ipsSdkWrapper;
        CashierBizInfo cashierBizInfo = payDataModel.getCashierBizInfo();
        Fragment payFragment;
        // All of the payment API, cashier data and a non-empty IPS base URL are required;
        // otherwise the result is the cast return of processParamsError.
        if (wrapper.ipsPaymentApi != null && cashierBizInfo != null && cashierBizInfo.getCashierData() != null
                && !TextUtils.isEmpty(IpsConfig.getIpsBaseUrl())) {
            // wrapper.unionNativeCashierData must be set here, because startNativePay later reads orderInfo
            // from it.
            wrapper.unionNativeCashierData = cashierBizInfo.getCashierData();
            PayInitInfo payInitInfo = new PayInitInfo();
            payInitInfo.setGrayenv(ConfigUtil.getGrayEnv());
            payInitInfo.setUid(ConfigUtil.getUUid());
            payInitInfo.setIpsenv(cashierBizInfo.getIpsEnv());
            payInitInfo.setIpsBaseUrl(IpsConfig.getIpsBaseUrl());
            payInitInfo.setDefaultPayToolPosition(wrapper.selectedPosition);
            payInitInfo.setHalfScreenMode(isHalfScreenMode);
            // Product type 2 gives merchandise type 1, every other type 0.
            payInitInfo.setMerchandiseType(cashierBizInfo.getProductType() == 2 ? 1 : 0);
            UnionNativeCashierData cashierData = wrapper.unionNativeCashierData;
            CashierPaymentData paymentData = new CashierPaymentData();
            paymentData.setAppVersion(cashierData.getAppVersion());
            paymentData.setBizOrderDate(cashierData.getBizOrderDate());
            paymentData.setBizOrderNo(cashierData.getBizOrderNo());
            paymentData.setCustomerNo(cashierData.getCustomerNo());
            paymentData.setCharset(cashierData.getCharset());
            paymentData.setCurrency(cashierData.getCurrency());
            paymentData.setCurrencySymbol(cashierData.getCurrencySymbol());
            paymentData.setCustomerType(cashierData.getCustomerType());
            paymentData.setDiscountedTradeAmount(cashierData.getDiscountedTradeAmount());
            paymentData.setDesignatePi(cashierData.getDesignatePi());
            paymentData.setErrorReturnUrl(cashierData.getErrorReturnUrl());
            paymentData.setExpiryTime(cashierData.getExpiryTime());
            paymentData.setFreePayType(cashierData.getFreePayType());
            paymentData.setGoods(cashierData.getGoods());
            paymentData.setPaySource(cashierData.getPaySource());
            paymentData.setPayType(cashierData.getPayType());
            paymentData.setProductCode(cashierData.getProductCode());
            paymentData.setPayToolNumShow(cashierData.getPayToolNumShow());
            paymentData.setLan(cashierData.getLan());
            paymentData.setLastPayBankCode(cashierData.getLastPayBankCode());
            paymentData.setLastPayChannelCode(cashierData.getLastPayChannelCode());
            paymentData.setLastPayBankType(cashierData.getLastPayBankType());
            paymentData.setMemberId(cashierData.getMemberId());
            paymentData.setMerchantNo(cashierData.getMerchantNo());
            paymentData.setNotifyUrl(cashierData.getNotifyUrl());
            paymentData.setRegionCode(cashierData.getRegionCode());
            paymentData.setSubject(cashierData.getSubject());
            paymentData.setRenewalAmount(cashierData.getRenewalAmount());
            paymentData.setRequestTime(cashierData.getRequestTime());
            paymentData.setRiskInfo(cashierData.getRiskInfo());
            paymentData.setServerJwt(cashierData.getServerJwt());
            paymentData.setSdkConfig(cashierData.getSdkConfig());
            paymentData.setSign(cashierData.getSign());
            paymentData.setSignType(cashierData.getSignType());
            paymentData.setTradeAgreementParam(cashierData.getTradeAgreementParam());
            paymentData.setTradeAmount(cashierData.getTradeAmount());
            paymentData.setTradeDescription(cashierData.getTradeDescription());
            paymentData.setVersion(cashierData.getVersion());
            paymentData.setOrderType(cashierData.getOrderType());
            paymentData.setOrderExtParam(cashierData.getOrderExtParam());
            paymentData.setOutTradeNo(cashierData.getOutTradeNo());
            // The raw tool map is kept on the wrapper, and the list given to the SDK is built from
            // it with the channel coupon's description applied.
            wrapper.payToolsMap = cashierData.getPayToolsMap();
            Map<String, List<CashierPaymentData.PayTool>> payTools = wrapper.applyCouponDescription(
                    cashierData.getPayToolsMap(), cashierData.getChannelCouponInfo());
            // Tools with the excluded channel stay in the list only when the cashier data's
            // subscription flag allows them.
            if (cashierData.isWxSubscriptionFlag()) {
                paymentData.setPayTools(payTools);
            } else {
                paymentData.setPayTools(wrapper.removeWxpayTool(payTools));
            }
            payInitInfo.setCashierData(paymentData);
            payFragment = wrapper.ipsPaymentApi.initPayFragment(payInitInfo);
        } else {
            payFragment = (Fragment) ErrorUtils.processParamsError("IpsSdkWrapper",
                    "create pay fragment failed cause param is illegal");
        }
        return payFragment;
    }

    /**
     * 判断二维码是否过期.
     *
     * @return 是否过期
     */
    public boolean isQrCodeExpired(long startCycleTime) {
        IapLogUtils.printlnDebug(TAG, "isInvaliQrcode startCycleTime = " + startCycleTime);
        // 900000 ms is 15 minutes; exactly 15 minutes still counts as valid because the comparison
        // is strict.
        return System.currentTimeMillis() - startCycleTime > 900000L;
    }

    /**
     * Filter of the QR loop, where true ends the current loop. An unusable answer keeps polling
     * until the 15-minute window is over. A product that is unparseable or not in state 4 ends it
     * at once. Otherwise the loop stops on abort, expiry or a false isAlwaysPoll, restarts when
     * the server changes the interval, and keeps going otherwise.
     */
    public boolean checkQrCodePollResult(long startCycleTime, boolean isAlwaysQrCodeCycling,
                                          BaseResponse<ObtainPayResultResp> response) throws Throwable {
        if (response == null || !response.isSuccessful() || response.getData() == null
                || response.getData().getPaymentQRCodeInfo() == null) {
            ErrorUtils.processParamsError(TAG, "filter response = " + response);
            return isQrCodeExpired(startCycleTime);
        }
        // update purchaseProductInfo
        ObtainPayResultResp respData = response.getData();
        // Product info is attached before any return so the observer can read it through
        // getProductInfo.
        PurchaseProductInfo productInfo = JsonUtil.parse(
                respData.getPurchaseProductInfo(), PurchaseProductInfo.class);
        respData.setProductInfo(productInfo);

        PaymentQRCodeInfo qrCodeInfo = respData.getPaymentQRCodeInfo();
        if (qrCodeInfo == null || productInfo == null || productInfo.getPurchaseState() != 4) {
            return true;
        }
        int qrCodeStatus = qrCodeInfo.getQrCodeStatus();
        int newPollingInterval = qrCodeInfo.getPollingInterval();
        boolean abortPolling = qrCodeInfo.getAbortPolling();
        String scanMethod = qrCodeInfo.getScanMethod();
        long scanTimestamp = qrCodeInfo.getScanTimestamp();
        IapLogUtils.printlnDebug(TAG, "Qrcode pollingInterval =" + newPollingInterval + ", qrCodeStatus ="
                + qrCodeStatus + ", abortPolling =" + abortPolling + ", scanMethod =" + scanMethod
                + ", scanTimestamp =" + scanTimestamp);
        // A scan method already reported is skipped, and only status 1 triggers a report;
        // lastScanMethod changes only when a report is sent.
        if (isQrStatusReported && !TextUtils.isEmpty(scanMethod) && scanMethod.equals(lastScanMethod)) {
            IapLogUtils.printlnDebug(TAG, "QrCode Status is reported");
        } else if (qrCodeStatus == 1) {
            lastScanMethod = scanMethod;
            isQrStatusReported = true;
            String orderNo = getCashierData3().getBizOrderNo();
            HiAnayticsUtils.parsePayToolAbtestNameByCashierBizInfo(payDataModel.getCashierBizInfo());
            // Coupon status is refreshed with false, meaning not the entry case, just before the
            // pay click report uses it.
            refreshCouponUseStatus(false);
            HiAnayticsUtils.reportCashierPagePayClick("ips_cashier_page_pay_button_click", orderNo,
                    scanMethod, HiAnayticsUtils.getRetentionDialogType(),
                    PaymentRetentionManager.getInstance(getTradeNo2()).getAbTestPolicyCode(), paySource,
                    true, scanTimestamp);
        }
        boolean isExpired = abortPolling || isQrCodeExpired(startCycleTime) || !isAlwaysPoll;
        if (!isExpired) {
            // Example: the loop runs at 1 second and the server answers 3, so the interval becomes
            // 3, the old subscription is disposed, and a new loop starts with the same start time
            // so the 15-minute window is not reset.
            if (pollingInterval != newPollingInterval) {
                pollingInterval = newPollingInterval;
                if (qrPollDisposable != null) {
                    qrPollDisposable.dispose();
                }
                startPayResultPolling(isAlwaysQrCodeCycling, startCycleTime);
                return true; // 返回true表示重新启动了轮询
            } else {
                IapLogUtils.printlnDebug(TAG, "intervalTime =" + pollingInterval);
                return false; // 返回false表示未满足退出条件，需要继续轮询
            }
        }
        return true; // 返回true表示应该停止轮询
    }


    public void startQrCodePolling(boolean isQrCodeCycling) {
        // The argument only sets isAlwaysPoll; the loop is always started with true for its QR
        // cycling flag, and the start time comes from qrCycleStartTime, which the caller must have
        // set.
        isAlwaysPoll = isQrCodeCycling;
        IapLogUtils.printlnDebug(TAG, "mStartQrCodeCycleTime = " + qrCycleStartTime
                + ", isAlwaysPoll = " + isQrCodeCycling);
        startPayResultPolling(true, qrCycleStartTime);
    }

    /**
     * 投单前预处理.
     * <p>
     * 风控通过 -> 拉起支付
     * 需要风控处理 -> 下发预处理结果
     * 处理失败 -> 提示失败
     *
     * @param isPasswordFree 是免密吗
     * @param isUseQrCode    是否使用二维码支付
     */
    public void preprocessAndPay(boolean isPasswordFree, boolean isUseQrCode) {
        // Any running poll is cancelled first so an earlier result loop cannot report into this
        // attempt.
        stopPoll();
        final CashierPayViewModel viewModel = this;
        // 后台子线程进行风控信息采集
        Observable.fromCallable(
                        () -> RiskInfoCollector.getDeviceOrAppInfo(AppContextHolder2.getInstance().getContext()))
                .subscribeOn(Schedulers.computation())
                .flatMap(deviceInfo ->
                        viewModel.preprocessPayment(isPasswordFree, isUseQrCode, deviceInfo))
                // 切换到工作线程
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<PaymentPreprocessingResponse>() {
                    @Override
                    public final void onFailure(final int code, final String errorMsg) {
                        IapLogUtils.printlnError(TAG, "onFailure code:" + code + ", msg: " + errorMsg);
                        ErrorDataBean errorDataBean = new ErrorDataBean(code, errorMsg);
                        payResultError.postValue(errorDataBean);
                        String errorCode = String.valueOf(code);
                        bizOrderNo = payDataModel.getCashierData2().getBizOrderNo();
                        payChannel = ipsSdkWrapper.bankCode;
                        HiAnayticsUtils.reportPreOrderFail(
                                bizOrderNo,
                                payChannel,
                                errorCode,
                                errorMsg);
                    }

                    @Override
                    public final void onSuccess(BaseResponse<PaymentPreprocessingResponse> response) {
                        IapLogUtils.printlnDebug(TAG, "preprocessPaymentV2 onSuccess response:" + response);
                        PaymentPreprocessingResponse data = response.getData();
                        // A successful call without data is handled as failure 80109 with the
                        // response's message.
                        if (data == null) {
                            ErrorUtils.processParamsError(TAG, "preprocessPaymentV2 is null");
                            onFailure(80109, response.getMessage());
                            return;
                        }
                        RiskResult riskResult = data.getRiskResult();
                        // Any one of the three risk fields equal to "1" fails the check; a missing
                        // risk result passes. Example: only the face-verify field is "1", so the
                        // check fails and the response goes to preprocessSuccess.
                        boolean isRiskPassed = !(riskResult != null && ("1".equals(riskResult.getIsRiskRejected())
                                || "1".equals(riskResult.getIsNeedFaceVerify())
                                || "1".equals(riskResult.getRiskReason())));
                        if (isRiskPassed) {
                            PayLimitResult payLimitResult = data.getPayLimitResult();
                            boolean isPayLimitPassed = !(payLimitResult != null
                                    && "1".equals(payLimitResult.getNeedFaceVerify()));
                            if (isPayLimitPassed) {
                                reportTeenagerRecognition(null);
                                bizOrderNo = payDataModel.getCashierData2().getBizOrderNo();
                                payChannel = ipsSdkWrapper.bankCode;
                                HiAnayticsUtils.reportCashierPagePay(bizOrderNo, payChannel);
                                // 开启权益
                                updateCouponSwitch(true);
                                // With order type 2 no payment UI is launched; the result loop
                                // starts at once and reports the order outcome.
                                if (data.getOrderType() == 2) { // 订单已投单成功
                                    obtainPayResultSimple(true);
                                    return;
                                }
                                // QR payment also needs biz info to hold the code; without it the
                                // flow falls through to native pay.
                                if (isUseQrCode && payDataModel.getCashierBizInfo() != null) {
                                    payDataModel.getCashierBizInfo().setPaymentQRCode(data.getPaymentQRCode());
                                    payDataModel.getCashierBizInfo().setQrCodePaymentUrl(data.getQrCodePaymentUrl());
                                    qrPaymentSuccess.postValue(data);
                                    return;
                                }
                                startNativePay(data.getPaySignInfo());
                                return;
                            }
                        }
                        // Reached only when the risk or the pay-limit check did not pass; the page
                        // decides what to show.
                        preprocessSuccess.postValue(data);
                    }
                });
    }

    private void startNativePay(String paySignInfo) {
        IpsPaymentWrapper wrapper = ipsSdkWrapper;
        CashierPayListener listener = payListener;
        // The listener is created and kept even when the SDK call below is skipped.
        if (listener == null) {
            listener = new CashierPayListener(this);
            payListener = listener;
        }
        if (wrapper.ipsPaymentApi == null) {
            ErrorUtils.processParamsError("IpsSdkWrapper", "nativePay failed cause param is illegal");
            return;
        }
        // The callback is static on the wrapper, so the most recent view model to start native pay
        // receives the SDK's events.
        IpsPaymentWrapper.cashierCallback = listener;
        NativePayInfo nativePayInfo = new NativePayInfo();
        PaySignInfo signInfo = JsonUtil.parse(paySignInfo, PaySignInfo.class);
        // An unparseable sign string ends the attempt quietly after processParamsError, with no
        // error posted to the page.
        if (signInfo == null) {
            ErrorUtils.processParamsError("IpsSdkWrapper", "paySignInfo is null");
            return;
        }
        nativePayInfo.setReturnUrl(null);
        nativePayInfo.setSign(signInfo.getPaySign());
        nativePayInfo.setVersion(signInfo.getVersion());
        nativePayInfo.setCharset(signInfo.getCharset());
        nativePayInfo.setMerchantNo(signInfo.getMerchantNo());
        nativePayInfo.setRequestTime(signInfo.getRequestTime());
        nativePayInfo.setBizOrderNo(signInfo.getBizOrderNo());
        nativePayInfo.setOutTradeNo(signInfo.getOutTradeNo());
        nativePayInfo.setCustomerNo(signInfo.getCustomerNo());
        nativePayInfo.setCustomerType(signInfo.getCustomerType());
        nativePayInfo.setSubject(signInfo.getSubject());
        nativePayInfo.setCurrency(signInfo.getCurrency());
        nativePayInfo.setTradeAmount(signInfo.getTradeAmount());
        nativePayInfo.setRenewalAmount(signInfo.getRenewalAmount());
        nativePayInfo.setProductCode(signInfo.getProductCode());
        nativePayInfo.setNotifyUrl(signInfo.getNotifyUrl());
        nativePayInfo.setRegionCode(signInfo.getRegionCode());
        nativePayInfo.setBizOrderDate(signInfo.getBizOrderDate());
        nativePayInfo.setTradeDescription(signInfo.getTradeDescription());
        nativePayInfo.setAppVersion(signInfo.getAppVersion());
        nativePayInfo.setLan(signInfo.getLan());
        nativePayInfo.setOrderType(signInfo.getOrderType());
        nativePayInfo.setGoods(signInfo.getGoods());
        nativePayInfo.setPayType(signInfo.getPayType());
        nativePayInfo.setErrorReturnUrl(signInfo.getErrorReturnUrl());
        nativePayInfo.setPaySource(signInfo.getPaySource());
        nativePayInfo.setTradeAgreementParam(signInfo.getTradeAgreementParam());
        nativePayInfo.setDesignatePi(signInfo.getDesignatePi());
        nativePayInfo.setExpiryTime(signInfo.getExpiryTime());
        nativePayInfo.setMemberId(signInfo.getMemberId());
        nativePayInfo.setRiskInfo(signInfo.getRiskInfo());
        nativePayInfo.setBillAddress(signInfo.getBillAddress());
        nativePayInfo.setOrderExtParam(signInfo.getOrderExtParam());
        // Comes from handleCouponAndPointResponse, which sets 1 for the subscription enjoy card
        // case and null otherwise.
        nativePayInfo.setMerchandiseType(wrapper.payType);
        // The marketing parameter is only attached when its JSON parses; a parse failure leaves it
        // unset without an error.
        if (!TextUtils.isEmpty(signInfo.getMarketingActivityParam())) {
            MyMarketingActivityParam param = GsonUtils.jsonToBean(signInfo.getMarketingActivityParam(),
                    MyMarketingActivityParam.class);
            if (param != null) {
                nativePayInfo.setMarketingActivityParam(new MarketingActivityParam(param.getMarketingActivityTag()));
            }
        }
        IapLogUtils.printlnInfo("IpsSdkWrapper", " mCashierData ? null: " + (wrapper.unionNativeCashierData == null));
        UnionNativeCashierData cashierData = wrapper.unionNativeCashierData;
        // wrapper.unionNativeCashierData is filled by createPayFragment, so orderInfo is left unset if the
        // fragment was never created.
        if (cashierData != null) {
            nativePayInfo.setOrderInfo(JsonUtil.parse(cashierData.getOrderInfo(), NativePayInfo.OrderInfo.class));
        }
        String agreementCaptureInfo = signInfo.getAgreementCaptureInfo();
        if (!TextUtils.isEmpty(agreementCaptureInfo)) {
            nativePayInfo.setAgreementCaptureInfo(JsonUtil.parse(agreementCaptureInfo,
                    AgreementCaptureInfo.class));
        }
        IapLogUtils.printlnDebug("IpsSdkWrapper", "=========launch ips native pay=========");
        wrapper.ipsPaymentApi.nativePay(nativePayInfo);
    }

    /**
     * 获取支付结果，不是支付失败的场景
     *
     * @param reportCreateOrderFailure 是否上报下单结果
     */
    public void obtainPayResultSimple(boolean reportCreateOrderFailure) {
        // Starts the two-second result loop as a normal, not failed, payment with no error bean to
        // fall back on.
        obtainPayResult(reportCreateOrderFailure, false, null);
    }

    /**
     * 投单成功后，轮询获取支付结果
     *
     * @param reportCreateOrderFailure 是否上报下单及支付结果
     * @param isPaymentError           是否是支付失败
     * @param payErrorMsgDataBean      支付失败信息
     */
    public void obtainPayResult(boolean reportCreateOrderFailure, boolean isPaymentError,
                                ErrorDataBean payErrorMsgDataBean) {
        // pollCount is reset before the old loop is stopped, so the new loop's first request goes
        // out with 0.
        pollCount = 0; // 重置轮询次数
        stopPoll(); // 停止进行的轮询任务
        payResultLoading.postValue(true);
        IapLogUtils.printlnDebug(TAG, "obtainPayResult, isPaymentError= " +
                isPaymentError);
        // 使用 Observable.interval 创建周期性任务，每2秒查询一次
        Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS)
                .flatMap(this::createPayResultPollTimer)
                .filter(payResultResponse -> shouldStopPayPolling(isPaymentError, payResultResponse))
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ObtainPayResultResp>() {
                    @Override
                    public final boolean dispatchOnSuccessFail(BaseResponse<ObtainPayResultResp> response) {
                        ObtainPayResultResp data = response.getData();
                        if (data != null && data.getProductInfo() != null
                                && !TextUtils.isEmpty(data.getIpsErrorCode())
                                && !TextUtils.isEmpty(data.getChannelCode())) {
                            if (payResultDisposable != null) {
                                payResultDisposable.dispose();
                            }
                            ErrorDataBean errorDataBean = new ErrorDataBean(response.getCode(), response.getMessage());
                            payResultError.setValue(errorDataBean);
                            IapLogUtils.printlnError(TAG, "dispatchOnSuccessFail code = " + response.getCode());
                            if (reportCreateOrderFailure) {
                                HiAnayticsUtils.reportCashierPayCreateOrderFail(bizOrderNo, payChannel,
                                        String.valueOf(errorDataBean.code));
                                HiAnayticsUtils.reportCashierPayFail(bizOrderNo, payChannel,
                                        String.valueOf(response.getCode()), "", "");
                            }
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public final void onComplete() {
                        IapLogUtils.printlnDebug(TAG, "payResult onComplete");
                        if (payResultDisposable != null) {
                            payResultDisposable.dispose();
                        }
                    }

                    @Override
                    public final void onFailure(final int errorCode, final String errorMsg) {
                        IapLogUtils.printlnDebug(TAG, "onFailure code: " + errorCode + ", msg: " + errorMsg);
                        if (payResultDisposable != null) {
                            payResultDisposable.dispose();
                        }
                        if (reportCreateOrderFailure) {
                            HiAnayticsUtils.reportCashierPayCreateOrderFail(bizOrderNo, payChannel,
                                    String.valueOf(errorCode));
                            HiAnayticsUtils.reportCashierPayFail(
                                    bizOrderNo, payChannel, String.valueOf(errorCode), "", "");
                        }
                        // For a payment that had already failed, the caller's original error is
                        // shown rather than the polling failure.
                        if (isPaymentError) {
                            IapLogUtils.printlnDebug(TAG, "When payment failed, loop result failure.");
                            payResultError.postValue(payErrorMsgDataBean);
                        } else {
                            ErrorDataBean errorDataBean = new ErrorDataBean(errorCode, errorMsg);
                            payResultError.setValue(errorDataBean);
                        }
                    }

                    @Override
                    public final void onSubscribe(final Disposable d) {
                        IapLogUtils.printlnDebug(TAG, "payResult onSubscribe");
                        // Storing the subscription here lets stopPoll and isPollingStopped reach
                        // this loop.
                        payResultDisposable = d;
                    }

                    @Override
                    public final void onSuccess(@NonNull final BaseResponse<ObtainPayResultResp> response) {
                        IapLogUtils.printlnDebug(TAG, "onSuccess = " + response);
                        ObtainPayResultResp data = response.getData();
                        // Missing data or product info is turned into failure 80006 with the
                        // response message.
                        if (data == null || data.getProductInfo() == null) {
                            ErrorUtils.processParamsError(TAG, "obtainPayResult is null");
                            onFailure(80006, response.getMessage());
                            return;
                        }
                        PurchaseProductInfo productInfo = data.getProductInfo();
                        if (reportCreateOrderFailure) {
                            HiAnayticsUtils.reportCashierCreateOrderSuccess(bizOrderNo,
                                    payChannel, "Cashier");
                            HiAnayticsUtils.reportCashierPaySuccess(bizOrderNo,
                                    payChannel, paySource, HiAnayticsUtils.getRetentionDialogType());
                        }
                        // States 4 and 2 end here for a password-free payment (downgrade) or a
                        // payment that had failed (original error); every other case goes on to
                        // the banner fetch.
                        if (productInfo.getPurchaseState() == 4 || productInfo.getPurchaseState() == 2) {
                            if (isPasswordFreePay) {
                                IapLogUtils.printlnDebug(TAG, "Password free payment failed, downgrade payment.");
                                downgradePayEvent.setValue("");
                                return;
                            }
                            if (isPaymentError) {
                                IapLogUtils.printlnDebug(TAG, "When Payment Failed, loop result success.");
                                payResultError.postValue(payErrorMsgDataBean);
                                return;
                            }
                        }
                        // Cached banner info is cleared before the fetch, and FetchBannerObserver
                        // receives both this view model and the result.
                        BannerConfigManager.getInstance(getTradeNo2()).clearBannerInfo();
                        BannerConfigManager bannerConfigManager = BannerConfigManager.getInstance(getTradeNo2());
                        String orderNo = getCashierData3().getBizOrderNo();
                        CashierDataModel dataModel = payDataModel;
                        CashierPageData pageData = dataModel.pageData;
                        // Without header data the fetch gets the cast return of processParamsError
                        // as its bundle.
                        Bundle headerBundle = pageData != null && pageData.getHeaderBundle() != null
                                ? dataModel.pageData.getHeaderBundle()
                                : (Bundle) ErrorUtils.processParamsError("CashierDataModel",
                                "getHeaderBundle CashierPageData is Null or headerBundle is null.");
                        bannerConfigManager
                                .fetchBannerInfo(orderNo, 2, headerBundle)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new FetchBannerObserver(CashierPayViewModel.this, data));
                    }
                });
    }

    /**
     * 判断优惠券列表中第一张可用优惠券是否即将过期.
     *
     * @return 是否即将过期
     */
    private boolean hasAboutToExpiredCoupons() {
        CouponPointsUIDataBean data = payDataModel.getCouponPointsData();
        if (data == null) {
            IapLogUtils.printlnError("CashierDataModel", "checkAndGetCouponAboutToExpire UIDataBean null");
            return false;
        }
        // 取第一张可用优惠券的剩余时间
        long couponRemainingTime = -1L;
        // Only the first available coupon in list order is checked; with none, the remaining time
        // stays -1 and the answer is false.
        if (data.getCouponInfoList() != null) {
            for (CouponInfo couponInfo : data.getCouponInfoList()) {
                if (couponInfo.isAvailable()) {
                    couponRemainingTime = couponInfo.getValidEndTime() - System.currentTimeMillis();
                    break;
                }
            }
        }
        // Remaining time must be positive and below couponValidTime hours. Example: a valid time
        // of 24 gives 86,400,000 ms, and a coupon ending in 5 hours (18,000,000 ms) counts as
        // about to expire; an already expired coupon does not.
        boolean hasAboutToExpiredCoupons = couponRemainingTime > 0L
                && (couponRemainingTime < data.getCouponValidTime() * 3600000L);
        IapLogUtils.printlnInfo("CashierDataModel", "checkAndGetCouponAboutToExpire aboutToExpire: "
                + hasAboutToExpiredCoupons + ", maxCouponRemainingTime: "
                + couponRemainingTime + ", CouponValidTime: " + data.getCouponValidTime());
        return hasAboutToExpiredCoupons;
    }


    /**
     * 再次获取支付结果，如果需要轮询，则进行轮询
     *
     * @param isAlwaysQrCodeCycling 是否是二维码轮询
     * @param startQrCodeCycleTime  开始轮询的时间戳
     */
    public void startPayResultPolling(boolean isAlwaysQrCodeCycling,
                                      long startQrCodeCycleTime) {
        // Stops both loops first, so a restart from checkQrCodePollResult replaces the loop it was
        // called from.
        stopPoll();
        IapLogUtils.printlnDebug(TAG, "intervalTime1 =" + pollingInterval);
        // 按轮询间隔（秒）周期性查询
        Observable.interval(0L, pollingInterval * 1000L, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> createPollingTimer(isAlwaysQrCodeCycling, aLong))
                .filter(response -> checkQrCodePollResult(startQrCodeCycleTime,
                        isAlwaysQrCodeCycling, response))
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ObtainPayResultResp>() {
                    @Override
                    public final boolean dispatchOnSuccessFail(BaseResponse<ObtainPayResultResp> response) {
                        ObtainPayResultResp data = response.getData();
                        if (data != null && data.getProductInfo() != null
                                && !TextUtils.isEmpty(data.getIpsErrorCode())
                                && !TextUtils.isEmpty(data.getChannelCode())) {
                            ErrorDataBean errorDataBean = new ErrorDataBean(response.getCode(), response.getMessage());
                            pollResultError.setValue(errorDataBean);
                            IapLogUtils.printlnError(TAG, "dispatchOnSuccessFail code = " + response.getCode());
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public final void onComplete() {
                        IapLogUtils.printlnDebug(TAG, "payResult onComplete");
                        if (qrPollDisposable != null) {
                            qrPollDisposable.dispose();
                        }
                    }

                    @Override
                    public final void onFailure(final int errorCode, final String errorMsg) {
                        IapLogUtils.printlnDebug(TAG, "onFailure code: " + errorCode + ", msg: " + errorMsg);
                        ErrorDataBean errorDataBean = new ErrorDataBean(errorCode, errorMsg);
                        pollResultError.setValue(errorDataBean);
                    }

                    @Override
                    public final void onSubscribe(final Disposable d) {
                        IapLogUtils.printlnDebug(TAG, "payResult onSubscribe");
                        qrPollDisposable = d;
                    }

                    @Override
                    public final void onSuccess(@NonNull final BaseResponse<ObtainPayResultResp> response) {
                        IapLogUtils.printlnDebug(TAG, "onSuccess = " + response);
                        ObtainPayResultResp data = response.getData();
                        if (data == null || data.getProductInfo() == null) {
                            ErrorUtils.processParamsError(TAG, "obtainPayResult is null");
                            onFailure(80006, response.getMessage());
                            return;
                        }
                        PurchaseProductInfo productInfo = data.getProductInfo();
                        // 产品未支付
                        if (productInfo.getPurchaseState() == 4) {
                            IapLogUtils.printlnDebug(TAG, "Product unpaid");
                            ErrorDataBean errorDataBean = new ErrorDataBean(80020, "");
                            pollResultError.postValue(errorDataBean);
                        } else {
                            pollResultSuccess.postValue(data);
                        }
                    }
                });
    }

    /**
     * Disposing an already disposed subscription does nothing, so this can be called at any time;
     * the fields are kept, and isPollingStopped checks isDisposed.
     */
    public void stopPoll() {
        IapLogUtils.printlnDebug(TAG, "stop Poll");
        if (qrPollDisposable != null) {
            qrPollDisposable.dispose();
        }
        if (payResultDisposable != null) {
            payResultDisposable.dispose();
        }
    }

    private ObservableSource<BaseResponse<ObtainPayResultResp>> createPollingTimer(boolean isQrCodeCycling,
            Long aLong) throws Throwable {
        // The tick value is ignored; every QR request uses 0 and 900 along with the cycling flag.
        return payDataModel.obtainPayResult3(0, 900, isQrCodeCycling);
    }

    @Nullable
    public List<CouponInfo> getSelectedCouponList() {
        CouponPointsUIDataBean couponPointsData = payDataModel.getCouponPointsData();
        // Null when there is no coupon bean, so callers check for both null and empty.
        return couponPointsData == null ? null : couponPointsData.getSelectCouponsList();
    }

    public ObservableSource<BaseResponse<PaymentPreprocessingResponse>> preprocessPayment(boolean isPasswordFree,
            boolean isUseQrCode, String deviceInfo) throws Throwable {
        // Token, bank code, selected coupons, score and channel coupon are read once here, so
        // later changes do not affect a request already built.
        CashierDataModel dataModel = payDataModel;
        String currentIdToken = idToken;
        String bankCode = ipsSdkWrapper.bankCode;
        List<CouponInfo> couponInfos = getSelectedCouponList();
        float score = teenagerScore;
        ChannelCouponInfo channelCoupon = getChannelCouponInfo();
        IapLogUtils.printlnDebug("CashierDataModel", "saveCouponAndPoint");
        String tradeNo = dataModel.getCashierData2().getBizOrderNo();
        HashMap<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("bizOrderNo", tradeNo);
        bodyParam.put("idToken", currentIdToken);
        bodyParam.put("useQRCode", isUseQrCode);
        ArrayList<String> couponNoList = new ArrayList<>();
        // Coupon numbers keep the order of the selection; with no selection, an empty list is
        // sent.
        if (couponInfos != null) {
            for (int i = 0; i < couponInfos.size(); i++) {
                couponNoList.add(couponInfos.get(i).getCouponNo());
            }
        }
        bodyParam.put("isCommonPay", !isPasswordFree);
        bodyParam.put("bankCode", bankCode);
        // 没有默认优惠券，就传空集合
        bodyParam.put("couponList", couponNoList);
        //支付解决方案预下单接口透传回调的h5地址
        bodyParam.put("callbackUrl", "iap://pay/result");
        // 渠道优惠券
        if (TextUtils.equals(bankCode, "ALIPAY") && channelCoupon != null && channelCoupon.getCouponNo() != null) {
            bodyParam.put("channelCoupon", channelCoupon);
        }
        CouponPointsUIDataBean couponPointsUIDataBean = dataModel.getCouponPointsData();
        if (couponPointsUIDataBean != null) {
            PointsInfo pointsInfo = couponPointsUIDataBean.getPointsInfo();
            // Points are sent only when the user has chosen to use them and points info exists.
            if (pointsInfo != null && couponPointsUIDataBean.isUsePoints()) {
                // 预下单传入积分值
                bodyParam.put("pointsNum", pointsInfo.getDeductPointsNum());
            }
        }
        // 风控关键参数
        HandlerUtils.getInstance().bodyAddRiskControlData(bodyParam);
        RiskInfo riskInfo = ServiceLocator.getDefault().get(RiskInfoGetter.class)
                .getRiskInfo(AppContextHolder2.getInstance().getContext());
        // 设置风控信息
        if (riskInfo != null) {
            // The extra fields are added only once recognition has produced a score; -1.0F is
            // compared exactly, which works because it is only ever stored as that literal.
            if (score != -1.0F)
            {
                riskInfo.setTeenagerScore(String.valueOf(score));
                riskInfo.setMagicOSVersion(String.valueOf(MagicUtil.getMagicOSVersion()));
                int versionCode;
                try {
                    versionCode = AppContextHolder2.getInstance().getContext().getApplicationContext()
                            .getPackageManager().getPackageInfo("com.hihonor.awareness", 0).versionCode;
                    IapLogUtils.printlnDebug("CashierDataModel","intelligenceVersion : " + versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    IapLogUtils.printlnError("CashierDataModel","intelligenceVersion -1");
                    versionCode = -1;
                }
                riskInfo.setIntelligenceVersion(String.valueOf(versionCode));
            }
            bodyParam.put("riskInfo", riskInfo);
        }
        //增加recommendProductInfo字段
        EnjoyCardInfo enjoyCardInfo = EnjoyCardManager.getInstance(tradeNo).getValidCardInfo();
        int msgType = EnjoyCardManager.getInstance(tradeNo).getRequestCode();
        // The enjoy card product is sent only when a valid card exists and its request code is 1.
        if (enjoyCardInfo != null && msgType == 1) {
            PreEnjoyCardProductInfo preInfo = new PreEnjoyCardProductInfo();
            preInfo.setCouponPackageId(enjoyCardInfo.getCouponPackageId());
            preInfo.setProductId(enjoyCardInfo.getProductId());
            preInfo.setPrice(enjoyCardInfo.getProductPrice());
            preInfo.setProductType(enjoyCardInfo.getProductType());
            bodyParam.put("recommendProductInfo", preInfo);
        }
        Map<String, String> headers = new HashMap<>();
        CashierPageData pageData = dataModel.pageData;
        Bundle headerBundle;
        if (pageData != null) {
            headerBundle = pageData.getHeaderBundle();
        } else {
            headerBundle = null;
        }
        // Without a header bundle the request goes out with an empty header map; the app id is
        // read again from page data, and the SDK core version comes from the manifest metadata.
        if (headerBundle != null) {
            headers = IapUtils.bundleToMap(headerBundle);
            CashierPageData currentPageData = dataModel.pageData;
            headers.put("x-iap-appid",
                    currentPageData != null && currentPageData.getHeaderBundle() != null
                            ? dataModel.pageData.getHeaderBundle().getString("x-iap-appid")
                            : (String) ErrorUtils.processParamsError("CashierDataModel",
                            "getAppId CashierPageData is Null or headerBundle is null."));
            headers.put("x-ips-coreVersionCode", IapUtils.getMetaData("com.hihonor.it.ips.cashier.appVersion"));
        }
        bodyParam.put("deviceInfo", deviceInfo);
        return ServiceLocator.getDefault().get(IAP.class)
                .preprocessPaymentV2(headers, bodyParam);
    }

    public void setCouponQueryError(int errorCode, String msg) {
        // Clears the querying flag so the pay button is no longer blocked; both setValue calls
        // require the main thread.
        CouponPointsUIDataBean couponPointsDataBean = payDataModel.getCouponPointsData();
        if (couponPointsDataBean != null) {
            couponPointsDataBean.setCouponPointQuerying(false);
        }
        couponQueryError.setValue(new ErrorDataBean(errorCode, msg));
        couponQueryErrorData.setValue(new ErrorDataBean(errorCode, msg));
    }
    
    /**
     * Marks each selected coupon as unavailable with desId and moves it to the end of the full
     * list, optionally clears the selection, then requests fresh amounts or publishes the bean.
     * Example: list [A, B, C] with A selected becomes [B, C, A]. A selected coupon missing from
     * the list is appended.
     */
    public boolean sortCouponsAndUpdatePrice(int desId, boolean shouldClearSelected) {
        CouponPointsUIDataBean couponPointsData = payDataModel.getCouponPointsData();
        int selectedCouponPosition = 0;
        if (couponPointsData != null) {
            List<CouponInfo> couponInfoList = couponPointsData.getCouponInfoList();
            if (couponInfoList != null && !couponInfoList.isEmpty()
                    && couponPointsData.getSelectCouponsList() != null && !couponPointsData.getCouponInfoList().isEmpty()) {
                List<CouponInfo> couponList = couponPointsData.getSelectCouponsList();
                for (CouponInfo couponInfo : couponList) {
                    couponInfo.setAvailable(false);
                    couponInfo.setUnAvailableDescID(desId);
                    couponInfoList.remove(couponInfo);
                    couponInfoList.add(couponInfo);
                }
            }

            // Clearing leaves an empty, not null, selection, so the follow-up request sends the
            // amount "0".
            if (shouldClearSelected) {
                boolean isCanShowCoupon  = couponPointsData.getCouponInfoList() != null && !couponPointsData.getCouponInfoList().isEmpty();
                couponPointsData.setCanShowCoupon(isCanShowCoupon);
                couponPointsData.setSelectCouponsList(new ArrayList<>(0));
            }
            payDataModel.updateCouponState(couponPointsData);
            if (couponPointsData.getSelectCouponsList() != null) {
                selectedCouponPosition = couponPointsData.getSelectCouponsList().size();
            }
        }
        IapLogUtils.printlnDebug(TAG, "handleCouponSortAndPrice selectedCouponPosition is " + selectedCouponPosition);
        // 执行价格刷新
        CouponPointsUIDataBean couponPointsUIDataBean = payDataModel.getCouponPointsData();
        if (couponPointsUIDataBean != null) {
            if (couponPointsUIDataBean.isCanShowCoupon()) {
                // The current coupon discount sum is resent; requestCouponsWithAmount swaps it for
                // "0" when nothing is selected.
                requestCouponsWithAmount(couponPointsUIDataBean.getCouponDiscountAmountSum());
            } else {
                this.couponPointsData.setValue(couponPointsUIDataBean);
                return false;
            }
        }
        // A list size is never negative, so every path that reaches this line returns true.
        return selectedCouponPosition >= 0;
    }

    public void openCouponSelector(final Activity activity) {
        // Does nothing without page data, biz info and coupon data.
        if (payDataModel.pageData == null
                || payDataModel.getCashierBizInfo() == null
                || payDataModel.getCouponPointsData() == null) {
            return;
        }

        EnjoyCardInfo enjoyCardInfo = EnjoyCardManager.getInstance(getTradeNo2()).getValidCardInfo();
        int requestCode = EnjoyCardManager.getInstance(getTradeNo2()).getRequestCode();
        String couponPackageId = "";
        EnjoyCardProductInfo enjoyCardProductInfo = null;
        // Enjoy card details are sent only for a valid card with request code 1; otherwise the
        // package id is "" and the product info is null.
        if (enjoyCardInfo != null && requestCode == 1) {
            couponPackageId = enjoyCardInfo.getCouponPackageId();
            enjoyCardProductInfo = new EnjoyCardProductInfo();
            enjoyCardProductInfo.setProductType(enjoyCardInfo.getProductType());
            enjoyCardProductInfo.setProductId(enjoyCardInfo.getProductId());
            enjoyCardProductInfo.setPrice(enjoyCardInfo.getProductPrice());
        }
        PaymentRetentionManager.getInstance(getTradeNo2()).requestPaymentRetentionInfo(
                activity, payDataModel.pageData.getHeaderBundle(),
                payDataModel.getCashierBizInfo().getTradeNo(),
                payDataModel.getCouponPointsData().getCouponInfoList(),
                buildPayToolInfoList(), false, couponPackageId,
                enjoyCardProductInfo, payDataModel.getCouponPointsData().isChoosePoint(),
                payDataModel.getCouponPointsData().getPointsInfo() != null);
    }

    public void requestCouponsWithAmount(String amount) {
        // A non-empty amount later makes the answer update amounts only; with no selection the
        // amount is "0", which is still non-empty.
        if (getSelectedCouponList() != null && !getSelectedCouponList().isEmpty()) {
            requestCouponAndPoint(amount, false, "");
        } else {
            requestCouponAndPoint(BigDecimal.ZERO.toPlainString(), false, "");
        }
    }

    /**
     * 按指定策略查询优惠券
     */
    public void requestCouponsWithStrategy(String couponStrategy) {
        // The empty amount makes the answer rebuild the coupon list and reselect the recommended
        // coupons.
        requestCouponAndPoint("", false, couponStrategy);
    }

    public void requestCouponAndPoint(String amount, boolean reRequestCoupon,
                                      String couponStrategy) {
        CouponPointsUIDataBean couponPointsDataBean = payDataModel.getCouponPointsData();
        if (couponPointsDataBean == null) {
            return;
        }
        // Raised before the request so isPayBtnIntercepted blocks payment until an answer or a
        // failure clears it.
        couponPointsDataBean.setCouponPointQuerying(true);
        ArrayList<String> couponNos = new ArrayList<>();
        if (getSelectedCouponList() != null) {
            for (CouponInfo couponInfo : getSelectedCouponList()) {
                couponNos.add(couponInfo.getCouponNo());
            }
        }
        EnjoyCardInfo enjoyCardInfo = EnjoyCardManager.getInstance(getTradeNo2()).getValidCardInfo();
        int requestCode = EnjoyCardManager.getInstance(getTradeNo2()).getRequestCode();
        String couponPackageId = "";
        EnjoyCardProductInfo enjoyCardProductInfo = null;
        if (enjoyCardInfo != null && requestCode == 1) {
            couponPackageId = enjoyCardInfo.getCouponPackageId();
            enjoyCardProductInfo = new EnjoyCardProductInfo();
            enjoyCardProductInfo.setProductType(enjoyCardInfo.getProductType());
            enjoyCardProductInfo.setProductId(enjoyCardInfo.getProductId());
            enjoyCardProductInfo.setPrice(enjoyCardInfo.getProductPrice());
        }
        // Decides the path of the answer: empty means rebuild the list and selection, non-empty
        // means update amounts only.
        final boolean isAmountEmpty = TextUtils.isEmpty(amount);
        // Retention requesting is raised for a non-empty amount or any request code other than -1,
        // but the failure path lowers it only for a non-empty amount.
        if (!isAmountEmpty
                || requestCode != -1) {
            PaymentRetentionManager.getInstance(getTradeNo2()).setRequesting(true);
        }

        CashierDataModel cashierDataModel = payDataModel;
        // The maximum discount from the previous answer is echoed back, and omitted when empty.
        String maxCouponDiscountAmount = couponPointsDataBean.getMaxCouponDiscountAmount();
        boolean isUsePoints = couponPointsDataBean.isChoosePoint();
        ObtainCouponAndPointRequest requestBean = new ObtainCouponAndPointRequest();
        if (cashierDataModel.getCashierData2() != null) {
            requestBean.setPayOrderNo(cashierDataModel.getCashierData2().getBizOrderNo());
            requestBean.setNeedPoint(cashierDataModel.getCashierData2().getPointsInfo() != null);

        }
        if (!TextUtils.isEmpty(amount)) {
            requestBean.setCouponDiscountAmount(amount);
        }
        if (!TextUtils.isEmpty(maxCouponDiscountAmount)) {
            requestBean.setMaxCouponDiscountAmount(maxCouponDiscountAmount);
        }

        requestBean.setCouponNos(couponNos);
        requestBean.setSuperposeCouponFlag(true);
        requestBean.setCouponPackageId(couponPackageId);
        requestBean.setRecommendProductInfo(enjoyCardProductInfo);
        requestBean.setPreCouponFlag(reRequestCoupon);
        requestBean.setChoosePoint(isUsePoints);
        requestBean.setCouponStrategy(couponStrategy);
        Map<String, String> headers = new HashMap<>();
        CashierPageData pageData = cashierDataModel.pageData;
        Bundle headerBundle = null;
        if (pageData != null) {
            headerBundle = pageData.getHeaderBundle();
        }
        if (headerBundle != null) {
            headers = IapUtils.bundleToMap(headerBundle);
            BusinessChecker.addHeader(headerBundle, headers);
            headers.put("x-iap-certFingerprint",
                    IapUtils.getCertFingerprint(headerBundle.getString("x-iap-packageName")));
        }
        // Anonymous classes can capture only effectively final locals, and enjoyCardProductInfo is
        // reassigned above, hence these copies.
        final EnjoyCardProductInfo finalEnjoyCardProductInfo = enjoyCardProductInfo;
        final EnjoyCardInfo finalEnjoyCardInfo = enjoyCardInfo;
        ServiceLocator.getDefault().get(IAP.class)
                .obtainPromotionInfo(headers, requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ObtainCouponAndPointResponse>() {
                    @Override
                    public final void onFailure(int errorCode, String errorMsg) {
                        IapLogUtils.printlnError(TAG, "obtainCouponAndPointInfo onFailure- "
                                + "code: " + errorCode + ", msg: " + errorMsg);
                        setCouponQueryError(errorCode, errorMsg);
                        if (!isAmountEmpty) {
                            PaymentRetentionManager.getInstance(getTradeNo2()).setRequesting(false);
                        }
                        // couponLoading is set true on failure as well, so the page stops its
                        // loading state either way.
                        couponLoading.setValue(true);
                    }

                    @Override
                    public final void onSuccess(BaseResponse<ObtainCouponAndPointResponse> response) {
                        ObtainCouponAndPointResponse data = response.getData();
                        handleCouponAndPointResponse(data, isAmountEmpty,
                                finalEnjoyCardInfo, finalEnjoyCardProductInfo);
                        couponLoading.setValue(true);
                    }
                });
    }

    /**
     * 处理优惠券接口返回
     *
     * @param data                 优惠券及积分查询返回数据
     * @param isUpdateCoupon       是否更新优惠券列表
     * @param enjoyCardInfo        易购
     * @param enjoyCardProductInfo 易购商品信息
     */
    public void handleCouponAndPointResponse(
            ObtainCouponAndPointResponse data,
            boolean isUpdateCoupon, EnjoyCardInfo enjoyCardInfo,
            EnjoyCardProductInfo enjoyCardProductInfo) {
        // A missing body is handled as query error 80109, which also clears the querying flag.
        if (data == null) {
            setCouponQueryError(80109, "response = null");
            return;
        }
        IapLogUtils.printlnInfo(TAG, "obtainCouponAndPointInfo succeed, isUpdateCoupon:"
                + isUpdateCoupon);
        // setChannelCouponInfo ignores null, so an answer without a channel coupon leaves the
        // earlier staged one, which the second update pushes again if its refresh flag is set.
        updateChannelCouponInfo();
        setChannelCouponInfo(data.getChannelCouponInfo());
        updateChannelCouponInfo();
        //优惠券列表或者积分查询成功后，如果当前用户选择订阅类易购，就去刷新支付列表
        if (enjoyCardInfo != null && enjoyCardInfo.getProductType() == 2
                && payDataModel.getCashierBizInfo() != null) {
            IapLogUtils.printlnInfo(TAG, "update pay tool");
            IpsPaymentWrapper wrapper = ipsSdkWrapper;
            boolean wxSubscriptionFlag = data.isWxSubscriptionFlag();
            CashierBizInfo cashierBizInfo = payDataModel.getCashierBizInfo();
            if (wrapper.ipsPaymentApi == null) {
                ErrorUtils.processParamsError("IpsSdkWrapper",
                        "updateAvailablePaymentTools failed cause paymentAPI or cashierDataBean is illegal");
            } else if (cashierBizInfo.getCashierData() != null && cashierBizInfo.getCashierData().getPayToolsMap() != null
                    && !cashierBizInfo.getCashierData().getPayToolsMap().isEmpty()) {
                Map<String, List<PayTool>> payToolsMap = cashierBizInfo.getCashierData().getPayToolsMap();
                for (String key : payToolsMap.keySet()) {
                    List<PayTool> payToolList = payToolsMap.get(key);
                    if (payToolList != null) {
                        for (int i = 0; i < payToolList.size(); i++) {
                            PayTool payTool = payToolList.get(i);
                            if (payTool != null) {
                                String channelCode = payTool.getChannelCode();
                                // For product type 2, tools with channel code "WXPAY" are disabled
                                // and pay type becomes 1; the selected position ends up as the
                                // index of the last enabled tool seen. Example: [WXPAY, X, Y]
                                // gives position 2. Otherwise every tool is enabled and pay type
                                // is null.
                                if (enjoyCardProductInfo != null && enjoyCardProductInfo.getProductType() == 2) {
                                    boolean isWxPay = "WXPAY".equals(channelCode);
                                    payTool.setIsAvailable(!isWxPay);
                                    wrapper.payType = 1;
                                    if (!isWxPay) {
                                        wrapper.selectedPosition = i;
                                    }
                                } else {
                                    payTool.setIsAvailable(true);
                                    wrapper.payType = null;
                                }
                                IapLogUtils.printlnInfo("IpsSdkWrapper",
                                        "updateAvailablePaymentTools== merchandiseType---\u300b" + wrapper.payType);
                                payToolList.set(i, payTool);
                            }
                        }
                    }
                    payToolsMap.put(key, payToolList);
                }
                Map<String, List<CashierPaymentData.PayTool>> payTools = wrapper.applyCouponDescription(payToolsMap,
                        cashierBizInfo.getCashierData().getChannelCouponInfo());
                PaymentToolsUpdate update;
                if (wxSubscriptionFlag) {
                    update = new PaymentToolsUpdate(payTools, 0);
                } else {
                    update = new PaymentToolsUpdate(wrapper.removeWxpayTool(payTools), 0);
                }
                // The first update only filters the tools; this second one carries the selected
                // position instead of 0.
                update = new PaymentToolsUpdate(update.getChannelsToDisplay(), wrapper.selectedPosition);
                wrapper.ipsPaymentApi.updateAvailablePaymentTools(update);
            } else {
                IapLogUtils.printlnError("IpsSdkWrapper",
                        "updateAvailablePaymentTools failed cause payTools param is illegal");
            }
        }
        // Coupon statistics are reported only when the list is being rebuilt and the answer has
        // coupons.
        if (data.getCouponList() != null && !data.getCouponList().isEmpty() && isUpdateCoupon) {
            reportCouponStatistics(data.getCouponList());
        }
        List<CouponInfo> couponList = data.getCouponList();
        if (couponList != null && isUpdateCoupon) {
            ArrayList<CouponInfo> selectedCoupons = new ArrayList<>();
            for (CouponInfo couponInfo : couponList) {
                // Recommended coupons become the new selection, replacing whatever the user had
                // picked.
                if (couponInfo.isRecommendUse()) { // isRecommendUse 表示后端推荐使用，这里标记为选中
                    couponInfo.setCouponSelected(true);
                    selectedCoupons.add(couponInfo);
                }
            }
            setSelectedCoupons(selectedCoupons);
        }
        CashierDataModel dataModel = payDataModel;
        CouponPointsUIDataBean couponPointsUIDataBean = dataModel.couponPointsData;
        // Amount-only answers mark the coupons as manually switched, which canUseCoupons reads.
        couponPointsUIDataBean.setManualCouponSwitched(!isUpdateCoupon);
        couponPointsUIDataBean.setTotalDiscountAmount(data.getTotalDiscountAmount());
        couponPointsUIDataBean.setCouponDiscountedTradeAmount(
                data.getCouponDiscountedTradeAmount());
        couponPointsUIDataBean.setCouponDiscountedTradePrice(data.getCouponDiscountedTradePrice());
        couponPointsUIDataBean.setDiscountedTradePrice(data.getDiscountedTradePrice());
        couponPointsUIDataBean.setDiscountedTradeAmount(data.getDiscountedTradeAmount());
        String newCouponDiscountAmountSum = data.getCouponDiscountAmountSum();
        // Must be compared before the sum is overwritten; it decides below whether points validity
        // is recomputed.
        boolean isCouponChanged = !TextUtils.equals(newCouponDiscountAmountSum,
                couponPointsUIDataBean.getCouponDiscountAmountSum());
        couponPointsUIDataBean.setCouponDiscountAmountSum(newCouponDiscountAmountSum);
        couponPointsUIDataBean.setSelectDiscountTotalAmount(data.getSelectDiscountTotalAmount());
        couponPointsUIDataBean.setExcludeMonthlyCardAmount(data.getExcludeMonthlyCardAmount());
        couponPointsUIDataBean.setMaxCouponDiscountAmount(data.getMaxCouponDiscountAmount());
        PointsInfo pointsInfo = data.getPointsInfo();
        if (pointsInfo != null && !TextUtils.isEmpty(pointsInfo.getDeductAmount())) {
            String deductAmount = pointsInfo.getDeductAmount();
            // compareTo treats "0" and "0.00" alike, so any zero deduction turns points off; a
            // deduct amount that is not a number makes new BigDecimal throw NumberFormatException.
            BigDecimal deductAmount1 = new BigDecimal(deductAmount);
            if (deductAmount1.compareTo(BigDecimal.ZERO) == 0) {
                couponPointsUIDataBean.setUsePoints(false);
            } else {
                couponPointsUIDataBean.setUsePoints(data.isChoosePoint());
            }
        } else {
            couponPointsUIDataBean.setUsePoints(false);
        }
        // An amount-only answer with no coupons keeps the earlier list instead of clearing it.
        if ((data.getCouponList() != null && !data.getCouponList().isEmpty()) || isUpdateCoupon) {
            couponPointsUIDataBean.setCouponInfoList(data.getCouponList());
        }
        couponPointsUIDataBean.setPointsInfo(data.getPointsInfo());

        // After a timeout, the first answer only restores the points state; both branches then
        // mark the data as reacquired and clear the timeout.
        if (couponPointsUIDataBean.isCouponTimeout()
                && !couponPointsUIDataBean.isCouponPointInReacquired()) {
            dataModel.applyPointsState(couponPointsUIDataBean);
            couponPointsUIDataBean.setCouponPointInReacquired(true);
            couponPointsUIDataBean.setCouponTimeout(false);
        } else {
            List<CouponInfo> couponInfos = couponPointsUIDataBean.getCouponInfoList();
            boolean isCanShowCoupon = couponInfos != null && !couponInfos.isEmpty();
            couponPointsUIDataBean.setCanShowCoupon(isCanShowCoupon);
            if (couponInfos != null) {
                // Validity means at least one available coupon; with no list at all the earlier
                // value is kept.
                couponPointsUIDataBean.setCouponValid(false);
                for (CouponInfo couponInfo : couponInfos) {
                    if (couponInfo.isAvailable()) {
                        couponPointsUIDataBean.setCouponValid(true);
                        break;
                    }
                }
            }
            couponPointsUIDataBean.setCouponPointInReacquired(true);
            couponPointsUIDataBean.setCouponTimeout(false);
            if (!isCouponChanged) {
                IapLogUtils.printlnInfo("CashierDataModel", "Coupon is not changed, Or not use points.");
            } else {
                // Points count as valid only when they can be shown and the deduct number is
                // valid; otherwise the selected points drop to 0.
                if (couponPointsUIDataBean.isCanShowPoints()
                        && couponPointsUIDataBean.getPointsInfo() != null
                        && couponPointsUIDataBean.getPointsInfo().isDeductPointsNumValid()) {
                    couponPointsUIDataBean.setPointsValid(true);
                    if (couponPointsUIDataBean.isUsePoints()) {
                        couponPointsUIDataBean.setSelectPoint(couponPointsUIDataBean.getPointsInfo().getDeductPointsNum());
                    }
                } else {
                    couponPointsUIDataBean.setPointsValid(false);
                    couponPointsUIDataBean.setSelectPoint(0);
                }
            }
        }

        if (payDataModel.getCouponPointsData() != null) {
            payDataModel.getCouponPointsData().setCouponPointQuerying(false);
            // Published through the alias, which is the same LiveData as couponPointsData.
            couponPointsDataAlias.setValue(payDataModel.getCouponPointsData());
        }
        CouponPointsUIDataBean currentCouponPointsData = payDataModel.getCouponPointsData();
        if (currentCouponPointsData != null) {
            String amountShow;
            String priceShow;
            // The shown amount follows the selection: coupons and points use the fully discounted
            // amount, coupons alone the coupon-discounted one, points alone the fully discounted
            // one, an enjoy card with request code 1 the coupon-discounted one, and otherwise the
            // page amount with the trade amount as price.
            if (currentCouponPointsData.isUsePoints()
                    && getSelectedCouponList() != null && !getSelectedCouponList().isEmpty()) {
                amountShow = currentCouponPointsData.getDiscountedTradeAmount();
                priceShow = currentCouponPointsData.getDiscountedTradePrice();
            } else if (getSelectedCouponList() != null && !getSelectedCouponList().isEmpty()) {
                amountShow = currentCouponPointsData.getCouponDiscountedTradeAmount();
                priceShow = currentCouponPointsData.getCouponDiscountedTradePrice();
            } else if (currentCouponPointsData.isUsePoints()) {
                amountShow = currentCouponPointsData.getDiscountedTradeAmount();
                priceShow = currentCouponPointsData.getDiscountedTradePrice();
            } else if (EnjoyCardManager.getInstance(getTradeNo2()).getRequestCode() == 1) {
                amountShow = currentCouponPointsData.getCouponDiscountedTradeAmount();
                priceShow = currentCouponPointsData.getCouponDiscountedTradePrice();
            } else {
                amountShow = currentCouponPointsData.getPageAmountAndCurrencyShow();
                priceShow = currentCouponPointsData.getTradeAmount();
            }
            if (amountUiData.getValue() != null) {
                amountUiData.getValue().setDiscountedTradeAmount(amountShow);
            }
            // The chosen price becomes the password-free threshold read by
            // resolveFreePwdLimitAmount.
            freePwdLimitAmount = priceShow;
            discountedAmountData.setValue(amountShow);
        }
        // 小计文案
        CouponPointsUIDataBean couponPointsUIDataBean1 = payDataModel.getCouponPointsData();
        if (couponPointsUIDataBean1 != null) {
            String subtotalAmount = couponPointsUIDataBean1.getExcludeMonthlyCardAmount();//小计文案
            if (amountUiData.getValue() != null) {
                amountUiData.getValue().setSubtotalAmount(subtotalAmount);
            }
            subtotalAmountData.setValue(subtotalAmount);
        }
        // Runs after the list is replaced so the expiry check sees the new coupons.
        checkCouponAboutToExpire();
    }

    // 上报优惠券数量及类型4优惠券数量
    public void reportCouponStatistics(List<CouponInfo> couponList) {
        // A null list reports 0 and 0. Example: coupon types [4, 1, 4] report 3 coupons and 2 of
        // type 4.
        int size = 0;
        if (couponList != null) {
            size = couponList.size();
        }
        int count4 = 0;
        if (couponList != null) {
            for (CouponInfo couponInfo : couponList) {
                if (couponInfo.getCouponType() == 4) {
                    count4++;
                }
            }
        }
        HiAnayticsUtils.setCouponNumber(size);
        HiAnayticsUtils.setCountCoupon4(count4);
    }

    public void initCashierPage(final CashierPageData cashierPageData) {
        // Must be stored first because every getter below reads page data.
        payDataModel.pageData = cashierPageData;
        CouponPointsUIDataBean couponPointsUIDataBean = payDataModel.getCouponPointsData();
        if (couponPointsUIDataBean != null) {
            // A timed-out coupon state triggers a full re-query; otherwise the existing list is
            // only counted for analytics.
            if (couponPointsUIDataBean.isCouponTimeout()) {
                requestCouponsWithStrategy("");
            } else {
                // 上报优惠券数据
                reportCouponStatistics(couponPointsUIDataBean.getCouponInfoList());
            }
            // setValue here requires the main thread.
            couponPointsData.setValue(couponPointsUIDataBean);
            List<CouponInfo> couponInfos = couponPointsUIDataBean.getCouponInfoList();
            List<CouponInfo> selectedCoupons = new ArrayList<>();
            if (couponInfos != null) {
                // Recommended coupons are preselected on entry, just as after a full re-query.
                for (CouponInfo couponInfo : couponInfos) {
                    if (couponInfo.isRecommendUse()) {
                        couponInfo.setCouponSelected(true);
                        selectedCoupons.add(couponInfo);
                    }
                }
            }
            couponPointsUIDataBean.setSelectCouponsList(selectedCoupons);
            setSelectedCoupons(selectedCoupons);
        }
        AmountUIDataBean amountUIDataBean = buildAmountUiData();
        if (amountUIDataBean != null) {
            amountUiData.setValue(amountUIDataBean);
        }
        PointsDataModel pointsDataModel = new PointsDataModel();
        // The points rule is fetched only when the cache for the current language is out of date.
        if (!pointsDataModel.isCacheInDuration(LanguageCodeUtils.getLanguageCode())) {
            pointsDataModel.requestPointsRule(LanguageCodeUtils.getLanguageCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PointsRuleObserver());
        }
    }


    public void setChannelCouponInfo(ChannelCouponInfo channelCouponInfo) {
        IapLogUtils.printlnDebug(TAG, "setChannelCouponInfo");
        // Null is ignored, so the field keeps its last non-null value.
        if (channelCouponInfo != null) {
            IapLogUtils.printlnDebug(TAG, "setChannelCouponInfo channelCouponInfo =" + channelCouponInfo.toString());
            this.channelCouponInfo = channelCouponInfo;
        }
    }


    public ChannelCouponInfo getChannelCouponInfo() {
        IapLogUtils.printlnDebug(TAG, "getChannelCouponInfo");
        // Reads the value from the cashier data, not the staged field, so a staged coupon shows up
        // only after updateChannelCouponInfo copies it.
        return payDataModel.getCashierData2().getChannelCouponInfo();
    }


    public void updateChannelCouponInfo() {
        IapLogUtils.printlnDebug(TAG, "updateChannelCouponInfo");
        // Only a staged coupon with its refresh flag set is copied, and the SDK's pay tools are
        // refreshed only when the wrapper reports tools for the biz info.
        if (channelCouponInfo != null && channelCouponInfo.getRefreshFlag()) {
            payDataModel.getCashierData2().setChannelCouponInfo(channelCouponInfo);
            IapLogUtils.printlnDebug(TAG, "updateChannelCouponInfo channelCouponInfo =" + channelCouponInfo.toString());
            // 更新可用的支付工具列表
            IpsPaymentWrapper wrapper = ipsSdkWrapper;
            CashierBizInfo cashierBizInfo = payDataModel.getCashierBizInfo();
            if (wrapper.hasThipPayTools(cashierBizInfo)) {
                Map<String, List<CashierPaymentData.PayTool>> payTools = wrapper.applyCouponDescription(
                        cashierBizInfo.getCashierData().getPayToolsMap(),
                        cashierBizInfo.getCashierData().getChannelCouponInfo());
                // As in handleCouponAndPointResponse, the first update builds the display list and
                // the second carries the selected position.
                PaymentToolsUpdate update = new PaymentToolsUpdate(payTools, 0);
                update = new PaymentToolsUpdate(update.getChannelsToDisplay(), wrapper.selectedPosition);
                wrapper.ipsPaymentApi.updateAvailablePaymentTools(update);
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        IapLogUtils.printlnDebug(TAG, "CashierPayFragment onCleared success ");
        // isMinorsEnabled stays true if disabling returns a non-zero code.
        if (minorsRecognition != null && isMinorsSupported && isMinorsEnabled) {
            int ret = minorsRecognition.disableRecognition("com.hihonor.id");
            isMinorsEnabled = ret != 0;
        }
        requestTags.clear();
        // Each manager is released for this order's trade number, and the analytics cashier data
        // is cleared.
        BannerConfigManager.getInstance(getTradeNo2()).release();
        EnjoyCardManager.getInstance(getTradeNo2()).release();
        PaymentRetentionManager.getInstance(getTradeNo2()).release();
        AnalyticsDataManager.getCurrentInstance().clearCashierData();
        //支付解决方案收银台释放
        ipsSdkWrapper.ipsPaymentApi.cleanup();
        // Both polling loops are stopped last, so no pay result is delivered after the view model
        // is cleared.
        stopPoll();
    }
}
