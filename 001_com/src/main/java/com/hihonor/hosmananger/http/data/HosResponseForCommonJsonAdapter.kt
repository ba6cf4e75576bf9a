/*
 * Converts HosResponseForCommon to and from JSON. fromJson reads keys in any order and passes each
 * known one to an adapter built once from the Moshi instance. It then picks a constructor:
 * transmissionInfo is the only field with a default, so a bit mask tracks whether that key was
 * read. toJson writes all five keys in declaration order, and one string adapter serves both
 * cnMessage and code.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class HosResponseForCommonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HosResponseForCommon>() {
    /**
     * The position of each name is the index selectName returns, so the when branches 0 to 4 must
     * keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "cnMessage", "code",
        "success", "transmissionInfo")

    /**
     * Moshi's adapter for Any yields maps, lists, strings, doubles, booleans or null.
     */
    private val dataAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cnMessage")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    private val transmissionInfoAdapter: JsonAdapter<TransmissionInfo?> =
        moshi.adapter(TransmissionInfo::class.java, emptySet(), "transmissionInfo")

    /**
     * Looked up by reflection the first time it is needed; volatile so other threads see the
     * stored value, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HosResponseForCommon>? = null

    @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): HosResponseForCommon {
        var data: Any? = null
        var cnMessage: String? = null
        var code: String? = null
        var success: Boolean? = null
        var transmissionInfo: TransmissionInfo? = null
        // All bits set means no defaulted field has been read yet; bit 4 stands for
        // transmissionInfo, the fifth constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                }
                1 -> {
                    cnMessage = stringAdapter.fromJson(reader)
                }
                2 -> {
                    code = stringAdapter.fromJson(reader)
                }
                3 -> {
                    success = booleanAdapter.fromJson(reader)
                }
                4 -> {
                    transmissionInfo = transmissionInfoAdapter.fromJson(reader)
                    // Clearing bit 4 tells the defaults constructor to keep the value read here,
                    // even when that value is null.
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Keys outside options, which selectName reports as -1, are skipped together
                    // with their whole value; a repeated known key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted field was read: call the primary constructor, else the synthetic defaults one
        return if (mask0 == 0xffffffef.toInt()) {
            HosResponseForCommon(data, cnMessage, code, success, transmissionInfo)
        } else {
            // Example: {"code":"0"} leaves mask0 at -1, so this path passes mask -1 and a null
            // marker, and transmissionInfo takes its default of null.
            val localConstructor: Constructor<HosResponseForCommon> =
                this.constructorRef ?:
                HosResponseForCommon::class.java.getDeclaredConstructor(Any::class.java,
                        String::class.java, String::class.java, Boolean::class.javaObjectType,
                        TransmissionInfo::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(data, cnMessage, code, success, transmissionInfo, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HosResponseForCommon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.`data`)
        writer.name("cnMessage")
        stringAdapter.toJson(writer, value_.cnMessage)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("transmissionInfo")
        transmissionInfoAdapter.toJson(writer, value_.transmissionInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(").append("HosResponseForCommon").append(')') }
    }
}
