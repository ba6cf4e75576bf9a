/*
 * Mutable header values, each @Volatile so a write on one thread shows on others.
 */
package com.hihonor.cloud.common.network.model

import androidx.annotation.Keep

@Keep
data class BaseHeader(
    // 版本名称
    @Volatile
    var versionName: String = "",

    @Volatile
    var sessionId: String = "",

    // 设备信息
    @Volatile
    var deviceInfo: DeviceInfo
)
