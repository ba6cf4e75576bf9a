/*
 * Reads and writes RecommendResDeviceInfo as a JSON object with keys os, osv, honorOaid and
 * honorLmt, using nullable String and Int adapters from the given Moshi. fromJson clears one mask
 * bit for each key it meets. If all four keys were seen it calls the primary constructor;
 * otherwise it calls a cached, reflectively found constructor that fills the missing keys with
 * their declared defaults.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendResDeviceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendResDeviceInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "os",
        "osv",
        "honorOaid",
        "honorLmt"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "os"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "honorLmt"
    )

    /**
     * Capacity 44 is exact: 21 characters of prefix, 22 for the class name and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RecommendResDeviceInfo").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<RecommendResDeviceInfo>? = null

    override fun fromJson(reader: JsonReader): RecommendResDeviceInfo {
        var os: String? = null
        var osv: String? = null
        var honorOaid: String? = null
        var honorLmt: Int? = null
        // Bit n is cleared when option n is read, even when its value is JSON null, so an explicit
        // null overrides the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    os = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    osv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    honorOaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    honorLmt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // True only when the low four bits are clear. JSON holding just os gives 0xfffffffe, so
        // the else branch runs with the bits for osv, honorOaid and honorLmt still set.
        if (mask0 == 0xfffffff0.toInt()) {
            return RecommendResDeviceInfo(
                os = os,
                osv = osv,
                honorOaid = honorOaid,
                honorLmt = honorLmt
            )
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The constructor is looked up once and cached, and a concurrent first call just
                // repeats the lookup. Integer stands for the nullable honorLmt and the primitive
                // int for the mask.
                localConstructorRef = RecommendResDeviceInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructorRef
            }
            // Set mask bits tell the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot.
            return localConstructorRef!!.newInstance(os, osv, honorOaid, honorLmt, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, it: RecommendResDeviceInfo?) {
        // Null is refused rather than written; nullSafe makes the adapter emit JSON null instead.
        if (it == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("os")
        nullableStringAdapter.toJson(writer, it.os)
        writer.name("osv")
        nullableStringAdapter.toJson(writer, it.osv)
        writer.name("honorOaid")
        nullableStringAdapter.toJson(writer, it.honorOaid)
        writer.name("honorLmt")
        nullableIntAdapter.toJson(writer, it.honorLmt)
        writer.endObject()
    }
}
