/*
 * Converts BannerExtInfoModel to and from a JSON object with four keys. Each key holds a nested
 * object, and an adapter obtained from the Moshi instance given at construction converts it.
 * Reading walks the object once, matches keys against a fixed table, and remembers which keys
 * appeared, so absent ones leave the model's own starting values in place. Writing emits all four
 * keys in a fixed order and refuses a null model instead of writing it.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerExtInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerExtInfoModel>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order; adding or moving a name means renumbering those branches. For
     * example, a key of "decorationInfo" yields 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adExtInfo", "appInfo", "decorationInfo", "dpRelativeCardInfo")

    /**
     * Nested adapters are looked up once when this adapter is built and are reused on every call;
     * the empty set means no qualifier annotations apply.
     */
    private val adExtInfoAdapter: JsonAdapter<AdExtInfoModel?> =
        moshi.adapter(AdExtInfoModel::class.java, emptySet(), "adExtInfo")
    private val appInfoAdapter: JsonAdapter<BannerAppInfoModel?> =
        moshi.adapter(BannerAppInfoModel::class.java, emptySet(), "appInfo")
    private val decorationInfoAdapter: JsonAdapter<DecorationInfoModel?> =
        moshi.adapter(DecorationInfoModel::class.java, emptySet(), "decorationInfo")
    private val dpRelativeCardInfoAdapter: JsonAdapter<DpRelativeCardInfoModel?> =
        moshi.adapter(DpRelativeCardInfoModel::class.java, emptySet(), "dpRelativeCardInfo")


    override fun fromJson(reader: JsonReader): BannerExtInfoModel {
        var adExtInfo: AdExtInfoModel? = null
        // Each Set flag records whether the key appeared at all, so a key present with JSON null
        // can be told apart from a missing one.
        var adExtInfoSet = false

        var appInfo: BannerAppInfoModel? = null
        var appInfoSet = false

        var decorationInfo: DecorationInfoModel? = null
        var decorationInfoSet = false

        var dpRelativeCardInfo: DpRelativeCardInfoModel? = null
        var dpRelativeCardInfoSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name matched no entry in options, and an unmatched selectName
                    // leaves the name unconsumed, so it is skipped before its value is discarded.
                    // That value may be of any JSON type.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one, because
                    // each branch simply reassigns.
                    adExtInfo = adExtInfoAdapter.fromJson(reader)
                    adExtInfoSet = true
                }

                1 -> {
                    appInfo = appInfoAdapter.fromJson(reader)
                    appInfoSet = true
                }

                2 -> {
                    decorationInfo = decorationInfoAdapter.fromJson(reader)
                    decorationInfoSet = true
                }

                3 -> {
                    dpRelativeCardInfo = dpRelativeCardInfoAdapter.fromJson(reader)
                    dpRelativeCardInfoSet = true
                }
            }
        }
        reader.endObject()
        // Properties are assigned after construction. A key that was present, even as null,
        // overrides the value, while a missing key keeps whatever BannerExtInfoModel() starts
        // with.
        return BannerExtInfoModel().apply {
            this.adExtInfo = if (adExtInfoSet) adExtInfo else this.adExtInfo
            this.appInfo = if (appInfoSet) appInfo else this.appInfo
            this.decorationInfo = if (decorationInfoSet) decorationInfo else this.decorationInfo
            this.dpRelativeCardInfo =
                if (dpRelativeCardInfoSet) dpRelativeCardInfo else this.dpRelativeCardInfo
        }
    }


    override fun toJson(writer: JsonWriter, value: BannerExtInfoModel?) {
        if (value == null) {
            // Null models are rejected here, so a nullable slot must use the nullSafe() wrapper of
            // this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adExtInfo")
        // A null property is handed to the nested adapter unchanged; the writer's serializeNulls
        // setting decides whether the key then appears with null or is dropped.
        adExtInfoAdapter.toJson(writer, value.adExtInfo)

        writer.name("appInfo")
        appInfoAdapter.toJson(writer, value.appInfo)

        writer.name("decorationInfo")
        decorationInfoAdapter.toJson(writer, value.decorationInfo)

        writer.name("dpRelativeCardInfo")
        dpRelativeCardInfoAdapter.toJson(writer, value.dpRelativeCardInfo)

        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerExtInfoModel)"
    }
}
