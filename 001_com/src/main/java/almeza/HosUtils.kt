/*
 * Gathers shared helpers: a cached compression threshold read from config, app signature hashing
 * and whitelist checks, a protocol consent lookup, a size estimate, error callbacks and overflow
 * tracking. The helpers do not call one another. Their only state is the lazily read threshold and
 * a concurrent string map.
 */
package almeza

import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.needCheckProtocol
import com.hihonor.secure.android.common.sign.HiPkgSignManager
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap

object HosUtils {
    internal var compressionThreshold = 0

    fun getCompressionThreshold(): Int {
        // Zero means not yet loaded, so the config is read and cached with a default of 400. A
        // stored value of 0 would be re-read on every call.
        if (compressionThreshold == 0) {
            compressionThreshold = ConfigStore.getInt(
                hosGlobalContext,
                "APP_CONFIG_FILE",
                "DataCompressionThreshold",
                400
            )
        }
        return compressionThreshold
    }

    fun getAppHash(currentPackage: String?): String? {
        return if (!currentPackage.isNullOrBlank()) {
            HiPkgSignManager.getInstalledAppHash(hosGlobalContext, currentPackage)
        } else {
            null
        }
    }


    val cacheMap: ConcurrentHashMap<String, String> by lazy {
        ConcurrentHashMap<String, String>()
    }

    fun isProtocolAgreed(): Boolean =
        if (!needCheckProtocol) {
            true
        } else if (IpcUtils.isActivated()) {
            true
        } else
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "mmkv_crypt_key").run {
                decodeBool("agree_status") || decodeBool("tms_status")
            }

    /**
     * Doubles the byte count, divides by 1024 and truncates; for example, 600 bytes gives
     * 1200/1024 = 1, and null gives 0.
     */
    fun getStringSizeKb(input: String?): Int = (input?.toByteArray()?.size ?: 0) * 2 / 1024

    //回调通知错误
    fun notifyCallbackError(resultCode: Int, requestCommand: RequestCommand, requestPkgName: String) {
        HosLogger.instance.logDebug("callbackError errorCode : $resultCode")
        if (requestCommand.remoteResultCallback == null) {
            HosLogger.instance.logDebug("callback is null")
            return
        }
        // Reports the failure with null data and the message "failed", using an empty command code
        // when cmdCode is null.
        requestCommand.onRemoteResult(
            requestCommand.cmdCode ?: "",
            CallResult(resultCode, null, "failed"),
            requestPkgName
        )
    }

    /**
     * check signatures
     * 如果白名单列表中无数据
     * 直接返回false
     */
    fun isCallerSignatureAllowed(currentPackage: String?, signHash: String?): Boolean {
        if (currentPackage.isNullOrBlank()) {
            return false
        }
        if (signHash.isNullOrBlank()) {
            return false
        }
        // Whitelist entries hold pipe-separated hashes, and the caller passes only when its hash
        // equals one of them exactly.
        val whiteSignatures = WhitelistCache.whitelist[currentPackage]?.split("|")
        if (whiteSignatures == null || whiteSignatures.isEmpty()) {
            return false
        }
        HosLogger.instance.logInfo("callerSign : $signHash")
        return signHash in whiteSignatures
    }


    fun reportDataOverflow(requestPkgName: String, cmdCode: String, realDataSize: Int) {
        val excName = "IPCDataOverflow"
        val extraStr = "dataSize=" + realDataSize + ",cmdCode=" + cmdCode
        HosLogger.instance.logInfo("track: doExceptionEvent name: $excName")
        val tags = LinkedHashMap<String, String>()
        tags["media_app_id"] = requestPkgName
        tags["exceptionName"] = excName
        tags["extra"] = extraStr
        HaTrackManagerImpl.trackEvent(1, "882102100", "", tags)
    }
}
