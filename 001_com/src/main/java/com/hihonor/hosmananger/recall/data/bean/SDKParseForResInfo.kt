/*
 * Holds the resource request an SDK sends, which Moshi reads through a generated adapter; the JSON
 * key boothInfo fills the spaceInfo property. checkValidity tests its rules in order and reports
 * only the first failure as 6002 through fillResult. It returns code 200 when every rule passes.
 * switches, appFeatureCode and extra default to null, so they may be left out.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.hihonor.hosmananger.aidl.model.CallResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import almeza.CallResultUtils
import almeza.ValidityChecker

@JsonClass(generateAdapter = true)
data class SDKParseForResInfo(
    // SDK侧接口版本号
    @Json(name = "sdkVersionCode")
    var sdkVersionCode: String?,
    @Json(name = "cityCode")
    var cityCode: String?,
    // 是否定位
    @Json(name = "isRequestLocation")
    var isRequestLocation: String?,
    // 空间信息
    @Json(name = "boothInfo")
    var spaceInfo: List<SpaceInfo>?,
    // 通知类广点通知开关
    @Json(name = "switches")
    var switches: List<SwitchInfo>? = null,
    // 上报时间
    @Json(name = "eventTime")
    var eventTime: Long?,
    @Json(name = "appFeatureCode")
    var appFeatureCode: String? = null,
    @Json(name = "extra")
    var extra: Extra? = null,
) : ValidityChecker {
    override fun toString(): String = "SDKParseForResInfo(sdkVersionCode=$sdkVersionCode, cityCode=$cityCode, isRequestLocation=$isRequestLocation, spaceInfo=$spaceInfo, switches=$switches, eventTime=$eventTime, appFeatureCode=$appFeatureCode, extra=$extra)"

    /**
     * Only sdkVersionCode and spaceInfo are checked. cityCode, isRequestLocation and eventTime may
     * be null and the result is still 200.
     */
    override fun checkValidity(): CallResult {
        val result = CallResult()
        when {
            sdkVersionCode.isNullOrBlank() -> CallResultUtils.fillResult(
                6002,
                result,
                "Illegal parameter: sdkVersionCode params is null or blank"
            )

            // A null list and an empty list both fail here, so the spaceCode check below always
            // sees at least one entry.
            spaceInfo.isNullOrEmpty() ->
                CallResultUtils.fillResult(
                    6002,
                    result,
                    "Illegal parameter: spaceInfo is null or empty"
                )

            // Fails only when every entry has a blank or null spaceCode. A list with one blank
            // code and one "A1" passes, since all returns false.
            spaceInfo?.all { it.spaceCode.isNullOrBlank() } == true ->
                CallResultUtils.fillResult(
                    6002,
                    result,
                    "Illegal parameter: spaceCode is null or blank"
                )

            else -> result.code = 200
        }
        return result
    }
}
