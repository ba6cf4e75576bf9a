/*
 * Reads and writes DeepLinkInfo as a JSON object of three nullable strings via Moshi. fromJson
 * matches names against a fixed option list and drops unknown names. toJson writes deepLink,
 * minVersionCode and minAndroidApiLevel in that order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeepLinkInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeepLinkInfo>() {
  /**
   * Positions 0, 1 and 2 here must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deepLink", "minVersionCode",
      "minAndroidApiLevel")

  /**
   * A single adapter serves all three fields, since each is a String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deepLink")

  public override fun fromJson(reader: JsonReader): DeepLinkInfo {
    var deepLink: String? = null
    var minVersionCode: String? = null
    var minAndroidApiLevel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name gives -1, and that pair is consumed. So {"deepLink":"a","extra":{}}
      // yields DeepLinkInfo("a", null, null); a repeated name keeps its last value.
      when (reader.selectName(options)) {
        0 -> deepLink = nullableStringAdapter.fromJson(reader)
        1 -> minVersionCode = nullableStringAdapter.fromJson(reader)
        2 -> minAndroidApiLevel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required: missing keys stay null, so {} is accepted.
    return DeepLinkInfo(
        deepLink = deepLink,
        minVersionCode = minVersionCode,
        minAndroidApiLevel = minAndroidApiLevel
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeepLinkInfo?) {
    // Throws instead of writing JSON null; callers that need null output wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deepLink")
    nullableStringAdapter.toJson(writer, value_.deepLink)
    writer.name("minVersionCode")
    nullableStringAdapter.toJson(writer, value_.minVersionCode)
    writer.name("minAndroidApiLevel")
    nullableStringAdapter.toJson(writer, value_.minAndroidApiLevel)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DeepLinkInfo").append(')') }
}
