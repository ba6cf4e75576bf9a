package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.databean.NativeQueryJwtResponse;
import com.hihonor.it.ips.cashier.api.databean.PayPalAgreementPageResponse;
import com.hihonor.it.ips.cashier.api.databean.QueryBindCardsResponse;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;
import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The old cashier's Retrofit service (the callers also name it HttpApi, PayHttpApi and ApiService;
 * they are pointed here). IpsManagerInstance.init builds it over the base URL "<site>/cashier/", so
 * the paths are relative to it: nativePay and queryTradeStatus are those of the cashier's
 * CommonHttpRequest. No file of the tree holds the paths of the others (paymentNotify, verifyPayments,
 * post: the 3DS JWT query, postRaw: the add-card screen's bind query, bindCards, and the PayPal
 * screen's getPayPalAgreementPage and nativeSubscribe, which both answer with the agreement page):
 * they are named after the method ("m/paymentNotify", "m/verifyPayments", "m/post", "m/postRaw",
 * "m/bindCards", "m/getPayPalAgreementPage", "m/nativeSubscribe").
 */
public interface CashierHttpApi {
    @POST("m/nativePay.htm")
    HttpCall<HttpRspBean<NativePayResponse>> nativePay(@Body RequestBody body);

    @POST("m/sdkStatusNotify.htm")
    HttpCall<HttpRspBean<QueryTradeStatusResponse>> queryTradeStatus(@Body RequestBody body);

    @POST("m/paymentNotify")
    HttpCall<HttpRspBean<VerifyResponse>> paymentNotify(@Body RequestBody body);

    @POST("m/verifyPayments")
    HttpCall<HttpRspBean<VerifyResponse>> verifyPayments(@Body RequestBody body);

    @POST("m/post")
    HttpCall<HttpRspBean<NativeQueryJwtResponse>> post(@Body RequestBody body);

    @POST("m/postRaw")
    HttpCall<HttpRspBean<QueryBindCardsResponse>> postRaw(@Body RequestBody body);

    @POST("m/bindCards")
    HttpCall<HttpRspBean<NativeBindCardsResponse>> bindCards(@Body RequestBody body);

    @POST("m/getPayPalAgreementPage")
    HttpCall<HttpRspBean<PayPalAgreementPageResponse>> getPayPalAgreementPage(@Body RequestBody body);

    @POST("m/nativeSubscribe")
    HttpCall<HttpRspBean<PayPalAgreementPageResponse>> nativeSubscribe(@Body RequestBody body);
}
