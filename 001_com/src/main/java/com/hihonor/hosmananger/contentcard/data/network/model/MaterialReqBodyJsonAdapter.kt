/*
 * Converts MaterialReqBody to and from JSON with Moshi, and both of its fields are required
 * non-null strings. fromJson reads the known keys through a shared string adapter and rejects an
 * explicit JSON null as soon as it is read. After the object closes, it rejects any key that never
 * appeared. No default-value path or cached constructor is needed. toJson writes moduleCode, then
 * sceneCode.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import almeza.StringBuilderHelper

@Suppress("NAME_SHADOWING", "DEPRECATION")
class MaterialReqBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MaterialReqBody>() {
    val options: JsonReader.Options = JsonReader.Options.of("moduleCode", "sceneCode")
    /**
     * Although declared non-null, this adapter can still return null for a JSON null, which is why
     * every read below is checked.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "moduleCode")

    override fun fromJson(reader: JsonReader): MaterialReqBody {
        var moduleCode: String? = null
        var sceneCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside options are skipped, so extra fields in the body do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    moduleCode = this.stringAdapter.fromJson(reader)
                    // An explicit null fails here through Util.unexpectedNull, which is kept apart
                    // from a missing key, reported only after endObject.
                    if (moduleCode == null) {
                        throw Util.unexpectedNull("moduleCode",
                            "moduleCode",
                            reader)
                    }
                }

                1 -> {
                    sceneCode = this.stringAdapter.fromJson(reader)
                    if (sceneCode == null) {
                        throw Util.unexpectedNull("sceneCode",
                            "sceneCode",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so the whole object is consumed first. An empty
        // object {} fails on moduleCode before sceneCode is ever checked.
        if (moduleCode == null) {
            throw Util.missingProperty("moduleCode",
                "moduleCode",
                reader)
        }
        if (sceneCode == null) {
            throw Util.missingProperty("sceneCode",
                "sceneCode",
                reader)
        }
        return MaterialReqBody(moduleCode, sceneCode)
    }

    override fun toJson(writer: JsonWriter, value_: MaterialReqBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("moduleCode")
            this.stringAdapter.toJson(writer, value_.moduleCode)
            writer.name("sceneCode")
            this.stringAdapter.toJson(writer, value_.sceneCode)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return StringBuilderHelper.appendAndVerify(
            StringBuilder(37),
            "GeneratedJsonAdapter(",
            "MaterialReqBody",
            ')',
            "StringBuilder(capacity).\u2026builderAction).toString()"
        )
    }
}
