package com.ixdario.fido.asmapi

import com.hihonor.servicecore.utils.config.BuildConfigEx
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import org.json.JSONObject

/**
 * Test-only mock settings of the part's HTTP clients, kept in the MOCK_DATA store beside the other mock values
 * (see DeviceUtils.serviceCenterAddress): the x-mock header value and the mock-log switch. Release builds have none.
 * Recorded exchanges go to the MOCK_LOG store under their request nonce.
 */
object MockLogStore {

    private fun read(key: String): String =
        if (!BuildConfigEx.isDebug()) "" else ConfigStore.getString(serviceCoreGlobalContext, "MOCK_DATA", key, "") ?: ""

    fun getMockHeader(): String = read("x-mock")

    fun mockValue(): String = getMockHeader()

    fun getMockUrl(): String = read("mock_url")

    fun getLogValue(): String? = getMockUrl()

    fun save(record: JSONObject, nonce: String) {
        ConfigStore.putString(serviceCoreGlobalContext, "MOCK_LOG", nonce, record.toString())
    }
}
