/*
 * Moshi adapter converting AdInfoModel to and from a JSON object with five string keys: adId,
 * adRequestId, adUnitId, adp and impId. All five values share one String adapter because every
 * field has the same type. fromJson gathers values into locals with per-key flags, skips unknown
 * keys, and assigns them into a new model only after endObject. toJson writes the keys in the
 * fixed order above.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdInfoModel>() {
    /**
     * selectName returns each key's position in this list, so this order must match the when
     * branches 0 to 4 in fromJson; for example, "adp" yields 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adId",
        "adRequestId",
        "adUnitId",
        "adp",
        "impId",
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "adId")

    override fun fromJson(reader: JsonReader): AdInfoModel {
        var adId: String? = null
        // Each _set flag records whether its key appeared, which separates a JSON null (flag true,
        // value null) from a missing key (flag false); a repeated key is read again and the later
        // value wins.
        var adId_set = false
        var adRequestId: String? = null
        var adRequestId_set = false
        var adUnitId: String? = null
        var adUnitId_set = false
        var adp: String? = null
        var adp_set = false
        var impId: String? = null
        var impId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // adId
                    adId = stringAdapter.fromJson(reader)
                    adId_set = true
                }

                1 -> {
                    // adRequestId
                    adRequestId = stringAdapter.fromJson(reader)
                    adRequestId_set = true
                }

                2 -> {
                    // adUnitId
                    adUnitId = stringAdapter.fromJson(reader)
                    adUnitId_set = true
                }

                3 -> {
                    // adp
                    adp = stringAdapter.fromJson(reader)
                    adp_set = true
                }

                4 -> {
                    // impId
                    impId = stringAdapter.fromJson(reader)
                    impId_set = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AdInfoModel()
        // An absent key keeps the value from AdInfoModel's own initializer, which is null for all
        // five fields, so both cases end up null here.
        result.adId = if (adId_set) adId else result.adId
        result.adRequestId = if (adRequestId_set) adRequestId else result.adRequestId
        result.adUnitId = if (adUnitId_set) adUnitId else result.adUnitId
        result.adp = if (adp_set) adp else result.adp
        result.impId = if (impId_set) impId else result.impId
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AdInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("adRequestId")
        stringAdapter.toJson(writer, value_.adRequestId)
        writer.name("adUnitId")
        stringAdapter.toJson(writer, value_.adUnitId)
        writer.name("adp")
        stringAdapter.toJson(writer, value_.adp)
        writer.name("impId")
        stringAdapter.toJson(writer, value_.impId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AdInfoModel)"
}
