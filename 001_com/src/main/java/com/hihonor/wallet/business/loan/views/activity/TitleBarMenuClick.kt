/*
 * Opens the activity's menu popup on a title-bar click; the clicked view is unused.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.view.View

internal class TitleBarMenuClick(
    private val activity: LoanHomeActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.listPopupWindow.show()
    }
}
