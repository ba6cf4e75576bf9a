/*
 * Holds device details, taking deviceId and deviceModel from the running phone's Build.DEVICE and
 * Build.MODEL unless given.
 */
package com.hihonor.wallet.business.loan.infra.entry

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.Keep

@Keep
@SuppressLint("HardwareIds")
data class AgreeDeviceInfo(
    val  deviceId: String = Build.DEVICE,  // 设备id
    val idType: Int = 0,  // 设备id类型
    val deviceType: Int = 0,  // 设备类型
    val deviceModel: String = Build.MODEL   // 设备型号
)
