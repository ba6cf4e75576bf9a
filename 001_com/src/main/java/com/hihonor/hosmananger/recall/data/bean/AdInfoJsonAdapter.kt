/*
 * Reads and writes AdInfo as a flat JSON object of eleven nullable string keys. The options table
 * fixes the key order, fromJson maps each matched index to a local variable and builds AdInfo once
 * the object ends, and toJson writes the keys back in the same order. One String adapter from the
 * Moshi instance serves every field.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * 对应的moshi数据解析器
 */
public class AdInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdInfo>() {
    /**
     * A key's position in this list is the index selectName returns, so reordering or inserting a
     * key here must be matched by the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adId",
        "adRequestId",
        "impId",
        "adp",
        "adUnitId",
        "adType",
        "mediaId",
        "extraJson",
        "storeChannel",
        "subChannel",
        "channelInfo",
    )

    /**
     * Shared by all eleven fields; the adId argument names a field for the lookup and does not
     * restrict the adapter to that key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "adId")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("AdInfo").append(')') }

    /**
     * Every field starts as null, so a key absent from the input, or present with JSON null,
     * yields null in the result; no field is required.
     */
    override fun fromJson(reader: JsonReader): AdInfo {
        var adId: String? = null
        var adRequestId: String? = null
        var impId: String? = null
        var adp: String? = null
        var adUnitId: String? = null
        var adType: String? = null
        var mediaId: String? = null
        var extraJson: String? = null
        var storeChannel: String? = null
        var subChannel: String? = null
        var channelInfo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped together with its value, including nested
            // objects or arrays; a key seen twice keeps its last value.
            when (reader.selectName(this.options)) {
                0 -> adId = this.nullableStringAdapter.fromJson(reader)
                1 -> adRequestId = this.nullableStringAdapter.fromJson(reader)
                2 -> impId = this.nullableStringAdapter.fromJson(reader)
                3 -> adp = this.nullableStringAdapter.fromJson(reader)
                4 -> adUnitId = this.nullableStringAdapter.fromJson(reader)
                5 -> adType = this.nullableStringAdapter.fromJson(reader)
                6 -> mediaId = this.nullableStringAdapter.fromJson(reader)
                7 -> extraJson = this.nullableStringAdapter.fromJson(reader)
                8 -> storeChannel = this.nullableStringAdapter.fromJson(reader)
                9 -> subChannel = this.nullableStringAdapter.fromJson(reader)
                10 -> channelInfo = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdInfo(
            adId = adId,
            adRequestId = adRequestId,
            impId = impId,
            adp = adp,
            adUnitId = adUnitId,
            adType = adType,
            mediaId = mediaId,
            extraJson = extraJson,
            storeChannel = storeChannel,
            subChannel = subChannel,
            channelInfo = channelInfo,
        )
    }

    /**
     * A null AdInfo is rejected rather than written as JSON null, and callers that need that use
     * nullSafe(). All eleven names are written even when their values are null, and whether those
     * nulls appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, info: AdInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        this.nullableStringAdapter.toJson(writer, info.adId)
        writer.name("adRequestId")
        this.nullableStringAdapter.toJson(writer, info.adRequestId)
        writer.name("impId")
        this.nullableStringAdapter.toJson(writer, info.impId)
        writer.name("adp")
        this.nullableStringAdapter.toJson(writer, info.adp)
        writer.name("adUnitId")
        this.nullableStringAdapter.toJson(writer, info.adUnitId)
        writer.name("adType")
        this.nullableStringAdapter.toJson(writer, info.adType)
        writer.name("mediaId")
        this.nullableStringAdapter.toJson(writer, info.mediaId)
        writer.name("extraJson")
        this.nullableStringAdapter.toJson(writer, info.extraJson)
        writer.name("storeChannel")
        this.nullableStringAdapter.toJson(writer, info.storeChannel)
        writer.name("subChannel")
        this.nullableStringAdapter.toJson(writer, info.subChannel)
        writer.name("channelInfo")
        this.nullableStringAdapter.toJson(writer, info.channelInfo)
        writer.endObject()
    }
}
