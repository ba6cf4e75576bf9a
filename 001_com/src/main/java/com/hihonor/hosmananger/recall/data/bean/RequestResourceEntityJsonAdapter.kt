/*
 * Converts RequestResourceEntity to and from a JSON object with Moshi. The constructor resolves
 * one adapter per property up front. fromJson reads keys in any order and skips unknown ones,
 * using mask0 to record which defaulted properties appeared. It then calls either the primary
 * constructor or the reflective defaults constructor cached in constructorRef. toJson writes all
 * five keys in declaration order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class RequestResourceEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestResourceEntity>() {
    /**
     * The order of these keys fixes the index that selectName returns: 0 for accessInfo through 4
     * for extraInfo, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessInfo", "deviceInfo",
            "locationInfo", "paramInfo", "extraInfo")

    private val nullableAccessInfoAdapter: JsonAdapter<AccessInfo?> = moshi.adapter(AccessInfo::class.java, emptySet(), "accessInfo")

    private val nullableDeviceInfoAdapter: JsonAdapter<DeviceInfo?> = moshi.adapter(DeviceInfo::class.java, emptySet(), "deviceInfo")

    private val nullableLocInfoAdapter: JsonAdapter<LocInfo?> = moshi.adapter(LocInfo::class.java, emptySet(), "locationInfo")

    private val nullableParamEntityAdapter: JsonAdapter<ParamEntity?> = moshi.adapter(ParamEntity::class.java, emptySet(), "paramInfo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extraInfo")

    /**
     * Filled on the first use of the defaults path. A race between threads only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RequestResourceEntity>? = null

    override fun fromJson(reader: JsonReader): RequestResourceEntity {
        var accessInfo: AccessInfo? = null
        var deviceInfo: DeviceInfo? = null
        var locationInfo: LocInfo? = null
        var paramInfo: ParamEntity? = null
        var extraInfo: String? = null
        // Each set bit tells the defaults constructor to use the default for that parameter index.
        // Starting at -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // accessInfo, deviceInfo and paramInfo have no defaults, so no bit is cleared for
                // them. If they are absent they stay null and are passed as null.
                0 -> accessInfo = nullableAccessInfoAdapter.fromJson(reader)
                1 -> deviceInfo = nullableDeviceInfoAdapter.fromJson(reader)
                2 -> {
                    locationInfo = nullableLocInfoAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) so the value read is used, even an explicit JSON
                    // null. extraInfo below clears bit 4 (value 16) the same way.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> paramInfo = nullableParamEntityAdapter.fromJson(reader)
                4 -> {
                    extraInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is -1 with 4 and 16 cleared (~20), meaning both defaulted keys were present.
        if (mask0 == 0xFFFFFFEB.toInt()) {
            @Suppress("UNCHECKED_CAST") return RequestResourceEntity(
                    accessInfo = accessInfo,
                    deviceInfo = deviceInfo,
                    locationInfo = locationInfo,
                    paramInfo = paramInfo,
                    extraInfo = extraInfo
                    )
        }
        // Example: JSON holding only accessInfo leaves mask0 at -1, so bits 2 and 4 make this
        // constructor apply the null defaults for locationInfo and extraInfo.
        val localConstructor: Constructor<RequestResourceEntity> = this.constructorRef ?: RequestResourceEntity::class.java.getDeclaredConstructor(AccessInfo::class.java, DeviceInfo::class.java, LocInfo::class.java, ParamEntity::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(accessInfo, deviceInfo, locationInfo, paramInfo, extraInfo, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RequestResourceEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessInfo")
        nullableAccessInfoAdapter.toJson(writer, value.accessInfo)
        writer.name("deviceInfo")
        nullableDeviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.name("locationInfo")
        nullableLocInfoAdapter.toJson(writer, value.locationInfo)
        writer.name("paramInfo")
        nullableParamEntityAdapter.toJson(writer, value.paramInfo)
        writer.name("extraInfo")
        nullableStringAdapter.toJson(writer, value.extraInfo)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 characters of prefix, 21 of class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RequestResourceEntity").append(')')
    }
}
