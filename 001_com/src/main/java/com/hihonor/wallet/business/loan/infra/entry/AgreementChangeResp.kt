/*
 * Pairs an error code string with a list of SignInfo notice entries.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class AgreementChangeResp(
    var errorCode:String,
    var noticeInfoList: List<SignInfo>
)
