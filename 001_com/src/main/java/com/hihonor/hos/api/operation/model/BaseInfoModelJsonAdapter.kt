/*
 * Maps BaseInfoModel to a flat JSON object of ten string-or-null values, all handled by one shared
 * string adapter from Moshi. The key table is alphabetical, and reading and writing both follow
 * it, so the JSON produced lists keys alphabetically instead of in the model's declaration order.
 * Reading accepts keys in any order, ignores unknown ones and keeps null for any absent key.
 * Writing refuses a null model and otherwise emits all ten keys.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BaseInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BaseInfoModel>() {
    /**
     * selectName returns the position in this list, so "bannerUid" is 0 and "uniqueId" is 9; the
     * branches 0 to 9 below must stay in step with this ordering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bannerUid",
        "cardUid",
        "cpId",
        "cpName",
        "relativeId",
        "resourceId",
        "resourceType",
        "serviceUid",
        "sourceType",
        "uniqueId"
    )

    /**
     * One adapter serves all ten properties because they share the type String?; it is used for
     * every property below, not just bannerUid.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bannerUid")


    override fun fromJson(reader: JsonReader): BaseInfoModel {
        var bannerUid: String? = null
        // The flag marks a key as seen, so an explicit null can be told apart from an absent key
        // when the model is filled in.
        var bannerUidSet = false

        var cardUid: String? = null
        var cardUidSet = false

        var cpId: String? = null
        var cpIdSet = false

        var cpName: String? = null
        var cpNameSet = false

        var relativeId: String? = null
        var relativeIdSet = false

        var resourceId: String? = null
        var resourceIdSet = false

        var resourceType: String? = null
        var resourceTypeSet = false

        var serviceUid: String? = null
        var serviceUidSet = false

        var sourceType: String? = null
        var sourceTypeSet = false

        var uniqueId: String? = null
        var uniqueIdSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            // A value that is an object or array, for example "cpId": {}, makes the string adapter
            // throw and ends the read with an exception.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name has to be skipped first because an unmatched selectName does not
                    // consume it; the value after it may be of any JSON type.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key simply overwrites the previous value, so the last occurrence
                    // wins.
                    bannerUid = stringAdapter.fromJson(reader)
                    bannerUidSet = true
                }

                1 -> {
                    cardUid = stringAdapter.fromJson(reader)
                    cardUidSet = true
                }

                2 -> {
                    cpId = stringAdapter.fromJson(reader)
                    cpIdSet = true
                }

                3 -> {
                    cpName = stringAdapter.fromJson(reader)
                    cpNameSet = true
                }

                4 -> {
                    relativeId = stringAdapter.fromJson(reader)
                    relativeIdSet = true
                }

                5 -> {
                    resourceId = stringAdapter.fromJson(reader)
                    resourceIdSet = true
                }

                6 -> {
                    resourceType = stringAdapter.fromJson(reader)
                    resourceTypeSet = true
                }

                7 -> {
                    serviceUid = stringAdapter.fromJson(reader)
                    serviceUidSet = true
                }

                8 -> {
                    sourceType = stringAdapter.fromJson(reader)
                    sourceTypeSet = true
                }

                9 -> {
                    uniqueId = stringAdapter.fromJson(reader)
                    uniqueIdSet = true
                }
            }
        }
        reader.endObject()

        // A fresh BaseInfoModel starts with every property null, so the else branches keep null
        // for absent keys, and a key given as null also yields null.
        return BaseInfoModel().apply {
            this.bannerUid = if (bannerUidSet) bannerUid else this.bannerUid
            this.cardUid = if (cardUidSet) cardUid else this.cardUid
            this.cpId = if (cpIdSet) cpId else this.cpId
            this.cpName = if (cpNameSet) cpName else this.cpName
            this.relativeId = if (relativeIdSet) relativeId else this.relativeId
            this.resourceId = if (resourceIdSet) resourceId else this.resourceId
            this.resourceType = if (resourceTypeSet) resourceType else this.resourceType
            this.serviceUid = if (serviceUidSet) serviceUid else this.serviceUid
            this.sourceType = if (sourceTypeSet) sourceType else this.sourceType
            this.uniqueId = if (uniqueIdSet) uniqueId else this.uniqueId
        }
    }


    override fun toJson(writer: JsonWriter, value: BaseInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same alphabetical order as the options table. Each null property
        // is handed to the string adapter, and the writer's serializeNulls setting decides whether
        // that key is written at all.
        writer.beginObject()
        writer.name("bannerUid")
        stringAdapter.toJson(writer, value.bannerUid)

        writer.name("cardUid")
        stringAdapter.toJson(writer, value.cardUid)

        writer.name("cpId")
        stringAdapter.toJson(writer, value.cpId)

        writer.name("cpName")
        stringAdapter.toJson(writer, value.cpName)

        writer.name("relativeId")
        stringAdapter.toJson(writer, value.relativeId)

        writer.name("resourceId")
        stringAdapter.toJson(writer, value.resourceId)

        writer.name("resourceType")
        stringAdapter.toJson(writer, value.resourceType)

        writer.name("serviceUid")
        stringAdapter.toJson(writer, value.serviceUid)

        writer.name("sourceType")
        stringAdapter.toJson(writer, value.sourceType)

        writer.name("uniqueId")
        stringAdapter.toJson(writer, value.uniqueId)

        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(BaseInfoModel)"
    }
}
