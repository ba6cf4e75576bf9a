package com.hihonor.gamecenter.attributionsdk.core;

import com.hihonor.gamecenter.attributionsdk.net.BaseBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The attribution server's API (relative to attributionsdk_net_base_url): signed headers, a JSON body.
 * No file names the server's paths; they are the names of the two calls.
 */
public interface TrackReportApi {
    @POST("queryPackageNames")
    ApiCall<List<String>> queryPackageNames(@HeaderMap HashMap<String, Object> headers, @Body String body);

    @POST("reportTracks")
    ApiCall<BaseBean> reportTracks(@HeaderMap HashMap<String, Object> headers, @Body String body);
}
