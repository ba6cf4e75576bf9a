/*
 * Converts a BusinessInfoModel to and from a five-key JSON object with Moshi. One delegate adapter
 * per key is looked up in the constructor and reused by every call. fromJson dispatches each key
 * by its index in options and records which keys appeared. It then copies only those keys onto a
 * new model, so missing keys keep the model's defaults. toJson writes all five keys in a fixed
 * order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BusinessInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessInfoModel>() {
  /**
   * selectName returns 0 for adInfo through 4 for shieldList, and -1 for any other key; the when
   * branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adInfo", "algoInfo", "deliverType", "promoteTarget",
      "shieldList")

  private val adInfoAdapter: JsonAdapter<AdInfoModel> = moshi.adapter<AdInfoModel>(AdInfoModel::class.java, emptySet(),
      "adInfo")

  private val algoInfoAdapter: JsonAdapter<AlgoInfoModel> =
      moshi.adapter<AlgoInfoModel>(AlgoInfoModel::class.java, emptySet(), "algoInfo")

  private val deliverTypeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "deliverType")

  /**
   * The boxed Integer class lets promoteTarget be null, which a primitive int could not hold.
   */
  private val promoteTargetAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "promoteTarget")

  /**
   * Typed as Any, so shieldList is read as plain maps, lists, strings, Double numbers or booleans,
   * with no check of its shape.
   */
  private val shieldListAdapter: JsonAdapter<Any> = moshi.adapter<Any>(Any::class.java, emptySet(), "shieldList")

  /**
   * 39 = 21 prefix characters + 17 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BusinessInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): BusinessInfoModel {
    var adInfo: AdInfoModel? = null
    var algoInfo: AlgoInfoModel? = null
    var deliverType: String? = null
    var promoteTarget: Int? = null
    var shieldList: Any? = null
    // A flag becomes 1 once its key is read, whatever the value, so a key present in the input
    // replaces the default even when its value is null.
    var set0 = 0
    var set1 = 0
    var set2 = 0
    var set3 = 0
    var set4 = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            set0 = 1
            adInfo = adInfoAdapter.fromJson(reader)
        }
        1 -> {
            set1 = 1
            algoInfo = algoInfoAdapter.fromJson(reader)
        }
        2 -> {
            set2 = 1
            deliverType = deliverTypeAdapter.fromJson(reader)
        }
        3 -> {
            set3 = 1
            promoteTarget = promoteTargetAdapter.fromJson(reader)
        }
        4 -> {
            set4 = 1
            shieldList = shieldListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = BusinessInfoModel()
    if (set0 == 0) {
      result.adInfo = result.adInfo
    } else {
      @Suppress("UNCHECKED_CAST")
      result.adInfo = adInfo as com.hihonor.hos.api.operation.model.AdInfoModel?
    }
    if (set1 == 0) {
      result.algoInfo = result.algoInfo
    } else {
      @Suppress("UNCHECKED_CAST")
      result.algoInfo = algoInfo as com.hihonor.hos.api.operation.model.AlgoInfoModel?
    }
    if (set2 == 0) {
      result.deliverType = result.deliverType
    } else {
      @Suppress("UNCHECKED_CAST")
      result.deliverType = deliverType as kotlin.String?
    }
    result.promoteTarget = if (set3 == 0) result.promoteTarget else promoteTarget
    if (set4 == 0) {
      result.shieldList = result.shieldList
    } else {
      @Suppress("UNCHECKED_CAST")
      result.shieldList = shieldList as kotlin.Any?
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: BusinessInfoModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adInfo")
    adInfoAdapter.toJson(writer, value.adInfo)
    writer.name("algoInfo")
    algoInfoAdapter.toJson(writer, value.algoInfo)
    writer.name("deliverType")
    deliverTypeAdapter.toJson(writer, value.deliverType)
    writer.name("promoteTarget")
    promoteTargetAdapter.toJson(writer, value.promoteTarget)
    writer.name("shieldList")
    shieldListAdapter.toJson(writer, value.shieldList)
    writer.endObject()
  }
}
