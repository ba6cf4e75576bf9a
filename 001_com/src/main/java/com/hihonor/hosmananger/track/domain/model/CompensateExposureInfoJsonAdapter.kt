/*
 * Converts CompensateExposureInfo to and from JSON, and both fields are required. fromJson leaves
 * each local null until its key is read. An explicit JSON null throws unexpectedNull, and a
 * missing key throws missingProperty once the object ends. toJson writes both keys.
 */
package com.hihonor.hosmananger.track.domain.model

import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class CompensateExposureInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CompensateExposureInfo?>() {
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("isCompensate",
      "compensateExposureTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isCompensate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "compensateExposureTime")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CompensateExposureInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): CompensateExposureInfo {
    // Null here means the key has not been seen yet, because a JSON null is rejected when it is
    // read.
    var isCompensate: Boolean? = null
    var compensateExposureTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Rejects a present but null isCompensate immediately, before the remaining keys are read.
        0 -> isCompensate = booleanAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("isCompensate",
            "isCompensate", reader)
        1 -> compensateExposureTime = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("compensateExposureTime", "compensateExposureTime", reader)
        else -> continue
      }
    }
    reader.endObject()
    // The checks run after endObject. For example, the input {"isCompensate":true} parses fully
    // and then fails with missingProperty for compensateExposureTime.
    return CompensateExposureInfo(
      isCompensate = isCompensate ?: throw JsonUtils.missingProperty("isCompensate", "isCompensate", reader),
      compensateExposureTime = compensateExposureTime ?:
          throw JsonUtils.missingProperty("compensateExposureTime", "compensateExposureTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CompensateExposureInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isCompensate")
    // Both fields are non-null in the class, so toJson needs no null handling for them.
    booleanAdapter.toJson(writer, value.isCompensate)
    writer.name("compensateExposureTime")
    stringAdapter.toJson(writer, value.compensateExposureTime)
    writer.endObject()
  }
}
