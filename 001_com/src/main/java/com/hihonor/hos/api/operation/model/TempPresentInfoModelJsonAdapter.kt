/*
 * Converts TempPresentInfoModel to and from JSON. One shared String adapter handles the two names,
 * and five nested adapters handle the type-specific blocks. All six adapters are obtained from
 * Moshi once at construction and reused for every call. fromJson dispatches on the options index,
 * records each value with a presence flag, and builds the model only after endObject. toJson
 * writes all seven keys in options order, handing null fields to the matching adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TempPresentInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TempPresentInfoModel>() {
    /**
     * The names are sorted alphabetically, so the indices do not follow the model's declaration
     * order; for example, typeTwoInfo is branch 6 even though it is declared third.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandName", "serviceName",
            "typeEightInfo", "typeElevenInfo", "typeNineInfo", "typeSevenInfo", "typeTwoInfo")

    /**
     * brandName and serviceName share this adapter; the "brandName" argument only labels it for
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brandName")

    /**
     * A separate adapter per nested type lets each block parse with its own key table; a JSON null
     * for a block yields a null field.
     */
    private val typeEightInfoAdapter: JsonAdapter<TypeEightInfoModel?> = moshi.adapter(TypeEightInfoModel::class.java, emptySet(), "typeEightInfo")

    private val typeElevenInfoAdapter: JsonAdapter<TypeElevenInfoModel?> = moshi.adapter(TypeElevenInfoModel::class.java, emptySet(), "typeElevenInfo")

    private val typeNineInfoAdapter: JsonAdapter<TypeNineInfoModel?> = moshi.adapter(TypeNineInfoModel::class.java, emptySet(), "typeNineInfo")

    private val typeSevenInfoAdapter: JsonAdapter<TypeSevenInfoModel?> = moshi.adapter(TypeSevenInfoModel::class.java, emptySet(), "typeSevenInfo")

    private val typeTwoInfoAdapter: JsonAdapter<TypeTwoInfoModel?> = moshi.adapter(TypeTwoInfoModel::class.java, emptySet(), "typeTwoInfo")

    override fun fromJson(reader: JsonReader): TempPresentInfoModel {
        var brandName: String? = null
        var serviceName: String? = null
        var typeEightInfo: TypeEightInfoModel? = null
        var typeElevenInfo: TypeElevenInfoModel? = null
        var typeNineInfo: TypeNineInfoModel? = null
        var typeSevenInfo: TypeSevenInfoModel? = null
        var typeTwoInfo: TypeTwoInfoModel? = null
        // Seven flags track which keys were present, so an explicit null overrides an initial
        // value while an absent key keeps it.
        var brandName_set = false
        var serviceName_set = false
        var typeEightInfo_set = false
        var typeElevenInfo_set = false
        var typeNineInfo_set = false
        var typeSevenInfo_set = false
        var typeTwoInfo_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, such as a type block this model does not declare, are consumed
                    // name and value so the loop stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // As with every branch, a duplicated key overwrites the earlier read, so the
                    // last value wins.
                    brandName = stringAdapter.fromJson(reader)
                    brandName_set = true
                }
                1 -> {
                    serviceName = stringAdapter.fromJson(reader)
                    serviceName_set = true
                }
                2 -> {
                    typeEightInfo = typeEightInfoAdapter.fromJson(reader)
                    typeEightInfo_set = true
                }
                3 -> {
                    typeElevenInfo = typeElevenInfoAdapter.fromJson(reader)
                    typeElevenInfo_set = true
                }
                4 -> {
                    typeNineInfo = typeNineInfoAdapter.fromJson(reader)
                    typeNineInfo_set = true
                }
                5 -> {
                    typeSevenInfo = typeSevenInfoAdapter.fromJson(reader)
                    typeSevenInfo_set = true
                }
                6 -> {
                    typeTwoInfo = typeTwoInfoAdapter.fromJson(reader)
                    typeTwoInfo_set = true
                }
            }
        }
        reader.endObject()
        // The model is created only after the object is fully read, so a parse error partway
        // through throws before any model exists.
        val result = TempPresentInfoModel()
        result.brandName = if (brandName_set) brandName else result.brandName
        result.serviceName = if (serviceName_set) serviceName else result.serviceName
        result.typeEightInfo = if (typeEightInfo_set) typeEightInfo else result.typeEightInfo
        result.typeElevenInfo = if (typeElevenInfo_set) typeElevenInfo else result.typeElevenInfo
        result.typeNineInfo = if (typeNineInfo_set) typeNineInfo else result.typeNineInfo
        result.typeSevenInfo = if (typeSevenInfo_set) typeSevenInfo else result.typeSevenInfo
        result.typeTwoInfo = if (typeTwoInfo_set) typeTwoInfo else result.typeTwoInfo
        return result
    }

    /**
     * A null model throws, so nullable values need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: TempPresentInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in alphabetical options order, not declaration order, so output reads
        // brandName, serviceName, then typeEightInfo through typeTwoInfo.
        writer.beginObject()
        writer.name("brandName")
        stringAdapter.toJson(writer, value_.brandName)
        writer.name("serviceName")
        stringAdapter.toJson(writer, value_.serviceName)
        writer.name("typeEightInfo")
        typeEightInfoAdapter.toJson(writer, value_.typeEightInfo)
        writer.name("typeElevenInfo")
        typeElevenInfoAdapter.toJson(writer, value_.typeElevenInfo)
        writer.name("typeNineInfo")
        typeNineInfoAdapter.toJson(writer, value_.typeNineInfo)
        writer.name("typeSevenInfo")
        typeSevenInfoAdapter.toJson(writer, value_.typeSevenInfo)
        writer.name("typeTwoInfo")
        typeTwoInfoAdapter.toJson(writer, value_.typeTwoInfo)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", plus 20 for "TempPresentInfoModel", plus 1 for
     * ")" makes exactly 42.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("TempPresentInfoModel").append(')')
        }
}
