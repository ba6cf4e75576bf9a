/*
 * Implements the recall network interface as a singleton over a Retrofit service created from the
 * shared RetrofitProvider. Most methods pass their bean straight through. The two resource queries
 * and the space-config call first build a per-request header map, which Retrofit adds next to the
 * service's static header. remoteResourceData also packs space codes and the device mode into a
 * JSON header.
 */
package com.hihonor.hosmananger.recall.data.network

import com.hihonor.hosmananger.frecontrol.data.RequestFreControlReport
import com.hihonor.hosmananger.frecontrol.data.RequestFreControlRule
import com.hihonor.hosmananger.frecontrol.data.ResponseFreControlRule
import almeza.HosLogger
import almeza.RetrofitProvider
import com.hihonor.hosmananger.http.data.HosResponseForCommon
import com.hihonor.hosmananger.http.data.HosResponseTemplate
import com.hihonor.hosmananger.recall.data.bean.AccessAppInfo
import com.hihonor.hosmananger.recall.data.bean.RequestCommonResourceEntity
import com.hihonor.hosmananger.recall.data.bean.RequestResourceEntity
import com.hihonor.hosmananger.recall.data.bean.RequestSpaceConfigInfo
import com.hihonor.hosmananger.recall.data.bean.ResponseResourceInfo
import org.json.JSONObject

internal object RecallNetWorkImpl : IRecallNetWorkInterface {

    /**
     * The service is created once, when the object is first accessed, and is reused for every
     * call.
     */
    internal val service: RecallRetrofitService =
        RetrofitProvider.retrofit.create(RecallRetrofitService::class.java)

    override suspend fun remoteResourceData(
        requestResourceEntity: RequestResourceEntity,
        requestNonce: String?
    ): HosResponseTemplate<ResponseResourceInfo> {
        // A missing paramInfo or spaceInfo gives an empty list, so "s" is still written as an
        // empty array.
        val spaceCodeList = requestResourceEntity.paramInfo?.spaceInfo?.map { it.spaceCode } ?: emptyList()
        val netParam = JSONObject()
        // A JSONException from put is only logged, and the request still goes out with whatever
        // fields were added before the failure.
        try {
            netParam.put("s", spaceCodeList)
            // With org.json, putting a null value removes the key, so a missing deviceMode leaves
            // "m" out of the header.
            netParam.put("m", requestResourceEntity.deviceInfo?.deviceMode)
        } catch (e: Exception) {
            HosLogger.instance.logError("remoteResourceData ${e.message}")
        }
        // A null nonce is sent as an empty header value rather than dropping the header.
        val headerMap = hashMapOf(
            "net_param" to netParam.toString(),
            "x-request-nonce" to (requestNonce ?: "")
        )
        return service.remoteResourceData(headerMap,requestResourceEntity)
    }

    override suspend fun remoteAllAccessAppInfo(): HosResponseTemplate<AccessAppInfo> {
        return service.remoteAllAccessAppInfo()
    }

    override suspend fun remoteCommonResourceData(
        requestCommonResourceEntity: RequestCommonResourceEntity,
        requestNonce: String
    ): HosResponseForCommon {
        val headerMap = hashMapOf(
            "x-request-nonce" to requestNonce
        )
        return service.remoteCommonResourceData(requestCommonResourceEntity, headerMap)
    }

    override suspend fun remoteFreControlReport(freControlReport: RequestFreControlReport): HosResponseTemplate<Any> {
        return service.remoteFreControlReport(freControlReport)
    }

    override suspend fun remoteFreControlRule(freControlRule: RequestFreControlRule): HosResponseTemplate<ResponseFreControlRule> {
        return service.remoteFreControlRule(freControlRule)
    }

    override suspend fun remoteSpaceConfig(requestSpaceConfigInfo: RequestSpaceConfigInfo): HosResponseTemplate<Any> {
        // Here net_param carries the app package name as plain text, not a JSON object.
        val headerMap = hashMapOf(
            "net_param" to requestSpaceConfigInfo.accessInfo.appPkgName
        )
        return service.remoteSpaceConfig(headerMap, requestSpaceConfigInfo)
    }
}
