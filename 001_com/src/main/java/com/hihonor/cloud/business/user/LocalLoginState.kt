/*
 * Wraps one login flag, which defaults to false (logged out).
 */
package com.hihonor.cloud.business.user

import androidx.annotation.Keep

@Keep
data class LocalLoginState(val isLogin: Boolean = false)
