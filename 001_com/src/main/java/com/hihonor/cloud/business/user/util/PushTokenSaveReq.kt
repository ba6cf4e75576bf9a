/*
 * Carries a push token and an integer type that defaults to 0.
 */
package com.hihonor.cloud.business.user.util

import androidx.annotation.Keep

@Keep
data class PushTokenSaveReq(var pushToken: String, var type: Int = 0)
