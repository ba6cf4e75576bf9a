/*
 * Reads and writes AgileResourceInfo as JSON with the keys bizCode, hasMore and resources, where
 * resources is handled by a Moshi adapter for a List of Resource. fromJson records which keys it
 * saw in a bit mask. When all three appear, it calls the primary constructor; otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection so that absent keys take the class
 * defaults. That constructor is looked up once and cached.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * 对应的moshi数据解析器
 */
public class AgileResourceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AgileResourceInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bizCode",
        "hasMore",
        "resources")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bizCode")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    private val nullableListOfResourceAdapter: JsonAdapter<List<Resource>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Resource::class.java), emptySet(), "resources")

    /**
     * Volatile so that a constructor found on one thread is seen by others; two first calls that
     * race may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<AgileResourceInfo>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AgileResourceInfo").append(')') }

    override fun fromJson(reader: JsonReader): AgileResourceInfo {
        var bizCode: String? = null
        var hasMore: Boolean? = false
        var resources: List<Resource>? = null
        // Bit 0 is bizCode, bit 1 is hasMore and bit 2 is resources. All bits start set, and a bit
        // is cleared when its key is read, so a bit left set tells the defaults constructor to use
        // the default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    bizCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // JSON null for hasMore is an error rather than a default, because the
                    // property is a non-null Boolean.
                    hasMore = this.booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "hasMore", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    resources = this.nullableListOfResourceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three keys clears bits 0 to 2, leaving 0xfffffff8. For example, input with
        // only bizCode gives 0xfffffffe, so bits 1 and 2 stay set, and the defaults make hasMore
        // false and resources null.
        if (mask0 == 0xfffffff8.toInt()) {
            return AgileResourceInfo(
                bizCode = bizCode,
                hasMore = hasMore!!,
                resources = resources,
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the presence mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AgileResourceInfo> = this.constructorRef ?:
                AgileResourceInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                bizCode,
                hasMore,
                resources,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, info: AgileResourceInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bizCode")
        this.nullableStringAdapter.toJson(writer, info.bizCode)
        writer.name("hasMore")
        this.booleanAdapter.toJson(writer, info.hasMore)
        writer.name("resources")
        this.nullableListOfResourceAdapter.toJson(writer, info.resources)
        writer.endObject()
    }
}
