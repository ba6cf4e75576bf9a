/*
 * Reads and writes LinkMsgModel as a JSON object with five keys: four nested parameter objects and
 * an integer link type. The constructor fetches one child adapter per key from the given Moshi.
 * fromJson routes each recognised key to its child adapter, then copies only the keys it saw onto
 * a new LinkMsgModel. toJson passes all five properties through the same adapters in fixed
 * alphabetical order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkMsgModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkMsgModel>() {
  /**
   * selectName returns a key's position in this list, from h5Param at 0 to sdkParam at 4. The when
   * branches in fromJson rely on that order, so they must be renumbered if names are added or
   * reordered.
   */
  val options: JsonReader.Options = JsonReader.Options.of("h5Param", "linkType", "nativeParam",
      "quickAppParam", "sdkParam")

  val h5ParamAdapter: JsonAdapter<H5ParamLinkModel> = moshi.adapter(H5ParamLinkModel::class.java,
      emptySet(), "h5Param")

  /**
   * javaObjectType selects the boxed Integer adapter, which matches the nullable Int property it
   * fills.
   */
  val linkTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "linkType")

  val nativeParamAdapter: JsonAdapter<NativeParamLinkModel> =
      moshi.adapter(NativeParamLinkModel::class.java, emptySet(), "nativeParam")

  val quickAppParamAdapter: JsonAdapter<QuickAppParamLinkModel> =
      moshi.adapter(QuickAppParamLinkModel::class.java, emptySet(), "quickAppParam")

  val sdkParamAdapter: JsonAdapter<SdkParamLinkModel> = moshi.adapter(SdkParamLinkModel::class.java,
      emptySet(), "sdkParam")

  override fun fromJson(reader: JsonReader): LinkMsgModel {
    var h5Param: H5ParamLinkModel? = null
    var linkType: Int? = null
    var nativeParam: NativeParamLinkModel? = null
    var quickAppParam: QuickAppParamLinkModel? = null
    var sdkParam: SdkParamLinkModel? = null
    // Each flag marks that its key appeared, even when the value was null, so absent keys can be
    // told apart from explicit values when the result is built.
    var h5Param_set = false
    var linkType_set = false
    var nativeParam_set = false
    var quickAppParam_set = false
    var sdkParam_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          h5Param = this.h5ParamAdapter.fromJson(reader)
          h5Param_set = true
        }
        1 -> {
          linkType = this.linkTypeAdapter.fromJson(reader)
          linkType_set = true
        }
        2 -> {
          nativeParam = this.nativeParamAdapter.fromJson(reader)
          nativeParam_set = true
        }
        3 -> {
          quickAppParam = this.quickAppParamAdapter.fromJson(reader)
          quickAppParam_set = true
        }
        4 -> {
          sdkParam = this.sdkParamAdapter.fromJson(reader)
          sdkParam_set = true
        }
        -1 -> {
          // selectName leaves an unknown name unread, so both the name and its whole value are
          // skipped to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = LinkMsgModel()
    // A repeated key keeps its last value, and a key never seen keeps whatever LinkMsgModel() set.
    result.h5Param = if (h5Param_set) h5Param else result.h5Param
    result.linkType = if (linkType_set) linkType else result.linkType
    result.nativeParam = if (nativeParam_set) nativeParam else result.nativeParam
    result.quickAppParam = if (quickAppParam_set) quickAppParam else result.quickAppParam
    result.sdkParam = if (sdkParam_set) sdkParam else result.sdkParam
    return result
  }

  override fun toJson(writer: JsonWriter, value_: LinkMsgModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("h5Param")
      this.h5ParamAdapter.toJson(writer, value_.h5Param)
      writer.name("linkType")
      this.linkTypeAdapter.toJson(writer, value_.linkType)
      writer.name("nativeParam")
      this.nativeParamAdapter.toJson(writer, value_.nativeParam)
      writer.name("quickAppParam")
      this.quickAppParamAdapter.toJson(writer, value_.quickAppParam)
      writer.name("sdkParam")
      this.sdkParamAdapter.toJson(writer, value_.sdkParam)
      writer.endObject()
    }
  }

  /**
   * Capacity 34 is the label's exact length: 21 prefix characters, 12 for LinkMsgModel and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LinkMsgModel").append(')')
   }
}
