/*
 * Describes one exit button: its code, label, button color and text color. All are Gson-mapped
 * strings that default to empty when missing.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.exit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExitButtonBean(
    @SerializedName("code")
    @Expose
    var code: String = "",

    @SerializedName("text")
    @Expose
    var text: String = "",

    @SerializedName("buttonColor")
    @Expose
    var buttonColor: String = "",

    @SerializedName("textColor")
    @Expose
    var textColor: String = ""
)
