/*
 * Wraps two Room databases of frequency-control data: one holds rules and behaviour rows, the
 * other holds per-id frequency records. Callers use it to mark records as reached, fetch
 * unreported records, drop expired records and rules, decide whether an id skips reporting, and
 * trim behaviour rows by age and by count. Each database opens lazily on first use of a DAO, and
 * the rule and behaviour DAOs share one rules database instance. The expiry helpers delete rows
 * from the database and also from the in-memory list or iterator they receive, so later lookups in
 * the same call see only live entries.
 */
package almeza

import androidx.room.Room
import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.frecontrol.data.database.FrequencyControlRecordDatabase
import com.hihonor.hosmananger.frecontrol.data.database.FrequencyControlRulesDatabase
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity
import com.hihonor.hosmananger.frecontrol.data.network.model.FrequencyReportItem
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil

object LocalDataManager {
    /**
     * Rules database is built on first access; Migration4To5 is registered, and any version change
     * with no registered path falls back to dropping and recreating the tables, losing their rows.
     */
    private val rulesDatabase by lazy {
        Room.databaseBuilder(
            hosGlobalContext,
            FrequencyControlRulesDatabase::class.java,
            "frequencyControlRules.db"
        ).fallbackToDestructiveMigration().addMigrations(Migration4To5()).build()
    }

    /**
     * No migrations are registered here, so any schema version change wipes the record table
     * through the destructive fallback.
     */
    val recordDao by lazy {
        Room.databaseBuilder(
            hosGlobalContext,
            FrequencyControlRecordDatabase::class.java,
            "frequencyControlRecord.db"
        ).fallbackToDestructiveMigration().build().recordDao()
    }

    /**
     * ruleDao reads through ruleConfigDao, while behaviorDao below reads through the database's
     * ruleDao; both come from the same rulesDatabase instance.
     */
    val ruleDao by lazy {
        rulesDatabase.ruleConfigDao()
    }

    val behaviorDao by lazy {
        rulesDatabase.ruleDao()
    }

    /**
     * 更新已满频的规则至缓存
     */
    suspend fun updateReachFreControl(
        list: List<FrequencyReportItem>,
        isReach: Boolean
    ) {
        HosLogger.instance.logDebug("LocalDataManager-> updateReachFreControl$list,$isReach")
        // An empty list returns before any database write.
        if (list.isEmpty()) {
            HosLogger.instance.logDebug("LocalDataManager-> updateReachFreControl param list isEmpty")
            return
        }

        // One update per item, not batched; a repeated freqCtrlId is simply updated again with the
        // same flag.
        list.forEach {
            recordDao.updateRecordStatus(it.freqCtrlId, isReach)
        }
    }

    /**
     * 查询已上报回执或未上报回执的数据至缓存
     */
    suspend fun queryRepayInfo(): MutableList<FrequencyControlRecordEntity> {
        HosLogger.instance.logDebug("LocalDataManager-> queryRepayInfo")
        val frequencyControlRecordEntityList = mutableListOf<FrequencyControlRecordEntity>()
        val list = recordDao.getUnreportedRecords()
        // A null and an empty query result both yield a fresh empty list, so callers never get
        // null and may mutate the result.
        if (list == null) {
            return frequencyControlRecordEntityList
        } else if (list!!.isEmpty()) {
            HosLogger.instance.logInfo("LocalDataManager-> queryRepayInfo frequencyControlRecordEntityList is empty")
            return frequencyControlRecordEntityList
        } else {
            frequencyControlRecordEntityList.addAll(list)
        }
        return frequencyControlRecordEntityList
    }

