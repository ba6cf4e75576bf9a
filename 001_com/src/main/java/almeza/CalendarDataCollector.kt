/*
 * Gathers calendar events and tasks from two content providers, turns each row into a JSON object
 * and hands the combined list back through the callback. Both queries run at the same time as
 * async jobs in the caller's scope. The collector then waits for both, appends events before tasks
 * to the shared array, stores a status pair in the data reference, reports a health event and
 * delivers the mapped result.
 */
package almeza

import android.net.Uri
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject

internal object CalendarDataCollector {
    suspend fun collect(
        scope: CoroutineScope,
        data: Ref.ObjectRef<Pair<String, String>>,
        array: JSONArray,
        requestId: String,
        moduleCode: String?,
        callback: RequestCommand
    ) {
        // The list is created outside the try block, so if a query fails partway, the rows read
        // before the failure are still returned, and the failure is only logged.
        val eventsDeferred = scope.async {
            val result = mutableListOf<JSONObject>()

            try {
                val uri: Uri = Uri.parse("content://com.android.calendar/events")

                ContentProviderHelper.queryProvider(hosGlobalContext, uri)?.use { cursor ->
                    HosLogger.instance.logDebug("MyScheduleModule getCalendarEvents  ${cursor.count}")

                    while (cursor.moveToNext()) {
                        val jsonObject = JSONObject()
                        // Every column is read as a string. With Android's org.json, a null value
                        // removes the key, so columns that are null in a row do not appear in that
                        // row's object.
                        cursor.columnNames?.forEach { columnName ->
                            val columnValue = cursor.getString(cursor.getColumnIndexOrThrow(columnName))
                            jsonObject.put(columnName, columnValue)
                        }
                        result.add(jsonObject)
                    }

                    HosLogger.instance.logInfo("MyScheduleModule getCalendarEvents result size = ${result.size}")

                }
            } catch (e: Exception) {
                HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("MyScheduleModule getCalendarEvents ", e))
            }

            result
        }

        val tasksDeferred = scope.async {
            val result = mutableListOf<JSONObject>()

            try {
                val uri: Uri = Uri.parse("content://com.android.calendar.task/tasks")

                ContentProviderHelper.queryProvider(hosGlobalContext, uri)?.use { cursor ->
                    HosLogger.instance.logDebug("MyScheduleModule getCalendarTask ${cursor.count}")
                    while (cursor.moveToNext()) {
                        val jsonObject = JSONObject()
                        cursor.columnNames?.forEach { columnName ->
                            val columnValue = cursor.getString(cursor.getColumnIndexOrThrow(columnName))
                            jsonObject.put(columnName, columnValue)
                        }
                        result.add(jsonObject)
                    }
                    HosLogger.instance.logInfo("MyScheduleModule getCalendarTask result size = ${result.size}")
                }
            } catch (e: Exception) {
                HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("MyScheduleModule getCalendarTask ", e))
            }

            return@async result
        }

        // The events are awaited first, so events always come before tasks in the array, whichever
        // query finishes first.
        val events = eventsDeferred.await()
        val tasks = tasksDeferred.await()

        events.forEach {
            array.put(it)
        }

        tasks.forEach {
            array.put(it)
        }

        // The length counts any entries the caller already put in the array. For example, 3 events
        // and 2 tasks added to an empty array give ("success", a JSON string of 5 objects), and 0
        // rows give ("no data", "").
        data.element = if (array.length() == 0) Pair("no data", "") else Pair("success", array.toString())
        HosLogger.instance.logInfo("MyScheduleModule getCalendarData.length = ${array.length()}")

        val calendarResult = ResultMapper.instance.toCallResult(data.element)
        HealthEventReporter.INSTANCE.reportEvent(
            requestId,
            "2",
            "schedule_module",
            moduleCode,
            "0",
            calendarResult.code,
            null,
            null
        )
        // The same mapped result is both reported above and returned here, so its code matches in
        // both places.
        callback.onRemoteResult("", calendarResult, requestId)
    }
}
