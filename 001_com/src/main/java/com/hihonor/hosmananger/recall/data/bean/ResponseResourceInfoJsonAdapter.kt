/*
 * Converts ResponseResourceInfo to and from a JSON object with the keys requestId and
 * spaceResourceGroupList, handing each value to a nested Moshi adapter. fromJson records which
 * keys it saw in a bit mask. When both keys appear, it calls the primary constructor. Otherwise it
 * looks up the synthetic defaults constructor by reflection, caches it, and passes it the mask.
 * toJson writes both keys in a fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class ResponseResourceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResponseResourceInfo>() {
    /**
     * Key order fixes the indices that selectName returns: 0 is requestId, 1 is
     * spaceResourceGroupList, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "spaceResourceGroupList")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "requestId",
        )

    private val nullableListOfSpaceResourceGroupAdapter: JsonAdapter<List<SpaceResourceGroup>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SpaceResourceGroup::class.java),
            emptySet(),
            "spaceResourceGroupList",
        )

    /**
     * Caches the reflective constructor lookup across calls. Threads that race here each store the
     * same constructor, so the cache only saves repeated lookups.
     */
    @Volatile
    private var constructorRef: Constructor<ResponseResourceInfo>? = null

    override fun fromJson(reader: JsonReader): ResponseResourceInfo {
        var requestId: String? = null
        var spaceResourceGroupList: List<SpaceResourceGroup>? = null
        reader.beginObject()
        // -1 has every bit set. Reading requestId clears bit 0 and reading spaceResourceGroupList
        // clears bit 1, so both keys give -4 (binary ...11111100). With only requestId present the
        // mask is -2, and bit 1 stays set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both its name and its value skipped, or the next
                    // selectName would start in the middle of that value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    spaceResourceGroupList = nullableListOfSpaceResourceGroupAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor directly
        if (mask0 == -4) {
            return ResponseResourceInfo(
                requestId = requestId,
                spaceResourceGroupList = spaceResourceGroupList,
            )
        }
        // Missing fields: use the synthetic constructor so default values apply
        val localConstructor: Constructor<ResponseResourceInfo> =
            this.constructorRef ?: ResponseResourceInfo::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The mask's still-set bits tell the synthetic constructor which parameters to take from
        // their declared defaults. The trailing null fills the marker parameter that only
        // distinguishes this constructor's signature.
        return localConstructor.newInstance(
            requestId,
            spaceResourceGroupList,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ResponseResourceInfo?,
    ) {
        // A null value throws here instead of writing JSON null, so callers that may pass null
        // need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("spaceResourceGroupList")
        nullableListOfSpaceResourceGroupAdapter.toJson(writer, value_.spaceResourceGroupList)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the adapted type, with the capacity sized to that text.
     */
    override fun toString(): String =
        buildString(
            capacity = 42,
            builderAction = {
                append("GeneratedJsonAdapter(ResponseResourceInfo)")
            },
        )
}
