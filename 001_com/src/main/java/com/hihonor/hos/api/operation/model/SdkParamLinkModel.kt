/*
 * Holds a parameter-passing link: a package name, a minimum version code kept as text rather than
 * a number, and a nested parameters object, all null until set.
 */
package com.hihonor.hos.api.operation.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class SdkParamLinkModel {
    /**
     * 使用中台传递参数的APP的默认升级版本
     */
    @Json(name = "minVersionCode")
    var minVersionCode: String? = null

    /**
     * 中台传参的参数信息
     */
    @Json(name = "parameters")
    var parameters: SdkParametersModel? = null

    /**
     * pkgName 关联包名
     */
    @Json(name = "pkgName")
    var pkgName: String? = null
}
