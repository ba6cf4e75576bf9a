/*
 * Converts AccessInfo to and from a JSON object for Moshi, resolving string, int and
 * nullable-string sub-adapters once, at construction. fromJson reads keys in any order into
 * nullable locals and skips unknown ones. It rejects an explicit null for any of the five non-null
 * properties, and once the object ends, any required property that never appeared raises a
 * missing-property error. Only appFeatureCode has a default, so the bitmask tracks just that key,
 * which decides between the plain constructor and a cached reflective defaults constructor. toJson
 * writes all six keys in declaration order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessInfo>() {
    /**
     * Positions 0 to 5 map to the when branches in fromJson, so reordering these names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("appPkgName", "appVersionCode", "sdkVersionCode", "managerVersionCode",
        "fingerprint", "appFeatureCode")

    /**
     * Shared by appPkgName and fingerprint even though it is requested under the appPkgName label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "appPkgName")

    /**
     * Serves all three version fields; a JSON null read through it is turned into an
     * unexpected-null error by the branches below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "appVersionCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "appFeatureCode")

    @Volatile
    private var constructorRef: Constructor<AccessInfo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AccessInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AccessInfo {
        var appPkgName: String? = null
        var appVersionCode: Int? = null
        var sdkVersionCode: Int? = null
        var managerVersionCode: Int? = null
        var fingerprint: String? = null
        var appFeatureCode: String? = null
        // Only bit 5 (0x20, the parameter position of appFeatureCode) is ever cleared; the other
        // bits stay set, and the defaults constructor ignores them for parameters that have no
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null value fails here at once, while an absent key is caught only
                // after the loop, by missingProperty.
                0 -> appPkgName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appPkgName", "appPkgName", reader)
                1 -> appVersionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersionCode", "appVersionCode", reader)
                2 -> sdkVersionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersionCode", "sdkVersionCode", reader)
                3 -> managerVersionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("managerVersionCode", "managerVersionCode", reader)
                4 -> fingerprint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fingerprint", "fingerprint", reader)
                5 -> {
                    appFeatureCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // The optional appFeatureCode was read, so no defaults are needed
        return if (mask0 == 0xffffffdf.toInt()) {
            // Reached when appFeatureCode was present; the missing-property checks still guard the
            // five required values.
            AccessInfo(
                appPkgName = appPkgName ?: throw Util.missingProperty("appPkgName", "appPkgName", reader),
                appVersionCode = appVersionCode ?: throw Util.missingProperty("appVersionCode", "appVersionCode", reader),
                sdkVersionCode = sdkVersionCode ?: throw Util.missingProperty("sdkVersionCode", "sdkVersionCode", reader),
                managerVersionCode = managerVersionCode ?: throw Util.missingProperty("managerVersionCode", "managerVersionCode", reader),
                fingerprint = fingerprint ?: throw Util.missingProperty("fingerprint", "fingerprint", reader),
                appFeatureCode = appFeatureCode
            )
        } else {
            // The signature is the five required types, then appFeatureCode, the int mask and the
            // marker; the constructor is looked up once and cached in constructorRef. Example: a
            // payload without appFeatureCode keeps mask0 at -1, so bit 5 is set and appFeatureCode
            // takes its default of null.
            val localConstructor: Constructor<AccessInfo> = this.constructorRef ?:
                AccessInfo::class.java.getDeclaredConstructor(String::class.java,
                Integer.TYPE, Integer.TYPE, Integer.TYPE, String::class.java,
                String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                appPkgName ?: throw Util.missingProperty("appPkgName", "appPkgName", reader),
                appVersionCode ?: throw Util.missingProperty("appVersionCode", "appVersionCode", reader),
                sdkVersionCode ?: throw Util.missingProperty("sdkVersionCode", "sdkVersionCode", reader),
                managerVersionCode ?: throw Util.missingProperty("managerVersionCode", "managerVersionCode", reader),
                fingerprint ?: throw Util.missingProperty("fingerprint", "fingerprint", reader),
                appFeatureCode,
                mask0,
                null
            )
        }
    }

    /**
     * appFeatureCode is written even when null; whether that null appears in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AccessInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("appFeatureCode")
        nullableStringAdapter.toJson(writer, value_.appFeatureCode)
        writer.endObject()
    }
}
