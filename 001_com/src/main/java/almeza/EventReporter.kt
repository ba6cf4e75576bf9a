/*
 * Records frequency-control behaviour, tests it against stored rules and tells callers which
 * frequency-control items have reached their limit. reportEvent writes one behaviour row per item
 * and asks FreControlMatchManager for a match. It stores a record for each match, then hands the
 * matches and LocalDataManager's repay info to coroutine helpers together with this reporter.
 * reportRecord answers a query by reading the reached records for the requested ids.
 * reportCtrlInfoList fetches and saves rules that are not stored yet, reportRecordList sends
 * records to the server and updates them on success, and reportControlResult passes results to
 * FreControlCallHelper grouped by their reportInfo text.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlBehaviorEntity
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity
import com.hihonor.hosmananger.frecontrol.data.network.model.FreControlResult
import com.hihonor.hosmananger.frecontrol.data.network.model.FreCtrlInfo
import com.hihonor.hosmananger.frecontrol.data.network.model.FrequencyReportItem
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventExtra
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlInfo
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlReport
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlRule
import com.ixdario.fido.asmapi.JsonParser2
import com.squareup.moshi.Types
import org.json.JSONObject

/**
 * 频控事件上报: 资源曝光("0") / 点击("1") / 移除("3") 时记下用户行为, 按本地频控规则匹配,
 * 满频时记下满频记录, 向服务端回执并通知资源的发起方; 也回答哪些频控项已满频.
 */
class EventReporter {
    /**
     * Built on first use, and only reportCtrlInfoList and reportRecordList use it.
     */
    private val repository: FreControlApi by lazy { FreControlRepositoryImpl() }

    private val callHelper = FreControlCallHelper()

    /**
     * A parameterized Moshi type is needed so that parsing extra.params keeps FreCtrlInfo as the
     * element type of the list.
     */
    private val freCtrlInfoListType = Types.newParameterizedType(List::class.java, FreCtrlInfo::class.java)

    /**
     * The list type used to serialize the results sent to the listener and to callHelper.
     */
    private val resultListType = Types.newParameterizedType(List::class.java, FreControlResult::class.java)

    /**
     * 查询满频: [requestJson] 是 RequestFreControlInfo, 回调每个频控项的 FreControlResult 列表(JSON)
     */
    suspend fun reportRecord(requestJson: String, mediaAppId: String, listener: StringResultListener) {
        // A null parse result or a null freqCtrFilterParam gives no params, so the listener gets
        // the serialized form of an empty list.
        val params = JsonParser2.fromJson<RequestFreControlInfo>(requestJson, RequestFreControlInfo::class.java)
            ?.freqCtrFilterParam.orEmpty()
        // The items of all params, flattened in order. The walk below visits them in the same
        // order.
        val infos = params.flatMap { it.frequencyCtrlInfoList.orEmpty() }
        // 本地还没有的规则先拉取
        ctrlInfoListCoroutine(this, ArrayList(infos))
        val records = LocalDataManager.queryReachFreControl(infos.map { it.frequencyCtrlId })
        val results = ArrayList<FreControlResult>()
        // index moves through the flattened items, so records are paired with items by position.
        // For example, with params holding 2 and 1 items and 2 records returned, the third item
        // gets no record and trigger false.
        var index = 0
        params.forEach { param ->
            param.frequencyCtrlInfoList.orEmpty().forEach { info ->
                val record = records.getOrNull(index++)
                // uniqueId repeats identifies, and extra is the reached record's extra when a
                // record was found.
                results.add(FreControlResult(identifies = param.identifies, trigger = record != null,
                    frequencyCtrlId = info.frequencyCtrlId, frequencyCtrlFlag = info.frequencyCtrlFlag,
                    uniqueId = param.identifies, extra = record?.extra))
            }
        }
        HosLogger.instance.logInfo("EventReporter-> reportRecord mediaAppId=$mediaAppId size=${results.size}")
        // If serialization gives null, the listener gets an empty string.
        listener.onResult(JsonParser2.toJson(results, resultListType) ?: "")
    }

