/*
 * Converts FamilyListData to and from JSON, delegating the list to a Moshi adapter for
 * List<FamilyData>, which in turn uses the FamilyData element adapter. fromJson records in mask0
 * whether the familyList key appeared. It then calls the constructor directly, or reflectively
 * calls the Kotlin defaults constructor so the declared null default applies. The reflected
 * constructor is cached in a volatile field shared across calls. toJson writes the single
 * familyList name.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UnusedPrivateProperty")
class FamilyListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FamilyListData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("familyList")

    /**
     * A parameterized List type is built so Moshi decodes each element with the FamilyData
     * adapter.
     */
    private val listAdapter: JsonAdapter<List<FamilyData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FamilyData::class.java
            ),
            emptySet(),
            "familyList"
        )

    /**
     * Caches the reflected defaults constructor across calls; a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FamilyListData>? = null

    override fun fromJson(reader: JsonReader): FamilyListData {
        var familyList: List<FamilyData>? = null

        // Bit 0 set means familyList was absent; -1 starts it as absent.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so it is passed in explicitly as null.
                    familyList = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffe means bit 0 was cleared; {} leaves mask0 at -1 and takes the reflective
        // branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FamilyListData(
                familyList = familyList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FamilyListData> = this.constructorRef ?:
            FamilyListData::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // mask0 tells the defaults constructor which parameters use their declared default;
            // null fills the marker argument.
            localConstructor.newInstance(
                familyList,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws here, so nullable output needs a nullSafe() wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: FamilyListData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("familyList")
        listAdapter.toJson(writer, value.familyList)
        writer.endObject()
    }

    /**
     * The capacity is 36 because "GeneratedJsonAdapter(" has 21 characters, "FamilyListData" has
     * 14 and ")" has 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FamilyListData").append(')')
    }
}
