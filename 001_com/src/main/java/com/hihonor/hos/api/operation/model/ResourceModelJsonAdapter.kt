/*
 * Converts between a JSON object and ResourceModel with Moshi. Construction fetches one adapter
 * per nested field type from the given Moshi and keeps them for every later call. fromJson walks
 * the object's names, sends each known name to its field adapter, records which keys appeared, and
 * then builds a new ResourceModel from only those keys. toJson does the reverse and always writes
 * all twelve names in one fixed alphabetical order.
 */
package com.hihonor.hos.api.operation.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.jetbrains.annotations.NonNls

@Keep
public class ResourceModelJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceModel>() {
  @NonNls
  private val options: JsonReader.Options = JsonReader.Options.of("appInfo", "bannerInfo", "baseInfo", "businessInfo",
      "cardInfo", "iconInfo", "launchInfo", "linkInfo", "monitorInfo", "recallInfo", "spaceCode", "tempInfo")

  /**
   * The third argument only names the field for Moshi's lookup error messages; the type argument
   * alone chooses the adapter.
   */
  private val appInfoAdapter: JsonAdapter<AppExInfoModel> = moshi.adapter(AppExInfoModel::class.java, emptySet(),
      "appInfo")

  private val bannerInfoAdapter: JsonAdapter<BannerInfoModel> = moshi.adapter(BannerInfoModel::class.java, emptySet(),
      "bannerInfo")

  private val baseInfoAdapter: JsonAdapter<BaseInfoModel> = moshi.adapter(BaseInfoModel::class.java, emptySet(),
      "baseInfo")

  private val businessInfoAdapter: JsonAdapter<BusinessInfoModel> = moshi.adapter(BusinessInfoModel::class.java,
      emptySet(), "businessInfo")

  private val cardInfoAdapter: JsonAdapter<CardInfoModel> = moshi.adapter(CardInfoModel::class.java, emptySet(),
      "cardInfo")

  private val iconInfoAdapter: JsonAdapter<IconInfoModel> = moshi.adapter(IconInfoModel::class.java, emptySet(),
      "iconInfo")

  private val launchInfoAdapter: JsonAdapter<LaunchInfoModel> = moshi.adapter(LaunchInfoModel::class.java, emptySet(),
      "launchInfo")

  private val linkInfoAdapter: JsonAdapter<LinkInfoModel> = moshi.adapter(LinkInfoModel::class.java, emptySet(),
      "linkInfo")

  private val monitorInfoAdapter: JsonAdapter<MonitorInfoModel> = moshi.adapter(MonitorInfoModel::class.java, emptySet(),
      "monitorInfo")

  private val recallInfoAdapter: JsonAdapter<RecallInfoModel> = moshi.adapter(RecallInfoModel::class.java, emptySet(),
      "recallInfo")

