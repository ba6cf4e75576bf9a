/*
 * Keys for one lookup; only sdkUrl can change after construction.
 */
package com.hihonor.servicecore.grs.domain.model

data class GrsRequestInfo(
    val appName: String,
    val serviceName: String,
    val rootName: String,
    val countryCode: String,
    val filePath: String? = null,
    var sdkUrl: String? = null,
)
