/*
 * Groups loan entry flags, credit details, an app key, a URL and banners with a load status.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep
import com.hihonor.wallet.business.loan.api.DataStatus

/**
 * walletBanners defaults to an empty list but still accepts null, so readers must handle both
 * cases; dataStatus is the only mutable field and starts as STATUS_SUCCESS.
 */
@Keep
data class LoanEntryInfo(
    val wallet: Boolean,
    val hnid: Boolean,
    val wealth: Boolean,
    val yoyo: Boolean,
    val creditInfo: SimpleCreditInfoDto,
    val hcsAppKey: String,
    val loanUrl: String,
    val walletBanners: List<WalletBannerDto>? = emptyList(),
    var dataStatus: DataStatus = DataStatus.STATUS_SUCCESS,
)
