/*
 * Converts Recent to and from JSON using Moshi's streaming reader and writer. fromJson matches
 * each key by its position in options and reads the value with the adapter for its type. It also
 * clears bits in a mask for each defaulted field it sees. It then builds Recent through the
 * primary constructor when nothing needs a default, or else through a reflected constructor cached
 * in constructorRef. toJson writes each property under its JSON key in declaration order.
 */
package com.hihonor.hosmananger.recentservice.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class RecentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Recent>() {
    /**
     * Each key's index here is the branch number used by selectName in fromJson, so reordering
     * this list would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mode", "id", "count",
        "resourceType", "includeClassifyCode", "excludeClassifyCode", "services")

    /**
     * Shared by mode, id and resourceType. It reads only the value, so the null checks happen at
     * each call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "includeClassifyCode")

    /**
     * The cache is volatile so other threads see the constructor once it is found. A race only
     * means the same lookup is done twice.
     */
    @Volatile
    private var constructorRef: Constructor<Recent>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Recent").append(')')
    }

    override fun fromJson(reader: JsonReader): Recent {
        var mode: String? = null
        var id: String? = null
        var count: Int? = 0
        var resourceType: String? = null
        var includeClassifyCode: String? = null
        var excludeClassifyCode: String? = null
        var services: String? = null
        // Starts with every bit set. Bits 1, 2 and 3 are cleared when id, count and resourceType
        // are read, so a set bit marks a field that needs its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // request are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null field throws here rather than being
                    // treated as missing.
                    mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode",
                        "mode", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    resourceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resourceType", "resourceType", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // The nullable fields have no defaults and clear no bit; if absent they stay null.
                4 -> includeClassifyCode = nullableStringAdapter.fromJson(reader)
                5 -> excludeClassifyCode = nullableStringAdapter.fromJson(reader)
                6 -> services = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // With all three defaulted fields present, mask0 is -1 & ~2 & ~4 & ~8 = -15. With
        // {"mode":"query"} it stays -1 and takes the else path.
        if (mask0 == -15) {
            return Recent(
                mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
                id = id as String,
                count = count as Int,
                resourceType = resourceType as String,
                includeClassifyCode = includeClassifyCode,
                excludeClassifyCode = excludeClassifyCode,
                services = services
            )
        } else {
            // The parameter list is the seven properties, an Int mask and a marker, which is the
            // shape of Kotlin's default-arguments constructor. The mask bits tell that constructor
            // which parameters get their defaults.
            val localConstructor = constructorRef ?: Recent::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, java.lang.Integer.TYPE,
                String::class.java, String::class.java, String::class.java, String::class.java,
                java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            @Suppress("UNUSED_EXPRESSION")
            return localConstructor.newInstance(
                mode ?: throw Util.missingProperty("mode", "mode", reader), id, count,
                resourceType, includeClassifyCode, excludeClassifyCode,
                services, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Recent?) {
        if (value == null) {
            // A null value is rejected outright; writing null requires wrapping the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("mode")
            stringAdapter.toJson(writer, value.mode)
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("count")
            intAdapter.toJson(writer, value.count)
            writer.name("resourceType")
            stringAdapter.toJson(writer, value.resourceType)
            writer.name("includeClassifyCode")
            nullableStringAdapter.toJson(writer, value.includeClassifyCode)
            writer.name("excludeClassifyCode")
            nullableStringAdapter.toJson(writer, value.excludeClassifyCode)
            writer.name("services")
            nullableStringAdapter.toJson(writer, value.services)
            writer.endObject()
        }
    }
}
