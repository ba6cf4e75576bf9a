/*
 * A retry action that reloads the activity's current URL, read when the action is invoked rather
 * than when it is built.
 */
package com.hihonor.wallet.business.loan.views.activity

internal class ReceivedErrorRetryAction(
    private val activity: LoanMainActivity
) : () -> Unit {
    override fun invoke() {
        activity.loadUrl(activity.currentUrl)
    }
}
