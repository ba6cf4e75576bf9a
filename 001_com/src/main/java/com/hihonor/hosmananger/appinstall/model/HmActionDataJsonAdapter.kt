/*
 * Converts HmActionData to and from JSON, tracking which keys were actually present. fromJson
 * starts with a mask that has every bit set and clears one bit for each property it reads. If all
 * eight were seen, it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor, which uses the default value for each parameter whose mask bit is still
 * set. toJson always writes all eight keys, including those whose value is null.
 */
package com.hihonor.hosmananger.appinstall.model

import com.squareup.moshi.internal.Util as JsonAdapterUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class HmActionDataJsonAdapter(moshi: Moshi) : JsonAdapter<HmActionData>() {
    /**
     * Index i here pairs with mask bit 1 shl i in fromJson, so reordering names means reordering
     * the bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "eventType", "btn", "closeTips", "tpId", "scene", "installType", "appPackage",
          "appVersion"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "eventType"
    )

    /**
     * Caches the reflected defaults constructor. Two threads making the first call at the same
     * time may both look it up, and whichever result is written last stays.
     */
    @Volatile
    private var constructorRef: Constructor<HmActionData>? = null

    override fun fromJson(reader: JsonReader): HmActionData  {
        // -1 has all 32 bits set. Bits 0 through 7 mark properties 0 through 7 as not yet read.
        var mask0 = -1
        var eventType: String? = null
        var btn: String? = null
        var closeTips: String? = null
        var tpId: String? = null
        var scene: String? = null
        var installType: String? = null
        var appPackage: String? = null
        var appVersion: String? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventType = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as present and null is passed.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    btn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    closeTips = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    tpId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    scene = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    installType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    appPackage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eight properties were present: call the primary constructor directly.
        if (mask0 == -256) {
            // -256 is -1 with its low eight bits cleared (0xFFFFFF00), which can only happen once
            // all eight keys were read.
            return HmActionData(
              eventType = eventType,
              btn = btn,
              closeTips = closeTips,
              tpId = tpId,
              scene = scene,
              installType = installType,
              appPackage = appPackage,
              appVersion = appVersion
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<HmActionData> = this.constructorRef
                ?: HmActionData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, if only eventType was read, the mask is -2. Bit 0 is clear, so
            // eventType is taken from JSON, and the other seven bits tell the constructor to use
            // its null defaults. The final null argument fills the marker parameter.
            return localConstructor.newInstance(
              eventType,
              btn,
              closeTips,
              tpId,
              scene,
              installType,
              appPackage,
              appVersion,
              mask0,
              null
            )
        }
    }

    /**
     * A null value is rejected here; use nullSafe() to write null as JSON.
     */
    override fun toJson(writer: JsonWriter, value_: HmActionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventType")
        nullableStringAdapter.toJson(writer, value_.eventType)
        writer.name("btn")
        nullableStringAdapter.toJson(writer, value_.btn)
        writer.name("closeTips")
        nullableStringAdapter.toJson(writer, value_.closeTips)
        writer.name("tpId")
        nullableStringAdapter.toJson(writer, value_.tpId)
        writer.name("scene")
        nullableStringAdapter.toJson(writer, value_.scene)
        writer.name("installType")
        nullableStringAdapter.toJson(writer, value_.installType)
        writer.name("appPackage")
        nullableStringAdapter.toJson(writer, value_.appPackage)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.endObject()
    }

    /**
     * The capacity is exact: 21 characters for the prefix, 12 for the class name and 1 for the
     * parenthesis make 34.
     */
    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter(")
        append("HmActionData")
        append(')')
    }
}
