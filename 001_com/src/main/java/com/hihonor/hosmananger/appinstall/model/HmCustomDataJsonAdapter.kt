/*
 * Converts between JSON objects and HmCustomData for Moshi: fromJson reads up to twenty known keys
 * into locals and skips any other key, and toJson writes all twenty back out. While reading, a bit
 * mask records which keys were seen. When all twenty were present, the primary constructor is
 * called directly. Otherwise a reflectively found defaults constructor is used, so absent keys
 * take the class's declared defaults. That constructor is looked up once and cached in
 * constructorRef for later calls, and the JSON key "IFId" pairs with the ifId property.
 */
package com.hihonor.hosmananger.appinstall.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HmCustomDataJsonAdapter(moshi: Moshi) : JsonAdapter<HmCustomData>() {
    /**
     * selectName returns the position of a matched name in this list, and fromJson's when branches
     * and mask bits follow that same position, so index 5 ("IFId") clears bit 0x20; adding or
     * reordering a name means changing the matching branch and bit together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "traceId",
        "loadStatus",
        "exposureDuration",
        "dialogType",
        "netStatus",
        "IFId",
        "isNeedDp",
        "isCouldDp",
        "dpResult",
        "dataStatus",
        "activityStatus",
        "proPurpose",
        "appStatus",
        "isH5",
        "appName",
        "pkgName",
        "updaterEvent",
        "message",
        "extra",
        "dialogResult"
    )

    /**
     * One nullable String adapter serves every string field; the third argument is only a property
     * name handed to Moshi, so it does not tie this adapter to traceId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "traceId"
    )

    /**
     * Used only for netStatus, the single Boolean property, read and written as a boxed Boolean so
     * the value can be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "netStatus"
    )

    /**
     * Caches the defaults constructor after its first lookup; Volatile makes a stored value
     * visible to other threads, and two threads racing on the first lookup just store the same
     * constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<HmCustomData>? = null

    override fun fromJson(reader: JsonReader): HmCustomData {
        var traceId: String? = null
        var loadStatus: String? = null
        var exposureDuration: String? = null
        var dialogType: String? = null
        var netStatus: Boolean? = null
        var ifid: String? = null
        var isNeedDp: String? = null
        var isCouldDp: String? = null
        var dpResult: String? = null
        var dataStatus: String? = null
        var activityStatus: String? = null
        var proPurpose: String? = null
        var appStatus: String? = null
        var isH5: String? = null
        var appName: String? = null
        var pkgName: String? = null
        var updaterEvent: String? = null
        var message: String? = null
        var extra: String? = null
        var dialogResult: String? = null
        // A cleared bit marks a field that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not listed in options are skipped together with their whole value, so
                    // extra JSON content is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that appears twice keeps its last value; clearing the same bit again
                    // changes nothing.
                    traceId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    loadStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    exposureDuration = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    dialogType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // netStatus is the only field read through the Boolean adapter; its bit 0x10
                    // still has to match its position 4 in options.
                    netStatus = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    ifid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isNeedDp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isCouldDp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    dpResult = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    dataStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    activityStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    proPurpose = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    appStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    isH5 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    appName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    pkgName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    updaterEvent = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    extra = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    dialogResult = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
            }
        }
        reader.endObject()

        // All fields present: call the primary constructor, otherwise let the defaults constructor fill the gaps
        if (mask0 == 0xfff00000.toInt()) {
            // Clearing twenty bits from -1 leaves 0xfff00000, so this direct call happens only
            // when every key appeared and no parameter needs its default.
            return HmCustomData(
                traceId = traceId,
                loadStatus = loadStatus,
                exposureDuration = exposureDuration,
                dialogType = dialogType,
                netStatus = netStatus,
                ifId = ifid,
                isNeedDp = isNeedDp,
                isCouldDp = isCouldDp,
                dpResult = dpResult,
                dataStatus = dataStatus,
                activityStatus = activityStatus,
                proPurpose = proPurpose,
                appStatus = appStatus,
                isH5 = isH5,
                appName = appName,
                pkgName = pkgName,
                updaterEvent = updaterEvent,
                message = message,
                extra = extra,
                dialogResult = dialogResult
            )
        } else {
            // Kotlin's defaults constructor takes the twenty values, then an Int mask in which a
            // set bit makes that parameter use its declared default, then a marker argument passed
            // as null. Example: JSON with only traceId and netStatus gives mask0 = -1 and ~0x1 and
            // ~0x10 = 0xffffffee, so every parameter except the first and fifth takes its default;
            // the twelve high bits lie beyond the parameter count and select nothing.
            val localConstructor: Constructor<HmCustomData> = this.constructorRef
                ?: HmCustomData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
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
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Absent fields are passed as null here, but their set mask bits make the constructor
            // use defaults instead of those nulls.
            return localConstructor.newInstance(
                traceId,
                loadStatus,
                exposureDuration,
                dialogType,
                netStatus,
                ifid,
                isNeedDp,
                isCouldDp,
                dpResult,
                dataStatus,
                activityStatus,
                proPurpose,
                appStatus,
                isH5,
                appName,
                pkgName,
                updaterEvent,
                message,
                extra,
                dialogResult,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HmCustomData?) {
        // Null input is rejected; wrapping this adapter with nullSafe() is the way to accept null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order and with the same names as options, with the ifId
        // property emitted under "IFId" so fromJson maps it back to the same field.
        writer.beginObject()
        writer.name("traceId")
        stringAdapter.toJson(writer, value_.traceId)
        writer.name("loadStatus")
        stringAdapter.toJson(writer, value_.loadStatus)
        writer.name("exposureDuration")
        stringAdapter.toJson(writer, value_.exposureDuration)
        writer.name("dialogType")
        stringAdapter.toJson(writer, value_.dialogType)
        writer.name("netStatus")
        booleanAdapter.toJson(writer, value_.netStatus)
        writer.name("IFId")
        stringAdapter.toJson(writer, value_.ifId)
        writer.name("isNeedDp")
        stringAdapter.toJson(writer, value_.isNeedDp)
        writer.name("isCouldDp")
        stringAdapter.toJson(writer, value_.isCouldDp)
        writer.name("dpResult")
        stringAdapter.toJson(writer, value_.dpResult)
        writer.name("dataStatus")
        stringAdapter.toJson(writer, value_.dataStatus)
        writer.name("activityStatus")
        stringAdapter.toJson(writer, value_.activityStatus)
        writer.name("proPurpose")
        stringAdapter.toJson(writer, value_.proPurpose)
        writer.name("appStatus")
        stringAdapter.toJson(writer, value_.appStatus)
        writer.name("isH5")
        stringAdapter.toJson(writer, value_.isH5)
        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("pkgName")
        stringAdapter.toJson(writer, value_.pkgName)
        writer.name("updaterEvent")
        stringAdapter.toJson(writer, value_.updaterEvent)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("extra")
        stringAdapter.toJson(writer, value_.extra)
        writer.name("dialogResult")
        stringAdapter.toJson(writer, value_.dialogResult)
        writer.endObject()
    }

    /**
     * Capacity 34 is exactly the length of "GeneratedJsonAdapter(HmCustomData)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HmCustomData").append(')')
    }
}
