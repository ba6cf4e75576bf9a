/*
 * Maps MonitorInfoModel to and from a JSON object holding two arrays, one of strings and one of
 * TrackListModel objects. Each array goes through a list adapter that Moshi builds for the
 * parameterized type, which hands every element to the element type's own adapter. fromJson
 * applies only the keys that appeared, and toJson passes both properties to their adapters.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MonitorInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<MonitorInfoModel>() {
  val options: JsonReader.Options = JsonReader.Options.of("adCommonTracks", "trackList")

  /**
   * newParameterizedType builds the List<String> type at runtime, because the class literal
   * List::class.java alone carries no element type.
   */
  val adCommonTracksAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "adCommonTracks")

  val trackListAdapter: JsonAdapter<List<TrackListModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TrackListModel::class.java), emptySet(), "trackList")

  override fun fromJson(reader: JsonReader): MonitorInfoModel {
    var adCommonTracks: List<String>? = null
    var trackList: List<TrackListModel>? = null
    var adCommonTracks_set = false
    var trackList_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          adCommonTracks = this.adCommonTracksAdapter.fromJson(reader)
          adCommonTracks_set = true
        }
        1 -> {
          trackList = this.trackListAdapter.fromJson(reader)
          trackList_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = MonitorInfoModel()
    // A key missing from the input leaves its list null rather than empty, because the defaults in
    // MonitorInfoModel are null.
    result.adCommonTracks = if (adCommonTracks_set) adCommonTracks else result.adCommonTracks
    result.trackList = if (trackList_set) trackList else result.trackList
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MonitorInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("adCommonTracks")
      this.adCommonTracksAdapter.toJson(writer, value_.adCommonTracks)
      writer.name("trackList")
      this.trackListAdapter.toJson(writer, value_.trackList)
      writer.endObject()
    }
  }

  /**
   * Capacity 38 is the label's exact length: 21 prefix characters, 16 for MonitorInfoModel and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MonitorInfoModel").append(')')
   }
}
