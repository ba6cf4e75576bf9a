/*
 * Recalls an app from the dialog: it runs a scan install off the main thread, then reports the
 * outcome, shows a toast, returns the remote result and closes the activity.
 */
package almeza

import com.ixdario.fido.asmapi.ToastUtils
import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.appinstall.activity.DialogActivity
import com.hihonor.hosmananger.config.hosGlobalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun recallAppDirectly(
    activity: DialogActivity,
    result: CallResult
) {
    val appContext = hosGlobalContext
    // A missing package name becomes an empty path, which is still passed to the install task.
    val packagePath = activity.dataModel.pkgName ?: ""
    // The install runs on the IO dispatcher, and the code after it continues in the caller's
    // context, so the UI calls below need the caller to be on the main thread.
    val executeStatus = withContext(
        Dispatchers.IO
    ) { ScanInstallTask(appContext, packagePath).run() }
    if (executeStatus) {
        // Code "0" marks success and "1" marks failure. Both toasts use the app name as the format
        // argument.
        TrackReporter.INSTANCE.reportRecallEvent(activity.dataModel, "0")
        val format =
            activity.resources.getString(R.string.recall_app_success)
        val state =
            String.format(format, activity.dataModel.appName)
        ToastUtils.showToast(activity, state, 0)
    } else {
        TrackReporter.INSTANCE.reportRecallEvent(activity.dataModel, "1")
        val format =
            activity.resources.getString(R.string.recall_app_error)
        val state =
            String.format(format, activity.dataModel.appName)
        ToastUtils.showToast(activity, state, 0)
    }
    // The remote result is sent whether or not the recall succeeded. A null mediaAppId is sent as
    // an empty string.
    activity.command?.onRemoteResult(
        "",
        result,
        activity.dataModel.mediaAppId ?: ""
    )
    HosLogger.instance.logInfo(
        "hos_manager_InstallDialogActivity-> recallAppDirectly name:${activity.dataModel.appName}, result:$executeStatus"
    )
    // The activity is finished only after the result is sent and logged, whatever the outcome.
    activity.finish()
}
