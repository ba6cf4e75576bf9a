/*
 * Requests a device token from a remote verification endpoint by sending a certificate chain read
 * from the key store. The key alias comes from certType. The chain is sent with the key store's
 * last error text and a flag string through the Retrofit service. The response data becomes a
 * DeviceTokenBean.
 */
package almeza

import com.hihonor.android.os.Build
import com.hihonor.hosmananger.token.data.network.model.DeviceTokenRequest
import retrofit2.Retrofit
import kotlin.coroutines.cancellation.CancellationException

class DeviceTokenFetcher(private val certType: Int, retrofit: Retrofit) {
    private val service: DeviceTokenService = retrofit.create(DeviceTokenService::class.java)

    /**
     * 远程校验token
     */
    suspend fun fetchDeviceToken(): DeviceTokenBean? {
        return try {
            val alias = when (certType) {
                5    -> "alias_mms_service_honor_ecc"
                3    -> "alias_hos_honor_ecc"
                else -> "alias_intelligent_honor_ecc"
            }
            val certChain = HonorKeyStoreManager.instance.resolveAliasKey(alias)
            HosLogger.instance.logInfo(
                "DeviceToken cerChain is %s", certChain
            )
            // Keeps at most 1000 characters of the key store error; for example, a 1500-character
            // error is cut to its first 1000.
            val errorMsg = if (HonorKeyStoreManager.lastError.length > 1000) {
                HonorKeyStoreManager.lastError.substring(0,1000)
            } else {
                HonorKeyStoreManager.lastError
            }
            HosLogger.instance.logInfo(
                "DeviceToken errorMsg is %s", errorMsg
            )
            // Defaults to "0". Only a blank chain on an SDK level below 33 turns it into "1", and
            // a failed read of the level counts as 0.
            var packageName: String? = "0"

            // 证书链为空且 Magic SDK 版本低于 33 时标记为 "1"
            if (certChain.isNullOrBlank()) {
                run {
                    val sdk = try {
                        Build.VERSION.MAGIC_SDK_INT
                    } catch (t: Throwable) {
                        HosLogger.instance.logException(t)
                        0
                    }
                    packageName = if (sdk >= 33) {
                        "0"
                    } else {
                        "1"
                    }
                }
            }
            val request = DeviceTokenRequest(certChain, errorMsg ,packageName)
            val response = service.requestDeviceToken(request)
            HosLogger.instance.logInfo("RemoteDeviceToken data= %s", response.data)
            val deviceToken = response.data?.deviceToken
            val signKey = response.data?.signKey
            val level = response.data?.level
            // Yields null when the response carries no data, even though the call itself
            // succeeded.
            response.data?.let { DeviceTokenBean(deviceToken, signKey,level) }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            HosLogger.instance.logException(t)
            null
        }
    }
}
