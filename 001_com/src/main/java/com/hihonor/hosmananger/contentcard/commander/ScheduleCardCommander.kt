package com.hihonor.hosmananger.contentcard.commander

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.startActivitySafely
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.contentcard.data.network.model.MaterialData
import com.hihonor.hosmananger.contentcard.data.network.model.MaterialReqBody
import com.hihonor.hosmananger.contentcard.data.network.model.MineRequestParam
import com.hihonor.hosmananger.contentcard.data.network.model.RequestPipelineData
import com.hihonor.hosmananger.contentcard.myschedule.EmptyPermissionActivity
import com.hihonor.servicecore.utils.Logger
import com.squareup.moshi.Types
import almeza.CalendarDataCollector
import almeza.ContentProviderHelper
import almeza.HealthEventReporter
import almeza.HosLogger
import almeza.MineApi
import almeza.ResultMapper
import almeza.RetrofitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * Schedule Card Module Processor for IPC Commands
 *
 * Handles schedule-related IPC commands: local calendar data (with permission check),
 * remote materials data, schedule completion status updates and calendar permission requests.
 */
class ScheduleCardCommander : BaseCommander() {

    /**
     * Lazy-loaded ContentCardService implementation
     */
    private val contentCardService: MineApi by lazy {
        RetrofitProvider.retrofit.create(MineApi::class.java)
    }

    /**
     * Executes the schedule command based on the "requestType" parameter.
     *
     * @param requestPkgName The packageName of the requesting application
     * @param appSign The sign of the requesting application
     * @param userId The integer argument passed by the caller
     * @param requestCommand The IPC command containing the specific schedule operation
     */
    override fun executeCmd(requestPkgName: String, appSign: String, userId: Int, requestCommand: RequestCommand) {
        HosLogger.instance.logDebug("MyScheduleModule ScheduleCardCommander ScheduleCardCommander-> params:${requestCommand.params}")

        // Report failure when params are missing
        val params = requestCommand.params ?: run {
            HealthEventReporter.INSTANCE.reportEvent(
                requestPkgName, "0", "schedule_module", null, null, 40010, null, null
            )
            requestCommand.onRemoteResult("", ResultMapper.instance.toCallResult(Pair("check params failed", "")), requestPkgName)
            return
        }

        // Parse request parameters using generic map type
        val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        val paramMap = JsonParser2.parse<Map<String, Any?>>(params, type) ?: mutableMapOf<String, Any?>()

        // Only a String request type is accepted
        val requestType = paramMap["requestType"] as? String
        requestType?.let { requestOperationType ->

            dispatchAndHandleCommand(requestOperationType, requestPkgName, paramMap, requestCommand)
        } ?: run {
            HealthEventReporter.INSTANCE.reportEvent(
                requestPkgName, "0", "schedule_module", null, null, 40010, null, null
            )
            requestCommand.onRemoteResult("", ResultMapper.instance.toCallResult(Pair("check params failed", "")), requestPkgName)
        }
    }

    /**
     * Dispatches the command to the appropriate handler and handles the result
     *
     * @param requestOperationType The type of operation to perform
     * @param requestCallingPackageName The calling package name
     * @param paramMap The parameter map
     * @param requestCommand The IPC command
     */
    private fun dispatchAndHandleCommand(
        requestOperationType: String,
        requestCallingPackageName: String,
        paramMap: Map<String, Any?>,
        requestCommand: RequestCommand
    ) {
        // Optional parameters; null when absent or not a String
        val eventId = paramMap["eventId"] as? String
        val requestId = paramMap["requestId"] as? String
        val completeValue = paramMap["completeValue"] as? String

        // Report SDK event with request parameters
        HealthEventReporter.INSTANCE.reportEvent(
            requestCallingPackageName, "1", "schedule_module", requestId, requestOperationType, null, null, null
        )

        when (requestOperationType) {
            "0" -> {
                // request local schedule data
                checkPermissionAndRemoteData(requestId, requestCommand, requestCallingPackageName)
            }

            "1" -> {
                // request remote materials data
                CoroutineScope(Dispatchers.IO).launch {
                    val materialsResult = remoteMaterialsData()
                    val result = if (materialsResult.isBlank()) {
                        CallResult(
                            40012,
                            "",
                            "no data"
                        )
                    } else {
                        CallResult(
                            200,
                            materialsResult,
                            "success"
                        )
                    }

                    HealthEventReporter.INSTANCE.reportEvent(
                        requestCallingPackageName, "2", "schedule_module", requestId, "1", result.code, null, null
                    )
                    requestCommand.onRemoteResult("", result, requestCallingPackageName)
                }
            }

            "2" -> {
                // update complete record
                val completeResult = updateCompleteRecord(eventId, completeValue)

                val result = CallResult(
                    if (completeResult == "success") 200 else 40013,
                    "",
                    completeResult
                )
                HealthEventReporter.INSTANCE.reportEvent(
                    requestCallingPackageName, "2", "schedule_module", requestId, "2", result.code, null, null
                )
                requestCommand.onRemoteResult("", result, requestCallingPackageName)
            }

            "3" -> {
                // request permission
                requestCalendarPermission(requestId, requestCommand, requestCallingPackageName)
            }

            else -> {
                HealthEventReporter.INSTANCE.reportEvent(
                    requestCallingPackageName, "2", "schedule_module", requestId, requestOperationType, 40010, null, null
                )
                requestCommand.onRemoteResult("", ResultMapper.instance.toCallResult(Pair("check params failed", "")), requestCallingPackageName)
            }
        }
    }

