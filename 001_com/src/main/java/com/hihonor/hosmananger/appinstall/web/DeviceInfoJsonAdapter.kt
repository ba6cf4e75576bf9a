/*
 * Converts between JSON objects and DeviceInfo for Moshi, reading the nine known keys into locals,
 * skipping any others, and writing all nine back. A bit mask records which keys appeared. If all
 * nine did, the primary constructor is called directly; otherwise the cached defaults constructor
 * fills the missing parameters with their declared defaults. Every DeviceInfo parameter defaults
 * to null, so an absent key ends up null on either path.
 */
package com.hihonor.hosmananger.appinstall.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfo>() {

    /**
     * selectName returns a name's index in this list; the when branch with that index stores the
     * value and clears bit 1 shl index, so name, branch and bit must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "udid",
        "rootStatus",
        "proxyStatus",
        "pkgName",
        "deviceCategory",
        "appVersion",
        "certResult",
        "wifiSSID",
        "appVerifyResut"
    )


    /**
     * One String adapter reads and writes all nine fields; the "udid" argument is just the
     * property name handed to Moshi, not a restriction to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "udid"
    )

    /**
     * Holds the defaults constructor once found; Volatile publishes it to other threads, and a
     * concurrent first lookup only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceInfo>? = null

    override fun fromJson(reader: JsonReader): DeviceInfo {
        var udid: String? = null
        var rootStatus: String? = null
        var proxyStatus: String? = null
        var pkgName: String? = null
        var deviceCategory: String? = null
        var appVersion: String? = null
        var certResult: String? = null
        var wifiSSID: String? = null
        var appVerifyResut: String? = null
        // A cleared bit marks a field that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value; its bit is already cleared.
                0 -> {
                    udid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    rootStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    proxyStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    pkgName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    deviceCategory = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    certResult = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    wifiSSID = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    appVerifyResut = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor, otherwise let the defaults constructor fill the gaps
        if (mask0 == 0xfffffe00.toInt()) {
            // Clearing nine bits from -1 leaves 0xfffffe00, so this call happens only when every
            // key appeared.
            return DeviceInfo(
                udid = udid,
                rootStatus = rootStatus,
                proxyStatus = proxyStatus,
                pkgName = pkgName,
                deviceCategory = deviceCategory,
                appVersion = appVersion,
                certResult = certResult,
                wifiSSID = wifiSSID,
                appVerifyResut = appVerifyResut,
            )
        } else {
            // The defaults constructor takes the nine strings, an Int mask whose set bits select a
            // parameter's default, and a marker passed as null. Example: JSON with only udid and
            // pkgName gives mask0 = -1 and ~0x1 and ~0x8 = 0xfffffff6, so every parameter except
            // udid and pkgName takes its null default.
            val localConstructor: Constructor<DeviceInfo> = this.constructorRef
                ?: DeviceInfo::class.java.getDeclaredConstructor(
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
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Locals for absent keys are still null here; the mask, not these values, decides
            // which parameters use defaults.
            return localConstructor.newInstance(
                udid,
                rootStatus,
                proxyStatus,
                pkgName,
                deviceCategory,
                appVersion,
                certResult,
                wifiSSID,
                appVerifyResut,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceInfo?) {
        // Null input throws; wrapping with nullSafe() is required to write a null DeviceInfo.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names and in the same order as options, so fromJson reads
        // each one back into its own field.
        writer.beginObject()
        writer.name("udid")
        stringAdapter.toJson(writer, value_.udid)
        writer.name("rootStatus")
        stringAdapter.toJson(writer, value_.rootStatus)
        writer.name("proxyStatus")
        stringAdapter.toJson(writer, value_.proxyStatus)
        writer.name("pkgName")
        stringAdapter.toJson(writer, value_.pkgName)
        writer.name("deviceCategory")
        stringAdapter.toJson(writer, value_.deviceCategory)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("certResult")
        stringAdapter.toJson(writer, value_.certResult)
        writer.name("wifiSSID")
        stringAdapter.toJson(writer, value_.wifiSSID)
        writer.name("appVerifyResut")
        stringAdapter.toJson(writer, value_.appVerifyResut)
        writer.endObject()
    }

    /**
     * Capacity 32 matches the length of "GeneratedJsonAdapter(DeviceInfo)": 21 + 10 + 1
     * characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DeviceInfo").append(')')
    }
}
