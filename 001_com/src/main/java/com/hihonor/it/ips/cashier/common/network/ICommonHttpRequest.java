/*
 * Declares the three cashier requests, each taking a JSON string and a callback typed to its
 * result; CommonHttpRequest maps each one to a fixed POST path.
 */
package com.hihonor.it.ips.cashier.common.network;

import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.common.model.entity.QueryAvailablePayToolsResponse;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;

/**
 * ICommonHttpRequest
 *
 */
public interface ICommonHttpRequest {

    void nativePay(String data, IHttpCallback<NativePayResponse> callback);

    void queryAvailablePayTools(String data, IHttpCallback<QueryAvailablePayToolsResponse> callback);

    void queryTradeStatus(String data, IHttpCallback<QueryTradeStatusResponse> callback);
}
