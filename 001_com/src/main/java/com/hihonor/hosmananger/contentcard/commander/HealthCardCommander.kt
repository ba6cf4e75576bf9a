package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.SettingsManager
import com.squareup.moshi.Types
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.BaseResponseData
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.ClockingResponseData
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.SportResponseData
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.SleepCompareInfo
import almeza.AssetReader
import almeza.CallResultUtils
import almeza.ClockingCallback
import almeza.HealthEventReporter
import almeza.HosLogger
import almeza.ErrorCodeMapper
import almeza.LatestHealthReader
import almeza.StatusCodeMapper
import almeza.SubErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Serves health card requests from other apps. Each request is checked against a package
 * whitelist, then dispatched on its "requestType". The reply always goes back through
 * requestCommand.onRemoteResult.
 */
class HealthCardCommander : BaseCommander() {

    companion object {
        private const val TAG = "HealthCardCommander->"

        // 可用开关，打开
        private const val SWITCH_OPEN = "1"
    }

    /**
     * The use cases are built lazily, so one is created only when a request type first needs it.
     */
    internal val myHealthUseCase by lazy { LatestHealthReader() }

    internal val mySportsUseCase by lazy { ErrorCodeMapper() }

    internal val clockUseCase by lazy { StatusCodeMapper() }

    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        flags: Int,
        requestCommand: RequestCommand
    ) {
        HosLogger.instance.logInfo(TAG + " params:" + requestCommand.params)
        // 判断白名单
        val params = requestCommand.params
        // Null params are rejected with 40010 before any whitelist lookup.
        if (params != null) {

            // 解析前端传递参数
            val map = JsonParser2.fromJson<MutableMap<String, Any>>(
                params,
                Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    Any::class.java
                )
            ) ?: mutableMapOf()

            // 由前端传递的请求类型
            val requestType = map["requestType"] as? String

            // 读取白名单：优先读取SP中的配置，为空时读取本地白名单文件
            val permissionsJson = ConfigStore.getString(hosGlobalContext, "APP_CONFIG_FILE", "health", null)
            // The stored config always wins over the asset file. An empty stored list does not
            // fall back to the asset, and a stored value that fails to parse becomes an empty
            // list, which rejects every caller.
            val permissionList: List<String>? = if (permissionsJson == null) {
                HosLogger.instance.logInfo("HealthAccessPermissionUtils-> getAllPermissionsFromSP return null")
                try {
                    val jsonString = JSONObject(
                        AssetReader.readAssetText(hosGlobalContext, "hos_health_whitelist.json")
                    ).getString("health")
                    JsonParser2.fromJson<MutableList<String>>(
                        jsonString,
                        Types.newParameterizedType(MutableList::class.java, String::class.java)
                    ) ?: mutableListOf()
                } catch (e: Exception) {
                    // Any failure reading or parsing the asset leaves the list null, so every
                    // caller is rejected.
                    null
                }
            } else {
                val list = JsonParser2.fromJson<MutableList<String>>(
                    permissionsJson,
                    Types.newParameterizedType(MutableList::class.java, String::class.java)
                ) ?: mutableListOf()
                HosLogger.instance.logInfo("HealthAccessPermissionUtils-> getAllPermissionsFromSP size:" + list.size)
                list
            }
            HosLogger.instance.logInfo("HealthCardCommander-> executeCmd permissionList:$permissionList")

            // 判断是否有需要访问的权限
            if (permissionList?.contains(requestPkgName) != true) {
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "0", if ("2" == requestType) "sport_module" else "health_module", null, null, 1002, null, null
                )
                // 调用方无权限
                requestCommand.onRemoteResult(
                    "",
                    CallResult(1002, msg = "failed"),
                    requestPkgName
                )
                return
            }

            // requestId is optional and is used only for event reporting.
            val requestId = map["requestId"] as? String
            dispatchAndHandleCommand(map, requestPkgName, requestId, requestCommand)

        } else {
            HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "0", "health_module", null, null, 40010, null, null
                )
            // 校验结果不通过
            requestCommand.onRemoteResult(
                "",
                CallResult(40010, msg = "failed"),
                requestPkgName
            )
        }
    }

    private fun dispatchAndHandleCommand(
        map: Map<String, Any>,
        requestPkgName: String,
        requestId: String? = null,
        requestCommand: RequestCommand
    ) {
        // 由前端传递的请求类型
        when (map["requestType"] as? String) {
            // 健康数据
            "0" -> {
                // The module name is "sport_module" only for request type "2", and "health_module"
                // for every other type.
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", if ("0" == "2") "sport_module" else "health_module", requestId, "0", null, null, null
                )
                // executeCmd returns before this finishes. The reply is sent from the coroutine on
                // the dispatcher from CoroutineScopes.
                CoroutineScope(Dispatchers.IO).launch {
                    val response = getHealthData()
                    val polyResult = assembledPolyResult(response, HealthResponseData::class.java)
                    HosLogger.instance.logDebug(TAG + "getDataFromHealth finish, res=$polyResult")
                    requestCommand.onRemoteResult("", polyResult, requestPkgName)
                    // Sub-errors are reported only after the reply has been sent, so the caller is
                    // not delayed by reporting.
                    SubErrorReporter.INSTANCE.reportSubErrors(
                        response,
                        requestPkgName,
                        requestId,
                        polyResult.code,
                        "0"
                    )
                }
            }
            // 打卡数据
            "1" -> {
                // 获取body中传递来的打卡信息
                val clockInfo = map["clock_info"] as? String ?: ""
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", if ("1" == "2") "sport_module" else "health_module", requestId, "1", null, null, null
                )
                CoroutineScope(Dispatchers.IO).launch {
                    val response = getClocksInfo(clockInfo)
                    val polyResult =
                        assembledPolyResult(response, ClockingResponseData::class.java)
                    HosLogger.instance.logDebug(TAG + "getDataFromMyHonor finish, res=$polyResult")
                    requestCommand.onRemoteResult("", polyResult, requestPkgName)
                    SubErrorReporter.INSTANCE.reportSubErrors(
                        response,
                        requestPkgName,
                        requestId,
                        polyResult.code,
                        "1"
                    )
                }
            }

            // 运动数据
            "2" -> {
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", if ("2" == "2") "sport_module" else "health_module", requestId, "2", null, null, null
                )
                CoroutineScope(Dispatchers.IO).launch {
                    val response = getSportData()
                    val polyResult =
                        assembledPolyResult(response, SportResponseData::class.java)
                    HosLogger.instance.logDebug(TAG + "getDataFromMyHonor finish, res=$polyResult")
                    requestCommand.onRemoteResult("", polyResult, requestPkgName)
                    SubErrorReporter.INSTANCE.reportSubErrors(
                        response,
                        requestPkgName,
                        requestId,
                        polyResult.code,
                        "2"
                    )
                }
            }

            // 打卡
            "3" -> {
                // 获取body中传递来的打卡信息
                val clockInfo = map["clock_info"] as? String ?: ""
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", if ("3" == "2") "sport_module" else "health_module", requestId, "3", null, null, null
                )
                CoroutineScope(Dispatchers.IO).launch {
                    val polyResult = performClocking(clockInfo)
                    HosLogger.instance.logDebug(TAG + "getSleepCompareData finish, res=$polyResult")
                    requestCommand.onRemoteResult("", polyResult, requestPkgName)
                    // The "2" event repeats the request type and adds the final code, pairing with
                    // the "1" event sent before launch.
                    HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "2", if ("3" == "2") "sport_module" else "health_module", requestId, "3", polyResult.code, null, null
                )
                }
            }

            // 睡眠比对
            "4" -> {
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", if ("4" == "2") "sport_module" else "health_module", requestId, "4", null, null, null
                )
                CoroutineScope(Dispatchers.IO).launch {
                    // costTime is only logged and never returned to the caller.
                    val startTime = System.currentTimeMillis()
                    val polyResult = getSleepCompareData()
                    val costTime = System.currentTimeMillis() - startTime
                    HosLogger.instance.logDebug(TAG + "getSleepCompareData finish, costTime=$costTime, res=$polyResult"
                    )
                    requestCommand.onRemoteResult("", polyResult, requestPkgName)

                    HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "2", if ("4" == "2") "sport_module" else "health_module", requestId, "4", polyResult.code, null, null
                )
                }
            }

            // 睡眠列表
            "5" -> {
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", if ("5" == "2") "sport_module" else "health_module", requestId, "5", null, null, null
                )
                CoroutineScope(Dispatchers.IO).launch {
                    // The whole parsed request map is passed on, so getSleepList reads its own
                    // keys from it.
                    val page = myHealthUseCase.client.getSleepList(map)
                    val polyResult = buildSleepListResult(page)
                    requestCommand.onRemoteResult("", polyResult, requestPkgName)
                    HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "2", if ("5" == "2") "sport_module" else "health_module", requestId, "5", polyResult.code, null, null
                )
                }
            }
            //其他命令
            else -> {
                // Unknown or missing request types are answered with 40010 before the event is
                // reported.
                requestCommand.onRemoteResult(
                    "",
                    CallResult(40010, msg = "failed"),
                    requestPkgName
                )
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "0", "health_module", null, null, 40010, null, null
                )
            }
        }
    }

    /**
     * 并发访问多个数据加载器，
     * 将多个异步任务返回的结果拼装成列表返回。
     */
    private suspend fun getHealthData(): List<HealthResponseData> = coroutineScope {
        val result = mutableListOf<HealthResponseData>()
        // 第一批数据，整体处于 1 个延迟任务流程
        result += awaitAll(
            async { queryTodayBloodOxygen(this@HealthCardCommander) as HealthResponseData },
            async { TodayStressFetch(this@HealthCardCommander).fetch() as HealthResponseData }
        )
        // 用于判断当前场景是否为边界场景
        val spo2Response = result.getOrNull(0)

        // 对于边界情况，提前返回
        if (isBorderScene(spo2Response?.mappingCode ?: 0)) {
            // In a border scene only the two first-batch entries are returned.
            return@coroutineScope result
        }

        // 未进入 return 语句，说明为日常场景，第二批数据整体处于 1 个延迟任务流程
        result += awaitAll(
            async { loadLatestSleepData(this@HealthCardCommander) },
            async { loadLatestBMI(this@HealthCardCommander) },
            async { loadLatestBlood(this@HealthCardCommander) }
        )

        // 第三批数据，整体处于 1 个延迟任务流程
        result += awaitAll(
            async { loadLatestBloodPressure(this@HealthCardCommander) },
            async { queryBodyTemperature(this@HealthCardCommander) as HealthResponseData },
            async { queryTodayHeartHealth(this@HealthCardCommander) as HealthResponseData }
        )
        return@coroutineScope result
    }

    /**
     * Only 103, 104 and 105 are border statuses.
     */
    private fun isBorderScene(status: Int): Boolean {
        return status == 105 ||
                status == 104 ||
                status == 103
    }

    private suspend fun getSleepCompareData(): CallResult = coroutineScope {
        val result = CallResult()
        val sleepComparedInfoResponse = async { UserInfoFetch(this@HealthCardCommander).fetch() as Pair<Int, SleepCompareInfo?> }
        val multiDimensionalSwitchResponse = async { MultiDimensionalSwitchFetch(this@HealthCardCommander).fetch() as ClockingResponseData }
        // Both fetches are awaited before either result is checked. The user info result is
        // checked first, so its code wins when both fail.
        val loadedSleepComparedInfoResponse = sleepComparedInfoResponse.await()
        val loadedMultiDimensionalSwitchResponse = multiDimensionalSwitchResponse.await()
        // A first value of 1 means success. Any other value is returned as the call's code.
        if (loadedSleepComparedInfoResponse.first != 1) {
            result.code = loadedSleepComparedInfoResponse.first
            result.msg = "failed"
            return@coroutineScope result
        }
        if (loadedMultiDimensionalSwitchResponse.code != 1) {
            result.code = loadedMultiDimensionalSwitchResponse.code
            result.msg = "failed"
            return@coroutineScope result
        }
        // A success without data still returns an empty SleepCompareInfo with code 200.
        val resultData = loadedSleepComparedInfoResponse.second ?: SleepCompareInfo()
        // "switch" is true only when the switch answer is exactly "1".
        resultData.switch = loadedMultiDimensionalSwitchResponse.data == SWITCH_OPEN
        result.code = 200
        result.data = JsonParser2.toJson(resultData)
        result.msg = "success"
        return@coroutineScope result
    }

    private suspend fun getSportData(): List<SportResponseData> = coroutineScope {
        val result = mutableListOf<SportResponseData>()
        // 第一批数据，整体处于 1 个延迟任务流程
        result += awaitAll(
            async { CaloriesStatisticFetch(this@HealthCardCommander).fetch() as SportResponseData },
            async { StepStatisticQuery(this@HealthCardCommander).query() as SportResponseData },
            async { RecentSportDataQuery(this@HealthCardCommander).query() as SportResponseData }
        )

        // 用于判断当前场景是否为边界场景
        val loadedDataList = result.getOrNull(0)

        // 对于边界情况，提前返回
        if (isBorderScene(loadedDataList?.mappingCode ?: 0)) {
            return@coroutineScope result
        }

        // 未进入 return 语句，说明为日常场景，第二批数据整体处于 1 个延迟任务流程
        result += awaitAll(
            async { CaloriesSimpledFetch(this@HealthCardCommander).fetch() as SportResponseData },
            async { StepSimpledQuery(this@HealthCardCommander).query() as SportResponseData },
            async { StrengthSimpledQuery(this@HealthCardCommander).query() as SportResponseData }
        )

        // 第三批数据，整体处于 1 个延迟任务流程
        result += awaitAll(
            async { StrengthStatisticQuery(this@HealthCardCommander).query() as SportResponseData },
            async { ActiveHoursStatisticFetch(this@HealthCardCommander).fetch() as SportResponseData },
            async { ActiveHoursSimpledFetch(this@HealthCardCommander).fetch() as SportResponseData }
        )
        return@coroutineScope result
    }

    /**
     * 并发访问多个打卡数据加载器，
     * 将多个异步任务返回的结果拼装成列表返回。
     */
    private suspend fun getClocksInfo(data: String): List<ClockingResponseData> =
        coroutineScope {
            // Only the records loader receives the clock info. The result list holds records
            // first, then click info.
            return@coroutineScope awaitAll(
                async { loadClockingRecords(this@HealthCardCommander, data) as ClockingResponseData },
                async { loadClockingClickInfo(this@HealthCardCommander) as ClockingResponseData }
            )
        }

    private suspend fun performClocking(performInfo: String): CallResult {
        val result = CallResult()
        // Inside this lambda, "result" is the continuation, not the outer CallResult. The
        // coroutine stays suspended until ClockingCallback resumes it.
        val clockingResponse = suspendCancellableCoroutine<ClockingResponseData> { result ->
            HosLogger.instance.logDebug("Clock -> performClocking start")
            SettingsManager.getInstance(hosGlobalContext).performClocking(
                performInfo, ClockingCallback(result, clockUseCase)
            )
        }
        // A status of 1 is reported as 200, and any other status is passed through unchanged. The
        // message is "success" in both cases, so callers must go by the code.
        result.code = if (1 == clockingResponse.code)
            200 else clockingResponse.code
        result.data = JsonParser2.toJson(clockingResponse)
        result.msg = "success"
        return result
    }

    private fun buildSleepListResult(resultPair: Pair<Int, String?>?): CallResult {
        // A null pair falls through to the else branch. Example: (40024, _) gives 40024; (x, "[]")
        // gives 200 with the data; (x, null), (x, "  ") or a null pair gives 40022.
        val callResult = when (resultPair?.first) {
            40024 -> {
                CallResult(
                    resultPair?.first,
                    msg = "Get average sleep list error: Request token is invalid."
                )
            }

            else -> {
                resultPair?.second?.let {
                    if (!it.isBlank()) {
                        CallResult(200, it, "Get sleep list success.")
                    } else {
                        CallResult(
                            40022,
                            msg = "Get sleep list success."
                        )
                    }
                } ?: CallResult(
                    40022,
                    msg = "Get sleep list success."
                )
            }
        }
        return callResult
    }

    private fun assembledPolyResult(
        data: List<BaseResponseData>,
        clazz: Class<out BaseResponseData>
    ): CallResult {
        val result = CallResult()
        // A single item with status 1 is enough for a 200. The whole list is then serialized,
        // including the items that failed.
        if (data.any { it.code == 1 }) {
            result.data =
                JsonParser2.toJson(data, Types.newParameterizedType(MutableList::class.java, clazz))
            result.code = 200
            result.msg = "success"
        } else {
            // 优先取得状态码不为1的数据状态作为返回处理
            val badData = data.first { it.code != 1 }
            // The error code is taken from the chosen failing item, and CallResultUtils fills it
            // into the result.
            CallResultUtils.fillResult(badData.mappingCode, result, "failed")
        }
        return result
    }
}
