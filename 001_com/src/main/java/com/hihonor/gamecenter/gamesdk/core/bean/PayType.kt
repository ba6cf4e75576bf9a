/*
 * Wraps an integer payType, with named constants for its two documented values.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

data class PayType(
    /**
     * 1：常规游戏支付
     * 2:游戏云支付
     */
    val payType: Int
){

    companion object{
        const val PAY_TYPE_NORMAL = 1
        const val PAY_TYPE_CLOUD_GAME = 2
    }
}
