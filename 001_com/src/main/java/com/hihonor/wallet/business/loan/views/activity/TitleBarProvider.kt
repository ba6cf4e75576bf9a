/*
 * Looks up the HnTitleBar with id title_bar in LoanHomeActivity on every call, so the content view
 * must already contain it.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.views.HnTitleBar

internal class TitleBarProvider(
    private val activity: LoanHomeActivity
) : () -> HnTitleBar {
    override fun invoke(): HnTitleBar {
        return activity.findViewById(R.id.title_bar)
    }
}
