/*
 * Gson model for one downloadable APK, covering ids, download URL and md5, icon, version code and
 * name, size, update text and flags. Every property has @Expose and a @SerializedName equal to its
 * own name. Every property except appStoreUpdateDeepLink is a read-only val.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin code can create an instance with no arguments. Non-null
 * Strings default to empty and numbers to 0. forceUpdate defaults to false and iconUrl to null.
 * appStoreUpdateDeepLink is nullable but still defaults to an empty string.
 */
data class AppInfoBtoBean(
        @SerializedName("apkId")
        @Expose
        val apkId: Long = 0,

        @SerializedName("apkName")
        @Expose
        val apkName: String = "",

        @SerializedName("apkUrl")
        @Expose
        val apkUrl: String = "",

        @SerializedName("md5")
        @Expose
        val md5: String = "",

        @SerializedName("iconUrl")
        @Expose
        val iconUrl: String? = null,

        @SerializedName("hot")
        @Expose
        val hot: Long = 0,

        @SerializedName("packageName")
        @Expose
        val packageName: String = "",

        @SerializedName("versionCode")
        @Expose
        val versionCode: Long = 0,

        @SerializedName("akpSign")
        @Expose
        val akpSign: String = "",

        @SerializedName("forceUpdate")
        @Expose
        val forceUpdate: Boolean = false,

        @SerializedName("updateDescription")
        @Expose
        val updateDescription: String = "",

        @SerializedName("versionName")
        @Expose
        val versionName: String = "",

        @SerializedName("apkSize")
        @Expose
        val apkSize: Long = 0,

        @SerializedName("appStoreUpdateDeepLink")
        @Expose
        var appStoreUpdateDeepLink: String? = ""
)
