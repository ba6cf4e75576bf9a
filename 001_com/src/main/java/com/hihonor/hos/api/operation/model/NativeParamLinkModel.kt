package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 链接跳转的参数
 */
@JsonClass(generateAdapter = true)
class NativeParamLinkModel {
  /**
   * 应用名称
   */
  @Json(name = "appName")
  var appName: String? = null

  /**
   * 宿主应用端到端的链接
   */
  @Json(name = "deepLink")
  var deepLink: String? = null

  /**
   * 最小的api等级
   */
  @Json(name = "minAndroidApiLevel")
  var minAndroidApiLevel: String? = null

  /**
   * 最小的应用版本
   */
  @Json(name = "minVersionCode")
  var minVersionCode: String? = null

  /**
   * 应用包名
   */
  @Json(name = "pkgName")
  var pkgName: String? = null
}
