/*
 * Launches WeChat from the app through the open SDK API object and WechatApiHelper, and starts
 * activities with custom transition animations. The object lazily builds the SDK API from a weakly
 * referenced WechatContextHolder. Its init registers the manifest app id and caches the helper's
 * API level in apiLevel. jumpToWechat checks that WeChat is installed and the app id is set, then
 * runs logCallback and branches on type. Type 0 opens a mini program and falls back to the WeChat
 * home page, type 2 starts offline pay, and type 1 opens the main page.
 */
package com.hihonor.servicecore.click.wechat

import android.app.Activity
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixdario.fido.asmapi.ReflectionHelper
import com.ixdario.fido.asmapi.SensInfo
import com.ixdario.fido.asmapi.SensInfoLogUtils
import com.ixdario.fido.asmapi.WechatApiHelper
import com.ixdario.fido.asmapi.WechatContextHolder
import com.hihonor.servicecore.utils.AppUtils
import com.hihonor.servicecore.utils.LogUtils
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object WechatUtils {

    private val weChatAppId by lazy { getWeChatAppIdValue() }

    /**
     * Stays -1 if init throws before assigning it, and is set to 0 when the weak reference no
     * longer yields the holder.
     */
    private var apiLevel = -1

    private val honorCtxProxy by lazy { WeakReference<WechatContextHolder>(WechatContextHolder(serviceCoreGlobalContext)) }

    private val wechatApi by lazy { WXAPIFactory.createWXAPI(honorCtxProxy.get(), getWeChatAppIdValue()) }

    /**
     * Runs on first use of the object; any failure is only logged, so later calls still go ahead
     * with whatever state was set.
     */
    init {
        try {
            LogUtils.debug("init WechatUtils, weChatAppId : %s", getWeChatAppIdValue())
            wechatApi.registerApp(getWeChatAppIdValue())
            apiLevel = honorCtxProxy.get()?.let { WechatApiHelper.getApiLevel(it) } ?: 0
        } catch (e: Throwable) {
            LogUtils.error("WechatUtils init error : $e")
        }
    }

    /**
     * Returns 1 only when sendReq reports true; a false send or any thrown error leaves -1.
     */
    private fun jumpToWeChatMiniProgram(appId: String, path: String?, yybRtExtData: String?): Int {
        var result = -1
        try {
            val req = WXLaunchMiniProgram.Req()
            req.userName = appId
            req.path = path
            req.extData = yybRtExtData
            req.miniprogramType = 0
            val send = wechatApi.sendReq(req)
            if (send) {
                result = 1
            }
        } catch (e: Throwable) {
            LogUtils.error("jumpToWeChatMiniProgram error : $e")
        }
        return result
    }

    /**
     * Delegates to the full overload with no extra data for the mini program request.
     */
    fun jumpToWechat(
            context: Context,
            type: Int,
            appId: String? = "",
            path: String? = "",
            logCallback: () -> Unit = {}
    ): Int? {

        return jumpToWechat(context, type, appId, path, null, logCallback)
    }

    /**
     * 返回值：1 成功，-1 失败，0 未配置 AppId，8 微信 API 版本过低
     */
    fun jumpToWechat(
            context: Context,
            type: Int,
            appId: String? = "",
            path: String? = "",
            yybRtExtData: String? = "",
            logCallback: () -> Unit = {}
    ): Int? {

        SensInfoLogUtils.printSensInfo(SensInfo.getInstance(), "jumpToWechat", "读取应用软件列表")
        // Checked before the app id, so a missing WeChat yields -1 even when the app id is also
        // empty.
        val hasQDWechat = AppUtils.isAppInstalledWithMinVersion("com.tencent.mm")
        if (!hasQDWechat) {
            LogUtils.info("jumpToWechat error: wechat is not install")
            return -1
        }

        if (getWeChatAppIdValue().isEmpty()) {
            LogUtils.info("jumpToWechat error: weChatAppId is null")
            return 0
        }

        // Invoked only after both checks pass and before the type branch, so it runs even when the
        // branch later fails.
        logCallback.invoke()

        when (type) {
            // 跳转小程序
            0 -> {
                if (appId.isNullOrEmpty()) {
                    LogUtils.info("jumpToWechat error ：appId == null")
                    return -1
                }

                // The holder gets the activity only when the caller passed one, and this happens
                // before the request is sent.
                honorCtxProxy.get()?.let { if (context is Activity) it.attachActivity(context) }

                val result = jumpToWeChatMiniProgram(appId, path, yybRtExtData)
                if (result == 1) {
                    return result
                }
                LogUtils.info("jump To WeChatMiniProgram error,jump to WeChatMainPage")
                // If openWXApp throws, control falls out of the when and the method returns -1.
                try {
                    val wxSdkVersion = wechatApi.openWXApp()
                    return if (wxSdkVersion) 1 else -1
                } catch (e: Exception) {
                    LogUtils.error("MicroMsg.SDK.WXApiImplV10startActivity fail, exception = ${e.message}")
                }
            }
            // 离线支付
            2 -> {
                // The cached level is read again once before giving up: a cached 5 that now reads
                // 9 proceeds, while one still at 5 returns 8.
                if (apiLevel < 8) {
                    LogUtils.debug("jumpToWechat error ：wechatApiLevel < 8")
                    apiLevel = honorCtxProxy.get()?.let { WechatApiHelper.getApiLevel(it) }
                            ?: 0
                    if (apiLevel < 8) {
                        LogUtils.debug("jumpToWechat error ：wechatApiLevel < 8 again, return")
                        return 8
                    }
                }
                LogUtils.info("jumpToWechat ：WECHAT_OFFLINE_PAY")
                // The offline pay result is only logged; the method returns 1 right after opening
                // WeChat, without waiting for it.
                GlobalScope.launch(Dispatchers.IO) {
                    val openOfflinePay =
                            WechatApiHelper.openOfflinePay(context, getWeChatAppIdValue(), true)
                    val openOfflinePayCode = openOfflinePay.resultCode
                    LogUtils.info("jumpToWechat ：openOfflinePay code = $openOfflinePayCode")
                }
                wechatApi?.openWXApp()
                return 1
            }
            // 打开微信首页
            1 -> {
                // Same re-read pattern as offline pay, with a threshold of 2; the helper's result
                // is returned as is.
                if (apiLevel < 2) {
                    LogUtils.info("jumpToWechat error ：wechatApiLevel < 2")
                    apiLevel = honorCtxProxy.get()?.let { WechatApiHelper.getApiLevel(it) }
                            ?: 0
                    if (apiLevel < 2) {
                        LogUtils.warn("jumpToWechat error ：wechatApiLevel < 2 again, return")
                        return 8
                    }
                }
                return WechatApiHelper.openWeChatMain(context)
            }
            else -> {
                LogUtils.info("jumpToWechat error ：unknown type : $type")
                return -1
            }
        }
        return -1
    }

    /**
     * If the reflective field write fails, the error is logged and the options still carry the
     * custom enter and exit animations.
     */
    fun makeCustomAnimationOptions(context: Context, enterResId: Int, exitResId: Int): ActivityOptions {
        val result = ActivityOptions.makeCustomAnimation(context, enterResId, exitResId)
        try {
            ReflectionHelper.setField(result, ActivityOptions::class.java, "mOverrideTaskTransition", true)
        } catch (e: Throwable) {
            LogUtils.tag("WechatUtils.error")
            LogUtils.error(e)
        }
        return result
    }

    fun startActivityWithAnim(context: Context?, intent: Intent?, enterResId: Int, exitResId: Int): Boolean {
        if (context == null || intent == null) return false

        // A missing target returns false; a SecurityException retries a plain start without
        // animation options, and an exception from that retry propagates.
        return try {
            val animOptions = makeCustomAnimationOptions(context, enterResId, exitResId)
            ContextCompat.startActivity(context, intent, animOptions.toBundle())
            true
        } catch (e: ActivityNotFoundException) {
            LogUtils.error(e)
            false
        } catch (e: SecurityException) {
            context.startActivity(intent)
            true
        }
    }

}
