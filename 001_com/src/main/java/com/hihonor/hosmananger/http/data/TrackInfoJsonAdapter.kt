/*
 * Converts TrackInfo to and from JSON. Because trackData has a default, fromJson uses a mask to
 * choose the primary constructor when the key was present, or a cached defaults constructor when
 * it was not. toJson always writes trackData.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class TrackInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("trackData")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "trackData")

    /**
     * Found by reflection on first use and reused afterward; volatile makes the stored reference
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TrackInfo>? = null

    @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TrackInfo {
        var trackData: String? = null
        // Bit 0 stands for trackData; it stays set until the key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trackData = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // trackData was read: call the primary constructor, else the synthetic defaults one
        return if (mask0 == 0xfffffffe.toInt()) {
            TrackInfo(trackData)
        } else {
            // Example: {} keeps mask0 at -1, so bit 0 asks the defaults constructor for the
            // declared default of null; {"trackData":"a"} gives -2 and takes the branch above
            // instead.
            val localConstructor: Constructor<TrackInfo> =
                this.constructorRef ?:
                TrackInfo::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(trackData, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrackInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackData")
        stringAdapter.toJson(writer, value_.trackData)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 matches the length of "GeneratedJsonAdapter(TrackInfo)".
        return buildString(31) { append("GeneratedJsonAdapter(").append("TrackInfo").append(')') }
    }
}
