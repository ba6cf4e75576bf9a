package com.ixdario.fido.asmapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hihonor.servicecore.utils.LogUtils
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.JumpToOfflinePay
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls of servicecore WechatUtils beside its mini-program launch, on the WeChat open SDK:
 * the level of what the installed WeChat supports, opening its main page, and its offline pay.
 * The codes are WechatUtils' own: 1 done, -1 failed.
 */
object WechatApiHelper {

    private const val WECHAT_PACKAGE = "com.tencent.mm"

    /** WechatUtils opens WeChat's main page from this level on. */
    private const val LEVEL_OPEN_MAIN = 2

    /** WechatUtils opens offline pay from this level on. */
    private const val LEVEL_OFFLINE_PAY = 8

    /** The answer of [openOfflinePay]: 1 when the request reached WeChat, else -1. */
    class OfflinePayResult(val resultCode: Int)

    /**
     * 0 when WeChat is absent or older than the open SDK's minimum, [LEVEL_OPEN_MAIN] when it supports
     * the open API, [LEVEL_OFFLINE_PAY] when its supported API reaches the SDK's offline pay.
     */
    fun getApiLevel(context: Context): Int {
        val supportApi = try {
            WXAPIFactory.createWXAPI(context, null).wxAppSupportAPI
        } catch (e: Throwable) {
            LogUtils.error(e)
            0
        }
        return when {
            supportApi >= Build.OFFLINE_PAY_SDK_INT -> LEVEL_OFFLINE_PAY
            supportApi >= Build.MIN_SDK_INT -> LEVEL_OPEN_MAIN
            else -> 0
        }
    }

    fun openWeChatMain(context: Context): Int {
        val intent = context.packageManager.getLaunchIntentForPackage(WECHAT_PACKAGE) ?: return -1
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            1
        } catch (e: Exception) {
            LogUtils.error(e)
            -1
        }
    }

    fun openOfflinePay(context: Context, appId: String, checkSignature: Boolean): OfflinePayResult {
        val sent = try {
            WXAPIFactory.createWXAPI(context, appId, checkSignature).sendReq(JumpToOfflinePay.Req())
        } catch (e: Throwable) {
            LogUtils.error(e)
            false
        }
        return OfflinePayResult(if (sent) 1 else -1)
    }
}
