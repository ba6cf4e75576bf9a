/*
 * Holds a masked user name read from JSON, empty when absent.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserInfo(@SerializedName("nameMask") @Expose var nameMask: String = "")
