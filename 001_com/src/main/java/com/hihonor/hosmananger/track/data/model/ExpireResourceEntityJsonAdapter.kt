/*
 * Converts ExpireResourceEntity to and from JSON using Moshi's streaming reader and writer.
 * fromJson matches each key against a prebuilt options table and fills nullable locals. A bit mask
 * records which defaulted parameters actually appeared. After the object ends, it calls the normal
 * constructor, or, when packagename never appeared, a reflective synthetic constructor that
 * applies the Kotlin default. toJson writes the four properties in declaration order and rejects a
 * null entity.
 */
package com.hihonor.hosmananger.track.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExpireResourceEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExpireResourceEntity>() {
    /**
     * selectName returns indices in this order, so the when branches 0 to 3 depend on it;
     * reordering these names changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expireResourceId",
            "resourceStr", "packagename", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "expireResourceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "packagename")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "time")

    /**
     * Looked up the first time the defaults constructor is needed, then cached. Two threads may
     * both perform the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<ExpireResourceEntity>? = null

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ExpireResourceEntity").append(')') }

    override fun fromJson(reader: JsonReader): ExpireResourceEntity {
        var expireResourceId: String? = null
        var resourceStr: String? = null
        var packagename: String? = null
        var time: Long? = null
        // Each set bit marks a parameter that still needs its default. Only packagename, at bit 2
        // (value 4), has one, so clearing it from -1 gives 0xfffffffb.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // expireResourceId
                    expireResourceId = stringAdapter.fromJson(reader)
                    // A non-null property rejects an explicit JSON null here at once, while a
                    // missing key is detected only after the whole object has been read.
                    if (expireResourceId == null) {
                        throw Util.unexpectedNull("expireResourceId", "expireResourceId", reader)
                    }
                }
                1 -> {
                    // resourceStr
                    resourceStr = stringAdapter.fromJson(reader)
                    if (resourceStr == null) {
                        throw Util.unexpectedNull("resourceStr", "resourceStr", reader)
                    }
                }
                2 -> {
                    // packagename
                    packagename = nullableStringAdapter.fromJson(reader)
                    // Seeing the key, even with a null value, clears bit 2, so the parsed value is
                    // kept instead of being replaced by the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // time
                    time = longAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask equal to 0xfffffffb means packagename was present, so no default is needed and
        // the constructor can be called directly.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ExpireResourceEntity(
                expireResourceId = expireResourceId ?:
                        throw Util.missingProperty("expireResourceId", "expireResourceId", reader),
                resourceStr = resourceStr ?: throw Util.missingProperty("resourceStr",
                        "resourceStr", reader),
                packagename = packagename,
                time = time ?: throw Util.missingProperty("time", "time", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExpireResourceEntity> = this.constructorRef ?:
                ExpireResourceEntity::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The synthetic constructor takes the mask and a marker after the real arguments. With
            // bit 2 still set, it ignores the null passed for packagename and applies that
            // parameter's default.
            return localConstructor.newInstance(
                expireResourceId ?: throw Util.missingProperty("expireResourceId",
                        "expireResourceId", reader),
                resourceStr ?: throw Util.missingProperty("resourceStr", "resourceStr", reader),
                packagename,
                time ?: throw Util.missingProperty("time", "time", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes the keys in a fixed order. Whether a null packagename appears in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ExpireResourceEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expireResourceId")
        stringAdapter.toJson(writer, value_.expireResourceId)
        writer.name("resourceStr")
        stringAdapter.toJson(writer, value_.resourceStr)
        writer.name("packagename")
        nullableStringAdapter.toJson(writer, value_.packagename)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
