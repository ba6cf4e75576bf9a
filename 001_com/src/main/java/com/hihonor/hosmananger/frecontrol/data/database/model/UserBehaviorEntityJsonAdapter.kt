/*
 * Converts UserBehaviorEntity to and from JSON with Moshi, using the six keys that match its
 * property names. fromJson reads keys in any order and tracks in a bit mask which defaulted
 * properties were actually present. It then builds the entity either directly or through Kotlin's
 * default-argument constructor, found by reflection and cached. toJson always writes all six keys
 * in a fixed order.
 */
package com.hihonor.hosmananger.frecontrol.data.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * [UserBehaviorEntity]
 * @property options Options
 * @property nullableStringAdapter JsonAdapter<String?>
 * @property nullableIntAdapter JsonAdapter<Int?>
 * @property nullableLongAdapter JsonAdapter<Long?>
 */
class UserBehaviorEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBehaviorEntity>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, so this
     * order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlId", "clickCnt",
            "exposureCnt", "userThresholdTime", "removeCnt", "distinctId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "frequencyCtrlId")

    /**
     * Boxed Integer type, so a JSON null becomes a Kotlin null instead of failing as a primitive
     * int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "clickCnt")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "userThresholdTime")

    /**
     * Cached default-argument constructor. Two threads may both look it up, but both store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserBehaviorEntity>? = null

    override fun fromJson(reader: JsonReader): UserBehaviorEntity {
        var frequencyCtrlId: String? = null
        var clickCnt: Int? = null
        var exposureCnt: Int? = null
        var userThresholdTime: Long? = null
        var removeCnt: Int? = null
        var distinctId: String? = null
        // Every bit starts set, and bit i is cleared once constructor parameter i is read. A set
        // bit tells the default constructor to use that parameter's default. frequencyCtrlId has
        // no default, so bit 0 is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped. Repeated known keys
            // overwrite the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> frequencyCtrlId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    clickCnt = nullableIntAdapter.fromJson(reader)
                    // A present key clears its bit even when the value is null. So "clickCnt":
                    // null yields null, while a missing clickCnt yields the default 0.
                    mask0 = mask0 and (0x00000002).inv()
                }

                2 -> {
                    exposureCnt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }

                3 -> {
                    userThresholdTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000008).inv()
                }

                4 -> {
                    removeCnt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000010).inv()
                }

                5 -> {
                    distinctId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000020).inv()
                }
            }
        }
        reader.endObject()
            // Bits 1 to 5 together are 0x3E = 62, and -1 with them cleared is -63. So all five
            // defaulted keys were present and the plain constructor can run.
            return if (mask0 == -63) {
            UserBehaviorEntity(frequencyCtrlId, clickCnt, exposureCnt, userThresholdTime, removeCnt,
              distinctId)
        } else {
            // Looks up the synthetic constructor: the six properties, the int mask and a
            // DefaultConstructorMarker.
            val localConstructor: Constructor<UserBehaviorEntity> = this.constructorRef ?:
            UserBehaviorEntity::class.java.getDeclaredConstructor(String::class.java,
                java.lang.Integer::class.java, java.lang.Integer::class.java, java.lang.Long::class.java,
                java.lang.Integer::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // Parameters whose bit is still set get their declared defaults in place of the null
            // locals. The trailing null fills the marker slot.
            localConstructor.newInstance(frequencyCtrlId, clickCnt, exposureCnt, userThresholdTime,
              removeCnt, distinctId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserBehaviorEntity?) {
        // A null entity is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frequencyCtrlId")
        nullableStringAdapter.toJson(writer, value.frequencyCtrlId)

        writer.name("clickCnt")
        nullableIntAdapter.toJson(writer, value.clickCnt)

        writer.name("exposureCnt")
        nullableIntAdapter.toJson(writer, value.exposureCnt)

        writer.name("userThresholdTime")
        nullableLongAdapter.toJson(writer, value.userThresholdTime)

        writer.name("removeCnt")
        nullableIntAdapter.toJson(writer, value.removeCnt)

        writer.name("distinctId")
        nullableStringAdapter.toJson(writer, value.distinctId)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
          append("GeneratedJsonAdapter(").append("UserBehaviorEntity").append(')') }
}
