/*
 * Forwards each call unchanged to the GrsRepository given at construction, so callers depend only
 * on the interface; no state is kept here.
 */
package com.hihonor.servicecore.grs.domain.usecase

import android.content.Context
import com.hihonor.servicecore.grs.domain.reposity.GrsRepository

class GrsUserCase(private val repository: GrsRepository) {

    fun getSyncSdkUrl(appName: String, serviceName: String, root: String): String? =
        repository.getSyncSdkUrl(appName, serviceName, root)

    fun getLocalAddress(
        context: Context,
        serviceName: String,
        filePath: String? = null,
    ): String =
        repository.getLocalAddress(context, serviceName, filePath)

    /**
     * A null or empty filePath is forwarded as is; GrsRepositoryImpl then picks its default file.
     */
    fun getLocalJsonData(
        context: Context,
        serviceName: String,
        countryCode: String,
        root: String,
        filePath: String? = null,
    ): String = repository.getLocalJsonData(context, serviceName, countryCode, root, filePath)
}
