/*
 * Converts CardRuleInfo to and from JSON with Moshi. fromJson reads the keys in any order through
 * the int, WidgetCardInfo and MediaRuleInfo-list adapters, and records in mask0 whether ruleId
 * appeared. If ruleId appeared, the plain constructor is called. If not, the Kotlin defaults
 * constructor is looked up once, cached in constructorRef and called with the mask, so ruleId gets
 * its default. toJson writes the three keys back in a fixed order.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.internal.Util as JsonAdapterUtils
import com.squareup.moshi.JsonWriter as JsonStreamWriter
import com.squareup.moshi.Types as JsonTypeUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class CardRuleInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardRuleInfo>() {
    /**
     * The order fixes what selectName returns: 0 for ruleId, 1 for cardInfo, 2 for mediaRuleList
     * and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ruleId", "cardInfo", "mediaRuleList")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "ruleId",
        )

    private val nullableWidgetCardInfoAdapter: JsonAdapter<WidgetCardInfo?> =
        moshi.adapter(
            WidgetCardInfo::class.java,
            emptySet(),
            "cardInfo",
        )

    /**
     * newParameterizedType makes Moshi resolve an adapter for List<MediaRuleInfo>, not for a raw
     * List; the label is the Kotlin property name, not the JSON key.
     */
    private val nullableListOfMediaRuleInfoAdapter: JsonAdapter<List<MediaRuleInfo>?> =
        moshi.adapter(
            JsonTypeUtils.newParameterizedType(
                List::class.java,
                MediaRuleInfo::class.java,
            ),
            emptySet(),
            "mediaRuleInfoList",
        )

    @Volatile
    private var constructorRef: Constructor<CardRuleInfo>? = null

    override fun fromJson(reader: JsonReader): CardRuleInfo =
        run {
            // The 0 is only a placeholder; when ruleId is absent, the set mask bit makes the
            // defaults constructor ignore it.
            var ruleId: Int? = 0
            // All bits set means no defaulted parameter was read yet; bit 0 stands for ruleId, the
            // only one with a default.
            var mask0 = -1
            var cardInfo: WidgetCardInfo? = null
            var mediaRuleList: List<MediaRuleInfo>? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // The unknown key's value is consumed as well, so the reader stays aligned
                        // on the next key.
                        reader.skipName()
                        reader.skipValue()
                        }

                    0 -> {
                        // A JSON null is rejected because the property is a non-null Int; a
                        // repeated key overwrites the earlier value.
                        ruleId =
                            intAdapter.
                            fromJson(reader) ?: throw JsonAdapterUtils.unexpectedNull(
                                "ruleId",
                                "ruleId",
                                reader,
                            )
                        // Clears bit 0, so -1 becomes 0xfffffffe.
                        mask0 = mask0 and 1.inv()
                        }

                    1 -> {
                        cardInfo = nullableWidgetCardInfoAdapter.fromJson(reader)
                        }

                    2 -> {
                        mediaRuleList = nullableListOfMediaRuleInfoAdapter.fromJson(reader)
                        }
                    }
                }
            reader.endObject()
            // Example: {"ruleId":5} ends at 0xfffffffe and takes the direct call;
            // {"cardInfo":null} leaves -1 and goes through the defaults constructor, giving ruleId
            // 0.
            when (mask0) {
                0xfffffffe.toInt() -> {
                    // All parameters with defaults are set
                    CardRuleInfo(
                        ruleId = ruleId!!,
                        cardInfo = cardInfo,
                        mediaRuleInfoList = mediaRuleList,
                    )
                    }

                else -> {
                    // Reflectively invoke the synthetic defaults constructor
                    @Suppress("UNCHECKED_CAST")
                    val localConstructor:
                        Constructor<CardRuleInfo> =
                        this.constructorRef
                            ?: CardRuleInfo::class.java.getDeclaredConstructor(
                                Int::class.javaPrimitiveType,
                                WidgetCardInfo::class.java,
                                List::class.java,
                                Int::class.javaPrimitiveType,
                                JsonAdapterUtils.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { this.constructorRef = it }
                    // Arguments are the three values, then the mask, then a null marker; set bit 0
                    // makes Kotlin substitute 0 for ruleId.
                    localConstructor.newInstance(
                        ruleId,
                        cardInfo,
                        mediaRuleList,
                        mask0,
                        null,
                    )
                }
            }
        }

    override fun toJson(
        writer: JsonStreamWriter,
        value_: CardRuleInfo?,
    ) {
        if (value_ ==
            null
        ) {
            // Null is refused here; callers that need null output wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ruleId")
        intAdapter.toJson(writer, value_.ruleId)
        writer.name("cardInfo")
        nullableWidgetCardInfoAdapter.toJson(writer, value_.cardInfo)
        // Written under the JSON name mediaRuleList, which differs from the property name
        // mediaRuleInfoList.
        writer.name("mediaRuleList")
        nullableListOfMediaRuleInfoAdapter.toJson(writer, value_.mediaRuleInfoList)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(34).apply {
            // 34 is the exact label length: 20 + 1 + 12 + 1 characters.
            append("GeneratedJsonAdapter").append('(').append("CardRuleInfo").append(')')
        }.toString()
}
