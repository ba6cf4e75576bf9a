package com.hihonor.wallet.business.loan.views.activity

/**
 * Small helpers of the loan home screen.
 */
object LoanUtils {
    /** The wall-clock time in milliseconds, the unit RISK_MANAGEMENT_TIME is stored in. */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
