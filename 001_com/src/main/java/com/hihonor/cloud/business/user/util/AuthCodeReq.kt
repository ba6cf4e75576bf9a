/*
 * Carries an authorization code and a session ID; both parameters have defaults.
 */
package com.hihonor.cloud.business.user.util

import androidx.annotation.Keep

@Keep
data class AuthCodeReq(val code: String = "", val sessionId: String = "")
