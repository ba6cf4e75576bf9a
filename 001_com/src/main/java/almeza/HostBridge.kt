/*
 * Pauses the app-market download task for the wrapped model, rebuilding the task from traceId,
 * resource and package name. A null or empty package name is only logged, and any exception is
 * logged as a warning.
 */
package almeza

class HostBridge(val dataModel: HmInnerModel) {

    fun pauseDownload() {
        try {
            HosLogger.instance.logInfo("AppMarketDLExecutor-> pauseDownload task size:" + AppMarketDlExecutor.cache.size)

            val pkg = dataModel.pkgName
            if (pkg == null || pkg.isEmpty()) {
                HosLogger.instance.logDebug("AppMarketDLExecutor-> appDownload pkgName is null or empty")
                return
            }
            AppMarketDlExecutor.buildDownloadTask(dataModel.traceId, dataModel.resource, pkg).pause()
        } catch (e: Exception) {
            HosLogger.instance.logWarning("AppMarketDLExecutor-> pauseDownload e:$e")
        }
    }
}
