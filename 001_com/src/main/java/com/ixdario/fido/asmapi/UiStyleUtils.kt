package com.ixdario.fido.asmapi

import android.os.Build

/**
 * The UI style of the system the wallet runs on: the newer style (its "nine" resources and
 * margins) ships with Android 15 (API 35) systems; older systems keep the default style.
 */
object UiStyleUtils {
    private const val NEW_STYLE_SDK = 35

    fun isDefaultStyle(): Boolean = Build.VERSION.SDK_INT < NEW_STYLE_SDK
}
