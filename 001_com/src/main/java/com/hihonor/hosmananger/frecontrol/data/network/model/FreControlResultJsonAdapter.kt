/*
 * Converts FreControlResult to and from JSON objects with Moshi, matching the seven field names
 * through a prebuilt options table. fromJson reads each field into a local variable and records in
 * a bit mask which of the two fields with defaults it saw. It then builds the object either with
 * the plain constructor or with a default-argument constructor found by reflection and cached in
 * constructorRef. toJson writes all seven fields back in a fixed order through the same string and
 * boolean adapters.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter as JsonValueWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class FreControlResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreControlResult>() {
    /**
     * selectName returns each name's index in this list, so the order must match the when branches
     * in fromJson, from 0 for identifies up to 6 for extra.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("identifies", "trigger", "frequencyCtrlId", "frequencyCtrlFlag",
            "frequencyCtrlType", "uniqueId", "extra")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "identifies")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "trigger")

    /**
     * Holds the synthetic default-argument constructor once it has been found, so later parses
     * that lack a defaulted field skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FreControlResult>? = null

    override fun fromJson(reader: JsonReader): FreControlResult {
        var identifies: String? = null
        var trigger: Boolean? = null
        var frequencyCtrlId: String? = null
        var frequencyCtrlFlag: String? = null
        var frequencyCtrlType: String? = null
        var uniqueId: String? = null
        var extra: String? = null
        // Starts with every bit set, and bit n stands for constructor parameter n. A bit still set
        // at the end tells the synthetic constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    identifies = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    trigger = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for trigger fails here, because the property is a
                    // non-null Boolean.
                    trigger ?: throw JsonUtil.unexpectedNull("trigger", "trigger",
                        reader)
                }

                2 -> {
                    frequencyCtrlId = nullableStringAdapter.fromJson(reader)
                }

                3 -> frequencyCtrlFlag = nullableStringAdapter.fromJson(reader)
                4 -> {
                    frequencyCtrlType = nullableStringAdapter.fromJson(reader)
                    // frequencyCtrlType is parameter 4, so clearing bit 0x10 marks it as supplied,
                    // even when the value read was null.
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    uniqueId = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    extra = nullableStringAdapter.fromJson(reader)
                    // extra is parameter 6, so clearing bit 0x40 marks it as supplied.
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffaf is all bits except 0x10 and 0x40, so this holds only when both
        // frequencyCtrlType and extra were present. Fields without defaults simply stay null when
        // absent.
        if (mask0 == 0xffffffaf.toInt()) {
            // All parameters default value are provided, call primary constructor directly.
            return FreControlResult(
                identifies = identifies,
                trigger = trigger ?: throw JsonUtil.missingProperty("trigger",
                    "trigger", reader),
                frequencyCtrlId = frequencyCtrlId,
                frequencyCtrlFlag = frequencyCtrlFlag,
                frequencyCtrlType = frequencyCtrlType,
                uniqueId = uniqueId,
                extra = extra,
            )
        }
        // Reflectively invoke primary constructor with mask and DefaultConstructorMarker.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<FreControlResult> = this.constructorRef
                ?: FreControlResult::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot. A missing trigger still
        // throws here because it has no default.
        return localConstructor.newInstance(
            identifies,
            trigger ?: throw JsonUtil.missingProperty("trigger", "trigger", reader),
            frequencyCtrlId,
            frequencyCtrlFlag,
            frequencyCtrlType,
            uniqueId,
            extra,
            mask0,
            null)
    }

    override fun toJson(
        writer: JsonValueWriter,
        value_: FreControlResult?,
    ) {
        // A null value is refused; callers that need to write null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifies")
        nullableStringAdapter.toJson(writer, value_.identifies)
        writer.name("trigger")
        booleanAdapter.toJson(writer, value_.trigger)
        writer.name("frequencyCtrlId")
        nullableStringAdapter.toJson(writer, value_.frequencyCtrlId)
        writer.name("frequencyCtrlFlag")
        nullableStringAdapter.toJson(writer, value_.frequencyCtrlFlag)
        writer.name("frequencyCtrlType")
        nullableStringAdapter.toJson(writer, value_.frequencyCtrlType)
        writer.name("uniqueId")
        nullableStringAdapter.toJson(writer, value_.uniqueId)
        writer.name("extra")
        nullableStringAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FreControlResult").append(')')
    }
}
