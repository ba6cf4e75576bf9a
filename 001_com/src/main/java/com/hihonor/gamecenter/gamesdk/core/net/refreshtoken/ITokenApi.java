/*
 * Declares the Retrofit endpoint that refreshes an account token by posting a request body.
 */
package com.hihonor.gamecenter.gamesdk.core.net.refreshtoken;

import retrofit2.Call;
import com.hihonor.gamecenter.gamesdk.core.bean.RefreshTokenResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ITokenApi {
    @FormUrlEncoded
    @Headers({"Content-Type: application/json"})
    @POST("/game/userapi/v1/token/refresh")
    Call<RefreshTokenResp> getAccoutToken(@Field("body") String body);
}
