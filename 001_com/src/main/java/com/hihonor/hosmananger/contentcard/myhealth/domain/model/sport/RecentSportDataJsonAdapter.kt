/*
 * Reads and writes RecentSportData as a JSON object holding a timestamp, five optional nested
 * sport records and a recordId. fromJson matches keys against options, passes each value to the
 * Moshi adapter for its type, and clears one mask bit for each key it sees. Every constructor
 * parameter has a default, so the mask decides between the primary constructor, used when all
 * seven keys were seen, and Kotlin's defaults constructor. That constructor is looked up by
 * reflection once and kept in constructorRef. toJson writes all seven keys in declaration order.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RecentSportDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentSportData>() {
    /**
     * Indices 0 to 6 match the when branches and mask bits 0 to 6. Bit n marks constructor
     * parameter n, so this key order must stay aligned with RecentSportData's parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "timestamp",
            "jumpRope",
            "riding",
            "runningIndoor",
            "runningOutDoor",
            "walking",
            "recordId",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "timestamp",
        )

    /**
     * Declared nullable, so a JSON null for jumpRope is stored as null instead of being rejected;
     * the other nested adapters below work the same way.
     */
    private val jumpRopeAdapter: JsonAdapter<JumpRope?> =
        moshi.adapter(
            JumpRope::class.java,
            emptySet(),
            "jumpRope",
        )

    private val ridingAdapter: JsonAdapter<Riding?> =
        moshi.adapter(
            Riding::class.java,
            emptySet(),
            "riding",
        )

    private val runningIndoorAdapter: JsonAdapter<RunningIndoor?> =
        moshi.adapter(
            RunningIndoor::class.java,
            emptySet(),
            "runningIndoor",
        )

    private val runningOutDoorAdapter: JsonAdapter<RunningOutDoor?> =
        moshi.adapter(
            RunningOutDoor::class.java,
            emptySet(),
            "runningOutDoor",
        )

    private val walkingAdapter: JsonAdapter<Walking?> =
        moshi.adapter(
            Walking::class.java,
            emptySet(),
            "walking",
        )

    /**
     * recordId is nullable too, so null and absent both end as a null recordId.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "recordId",
        )

    /**
     * Cached after the first read that is missing any of the seven keys.
     */
    @Volatile
    private var constructorRef: Constructor<RecentSportData>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("RecentSportData").append(')') }

    override fun fromJson(reader: JsonReader): RecentSportData {
        // The locals start at the same values as RecentSportData's defaults (0L and null), so both
        // construction paths give equal objects today; the mask path matters only if a default
        // changes.
        var localTimestamp = 0L
        var localJumpRope: JumpRope? = null
        var localRiding: Riding? = null
        var localRunningIndoor: RunningIndoor? = null
        var localRunningOutDoor: RunningOutDoor? = null
        var localWalking: Walking? = null
        var localRecordId: String? = null
        // Starts with every bit set; each key read clears its own bit, from timestamp at bit 0 to
        // recordId at bit 6.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Only timestamp rejects an explicit null, because its adapter feeds a
                    // non-null Long; every other member accepts null.
                    localTimestamp =
                        longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader,
                        )
                    // $mask &= 0xfffffffe
                    localMask = localMask and 0x00000001.inv()
                }

                1 -> {
                    // A present but null value still clears the bit, so the null stored comes from
                    // the JSON and not from the default.
                    localJumpRope = jumpRopeAdapter.fromJson(reader)
                    localMask = localMask and 0x00000002.inv()
                }

                2 -> {
                    localRiding = ridingAdapter.fromJson(reader)
                    localMask = localMask and 0x00000004.inv()
                }

                3 -> {
                    localRunningIndoor = runningIndoorAdapter.fromJson(reader)
                    localMask = localMask and 0x00000008.inv()
                }

                4 -> {
                    localRunningOutDoor = runningOutDoorAdapter.fromJson(reader)
                    localMask = localMask and 0x00000010.inv()
                }

                5 -> {
                    localWalking = walkingAdapter.fromJson(reader)
                    localMask = localMask and 0x00000020.inv()
                }

                6 -> {
                    localRecordId = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x00000040.inv()
                }

                else -> {}
            }
        }
        reader.endObject()

        val result: RecentSportData
        // 0xFFFFFF80 has bits 0 to 6 cleared, meaning all seven keys were seen. For example,
        // {"timestamp":5,"walking":{...}} gives -1 & ~0x01 & ~0x20 = 0xFFFFFFDE, which takes the
        // else branch, where the five absent members take their defaults.
        if (localMask == 0xFFFFFF80.toInt()) {
            result =
                RecentSportData(
                    timestamp = localTimestamp,
                    jumpRope = localJumpRope,
                    riding = localRiding,
                    runningIndoor = localRunningIndoor,
                    runningOutDoor = localRunningOutDoor,
                    walking = localWalking,
                    recordId = localRecordId,
                )
        } else {
            // Reuse the cached synthetic defaults constructor when available
            val constructor =
                this.constructorRef ?: RecentSportData::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    JumpRope::class.java,
                    Riding::class.java,
                    RunningIndoor::class.java,
                    RunningOutDoor::class.java,
                    Walking::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // The argument list mirrors the looked-up signature: seven values, the mask, then null
            // for the marker. For each set bit the constructor ignores the value passed and uses
            // the default.
            result =
                constructor.newInstance(
                    localTimestamp,
                    localJumpRope,
                    localRiding,
                    localRunningIndoor,
                    localRunningOutDoor,
                    localWalking,
                    localRecordId,
                    localMask,
                    null,
                )
        }

        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: RecentSportData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is named, null members included, so how a null member is written is left to
        // that member's adapter and to the writer.
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(
            writer,
            value.timestamp,
        )
        writer.name("jumpRope")
        jumpRopeAdapter.toJson(
            writer,
            value.jumpRope,
        )
        writer.name("riding")
        ridingAdapter.toJson(
            writer,
            value.riding,
        )
        writer.name("runningIndoor")
        runningIndoorAdapter.toJson(
            writer,
            value.runningIndoor,
        )
        writer.name("runningOutDoor")
        runningOutDoorAdapter.toJson(
            writer,
            value.runningOutDoor,
        )
        writer.name("walking")
        walkingAdapter.toJson(
            writer,
            value.walking,
        )
        writer.name("recordId")
        stringAdapter.toJson(
            writer,
            value.recordId,
        )
        writer.endObject()
    }
}
