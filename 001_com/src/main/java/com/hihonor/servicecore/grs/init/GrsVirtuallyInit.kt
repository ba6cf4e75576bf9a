/*
 * Mirrors GrsInit for a second, separate GrsClient that getSyncSdkUrl uses for app names
 * containing "virtually"; its base info sets only the country code, never an appName.
 */
package com.hihonor.servicecore.grs.init

import android.content.Context
import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.framework.network.grs.GrsClient
import com.hihonor.servicecore.grs.utils.GrsUtils
import com.hihonor.servicecore.utils.LogUtils

class GrsVirtuallyInit {

    private var grsVirtuallyClient: GrsClient? = null

    companion object{

        fun getInstance(): GrsVirtuallyInit {
            return Helper.instance
        }
    }

    object Helper{
        val instance = GrsVirtuallyInit()
    }

    private var lastCountryName:String? = null

    fun initGrs(context: Context){
        val grsBaseInfo = GrsBaseInfo(context)
        grsBaseInfo.serCountry = GrsUtils.getGrsCountryCode(context)
        // Same rule: a client is built on the first call and again only when the country code from
        // GrsUtils differs from the last one.
        if(grsVirtuallyClient==null||lastCountryName!=grsBaseInfo.serCountry) {
            lastCountryName = grsBaseInfo.serCountry
            grsVirtuallyClient = GrsClient(context, grsBaseInfo)
        }
    }

    fun getGrsInstance():GrsClient?{
        if(grsVirtuallyClient==null) {
            LogUtils.debug("%s GrsInit getGrsInstance grsClient == null", "grs_log_console")
        }
        return grsVirtuallyClient
    }

    /**
     * Clears this client and its country, and removes the given appName entry from
     * "grs_local_cache_sp" without touching GrsInit's client.
     */
    fun clearGrs(context: Context, appName: String){
        grsVirtuallyClient=null
        lastCountryName=null
        ConfigStore.remove(
            context,
            "grs_local_cache_sp",
            appName)
    }

}
