/*
 * Converts DeviceInfo to and from JSON objects with Moshi, using eleven named keys. fromJson
 * matches each key against a fixed Options list and decodes its value with one of three delegate
 * adapters. For ten of the keys it also clears that key's bit in mask0 when the key is read; osv
 * is checked for null instead of being masked. When all ten masked keys were seen, it calls the
 * constructor directly. Otherwise it looks up the Kotlin default-argument constructor by
 * reflection once, caches it in constructorRef, and passes the mask so that absent keys take their
 * defaults. toJson writes all eleven keys in the same order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class DeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfo>() {
    /**
     * The position of each name is the index selectName returns, so this list must stay in step
     * with the when branches in fromJson; moving a name would send its value to another property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("os", "osv", "honorOaid", "carrier", "connectionType", "screenWidth", "screenHeight", "ppi", "honorLmt", "orientation", "magicUiVersion")

    /**
     * One nullable delegate serves the five String? properties: os, honorOaid, carrier,
     * connectionType and magicUiVersion.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "os")

    /**
     * Used only for osv. Its declared type is non-null, but fromJson can still return null for a
     * JSON null, which the caller turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "osv")

    /**
     * Uses the boxed Integer class so that JSON null decodes to null; it serves the five Int?
     * properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "screenWidth")

    /**
     * The capacity of 32 is exactly the length of "GeneratedJsonAdapter(DeviceInfo)", so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DeviceInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceInfo {
        var os: String? = null
        var osv: String? = null
        var honorOaid: String? = null
        var carrier: String? = null
        var connectionType: String? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var ppi: Int? = null
        var honorLmt: Int? = null
        var orientation: Int? = null
        var magicUiVersion: String? = null
        // Starts with all bits set. Each masked key clears its own bit when read, even when its
        // value is JSON null, so an explicit null is kept apart from an absent key. Bit value 2
        // stands for osv and is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    os = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                // A JSON null here fails at once with unexpectedNull, while an absent osv is
                // caught only after the object ends, by missingProperty.
                1 -> osv = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("osv", "osv", reader)
                2 -> {
                    honorOaid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    carrier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    connectionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    screenWidth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    screenHeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    ppi = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    honorLmt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    orientation = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200.inv())
                }
                10 -> {
                    magicUiVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400.inv())
                }
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra fields
                    // never fail the parse; a repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The cleared bits 1, 4, 8 up to 0x400 sum to 2045, so -1 minus 2045 = -2046 means all ten
        // masked keys were present. Example: JSON holding only os and osv leaves mask0 = -2, which
        // fails this test and takes the reflective branch.
        if (mask0 == -2046) {
            return DeviceInfo(
                    os = os,
                    osv = osv ?: throw Util.missingProperty("osv", "osv", reader),
                    honorOaid = honorOaid,
                    carrier = carrier,
                    connectionType = connectionType,
                    screenWidth = screenWidth,
                    screenHeight = screenHeight,
                    ppi = ppi,
                    honorLmt = honorLmt,
                    orientation = orientation,
                    magicUiVersion = magicUiVersion
            )
        } else {
            // Defaulted properties were absent: go through the synthetic defaults constructor
            val localConstructor: Constructor<DeviceInfo> = this.constructorRef
                    ?: DeviceInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Concurrent first calls may each look up the constructor; the last store
                        // wins, and later calls reuse the cached one.
                        this.constructorRef = it
                    }
            // The trailing arguments follow Kotlin's default-argument constructor: each bit still
            // set in mask0 makes that parameter take its default instead of the null passed, and
            // the marker is null. The osv check runs while the arguments are built, before
            // newInstance is invoked.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                    /* os = */ os,
                    /* osv = */ osv ?: throw Util.missingProperty("osv", "osv", reader),
                    /* honorOaid = */ honorOaid,
                    /* carrier = */ carrier,
                    /* connectionType = */ connectionType,
                    /* screenWidth = */ screenWidth,
                    /* screenHeight = */ screenHeight,
                    /* ppi = */ ppi,
                    /* honorLmt = */ honorLmt,
                    /* orientation = */ orientation,
                    /* magicUiVersion = */ magicUiVersion,
                    /* mask0 = */ mask0,
                    /* constructorMarker = */ null
            )
        }
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by others without locking; it
     * stays null until the first parse that misses a masked key.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceInfo>? = null

    override fun toJson(writer: JsonWriter, value: DeviceInfo?) {
        // A null value throws instead of writing JSON null; callers that need null support wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. Null properties go through the nullable delegates,
        // and whether a null pair shows up in the output follows the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("os")
        nullableStringAdapter.toJson(writer, value.os)
        writer.name("osv")
        stringAdapter.toJson(writer, value.osv)
        writer.name("honorOaid")
        nullableStringAdapter.toJson(writer, value.honorOaid)
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value.carrier)
        writer.name("connectionType")
        nullableStringAdapter.toJson(writer, value.connectionType)
        writer.name("screenWidth")
        nullableIntAdapter.toJson(writer, value.screenWidth)
        writer.name("screenHeight")
        nullableIntAdapter.toJson(writer, value.screenHeight)
        writer.name("ppi")
        nullableIntAdapter.toJson(writer, value.ppi)
        writer.name("honorLmt")
        nullableIntAdapter.toJson(writer, value.honorLmt)
        writer.name("orientation")
        nullableIntAdapter.toJson(writer, value.orientation)
        writer.name("magicUiVersion")
        nullableStringAdapter.toJson(writer, value.magicUiVersion)
        writer.endObject()
    }
}
