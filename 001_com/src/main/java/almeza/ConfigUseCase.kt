/*
 * Gates config fetches so the repository is called at most once per 24 hours, returning null
 * whenever a refresh is not due. The last refresh time is kept in a process-wide variable and
 * persisted in ConfigStore. The store is read only on first use, then the in-memory copy is
 * checked and updated on each call. A failed fetch is logged and also yields null.
 */
package almeza

import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.hosmananger.config.domain.model.ConfigItemEntity
import com.hihonor.hosmananger.config.hosGlobalContext

/**
 * Time of the last config refresh, shared by every ConfigUseCase of the process; -1L until read
 * from the store.
 */
private var mConfigTimeRecord = -1L

class ConfigUseCase {
    private val repository = ConfigRepository()

    suspend fun getAppConfig(): List<ConfigItemEntity>? {
        if (mConfigTimeRecord == -1L) {
            mConfigTimeRecord = ConfigStore.getLong(
                hosGlobalContext,
                "sp_hos_config_refresh_file",
                "sp_hos_config_refresh_record_key",
                0L
            )
        }
        val nowTime = System.currentTimeMillis()
        val limitTime = 24 * 60 * 60 * 1000L
        // A refresh is due if no time is recorded, if 86,400,000 ms have passed, or if the clock
        // moved backwards. For example, with a record of 1,000 and now 86,401,000, the interval is
        // 86,400,000, so a refresh is due.
        val needRefresh = mConfigTimeRecord <= 0 || (nowTime - mConfigTimeRecord) >= limitTime || (nowTime - mConfigTimeRecord) < 0
        HosLogger.instance.logDebug(
            "HosConfigUseCase getAppConfig NeedRefresh: $needRefresh, mConfigTimeRecord: $mConfigTimeRecord, interval: ${(nowTime - mConfigTimeRecord)}"
        )
        if (!needRefresh) return null
        var result: List<ConfigItemEntity>? = null
        try {
            // The time is stored before the fetch, so a fetch that throws still delays the next
            // attempt by 24 hours.
            mConfigTimeRecord = System.currentTimeMillis()
            ConfigStore.putValue(
                hosGlobalContext,
                "sp_hos_config_refresh_file",
                "sp_hos_config_refresh_record_key",
                mConfigTimeRecord
            )
            result = repository.getAppConfig()
            HosLogger.instance.logInfo("HosConfigUseCase getAppConfig data: $result")
        } catch (e: Exception) {
            HosLogger.instance.logWarning(
                ErrorMessages.buildErrorMessage("HosConfigUseCase getAppConfig error: ", e)
            )
            return null
        }
        return result
    }
}
