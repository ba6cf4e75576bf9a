/*
 * A deferred action that loads a URL, fixed at construction, into the given activity when invoked.
 */
package com.hihonor.wallet.business.loan.views.activity

internal class LoadUrlAction(
    private val activity: LoanMainActivity,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        activity.loadUrl(url)
    }
}
