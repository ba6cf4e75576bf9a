/*
 * Converts between a JSON object and SdkParamLinkModel with Moshi. fromJson maps each known name
 * to its adapter through selectName, flags which keys appeared, and then copies only those keys
 * onto a new model. toJson always writes all three names in alphabetical order. Both nested
 * adapters are fetched once at construction.
 */
package com.hihonor.hos.api.operation.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.jetbrains.annotations.NonNls

@Keep
public class SdkParamLinkModelJsonAdapter(moshi: Moshi) : JsonAdapter<SdkParamLinkModel>() {
  @NonNls
  private val options: JsonReader.Options = JsonReader.Options.of("minVersionCode", "parameters", "pkgName")

  /**
   * A single String adapter serves both minVersionCode and pkgName; its lookup is labelled with
   * the first of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "minVersionCode")

  private val sdkParametersModelAdapter: JsonAdapter<SdkParametersModel> = moshi.adapter(SdkParametersModel::class.java,
      emptySet(), "parameters")

  @NonNls
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SdkParamLinkModel").append(')')
      }

  public override fun fromJson(reader: JsonReader): SdkParamLinkModel {
    var result: SdkParamLinkModel? = null
    var minVersionCode_: String? = null
    var minVersionCode_set: Int = 0
    var parameters_: SdkParametersModel? = null
    var parameters_set: Int = 0
    var pkgName_: String? = null
    var pkgName_set: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minVersionCode_ = stringAdapter.fromJson(reader)
          minVersionCode_set = 1
        }
        1 -> {
          parameters_ = sdkParametersModelAdapter.fromJson(reader)
          parameters_set = 1
        }
        2 -> {
          pkgName_ = stringAdapter.fromJson(reader)
          pkgName_set = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties start null, so an absent key and a key with an explicit null both leave
    // null; a repeated key keeps its last value.
    result = SdkParamLinkModel().apply {
      this.minVersionCode = if (minVersionCode_set == 0) this@apply.minVersionCode else minVersionCode_
      this.parameters = if (parameters_set == 0) this@apply.parameters else parameters_
      this.pkgName = if (pkgName_set == 0) this@apply.pkgName else pkgName_
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: SdkParamLinkModel?) {
    // Writing needs a non-null model; to write a nullable one, wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minVersionCode")
    stringAdapter.toJson(writer, value_.minVersionCode)
    writer.name("parameters")
    sdkParametersModelAdapter.toJson(writer, value_.parameters)
    writer.name("pkgName")
    stringAdapter.toJson(writer, value_.pkgName)
    writer.endObject()
  }
}
