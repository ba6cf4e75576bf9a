/*
 * Reads and writes CategoryInfo as a JSON object with one string key, leafCategoryName, using
 * Moshi's nullable string adapter. Reading ignores every other key and gives a null name when that
 * key is absent.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class CategoryInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "leafCategoryName",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "leafCategoryName",
        )

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("CategoryInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): CategoryInfo {
        reader.beginObject()
        var leafCategoryName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned, so
                    // {"x":1,"leafCategoryName":"a"} still yields "a".
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    leafCategoryName = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CategoryInfo(
            leafCategoryName = leafCategoryName,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CategoryInfo?,
    ) {
        // Only a non-null CategoryInfo can be written, although the name inside it may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leafCategoryName")
        nullableStringAdapter.toJson(
            writer,
            value_.leafCategoryName,
        )
        writer.endObject()
    }
}
