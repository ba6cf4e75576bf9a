/*
 * Reads and writes AdSourceInfo as a JSON object with three nullable string keys. fromJson fills a
 * local for each key it recognises and builds the object directly, because the class declares no
 * defaults; toJson writes every key.
 */
package com.hihonor.hosmananger.track.domain.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class AdSourceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdSourceInfo?>() {
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("uniqueId", "boothId", "businessInfo")

  /**
   * One nullable string adapter serves all three fields, so JSON nulls are accepted as values.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uniqueId")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AdSourceInfo").append(')')
  }

  /**
   * No mask is kept: a missing key and an explicit null both leave the field null, and the
   * constructor accepts null.
   */
  override fun fromJson(reader: JsonReader): AdSourceInfo {
    var uniqueId: String? = null
    var boothId: String? = null
    var businessInfo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        -1 -> {
          // Unknown keys are consumed along with their values, so extra JSON properties do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> uniqueId = stringAdapter.fromJson(reader)
        1 -> boothId = stringAdapter.fromJson(reader)
        2 -> businessInfo = stringAdapter.fromJson(reader)
        else -> continue
      }
    }
    reader.endObject()
    return AdSourceInfo(
      uniqueId = uniqueId,
      boothId = boothId,
      businessInfo = businessInfo,
    )
  }

  /**
   * Writes all three keys even when their values are null, so the output always has the same
   * shape.
   */
  override fun toJson(writer: JsonWriter, value: AdSourceInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueId")
    stringAdapter.toJson(writer, value.uniqueId)
    writer.name("boothId")
    stringAdapter.toJson(writer, value.boothId)
    writer.name("businessInfo")
    stringAdapter.toJson(writer, value.businessInfo)
    writer.endObject()
  }
}
