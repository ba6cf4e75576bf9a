/*
 * Converts SDKParseForResInfo to and from JSON objects with Moshi, passing each value to a nested
 * adapter built once from the given Moshi instance. fromJson reads known names into locals, skips
 * unknown ones, and records in a bitmask which of switches, appFeatureCode and extra were read.
 * When all three were read it calls the constructor directly. Otherwise it passes the values and
 * the mask to the Kotlin defaults constructor, which is found by reflection and cached. toJson
 * writes all eight fields back under the same names.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SDKParseForResInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SDKParseForResInfo>() {
    /**
     * Each index returned by selectName is the position of a name in this list, so the when
     * branches in fromJson follow this order; index 3, "boothInfo", fills the spaceInfo parameter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sdkVersionCode",
            "cityCode",
            "isRequestLocation",
            "boothInfo",
            "switches",
            "eventTime",
            "appFeatureCode",
            "extra",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "sdkVersionCode",
        )

    private val nullableListOfSpaceInfoAdapter: JsonAdapter<List<SpaceInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SpaceInfo::class.java),
            emptySet(),
            "spaceInfo",
        )

    private val nullableListOfSwitchInfoAdapter: JsonAdapter<List<SwitchInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SwitchInfo::class.java),
            emptySet(),
            "switches",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "eventTime",
        )

    private val nullableExtraAdapter: JsonAdapter<Extra?> =
        moshi.adapter(
            Extra::class.java,
            emptySet(),
            "extra",
        )

    @Volatile
    private var constructorRef: Constructor<SDKParseForResInfo>? = null

    override fun fromJson(reader: JsonReader): SDKParseForResInfo {
        var sdkVersionCode: String? = null
        var cityCode: String? = null
        var isRequestLocation: String? = null
        var boothInfo: List<SpaceInfo>? = null
        var switches: List<SwitchInfo>? = null
        var eventTime: Long? = null
        var appFeatureCode: String? = null
        var extra: Extra? = null

        // All bits start set. Reading switches, appFeatureCode or extra clears bit 4, 6 or 7, even
        // when the JSON value was null, so an explicit null is kept rather than replaced by a
        // default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name is read again, and its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sdkVersionCode = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    cityCode = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    isRequestLocation = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    boothInfo = nullableListOfSpaceInfoAdapter.fromJson(reader)
                }

                4 -> {
                    switches = nullableListOfSwitchInfoAdapter.fromJson(reader)
                    mask = (mask and 0x10.inv())
                }

                5 -> {
                    eventTime = nullableLongAdapter.fromJson(reader)
                }

                6 -> {
                    appFeatureCode = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x40.inv())
                }

                7 -> {
                    extra = nullableExtraAdapter.fromJson(reader)
                    mask = (mask and 0x80.inv())
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF2F is -1 with only bits 4, 6 and 7 cleared, so the direct call happens only when
        // all three of those names appeared. With only "switches" present the mask is 0xFFFFFFEF,
        // and the reflective path runs.
        if (mask == 0xFFFFFF2F.toInt()) {
            return SDKParseForResInfo(
                sdkVersionCode = sdkVersionCode,
                cityCode = cityCode,
                isRequestLocation = isRequestLocation,
                spaceInfo = boothInfo,
                switches = switches,
                eventTime = eventTime,
                appFeatureCode = appFeatureCode,
                extra = extra,
            )
        } else {
            // The synthetic constructor takes the eight values, then the mask, then a marker, and
            // applies a declared default to each parameter that has one and whose bit is still
            // set; the lookup result is stored in constructorRef.
            val localConstructor: Constructor<SDKParseForResInfo> =
                this.constructorRef ?: SDKParseForResInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Extra::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                sdkVersionCode,
                cityCode,
                isRequestLocation,
                boothInfo,
                switches,
                eventTime,
                appFeatureCode,
                extra,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SDKParseForResInfo?,
    ) {
        // Nulls are rejected here instead of being written; an adapter wrapped with nullSafe()
        // handles them before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every call writes all eight names in the order of options, and spaceInfo goes back out
        // under "boothInfo"; whether a null value appears in the output depends on the writer.
        writer.beginObject()
        writer.name("sdkVersionCode")
        nullableStringAdapter.toJson(writer, value_.sdkVersionCode)

        writer.name("cityCode")
        nullableStringAdapter.toJson(writer, value_.cityCode)

        writer.name("isRequestLocation")
        nullableStringAdapter.toJson(writer, value_.isRequestLocation)

        writer.name("boothInfo")
        nullableListOfSpaceInfoAdapter.toJson(writer, value_.spaceInfo)

        writer.name("switches")
        nullableListOfSwitchInfoAdapter.toJson(writer, value_.switches)

        writer.name("eventTime")
        nullableLongAdapter.toJson(writer, value_.eventTime)

        writer.name("appFeatureCode")
        nullableStringAdapter.toJson(writer, value_.appFeatureCode)

        writer.name("extra")
        nullableExtraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("SDKParseForResInfo").append(')')
        }
}
