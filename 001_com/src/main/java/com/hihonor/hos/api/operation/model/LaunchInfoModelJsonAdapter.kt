/*
 * Maps LaunchInfoModel to and from a JSON object through three Moshi adapters fetched once at
 * construction. fromJson reads extBizInfo and reportInfo as untyped values with the shared Any
 * adapter. It reads frequencyCtrlInfoList through a List adapter parameterized with
 * FrequencyCtrlInfoModel and positionInfo through that class's own adapter, then fills a new
 * model. toJson writes the four keys back in options order using the same adapters.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * LaunchInfoModel Json输出格式
 */
internal class LaunchInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<LaunchInfoModel>() {
    // 设置反序列化的key值
    private val options = JsonReader.Options.of("extBizInfo", "frequencyCtrlInfoList", "positionInfo", "reportInfo")
    // 设置反序列化的类型
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "extBizInfo")
    /**
     * Types.newParameterizedType builds the List<FrequencyCtrlInfoModel> type at runtime, because
     * a plain class literal carries no element type; Moshi uses it to find the element adapter.
     */
    private val nullableListOfFrequencyCtrlInfoModelAdapter: JsonAdapter<List<FrequencyCtrlInfoModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FrequencyCtrlInfoModel::class.java), emptySet(), "frequencyCtrlInfoList")
    /**
     * The whole positionInfo value is handed to the adapter Moshi returns for PositionInfoModel.
     */
    private val positionInfoModelAdapter: JsonAdapter<PositionInfoModel> = moshi.adapter(PositionInfoModel::class.java, emptySet(), "positionInfo")

    // 具体反序列化过程
    override fun fromJson(reader: JsonReader): LaunchInfoModel {
        var extBizInfo: Any? = null
        var frequencyCtrlInfoList: List<FrequencyCtrlInfoModel>? = null
        var positionInfo: PositionInfoModel? = null
        var reportInfo: Any? = null

        var flag1 = 0
        var flag2 = 0
        var flag3 = 0
        var flag4 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // The index order is extBizInfo 0, frequencyCtrlInfoList 1, positionInfo 2, reportInfo
            // 3, matching the options list.
            when (reader.selectName(options)) {
                0 -> {
                    // Moshi's Object adapter returns JSON objects as maps, arrays as lists and
                    // numbers as Double, so readers of this field must cast.
                    extBizInfo = anyAdapter.fromJson(reader)
                    flag1 = 1
                }

                1 -> {
                    frequencyCtrlInfoList = nullableListOfFrequencyCtrlInfoModelAdapter.fromJson(reader)
                    flag2 = 1
                }

                2 -> {
                    positionInfo = positionInfoModelAdapter.fromJson(reader)
                    flag3 = 1
                }

                3 -> {
                    // reportInfo shares anyAdapter with extBizInfo and so gets the same untyped
                    // decoding.
                    reportInfo = anyAdapter.fromJson(reader)
                    flag4 = 1
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return LaunchInfoModel().apply {
            this.extBizInfo = if (flag1 != 0) {
                extBizInfo
            } else {
                null
            }

            this.frequencyCtrlInfoList = if (flag2 != 0) {
                frequencyCtrlInfoList
            } else {
                null
            }

            this.positionInfo = if (flag3 != 0) {
                positionInfo
            } else {
                null
            }

            this.reportInfo = if (flag4 != 0) {
                reportInfo
            } else {
                null
            }
        }

    }

    override fun toJson(writer: JsonWriter, value_: LaunchInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("extBizInfo")
        // On write, the Any adapter chooses a serializer from each value's runtime class.
        anyAdapter.toJson(writer, value_.extBizInfo)
        writer.name("frequencyCtrlInfoList")
        nullableListOfFrequencyCtrlInfoModelAdapter.toJson(writer, value_.frequencyCtrlInfoList)
        writer.name("positionInfo")
        positionInfoModelAdapter.toJson(writer, value_.positionInfo)
        writer.name("reportInfo")
        anyAdapter.toJson(writer, value_.reportInfo)
        writer.endObject()
    }

    /**
     * 37 is the output length: 21 prefix characters, 15 for LaunchInfoModel and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LaunchInfoModel").append(')')
    }
}
