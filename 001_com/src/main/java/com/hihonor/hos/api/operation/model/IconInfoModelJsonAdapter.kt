/*
 * Maps IconInfoModel to and from a JSON object holding two nested objects, iconBaseInfo and
 * presentInfo, each handled by its own adapter obtained from Moshi. fromJson hands the reader to
 * the nested adapter while the reader points at the value. That adapter must therefore consume the
 * whole nested object before the loop reads the next name. toJson writes both names in a fixed
 * order and passes each field, even a null one, to its adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * MoshiAdapter IconInfo
 *
 */
public class IconInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IconInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iconBaseInfo", "presentInfo")

    private val iconBaseInfoAdapter: JsonAdapter<IconBaseInfoModel> =
            moshi.adapter(IconBaseInfoModel::class.java, emptySet(), "iconBaseInfo")

    private val presentInfoAdapter: JsonAdapter<IconPresentInfoModel> =
            moshi.adapter(IconPresentInfoModel::class.java, emptySet(), "presentInfo")

    override fun fromJson(reader: JsonReader): IconInfoModel {
        var iconBaseInfo: IconBaseInfoModel? = null
        var presentInfo: IconPresentInfoModel? = null
        var iconBaseInfo_set = false
        var presentInfo_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {iconBaseInfo = iconBaseInfoAdapter.fromJson(reader)
                    iconBaseInfo_set = true}
                1 -> {presentInfo = presentInfoAdapter.fromJson(reader)
                    presentInfo_set = true}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace and leaves the reader positioned after this object,
        // which an enclosing adapter needs in order to continue reading.
        reader.endObject()
        val result = IconInfoModel()
        result.iconBaseInfo = if (iconBaseInfo_set) iconBaseInfo else result.iconBaseInfo
        result.presentInfo = if (presentInfo_set) presentInfo else result.presentInfo
        return result
    }

    override fun toJson(writer: JsonWriter, value: IconInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconBaseInfo")
        iconBaseInfoAdapter.toJson(writer, value.iconBaseInfo)
        writer.name("presentInfo")
        presentInfoAdapter.toJson(writer, value.presentInfo)
        writer.endObject()
    }

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("IconInfoModel")
        append(')')
    }
}
