/*
 * A Gson-mapped name, version and optional value; a missing name or version defaults to an empty
 * string.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UnionPluginSysConfig (

    @Expose
    @SerializedName("name")
    var name: String = "",

    @Expose
    @SerializedName("version")
    var version: String = "",

    @Expose
    @SerializedName("value")
    var value: String? = null,



)
