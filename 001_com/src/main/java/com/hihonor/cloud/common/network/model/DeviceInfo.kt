/*
 * Three required, @Volatile device fields, nested as BaseHeader's deviceInfo.
 */
package com.hihonor.cloud.common.network.model

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    @Volatile
    var devideId: String,
    @Volatile
    var deviceModel: String,
    @Volatile
    var deviceOsVersion: String
)