    /**
     * Checks for READ_CALENDAR/WRITE_CALENDAR permissions before proceeding with schedule queries.
     * If neither permission is granted, delegates to the EmptyPermission activity without a permission dialog.
     *
     * @param requestId The optional identifier for correlating the source request (may be null)
     * @param requestCommand The original command that initiated the schedule retrieval
     * @param requestPkgName The package name of the client requesting the data
     */
    private fun checkPermissionAndRemoteData(requestId: String?,
                                             requestCommand: RequestCommand,
                                             requestPkgName: String) {
        if (ContextCompat.checkSelfPermission(hosGlobalContext, Manifest.permission.READ_CALENDAR)
            != PackageManager.PERMISSION_GRANTED
            &&
            ContextCompat.checkSelfPermission(hosGlobalContext, Manifest.permission.WRITE_CALENDAR)
            != PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(hosGlobalContext, EmptyPermissionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (requestId != null) {
                intent.putExtra("request_id",requestId)
            }
            intent.putExtra("requestCommand",requestCommand)
            intent.putExtra("requestPkgName", requestPkgName)
            intent.putExtra("needPermissionDialog", false)
            hosGlobalContext.startActivitySafely(intent)
        } else {
            val arrayTemp = JSONArray()
            val spanPair = Ref.ObjectRef<Pair<String, String>>()

            CoroutineScope(Dispatchers.IO).launch {
                CalendarDataCollector.collect(this, spanPair, arrayTemp, requestPkgName, requestId, requestCommand)
            }

        }
    }

    /**
     * Requests the remote schedule materials and serializes them to JSON.
     *
     * @return The materials JSON, or an empty string on failure
     */
    private suspend fun remoteMaterialsData(): String {
        try {
            val reqBody = MaterialReqBody(
                moduleCode = "mySchedule",
                sceneCode = "solarTerm"
            )
            val dataList = RequestPipelineData(
                apiCode = "/v1/my/module/materials",
                body = reqBody)
            val mineRequestParam = MineRequestParam(
                strategy = "1",
                requestPipeline = listOf(dataList)
            )

            val resp = contentCardService.fetchMaterialData(mineRequestParam)
            val materialData = resp.responsePipeline?.getOrNull(0)?.data?.data as MaterialData?
            val materialsResult = try {
                JsonParser2.adapter<MaterialData>(MaterialData::class.java).toJson(materialData) ?: ""
            } catch (e: Exception) {
                Logger.error("MoshiUtils", "toJson,error Exception!$e")
                ""
            }
            HosLogger.instance.logInfo("MyScheduleModule ScheduleCardCommander remoteMaterialsData result = %s", materialsResult)

            return materialsResult
        } catch (error: Throwable) {
            HosLogger.instance.logWarning("MyScheduleModule ScheduleCardCommander remoteMaterialsData error = $error")
            return ""
        }
    }

    /**
     * Starts the EmptyPermission activity with a dialog to request calendar permissions.
     *
     * @param requestId An optional identifier for the request
     * @param requestCommand The original command that initiated the request
     * @param requestPkgName The package name of the client requesting the permission
     */
    private fun requestCalendarPermission(requestId: String?,
                                          requestCommand: RequestCommand,
                                          requestPkgName: String) {
        val intent = Intent(hosGlobalContext, EmptyPermissionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (requestId != null) {
            intent.putExtra("request_id",requestId)
        }
        intent.putExtra("requestCommand",requestCommand)
        intent.putExtra("requestPkgName", requestPkgName)
        intent.putExtra("needPermissionDialog", true)
        hosGlobalContext.startActivitySafely(intent)
    }

    /**
     * Updates the completion status of a schedule record.
     *
     * @param eventId The ID of the event to be updated
     * @param completeValue The new status value to set
     * @return "success" or "fail"
     */
    private fun updateCompleteRecord(eventId: String?, completeValue: String?): String {
        if (eventId.isNullOrBlank() || completeValue.isNullOrBlank()) {
            return "fail"
        }
        try {
            val values = ContentValues()
            values.put("complete", completeValue)
            val uri = Uri.parse("content://com.android.calendar.task/tasks")
            val rows = ContentProviderHelper.INSTANCE.updateProvider(hosGlobalContext, uri, values, arrayOf(eventId))
            if (rows > 0) {
                HosLogger.instance.logDebug("MyScheduleModule ScheduleCardCommander Event updated successfully.")
                return "success"
            } else {
                HosLogger.instance.logDebug("MyScheduleModule ScheduleCardCommander Failed to update event.")
                return "fail"
            }
        } catch (error: Throwable) {
            HosLogger.instance.logWarning("MyScheduleModule ScheduleCardCommander updateCompleteRecord error = $error.")
            return "fail"
        }
    }

    companion object {
        /**
         * TAG for logging purposes
         */
        const val TAG = "ScheduleCardCommander"
    }

}
