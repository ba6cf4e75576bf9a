/*
 * A grant callback that logs the all-granted outcome and grants the web permission request every
 * resource it originally asked for.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.webkit.PermissionRequest
import com.ixdario.fido.asmapi.LogTagUtils
import com.hihonor.cloud.activity.permission.MultiplePermissionCallback
import com.hihonor.cloud.common.log.LogX

internal class PermissionGrantedAction(
    private val callback: MultiplePermissionCallback,
    private val request: PermissionRequest
) : () -> Unit {
    override fun invoke() {
        // The log tag comes from the callback object, not from an activity.
        LogX.logInfo(LogTagUtils.getTag(callback), "requestMultiplePermissions allGranted")
        request.grant(request.resources)
    }
}
