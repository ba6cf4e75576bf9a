package almeza

import retrofit2.Retrofit
import kotlin.coroutines.cancellation.CancellationException

internal class RemoteDeviceTokenFetcher(certType: Int, retrofit: Retrofit) {
    private val api = DeviceTokenFetcher(certType = certType, retrofit = retrofit)

    suspend fun getDeviceToken(): Result<DeviceTokenBean?> {
        // Any exception from the fetch but a cancellation becomes a failed Result. A null body is a
        // successful Result holding null.
        return runCatching {
            api.fetchDeviceToken().apply {
                // Token and key are masked in the log
                HosLogger.instance.logInfo("RemoteDeviceToken deviceToken= %s", this?.deviceToken?.let { "***" })
                HosLogger.instance.logInfo("RemoteDeviceToken signKey= %s", this?.signKey?.let { "***" })
                // Level is logged as-is, unlike the token and key.
                HosLogger.instance.logInfo("RemoteDeviceToken level= %s", this?.level)
            }
        }.onFailure { if (it is CancellationException) throw it }
    }
}
