/*
 * Reads and writes ParamEntity as a JSON object with keys spaceInfo, switches and mediaExtParam,
 * passing each value to a list or string adapter taken from the Moshi instance. While reading,
 * fromJson records in a bit mask which defaulted keys appeared. When both appeared it calls the
 * constructor directly; otherwise it calls the defaults constructor by reflection so that absent
 * fields keep their declared defaults.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ParamEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParamEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("spaceInfo", "switches",
      "mediaExtParam")

  private val nullableListOfSpaceEntityAdapter: JsonAdapter<List<SpaceEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpaceEntity::class.java),
          emptySet(), "spaceInfo")

  private val nullableListOfSwitchInfoAdapter: JsonAdapter<List<SwitchInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SwitchInfo::class.java),
          emptySet(), "switches")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mediaExtParam")

  /**
   * Caches the constructor after its first lookup; racing threads may each look it up, but they
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ParamEntity>? = null

  override fun fromJson(reader: JsonReader): ParamEntity {
    var spaceInfo: List<SpaceEntity>? = null
    var switches: List<SwitchInfo>? = null
    var mediaExtParam: String? = null
    // Every bit starts set; reading switches clears bit 1 and reading mediaExtParam clears bit 2,
    // even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> spaceInfo = nullableListOfSpaceEntityAdapter.fromJson(reader)
        1 -> {
          switches = nullableListOfSwitchInfoAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          mediaExtParam = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this holds only when both keys appeared; JSON
    // holding only switches leaves 0xfffffffd and goes to the reflective branch.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ParamEntity(
          spaceInfo = spaceInfo,
          switches = switches,
          mediaExtParam = mediaExtParam
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ParamEntity> = this.constructorRef ?:
          ParamEntity::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it
              }
      // Each set bit makes the constructor use that parameter's default, so in that example
      // mediaExtParam becomes null; bit 0 is ignored because spaceInfo has no default, and the
      // last null fills the marker slot.
      localConstructor.newInstance(
          spaceInfo,
          switches,
          mediaExtParam,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ParamEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("spaceInfo")
    nullableListOfSpaceEntityAdapter.toJson(writer, value.spaceInfo)
    writer.name("switches")
    nullableListOfSwitchInfoAdapter.toJson(writer, value.switches)
    writer.name("mediaExtParam")
    nullableStringAdapter.toJson(writer, value.mediaExtParam)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ParamEntity").append(')')
  }
}
