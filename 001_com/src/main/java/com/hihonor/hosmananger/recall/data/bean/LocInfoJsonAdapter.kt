/*
 * Converts LocInfo to and from JSON with Moshi, passing each field to a nullable String or GeoInfo
 * adapter obtained from the given Moshi instance. While reading, a bit mask records which of the
 * two keys appeared. If both appeared, the plain constructor is called; otherwise the defaults
 * constructor is found by reflection and cached in constructorRef. Writing emits both keys in a
 * fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.io.IOException
import java.lang.reflect.Constructor

class LocInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocInfo>() {
    /**
     * The index order matches the when branches: 0 is cityCode and 1 is geoInfo, while any other
     * name yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cityCode", "geoInfo")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cityCode")

    private val nullableGeoInfoAdapter: JsonAdapter<GeoInfo?> =
        moshi.adapter(GeoInfo::class.java, emptySet(), "geoInfo")

    override fun toString(): String =
        StringBuilder(29).apply {
            append("GeneratedJsonAdapter(")
            append("LocInfo")
            append(')')
        }.toString()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LocInfo {
        // Every bit starts set, meaning "use the default"; reading a key clears that key's bit.
        var mask0 = -1
        var cityCode: String? = null
        var geoInfo: GeoInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cityCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    geoInfo = nullableGeoInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys were present. If only cityCode was
        // read, the mask is -2 and the defaults constructor is used, where the still-set bit 1
        // gives geoInfo its default.
        return if (mask0 == -4) {
            LocInfo(cityCode, geoInfo)
        } else {
            val localConstructor = constructorRef ?: LocInfo::class.java.getDeclaredConstructor(
                String::class.java,
                GeoInfo::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                cityCode,
                geoInfo,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LocInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("cityCode")
        nullableStringAdapter.toJson(writer, value.cityCode)
        writer.name("geoInfo")
        nullableGeoInfoAdapter.toJson(writer, value.geoInfo)
        writer.endObject()
    }

    /**
     * Looked up on first need and then reused; volatile so that a reference stored by one thread
     * is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<LocInfo>? = null
}
