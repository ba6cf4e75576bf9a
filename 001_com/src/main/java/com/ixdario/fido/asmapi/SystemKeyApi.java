/*
 * Retrofit service with one call that posts a ValueHolder3 body to /dca/ecdh/access and wraps the
 * reply in HttpRsp<SystemKeyRsp>.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.cloudclient.xhttp.bean.HttpRsp;
import com.hihonor.cloudclient.xhttp.bean.SystemKeyRsp;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SystemKeyApi {
    @POST("/dca/ecdh/access")
    HttpCall<HttpRsp<SystemKeyRsp>> requestSystemKey(@Body ValueHolder3 requestContent);
}
