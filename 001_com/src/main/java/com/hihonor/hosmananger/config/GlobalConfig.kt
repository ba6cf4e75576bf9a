/*
 * Holds process-wide settings for the hos manager: the application context, the request, debug and
 * protocol switches, and an exposure-track count that ConfigStore backs and that is loaded on
 * first read. initAlmeZa must run before anything reads hosGlobalContext. It stores the
 * application context once and initializes MMKV, then sets the flags and launches permission and
 * HttpDns setup. It starts the background init task only when requests are allowed and the
 * protocol has been agreed.
 */
package com.hihonor.hosmananger.config

import android.content.Context
import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.servicecore.utils.config.initGlobalConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import almeza.AppPermissionInitializer
import almeza.BackgroundInitTask
import almeza.HosLogger
import almeza.HosUtils
import almeza.HttpDnsInitializer

/**
 * hos全局context
 *
 */
lateinit var hosGlobalContext: Context

/**
 * 是否需要判断网络请求的开关
 * true 请求网络
 * false 不请求网络
 *
 */
var isAllowRequest: Boolean = false

/**
 * 是否是Debug版本
 */
var isDebug: Boolean = false

/**
 * 是否需要判断协议的开关
 * true 需要判断协议
 * false 不需要判断协议
 */
var needCheckProtocol: Boolean = false

/**
 * 埋点数量配置键
 */
const val CONFIG_EXPOSURE_TRACK_COUNT = "hos_exposure_track_count"

/**
 * 埋点数量值
 */
var mExposureTrackCount: Int = -1
    get() {
        // The value -1 marks the count as not yet loaded: the first read fetches the stored count,
        // defaulting to EXPOSURE_TRACK_DEFAULT_COUNT, and later reads reuse the cached field.
        if (field == -1) {
            field = ConfigStore
                .getInt(hosGlobalContext,SP_CONFIG_EXPOSURE_TRACK_COUNT,SP_CONFIG_EXPOSURE_TRACK_COUNT_KEY, EXPOSURE_TRACK_DEFAULT_COUNT)
        }
        return field
    }
    set(value) {
        // The setter writes only on change, so setting the current value skips both the store
        // write and the log.
        if (field != value) {
            field = value
            ConfigStore.putInt(hosGlobalContext,SP_CONFIG_EXPOSURE_TRACK_COUNT,SP_CONFIG_EXPOSURE_TRACK_COUNT_KEY,field)
            HosLogger.instance.logInfo("change ExposureTrackCount: $field")
        }
    }

private const val SP_CONFIG_EXPOSURE_TRACK_COUNT = "sp_hos_config_exposure_count"

private const val SP_CONFIG_EXPOSURE_TRACK_COUNT_KEY = "sp_hos_config_exposure_count_key"

/**
 * 埋点默认值
 */
const val EXPOSURE_TRACK_DEFAULT_COUNT = 1

/**
 * Hos的包名
 */
const val RECALL_PACK_NAME = "com.hihonor.hos"

internal fun initHosContext(ctx : Context) {
    // The guard keeps the first context and runs MMKV initialization once; later calls with
    // another context do nothing.
    if (!::hosGlobalContext.isInitialized) {
        hosGlobalContext = ctx.applicationContext
        MMKV.initialize(hosGlobalContext)
    }
}

/**
 *
 * @param isAllowRequest true hos开放请求接口，false 隐藏hos
 */
fun initAlmeZa(context: Context, isDebug: Boolean, isAllowRequest : Boolean, needCheckProtocol : Boolean) {
    // The protocol flag is set before delegating, so it is already in place when the shared
    // initialization runs.
    com.hihonor.hosmananger.config.needCheckProtocol = needCheckProtocol
    initAlmeZa(context, isDebug, isAllowRequest)
}

/**
 *
 * @param isAllowRequest true hos开放请求接口，false 隐藏hos
 */
fun initAlmeZa(context: Context, isDebug: Boolean, isAllowRequest : Boolean) {
    if (!::hosGlobalContext.isInitialized) {
        hosGlobalContext = context.applicationContext
        MMKV.initialize(hosGlobalContext)
    }
    com.hihonor.hosmananger.config.isAllowRequest=isAllowRequest
    com.hihonor.hosmananger.config.isDebug = isDebug
    initGlobalConfig(context.applicationContext, "com.hihonor.hosmananger.BuildConfig")
    HosLogger.instance.logDebug("initAlmeZa isAllowRequest: $isAllowRequest")
    // Permission setup runs on an IO coroutine, so it may still be running when this function
    // returns.
    GlobalScope.launch(Dispatchers.IO) { AppPermissionInitializer(context).invokeSuspend() }
    HttpDnsInitializer.instance.initHttpDns()

    if (isAllowRequest && HosUtils.isProtocolAgreed()) {
        CoroutineScope(Dispatchers.IO).launch { BackgroundInitTask.run() }
    }
}
