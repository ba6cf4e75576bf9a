/*
 * Mutable agreement sign-state record, used in both QueryAgreementResponse lists and SignRequest.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

/**
 * Every version field defaults to 1; signTime defaults to 0 and both flags to false.
 */
@Keep
data class SignInfo(
    var agrType: Int = 0,
    var country: String = "",
    var branchId: Int = 0,
    var fromVersion: Long = 1,
    var contentTag: String = "",
    var language: String = "",
    var version: Long = 1,
    var isAgree: Boolean = false,
    var needSign: Boolean = false,
    var signTime: Long = 0,
    var newestVersion: Long = 1,
    var latestVersion: Long = 1,
    var chgNotice: String = ""
)
