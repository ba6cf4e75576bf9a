package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

/**
 * The server's risk evaluation of activating the wallet (LoanApi.evaluateRisk): whether the wallet
 * may be activated and, when not, the time in milliseconds before which it is not evaluated again.
 */
@Keep
data class EvaluateRiskResult(
    val pass: Boolean = false,
    val nextEvaluateTime: Long = 0
)
