/*
 * Converts RuleResponseInfo to and from a JSON object with keys hasMore and ruleList. fromJson
 * sends each known name to the Boolean adapter or the list adapter and skips unknown names. Only
 * hasMore has a default, so only hasMore is tracked in the mask. When hasMore is absent, a cached
 * reflective defaults constructor builds the object. toJson writes both keys in a fixed order.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.JsonWriter as JsonStreamWriter
import com.squareup.moshi.Types as JsonTypes
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JSON adapter for [RuleResponseInfo].
 */
class RuleResponseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RuleResponseInfo>() {
    @Volatile
    private var constructorRef: Constructor<RuleResponseInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("hasMore", "ruleList")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "hasMore",
        )

    /**
     * Built from a parameterized List<CardRuleInfo> type, so each element goes through whatever
     * adapter Moshi has for CardRuleInfo.
     */
    private val nullableListOfCardRuleInfoAdapter: JsonAdapter<List<CardRuleInfo>?> =
        moshi.adapter<List<CardRuleInfo>?>(
            JsonTypes.newParameterizedType(
                List::class.java,
                CardRuleInfo::class.java,
            ),
            emptySet(),
            "cardRuleList",
        )

    override fun fromJson(reader: JsonReader): RuleResponseInfo {
        var hasMore: Boolean? = false
        var cardRuleList: List<CardRuleInfo>? = null
        // Bit 0 stands for hasMore. cardRuleList has no default, so it needs no bit, and if absent
        // it simply stays null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    // A JSON null for hasMore is rejected, not turned into false.
                    if (hasMore == null) {
                        throw MoshiUtil.unexpectedNull(
                            "hasMore",
                            "hasMore",
                            reader,
                        )
                    }
                    mask0 = mask0 and 1.inv()
                }

                // Unlike hasMore, a null or missing ruleList is accepted and leaves the property
                // null.
                1 -> cardRuleList = nullableListOfCardRuleInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means hasMore was read. {"hasMore":true,"ruleList":[]} takes this path;
        // {"ruleList":[]} leaves -1 and uses the defaults constructor.
        if (mask0 == -2) {
            return RuleResponseInfo(
                hasMore = hasMore!!,
                cardRuleList = cardRuleList,
            )
        }
        // Some properties were absent: the defaults constructor fills them in from the mask.
        val localConstructor: Constructor<RuleResponseInfo> =
            this.constructorRef ?: RuleResponseInfo::class.java
                .getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Arguments follow the declared order: hasMore, the list, the mask, then null for the
        // marker. Mask -1 makes hasMore false whatever value is passed.
        return localConstructor.newInstance(
            hasMore,
            cardRuleList,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonStreamWriter,
        info: RuleResponseInfo?,
    ) {
        if (info == null) {
            throw NullPointerException(
                "value_ was null! Wrap in" +
                    " .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("hasMore")
        booleanAdapter.toJson(writer, info.hasMore)
        writer.name("ruleList")
        nullableListOfCardRuleInfoAdapter.toJson(writer, info.cardRuleList)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 prefix characters, 16 for the name and ')'.
     */
    override fun toString(): String =
        StringBuilder(38)
            .apply {
                append("GeneratedJsonAdapter(")
                append("RuleResponseInfo")
                append(')')
            }.toString()
}
