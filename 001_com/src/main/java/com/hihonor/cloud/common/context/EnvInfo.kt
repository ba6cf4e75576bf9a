package com.hihonor.cloud.common.context

import androidx.annotation.Keep

@Keep
data class EnvInfo(
    val deviceName: String,  //设备名称
    val deviceModel: String,  // 设备型号
    val deviceOsVersion: String, // 设备版本号
    val clientVersion: String,// 卡包apk的版本号
    val clientAppId: String,// 卡包applicationId
    val clientAppHash: String,// 卡包签名信息hash
    val deviceType: Int //设备样式
)
