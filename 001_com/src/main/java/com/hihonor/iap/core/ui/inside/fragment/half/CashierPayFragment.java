/*
 * Runs a half-screen cashier page: it inflates the layout, places child fragments for the amount,
 * coupons and points, subtotal, payment channel and optional card and banner sections, and starts
 * payments from the pay or scan button. A click goes through observePayResult and performPay,
 * which pick scan, no-password or password payment and pass it to the activity-scoped
 * CashierPayViewModel. The fragment observes the model's LiveData and turns each outcome into a
 * pay result activity, a QR code switch, a fallback to password payment or an error dialog. The
 * model flags isCouponSwitchOn (payment waiting), isPasswordFreePay, isPreOrderPending,
 * isRiskCheckPending and isErrorDialogShowing are shared state that outlives view recreation.
 * onViewCreated must set the model and orderNo before setupViews and observeViewModel run.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ActivityViewHelper;
import com.ixdario.fido.asmapi.BannerConfigManager;
import com.ixdario.fido.asmapi.CashierPayHandler;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.ErrorDialogUtils;
import com.ixdario.fido.asmapi.IpsPaymentWrapper;
import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.DialogHelper3;
import com.ixdario.fido.asmapi.PayDialogs;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.ixdario.fido.asmapi.TimeUtil;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.amount.AmountUIDataBean;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.bean.cashier.PayResultPageData;
import com.hihonor.iap.core.bean.couponandpoint.PaymentPreprocessingResponse;
import com.hihonor.iap.core.bean.iapwithcashier.CashierAmsInfo;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;
import com.hihonor.iap.core.bean.retention.PayToolInfo;
import com.hihonor.iap.core.cashier.PayResultDataHandler;
import com.hihonor.iap.core.config.EnjoyAndBannerManager;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.SectionBinding;
import com.hihonor.iap.core.ui.inside.activity.HalfCashierPayActivity;
import com.hihonor.iap.core.ui.inside.activity.HalfPayResultActivity;
import com.hihonor.iap.core.ui.inside.view.cashier.CashierBtnPayViewLayout;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.AgreementPrivacyViewUtils;
import com.hihonor.iap.core.utils.BeanTransfer;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.it.ips.cashier.common.model.entity.CloudPaymentResponse;
import com.hihonor.it.ips.cashier.payment.ui.PaymentChannelView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * viewModel is assigned in onViewCreated, so the onStart and onResume callbacks that read it run
 * after it is set.
 */
@NBSInstrumented
public class CashierPayFragment extends BaseIapFragment {
    public static final int defaultIndex;

    /**
     * Obtained from the activity's ViewModelProvider, so the host activity and this fragment share
     * it, and its flags and LiveData outlive this fragment's view.
     */
    public CashierPayViewModel viewModel;

    /**
     * Trade number taken from the model, used as the key for the per-order EnjoyCardManager,
     * BannerConfigManager, EnjoyAndBannerManager and PaymentRetentionManager instances; an empty
     * value ends onViewCreated early.
     */
    public String orderNo;

    public SectionBinding bulletinBinding;

    public Guideline guideline;

    public View scrollView;

    public TextView amsTipsView;

    public TextView amsContentView;

    public View couponPointContainer;

    public TextView scanPayTipsView;

    public ViewStub enjoyCardStub;

    public ViewStub consumeRebateStub;

    /**
     * Created lazily in onResume while a payment is waiting; onPause drops its queued messages.
     */
    public CashierPayHandler waitHandler;

    /**
     * Set by refreshNotice from whether the notice text is empty; adjustContentMargin and
     * adjustPayButtonMargin also read it to choose which view gets the margin.
     */
    public boolean noticeEmpty = false;

    /**
     * Becomes true in onStart when the AMS agreement is shown; hideAmsAgreement clears it so the
     * hide steps run once.
     */
    public boolean amsAgreementVisible = false;

    public CashierBtnPayViewLayout payButtonLayout;

    /**
     * May be absent from a layout; the code then shows or hides amsTipsView and amsContentView on
     * their own.
     */
    public View amsAgreementView;

    static {
        defaultIndex = 0;
    }

    /**
     * Picks one of eight strings from three flags: a zero free-password amount, AMS signing
     * needed, and product type 2. Example: resolveFreePwdLimitAmount "0", no signing, type 1 gives
     * pay_now with no amount; "6.00", signing, type 2 gives agree_activate_and_pay_with_price
     * formatted with input. Returns an empty string when there is no context or no biz info.
     */
    public final String buildPayButtonText(String input) {
        Context context = getContext();
        if (context == null || viewModel.payDataModel.getCashierBizInfo() == null) {
            return "";
        }
        boolean needAms = viewModel.needSignAms();
        int resId;
        boolean signatureRequiredRecurringService = false;
        if (viewModel.payDataModel.getCashierBizInfo().getProductType() == 2) {
            signatureRequiredRecurringService = true;
        }
        // resolveFreePwdLimitAmount must be a numeric string, since parseDouble throws on null or
        // non-numeric text. "0", "0.00" and "-0" all count as free.
        boolean isFreePay = Double.parseDouble(viewModel.resolveFreePwdLimitAmount()) == 0;

        if (isFreePay) {
            if (needAms) {
                resId = signatureRequiredRecurringService ? R.string.agree_activation_and_pay : R.string.agree_and_pay;
            } else {
                resId = signatureRequiredRecurringService ? R.string.confirm_and_pay : R.string.pay_now;
            }
        } else {
            if (needAms) {
                resId = signatureRequiredRecurringService ? R.string.agree_activate_and_pay_with_price
                        : R.string.agree_and_pay_with_price;
            } else {
                resId = signatureRequiredRecurringService ? R.string.activate_and_pay_with_price : R.string.pay_with_price;
            }
        }
        // Only the with-price strings take input as a format argument; the free-pay strings are
        // read without one.
        return isFreePay ? context.getString(resId) : context.getString(resId, input);
    }

    /**
     * Sets the pay button's enabled state, tip flag and label from the current biz info. When
     * cashier payment is off the button is disabled. Otherwise freePay (a zero amount on a product
     * type other than 2) disables the button and turns the tip on. Example: "0" on type 1 disables
     * the button and shows the tip; "0" on type 2 keeps it enabled.
     */
    public final void updatePayButtonText(String discountedAmount) {
        if (viewModel.payDataModel.getCashierBizInfo() != null) {
            boolean freePay = Double.parseDouble(viewModel.resolveFreePwdLimitAmount()) == 0
                && viewModel.payDataModel.getCashierBizInfo().getProductType() != 2;
            CashierBizInfo bizInfo = viewModel.payDataModel.getCashierBizInfo();
            if (bizInfo != null && !bizInfo.isCashierPaymentEnabled()) {
                payButtonLayout.payNowButton.setEnabled(false);
            } else {
                payButtonLayout.tipsEnabled = freePay;
                View payNowButton = payButtonLayout.payNowButton;
                if (payNowButton != null) {
                    payNowButton.setEnabled(!freePay);
                }
                // scanEnabled was set in setupPayButtons from the QR code support flag, so the tip
                // reflects both scan support and free pay.
                payButtonLayout.updateTipsVisibility(payButtonLayout.scanEnabled, freePay);
            }
        }
        String input = buildPayButtonText(discountedAmount);
        // While a payment is waiting, the waiting state is switched off, the text is set, and the
        // waiting state is switched back on with isFromScanView false.
        if (viewModel.isCouponSwitchOn) {
            payButtonLayout.setWaitingState(false, false);
            payButtonLayout.setBtnPayNowText(input);
            payButtonLayout.setWaitingState(true, false);
        } else {
            payButtonLayout.setBtnPayNowText(input);
        }
    }

    /**
     * Observer of payResultLoading; the value is ignored. The loading text appears only on
     * password payment, since no-password payment already shows its own loading text through
     * showPaymentWaiting.
     */
    public final void showOrderProcessing(Boolean processing) {
        if (!viewModel.isPasswordFreePay) {
            showContentLoading(false, R.string.order_processing, 30000);
        }
    }

