/*
 * Decides, for each polled invoice-detail response, whether polling should stop. The test returns
 * false only for a successful response whose data has status "2". Every other case returns true,
 * including a null response, a failed one, or one without data. An argument that is not a
 * BaseResponse causes a ClassCastException.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.functions.Predicate;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Returns false while the invoice is still being issued, so polling continues.
 */
public final class InvoicePollingPredicate implements Predicate<Object> {

    @Override
    public final boolean test(Object response) throws Throwable {
        BaseResponse baseResponse = (BaseResponse) response;
        boolean stopPolling = true;
        if (baseResponse != null && baseResponse.isSuccessful() && baseResponse.getData() != null) {
            if ("2".equals(((InvoiceDetailResp) baseResponse.getData()).getStatus())) {
                stopPolling = false;
                IapLogUtils.printlnDebug("InvoicingViewModel", "keep polling check product invoice cause invoicing");
            } else {
                IapLogUtils.printlnDebug("InvoicingViewModel", "stop polling check product invoice cause succeed");
            }
        }
        return stopPolling;
    }
}
