/*
 * Reads and writes EnterConditionJson field by field against seven fixed JSON names. Construction
 * builds one nullable-string delegate, which six fields share, and one nullable-boolean delegate
 * for calCrossDay. Both fromJson and toJson pass every value through these delegates. fromJson
 * starts every field as null and fills only those whose names it meets, then builds the object, so
 * absent keys stay null. toJson writes all seven names in one fixed order, including fields whose
 * value is null.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.ixdario.fido.asmapi.lp2
import com.ixdario.fido.asmapi.sp2
import com.ixdario.fido.asmapi.up2
import com.squareup.moshi.JsonReader

public class EnterConditionJsonJsonAdapter(
  moshi: up2,
) : lp2<EnterConditionJson>() {
  /**
   * Each name's position here is the index that fromJson's when matches on, so adding or
   * reordering names needs the numbered cases changed to match.
   */
  private val options: JsonReader.a = JsonReader.a.a("action",
      "calTimePeriodType", "calCrossDay", "calTimePeriod", "absStartTime", "absEndTime",
      "threshold")

  private val nullableStringAdapter: lp2<String?> =
      moshi.c<String?>(String::class.java, emptySet(), "action")

  private val nullableBooleanAdapter: lp2<Boolean?> =
      moshi.c<Boolean?>(Boolean::class.java, emptySet(), "calCrossDay")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EnterConditionJson").append(')')
  }

  public override fun fromJson(reader: JsonReader): EnterConditionJson {
    var action: String? = null
    var calTimePeriodType: String? = null
    var calCrossDay: Boolean? = null
    var calTimePeriod: String? = null
    var absStartTime: String? = null
    var absEndTime: String? = null
    var threshold: String? = null
    reader.b()
    while (reader.f()) {
      // -1 stands for a name not in options, and 0 to 6 follow the options order; for example,
      // index 2 is "calCrossDay" and goes to the boolean delegate.
      when (reader.r(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.v()
          reader.w()
        }
        0 -> action = nullableStringAdapter.fromJson(reader)
        1 -> calTimePeriodType = nullableStringAdapter.fromJson(reader)
        2 -> calCrossDay = nullableBooleanAdapter.fromJson(reader)
        3 -> calTimePeriod = nullableStringAdapter.fromJson(reader)
        4 -> absStartTime = nullableStringAdapter.fromJson(reader)
        5 -> absEndTime = nullableStringAdapter.fromJson(reader)
        6 -> threshold = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.d()
    // If a name matches twice, the later value overwrites the local, so the last one wins.
    return EnterConditionJson(
        action = action,
        calTimePeriodType = calTimePeriodType,
        calCrossDay = calCrossDay,
        calTimePeriod = calTimePeriod,
        absStartTime = absStartTime,
        absEndTime = absEndTime,
        threshold = threshold,
    )
  }

  public override fun toJson(writer: sp2, value_: EnterConditionJson?) {
    // Only a non-null object is accepted, and a null value throws instead of producing JSON
    // output.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.b()
    writer.i("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.i("calTimePeriodType")
    nullableStringAdapter.toJson(writer, value_.calTimePeriodType)
    writer.i("calCrossDay")
    nullableBooleanAdapter.toJson(writer, value_.calCrossDay)
    writer.i("calTimePeriod")
    nullableStringAdapter.toJson(writer, value_.calTimePeriod)
    writer.i("absStartTime")
    nullableStringAdapter.toJson(writer, value_.absStartTime)
    writer.i("absEndTime")
    nullableStringAdapter.toJson(writer, value_.absEndTime)
    writer.i("threshold")
    nullableStringAdapter.toJson(writer, value_.threshold)
    writer.e()
  }
}
