/*
 * Agreement query result: error code, message and two SignInfo lists, each defaulting to empty.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class QueryAgreementResponse(
    val errorCode: String = "",
    val errorMessage: String = "",
    val signInfo: List<SignInfo> = ArrayList(),
    val versionInfo: List<SignInfo> = ArrayList()
)
