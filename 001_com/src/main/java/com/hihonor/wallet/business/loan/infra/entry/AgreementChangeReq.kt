/*
 * Wraps one required list of SignInfo entries as the query list.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class AgreementChangeReq(
    var queryInfoList: List<SignInfo>,
)
