/*
 * Converts EnterConditionJson to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed name list and passes its value to a delegate adapter for that
 * type. It clears one bit of a mask for each key it reads, and the mask then decides between the
 * primary constructor and the Kotlin defaults constructor. That defaults constructor is found by
 * reflection and cached. toJson writes all eleven properties in declaration order through the same
 * delegates, which are fetched from Moshi once, when the adapter is created.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EnterConditionJsonJsonAdapter(moshi: Moshi) : JsonAdapter<EnterConditionJson>() {
    /**
     * The order here is the contract with fromJson: selectName returns the matching index, so 0 is
     * id and 10 is combineConditions, and each index also picks the mask bit to clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "action", "needDistinct", "calTimePeriodType", "calCrossDay", "calTimePeriod",
        "absStartTime", "absEndTime", "threshold", "exitCondition", "combineConditions",
    )

    /**
     * One String delegate serves all seven String properties; the name argument does not limit it
     * to id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "needDistinct",
    )

    private val nullableExitConditionJsonAdapter: JsonAdapter<ExitConditionJson?> =
        moshi.adapter(
            ExitConditionJson::class.java,
            emptySet(),
            "exitCondition",
        )

    private val nullableListOfCombineConditionJsonAdapter: JsonAdapter<List<CombineConditionJson>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CombineConditionJson::class.java,
            ),
            emptySet(),
            "combineConditions",
        )

    @Volatile
    private var constructorRef: Constructor<EnterConditionJson>? = null

    override fun fromJson(reader: JsonReader): EnterConditionJson {
        val result: EnterConditionJson
        // All 32 bits start set, and bit n is cleared when option n is read, so a set bit among
        // the low 11 marks a key absent from the JSON. A key with an explicit null still clears
        // its bit.
        var mask = -1
        var id: String? = null
        var action: String? = null
        var needDistinct: Boolean? = null
        var calTimePeriodType: String? = null
        var calCrossDay: Boolean? = null
        var calTimePeriod: String? = null
        var absStartTime: String? = null
        var absEndTime: String? = null
        var threshold: String? = null
        var exitCondition: ExitConditionJson? = null
        var combineConditions: List<CombineConditionJson>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its value; a repeated known key is read
            // again and its later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Each constant is the inverse of 1 shl n for option n; here n = 0.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    needDistinct = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    calTimePeriodType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    calCrossDay = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    calTimePeriod = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    absStartTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    absEndTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    threshold = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    exitCondition = nullableExitConditionJsonAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    combineConditions = nullableListOfCombineConditionJsonAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has exactly the low 11 bits cleared, so it means every key was seen. With
        // only id and threshold present the mask is 0xfffffefe, so the reflective path runs.
        if (mask == 0xfffff800.toInt()) {
            result = EnterConditionJson(
                id, action, needDistinct, calTimePeriodType, calCrossDay, calTimePeriod,
                absStartTime, absEndTime, threshold, exitCondition, combineConditions,
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the field mask
            var constructor = constructorRef
            // The parameters are the eleven property types, then an int mask, then Moshi's marker
            // class, matching the synthetic constructor Kotlin provides for default parameter
            // values.
            if (constructor == null) {
                constructor = EnterConditionJson::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    ExitConditionJson::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.constructorRef = constructor
            }
            // Set mask bits make Kotlin use the declared default for those parameters. Every
            // default is null, so an absent field ends as null either way. The trailing null fills
            // the marker slot.
            result = constructor!!.newInstance(
                id, action, needDistinct, calTimePeriodType, calCrossDay, calTimePeriod,
                absStartTime, absEndTime, threshold, exitCondition, combineConditions, mask, null,
            )
        }

        return result
    }

    @Suppress("CyclomaticComplexMethod")
    override fun toJson(writer: JsonWriter, value_: EnterConditionJson?) {
        // Writing a null value throws, so callers must wrap this adapter with nullSafe() to allow
        // it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values.",
            )
        }

        // Every property is written whether or not it is null. Whether a null one keeps its name
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)

        writer.name("needDistinct")
        nullableBooleanAdapter.toJson(writer, value_.needDistinct)

        writer.name("calTimePeriodType")
        nullableStringAdapter.toJson(writer, value_.calTimePeriodType)

        writer.name("calCrossDay")
        nullableBooleanAdapter.toJson(writer, value_.calCrossDay)

        writer.name("calTimePeriod")
        nullableStringAdapter.toJson(writer, value_.calTimePeriod)

        writer.name("absStartTime")
        nullableStringAdapter.toJson(writer, value_.absStartTime)

        writer.name("absEndTime")
        nullableStringAdapter.toJson(writer, value_.absEndTime)

        writer.name("threshold")
        nullableStringAdapter.toJson(writer, value_.threshold)

        writer.name("exitCondition")
        nullableExitConditionJsonAdapter.toJson(writer, value_.exitCondition)

        writer.name("combineConditions")
        nullableListOfCombineConditionJsonAdapter.toJson(writer, value_.combineConditions)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact result length: 21 characters for "GeneratedJsonAdapter(", 18
        // for the class name and 1 for ')' make 40.
        return buildString(capacity = 40) {
            append("GeneratedJsonAdapter(").append("EnterConditionJson").append(')')
        }
    }
}
