/*
 * Converts between a JSON object and SdkParametersModel with Moshi, using one shared String
 * adapter for all four fields. fromJson reads names in any order, flags each one it finds, ignores
 * unknown names together with their values, and then sets only the flagged fields on a new model.
 * toJson always writes appId, key, path and type, in that order.
 */
package com.hihonor.hos.api.operation.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.jetbrains.annotations.NonNls

@Keep
public class SdkParametersModelJsonAdapter(moshi: Moshi) : JsonAdapter<SdkParametersModel>() {
  @NonNls
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "key", "path", "type")

  /**
   * Every field is a String, so this one adapter, labelled appId for lookup errors, serves all
   * four.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appId")

  @NonNls
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SdkParametersModel").append(')')
      }

  public override fun fromJson(reader: JsonReader): SdkParametersModel {
    var result: SdkParametersModel? = null
    var appId_: String? = null
    var appId_set: Int = 0
    var key_: String? = null
    var key_set: Int = 0
    var path_: String? = null
    var path_set: Int = 0
    var type_: String? = null
    var type_set: Int = 0
    reader.beginObject()
    // A key that appears more than once keeps its last value, because each time it is read it
    // overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appId_ = stringAdapter.fromJson(reader)
          appId_set = 1
        }
        1 -> {
          key_ = stringAdapter.fromJson(reader)
          key_set = 1
        }
        2 -> {
          path_ = stringAdapter.fromJson(reader)
          path_set = 1
        }
        3 -> {
          type_ = stringAdapter.fromJson(reader)
          type_set = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The defaults are all null, so today a missing key and an explicit null give the same model.
    result = SdkParametersModel().apply {
      this.appId = if (appId_set == 0) this@apply.appId else appId_
      this.key = if (key_set == 0) this@apply.key else key_
      this.path = if (path_set == 0) this@apply.path else path_
      this.type = if (type_set == 0) this@apply.type else type_
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: SdkParametersModel?) {
    // A null model is refused here; wrap the adapter with nullSafe to accept one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
