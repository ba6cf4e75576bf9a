/*
 * Converts QueryParamsInfo to and from a JSON object whose keys are boothInfo, switches and
 * mediaExtParam, with boothInfo carrying the spaceInfo list. fromJson matches each key against
 * options and decodes its value with one of three delegate adapters. It records in a bit mask
 * which keys were seen, and the mask then picks either a direct constructor call or a cached
 * reflective constructor that applies Kotlin defaults. toJson writes the same three keys in a
 * fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class QueryParamsInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QueryParamsInfo>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson: 0 is
     * boothInfo, 1 is switches and 2 is mediaExtParam.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "boothInfo",
        "switches",
        "mediaExtParam",
    )

    private val nullableListOfSpaceInfoAdapter: JsonAdapter<List<SpaceInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SpaceInfo::class.java), emptySet(), "spaceInfo")
    private val nullableListOfSwitchInfoAdapter: JsonAdapter<List<SwitchInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SwitchInfo::class.java), emptySet(), "switches")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mediaExtParam")

    @Volatile
    private var constructorRef: Constructor<QueryParamsInfo>? = null

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("QueryParamsInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): QueryParamsInfo {
        var spaceInfo = null as List<SpaceInfo>?
        var switches = null as List<SwitchInfo>?
        var mediaExtParam = null as String?
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> spaceInfo = nullableListOfSpaceInfoAdapter.fromJson(reader)
                1 -> {
                    switches = nullableListOfSwitchInfoAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so null is
                    // passed instead of the declared default.
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    mediaExtParam = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is all ones with bits 1 and 2 cleared, so this path needs both switches and
        // mediaExtParam in the input. For example, if only switches is seen the mask is
        // 0xfffffffd, which fails this test. The reflective constructor then runs with bit 2 set,
        // so mediaExtParam takes its declared default.
        if (mask == 0xfffffff9.toInt()) {
            return QueryParamsInfo(
                spaceInfo = spaceInfo,
                switches = switches,
                mediaExtParam = mediaExtParam,
            )
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            val arrayOfClass = arrayOf(
                List::class.java,
                List::class.java,
                String::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java,
            )
            // Kotlin's synthetic default-argument constructor takes the three properties, then the
            // mask of parameters to default, then a marker that is passed as null.
            val constructor = QueryParamsInfo::class.java.getDeclaredConstructor(*arrayOfClass)
            localConstructor = constructor
            constructorRef = constructor
        }
        return localConstructor!!.newInstance(
            spaceInfo,
            switches,
            mediaExtParam,
            Integer.valueOf(mask),
            null,
        )
    }

    /**
     * Writes every key each time; whether null values appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: QueryParamsInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("boothInfo")
        nullableListOfSpaceInfoAdapter.toJson(writer, value_.spaceInfo)
        writer.name("switches")
        nullableListOfSwitchInfoAdapter.toJson(writer, value_.switches)
        writer.name("mediaExtParam")
        nullableStringAdapter.toJson(writer, value_.mediaExtParam)
        writer.endObject()
    }
}
