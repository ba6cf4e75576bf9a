/*
 * Maps an install result code onto progressCallback. Code 0 reports status 9 for the model's
 * package; null or any other code reports status 4; both report progress 0.
 */
package almeza

class StopDownloadCallback(val dataModel: HmInnerModel) : (Int?) -> Unit {
    override fun invoke(code: Int?) {
        HosLogger.instance.logDebug("DownloadManager-> stopDownApp installCallBack code:$code")
        if (code == null || code != 0) {
            DownloadManager2.progressCallback?.let {
                it(dataModel.pkgName, 4, 0)
            }
            return
        }
        DownloadManager2.progressCallback?.let {
            it(dataModel.pkgName, 9, 0)
        }
    }
}