    /**
     * Runs as the enjoy-info callback registered in setupFragments. With valid card info the
     * stub's area is shown: a stub still attached to a parent has not been inflated yet and is
     * inflated now, while an inflated one is made visible again. A new EnjoyCardFragment is then
     * put in the container under its tag.
     */
    public final void addEnjoyCardFragment(FragmentManager manager) {
        if (EnjoyCardManager.getInstance(orderNo).getValidCardInfo() == null) {
            IapLogUtils.printlnInfo("CashierPayFragment", "Get enjoyCardInfo as null.");
            enjoyCardStub.setVisibility(View.GONE);
            return;
        }
        if (enjoyCardStub == null) {
            return;
        }
        if (enjoyCardStub.getParent() != null) {
            enjoyCardStub.inflate();
            IapLogUtils.printlnInfo("CashierPayFragment", "enjoyCardStub inflate");
        } else {
            enjoyCardStub.setVisibility(View.VISIBLE);
            IapLogUtils.printlnInfo("CashierPayFragment", "enjoyCardStub set Visible");
        }
        EnjoyCardFragment enjoyCardFragment = new EnjoyCardFragment();
        // replace rather than add, so a callback that fires again leaves a single fragment in the
        // container.
        manager.beginTransaction()
            .replace(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_fragment_container, enjoyCardFragment,
                "EnjoyCardFragment")
            .commit();
    }

    /**
     * Same steps as addEnjoyCardFragment, keyed on the banner list from BannerConfigManager and
     * filling the rebate container; it runs as the banner callback from setupFragments.
     */
    public final void addConsumeRebateFragment(FragmentManager manager) {
        if (BannerConfigManager.getInstance(orderNo).getBannerInfoList() == null) {
            IapLogUtils.printlnInfo("CashierPayFragment", "Get bannerInfoList as null.");
            consumeRebateStub.setVisibility(View.GONE);
            return;
        }
        if (consumeRebateStub == null) {
            return;
        }
        if (consumeRebateStub.getParent() != null) {
            consumeRebateStub.inflate();
            IapLogUtils.printlnInfo("CashierPayFragment", "consumeRebateStub inflate");
        } else {
            consumeRebateStub.setVisibility(View.VISIBLE);
            IapLogUtils.printlnInfo("CashierPayFragment", "consumeRebateStub set Visible)");
        }
        IapLogUtils.printlnDebug("CashierPayFragment", "consumeRebateFragment == null");
        ConsumeRebateFragment consumeRebateFragment = new ConsumeRebateFragment();
        manager.beginTransaction()
            .replace(com.hihonor.iap.core.ui.inside.R.id.consume_rebate_fragment_container, consumeRebateFragment,
                "ConsumeRebateFragment")
            .commit();
    }

    /**
     * Observer of qrPaymentSuccess: it clears the waiting state and posts the "QrCodeFragment" tag
     * to refreshResult for its observers; the response itself is not read.
     */
    public final void navigateToQrCode(PaymentPreprocessingResponse resp) {
        resetPayingState();
        IapLogUtils.printlnInfo("CashierPayFragment", "toggleFragmentTo-QrCodeFragment");
        viewModel.refreshResult.postValue("QrCodeFragment");
    }

    /**
     * Observer of payResultSuccess. Copies the result's error code, channel, product, purchase
     * info and paid amount into a PayResultPageData with result type "0" and opens
     * HalfPayResultActivity. Request code 10101 makes onActivityResult pass its result to the host
     * activity and finish it.
     */
    private void navigateToPayResult(ObtainPayResultResp resp) {
        resetPayingState();
        PayResultPageData pageData = new PayResultPageData();
        pageData.setResultType(String.valueOf(0));
        pageData.setErrorCode(resp.getIpsErrorCode());
        pageData.setChannelCode(resp.getChannelCode());
        pageData.setPurchaseProductInfo(resp.getProductInfo());
        pageData.setPurchaseResultInfo(BeanTransfer.toPurchaseResultInfo(resp));
        pageData.setActualPayCashDisplay(resp.getActualPayCashDisplay());
        Intent intent = new Intent(getContext(), HalfPayResultActivity.class);
        PayResultDataHandler.putPayResultPageData(intent, pageData);
        startActivityForResult(intent, 10101);
    }

