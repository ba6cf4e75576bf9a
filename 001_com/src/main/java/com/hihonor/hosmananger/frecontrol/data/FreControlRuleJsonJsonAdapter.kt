/*
 * Reads and writes FreControlRuleJson through Moshi's streaming reader and writer, one key at a
 * time. Three delegate adapters are built once from the Moshi instance: one for strings, one for
 * the nested enter-condition lists and one for the exit condition. fromJson fills local variables
 * from these adapters and builds the object only after the closing brace. toJson writes all eight
 * keys in a fixed order.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FreControlRuleJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FreControlRuleJson>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * without renumbering those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ruleId", "ruleSceneType",
            "ruleCtlType", "enterCondition", "exitCondition", "reportSwitch", "ruleFlag",
            "effectiveTimeValue")

    /**
     * A single string adapter serves all six string fields, even though it is requested under the
     * name ruleId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ruleId")

    /**
     * The type is built as List<List<EnterConditionJson>>, so each inner JSON array is decoded as
     * one group, with groups kept in their original order.
     */
    private val nullableListOfListOfEnterConditionJsonAdapter:
            JsonAdapter<List<List<EnterConditionJson>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(
            List::class.java, EnterConditionJson::class.java)), emptySet(), "enterCondition")

    private val nullableExitConditionJsonAdapter: JsonAdapter<ExitConditionJson?> =
            moshi.adapter(ExitConditionJson::class.java, emptySet(), "exitCondition")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("FreControlRuleJson").append(')') }

    /**
     * A key missing from the input leaves its field null. If a key repeats, the later value wins,
     * because each read overwrites the local variable.
     */
    override fun fromJson(reader: JsonReader): FreControlRuleJson {
        var ruleId: String? = null
        var ruleSceneType: String? = null
        var ruleCtlType: String? = null
        var enterCondition: List<List<EnterConditionJson>>? = null
        var exitCondition: ExitConditionJson? = null
        var reportSwitch: String? = null
        var ruleFlag: String? = null
        var effectiveTimeValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options. That branch skips both the name and
            // its value, so unknown keys are ignored.
            when (reader.selectName(this.options)) {
                0 -> ruleId = this.nullableStringAdapter.fromJson(reader)
                1 -> ruleSceneType = this.nullableStringAdapter.fromJson(reader)
                2 -> ruleCtlType = this.nullableStringAdapter.fromJson(reader)
                3 -> enterCondition = this.nullableListOfListOfEnterConditionJsonAdapter.fromJson(reader)
                4 -> exitCondition = this.nullableExitConditionJsonAdapter.fromJson(reader)
                5 -> reportSwitch = this.nullableStringAdapter.fromJson(reader)
                6 -> ruleFlag = this.nullableStringAdapter.fromJson(reader)
                7 -> effectiveTimeValue = this.nullableStringAdapter.fromJson(reader)
                -1 -> {reader.skipName();reader.skipValue()}
            }
        }
        reader.endObject()
        return FreControlRuleJson(
            ruleId = ruleId,
            ruleSceneType = ruleSceneType,
            ruleCtlType = ruleCtlType,
            enterCondition = enterCondition,
            exitCondition = exitCondition,
            reportSwitch = reportSwitch,
            ruleFlag = ruleFlag,
            effectiveTimeValue = effectiveTimeValue
        )
    }

    override fun toJson(writer: JsonWriter, value: FreControlRuleJson?) {
        // A null rule is rejected rather than written as JSON null. Writing null requires wrapping
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each through the adapter used to read it,
        // so the output keys match what fromJson accepts.
        writer.beginObject()
        writer.name("ruleId")
        this.nullableStringAdapter.toJson(writer, value.ruleId)
        writer.name("ruleSceneType")
        this.nullableStringAdapter.toJson(writer, value.ruleSceneType)
        writer.name("ruleCtlType")
        this.nullableStringAdapter.toJson(writer, value.ruleCtlType)
        writer.name("enterCondition")
        this.nullableListOfListOfEnterConditionJsonAdapter.toJson(writer, value.enterCondition)
        writer.name("exitCondition")
        this.nullableExitConditionJsonAdapter.toJson(writer, value.exitCondition)
        writer.name("reportSwitch")
        this.nullableStringAdapter.toJson(writer, value.reportSwitch)
        writer.name("ruleFlag")
        this.nullableStringAdapter.toJson(writer, value.ruleFlag)
        writer.name("effectiveTimeValue")
        this.nullableStringAdapter.toJson(writer, value.effectiveTimeValue)
        writer.endObject()
    }
}
