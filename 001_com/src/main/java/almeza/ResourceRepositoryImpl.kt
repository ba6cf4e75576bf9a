/*
 * Serves resource strings from a local database, falls back to a network request when a key is
 * missing, and prunes the database by age and row count. Pruning works in two steps.
 * isNeedCheckResourceAging reads the aging limits from a JSON string in ConfigStore, decides from
 * the persisted last-check time whether a pass is due, and, if so, stores cutoff timestamps in
 * fields. deleteAgingData then applies those cutoffs, so it should follow a true result; otherwise
 * the cutoffs are still -1 or left from an earlier pass.
 */
package almeza

import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.NetworkUtil2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.scenebiz.bean.ParamInfo
import com.hihonor.hosmananger.scenebiz.bean.RequestSceneBizResourceEntity
import com.hihonor.hosmananger.recall.data.bean.SceneBizResourceInfo
import com.hihonor.hosmananger.track.data.ResourceDatabase
import com.hihonor.hosmananger.track.data.model.HosResourceEntity
import com.hihonor.hosmananger.track.data.model.ResourceAgingConfig
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class ResourceRepositoryImpl {
    internal val database: ResourceDao by lazy { ResourceDatabase.getInstance().expireResourceDao() }

    /**
     * The limits stay -1 until the first aging check runs. After that they keep their last values,
     * so a later call with no stored config reuses the previous limits.
     */
    private var agingCheckInterval: Long = -1L
    private var limitAgingTime: Long = -1L
    private var limitAgingNum: Long = -1L
    private var limitAgileAgingTime: Long = -1L
    // 记录上次执行老化检查的时间  第一次 -1
    private var lastCheckAgingTime: Long = -1L
    /**
     * Absolute timestamps in milliseconds, computed as the current time minus the matching limit
     * when a pass is due.
     */
    private var agingCutoffTime: Long = -1L
    private var agileAgingCutoffTime: Long = -1L

    /**
     * The very first call only records the current time and returns false, so no pass runs until
     * at least one interval has passed.
     */
    fun isNeedCheckResourceAging(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastCheckTime = getLastCheckAgingTime()
        if (lastCheckTime == -1L) {
            HosLogger.instance.logInfo("HosResourceRepositoryImpl-> no check resource aging")
            setLastCheckAgingTime(currentTime)
            return false
        }
        // The configured values are in hours and are converted to milliseconds below; for example,
        // agingCheckInterval 2 gives 7,200,000 ms.
        val resourceAgingConfig = ConfigStore.getString(
            hosGlobalContext,
            "sp_resource_aging",
            "resource_aging_config",
            null
        )
        var resourceAgingConfigBean: ResourceAgingConfig? = null
        if (resourceAgingConfig != null) {
            resourceAgingConfigBean = try {
                JsonParser2.fromJson(resourceAgingConfig, ResourceAgingConfig::class.java)
            } catch (e: Exception) {
                HosLogger.instance.logWarning("HosResourceRepositoryImpl-> obtainResourceAgingConfig resourceAgingConfig is null")
                null
            }
        }
        // If the config is missing or unparsable, this block is skipped and the defaults below
        // fill any value that is still out of range.
        resourceAgingConfigBean?.let {
            agingCheckInterval = it.agingCheckInterval * 60 * 60 * 1000
            limitAgingTime = it.limitAgingTime * 60 * 60 * 1000
            limitAgingNum = it.limitAgingNum
            limitAgileAgingTime = it.limitAgileAgingTime * 60 * 60 * 1000
        }
        // 默认1小时
        if (agingCheckInterval <= 0) {
            agingCheckInterval = 3600000L
        }
        // 为0时不做按时间的老化，默认4小时
        if (limitAgingTime < 0) {
            limitAgingTime = 14400000L
        }
        // 默认1000条
        if (limitAgingNum <= 0) {
            limitAgingNum = 1000L
        }
        // 默认30天
        if (limitAgileAgingTime < 0) {
            limitAgileAgingTime = 2592000000L
        }
        HosLogger.instance.logInfo(
            "HosResourceRepositoryImpl-> obtainResourceAgingConfig, " +
                    "agingCheckInterval=${agingCheckInterval}, limitAgingTime=${limitAgingTime}, " +
                    "limitAgingNum=${limitAgingNum}, limitAgileAgingTime=${limitAgileAgingTime}"
        )

        // Example: with the default 3,600,000 ms interval and a last check at 10:00, a call at
        // 10:30 returns false and a call at 11:00:01 returns true.
        val needCheckAging = currentTime - getLastCheckAgingTime() > agingCheckInterval
        HosLogger.instance.logInfo(
            "HosResourceRepositoryImpl-> isNeedCheckResourceAging state=$needCheckAging, " +
                    "lastCheckAgingTime=${lastCheckAgingTime}, currentTime=${currentTime}"
        )
        // 满足老化条件，更新老化 时间点
        if (needCheckAging) {
            // Recording the time here restarts the interval, so repeated calls inside one interval
            // return false.
            setLastCheckAgingTime(currentTime)
            agingCutoffTime = currentTime - limitAgingTime
            agileAgingCutoffTime = currentTime - limitAgileAgingTime
        }
        return needCheckAging
    }

    /**
     * Runs steps in order: mark rows older than agingCutoffTime, delete rows older than
     * agileAgingCutoffTime, then trim by count. A limit of 0 turns its time-based step off.
     */
    suspend fun deleteAgingData() {
        if (limitAgingTime != 0L) {
            database.markSynced(agingCutoffTime)
        }
        if (limitAgileAgingTime != 0L) {
            database.deleteOlderThan(agileAgingCutoffTime)
        }
        // The count is taken after the time-based steps so that rows already removed are not
        // counted again.
        var dataNum = database.countEntries()
        if (dataNum <= limitAgingNum) {
            HosLogger.instance.logInfo("HosResourceRepositoryImpl-> deleteAgingData, dataNum less than or equal limitAgingNum")
            return
        }
        // Example: 1,250 rows with a limit of 1,000 passes 250 to deleteById.
        dataNum -= limitAgingNum
        // 删除超出 limitAgingNum 的数据
        database.deleteById(dataNum)
    }

    /**
     * Returns null when there is no network, when the uniqueId prefix does not match, on a non-200
     * HTTP or body code, on a timeout, or on any exception. Otherwise it returns the JSON of the
     * first returned resource whose baseInfo.uniqueId equals the request.
     */
    private suspend fun fetchRemoteResource(uniqueId: String): String? {
        val context = hosGlobalContext
        if (!NetworkUtil2.isNetworkConnected(context)) {
            HosLogger.instance.logDebug("HosResourceRepositoryImpl-> remoteResourceData, not connect network")
            return null
        }
        // split always yields at least one element, so an id with no "-", such as "abc", is
        // compared whole and rejected, while "1-abc" passes.
        val uniqueFlag = uniqueId.split("-").getOrNull(0)
        if (uniqueFlag != "1") {
            HosLogger.instance.logDebug("HosResourceRepositoryImpl-> remoteResourceData, uniqueId FLAG is not 1")
            return null
        }

        // 发起服务请求
        val paramInfo = ParamInfo(uniqueIds = mutableListOf(uniqueId))
        val requestEntity = RequestSceneBizResourceEntity(
            paramInfo = paramInfo,
            bizCode = "cos_uniqueId",
            apiVersion = "v1"
        )
        try {
            // 加个超时时间 15s
            return withTimeout(15000L) {
                val response = SceneBizServiceHolder.sceneBizService.postSceneBizResource(requestEntity, hashMapOf("x-request-nonce" to ""))
                if (response.code() != 200) {
                    null
                } else {
                    val body = response.body()
                    
                    if (body == null || body.code?.toIntOrNull() != 200 ) {
                        null
                    } else {
                        // The body data is untyped, so it is serialized back to JSON and parsed as
                        // SceneBizResourceInfo to reach the resources list.
                        body.data?.let { info: Any ->
                            val jsonStr = JsonParser2.toJson(info)
                            if (jsonStr != null) {
                                JsonParser2.fromJson<SceneBizResourceInfo>(jsonStr, SceneBizResourceInfo::class.java)
                            } else {
                                null
                            }
                        }?.resources?.filter { it.baseInfo?.uniqueId == uniqueId }?.getOrNull(0)?.let {
                            JsonParser2.toJson(it)
                        }
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            HosLogger.instance.logWarning("HosResourceRepositoryImpl-> remoteResourceData, TimeoutCancellationException")
            return null
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosResourceRepositoryImpl-> remoteResourceData, Exception")
            return null
        }
    }

    /**
     * A local hit refreshes lastUseTime and returns the stored string. A miss goes to the network,
     * and the remote result is returned without being written to the database.
     */
    suspend fun queryResource(uniqueId: String): String? {
        val res = database.findByKey(uniqueId)
        if (res == null) {
            HosLogger.instance.logInfo(
                "HosResourceRepositoryImpl-> uniqueId=$uniqueId, " +
                        "queryResourceStr database is null"
            )
            return fetchRemoteResource(uniqueId)
        }
        // The entity is written back through insertAll so that the new lastUseTime is stored with
        // the row.
        res.lastUseTime = System.currentTimeMillis()
        database.insertAll(listOf(res))
        return res.resourceStr
    }

    suspend fun insertResources(resources: List<HosResourceEntity>) {
        HosLogger.instance.logInfo("HosResourceRepositoryImpl-> insert size=${resources.size}")
        database.insertAll(resources)
    }

    /**
     * Loads the value from ConfigStore only while the field is still -1, and returns the cached
     * field after that.
     */
    private fun getLastCheckAgingTime(): Long {
        if (lastCheckAgingTime == -1L) {
            lastCheckAgingTime = ConfigStore.getLong(
                hosGlobalContext,
                "sp_resource_aging",
                "resource_aging_check_time",
                -1
            )
            val currentTime = System.currentTimeMillis()
            // A stored time later than now would block aging until that time. It is removed and
            // set to 0, so the next interval check treats a pass as due.
            if (lastCheckAgingTime > currentTime) {
                ConfigStore.remove(
                    hosGlobalContext,
                    "sp_resource_aging",
                    "resource_aging_check_time"
                )
                lastCheckAgingTime = 0
                HosLogger.instance.logInfo("HosResourceRepositoryImpl-> lastCheckAgingTime record illegal, reset")
            }
        }
        return lastCheckAgingTime
    }

    private fun setLastCheckAgingTime(configTime: Long) {
        // Skipping an unchanged value avoids rewriting ConfigStore; any new value updates both the
        // field and the persisted copy.
        if (lastCheckAgingTime != configTime) {

            lastCheckAgingTime = configTime
            HosLogger.instance.logInfo(
                "HosResourceRepositoryImpl-> lastCheckAgingTime update sp cache:$lastCheckAgingTime"
            )
            ConfigStore.putLong(
                hosGlobalContext,
                "sp_resource_aging",
                "resource_aging_check_time",
                configTime
            )
        }
    }
}
