/*
 * Holds the config-parse parameters an SDK sends, which Moshi reads through a generated adapter.
 * It validates them through ValidityChecker, where only sdkVersionCode is required.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.hihonor.hosmananger.aidl.model.CallResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import almeza.CallResultUtils
import almeza.ValidityChecker

@JsonClass(generateAdapter = true)
data class SDKParseForConfigInfo(
    // SDK侧接口版本号
    @Json(name = "sdkVersionCode")
    var sdkVersionCode: String?,
    // 上报时间
    @Json(name = "eventTime")
    var eventTime: Long?,
    @Json(name = "paramInfo")
    var paramInfo: String?

) : ValidityChecker {
    override fun toString(): String = "SDKParseForConfigInfo(sdkVersionCode=$sdkVersionCode, eventTime=$eventTime, paramInfo=$paramInfo)"

    /**
     * Sets code 200 only when sdkVersionCode has non-whitespace text; otherwise it hands 6002 and
     * a message to fillResult. eventTime and paramInfo are never checked, so a null for either
     * still passes.
     */
    override fun checkValidity(): CallResult {
        val result =CallResult()
        if (sdkVersionCode.isNullOrBlank()) {
            CallResultUtils.fillResult(6002, result, "Illegal parameter: sdkVersionCode is Null Or Blank")
        } else {
            result.code = 200
        }
        return result
    }
}
