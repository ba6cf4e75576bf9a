/*
 * Maps RequestCommonResourceEntity to and from JSON. It hands the nested accessInfo and deviceInfo
 * objects to their own Moshi adapters and both string fields to one nullable String adapter. Only
 * extraInfo has a default, so fromJson tracks a single mask bit. When that key is present it calls
 * the primary constructor; otherwise it uses a defaults-aware constructor found by reflection and
 * cached in a volatile field.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestCommonResourceEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestCommonResourceEntity>() {

    /**
     * Indices 0 to 3 here select the when branches in fromJson, and mask bit 0x8 belongs to index
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessInfo", "deviceInfo", "paramInfo", "extraInfo")

    private val nullableAccessInfoAdapter: JsonAdapter<AccessInfo?> = moshi.adapter(
        AccessInfo::class.java,
        emptySet(),
        "accessInfo"
    )

    private val nullableRecommendResDeviceInfoAdapter: JsonAdapter<RecommendResDeviceInfo?> = moshi.adapter(
        RecommendResDeviceInfo::class.java,
        emptySet(),
        "deviceInfo"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paramInfo"
    )

    /**
     * 49 is 21 prefix characters, plus 27 for the class name, plus 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RequestCommonResourceEntity").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<RequestCommonResourceEntity>? = null

    override fun fromJson(reader: JsonReader): RequestCommonResourceEntity {
        var accessInfo: AccessInfo? = null
        var deviceInfo: RecommendResDeviceInfo? = null
        var paramInfo: String? = null
        var extraInfo: String? = null
        // Only bit 3 is ever cleared, by extraInfo. The first three properties have no default, so
        // absent keys just leave them null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessInfo = nullableAccessInfoAdapter.fromJson(reader)
                }
                1 -> {
                    deviceInfo = nullableRecommendResDeviceInfoAdapter.fromJson(reader)
                }
                2 -> {
                    paramInfo = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    extraInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is every bit except bit 3, meaning extraInfo was read. For example, an object
        // with only accessInfo leaves mask0 at -1 and takes the reflective branch.
        return if (mask0 == 0xfffffff7.toInt()) {
            RequestCommonResourceEntity(
                accessInfo = accessInfo,
                deviceInfo = deviceInfo,
                paramInfo = paramInfo,
                extraInfo = extraInfo
            )
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Integer.TYPE is the primitive int for the mask. It is followed by the marker
                // type that only the defaults-aware constructor declares.
                localConstructorRef = RequestCommonResourceEntity::class.java.getDeclaredConstructor(
                    AccessInfo::class.java,
                    RecommendResDeviceInfo::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructorRef
            }
            // With bit 3 set, the constructor ignores the passed extraInfo and substitutes its
            // default, null.
            localConstructorRef!!.newInstance(accessInfo, deviceInfo, paramInfo, extraInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, it: RequestCommonResourceEntity?) {
        // Null values are refused; use nullSafe to write JSON null.
        if (it == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nested objects are written by their own adapters, so their shape follows those adapters.
        writer.name("accessInfo")
        nullableAccessInfoAdapter.toJson(writer, it.accessInfo)
        writer.name("deviceInfo")
        nullableRecommendResDeviceInfoAdapter.toJson(writer, it.deviceInfo)
        writer.name("paramInfo")
        nullableStringAdapter.toJson(writer, it.paramInfo)
        writer.name("extraInfo")
        nullableStringAdapter.toJson(writer, it.extraInfo)
        writer.endObject()
    }
}