    /**
     * Maps a payment error code to a dialog, toast, retry or log entry. isErrorDialogShowing is set
     * whenever a dialog that clears it on cancel is shown.
     */
    public final void handlePayError(ErrorDataBean errorInfo) {
        // This must run before hideAmsAgreement. That method returns early while isCouponSwitchOn
        // is still true.
        resetPayingState();
        hideAmsAgreement();
        switch (errorInfo.code) {
            case 4:
                // Code 4 carries the cloud payment response in object, which must be that type or
                // null, or the cast throws. Two response codes get their own confirm actions; any
                // other code shows the server message, or the generic service text when that
                // message is empty.
                CloudPaymentResponse cloudPaymentResponse = (CloudPaymentResponse) errorInfo.object;
                if (cloudPaymentResponse == null) {
                    IapLogUtils.printlnError("CashierPayFragment", "ips order fail cloudPaymentResponse is null");
                    showPayErrorDialog(getString(R.string.error_payment_service), null);
                    return;
                }
                if ("CAS04VE001".equals(cloudPaymentResponse.getResponseCode())) {
                    // Confirming opens the pay result page with this error's own desc and code.
                    showPayErrorDialog(getString(R.string.coupon_system_error),
                        (dialog, which) -> showErrorDialogRetry(errorInfo, dialog, which));
                } else if ("CAS00NP002".equals(cloudPaymentResponse.getResponseCode())) {
                    // Confirming queries the pay result through obtainPayResultSimple(false).
                    showPayErrorDialog(getString(R.string.coupon_system_error),
                        (dialog, which) -> disableNoPwdPayOnCancel(dialog, which));
                } else {
                    String showMsg = TextUtils.isEmpty(cloudPaymentResponse.getErrorMsg())
                        ? getString(R.string.error_payment_service)
                        : cloudPaymentResponse.getErrorMsg();
                    showPayErrorDialog(showMsg, null);
                }
                return;
            // Code 2 carries the missing app's name as a String for the install text; any other
            // object, null included, gets the generic service error.
            case 2:
                Object errorMsg = errorInfo.object;
                if (errorMsg instanceof String) {
                    showPayErrorDialog(getString(R.string.need_to_install, (String) errorMsg), null);
                } else {
                    IapLogUtils.printlnError("CashierPayFragment", "payment app not found error msg is null");
                    showPayErrorDialog(getString(R.string.error_payment_service), null);
                }
                return;
            // These three codes are only logged: no dialog is shown and isErrorDialogShowing is
            // left as it was.
            case 7:
            case 9:
            case 11:
                IapLogUtils.printlnWarn("CashierPayFragment", "error code = " + errorInfo.code);
                return;
            case 10501:
                showPayErrorDialog(getString(R.string.order_status_paid_easy), null);
                return;
            case 310013:
                // Same paid text as 10501, but confirming here also queries the pay result.
                showPayErrorDialog(getString(R.string.order_status_paid_easy),
                    (dialog, which) -> disableFreePayOnPaid(dialog, which));
                return;
            case 10600:
                // The real-name dialog takes its own callbacks: dismissing hides the loading view,
                // cancelling clears isErrorDialogShowing.
                ErrorDialogUtils.showRealNameDialog(getActivity(), getString(R.string.iap_failed_not_real_name),
                    getString(R.string.healthy_online_reminder),
                    dialog -> dismissLoadingOnNotRealName(dialog),
                    dialog -> onNotRealNameCancel(dialog));
                viewModel.isErrorDialogShowing = true;
                return;
            case 310001:
                // Confirming queries the pay result with obtainPayResultSimple(false).
                showPayErrorDialog(getString(R.string.coupon_changes),
                    (dialog, which) -> onDialogButtonClickInternal(dialog, which));
                return;
            case 310003:
                // For the coupon codes, updateCouponSwitch runs before the dialog or toast. The
                // boolean flag is grouped by code as below.
                viewModel.updateCouponSwitch(false);
                // Passes -1 as the code; showCouponChangeToast then picks the toast from whether
                // sorting changed the coupons.
                showCouponChangeToast(-1);
                return;
            case 310004:
                viewModel.updateCouponSwitch(false);
                // This code is also reported as a cashier pay failure with empty extra fields;
                // confirming sorts the coupons again using the risk hint string resource.
                showPayErrorDialog(getString(R.string.coupon_risk),
                    (dialog, which) -> showCouponRiskHint(dialog, which));
                HiAnayticsUtils.reportCashierPayFail(viewModel.bizOrderNo, viewModel.payChannel,
                    String.valueOf(310004), "", "");
                return;
            case 310005:
                viewModel.updateCouponSwitch(false);
                // Confirming requests coupons again with the current discount sum, when coupon
                // data exists.
                showPayErrorDialog(getString(R.string.coupon_point_change),
                    (dialog, which) -> onCouponPointChange(dialog, which));
                return;
            case 310006:
            case 310010:
                viewModel.updateCouponSwitch(true);
                // No confirm action; the dialog's cancel still clears isErrorDialogShowing.
                showPayErrorDialog(getString(R.string.coupon_deduct_error), null);
                return;
            case 310007:
            case 310011:
                viewModel.updateCouponSwitch(true);
                // Confirming opens the pay result page with the coupon-verify-failed text and this
                // code.
                showPayErrorDialog(getString(R.string.coupon_system_error),
                    (dialog, which) -> retryCouponVerify(errorInfo, dialog, which));
                return;
            case 310008:
            case 310009:
                viewModel.updateCouponSwitch(false);
                showPayErrorDialog(getString(R.string.coupon_system_error), null);
                return;
            case 310002:
                showPayErrorDialog(getString(R.string.iap_err_server_failed_later_retry), null);
                return;
            case 80020:
                IapLogUtils.printlnDebug("CashierPayFragment", "order state payment unpaid");
                return;
            // The 2008/2005/2009 cases come after default in the source, but Java matches cases by
            // value, so those codes still reach their own branches.
            default:
                // Anti-addiction and payment limit codes
                if (errorInfo.code >= 10601 && errorInfo.code <= 10650) {
                    IapLogUtils.printlnInfo("CashierPayFragment",
                        "iap create order anti addiction code = " + errorInfo.code + " message = " + errorInfo.desc);
                    // Ranges within 10601-10650: 10601-10609 get the anti-addiction dialog, which
                    // does not set isErrorDialogShowing; 10610-10611 the recharge-limit dialog;
                    // 10612-10617 the game anti-addiction dialog; 10618 the child-prohibited
                    // dialog. 10619-10650 return with no dialog and no report.
                    if (errorInfo.code >= 10601 && errorInfo.code <= 10609) {
                        ErrorDialogUtils.showAntiAddictionDialog(getActivity(), errorInfo.code, errorInfo.desc);
                    } else if (errorInfo.code == 10610 || errorInfo.code == 10611) {
                        ErrorDialogUtils.showRiskCertificationDialog(getActivity(), errorInfo, getString(R.string.recharge_title),
                            dialog -> dismissLoadingOnCancel(dialog), dialog -> onPayLimitCancel(dialog));
                        viewModel.isErrorDialogShowing = true;
                    } else if (errorInfo.code >= 10612 && errorInfo.code <= 10617) {
                        ErrorDialogUtils.showRiskCertificationDialog(getActivity(), errorInfo,
                            getString(R.string.game_anti_addiction_title),
                            dialog -> onGameDialogDismissed(dialog), dialog -> onAntiAddictionCancel(dialog));
                        viewModel.isErrorDialogShowing = true;
                    } else if (errorInfo.code == 10618) {
                        ErrorDialogUtils.showRiskCertificationDialog(getActivity(), errorInfo,
                            getString(R.string.iap_child_prohibited_pay_title),
                            dialog -> dismissLoadingOnChildLimit(dialog), dialog -> onProhibitedCancel(dialog));
                        viewModel.isErrorDialogShowing = true;
                    } else {
                        return;
                    }
                    // Reached only by codes that showed a dialog, so each shown limit dialog is
                    // reported once with its code.
                    HiAnayticsUtils.reportPayLimitEvent(errorInfo.code);
                    return;
                }
                // Any other code waits for the network state: handlePayServiceError shows the
                // network error dialog when it is down and the generic service error otherwise.
                viewModel.observeNetworkConnected().observe(getViewLifecycleOwner(), this::handlePayServiceError);
                return;
            case 2008:
            case 2005:
                // Both expired-session codes are reported with the "cashierPay" and "cashier" tags
                // before the dialog; 2009 is reported the same way but shows the account-cancelled
                // text.
                HiAnayticsUtils.reportStExpired("cashierPay", "cashier", errorInfo.code, errorInfo.desc);
                showPayErrorDialog(getString(R.string.account_expired), null);
                return;
            case 2009:
                HiAnayticsUtils.reportStExpired("cashierPay", "cashier", errorInfo.code, errorInfo.desc);
                showPayErrorDialog(getString(R.string.account_cancelled), null);
                return;
        }
    }

    /**
     * A true result from sortCouponsAndUpdatePrice marks the coupon as changed. Otherwise the abnormal-risk
     * toast is shown. Callers pass -1 or a string resource id.
     */
    public final void showCouponChangeToast(int couponCode) {
        boolean isCouponChange = viewModel.sortCouponsAndUpdatePrice(couponCode, true);
        if (isCouponChange) {
            viewModel.couponChanged = true;
            ToastUtils.showShort(getActivity(), getString(R.string.coupon_changes));
        } else {
            ToastUtils.showShort(getActivity(), getString(R.string.msg_coupon_risk_abnormal));
        }
    }

    /**
     * Builds a failure page with result type "0", the code as text and the given description. Like
     * navigateToPayResult, it uses request code 10101, so the page's result finishes the host
     * activity.
     */
    public final void openPayResultPage(String desc, int code) {
        PayResultPageData pageData = new PayResultPageData();
        pageData.setResultType(String.valueOf(0));
        pageData.setErrorCode(String.valueOf(code));
        pageData.setPayFailedDesc(desc);
        Intent intent = new Intent(getContext(), HalfPayResultActivity.class);
        PayResultDataHandler.putPayResultPageData(intent, pageData);
        startActivityForResult(intent, 10101);
    }

    /**
     * listener may be null, which means no action on confirm. Cancelling always clears
     * isErrorDialogShowing.
     */
    public final void showPayErrorDialog(String desc, DialogInterface.OnClickListener listener) {
        ErrorDialogUtils.showMessageDialog(getActivity(), desc, listener,
            dialog -> onPayServiceDialogCancel(dialog));
        // Set after the dialog is raised; every cancel path clears it again through
        // onPayServiceDialogCancel.
        viewModel.isErrorDialogShowing = true;
    }

    // Falls back to password payment after the no-password payment failed.
    public final void dismissLoadingDialog() {
        // Calls preprocessAndPay directly, so unlike doPay no pay click is reported and requestSignAgree2 is not
        // run again.
        viewModel.isPasswordFreePay = false;
        // The waiting flag stays on, so onResume, the back handler and hideAmsAgreement treat the
        // page as paying during the password retry.
        viewModel.isCouponSwitchOn = true;
        HiAnayticsUtils.setIsUseFreePay(false);
        HiAnayticsUtils.setIsDowngrade(true);
        viewModel.preprocessAndPay(false, false);
    }

    /**
     * Dismiss callback of the 10610/10611 recharge-limit dialog: it only hides the loading view.
     */
    private void dismissLoadingOnCancel(DialogInterface dialog) {
        dismissLoading();
    }

