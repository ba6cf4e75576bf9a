/*
 * Builds the Message objects sent over the AIDL link and reads their payloads back. Every message
 * carries its Parcelable payload in a body Bundle under "msg_body_data". Core messages get an
 * empty header. SDK messages get a header of package, version, session and login fields built by
 * createSDKHeaderBundle, which calls putPackageInfo for the version keys. The inline parse helpers
 * pull a typed payload back out of a Request.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.utils

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.Request
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message

object MessageUtil {

    // 放入包信息
    private fun putPackageInfo(
        bundle: Bundle,
        context: Context,
        useDefaultVersion: Boolean = false
    ) {
        // With useDefaultVersion, the package manager is skipped and the fixed values "0" and
        // empty text are written.
        if (useDefaultVersion) {
            bundle.putString("client_version_code", "0")
            bundle.putString("client_version_name", "")
        } else {
            // If the package lookup throws, runCatching swallows the error and neither version key
            // is set. The deprecated int versionCode is stored as a string.
            runCatching {
                @Suppress("DEPRECATION")
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                bundle.putString(
                    "client_version_code",
                    packageInfo.versionCode.toString()
                )
                bundle.putString("client_version_name", packageInfo.versionName)
            }
        }
    }

    /**
     * 构造核心消息体，不需要用户信息
     */
    fun createCoreMessage(
        context: Context,
        messageType: String,
        parcelable: Parcelable
    ): Message {
        // Core messages carry no header fields, and context is not read here.
        val header = Bundle()

        // This key must match the one parseRequestBeanFromMessage reads.
        val body = Bundle().apply {
            putParcelable("msg_body_data", parcelable)
        }
        return Message(messageType, header, body)
    }

    // 创建core包的header信息
    fun createSDKHeaderBundle(
        context: Context,
        openid: String,
        token: String,
        gameSdkVersionName: String,
        gameSdkVersionCode: String,
        welcomeHasFinished: Boolean,
        isFirstInit: Boolean,
        hasNotifyFinished: Boolean,
        isGameUpdateCanceled: Boolean,
        gameSdKUserClickInit: Boolean,
        sessionId: String,
        unionId: String,

        extendedJsonStringData: String,
        activityWindowMode: String,

        useDefaultVersion: Boolean = false
    ) =
        Bundle().apply {
            // putPackageInfo adds the two client version keys first. Every other key copies one
            // argument unchanged.
            putPackageInfo(this, context, useDefaultVersion)
            putString("client_package_name", context.packageName)
            putString("game_sdk_version_code", gameSdkVersionCode)
            putString("game_sdk_version_name", gameSdkVersionName)
            putString("game_sdk_token", token)
            putString("game_sdk_openid", openid)
            putBoolean("welcome_has_finished", welcomeHasFinished)
            putBoolean("isFirstInit", isFirstInit)
            putBoolean("hasNotifyFinished", hasNotifyFinished)
            putBoolean("isGameUpdateCanceled", isGameUpdateCanceled)
            putBoolean("game_sdk_user_click_init", gameSdKUserClickInit)
            putString("sdk_report_data_session_id", sessionId)
            putString("sdk_report_data_union_id", unionId)
            putString("extended_data", extendedJsonStringData)
            putString("sdk_activity_window_mode", activityWindowMode)
        }

    /**
     * 构造SDK Message
     */
    @Suppress("LongParameterList")
    fun createSDKMessage(
        context: Context,
        messageType: String,
        parcelable: Parcelable,
        openid: String,
        token: String,
        gameSdkVersionName: String,
        gameSdkVersionCode: String,
        welcomeHasFinished: Boolean,
        isFirstInit: Boolean,
        hasNotifyFinished: Boolean,
        isGameUpdateCanceled: Boolean,
        gameSdKUserClickInit: Boolean,
        sessionId: String,
        unionId: String,
        extendedJsonStringData: String,
        // 默认0
        activityWindowMode: String = "0",
        useDefaultVersion: Boolean = false
    ): Message {
        // When callers omit them, activityWindowMode defaults to "0" and useDefaultVersion to
        // false.
        val header = createSDKHeaderBundle(
            context,
            openid,
            token,
            gameSdkVersionName,
            gameSdkVersionCode,
            welcomeHasFinished,
            isFirstInit,
            hasNotifyFinished,
            isGameUpdateCanceled,
            gameSdKUserClickInit,
            sessionId,
            unionId,
            extendedJsonStringData,
            activityWindowMode,
            useDefaultVersion
        )
        // The body layout matches createCoreMessage, so one parser handles both kinds of message.
        val body = Bundle().apply {
            putParcelable("msg_body_data", parcelable)
        }
        return Message(messageType, header, body)
    }

    /**
     * The function is inline and reified, so the cast to T is checked at runtime. The class loader
     * is set first so the Bundle can rebuild this module's Parcelable classes. A missing key or a
     * payload of another type gives null.
     */
    inline fun <reified T> parseRequestBeanFromMessage(request: Request): T? {
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        return request.message.body.getParcelable<Parcelable>("msg_body_data") as? T
    }

    /**
     * Works like parseRequestBeanFromMessage, but reads "msg_body_data" from the header Bundle
     * instead of the body.
     */
    inline fun <reified T> parseRequestHeaderFromMessage(request: Request): T? {
        request.message.header.classLoader = MessageUtil::class.java.classLoader
        return request.message.header.getParcelable<Parcelable>("msg_body_data") as? T
    }
}