    suspend fun agingData() {
        // Count threshold for trimming behaviour rows, read from the "sp_resource_aging" config
        // with a default of 2000; 0 turns count-based trimming off.
        val freBehaviorDataSize = ConfigStore.getInt(
            hosGlobalContext,
            "sp_resource_aging",
            "freBehaviorDataSize",
            2000
        )
        // Age limit in days converted to milliseconds as a Long; the default 15 gives
        // 1,296,000,000 ms, and 0 turns age-based deletion off.
        val freDataAgingCycle = ConfigStore.getInt(
            hosGlobalContext,
            "sp_resource_aging",
            "freDataAgingCycle",
            15
        ) * 86400000L
        if (freDataAgingCycle != 0L) {
            HosLogger.instance.logInfo("data ageing freDataAgingCycle $freDataAgingCycle")
            // Rows inserted before now minus the age limit are deleted, so the count check below
            // only sees rows that survived this step.
            val time = System.currentTimeMillis() - freDataAgingCycle
            behaviorDao.deleteBehaviorsBefore(time)
        }
        if (freBehaviorDataSize == 0) {
            //如果值为0,则不按数量老化
            return
        }

        val behaviorList =
            behaviorDao.getAllBehaviors() ?: return
        // Trimming starts only once the row count reaches the threshold: with 2000, 1999 rows are
        // left alone and 2000 rows are trimmed.
        if (behaviorList.isEmpty() || behaviorList.size < freBehaviorDataSize) {
            //小于老化数量,不老化
            return
        }
        // Half the threshold, rounded down by the shift (2001 gives 1000); ceil of a whole number
        // changes nothing.
        val retainCount = ceil((freBehaviorDataSize shr 1) * 1.0).toInt()
        //获取前保留50%
        val retainData = behaviorDao.getBehaviorsByType(retainCount)
        HosLogger.instance.logDebug("data ageing size : ${retainData?.size} freBehaviorDataSize $freBehaviorDataSize")

        if (retainData == null || retainData.isEmpty()) {
            return
        }
        //批量更新
        behaviorDao.insertBehaviors(retainData)
        // The first retained row's insert time and the pre-trim row count are sent in the tracking
        // event.
        val firstInsertTime = retainData[0].insertTime

        // Tracking failures are logged and swallowed, so they never undo or interrupt the aging
        // already done.
        try {
            val map = linkedMapOf<String, String>()
            map["first_insert_time"] = firstInsertTime.toString()
            map["count"] = behaviorList.size.toString()
            HaTrackManagerImpl.trackEvent(
                1, "882103020004", "", map
            )
        } catch (e: Exception) {
            HosLogger.instance.logException(e)
        }
    }

