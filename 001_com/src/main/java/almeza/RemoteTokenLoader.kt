/*
 * Fetches the device token within 15 seconds, returning null on timeout or a failed result.
 */
package almeza

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun loadRemoteToken(tokenSource: DeviceTokenManager): DeviceTokenBean? = try {
    withTimeout(15000L) {
        // A failed request yields no token
        tokenSource.tokenUseCase.getDeviceToken().getOrNull()
    }
} catch (e: TimeoutCancellationException) {
    // Only a timeout is caught here; other exceptions propagate.
    HosLogger.instance.logInfo("getRemoteToken:TimeoutCancellationException")
    null
}
