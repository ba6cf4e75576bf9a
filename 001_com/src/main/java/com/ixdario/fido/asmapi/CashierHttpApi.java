package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cashier server's native pay request, as NativePayApi sends it (the same path as the
 * cashier's CommonHttpRequest.nativePay).
 */
public interface CashierHttpApi {
    @POST("cashier/m/nativePay.htm")
    HttpCall<HttpRspBean<NativePayResponse>> nativePay(@Body RequestBody body);
}
