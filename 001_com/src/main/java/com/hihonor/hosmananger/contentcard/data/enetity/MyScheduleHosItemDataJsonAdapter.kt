/*
 * Converts MyScheduleHosItemData to and from a JSON object with Moshi. fromJson reads any subset
 * of the twenty known names into locals and records each one read by clearing one bit of a 32-bit
 * mask. At the end the mask decides how the object is built: when all twenty names were read, the
 * plain constructor is called; otherwise Kotlin's default-argument constructor is found by
 * reflection, cached, and given the mask so that missing properties take their defaults. toJson
 * writes all twenty names back in the same order. Three adapters cover the fields: one for Int,
 * one for Boolean and one shared by the eighteen String properties.
 */
package com.hihonor.hosmananger.contentcard.data.enetity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class MyScheduleHosItemDataJsonAdapter(
                moshi: Moshi
): JsonAdapter<MyScheduleHosItemData>() {
                /**
                 * The index selectName returns is a name's position in this list, and that index
                 * also picks the when branch and the mask bit. Positions 0 and 1 are the Int and
                 * Boolean fields, and positions 2 to 19 are the eighteen String fields. Keep this
                 * order identical to the constructor parameter order and the branch numbering.
                 */
                private val options: JsonReader.Options = JsonReader.Options.of("scheduleType",
                                "isSolarTerm",
                                "eventId",
                                "eventCalendarType",
                                "title",
                                "complete",
                                "description",
                                "bodyTruncated",
                                "dtstart",
                                "dtend",
                                "eventTimeZone",
                                "eventLocation",
                                "dueData",
                                "smallPicUrl",
                                "smallUnfoldPicUrl",
                                "middlePicUrl",
                                "middleUnfoldPicUrl",
                                "bigPicUrl",
                                "bigUnfoldPicUrl",
                                "eventType")

                /**
                 * The boxed Integer class is requested because the property is Int?, not a
                 * primitive int.
                 */
                private val scheduleTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                                emptySet(), "scheduleType")

                /**
                 * Boolean::class.javaObjectType gives the boxed Boolean adapter for the nullable
                 * isSolarTerm.
                 */
                private val isSolarTermAdapter: JsonAdapter<Boolean?> =
                                moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSolarTerm")

                /**
                 * A single String adapter serves every String property from eventId through
                 * eventType. The name passed in is simply the first of those fields.
                 */
                private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                                emptySet(), "eventId")

                @Volatile
                private var cachedConstructor: Constructor<MyScheduleHosItemData>? = null

                /**
                 * 43 is the exact result length: 21 characters for the prefix with its
                 * parenthesis, 21 for the class name and 1 for the closing parenthesis.
                 */
                override fun toString(): String = buildString(43) {
                                append("GeneratedJsonAdapter(").append("MyScheduleHosItemData")
                                                .append(')') }

                override fun fromJson(reader: JsonReader): MyScheduleHosItemData {
                                // Each local starts as null, so a name that never appears leaves
                                // null here. The mask then decides whether that null reaches the
                                // constructor directly or the declared default is used.
                                var scheduleType: Int? = null
                                var isSolarTerm: Boolean? = null
                                var eventId: String? = null
                                var eventCalendarType: String? = null
                                var title: String? = null
                                var complete: String? = null
                                var description: String? = null
                                var bodyTruncated: String? = null
                                var dtstart: String? = null
                                var dtend: String? = null
                                var eventTimeZone: String? = null
                                var eventLocation: String? = null
                                var dueData: String? = null
                                var smallPicUrl: String? = null
                                var smallUnfoldPicUrl: String? = null
                                var middlePicUrl: String? = null
                                var middleUnfoldPicUrl: String? = null
                                var bigPicUrl: String? = null
                                var bigUnfoldPicUrl: String? = null
                                var eventType: String? = null
                                // -1 has all 32 bits set. Bits 0 to 19 stand for the twenty
                                // properties in options order, and bits 20 to 31 are never
                                // touched.
                                var mask0 = -1
                                // beginObject requires the next token to be a JSON object, and
                                // endObject below requires every name in it to have been consumed
                                // by the loop.
                                reader.beginObject()
                                while (reader.hasNext()) {
                                                // Known names use one of the twenty branches. Any
                                                // other name falls to -1 and is skipped, so the loop
                                                // always consumes exactly one name and one value per
                                                // pass.
                                                when (reader.selectName(this.options)) {
                                                                -1 -> {
                                                                                // Unknown name, skip it.
                                                                                reader.skipName()
                                                                                // skipValue discards the whole value, including
                                                                                // nested arrays or objects, which keeps the reader
                                                                                // positioned at the next name.
                                                                                reader.skipValue()
                                                                }
                                                                0 -> {
                                                                                scheduleType = this.scheduleTypeAdapter.fromJson(reader)
                                                                                // Bit 0 (value 1) marks scheduleType. The bit is
                                                                                // cleared even if the adapter returned null, so an
                                                                                // explicit null counts as supplied.
                                                                                mask0 = mask0 and (1.inv())
                                                                }
                                                                1 -> {
                                                                                isSolarTerm = this.isSolarTermAdapter.fromJson(reader)
                                                                                // Bit 1 (value 2). If names arrive in options order,
                                                                                // the mask is 0xfffffffc at this point.
                                                                                mask0 = mask0 and (1 shl 1).inv()
                                                                }
                                                                2 -> {
                                                                                eventId = this.stringAdapter.fromJson(reader)
                                                                                // Bit 2 (value 4) marks eventId, the first of the
                                                                                // eighteen fields that share stringAdapter.
                                                                                mask0 = mask0 and (1 shl 2).inv()
                                                                }
                                                                3 -> {
                                                                                eventCalendarType = this.stringAdapter.fromJson(reader)
                                                                                // Bit 3 (value 8); after the first four names in
                                                                                // order, the mask reads 0xfffffff0.
                                                                                mask0 = mask0 and (1 shl 3).inv()
                                                                }
                                                                4 -> {
                                                                                title = this.stringAdapter.fromJson(reader)
                                                                                // Bit 4 (value 16). A title given twice keeps only
                                                                                // the later value, and clearing the bit again leaves
                                                                                // the mask unchanged.
                                                                                mask0 = mask0 and (1 shl 4).inv()
                                                                }
                                                                5 -> {
                                                                                complete = this.stringAdapter.fromJson(reader)
                                                                                // Bit 5 (value 32); the mask is 0xffffffc0 once
                                                                                // indices 0 to 5 have been read.
                                                                                mask0 = mask0 and (1 shl 5).inv()
                                                                }
                                                                6 -> {
                                                                                description = this.stringAdapter.fromJson(reader)
                                                                                // Bit 6 (value 64) marks description.
                                                                                mask0 = mask0 and (1 shl 6).inv()
                                                                }
                                                                7 -> {
                                                                                bodyTruncated = this.stringAdapter.fromJson(reader)
                                                                                // Bit 7 (value 128); after indices 0 to 7 the mask
                                                                                // is 0xffffff00, so the whole low byte has been
                                                                                // cleared.
                                                                                mask0 = mask0 and (1 shl 7).inv()
                                                                }
                                                                8 -> {
                                                                                dtstart = this.stringAdapter.fromJson(reader)
                                                                                // Bit 8 (value 256) marks dtstart.
                                                                                mask0 = mask0 and (1 shl 8).inv()
                                                                }
                                                                9 -> {
                                                                                dtend = this.stringAdapter.fromJson(reader)
                                                                                // Bit 9 (value 512); the mask is 0xfffffc00 after
                                                                                // indices 0 to 9.
                                                                                mask0 = mask0 and (1 shl 9).inv()
                                                                }
                                                                10 -> {
                                                                                eventTimeZone = this.stringAdapter.fromJson(reader)
                                                                                // Bit 10 (value 1024) marks eventTimeZone.
                                                                                mask0 = mask0 and (1 shl 10).inv()
                                                                }
                                                                11 -> {
                                                                                eventLocation = this.stringAdapter.fromJson(reader)
                                                                                // Bit 11 (value 2048); after indices 0 to 11 the
                                                                                // mask is 0xfffff000.
                                                                                mask0 = mask0 and (1 shl 11).inv()
                                                                }
                                                                12 -> {
                                                                                dueData = this.stringAdapter.fromJson(reader)
                                                                                // Bit 12 (value 4096) marks dueData, which is stored
                                                                                // under that exact JSON name.
                                                                                mask0 = mask0 and (1 shl 12).inv()
                                                                }
                                                                13 -> {
                                                                                smallPicUrl = this.stringAdapter.fromJson(reader)
                                                                                // Bit 13 (value 8192) marks smallPicUrl.
                                                                                mask0 = mask0 and (1 shl 13).inv()
                                                                }
                                                                14 -> {
                                                                                smallUnfoldPicUrl = this.stringAdapter.fromJson(reader)
                                                                                // Bit 14 (value 16384); after indices 0 to 14 the
                                                                                // mask is 0xffff8000.
                                                                                mask0 = mask0 and (1 shl 14).inv()
                                                                }
                                                                15 -> {
                                                                                middlePicUrl = this.stringAdapter.fromJson(reader)
                                                                                // Bit 15 (value 32768); once indices 0 to 15 are
                                                                                // read, the low 16 bits are all clear, giving
                                                                                // 0xffff0000.
                                                                                mask0 = mask0 and (1 shl 15).inv()
                                                                }
                                                                16 -> {
                                                                                middleUnfoldPicUrl = this.stringAdapter.fromJson(reader)
                                                                                // Bit 16 (value 65536) marks middleUnfoldPicUrl.
                                                                                mask0 = mask0 and (1 shl 16).inv()
                                                                }
                                                                17 -> {
                                                                                bigPicUrl = this.stringAdapter.fromJson(reader)
                                                                                // Bit 17 (value 131072); after indices 0 to 17 the
                                                                                // mask is 0xfffc0000.
                                                                                mask0 = mask0 and (1 shl 17).inv()
                                                                }
                                                                18 -> {
                                                                                bigUnfoldPicUrl = this.stringAdapter.fromJson(reader)
                                                                                // Bit 18 (value 262144) marks bigUnfoldPicUrl.
                                                                                mask0 = mask0 and (1 shl 18).inv()
                                                                }
                                                                19 -> {
                                                                                eventType = this.stringAdapter.fromJson(reader)
                                                                                // Bit 19 (value 524288) is the highest bit used.
                                                                                // Clearing it after all earlier bits gives
                                                                                // 0xfff00000, the value tested after the loop.
                                                                                mask0 = mask0 and (1 shl 19).inv()
                                                                }
                                                }
                                }
                                // endObject is reached only after hasNext reports no more names,
                                // so the closing brace is consumed before either constructor path
                                // runs.
                                reader.endObject()
                                // 0xfff00000 is -1 with bits 0 to 19 cleared, which means all
                                // twenty names were present. For {"title":"a","eventType":"b"}
                                // only bits 4 and 19 are cleared, so the mask is 0xfff7ffef. That
                                // value fails this test, and the reflective path runs with
                                // eighteen bits still set, so those eighteen properties take their
                                // null defaults.
                                if (mask0 == 0xfff00000.toInt()) {
                                                // All parameters with defaults are set, invoke the constructor directly
                                                return MyScheduleHosItemData(
                                                        scheduleType = scheduleType,
                                                        isSolarTerm = isSolarTerm,
                                                        eventId = eventId,
                                                        eventCalendarType = eventCalendarType,
                                                        title = title,
                                                        complete = complete,
                                                        description = description,
                                                        bodyTruncated = bodyTruncated,
                                                        dtstart = dtstart,
                                                        dtend = dtend,
                                                        eventTimeZone = eventTimeZone,
                                                        eventLocation = eventLocation,
                                                        dueData = dueData,
                                                        smallPicUrl = smallPicUrl,
                                                        smallUnfoldPicUrl = smallUnfoldPicUrl,
                                                        middlePicUrl = middlePicUrl,
                                                        middleUnfoldPicUrl = middleUnfoldPicUrl,
                                                        bigPicUrl = bigPicUrl,
                                                        bigUnfoldPicUrl = bigUnfoldPicUrl,
                                                        eventType = eventType,
                                                )
                                }
                                // The volatile field is read once, so the null check and the use
                                // below act on the same reference.
                                val localConstructorRef = cachedConstructor
                                // The lookup expects Kotlin's default-argument constructor:
                                // Integer, Boolean, eighteen String parameters in declaration
                                // order, then a primitive int mask and a DefaultConstructorMarker.
                                // Any change to the data class's properties must be reflected
                                // here, or getDeclaredConstructor throws NoSuchMethodException.
                                val localConstructor: Constructor<MyScheduleHosItemData> =
                                                localConstructorRef
                                                ?: MyScheduleHosItemData::class.java.getDeclaredConstructor(
                                                                Int::class.javaObjectType,
                                                                Boolean::class.javaObjectType,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                String::class.java,
                                                                Int::class.javaPrimitiveType,
                                                                DefaultConstructorMarker::class.java
                                                )
                                                                .also { cachedConstructor = it }
                                // Arguments follow the same order as the lookup above. The mask
                                // goes in unchanged, and the marker is passed as null.
                                return localConstructor.newInstance(
                                                scheduleType,
                                                isSolarTerm,
                                                eventId,
                                                eventCalendarType,
                                                title,
                                                complete,
                                                description,
                                                bodyTruncated,
                                                dtstart,
                                                dtend,
                                                eventTimeZone,
                                                eventLocation,
                                                dueData,
                                                smallPicUrl,
                                                smallUnfoldPicUrl,
                                                middlePicUrl,
                                                middleUnfoldPicUrl,
                                                bigPicUrl,
                                                bigUnfoldPicUrl,
                                                eventType,
                                                mask0,
                                                /* DefaultConstructorMarker */ null,
                                )
                }

                override fun toJson(writer: JsonWriter, value: MyScheduleHosItemData?) {
                                // A null item is rejected rather than written as JSON null;
                                // nullSafe() is the way to allow it.
                                if (value == null) {
                                                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                }
                                // Names are written in the same order as options. Every call emits
                                // all twenty, including those with null values; whether null pairs
                                // appear in the output depends on the writer and the adapters.
                                writer.beginObject()
                                writer.name("scheduleType")
                                this.scheduleTypeAdapter.toJson(writer, value.scheduleType)
                                writer.name("isSolarTerm")
                                // isSolarTerm goes through the Boolean adapter, and every field
                                // from here to eventType goes through the shared stringAdapter.
                                this.isSolarTermAdapter.toJson(writer, value.isSolarTerm)
                                writer.name("eventId")
                                this.stringAdapter.toJson(writer, value.eventId)
                                writer.name("eventCalendarType")
                                this.stringAdapter.toJson(writer, value.eventCalendarType)
                                writer.name("title")
                                this.stringAdapter.toJson(writer, value.title)
                                writer.name("complete")
                                this.stringAdapter.toJson(writer, value.complete)
                                writer.name("description")
                                this.stringAdapter.toJson(writer, value.description)
                                writer.name("bodyTruncated")
                                this.stringAdapter.toJson(writer, value.bodyTruncated)
                                writer.name("dtstart")
                                this.stringAdapter.toJson(writer, value.dtstart)
                                writer.name("dtend")
                                this.stringAdapter.toJson(writer, value.dtend)
                                writer.name("eventTimeZone")
                                this.stringAdapter.toJson(writer, value.eventTimeZone)
                                writer.name("eventLocation")
                                this.stringAdapter.toJson(writer, value.eventLocation)
                                writer.name("dueData")
                                this.stringAdapter.toJson(writer, value.dueData)
                                writer.name("smallPicUrl")
                                this.stringAdapter.toJson(writer, value.smallPicUrl)
                                writer.name("smallUnfoldPicUrl")
                                this.stringAdapter.toJson(writer, value.smallUnfoldPicUrl)
                                writer.name("middlePicUrl")
                                this.stringAdapter.toJson(writer, value.middlePicUrl)
                                writer.name("middleUnfoldPicUrl")
                                this.stringAdapter.toJson(writer, value.middleUnfoldPicUrl)
                                writer.name("bigPicUrl")
                                this.stringAdapter.toJson(writer, value.bigPicUrl)
                                writer.name("bigUnfoldPicUrl")
                                this.stringAdapter.toJson(writer, value.bigUnfoldPicUrl)
                                writer.name("eventType")
                                // eventType is the last name, so endObject closes the object right
                                // after it.
                                this.stringAdapter.toJson(writer, value.eventType)
                                writer.endObject()
                }
}
