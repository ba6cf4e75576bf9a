/*
 * Moshi JSON adapter for CombineConditionJson, mapping the action, threshold and needDistinct
 * keys. fromJson parses the keys and marks in a bit mask whether needDistinct appeared. It then
 * picks either the primary constructor or the cached default-argument constructor. toJson writes
 * all three keys in a fixed order.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * [CombineConditionJson]
 * @property options Options
 * @property nullableStringAdapter JsonAdapter<String?>
 * @property nullableBooleanAdapter JsonAdapter<Boolean?>
 */
class CombineConditionJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CombineConditionJson>() {

  private val options: JsonReader.Options = JsonReader.Options.of("action", "threshold",
    "needDistinct")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
    emptySet(), "action")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
    "needDistinct")

  @Volatile
  private var constructorRef: Constructor<CombineConditionJson>? = null

  override fun fromJson(reader: JsonReader): CombineConditionJson {
    var action: String? = null
    var threshold: String? = null
    var needDistinct: Boolean? = null
    // All bits start set. Only bit 2, for needDistinct, can be cleared, because action and
    // threshold have no defaults and are passed as read, or as null when missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not in options are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }

        0 -> action = nullableStringAdapter.fromJson(reader)
        1 -> threshold = nullableStringAdapter.fromJson(reader)
        2 -> {
          needDistinct = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004).inv()
        }
      }
    }
    reader.endObject()
      // -1 with bit 2 (0x4) cleared is -5, meaning needDistinct was present, so the plain
      // constructor takes all three values.
      return if (mask0 == -5) {
      CombineConditionJson(action, threshold, needDistinct)
    } else {
      // Reflective default constructor with the mask and a DefaultConstructorMarker parameter,
      // looked up once and reused.
      val localConstructor: Constructor<CombineConditionJson> = this.constructorRef ?:
      CombineConditionJson::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, java.lang.Boolean::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // With bit 2 still set, needDistinct gets its declared default instead of the local value.
      localConstructor.newInstance(action, threshold, needDistinct, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CombineConditionJson?) {
    // Null input throws. Callers must wrap this adapter with nullSafe() to write nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value.action)

    writer.name("threshold")
    nullableStringAdapter.toJson(writer, value.threshold)

    writer.name("needDistinct")
    nullableBooleanAdapter.toJson(writer, value.needDistinct)


    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("CombineConditionJson").append(')')
  }
}