    /**
     * 清除过期的频控
     */
    suspend fun removeExpiredRecords(frequencyControlRecordEntityList: MutableList<FrequencyControlRecordEntity>) {
        // Walks the caller's list and removes expired entries from it as well as from the
        // database; one timestamp is captured so every entry is judged against the same instant.
        val iterator = frequencyControlRecordEntityList.iterator()
        val currentTimeMillis = System.currentTimeMillis()
        while (iterator.hasNext()) {
            val frequencyControlRecordEntity = iterator.next()
            // 判断是否超出了频控有效时点
            val isInEffectiveTime =
                currentTimeMillis > frequencyControlRecordEntity.effectiveTimeValue && frequencyControlRecordEntity.effectiveTimeValue != 0L
            // 判断是否超出了频控有效期
            val effectiveTime =
                frequencyControlRecordEntity.insertTime + frequencyControlRecordEntity.effectiveTimePeriod
            // The period end is truncated to midnight GMT+8 of its day, so a record inserted at
            // 10:00 on day 1 with a two-day period expires at 00:00 on day 3, not at 10:00.
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("GMT+8")
            calendar.timeInMillis = effectiveTime
            calendar[Calendar.MILLISECOND] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.HOUR_OF_DAY] = 0
            val currentCalendarTimeInMillis = calendar.timeInMillis
            val isInEffectiveTimePeriod =
                currentTimeMillis >= currentCalendarTimeInMillis
            HosLogger.instance.logDebug("LocalDataManager-> isInEffectiveTime=$isInEffectiveTime isInEffectiveTimePeriod=$isInEffectiveTimePeriod")
            //判断两个时间条件，如果超过任意一个，就删除这个id下记录
            if (isInEffectiveTime) {
                //超过频控有效时点，删除记录的同时删除规则
                recordDao.deleteRecord(frequencyControlRecordEntity.frequencyCtrlId)
                ruleDao.deleteRule(frequencyControlRecordEntity.frequencyCtrlId)
                iterator.remove()
            } else if (isInEffectiveTimePeriod) {
                //未超过时点，超过有效期，删除record，保留规则
                recordDao.deleteRecord(frequencyControlRecordEntity.frequencyCtrlId)
                iterator.remove()
            }
        }
    }

    /**
     * 清除过期的规则
     */
    suspend fun removeExpiredRules(iterator: MutableIterator<FrequencyControlRulesEntity>) {
        // Removing through the iterator also removes the rule from the list it came from, which
        // isNotReport relies on for its lookup.
        while (iterator.hasNext()) {
            val frequencyControlRulesEntity = iterator.next()

            // 判断是否超出了频控有效时间
            val isInAddValidTime =
                System.currentTimeMillis() > frequencyControlRulesEntity.effectiveTimeValue && frequencyControlRulesEntity.effectiveTimeValue != 0L

            if (isInAddValidTime) {
                //超过有效时点，删除这个id下的record和rule
                recordDao.deleteRecord(frequencyControlRulesEntity.frequencyCtrlId)
                ruleDao.deleteRule(frequencyControlRulesEntity.frequencyCtrlId)
                iterator.remove()
            }
        }
    }

    /**
     * 是否不上报
     */
    suspend fun isNotReport(frequencyCtrlId: String): Boolean {
        HosLogger.instance.logDebug("LocalDataManager-> isNotReport $frequencyCtrlId")
        // 获取全部频控规则数据
        val frequencyControlRulesEntityList = ruleDao.loadAllRules()
            ?: return true
        val iterator = frequencyControlRulesEntityList.iterator()

        try {
            // 移除过期规则
            removeExpiredRules(iterator)
            val frequencyControlRulesEntity =
                frequencyControlRulesEntityList.firstOrNull { it.frequencyCtrlId == frequencyCtrlId }
            frequencyControlRulesEntity?.let {
                HosLogger.instance.logInfo("LocalDataManager-> isNotReport reportSwitch = ${frequencyControlRulesEntity.reportSwitch}")
                // Only a reportSwitch of exactly "0" means do not report; any other value returns
                // false.
                return frequencyControlRulesEntity.reportSwitch == "0"
            } ?: return true
        } catch (e: NumberFormatException) {
            HosLogger.instance.logWarning("LocalDataManager-> isNotReport, NumberFormatException")
            return true
        } catch (e: Exception) {
            HosLogger.instance.logWarning("LocalDataManager-> isNotReport, Exception=$e")
            return true
        }
    }

    /**
     * 查询满频规则
     */
    suspend fun queryReachFreControl(frequencyCtrlIdList: List<String>): MutableList<FrequencyControlRecordEntity?> {
        HosLogger.instance.logDebug("LocalDataManager-> queryReachFreControl$frequencyCtrlIdList")
        val repayFrequencyControlRecordEntityList = mutableListOf<FrequencyControlRecordEntity?>()
        if (frequencyCtrlIdList.isEmpty()) {
            HosLogger.instance.logDebug("LocalDataManager-> queryReachFreControl frequencyCtrlIdList isEmpty")
            return repayFrequencyControlRecordEntityList
        }
        // 从数据库中获取全部频控记录
        val frequencyControlRecordEntityList = recordDao.getAllRecords()
        HosLogger.instance.logDebug("frequencyControlRecordEntityList is null? ${frequencyControlRecordEntityList == null || frequencyControlRecordEntityList.isEmpty()}")
        // With no stored records, the result holds one null per requested id, so positions still
        // line up with the input.
        if (frequencyControlRecordEntityList == null || frequencyControlRecordEntityList.isEmpty()) {
            // 如果为 null，说明无对应的满频数据
            frequencyCtrlIdList.forEach {
                repayFrequencyControlRecordEntityList.add(null)
            }
            return repayFrequencyControlRecordEntityList
        }
        // 移除过期记录后，按 frequencyCtrlId 查找对应的记录
        removeExpiredRecords(frequencyControlRecordEntityList)
        frequencyCtrlIdList.forEach {
            val entity = frequencyControlRecordEntityList.firstOrNull { entity -> entity.frequencyCtrlId == it }
            repayFrequencyControlRecordEntityList.add(entity)
        }
        return repayFrequencyControlRecordEntityList
    }
}
