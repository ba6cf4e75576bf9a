/*
 * Reads and writes AppInfoForPreloadInfo as a JSON object. A shared string delegate handles the
 * two string fields, and whatever adapter Moshi resolves for DeepLinkInfo handles
 * deepLinkAfterRecall. Unknown keys are skipped on read. Writing always emits the three keys in
 * the same fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AppInfoForPreloadInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppInfoForPreloadInfo>() {
  /**
   * Indexes 0 to 2 here must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appPkgName", "landingPageUrl",
      "deepLinkAfterRecall")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appPkgName")

  /**
   * Decoding of the nested object is handed off entirely, so this class never handles the keys
   * inside DeepLinkInfo.
   */
  private val nullableDeepLinkInfoAdapter: JsonAdapter<DeepLinkInfo?> =
      moshi.adapter(DeepLinkInfo::class.java, emptySet(), "deepLinkAfterRecall")

  /**
   * Each field stays null unless its key appears. For example, {"appPkgName":"x"} gives a bean
   * whose landingPageUrl and deepLinkAfterRecall are both null.
   */
  public override fun fromJson(reader: JsonReader): AppInfoForPreloadInfo {
    var appPkgName: String? = null
    var landingPageUrl: String? = null
    var deepLinkAfterRecall: DeepLinkInfo? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appPkgName = nullableStringAdapter.fromJson(reader)
        1 -> landingPageUrl = nullableStringAdapter.fromJson(reader)
        2 -> deepLinkAfterRecall = nullableDeepLinkInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value also steps over any nested object or array under an
          // unrecognised key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppInfoForPreloadInfo(
        appPkgName = appPkgName,
        landingPageUrl = landingPageUrl,
        deepLinkAfterRecall = deepLinkAfterRecall
    )
  }

  /**
   * Rejects a null bean, then writes the three keys in declaration order. Null fields go through
   * the delegates like any other value.
   */
  public override fun toJson(writer: JsonWriter, value_: AppInfoForPreloadInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appPkgName")
    nullableStringAdapter.toJson(writer, value_.appPkgName)
    writer.name("landingPageUrl")
    nullableStringAdapter.toJson(writer, value_.landingPageUrl)
    writer.name("deepLinkAfterRecall")
    nullableDeepLinkInfoAdapter.toJson(writer, value_.deepLinkAfterRecall)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length of the label: 21 characters of prefix, 21 for the class
   * name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AppInfoForPreloadInfo").append(')') }
}
