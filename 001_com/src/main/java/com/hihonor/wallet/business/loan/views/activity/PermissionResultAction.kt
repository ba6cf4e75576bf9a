/*
 * Wires a permission callback so that all-granted grants grantRequest and denial denies
 * deniedRequest, which may be two different requests.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.webkit.PermissionRequest
import com.hihonor.cloud.activity.permission.MultiplePermissionCallback

internal class PermissionResultAction(
    private val grantRequest: PermissionRequest,
    private val deniedRequest: PermissionRequest
) : Function1<MultiplePermissionCallback, Unit> {
    /**
     * This overwrites any handlers already set on the callback, so it has to run before the
     * callback reports a result.
     */
    override fun invoke(callback: MultiplePermissionCallback) {
        callback.allGranted = PermissionGrantedAction(callback, grantRequest)
        callback.denied = PermissionDeniedAction(deniedRequest)
    }
}
