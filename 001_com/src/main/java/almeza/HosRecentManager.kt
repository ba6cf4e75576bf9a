/*
 * Keeps a local table of recently used services and serializes every write through one shared
 * mutex. Records are inserted or have their click timestamps raised, are aged out by count and age
 * limits, and are read back with optional classification filters. When a service is first seen by
 * uid, or its timestamp moves forward, reportRemoteRecentServices fetches remote resource data on
 * an IO coroutine. For each returned item that matches a local service, it replaces the rows keyed
 * by that item's id or uid with a fuller entry. The config limits are read from ConfigStore once
 * and cached, with -1 meaning not yet loaded.
 */
package almeza

import androidx.sqlite.db.SimpleSQLiteQuery
import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.JsonUtils
import com.ixdario.fido.asmapi.NetworkUtil4
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recentservice.data.bean.RecentService
import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object HosRecentManager {
    /**
     * The kotlinx Mutex is not reentrant, so code holding it must never call another method here
     * that also takes it.
     */
    val mutex by lazy { Mutex() }

    /**
     * 按数量上限和有效期清理最近使用服务记录
     */
    suspend fun agingRecords() {
        // The time is set before waiting for the lock, so it records when aging was requested, not
        // when it ran.
        lastAgingTime = System.currentTimeMillis()
        mutex.withLock {
            HosLogger.instance.logDebug("HosRecentManager->, agingService: count:${getMaxRecordCount()}, period:${getValidityPeriod()}")
            val sum = recentDao.getServiceCount()
            // With the default limit of 150 and 170 stored rows, this passes 20 to
            // deleteServiceLimitNum.
            if (sum > getMaxRecordCount()) {
                recentDao.deleteServiceLimitNum(sum - getMaxRecordCount())
            }
            // The cutoff is now minus the validity period, so with the default 604800000 ms a call
            // at time T passes T - 604800000.
            recentDao.deleteServiceLimitTime(System.currentTimeMillis() - getValidityPeriod())
        }
    }

    suspend fun deleteRecordsByPackage(pkgName: String) {
        mutex.withLock {
           recentDao.deleteService(pkgName)
        }
    }

    suspend fun syncRecentService(recentService: RecentService) {
        // A null or empty serviceId returns before the lock is taken and leaves the table
        // unchanged.
        val serviceId = recentService.serviceId?.takeIf { !it.isNullOrEmpty() } ?: return
        // A zero or negative click timestamp is replaced by the current time.
        val clickTimestamp = if (recentService.clickTimestamp > 0L) {
            recentService.clickTimestamp
        } else {
            System.currentTimeMillis()
        }
        mutex.withLock {
            val serviceTimestamp = recentDao.queryTimestampByServiceId(serviceId)
            if (serviceTimestamp == null) {
                // The caller's object is changed in place so the converted entity carries the
                // resolved timestamp.
                recentService.clickTimestamp = clickTimestamp
                recentDao.insertService(RecentServiceEntityKt.toHosRecentEntity(recentService))
                return
            }
            // Timestamps only move forward: if 1000 is stored, 900 leaves the row as it is and
            // 1200 replaces it.
            if (serviceTimestamp < clickTimestamp) {
                recentDao.updateTimestampById(clickTimestamp, serviceId)
            } else {
                // 不需处理
            }
        }
    }

    /**
     * 插入最近使用服务数据
     */
    suspend fun insertRecentService(recentService: RecentService, clickTimestamp: Long) {
        // The entity is built outside the lock, and its timestamp comes from the parameter rather
        // than from recentService.
        val recentServiceEntity = RecentServiceEntityKt.toHosRecentEntity(recentService)
        recentServiceEntity.clickTimestamp = clickTimestamp
        mutex.withLock {
            // Rows matching either the serviceId or the serviceUid are deleted before the insert,
            // so the new row replaces them and no duplicate remains; all three steps run under one
            // lock.
            recentService.serviceId?.takeIf { !it.isNullOrEmpty() }?.let {
                recentDao.deleteService(it)
            }
            recentService.serviceUid?.takeIf { !it.isNullOrEmpty() }?.let {
                recentDao.deleteService(it)
            }
            recentDao.insertService(recentServiceEntity)
        }
    }

    suspend fun updateServiceTimestamp(service: RecentService) {

        val insertTimestamp = if (service.clickTimestamp > 0) {
            service.clickTimestamp
        } else {
            System.currentTimeMillis()
        }
        val serviceId = service.serviceId
        val serviceUid = service.serviceUid

        // 如果 serviceId 和 serviceUid 对应同一条数据，直接更新
        if (serviceId != null && serviceUid != null) {
            mutex.withLock {
                val timestamp = recentDao.queryTimestamp(serviceId, serviceUid)
                if (timestamp != null) {
                    // The larger timestamp is kept: with 5000 stored and 3000 incoming, the row
                    // keeps 5000.
                    val maxTimestamp = timestamp.coerceAtLeast(insertTimestamp)
                    recentDao.updateTimestampById(maxTimestamp, serviceId)
                    // Returning inside withLock releases the lock and ends the whole method.
                    return
                }
            }
        }

        // 兜底逻辑
        // 条件 A：使用 serviceId 查询
        val timestampByServiceId = if (serviceId != null) {
            // These fallback lookups run outside the mutex.
            recentDao.queryTimestampByServiceId(serviceId) ?: 0L
        } else {
            0L // 无效的条件，视为 0
        }
        // 条件 B：使用 serviceUid 查询
        val timestampByUid = if (serviceUid != null) {
            recentDao.queryTimestampByServiceUid(serviceUid) ?: 0L
        } else {
            0L // 无效的条件，视为 0
        }

        // 取三者中的最大值
        // (timestampByServiceId 和 timestampByUid 查询不到时默认 0)
        val maxOfAll = timestampByServiceId.coerceAtLeast(timestampByUid).coerceAtLeast(insertTimestamp)

        // This call runs after the lock has been released, because insertRecentService takes the
        // same lock itself.
        insertRecentService(service, maxOfAll)
    }

     suspend fun operateServiceByUid(pkgName: String, resourceType: String, recordCount: Int, service: RecentService) {
        HosLogger.instance.logDebug("HosRecentManager-> operateServiceByUid")
        val serviceUid = service.serviceUid
        if (serviceUid.isNullOrEmpty()) {
            HosLogger.instance.logDebug("HosRecentManager-> operateServiceByUid serviceUid is null")
            return
        }
        // For this one package, a service without extraJs is rejected.
        if (service.extraJs.isNullOrEmpty() && pkgName == "com.hihonor.quickengine") {
            HosLogger.instance.logDebug("HosRecentManager-> operateServiceByUid service extraJs is null")
            return
        }
        // Only exactly zero falls back to the current time, so a negative timestamp is stored as
        // it is, unlike in the other methods.
        val insertTimestamp = if (service.clickTimestamp != 0L) {
            service.clickTimestamp
        } else {
            System.currentTimeMillis()
        }
        mutex.withLock {
        val localData = recentDao.queryTimestampByServiceUid(serviceUid)
        if (localData != null) {
           // A strictly newer timestamp updates the row and triggers a remote report; an equal or
           // older one does nothing.
           if (insertTimestamp > localData) {
               recentDao.updateTimestampByUid(
                   insertTimestamp,
                   uid = serviceUid
               )
               reportRemoteRecentServices(pkgName, resourceType, recordCount, listOf(service))
           } else {
               HosLogger.instance.logDebug("HosRecentManager->, operateServiceByUid: updateTimestamp cancel")
           }
           // This return ends the method, so an existing row never reaches the report call at the
           // end.
           return
        }

            service.clickTimestamp = insertTimestamp
            val recentData = RecentServiceEntityKt.toHosRecentEntity(service)
            // New rows are marked incomplete, and queryAndNotifyRecentServices later picks them up
            // for a remote refresh.
            recentData.isComplete = false
            recentDao.insertService(recentData)
        }

        reportRemoteRecentServices(pkgName, resourceType, recordCount, listOf(service))
    }

    /**
     * The method is not suspending and returns at once; the fetch runs in a new IO scope that is
     * not tied to any caller.
     */
    fun reportRemoteRecentServices(
        pkgName: String,
        resourceType: String,
        recordCount: Int,
        recentServices: List<RecentService>
    ) {
        // Services without a uid are dropped, and if none remain, nothing is fetched.
        val serviceUidList: List<String> = recentServices.mapNotNull { it.serviceUid }
        if (serviceUidList.isEmpty()) {
            return
        }
        // When no network is available the call is skipped, so incomplete rows stay incomplete
        // until a later report.
        if (!NetworkUtil4.isNetworkAvailable(hosGlobalContext)) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val resource = recentDao.remoteRecentService(
                pkgName,
                resourceType,
                recordCount,
                serviceUidList
            )
            if (resource.isNullOrEmpty()) {
                HosLogger.instance.logDebug("HosRecentManager->, remoteRecentService: resource is empty")
                return@launch
            }
            resource.forEach { remoteData ->
               val serviceUid = remoteData.iconInfo?.iconBaseInfo?.serviceUId
               val serviceId = remoteData.iconInfo?.iconBaseInfo?.serviceId
               val classifyInfo = remoteData.launchInfo?.classifyInfo
               // Remote items are matched to local services by uid, and items with no local match
               // are skipped.
               val localRecentService = recentServices.find { it.serviceUid == serviceUid }
                if (localRecentService == null) {
                    return@forEach
                }
                if (serviceId.isNullOrEmpty() || serviceUid.isNullOrEmpty()) {
                    HosLogger.instance.logDebug("HosRecentManager->, remoteRecentService: serviceId or serviceUid is null")
                    return@forEach
                }
                val oldTimestamp = recentDao.queryTimestampByServiceId(serviceId)
                // The click time is the larger of the row stored under the remote serviceId and
                // the local click timestamp, with a missing row counting as 0.
                val clickTime = (oldTimestamp ?: 0L).coerceAtLeast(localRecentService.clickTimestamp)

                val recentServiceEntry = HosRecentEntity(
                    id = 0L,
                    serviceId = serviceId,
                    serviceUid = serviceUid,
                    resourceType = localRecentService.resourceType,
                    clickTimestamp = clickTime,
                    classifyInfo = classifyInfo?.let { JsonUtils.toJson(it) } ?: "",
                    extraJs = localRecentService.extraJs,
                    resource = JsonUtils.toJson(remoteData),
                    mediaAppId = pkgName
                )
                // The lock is taken once per item, not around the whole loop, and the
                // delete-then-insert order matches insertRecentService.
                mutex.withLock {
                    HosLogger.instance.logDebug("HosRecentManager->, remoteRecentService: resource length: ${recentServiceEntry.resource?.length}")
                    recentDao.deleteService(serviceId)
                    recentDao.deleteService(serviceUid)
                    recentDao.insertService(recentServiceEntry)
                }
            }
        }
    }

    suspend fun queryAndNotifyRecentServices(pkgName: String, resourceType: String, recordCount: Int) {
        // A null list returns early, and an empty list ends inside reportRemoteRecentServices
        // because no uids remain.
        val notCompleteServices = recentDao.getIsNotCompleteService() ?: return
        val recentServices = notCompleteServices.map { RecentServiceMapper.toRecentService(it) }
        reportRemoteRecentServices(pkgName, resourceType, recordCount, recentServices)
    }

    private val recentDao: RecentServiceRepositoryImpl = RecentServiceRepositoryImpl()

    /**
     * The -1 sentinel means the value is loaded on first use; if the config itself returned -1, it
     * would be read again on every call.
     */
    internal var cachedValidityPeriod = -1L
    fun getValidityPeriod(): Long {
        if (cachedValidityPeriod == -1L) {
            cachedValidityPeriod = ConfigStore.getLong(
                hosGlobalContext,
                "hosRecentFile",
                "hos_recent_service_validity_period",
                604800000L
            )
        }
        return cachedValidityPeriod
    }

    /**
     * Uses the same lazy caching with a -1 sentinel, and the default is 150 records.
     */
    internal var cachedMaxRecordCount = -1
    fun getMaxRecordCount(): Int {
        if (cachedMaxRecordCount == -1) {
            cachedMaxRecordCount = ConfigStore.getInt(
                hosGlobalContext,
                "hosRecentFile",
                "hos_recent_service_max_record_count",
                150
            )
        }
        return cachedMaxRecordCount
    }

    internal var lastAgingTime:Long = 0L

    suspend fun queryRecentServices(
        queryLimit: Int,
        resourceType: String,
        classifyInfo: List<String>?,
        excludeClassifyInfo: List<String>?
    ): List<RecentService>? {
        // One placeholder is added per entry, joined with OR; an empty list gives an empty string,
        // which the check below skips.
        val likeClause = classifyInfo
            ?.joinToString(" OR ") { "classifyInfo LIKE ?" }
        val notLikeClause = excludeClassifyInfo
            ?.joinToString(" AND ") { "classifyInfo NOT LIKE ?" }

        // 骨架
        val sql = StringBuilder("SELECT * FROM hos_recent_tb WHERE resourceType = ?")

        // 1. 参数收集器
        val args = mutableListOf<Any>()
        // Arguments must follow the order of the placeholders: resourceType first, then the LIKE
        // values, then the NOT LIKE values, then the limit.
        args.add(resourceType)

        // 2. 收集 LIKE 的 %...% 参数
        if (!likeClause.isNullOrEmpty()) {
            sql.append(" AND ")
            // For ["a","b"] this appends "(classifyInfo LIKE ? OR classifyInfo LIKE ?)" and binds
            // "%a%" and "%b%".
            sql.append("(").append(likeClause).append(")")
            classifyInfo?.forEach { classifyInfo ->
                args.add("%$classifyInfo%")
            }
        }
        // 3. 收集 NOT LIKE 的 %...% 参数
        if (!notLikeClause.isNullOrEmpty()) {
            sql.append(" AND ")
            // Exclusions are joined with AND, so a row must fail to contain every excluded value.
            sql.append(notLikeClause)
            excludeClassifyInfo?.forEach { excludeInfo ->
                args.add("%$excludeInfo%")
            }
        }

        sql.append(" ORDER BY clickTimestamp DESC")
        sql.append(" LIMIT ?")
        // A limit from 1 to 99 is kept, and any other value, such as 0 or 250, becomes 100.
        val limitValue = if (queryLimit in 1..99) queryLimit else 100
        args.add(limitValue)
        val query = SimpleSQLiteQuery(sql.toString(), args.toTypedArray())
        HosLogger.instance.logDebug("HosRecentManager-> , sql:" + query.sql)
        try {
            return recentDao.queryData(query)
        } catch (e:Exception) {
            HosLogger.instance.logWarning("HosRecentManager-> queryData Exception, e:${e.message}")
        }
        return null
    }
}
