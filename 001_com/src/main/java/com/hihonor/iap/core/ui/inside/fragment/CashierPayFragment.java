/*
 * Drives the in-app cashier page: it fills four child containers plus a payment channel fragment,
 * arranges them for a phone or a large-screen layout, and turns a pay button tap into a payment
 * attempt. A tap flows through checkNetworkAndPay, performPay and handleFreePasswordPay, which
 * either starts a password-free payment, shows a tip dialog first, or takes the normal path; every
 * path that goes ahead calls viewModel.preprocessAndPay. Outcomes come back through the LiveData
 * wired in observeViewModel: success opens the result page, a downgrade event retries as a normal
 * payment, and errors reach the dialog switch in handleErrorResult. Payment and dialog state is
 * kept as flags on the activity-scoped view model, so onViewCreated can rebuild the same screen
 * after the view is recreated, and orderNo keys the per-order retention, enjoy card and banner
 * managers.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import autodispose2.AutoDispose;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ActivityViewHelper;
import com.ixdario.fido.asmapi.CacheDisplay;
import com.ixdario.fido.asmapi.CashierDataModel;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.DeviceUtils3;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.ErrorDialogUtils;
import com.ixdario.fido.asmapi.IpsPaymentWrapper;
import com.ixdario.fido.asmapi.LifecycleScopeProvider;
import com.ixdario.fido.asmapi.DialogHelper3;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.PayButtonClickListener;
import com.ixdario.fido.asmapi.PayDialogs;
import com.ixdario.fido.asmapi.PayResultPollingHandler;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.TimeUtil;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.bean.cashier.PayResultPageData;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.couponandpoint.PaymentPreprocessingResponse;
import com.hihonor.iap.core.bean.couponandpoint.RiskResult;
import com.hihonor.iap.core.bean.iapwithcashier.CashierAmsInfo;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.bean.retention.PayToolInfo;
import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.cashier.CashierDataHandler;
import com.hihonor.iap.core.cashier.PayResultDataHandler;
import com.hihonor.iap.core.config.EnjoyAndBannerManager;
import com.hihonor.iap.core.config.retention.RetentionStrategy;

import com.hihonor.iap.core.ui.activity.PayResultActivity;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.CashierPayBinding;

import com.hihonor.iap.core.ui.inside.activity.CashierPayActivity;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.AgreementPrivacyViewUtils;
import com.hihonor.iap.core.utils.AssembleRequestInfoUtils;
import com.hihonor.iap.core.utils.BeanTransfer;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.ShowPersonalDialogUtil;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.it.ips.cashier.common.model.entity.CloudPaymentResponse;
import com.hihonor.it.ips.cashier.payment.ui.PaymentChannelView;
import com.hihonor.uikit.hnbubble.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.List;

/**
 * Cashier page fragment that also serves as its host's back-press listener; onBackPressed returns
 * true on every path, so back handling for this page is decided here and in the retention dialog
 * it opens.
 */
