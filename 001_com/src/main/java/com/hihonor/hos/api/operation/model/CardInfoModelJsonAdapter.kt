/*
 * Maps a CardInfoModel to and from a JSON object whose five keys each hold a nested model. Every
 * nested value goes to the adapter Moshi supplies for that model class, resolved once in the
 * constructor. fromJson collects values by key index and tracks which keys appeared, then copies
 * just those onto a new CardInfoModel. toJson writes all five keys. Keys are handled
 * alphabetically, not in the model's declaration order, so the output key order follows this
 * adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardInfoModel>() {
  /**
   * belongAppInfo is index 0 and presentInfo is index 4; these indices drive the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("belongAppInfo", "cardBaseInfo", "cardMenuInfo",
      "cardParam", "presentInfo")

  /**
   * Each nested adapter is fetched from moshi when this adapter is built, so a failed lookup for
   * any of the five nested models surfaces at construction, not at the first read.
   */
  private val belongAppInfoAdapter: JsonAdapter<BelongAppInfoModel> =
      moshi.adapter<BelongAppInfoModel>(BelongAppInfoModel::class.java, emptySet(), "belongAppInfo")

  private val cardBaseInfoAdapter: JsonAdapter<CardBaseInfoModel> =
      moshi.adapter<CardBaseInfoModel>(CardBaseInfoModel::class.java, emptySet(), "cardBaseInfo")

  private val cardMenuInfoAdapter: JsonAdapter<CardMenuInfoModel> =
      moshi.adapter<CardMenuInfoModel>(CardMenuInfoModel::class.java, emptySet(), "cardMenuInfo")

  private val cardParamAdapter: JsonAdapter<CardParamModel> =
      moshi.adapter<CardParamModel>(CardParamModel::class.java, emptySet(), "cardParam")

  private val presentInfoAdapter: JsonAdapter<CardPresentInfoModel> =
      moshi.adapter<CardPresentInfoModel>(CardPresentInfoModel::class.java, emptySet(), "presentInfo")

  /**
   * 35 = 21 prefix characters + 13 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CardInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): CardInfoModel {
    var belongAppInfo: BelongAppInfoModel? = null
    var cardBaseInfo: CardBaseInfoModel? = null
    var cardMenuInfo: CardMenuInfoModel? = null
    var cardParam: CardParamModel? = null
    var presentInfo: CardPresentInfoModel? = null
    var set0 = 0
    var set1 = 0
    var set2 = 0
    var set3 = 0
    var set4 = 0

    reader.beginObject()
    while (reader.hasNext()) {
      // An unrecognised key at this level, such as cardType, returns -1 and is skipped together
      // with its whole nested value.
      when (reader.selectName(options)) {
        0 -> {
            set0 = 1
            belongAppInfo = belongAppInfoAdapter.fromJson(reader)
        }
        1 -> {
            set1 = 1
            cardBaseInfo = cardBaseInfoAdapter.fromJson(reader)
        }
        2 -> {
            set2 = 1
            cardMenuInfo = cardMenuInfoAdapter.fromJson(reader)
        }
        3 -> {
            set3 = 1
            cardParam = cardParamAdapter.fromJson(reader)
        }
        4 -> {
            set4 = 1
            presentInfo = presentInfoAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"cardParam":{}}, only set3 becomes 1. cardParam then receives whatever
    // cardParamAdapter produced, and the other four fields stay at the constructor's null default.
    val result = CardInfoModel()
    if (set0 == 0) {
      result.belongAppInfo = result.belongAppInfo
    } else {
      @Suppress("UNCHECKED_CAST")
      result.belongAppInfo = belongAppInfo as com.hihonor.hos.api.operation.model.BelongAppInfoModel?
    }
    if (set1 == 0) {
      result.cardBaseInfo = result.cardBaseInfo
    } else {
      @Suppress("UNCHECKED_CAST")
      result.cardBaseInfo = cardBaseInfo as com.hihonor.hos.api.operation.model.CardBaseInfoModel?
    }
    if (set2 == 0) {
      result.cardMenuInfo = result.cardMenuInfo
    } else {
      @Suppress("UNCHECKED_CAST")
      result.cardMenuInfo = cardMenuInfo as com.hihonor.hos.api.operation.model.CardMenuInfoModel?
    }
    if (set3 == 0) {
      result.cardParam = result.cardParam
    } else {
      @Suppress("UNCHECKED_CAST")
      result.cardParam = cardParam as com.hihonor.hos.api.operation.model.CardParamModel?
    }
    if (set4 == 0) {
      result.presentInfo = result.presentInfo
    } else {
      @Suppress("UNCHECKED_CAST")
      result.presentInfo = presentInfo as com.hihonor.hos.api.operation.model.CardPresentInfoModel?
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CardInfoModel?) {
    // Fails fast on a null model; wrap this adapter with nullSafe() to allow writing null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("belongAppInfo")
    belongAppInfoAdapter.toJson(writer, value.belongAppInfo)
    writer.name("cardBaseInfo")
    cardBaseInfoAdapter.toJson(writer, value.cardBaseInfo)
    writer.name("cardMenuInfo")
    cardMenuInfoAdapter.toJson(writer, value.cardMenuInfo)
    writer.name("cardParam")
    cardParamAdapter.toJson(writer, value.cardParam)
    writer.name("presentInfo")
    presentInfoAdapter.toJson(writer, value.presentInfo)
    writer.endObject()
  }
}
