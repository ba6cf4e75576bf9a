/*
 * Starts a recall download for one resource and reports the outcome through an optional callback.
 * execute builds the request from the resource, result code and custom data, and registers the
 * resource with UpdaterDownloadListener. It then hands the request to ResourceInstaller, which
 * passes its code and message on to the callback.
 */
package almeza

import com.dorbebex.updater.download.ResourceInstaller
import com.hihonor.hosmananger.appinstall.model.HmCustomData
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recall.data.bean.Resource

class ResourceReportTask(
    private val resource: Resource,
    private val resultCode: Int,
    private val customData: HmCustomData?,
    private val tag: String,
    private val callback: ((Int, String?) -> Unit)?
) {

    fun execute() {
        try {
            val request = RecallDownloadHelper.buildRecallRequest(resource, resultCode, customData)
            // Registration happens before the download starts; traceId and isH5 are passed as null
            // when customData is null.
            UpdaterDownloadListener.INSTANCE.addResource(
                resource,
                resultCode,
                tag,
                customData?.traceId,
                customData?.isH5
            )
            ResourceInstaller.startDownload(hosGlobalContext, request) { code, message ->
                invokeCallback(callback, code, message)
            }
        } catch (t: Exception) {
            // Any exception from building, registering or starting is reported as code 9000 with
            // its message; with a null callback the failure is dropped silently.
            callback?.invoke(9000, t.message)
        }
    }

    private companion object {
        /**
         * Forwards the installer result unchanged; a null callback ignores it.
         */
        fun invokeCallback(
            callback: ((Int, String?) -> Unit)?,
            code: Int,
            message: String?
        ) {
            callback?.invoke(code, message)
        }
    }
}