    /**
     * Dismiss callback of the 10618 child-prohibited dialog.
     */
    private void dismissLoadingOnChildLimit(DialogInterface dialog) {
        dismissLoading();
    }

    /**
     * Dismiss callback of the 10600 real-name dialog.
     */
    private void dismissLoadingOnNotRealName(DialogInterface dialog) {
        dismissLoading();
    }

    /**
     * Dismiss callback of the 10612-10617 game anti-addiction dialog.
     */
    private void onGameDialogDismissed(DialogInterface dialog) {
        dismissLoading();
    }

    /**
     * Cancel callback of the real-name dialog; clears the flag that handlePayError set.
     */
    public final void onNotRealNameCancel(DialogInterface dialog) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Cancel callback of the 10618 dialog; clears the flag set in handlePayError.
     */
    public final void onProhibitedCancel(DialogInterface dialog) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Confirm action for 310005: clears the flag, then requests coupons again with the stored
     * coupon discount sum when coupon and point data exist.
     */
    public final void onCouponPointChange(DialogInterface dialog, int which) {
        viewModel.isErrorDialogShowing = false;
        if (viewModel.payDataModel.getCouponPointsData() != null) {
            viewModel.requestCouponsWithAmount(viewModel.payDataModel.getCouponPointsData().getCouponDiscountAmountSum());
        }
    }

    /**
     * Confirm action for 310007 and 310011.
     */
    private void retryCouponVerify(ErrorDataBean errorInfo, DialogInterface dialog, int which) {
        openPayResultPage(getString(R.string.msg_coupon_verify_fail), errorInfo.code);
    }

    /**
     * Confirm action for the first special response code under code 4.
     */
    private void showErrorDialogRetry(ErrorDataBean errorInfo, DialogInterface dialog, int which) {
        openPayResultPage(errorInfo.desc, errorInfo.code);
    }

    /**
     * Confirm action for 310004: passes a string resource id as the code, which the
     * showCouponChangeToast javadoc allows.
     */
    private void showCouponRiskHint(DialogInterface dialog, int which) {
        showCouponChangeToast(R.string.msg_coupon_risk_hint);
    }

    /**
     * Confirm action for the second special response code under code 4.
     */
    private void disableNoPwdPayOnCancel(DialogInterface dialog, int which) {
        viewModel.obtainPayResultSimple(false);
    }

    /**
     * Confirm action for 310013.
     */
    private void disableFreePayOnPaid(DialogInterface dialog, int which) {
        viewModel.obtainPayResultSimple(false);
    }

    /**
     * Undoes showPaymentWaiting. It hides loading, clears the waiting flag and takes both buttons
     * out of their waiting state; the buttons are changed only when both the scan and pay buttons
     * exist.
     */
    public final void resetPayingState() {
        dismissLoading();
        viewModel.isCouponSwitchOn = false;
        if (payButtonLayout.scanButton != null) {
            HwButton payNowButton = payButtonLayout.payNowButton;
            if (payNowButton != null) {
                payNowButton.setWaitingEnable(false, null);
                payButtonLayout.scanButton.setWaitingEnable(false, null);
            }
        }
    }

    /**
     * Cancel callback of every dialog raised by showPayErrorDialog.
     */
    public final void onPayServiceDialogCancel(DialogInterface dialog) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Cancel callback of the 10610/10611 dialog.
     */
    public final void onPayLimitCancel(DialogInterface dialog) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Cancel callback of the 10612-10617 dialog.
     */
    public final void onAntiAddictionCancel(DialogInterface dialog) {
        viewModel.isErrorDialogShowing = false;
    }

    /**
     * Observer of couponLoading: whatever the value, it asks the host to dismiss its request
     * loading, but only when the host is a HalfCashierPayActivity.
     */
    private void dismissRequestLoading2(Boolean it) {
        if (getActivity() instanceof HalfCashierPayActivity) {
            ((HalfCashierPayActivity) getActivity()).dismissRequestLoading();
        }
    }

    /**
     * refreshNotice runs first because it sets noticeEmpty, which setupPayButtons reads when
     * sizing the button margin. The view model keeps isPreOrderPending across recreation, so
     * an open no-password dialog is shown again.
     */
    public final void setupViews() {
        refreshNotice();
        setupFragments();
        setupPayButtons();
        viewModel.initMinorsRecognitionSupport();
        viewModel.initMinorsRecognition();
        if (viewModel.isPreOrderPending) {
            // Confirming pays without a password; cancelling only clears the pending flag.
            PayDialogs.showNoPasswordTipDialog(getActivity(),
            viewModel.getBizType2(),
            viewModel.ipsSdkWrapper.bankCode,
            view -> confirmNoPwdPay(view),
                    view -> onFreePayCancelClick(view));
        }
    }

