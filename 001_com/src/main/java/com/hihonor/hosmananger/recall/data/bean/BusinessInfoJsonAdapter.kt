/*
 * Converts BusinessInfo to and from JSON by handing each field to the adapter that Moshi supplies
 * for its type, including AdInfo and AlgoInfo. fromJson matches names by their position in
 * options, leaves missing keys null and skips unknown ones; toJson writes all five names in
 * options order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BusinessInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessInfo>() {
    private val options = JsonReader.Options.of("adInfo", "promoteTarget", "algoInfo", "deliverType", "shieldList")

    private val nullableAdInfoAdapter = moshi.adapter<AdInfo?>(AdInfo::class.java, emptySet(),
        "adInfo")

    /**
     * javaObjectType gives the boxed Integer, so a JSON null yields null instead of failing; a
     * non-integral number such as 1.5 is rejected by Moshi's int adapter.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "promoteTarget")

    private val nullableAlgoInfoAdapter = moshi.adapter<AlgoInfo?>(AlgoInfo::class.java, emptySet(),
        "algoInfo")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "deliverType")

    /**
     * Typing this as Any lets shieldList keep whatever JSON shape arrives; Moshi decodes it into
     * maps, lists, strings, booleans or doubles, so the number 3 comes back as 3.0.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, emptySet(),
        "shieldList")

    public override fun fromJson(reader: JsonReader): BusinessInfo {
        var adInfo: AdInfo? = null
        var promoteTarget: Int? = null
        var algoInfo: AlgoInfo? = null
        var deliverType: String? = null
        var shieldList: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow options: 0 is adInfo, 1 promoteTarget, 2 algoInfo, 3 deliverType and
            // 4 shieldList.
            when (reader.selectName(options)) {
                0 -> adInfo = nullableAdInfoAdapter.fromJson(reader)
                1 -> promoteTarget = nullableIntAdapter.fromJson(reader)
                2 -> algoInfo = nullableAlgoInfoAdapter.fromJson(reader)
                3 -> deliverType = nullableStringAdapter.fromJson(reader)
                4 -> shieldList = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BusinessInfo(
                adInfo = adInfo,
                promoteTarget = promoteTarget,
                algoInfo = algoInfo,
                deliverType = deliverType,
                shieldList = shieldList
                )
    }

    public override fun toJson(writer: JsonWriter, value_: BusinessInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adInfo")
        nullableAdInfoAdapter.toJson(writer, value_.adInfo)
        writer.name("promoteTarget")
        nullableIntAdapter.toJson(writer, value_.promoteTarget)
        writer.name("algoInfo")
        nullableAlgoInfoAdapter.toJson(writer, value_.algoInfo)
        writer.name("deliverType")
        nullableStringAdapter.toJson(writer, value_.deliverType)
        writer.name("shieldList")
        nullableAnyAdapter.toJson(writer, value_.shieldList)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 prefix characters, 12 for BusinessInfo and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("BusinessInfo").append(')')
        }
}
