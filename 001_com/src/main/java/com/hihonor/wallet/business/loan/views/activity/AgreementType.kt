package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.wallet.business.loan.infra.entry.ProtocolType

/**
 * The loan agreements the home screen opens, by the agreement type the server's agreementUrl
 * takes (LoanAgreementWebActivity loads the URL of that type).
 */
enum class AgreementType(val type: Int) {
    /** The loan sign agreement: the user protocol. */
    LOAN_SIGN_AGREEMENT(ProtocolType.USER_PROTOCOL.type),

    /** The loan accreditation (data authorisation) agreement: the privacy statement. */
    LOAN_ACCREDITATION_AGREEMENT(ProtocolType.PRIVACY_STATEMENT.type)
}
