package com.hihonor.wallet.business.loan.views.activity

/**
 * The loan contract pages. Each opens in LoanAgreementWebActivity; the page name goes in
 * WebInParams.action.
 */
class LoanContractActivity {
    companion object {
        /** The private loan agreement page. */
        const val PRIVATE_LOAN_AGREEMENT = "private_loan_agreement"
    }
}
