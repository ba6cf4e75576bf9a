/*
 * Reads and writes RequestFreControlReport as a JSON object with a single frequencyCtrlIdList key,
 * whose array is mapped through Moshi's list adapter for FrequencyReportItem. Unknown keys are
 * skipped while reading. A one-bit mask tracks whether the key was seen. When it was, the primary
 * constructor runs; when it was not, the reflective synthetic constructor is used so the property
 * keeps its empty-list default. The reflected constructor is cached in a volatile field after its
 * first lookup.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/** JsonAdapter for [RequestFreControlReport]. */
internal class RequestFreControlReportJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestFreControlReport>() {
  private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlIdList")

  private val listOfFrequencyReportItemAdapter: JsonAdapter<List<FrequencyReportItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FrequencyReportItem::class.java),
      emptySet(), "frequencyCtrlIdList")

  /**
   * No lock guards this cache, so concurrent first calls may each reflect and store; the last
   * write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<RequestFreControlReport>? = null

  override fun fromJson(reader: JsonReader): RequestFreControlReport {
    var frequencyCtrlIdList: List<FrequencyReportItem>? = null
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null array is rejected with unexpectedNull; only an absent key leads to
          // the default.
          frequencyCtrlIdList = listOfFrequencyReportItemAdapter.fromJson(reader) ?:
          throw unexpectedNull("frequencyCtrlIdList", "frequencyCtrlIdList", reader)
          mask = mask and (0x01 as Int).inv()
        }
      }
    }
    reader.endObject()
    // Example: with the key present, mask is -1 & ~0x01 = 0xfffffffe, so the direct constructor is
    // used. The cast cannot fail here because a null has already thrown.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are present.
      return RequestFreControlReport(
          frequencyCtrlIdList = frequencyCtrlIdList as List<FrequencyReportItem>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          RequestFreControlReport::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments are the list (null when absent), the mask with bit 0x01 still set to request
      // the default, and null for the DefaultConstructorMarker.
      return localConstructor.newInstance(
          frequencyCtrlIdList,
          mask,
          null
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: RequestFreControlReport?
  ) {
    // Null values are left to a nullSafe() wrapper; this adapter only accepts non-null values.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frequencyCtrlIdList")
    listOfFrequencyReportItemAdapter.toJson(writer, value_.frequencyCtrlIdList)
    writer.endObject()
  }

  /**
   * 45 matches the length of GeneratedJsonAdapter(RequestFreControlReport).
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RequestFreControlReport").append(')') }
}