@NBSInstrumented
public class CashierPayFragment extends BaseIapFragment implements BaseIapFragment.BackPressedListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * Set in onCreateView and used by nearly every method, so those methods may only run once the
     * view exists; the layout and pay state methods all assume it is non-null.
     */
    public CashierPayBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider in onViewCreated, so it outlives this
     * fragment's view and keeps flags such as isCouponSwitchOn, isPasswordFreePay,
     * isPreOrderPending and isRiskCheckPending across view recreation.
     */
    public CashierPayViewModel viewModel;
    /**
     * Filled from viewModel.getTradeNo2() in onViewCreated and used as the key for
     * PaymentRetentionManager, EnjoyAndBannerManager and EnjoyCardManager instances; if it is
     * empty, onViewCreated stops before any of those are set up.
     */
    public String orderNo;
    /**
     * Created lazily in onResume on the main looper and reused afterwards; onPause and
     * resetPayState remove all its pending messages so no result poll fires after the page is
     * paused or the payment is reset.
     */
    public PayResultPollingHandler handler;

    /**
     * Cancel handler of the 10610/10611 certification dialog in handleErrorResult; it only
     * dismisses loading, while isErrorDialogShowing is cleared by the paired dismiss handler
     * onRechargeDialogDismiss.
     */
    private void onRechargeDialogCancel(DialogInterface dialogInterface) {
        dismissLoading();
    }

    /**
     * Runs when payResultSuccess emits. The pay state is reset first so the polling handler is
     * emptied and touch is released before the result page opens; the page data copies the error
     * code, channel, product and cash display from the response.
     */
    private void showPayResult(ObtainPayResultResp resp) {
        resetPayState();
        PurchaseResultInfo purchaseResultInfo = BeanTransfer.toPurchaseResultInfo(resp);
        PayResultPageData pageData = new PayResultPageData();
        pageData.setResultType(String.valueOf(0));
        pageData.setErrorCode(resp.getIpsErrorCode());
        pageData.setChannelCode(resp.getChannelCode());
        pageData.setPurchaseProductInfo(resp.getProductInfo());
        pageData.setPurchaseResultInfo(purchaseResultInfo);
        pageData.setActualPayCashDisplay(resp.getActualPayCashDisplay());
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        PayResultDataHandler.putPayResultPageData(intent, pageData);
        // Request code 10101 makes onActivityResult copy the result page's outcome to the host
        // activity and finish it.
        startActivityForResult(intent, 10101);
    }

    /**
     * The loading value itself is ignored: any emission of couponLoading dismisses the host's
     * request loading, and only when the host is a CashierPayActivity; other hosts see no effect.
     */
    private void onRequestLoadingChanged(Boolean loading) {
        if (getActivity() instanceof CashierPayActivity) {
            ((CashierPayActivity) getActivity()).dismissRequestLoading();
        }
    }

    /**
     * First of the three sources zipped in observeAllResults. Whichever of couponPointsData or
     * couponQueryErrorData emits first completes this source; if neither ever emits, the zip never
     * completes and the retention request is never made.
     */
    private void waitForCouponResult(Object allObject, ObservableEmitter<Object> emitter) throws Throwable {
        viewModel.couponPointsData.observe(true, getViewLifecycleOwner(),
                bean -> onCouponResultArrived(emitter, allObject, bean));
        viewModel.couponQueryErrorData.observe(getViewLifecycleOwner(),
                (Observer<ErrorDataBean>) bean -> onCouponResultError(emitter, allObject, bean));
    }

    /**
     * Confirm handler of the tip dialog opened from handleFreePasswordPay; the pending mark is
     * cleared before payment starts so a later view recreation does not show the tip again.
     */
    private void onNoPasswordTipConfirm(View view) {
        viewModel.isPreOrderPending = false;
        startPasswordFreePay();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Cancel handler of the 10612–10617 certification dialog; onGameAntiAddictionDismiss clears
     * isErrorDialogShowing.
     */
    private void onGameAntiAddictionCancel(DialogInterface dialogInterface) {
        dismissLoading();
    }

    /**
     * Same as onNoPasswordTipConfirm, but for the tip dialog that onViewCreated shows again after
     * the view is recreated while isPreOrderPending was still set.
     */
    private void onRestoredNoPasswordTipConfirm(View view) {
        viewModel.isPreOrderPending = false;
        startPasswordFreePay();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Passed to riskController.handleRiskResult; closing the risk dialog undoes
     * showPaymentInProgress so the button and touch are usable again.
     */
    private void onRiskDialogDismiss(DialogInterface dialogInterface) {
        resetPayState();
    }

    /**
     * Cancel handler of the 10618 dialog; the paired dismiss handler clears isErrorDialogShowing.
     */
    private void onChildProhibitedCancel(DialogInterface dialogInterface) {
        dismissLoading();
    }

    /**
     * Second zipped source: it completes once the order's EnjoyAndBannerManager runs the banner
     * callback. After onComplete, the RxJava create emitter drops any further onNext, so a
     * callback that runs again adds nothing to the zip.
     */
    private void waitForRebateResult(Object allObject, ObservableEmitter<Object> emitter) throws Throwable {
        EnjoyAndBannerManager.getInstance(orderNo).addBannerCallback(() -> {
            IapLogUtils.printlnDebug("CashierPayFragment", "The rebate arrived.");
            emitter.onNext(allObject);
            emitter.onComplete();
        });
    }

    /**
     * The emitted value is not used; any paymentUrl event runs the same network check and pay flow
     * as a tap.
     */
    private void onPayClickEvent(String event) {
        checkNetworkAndPay();
    }

    /**
     * Passed to riskController.handlePayLimitResult; closing the pay limit dialog resets the
     * in-progress state the same way as the risk dialog.
     */
    private void onPayLimitDialogDismiss(DialogInterface dialogInterface) {
        resetPayState();
    }

    /**
     * The offline dialog here has no callbacks and leaves isErrorDialogShowing unchanged.
     */
    private void onNetworkCheckedForPay(Boolean connected) {
        if (!connected) {
            DialogHelper3.showNetworkErrorDialog(getActivity(), null, null);
        } else {
            // Only when connected does the tap go on to performPay; offline, nothing in the pay
            // state changes.
            performPay();
        }
    }

    /**
     * Third zipped source, completed by the enjoy card callback of the order's
     * EnjoyAndBannerManager; like the rebate source it emits allObject once and completes.
     */
    private void waitForEnjoyCardResult(Object allObject, ObservableEmitter<Object> emitter) throws Throwable {
        EnjoyAndBannerManager.getInstance(orderNo).addEnjoyCallback(() -> {
            IapLogUtils.printlnDebug("CashierPayFragment", "The enjoy card arrived.");
            emitter.onNext(allObject);
            emitter.onComplete();
        });
    }

    /**
     * Confirm handler for codes 310007 and 310011: instead of returning to the cashier, it opens
     * the failure result page, and showPayFailedResult clears isErrorDialogShowing on the way.
     */
    private void onCouponVerifyFailConfirm(View view) {
        showPayFailedResult(getString(com.hihonor.iap.core.res.R.string.msg_coupon_verify_fail));
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A coupon query error counts as an arrival so the zip in observeAllResults can still finish.
     * Both observers are removed so a later coupon emission cannot call onNext on the already
     * completed emitter path again.
     */
    private void onCouponResultError(ObservableEmitter<Object> emitter, Object allObject, ErrorDataBean errorDataBean) {
        IapLogUtils.printlnDebug("CashierPayFragment", "The coupon arrive error.");
        emitter.onNext(allObject);
        emitter.onComplete();
        viewModel.couponPointsData.removeObservers(getViewLifecycleOwner());
        viewModel.couponQueryErrorData.removeObservers(getViewLifecycleOwner());
    }

    private void onRealNameDialogCancel(DialogInterface dialogInterface) {
        dismissLoading();
    }

    /**
     * Mirror of onCouponResultError for the success case; both coupon LiveData observers are
     * removed after the first result so this source emits exactly once per subscription.
     */
    private void onCouponResultArrived(ObservableEmitter<Object> emitter, Object allObject,
                                       CouponPointsUIDataBean couponPointsUIDataBean) {
        IapLogUtils.printlnDebug("CashierPayFragment", "The coupon arrived.");
        emitter.onNext(allObject);
        emitter.onComplete();
        viewModel.couponQueryErrorData.removeObservers(getViewLifecycleOwner());
        viewModel.couponPointsData.removeObservers(getViewLifecycleOwner());
    }

    /**
     * Confirm handler for code 4 with response code CAS04VE001; the error bean's desc becomes the
     * failure text on the result page.
     */
    private void onCouponCloudErrorConfirm(ErrorDataBean bean, View view) {
        showPayFailedResult(bean.desc);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs when preprocessSuccess emits. A risk reason is reported only when a risk result exists
     * and no pay limit result does. Example: risk result present, pay limit null, reason R gives
     * report(R); both present gives report(null); neither present gives report(null).
     */
    public final void handlePreprocessingResponse(PaymentPreprocessingResponse response) {
        RiskResult riskResult = response.getRiskResult();
        String riskReasonToReport = null;
        String riskReason;
        if (riskResult != null) {
            // The risk controller shows its own dialog; its dismiss callback resets the pay state.
            viewModel.riskController.handleRiskResult(getActivity(), response, this::onRiskDialogDismiss);
            riskReason = response.getRiskResult().getRiskReason();
        } else {
            riskReason = null;
        }
        if (response.getPayLimitResult() != null) {
            // A pay limit result takes over reporting: riskReasonToReport stays null on this
            // branch even if a risk reason was read above.
            viewModel.riskController.handlePayLimitResult(getActivity(), response, this::onPayLimitDialogDismiss);
        } else {
            riskReasonToReport = riskReason;
        }
        // Called on every preprocessing response, with null whenever there is no reason to pass.
        viewModel.reportTeenagerRecognition(riskReasonToReport);
    }

    /**
     * Confirm handler of the payment service error dialog shown by handlePayServiceError when
     * online; onPaymentServiceErrorDismiss covers the dismiss side.
     */
    public final void onPaymentServiceErrorConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Dismiss handler of the 10610/10611 dialog; it clears the flag set in handleErrorResult.
     */
    public final void onRechargeDialogDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Runs when the view model reports a password-free failure. resetPayState clears the
     * in-progress state. Setting isRiskCheckPending makes every later handleFreePasswordPay call
     * take the normal path.
     */
    public final void handlePayError(String error) {
        resetPayState();
        viewModel.isRiskCheckPending = true;
        // An insufficient balance only shows a toast: the pay state was just reset, so touch stays
        // released and no new attempt starts.
        if (TextUtils.equals(error, "ACQ.BUYER_BALANCE_NOT_ENOUGH")) {
            ToastUtils.showShort(getActivity(), getString(com.hihonor.iap.core.res.R.string.no_password_insufficient_balance));
        } else if (TextUtils.equals(error, "ACQ.PRODUCT_AMOUNT_LIMIT_ERROR")) {
            // Touch interception is turned back on because resetPayState released it and
            // downgradeToNormalPay starts a new attempt at once; without it the page would accept
            // input during that attempt.
            binding.cashierLayout.setInterceptTouchEvent(true);
            ToastUtils.showShort(getActivity(), getString(com.hihonor.iap.core.res.R.string.no_password_daily_limit_exceeded));
            downgradeToNormalPay();
        } else {
            binding.cashierLayout.setInterceptTouchEvent(true);
            ToastUtils.showShort(getActivity(), getString(com.hihonor.iap.core.res.R.string.no_password_pay_fail));
            downgradeToNormalPay();
        }
    }

    /**
     * Reports a pay click with the order number, bank code, retention dialog type, retention A/B
     * policy code, pay source and the current time. Both callers in this class pass false, so from
     * here only "ips_cashier_page_pay_click" is sent; setPayClickState(false) runs before every
     * report.
     */
    public final void reportPayClick(boolean isButtonClick) {
        String bizOrderNo = viewModel.getCashierData3().getBizOrderNo();
        String bankCode = viewModel.ipsSdkWrapper.bankCode;
        HiAnayticsUtils.parsePayToolAbtestNameByCashierBizInfo(viewModel.payDataModel.getCashierBizInfo());
        viewModel.setPayClickState(false);
        HiAnayticsUtils.reportCashierPagePayClick(
                isButtonClick ? "ips_cashier_page_pay_button_click" : "ips_cashier_page_pay_click",
                bizOrderNo, bankCode, HiAnayticsUtils.getRetentionDialogType(),
                PaymentRetentionManager.getInstance(orderNo).getAbTestPolicyCode(), viewModel.paySource, false,
                System.currentTimeMillis());
    }

    /**
     * Cancel handler of the tip dialog from handleFreePasswordPay; nothing was put into the
     * in-progress state before the dialog, so clearing the pending mark is enough.
     */
    public final void onNoPasswordTipCancel(View view) {
        viewModel.isPreOrderPending = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Confirming queries the order's pay result, which ends on the result page.
     */
    public final void showErrorDialog(int messageId) {
        ErrorDialogUtils.showConfirmDialog(getActivity(), getString(messageId), getString(com.hihonor.iap.core.res.R.string.i_known),
                this::onErrorDialogConfirm, this::onErrorDialogDismiss);
        // The flag is set after the dialog is shown; onErrorDialogConfirm and onErrorDialogDismiss
        // clear it.
        viewModel.isErrorDialogShowing = true;
    }

    public final void onGameAntiAddictionDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Dismiss handler for code 4 responses whose code is neither CAS04VE001 nor CAS00NP002.
     */
    public final void onCloudPayErrorDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    public final void onCloudPayErrorConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Cancel handler of the restored tip dialog; like onNoPasswordTipCancel it starts nothing.
     */
    public final void onRestoredNoPasswordTipCancel(View view) {
        viewModel.isPreOrderPending = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Both branches show a dialog whose handlers clear isErrorDialogShowing.
     */
    public final void handlePayServiceError(Boolean connected) {
        if (!connected) {
            // Offline case: unlike onNetworkCheckedForPay, this network dialog gets handlers, so
            // onNetworkErrorCancel and onNetworkErrorConfirm can clear isErrorDialogShowing.
            DialogHelper3.showNetworkErrorDialog(getActivity(), this::onNetworkErrorCancel,
                    this::onNetworkErrorConfirm);
        } else {
            ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.error_payment_service),
                    getString(com.hihonor.iap.core.res.R.string.i_known), this::onPaymentServiceErrorConfirm,
                    this::onPaymentServiceErrorDismiss);
        }
        viewModel.isErrorDialogShowing = true;
    }

    /**
     * Confirm handler for dialogs opened through showErrorDialog, which handleErrorResult uses for
     * codes 310013, 310001 and 310002.
     */
    public final void onErrorDialogConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        viewModel.obtainPayResultSimple(false);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Dismiss handler of the 10618 dialog.
     */
    public final void onChildProhibitedDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * isCouponSwitchOn marks a payment in progress: back is swallowed, the button text is frozen and
     * onResume polls for the result. With showLoading the whole content shows a loading view;
     * without it only the pay button shows its waiting state.
     */
    public final void showPaymentInProgress(boolean showLoading) {
        viewModel.isCouponSwitchOn = true;
        binding.cashierLayout.setInterceptTouchEvent(true);
        if (showLoading) {
            showContentLoading(false, com.hihonor.iap.core.res.R.string.no_password_payment_in_progress);
        } else {
            binding.payButton.setWaitingEnable(true, null);
        }
    }

    /**
     * Dismiss handler of the online branch of handlePayServiceError.
     */
    public final void onPaymentServiceErrorDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Dismiss handler for code 4 when the error bean carries no cloud response.
     */
    public final void onIpsOrderFailDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    public final void onIpsOrderFailConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Dismiss handler for code 4 with CAS04VE001.
     */
    public final void onCouponCloudErrorDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    public final void onErrorDialogDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Builds a result page that carries only the failure text, with no purchase or product info;
     * request code 10101 routes its outcome back through onActivityResult to the host.
     */
    public final void showPayFailedResult(String failedDesc) {
        viewModel.isErrorDialogShowing = false;
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        PayResultPageData pageData = new PayResultPageData();
        pageData.setResultType(String.valueOf(0));
        pageData.setPayFailedDesc(failedDesc);
        PayResultDataHandler.putPayResultPageData(intent, pageData);
        startActivityForResult(intent, 10101);
    }

    /**
     * Picks one of four texts from two checks. Example: needSignAms true and product type 2 gives
     * agree_activation_and_pay; needSignAms false and product type 1 gives pay_now. With no
     * context or no biz info it returns an empty string.
     */
    public final String getPayButtonText() {
        if (getContext() != null && viewModel.payDataModel.getCashierBizInfo() != null) {
            boolean signAgree = viewModel.needSignAms();
            boolean isSubscription = viewModel.payDataModel.getCashierBizInfo().getProductType() == 2;
            return signAgree
                    ? getContext().getString(isSubscription ? com.hihonor.iap.core.res.R.string.agree_activation_and_pay : com.hihonor.iap.core.res.R.string.agree_and_pay)
                    : getContext().getString(isSubscription ? com.hihonor.iap.core.res.R.string.confirm_and_pay : com.hihonor.iap.core.res.R.string.pay_now);
        }
        return "";
    }

    public final void onInstallAppDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    public final void onInstallAppConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Hides the policy tips shown by onStart; the text is kept unchanged while a payment is in
     * progress so the waiting state is not overwritten.
     */
    public final void resetPayButton() {
        binding.policyTips.setVisibility(View.GONE);
        if (!viewModel.isCouponSwitchOn) {
            binding.payButton.setText(getPayButtonText());
        }
    }

    public final void onAppNotFoundDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    public final void onAppNotFoundConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Wires view model events to this fragment. All observers use the activity as owner except
     * paymentUrl, which uses this fragment; nothing is observed when the fragment is detached.
     */
    public final void observeViewModel() {
        if (getActivity() == null) {
            return;
        }
        viewModel.couponLoading.observe(getActivity(), loading -> onRequestLoadingChanged(loading));
        viewModel.downgradePayEvent.observe(getActivity(), (Observer<String>) error -> handlePayError(error));
        viewModel.preprocessSuccess.observe(getActivity(),
                (Observer<PaymentPreprocessingResponse>) response -> handlePreprocessingResponse(response));
        viewModel.payResultSuccess.observe(getActivity(),
                (Observer<ObtainPayResultResp>) resp -> showPayResult(resp));
        // Every pay result error goes through handleErrorResult, which resets the pay state before
        // choosing a dialog.
        viewModel.payResultError.observe(getActivity(), (Observer<ErrorDataBean>) bean -> handleErrorResult(bean));
        viewModel.paymentUrl.observe(this, event -> onPayClickEvent(event));
    }

    /**
     * Confirm handler for code 4 with CAS00NP002; like onErrorDialogConfirm it also calls
     * obtainPayResultSimple(false).
     */
    public final void onNoPermissionConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        viewModel.obtainPayResultSimple(false);
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void onCouponVerifyFailDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Switches the current attempt to the normal path. isCouponSwitchOn stays true so back stays
     * swallowed and onResume keeps polling; preprocessAndPay receives false as the value
     * handleFreePasswordPay names checkRiskControl.
     */
    public final void downgradeToNormalPay() {
        viewModel.isPasswordFreePay = false;
        viewModel.isCouponSwitchOn = true;
        HiAnayticsUtils.setIsUseFreePay(false);
        HiAnayticsUtils.setIsDowngrade(true);
        binding.cashierLayout.setInterceptTouchEvent(true);
        viewModel.preprocessAndPay(false, false);
    }

    /**
     * Undoes showPaymentInProgress: loading hidden, flag cleared, touch released, button out of
     * waiting. Every queued poll message and callback on the handler is removed as well, so a
     * delayed poll cannot run after the reset.
     */
    public final void resetPayState() {
        dismissLoading();
        viewModel.isCouponSwitchOn = false;
        binding.cashierLayout.setInterceptTouchEvent(false);
        binding.payButton.setWaitingEnable(false, null);
        Handler pollingHandler = this.handler;
        if (pollingHandler != null) {
            pollingHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Skips the wait entirely when retention info already has a dialog type other than DEFAULT and
     * the language has not changed.
     */
    public final void observeAllResults() {
        PaymentRetentionInfo retentionInfo = PaymentRetentionManager.getInstance(orderNo).getPaymentRetentionInfo();
        if (retentionInfo != null && retentionInfo.getDialogInfo() != null
                && retentionInfo.getDialogInfo().getDialogType() != RetentionStrategy.DEFAULT.ordinal()
                && viewModel.isLanguageUnchanged()) {
            return;
        }
        // Shared marker object emitted by each source; the zipper returns the first one, so the
        // value itself carries nothing. The zip emits once after all three sources have emitted,
        // and the subscription is disposed through AutoDispose with this fragment's lifecycle.
        Object allObject = new Object();
        // Waits until the coupon, rebate and enjoy card results have all arrived.
        Observable.zip(Observable.create(emitter -> waitForCouponResult(allObject, emitter)),
                Observable.create(emitter -> waitForRebateResult(allObject, emitter)),
                Observable.create(emitter -> waitForEnjoyCardResult(allObject, emitter)),
                (o1, o2, o3) -> o1)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new io.reactivex.rxjava3.core.Observer<Object>() {
                    // Runs only after all three sources have completed; an error from any source
                    // goes to onError and skips this.
                    @Override
                    public final void onComplete() {
                        IapLogUtils.printlnInfo("CashierPayFragment", "The results have all arrived.");
                        CashierDataModel cashierData = viewModel.payDataModel;
                        // Without page data, biz info or coupon data, nothing is requested or
                        // reported, and isFirstLoad stays true for the next attempt.
                        if (cashierData.pageData != null && cashierData.getCashierBizInfo() != null
                                && viewModel.payDataModel.getCouponPointsData() != null) {
                            PaymentRetentionManager retentionManager = PaymentRetentionManager.getInstance(orderNo);
                            FragmentActivity activity = getActivity();
                            Bundle headerBundle = viewModel.payDataModel.pageData.getHeaderBundle();
                            String tradeNo = viewModel.payDataModel.getCashierBizInfo().getTradeNo();
                            List<CouponInfo> couponInfoList =
                                    viewModel.payDataModel.getCouponPointsData().getCouponInfoList();
                            List<PayToolInfo> payToolInfoList = viewModel.buildPayToolInfoList();
                            // The last argument is true only when the coupon data has points info;
                            // isFirstLoad is passed as it stands before being cleared below.
                            retentionManager.requestRetentionInfoDefault(activity, headerBundle, tradeNo,
                                    couponInfoList, payToolInfoList, viewModel.isFirstLoad,
                                    viewModel.payDataModel.getCouponPointsData().getPointsInfo() != null);
                            // Cleared only after a successful request, so later calls pass false
                            // while a skipped request keeps true.
                            viewModel.isFirstLoad = false;
                            // Load success is reported together with the request, in the same
                            // guarded branch, so a page without coupon data reports neither.
                            HiAnayticsUtils.reportIapCashierLoadSuccess(orderNo,
                                    EnjoyCardManager.getInstance(orderNo).isDismissed(),
                                    EnjoyAndBannerManager.getInstance(orderNo).getAbTest());
                        }
                    }

                    // Errors are only logged; no retention request or load report follows.
                    @Override
                    public final void onError(@NonNull Throwable throwable) {
                        IapLogUtils.printlnError("CashierPayFragment", throwable.toString());
                    }

                    @Override
                    public final void onNext(@NonNull Object o) {
                        IapLogUtils.printlnDebug("CashierPayFragment", "All result next.");
                    }

                    @Override
                    public final void onSubscribe(@NonNull Disposable disposable) {
                    }
                });
    }

    public final void onCouponApiErrorDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Confirm handler for codes 310008 and 310009.
     */
    public final void onCouponApiErrorConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sets isPasswordFreePay before anything else, so a view recreated mid-payment shows the
     * full-screen loading again (see onViewCreated).
     */
    public final void startPasswordFreePay() {
        viewModel.isPasswordFreePay = true;
        showPaymentInProgress(true);
        // The in-progress UI is shown before the click is reported and the payment requests start,
        // so the screen is locked before any request is sent.
        reportPayClick(false);
        viewModel.requestSignAgree2();
        viewModel.preprocessAndPay(true, false);
    }

    /**
     * Dismiss handler for codes 310006 and 310010.
     */
    public final void onCouponDeductErrorDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    public final void onCouponDeductErrorConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Chooses between password-free and normal payment. A password-free attempt needs all of: no
     * pending risk check, password-free enabled by the payment wrapper, the amount within the
     * password-free limit, and a product that is not a subscription enjoy card.
     */
    public final void handleFreePasswordPay() {
        boolean enablePwdFree = viewModel.ipsSdkWrapper.enablePwdFree;
        IapLogUtils.printlnDebug("CashierPayFragment", "enablePwdFree = " + enablePwdFree);
        // Compares the view model's password-free limit with the amount from
        // resolveFreePwdLimitAmount through ActivityViewHelper.isOverLimit; true sends the tap to
        // the normal path.
        boolean freePwdAmountOverLimit = ActivityViewHelper.isOverLimit(viewModel.getFreePwdLimitAmount(),
                viewModel.resolveFreePwdLimitAmount());
        IapLogUtils.printlnDebug("CashierPayFragment",
                "freePwdLimitAmount，actualAmount = " + viewModel.getFreePwdLimitAmount() + " ， "
                        + viewModel.resolveFreePwdLimitAmount());
        String productType = PayDialogs.resolveProductType(viewModel.getBizType2());
        // The stored time is kept per bank code, UUID and product type, so a limit recorded for
        // one bank or product type does not affect another; a missing key is read by
        // MmkvStore.getLong.
        long dailyAmountOverLimit = MmkvStore.getLong("daily_amount_over_limit"
                + viewModel.ipsSdkWrapper.bankCode + ConfigUtil.getUUid() + productType);
        IapLogUtils.printlnDebug("CashierPayFragment", "storageAmountLimitTime = " + dailyAmountOverLimit);
        // A time recorded any time today is at or after today's start, so the normal path is
        // forced for the rest of the day. Example: a value stored at 10:00 today is past midnight
        // and sets the flag. A value from yesterday is below it and changes nothing. This class
        // only ever sets isRiskCheckPending to true and never clears it.
        if (dailyAmountOverLimit >= TimeUtil.getTodayStartMillis()) {
            viewModel.isRiskCheckPending = true;
        }
        if (!viewModel.isRiskCheckPending && enablePwdFree && !freePwdAmountOverLimit
                && !viewModel.isSubscriptionEnjoyCard()) {
            // The tip flag uses the UUID and product type, without the bank code. A missing key
            // reads as false, so the tip dialog is shown; when the flag is true, payment starts at
            // once.
            boolean isShowNoPwdPay = MmkvStore.getBoolean("no_password_pay_tip"
                    + ConfigUtil.getUUid() + productType, false);
            HiAnayticsUtils.setIsUseFreePay(true);
            IapLogUtils.printlnDebug("CashierPayFragment", "isShowNoPwdPay = " + isShowNoPwdPay);
            if (isShowNoPwdPay) {
                startPasswordFreePay();
            } else {
                // Marks the tip dialog as open so onViewCreated can show it again after the view
                // is recreated. Its confirm and cancel handlers clear the mark.
                viewModel.isPreOrderPending = true;
                PayDialogs.showNoPasswordTipDialog(getActivity(), viewModel.getBizType2(),
                        viewModel.ipsSdkWrapper.bankCode, this::onNoPasswordTipConfirm,
                        this::onNoPasswordTipCancel);
            }
        } else {
            // Normal path: the button shows its waiting state without the full-screen loading.
            viewModel.isPasswordFreePay = false;
            HiAnayticsUtils.setIsUseFreePay(false);
            showPaymentInProgress(false);
            if (viewModel.isRiskCheckPending) {
                // A downgrade is recorded for analytics only when the normal path was forced by a
                // pending risk check, not when password-free is simply off or over the limit.
                HiAnayticsUtils.setIsDowngrade(true);
            }
            // A pending risk check turns off the risk control argument. Example:
            // isRiskCheckPending true gives preprocessAndPay(false, false); false gives
            // preprocessAndPay(true, false).
            boolean checkRiskControl = !viewModel.isRiskCheckPending;
            reportPayClick(false);
            viewModel.requestSignAgree2();
            viewModel.preprocessAndPay(checkRiskControl, false);
        }
    }

    /**
     * Dismiss handler for code 310005.
     */
    public final void onCouponPointChangeDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Confirm handler for code 310005: coupons are requested again with the current discount sum;
     * without coupon data nothing is requested.
     */
    public final void onCouponPointChangeConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        if (viewModel.payDataModel.getCouponPointsData() != null) {
            viewModel.requestCouponsWithAmount(viewModel.payDataModel.getCouponPointsData().getCouponDiscountAmountSum());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Entry point of the pay flow from paymentUrl events; the network state is observed with the
     * activity as owner and each value goes to onNetworkCheckedForPay.
     */
    public final void checkNetworkAndPay() {
        if (getActivity() == null) {
            return;
        }
        viewModel.observeNetworkConnected().observe(getActivity(), connected -> onNetworkCheckedForPay(connected));
    }

    public final void onCouponRiskDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Confirm handler for code 310004; refreshCoupons re-sorts coupons with the risk hint message
     * and shows one of two toasts.
     */
    public final void onCouponRiskConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        refreshCoupons(com.hihonor.iap.core.res.R.string.msg_coupon_risk_hint);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 10101 is the pay result page; its result is passed to the host activity, which then
     * finishes. For 102, RESULT_OK stores the returned idToken and 1003 finishes the
     * activity. 1001 finishes only on RESULT_OK.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10101 && getActivity() != null) {
            // The host gets the result page's result code and data unchanged before it finishes.
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String idToken = data.getStringExtra("idToken");
                // Overwrites any earlier token on the view model; a missing extra stores null.
                viewModel.idToken = idToken;
            } else if (resultCode == 1003 && getActivity() != null) {
                getActivity().finish();
            }
        } else if (1001 == requestCode && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // While a payment is in progress, back is consumed with no dialog and no state change.
        if (viewModel.isCouponSwitchOn) {
            return true;
        }
        // The value may be null; Boolean.TRUE.equals treats null as false, so no cast result is
        // unboxed.
        Boolean unlockSwitch = (Boolean) viewModel.couponUnlockSwitch.getValue();
        // When the coupon unlock switch is on and a coupon-type retention dialog has not been
        // shown, the retention info is cleared before showDialog runs.
        if (Boolean.TRUE.equals(unlockSwitch) && PaymentRetentionManager.getInstance(orderNo).isCouponDialogType()
                && !PaymentRetentionManager.getInstance(orderNo).isShowed()) {
            PaymentRetentionManager.getInstance(orderNo).clearInfo();
        }
        // The retention manager decides what, if anything, is shown; this method returns true
        // whatever it does.
        PaymentRetentionManager.getInstance(orderNo).showDialog(getActivity());
        return true;
    }

    @Override
    public final void onConfigurationChanged(@androidx.annotation.NonNull Configuration newConfig) {
        // Layout is rebuilt for the new configuration first, then any retention dialog of this
        // order gets the same configuration change.
        super.onConfigurationChanged(newConfig);
        updateLayoutForScreen();
        CacheDisplay dialog = PaymentRetentionManager.getInstance(orderNo).getDialog(getActivity());
        if (dialog != null) {
            dialog.onConfigurationChanged(newConfig);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the cashier layout and binds it; the view model is not available here, since
        // onViewCreated fetches it.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_cashier_pay, container, false);
        binding = (CashierPayBinding) DataBindingUtil.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public final void onPause() {
        // Stops result polling while the page is not in the foreground; onResume schedules a new
        // poll if a payment is still in progress.
        super.onPause();
        Handler pollingHandler = this.handler;
        if (pollingHandler != null) {
            pollingHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // While a payment is in progress, check its result again after a short delay.
        if (viewModel.isCouponSwitchOn) {
            if (handler == null) {
                // The handler is created once and reused on later resumes; it is given this
                // fragment and the main looper.
                handler = new PayResultPollingHandler(this, Looper.getMainLooper());
            }
            // Any earlier 30000 message is removed first so repeated resumes never leave more than
            // one of them queued.
            handler.removeMessages(30000);
            Message message = handler.obtainMessage();
            message.what = 30000;
            message.arg1 = 0;
            // The poll runs after 3000 ms, that is 3 seconds after resuming; what and arg1 are
            // read by PayResultPollingHandler.
            handler.sendMessageDelayed(message, 3000L);
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public final void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the retention manager's state so onViewCreated can hand the saved bundle back
        // through requestPaymentRetentionInfo.
        PaymentRetentionManager.getInstance(orderNo).onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        // When signing is needed, the policy tips are built instead of resetting the button;
        // otherwise resetPayButton hides them and sets the button text.
        if (viewModel.needSignAms()) {
            if (getContext() != null) {
                // A transparent highlight keeps a tapped link from being painted with the
                // selection color, and LinkMovementMethod is what lets the ClickableSpans receive
                // taps at all.
                binding.policyTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
                binding.policyTips.setMovementMethod(LinkMovementMethod.getInstance());
                TextView policyTips = binding.policyTips;
                CashierAmsInfo cashierAmsInfo = AgreementPrivacyViewUtils.getAmsTipsAndContentData(getContext());
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // The text is built in three parts: a styled tip, a clickable personal-info link
                // that opens ShowPersonalDialogUtil, then on a new line the content with two
                // clickable parts of type 1 and 2.
                sb.append(StringUtils.buildStyleSpan(cashierAmsInfo.getAmsTipsFix(),
                        cashierAmsInfo.getAmsTipsFormat()));
                ShowPersonalDialogUtil linkClick = new ShowPersonalDialogUtil(getActivity());
                sb.append(StringUtils.buildClickableSpan(cashierAmsInfo.getAmsPersonalFix(),
                        cashierAmsInfo.getAmsPersonalFormat(), "", linkClick, null));
                sb.append(System.lineSeparator());
                // Types 1 and 2 are passed unchanged to getPrivacyPolicyRequest when the span is
                // tapped.
                PrivacyPolicySpan termsOfUse = new PrivacyPolicySpan(1);
                PrivacyPolicySpan privacyStatement = new PrivacyPolicySpan(2);
                sb.append(StringUtils.buildClickableSpan(cashierAmsInfo.getAmsContent(),
                        cashierAmsInfo.getAmsContentFormatOne(), cashierAmsInfo.getAmsContentFormatTwo(),
                        termsOfUse, privacyStatement));
                policyTips.setText(sb);
                binding.policyTips.setVisibility(View.VISIBLE);
            }
        } else {
            resetPayButton();
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // Scoped to the activity, so a recreated view finds the same view model with its cached
        // page data and flags.
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        // Without arguments there is no page to parse, so the host is finished.
        if (getArguments() == null && getActivity() != null) {
            getActivity().finish();
        } else {
            // Cached page data means the view model survived, so the page is not parsed or
            // initialised again and minors recognition is not set up twice.
            CashierPageData pageData = viewModel.payDataModel.pageData;
            if (pageData != null) {
                IapLogUtils.printlnDebug("CashierPayFragment", "Cache CashierPageData:" + pageData);
            } else {
                CashierPageData page = CashierDataHandler.getInstance().parseCashierPageData(getArguments());
                IapLogUtils.printlnDebug("CashierPayFragment", "Init CashierPageData" + page.toString());
                viewModel.initCashierPage(page);
                // Minors recognition is set up only on a first parse and only when teenager score
                // reporting is enabled.
                if (viewModel.isReportTeenagerScoreEnabled()) {
                    viewModel.initMinorsRecognitionSupport();
                    viewModel.initMinorsRecognition();
                }
            }
        }
        orderNo = viewModel.getTradeNo2();
        // An empty order number stops setup here: no managers, child fragments, click listener or
        // observers are set up.
        if (TextUtils.isEmpty(orderNo)) {
            IapLogUtils.printlnError("CashierPayFragment", "mOrderNo is Null.");
            return;
        }
        // The order's EnjoyAndBannerManager follows this fragment's lifecycle; the enjoy callback
        // below re-runs the layout when enjoy card data arrives.
        getLifecycle().addObserver(EnjoyAndBannerManager.getInstance(orderNo));
        // savedInstanceState is passed so state saved in onSaveInstanceState can be restored.
        PaymentRetentionManager.getInstance(orderNo).requestPaymentRetentionInfo(getActivity(), savedInstanceState);
        EnjoyAndBannerManager.getInstance(orderNo).addEnjoyCallback(this::updateLayoutForScreen);
        observeAllResults();
        // Each child is looked up by tag first and reused if present, so a restored instance is
        // put back instead of a second copy being created; otherwise a new instance is added under
        // that tag.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (!fragmentManager.isDestroyed()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setReorderingAllowed(true);
            Fragment amountFragment = fragmentManager.findFragmentByTag("AmountFragment");
            if (amountFragment != null) {
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.amount_fragment_container, amountFragment);
            } else {
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.amount_fragment_container, AmountFragment.class, null, "AmountFragment");
            }
            Fragment couponPointsFragment = fragmentManager.findFragmentByTag("CouponPointsFragment");
            if (couponPointsFragment != null) {
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.coupon_point_fragment_container, couponPointsFragment);
            } else {
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.coupon_point_fragment_container, CouponPointsFragment.class, null,
                        "CouponPointsFragment");
            }
            Fragment enjoyCardFragment = fragmentManager.findFragmentByTag("EnjoyCardFragment");
            if (enjoyCardFragment != null) {
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_fragment_container, enjoyCardFragment);
            } else {
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_fragment_container, EnjoyCardFragment.class, null,
                        "EnjoyCardFragment");
            }
            Fragment consumeRebateFragment = fragmentManager.findFragmentByTag("ConsumeRebateFragment");
            if (consumeRebateFragment != null) {
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.consume_rebate_fragment_container, consumeRebateFragment);
            } else {
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.consume_rebate_fragment_container, ConsumeRebateFragment.class, null,
                        "ConsumeRebateFragment");
            }
            Fragment ipsFragment = fragmentManager.findFragmentByTag("IpsFragmentTag");
            if (ipsFragment != null) {
                IpsPaymentWrapper ipsPayment = viewModel.ipsSdkWrapper;
                CashierBizInfo bizInfo = viewModel.payDataModel.getCashierBizInfo();
                // A restored payment fragment gets the union cashier data from biz info only when
                // the wrapper has none yet, so existing data is kept.
                if (bizInfo != null && ipsPayment.unionNativeCashierData == null) {
                    ipsPayment.unionNativeCashierData = bizInfo.getCashierData();
                }
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.ips_fragment_container, ipsFragment);
            } else {
                // A new payment fragment may be null, in which case nothing is added to the
                // payment container.
                ipsFragment = viewModel.createPayFragment(false);
                if (ipsFragment != null) {
                    transaction.replace(com.hihonor.iap.core.ui.inside.R.id.ips_fragment_container, ipsFragment, "IpsFragmentTag");
                }
            }
            // The payment API is given the fragment found or created above, cast to
            // PaymentChannelView.
            viewModel.ipsSdkWrapper.ipsPaymentApi.setPaymentView((PaymentChannelView) ipsFragment);
            // Android allows this commit even after state has been saved, at the cost of the
            // change possibly being lost on restore.
            transaction.commitAllowingStateLoss();
        }
        // Restores the in-progress UI after recreation: full-screen loading for a password-free
        // payment, only the waiting button for the normal path.
        if (viewModel.isCouponSwitchOn) {
            showPaymentInProgress(viewModel.isPasswordFreePay);
        } else {
            binding.payButton.setText(getPayButtonText());
        }
        // Both checks run after the child fragments and button are set up, so any dialog they show
        // appears over the rebuilt page.
        viewModel.checkLastErrorDialog();
        viewModel.checkRiskControlDialog();
        binding.payButton.setOnClickListener(new PayButtonClickListener(this));
        observeViewModel();
        updateLayoutForScreen();
        // Shows the tip dialog again if it was open when the view was destroyed; its handlers
        // clear the pending mark.
        if (viewModel.isPreOrderPending) {
            PayDialogs.showNoPasswordTipDialog(getActivity(), viewModel.getBizType2(),
                    viewModel.ipsSdkWrapper.bankCode, this::onRestoredNoPasswordTipConfirm,
                    this::onRestoredNoPasswordTipCancel);
        }
    }

    /**
     * Multi-window always uses the phone layout, even on a large screen. Example: a large screen
     * in split view gets applyPhoneLayout; the same screen full-size gets applyTabletLayout.
     */
    public final void updateLayoutForScreen() {
        if (getActivity() == null) {
            return;
        }
        if (ColumnLayoutUtil.isInMultiWindow(getActivity())) {
            applyPhoneLayout();
        } else if (DeviceUtils3.isLargeScreen(getActivity())) {
            applyTabletLayout();
        } else {
            applyPhoneLayout();
        }
    }

    /**
     * Dismiss handler for codes 2005 and 2008.
     */
    public final void onAccountExpiredDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    public final void onAccountExpiredConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Arranges the page for large screens. The amount content is centered when there is no coupon
     * or points content and no valid enjoy card, and only centered horizontally otherwise.
     */
    public final void applyTabletLayout() {
        binding.bubbleLayout.setVisibility(View.VISIBLE);
        boolean hasCouponContent = viewModel.payDataModel.getCouponPointsData() != null
                && (EnjoyCardManager.getInstance(orderNo).getValidCardInfo() != null
                || viewModel.payDataModel.getCouponPointsData().isCanShowCoupon()
                || viewModel.payDataModel.getCouponPointsData().isCanShowPoints());
        if (!hasCouponContent) {
            FrameLayout.LayoutParams contentParams =
                    (FrameLayout.LayoutParams) binding.amountContentLayout.getLayoutParams();
            contentParams.gravity = Gravity.CENTER;
            binding.amountContentLayout.setLayoutParams(contentParams);
            IapLogUtils.printlnInfo("CashierPayFragment", "AmountFragment CENTER");
        } else {
            FrameLayout.LayoutParams contentParams =
                    (FrameLayout.LayoutParams) binding.amountContentLayout.getLayoutParams();
            contentParams.gravity = Gravity.CENTER_HORIZONTAL;
            binding.amountContentLayout.setLayoutParams(contentParams);
            IapLogUtils.printlnInfo("CashierPayFragment", "AmountFragment CENTER_HORIZONTAL");
        }
        // The enjoy card container gets the max start and end dimensions as horizontal padding.
        float start = getResources().getDimension(R.dimen.magic_dimens_max_start);
        float end = getResources().getDimension(R.dimen.magic_dimens_max_end);
        binding.enjoyCardFragmentContainer.setPadding((int) start, 0, (int) end, 0);
        binding.tabletStartView.setVisibility(View.VISIBLE);
        // The three containers are removed from the amount container's parent first, because
        // Android refuses to add a view that still has a parent.
        ViewGroup parent = (ViewGroup) binding.amountContainer.getParent();
        if (parent != null) {
            parent.removeView(binding.enjoyCardFragmentContainer);
            parent.removeView(binding.amountContainer);
            parent.removeView(binding.couponPointFragmentContainer);
        }
        // Each view is inserted at index 0, so the final order is reversed from the call order.
        // Example: after these three calls the children start with enjoy card, then amount, then
        // coupon points.
        binding.amountContentLayout.addView(binding.couponPointFragmentContainer, 0);
        binding.amountContentLayout.addView(binding.amountContainer, 0);
        binding.amountContentLayout.addView(binding.enjoyCardFragmentContainer, 0);
        // Moves the amount view beside the divider at full height, removing the BELOW and
        // CENTER_HORIZONTAL rules that applyPhoneLayout adds.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.amount.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.removeRule(RelativeLayout.BELOW);
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.END_OF, com.hihonor.iap.core.ui.inside.R.id.divider);
        binding.amount.setLayoutParams(layoutParams);
        Resources resources = getResources();
        // Start and end margins both use the default start dimension.
        int defaultStart = R.dimen.magic_dimens_default_start;
        float amountMarginStart = resources.getDimension(defaultStart);
        float amountMarginEnd = getResources().getDimension(defaultStart);
        ViewGroup.LayoutParams param = binding.amountLayout.getLayoutParams();
        if (param instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) param;
            marginLayoutParams.setMarginStart((int) amountMarginStart);
            marginLayoutParams.setMarginEnd((int) amountMarginEnd);
            binding.amountLayout.setLayoutParams(marginLayoutParams);
        }
        TextView amountPolicyTips = binding.policyTips;
        // The policy tips may take at most half the screen height minus the app bar, vertical
        // spacing, offset, bottom margin and the amount layout's height. Example: 2000 px screen,
        // 112 app bar, 24 spacing, 10 offset, 16 margin, 400 height gives 1000 − 562 = 438 px.
        int screenHeight = UiUtil.getScreenWidthHeight(getContext())[1];
        int appBarHeight = getResources()
                .getDimensionPixelSize(com.hihonor.uikit.hwappbarpattern.R.dimen.hwappbarpattern_height);
        int verticalSpace = getResources()
                .getDimensionPixelSize(com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_large);
        int offset = getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_10_dp);
        int bottomMargin = getResources()
                .getDimensionPixelSize(com.hihonor.uikit.hwresources.R.dimen.magic_dimens_default_bottom_fixed);
        amountPolicyTips.setMaxHeight(screenHeight / 2 - appBarHeight - verticalSpace - offset - bottomMargin
                - param.height);
    }

    /**
     * Re-sorts coupons and updates the price with the given message id. A true result marks
     * couponChanged and shows coupon_changes; false shows msg_no_coupon. handleErrorResult passes
     * -1 for code 310003.
     */
    public final void refreshCoupons(int messageId) {
        if (viewModel.sortCouponsAndUpdatePrice(messageId, false)) {
            viewModel.couponChanged = true;
            ToastUtils.showShort(getActivity(), getString(com.hihonor.iap.core.res.R.string.coupon_changes));
        } else {
            ToastUtils.showShort(getActivity(), getString(com.hihonor.iap.core.res.R.string.msg_no_coupon));
        }
    }

    /**
     * Dismiss handler for code 2009.
     */
    public final void onAccountCancelledDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    public final void onNoPermissionDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Confirm handler for code 2009.
     */
    public final void onAccountCancelledConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Arranges the page for phones and multi-window. Column devices get column type 0, others -1;
     * the bubble and tablet start views are hidden.
     */
    public final void applyPhoneLayout() {
        if (DeviceUtils3.isColumnDevice(getActivity())) {
            binding.cashierLayout.setColumnType(0);
        } else {
            binding.cashierLayout.setColumnType(-1);
        }
        binding.bubbleLayout.setVisibility(View.GONE);
        binding.tabletStartView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) binding.amountContainer.getParent();
        if (parent != null) {
            parent.removeView(binding.enjoyCardFragmentContainer);
            parent.removeView(binding.amountContainer);
            parent.removeView(binding.couponPointFragmentContainer);
        }
        // Same remove-then-insert-at-0 order as the tablet layout, so scrollContent also ends with
        // enjoy card, amount, coupon points at the top.
        binding.scrollContent.addView(binding.couponPointFragmentContainer, 0);
        binding.scrollContent.addView(binding.amountContainer, 0);
        binding.scrollContent.addView(binding.enjoyCardFragmentContainer, 0);
        RelativeLayout.LayoutParams couponPayLayoutParams =
                (RelativeLayout.LayoutParams) binding.couponPayLayout.getLayoutParams();
        // The coupon pay layout is placed below the enjoy card container instead of at the
        // parent's top.
        couponPayLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        couponPayLayoutParams.addRule(RelativeLayout.BELOW, com.hihonor.iap.core.ui.inside.R.id.enjoy_card_fragment_container);
        binding.couponPayLayout.setLayoutParams(couponPayLayoutParams);
        RelativeLayout.LayoutParams amountLayoutParams = (RelativeLayout.LayoutParams) binding.amount.getLayoutParams();
        // END_OF, added by applyTabletLayout, is removed so the amount view sits below the amount
        // container and centered horizontally again.
        amountLayoutParams.removeRule(RelativeLayout.END_OF);
        amountLayoutParams.addRule(RelativeLayout.BELOW, com.hihonor.iap.core.ui.inside.R.id.amount_fragment_container);
        amountLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        binding.amount.setLayoutParams(amountLayoutParams);
        binding.policyTips.setMovementMethod(LinkMovementMethod.getInstance());
        ViewGroup.LayoutParams layoutParams = binding.amountLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Margins added by the tablet layout are set back to zero.
            marginLayoutParams.setMarginStart(0);
            marginLayoutParams.setMarginEnd(0);
            binding.amountLayout.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Cancel handler of the network dialog from handlePayServiceError.
     */
    public final void onNetworkErrorCancel(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Every error first resets the payment UI. Dialog cases set isErrorDialogShowing, and each
     * dialog's confirm and dismiss handlers clear it.
     */
    public final void handleErrorResult(ErrorDataBean bean) {
        resetPayState();
        resetPayButton();
        int code = bean.code;
        switch (code) {
            // Codes 2005 and 2008 share the account_expired dialog; both are also reported through
            // reportStExpired with the code and description.
            case 2005:
            case 2008:
                HiAnayticsUtils.reportStExpired("cashierPay", "cashier", code, bean.desc);
                ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.account_expired),
                        getString(com.hihonor.iap.core.res.R.string.i_known), this::onAccountExpiredConfirm, this::onAccountExpiredDismiss);
                viewModel.isErrorDialogShowing = true;
                break;
            // Code 2009 is reported the same way but shows account_cancelled.
            case 2009:
                HiAnayticsUtils.reportStExpired("cashierPay", "cashier", code, bean.desc);
                ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.account_cancelled),
                        getString(com.hihonor.iap.core.res.R.string.i_known), this::onAccountCancelledConfirm,
                        this::onAccountCancelledDismiss);
                viewModel.isErrorDialogShowing = true;
                break;
            // For code 2, bean.object is read as the name of the app to install; without it the
            // generic payment service error is shown.
            case 2:
                String appName = (String) bean.object;
                if (appName != null) {
                    ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.need_to_install, appName),
                            getString(com.hihonor.iap.core.res.R.string.i_known), this::onInstallAppConfirm, this::onInstallAppDismiss);
                } else {
                    IapLogUtils.printlnDebug("CashierPayFragment", "payment app not found error msg is null");
                    ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.error_payment_service),
                            getString(com.hihonor.iap.core.res.R.string.i_known), this::onAppNotFoundConfirm, this::onAppNotFoundDismiss);
                }
                viewModel.isErrorDialogShowing = true;
                break;
            // For code 4, bean.object is read as the cloud payment response. Its response code
            // picks the dialog; other codes show the response's error text, or the generic service
            // error when that text is empty.
            case 4:
                CloudPaymentResponse cloudPaymentResponse = (CloudPaymentResponse) bean.object;
                if (cloudPaymentResponse != null) {
                    if ("CAS04VE001".equals(cloudPaymentResponse.getResponseCode())) {
                        ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.coupon_system_error),
                                getString(com.hihonor.iap.core.res.R.string.i_known), view -> onCouponCloudErrorConfirm(bean, view),
                                this::onCouponCloudErrorDismiss);
                    } else if ("CAS00NP002".equals(cloudPaymentResponse.getResponseCode())) {
                        ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.coupon_system_error),
                                getString(com.hihonor.iap.core.res.R.string.i_known), this::onNoPermissionConfirm,
                                this::onNoPermissionDismiss);
                    } else {
                        FragmentActivity activity = getActivity();
                        String cloudMessage = TextUtils.isEmpty(cloudPaymentResponse.getErrorMsg())
                                ? getString(com.hihonor.iap.core.res.R.string.error_payment_service) : cloudPaymentResponse.getErrorMsg();
                        ErrorDialogUtils.showConfirmDialog(activity, cloudMessage, getString(com.hihonor.iap.core.res.R.string.i_known),
                                this::onCloudPayErrorConfirm, this::onCloudPayErrorDismiss);
                    }
                } else {
                    IapLogUtils.printlnDebug("CashierPayFragment", "ips order fail cloudPaymentResponse is null");
                    ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.error_payment_service),
                            getString(com.hihonor.iap.core.res.R.string.i_known), this::onIpsOrderFailConfirm, this::onIpsOrderFailDismiss);
                }
                viewModel.isErrorDialogShowing = true;
                break;
            // Codes 7, 9 and 11 only log: no dialog is shown and the reset above is the whole
            // handling.
            case 7:
            case 9:
            case 11:
                IapLogUtils.printlnInfo("CashierPayFragment", "error code = " + bean.code);
                break;
            // Code 10600 shows the real name dialog; its cancel only dismisses loading, while its
            // dismiss clears the flag.
            case 10600:
                ErrorDialogUtils.showRealNameDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.iap_failed_not_real_name),
                        getString(com.hihonor.iap.core.res.R.string.healthy_online_reminder), this::onRealNameDialogCancel,
                        this::onRealNameDialogDismiss);
                viewModel.isErrorDialogShowing = true;
                break;
            // showErrorDialog sets the flag itself, so these cases do not set it here.
            case 310013:
                showErrorDialog(com.hihonor.iap.core.res.R.string.order_status_paid_easy);
                break;
            case 310001:
            case 310002:
                showErrorDialog(com.hihonor.iap.core.res.R.string.coupon_system_error);
                break;
            // Code 310003 turns the coupon switch off and refreshes coupons, with a toast but no
            // dialog.
            case 310003:
                viewModel.updateCouponSwitch(false);
                refreshCoupons(-1);
                break;
            // Codes 310004, 310005, 310008 and 310009 turn the coupon switch off before their
            // dialog; 310006, 310007, 310010 and 310011 turn it on.
            case 310004:
                viewModel.updateCouponSwitch(false);
                ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.coupon_risk),
                        getString(com.hihonor.iap.core.res.R.string.i_known), this::onCouponRiskConfirm, this::onCouponRiskDismiss);
                viewModel.isErrorDialogShowing = true;
                break;
            case 310005:
                viewModel.updateCouponSwitch(false);
                ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.coupon_point_change),
                        getString(com.hihonor.iap.core.res.R.string.i_known), this::onCouponPointChangeConfirm,
                        this::onCouponPointChangeDismiss);
                viewModel.isErrorDialogShowing = true;
                break;
            // Codes 310006 and 310010 show the deduct error dialog; its handlers only clear the
            // flag.
            case 310006:
            case 310010:
                viewModel.updateCouponSwitch(true);
                ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.coupon_deduct_error),
                        getString(com.hihonor.iap.core.res.R.string.i_known), this::onCouponDeductErrorConfirm,
                        this::onCouponDeductErrorDismiss);
                viewModel.isErrorDialogShowing = true;
                break;
            // Codes 310007 and 310011 use the verify-fail handlers, whose confirm goes to the
            // failure result page.
            case 310007:
            case 310011:
                viewModel.updateCouponSwitch(true);
                ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.coupon_system_error),
                        getString(com.hihonor.iap.core.res.R.string.i_known), this::onCouponVerifyFailConfirm,
                        this::onCouponVerifyFailDismiss);
                viewModel.isErrorDialogShowing = true;
                break;
            case 310008:
            case 310009:
                viewModel.updateCouponSwitch(false);
                ErrorDialogUtils.showConfirmDialog(getActivity(), getString(com.hihonor.iap.core.res.R.string.coupon_system_error),
                        getString(com.hihonor.iap.core.res.R.string.i_known), this::onCouponApiErrorConfirm, this::onCouponApiErrorDismiss);
                viewModel.isErrorDialogShowing = true;
                break;
            // Codes outside every listed case and outside 10601–10650 fall through to a network
            // check that ends in handlePayServiceError. Example: code 500 observes the network
            // state and then shows either the network dialog or the service error dialog.
            default:
                // Codes 10601–10650 are payment limits. 10601–10609 show the anti-addiction dialog
                // without setting isErrorDialogShowing.
                if (code >= 10601 && code <= 10650) {
                    IapLogUtils.printlnInfo("CashierPayFragment",
                            "iap create order anti addiction code = " + bean.code + " message = " + bean.desc);
                    int limitCode = bean.code;
                    if (limitCode >= 10601 && limitCode <= 10609) {
                        ErrorDialogUtils.showAntiAddictionDialog(getActivity(), bean.code, bean.desc);
                    } else if (limitCode == 10610 || limitCode == 10611) {
                        ErrorDialogUtils.showRiskCertificationDialog(getActivity(), bean,
                                getString(com.hihonor.iap.core.res.R.string.recharge_title), this::onRechargeDialogCancel,
                                this::onRechargeDialogDismiss);
                        viewModel.isErrorDialogShowing = true;
                    } else if (limitCode >= 10612 && limitCode <= 10617) {
                        ErrorDialogUtils.showRiskCertificationDialog(getActivity(), bean,
                                getString(com.hihonor.iap.core.res.R.string.game_anti_addiction_title), this::onGameAntiAddictionCancel,
                                this::onGameAntiAddictionDismiss);
                        viewModel.isErrorDialogShowing = true;
                    } else if (limitCode == 10618) {
                        ErrorDialogUtils.showRiskCertificationDialog(getActivity(), bean,
                                getString(com.hihonor.iap.core.res.R.string.iap_child_prohibited_pay_title), this::onChildProhibitedCancel,
                                this::onChildProhibitedDismiss);
                        viewModel.isErrorDialogShowing = true;
                    } else {
                        // Codes 10619–10650 return here: no dialog, no flag and no limit event.
                        // Example: 10630 only logs; 10615 shows a dialog and is reported.
                        return;
                    }
                    // Reached for 10601–10618, so each of those codes is reported once.
                    HiAnayticsUtils.reportPayLimitEvent(bean.code);
                    return;
                }
                viewModel.observeNetworkConnected().observe(getActivity(),
                        connected -> handlePayServiceError(connected));
                break;
        }
    }

    public final void onRealNameDialogDismiss(DialogInterface dialogInterface) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Confirm handler of the network dialog from handlePayServiceError.
     */
    public final void onNetworkErrorConfirm(View view) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void performPay() {
        // A click is dropped while the view model reports the pay button as intercepted.
        if (viewModel.isPayBtnIntercepted()) {
            IapLogUtils.printlnInfo("CashierPayFragment", "current intercept PayBtn Click");
            return;
        }
        if (getContext() == null) {
            return;
        }
        List<CouponInfo> selectedCoupons = viewModel.getSelectedCouponList();
        // More than 100 selected coupons stops the tap with a toast. Example: 101 coupons gives
        // the up_coupons toast with 100; exactly 100 goes on to handleFreePasswordPay.
        if (selectedCoupons != null && selectedCoupons.size() > 100) {
            ToastUtils.showShort(getContext(), getContext().getString(com.hihonor.iap.core.res.R.string.up_coupons, Integer.valueOf(100)));
            return;
        }
        handleFreePasswordPay();
    }

    /**
     * Clickable link in the policy tips; as an inner class it uses this fragment's context and
     * resources, so taps after the fragment detaches do nothing.
     */
    @NBSInstrumented
    public final class PrivacyPolicySpan extends ClickableSpan {
        /**
         * 1 or 2, as set in onStart; passed to getPrivacyPolicyRequest to pick the request.
         */
        public final int type;

        public PrivacyPolicySpan(int type) {
            this.type = type;
        }

        @Override
        public final void onClick(@androidx.annotation.NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            // Without a context the tap is ignored, but the click exit is still recorded so every
            // enter has a matching exit.
            if (getContext() == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Bundle bundle = AssembleRequestInfoUtils.getAgreeIntentBundleData(
                    AssembleRequestInfoUtils.getPrivacyPolicyRequest(type),
                    Constants.PrivacyPolicyFromScene.FROM_SCENE_DIALOG);
            Intent intent = new Intent();
            // The web activity is started by class name with the request bundle under
            // "message_body_data" and a fixed set of intent flags.
            intent.setClassName(getContext(), "com.hihonor.iap.core.ui.activity.BaseWebActivity");
            intent.putExtra("message_body_data", bundle);
            intent.addFlags(4259840);
            getContext().startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public final void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
            // Overrides ClickableSpan's default link color and underline so the link is drawn blue
            // with no underline.
            ds.setColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_blue));
            ds.setUnderlineText(false);
        }
    }
}
