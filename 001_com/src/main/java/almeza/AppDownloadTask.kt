/*
 * Queues an app-market download for one package and then registers the resource, download type,
 * media app id, trace id and H5 flag with the shared download listener. An empty package name ends
 * the call after a debug log.
 */
package almeza

/**
 * 应用下载任务：下载入队并登记下载监听。
 */
class AppDownloadTask(
    private val params: HmInnerModel,
    private val downloadType: Int
) {
    fun execute() {
        try {
            val pkgName = params.pkgName
            if (pkgName.isNullOrEmpty()) {
                HosLogger.instance.logDebug("AppMarketDLExecutor-> appDownload pkgName is null or empty")
                return
            }
            AppMarketDlExecutor
                .buildDownloadTask(params.traceId, params.resource, pkgName)
                .execute()
            // This runs only if building and executing the task did not throw. An exception skips
            // registration and is logged as a warning.
            AppMarketDownloadListener.INSTANCE.addResource(
                params.resource,
                downloadType,
                params.mediaAppId,
                params.traceId,
                params.isH5
            )
        } catch (e: Exception) {
            HosLogger.instance.logWarning("AppMarketDLExecutor-> appDownload e:${e.message}")
        }
    }
}
