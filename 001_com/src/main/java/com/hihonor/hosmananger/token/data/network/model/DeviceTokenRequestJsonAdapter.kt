package com.hihonor.hosmananger.token.data.network.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for DeviceTokenRequest
 */
internal class DeviceTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTokenRequest>() {
    /**
     * The order of these names fixes the indices 0, 1 and 2 in fromJson; keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cerChain",
        "errorMsg",
        "machineType"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cerChain")

    // Cached default-arguments constructor, used when some fields are missing from the JSON
    @Volatile
    private var constructorRef: Constructor<DeviceTokenRequest>? = null

    override fun fromJson(reader: JsonReader): DeviceTokenRequest {
        reader.b()
        var cerChain: String? = null
        var errorMsg: String? = null
        var machineType: String? = null
        // Bit mask of fields still missing. It starts as all ones, and each field read clears its
        // bit (1, 2 or 4).
        var mask0 = -1
        while (reader.f()) {
            when (reader.u(options)) {
                0 -> {
                    cerChain = stringAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so it counts as
                    // supplied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    machineType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.z()
                    reader.A()
                }
            }
        }
        reader.d()
        // -8 is -1 with the low three bits cleared, meaning all three keys were seen, so the plain
        // constructor is enough.
        if (mask0 == -8) {
            return DeviceTokenRequest(
                cerChain = cerChain,
                errorMsg = errorMsg,
                machineType = machineType
            )
        } else {
            // Racing threads may each do this lookup, but all resolve the same constructor, so a
            // lost write only repeats the reflection.
            val localConstructor: Constructor<DeviceTokenRequest> = this.constructorRef
                ?: DeviceTokenRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits tell the defaults constructor which arguments to replace. With only
            // cerChain read, mask0 is -2, and errorMsg and machineType take their defaults. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                cerChain,
                errorMsg,
                machineType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DeviceTokenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cerChain")
        stringAdapter.toJson(writer, value.cerChain)
        writer.name("errorMsg")
        stringAdapter.toJson(writer, value.errorMsg)
        writer.name("machineType")
        stringAdapter.toJson(writer, value.machineType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the exact output length: 21 + 18 + 1 characters.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("DeviceTokenRequest").append(')')
        }
    }
}
