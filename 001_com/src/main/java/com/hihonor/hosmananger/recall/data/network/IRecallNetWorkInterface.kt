/*
 * Declares the suspend network calls for the recall and frequency-control features. Each call
 * returns the server's response wrapper for one request type. Callers pass request beans plus, for
 * the two resource queries, a nonce string.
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

internal interface IRecallNetWorkInterface {
    /**
     * The nonce is nullable here, but remoteCommonResourceData requires a non-null one.
     */
    suspend fun remoteResourceData(
        requestResourceEntity: RequestResourceEntity,
        requestNonce: String?
    ): HosResponseTemplate<ResponseResourceInfo>

    suspend fun remoteAllAccessAppInfo(): HosResponseTemplate<AccessAppInfo>
    suspend fun remoteCommonResourceData(requestCommonResourceEntity: RequestCommonResourceEntity,
                                         requestNonce: String): HosResponseForCommon
    /**
     * The report and space-config calls return an untyped body, so callers get
     * HosResponseTemplate<Any>.
     */
    suspend fun remoteFreControlReport(freControlReport: RequestFreControlReport): HosResponseTemplate<Any>
    suspend fun remoteFreControlRule(freControlRule: RequestFreControlRule): HosResponseTemplate<ResponseFreControlRule>
    suspend fun remoteSpaceConfig(requestSpaceConfigInfo: RequestSpaceConfigInfo): HosResponseTemplate<Any>
}
