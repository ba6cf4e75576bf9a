/*
 * Converts RequestSpaceConfigInfo to and from a JSON object with Moshi. fromJson reads keys in any
 * order, skips unknown ones, rejects a null or missing accessInfo, and uses mask0 to record which
 * of the three defaulted properties appeared. It then builds the object either directly or through
 * the reflective defaults constructor cached in constructorRef. toJson writes the four keys in
 * declaration order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class RequestSpaceConfigInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestSpaceConfigInfo>() {
    /**
     * Indices follow this order: 0 accessInfo, 1 deviceInfo, 2 locInfo, 3 paramInfo. The JSON key
     * is locInfo even though the property is locationInfo.
     */
    private val options = JsonReader.Options.of("accessInfo", "deviceInfo", "locInfo", "paramInfo")

    private val accessInfoAdapter: JsonAdapter<AccessInfo> = moshi.adapter(AccessInfo::class.java, emptySet(), "accessInfo")

    private val nullableDeviceInfoAdapter: JsonAdapter<DeviceInfo?> = moshi.adapter(DeviceInfo::class.java, emptySet(), "deviceInfo")

    /**
     * The last argument is the property name used in error messages, not the JSON key.
     */
    private val nullableLocInfoAdapter: JsonAdapter<LocInfo?> = moshi.adapter(LocInfo::class.java, emptySet(), "locationInfo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paramInfo")

    /**
     * Filled lazily on the first defaults-path call. A race between threads only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RequestSpaceConfigInfo>? = null

    override fun fromJson(reader: JsonReader): RequestSpaceConfigInfo {
        var accessInfo: AccessInfo? = null
        var deviceInfo: DeviceInfo? = null
        var locationInfo: LocInfo? = null
        var paramInfo: String? = null
        // Bit i set means parameter i takes its default. Bit 0 belongs to accessInfo, which has no
        // default, so it is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessInfo = accessInfoAdapter.fromJson(reader)
                    // An explicit JSON null for the required property fails at once. Absence is
                    // caught later with missingProperty.
                    if (accessInfo == null) {
                        throw Util.unexpectedNull("accessInfo", "accessInfo", reader)
                    }
                }
                1 -> {
                    deviceInfo = nullableDeviceInfoAdapter.fromJson(reader)
                    // Clears bit 1 (value 2). locationInfo clears 4 and paramInfo clears 8, so
                    // that a value read here, including JSON null, overrides the default.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    locationInfo = nullableLocInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    paramInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is -1 with 2, 4 and 8 cleared (~14): all three defaulted keys were present, so the
        // primary constructor needs no defaults.
        if (mask0 == 0xFFFFFFF1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RequestSpaceConfigInfo(
                accessInfo = accessInfo ?: throw Util.missingProperty("accessInfo", "accessInfo", reader),
                deviceInfo = deviceInfo,
                locationInfo = locationInfo,
                paramInfo = paramInfo,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RequestSpaceConfigInfo> =
                this.constructorRef ?: RequestSpaceConfigInfo::class.java.getDeclaredConstructor(AccessInfo::class.java, DeviceInfo::class.java, LocInfo::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Example: JSON with only accessInfo and locInfo gives mask0 = ~4, so bits 1 and 3
            // stay set and deviceInfo and paramInfo take their null defaults. The trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                accessInfo ?: throw Util.missingProperty("accessInfo", "accessInfo", reader),
                deviceInfo,
                locationInfo,
                paramInfo,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RequestSpaceConfigInfo?,
    ) {
        // A top-level null is rejected. A nullSafe() wrapper handles null before this method is
        // reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accessInfo")
        accessInfoAdapter.toJson(writer, value.accessInfo)
        writer.name("deviceInfo")
        nullableDeviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.name("locInfo")
        nullableLocInfoAdapter.toJson(writer, value.locationInfo)
        writer.name("paramInfo")
        nullableStringAdapter.toJson(writer, value.paramInfo)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("RequestSpaceConfigInfo").append(')')
        }
}
