/*
 * Result codes sent back to JavaScript callers, each pairing a numeric code with a message.
 */
package com.hihonor.servicecore.jsbridge

import androidx.annotation.Keep

/**
 * <功能描述>js返回码
 *
 */
@Keep
enum class JsResponseCode(
        /**
         * 返回码：0为成功，负数为失败。
         */
        val responseCode: Int,
        /**
         * 描述message。
         */
        val responseMsg:String?
) {
    SUCCESS(0, "SUCCESS"),
    FAILURE(-1, "FAILURE");
}
