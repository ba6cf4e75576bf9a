/*
 * Converts FrequencyControlRecordEntity to and from a JSON object keyed by its property names.
 * fromJson reads each known key into a nullable local and skips unknown keys. It tracks in a bit
 * mask whether extra appeared. If extra appeared, it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor, found by reflection and cached in constructorRef, so
 * that Kotlin supplies extra's default. toJson writes all eight properties in a fixed order.
 */
package com.hihonor.hosmananger.frecontrol.data.database.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress(
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "SpellCheckingInspection",
  "LocalVariableName",
  "MayBeConstant",
  "FunctionName",
  "LocalVariableName",
  "PropertyName",
  "RemoveRedundantQualifierName",
  "UNCHECKED_CAST",
  "ClassName",
  "REDUNDANT_PROJECTION",
  "DEPRECATION",
  "USELESS_CAST",
)
public class FrequencyControlRecordEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FrequencyControlRecordEntity>() {
  /**
   * The index of each name here is the branch number in fromJson's when; selectName returns -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlId",
      "freqCtrlFlag", "conditionId", "insertTime", "effectiveTimeValue", "effectiveTimePeriod",
      "reportResult", "extra")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "frequencyCtrlId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "insertTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "reportResult")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "extra")

  @Volatile
  private var constructorRef: Constructor<FrequencyControlRecordEntity>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FrequencyControlRecordEntity").append(')')
    }

  override fun fromJson(reader: JsonReader): FrequencyControlRecordEntity {
    var frequencyCtrlId: String? = null
    var freqCtrlFlag: String? = null
    var conditionId: String? = null
    var insertTime: Long? = null
    var effectiveTimeValue: Long? = null
    var effectiveTimePeriod: Long? = null
    var reportResult: Boolean? = null
    var extra: String? = null
    // Each set bit means "use the parameter's default". Starting at -1 sets all bits. Only bit 7,
    // for extra (the eighth parameter), is ever cleared, because no other parameter has a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, at the value. A key that never
        // appears fails later with missingProperty.
        0 -> frequencyCtrlId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequencyCtrlId", "frequencyCtrlId", reader)
        1 -> freqCtrlFlag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freqCtrlFlag", "freqCtrlFlag", reader)
        2 -> conditionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conditionId", "conditionId", reader)
        3 -> insertTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insertTime", "insertTime", reader)
        4 -> effectiveTimeValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectiveTimeValue", "effectiveTimeValue", reader)
        5 -> effectiveTimePeriod = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectiveTimePeriod", "effectiveTimePeriod", reader)
        6 -> reportResult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportResult", "reportResult", reader)
        7 -> {
          // "extra": null is kept as null rather than being replaced by the empty-string default.
          extra = nullableStringAdapter.fromJson(reader)
          // Clear the bit for "extra" so its default value is not applied.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -1 with bit 7 (value 128) cleared, i.e. 0xffffff7f, only when the extra key appeared.
    // In that case the primary constructor takes extra exactly as read. For example,
    // {"extra":null,…} yields extra = null.
    if (mask0 == 0xffffff7f.toInt()) {
      return FrequencyControlRecordEntity(
        frequencyCtrlId = frequencyCtrlId ?: throw Util.missingProperty("frequencyCtrlId", "frequencyCtrlId", reader),
        freqCtrlFlag = freqCtrlFlag ?: throw Util.missingProperty("freqCtrlFlag", "freqCtrlFlag", reader),
        conditionId = conditionId ?: throw Util.missingProperty("conditionId", "conditionId", reader),
        insertTime = insertTime ?: throw Util.missingProperty("insertTime", "insertTime", reader),
        effectiveTimeValue = effectiveTimeValue ?: throw Util.missingProperty("effectiveTimeValue", "effectiveTimeValue", reader),
        effectiveTimePeriod = effectiveTimePeriod ?: throw Util.missingProperty("effectiveTimePeriod", "effectiveTimePeriod", reader),
        reportResult = reportResult ?: throw Util.missingProperty("reportResult", "reportResult", reader),
        extra = extra
      )
    }
    // Reached only when extra was absent. This path uses the synthetic constructor with the eight
    // property types plus the mask Int and the DefaultConstructorMarker. Because bit 7 is still
    // set, it substitutes "" for extra.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef
        ?: FrequencyControlRecordEntity::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The extra passed here is null, but the constructor ignores it because its mask bit is set.
    // Required fields are checked the same way as on the direct path.
    return localConstructor.newInstance(
          frequencyCtrlId ?: throw Util.missingProperty("frequencyCtrlId", "frequencyCtrlId", reader),
          freqCtrlFlag ?: throw Util.missingProperty("freqCtrlFlag", "freqCtrlFlag", reader),
          conditionId ?: throw Util.missingProperty("conditionId", "conditionId", reader),
          insertTime ?: throw Util.missingProperty("insertTime", "insertTime", reader),
          effectiveTimeValue ?: throw Util.missingProperty("effectiveTimeValue", "effectiveTimeValue", reader),
          effectiveTimePeriod ?: throw Util.missingProperty("effectiveTimePeriod", "effectiveTimePeriod", reader),
          reportResult ?: throw Util.missingProperty("reportResult", "reportResult", reader),
          extra,
          mask0,
          /* DefaultConstructorMarker */ null)
  }

  /**
   * Only non-null values are accepted; a nullable caller must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: FrequencyControlRecordEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always contains the extra key, even as JSON null. So reading the output back
    // takes the direct-constructor path and keeps a null extra as null.
    writer.beginObject()
    writer.name("frequencyCtrlId")
    stringAdapter.toJson(writer, value_.frequencyCtrlId)
    writer.name("freqCtrlFlag")
    stringAdapter.toJson(writer, value_.freqCtrlFlag)
    writer.name("conditionId")
    stringAdapter.toJson(writer, value_.conditionId)
    writer.name("insertTime")
    longAdapter.toJson(writer, value_.insertTime)
    writer.name("effectiveTimeValue")
    longAdapter.toJson(writer, value_.effectiveTimeValue)
    writer.name("effectiveTimePeriod")
    longAdapter.toJson(writer, value_.effectiveTimePeriod)
    writer.name("reportResult")
    booleanAdapter.toJson(writer, value_.reportResult)
    writer.name("extra")
    // The nullable adapter writes JSON null when extra is null, instead of omitting the key.
    nullableStringAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
