package com.hihonor.wallet.business.loan.views.activity

import com.hihonor.cloud.common.network.BaseResponse

/**
 * Constants of the loan home screen.
 */
object Consts {
    /**
     * Points failures that count as the points section failing (the page's all-fail check): no
     * answer from the server, and a logged-out session. Other codes are shown on the points view.
     */
    val POINT_ERROR_CODES_LIST = listOf(BaseResponse.UNKNOWN, BaseResponse.MISSING)
}
