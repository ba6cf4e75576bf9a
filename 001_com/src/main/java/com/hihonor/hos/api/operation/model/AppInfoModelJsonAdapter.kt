/*
 * Converts AppInfoModel to and from a JSON object with thirteen keys, each bound to the property
 * of the same name. fromJson walks the members in any order and turns each key into an index
 * through the options table. It reads each value with one of three shared adapters (String, boxed
 * Long, List of String) and marks that key as seen, then copies only the seen values onto a new
 * AppInfoModel. toJson writes all thirteen keys back in the table's alphabetical order. Apart from
 * the options and adapters built once in the constructor, no state is kept between calls.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppInfoModel>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the when branch
     * numbers: "apkSize" is 2, "permissions" 9 and "sdkUser" 12. Renaming or reordering a name
     * means renumbering the branches to match, and a name that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apkDownloadUrl", "apkSign", "apkSize", "apkVersion", "appIcon", "appName", "appPkgName", "landingPageUrl", "officialWebsiteUrl", "permissions", "permissionsUrl", "privacyPageUrl", "sdkUser")

    /**
     * One adapter serves all eleven string keys; the trailing name only labels Moshi's lookup
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "apkDownloadUrl")

    /**
     * javaObjectType asks for the boxed Long, whose adapter returns null for a JSON null where the
     * primitive long adapter would throw.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "apkSize")

    private val listOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "permissions")

    /**
     * A 0/1 flag per key separates a missing key from one given as JSON null, since both leave the
     * holder null. For {"apkSize":1024,"appName":null}, apkSize becomes 1024L, appName is set to
     * null, and the other eleven properties keep what AppInfoModel() gave them. A repeated key is
     * read again and the later value wins.
     */
    override fun fromJson(reader: JsonReader): AppInfoModel {
        var apkDownloadUrl: String? = null
        var apkSign: String? = null
        var apkSize: Long? = null
        var apkVersion: String? = null
        var appIcon: String? = null
        var appName: String? = null
        var appPkgName: String? = null
        var landingPageUrl: String? = null
        var officialWebsiteUrl: String? = null
        var permissions: List<String?>? = null
        var permissionsUrl: String? = null
        var privacyPageUrl: String? = null
        var sdkUser: String? = null
        var apkDownloadUrlSet = 0
        var apkSignSet = 0
        var apkSizeSet = 0
        var apkVersionSet = 0
        var appIconSet = 0
        var appNameSet = 0
        var appPkgNameSet = 0
        var landingPageUrlSet = 0
        var officialWebsiteUrlSet = 0
        var permissionsSet = 0
        var permissionsUrlSet = 0
        var privacyPageUrlSet = 0
        var sdkUserSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apkDownloadUrl = stringAdapter.fromJson(reader)
                    apkDownloadUrlSet = 1
                }
                1 -> {
                    apkSign = stringAdapter.fromJson(reader)
                    apkSignSet = 1
                }
                2 -> {
                    apkSize = longAdapter.fromJson(reader)
                    apkSizeSet = 1
                }
                3 -> {
                    apkVersion = stringAdapter.fromJson(reader)
                    apkVersionSet = 1
                }
                4 -> {
                    appIcon = stringAdapter.fromJson(reader)
                    appIconSet = 1
                }
                5 -> {
                    appName = stringAdapter.fromJson(reader)
                    appNameSet = 1
                }
                6 -> {
                    appPkgName = stringAdapter.fromJson(reader)
                    appPkgNameSet = 1
                }
                7 -> {
                    landingPageUrl = stringAdapter.fromJson(reader)
                    landingPageUrlSet = 1
                }
                8 -> {
                    officialWebsiteUrl = stringAdapter.fromJson(reader)
                    officialWebsiteUrlSet = 1
                }
                9 -> {
                    permissions = listOfStringAdapter.fromJson(reader)
                    permissionsSet = 1
                }
                10 -> {
                    permissionsUrl = stringAdapter.fromJson(reader)
                    permissionsUrlSet = 1
                }
                11 -> {
                    privacyPageUrl = stringAdapter.fromJson(reader)
                    privacyPageUrlSet = 1
                }
                12 -> {
                    sdkUser = stringAdapter.fromJson(reader)
                    sdkUserSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so an unknown structured
                    // member does not break the pairing of keys and values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Falling back to this.x when a flag is 0 keeps the instance's initial values, so {}
        // yields the same state as AppInfoModel().
        return AppInfoModel().apply {
            this.apkDownloadUrl = if (apkDownloadUrlSet == 1) apkDownloadUrl else this.apkDownloadUrl
            this.apkSign = if (apkSignSet == 1) apkSign else this.apkSign
            this.apkSize = if (apkSizeSet == 1) apkSize else this.apkSize
            this.apkVersion = if (apkVersionSet == 1) apkVersion else this.apkVersion
            this.appIcon = if (appIconSet == 1) appIcon else this.appIcon
            this.appName = if (appNameSet == 1) appName else this.appName
            this.appPkgName = if (appPkgNameSet == 1) appPkgName else this.appPkgName
            this.landingPageUrl = if (landingPageUrlSet == 1) landingPageUrl else this.landingPageUrl
            this.officialWebsiteUrl = if (officialWebsiteUrlSet == 1) officialWebsiteUrl else this.officialWebsiteUrl
            this.permissions = if (permissionsSet == 1) permissions else this.permissions
            this.permissionsUrl = if (permissionsUrlSet == 1) permissionsUrl else this.permissionsUrl
            this.privacyPageUrl = if (privacyPageUrlSet == 1) privacyPageUrl else this.privacyPageUrl
            this.sdkUser = if (sdkUserSet == 1) sdkUser else this.sdkUser
        }
    }

    /**
     * Writes every key even when its property is null. The nested adapter then emits a null value,
     * and a writer with serializeNulls off (Moshi's default) drops that key entirely.
     */
    override fun toJson(writer: JsonWriter, value_: AppInfoModel?) {
        // A null model is not written as JSON null here; that only happens when this adapter is
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apkDownloadUrl")
        stringAdapter.toJson(writer, value_.apkDownloadUrl)

        writer.name("apkSign")
        stringAdapter.toJson(writer, value_.apkSign)

        writer.name("apkSize")
        longAdapter.toJson(writer, value_.apkSize)

        writer.name("apkVersion")
        stringAdapter.toJson(writer, value_.apkVersion)

        writer.name("appIcon")
        stringAdapter.toJson(writer, value_.appIcon)

        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)

        writer.name("appPkgName")
        stringAdapter.toJson(writer, value_.appPkgName)

        writer.name("landingPageUrl")
        stringAdapter.toJson(writer, value_.landingPageUrl)

        writer.name("officialWebsiteUrl")
        stringAdapter.toJson(writer, value_.officialWebsiteUrl)

        writer.name("permissions")
        listOfStringAdapter.toJson(writer, value_.permissions)

        writer.name("permissionsUrl")
        stringAdapter.toJson(writer, value_.permissionsUrl)

        writer.name("privacyPageUrl")
        stringAdapter.toJson(writer, value_.privacyPageUrl)

        writer.name("sdkUser")
        stringAdapter.toJson(writer, value_.sdkUser)

        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 12 of
        // "AppInfoModel" and 1 for ')'.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("AppInfoModel").append(')')
        }
    }
}