    /**
     * 上报频控事件: [extra] 的 params 是频控项列表, reportInfo 带 distinctId / identifies / noticePkg / cpPath
     */
    suspend fun reportEvent(eventType: String, value: String?, extra: ReportEventExtra, mediaAppId: String?) {
        // A null or empty item list returns here, before any behaviour row is stored.
        val infos = JsonParser2.fromJson<List<FreCtrlInfo>>(extra.params, freCtrlInfoListType)
        if (infos.isNullOrEmpty()) {
            HosLogger.instance.logInfo("EventReporter-> reportEvent freCtrlInfoList isNullOrEmpty")
            return
        }
        // A missing reportInfo parses as {}, and malformed text falls back to an empty object, so
        // distinctId and identifies both become empty strings.
        val reportInfo = try {
            JSONObject(extra.reportInfo ?: "{}")
        } catch (e: Exception) {
            HosLogger.instance.logWarning("EventReporter-> reportEvent reportInfo error! $e")
            JSONObject()
        }
        val distinctId = reportInfo.optString("distinctId")
        val identifies = reportInfo.optString("identifies")
        // One timestamp is shared by every behaviour row and record written in this call.
        val now = System.currentTimeMillis()
        val triggered = ArrayList<FreControlResult>()
        for (info in infos) {
            // An item with no stored rule is first handed to singleCtrlInfoCoroutine with this
            // reporter, and counting goes ahead afterwards.
            if (LocalDataManager.ruleDao.findRule(info.frequencyCtrlId) == null) {
                singleCtrlInfoCoroutine(this, info)
            }
            // "1" counts a click and "3" a removal. "0" counts an exposure whose threshold time is
            // value as a number, so "5000" gives 5000 and a null or non-numeric value gives 0. Any
            // other type stores a row with every count at zero.
            LocalDataManager.behaviorDao.insertBehavior(FrequencyControlBehaviorEntity(
                frequencyCtrlId = info.frequencyCtrlId,
                frequencyCtrlFlag = info.frequencyCtrlFlag,
                clickCnt = if (eventType == "1") 1 else 0,
                exposureCnt = if (eventType == "0") 1 else 0,
                userThresholdTime = if (eventType == "0") value?.toLongOrNull() ?: 0L else 0L,
                removeCnt = if (eventType == "3") 1 else 0,
                sessionId = extra.sessionId,
                distinctId = distinctId,
                insertTime = now
            ))
            val match = FreControlMatchManager.startCountFreRules(info, distinctId)
            HosLogger.instance.logInfo("EventReporter-> reportEvent ${info.frequencyCtrlId} eventType=$eventType " +
                    "mediaAppId=$mediaAppId match=${match?.isFreMatchResult}")
            // A null match or a false isFreMatchResult stores no record for this item.
            if (match == null || !match.isFreMatchResult) continue
            // The record is written with reportResult false. A missing condition id, time value or
            // period becomes "" or 0, and the match's action is kept as extra.
            LocalDataManager.recordDao.insertRecord(FrequencyControlRecordEntity(
                frequencyCtrlId = match.frequencyCtrlId,
                freqCtrlFlag = match.frequencyCtrlFlag,
                conditionId = match.conditionId ?: "",
                insertTime = now,
                effectiveTimeValue = match.effectiveTimeValue ?: 0L,
                effectiveTimePeriod = match.effectiveTimePeriod ?: 0L,
                reportResult = false,
                extra = match.action
            ))
            // extra holds the raw reportInfo text, which reportControlResult groups by and reads
            // noticePkg and cpPath from.
            triggered.add(FreControlResult(identifies = identifies, trigger = true,
                frequencyCtrlId = match.frequencyCtrlId, frequencyCtrlFlag = match.frequencyCtrlFlag,
                frequencyCtrlType = match.frequencyControlType, uniqueId = identifies, extra = extra.reportInfo))
        }
        // With no match nothing more happens. Otherwise the repay info and the triggered results
        // are passed on, with an empty error message.
        if (triggered.isEmpty()) return
        controlRecordBatchCoroutine(this, LocalDataManager.queryRepayInfo())
        controlResultCoroutine(this, triggered, "")
    }

