/*
 * Reads and writes a CardBaseInfoModel as a JSON object of seven string keys through Moshi, with
 * one String adapter serving every key in both directions. fromJson maps each key to an index
 * through options and keeps the last value seen for each. At the end it assigns only the keys that
 * appeared onto a default-built model. toJson emits all seven keys in the order of options.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardBaseInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardBaseInfoModel>() {
  /**
   * Each name's position is the index selectName returns, so branches 0 to 6 in fromJson depend on
   * this order; a key outside the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "cardSize", "cardUid", "pState",
      "previewType", "serviceId", "serviceUid")

  /**
   * The "cardId" name only labels this lookup; the same adapter is reused for all seven fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "cardId")

  /**
   * 39 = 21 prefix characters + 17 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CardBaseInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): CardBaseInfoModel {
    var cardId: String? = null
    var cardSize: String? = null
    var cardUid: String? = null
    var pState: String? = null
    var previewType: String? = null
    var serviceId: String? = null
    var serviceUid: String? = null
    var set0 = 0
    var set1 = 0
    var set2 = 0
    var set3 = 0
    var set4 = 0
    var set5 = 0
    var set6 = 0

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
            set0 = 1
            cardId = stringAdapter.fromJson(reader)
        }
        1 -> {
            set1 = 1
            cardSize = stringAdapter.fromJson(reader)
        }
        2 -> {
            set2 = 1
            cardUid = stringAdapter.fromJson(reader)
        }
        3 -> {
            set3 = 1
            pState = stringAdapter.fromJson(reader)
        }
        4 -> {
            set4 = 1
            previewType = stringAdapter.fromJson(reader)
        }
        5 -> {
            set5 = 1
            serviceId = stringAdapter.fromJson(reader)
        }
        6 -> {
            set6 = 1
            serviceUid = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too, nested content included, leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The model starts with its defaults, and a field is overwritten only if its set flag is 1.
    // For example, {"cardId":"a"} changes cardId and leaves the other six fields at null.
    val result = CardBaseInfoModel()
    if (set0 == 0) {
      result.cardId = result.cardId
    } else {
      @Suppress("UNCHECKED_CAST")
      result.cardId = cardId as kotlin.String?
    }
    if (set1 == 0) {
      result.cardSize = result.cardSize
    } else {
      @Suppress("UNCHECKED_CAST")
      result.cardSize = cardSize as kotlin.String?
    }
    if (set2 == 0) {
      result.cardUid = result.cardUid
    } else {
      @Suppress("UNCHECKED_CAST")
      result.cardUid = cardUid as kotlin.String?
    }
    if (set3 == 0) {
      result.pState = result.pState
    } else {
      @Suppress("UNCHECKED_CAST")
      result.pState = pState as kotlin.String?
    }
    if (set4 == 0) {
      result.previewType = result.previewType
    } else {
      @Suppress("UNCHECKED_CAST")
      result.previewType = previewType as kotlin.String?
    }
    if (set5 == 0) {
      result.serviceId = result.serviceId
    } else {
      @Suppress("UNCHECKED_CAST")
      result.serviceId = serviceId as kotlin.String?
    }
    if (set6 == 0) {
      result.serviceUid = result.serviceUid
    } else {
      @Suppress("UNCHECKED_CAST")
      result.serviceUid = serviceUid as kotlin.String?
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CardBaseInfoModel?) {
    // A null model is rejected instead of written; callers that need null output must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    stringAdapter.toJson(writer, value.cardId)
    writer.name("cardSize")
    stringAdapter.toJson(writer, value.cardSize)
    writer.name("cardUid")
    stringAdapter.toJson(writer, value.cardUid)
    writer.name("pState")
    stringAdapter.toJson(writer, value.pState)
    writer.name("previewType")
    stringAdapter.toJson(writer, value.previewType)
    writer.name("serviceId")
    stringAdapter.toJson(writer, value.serviceId)
    writer.name("serviceUid")
    stringAdapter.toJson(writer, value.serviceUid)
    writer.endObject()
  }
}
