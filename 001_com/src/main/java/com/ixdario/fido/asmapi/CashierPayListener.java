package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.common.model.entity.CloudPaymentResponse;
import com.hihonor.it.ips.cashier.common.model.entity.PaymentEventInfo;
import com.hihonor.it.ips.cashier.common.model.entity.ThirdPartyTransactionFeedback;

/**
 * Cashier pay callback tied to one view model, fixed at construction. The payment service's events
 * (IpsPaymentWrapper) end in the view model: whatever the channel answers, the pay result is
 * polled from the server, which alone decides whether the order is paid.
 */
public final class CashierPayListener implements IpsPaymentWrapper.CashierPayCallback {
    private static final String TAG = "CashierPayListener";

    public final CashierPayViewModel viewModel;

    public CashierPayListener(CashierPayViewModel cashierPayViewModel) {
        viewModel = cashierPayViewModel;
    }

    /**
     * Paid, signed or unknown: the result is polled, with the order reports.
     */
    public final void onPaymentSucceed(PaymentEventInfo.EventType eventType) {
        IapLogUtils.printlnInfo(TAG, "onPaymentSucceed: " + eventType);
        viewModel.obtainPayResultSimple(true);
    }

    /**
     * Still paying: the result is polled as for a success.
     */
    public final void onPaymentWaiting(PaymentEventInfo.EventType eventType) {
        IapLogUtils.printlnInfo(TAG, "onPaymentWaiting: " + eventType);
        viewModel.obtainPayResultSimple(true);
    }

    /**
     * Failed, cancelled, not signed or no pay app: the result is polled as a payment error, and
     * unless the server reports the order paid the user sees this error (the event type's code and
     * the event's text).
     */
    public final void onPaymentFail(PaymentEventInfo.EventType eventType, CloudPaymentResponse response,
            String eventContent, ThirdPartyTransactionFeedback feedback) {
        IapLogUtils.printlnError(TAG, "onPaymentFail: " + eventType);
        ErrorDataBean error = new ErrorDataBean(CashierPayViewModel.eventTypeToCode(viewModel, eventType),
                eventContent);
        viewModel.obtainPayResult(true, true, error);
    }

    /**
     * The payment service placed the order; the channel's answer follows as a payment event.
     */
    public final void onPreOrderSucceed(CloudPaymentResponse response) {
        IapLogUtils.printlnInfo(TAG, "onPreOrderSucceed");
    }

    /**
     * The payment service could not place the order: it is reported and the user sees the error.
     */
    public final void onPreOrderFail(CloudPaymentResponse response) {
        String code = response == null ? "" : response.getResponseCode();
        String message = response == null ? "" : response.getErrorMsg();
        IapLogUtils.printlnError(TAG, "onPreOrderFail: " + code);
        HiAnayticsUtils.reportPreOrderFail(viewModel.bizOrderNo, viewModel.payChannel, code, message);
        viewModel.payResultError.postValue(new ErrorDataBean(
                CashierPayViewModel.eventTypeToCode(viewModel, PaymentEventInfo.EventType.PROCESS_ORDER_FAIL),
                message));
    }
}
