/*
 * Keeps a local store of resources keyed by space code and resource id, and decides when stale
 * ones are purged. isNeedCheckExpire allows a check at most every six hours, saves the check time
 * in ConfigStore, and sets a 48-hour cutoff. queryOldData then reads and deletes rows older than
 * that cutoff, so it depends on a prior true result from isNeedCheckExpire, or it runs with the
 * initial cutoff of -1.
 */
package almeza

import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.recall.data.bean.toEntity

class ExpireResourceRepositoryImpl {
    /**
     * -1 means "not loaded yet"; the saved value is read from ConfigStore on first use.
     */
    private var lastCheckExpireTime = -1L

    /**
     * 早于该时间的过期数据会被清除
     */
    private var expireBeforeTime = -1L

    /**
     * The database handle is fetched on first access to dao, not at construction.
     */
    private val daoLazy: Lazy<ExpireResourceDao> = lazy(ExpireDaoProvider)

    private val dao: ExpireResourceDao
        get() = daoLazy.value

    fun getLastCheckExpireTime(): Long {
        if (lastCheckExpireTime == -1L) {
            lastCheckExpireTime = ConfigStore.getLong(hosGlobalContext, "hos_resource_expire", "hos_resource_expiretime", 0L)
            val currentTime = System.currentTimeMillis()
            // A saved time in the future would make the difference negative and hold off checks
            // past six hours, so it is dropped and treated as 0, making the next check due.
            if (lastCheckExpireTime > currentTime) {
                ConfigStore.remove(hosGlobalContext, "hos_resource_expire", "hos_resource_expiretime")
                lastCheckExpireTime = 0
                HosLogger.instance
                    .logWarning("HosExpireResourceRepositoryImpl-> lastCheckExpireTime record illegal, reset")
            }
        }
        return lastCheckExpireTime
    }

    /**
     * Synchronized so concurrent callers cannot both see a due check and both rewrite the saved
     * time.
     */
    @Synchronized
    fun isNeedCheckExpire(): Boolean {
        val currentTime = System.currentTimeMillis()
        // 检查间隔6小时
        val state = (currentTime - getLastCheckExpireTime() > (6 * 60 * 60 * 1000L))
        HosLogger.instance
            .logDebug("HosExpireResourceRepositoryImpl-> isNeedCheckExpire state = $state,lastTime = ${getLastCheckExpireTime()},current = $currentTime")
        if (state) {
            if (lastCheckExpireTime != currentTime) {
                lastCheckExpireTime = currentTime
                HosLogger.instance
                    .logDebug("HosExpireResourceRepositoryImpl-> lastCheckExpireTime update sp cache:${lastCheckExpireTime}")
                ConfigStore.putLong(
                    hosGlobalContext,
                    "hos_resource_expire",
                    "hos_resource_expiretime",
                    currentTime
                )
            }
            // 超过48小时的数据视为过期
            expireBeforeTime = currentTime - (48 * 60 * 60 * 1000L)
        }

        return state
    }

    suspend fun deleteResources(expiredResources: List<Resource>, packName: String): Int {
        // Keys are spaceCode_resourceId; a null baseInfo puts the text "null" in the id part.
        val codes = expiredResources.map {
            "${it.spaceCode}_${it.baseInfo?.resourceId}"
        }
        HosLogger.instance
            .logDebug("HosExpireResourceRepositoryImpl-> delete,pack = ${packName}")
        return dao.deleteResourcesByCodes(codes)
    }

    suspend fun insertResources(resources: List<Resource>, packageName: String) {
        val entities = resources.map {
            val entity = it.toEntity()
            // Each entity is tagged with the caller's package so queryOldData can restore it on
            // the parsed Resource.
            entity.packagename = packageName
            entity
        }
        HosLogger.instance
            .logDebug("HosExpireResourceRepositoryImpl-> insert,pack = $packageName ,size = ${resources.size}")
        dao.insertExpireResources(entities)
    }

    /**
     * 查询过期资源的数据
     */
    suspend fun queryExpireResource(expireResourceId: String): Resource? {
        val queryData = dao.getExpireResource(expireResourceId)
        val resourceStr = queryData?.resourceStr
        // A missing row and a blank JSON string both return null without parsing.
        if (resourceStr.isNullOrBlank()) {
            HosLogger.instance
                .logDebug("HosExpireResourceRepositoryImpl-> expireResourceId = $expireResourceId query data is null")
            return null
        }
        return JsonParser2.fromJson(resourceStr, Resource::class.java)
    }

    /**
     * 查询并删除满足条件的资源
     */
    suspend fun queryOldData(packName: String): List<Resource>? {
        val entities = dao.getExpiredResources(expireBeforeTime)
        HosLogger.instance
            .logDebug("HosExpireResourceRepositoryImpl-> queryOldData,pack = $packName ,size = ${entities?.size}")
        // Rows whose JSON parses to null are dropped; time and package come from the row columns,
        // replacing the parsed values.
        val expiredResources = entities?.mapNotNull { entity ->
            val re = JsonParser2.fromJson<Resource>(entity.resourceStr, Resource::class.java)
            re?.time = entity.time.toString()
            re?.packageName = entity.packagename
            re
        }
        HosLogger.instance
            .logDebug("HosExpireResourceRepositoryImpl-> deleteForTime:packName = $packName")
        // Deletes with the same cutoff used for the read, after the list is built.
        dao.deleteExpiredBefore(expireBeforeTime)
        return expiredResources
    }

}
