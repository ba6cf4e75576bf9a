/*
 * Converts AccessInfo to and from a JSON object with Moshi, using one String adapter and one Int
 * adapter taken from the Moshi instance at construction. fromJson collects keys in any order into
 * nullable locals and builds the object only after endObject. toJson writes the five keys in one
 * fixed order.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AccessInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessInfo>() {

    /**
     * selectName returns the index of the matching name here, so this order must stay in step with
     * branches 0 to 4 in fromJson, or values land in the wrong fields.
     */
    private val options: Options =
        Options.of(
            "appPkgName",
            "appVersionCode",
            "sdkVersionCode",
            "managerVersionCode",
            "fingerprint"
        )

    /**
     * Serves both appPkgName and fingerprint. The last argument only names the first property that
     * uses it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "appPkgName"
        )

    /**
     * Shared by all three version code fields, though it is named after the first.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "appVersionCode"
        )


    override fun fromJson(reader: JsonReader): AccessInfo {
        var appPkgName: String? = null
        var appVersionCode: Int? = null
        var sdkVersionCode: Int? = null
        var managerVersionCode: Int? = null
        var fingerprint: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key whose value is JSON null throws
            // at once through unexpectedNull rather than counting as absent.
            when (reader.selectName(options)) {
                0 -> appPkgName = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("appPkgName", "appPkgName", reader)
                1 -> appVersionCode = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("appVersionCode", "appVersionCode", reader)
                2 -> sdkVersionCode = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("sdkVersionCode", "sdkVersionCode", reader)
                3 -> managerVersionCode = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("managerVersionCode", "managerVersionCode", reader)
                4 -> fingerprint = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("fingerprint", "fingerprint", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped here. For example, an extra "x": [1,2] is dropped without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null, and the first such property in this
        // order throws through missingProperty. For example, an object with only appPkgName fails
        // on appVersionCode.
        return AccessInfo(
            appPkgName = appPkgName ?: throw missingProperty(
                "appPkgName",
                "appPkgName",
                reader
            ),
            appVersionCode = appVersionCode ?: throw missingProperty(
                "appVersionCode",
                "appVersionCode",
                reader
            ),
            sdkVersionCode = sdkVersionCode ?: throw missingProperty(
                "sdkVersionCode",
                "sdkVersionCode",
                reader
            ),
            managerVersionCode = managerVersionCode ?: throw missingProperty(
                "managerVersionCode",
                "managerVersionCode",
                reader
            ),
            fingerprint = fingerprint ?: throw missingProperty(
                "fingerprint",
                "fingerprint",
                reader
            )
        )
    }

    /**
     * A null value throws here, so callers that may pass null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AccessInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("appPkgName")
            stringAdapter.toJson(writer, value_.appPkgName)
            writer.name("appVersionCode")
            intAdapter.toJson(writer, value_.appVersionCode)
            writer.name("sdkVersionCode")
            intAdapter.toJson(writer, value_.sdkVersionCode)
            writer.name("managerVersionCode")
            intAdapter.toJson(writer, value_.managerVersionCode)
            writer.name("fingerprint")
            stringAdapter.toJson(writer, value_.fingerprint)
            writer.endObject()
        }
    }

    /**
     * Capacity 32 fits the result exactly: 21 characters for the prefix, 10 for AccessInfo and 1
     * for the parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(32)
            .append("GeneratedJsonAdapter(")
            .append("AccessInfo").append(')')
            .toString()
    }
}
