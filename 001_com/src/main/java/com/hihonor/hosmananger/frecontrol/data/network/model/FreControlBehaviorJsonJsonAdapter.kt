/*
 * Converts FreControlBehaviorJson to and from JSON with Moshi. fromJson reads each known key
 * through a per-type delegate adapter and records in a bit mask which defaulted fields appeared.
 * It then builds the object either through the primary constructor or, when any defaulted field
 * was absent, through Kotlin's default-argument constructor, which it finds by reflection and
 * caches in constructorRef. toJson writes all ten properties in a fixed order. The key order in
 * options must match the indices used in fromJson's when branches.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class FreControlBehaviorJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreControlBehaviorJson>() {
    /**
     * selectName returns a key's position in this list, so index 0 is frequencyCtrlId and index 9
     * is updateTime.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "frequencyCtrlId",
            "frequencyCtrlFlag",
            "clickCnt",
            "exposureCnt",
            "userThresholdTime",
            "removeCnt",
            "sessionId",
            "freControlRuleType",
            "insertTime",
            "updateTime",
        )

    /**
     * Non-null String delegate, used only for the required frequencyCtrlId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "frequencyCtrlId",
        )

    /**
     * Shared by frequencyCtrlFlag and sessionId, and yields null for an explicit JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "frequencyCtrlFlag",
        )

    /**
     * Boxed Int delegate shared by clickCnt, exposureCnt, removeCnt and freControlRuleType, so a
     * JSON null is accepted.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "clickCnt",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "userThresholdTime",
        )

    /**
     * Primitive long delegate for the required insertTime and updateTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "insertTime",
        )

    /**
     * Holds the default-argument constructor after the first fromJson call that needs it, and
     * later calls reuse it. Volatile makes the write visible to other threads, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FreControlBehaviorJson>? = null

    override fun fromJson(reader: JsonReader): FreControlBehaviorJson {
        var frequencyCtrlId: String? = null
        var frequencyCtrlFlag: String? = null
        var clickCnt: Int? = null
        var exposureCnt: Int? = null
        var userThresholdTime: Long? = null
        var removeCnt: Int? = null
        var sessionId: String? = null
        var freControlRuleType: Int? = null
        var insertTime: Long? = null
        var updateTime: Long? = null
        // All bits start set, and bits 1 to 5 are cleared as frequencyCtrlFlag, clickCnt,
        // exposureCnt, userThresholdTime and removeCnt are read. A bit that is still set later
        // tells the constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch simply assigns.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, for which selectName returns -1, have both name and value
                    // skipped, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for this required key fails at once with unexpectedNull,
                    // while its absence is caught only after the object ends.
                    frequencyCtrlId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "frequencyCtrlId",
                                "frequencyCtrlId",
                                reader,
                            )
                }
                1 -> {
                    frequencyCtrlFlag = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is a JSON null, so that null is kept
                    // instead of the default empty string.
                    mask = mask and 2.inv()
                }
                2 -> {
                    clickCnt = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    exposureCnt = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    userThresholdTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    removeCnt = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    // sessionId and freControlRuleType have no defaults and no mask bit, so they
                    // stay null when absent.
                    sessionId = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    freControlRuleType = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    insertTime =
                        longAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "insertTime",
                                "insertTime",
                                reader,
                            )
                }
                9 -> {
                    updateTime =
                        longAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "updateTime",
                                "updateTime",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is -1 with bits 1 to 5 (value 0x3e) cleared, which means all five defaulted
        // keys appeared. For example, if only clickCnt is missing, the mask is 0xffffffc5 and the
        // else branch runs.
        if (mask == 0xffffffc1.toInt()) {
            // Every parameter with a default was present, so the primary constructor can be called
            return FreControlBehaviorJson(
                frequencyCtrlId = frequencyCtrlId ?: throw JsonUtil.missingProperty("frequencyCtrlId", "frequencyCtrlId", reader),
                frequencyCtrlFlag = frequencyCtrlFlag,
                clickCnt = clickCnt,
                exposureCnt = exposureCnt,
                userThresholdTime = userThresholdTime,
                removeCnt = removeCnt,
                sessionId = sessionId,
                freControlRuleType = freControlRuleType,
                insertTime = insertTime ?: throw JsonUtil.missingProperty("insertTime", "insertTime", reader),
                updateTime = updateTime ?: throw JsonUtil.missingProperty("updateTime", "updateTime", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which takes a mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef
                    ?: FreControlBehaviorJson::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Long::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The arguments follow the declared parameter types, then come the mask and a null
            // marker. With bit 2 set, the constructor puts clickCnt = 0 in place of the null
            // passed here.
            return localConstructor.newInstance(
                frequencyCtrlId ?: throw JsonUtil.missingProperty("frequencyCtrlId", "frequencyCtrlId", reader),
                frequencyCtrlFlag,
                clickCnt,
                exposureCnt,
                userThresholdTime,
                removeCnt,
                sessionId,
                freControlRuleType,
                insertTime ?: throw JsonUtil.missingProperty("insertTime", "insertTime", reader),
                updateTime ?: throw JsonUtil.missingProperty("updateTime", "updateTime", reader),
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: FreControlBehaviorJson?,
    ) {
        // This adapter does not accept a null root value, and nullSafe() wraps it to allow one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written as its name and then its value, through the same delegate that
        // reads it, in the order of options.
        writer.beginObject()
        writer.name("frequencyCtrlId")
        stringAdapter.toJson(writer, value.frequencyCtrlId)
        writer.name("frequencyCtrlFlag")
        nullableStringAdapter.toJson(writer, value.frequencyCtrlFlag)
        writer.name("clickCnt")
        nullableIntAdapter.toJson(writer, value.clickCnt)
        writer.name("exposureCnt")
        nullableIntAdapter.toJson(writer, value.exposureCnt)
        writer.name("userThresholdTime")
        nullableLongAdapter.toJson(writer, value.userThresholdTime)
        writer.name("removeCnt")
        nullableIntAdapter.toJson(writer, value.removeCnt)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("freControlRuleType")
        nullableIntAdapter.toJson(writer, value.freControlRuleType)
        writer.name("insertTime")
        longAdapter.toJson(writer, value.insertTime)
        writer.name("updateTime")
        longAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length of GeneratedJsonAdapter(FreControlBehaviorJson).
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("FreControlBehaviorJson").append(')')
        }
}
