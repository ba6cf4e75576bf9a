/*
 * Converts ServiceRequestInfo to and from a JSON object with three nested objects. Each nested
 * object is read and written by an adapter that Moshi supplies for its class. fromJson passes the
 * reader to the matching nested adapter, which consumes that whole inner object. The outer result
 * is built only after every key has been seen and the object closed. An error raised inside a
 * nested adapter propagates out unchanged.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ServiceRequestInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceRequestInfo>() {

    /**
     * Indices 0, 1 and 2 are what selectName returns, and they must match the order of the
     * branches in fromJson.
     */
    private val options: Options = Options.of("deviceInfo", "accessInfo", "paramInfo")
    /**
     * These three adapters are fetched once at construction and reused for every call. The last
     * argument only names the property in lookup errors.
     */
    private val deviceInfoAdapter: JsonAdapter<DeviceInfo> =
        moshi.adapter(DeviceInfo::class.java, emptySet(), "deviceInfo")
    private val accessInfoAdapter: JsonAdapter<AccessInfo> =
        moshi.adapter(AccessInfo::class.java, emptySet(), "accessInfo")
    private val paramInfoAdapter: JsonAdapter<ParamInfo> =
        moshi.adapter(ParamInfo::class.java, emptySet(), "paramInfo")

    /**
     * Unknown keys are skipped at this level, and each nested adapter skips its own unknown keys.
     */
    override fun fromJson(reader: JsonReader): ServiceRequestInfo {
        var deviceInfo: DeviceInfo? = null
        var accessInfo: AccessInfo? = null
        var paramInfo: ParamInfo? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Each nested adapter reads from beginObject to endObject of its inner value, leaving
            // the reader at the next outer key. A repeated key replaces the earlier nested object.
            when (reader.selectName(options)) {
                0 -> deviceInfo = deviceInfoAdapter.fromJson(reader)
                    ?: throw unexpectedNull("deviceInfo", "deviceInfo", reader)
                1 -> accessInfo = accessInfoAdapter.fromJson(reader)
                    ?: throw unexpectedNull("accessInfo", "accessInfo", reader)
                2 -> paramInfo = paramInfoAdapter.fromJson(reader)
                    ?: throw unexpectedNull("paramInfo", "paramInfo", reader)

                -1 -> {
                    // The name must be skipped explicitly, because selectName leaves an unmatched
                    // name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The properties are checked in declaration order. For example, input holding only
        // paramInfo fails on deviceInfo first.
        return ServiceRequestInfo(
            deviceInfo = deviceInfo ?: throw missingProperty(
                "deviceInfo",
                "deviceInfo",
                reader
            ),
            accessInfo = accessInfo ?: throw missingProperty(
                "accessInfo",
                "accessInfo",
                reader
            ),
            paramInfo = paramInfo ?: throw missingProperty(
                "paramInfo",
                "paramInfo",
                reader
            )
        )
    }

    /**
     * Writes deviceInfo, accessInfo and paramInfo in that order by delegating each inner object. A
     * null request throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ServiceRequestInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("deviceInfo")
            deviceInfoAdapter.toJson(writer, value.deviceInfo)
            writer.name("accessInfo")
            accessInfoAdapter.toJson(writer, value.accessInfo)
            writer.name("paramInfo")
            paramInfoAdapter.toJson(writer, value.paramInfo)
            writer.endObject()
        }
    }

    /**
     * Capacity 40 equals the result length: 21 for the prefix, 18 for ServiceRequestInfo and 1 for
     * the parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(40)
            .append("GeneratedJsonAdapter(").append("ServiceRequestInfo").append(')')
            .toString()
    }
}
