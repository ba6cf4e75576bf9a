/*
 * Turns a download query's result code into user feedback. A null or non-zero code reports status
 * 4 for the package through DownloadManager2's progress callback; a zero code reports status 9.
 * When no callback is set, a server-error or downloading toast is shown instead.
 */
package almeza

import com.hihonor.hosmananger.R

/**
 * 应用商店下载接口结果回调
 */
class DownloadResultReporter(
    private val resultCode: Int?,
    private val params: HmInnerModel
) : () -> Unit {
    override fun invoke() {
        if (resultCode == null || resultCode != 0) {
            val progressCallback = DownloadManager2.progressCallback
            // 查询接口调用失败，直接回调或者toast提示服务器异常
            if (progressCallback != null) {
                progressCallback.invoke(params.pkgName, 4, 0)
            } else {
                DownloadManager2.showToast(R.string.server_exception)
            }
        } else {
            val progressCallback = DownloadManager2.progressCallback
            // 成功，回调或toast提示启动下载任务
            if (progressCallback != null) {
                progressCallback.invoke(params.pkgName, 9, 0)
            } else {
                DownloadManager2.showToast(R.string.app_downloading_toast_v2)
            }
        }
    }
}
