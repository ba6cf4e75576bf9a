/*
 * Converts LaunchInfo to and from JSON with a Moshi adapter per field, tracking in a bit mask
 * which of the two defaulted list fields were read. When both lists appear in the input, the data
 * class constructor is called directly. Otherwise the Kotlin defaults constructor is looked up by
 * reflection, cached, and given the mask so that absent lists take their declared defaults.
 * Writing emits all five names in a fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LaunchInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LaunchInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("positionInfo", "extBizInfo",
            "reportInfo", "frequencyCtrlInfoList", "classifyInfo")
    private val nullablePositionInfoAdapter: JsonAdapter<PositionInfo?> =
        moshi.adapter(PositionInfo::class.java, emptySet(), "positionInfo")
    /**
     * One Any adapter is shared by extBizInfo and reportInfo, so those values come back as Moshi's
     * plain JSON types (maps, lists, strings, doubles, booleans).
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "extBizInfo")
    private val nullableListOfFrequencyCtrlInfoAdapter: JsonAdapter<List<FrequencyCtrlInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FrequencyCtrlInfo::class.java),
            emptySet(), "frequencyCtrlInfoList")
    private val nullableListOfClassifyInfoAdapter: JsonAdapter<List<ClassifyInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ClassifyInfo::class.java),
            emptySet(), "classifyInfo")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LaunchInfo").append(')')
    }
    /**
     * Caches the defaults constructor; concurrent first reads may each look it up, and each then
     * stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LaunchInfo>? = null
    override fun fromJson(reader: JsonReader): LaunchInfo {
        // With all bits set, every parameter counts as unseen; bit 3 stands for
        // frequencyCtrlInfoList and bit 4 for classifyInfo, matching their constructor positions.
        var mask0 = -1
        var positionInfo: PositionInfo? = null
        var extBizInfo: Any? = null
        var reportInfo: Any? = null
        var frequencyCtrlInfoList: List<FrequencyCtrlInfo>? = null
        var classifyInfo: List<ClassifyInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    positionInfo = nullablePositionInfoAdapter.fromJson(reader)
                1 ->
                    extBizInfo = nullableAnyAdapter.fromJson(reader)
                2 ->
                    reportInfo = nullableAnyAdapter.fromJson(reader)
                3 -> {
                    frequencyCtrlInfoList = nullableListOfFrequencyCtrlInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    classifyInfo = nullableListOfClassifyInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, so this holds only when both lists were
        // present; the other three bits stay set.
        if (mask0 == 0xffffffe7.toInt()) {
            return LaunchInfo(
                positionInfo = positionInfo,
                extBizInfo = extBizInfo,
                reportInfo = reportInfo,
                frequencyCtrlInfoList = frequencyCtrlInfoList,
                classifyInfo = classifyInfo,
                )
        }
        // Example: with only classifyInfo present the mask is 0xffffffef, bit 3 is still set, and
        // the defaults constructor supplies frequencyCtrlInfoList's default of null.
        val constructorRef = this.constructorRef ?:
            LaunchInfo::class.java.getDeclaredConstructor(PositionInfo::class.java, Any::class.java,
                Any::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {this.constructorRef = it}
        // The trailing null fills the DefaultConstructorMarker slot that the synthetic constructor
        // takes.
        return constructorRef.newInstance(positionInfo, extBizInfo, reportInfo, frequencyCtrlInfoList, classifyInfo, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: LaunchInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("positionInfo")
        nullablePositionInfoAdapter.toJson(writer, value.positionInfo)
        writer.name("extBizInfo")
        nullableAnyAdapter.toJson(writer, value.extBizInfo)
        writer.name("reportInfo")
        nullableAnyAdapter.toJson(writer, value.reportInfo)
        writer.name("frequencyCtrlInfoList")
        nullableListOfFrequencyCtrlInfoAdapter.toJson(writer, value.frequencyCtrlInfoList)
        writer.name("classifyInfo")
        nullableListOfClassifyInfoAdapter.toJson(writer, value.classifyInfo)
        writer.endObject()
    }
}
