/*
 * Fetches the family device list from a capability API as a JSON string and hands it to a
 * callback. getFamilyDevices first checks an app's meta-data flag, then checks that the API
 * exists. If either is missing, it answers at once with JSON result code 40018 or 40021 and an
 * empty device list. Otherwise it registers a device-change listener that keeps overwriting a
 * shared result holder. A main-looper Handler delivers whatever that holder contains two seconds
 * later.
 */
package almeza

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.magichome.capability.HCapabilityApiProxy
import com.hihonor.servicecore.utils.Logger
import kotlin.jvm.internal.Ref

/**
 * Fetches magic-home family devices with a timeout callback.
 */
class FamilyDeviceUseCase {

    val contentCardRepository by lazy { ContentCardRepository() }

    fun getFamilyDevices(callback: (String) -> Unit) {
        if (!isFamilySpaceSupported()) {
            HosLogger.instance.logWarning("MagicHomoUseCase-> MagicHome do not support get family devices")
            callback(toJson(mapOf("resultCode" to 40018, "devices" to emptyList<Any>())))
            return
        }
        val api = HCapabilityApiProxy.INST.getCapabilityApi(hosGlobalContext) ?: run {
            HosLogger.instance.logWarning("MagicHomoUseCase-> Get family devices error: capabilityApi is null")
            callback(toJson(mapOf("resultCode" to 40021, "devices" to emptyList<Any>())))
            return
        }
        // Shared by the listener and the Handler. It starts empty, so if no listener update
        // arrives within 2000 ms the callback receives an empty string.
        val finalResult = Ref.ObjectRef<String>()
        finalResult.element = ""
        val msgHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Only the what == 1 timeout message posted below calls the callback, and it does
                // so once per getFamilyDevices call.
                if (msg.what == 1) {
                    HosLogger.instance.logDebug("MagicHomoUseCase-> Get family devices final result: ${finalResult.element}")
                    callback(finalResult.element)
                }
            }
        }
        val msg = msgHandler.obtainMessage().apply { what = 1 }
        msgHandler.removeMessages(1)
        // The timer is posted before the listener is registered, so the 2000 ms delay runs from
        // this call and not from the first device update.
        msgHandler.sendMessageDelayed(msg, 2000)
        // Each listener call replaces the held JSON, and only the last value before the timeout
        // reaches the callback. Updates after the timeout are stored but never delivered.
        api.registerFamilyDeviceChangeListener("hiBoard") { json ->
            HosLogger.instance.logDebug("MagicHomoUseCase-> Get family devices json: $json")
            finalResult.element = json
        }
    }

    /**
     * Whether the SmartSpace privacy agreement is accepted; false when no capability api is there.
     */
    fun isPrivacyAgreedInstance(): Boolean =
        HCapabilityApiProxy.INST.getCapabilityApi(hosGlobalContext)?.isAgreePrivacy() ?: false

    /**
     * Stops the device-change listener that getFamilyDevices registers; false when no capability api
     * is there.
     */
    fun unregisterFamilyDeviceChangeListener(): Boolean {
        val api = HCapabilityApiProxy.INST.getCapabilityApi(hosGlobalContext) ?: return false
        api.unregisterFamilyDeviceChangeListener("hiBoard")
        return true
    }

    fun isFamilySpaceSupported(): Boolean {
        try {
            val applicationInfo = hosGlobalContext.packageManager
                .getApplicationInfo("com.hihonor.magichome", PackageManager.GET_META_DATA)
            // This throws if the package is not installed or has null metaData, and both cases
            // land in the catch and return false. A missing key reads as 0, which also gives
            // false.
            val metaDataResult: Int = applicationInfo.metaData
                .getInt("magichome_family_space_support_hiboard")
            HosLogger.instance.logDebug("MagicHomoUseCase-> MagicHome <meta-data> result: $metaDataResult")
            return 1 == metaDataResult
        } catch (throwable: Throwable) {
            HosLogger.instance.logWarning("MagicHomoUseCase-> Get MagicHome meta-data error: ${throwable.message}")
        }
        return false
    }

    private fun toJson(map: Map<String, Any>): String {
        var json = ""
        try {
            // Yields an empty string if serialization throws or the adapter returns null.
            json = JsonParser2.getAdapter<Map<*, *>>(Map::class.java).toJson(map) ?: ""
        } catch (e: Exception) {
            LogHelper.logError("toJson,error Exception!", e, Logger, "MoshiUtils")
        }
        return json
    }
}
