/*
 * Pulls the app configuration list and writes the known keys into named preference files through
 * ConfigStore. Some keys also update in-memory values held by other objects, and only persist them
 * when the value changed. Each non-empty key is recorded with its version and sent as one tracking
 * event. A handler on the main looper reschedules the refresh every 24 hours: each successful run
 * queues message 1, and handling that message launches the refresh again on the main dispatcher.
 */
package almeza

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.mExposureTrackCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

internal object ConfigInitializer {
    suspend fun refreshRemoteConfig() {
        HosLogger.instance.logInfo("ConfigInitializer getRemoteConfig")
        val appConfigDataList = configLazy.value.getAppConfig()
        // A null or empty list ends the call here, so nothing is stored, no next refresh is queued
        // and no event is tracked.
        if (appConfigDataList.isNullOrEmpty()) return
        // This entry is looked up before the loop, and its value later sets the exposure track
        // count.
        val appConfigData = appConfigDataList.firstOrNull { it.key == "hos_exposure_track_count" }
        // Despite its name, this is a JSON object that maps each config key to its version for the
        // tracking event.
        val jsonArray = JSONObject()
        appConfigDataList.forEach {
            when (it.key) {
                "parameterLength" -> {
                    // Values that are missing or not a number fall back to 300 and are stored as
                    // an Int.
                    val dataVal = (it.value ?: "").toIntOrNull() ?: 300
                    ConfigStore.put(hosGlobalContext, "url_file", "parameter_length", dataVal)
                }
                "appApkPermissions" -> {
                    ConfigStore.put(hosGlobalContext, "APP_CONFIG_FILE", "appApkPermissions", it.value)
                }

                "health" -> {
                    ConfigStore.put(hosGlobalContext, "APP_CONFIG_FILE", "health", it.value)
                }

                "urlParam" -> {
                    ConfigStore.put(hosGlobalContext, "url_file", "path_list", it.value)
                }

                "httpDnsToken" -> {
                    ConfigStore.put(hosGlobalContext, "hosDnsFile", "HosHttpDnsToken", it.value)
                }

                "HttpDnsCacheTimeOut" -> {
                    HosLogger.instance.logInfo("hos httpdns cache timeout from cloud:${it.value}")
                    ConfigStore.put(hosGlobalContext, "hosDnsFile", "HosHttpDnsCacheTimeOut", it.value)
                }

                "dns_type" -> {
                    HosLogger.instance.logInfo("hos dns type from cloud:${it.value}")
                    ConfigStore.put(hosGlobalContext, "hosDnsFile", "hos_dns_type", it.value)
                }

                "linkAgingTimeH" -> {
                    // The hours are converted to milliseconds. For example, "48" gives 48 ×
                    // 3,600,000 = 172,800,000 ms, and a missing value gives 72 h = 259,200,000 ms.
                    val linkAging = (it.value?.toIntOrNull() ?: 72).toLong() * 60 * 60 * 1000
                    // Writing only on change means a value equal to the cached one is not written
                    // again.
                    if (MonitorLinkTracker.linkAgingTime != linkAging) {
                        MonitorLinkTracker.linkAgingTime = linkAging
                        ConfigStore.put(hosGlobalContext, "monitor_link_file", "linkAgingTimeH", MonitorLinkTracker.linkAgingTime)
                    }
                }

                "linkAgingNum" -> {
                    val linkAgingNum = it.value?.toIntOrNull() ?: 15
                    if (MonitorLinkTracker.linkAgingNum != linkAgingNum) {
                        MonitorLinkTracker.linkAgingNum = linkAgingNum
                        ConfigStore.put(hosGlobalContext, "monitor_link_file", "linkAgingNum", MonitorLinkTracker.linkAgingNum)
                    }
                }

                "DataCompressionThreshold" -> {
                    val compressionThreshold = it.value?.toIntOrNull() ?: 400
                    if (HosUtils.compressionThreshold != compressionThreshold) {
                        HosUtils.compressionThreshold = compressionThreshold
                        ConfigStore.put(hosGlobalContext, "APP_CONFIG_FILE", "DataCompressionThreshold", HosUtils.compressionThreshold)
                    }
                }

                "resource_aging_config" -> {
                    ConfigStore.put(hosGlobalContext, "sp_resource_aging", "resource_aging_config", it.value)
                }

                "freBehaviorDataSize" -> {
                    val freBehaviorDataSize = (it.value ?: "").toIntOrNull() ?: 2000
                    ConfigStore.put(hosGlobalContext, "sp_resource_aging", "freBehaviorDataSize", freBehaviorDataSize)

                }

                "freDataAgingCycle" -> {
                    val freDataAgingCycle = (it.value ?: "").toIntOrNull() ?: 15
                    ConfigStore.put(hosGlobalContext, "sp_resource_aging", "freDataAgingCycle", freDataAgingCycle)
                }

                "hos_recent_service_max_record_count" -> {
                    val maxRecordCount = it.value?.toIntOrNull() ?: 150
                    if (HosRecentManager.cachedMaxRecordCount != maxRecordCount) {
                        HosRecentManager.cachedMaxRecordCount = maxRecordCount
                        ConfigStore.put(hosGlobalContext, "hosRecentFile", "hos_recent_service_max_record_count", HosRecentManager.cachedMaxRecordCount)
                    }
                    HosLogger.instance.logInfo("initConfig: HOS_RECENT_SERVICE_MAX_RECORD_COUNT init value = ${it.value}")
                }

                "hos_recent_service_validity_period" -> {
                    // The hours are parsed as a Double but truncated by toLong before converting.
                    // For example, "1.5" gives 1 h = 3,600,000 ms, and the default of 168 h gives
                    // 604,800,000 ms.
                    val validityPeriodHours = it.value?.toDoubleOrNull() ?: 24 * 7.0
                    val validityPeriodMillis = (validityPeriodHours.toLong() * 60 * 60 * 1000L)
                    if (HosRecentManager.cachedValidityPeriod != validityPeriodMillis) {
                        HosRecentManager.cachedValidityPeriod = validityPeriodMillis
                        ConfigStore.put(hosGlobalContext, "hosRecentFile", "hos_recent_service_validity_period", HosRecentManager.cachedValidityPeriod)
                    }
                    HosLogger.instance.logInfo("initConfig: HOS_RECENT_SERVICE_VALIDITY_PERIOD init value = ${it.value}")
                }
            }

            // Every entry with a non-empty key is recorded, even keys that none of the branches
            // above handle.
            if (!it.key.isNullOrEmpty()) {
                try {
                    jsonArray.put(it.key, it.version)
                } catch (e: JSONException) {
                    HosLogger.instance.logWarning("getRemoteConfig JSONException")
                }
            }
        }

        HosLogger.instance.logDebug("ConfigInitializer getRemoteConfig value: ${appConfigData?.value}")

        // A missing entry or a non-numeric value sets the count to 1.
        mExposureTrackCount = appConfigData?.value?.toIntOrNull() ?: 1

        // Schedule the next refresh one day later
        mainHandler.removeMessages(1)
        // The delay is 86,400,000 ms.
        mainHandler.sendEmptyMessageDelayed(1, 24 * 60 * 60 * 1000)

        val map = LinkedHashMap<String, String>()
        map["config"] = jsonArray.toString()
        HaTrackManagerImpl.trackEvent(1, "882103020005", "", map)
    }

    /**
     * The use case is created only on the first refresh.
     */
    private val configLazy: Lazy<ConfigUseCase> = lazy { ConfigUseCase() }

    /**
     * This handler is created when the object is first used, and its messages run on the main
     * thread.
     */
    private val mainHandler: ConfigHandler = ConfigHandler(Looper.getMainLooper())

    private class ConfigHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    HosLogger.instance.logInfo("ConfigInitializer ConfigHandler run")
                    // Each message starts the refresh in a new scope that is not kept, so the
                    // refresh in turn queues the next day's message.
                    CoroutineScope(Dispatchers.Main).launch {
                        refreshRemoteConfig()
                    }
                }
            }
        }
    }
}
