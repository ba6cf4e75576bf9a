/*
 * Builds and opens deep links into the game center app and, on supported devices, reinstalls that
 * app from the system's scan-install list. getAddParamDeepLinkUrl adds or rewrites a sourceInfo
 * query parameter on gamecenter-scheme links, and deeplinkJump opens the result through the
 * session's apiManager. The support checks use reflection to test that the platform extension
 * classes have the needed methods. recoverGameCenter runs as a MultipleExecutor task and reports
 * its outcome to a listener.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.hihonor.android.app.PackageManagerEx
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnGameCenterRecoveredListener
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.ReflectionHelper

class GameCenterJumpHelper {

    private fun replaceParamValue(url: String, paramName: String?, paramValue: String?): String {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) {
            return url
        }
        var regex = Regex("($paramName=[^&]*)")
        return regex.replace(url, "$paramName=$paramValue")
    }

    /**
     * Parse or start failures are only logged, so the caller gets no signal; NEW_TASK lets the
     * start work from a context that is not an activity.
     */
    fun deeplinkJump(link:String, session: Session, pitPosition:String,type:String) {
        try {
            val uri = Uri.parse(getAddParamDeepLinkUrl(link, session.clientPackageName, pitPosition, type))
            val intent = Intent(Intent.ACTION_VIEW, uri)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            session.apiManager.intentStartActivity(intent)
        } catch (exception: Exception) {
            CoreLog.e(ActivityNormalCustomDialog.TAG, "deeplink Exception: ${exception.message}")
        }
    }

    fun getAddParamDeepLinkUrl(uriString: String, pkgName: String, pitPosition: String, type: String): String {
        return try {
            val uri: Uri = Uri.parse(uriString)
            val scheme = uri.scheme
            val sourceInfo= uri.getQueryParameter("sourceInfo")
            // Only gamecenter-scheme links get source info; any other link, or any exception,
            // returns uriString unchanged.
            if ("gamecenter" == scheme) {
                // With pkgName "com.a", pitPosition "5" and type "2" this yields
                // "com.a|src_channel=unionsdk|src_pg=00|src_ssd=5|src_pos=00|src_type=2"; %1s only
                // pads to width one, and spaces are stripped below.
                val value = String.format(
                    "%1s|src_channel=unionsdk|src_pg=00|src_ssd=%2s|src_pos=00|src_type=%3s",
                    pkgName,
                    pitPosition,
                    type
                )
                val encodeSourceinfoValue = Uri.encode(value.replace(" ", ""))
                // appendQueryParameter encodes the raw value itself, but the regex path writes
                // text straight into the URL, so only that path uses the Uri.encode result.
                if (sourceInfo.isNullOrEmpty()) {
                    val newUri = Uri.parse(uriString).buildUpon()
                    newUri.appendQueryParameter("sourceInfo", value.replace(" ", "")).build().toString()
                } else {
                    replaceParamValue(uriString, "sourceInfo", encodeSourceinfoValue)
                }
            } else {
                uriString
            }
        } catch (exception: Exception) {
            CoreLog.e(TAG, "get Add Param DeepLink Url fail ${exception.message}")
            uriString
        }
    }

    fun isRecoverGameCenter(): Boolean {
        // True only when the game center app is not installed and the recovery methods exist.
        return !Utils.isGcInstall() &&  isSupportRecover()
    }

    fun isSupportMultiWindow(): Boolean {
        // Needs an Honor device and an ActivityManagerEx.startActivityOneStep method that takes
        // Context, Intent and Int.
        return Utils.isHonor && ReflectionHelper.hasMethod(
            CLASS_ACTIVITY_MANAGER_EX,
            METHOD_START_ACTIVITY,
            Context::class.java,
            Intent::class.java,
            Int::class.java
        )
    }

    fun isSupportRecover(): Boolean {
        return Utils.isHonor && ReflectionHelper.hasMethod(
            CLASS_PACKAGE_MANAGER_EX,
            METHOD_GET_SCAN_INSTALL_LIST) && ReflectionHelper.hasMethod(
            CLASS_PACKAGE_MANAGER_EX,
            METHOD_SCAN_INSTALL_APK,
            String::class.java)
    }

    /**
     * Each scan-list path ending in GameCenter is installed and fires its own onSuccess, so
     * several matches give several calls. onFail comes when recovery is unsupported, the list is
     * null, nothing matches or anything is thrown.
     */
    fun recoverGameCenter(onGameCenterRecoveredListener: OnGameCenterRecoveredListener) {
        MultipleExecutor.executeTask {
            try {
                if (isSupportRecover()) {
                    var isSuccess = false
                    val scanInstallList = PackageManagerEx.getScanInstallList()
                    scanInstallList?.forEach { apkPath ->
                        if (apkPath.endsWith(GAME_CENTER_APP_END_PATH)) {
                            PackageManagerEx.scanInstallApk(apkPath)
                            CoreLog.i(TAG, "recover ok")
                            onGameCenterRecoveredListener.onSuccess()
                            isSuccess = true
                        }
                    }
                    if (!isSuccess){
                        onGameCenterRecoveredListener.onFail()
                    }
                } else {
                    onGameCenterRecoveredListener.onFail()
                    CoreLog.i(TAG, "recover fail")
                }
            } catch (e: Throwable) {
                onGameCenterRecoveredListener.onFail()
                CoreLog.i(TAG, "recover fail:${e.message}")
            }

        }
    }

    companion object {
        private const val CLASS_PACKAGE_MANAGER_EX = "com.hihonor.android.app.PackageManagerEx"
        private const val CLASS_ACTIVITY_MANAGER_EX = "com.hihonor.android.app.ActivityManagerEx"
        private const val METHOD_GET_SCAN_INSTALL_LIST ="getScanInstallList"
        private const val METHOD_SCAN_INSTALL_APK ="scanInstallApk"
        private const val GAME_CENTER_APP_END_PATH ="GameCenter"
        private const val METHOD_START_ACTIVITY ="startActivityOneStep"

        private const val TAG = "GameCenterJumpHelper"
    }
}
