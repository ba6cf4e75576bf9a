/*
 * Converts SdkParam to and from JSON for Moshi, handing nested values to adapters that are fetched
 * once from the same Moshi instance at construction. fromJson matches each key against a fixed
 * option list, routes the value to the String, Parameters or ExtParam adapter, skips unknown keys,
 * and constructs the result after the object closes. toJson writes the four keys in a fixed order
 * through the same adapters.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SdkParamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SdkParam>() {
  /**
   * Indices follow this order, with minVersionCode at 0 and extParam at 3, and the when branches
   * below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minVersionCode",
      "parameters", "pkgName", "extParam")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "minVersionCode")

  private val parametersAdapter: JsonAdapter<Parameters?> =
      moshi.adapter(Parameters::class.java, emptySet(), "parameters")

  private val extParamAdapter: JsonAdapter<ExtParam?> = moshi.adapter(ExtParam::class.java,
      emptySet(), "extParam")

  override fun fromJson(reader: JsonReader): SdkParam {
    var minVersionCode: String? = null
    var parameters: Parameters? = null
    var pkgName: String? = null
    var extParam: ExtParam? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key replaces the earlier value, and a missing key leaves null. String values
      // share one adapter, while the nested values use their own adapters.
      when (reader.selectName(this.options)) {
        0 -> minVersionCode = this.stringAdapter.fromJson(reader)
        1 -> parameters = this.parametersAdapter.fromJson(reader)
        2 -> pkgName = this.stringAdapter.fromJson(reader)
        // The nested adapter consumes the whole value for this key, so the reader resumes at the
        // next key of this object.
        3 -> extParam = this.extParamAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SdkParam(
        minVersionCode = minVersionCode,
        parameters = parameters,
        pkgName = pkgName,
        extParam = extParam
    )
  }

  override fun toJson(writer: JsonWriter, value: SdkParam?) {
    // Passing null throws, so writing a nullable SdkParam requires wrapping this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minVersionCode")
    this.stringAdapter.toJson(writer, value.minVersionCode)

    writer.name("parameters")
    this.parametersAdapter.toJson(writer, value.parameters)

    writer.name("pkgName")
    this.stringAdapter.toJson(writer, value.pkgName)

    writer.name("extParam")
    this.extParamAdapter.toJson(writer, value.extParam)

    writer.endObject()
  }

  /**
   * The capacity is 30: 21 for "GeneratedJsonAdapter(", 8 for "SdkParam" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("SdkParam").append(')')
  }
}
