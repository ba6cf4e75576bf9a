/*
 * Loads app configuration from a remote use case when the initializer starts, then repeats the
 * fetch once a day. Each run starts an IO coroutine that copies a fixed set of keys into
 * ConfigStore under named files and sets mExposureTrackCount. At the same time, the run
 * reschedules itself through a main-looper Handler. The handler's message calls getRemoteConfig
 * again, which forms the daily loop.
 */
package com.hihonor.hosmananger.config.domain

import almeza.HosLogger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.hosmananger.aidl.base.BaseInitializer
import com.hihonor.hosmananger.config.domain.model.ConfigItemEntity
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.mExposureTrackCount
import almeza.ConfigUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigInitializer : BaseInitializer {
    /**
     * Built on first access, inside the first coroutine, and then reused by every later refresh.
     */
    private val mConfigUseCase: ConfigUseCase by lazy {
        ConfigUseCase()
    }
    private val mConfigHandler = ConfigHandler(Looper.getMainLooper())

    override fun onCreate(context: Context) {
        getRemoteConfig()
    }

    /**
     * Returns at once: the fetch runs in the background while the next refresh is scheduled below,
     * so the daily cycle continues even when a fetch fails or comes back empty.
     */
    private fun getRemoteConfig() {
        HosLogger.instance.logInfo("ConfigInitializer getRemoteConfig")
        CoroutineScope(Dispatchers.IO).launch {
            val response = mConfigUseCase.getAppConfig()
            // With no items, previously stored values and mExposureTrackCount keep whatever they
            // held before.
            if (response.isNullOrEmpty()) return@launch
            val mExposureTrackCountItem =
                response.firstOrNull { it.key == "hos_exposure_track_count" }
            // Each key is checked on its own, so unrecognised keys are skipped without effect.
            for (item in response) {
                if (item.key == "dns_type") {
                    HosLogger.instance.logInfo("hos dns type from cloud:${item.value}")
                    ConfigStore.put(hosGlobalContext, "hosDnsFile", "hos_dns_type", item.value)
                }
                if (item.key == "HttpDnsCacheTimeOut") {
                    HosLogger.instance.logInfo("hos httpdns cache timeout from cloud:${item.value}")
                    ConfigStore.put(hosGlobalContext, "hosDnsFile", "HosHttpDnsCacheTimeOut", item.value)
                }
                if (item.key == "httpDnsToken") {
                    ConfigStore.put(hosGlobalContext, "hosDnsFile", "HosHttpDnsToken", item.value)
                }
                if (item.key == "appApkPermissions") {
                    ConfigStore.put(
                        hosGlobalContext,
                        "APP_CONFIG_FILE",
                        "appApkPermissions",
                        item.value
                    )
                }
                if (item.key == "resource_aging_config") {
                    ConfigStore.put(hosGlobalContext, "sp_resource_aging", "resource_aging_config", item.value)
                }
            }
            HosLogger.instance.logWarning(
                "ConfigInitializer getRemoteConfig value: ${mExposureTrackCountItem?.value}"
            )
            // A value of "3" gives 3; a missing item or non-numeric text such as "abc" falls back
            // to 1.
            mExposureTrackCount = mExposureTrackCountItem?.value?.toIntOrNull() ?: 1
        }
        // 定时更新配置
        mConfigHandler.removeMessages(MSG_GET_REMOTE_CONFIG)
        // Clearing first keeps at most one pending refresh, even when getRemoteConfig is called
        // again early.
        mConfigHandler.sendEmptyMessageDelayed(MSG_GET_REMOTE_CONFIG, MSG_GET_REMOTE_CONFIG_DELAY_TIME)
    }

    inner class ConfigHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages with any other what value are ignored.
            if (msg.what == MSG_GET_REMOTE_CONFIG) {
                HosLogger.instance.logInfo("ConfigInitializer ConfigHandler run")
                getRemoteConfig()
            }
        }
    }

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
         */
        private const val MSG_GET_REMOTE_CONFIG_DELAY_TIME = 24 * 60 * 60 * 1000L
        private const val MSG_GET_REMOTE_CONFIG = 1
    }
}
