/*
 * Parcelable toast payload: a type code plus an optional RemoteViews layout and optional text,
 * both null by default.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import android.widget.RemoteViews
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ToastBean(
    val toastType: Int,
    val remoteView: RemoteViews? = null,
    val content: String? = null
) : Parcelable {
    /**
     * Codes for toastType, visible only inside this module.
     */
    companion object {
        internal const val TYPE_TEXT = 0
        internal const val TYPE_CUSTOM_LAYOUT = 1
    }
}
