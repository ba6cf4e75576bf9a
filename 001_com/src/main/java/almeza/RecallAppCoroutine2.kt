/*
 * Runs an app recall: a scan-install task on the IO dispatcher, then, on success, an optional
 * deep-link jump into the recalled app. Each outcome is tracked through TrackReporter with a stage
 * code ("0" after success, "1" after failure, "2" in the deep-link stage) and shown to the user as
 * a success or error toast. The deep-link stage writes isCouldDp and dpResult onto the shared
 * appInfo before reporting, so the tracked event carries them. The callback is invoked only with
 * true, and only after the deep-link activity is started.
 */
package almeza

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast
import com.ixdario.fido.asmapi.startActivitySafely
import com.ixdario.fido.asmapi.ToastUtils
import kotlinx.coroutines.Dispatchers
import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.config.hosGlobalContext
import kotlinx.coroutines.withContext

class RecallAppCoroutine2(private val context: Context,
                          private val appInfo: HmInnerModel,
                          private val callback: ((Boolean) -> Unit)? = null
) {

    /**
     * Everything after the withContext block, including toasts and the activity start, runs on the
     * caller's dispatcher.
     */
    suspend fun run() {
        //回撤应用
        val successful =
            withContext(Dispatchers.IO) { ScanInstallTask(context, appInfo.pkgName ?: "").run() }
        // The scan install runs on the dispatcher from Dispatchers.IO; run suspends until it returns.
        if (successful) {
            // Install success is reported before any deep-link handling, so a later "2" event
            // follows it.
            TrackReporter.INSTANCE.reportRecallEvent(appInfo, "0")
            // When isNeedDp is false, the else branch only shows the success toast and logs.
            if (appInfo.isNeedDp) {
                var canJumpSpecialDeepLink = false
                val deepLinks = appInfo.deepLink ?: ""
                val deepLinksIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinks))
                // Setting the package limits the resolve check to activities of the recalled app;
                // a null or empty pkgName leaves it open to any app.
                if (!appInfo.pkgName.isNullOrEmpty()) {
                    deepLinksIntent.setPackage(appInfo.pkgName)
                }
                // 获取解析此意向的Activity组件列表
                val resolveInfos: List<ResolveInfo> =
                    hosGlobalContext.packageManager
                        .queryIntentActivities(deepLinksIntent, PackageManager.MATCH_DEFAULT_ONLY)
                // No resolving activity means the link cannot open: isCouldDp becomes "1",
                // dpResult is left as is, and the success toast is still shown.
                canJumpSpecialDeepLink = resolveInfos.isNotEmpty()
                if (!canJumpSpecialDeepLink) {
                    appInfo.isCouldDp = "1"
                    TrackReporter.INSTANCE.reportRecallEvent(appInfo, "2")
                    ToastUtils.showToast(
                        context, String.format(context.resources.getString(R.string.recall_app_success), appInfo.appName), Toast.LENGTH_SHORT
                    )
                    HosLogger.instance.logInfo("${"hos_manager_"}Hm_down_recall recallApp-> isCouldDp:$canJumpSpecialDeepLink, ${appInfo.pkgName}")
                } else {
                    //设备应用版本是否满足可回撤版本
                    if (!RecallAppHelper.instance.isRecallVersionSatisfied(context, appInfo.pkgName, appInfo.minVersion)) {
                        // dpResult "2" marks a failed version check; "0" below means the jump
                        // started and "1" that it threw.
                        appInfo.isCouldDp = "0"
                        appInfo.dpResult = "2"
                        TrackReporter.INSTANCE.reportRecallEvent(appInfo, "2")
                        ToastUtils.showToast(
                            context, String.format(context.resources.getString(R.string.recall_app_success), appInfo.appName), Toast.LENGTH_SHORT
                        )
                        HosLogger.instance.logInfo("${"hos_manager_"}Hm_down_recall recallApp-> dpResult:${appInfo.dpResult}, ${appInfo.pkgName}")
                    } else {
                        try {
                            // A fresh intent is built with CLEAR_TOP and NEW_TASK; NEW_TASK is
                            // required when the context is not an Activity.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinks)).apply {
                                if (!appInfo.pkgName.isNullOrEmpty()) {
                                    setPackage(appInfo.pkgName)
                                }
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            // If this throws, the catch records dpResult "1" and shows the toast
                            // instead of invoking the callback.
                            context.startActivitySafely(intent)
                            appInfo.isCouldDp = "0"
                            appInfo.dpResult = "0"
                            TrackReporter.INSTANCE.reportRecallEvent(appInfo, "2")
                            callback?.invoke(true)
                        } catch (e: Exception) {
                            appInfo.isCouldDp = "0"
                            appInfo.dpResult = "1"
                            TrackReporter.INSTANCE.reportRecallEvent(appInfo, "2")
                            ToastUtils.showToast(
                                context, String.format(context.resources.getString(R.string.recall_app_success), appInfo.appName), Toast.LENGTH_SHORT
                            )
                            HosLogger.instance.logError("${"hos_manager_"}Hm_down_recall recallApp-> deeplink exception e:$e")
                        }
                        // canJumpSpecialDeepLink is always true on this branch.
                        HosLogger.instance.logInfo("${"hos_manager_"}Hm_down_recall recallApp-> isCouldDp:$canJumpSpecialDeepLink, ${appInfo.pkgName}")
                    }
                }
            }else{
                ToastUtils.showToast(
                    context, String.format(context.resources.getString(R.string.recall_app_success), appInfo.appName), Toast.LENGTH_SHORT
                )
                HosLogger.instance.logInfo("${"hos_manager_"}Hm_down_recall recallApp-> dp is empty")

            }
        } else {
            // Scan-install failure: stage "1" and the error toast, with no deep-link attempt.
            TrackReporter.INSTANCE.reportRecallEvent(appInfo, "1")
            ToastUtils.showToast(
                context,
                String.format(context.resources.getString(R.string.recall_app_error), appInfo.appName),
                Toast.LENGTH_SHORT
            )
        }
        // Logged on every path, with the raw scan result.
        HosLogger.instance.logInfo("${"hos_manager_"}Hm_down_recall recallApp-> name:${appInfo.appName},recallResult:${successful}")

    }
}
