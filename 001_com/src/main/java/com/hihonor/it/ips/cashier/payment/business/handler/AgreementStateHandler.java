/*
 * Counts failed agreement-status checks on the main thread and re-queries until a limit is
 * reached. Each CONTRACT_NO_SUC message adds one to queryCount; below maxQueryCount it asks
 * PaymentChannelBusiness for another query, and at the limit it resets the count, reports a
 * contract failure and stores the current agreement request. Any other message only resets the
 * count.
 */
package com.hihonor.it.ips.cashier.payment.business.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.common.log.LogWrapper;
import com.hihonor.it.ips.cashier.payment.business.PaymentChannelBusiness;
import com.hihonor.it.ips.cashier.payment.model.constant.PayCommon;

public class AgreementStateHandler extends Handler {

    public final PaymentChannelBusiness paymentChannelBusiness;

    public final int maxQueryCount;

    public int queryCount;

    public AgreementStateHandler(PaymentChannelBusiness paymentChannelBusiness, int maxQueryCount) {
        super(Looper.getMainLooper());
        this.paymentChannelBusiness = paymentChannelBusiness;
        this.maxQueryCount = maxQueryCount;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (paymentChannelBusiness == null) {
            return;
        }
        LogWrapper.debug("AgreementStateHandler", "agreementQueryCount = " + queryCount);
        if (msg.what == PayCommon.CONTRACT_NO_SUC) {
            queryCount++;
            // With maxQueryCount 3, messages one and two re-query; the third brings the count to 3
            // and ends polling.
            if (queryCount < maxQueryCount) {
                paymentChannelBusiness.doQueryAgreementStatus();
                return;
            }
            LogWrapper.info("AgreementStateHandler", "Query agreement status limit reached");
            queryCount = 0;
            paymentChannelBusiness.reportContractFailEvent();
            paymentChannelBusiness.saveLastFailedAgreementInfo(paymentChannelBusiness.getAgreementStatusRequest());
        } else {
            queryCount = 0;
        }
    }
}
