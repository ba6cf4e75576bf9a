/*
 * Converts FrequencyControlBehaviorEntity records to and from JSON objects with Moshi. The
 * constructor takes one delegate adapter per property type from the given Moshi instance. fromJson
 * matches each key against a fixed name list, collects the values into locals and then builds the
 * entity. toJson writes all ten properties in a fixed order. frequencyCtrlId, frequencyCtrlFlag
 * and insertTime must be present and non-null, while a missing id falls back to zero.
 */
package com.hihonor.hosmananger.frecontrol.data.database.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FrequencyControlBehaviorEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FrequencyControlBehaviorEntity>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the numbered branches in fromJson; reordering it would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "frequencyCtrlId",
        "frequencyCtrlFlag",
        "clickCnt",
        "exposureCnt",
        "userThresholdTime",
        "removeCnt",
        "sessionId",
        "distinctId",
        "insertTime")

    /**
     * The non-null Long adapter is shared by id and insertTime, so a JSON null for either throws
     * instead of being stored.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "frequencyCtrlId")

    /**
     * javaObjectType gives the boxed Integer type, so JSON null can be read as Kotlin null for the
     * counters.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "clickCnt")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "userThresholdTime")

    /**
     * Shared by sessionId and distinctId, the two optional strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sessionId")

    override fun fromJson(reader: JsonReader): FrequencyControlBehaviorEntity {
        // Locals start at the entity's defaults, except that the required fields start as null so
        // that a missing key can be detected. For example, input holding only frequencyCtrlId,
        // frequencyCtrlFlag and insertTime 5 gives id 0, clickCnt 0 and sessionId null.
        var id = 0L
        var frequencyCtrlId: String? = null
        var frequencyCtrlFlag: String? = null
        var clickCnt: Int? = 0
        var exposureCnt: Int? = 0
        var userThresholdTime: Long? = 0
        var removeCnt: Int? = 0
        var sessionId: String? = null
        var distinctId: String? = null
        var insertTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key and its value are both skipped, so extra fields do not fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for id throws, even though an absent id keeps the default 0.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> frequencyCtrlId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequencyCtrlId", "frequencyCtrlId", reader)
                2 -> frequencyCtrlFlag = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequencyCtrlFlag", "frequencyCtrlFlag", reader)
                // An explicit JSON null replaces the default 0 with null, while an absent key
                // keeps 0.
                3 -> clickCnt = this.nullableIntAdapter.fromJson(reader)
                4 -> exposureCnt = this.nullableIntAdapter.fromJson(reader)
                5 -> userThresholdTime = this.nullableLongAdapter.fromJson(reader)
                6 -> removeCnt = this.nullableIntAdapter.fromJson(reader)
                7 -> sessionId = this.nullableStringAdapter.fromJson(reader)
                8 -> distinctId = this.nullableStringAdapter.fromJson(reader)
                9 -> insertTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insertTime", "insertTime", reader)
            }
        }
        reader.endObject()
        // Missing required keys are reported only after the whole object has been consumed.
        return FrequencyControlBehaviorEntity(id = id,
            frequencyCtrlId = frequencyCtrlId ?: throw Util.missingProperty("frequencyCtrlId", "frequencyCtrlId", reader),
            frequencyCtrlFlag = frequencyCtrlFlag ?: throw Util.missingProperty("frequencyCtrlFlag", "frequencyCtrlFlag", reader),
            clickCnt = clickCnt,
            exposureCnt = exposureCnt,
            userThresholdTime = userThresholdTime,
            removeCnt = removeCnt,
            sessionId = sessionId,
            distinctId = distinctId,
            insertTime = insertTime ?: throw Util.missingProperty("insertTime", "insertTime", reader))
    }

    override fun toJson(writer: JsonWriter, value: FrequencyControlBehaviorEntity?) {
        when (value) {
            // A null entity is rejected here; callers that need to write null must use nullSafe().
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
            }
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("frequencyCtrlId")
        this.stringAdapter.toJson(writer, value.frequencyCtrlId)
        writer.name("frequencyCtrlFlag")
        this.stringAdapter.toJson(writer, value.frequencyCtrlFlag)
        writer.name("clickCnt")
        this.nullableIntAdapter.toJson(writer, value.clickCnt)
        writer.name("exposureCnt")
        this.nullableIntAdapter.toJson(writer, value.exposureCnt)
        writer.name("userThresholdTime")
        this.nullableLongAdapter.toJson(writer, value.userThresholdTime)
        writer.name("removeCnt")
        this.nullableIntAdapter.toJson(writer, value.removeCnt)
        writer.name("sessionId")
        this.nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("distinctId")
        this.nullableStringAdapter.toJson(writer, value.distinctId)
        writer.name("insertTime")
        this.longAdapter.toJson(writer, value.insertTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("FrequencyControlBehaviorEntity")
        append(')')
    }
}
