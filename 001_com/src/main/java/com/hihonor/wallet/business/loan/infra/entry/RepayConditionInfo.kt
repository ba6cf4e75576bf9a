package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

/**
 * Whether the annual repay-condition (loan archive) entry is shown (LoanApi.repayCondition).
 */
@Keep
data class RepayConditionInfo(
    val isNeedShow: Boolean = false
)