  /**
   * Only spaceCode uses this String adapter, so its lookup is labelled with that field name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "spaceCode")

  private val tempInfoAdapter: JsonAdapter<TempInfoModel> = moshi.adapter(TempInfoModel::class.java, emptySet(),
      "tempInfo")

  @NonNls
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ResourceModel").append(')')
      }

  /**
   * Expects the reader to be at the start of an object and leaves it just past the matching end. A
   * JSON null or any non-object value ends in a reader exception instead of a result.
   */
  public override fun fromJson(reader: JsonReader): ResourceModel {
    var result: ResourceModel? = null
    var appInfo_: AppExInfoModel? = null
    // Each _set flag goes from 0 to 1 when its key is read. This separates a key that is absent
    // from a key whose value came back null.
    var appInfo_set: Int = 0
    var bannerInfo_: BannerInfoModel? = null
    var bannerInfo_set: Int = 0
    var baseInfo_: BaseInfoModel? = null
    var baseInfo_set: Int = 0
    var businessInfo_: BusinessInfoModel? = null
    var businessInfo_set: Int = 0
    var cardInfo_: CardInfoModel? = null
    var cardInfo_set: Int = 0
    var iconInfo_: IconInfoModel? = null
    var iconInfo_set: Int = 0
    var launchInfo_: LaunchInfoModel? = null
    var launchInfo_set: Int = 0
    var linkInfo_: LinkInfoModel? = null
    var linkInfo_set: Int = 0
    var monitorInfo_: MonitorInfoModel? = null
    var monitorInfo_set: Int = 0
    var recallInfo_: RecallInfoModel? = null
    var recallInfo_set: Int = 0
    var spaceCode_: String? = null
    var spaceCode_set: Int = 0
    var tempInfo_: TempInfoModel? = null
    var tempInfo_set: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its branch runs twice and the later value wins; for example
      // "spaceCode":"a" followed by "spaceCode":"b" gives "b".
      when (reader.selectName(options)) {
        0 -> {
          appInfo_ = appInfoAdapter.fromJson(reader)
          appInfo_set = 1
        }
        1 -> {
          bannerInfo_ = bannerInfoAdapter.fromJson(reader)
          bannerInfo_set = 1
        }
        2 -> {
          baseInfo_ = baseInfoAdapter.fromJson(reader)
          baseInfo_set = 1
        }
        3 -> {
          businessInfo_ = businessInfoAdapter.fromJson(reader)
          businessInfo_set = 1
        }
        4 -> {
          cardInfo_ = cardInfoAdapter.fromJson(reader)
          cardInfo_set = 1
        }
        5 -> {
          iconInfo_ = iconInfoAdapter.fromJson(reader)
          iconInfo_set = 1
        }
        6 -> {
          launchInfo_ = launchInfoAdapter.fromJson(reader)
          launchInfo_set = 1
        }
        7 -> {
          linkInfo_ = linkInfoAdapter.fromJson(reader)
          linkInfo_set = 1
        }
        8 -> {
          monitorInfo_ = monitorInfoAdapter.fromJson(reader)
          monitorInfo_set = 1
        }
        9 -> {
          recallInfo_ = recallInfoAdapter.fromJson(reader)
          recallInfo_set = 1
        }
        10 -> {
          spaceCode_ = stringAdapter.fromJson(reader)
          spaceCode_set = 1
        }
        11 -> {
          tempInfo_ = tempInfoAdapter.fromJson(reader)
          tempInfo_set = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop the unknown key together with its whole value,
          // including any nested object or array, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // endObject must come after the loop so the reader is positioned after this object when a
    // parent adapter continues.
    reader.endObject()
    result = ResourceModel().apply {
      // An absent key keeps the value that a new ResourceModel already has, which is null for
      // every field today. A present key overwrites it, even with null, so the flag only changes
      // the result if a property gets a non-null initializer.
      this.appInfo = if (appInfo_set == 0) this@apply.appInfo else appInfo_
      this.bannerInfo = if (bannerInfo_set == 0) this@apply.bannerInfo else bannerInfo_
      this.baseInfo = if (baseInfo_set == 0) this@apply.baseInfo else baseInfo_
      this.businessInfo = if (businessInfo_set == 0) this@apply.businessInfo else businessInfo_
      this.cardInfo = if (cardInfo_set == 0) this@apply.cardInfo else cardInfo_
      this.iconInfo = if (iconInfo_set == 0) this@apply.iconInfo else iconInfo_
      this.launchInfo = if (launchInfo_set == 0) this@apply.launchInfo else launchInfo_
      this.linkInfo = if (linkInfo_set == 0) this@apply.linkInfo else linkInfo_
      this.monitorInfo = if (monitorInfo_set == 0) this@apply.monitorInfo else monitorInfo_
      this.recallInfo = if (recallInfo_set == 0) this@apply.recallInfo else recallInfo_
      this.spaceCode = if (spaceCode_set == 0) this@apply.spaceCode else spaceCode_
      this.tempInfo = if (tempInfo_set == 0) this@apply.tempInfo else tempInfo_
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ResourceModel?) {
    // Only a non-null model can be written; callers that may hold null must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its field is null, and the field adapter together with the
    // writer's settings decides what goes out for that null.
    writer.name("appInfo")
    appInfoAdapter.toJson(writer, value_.appInfo)
    writer.name("bannerInfo")
    bannerInfoAdapter.toJson(writer, value_.bannerInfo)
    writer.name("baseInfo")
    baseInfoAdapter.toJson(writer, value_.baseInfo)
    writer.name("businessInfo")
    businessInfoAdapter.toJson(writer, value_.businessInfo)
    writer.name("cardInfo")
    cardInfoAdapter.toJson(writer, value_.cardInfo)
    writer.name("iconInfo")
    iconInfoAdapter.toJson(writer, value_.iconInfo)
    writer.name("launchInfo")
    launchInfoAdapter.toJson(writer, value_.launchInfo)
    writer.name("linkInfo")
    linkInfoAdapter.toJson(writer, value_.linkInfo)
    writer.name("monitorInfo")
    monitorInfoAdapter.toJson(writer, value_.monitorInfo)
    writer.name("recallInfo")
    recallInfoAdapter.toJson(writer, value_.recallInfo)
    writer.name("spaceCode")
    stringAdapter.toJson(writer, value_.spaceCode)
    writer.name("tempInfo")
    tempInfoAdapter.toJson(writer, value_.tempInfo)
    writer.endObject()
  }
}
