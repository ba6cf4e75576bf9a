package com.hihonor.wallet.business.loan.views.activity

/**
 * The loan entry's state on the home screen: NORMAL shows the entry's data, STOPPED the stopped
 * entry (the user can't use the loan service).
 */
enum class LoanEntryViewStatus {
    NORMAL,
    STOPPED
}
