/*
 * Serializable pair of a flag string and tip text, both empty by default.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import java.io.Serializable

data class  ToastShowBean (
    var flag: String? = "",
    var tips: String? = ""
): Serializable
