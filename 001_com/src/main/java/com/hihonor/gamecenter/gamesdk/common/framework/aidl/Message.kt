/*
 * Wraps one cross-process message as a Parcelable, holding a type string with header and body
 * bundles.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.aidl

import android.os.Bundle
import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.data.APILevel
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageType
import kotlinx.parcelize.Parcelize

@Parcelize
data class Message(@MessageType val messageType: String, val header: Bundle, val body: Bundle) : Parcelable {
    /**
     * Not parceled, because it is outside the primary constructor; it is recomputed from
     * messageType whenever an instance is built, including on unparceling.
     */
    val requireApiLevel: Int = APILevel.getRequireApiLevel(messageType)

    override fun describeContents(): Int = 0
}
