/*
 * Wraps one attribution SDK instance that reports app and payment events and checks lists of game
 * packages. init keeps the context and creates the instance from a config that buildConfig
 * assembles from a decrypted secret, the media type and package name, and the OAID and UDID
 * already stored in Configuration. The event, game-check and config-update methods all go through
 * the nullable instance, so they do nothing until init has succeeded. OaidMmsInfoUtil calls init
 * only after both identifiers are resolved, so the config carries them or "default".
 */
package com.hihonor.gamecenter.gamesdk.core.report

import android.content.Context
import android.os.Build
import com.hihonor.gamecenter.attributionsdk.attribution.AttributionException
import com.hihonor.gamecenter.attributionsdk.attribution.HnAttributionInstance
import com.hihonor.gamecenter.attributionsdk.attribution.bean.AttributionConfig
import com.hihonor.gamecenter.attributionsdk.attribution.bean.EventBean
import com.hihonor.gamecenter.attributionsdk.attribution.bean.EventType
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil
import com.hihonor.gamecenter.gamesdk.core.bean.PayType
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration
import com.hihonor.gamecenter.gamesdk.core.utils.SkitAppUtil

object HnAttributionManage {

    /**
     * Set only by init, before the try block; buildConfig reads it, so buildConfig can only run
     * after init has assigned it.
     */
    lateinit var context: Context
    private const val TERMINAL_TYPE = "1"
    private const val TAG: String = "HnAManage"
    const val MEDIA_TYPE = "018"//Media Type-GSDK
    const val PACKAGE_NAME = "com.hihonor.gamecenter.gcjointoperationsdk"
    /**
     * Stays null until init succeeds; every call uses a safe call, so events sent before init, or
     * after a failed init, are dropped without notice.
     */
    private var hnAttributionInstance: HnAttributionInstance? = null
    fun init(ctx: Context, mediaType: String, pkgName:String) {
        context = ctx
        // Any exception from decrypting, building the config or creating the instance is logged
        // and swallowed, leaving the instance unchanged (null on the first call).
        try {
            val config = buildConfig(mediaType = mediaType, pkgName = pkgName)
            hnAttributionInstance =
                HnAttributionInstance.Builder(context).config(config).create()
        } catch (e: Exception) {
            CoreLog.e(TAG, "HnAttributionManage init fail:${e.message}")
        }
    }

    /**
     * 检查给定的游戏包名列表，结果通过 callback 返回；
     * 调用异常时回调错误结果。
     */
    fun checkGameList(list: MutableList<String>, callback: HnAttributionInstance.GameListener) {
        // When the instance is null, nothing is checked and the callback is never invoked.
        try {
            hnAttributionInstance?.checkGames(list, callback)
        } catch (e: Exception) {
            CoreLog.e(TAG, "getGameList: ${e.message}")
            // Errors reach the caller through the callback as a null result with code "-1", not as
            // an exception.
            callback.result(null, "-1", "Error of getgameList")
        }
    }


    /**
     * Unlike the other calls, this one has no try/catch, so an AttributionException from
     * onEventNow reaches the caller; the annotation declares it for Java callers.
     */
    @Throws(AttributionException::class)
    fun reportOpenEventNow(
        packageName: String,
        eventType: EventType,
        time: String,
        action_from: String?
    ) {
        val eventBean = EventBean().apply {
            trackingPackageName = packageName
            eventTimeStamp = time
            this.eventType = eventType
            // installSource is set only when action_from is non-null; otherwise it keeps the
            // EventBean default.
            action_from?.let { installSource = action_from }
        }
        hnAttributionInstance?.onEventNow(eventBean)
    }

    fun onEventNow(packageName: String, eventType: EventType, wapKeyCode: String?, isUQuest: Boolean) {
        CoreLog.d(TAG, "onEventNow:${eventType.type}")
        val eventBean = EventBean().apply {
            trackingPackageName = packageName
            // The timestamp is the current epoch time in milliseconds, as a decimal string.
            eventTimeStamp = System.currentTimeMillis().toString()
            this.eventType = eventType
            // The order number and pay type are set only when a key code is given; the pay type is
            // 2 when isUQuest is true and 1 otherwise.
            wapKeyCode?.let {
                extraTrackingParameter = JsonUtil.toJson(PayType(if (isUQuest) 2 else 1))
                orderNo = wapKeyCode
            }
        }
        hnAttributionInstance?.onEventNow(eventBean)
    }

    /**
     * Nothing from init is cached, so mediaType and pkgName must be passed again; the whole config
     * is rebuilt with the openId.
     */
    fun updateConfig(openId: String, mediaType: String, pkgName: String) {
        try {
            hnAttributionInstance?.updateConfig(buildConfig(openId, mediaType, pkgName))
        } catch (e: Exception) {
            CoreLog.e(TAG, "HnAttributionManage updateConfig fail:${e.message}")
        }
    }

    /**
     * openId defaults to empty so that init can build a config before any user id is known.
     */
    private fun buildConfig(openId: String = "", mediaType: String, pkgName: String): AttributionConfig {


        // Media type "118" uses the monitor app key
        val keyDesStr = if (mediaType == "118") {
            SkitAppUtil.decrypt(
                context,
                "game_sdk_honordevs_monitor.png",
                context.resources.getString(R.string.game_sdk_gcjointsdk_attribution_app_key_for_monitor)
            )
        } else {
            SkitAppUtil.decrypt(
                context,
                "game_sdk_honordevs.png",
                context.resources.getString(R.string.game_sdk_gcjointsdk_attribution_app_key)
            )
        }

        // The Huawei OAID is always "default"; the other OAID and the UDID fall back to "default"
        // when Configuration holds an empty string.
        return AttributionConfig.Builder()
            .setOpenAttributionReport(true)//open official media attribution strategy? [true/false]
            .setSecret(keyDesStr)
            .setMediaType(mediaType)
            .setMediaVersion(PackageUtils.INSTANCE.getAppVersionName(context))//app version name
            .setDebug(false) //debug switch off
            .setTerminalType(TERMINAL_TYPE) //Terminal type, android is 1
            .sethType(Build.MODEL)//Handset Model
            .setOaidHw("default")
            // OAID from Configuration, "default" when empty
            .setOaidRy(if (Configuration.oaid.isNotEmpty()) Configuration.oaid else "default")
            .setUdid(if (Configuration.udid.isNotEmpty()) Configuration.udid else "default")
            .setpName(pkgName)// package name
            .setOpenId(openId)
            .build()
    }
}
