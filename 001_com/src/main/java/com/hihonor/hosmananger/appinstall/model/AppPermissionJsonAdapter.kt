/*
 * Converts AppPermission to and from JSON objects using Moshi's streaming reader and writer.
 * fromJson accepts keys in any order, finds each one's index in the options table, and stores the
 * value in a local nullable; the object is built only after the closing brace. A key given an
 * explicit JSON null fails at once with unexpectedNull, and a key never seen fails afterwards with
 * missingProperty. toJson writes the five keys in a fixed order and refuses a null value unless
 * the adapter is wrapped with nullSafe.
 */
package com.hihonor.hosmananger.appinstall.model

import com.squareup.moshi.internal.Util as JsonAdapterUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class AppPermissionJsonAdapter(moshi: Moshi) : JsonAdapter<AppPermission>() {
    /**
     * The order here decides the when branches below: selectName returns 0 for permissions through
     * 4 for parentName, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "permissions", "title", "explain", "parent", "parentName"
    )

    /**
     * Looked up once and shared by all five fields, although it is labelled with the first field's
     * name.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "permissions"
    )

    override fun fromJson(reader: JsonReader): AppPermission  {
        var permissions: String? = null
        var title: String? = null
        var explain: String? = null
        var parent: String? = null
        var parentName: String? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one. A null value
                // throws here instead of being stored.
                0 -> permissions = nullableStringAdapter.fromJson(reader)
                    ?: throw JsonAdapterUtil.unexpectedNull("permissions", "permissions", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                    ?: throw JsonAdapterUtil.unexpectedNull("title", "title", reader)
                2 -> explain = nullableStringAdapter.fromJson(reader)
                    ?: throw JsonAdapterUtil.unexpectedNull("explain", "explain", reader)
                3 -> parent = nullableStringAdapter.fromJson(reader)
                    ?: throw JsonAdapterUtil.unexpectedNull("parent", "parent", reader)
                4 -> parentName = nullableStringAdapter.fromJson(reader)
                    ?: throw JsonAdapterUtil.unexpectedNull("parentName", "parentName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only caught here. For example, an object with no parent key reaches
        // this point with parent still null, and missingProperty is thrown for parent.
        return AppPermission(
          permissions = permissions ?: throw JsonAdapterUtil.missingProperty("permissions", "permissions", reader),
          title = title ?: throw JsonAdapterUtil.missingProperty("title", "title", reader),
          explain = explain ?: throw JsonAdapterUtil.missingProperty("explain", "explain", reader),
          parent = parent ?: throw JsonAdapterUtil.missingProperty("parent", "parent", reader),
          parentName = parentName ?: throw JsonAdapterUtil.missingProperty("parentName", "parentName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppPermission?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permissions")
        nullableStringAdapter.toJson(writer, value_.permissions)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("explain")
        nullableStringAdapter.toJson(writer, value_.explain)
        writer.name("parent")
        nullableStringAdapter.toJson(writer, value_.parent)
        writer.name("parentName")
        nullableStringAdapter.toJson(writer, value_.parentName)
        writer.endObject()
    }

    /**
     * The capacity is exact: 21 characters for the prefix, 13 for the class name and 1 for the
     * parenthesis make 35.
     */
    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(")
        append("AppPermission")
        append(')')
    }
}
