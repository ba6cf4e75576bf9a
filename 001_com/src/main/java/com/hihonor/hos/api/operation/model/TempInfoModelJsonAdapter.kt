/*
 * Reads and writes TempInfoModel as a JSON object with two nested objects, presentInfo and
 * tempBaseInfo. Each object is handled by an adapter that Moshi supplies once at construction.
 * fromJson collects the values and presence flags while it walks the object, then builds the
 * model. toJson delegates each field to its adapter in the same key order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TempInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TempInfoModel>() {
    /**
     * Keys are listed alphabetically, so presentInfo is branch 0 and tempBaseInfo is branch 1, the
     * reverse of their order in the model.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("presentInfo", "tempBaseInfo")

    private val presentInfoAdapter: JsonAdapter<TempPresentInfoModel?> = moshi.adapter(TempPresentInfoModel::class.java, emptySet(), "presentInfo")

    /**
     * Both nested adapters are typed as nullable, so a JSON null under either key reads back as a
     * null field rather than failing here.
     */
    private val tempBaseInfoAdapter: JsonAdapter<TempBaseInfoModel?> = moshi.adapter(TempBaseInfoModel::class.java, emptySet(), "tempBaseInfo")

    override fun fromJson(reader: JsonReader): TempInfoModel {
        var presentInfo: TempPresentInfoModel? = null
        var tempBaseInfo: TempBaseInfoModel? = null
        // A flag turns true only when its key appears, so a missing key leaves the model's own
        // initial value in place.
        var presentInfo_set = false
        var tempBaseInfo_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value, so extra fields added
                    // to the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    presentInfo = presentInfoAdapter.fromJson(reader)
                    presentInfo_set = true
                }
                1 -> {
                    tempBaseInfo = tempBaseInfoAdapter.fromJson(reader)
                    tempBaseInfo_set = true
                }
            }
        }
        reader.endObject()
        val result = TempInfoModel()
        result.presentInfo = if (presentInfo_set) presentInfo else result.presentInfo
        result.tempBaseInfo = if (tempBaseInfo_set) tempBaseInfo else result.tempBaseInfo
        return result
    }

    /**
     * A null model throws at once; nullable values must go through the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: TempInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("presentInfo")
        presentInfoAdapter.toJson(writer, value_.presentInfo)
        writer.name("tempBaseInfo")
        tempBaseInfoAdapter.toJson(writer, value_.tempBaseInfo)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", plus 13 for "TempInfoModel", plus 1 for ")" gives
     * the 35-character capacity.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TempInfoModel").append(')')
        }
}
