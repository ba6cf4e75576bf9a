/*
 * Decides whether a tracked resource should be frequency controlled, and builds and sends the
 * frequency-control report through one shared EventReporter. triggerControlRule first calls
 * isTriggerControlRule. It then turns the resource's control entries into a JSON params string.
 * When a distinct field path is configured, it reads a distinctId out of the resource JSON using
 * getDistinctFieldPathList and getValueByPath. fillReportInfoResource does the same distinctId
 * lookup, but starts from an existing ReportEventExtra whose params already carry the resource
 * string.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hihonor.hosmananger.frecontrol.data.network.model.FreCtrlInfo
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventExtra
import com.hihonor.hosmananger.recall.data.bean.FrequencyCtrlInfo
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.track.domain.model.TrackResource
import org.json.JSONObject

// 频控管理
object FreControlManager {
    /**
     * Shared by all reporting paths; while it is null, every reportRecord and reportEvent call is
     * skipped with no error.
     */
    private var eventReporter: EventReporter? = EventReporter()

    /**
     * Resources from these packages get no frequency control by default, unless customData sets
     * freEventSwitch.
     */
    val systemPackages: ArrayList<String> = ArrayList(listOf(
        "com.hihonor.servicecenter", "com.hihonor.hiboard", "com.hihonor.servicerecommend"))

    /**
     * Only these freEventSwitch strings can let isTriggerControlRule return true; any other value,
     * such as "2", makes it return false at once.
     */
    val allowedSwitchValues = arrayListOf("0", "1")

    suspend fun reportRecord(
        cachedJsCode: String?, freEventSwitch: String, listener: StringResultListener
    ) {
        // A null cached script skips reporting entirely; otherwise the reporter call runs on
        // Dispatchers.Default and this function suspends until that call returns.
        cachedJsCode?.let {
            withContext(Dispatchers.Default) {
                eventReporter?.reportRecord(
                    cachedJsCode, freEventSwitch, listener)
            }
        }
    }

    /**
     * Walks fieldPaths from index onward, reading each non-final value as a JSON object string;
     * for example, paths ["a","b"] on {"a":{"b":"x"}} return "x". It returns null when index is
     * past the end of the list or a key is absent.
     */
    fun getValueByPath(
        json: JSONObject, fieldPaths: List<String>, index: Int
    ): String? {
        val key = fieldPaths.getOrNull(index) ?: return null
        if (!json.has(key)) return null
        return if (index == fieldPaths.size - 1) {
            json.getString(key)
        } else {
            // getString gives the nested object's text, which is parsed again here; a value that
            // is not a JSON object makes this constructor throw, and the exception is not caught
            // in this method.
            val innerJson = JSONObject(json.getString(key))
            getValueByPath(innerJson, fieldPaths, index + 1)
        }
    }

    /**
     * Uses only the first control entry's freqCtrlDistinctFieldPath and splits it on dots, so
     * "data.extra.id" becomes ["data","extra","id"]; a missing or empty path, or a parse error,
     * gives null.
     */
    fun getDistinctFieldPathList(resourceStr: String): List<String>? {
        var dfpList: String? = null
        try {
            val resource = JsonParser2.fromJson<Resource>(resourceStr, Resource::class.java)
            val freCtrlInfoList = resource?.launchInfo?.frequencyCtrlInfoList
            dfpList = freCtrlInfoList?.getOrNull(0)?.freqCtrlDistinctFieldPath
        } catch (e: Exception) {
            HosLogger.instance.logWarning("FreControlManager getDistinctFieldPathList error! $e")
        }
        return if (dfpList.isNullOrEmpty()) null else (
             dfpList?.split("."))
    }

    /**
     * 判断是否需要触发频控
     *
     * @return true:触发频控，false不触发
     */
    internal fun isTriggerControlRule(
        freEventSwitch: String, resource: TrackResource, packageName: String
    ): Boolean {
        if (!allowedSwitchValues.contains(freEventSwitch)) return false
        // With no control entries there is nothing to limit, so the check ends here.
        val freCtrlInfoList = resource.parseResource()?.launchInfo?.frequencyCtrlInfoList
        if (freCtrlInfoList.isNullOrEmpty()) {
            HosLogger.instance.logInfo("FreControlManager isTriggerControlRule freCtrlInfoList isNullOrEmpty")
            return false
        }
        // 1.先取json参数，若有优先使用
        var controlSwitch: Boolean? = null
        val customData = resource.customData
        // A freEventSwitch key in customData wins when present; org.json getBoolean also accepts
        // the strings "true" and "false". Malformed JSON or any other value type is logged, and
        // the default below applies.
        if (!customData.isNullOrEmpty()) {
            try {
                val customJson = JSONObject(customData)
                if (customJson.has("freEventSwitch")) {
                    controlSwitch = customJson.getBoolean("freEventSwitch")
                }
            } catch (e: Exception) {
                HosLogger.instance.logWarning("FreControlManager getFreEventSwitch error! $e")
            }
        }
        // 2.若json参数不存在则判断非系统自带媒资默认开启
        if (controlSwitch == null) {
            HosLogger.instance.logInfo("FreControlManager isTriggerControlRule freEventSwitch isNull")
            // Default: control is on for any package not listed in systemPackages.
            controlSwitch = !systemPackages.contains(packageName)
            HosLogger.instance.logInfo(
                "FreControlManager isTriggerControlRule isFreControlMedia=$controlSwitch")
        } else {
            HosLogger.instance.logInfo("FreControlManager isTriggerControlRule freEventSwitch ==$controlSwitch")
        }
        return controlSwitch
    }

    /**
     * 触发频控接口
     */
    internal suspend fun triggerControlRule(
        packageName: String, resource: TrackResource, freEventSwitch: String, code: String?
    ) {
        if (!isTriggerControlRule(
                freEventSwitch, resource, packageName)) return
        //触发频控逻辑
        val freCtrlInfoList = resource.parseResource()?.launchInfo?.frequencyCtrlInfoList
        // Keeps only each entry's id and flag for the report params.
        val newFreCtrlInfoList = freCtrlInfoList?.map {
            FrequencyCtrlInfo(
                it.frequencyCtrlId, it.frequencyCtrlFlag)
        }
        var distinctId: String? = null
        // distinctId stays null when there is no resource string, no configured path or no value
        // at that path.
        resource.resourceString?.let {
            val distinctFieldPathList = getDistinctFieldPathList(it)
            HosLogger.instance.logInfo("FreControlManager triggerControlRule distinctFieldPathList=$distinctFieldPathList")
            if (!distinctFieldPathList.isNullOrEmpty()) {
                val resourceJson = JSONObject(it)
                distinctId = getValueByPath(resourceJson, distinctFieldPathList, 0)
            }
            HosLogger.instance.logInfo("FreControlManager triggerControlRule distinctId=$distinctId")
        }
        var reportInfo: String? = null
        // reportInfo is sent as {"distinctId":...} only for a non-empty id; otherwise it stays
        // null.
        if (!distinctId.isNullOrEmpty()) {
            val reportInfoJson = JSONObject()
            reportInfoJson.put("distinctId", distinctId)
            reportInfo = reportInfoJson.toString()
        }
        // A serialization failure is logged, and the event is still reported with empty params.
        val params = try {
            JsonParser2.toJson(newFreCtrlInfoList, List::class.java) ?: ""
        } catch (e: Exception) {
            HosLogger.instance.logException(e, "MoshiUtils toJson,error Exception!")
            ""
        }
        val reportEventExtra = ReportEventExtra(
            target = "frequencyCtrl", params = params, reportInfo = reportInfo)
        eventReporter?.reportEvent(
            freEventSwitch, code, reportEventExtra, packageName)
    }

    /**
     * 加工上报事件
     */
    suspend fun fillReportInfoResource(
        reportEvent: String,
        packageName: String?,
        reportEventExtra: ReportEventExtra,
        code: String
    ) {
        try {
            val params = reportEventExtra.params
            // params should hold a JSON list of FreCtrlInfo; only the first entry's resourceStr is
            // used for the distinct-field lookup.
            if (params != null) {
                val type = Types.newParameterizedType(
                    List::class.java, FreCtrlInfo::class.java)
                val freCtrlInfoList =
                    JsonParser2.fromJson<List<FreCtrlInfo>>(params, type)
                val resourceStr = freCtrlInfoList?.getOrNull(0)?.resourceStr
                resourceStr?.let {
                    val dfpList = getDistinctFieldPathList(it)
                    HosLogger.instance.logInfo("FreControlManager  getReportInfoResource distinctFieldPathList=$dfpList")
                    if (dfpList.isNullOrEmpty()) return@let
                    val resourceJson = JSONObject(it)
                    val distinctId = getValueByPath(resourceJson, dfpList, 0)
                    HosLogger.instance.logInfo("FreControlManager  getReportInfoResource distinctId=$distinctId")
                    if (!distinctId.isNullOrEmpty()) {
                        // Keeps the existing reportInfo fields and adds or overwrites distinctId;
                        // the caller sees this change because reportEventExtra itself is modified.
                        val rField = reportEventExtra.reportInfo
                        val reportInfoJson =
                            if (rField.isNullOrEmpty()) JSONObject() else JSONObject(rField)
                        reportInfoJson.put("distinctId", distinctId)
                        reportEventExtra.reportInfo = reportInfoJson.toString()
                    }
                }
            }
        } catch (e: Exception) {
            // A failure in the lookup is only logged; the event below is reported anyway, with
            // reportInfo possibly unchanged.
            HosLogger.instance.logWarning("FreControlManager  getReportInfoResource error! $e")
        }
        eventReporter?.reportEvent(reportEvent, packageName, reportEventExtra, code)
    }
}
