/*
 * A click listener that ignores the clicked view and runs the optional retry action; if the action
 * is null, clicks do nothing.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.view.View

internal class SetLayoutStateClick(
    private val retryAction: (() -> Unit)?
) : (View) -> Unit {
    override fun invoke(view: View) {
        this.retryAction?.invoke()
    }
}
