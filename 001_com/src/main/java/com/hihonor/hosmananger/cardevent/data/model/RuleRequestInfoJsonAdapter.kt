/*
 * Converts RuleRequestInfo to and from a JSON object with one key, lastRuleId. fromJson reads that
 * key through Moshi's Int adapter and notes in a bit mask whether it was present. toJson always
 * writes it. The defaults constructor is found by reflection only when the key is missing, then
 * kept in constructorRef for later reads.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.JsonWriter as JsonStreamWriter
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JSON adapter for [RuleRequestInfo].
 */
class RuleRequestInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RuleRequestInfo>() {
    /**
     * Stays null until the first read of an object without lastRuleId, and is reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<RuleRequestInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("lastRuleId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "lastRuleId",
        )

    override fun fromJson(reader: JsonReader): RuleRequestInfo {
        var lastRuleId: Int? = 0
        // Bit 0 set means lastRuleId should take its default. The start value -1 has every bit
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lastRuleId = intAdapter.fromJson(reader)
                    // A JSON null can't become a non-null Int, so Moshi raises its unexpected-null
                    // error rather than using 0.
                    if (lastRuleId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "lastRuleId",
                            "lastRuleId",
                            reader,
                        )
                    }
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so the key was read. {"lastRuleId":7} uses the plain
        // constructor; {} keeps -1 and falls through.
        if (mask0 == -2) {
            return RuleRequestInfo(
                lastRuleId = lastRuleId!!,
            )
        }
        // Some properties were absent: the defaults constructor fills them in from the mask.
        val localConstructor: Constructor<RuleRequestInfo> =
            this.constructorRef ?: RuleRequestInfo::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // With mask -1 the constructor ignores the passed 0 and applies the declared default. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            lastRuleId,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonStreamWriter,
        info: RuleRequestInfo?,
    ) {
        if (info == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe()" +
                    " to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("lastRuleId")
        intAdapter.toJson(writer, info.lastRuleId)
        writer.endObject()
    }

    /**
     * 37 is the exact length: the 21-character prefix, the 15-character name and ')'.
     */
    override fun toString(): String =
        StringBuilder(37)
            .apply {
                append("GeneratedJsonAdapter(")
                append("RuleRequestInfo")
                append(')')
            }.toString()
}
