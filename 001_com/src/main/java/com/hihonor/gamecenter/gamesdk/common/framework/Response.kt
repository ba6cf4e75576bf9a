/*
 * Holds the outcome of one request: the request, its exception, an optional Parcelable body and a
 * bundle that can be replaced later.
 */
package com.hihonor.gamecenter.gamesdk.common.framework

import android.os.Bundle
import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException

@Keep
class Response(
    val request: Request?,
    val apiException: ApiException,
    val body: Parcelable? = null,
    var bundle: Bundle? = null
) {

    /**
     * The bundle is left out of this text.
     */
    override fun toString(): String {
        return "Response{" +
                "request=" + request +
                ", apiException=" + apiException +
                ", body=" + body +
                '}'
    }
}
