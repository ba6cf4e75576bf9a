package com.hihonor.gamecenter.gamesdk.core.bean

/**
 * @description 替代sdk初始化返回的转换后的对象
 *
 * @property resultMessage String
 * @property remainSeconds Long
 * @property frequency Int
 * @property token String
 * @constructor
 * @property welComeHasFinished Boolean
 * @property cloudRealNameAuthMode Int
 * @property mode2IsRealName Boolean
 * @property unionId String?
 * @property bangcleSdkSwitch Boolean?
 * @property oaid String?
 * @property hasNotifyFinished Boolean
 * @property isFirstInit Boolean
 * @property isGameUpdateCanceled Boolean
 */
data class InitResultBean(
    val resultMessage: String = "",
    val remainSeconds: Long = 0,
    val frequency: Int = 600,
    val token: String = "",
    val welComeHasFinished: Boolean,
    val isFirstInit: Boolean,
    val hasNotifyFinished: Boolean,
    val isGameUpdateCanceled: Boolean,
    val cloudRealNameAuthMode: Int = 0,
    val mode2IsRealName: Boolean = false,
    val unionId: String?,
    val extendedJsonDataBean: String? = null,
    val bangcleSdkSwitch: Boolean? = false,
    val oaid: String? = null
)