    /**
     * The pending flag is cleared before paying, so a later recreation does not raise the tip
     * dialog again through setupViews.
     */
    private void confirmNoPwdPay(View v) {
        viewModel.isPreOrderPending = false;
        payWithoutPassword();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Cancel action of the restored tip dialog; no payment starts.
     */
    public final void onFreePayCancelClick(View v) {
        viewModel.isPreOrderPending = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void setupPayButtons() {
        // buildPayToolInfoList must return a non-null ArrayList, or this cast or size() throws. A single
        // ALIPAY channel gets its own scan tip text.
        ArrayList<PayToolInfo> channelList = (ArrayList<PayToolInfo>) viewModel.buildPayToolInfoList();
        if (channelList.size() == 1 && "ALIPAY".equals(channelList.get(0).getChannelCode())) {
            scanPayTipsView.setText(R.string.support_scan_pay_alipay);
        }
        // QR code payment is offered only when page data, its biz info and that info's QR support
        // flag are all present.
        CashierPageData pageData = this.viewModel.payDataModel.pageData;
        boolean supportQrCode = pageData != null && pageData.getCashierBizInfo() != null
                && pageData.getCashierBizInfo().isSupportQRCodePayment();
        payButtonLayout.scanEnabled = supportQrCode;
        adjustPayButtonMargin(viewModel.needSignAms());
        // After recreation with a payment still waiting, this restores the loading text or the
        // button's waiting state, chosen by isPasswordFreePay.
        if (viewModel.isCouponSwitchOn) {
            showPaymentWaiting(viewModel.isPasswordFreePay, false);
        }
        // The tip view is given to the layout and starts hidden; updatePayButtonText later passes
        // the scan and free-pay flags to updateTipsVisibility.
        payButtonLayout.scanHintView = scanPayTipsView;
        if (scanPayTipsView != null) {
            scanPayTipsView.setVisibility(View.GONE);
        }
        // Both buttons first report a click under their own event name, then run observePayResult;
        // only the scan button passes true.
        payButtonLayout.setOnBtnPayNowClick(new OnFastClickListener() {
            @Override
            public final void onClicked(View v) {
                reportPayClick("ips_cashier_page_pay_button_click", false);
                observePayResult(false);
            }
        });
        payButtonLayout.updateScanMode(supportQrCode);
        if (supportQrCode) {
            payButtonLayout.setOnBtnPayScanClick(new OnFastClickListener() {
                @Override
                public final void onClicked(View v) {
                    reportPayClick("iap_pay_qrcode_click", true);
                    observePayResult(true);
                }
            });
        }
    }

    /**
     * The pay starts inside the network observer, so it runs when a connected value reaches it; a
     * disconnected value shows a network error dialog with no button actions.
     */
    public final void observePayResult(boolean isScan) {
        if (getActivity() == null) {
            return;
        }
        viewModel.observeNetworkConnected().observe(getViewLifecycleOwner(), connected -> {
            if (!connected) {
                DialogHelper3.showNetworkErrorDialog(getActivity(), null, null);
            } else {
                performPay(isScan);
            }
        });
    }

    /**
     * Sets no-password mode, shows the no-password loading text through showPaymentWaiting(true,
     * false), and starts the payment with doPay(true, false).
     */
    public final void payWithoutPassword() {
        viewModel.isPasswordFreePay = true;
        showPaymentWaiting(true, false);
        doPay(true, false);
    }

    /**
     * Confirm action for 310001: queries the pay result.
     */
    private void onDialogButtonClickInternal(DialogInterface dialog, int which) {
        viewModel.obtainPayResultSimple(false);
    }

    /**
     * Observer of the "bottom_sheet_gap_height" event. A gap from 1 up to the difference of the
     * two dimensions leaves margins unchanged. A gap of 0 uses large_2, and any other gap uses
     * xxlarge. Example with dimensions of 16 and 24 px: a gap of 5 returns, 0 sets 16, 30 sets 24.
     * The margin goes on the pay button when no AMS signing is needed and the notice is empty, and
     * on the AMS tips view otherwise.
     */
    public final void adjustContentMargin(Integer tips) {
        int tipsTopmargin = getResources().getDimensionPixelSize(
                com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_large_2);
        int otherTopmargin = getResources().getDimensionPixelSize(
                com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_xxlarge);
        if (tips > 0 && tips <= otherTopmargin - tipsTopmargin) {
            return;
        }
        int margin = tips == 0 ? tipsTopmargin : otherTopmargin;
        if (!viewModel.needSignAms() && noticeEmpty) {
            View buttonView = payButtonLayout;
            ViewGroup.LayoutParams params = buttonView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margingParams = (ViewGroup.MarginLayoutParams) params;
                // Layout params are set again only on a change, since setLayoutParams requests a
                // new layout.
                if (margingParams.topMargin != margin) {
                    margingParams.topMargin = margin;
                    buttonView.setLayoutParams(margingParams);
                }
            }
        } else {
            ViewGroup.LayoutParams signParam = amsTipsView.getLayoutParams();
            if (signParam instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) signParam;
                if (layoutParams.topMargin != margin) {
                    layoutParams.topMargin = margin;
                    amsTipsView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Builds one transaction that reuses each child fragment found by tag, as after recreation, or
     * creates it, then commits. The enjoy-card and rebate sections are not created here when
     * missing; instead a callback adds them once their info loads.
     */
    public final void setupFragments() {
        FragmentManager mgr = getChildFragmentManager();
        if (mgr.isDestroyed()) {
            return;
        }
        FragmentTransaction tx = mgr.beginTransaction();
        tx.setReorderingAllowed(true);
        // A restored enjoy-card fragment needs its stub inflated again, because onCreateView built
        // a fresh view tree whose stub is not inflated yet.
        Fragment fragment = mgr.findFragmentByTag("EnjoyCardFragment");
        if (fragment != null) {
            if (enjoyCardStub != null) {
                enjoyCardStub.inflate();
                tx.replace(com.hihonor.iap.core.ui.inside.R.id.enjoy_card_fragment_container, fragment);
                IapLogUtils.printlnInfo("CashierPayFragment", "setupFragments enjoyCardFragment != null");
            }
            // Enjoy info is requested in both branches; only the branch with no fragment registers
            // the callback that adds one.
            EnjoyAndBannerManager.getInstance(orderNo).requestEnjoyInfo();
        } else {
            IapLogUtils.printlnInfo("CashierPayFragment", "setupFragments enjoyCardFragment == null");
            EnjoyAndBannerManager.getInstance(orderNo).addEnjoyCallback(() -> addEnjoyCardFragment(mgr));
            EnjoyAndBannerManager.getInstance(orderNo).requestEnjoyInfo();
        }
        Fragment fragment2 = mgr.findFragmentByTag("ConsumeRebateFragment");
        if (fragment2 != null) {
            if (consumeRebateStub != null) {
                consumeRebateStub.inflate();
                tx.replace(com.hihonor.iap.core.ui.inside.R.id.consume_rebate_fragment_container, fragment2);
                IapLogUtils.printlnInfo("CashierPayFragment", "setupFragments consumeRebateFragment != null");
            }
            // With the rebate fragment restored, banner info is not loaded again and the manager's
            // banner callbacks are marked done.
            EnjoyAndBannerManager.getInstance(orderNo).mBannerCallbacksDone = true;
        } else {
            IapLogUtils.printlnInfo("CashierPayFragment", "setupFragments consumeRebateFragment == null");
            EnjoyAndBannerManager.getInstance(orderNo).addBannerCallback(() -> addConsumeRebateFragment(mgr));
            EnjoyAndBannerManager.getInstance(orderNo).loadBannerInfo();
        }
        Fragment fragment3 = mgr.findFragmentByTag("AmountFragment");
        if (fragment3 != null) {
            tx.replace(com.hihonor.iap.core.ui.inside.R.id.amount_fragment_container, fragment3);
        } else {
            tx.replace(com.hihonor.iap.core.ui.inside.R.id.amount_fragment_container, AmountFragment.class, null,
                "AmountFragment");
        }
        // For the "STUDYSPACE" biz type the coupon and points area is hidden and no fragment is
        // placed there.
        if ("STUDYSPACE".equals(viewModel.getBizType2())) {
            couponPointContainer.setVisibility(View.GONE);
        } else {
            Fragment fragment4 = mgr.findFragmentByTag("CouponPointsFragment");
            if (fragment4 != null) {
                tx.replace(com.hihonor.iap.core.ui.inside.R.id.coupon_point_fragment_container, fragment4);
            } else {
                tx.replace(com.hihonor.iap.core.ui.inside.R.id.coupon_point_fragment_container,
                    CouponPointsFragment.class, null, "CouponPointsFragment");
            }
        }
        Fragment fragment5 = mgr.findFragmentByTag("SubtotalFragment");
        if (fragment5 != null) {
            tx.replace(com.hihonor.iap.core.ui.inside.R.id.subtotal_fragment_container, fragment5);
        } else {
            tx.replace(com.hihonor.iap.core.ui.inside.R.id.subtotal_fragment_container, SubtotalFragment.class, null,
                "SubtotalFragment");
        }

        Fragment fragment6 = mgr.findFragmentByTag("IpsFragment");
        // A restored payment fragment gets the cashier data from biz info copied into the wrapper,
        // but only if the wrapper has none yet.
        if (fragment6 != null) {
            IpsPaymentWrapper paymentWrapper = viewModel.ipsSdkWrapper;
            CashierBizInfo bizInfo = viewModel.payDataModel.getCashierBizInfo();
            if (bizInfo != null && paymentWrapper.unionNativeCashierData == null) {
                paymentWrapper.unionNativeCashierData = bizInfo.getCashierData();
            }
            tx.replace(com.hihonor.iap.core.ui.inside.R.id.ips_fragment_container, fragment6);
        } else {
            // createPayFragment(true) may return null, and then nothing is placed in the payment
            // container.
            fragment6 = viewModel.createPayFragment(true);
            if (fragment6 != null) {
                tx.replace(com.hihonor.iap.core.ui.inside.R.id.ips_fragment_container, fragment6, "IpsFragment");
            }
        }
        // The payment fragment must implement PaymentChannelView. If createPayFragment returned
        // null, null is set as the view.
        viewModel.ipsSdkWrapper.ipsPaymentApi.setPaymentView((PaymentChannelView) fragment6);
        // commitAllowingStateLoss lets setup run even after state was saved, at the cost of the
        // transaction not being restored if that state is used.
        tx.commitAllowingStateLoss();
    }

    /**
     * Hides the AMS agreement once, and only when no payment is waiting. It then recomputes the
     * notice margin, the button margin and the button label. The label amount comes from
     * discountedAmountData, or from the amount UI data's discounted trade amount when that is
     * empty. Example: "" with a UI amount of "9.90" uses "9.90".
     */
    public final void hideAmsAgreement() {
        if (!amsAgreementVisible || viewModel.isCouponSwitchOn) {
            return;
        }
        amsAgreementVisible = false;
        View view = amsAgreementView;
        if (view != null) {
            view.setVisibility(View.GONE);
        } else {
            amsTipsView.setVisibility(View.GONE);
            amsContentView.setVisibility(View.GONE);
            // amsAgreementVisible is already false here, so the notice margin is recomputed as for
            // a page without AMS signing.
            applyNoticeMargin(getContext(), amsAgreementVisible, bulletinBinding.secondLayout);
        }
        adjustPayButtonMargin(false);
        String paymentAmount = (String) viewModel.discountedAmountData.getValue();
        AmountUIDataBean amountUIDataBean = (AmountUIDataBean) viewModel.amountUiData.getValue();
        String showAmount = TextUtils.isEmpty(paymentAmount) && amountUIDataBean != null ?
                amountUIDataBean.getDiscountedTradeAmount() : paymentAmount;
        updatePayButtonText(showAmount);
    }

    /**
     * Chooses the notice's top margin. When isTwelveOrPortraitEight holds it is 0 whatever needAms
     * is; otherwise it is xxlarge without AMS signing and middle_2 with it.
     */
    public final void applyNoticeMargin(Context ctx, boolean needAms, HwColumnLinearLayout noticeLayout) {
        if (!needAms && !ColumnSystemUtils.isTwelveOrPortraitEight(ctx)) {
            float ctr = ctx.getResources().getDimension(
                    com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_xxlarge);
            setLayoutTopMargin(noticeLayout, ctr);
        } else if (ColumnSystemUtils.isTwelveOrPortraitEight(ctx)) {
            setLayoutTopMargin(noticeLayout, 0.0f);
        } else {
            float ctr = ctx.getResources().getDimension(
                    com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_middle_2);
            setLayoutTopMargin(noticeLayout, ctr);
        }
    }

    /**
     * applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so margin is read as
     * pixels, and the int cast cuts off the fraction. Example: 23.7f gives 23.
     */
    public final void setLayoutTopMargin(HwColumnLinearLayout layout, float margin) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, margin,
                    getResources().getDisplayMetrics());
            layout.setLayoutParams(marginParams);
        }
    }

    /**
     * Posted from refreshNotice, so firstLayout has been laid out and reports a real width. The
     * text view takes that width, and selecting it is what lets a TextView marquee scroll.
     */
    private void enableMarqueeText(HwTextView tv) {
        int width = bulletinBinding.firstLayout.getWidth();
        ViewGroup.LayoutParams widthLayoutParams = tv.getLayoutParams();
            widthLayoutParams.width = width;
            tv.setLayoutParams(widthLayoutParams);
            tv.setSelected(true);
    }

    /**
     * Shows or hides the notice bar from the biz info notice text and sets the pay button's
     * enabled state from isCashierPaymentEnabled. It returns without changes when context or biz
     * info is missing, and it runs again from onHiddenChanged.
     */
    public final void refreshNotice() {
        Context ctx = getContext();
        CashierBizInfo info = viewModel.payDataModel.getCashierBizInfo();
        if (ctx == null || info == null) {
            return;
        }
        noticeEmpty = TextUtils.isEmpty(info.getCashierNoticeDesc());
        CashierBizInfo latestInfo = viewModel.payDataModel.getCashierBizInfo();
        payButtonLayout.setBtnPayEnabled(latestInfo == null ? true : latestInfo.isCashierPaymentEnabled());
        HwColumnLinearLayout noticeLayout = bulletinBinding.secondLayout;
        if (noticeEmpty) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(View.VISIBLE);
            applyNoticeMargin(ctx, viewModel.needSignAms(), noticeLayout);
            HwTextView noticeTv = bulletinBinding.titleView;
            noticeTv.setText(info.getCashierNoticeDesc());
            bulletinBinding.firstLayout.post(() -> enableMarqueeText(noticeTv));
        }
    }

