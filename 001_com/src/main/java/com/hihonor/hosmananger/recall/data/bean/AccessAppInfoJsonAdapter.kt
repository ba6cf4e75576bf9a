/*
 * Reads and writes AccessAppInfo as a JSON object for Moshi, using sub-adapters that the given
 * Moshi instance supplies for the totalCount and accessAppList keys. fromJson walks the object
 * once and matches each name against a prebuilt options table. It skips unknown keys and records
 * in a bitmask which properties it actually saw. When both appeared it calls the constructor
 * directly; otherwise it calls the Kotlin defaults constructor, found by reflection and cached, so
 * that absent keys take their declared defaults. toJson writes both keys in a fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessAppInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessAppInfo>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is totalCount and 1 is
     * accessAppList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "accessAppList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "totalCount")

    private val nullableListOfAppInfoAdapter: JsonAdapter<List<AppInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AppInfo::class.java),
        emptySet(), "accessAppList")

    @Volatile
    private var constructorRef: Constructor<AccessAppInfo>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AccessAppInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AccessAppInfo {
        var totalCount: String? = null
        var accessAppList: List<AppInfo>? = null
        // All bits start set and each read clears its property's bit; any bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalCount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    accessAppList = nullableListOfAppInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Both properties were read, so no defaults are needed
        return if (mask0 == 0xfffffffc.toInt()) {
            AccessAppInfo(
                totalCount = totalCount,
                accessAppList = accessAppList
            )
        } else {
            // Example: input holding only totalCount leaves mask0 at 0xfffffffe, so this path runs
            // and accessAppList gets its default of null.
            val localConstructor: Constructor<AccessAppInfo> = this.constructorRef ?:
                AccessAppInfo::class.java.getDeclaredConstructor(String::class.java,
                MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                totalCount,
                accessAppList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccessAppInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalCount")
        nullableStringAdapter.toJson(writer, value_.totalCount)
        writer.name("accessAppList")
        nullableListOfAppInfoAdapter.toJson(writer, value_.accessAppList)
        writer.endObject()
    }
}
