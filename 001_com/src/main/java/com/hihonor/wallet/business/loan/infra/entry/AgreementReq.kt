/*
 * Holds four required, mutable string fields, none of which has a default.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class AgreementReq(
    var agrNo: String,
    var country: String,
    var branchId: String,
    var langCode: String,
)
