/*
 * Converts FreCtrlInfo to and from JSON under the keys "frequencyCtrlId" and "frequencyCtrlFlag",
 * reading and writing both fields through one nullable String adapter taken from the given Moshi.
 * Reading accepts missing, null and unknown keys, while writing requires a non-null value.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FreCtrlInfoJsonAdapter(
  moshi: Moshi
): JsonAdapter<FreCtrlInfo>() {

  /**
   * The order here sets the indices selectName returns: 0 for the id key, 1 for the flag key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlId", "frequencyCtrlFlag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(), "freqCtrlId")

  
  override fun fromJson(reader: JsonReader): FreCtrlInfo {
    // Both fields start as null, so a key missing from the object leaves that property null.
    var freqCtrlId: String? = null
    var freqCtrlFlag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> freqCtrlId = nullableStringAdapter.fromJson(reader)
        1 -> freqCtrlFlag = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FreCtrlInfo(
        freqCtrlId = freqCtrlId,
        freqCtrlFlag = freqCtrlFlag
        )
  }

  
  override fun toJson(writer: JsonWriter, value: FreCtrlInfo?) {
    // A null value throws rather than writing JSON null; callers must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frequencyCtrlId")
    nullableStringAdapter.toJson(writer, value.freqCtrlId)
    writer.name("frequencyCtrlFlag")
    nullableStringAdapter.toJson(writer, value.freqCtrlFlag)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FreCtrlInfo").append(')')
    }
}
