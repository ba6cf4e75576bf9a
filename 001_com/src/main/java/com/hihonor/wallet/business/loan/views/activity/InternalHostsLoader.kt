/*
 * Builds a fresh list of host strings on every call by reading internal_host.json through
 * DeviceHelper and parsing it as a string array.
 */
package com.hihonor.wallet.business.loan.views.activity

import com.ixdario.fido.asmapi.DeviceHelper
import com.ixdario.fido.asmapi.JsonUtils

internal object InternalHostsLoader : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        val hostsJson = DeviceHelper.readAsset("internal_host.json")
        return ArrayList<String>().apply {
            // If parsing returns null, the list stays empty and no error is raised.
            JsonUtils.parseList(
                hostsJson,
                Array<String>::class.java
            )?.let {
                addAll(it)
            }
        }
    }
}
