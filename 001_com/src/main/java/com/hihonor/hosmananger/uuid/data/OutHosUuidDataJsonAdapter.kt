/*
 * Converts OutHosUuidData to and from a JSON object with the keys hos_uuid and hos_uuid_date. One
 * nullable string adapter serves both fields. fromJson skips unknown keys and sets a bit in a mask
 * for each expected key it reads. It builds directly when both keys appear and otherwise uses the
 * default-arguments constructor.
 */
package com.hihonor.hosmananger.uuid.data

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class OutHosUuidDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OutHosUuidData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hos_uuid", "hos_uuid_date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  @Volatile
  private var constructorRef: Constructor<OutHosUuidData>? = null

  override fun fromJson(reader: JsonReader): OutHosUuidData {
    var uuid: String? = null
    var date: String? = null
    // Bit 0 tracks hos_uuid and bit 1 tracks hos_uuid_date; a cleared bit means that key was
    // present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // A mask of 0xfffffffc means both keys were read. An empty object {} leaves the mask at -1, so
    // both fields take their defaults through the constructor below.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters were read, call the primary constructor directly.
      return OutHosUuidData(
          uuid = uuid,
          date = date
      )
    }
    // Looks up the synthetic constructor with parameters (String, String, Int mask, marker) once
    // and caches it. The mask's set bits tell Kotlin which parameters need their defaults.
    val localConstructor: Constructor<OutHosUuidData> = this.constructorRef ?:
        OutHosUuidData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
      this.constructorRef = it }
    return localConstructor.newInstance(
        uuid,
        date,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, outHosUuidData: OutHosUuidData?) {
    // Callers have to wrap the adapter with nullSafe() to write a null value.
    if (outHosUuidData == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hos_uuid")
    nullableStringAdapter.toJson(writer, outHosUuidData.uuid)
    writer.name("hos_uuid_date")
    nullableStringAdapter.toJson(writer, outHosUuidData.date)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OutHosUuidData").append(')') }
}
