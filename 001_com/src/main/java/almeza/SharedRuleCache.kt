/*
 * Keeps a per-widget daily notification counter in the rule database and periodically prunes rows
 * for widgets that are no longer available. setNotifyRecord remembers the show id in memory,
 * creates or updates the widget's row, then calls deleteExpiredRecords. That method is serialized
 * by the mutex. On first use it loads the last cleanup time from ConfigStore, sweeps only after
 * seven days or a backwards clock change, and persists the new time.
 */
package almeza

import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.hosmananger.cardevent.data.database.RuleInfoDatabase
import com.hihonor.hosmananger.cardevent.data.database.WidgetCardShowEntity
import com.hihonor.hosmananger.cardevent.domain.bean.InputInfo
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.utils.HonorCardUtils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration.Companion.days

object SharedRuleCache {

    /**
     * Show ids seen in this process, kept free of duplicates by the contains check in
     * setNotifyRecord and never persisted.
     */
    val showIds = CopyOnWriteArrayList<String>()
    val mutex = Mutex()
    /**
     * -1 means not yet loaded from ConfigStore, while a loaded 0 means no cleanup was ever stored,
     * which forces one.
     */
    var lastRemoveTime: Long = -1L

    /**
     * The DAO is built on first access, so the database opens lazily.
     */
    private val ruleDaoLazy by lazy {
        RuleInfoDatabase.getDatabase(hosGlobalContext).showDao()
    }

    fun getRuleDao(): WidgetCardShowDao = ruleDaoLazy

    /**
     * Removes records of widgets that are no longer valid, at most once every 7 days.
     */
    suspend fun deleteExpiredRecords() {
        mutex.withLock {
            if (lastRemoveTime == -1L) {
                lastRemoveTime = ConfigStore.getLong(
                    hosGlobalContext,
                    "REFRESH_CONFIG_FILE",
                    "removeWidgetShowDataTimestamp",
                    0L
                )
            }

            val now = System.currentTimeMillis()
            // For example, a last cleanup 3 days ago skips the sweep, while 8 days ago, a stored 0
            // or a time ahead of now (a negative interval) all delete.
            val needDelete = !(lastRemoveTime > 0
                    && now - lastRemoveTime < 7.days.inWholeMilliseconds
                    && now - lastRemoveTime >= 0) // 系统时间更改，立即执行

            HosLogger.instance.logInfo(
                "RuleLocalCountManager needDelete: $needDelete, lastRemoveTime: " +
                        "$lastRemoveTime, interval: ${now - lastRemoveTime}"
            )

            if (!needDelete) return

            try {
                val idsToRemove = mutableListOf<String>()
                // Stored ids are "package/class" strings built in setNotifyRecord, so parts 0 and
                // 1 feed the availability check. A null list returns early, though finally still
                // saves the timestamp.
                getRuleDao().getAllCardIds()?.distinct()?.forEach { widgetInfo ->
                    val values = widgetInfo.split("/")
                    val isAvailable = HonorCardUtils.isWidgetAvailable(
                        hosGlobalContext,
                        values.getOrNull(0),
                        values.getOrNull(1),
                        null
                    ) == HonorCardUtils.FilterType.Valid

                    if (!isAvailable) idsToRemove.add(widgetInfo)
                } ?: return

                HosLogger.instance.logInfo("RuleLocalCountManager deleteNotifyRecordByProvideClass $idsToRemove")
                for (widgetId in idsToRemove) {
                    getRuleDao().deleteCard(widgetId)
                }
            } catch (e: Exception) {
                HosLogger.instance.logWarning("RuleLocalCountManager deleteNotifyRecordByProvideClass Exception $e")
            } finally {
                // This runs on success, failure and early return, so a failed sweep still waits
                // another seven days.
                lastRemoveTime = System.currentTimeMillis()
                ConfigStore.putLong(
                    hosGlobalContext,
                    "REFRESH_CONFIG_FILE",
                    "removeWidgetShowDataTimestamp",
                    lastRemoveTime
                )
            }
        }
    }

    suspend fun setNotifyRecord(inputInfo: InputInfo) {
        inputInfo.widgetInfo?.showId?.let { if (!showIds.contains(it)) showIds.add(it) }

        val widgetId = inputInfo.widgetInfo?.widgetId
        val providePackageName = (inputInfo.widgetInfo?.widgetHostAppPkg)
        val provideClassName = inputInfo.widgetInfo?.widgetProviderClsName
        // All three fields are required because the row id and its "package/class" key come from
        // them.
        if (widgetId.isNullOrEmpty() || providePackageName.isNullOrEmpty() || provideClassName.isNullOrEmpty()) {
            HosLogger.instance.logWarning("RuleLocalCountManager setNotifyRecord widget class info null")
            return
        }

        val now = System.currentTimeMillis()
        val record = getRuleDao().getCardById(widgetId)
        val newRecord = if (record != null) {
            val updateTime = record.lastNotifyTimestamp
            // The count resets when the last notify falls before today's midnight or after today's
            // end, both in GMT+8. For example, a last notify at 23:00 yesterday with now at 09:00
            // gives 1, while a last notify at 08:00 today adds one.
            val isNeedCleanNotifyTimes = (Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone("GMT+8")
                timeInMillis = now
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 0)
            }.timeInMillis > updateTime)
                    || (updateTime > Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone("GMT+8")
                timeInMillis = now
                set(Calendar.MILLISECOND, 999)
                set(Calendar.SECOND, 59)
                set(Calendar.MINUTE, 59)
                set(Calendar.HOUR_OF_DAY, 23)
            }.timeInMillis)

            HosLogger.instance.logInfo("RuleLocalCountManager updateTimes isNeedCleanNotifyTimes $isNeedCleanNotifyTimes  updateTime $updateTime")
            record.currentNotifyTimes = if (isNeedCleanNotifyTimes) 1 else record.currentNotifyTimes + 1
            record.lastNotifyTimestamp = now
            record
        } else {
            WidgetCardShowEntity(widgetId, now, 1, "$providePackageName/$provideClassName")
        }

        getRuleDao().insertCard(newRecord)
        // Cleanup runs after every record write but is still bounded by the seven-day check.
        deleteExpiredRecords()
    }
}