    /**
     * 通知发起方(reportInfo 的 noticePkg / cpPath)哪些频控项已满频
     */
    suspend fun reportControlResult(results: ArrayList<FreControlResult>, errorMsg: String) {
        // An error message is only logged, and the results are still delivered.
        if (errorMsg.isNotEmpty()) {
            HosLogger.instance.logWarning("EventReporter-> reportControlResult errorMsg=$errorMsg")
        }
        // Results that share the same reportInfo text go out in one callback, so three results
        // with two distinct texts give two calls. A null text is read as {}.
        results.groupBy { it.extra }.forEach { (reportInfo, list) ->
            val cpMap = HashMap<String, String>()
            // Malformed text is logged and the callback still runs, with only the keys read before
            // the failure.
            try {
                val json = JSONObject(reportInfo ?: "{}")
                if (json.has("noticePkg")) cpMap["noticePkg"] = json.getString("noticePkg")
                if (json.has("cpPath")) cpMap["cpPath"] = json.getString("cpPath")
            } catch (e: Exception) {
                HosLogger.instance.logWarning("EventReporter-> reportControlResult reportInfo error! $e")
            }
            callHelper.onResult(cpMap, JsonParser2.toJson(list, resultListType) ?: "")
        }
    }

    /**
     * 拉取本地还没有的频控规则(按频控标记), 存入规则表
     */
    suspend fun reportCtrlInfoList(ruleControlInfoList: ArrayList<FreCtrlInfo>) {
        // Only items whose id has no stored rule are fetched.
        val missing = ruleControlInfoList.filter { LocalDataManager.ruleDao.findRule(it.frequencyCtrlId) == null }
        if (missing.isEmpty()) return
        val response = try {
            // Flags are deduplicated, so items with flags A, A and B request [A, B]. A thrown
            // error returns below and nothing is saved.
            repository.queryFreControlRule(RequestFreControlRule(missing.map { it.frequencyCtrlFlag }.distinct()))
        } catch (e: Exception) {
            HosLogger.instance.logWarning("EventReporter-> reportCtrlInfoList error! $e")
            return
        }
        // A null response, data or bizData gives no rules, so nothing is saved.
        val rules = response?.data?.bizData.orEmpty()
        val now = System.currentTimeMillis()
        // Each missing item takes the first rule with its flag, and items with no such rule are
        // dropped. Items that share a flag each get their own row under their own id.
        val entities = missing.mapNotNull { info ->
            val rule = rules.firstOrNull { it.ruleFlag == info.frequencyCtrlFlag } ?: return@mapNotNull null
            // A non-numeric effectiveTimeValue is stored as 0, and the enter condition is
            // flattened before it is turned into JSON.
            FrequencyControlRulesEntity(
                frequencyCtrlId = info.frequencyCtrlId,
                frequencyCtrlFlag = info.frequencyCtrlFlag,
                ruleId = rule.ruleId,
                ruleSceneType = rule.ruleSceneType,
                ruleCtlType = rule.ruleCtlType,
                enterCondition = JsonParser2.toJson(rule.enterCondition?.flatten()),
                exitCondition = JsonParser2.toJson(rule.exitCondition),
                effectiveTimeValue = rule.effectiveTimeValue?.toLongOrNull() ?: 0L,
                reportSwitch = rule.reportSwitch,
                insertTime = now
            )
        }
        HosLogger.instance.logInfo("EventReporter-> reportCtrlInfoList rules=${rules.size} saved=${entities.size}")
        if (entities.isNotEmpty()) LocalDataManager.ruleDao.saveRules(entities)
    }

    /**
     * 向服务端回执满频记录(规则的 reportSwitch 为 "0" 的不回执), 成功后标记为已回执
     */
    suspend fun reportRecordList(records: List<FrequencyControlRecordEntity>) {
        // Records that this check excludes are neither sent nor updated.
        val items = records.filter { !LocalDataManager.isNotReport(it.frequencyCtrlId) }
            .map { FrequencyReportItem(it.frequencyCtrlId, it.freqCtrlFlag, it.conditionId) }
        if (items.isEmpty()) return
        val response = try {
            // A thrown error returns without updating any record.
            repository.reportFreControl(RequestFreControlReport(items))
        } catch (e: Exception) {
            HosLogger.instance.logWarning("EventReporter-> reportRecordList error! $e")
            return
        }
        HosLogger.instance.logInfo("EventReporter-> reportRecordList code=${response?.code}")
        // Only a success of exactly true updates the sent items. false, null or a null response
        // leaves them as they are.
        if (response?.success == true) {
            LocalDataManager.updateReachFreControl(items, true)
        }
    }
}
