/*
 * Converts AppInfoForUpdaterInfo to and from a JSON object with sixteen keys. fromJson walks the
 * object once. It matches each key by its index in options, decodes the value with one of three
 * shared delegate adapters, and then builds the data class from local variables. toJson writes the
 * same keys in the same order through the same delegates. When a field is added or removed, the
 * order of options, the branches in fromJson and the properties of AppInfoForUpdaterInfo must all
 * change together.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppInfoForUpdaterInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppInfoForUpdaterInfo>() {
    /**
     * selectName returns a key's position in this list, so position 3 is apkSize and position 11
     * is permissions; inserting a name here shifts every later branch in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "appName",
            "appPkgName",
            "appIcon",
            "apkSize",
            "apkVersion",
            "officialWebsiteUrl",
            "apkDownloadUrl",
            "apkSign",
            "sdkUser",
            "landingPageUrl",
            "privacyPageUrl",
            "permissions",
            "permissionsUrl",
            "developerName",
            "developerId",
            "introUrl",
        )

    /**
     * One adapter is shared by all fourteen String properties, and it turns a JSON null into null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appName")

    /**
     * The boxed java.lang.Long type is requested so that a JSON null decodes to a null apkSize.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "apkSize")

    /**
     * Decodes the permissions array as a List<String>; a JSON null gives a null list, and an empty
     * array gives an empty list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(),
            "permissions",
        )

    /**
     * The capacity of 43 is the exact length of the text built below: 21 characters of prefix, 21
     * of the class name and one parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AppInfoForUpdaterInfo").append(')')
    }

    /**
     * A missing key and a JSON null both leave a property null, and since every constructor
     * parameter is nullable, no key is required. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AppInfoForUpdaterInfo {
        var appName: String? = null
        var appPkgName: String? = null
        var appIcon: String? = null
        var apkSize: Long? = null
        var apkVersion: String? = null
        var officialWebsiteUrl: String? = null
        var apkDownloadUrl: String? = null
        var apkSign: String? = null
        var sdkUser: String? = null
        var landingPageUrl: String? = null
        var privacyPageUrl: String? = null
        var permissions: List<String>? = null
        var permissionsUrl: String? = null
        var developerName: String? = null
        var developerId: String? = null
        var introUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both skips are needed: first the name, then its value, which leaves the
                    // reader at the next key so that extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> appName = this.nullableStringAdapter.fromJson(reader)
                1 -> appPkgName = this.nullableStringAdapter.fromJson(reader)
                2 -> appIcon = this.nullableStringAdapter.fromJson(reader)
                3 -> apkSize = this.nullableLongAdapter.fromJson(reader)
                4 -> apkVersion = this.nullableStringAdapter.fromJson(reader)
                5 -> officialWebsiteUrl = this.nullableStringAdapter.fromJson(reader)
                6 -> apkDownloadUrl = this.nullableStringAdapter.fromJson(reader)
                7 -> apkSign = this.nullableStringAdapter.fromJson(reader)
                8 -> sdkUser = this.nullableStringAdapter.fromJson(reader)
                9 -> landingPageUrl = this.nullableStringAdapter.fromJson(reader)
                10 -> privacyPageUrl = this.nullableStringAdapter.fromJson(reader)
                11 -> permissions = this.nullableListOfStringAdapter.fromJson(reader)
                12 -> permissionsUrl = this.nullableStringAdapter.fromJson(reader)
                13 -> developerName = this.nullableStringAdapter.fromJson(reader)
                14 -> developerId = this.nullableStringAdapter.fromJson(reader)
                15 -> introUrl = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The primary constructor is called directly, because all sixteen parameters accept null.
        return AppInfoForUpdaterInfo(
            appName = appName,
            appPkgName = appPkgName,
            appIcon = appIcon,
            apkSize = apkSize,
            apkVersion = apkVersion,
            officialWebsiteUrl = officialWebsiteUrl,
            apkDownloadUrl = apkDownloadUrl,
            apkSign = apkSign,
            sdkUser = sdkUser,
            landingPageUrl = landingPageUrl,
            privacyPageUrl = privacyPageUrl,
            permissions = permissions,
            permissionsUrl = permissionsUrl,
            developerName = developerName,
            developerId = developerId,
            introUrl = introUrl,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        info: AppInfoForUpdaterInfo?,
    ) {
        // Passing null throws here, so callers that may hold null must wrap this adapter with
        // nullSafe().
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Under Moshi's default of not serialising
        // nulls, a null property has its name dropped and is left out of the output.
        writer.beginObject()
        writer.name("appName")
        this.nullableStringAdapter.toJson(writer, info.appName)
        writer.name("appPkgName")
        this.nullableStringAdapter.toJson(writer, info.appPkgName)
        writer.name("appIcon")
        this.nullableStringAdapter.toJson(writer, info.appIcon)
        writer.name("apkSize")
        this.nullableLongAdapter.toJson(writer, info.apkSize)
        writer.name("apkVersion")
        this.nullableStringAdapter.toJson(writer, info.apkVersion)
        writer.name("officialWebsiteUrl")
        this.nullableStringAdapter.toJson(writer, info.officialWebsiteUrl)
        writer.name("apkDownloadUrl")
        this.nullableStringAdapter.toJson(writer, info.apkDownloadUrl)
        writer.name("apkSign")
        this.nullableStringAdapter.toJson(writer, info.apkSign)
        writer.name("sdkUser")
        this.nullableStringAdapter.toJson(writer, info.sdkUser)
        writer.name("landingPageUrl")
        this.nullableStringAdapter.toJson(writer, info.landingPageUrl)
        writer.name("privacyPageUrl")
        this.nullableStringAdapter.toJson(writer, info.privacyPageUrl)
        writer.name("permissions")
        this.nullableListOfStringAdapter.toJson(writer, info.permissions)
        writer.name("permissionsUrl")
        this.nullableStringAdapter.toJson(writer, info.permissionsUrl)
        writer.name("developerName")
        this.nullableStringAdapter.toJson(writer, info.developerName)
        writer.name("developerId")
        this.nullableStringAdapter.toJson(writer, info.developerId)
        writer.name("introUrl")
        this.nullableStringAdapter.toJson(writer, info.introUrl)
        writer.endObject()
    }
}
