/*
 * Converts SleepCompareInfo to and from a JSON object with Moshi. fromJson matches each name
 * against a fixed option table, keeps each known value in a local and clears that property's bit
 * in a mask. It then calls the plain constructor when every property was present. Otherwise it
 * calls a cached reflective constructor that lets absent properties take their declared defaults.
 * toJson writes the three properties in a fixed order.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SleepCompareInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SleepCompareInfo>() {
    /**
     * selectName returns a name's index in this list, so the branches in fromJson must keep 0 for
     * gender, 1 for dateBirth and 2 for switch.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("gender","dateBirth","switch")

    private val genderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), 
        "gender")

    private val dateBirthAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
        emptySet(), "dateBirth")

    private val switchAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "switch")

    /**
     * Looked up on the first object that lacks a property, then reused; volatile, so other threads
     * see it once it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<SleepCompareInfo>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("SleepCompareInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): SleepCompareInfo = reader.run {
        beginObject()
        var gender__ = 0

        var dateBirth_: String? = null

        var switch_: Boolean? = null

        // All bits start set, and bits 0 to 2 are cleared as gender, dateBirth and switch are
        // read.
        var mask0 = -1
        while (hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the non-null Int gender is rejected with an error naming the
                    // property and the reader path.
                    gender__ = genderAdapter.fromJson(reader) ?: throw unexpectedNull("gender",
                        "gender", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dateBirth_ = dateBirthAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    switch_ = switchAdapter.fromJson(reader)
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
        // Reading all three properties leaves 0xfffffff8. Example: {"gender":1} leaves mask0 at
        // 0xfffffffe, so the else branch runs.
        when (mask0) {
            0xfffffff8.toInt() -> SleepCompareInfo(
                gender = gender__,

                dateBirth = dateBirth_,
                switch = switch_
            )
            // Not all parameters are in the call! we need to use the reflective constructor
            else -> {
                val localConstructor: Constructor<SleepCompareInfo> = constructorRef ?: 
                    SleepCompareInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,

                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { result ->
                    constructorRef = result
                }

                // Kotlin's default-argument constructor takes the mask, and each set bit makes
                // that property use its default. In the example, gender is 1 while dateBirth and
                // switch stay null. The trailing null fills the marker parameter.
                localConstructor.newInstance(
                    gender__,

                    dateBirth_,
                    switch_,
                    mask0,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SleepCompareInfo?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()

            writer.name("gender")
            genderAdapter.toJson(writer, value.gender)

            writer.name("dateBirth")
            dateBirthAdapter.toJson(writer, value.dateBirth)

            writer.name("switch")
            switchAdapter.toJson(writer, value.switch)

            endObject()
        }
    }
}
