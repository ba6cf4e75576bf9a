/*
 * Declares the cashier's asynchronous payment calls: each takes a request body string and reports
 * the server reply through an IHttpCallback typed to that call's response.
 */
package com.hihonor.it.ips.cashier.payment.model.remote;

import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.common.network.ICommonHttpRequest;
import com.hihonor.it.ips.cashier.common.network.IHttpCallback;
import com.hihonor.it.ips.cashier.payment.model.entity.AgreementStatusResponse;

/**
 * Payment requests sent to the cashier server.
 *
 */
public interface NetHttpRequest extends ICommonHttpRequest {
    @Override
    void nativePay(String paramsStr, IHttpCallback<NativePayResponse> callback);

    /**
     * Shares the NativePayResponse reply type with nativePay.
     */
    void sdkFreePay(String paramsStr, IHttpCallback<NativePayResponse> callback);

    void requestAgreementStatus(String paramsStr, IHttpCallback<AgreementStatusResponse> callback);
}
