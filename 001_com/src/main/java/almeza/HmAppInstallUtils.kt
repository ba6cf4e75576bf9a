package almeza

import com.hihonor.hosmananger.appinstall.model.HmCustomData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the download and install of the model's recall app through the channel its promotion
 * type names: "1" the updater (ResourceReportTask), "2" the app market (AppDownloadTask, whose
 * results come through AppMarketDownloadListener).
 */
object HmAppInstallUtils {
    @JvmStatic
    fun exeDownInstall(dataModel: HmInnerModel, callback: (Int?) -> Unit) {
        // Every path starts by checking the model's list index and resource.
        val listIndex = dataModel.listIndex
        val resource = dataModel.resource
        // A null or negative index, or a missing resource, reports null to the callback at once,
        // and no download is started.
        if (listIndex == null || listIndex < 0 || resource == null) {
            HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> exeDownInstall idx:$listIndex, resource:${resource != null}")
            callback(null)
            return
        }
        when (dataModel.proPurpose) {
            "1" -> {
                val customData = HmCustomData(
                    traceId = dataModel.traceId,
                    netStatus = dataModel.netStatus,
                    isH5 = dataModel.isH5,
                    appName = dataModel.appName,
                    pkgName = dataModel.pkgName,
                )
                // ResourceReportTask's code and message reach the caller through this wrapper, and
                // a null message becomes "".
                val downloadCallback = RecallDownloadCallback(dataModel, resource, customData, callback)
                // The task runs on an IO coroutine in a new scope, so exeDownInstall returns
                // before the download starts.
                CoroutineScope(Dispatchers.IO).launch {
                    ResourceReportTask(resource, listIndex, customData, dataModel.mediaAppId ?: "") { code, msg ->
                        downloadCallback(code, msg ?: "")
                    }.execute()
                }
            }

            "2" -> CoroutineScope(Dispatchers.IO).launch { AppDownloadTask(dataModel, listIndex).execute() }

            else -> {
                // Any other proPurpose, null included, is logged and gives the callback null. On
                // the "2" path the callback is not called here.
                HosLogger.instance.logDebug("click: Hm_down_recall HmAppInstallUtils-> exeDownInstall proPurpose:${dataModel.proPurpose}")
                callback(null)
            }
        }
    }
}
