/*
 * Converts a CardMenuInfoModel to and from a one-key JSON object, passing the menuList array to a
 * Moshi list adapter for MenuModel elements.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CardMenuInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardMenuInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("menuList")

  /**
   * Types.newParameterizedType builds the full List<MenuModel> type, which List::class.java alone
   * cannot express, so each array element is read and written by the MenuModel adapter.
   */
  private val menuListAdapter: JsonAdapter<List<MenuModel>> = moshi.adapter<List<MenuModel>>(
      Types.newParameterizedType(List::class.java, MenuModel::class.java), emptySet(), "menuList")

  /**
   * 39 = 21 prefix characters + 17 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CardMenuInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): CardMenuInfoModel {
    var menuList: List<MenuModel>? = null
    var set0 = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            set0 = 1
            menuList = menuListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without menuList, such as {}, yields a model whose menuList stays at its null
    // default.
    val result = CardMenuInfoModel()
    if (set0 == 0) {
      result.menuList = result.menuList
    } else {
      @Suppress("UNCHECKED_CAST")
      result.menuList = menuList as kotlin.collections.List<com.hihonor.hos.api.operation.model.MenuModel>?
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CardMenuInfoModel?) {
    // Null models are refused; callers must use nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menuList")
    menuListAdapter.toJson(writer, value.menuList)
    writer.endObject()
  }
}