    /**
     * Handles a pay click. Scan always uses password-style payment from the scan button.
     * Otherwise, more than 100 selected coupons stops with a toast. No-password payment is chosen
     * only when no risk check is pending, the wrapper allows it, the amount is within the limit
     * and the order is not a subscription enjoy card.
     */
    public final void performPay(boolean isScan) {
        if (viewModel.isPayBtnIntercepted()) {
            IapLogUtils.printlnInfo("CashierPayFragment", "current intercept PayBtn Click");
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (isScan) {
            viewModel.isPasswordFreePay = false;
            HiAnayticsUtils.setIsUseFreePay(false);
            HiAnayticsUtils.setIsDowngrade(false);
            showPaymentWaiting(false, true);
            doPay(false, true);
        } else {
            List<CouponInfo> coupons = viewModel.getSelectedCouponList();
            // Example: 101 selected coupons show the up-to-100 toast and nothing is paid; exactly
            // 100 go on.
            if (coupons != null && coupons.size() > 100) {
                ToastUtils.showShort(getContext(),
                        getContext().getString(R.string.up_coupons, 100));
                return;
            }
            boolean freePwdFree = viewModel.ipsSdkWrapper.enablePwdFree;
            IapLogUtils.printlnDebug("CashierPayFragment", "enablePwdFree = " + freePwdFree);
            boolean freePwdLimitAmount =
                    ActivityViewHelper.isOverLimit(viewModel.getFreePwdLimitAmount(), viewModel.resolveFreePwdLimitAmount());
            IapLogUtils.printlnDebug("CashierPayFragment", "freePwdLimitAmount，actualAmount = "
                    + viewModel.getFreePwdLimitAmount() + " ， " + viewModel.resolveFreePwdLimitAmount());
            String productType = PayDialogs.resolveProductType(viewModel.getBizType2());
            // The stored value under this bank code, getUUid value and product type is compared
            // with the start of today. A value at or after today's start marks a risk check as
            // pending.
            long noPwdAmountOverLimit = MmkvStore.
                    getLong("daily_amount_over_limit" + viewModel.ipsSdkWrapper.bankCode + ConfigUtil.getUUid()
                            + productType);
            IapLogUtils.printlnDebug("CashierPayFragment", "storageAmountLimitTime = " + noPwdAmountOverLimit);
            boolean isTodayOverLimit = noPwdAmountOverLimit >= TimeUtil.getTodayStartMillis();
            if (isTodayOverLimit) {
                // This class never clears the flag, so once set it sends later clicks down the
                // password path.
                viewModel.isRiskCheckPending = true;
            }
            if (!viewModel.isRiskCheckPending && freePwdFree && !freePwdLimitAmount && !viewModel.isSubscriptionEnjoyCard()) {
                String cashierNoPwdTipSp = "no_password_pay_tip" + ConfigUtil.getUUid() + productType;
                // While the stored tip flag for this getUUid value and product type is false, the
                // tip dialog is shown first; once it is true, payment goes straight to
                // payWithoutPassword.
                boolean isShowNoPwdPay = MmkvStore.getBoolean(cashierNoPwdTipSp, false);
                HiAnayticsUtils.setIsUseFreePay(true);
                IapLogUtils.printlnDebug("CashierPayFragment", "isShowNoPwdPay = " + isShowNoPwdPay);
                if (isShowNoPwdPay) {
                    payWithoutPassword();
                } else {
                    // The pending flag lives in the model, so setupViews shows the same tip dialog
                    // again after recreation.
                    viewModel.isPreOrderPending = true;
                        PayDialogs.showNoPasswordTipDialog(getActivity(),
                        viewModel.getBizType2(), viewModel.ipsSdkWrapper.bankCode,
                        this::onNetworkSettingClick,
                            view -> onNoPwdCancelClick(view));
                }
            } else {
                viewModel.isPasswordFreePay = false;
                HiAnayticsUtils.setIsUseFreePay(false);
                showPaymentWaiting(false, false);
                if (viewModel.isRiskCheckPending) {
                    HiAnayticsUtils.setIsDowngrade(true);
                }
                // needPwd is the inverse of isRiskCheckPending. Example: with no-password not
                // allowed, this calls doPay(true, false); after a daily-limit hit it calls
                // doPay(false, false) and marks the downgrade.
                doPay(!viewModel.isRiskCheckPending, false);
            }
        }
    }

    /**
     * Confirm action of the tip dialog opened from performPay; it clears the pending flag before
     * paying, as confirmNoPwdPay does.
     */
    private void onNetworkSettingClick(View v) {
        viewModel.isPreOrderPending = false;
        payWithoutPassword();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Cancel action of that tip dialog; no payment starts.
     */
    public final void onNoPwdCancelClick(View v) {
        viewModel.isPreOrderPending = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * getCashierData3 must be non-null. The click state is updated before reporting, and the
     * timestamp is taken at report time.
     */
    public final void reportPayClick(String eventName, boolean isFromScanView) {
        String bizOrderNo = viewModel.getCashierData3().getBizOrderNo();
        String payChannel = viewModel.ipsSdkWrapper.bankCode;
        HiAnayticsUtils.parsePayToolAbtestNameByCashierBizInfo(viewModel.payDataModel.getCashierBizInfo());
        viewModel.setPayClickState(false);
        // onCreateView resets the retention dialog type to 0, so the report carries whatever type
        // was set since then.
        int lastDialogType = HiAnayticsUtils.getRetentionDialogType();
        String hasNewPolicy = PaymentRetentionManager.getInstance(orderNo).getAbTestPolicyCode();
        String isViewDiscount = viewModel.paySource;
        HiAnayticsUtils.reportCashierPagePayClick(eventName, bizOrderNo, payChannel, lastDialogType,
            hasNewPolicy, isViewDiscount, isFromScanView, System.currentTimeMillis());
    }

    /**
     * Reports the click, requests the sign agreement, then preprocesses and pays, in that order;
     * needPwd and isFromScanView pass through unchanged.
     */
    public final void doPay(boolean needPwd, boolean isFromScanView) {
        reportPayClick("ips_cashier_page_pay_click", isFromScanView);
        viewModel.requestSignAgree2();
        viewModel.preprocessAndPay(needPwd, isFromScanView);
    }

    /**
     * Marks the payment as waiting, the flag read by onResume, hideAmsAgreement and the back
     * handler. It then shows either the no-password loading text or the button's own waiting
     * state; resetPayingState undoes both.
     */
    public final void showPaymentWaiting(boolean needPwd, boolean isFromScanView) {
        viewModel.isCouponSwitchOn = true;
        if (needPwd) {
            showContentLoading(false, R.string.no_password_payment_in_progress);
        } else {
            payButtonLayout.setWaitingState(true, isFromScanView);
        }
    }

    /**
     * Does nothing in split-screen layouts. With AMS signing or a notice the margin is "large".
     * Otherwise it is large_2 when the scroll view can scroll either way and xxlarge when the
     * content fits. Example: no AMS, empty notice, no scrolling gives xxlarge.
     */
    public final void adjustPayButtonMargin(boolean needAms) {
        if (getContext() == null) {
            return;
        }
        if (ColumnSystemUtils.isNeedSplitScreen(getContext())) {
            return;
        }
        boolean needScroll = scrollView != null && (scrollView.canScrollVertically(1) || scrollView.canScrollVertically(-1));
        // margin holds a dimension resource id, not pixels; getDimensionPixelSize converts it
        // below.
        int margin = 0;
        if (needAms || !noticeEmpty) {
            margin = com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_large;
        } else {
            margin = (needScroll ? com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_large_2
                    : com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_xxlarge);
        }
        int topMargin = getResources().getDimensionPixelSize(margin);
        View buttonView = payButtonLayout;
        ViewGroup.LayoutParams params = buttonView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            if (marginParams.topMargin != topMargin) {
                marginParams.topMargin = topMargin;
                buttonView.setLayoutParams(marginParams);
            }
        }
        payButtonLayout.applyLargeScreenMargins();
    }

    /**
     * false shows the network error dialog, whose two buttons both clear the flag; true shows the
     * generic service error dialog.
     */
    public final void handlePayServiceError(Boolean isServiceAvailable) {
        if (!isServiceAvailable) {
            DialogHelper3.showNetworkErrorDialog(getActivity(), view -> onFreePayDialogClick(view),
                view -> onPayDialogCancelClick(view));
            viewModel.isErrorDialogShowing = true;
        } else {
            showPayErrorDialog(getString(R.string.error_payment_service), null);
        }
    }

    public final void onFreePayDialogClick(View v) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void onPayDialogCancelClick(View v) {
        viewModel.isErrorDialogShowing = false;
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Observer of downgradePayEvent. It marks a risk check as pending so later clicks use password
     * payment. Insufficient balance resets the page and stops. The daily-limit code and any other
     * code show their toast, then fall back to password payment at once through
     * dismissLoadingDialog.
     */
    public final void handleNoPwdPayResult(String resultCode) {
        viewModel.isRiskCheckPending = true;
        if ("ACQ.BUYER_BALANCE_NOT_ENOUGH".equals(resultCode)) {
            resetPayingState();
            ToastUtils.showShort(getActivity(), getString(R.string.no_password_insufficient_balance));
            return;
        }
        if ("ACQ.PRODUCT_AMOUNT_LIMIT_ERROR".equals(resultCode)) {
            ToastUtils.showShort(getActivity(), getString(R.string.no_password_daily_limit_exceeded));
        } else {
            ToastUtils.showShort(getActivity(), getString(R.string.no_password_pay_fail));
        }
        dismissLoadingDialog();
    }

    /**
     * Observer of paymentUrl: the value is ignored and the non-scan pay click path runs again.
     */
    private void restartPayFlow(String resultCode) {
        observePayResult(false);
    }

    /**
     * Observer of preprocessSuccess. The risk result and the pay-limit result each go to the risk
     * controller with a cancel action that resets the paying state. The teenager report gets the
     * risk reason only when there is no pay-limit result. Example: reason "R" and no limit reports
     * "R"; with a limit it reports null.
     */
    public final void handlePreprocessingResponse(PaymentPreprocessingResponse response) {
        String warning = null;
        String riskReason = null;
        if (response.getRiskResult() != null) {
            viewModel.riskController.handleRiskResult(getActivity(), response,
                dialog -> resetPayStateOnRiskCancel(dialog));
            riskReason = response.getRiskResult().getRiskReason();
        }
        if (response.getPayLimitResult() != null) {
            viewModel.riskController.handlePayLimitResult(getActivity(), response,
                dialog -> resetPayStateOnCancel(dialog));
        } else {
            warning = riskReason;
        }
        viewModel.reportTeenagerRecognition(warning);
    }

    /**
     * Cancel action of the risk result dialog.
     */
    private void resetPayStateOnRiskCancel(DialogInterface dialog) {
        resetPayingState();
    }

    /**
     * Cancel action of the pay-limit result dialog.
     */
    private void resetPayStateOnCancel(DialogInterface dialog) {
        resetPayingState();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // With no activity there is no dispatcher, so no back handler is registered.
        if (getActivity() == null) {
            return;
        }
        // The listener does nothing while a payment is waiting. Otherwise it shows the retention
        // dialog, first clearing the retention info when the coupon unlock switch is on, the
        // dialog is of coupon type and it has not been shown yet.
        OnFastClickListener clickListener = new OnFastClickListener() {

            @Override
            public final void onClicked(View v) {
                if (!viewModel.isCouponSwitchOn) {
                    Boolean value = viewModel.couponUnlockSwitch.getValue();
                    if (Boolean.TRUE.equals(value)
                        && PaymentRetentionManager.getInstance(orderNo).isCouponDialogType()
                        && !PaymentRetentionManager.getInstance(orderNo).isShowed()) {
                        PaymentRetentionManager.getInstance(orderNo).clearInfo();
                    }
                    PaymentRetentionManager.getInstance(orderNo).showDialog(getActivity());
                }
            }
        };
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is at least started and removes it when the fragment is destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(clickListener));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Resets the retention dialog type that reportPayClick later reads.
        HiAnayticsUtils.setRetentionDialogType(0);
        View main;
        // The land layout is used whenever split screen is needed; guideline and amsAgreementView
        // may be absent from a layout, and later code checks them for null.
        if (ColumnSystemUtils.isNeedSplitScreen(this.getContext())) {
            main = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_half_cashier_pay_land, container,
                false);
        } else {
            main = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_half_cashier_pay, container,
                false);
        }
        this.scrollView = main.findViewById(com.hihonor.iap.core.ui.inside.R.id.cashier_scroll_view);
        this.couponPointContainer = main.findViewById(
            com.hihonor.iap.core.ui.inside.R.id.coupon_point_fragment_container);
        this.enjoyCardStub = (ViewStub) main.findViewById(com.hihonor.iap.core.ui.inside.R.id.view_stub_enjoy_card);
        this.consumeRebateStub = (ViewStub) main.findViewById(
            com.hihonor.iap.core.ui.inside.R.id.view_stub_consume_rebate);
        this.scanPayTipsView = (TextView) main.findViewById(
            com.hihonor.iap.core.ui.inside.R.id.tv_support_scan_pay_tips);
        this.guideline = (Guideline) main.findViewById(com.hihonor.iap.core.ui.inside.R.id.guideline);
        this.amsAgreementView = main.findViewById(com.hihonor.iap.core.ui.inside.R.id.ams_agreement);
        this.amsTipsView = (TextView) main.findViewById(com.hihonor.iap.core.ui.inside.R.id.tv_ams_tips);
        this.amsContentView = (TextView) main.findViewById(com.hihonor.iap.core.ui.inside.R.id.tv_ams_content);
        // Binds the bulletin area, whose first and second layouts and title view are used by
        // refreshNotice and applyNoticeMargin.
        this.bulletinBinding = DataBindingUtil.bind(
            main.findViewById(com.hihonor.iap.core.ui.inside.R.id.layout_bulletin_content));
        this.payButtonLayout = (CashierBtnPayViewLayout) main.findViewById(
            com.hihonor.iap.core.ui.inside.R.id.btn_cashier_pay);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return main;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        IapLogUtils.printlnDebug("CashierPayFragment", "onHiddenChanged");
        // Runs on both hide and show, since hidden is not checked.
        refreshNotice();
    }

