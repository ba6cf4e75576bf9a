/*
 * Keeps one download session for an HmInnerModel. startDownload stores the model and hands it to
 * HmAppInstallUtils, posting the result code to the main thread. The object registers itself with
 * both download listeners in init, so their callbacks land in reportResult, which reads the stored
 * model; startDownload must therefore run first, or the lateinit access throws. Progress and
 * remaining-time queries pick a backend by proPurpose ("1" for the recall helper, "2" for the app
 * market) and block up to 200 ms for its answer.
 */
package almeza

import android.content.Context
import android.widget.Toast
import com.ixdario.fido.asmapi.ToastUtils
import com.hihonor.hosmananger.R
import com.hihonor.hosmananger.config.hosGlobalContext
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object DownloadManager2 : ResultCallback2 {
    lateinit var dataModel: HmInnerModel
    /**
     * Lets reportResult show only one toast for direct app-market installs. Nothing here sets it
     * back to true.
     */
    var toastPending = true
    /**
     * Receives (pkgName, status, progress) for callbacks whose downloader matches the model's
     * proPurpose.
     */
    var progressCallback: ((String?, Int, Int) -> Unit)? = null
    /**
     * When set, this context is used for toasts even after it has been cleared, in which case no
     * toast appears.
     */
    var contextRef: WeakReference<Context?>? = null

    init {
        UpdaterDownloadListener.INSTANCE.registerListener(this)
        AppMarketDownloadListener.INSTANCE.registerListener(this)
    }

    fun startDownload(dataModel: HmInnerModel) {
        this.dataModel = dataModel
        HmAppInstallUtils.exeDownInstall(dataModel,
            { code: Int? ->
                HosLogger.instance.logDebug("DownloadManager-> downloadApp callback code:$code")
                // the result is handled on the main thread
                MainThreadUtils.launch(DownloadResultReporter(code, dataModel))
            })
    }

    /**
     * Returns (status, maxCount), taken from the bean's retryCount and maxCount. If no answer
     * arrives within 200 ms, or if proPurpose is neither "1" nor "2", the defaults (-1, 0) come
     * back.
     */
    fun getDownloadProgress(model: HmInnerModel): Pair<Int, Int> {
        var status = -1
        var maxCount = 0
        if (model.proPurpose == "1") {
            val latch = CountDownLatch(1)
            RecallDownloadHelper.getAppStatus(model.pkgName, 
                { bean: ReportConfig ->
                    status = bean.retryCount
                    maxCount = bean.maxCount
                    latch.countDown()
                })
            // The await result is ignored, so a callback arriving after the timeout only writes
            // locals that are no longer read.
            latch.await(200, TimeUnit.MILLISECONDS)
            HosLogger.instance.logDebug("DownloadManager-> getAppDownProgress TYPE_DOWNLOAD, status:" + status + ", " + maxCount)
        } else if (model.proPurpose == "2") {
            val latch = CountDownLatch(1)
            AppMarketDlExecutor.queryAppStatus(model.pkgName, 
                { bean: ReportConfig ->
                    status = bean.retryCount
                    maxCount = bean.maxCount
                    latch.countDown()
                })
            latch.await(200, TimeUnit.MILLISECONDS)
            HosLogger.instance.logDebug("DownloadManager-> getAppDownProgress TYPE_DOWNLOAD_APP_MARKET, status:" + status + ", " + maxCount)
        }
        return Pair(status, maxCount)
    }

    fun getDownloadTime(dataModel: HmInnerModel, listener: ((String) -> Unit)?): String {
        if (dataModel.proPurpose == "1") {
            val latch = CountDownLatch(1)
            // The one-element array lets the callback replace the value that the method returns.
            val time = arrayOf("")
            // Starts from the apkSize estimate (mode 6, or 0L when the size is null), so a query
            // that times out still returns a value.
            time[0] =
                if (dataModel.apkSize != null) TimeFormatter.format(
                    dataModel.apkSize!!,
                    6
                ) else TimeFormatter.format(0L, 6)
            RecallDownloadHelper.getAppStatus(dataModel.pkgName, 
                    { bean: ReportConfig ->
                        time[0] =
                            if (bean.intervalMillis > 0) if (bean.timeoutMillis - bean.intervalMillis != null) TimeFormatter.format(
                                bean.timeoutMillis - bean.intervalMillis,
                                2
                            ) else TimeFormatter.format(0L, 2) else
                                if (dataModel.apkSize != null) TimeFormatter.format(
                                    dataModel.apkSize!!,
                                    6
                                ) else TimeFormatter.format(0L, 6)
                        latch.countDown()
                    })
            latch.await(200, TimeUnit.MILLISECONDS)
            return time[0]
        } else if (dataModel.proPurpose == "2") {
            val latch = CountDownLatch(1)
            val time = arrayOf("")
            time[0] =
                if (dataModel.apkSize != null) TimeFormatter.format(
                    dataModel.apkSize!!,
                    6
                ) else TimeFormatter.format(0L, 6)
            AppMarketDlExecutor.queryAppStatus(dataModel.pkgName, 
                { bean: ReportConfig ->
                    time[0] =
                        if (bean.intervalMillis > 0) if (bean.timeoutMillis - bean.intervalMillis != null) TimeFormatter.format(
                            bean.timeoutMillis - bean.intervalMillis,
                            2
                        ) else TimeFormatter.format(0L, 2) else
                            if (dataModel.apkSize != null) TimeFormatter.format(
                                dataModel.apkSize!!,
                                6
                            ) else TimeFormatter.format(0L, 6)
                    latch.countDown()
                    // listener is only called in this branch, after countDown. A reply that
                    // arrives after the 200 ms wait therefore still reaches the listener with the
                    // late value.
                    if (listener != null) {
                        listener.invoke(time[0])
                    }
                })
            latch.await(200, TimeUnit.MILLISECONDS)
            return time[0]
        }
        // Any other proPurpose value yields an empty string and never calls listener.
        return ""
    }

    override fun reportResult(downloader: String, pkgName: String, status: Int, progress: Int) {
        HosLogger.instance.logDebug("DownloadManager-> download callback pkgName:$pkgName status:$status progress:$progress")
        // For a direct install through the app market, the first callback only toasts (status 4,
        // or 8 and 9) and is not forwarded. Any other status uses up the single toast without
        // showing one.
        if (dataModel.proPurpose == "2") {
            // direct installs through the app market show a single toast
            if (dataModel.directInstall == 1 && toastPending) {
                toastPending = false
                when (status) {
                    4 -> showToast(R.string.server_exception)
                    8, 9 -> showToast(R.string.app_downloading_toast_v2)
                }
                return
            }
        }
        // Forwarding requires the callback's downloader string to equal proPurpose, so reports
        // from the other listener are dropped.
        if (dataModel.proPurpose == downloader) {
            if (progressCallback != null) {
                progressCallback!!.invoke(pkgName, status, progress)
            }
        }
    }

    fun showToast(resId: Int) {
        // The context is resolved on the main thread at the moment the toast is shown.
        MainThreadUtils.launch {
            val context: Context? = if (contextRef != null) contextRef!!.get() else hosGlobalContext
            if (context != null) {
                ToastUtils.showToast(context, context.resources.getString(resId), Toast.LENGTH_SHORT)
            }
        }
    }
}
