/*
 * Connects to a third-party app store gateway for downloads. On first use the object registers a
 * download listener with the gateway. queryAppStatus reads one package's store state on an IO
 * coroutine, maps it to a DownloadProgress and passes that to a callback. buildDownloadTask turns
 * a Resource's tracking URLs and ad fields into a store task and logs a tracking event as it does
 * so. openAppMarketDetail builds such a task and opens the store's detail page with it.
 */
package almeza

import android.app.Activity
import com.ixdario.fido.asmapi.DownloadTask2
import kotlinx.coroutines.Dispatchers
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recall.data.bean.Resource
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 三方应用下载实现类
 * 1、对接应用商店下载
 */
object AppMarketDlExecutor {

    /**
     * Runs once, when the object is first accessed, so the listener is registered before any query
     * or task is made through this object.
     */
    init {
        //注册监听
        com.ixdario.fido.asmapi.AppMarketGateway.registerDownloadListener(AppMarketDownloadListener.INSTANCE)
    }

    @JvmField
    val cache = LinkedHashMap<Any, Any>()

    /**
     * 查询需要下载的应用在三方应用商店的状态
     */
    fun queryAppStatus(
        pkgName: String?,
        callback: (ReportConfig) -> Unit,
    ) {
        // A new scope is created on each call and not kept, so the query cannot be cancelled from
        // here. The callback runs on an IO thread, not the main thread.
        val coroutineScope = kotlinx.coroutines.CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val startQueryTime = System.currentTimeMillis()
            val downloadProgress = DownloadProgress()
            val returnData = com.ixdario.fido.asmapi.AppMarketGateway.getAppStateList(
                hosGlobalContext,
                listOf(pkgName),
            )
            // An empty result list gives null here, which falls to the else branch and leaves the
            // progress at its defaults.
            val appStatusInfo = returnData.getOrNull(0)
            HosLogger.instance.logDebug("AppMarketDLExecutor-> getAppStatus appStatusInfo is null:${appStatusInfo == null}" + " $pkgName")

            when (appStatusInfo) {
                is com.hihonor.dlinstall.state.DIDownloadPausedState -> {
                    downloadProgress.currentOffset = appStatusInfo.currSize
                    downloadProgress.totalLength = appStatusInfo.totalSize
                    // The Long division happens before the float multiply, so the percentage is
                    // truncated: currSize 1234 of totalSize 5000 gives 123400 / 5000 = 24, then
                    // 24.0 rounds to 24. A zero total yields 0 instead of dividing by zero.
                    val currentProgress = if (appStatusInfo.totalSize != 0L) {
                        (appStatusInfo.currSize * 100 / appStatusInfo.totalSize * 1.0F).roundToInt()
                    } else {
                        0
                    }
                    downloadProgress.sequence = currentProgress
                    // The status codes set in this when are 1 downloading, 2 paused, 5 success, 6
                    // installing and -1 none.
                    downloadProgress.status = 2
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> downPause progress:" + currentProgress)
                }

                is com.hihonor.dlinstall.state.DIDownloadSuccessState -> {
                    downloadProgress.totalLength = appStatusInfo.totalSize
                    downloadProgress.status = 5
                    // Success reports 100 without reading currSize, and it leaves currentOffset
                    // unset.
                    downloadProgress.sequence = 100
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> downSuccess")
                }

                is com.hihonor.dlinstall.state.DIDownloadingState -> {
                    downloadProgress.currentOffset = appStatusInfo.currSize
                    downloadProgress.totalLength = appStatusInfo.totalSize
                    val progress = if (appStatusInfo.totalSize != 0L) {
                        (appStatusInfo.currSize * 100 / appStatusInfo.totalSize * 1.0F).roundToInt()
                    } else {
                        0
                    }
                    downloadProgress.sequence = progress
                    downloadProgress.status = 1
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> downloading progress:" + progress)
                }

                is com.hihonor.dlinstall.state.DINoneState -> {
                    downloadProgress.status = -1
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> downNone")
                }

                is com.hihonor.dlinstall.state.DIInstallingState -> {
                    downloadProgress.status = 6
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> installing pkgName ${appStatusInfo.pkgName}")
                }

                else -> {
                    // 未匹配状态时保持初始状态
                }
            }

            // The callback is called for every state, including unmatched ones and a null result.
            callback(downloadProgress)
            HosLogger.instance.logDebug("AppMarketDLExecutor-> getAppStatus time:" + (System.currentTimeMillis() - startQueryTime))
        }
    }

    /**
     * 构建下载任务
     */
    fun buildDownloadTask(
        traceId: String?,
        resource: Resource?,
        pkgName: String,
    ): DownloadTask2 {
        // Collects the track URLs. Each known event type goes to a different builder method, while
        // unknown event types, null entries or a null list add nothing.
        val reportUrls = com.ixdario.fido.asmapi.StringListConfig.ListBuilder()

        resource?.monitorInfo?.trackList?.forEach {
            when (it?.eventType) {
                "downloadSuccess" -> {
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> addDownloadSuccessReportUrl:" + it?.trackUrl)
                    reportUrls.addPath(it?.trackUrl)
                }

                "installSuccess" -> {
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> addInstallSuccessReportUrl:" + it?.trackUrl)
                    reportUrls.addHeader(it?.trackUrl)
                }

                "installStarts" -> {
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> addInstallStartReportUrl:" + it?.trackUrl)
                    reportUrls.addIp(it?.trackUrl)
                }

                "downloadStarts" -> {
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> addDownloadStartReportUrl:" + it?.trackUrl)
                    reportUrls.addHost(it?.trackUrl)
                }

                "downloadFails" -> {
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> addDownloadFailReportUrl:" + it?.trackUrl)
                    reportUrls.addScheme(it?.trackUrl)
                }

                "installFails" -> {
                    HosLogger.instance.logInfo("AppMarketDLExecutor-> ： addInstallFailReportUrl:" + it?.trackUrl)
                    reportUrls.addCookie(it?.trackUrl)
                }
            }
        }
        val adInfo = resource?.businessInfo?.adInfo
        // When adInfo is null, every ad field stays null. mediaRequestId is always taken from
        // traceId.
        val adAppReport = com.hihonor.dlinstall.ability.syncapp.AdAppReport()

        adAppReport.adId = adInfo?.adId
        adAppReport.adType = adInfo?.adType
        adAppReport.mediaId = adInfo?.mediaId
        adAppReport.adUnitId = adInfo?.adUnitId
        adAppReport.adRequestId = adInfo?.adRequestId
        adAppReport.mediaRequestId = traceId
        adAppReport.extraJson = adInfo?.extraJson
        adAppReport.channelInfo = adInfo?.channelInfo

        HosLogger.instance.logInfo("AppMarketDLExecutor-> adAppReport：%s", adAppReport.toString())

        val uniqueId = resource?.baseInfo?.uniqueId
        // Missing values are stored as empty strings, so the map always holds all four keys.
        val eventMap = LinkedHashMap<String, String>().apply {
            put("unique_id", uniqueId ?: "")
            put("app_pkg", pkgName)
            put("extra_json", adInfo?.extraJson ?: "")
            put("channel_info", adInfo?.channelInfo ?: "")
        }

        // Fires on every call, including calls from openAppMarketDetail, before the task is built.
        HaTrackManagerImpl
            .trackEvent(
                1,
                "882103020006",
                "",
                eventMap,
            )

        // Silent mode is fixed to false, and a missing subChannel becomes an empty string.
        return com.ixdario.fido.asmapi.AppMarketGateway.newTaskBuilder(
            hosGlobalContext,
            pkgName,
        )
            .setStoreChannel(
                adInfo?.storeChannel?.let {
                    // Non-numeric channel text such as "abc" gives null and falls back to -1, as
                    // does a missing channel; "12" gives 12.
                    it.toIntOrNull()
                } ?: -1,
            )
            .setSubChannel(
                adInfo?.subChannel ?: "",
            )
            .setAdReport(adAppReport)
            .setSilent(
                false,
            )
            .setReportUrls(
                reportUrls.build(),
            ).build()
    }

    /**
     * 跳转到目标应用在应用商店的详情页
     */
    fun openAppMarketDetail(activity: Activity, dataModel: HmInnerModel): Boolean {
        try {
            val pkgName = dataModel.pkgName
            // Checked before building the task, so no tracking event is sent for a null or empty
            // package name.
            if (pkgName.isNullOrEmpty()) {
                HosLogger.instance.logDebug("AppMarketDLExecutor-> openAppMarketDetailPage pkgName is null or empty")
                return false
            }
            val downloadTask = buildDownloadTask(dataModel.traceId, dataModel.resource, pkgName)
            return com.ixdario.fido.asmapi.AppMarketGateway.openDetailPage(activity, downloadTask, 1, 2)
        } catch (e: Exception) {
            // Any exception from building the task or opening the page is logged and reported as
            // false rather than thrown.
            HosLogger.instance.logWarning("AppMarketDLExecutor-> openAppMarketDetailPage error:" + e.message)
            return false
        }
    }
}