    @Override
    public final void onPause() {
        super.onPause();
        IapLogUtils.printlnDebug("CashierPayFragment", "onPause");
        // Dropping every queued message keeps the wait check from running while paused; onResume
        // queues it again.
        if (waitHandler != null) {
            waitHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        IapLogUtils.printlnDebug("CashierPayFragment", "onResume， isPaymentWaiting= " + viewModel.isCouponSwitchOn);
        // While a payment is waiting, one message with what 30000 and arg1 0 is queued for 3000 ms
        // later. An existing handler first has earlier 30000 messages removed, so at most one
        // stays queued.
        if (viewModel.isCouponSwitchOn) {
            if (waitHandler == null) {
                waitHandler = new CashierPayHandler(this, Looper.getMainLooper());
            } else {
                waitHandler.removeMessages(30000);
            }
            Message message = waitHandler.obtainMessage();
            message.what = 30000;
            message.arg1 = 0;
            waitHandler.sendMessageDelayed(message, 3000);
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The retention manager writes into the bundle that onViewCreated later passes to
        // requestPaymentRetentionInfo.
        PaymentRetentionManager.getInstance(orderNo).onSaveInstanceState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10101 is the pay result page: its result code and data become the host's result and the
        // host finishes. 102 stores the "idToken" extra on RESULT_OK and finishes the host on
        // 1003; any other result is ignored.
        if (requestCode == 10101) {
            if (getActivity() != null) {
                getActivity().setResult(resultCode, data);
                getActivity().finish();
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String authToken = data.getStringExtra("idToken");
                viewModel.idToken = authToken;
            } else if (resultCode == 1003) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        // When signing is needed, the AMS texts get clickable links with a transparent highlight
        // and are shown; otherwise the agreement is hidden through hideAmsAgreement.
        if (viewModel.needSignAms()) {
            Context ctx = getContext();
            if (ctx != null && getActivity() != null) {
                amsAgreementVisible = true;
                int color = getResources().getColor(android.R.color.transparent);
                CashierAmsInfo amsInfo = AgreementPrivacyViewUtils.getAmsTipsAndContentData(ctx);
                amsTipsView.setHighlightColor(color);
                amsTipsView.setMovementMethod(LinkMovementMethod.getInstance());
                amsTipsView.setText(AgreementPrivacyViewUtils.getAmsTips(ctx, amsInfo));
                amsContentView.setHighlightColor(color);
                amsContentView.setMovementMethod(LinkMovementMethod.getInstance());
                amsContentView.setText(AgreementPrivacyViewUtils.getAmsContent(ctx, amsInfo));
                View ams = amsAgreementView;
                if (ams != null) {
                    ams.setVisibility(View.VISIBLE);
                } else {
                    amsTipsView.setVisibility(View.VISIBLE);
                    amsContentView.setVisibility(View.VISIBLE);
                }
                if (ColumnSystemUtils.isNeedSplitScreen(getContext())) {
                    // Places the guideline half the window's attribute height from the end; a
                    // height of 1200 px gives 600.
                    int ctrHeight = getActivity().getWindow().getAttributes().height / 2;
                    Guideline tmpGuideline = guideline;
                    if (tmpGuideline != null) {
                        tmpGuideline.setGuidelineEnd(ctrHeight);
                    }
                }
            }
        } else {
            hideAmsAgreement();
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        IapLogUtils.printlnDebug("CashierPayFragment", "onStop");
    }

    @Override
    public final void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // Scoped to the activity, so the model is shared with the host and survives recreation.
        // After a recreation the error and risk dialogs that were showing are raised again.
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        if (savedInstanceState != null) {
            viewModel.checkLastErrorDialog();
            viewModel.checkRiskControlDialog();
        }
        orderNo = viewModel.getTradeNo2();
        // Without a trade number the per-order managers have no key, so the banner observer,
        // retention request, view setup and observers are all skipped.
        if (TextUtils.isEmpty(orderNo)) {
            IapLogUtils.printlnError("CashierPayFragment", "mOrderNo is Null.");
            return;
        }
        // The banner manager observes the fragment's lifecycle, not the view's.
        getLifecycle().addObserver(EnjoyAndBannerManager.getInstance(orderNo));
        PaymentRetentionManager.getInstance(orderNo).requestPaymentRetentionInfo(getActivity(), savedInstanceState);
        setupViews();
        observeViewModel();
    }

    public final void observeViewModel() {
        if (getActivity() == null) {
            return;
        }
        // Every observer uses the view lifecycle, so each detaches when the view is destroyed and
        // is added again with the next view.
        IapEventBus.get()
            .with("bottom_sheet_gap_height", Integer.class)
            .observe(getViewLifecycleOwner(),
                    this::adjustContentMargin);
        // Both amount sources feed updatePayButtonText; amountUiData values must be non-null,
        // because the lambda calls a method on them.
        viewModel.amountUiData.observe(getViewLifecycleOwner(),
                amountUIData -> updatePayButtonText(amountUIData.getDiscountedTradeAmount()));
        viewModel.discountedAmountData.observe(getViewLifecycleOwner(), this::updatePayButtonText);
        viewModel.preprocessSuccess.observe(getViewLifecycleOwner(), this::handlePreprocessingResponse);
        viewModel.payResultLoading.observe(getViewLifecycleOwner(), this::showOrderProcessing);
        viewModel.couponLoading.observe(getViewLifecycleOwner(), this::dismissRequestLoading2);
        viewModel.payResultSuccess.observe(getViewLifecycleOwner(), this::navigateToPayResult);
        viewModel.payResultError.observe(getViewLifecycleOwner(), this::handlePayError);
        viewModel.downgradePayEvent.observe(getViewLifecycleOwner(), this::handleNoPwdPayResult);
        viewModel.paymentUrl.observe(getViewLifecycleOwner(), this::restartPayFlow);
        viewModel.qrPaymentSuccess.observe(getViewLifecycleOwner(), this::navigateToQrCode);
    }
}
