/*
 * Keeps widget card rules in a local database and answers lookups from it, refreshing the table
 * from a paged remote service at most once every 24 hours. updateRuleInfo gates the refresh on
 * network availability and a persisted timestamp, collects pages through fetchRemoteRules, then
 * replaces the stored rules through updateRuleEntity. getRuleInfo only reads the stored JSON. A
 * Mutex serialises refreshes and guards the in-memory timestamp.
 */
package almeza

import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.cardevent.data.database.RuleInfoDatabase
import com.hihonor.hosmananger.cardevent.data.model.CardRuleInfo
import com.hihonor.hosmananger.cardevent.data.model.MediaRuleInfo
import com.hihonor.hosmananger.cardevent.data.model.RuleRequestInfo
import com.hihonor.hosmananger.cardevent.data.model.toDomainModel
import com.hihonor.hosmananger.cardevent.domain.bean.InputInfo
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.utils.AppUtils
import com.squareup.moshi.Types
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RuleGetter {
    private val ruleService: WidgetRuleApi = RetrofitProvider.retrofit.create(WidgetRuleApi::class.java)
    private val updateMutex = Mutex()
    /**
     * -1 means the timestamp has not yet been loaded from ConfigStore; a value of 0 or below after
     * loading means no refresh was ever recorded.
     */
    private var lastRequestTime = -1L

    /**
     * Opened lazily on first use, so creating a RuleGetter does not touch the database.
     */
    private val databaseDelegate: WidgetCardRuleStore by lazy {
        RuleInfoDatabase.getDatabase(hosGlobalContext).ruleDao()
    }

    fun getDatabase(): WidgetCardRuleStore = databaseDelegate

    /**
     * 获取卡片配置信息
     */
    suspend fun getRuleInfo(
        inputInfo: InputInfo,
    ): MediaRuleInfo? {
        try {
            // Missing widget info turns each key into an empty string instead of failing the
            // query.
            val appHash = AppUtils.getAppHash(inputInfo.widgetInfo?.widgetHostAppPkg) ?: ""
            val widgetHostAppPkg = inputInfo.widgetInfo?.widgetHostAppPkg ?: ""
            val widgetProviderClsName = inputInfo.widgetInfo?.widgetProviderClsName ?: ""
            val json = getDatabase().getRule(widgetHostAppPkg, appHash, widgetProviderClsName)
            val mediaPackage = inputInfo.mediaAppId
            if (json != null) {
                val type = Types.newParameterizedType(MutableList::class.java, MediaRuleInfo::class.java)
                val result = JsonParser2.fromJson<List<MediaRuleInfo>>(json, type)
                HosLogger.instance
                    .logInfo("RuleGetter getRuleInfo input mediaPackage: $mediaPackage  ruleInfoList: $result")
                // Returns the first entry whose media package equals the input's mediaAppId; no
                // match, no stored row, or any parse exception gives null.
                result?.forEach {
                    if (mediaPackage == it.mediaPkgName) {
                        return it
                    }
                }
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("RuleGetter getRuleInfo exception ",e))
        }

        return null
    }

    suspend fun updateRuleEntity(data: List<CardRuleInfo>) {
        HosLogger.instance.logInfo("RuleGetter updateRuleEntity data size ${data.size}")
        val ruleEntities = data.map { it.toDomainModel() }
        // Clearing before saving leaves the table holding exactly the new list, so an empty list
        // empties it.
        getDatabase().clearRules()
        getDatabase().saveRules(ruleEntities)
    }

    suspend fun updateRuleInfo() {
        // Checked before taking the lock, so an offline call returns at once without loading or
        // changing the timestamp.
        if (!NetworkStateMonitor.refreshNetworkAvailability()) {
            HosLogger.instance.logDebug("RuleGetter updateRuleInfo no network")
            return
        }
        updateMutex.withLock {
            if (lastRequestTime == -1L) {
                lastRequestTime =
                    ConfigStore.getLong(
                        hosGlobalContext,
                        "REFRESH_CONFIG_FILE",
                        "widgetRuleRequestTimestamp",
                        0
                    )
            }

            val now = System.currentTimeMillis()
            // 检查是否需要刷新（距离上次请求超过24小时或首次请求）
            val needRefresh =
                lastRequestTime <= 0 || (now - lastRequestTime) >= 86400000L || (now - lastRequestTime) < 0
            HosLogger.instance
                .logDebug("RuleGetter updateRuleInfo NeedRefresh: $needRefresh, lastRequestTime: $lastRequestTime, interval: ${now - lastRequestTime}")
            if (needRefresh) {
                // The timestamp is stored before the fetch, so a failed or partial fetch still
                // waits another 24 hours before the next try.
                lastRequestTime = System.currentTimeMillis()
                ConfigStore.putLong(
                    hosGlobalContext,
                    "REFRESH_CONFIG_FILE",
                    "widgetRuleRequestTimestamp",
                    lastRequestTime
                )
                try {
                    val dataList = mutableListOf<CardRuleInfo>()
                    val result = fetchRemoteRules(0, dataList, 1)
                    when (result) {
                        is RuleResult.RequestSuccess -> {
                            updateRuleEntity(result.ruleInfoList)
                        }

                        is RuleResult.RequestError -> {
                            // Pages gathered before an error are saved; an error on the first page
                            // leaves the stored rules untouched.
                            if (!result.ruleInfoList.isNullOrEmpty()) {
                                updateRuleEntity(result.ruleInfoList)
                            }
                        }
                    }
                } catch (e: Exception) {
                    HosLogger.instance.logWarning("RuleGetter updateRuleInfo exception $e")
                }
            }
        }
    }

    sealed class RuleResult {
        data class RequestSuccess(val ruleInfoList: MutableList<CardRuleInfo>) : RuleResult()
        data class RequestError(val ruleInfoList: MutableList<CardRuleInfo>) : RuleResult()
    }

    private suspend fun fetchRemoteRules(
        lastDataRuleId: Int,
        ruleInfoList: MutableList<CardRuleInfo>,
        requestCount: Int = 1
    ): RuleResult {
        return try {
            val response = ruleService.fetchWidgetRules(RuleRequestInfo(
                lastRuleId = lastDataRuleId
            ))
            if (response.code != "1") {
                HosLogger.instance.logWarning("RuleGetter remoteRuleInfo response error: $response")
                return RuleResult.RequestError(ruleInfoList)
            }
            val data = response.data
            if (data == null) {
                HosLogger.instance.logWarning("RuleGetter remoteRuleInfo data null")
                // A null data body ends paging as a success with the pages so far; that list may
                // be empty and would then clear the table.
                return RuleResult.RequestSuccess(ruleInfoList)
            }
            HosLogger.instance.logInfo(
                "RuleGetter remoteRuleInfo size : ${data.cardRuleList?.size} ,list : ${data.cardRuleList}"
            )
            data.cardRuleList?.let { list ->
                ruleInfoList.addAll(list)
            }
            // Paging continues only while the server reports more and the count is at most 5, so
            // at most six requests run, counting the first; a missing or non-positive last rule id
            // also stops paging.
            if (data.hasMore && requestCount <= 5) {
                val lastId = data.cardRuleList?.getOrNull(data.cardRuleList!!.size - 1)?.ruleId
                HosLogger.instance.logInfo("RuleGetter remoteRuleInfo more request lastDataRuleId : $lastId")
                if (lastId != null && lastId > 0) {
                    // Every page adds to the same list passed down the chain.
                    return fetchRemoteRules(lastId, ruleInfoList, requestCount + 1)
                }
            }
            RuleResult.RequestSuccess(ruleInfoList)
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("RuleGetter remoteRuleInfo error: ",e))
            // Any exception, such as a network failure, returns the pages collected so far as an
            // error.
            RuleResult.RequestError(ruleInfoList)
        }
    }

}
