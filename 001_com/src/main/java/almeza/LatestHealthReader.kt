/*
 * Reads the newest weight (BMI), blood sugar, blood pressure and sleep data and wraps each result
 * in a HealthResponseData. Each suspend function builds a QueryRequest over the same window, sends
 * it through ServiceLocator2, and suspends until one of two nested listeners resumes the
 * coroutine. The success listener maps the returned items into a model object, serializes it to
 * JSON with JsonParser2, and resumes. The failure listener resumes with an error code translated
 * by mapErrorCode. Both paths resume with Result.success, so callers never see an exception and
 * must read the result's codes. The first constructor argument marks the kind: 1 BMI, 2 sleep, 3
 * blood sugar, 4 blood pressure.
 */
package almeza

import com.ixdario.fido.asmapi.ApiResponse
import com.ixdario.fido.asmapi.ConfigHolder
import com.ixdario.fido.asmapi.FailureCallback
import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.ServiceLocator2
import com.ixdario.fido.asmapi.SuccessCallback
import com.ixdario.fido.asmapi.TypedValueMap
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.HealthResponseData
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.BloodPressure
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.BloodSugar
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.DaySleepData
import com.hihonor.hosmananger.contentcard.myhealth.domain.model.health.WeightStatistics
import com.hihonor.mcs.fitness.health.datastore.QueryRequest
import com.hihonor.mcs.fitness.health.exception.HealthKitException
import com.hihonor.servicecore.utils.Logger
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class LatestHealthReader {

    /**
     * Built on first access and then reused for the life of this reader.
     */
    val client by lazy {
        ContentCardRepository()
    }


    /**
     * Resolves only when a listener calls resumeWith. The continuation may be resumed once; a
     * second resumeWith on a CancellableContinuation throws IllegalStateException, so only one of
     * the two listeners may fire per query.
     */
    suspend fun getLatestBMI(): HealthResponseData = suspendCancellableCoroutine { cont ->
        // query weight data from the start of the day 30 days ago up to the end of today
        val currentTime = System.currentTimeMillis()
        val startTime =
            CalendarFactory.createCalendar(currentTime, 11, 0).apply {
                set(Calendar.MINUTE, 0)
            }.run {
                // Subtracts a fixed 30 × 86,400,000 = 2,592,000,000 ms rather than 30 calendar
                // days, so across a daylight-saving change the start can shift by the offset from
                // the day's start.
                CalendarTimeUtils.toMillis(this, 13, 0, 14, 0) - TimeUnit.DAYS.toMillis(30)
            }
        val endTime=CalendarFactory.createCalendar(currentTime, 11, 23).apply {
            set(Calendar.MINUTE, 59)
        }.run {
            CalendarTimeUtils.toMillis(this, 13, 59, 14, 999)
        }
        // This is the only query here that passes 2 to j; the other three pass 1.
        val queryRequestStep = QueryRequest(2, startTime, endTime)
            .apply { j(2) }
        HosLogger.instance.logDebug("Health -> getLatestBMI: queryRequestStep start")
       // Each listener gets the continuation; the failure listener also gets this reader so it can
       // call mapErrorCode.
       ServiceLocator2.getInstance(hosGlobalContext)
            .querySamples(queryRequestStep)
            .addOnSuccessListener(
                BmiSuccessListener(
                    cont
                )
            )
            .addOnCanceledListener(
                BmiFailureListener(
                    cont,
                    this
                )
            )

    }

    /**
     * Converts every returned item into a WeightStatistics and sends the whole list as one JSON
     * array, unlike the other success listeners, which keep only the first item.
     */
    class BmiSuccessListener(private val cont: CancellableContinuation<HealthResponseData>) :
        SuccessCallback<Any> {
        override fun onSuccess(response: Any) {
            // A response that is not an ApiResponse throws ClassCastException here. The list cast
            // is unchecked, so a wrong element type only fails when an item is read.
            val apiResponse = response as ApiResponse<*>
            val dataList: List<TypedValueMap> = apiResponse.items as List<TypedValueMap>
            // No records is not an error: the result still carries status 1, with an empty string
            // as its data.
            val weightListString = if (dataList.isEmpty()) {
                HosLogger.instance.logDebug("Health -> getLatestBMI: data is empty")
                ""
            } else {
                // Any field the map lacks becomes zero. For example, an item with only bmi 22.5
                // yields measureTime 0 and weightKilo 0.0.
                val weightList = dataList.map { item ->
                    WeightStatistics(
                        recordTime = item.startTime,
                        measureTime = item.getLong("measureTime") ?: 0L,
                        bmi = item.getFloat("bmi") ?: 0f,
                        weightKilo = item.getFloat("weightKilo") ?: 0f
                    )
                }
                // Indexing [0] is safe because this branch runs only for a non-empty list.
                HosLogger.instance.logDebug("Health -> toBMI weightStatistics %s", weightList[0])
                // Builds the runtime type List<WeightStatistics>. Generic erasure means a plain
                // List class would give the adapter no element type to serialize with.
                val type: ParameterizedType = Types.newParameterizedType(List::class.java, WeightStatistics::class.java)
                // A serialization error is logged and turns into an empty string, so the caller
                // gets a success with no data instead of a failure.
                try {
                    JsonParser2.adapter<List<WeightStatistics>>(type).toJson(weightList) ?: ""
                    } catch (e: Exception) {
                        LogHelper.logError("toJson,error Exception!", e, Logger, "MoshiUtils")
                         ""
                    }
            }
            // The second argument is 1 on every success path here. The failure paths put the raw
            // error code in that slot instead.
            cont.resumeWith(Result.success(HealthResponseData(1, 1, weightListString)))
        }
    }

    /**
     * Takes the reader explicitly because a nested class has no outer instance, and mapErrorCode
     * belongs to the reader.
     */
    class BmiFailureListener(private val cont: CancellableContinuation<HealthResponseData>, private val latestHealthReader: LatestHealthReader) : FailureCallback {
        /**
         * Logs the failure, picks an error code, and resumes with an empty data string plus the
         * mapped code.
         */
        override fun onFailure(failure: Exception) {
            HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Health -> onFail, getLatestBMI error=", failure))
            // Defaults to -1 when the failure is not a HealthKitException; mapErrorCode(-1) falls
            // to its else branch and returns 102.
            var errorCode = -1
            if (failure is HealthKitException) {
                errorCode = failure.errorCode
            }
            // For example, a HealthKitException with errorCode 21 resumes with
            // HealthResponseData(1, 21, "", 105).
            cont.resumeWith(Result.success(HealthResponseData(1, errorCode, "" , latestHealthReader.mapErrorCode(errorCode))))
        }
    }


    /**
     * Uses the same 30-day window and listener wiring as getLatestBMI. Only the request's first
     * argument and the listeners that parse the reply differ.
     */
    suspend fun getLatestBlood(): HealthResponseData = suspendCancellableCoroutine { cont ->
        // query blood data
        val currentTime = System.currentTimeMillis()
        val startTime =
            CalendarFactory.createCalendar(currentTime, 11, 0).apply {
                set(Calendar.MINUTE, 0)
            }.run {
                CalendarTimeUtils.toMillis(this, 13, 0, 14, 0) - TimeUnit.DAYS.toMillis(30)
            }
        val endTime=CalendarFactory.createCalendar(currentTime, 11, 23).apply {
            set(Calendar.MINUTE, 59)
        }.run {
            CalendarTimeUtils.toMillis(this, 13, 59, 14, 999)
        }
        val queryRequestStep = QueryRequest(14, startTime, endTime)
            .apply { j(1) }
        HosLogger.instance.logDebug("Health -> getLatestBlood: queryRequestStep start")
        ServiceLocator2.getInstance(hosGlobalContext)
            .querySamples(queryRequestStep)
            .addOnSuccessListener(
                BloodSugarSuccessListener(
                    cont
                )
            )
            .addOnCanceledListener(
                BloodSugarFailureListener(
                    cont,
                    this
                )
            )

    }

    /**
     * Reads one blood sugar reading and reports it under kind 3.
     */
    class BloodSugarSuccessListener(private val cont: CancellableContinuation<HealthResponseData>) :
        SuccessCallback<Any> {
        override fun onSuccess(response: Any) {
            val apiResponse = response as ApiResponse<*>
            val dataList: List<TypedValueMap> = apiResponse.items as List<TypedValueMap>
            var bloodSugarString:String
            if (dataList.isEmpty()) {
                bloodSugarString=""
                HosLogger.instance.logDebug("Health -> getLatestBlood: data is empty")
            } else {
                // Takes only the first item, so "latest" depends on the order in which the service
                // returns items.
                val tvMap = dataList[0]
                // Missing keys fall back to zero. For example, a map without timeRange gives
                // timeRange 0.
                val bloodSugar = BloodSugar(
                    recordTime = tvMap.startTime,
                    measureTime = tvMap.getLong("measureTime") ?: 0L,
                    timeRange = tvMap.getInteger("timeRange") ?: 0,
                    measureValue = tvMap.getFloat("measureValue") ?: 0f
                )
                HosLogger.instance.logDebug("Health -> toBloodSugar bloodSugar %s", bloodSugar)
                // On a serialization error the result is still success status 1 with an empty
                // string.
                bloodSugarString= try {
                    JsonParser2.adapter<BloodSugar>(BloodSugar::class.java).toJson(bloodSugar) ?: ""
                } catch (e: Exception) {
                    LogHelper.logError("toJson,error Exception!", e, Logger, "MoshiUtils")
                    ""
                }
            }
            cont.resumeWith(Result.success(HealthResponseData(3, 1, bloodSugarString)))
        }
    }

    class BloodSugarFailureListener(private val cont: CancellableContinuation<HealthResponseData>, private val latestHealthReader: LatestHealthReader) : FailureCallback {
        /**
         * Resumes with kind 3, the raw HealthKit code (or -1), and the mapped code from
         * mapErrorCode.
         */
        override fun onFailure(failure: Exception) {
            HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Health -> onFail, getLatestBlood error=", failure))
            var errorCode = -1
            if (failure is HealthKitException) {
                errorCode = failure.errorCode
            }
            cont.resumeWith(Result.success(HealthResponseData(3, errorCode, "" , latestHealthReader.mapErrorCode(errorCode))))
        }
    }


    /**
     * Same window and flow as the other queries. The success listener reads pressure fields
     * instead of sugar fields.
     */
    suspend fun getLatestBloodPressure(): HealthResponseData = suspendCancellableCoroutine { cont ->
        // query blood pressure data
        val currentTime = System.currentTimeMillis()
        val startTime =
            CalendarFactory.createCalendar(currentTime, 11, 0).apply {
                set(Calendar.MINUTE, 0)
            }.run {
                CalendarTimeUtils.toMillis(this, 13, 0, 14, 0) - TimeUnit.DAYS.toMillis(30)
            }
        val endTime=CalendarFactory.createCalendar(currentTime, 11, 23).apply {
            set(Calendar.MINUTE, 59)
        }.run {
            CalendarTimeUtils.toMillis(this, 13, 59, 14, 999)
        }
        val queryRequestStep = QueryRequest(15, startTime, endTime)
            .apply { j(1) }
        HosLogger.instance.logDebug("Health -> getLatestBloodPressure: queryRequestStep start")
        ServiceLocator2.getInstance(hosGlobalContext)
            .querySamples(queryRequestStep)
            .addOnSuccessListener(
                BloodPressureSuccessListener(
                    cont
                )
            )
            .addOnCanceledListener(
                BloodPressureFailureListener(
                    cont,
                    this
                )
            )

    }

    /**
     * Reads one blood pressure reading and reports it under kind 4.
     */
    class BloodPressureSuccessListener(private val cont: CancellableContinuation<HealthResponseData>) :
        SuccessCallback<Any> {
        override fun onSuccess(response: Any) {
            val apiResponse = response as ApiResponse<*>
            val dataList: List<TypedValueMap> = apiResponse.items as List<TypedValueMap>
            var bloodPressureStr:String
            if (dataList.isEmpty()) {
                bloodPressureStr=""
                HosLogger.instance.logDebug("Health -> getLatestBloodPressure: data is empty")
            } else {
                // Only the first returned item is used; any later items are dropped.
                val tvMap = dataList[0]
                // The item's startTime is stored as timestamp. Each pressure value defaults to 0
                // when its key is absent.
                val bloodPressure = BloodPressure(
                    timestamp = tvMap.startTime,
                    highPressure = tvMap.getInteger("highPressure") ?: 0,
                    lowPressure = tvMap.getInteger("lowPressure") ?: 0,
                    pressureType = tvMap.getInteger("pressureType") ?: 0
                )
                HosLogger.instance.logDebug("Health -> toBloodPressure bloodPressure %s", bloodPressure)
                bloodPressureStr= try {
                    JsonParser2.adapter<BloodPressure>(BloodPressure::class.java).toJson(bloodPressure) ?: ""
                } catch (e: Exception) {
                    LogHelper.logError("toJson,error Exception!", e, Logger, "MoshiUtils")
                    ""
                }
            }
            // Kind 4 and status 1, with bloodPressureStr empty when there was no item or when
            // serialization failed.
            cont.resumeWith(Result.success(HealthResponseData(4, 1, bloodPressureStr)))
        }
    }

    class BloodPressureFailureListener(private val cont: CancellableContinuation<HealthResponseData>, private val latestHealthReader: LatestHealthReader) : FailureCallback {
        /**
         * Same failure handling as the other listeners, reported under kind 4.
         */
        override fun onFailure(failure: Exception) {
            HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Health -> onFail, getLatestBloodPressure error=", failure))
            var errorCode = -1
            if (failure is HealthKitException) {
                errorCode = failure.errorCode
            }
            cont.resumeWith(Result.success(HealthResponseData(4, errorCode, "" , latestHealthReader.mapErrorCode(errorCode))))
        }
    }


    /**
     * Unlike the other three queries, this one calls queryRecords, so the success listener reads
     * ConfigHolder items rather than TypedValueMap.
     */
    suspend fun getLatestSleepData(): HealthResponseData = suspendCancellableCoroutine { cont ->
        // query sleep data
        val currentTime = System.currentTimeMillis()
        val startTime =
            CalendarFactory.createCalendar(currentTime, 11, 0).apply {
                set(Calendar.MINUTE, 0)
            }.run {
                CalendarTimeUtils.toMillis(this, 13, 0, 14, 0) - TimeUnit.DAYS.toMillis(30)
            }
        val endTime=CalendarFactory.createCalendar(currentTime, 11, 23).apply {
            set(Calendar.MINUTE, 59)
        }.run {
            CalendarTimeUtils.toMillis(this, 13, 59, 14, 999)
        }
        val queryRequestStep = QueryRequest(3, startTime, endTime)
            .apply { j(1) }
        HosLogger.instance.logDebug("Health -> getLatestSleepData: queryRequestStep start")
        // The same pair of listeners pattern applies: one success or failure callback must resume
        // the continuation.
        ServiceLocator2.getInstance(hosGlobalContext).queryRecords(queryRequestStep)
            .addOnSuccessListener(
                SleepSuccessListener(
                    cont
                )
            )
            .addOnCanceledListener(
                SleepFailureListener(
                    cont,
                    this
                )
            )
    }

    /**
     * Builds a DaySleepData from the first record only and reports it under kind 2.
     */
    class SleepSuccessListener(private val cont: CancellableContinuation<HealthResponseData>) :
        SuccessCallback<Any> {
        override fun onSuccess(response: Any) {
            val apiResponse = response as ApiResponse<*>
            val dataList: List<ConfigHolder> = apiResponse.items as List<ConfigHolder>
            var sleepString:String
            if (dataList.isEmpty()) {
                sleepString=""
                HosLogger.instance.logDebug("Health -> getLatestSleepData: data is empty")
            } else {
                // The cast to List<ConfigHolder> is unchecked; the element type is only enforced
                // here, when the first item is read.
                val tvMap2 = dataList[0]
                // Sleep durations come from the record's config map, while the timestamp (its start
                // time) comes from the record itself.
                val tvMap1 = tvMap2.config
                // The stored keys are the field names. isNightSleep is true
                // only when itemsByType holds a non-empty list under 10001; a missing or null entry
                // gives false.
                val sleepData = DaySleepData(
                    timestamp = tvMap2.startTime,
                    deepSleep = tvMap1.getInteger("deepSleep") ?: 0,
                    lightSleep = tvMap1.getInteger("lightSleep") ?: 0,
                    remSleep = tvMap1.getInteger("remSleep") ?: 0,
                    wideAwake = tvMap1.getInteger("wideAwake") ?: 0,
                    sporadicNaps = tvMap1.getInteger("sporadicNaps") ?: 0,
                    sleepQuality = tvMap1.getInteger("sleepQuality") ?: 0,
                    isNightSleep = !(tvMap2.itemsByType[10001] as List<*>?).isNullOrEmpty()
                )
                // The record's startTime becomes the timestamp. Each duration and the quality
                // score default to 0 when the config map lacks that key.
                HosLogger.instance.logDebug("Health -> toSleepInfo sleepData %s", sleepData)
                sleepString= try {
                    JsonParser2.adapter<DaySleepData>(DaySleepData::class.java).toJson(sleepData) ?: ""
                } catch (e: Exception) {
                    LogHelper.logError("toJson,error Exception!", e, Logger, "MoshiUtils")
                    ""
                }
            }
            // Kind 2 with status 1. sleepString is empty when no record came back or when
            // serialization failed.
            cont.resumeWith(Result.success(HealthResponseData(2, 1, sleepString)))
        }
    }

    class SleepFailureListener(private val cont: CancellableContinuation<HealthResponseData>, private val latestHealthReader: LatestHealthReader) : FailureCallback {
        /**
         * Reports the sleep failure under kind 2, using the same -1 default and mapErrorCode
         * translation as the other failure listeners.
         */
        override fun onFailure(failure: Exception) {
            HosLogger.instance.logDebug(ErrorMessages.buildErrorMessage("Health -> onFail, getLatestSleepData error=", failure))
            var errorCode = -1
            if (failure is HealthKitException) {
                errorCode = failure.errorCode
            }
            cont.resumeWith(Result.success(HealthResponseData(2, errorCode, "" , latestHealthReader.mapErrorCode(errorCode))))
       }
    }

    // maps a HealthKit error code to the code reported with the response
    fun mapErrorCode(healthKitErrorCode: Int): Int = when (healthKitErrorCode) {
        // Only four codes are mapped. For example, 17 gives 106 and 100012 gives 103, while any
        // other value, including the listeners' default of -1, gives 102.
        17 -> 106
        21 -> 105
        23 -> 104
        100012 -> 103
        else -> 102
    }
}
