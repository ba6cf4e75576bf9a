/*
 * Converts FrequencyCtrlInfo to and from a JSON object for Moshi. fromJson collects the three keys
 * into locals in whatever order they appear, skipping any other key with its value. It constructs
 * the object after the closing brace is consumed. toJson writes the three keys in declaration
 * order. One nullable String adapter, obtained from Moshi at construction, handles every value.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FrequencyCtrlInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FrequencyCtrlInfo>() {
  /**
   * The when branches 0, 1 and 2 in fromJson depend on this key order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlId",
      "frequencyCtrlFlag", "freqCtrlDistinctFieldPath")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "frequencyCtrlId")

  /**
   * 39 is the exact length of the text: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FrequencyCtrlInfo").append(')') }

  override fun fromJson(reader: JsonReader): FrequencyCtrlInfo {
    var frequencyCtrlId: String? = null
    var frequencyCtrlFlag: String? = null
    var freqCtrlDistinctFieldPath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from the input leaves its local null, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> frequencyCtrlId = nullableStringAdapter.fromJson(reader)
        1 -> frequencyCtrlFlag = nullableStringAdapter.fromJson(reader)
        2 -> freqCtrlDistinctFieldPath = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FrequencyCtrlInfo(
        frequencyCtrlId = frequencyCtrlId,
        frequencyCtrlFlag = frequencyCtrlFlag,
        freqCtrlDistinctFieldPath = freqCtrlDistinctFieldPath
    )
  }

  override fun toJson(writer: JsonWriter, value_: FrequencyCtrlInfo?) {
    // A null value throws rather than producing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frequencyCtrlId")
    nullableStringAdapter.toJson(writer, value_.frequencyCtrlId)
    writer.name("frequencyCtrlFlag")
    nullableStringAdapter.toJson(writer, value_.frequencyCtrlFlag)
    writer.name("freqCtrlDistinctFieldPath")
    nullableStringAdapter.toJson(writer, value_.freqCtrlDistinctFieldPath)
    writer.endObject()
  }
}
