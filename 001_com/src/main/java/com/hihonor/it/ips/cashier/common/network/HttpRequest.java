/*
 * Retrofit service for the generic calls HttpManager makes. @Url takes the whole path on each
 * call, resolved against the base URL, and every method returns the raw HttpRspBean envelope that
 * CallbackHandler later unpacks.
 */
package com.hihonor.it.ips.cashier.common.network;

import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

import okhttp3.RequestBody;
import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * HttpRequest
 *
 */
public interface HttpRequest {
    @POST
    Call<HttpRspBean> post(@Url String url, @Body RequestBody body);

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST
    Call<HttpRspBean> postWithUrlEncodedForm(@Url String url, @Body RequestBody body);

    @GET
    Call<HttpRspBean> get(@Url String url, @Body RequestBody body);

    @POST
    Call<HttpRspBean> post(@Url String url);

    @GET
    Call<HttpRspBean> get(@Url String url);
}
