/*
 * Denies the whole web permission request and ignores which permissions are passed in.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.webkit.PermissionRequest

internal class PermissionDeniedAction(
    private val request: PermissionRequest
) : Function1<List<String>, Unit> {
    override fun invoke(it: List<String>) {
        request.deny()
    }
}
