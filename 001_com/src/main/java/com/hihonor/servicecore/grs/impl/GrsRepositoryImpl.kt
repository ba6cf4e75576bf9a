/*
 * Resolves service URLs in two ways: through a GrsClient held by one of two singletons, chosen by
 * whether appName contains "virtually", or by parsing JSON files read through GrsUtils. No state
 * is kept here; the client path needs the matching init object's initGrs to have run first, and
 * both file readers turn any parse or lookup failure into an empty string.
 */
package com.hihonor.servicecore.grs.impl

import android.content.Context
import com.hihonor.servicecore.grs.domain.reposity.GrsRepository
import com.hihonor.servicecore.grs.init.GrsInit
import com.hihonor.servicecore.grs.init.GrsVirtuallyInit
import com.hihonor.servicecore.grs.utils.GrsUtils
import com.hihonor.servicecore.utils.LogUtils
import org.json.JSONObject

class GrsRepositoryImpl : GrsRepository {

    /**
     * Returns null when the chosen client is missing; otherwise whatever synGetGrsUrl returns for
     * serviceName and root.
     */
    override fun getSyncSdkUrl(appName: String, serviceName: String, root: String): String? {
        // Only logs, and checks the main client even when the virtual one will be used.
        if (GrsInit.getInstance().getGrsInstance() == null) {
            LogUtils.error("%s GRSManager---------->getGrsInstance is null", "grs_log_console")
        }
        
        return if (appName.contains("virtually")) {
            val grsClient = GrsVirtuallyInit.getInstance().getGrsInstance()
            LogUtils.info("%s load VIRTUALLY_NAME appName = $appName serviceName=$serviceName", "grs_log_console")
            if (grsClient != null) {
                grsClient.synGetGrsUrl(serviceName, root)
            } else {
                null
            }
        }else{
            val grsClient = GrsInit.getInstance().getGrsInstance()
            LogUtils.info("%s load application appName = $appName serviceName=$serviceName", "grs_log_console")
            if (grsClient != null) {
                grsClient.synGetGrsUrl(serviceName, root)
            } else {
                null
            }
        }
    }

    override fun getLocalAddress(context: Context, serviceName: String, filePath: String?): String {
        // Falls back to the bundled address file when filePath is null or empty.
        val fPath =
            if (filePath.isNullOrEmpty()) {
                "hihonor/server_address.json" // 默认路径
            } else {
                filePath
            }

        return try {
            val read = GrsUtils.readJsonData(context, fPath)
            val jsonObject = JSONObject(read)
            // getString throws if serviceName is absent, which lands in the catch and yields an
            // empty string.
            jsonObject.getString(serviceName)
        } catch (e: Exception) {
            LogUtils.error("%s GrsRepositoryImpl getLocalAddress exception:%s", "grs_log_console", e.message.toString())
            ""
        }
    }

    override fun getLocalJsonData(context: Context,
                                  serviceName: String,
                                  countryCode: String,
                                  root: String,
                                  filePath: String?): String {
        LogUtils.debug("%s GrsManagerService---------->getLocalJsonData", "grs_log_console")
        val fPath =
            if (filePath.isNullOrEmpty()) {
                "grs_sdk_global_route_config.json"
            } else {
                filePath
            }
        return try {
            val json: String? = GrsUtils.readJsonData(context, fPath)
            val jsonObject = JSONObject(json)

            // Expected layout: a services object keyed by service name, each holding a servings
            // array, and a countryGroups object whose groups list countries; any missing key
            // throws and ends in the catch.
            val jsonServices = jsonObject.getJSONObject("services")
            val serviceName1 = jsonServices.getJSONObject(serviceName)

            if (serviceName1.length() == 0) {
                LogUtils.debug("serviceName get data is null")
            }
            val jsonCountryGroups = jsonObject.getJSONObject("countryGroups")
            val serviceGroup = serviceName1.getJSONArray("servings")
            val keys = jsonCountryGroups.keys()
            val iterator = keys
            var countryGroup: String? = null

            // 查找包含该国家码的国家组
            while (iterator.hasNext()) {
                val groupName = iterator.next()
                val countries = jsonCountryGroups.getJSONObject(groupName)
                val optJSONArray = countries.getJSONArray("countries").toString()
                // Matches on the array's JSON text, so the first group, in key iteration order,
                // whose text contains countryCode as a substring wins.
                if (optJSONArray.contains(countryCode)) {
                    countryGroup = groupName
                    break
                }
            }
            var url = ""
            // No break here: if several servings share the group, the last one's address for root
            // is kept; if no group matched, countryGroup stays null, no serving equals it and url
            // stays empty.
            for (i in 0 until serviceGroup.length()) {
                val group = serviceGroup.get(i) as JSONObject
                val jsonGroup = group.getString("countryGroup")
                if (jsonGroup == countryGroup) {
                    val jsonAddress = serviceGroup.get(i) as JSONObject
                    val addresses = jsonAddress.getJSONObject("addresses")
                    url = addresses.getString(root)
                }
            }
            LogUtils.debug("%s local url is %s, countryCode is %s, root is %s", "grs_log_console", url, countryCode, root)
            url
        }catch (e: Exception) {
            LogUtils.debug("%s local local url is failed,exception is :%s", "grs_log_console", e.message.toString())
            ""
        }
    }

}
