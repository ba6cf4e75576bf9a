package com.hihonor.cloud.common.error

import androidx.annotation.Keep

@Keep
data class Code(val code: Int, val message: String) {

    // Two codes are equal when their numeric code matches; the message is ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Code) return other.code == code
        return false
    }

    /**
     * Matches equals, which compares only code, so codes differing only in message share a hash
     * and a map key.
     */
    override fun hashCode(): Int {
        return code
    }
}
