/*
 * Converts the Material model to and from a JSON object with eight keys. fromJson matches keys
 * through options, reads each value with a child adapter, skips unknown keys, and builds Material
 * by position. The appInfo key is read in one call by an adapter for MaterialAppInfo obtained from
 * Moshi, so a whole nested object becomes one value. toJson writes all eight keys back in the same
 * order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MaterialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Material>() {
    /**
     * Index order here drives the when branches in fromJson: 0 is adFlag, through 7 for trackUrls.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adFlag", "styleType", "adTagDesc", "interactType", "appInfo", "showUrl", "clickUrl",
        "trackUrls"
    )

    /**
     * Shared by the six string properties. A JSON number is returned in its string form.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adFlag")

    private val nullableMaterialAppInfoAdapter: JsonAdapter<MaterialAppInfo?> = moshi.adapter(MaterialAppInfo::class.java, emptySet(), "appInfo")

    private val nullableListOfTrackUrlsAdapter: JsonAdapter<List<TrackUrls>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TrackUrls::class.java), emptySet(),
            "trackUrls"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Material)"
    }

    /**
     * Missing keys stay null, and a duplicate key keeps its last value. A key not in options is
     * skipped together with its value.
     */
    override fun fromJson(reader: JsonReader): Material {
        var adFlag: String? = null
        var styleType: String? = null
        var adTagDesc: String? = null
        var interactType: String? = null
        var appInfo: MaterialAppInfo? = null
        var showUrl: String? = null
        var clickUrl: String? = null
        var trackUrls: List<TrackUrls>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    adFlag = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    styleType = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    adTagDesc = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    interactType = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // A JSON null here gives a null appInfo rather than an error.
                    appInfo = this.nullableMaterialAppInfoAdapter.fromJson(reader)
                }
                5 -> {
                    showUrl = this.nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    clickUrl = this.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    // Each array element goes through the TrackUrls adapter, and an empty array
                    // gives an empty list.
                    trackUrls = this.nullableListOfTrackUrlsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Material(adFlag, styleType, adTagDesc, interactType, appInfo, showUrl, clickUrl, trackUrls)
    }

    /**
     * Null properties are dropped from the output unless the writer has serializeNulls enabled.
     */
    override fun toJson(writer: JsonWriter, value_: Material?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adFlag")
        this.nullableStringAdapter.toJson(writer, value_.adFlag)
        writer.name("styleType")
        this.nullableStringAdapter.toJson(writer, value_.styleType)
        writer.name("adTagDesc")
        this.nullableStringAdapter.toJson(writer, value_.adTagDesc)
        writer.name("interactType")
        this.nullableStringAdapter.toJson(writer, value_.interactType)
        writer.name("appInfo")
        this.nullableMaterialAppInfoAdapter.toJson(writer, value_.appInfo)
        writer.name("showUrl")
        this.nullableStringAdapter.toJson(writer, value_.showUrl)
        writer.name("clickUrl")
        this.nullableStringAdapter.toJson(writer, value_.clickUrl)
        writer.name("trackUrls")
        this.nullableListOfTrackUrlsAdapter.toJson(writer, value_.trackUrls)
        writer.endObject()
    }
}
