/*
 * Keeps the Honor advertising ID and its limit flag in a process-wide cache, fetching fresh values
 * from AdvertisingIdClient. getHonorOaIdInfoForSync fetches on the IO dispatcher when the cache
 * still holds "undefined", or holds the all-zero ID and is over a minute old. In every other case
 * it returns the cached value and starts a background check. That check refetches after 24 hours,
 * or after one minute for the all-zero ID. lastUpdateTime records when the last fetch succeeded,
 * and isUpdating stops a second check from starting while one is running.
 */
package almeza

import com.hihonor.ads.identifier.AdvertisingIdClient
import com.hihonor.hosmananger.config.hosGlobalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HonorOaIdUtils {
    /**
     * Epoch milliseconds of the last successful fetch; starting at 0 makes the first check treat
     * the cache as expired.
     */
    @Volatile
    private var lastUpdateTime: Long = 0L

    @Volatile
    private var isUpdating: Boolean = false

    private var honorOaIdInfo = OaIdInfo("undefined", false)

    /**
     * 异步检查 oaId 是否有效
     */
    fun launchAdInfoCheck() {
        if (isUpdating) {
            return
        }
        // Set before launching, so a call arriving before the coroutine starts returns early.
        isUpdating = true
        GlobalScope.launch {
            try {
                checkHonorOaIdInfoEffective()
            } finally {
                // Cleared in finally so a thrown check cannot leave further checks blocked.
                isUpdating = false
            }
        }
    }

    /**
     * 校验 oaId 是否有效
     */
    private suspend fun checkHonorOaIdInfoEffective() {
        try {
            val currentTime = System.currentTimeMillis()

            val isExpired = currentTime - lastUpdateTime > 1000 * 60 * 60 * 24 // 24小时更新一次
            // Example: an all-zero ID fetched 90 seconds ago gives 90,000 > 60,000, so it is
            // refetched even though the 86,400,000 ms window has not passed.
            val needRefresh = honorOaIdInfo.oaId == "00000000-0000-0000-0000-000000000000" && currentTime - lastUpdateTime > 60 * 1000  // 0 的话一分钟兜底一次
            if (isExpired || needRefresh) {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(hosGlobalContext)
                HosLogger.instance.logInfo("HonorOaIdUtils-> checkAdInfoEffective-info:id = ${info.id},lmt = ${info.isLimit}")
                honorOaIdInfo = OaIdInfo(info.id, info.isLimit)
                // Taken after the call, so both windows count from when the result arrived.
                lastUpdateTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            // On failure the old value and timestamp stay, so the next check retries.
            HosLogger.instance.logWarning("HonorOaIdUtils-> checkHonorOaIdInfoEffective error: $e")
        } finally {
            HosLogger.instance.logInfo("HonorOaIdUtils-> finally checkHonorOaIdInfoEffective:id = ${honorOaIdInfo.oaId},lmt = ${honorOaIdInfo.limit}")
        }
    }

    /**
     * 同步获取oaId
     */
    suspend fun getHonorOaIdInfoForSync(): OaIdInfo {
        try {
            val currentTime = System.currentTimeMillis()
            if (honorOaIdInfo.isUndefined()
                || (honorOaIdInfo.oaId == "00000000-0000-0000-0000-000000000000" && currentTime - lastUpdateTime > 60 * 1000)
            ) {
                // Runs the SDK call off the caller's thread; the caller suspends until the cache
                // is updated.
                withContext(Dispatchers.IO) {
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(hosGlobalContext)
                    HosLogger.instance.logInfo("HonorOaIdUtils-> getAdInfoForSynch-info:id = ${info.id},lmt = ${info.isLimit}")
                    honorOaIdInfo = OaIdInfo(info.id, info.isLimit)
                    lastUpdateTime = System.currentTimeMillis()
                }
            } else {
                // A usable value is returned at once, and the 24-hour expiry is left to the
                // background check.
                launchAdInfoCheck()
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HonorOaIdUtils-> -> getHonorOaIdInfoForSync error: $e")
        } finally {
            HosLogger.instance.logInfo("HonorOaIdUtils-> finally getHonorOaIdInfoForSync:id = ${honorOaIdInfo.oaId},lmt = ${honorOaIdInfo.limit}")
        }
        // After a failed fetch this can still be the "undefined" value.
        return honorOaIdInfo
    }
}
