/*
 * Maps InstantLayoutInfoModel to and from a JSON object with five optional nested objects:
 * typeEightInfo, typeElevenInfo, typeNineInfo, typeSevenInfo and typeTwoInfo. Each one is read and
 * written by its own adapter, looked up from Moshi when this adapter is built. fromJson walks the
 * keys once, routes each known key to its adapter and skips the rest. It then copies only the
 * values whose keys appeared onto a new model. toJson writes all five names in the same order as
 * the options list.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * MoshiAdapter InstantLayoutInfo
 *
 */
public class InstantLayoutInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstantLayoutInfoModel>() {
    /**
     * The list order fixes selectName's indices, from typeEightInfo at 0 through typeTwoInfo at 4.
     * It must match both the when branches in fromJson and the adapter each branch calls.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("typeEightInfo",
            "typeElevenInfo", "typeNineInfo", "typeSevenInfo", "typeTwoInfo")

    /**
     * The five adapters are resolved once here, so a field type with no available adapter fails
     * when this adapter is constructed, not on first use.
     */
    private val typeEightInfoAdapter: JsonAdapter<TypeEightInfoModel> =
            moshi.adapter(TypeEightInfoModel::class.java, emptySet(), "typeEightInfo")

    private val typeElevenInfoAdapter: JsonAdapter<TypeElevenInfoModel> =
            moshi.adapter(TypeElevenInfoModel::class.java, emptySet(), "typeElevenInfo")

    private val typeNineInfoAdapter: JsonAdapter<TypeNineInfoModel> =
            moshi.adapter(TypeNineInfoModel::class.java, emptySet(), "typeNineInfo")

    private val typeSevenInfoAdapter: JsonAdapter<TypeSevenInfoModel> =
            moshi.adapter(TypeSevenInfoModel::class.java, emptySet(), "typeSevenInfo")

    private val typeTwoInfoAdapter: JsonAdapter<TypeTwoInfoModel> = moshi.adapter(TypeTwoInfoModel::class.java, emptySet(),
            "typeTwoInfo")

    override fun fromJson(reader: JsonReader): InstantLayoutInfoModel {
        var typeEightInfo: TypeEightInfoModel? = null
        var typeElevenInfo: TypeElevenInfoModel? = null
        var typeNineInfo: TypeNineInfoModel? = null
        var typeSevenInfo: TypeSevenInfoModel? = null
        var typeTwoInfo: TypeTwoInfoModel? = null
        var typeEightInfo_set = false
        var typeElevenInfo_set = false
        var typeNineInfo_set = false
        var typeSevenInfo_set = false
        var typeTwoInfo_set = false
        // beginObject throws if the next token is not an object, so a JSON null or an array here
        // is not turned into an empty model.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {typeEightInfo = typeEightInfoAdapter.fromJson(reader)
                    typeEightInfo_set = true}
                1 -> {typeElevenInfo = typeElevenInfoAdapter.fromJson(reader)
                    typeElevenInfo_set = true}
                2 -> {typeNineInfo = typeNineInfoAdapter.fromJson(reader)
                    typeNineInfo_set = true}
                3 -> {typeSevenInfo = typeSevenInfoAdapter.fromJson(reader)
                    typeSevenInfo_set = true}
                4 -> {typeTwoInfo = typeTwoInfoAdapter.fromJson(reader)
                    typeTwoInfo_set = true}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"typeTwoInfo":{}} sets only typeTwoInfo_set. typeTwoInfo receives whatever its
        // adapter returned, and the other four fields keep the values the constructor gave them.
        val result = InstantLayoutInfoModel()
        result.typeEightInfo = if (typeEightInfo_set) typeEightInfo else result.typeEightInfo
        result.typeElevenInfo = if (typeElevenInfo_set) typeElevenInfo else result.typeElevenInfo
        result.typeNineInfo = if (typeNineInfo_set) typeNineInfo else result.typeNineInfo
        result.typeSevenInfo = if (typeSevenInfo_set) typeSevenInfo else result.typeSevenInfo
        result.typeTwoInfo = if (typeTwoInfo_set) typeTwoInfo else result.typeTwoInfo
        return result
    }

    override fun toJson(writer: JsonWriter, value: InstantLayoutInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("typeEightInfo")
        typeEightInfoAdapter.toJson(writer, value.typeEightInfo)
        writer.name("typeElevenInfo")
        typeElevenInfoAdapter.toJson(writer, value.typeElevenInfo)
        writer.name("typeNineInfo")
        typeNineInfoAdapter.toJson(writer, value.typeNineInfo)
        writer.name("typeSevenInfo")
        typeSevenInfoAdapter.toJson(writer, value.typeSevenInfo)
        writer.name("typeTwoInfo")
        typeTwoInfoAdapter.toJson(writer, value.typeTwoInfo)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length: 21 for the prefix, 22 for the model name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("InstantLayoutInfoModel")
        append(')')
    }
}
