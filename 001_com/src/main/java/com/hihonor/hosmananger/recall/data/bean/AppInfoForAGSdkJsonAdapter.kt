/*
 * Converts AppInfoForAGSdk to and from a JSON object by streaming through Moshi's JsonReader and
 * JsonWriter. Reading matches each key against a fixed name table and hands the value to one of
 * two delegate adapters, which come from the Moshi instance at construction. The bean is built
 * only after the object closes. Writing emits all sixteen keys in a fixed order through the same
 * delegates. The order of the name table is what ties each index in fromJson to its field, so the
 * two must change together.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AppInfoForAGSdkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppInfoForAGSdk>() {
  /**
   * Positions here are the indexes selectName returns in fromJson, from 0 for appName to 15 for
   * introUrl. For example, "permissions" sits at index 10 and is routed to the list delegate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "appPkgName",
      "appIcon", "apkSize", "apkVersion", "officialWebsiteUrl", "apkDownloadUrl", "apkSign",
      "landingPageUrl", "privacyPageUrl", "permissions", "permissionsUrl", "landingPageType",
      "developerName", "developerId", "introUrl")

  /**
   * One string delegate is shared by all fifteen string-typed fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appName")

  /**
   * Built from a parameterized List<String> type, since a raw List class would not carry the
   * element type needed to decode each entry.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "permissions")

  /**
   * Every field starts as null and is overwritten only when its key appears. Absent keys, explicit
   * JSON nulls and an empty object therefore all give null fields. If a key repeats, the last
   * value wins.
   */
  public override fun fromJson(reader: JsonReader): AppInfoForAGSdk {
    var appName: String? = null
    var appPkgName: String? = null
    var appIcon: String? = null
    var apkSize: String? = null
    var apkVersion: String? = null
    var officialWebsiteUrl: String? = null
    var apkDownloadUrl: String? = null
    var apkSign: String? = null
    var landingPageUrl: String? = null
    var privacyPageUrl: String? = null
    var permissions: List<String>? = null
    var permissionsUrl: String? = null
    var landingPageType: String? = null
    var developerName: String? = null
    var developerId: String? = null
    var introUrl: String? = null

    // beginObject throws when the next token is not an object, so a top-level array or a bare null
    // fails here instead of giving an empty bean.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed. For
      // example, "appIcon" gives 2 and is stored in appIcon.
      when (reader.selectName(options)) {
        0 -> appName = nullableStringAdapter.fromJson(reader)
        1 -> appPkgName = nullableStringAdapter.fromJson(reader)
        2 -> appIcon = nullableStringAdapter.fromJson(reader)
        3 -> apkSize = nullableStringAdapter.fromJson(reader)
        4 -> apkVersion = nullableStringAdapter.fromJson(reader)
        5 -> officialWebsiteUrl = nullableStringAdapter.fromJson(reader)
        6 -> apkDownloadUrl = nullableStringAdapter.fromJson(reader)
        7 -> apkSign = nullableStringAdapter.fromJson(reader)
        8 -> landingPageUrl = nullableStringAdapter.fromJson(reader)
        9 -> privacyPageUrl = nullableStringAdapter.fromJson(reader)
        10 -> permissions = nullableListOfStringAdapter.fromJson(reader)
        11 -> permissionsUrl = nullableStringAdapter.fromJson(reader)
        12 -> landingPageType = nullableStringAdapter.fromJson(reader)
        13 -> developerName = nullableStringAdapter.fromJson(reader)
        14 -> developerId = nullableStringAdapter.fromJson(reader)
        15 -> introUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value must be consumed so the reader sits on the next key.
          // Unlisted keys are therefore ignored, along with any nested content under them.
          reader.skipValue()
        }
      }
    }
    // No field is required, so building the bean below cannot fail for missing data.
    reader.endObject()
    return AppInfoForAGSdk(
        appName = appName,
        appPkgName = appPkgName,
        appIcon = appIcon,
        apkSize = apkSize,
        apkVersion = apkVersion,
        officialWebsiteUrl = officialWebsiteUrl,
        apkDownloadUrl = apkDownloadUrl,
        apkSign = apkSign,
        landingPageUrl = landingPageUrl,
        privacyPageUrl = privacyPageUrl,
        permissions = permissions,
        permissionsUrl = permissionsUrl,
        landingPageType = landingPageType,
        developerName = developerName,
        developerId = developerId,
        introUrl = introUrl
    )
  }

  /**
   * Writes one object with all sixteen keys in declaration order. Null fields are still passed to
   * the delegates, and the writer's serializeNulls setting decides whether such a key is written
   * as null or dropped.
   */
  public override fun toJson(writer: JsonWriter, value_: AppInfoForAGSdk?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value_.appName)
    writer.name("appPkgName")
    nullableStringAdapter.toJson(writer, value_.appPkgName)
    writer.name("appIcon")
    nullableStringAdapter.toJson(writer, value_.appIcon)
    writer.name("apkSize")
    nullableStringAdapter.toJson(writer, value_.apkSize)
    writer.name("apkVersion")
    nullableStringAdapter.toJson(writer, value_.apkVersion)
    writer.name("officialWebsiteUrl")
    nullableStringAdapter.toJson(writer, value_.officialWebsiteUrl)
    writer.name("apkDownloadUrl")
    nullableStringAdapter.toJson(writer, value_.apkDownloadUrl)
    writer.name("apkSign")
    nullableStringAdapter.toJson(writer, value_.apkSign)
    writer.name("landingPageUrl")
    nullableStringAdapter.toJson(writer, value_.landingPageUrl)
    writer.name("privacyPageUrl")
    nullableStringAdapter.toJson(writer, value_.privacyPageUrl)
    writer.name("permissions")
    // permissions is the only field written through the list delegate, matching index 10 in
    // fromJson.
    nullableListOfStringAdapter.toJson(writer, value_.permissions)
    writer.name("permissionsUrl")
    nullableStringAdapter.toJson(writer, value_.permissionsUrl)
    writer.name("landingPageType")
    nullableStringAdapter.toJson(writer, value_.landingPageType)
    writer.name("developerName")
    nullableStringAdapter.toJson(writer, value_.developerName)
    writer.name("developerId")
    nullableStringAdapter.toJson(writer, value_.developerId)
    writer.name("introUrl")
    nullableStringAdapter.toJson(writer, value_.introUrl)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the exact length of the produced label: 21 characters of prefix, 15 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AppInfoForAGSdk").append(')') }
}
