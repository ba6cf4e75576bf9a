/*
 * Moshi adapter that maps ParamInfo to a JSON object with the single key "uniqueIds", using a
 * list-of-string adapter from the shared Moshi instance. fromJson records in a mask whether the
 * key was seen. The mask chooses between the plain constructor and the reflective defaults
 * constructor, which is cached in constructorRef after its first lookup.
 */
package com.hihonor.hosmananger.scenebiz.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ParamInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<ParamInfo>() {
  /**
   * selectName returns 0 for "uniqueIds" and -1 for any other name, whose value is then skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueIds")

  private val nullableMutableListOfStringAdapter:
      JsonAdapter<MutableList<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "uniqueIds")

  @Volatile
  private var constructorRef: Constructor<ParamInfo>? = null

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("ParamInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): ParamInfo {
    var uniqueIds: MutableList<String>? = null
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uniqueIds = nullableMutableListOfStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x1.inv()}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"uniqueIds":["a"]}, bit 0 is cleared, -1 becomes -2, and the direct call is used.
    // Without the key, the mask -1 and a null marker go to the synthetic constructor, so the
    // default applies.
    return if (_mask0 == -2) {
      ParamInfo(
        uniqueIds = uniqueIds
      )
    } else {
      // Absent properties fall back to their defaults via the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ParamInfo> = this.constructorRef
          ?: ParamInfo::class.java.getDeclaredConstructor(
        MutableList::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
        uniqueIds,
        _mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParamInfo?) {
    // A null ParamInfo is rejected rather than written; a nullSafe wrapper is needed for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueIds")
    nullableMutableListOfStringAdapter.toJson(writer, value_.uniqueIds)
    writer.endObject()
  }

}
