/*
 * Wraps a list of IAP orders with a mutable status that defaults to success.
 */
package com.hihonor.wallet.business.loan.infra.union

import androidx.annotation.Keep
import com.hihonor.wallet.business.loan.api.DataStatus

@Keep
data class IAPOrderList(
    val orders: List<IAPOrderInfo>,
    var dataStatus: DataStatus = DataStatus.STATUS_SUCCESS
)
