/*
 * Implements the cashier's three calls by posting each caller's JSON string to a fixed path
 * through the shared HttpManager singleton, and the callback's type argument decides how the
 * result data is parsed. The four-argument constructor rebuilds that singleton's Retrofit service,
 * so it affects every other user of it. The no-argument form expects initializeService to have run
 * already.
 */
package com.hihonor.it.ips.cashier.common.network;

import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.common.model.entity.QueryAvailablePayToolsResponse;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;

/**
 * CommonHttpRequest
 *
 */
public class CommonHttpRequest implements ICommonHttpRequest {

    public final HttpManager httpManager = HttpManager.getInstance();

    public CommonHttpRequest(String baseUrl, String environments, String version, String userId) {
        httpManager.initializeService(baseUrl, environments, version, userId);
    }

    public CommonHttpRequest() {
    }

    @Override
    public void nativePay(String data, IHttpCallback<NativePayResponse> callback) {
        httpManager.post("cashier/m/nativePay.htm", data, callback);
    }

    @Override
    public void queryAvailablePayTools(String data, IHttpCallback<QueryAvailablePayToolsResponse> callback) {
        httpManager.post("cashier/web/v2/pay-tools/available/query", data, callback);
    }

    @Override
    public void queryTradeStatus(String data, IHttpCallback<QueryTradeStatusResponse> callback) {
        httpManager.post("cashier/m/sdkStatusNotify.htm", data, callback);
    }
}
