/*
 * Lists the three card kinds stored in BleDkBean.cardType, which defaults to CARD_TYPE_CAR_KEY.
 */
package com.hihonor.cloud.common.context

import androidx.annotation.Keep

@Keep
enum class CardType {
    CARD_TYPE_ACCESS,
    CARD_TYPE_TRAFFIC,
    CARD_TYPE_CAR_KEY
}
