/*
 * Sets up a WebView for the wallet's web pages and lets it download files through the system
 * DownloadManager. resetWebView applies the settings first and then calls
 * LoanCookieManager.setCookies. The settings enable JavaScript and DOM storage, accept third-party
 * cookies, turn off file access and install a download listener. That listener hands each download
 * to DownloadManager with the page's cookies and user agent. It registers one broadcast receiver
 * per download and shows a toast with the saved file's URI when that download completes.
 */
package com.hihonor.wallet.business.loan.infra.web

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ixdario.fido.asmapi.ResourceUtils
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.business.loan.R

/**
 * The context is used for the DownloadManager service, for registering and unregistering
 * receivers, and for toasts.
 */
class WebViewUtils(private val context: Context, private val wbView: WebView) {

    /**
     * Read live from the WebView settings, so before resetWebView runs it returns the WebView's
     * own UA without the wallet marker.
     */
    val userAgent: String get() = wbView.settings.userAgentString

    /**
     * Can be called more than once: the endsWith check keeps the UA marker from being appended
     * twice, and a fresh download listener replaces the previous one.
     */
    fun resetWebView() {
        initWebSettings()
        LoanCookieManager.setCookies()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        val webSettings = wbView.settings
        val uaString = webSettings.userAgentString
        // Appends the wallet marker once to the UA the WebView currently reports, e.g. "<default
        // UA>/hiHonor-wallet". The userAgent getter returns this value after init.
        webSettings.userAgentString =
            if (uaString.endsWith("/hiHonor-wallet")) uaString else "$uaString/hiHonor-wallet"
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.useWideViewPort = true
        webSettings.textZoom = 100
        // Stops the WebView from reading the device file system through file URLs.
        webSettings.allowFileAccess = false
        // Compatibility mode lets the WebView load some insecure content inside HTTPS pages
        // instead of blocking all of it.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        wbView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webSettings.domStorageEnabled = true

        webSettings.databaseEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadWithOverviewMode = true
        wbView.isSaveEnabled = false
        // Cookies set by other domains inside this WebView are kept.
        CookieManager.getInstance().setAcceptThirdPartyCookies(wbView, true)
        // Font minimums of 1, together with textZoom 100, leave text at the size the page
        // declares, not the system's scaled size.
        webSettings.minimumFontSize = 1
        webSettings.minimumLogicalFontSize = 1
        webSettings.textZoom = 100
        wbView.setDownloadListener(MyDownLoadListener()) // 添加自定义下载监听
        LogX.logInfo(TAG, "initWebSettings end", null, false)
    }

    companion object {
        private const val TAG = "WebViewUtils"
    }

    /**
     * 使用DownLoadManager下载文件，下载完成后Toast提示文件保存路径
     */
    private inner class MyDownLoadListener : DownloadListener {
        /**
         * Builds a DownloadManager request from the WebView's download event and enqueues it. It
         * then waits for the matching completion broadcast to toast the saved location.
         */
        override fun onDownloadStart(
            url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long
        ) {
            // The Request constructor rejects any URL that is not http or https, such as data: or
            // blob:. Such downloads are only logged and dropped.
            val request = try {
                DownloadManager.Request(Uri.parse(url))
            } catch (e: IllegalArgumentException) {
                LogX.logInfo(TAG, "onDownloadStart unsupported url scheme", null, false)
                return
            }
            request.setMimeType(mimetype)
            val cookies = CookieManager.getInstance().getCookie(url)
            request.addRequestHeader("cookie", cookies)
            // The userAgent here is the parameter that the WebView passes in, not the class
            // property of the same name.
            request.addRequestHeader("User-Agent", userAgent)
            request.setDescription("Downloading file...")
            // guessFileName uses the Content-Disposition, the URL and the MIME type. For example,
            // ".../a.pdf" with no disposition gives "a.pdf". The same call names the destination
            // file below.
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype))
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype)
            )
            // If the service is unavailable, downloadId stays null, nothing is enqueued and no
            // receiver is registered.
            val systemService = ContextCompat.getSystemService(context, DownloadManager::class.java)
            val downloadId = systemService?.enqueue(request) // enqueue puts the download request in the queue.
            val toastText = ResourceUtils.getString(R.string.honor_wallet_loan_download_toast)
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // A missing extra yields -1, which never equals a real enqueued id.
                    val downloadIdFromIntent = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    if (downloadId != null && downloadIdFromIntent == downloadId) {
                        // Unregisters through the outer context because that is where the receiver
                        // was registered. The onReceive parameter shadows that name.
                        this@WebViewUtils.context.unregisterReceiver(this)
                        val downloadQuery = DownloadManager.Query().setFilterById(downloadId)
                        val cursor = systemService?.query(downloadQuery)
                        // moveToFirst is false when the query returns no row, and then no toast is
                        // shown.
                        if (cursor?.moveToFirst() == true) {
                            val uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            Toast.makeText(context, "$toastText $uri", Toast.LENGTH_LONG).show()
                        }
                        // The cursor is closed whether or not a row was found.
                        cursor?.close()
                    }
                }
            }
            // A new receiver is registered for each download and only reacts to its own
            // downloadId. It unregisters itself once that download completes.
            if (downloadId != null) {
                context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            }
        }
    }
}
