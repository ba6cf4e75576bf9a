/*
 * Converts ReportEventExtra to and from a JSON object with the keys target, params, sessionId,
 * reportInfo and traceId. fromJson reads the keys in any order and skips unknown ones. It also
 * tracks in a bit mask which of sessionId, reportInfo and traceId were seen. If all three appeared
 * it calls the constructor directly; otherwise it passes the mask to Kotlin's synthetic defaults
 * constructor, which is found by reflection once and cached in constructorRef. toJson always
 * writes the five keys in a fixed order.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/** JsonAdapter for [ReportEventExtra]. */
internal class ReportEventExtraJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportEventExtra>() {
  /**
   * Name order must match the when branches in fromJson, because selectName returns the index of
   * the matched name here, or -1 when there is no match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "params", "sessionId",
      "reportInfo", "traceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "params")

  /**
   * Written without locking, so concurrent first calls may each look up the constructor by
   * reflection; the last store wins.
   */
  @Volatile
  private var constructorRef: Constructor<ReportEventExtra>? = null

  override fun fromJson(reader: JsonReader): ReportEventExtra {
    // Starts with every bit set. Reading sessionId, reportInfo or traceId clears 0x04, 0x08 or
    // 0x10, which are the positions of those constructor parameters. A bit still set makes the
    // synthetic constructor use that parameter's default.
    var mask = -1
    var target: String? = null
    var params: String? = null
    var sessionId: String? = null
    var reportInfo: String? = null
    var traceId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> target = stringAdapter.fromJson(reader) ?: throw unexpectedNull("target", "target",
            reader)
        // Reading params clears no bit, so when params is absent the constructor receives null
        // rather than a default.
        1 -> params = nullableStringAdapter.fromJson(reader)
        2 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x04 as Int).inv()
        }
        3 -> {
          reportInfo = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x08 as Int).inv()
        }
        4 -> {
          traceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("traceId", "traceId",
              reader)
          mask = mask and (0x10 as Int).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with 0x1c (0x04|0x08|0x10) cleared, so it matches only when all three keys
    // were read. For example, a missing reportInfo leaves 0xffffffeb and takes the reflective
    // path. In this branch the cast of traceId cannot fail, because a null traceId has already
    // thrown.
    if (mask == 0xffffffe3.toInt()) {
      // All parameters with defaults are present.
      return ReportEventExtra(
          target = target ?: throw missingProperty("target", "target", reader),
          params = params,
          sessionId = sessionId,
          reportInfo = reportInfo,
          traceId = traceId as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ReportEventExtra::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // A missing target throws missingProperty on both paths. The trailing null fills the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          target ?: throw missingProperty("target", "target", reader),
          params,
          sessionId,
          reportInfo,
          traceId,
          mask,
          null
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ReportEventExtra?
  ) {
    // Null values are left to a nullSafe() wrapper, so this adapter only accepts non-null
    // instances.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("params")
    nullableStringAdapter.toJson(writer, value_.params)
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("reportInfo")
    nullableStringAdapter.toJson(writer, value_.reportInfo)
    writer.name("traceId")
    stringAdapter.toJson(writer, value_.traceId)
    writer.endObject()
  }

  /**
   * 38 is the exact length of GeneratedJsonAdapter(ReportEventExtra).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReportEventExtra").append(')') }
}
