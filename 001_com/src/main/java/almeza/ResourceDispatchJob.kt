package almeza

import com.dorbebex.updater.download.ResourceInstaller
import com.hihonor.hosmananger.appinstall.model.HmCustomData
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recall.data.bean.Resource

/**
 * Single-resource pause task: stops the updater's running download of the resource's app.
 */
class ResourceDispatchJob(
    private val resource: Resource,
    private val installMode: Int,
    private val extras: HmCustomData,
    private val onResult: ((code: Int, message: String?) -> Unit)?
) {
    /**
     * Exceptions while building or sending the request are reported with code 9000 and their
     * message. With a null onResult, all results are dropped.
     */
    fun dispatch() {
        try {
            val request = RecallDownloadHelper.buildRecallRequest(resource, installMode, extras)
            ResourceInstaller.pauseDownload(hosGlobalContext, request) { code, message ->
                notifyCallback(onResult, code, message)
            }
        } catch (anyError: Exception) {
            onResult?.invoke(9000, anyError.message)
        }
    }

    companion object {
        private fun notifyCallback(
            onResult: ((code: Int, message: String?) -> Unit)?,
            code: Int,
            message: String?
        ) {
            onResult?.invoke(code, message)
        }
    }
}
