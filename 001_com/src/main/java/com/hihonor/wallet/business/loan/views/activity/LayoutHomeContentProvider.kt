/*
 * Looks up the activity's home content view by its layout id; each call repeats the findViewById
 * lookup.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.views.view.LoanHomeContentView

internal class LayoutHomeContentProvider(
    private val activity: LoanHomeActivity,
) : () -> LoanHomeContentView {
    override fun invoke(): LoanHomeContentView = activity.findViewById(R.id.layout_home_content)
}
