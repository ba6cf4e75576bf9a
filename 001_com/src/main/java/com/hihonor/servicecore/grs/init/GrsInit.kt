/*
 * Holds one process-wide GrsClient for the main app, built from the context, an optional appName
 * and the country code from GrsUtils; getGrsInstance stays null until initGrs runs and again after
 * clearGrs.
 */
package com.hihonor.servicecore.grs.init

import android.content.Context
import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.framework.network.grs.GrsClient
import com.hihonor.servicecore.grs.utils.GrsUtils
import com.hihonor.servicecore.utils.LogUtils

class GrsInit {

    private var grsClient: GrsClient? = null

    companion object{

        fun getInstance(): GrsInit {
            return Helper.instance
        }
    }

    object Helper{
        val instance = GrsInit()
    }

    private var lastCountryName:String? = null

    fun initGrs(context: Context,appName:String?=null){
        val grsBaseInfo = GrsBaseInfo(context)
        grsBaseInfo.appName = appName
        grsBaseInfo.serCountry = GrsUtils.getGrsCountryCode(context)
        // Rebuilds only when no client exists or the country changed; a new appName alone keeps
        // the old client.
        if(grsClient==null||lastCountryName!=grsBaseInfo.serCountry) {
            lastCountryName = grsBaseInfo.serCountry
            grsClient = GrsClient(context, grsBaseInfo)
        }
    }

    fun getGrsInstance():GrsClient?{
        if(grsClient==null) {
            LogUtils.debug("%s GrsInit getGrsInstance grsClient == null", "grs_log_console")
        }
        return grsClient
    }

    /**
     * Resets both fields so the next initGrs builds afresh, and removes the appName entry from the
     * "grs_local_cache_sp" store.
     */
    fun clearGrs(context: Context, appName: String){
        grsClient=null
        lastCountryName=null
        ConfigStore.remove(
            context,
            "grs_local_cache_sp",
            appName)
    }

}
