/*
 * Declares the Retrofit POST endpoints behind the recall network calls. Every endpoint carries the
 * same static header from the HEADER constant. The resource and space-config endpoints also take a
 * per-call header map, and every endpoint except the app-info listing sends its request bean as
 * the JSON body. The relative paths resolve against the base URL of the Retrofit instance that
 * creates this service.
 */
package com.hihonor.hosmananger.recall.data.network

import com.hihonor.hosmananger.frecontrol.data.RequestFreControlReport
import com.hihonor.hosmananger.frecontrol.data.RequestFreControlRule
import com.hihonor.hosmananger.frecontrol.data.ResponseFreControlRule
import com.hihonor.hosmananger.http.data.HosResponseForCommon
import com.hihonor.hosmananger.http.data.HosResponseTemplate
import com.hihonor.hosmananger.recall.data.bean.AccessAppInfo
import com.hihonor.hosmananger.recall.data.bean.RequestCommonResourceEntity
import com.hihonor.hosmananger.recall.data.bean.RequestResourceEntity
import com.hihonor.hosmananger.recall.data.bean.RequestSpaceConfigInfo
import com.hihonor.hosmananger.recall.data.bean.ResponseResourceInfo
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface RecallRetrofitService {

    /**
     * base header
     */
    companion object {
        private const val HEADER = "JWT_TOKEN_NAME:HEAD"
    }


    /**
     * Static and map headers are both added to the request, so net_param and the nonce travel
     * alongside the fixed header.
     */
    @Headers(HEADER)
    @POST("cos-app/v3/space/sdk/queryResourceByCodes")
    suspend fun remoteResourceData(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestResourceEntity: RequestResourceEntity
    ): HosResponseTemplate<ResponseResourceInfo>


    /**
     * There is no body parameter, so this POST is sent with an empty body.
     */
    @Headers(HEADER)
    @POST("cos-app/v1/app/sdk/listAllAccessAppInfo")
    suspend fun remoteAllAccessAppInfo(
    ): HosResponseTemplate<AccessAppInfo>

    /**
     * Retrofit binds parameters by annotation, not position, so having the body before the header
     * map here makes no difference.
     */
    @Headers(HEADER)
    @POST("cos-app/v1/sdk/resource/queryResourceByBizCode")
    suspend fun remoteCommonResourceData(
        @Body requestCommonResourceEntity: RequestCommonResourceEntity,
        @HeaderMap headerMap: Map<String, String>
    ): HosResponseForCommon

    @Headers(HEADER)
    @POST("cos-app/v1/freqControl/report")
    suspend fun remoteFreControlReport(
        @Body freControlReport: RequestFreControlReport
    ): HosResponseTemplate<Any>

    /**
     * The response is parsed by the converter, which for ResponseFreControlRule can use the
     * generated Moshi adapter.
     */
    @Headers(HEADER)
    @POST("cos-app/v1/freqControl/query")
    suspend fun remoteFreControlRule(
        @Body freControlRule: RequestFreControlRule
    ): HosResponseTemplate<ResponseFreControlRule>

    /**
     * The headerMap here carries net_param set to the package name by RecallNetWorkImpl.
     */
    @Headers(HEADER)
    @POST("cos-app/v1/space/sdk/listByApp")
    suspend fun remoteSpaceConfig(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestSpaceConfigInfo: RequestSpaceConfigInfo
    ): HosResponseTemplate<Any>

}
