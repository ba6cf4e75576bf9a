/*
 * Converts StressDetail to and from a JSON object with Moshi. fromJson reads known names into
 * locals in any order and clears one mask bit per property seen, and it skips unknown names. A
 * complete object goes through the plain constructor. An incomplete one goes through a cached
 * reflective constructor that applies the declared defaults for the missing properties. toJson
 * writes measureTime, score and grade in that order.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class StressDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StressDetail>() {
    /**
     * The branch numbers in fromJson follow this order: 0 measureTime, 1 score, 2 grade.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("measureTime","score","grade")

    private val measureTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "measureTime")

    /**
     * Shared by score and grade, and a JSON null for either is rejected with an error naming that
     * property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "score")

    @Volatile
    private var constructorRef: Constructor<StressDetail>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("StressDetail").append(')')
        }

    override fun fromJson(reader: JsonReader): StressDetail = reader.run {
        beginObject()
        var measureTime_ = 0L

        var score_ = 0

        var grade_ = 0

        // Bit 0 stands for measureTime, bit 1 for score and bit 2 for grade, and each is cleared
        // only when that name appears.
        var mask0 = -1
        while (hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    measureTime_ = measureTimeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "measureTime", "measureTime", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    score_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("score",
                        "score", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    grade_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("grade",
                        "grade", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        // All three present leaves 0xfffffff8. Example: {"measureTime":7} leaves 0xfffffffe, so
        // the reflective branch runs.
        when (mask0) {
            0xfffffff8.toInt() -> StressDetail(
                measureTime = measureTime_,
                score = score_,
                grade = grade_
            )
            // Not all parameters are in the call! we need to use the reflective constructor
            else -> {
                // The constructor takes Long and two Ints for the properties, then the Int mask
                // and the marker; it is stored after the first lookup.
                val localConstructor: Constructor<StressDetail> = constructorRef ?: 
                    StressDetail::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { result ->
                    constructorRef = result
                }

                // In the example, set bits 1 and 2 make score and grade default to -1 rather than
                // the local 0, while measureTime is 7.
                localConstructor.newInstance(
                    measureTime_,
                    score_,
                    grade_,
                    mask0,
                    null
                )
            }
        }
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: StressDetail?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()

            writer.name("measureTime")
            measureTimeAdapter.toJson(writer, value.measureTime)

            writer.name("score")
            intAdapter.toJson(writer, value.score)

            writer.name("grade")
            intAdapter.toJson(writer, value.grade)

            endObject()
        }
    }
}
