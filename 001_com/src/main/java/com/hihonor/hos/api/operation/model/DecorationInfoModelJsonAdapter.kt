/*
 * Converts DecorationInfoModel to and from a JSON object that holds two nested objects, each
 * delegated to the Moshi adapter for its model type. fromJson reads the pair in any order and
 * skips unknown keys. It then sets on a new model only the properties whose key appeared. toJson
 * always writes instantLayoutInfo first, then instantServiceBaseInfo.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DecorationInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DecorationInfoModel>() {
    /**
     * The sorted names fix the branch indexes: instantLayoutInfo is 0 and instantServiceBaseInfo
     * is 1, the reverse of the declaration order in the model.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instantLayoutInfo",
            "instantServiceBaseInfo")

    /**
     * Both nested adapters are looked up once here and reused for every read and write.
     */
    private val instantLayoutInfoAdapter: JsonAdapter<InstantLayoutInfoModel?> =
            moshi.adapter(InstantLayoutInfoModel::class.java, emptySet(), "instantLayoutInfo")
    private val instantServiceBaseInfoAdapter: JsonAdapter<InstantServiceBaseInfoModel?> =
            moshi.adapter(InstantServiceBaseInfoModel::class.java, emptySet(),
                    "instantServiceBaseInfo")

    /**
     * 41 characters: 21 for the prefix and open parenthesis, 19 for DecorationInfoModel and 1 for
     * the close.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DecorationInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DecorationInfoModel {
        var instantLayoutInfo: InstantLayoutInfoModel? = null
        // A key present with JSON null still sets its flag, so null replaces the default; a
        // missing key leaves the flag false.
        var instantLayoutInfoSet = false
        var instantServiceBaseInfo: InstantServiceBaseInfoModel? = null
        var instantServiceBaseInfoSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    instantLayoutInfo = this.instantLayoutInfoAdapter.fromJson(reader)
                    instantLayoutInfoSet = true
                }
                1 -> {
                    instantServiceBaseInfo = this.instantServiceBaseInfoAdapter.fromJson(reader)
                    instantServiceBaseInfoSet = true
                }
                -1 -> {
                    // Names outside the options, such as a misspelled key, are dropped along with
                    // their whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the model's default values
        val result = DecorationInfoModel()
        result.instantLayoutInfo =
                if (instantLayoutInfoSet) instantLayoutInfo else result.instantLayoutInfo
        result.instantServiceBaseInfo =
                if (instantServiceBaseInfoSet) instantServiceBaseInfo else result.instantServiceBaseInfo
        return result
    }

    override fun toJson(writer: JsonWriter, value: DecorationInfoModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("instantLayoutInfo")
        this.instantLayoutInfoAdapter.toJson(writer, value.instantLayoutInfo)
        writer.name("instantServiceBaseInfo")
        this.instantServiceBaseInfoAdapter.toJson(writer, value.instantServiceBaseInfo)
        writer.endObject()
    }
}
