/*
 * Performs a resource recall for a media app and writes the outcome into the caller's CallResult.
 * It builds a request entity from package, SDK, OS and OAID data, then sends it through
 * RecallNetWorkImpl. Tracking events bracket the call: stage "1" before sending and stage "2"
 * after a response. An exception instead sends a separate error event and is rethrown. On success
 * a ResourceSyncJob is started on the IO dispatcher without being awaited. The params JSON may
 * carry an extraInfo object whose excludeHeaders list decides whether the OAID is dropped from the
 * request.
 */
package almeza

import android.os.Build
import com.ixdario.fido.asmapi.toJsonStr
import com.hihonor.hosmananger.recall.data.network.RecallNetWorkImpl
import kotlinx.coroutines.Dispatchers
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.http.data.HosResponseForCommon
import com.hihonor.hosmananger.recall.data.bean.AccessInfo
import com.hihonor.hosmananger.recall.data.bean.RecommendResDeviceInfo
import com.hihonor.hosmananger.recall.data.bean.RequestCommonResourceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object RecallService {

    /**
     * Returns nothing; callers read code, msg and data from the mutated callResult afterwards.
     */
    suspend fun recall(
        mediaAppId: String,
        path: String,
        callResult: CallResult,
        requestCommand: RequestCommand,
        sdkVersion: String,
        requestId: String,
        channelType: String?
    ) {
        val requestResourceEntity = buildRequestCommonResourceEntity(
            mediaAppId,
            sdkVersion,
            path,
            requestCommand.params.orEmpty(),
        )
        // The raw params go into the stage "1" event, but requestTrack attaches them as extra only
        // when channelType is "0".
        requestTrack(mediaAppId, "1", sdkVersion, requestId, null, null, channelType, requestCommand.params)
        try {
            val responseForCommon = RecallNetWorkImpl.remoteCommonResourceData(requestResourceEntity, requestId)
            // Only an exact true counts as success; a null success takes the failure branch.
            val code: Int = if (responseForCommon.success == true) {
                // The sync job runs in a fresh scope that is never joined, so callResult reports
                // 200 before the job finishes, whatever the job's outcome.
                CoroutineScope(Dispatchers.IO).launch {
                    val localSyncJob = ResourceSyncJob(
                        responseForCommon,
                        requestResourceEntity
                    )
                    localSyncJob.run()

                }
                200
            } else {
                // A missing or non-numeric code falls back to 6007; for example "abc" gives 6007,
                // while "403" gives 403.
                val code = responseForCommon.code.orEmpty()
                val code1: Int? = code.toIntOrNull()
                (code1 ?: 6007)
            }

            callResult.code = code
            callResult.msg = responseForCommon.cnMessage
            callResult.data = responseForCommon.data?.toJsonStr()
            requestTrack(mediaAppId, "2", sdkVersion, requestId, null, responseForCommon, channelType, null)
        } catch (e: Exception) {
            // Failures from the network call or result handling are logged, reported as event
            // 882102103 with error_type "5", and then rethrown to the caller.
            val message = "recall: requestException -> err:$e"
            HosLogger.instance.logWarning(message)
            val message1 = e.message
            val param = linkedMapOf<String, String>()
            param["media_app_id"] = mediaAppId
            param["time"] = System.currentTimeMillis().toString()
            param["error_type"] = "5"
            param["event_id"] = "882102103"
            param["event_msg"] = message1.orEmpty()
            HaTrackManagerImpl.trackEvent(
                1,
                "882102103",
                "",
                param
            )
            throw e
        }
    }

    /**
     * 判断是否需要过滤oaid
     */
    fun hasExcludedUdid(localExtra: String): Boolean {
        // Returns true only when localExtra parses as a JSON object whose excludeHeaders array
        // holds the exact string "x-origin-udid". Malformed JSON or a missing array is logged and
        // yields false.
        val excludeHeaders = "excludeHeaders"
        try {
            val arraySdk = JSONObject(localExtra).getJSONArray(excludeHeaders)
            for (i in 0 until arraySdk.length()) {
                if (null != arraySdk[i] && arraySdk[i] == "x-origin-udid") {
                    return true
                }
            }
        } catch (e: Exception) {
            HosLogger.instance.logError("isFilterUdid Exception=$e")
        }
        return false
    }

    suspend fun buildRequestCommonResourceEntity(
        mediaAppId: String,
        sdkVersion: String?,
        extraInfo: String,
        localParam: String,
    ): RequestCommonResourceEntity {
        val requestPackInfo = DeviceInfoProvider.getPackageInfo4(mediaAppId)
        val packageName = requestPackInfo.packageName
        val versionCode = requestPackInfo.longVersionCode.toInt()
        // A null or non-numeric SDK version becomes 0.
        val sdkVersionCode = sdkVersion?.toIntOrNull() ?: 0
        val statValue = DeviceInfoProvider.statValue
        val accessInfo = AccessInfo(
            packageName,
            versionCode,
            sdkVersionCode,
            statValue,
            extraInfo
        )
        val honorOaIdInfo = HonorOaIdUtils.getHonorOaIdInfoForSync()
        DeviceInfoProvider.checkOsRelease()
        val osVersion = Build.VERSION.RELEASE
        // The "undefined" sentinel is sent as a null oaid rather than as the literal string.
        val deviceInfo = RecommendResDeviceInfo(
            osv = osVersion,
            honorOaid = honorOaIdInfo.takeIf { !it.isUndefined() }?.oaId,
            honorLmt = if (honorOaIdInfo.limit) 1 else 0
        )

        HosLogger.instance.logDebug("buildRequestCommonResourceEntity params is $localParam")
        try {
            val localJson = JSONObject(localParam)
            if (localJson.has("extraInfo")) {
                val localExtra = localJson.getString("extraInfo")
                localJson.remove("extraInfo")
                // Serialized after extraInfo is removed, so originParam carries everything except
                // extraInfo, including any reqId.
                val originParam = localJson.toString()
                //如果需要排除Header，则请求不携带oaid
                if (hasExcludedUdid(localExtra)) {
                    // Mutated after construction; the limit value computed above is kept.
                    deviceInfo.honorOaid = null
                }
                HosLogger.instance.logDebug("buildRequestCommonResourceEntity originParam is $originParam")
                return RequestCommonResourceEntity(accessInfo, deviceInfo, originParam, localExtra)
            }
            // reqId不透传
            if (localJson.has("reqId")) {
                localJson.remove("reqId")
            }
            return RequestCommonResourceEntity(accessInfo, deviceInfo, localJson.toString())
        } catch (e: Exception) {
            // Unparseable localParam is sent unchanged, along with any reqId or extraInfo it
            // contains.
            return RequestCommonResourceEntity(accessInfo, deviceInfo, localParam)
        }
    }

    /**
     * Sends event 882101109 carrying stage, app id, SDK version, request id and an optional
     * channel type.
     */
    fun requestTrack(
        mediaAppId: String,
        stage: String,
        sdkVersion: String,
        requestId: String,
        code: Int?,
        responseForCommon: HosResponseForCommon?,
        channelType: String?,
        extra: String?,
    ) {
        val param = linkedMapOf<String, String>()
        param["stage"] = stage
        param["media_app_id"] = mediaAppId
        param["sdk_version"] = sdkVersion
        // Stage "2" adds response details; a failure while reading the response data is only
        // logged, and the remaining fields are still added.
        if (stage == "2") {
            try {
                val data = responseForCommon?.data
                val json = if (responseForCommon != null && data != null) {
                    data.toJsonStr()
                } else {
                    null
                }
                val dataJson = if (json != null) {
                    JSONObject(json)
                } else {
                    null
                }
                val string = dataJson?.optString("requestId")
                if (string != null) {
                    param["request_id"] = string
                }
            } catch (e: Exception) {
                HosLogger.instance.logWarning("requestResourceTrack:$e")
            }

            responseForCommon?.code?.let { param["response_code"] = it }
            responseForCommon?.transmissionInfo?.trackInfo?.trackData?.let { param["track"] = it }
        }
        // error_code is added only for stage "0"; recall passes a null code at both of its stages.
        code?.let {
            if (stage == "0") {
                param["error_code"] = it.toString()
            }
        }
        // Assigned unconditionally after the stage "2" block, so it replaces any request_id taken
        // from the response data.
        param["request_id"] = requestId
        channelType?.let {
            param["channel_type"] = it
            // extra is attached only for channel type "0".
            if (it == "0" && extra != null) {
                param["extra"] = extra
            }
        }
        HaTrackManagerImpl.trackEvent(
            0,
            "882101109",
            "",
            param
        )
    }
}
