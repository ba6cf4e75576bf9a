/*
 * Holds one card or key record as a Serializable data class with a default for every field, so it
 * can be built partly filled. Both checks read CommonModule.userId, so their results change when
 * that user id changes.
 */
package com.hihonor.cloud.common.context

import androidx.annotation.Keep
import com.ixdario.fido.asmapi.CommonModule
import java.io.Serializable

@Keep
data class BleDkBean(
    var id: Int = -1,
    var keyID: String = "",
    val serviceUUID: String? = "",
    val macAddr: String = "",
    var name: String = "",
    val description: String = "",
    val typeName: String? = "",
    val typeCode: String? = "",
    val images: List<Image>? = ArrayList(),
    val instructions: Instructions? = Instructions(),
    var packageName: String = "",
    val state: Int = 0,
    var uid: String = "",
    var timeCreated: Long = System.currentTimeMillis(),
    var timeUpdated: Long = System.currentTimeMillis(),
    var customName: String = "",
    var imageSelected: String = "",
    val uuid: String = "",
    val logo: String = "",
    var keyType: Int = 1, // 2:NFC
    var cardType: CardType = CardType.CARD_TYPE_CAR_KEY,//发行卡类型：门禁卡、公交卡、车钥匙
    val conState: Int = 0,//蓝牙连接状态
    val serviceType: Int = 0,// 是否配置了服务项
    var aid: String = "",//对应SE的aid
    var status: Int = 1,   // 状态
    var currentDeviceCard: Boolean = true, //是否是当前设备的卡
    var passId: String = "", // 保存手机的卡的id
    var sortTime: Long = 0L, // 用于排序的字段
) : Serializable {
    // 是否是当前登录用户的卡
    fun getCurrentUserCard(): Boolean {
        return CommonModule.userId == uid
    }

    /**
     * Returns true only when all four conditions hold: getCurrentUserCard is true, keyType is 2,
     * status is 1 and passId is empty. For example, keyType 1 or any non-empty passId gives false.
     */
    fun getValidNfcCard(): Boolean {
        if (getCurrentUserCard() && keyType == 2 && status == 1 && passId.isEmpty()) {
            return true
        }
        return false
    }
}
