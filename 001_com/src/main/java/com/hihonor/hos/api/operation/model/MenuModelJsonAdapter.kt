/*
 * Maps MenuModel to and from a JSON object of four string keys. fromJson accepts keys in any
 * order, skips unknown ones and applies only those present to a new MenuModel, whose defaults are
 * all null. toJson writes the four keys in alphabetical order, which differs from the order in
 * which the properties are declared.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MenuModelJsonAdapter(moshi: Moshi) : JsonAdapter<MenuModel>() {
  /**
   * The list is alphabetical, so index 1 is itemName and 3 is menuType, unlike the declaration
   * order in MenuModel. The when branches must follow this list.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "itemName", "link", "menuType")

  /**
   * One String adapter serves all four keys, since each of them is a nullable String.
   */
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): MenuModel {
    var link: String? = null
    var id: String? = null
    var menuType: String? = null
    var itemName: String? = null
    var link_set = false
    var id_set = false
    var menuType_set = false
    var itemName_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = this.stringAdapter.fromJson(reader)
          id_set = true
        }
        1 -> {
          itemName = this.stringAdapter.fromJson(reader)
          itemName_set = true
        }
        2 -> {
          link = this.stringAdapter.fromJson(reader)
          link_set = true
        }
        3 -> {
          menuType = this.stringAdapter.fromJson(reader)
          menuType_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = MenuModel()
    // An absent key keeps the null default, and a key sent twice keeps its last value.
    result.id = if (id_set) id else result.id
    result.itemName = if (itemName_set) itemName else result.itemName
    result.link = if (link_set) link else result.link
    result.menuType = if (menuType_set) menuType else result.menuType
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MenuModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("id")
      this.stringAdapter.toJson(writer, value_.id)
      writer.name("itemName")
      this.stringAdapter.toJson(writer, value_.itemName)
      writer.name("link")
      this.stringAdapter.toJson(writer, value_.link)
      writer.name("menuType")
      this.stringAdapter.toJson(writer, value_.menuType)
      writer.endObject()
    }
  }

  /**
   * Capacity 31 is the label's exact length: 21 prefix characters, 9 for MenuModel and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MenuModel").append(')')
   }
}
