/*
 * Converts MonitoringLinkEntity to and from JSON with Moshi. fromJson requires timeStamp and
 * linkUrl, treats retryTimes, netParam and lastTime as optional, and records which optional keys
 * were read in a bitmask. When all three optional keys are present, the data class constructor is
 * called. Otherwise the reflective defaults constructor is fetched once, cached, and given the
 * mask so that the declared defaults fill the missing values. toJson writes the five keys in
 * declaration order.
 */
package com.hihonor.hosmananger.track.data.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused")
class MonitoringLinkEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitoringLinkEntity>() {

  @Volatile
  private var constructorRef: Constructor<MonitoringLinkEntity>? = null

  /**
   * The when branches in fromJson rely on this order; -1 stands for any key not listed here.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("timeStamp", "linkUrl", "retryTimes", "netParam", "lastTime")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeStamp")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "linkUrl")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "retryTimes")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "netParam")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MonitoringLinkEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): MonitoringLinkEntity {
    var timeStamp: Long? = null
    var linkUrl: String? = null
    var retryTimes: Int = 0
    // These starting values match the declared defaults but are only used on the
    // direct-constructor path, where every optional key was read.
    var netParam: String? = ""
    var lastTime: Long = 0
    // A set bit marks a defaulted property that was not read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeStamp = longAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("timeStamp", "timeStamp", reader)
        1 -> linkUrl = stringAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("linkUrl", "linkUrl", reader)
        2 -> {
          retryTimes = intAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("retryTimes", "retryTimes", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // A JSON null is accepted here. Clearing bit 0x8 makes that null replace the declared
          // default.
          netParam = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          lastTime = longAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("lastTime", "lastTime", reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -29 is -1 with bits 0x4, 0x8 and 0x10 (sum 28) cleared. For example,
    // {"timeStamp":5,"linkUrl":"a"} leaves mask0 at -1, so all three defaults apply. Adding
    // "retryTimes":3 gives -5, which still takes the else branch.
    if (mask0 == -29) {
      return MonitoringLinkEntity(
          timeStamp = timeStamp ?: throw JsonUtil.missingProperty("timeStamp", "timeStamp", reader),
          linkUrl = linkUrl ?: throw JsonUtil.missingProperty("linkUrl", "linkUrl", reader),
          retryTimes = retryTimes,
          netParam = netParam,
          lastTime = lastTime)
    } else {
      // Some defaulted properties are missing, so the synthetic defaults constructor is used
      val localConstructor: Constructor<MonitoringLinkEntity> = this.constructorRef
          ?: MonitoringLinkEntity::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are five values, then the mask, then null for the marker parameter. A
      // missing timeStamp or linkUrl throws missingProperty before the call.
      return localConstructor.newInstance(
          timeStamp ?: throw JsonUtil.missingProperty("timeStamp", "timeStamp", reader),
          linkUrl ?: throw JsonUtil.missingProperty("linkUrl", "linkUrl", reader),
          retryTimes,
          netParam,
          lastTime,
          mask0,
          null)
    }
  }

  /**
   * A null value throws rather than writing JSON null. Callers must wrap the adapter with nullSafe
   * to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value: MonitoringLinkEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeStamp")
    longAdapter.toJson(writer, value.timeStamp)
    writer.name("linkUrl")
    stringAdapter.toJson(writer, value.linkUrl)
    writer.name("retryTimes")
    intAdapter.toJson(writer, value.retryTimes)
    writer.name("netParam")
    nullableStringAdapter.toJson(writer, value.netParam)
    writer.name("lastTime")
    longAdapter.toJson(writer, value.lastTime)
    writer.endObject()
  }
}
