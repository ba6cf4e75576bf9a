/*
 * Converts Resource objects to and from JSON objects with Moshi, field by field. A Moshi-built
 * adapter for each nested type is created once when the class is constructed and reused on every
 * call. fromJson matches each key against a fixed name table, hands its value to the adapter for
 * that property and builds the Resource once the object has been read. toJson writes all thirteen
 * properties in a fixed order, whether or not they are null.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.hihonor.servicecore.click.bean.LinkInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Resource>() {
    /**
     * Each name's position in this list is the number that selectName returns for it, so the when
     * branches in fromJson depend on this order. Reordering or inserting a name here without
     * renumbering those branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bannerInfo", "baseInfo", "businessInfo", "recallInfo", "cardInfo", "iconInfo",
        "linkInfo", "monitorInfo", "spaceCode", "launchInfo", "appInfo", "time",
        "packageName"
    )

    private val nullableBannerInfoAdapter: JsonAdapter<BannerInfo?> =
        moshi.adapter(BannerInfo::class.java, emptySet(), "bannerInfo")

    private val nullableBaseInfoAdapter: JsonAdapter<BaseInfo?> =
        moshi.adapter(BaseInfo::class.java, emptySet(), "baseInfo")

    private val nullableBusinessInfoAdapter: JsonAdapter<BusinessInfo?> =
        moshi.adapter(BusinessInfo::class.java, emptySet(), "businessInfo")

    private val nullableRecallInfoAdapter: JsonAdapter<RecallInfo?> =
        moshi.adapter(RecallInfo::class.java, emptySet(), "recallInfo")

    private val nullableCardInfoAdapter: JsonAdapter<CardInfo?> =
        moshi.adapter(CardInfo::class.java, emptySet(), "cardInfo")

    private val nullableIconInfoAdapter: JsonAdapter<IconInfo?> =
        moshi.adapter(IconInfo::class.java, emptySet(), "iconInfo")

    private val nullableLinkInfoAdapter: JsonAdapter<LinkInfo?> =
        moshi.adapter(LinkInfo::class.java, emptySet(), "linkInfo")

    private val nullableMonitorInfoAdapter: JsonAdapter<MonitorInfo?> =
        moshi.adapter(MonitorInfo::class.java, emptySet(), "monitorInfo")

    /**
     * One String adapter is shared by spaceCode, time and packageName, so only the first name is
     * given as its label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "spaceCode")

    private val nullableLaunchInfoAdapter: JsonAdapter<LaunchInfo?> =
        moshi.adapter(LaunchInfo::class.java, emptySet(), "launchInfo")

    private val nullableAppInfoExtAdapter: JsonAdapter<AppInfoExt?> =
        moshi.adapter(AppInfoExt::class.java, emptySet(), "appInfo")

    /**
     * Gives a fixed text that names the target type. The capacity of 30 is only an initial buffer
     * size and does not limit the length.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Resource").append(')')
    }

    /**
     * A key missing from the JSON leaves its property null. A key that appears twice keeps the
     * later value, because each match overwrites the local variable.
     */
    override fun fromJson(reader: JsonReader): Resource {
        var bannerInfo: BannerInfo? = null
        var baseInfo: BaseInfo? = null
        var businessInfo: BusinessInfo? = null
        var recallInfo: RecallInfo? = null
        var cardInfo: CardInfo? = null
        var iconInfo: IconInfo? = null
        var linkInfo: LinkInfo? = null
        var monitorInfo: MonitorInfo? = null
        var spaceCode: String? = null
        var launchInfo: LaunchInfo? = null
        var appInfo: AppInfoExt? = null
        var time: String? = null
        var packageName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next key against options and returns its index, for example 8 for
            // "spaceCode".
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    // The value must also be skipped so the reader ends up at the next key rather
                    // than on this key's value.
                    reader.skipValue()
                }

                0 -> bannerInfo = this.nullableBannerInfoAdapter.fromJson(reader)
                1 -> baseInfo = this.nullableBaseInfoAdapter.fromJson(reader)
                2 -> businessInfo = this.nullableBusinessInfoAdapter.fromJson(reader)
                3 -> recallInfo = this.nullableRecallInfoAdapter.fromJson(reader)
                4 -> cardInfo = this.nullableCardInfoAdapter.fromJson(reader)
                5 -> iconInfo = this.nullableIconInfoAdapter.fromJson(reader)
                6 -> linkInfo = this.nullableLinkInfoAdapter.fromJson(reader)
                7 -> monitorInfo = this.nullableMonitorInfoAdapter.fromJson(reader)
                8 -> spaceCode = this.nullableStringAdapter.fromJson(reader)
                9 -> launchInfo = this.nullableLaunchInfoAdapter.fromJson(reader)
                10 -> appInfo = this.nullableAppInfoExtAdapter.fromJson(reader)
                11 -> time = this.nullableStringAdapter.fromJson(reader)
                12 -> packageName = this.nullableStringAdapter.fromJson(reader)
            }
        }
        // Must close the object so the reader's position is correct for whatever the caller reads
        // next.
        reader.endObject()
        // The Resource is built only after the whole object has been read, so every property keeps
        // its last value or stays null if absent.
        return Resource(
            bannerInfo = bannerInfo,
            baseInfo = baseInfo,
            businessInfo = businessInfo,
            recallInfo = recallInfo,
            cardInfo = cardInfo,
            iconInfo = iconInfo,
            linkInfo = linkInfo,
            monitorInfo = monitorInfo,
            spaceCode = spaceCode,
            launchInfo = launchInfo,
            appInfo = appInfo,
            time = time,
            packageName = packageName
        )
    }

    /**
     * A null value throws rather than writing JSON null, so callers that may pass null must use
     * the nullSafe wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value: Resource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property name is written, even when its value is null, and always in this order
        // from bannerInfo to packageName.
        writer.name("bannerInfo")
        this.nullableBannerInfoAdapter.toJson(writer, value.bannerInfo)
        writer.name("baseInfo")
        this.nullableBaseInfoAdapter.toJson(writer, value.baseInfo)
        writer.name("businessInfo")
        this.nullableBusinessInfoAdapter.toJson(writer, value.businessInfo)
        writer.name("recallInfo")
        this.nullableRecallInfoAdapter.toJson(writer, value.recallInfo)
        writer.name("cardInfo")
        this.nullableCardInfoAdapter.toJson(writer, value.cardInfo)
        writer.name("iconInfo")
        this.nullableIconInfoAdapter.toJson(writer, value.iconInfo)
        writer.name("linkInfo")
        this.nullableLinkInfoAdapter.toJson(writer, value.linkInfo)
        writer.name("monitorInfo")
        this.nullableMonitorInfoAdapter.toJson(writer, value.monitorInfo)
        writer.name("spaceCode")
        this.nullableStringAdapter.toJson(writer, value.spaceCode)
        writer.name("launchInfo")
        this.nullableLaunchInfoAdapter.toJson(writer, value.launchInfo)
        writer.name("appInfo")
        this.nullableAppInfoExtAdapter.toJson(writer, value.appInfo)
        writer.name("time")
        this.nullableStringAdapter.toJson(writer, value.time)
        writer.name("packageName")
        this.nullableStringAdapter.toJson(writer, value.packageName)
        writer.endObject()
    }
}
