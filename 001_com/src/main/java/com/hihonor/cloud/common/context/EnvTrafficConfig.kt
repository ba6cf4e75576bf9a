package com.hihonor.cloud.common.context

import androidx.annotation.Keep

/**
 * 交通卡配置
 */
@Keep
data class EnvTrafficConfig(
    val WALLET_TRAFFIC_CARD_PUBLICKEY: String, // 公钥
    val WALLET_TRAFFIC_CARD_CITY_WEB_URL: String // 城市访问地址
)
