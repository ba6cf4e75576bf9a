/*
 * Closes the loan home activity when the title bar's back action fires.
 */
package com.hihonor.wallet.business.loan.views.activity

internal class TitleBarBackAction(
    private val activity: LoanHomeActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
