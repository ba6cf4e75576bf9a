/*
 * Reads and writes AppInfo as a JSON object with the keys pkgName and fingerprint. fromJson
 * records which keys it has seen in the bit mask mask0. If either key is missing, it builds
 * AppInfo through the constructor that lets Kotlin apply the declared default for that parameter.
 * That constructor is found once by reflection and cached in constructorRef.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("pkgName", "fingerprint")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pkgName")

    @Volatile
    private var constructorRef: Constructor<AppInfo>? = null

    /**
     * 29 is the exact length of the text: 21 for the prefix, 7 for AppInfo and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AppInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AppInfo {
        var pkgName: String? = null
        var fingerprint: String? = null
        // All bits start set. Bit 0 is cleared when pkgName is read and bit 1 when fingerprint is,
        // so reading both gives -1 and ~1 and ~2 = -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pkgName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    fingerprint = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // A mask of -4 means both keys were present, so the plain constructor is used. With only
        // pkgName present, mask0 is -2, bit 1 stays set and fingerprint takes its default. A JSON
        // null still clears its bit and passes null.
        return if (mask0 == -4) {
            AppInfo(pkgName, fingerprint)
        } else {
            // The parameter list is the two Strings, the int mask and the marker type that
            // Kotlin's default-argument constructor takes.
            val localConstructor: Constructor<AppInfo> =
                this.constructorRef ?: AppInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(pkgName, fingerprint, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        info: AppInfo?,
    ) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pkgName")
        this.nullableStringAdapter.toJson(writer, info.pkgName)
        writer.name("fingerprint")
        this.nullableStringAdapter.toJson(writer, info.fingerprint)
        writer.endObject()
    }
}
