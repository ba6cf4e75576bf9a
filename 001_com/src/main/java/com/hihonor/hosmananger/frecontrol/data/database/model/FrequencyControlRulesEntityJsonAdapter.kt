/*
 * Converts FrequencyControlRulesEntity to and from JSON objects. fromJson reads each key into a
 * local variable and records in a bitmask which defaulted properties it saw. It then calls the
 * primary constructor when all of them were present, or the Kotlin synthetic defaults constructor,
 * found by reflection and cached, when any was missing. toJson writes all twelve properties in
 * declaration order. Child adapters for String and Long come from the supplied Moshi instance and
 * are built once per adapter.
 */
package com.hihonor.hosmananger.frecontrol.data.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FrequencyControlRulesEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrequencyControlRulesEntity>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "frequencyCtrlId", "frequencyCtrlFlag", "ruleId", "ruleSceneType", "ruleCtlType",
            "enterCondition", "exitCondition", "effectiveTimeValue", "reportSwitch", "extra",
            "sessionId", "insertTime",
        )

    /**
     * Used only for frequencyCtrlId; a JSON null here is rejected in fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "frequencyCtrlId",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "frequencyCtrlFlag",
        )

    /**
     * Primitive long adapter for effectiveTimeValue, whose JSON null fromJson turns into
     * unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "effectiveTimeValue",
        )

    /**
     * Boxed Long adapter, so insertTime can hold a JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "insertTime",
        )

    /**
     * Caches the reflected defaults constructor. Concurrent first calls may each look it up, and
     * the last one stored wins.
     */
    @Volatile
    private var constructorRef: Constructor<FrequencyControlRulesEntity>? = null

    /**
     * Throws if frequencyCtrlId or effectiveTimeValue is missing or null in the JSON. Other absent
     * keys take the constructor defaults.
     */
    override fun fromJson(reader: JsonReader): FrequencyControlRulesEntity {
        // Required fields start as null so that their absence can be detected. Defaulted fields
        // start at their declared defaults.
        var frequencyCtrlId: String? = null
        var frequencyCtrlFlag: String? = ""
        var ruleId: String? = ""
        var ruleSceneType: String? = ""
        var ruleCtlType: String? = ""
        var enterCondition: String? = null
        var exitCondition: String? = null
        var effectiveTimeValue: Long? = null
        var reportSwitch: String? = ""
        var extra: String? = ""
        var sessionId: String? = ""
        var insertTime: Long? = null
        reader.beginObject()
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        // If a key appears twice, the later value overwrites the earlier one. Later duplicates of
        // defaulted keys clear an already-cleared bit, which changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, so extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    frequencyCtrlId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("frequencyCtrlId", "frequencyCtrlId", reader)
                1 -> {
                    frequencyCtrlFlag = nullableStringAdapter.fromJson(reader)
                    // Bit n stands for constructor parameter n. Here n is 1, so 0x2.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    ruleId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    ruleSceneType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    ruleCtlType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                // The two condition fields have no default and no mask bit. If absent, they stay
                // null and are passed as null.
                5 -> enterCondition = nullableStringAdapter.fromJson(reader)
                6 -> exitCondition = nullableStringAdapter.fromJson(reader)
                7 ->
                    effectiveTimeValue =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "effectiveTimeValue", "effectiveTimeValue", reader
                            )
                8 -> {
                    reportSwitch = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    extra = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    insertTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used
        if (mask0 == -3871) {
            return FrequencyControlRulesEntity(
                frequencyCtrlId ?: throw Util.missingProperty("frequencyCtrlId", "frequencyCtrlId", reader),
                frequencyCtrlFlag,
                ruleId,
                ruleSceneType,
                ruleCtlType,
                enterCondition,
                exitCondition,
                effectiveTimeValue ?: throw Util.missingProperty("effectiveTimeValue", "effectiveTimeValue", reader),
                reportSwitch,
                extra,
                sessionId,
                insertTime,
            )
        } else {
            // The signature is the twelve property types plus an int mask and the marker parameter
            // that Kotlin adds to the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<FrequencyControlRulesEntity> =
                this.constructorRef ?: FrequencyControlRulesEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The synthetic constructor applies the declared default for every parameter whose
            // mask bit is still set. For example, if only ruleId is absent, mask0 is -3867 (0x4
            // set), so ruleId becomes "" while the other read values are kept.
            return localConstructor.newInstance(
                frequencyCtrlId ?: throw Util.missingProperty("frequencyCtrlId", "frequencyCtrlId", reader),
                frequencyCtrlFlag,
                ruleId,
                ruleSceneType,
                ruleCtlType,
                enterCondition,
                exitCondition,
                effectiveTimeValue ?: throw Util.missingProperty("effectiveTimeValue", "effectiveTimeValue", reader),
                reportSwitch,
                extra,
                sessionId,
                insertTime,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property name. Whether null values appear as JSON null or are dropped depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: FrequencyControlRulesEntity?,
    ) {
        // A null entity is rejected here. Callers that need null support must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frequencyCtrlId")
        stringAdapter.toJson(writer, value.frequencyCtrlId)
        writer.name("frequencyCtrlFlag")
        nullableStringAdapter.toJson(writer, value.frequencyCtrlFlag)
        writer.name("ruleId")
        nullableStringAdapter.toJson(writer, value.ruleId)
        writer.name("ruleSceneType")
        nullableStringAdapter.toJson(writer, value.ruleSceneType)
        writer.name("ruleCtlType")
        nullableStringAdapter.toJson(writer, value.ruleCtlType)
        writer.name("enterCondition")
        nullableStringAdapter.toJson(writer, value.enterCondition)
        writer.name("exitCondition")
        nullableStringAdapter.toJson(writer, value.exitCondition)
        writer.name("effectiveTimeValue")
        longAdapter.toJson(writer, value.effectiveTimeValue)
        writer.name("reportSwitch")
        nullableStringAdapter.toJson(writer, value.reportSwitch)
        writer.name("extra")
        nullableStringAdapter.toJson(writer, value.extra)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("insertTime")
        nullableLongAdapter.toJson(writer, value.insertTime)
        writer.endObject()
    }

    /**
     * The capacity of 49 is exactly the length of
     * "GeneratedJsonAdapter(FrequencyControlRulesEntity)": 21 + 27 + 1 characters.
     */
    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(")
                .append("FrequencyControlRulesEntity")
                .append(')')
        }
    }
}
