/*
 * Converts MyScheduleHosData to and from a JSON object with Moshi, handing each field's value to
 * an adapter taken from the Moshi instance at construction. fromJson walks the object's names,
 * keeps each recognised value in a local and clears that field's bit in a mask. It then builds the
 * object through the plain constructor when all three names were seen, and otherwise through
 * Kotlin's default-argument constructor, which it finds by reflection and caches. toJson writes
 * the three names in a fixed order. The name order in options, the branch indices, the bit
 * positions and the constructor parameter order must all stay aligned with the data class.
 */
package com.hihonor.hosmananger.contentcard.data.enetity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class MyScheduleHosDataJsonAdapter(
                moshi: Moshi
): JsonAdapter<MyScheduleHosData>() {
                /**
                 * selectName returns a name's position in this list, so index 0 is scheduleType, 1
                 * is earliestTime and 2 is scheduleList; reordering the list without reordering
                 * the when branches and their bits would put values into the wrong fields.
                 */
                private val options: JsonReader.Options = JsonReader.Options.of("scheduleType",
                                "earliestTime",
                                "scheduleList")

                /**
                 * Int::class.javaObjectType asks for the boxed Integer adapter, which matches the
                 * nullable Int? property.
                 */
                private val scheduleTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                                emptySet(), "scheduleType")

                private val earliestTimeAdapter: JsonAdapter<String?> =
                                moshi.adapter(String::class.java, emptySet(), "earliestTime")

                /**
                 * Types.newParameterizedType builds the List<MyScheduleHosItemData> type, so each
                 * element is read and written through the adapter Moshi resolves for
                 * MyScheduleHosItemData.
                 */
                private val scheduleListAdapter: JsonAdapter<List<MyScheduleHosItemData>?> =
                                moshi.adapter(Types.newParameterizedType(List::class.java,
                                                MyScheduleHosItemData::class.java), emptySet(), "scheduleList")

                @Volatile
                private var cachedConstructor: Constructor<MyScheduleHosData>? = null

                /**
                 * The capacity 39 is the exact length of the result: 21 characters for the prefix
                 * with its opening parenthesis, 17 for the class name and 1 for the closing
                 * parenthesis.
                 */
                override fun toString(): String = buildString(39) {
                                append("GeneratedJsonAdapter(").append("MyScheduleHosData").append(')') }

                override fun fromJson(reader: JsonReader): MyScheduleHosData {
                                var scheduleType: Int? = null
                                var earliestTime: String? = null
                                var scheduleList: List<MyScheduleHosItemData>? = null
                                // Every bit starts set. Bit i is cleared when the name at options
                                // index i is read, and a bit that is still set tells the
                                // default-argument constructor to use that parameter's default.
                                var mask0 = -1
                                reader.beginObject()
                                while (reader.hasNext()) {
                                                // Each case clears its bit whatever value the
                                                // adapter returns, so an explicit JSON null counts
                                                // as present. A name repeated in the object
                                                // overwrites the earlier value, and clearing the
                                                // same bit again changes nothing.
                                                when (reader.selectName(this.options)) {
                                                                -1 -> {
                                                                                // Unknown name, skip it.
                                                                                reader.skipName()
                                                                                // An unrecognised name is dropped together with its
                                                                                // whole value, nested objects included, so extra
                                                                                // keys do not make parsing fail.
                                                                                reader.skipValue()
                                                                }
                                                                0 -> {
                                                                                scheduleType = this.scheduleTypeAdapter.fromJson(reader)
                                                                                mask0 = mask0 and (1.inv())
                                                                }
                                                                1 -> {
                                                                                earliestTime = this.earliestTimeAdapter.fromJson(reader)
                                                                                mask0 = mask0 and (1 shl 1).inv()
                                                                }
                                                                2 -> {
                                                                                scheduleList = this.scheduleListAdapter.fromJson(reader)
                                                                                mask0 = mask0 and (1 shl 2).inv()
                                                                }
                                                }
                                }
                                reader.endObject()
                                // 0xfffffff8 is -1 with bits 0 to 2 cleared, which happens only
                                // when all three names were read. For
                                // {"scheduleType":1,"scheduleList":[]} the mask becomes -1 & ~1 &
                                // ~4 = 0xfffffffa, so the reflective path below runs with bit 1
                                // still set, and earliestTime gets its default. For {} the mask
                                // stays -1.
                                if (mask0 == 0xfffffff8.toInt()) {
                                                // All parameters with defaults are set, invoke the constructor directly
                                                return MyScheduleHosData(
                                                        scheduleType = scheduleType,
                                                        earliestTime = earliestTime,
                                                        scheduleList = scheduleList,
                                                )
                                }
                                // The volatile field is read once into a local, so the null check
                                // and the later use see the same value even if another thread
                                // stores a constructor in between.
                                val localConstructorRef = cachedConstructor
                                // These parameter types must match Kotlin's default-argument
                                // constructor for MyScheduleHosData: the three property types in
                                // declaration order, then an int mask and a
                                // DefaultConstructorMarker. If they do not match,
                                // getDeclaredConstructor throws NoSuchMethodException.
                                val localConstructor: Constructor<MyScheduleHosData> =
                                                localConstructorRef
                                                ?: MyScheduleHosData::class.java.getDeclaredConstructor(
                                                                Int::class.javaObjectType,
                                                                String::class.java,
                                                                List::class.java,
                                                                Int::class.javaPrimitiveType,
                                                                DefaultConstructorMarker::class.java
                                                )
                                                                .also { cachedConstructor = it }
                                // The mask is passed as it is, so every parameter whose bit is
                                // still set receives the default declared in the data class, which
                                // is null for all three.
                                return localConstructor.newInstance(
                                                scheduleType,
                                                earliestTime,
                                                scheduleList,
                                                mask0,
                                                /* DefaultConstructorMarker */ null,
                                )
                }

                override fun toJson(writer: JsonWriter, value: MyScheduleHosData?) {
                                // A null value is rejected here rather than written as JSON null;
                                // the message tells callers to use nullSafe().
                                if (value == null) {
                                                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                }
                                // All three names are written on every call, including names whose
                                // values are null. Whether a null pair reaches the output depends
                                // on the writer and the field adapters.
                                writer.beginObject()
                                writer.name("scheduleType")
                                this.scheduleTypeAdapter.toJson(writer, value.scheduleType)
                                writer.name("earliestTime")
                                this.earliestTimeAdapter.toJson(writer, value.earliestTime)
                                writer.name("scheduleList")
                                this.scheduleListAdapter.toJson(writer, value.scheduleList)
                                writer.endObject()
                }
}
