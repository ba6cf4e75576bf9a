/*
 * Sign request of user id, sign id, SignInfo list and AgreeDeviceInfo, built directly or through
 * create.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep

@Keep
data class SignRequest(
    val userId: String = "",
    val signId: String = "",
    val signInfo: List<SignInfo> = emptyList(),
    val deviceInfo:AgreeDeviceInfo
) {
    companion object {
        /**
         * Passes arguments unchanged to the constructor, but requires signInfo, which the
         * constructor defaults to an empty list.
         */
        fun create(
            userId: String = "",
            signId: String = "",
            signInfo: List<SignInfo>,
            deviceInfo:AgreeDeviceInfo
        ): SignRequest {
            return SignRequest(
                userId = userId,
                signId = signId,
                signInfo = signInfo,
                deviceInfo = deviceInfo
            )
        }
    }
}
