/*
 * Converts FreMatchResultInfo to and from JSON with Moshi. The reader collects each known key into
 * a local variable, and a bit mask records which of the six optional constructor parameters
 * appeared. If all six appeared, the constructor is called directly. Otherwise the Kotlin
 * default-arguments constructor is called through reflection, so that missing keys take the data
 * class defaults. The writer emits the same nine names in a fixed order. The distinctId body
 * property is neither read nor written here.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FreMatchResultInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreMatchResultInfo>() {
    /**
     * Indexes 0 to 8 follow this order, and fromJson's when branches depend on it, so adding or
     * reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlId",
        "frequencyCtrlFlag", "conditionId", "isFreMatchResult", "action", "sessionId",
        "frequencyControlType", "effectiveTimePeriod", "effectiveTimeValue")

    /**
     * One adapter serves both required strings. fromJson turns any null it returns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "frequencyCtrlId")

    /**
     * Shared by all four nullable string fields, so an explicit JSON null passes through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "conditionId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isFreMatchResult")

    /**
     * The boxed Long type lets a JSON null become null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "effectiveTimePeriod")

    /**
     * The reflective constructor is looked up on first need and then cached. Volatile makes a
     * stored reference visible to other threads, and a repeated lookup only replaces it with an
     * equal value.
     */
    @Volatile
    private var constructorRef: Constructor<FreMatchResultInfo>? = null

    override fun fromJson(reader: JsonReader): FreMatchResultInfo {
        var frequencyCtrlId: String? = null
        var frequencyCtrlFlag: String? = null
        var conditionId: String? = null
        var isFreMatchResult: Boolean? = null
        var action: String? = null
        var sessionId: String? = null
        var frequencyControlType: String? = null
        var effectiveTimePeriod: Long? = null
        var effectiveTimeValue: Long? = null
        // Every bit starts set, meaning "use the default". Each optional key that is read clears
        // its own bit: bit 2 for conditionId, then bits 4 to 8 for action through
        // effectiveTimeValue. This follows their positions among the constructor parameters.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole so that the loop stays aligned with the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but null fails here with unexpectedNull. A key that is
                    // absent fails later with missingProperty. If a key repeats, the last value
                    // wins.
                    frequencyCtrlId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("frequencyCtrlId", "frequencyCtrlId",
                            reader)
                }
                1 -> {
                    frequencyCtrlFlag = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("frequencyCtrlFlag", "frequencyCtrlFlag",
                            reader)
                }
                2 -> {
                    conditionId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit
                    // "conditionId": null gives null rather than the "" default.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    isFreMatchResult = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFreMatchResult", "isFreMatchResult",
                            reader)
                }
                4 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    frequencyControlType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    effectiveTimePeriod = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    effectiveTimeValue = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // With all six optional bits cleared, -1 and not 0x1F4 gives 0xFFFFFE0B. For example, an
        // object that holds only the three required keys and conditionId leaves mask0 at
        // 0xFFFFFFFB, which takes the reflective branch, so action, sessionId,
        // frequencyControlType and both longs get their declared defaults.
        if (mask0 == 0xfffffe0b.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FreMatchResultInfo(
                frequencyCtrlId = frequencyCtrlId
                        ?: throw Util.missingProperty("frequencyCtrlId", "frequencyCtrlId",
                            reader),
                frequencyCtrlFlag = frequencyCtrlFlag
                        ?: throw Util.missingProperty("frequencyCtrlFlag", "frequencyCtrlFlag",
                            reader),
                conditionId = conditionId,
                isFreMatchResult = isFreMatchResult
                        ?: throw Util.missingProperty("isFreMatchResult", "isFreMatchResult",
                            reader),
                action = action,
                sessionId = sessionId,
                frequencyControlType = frequencyControlType,
                effectiveTimePeriod = effectiveTimePeriod,
                effectiveTimeValue = effectiveTimeValue
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FreMatchResultInfo> =
                this.constructorRef ?:
                        FreMatchResultInfo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The extra arguments are the mask, whose set bits tell the constructor which
            // parameters to replace with defaults, and a null marker that fills the trailing
            // constructor slot. Required fields are still checked first.
            return localConstructor.newInstance(
                frequencyCtrlId ?: throw Util.missingProperty("frequencyCtrlId",
                "frequencyCtrlId", reader),
                frequencyCtrlFlag ?: throw Util.missingProperty("frequencyCtrlFlag",
                "frequencyCtrlFlag", reader),
                conditionId, isFreMatchResult ?: throw Util.missingProperty("isFreMatchResult",
                "isFreMatchResult", reader),
                action, sessionId, frequencyControlType, effectiveTimePeriod, effectiveTimeValue,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FreMatchResultInfo?) {
        // A null value is rejected, because this adapter always writes an object. Callers wrap it
        // in nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // All nine names are always written. Whether null optional fields show up in the output is
        // decided by the writer's serializeNulls setting.
        writer.name("frequencyCtrlId")
        stringAdapter.toJson(writer, value_.frequencyCtrlId)
        writer.name("frequencyCtrlFlag")
        stringAdapter.toJson(writer, value_.frequencyCtrlFlag)
        writer.name("conditionId")
        nullableStringAdapter.toJson(writer, value_.conditionId)
        writer.name("isFreMatchResult")
        booleanAdapter.toJson(writer, value_.isFreMatchResult)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("frequencyControlType")
        nullableStringAdapter.toJson(writer, value_.frequencyControlType)
        writer.name("effectiveTimePeriod")
        nullableLongAdapter.toJson(writer, value_.effectiveTimePeriod)
        writer.name("effectiveTimeValue")
        nullableLongAdapter.toJson(writer, value_.effectiveTimeValue)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FreMatchResultInfo").append(')')
    }
}
