/*
 * Turns a recall resource into a download request for the updater and reports a package's install
 * or download status through a callback. The object's init block registers a shared listener with
 * AppStatusQuery the first time the object is used, before either method runs. buildRecallRequest
 * filters the tracking entries, serialises them to JSON, builds a map of tracking URLs per event,
 * and copies the chosen recall app's fields through HmAppInfo into a DownloadRequest. getAppStatus
 * answers at once when the name is empty or the app is installed. Otherwise it runs an
 * asynchronous query against a 200 ms timeout, and an AtomicBoolean lets at most one outcome reach
 * the callback.
 */
package almeza

import com.dorbebex.updater.download.AppStatusQuery
import com.dorbebex.updater.download.DownloadRequest
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkType
import com.dorbebex.updater.download.StatusInfo
import com.dorbebex.updater.download.StatusListener
import com.dorbebex.updater.download.TrackUrlMap
import com.hihonor.hosmananger.appinstall.model.HmCustomData
import com.hihonor.hosmananger.appinstall.model.HmTrackModel
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.servicecore.utils.HonorCardUtils
import com.hihonor.servicecore.utils.Logger
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

object RecallDownloadHelper {
    /**
     * Runs once, when the object is first accessed, so the listener is registered before any
     * request is built or status queried.
     */
    init {
        AppStatusQuery.register(
            UpdaterDownloadListener.INSTANCE,
        )
    }

    @JvmStatic
    fun buildRecallRequest(
        resource: Resource,
        playIndex: Int,
        data: HmCustomData?,
    ): DownloadRequest {
        // Only the exact string WIFI counts as Wi-Fi. Any other network type, including none,
        // later makes supportMobileNet true.
        val isWifi = NetworkType.getNetworkStringType(hosGlobalContext) == "WIFI"
        // 埋点上报需要带上的traceId
        val traceId = data?.traceId

        // Only downloadSuccess and installSuccess entries go into the serialised track list. Null
        // entries already fail the filter, so filterNotNull only narrows the type.
        val trackList =
            resource.monitorInfo?.trackList?.filter { trackInfo ->
                trackInfo?.eventType == "downloadSuccess" || trackInfo?.eventType == "installSuccess"
            }?.filterNotNull()
        val adCommonTracks = resource.monitorInfo?.adCommonTracks?.filterNotNull()
        val hmTrackModel = HmTrackModel()
        hmTrackModel.trackList = trackList
        hmTrackModel.commonTrack = adCommonTracks
        var trackString: String
        // If serialisation throws or returns null, trackString is an empty string and the request
        // is still built.
        trackString =
            try {
                JsonParser2.adapter<HmTrackModel>(HmTrackModel::class.java).toJson(hmTrackModel) ?: ""
            } catch (e: Exception) {
                Logger.error("MoshiUtils", "toJson,error Exception!$e")
                ""
            }
        // 埋点上报需要的url
        val trackUrlMap = TrackUrlMap()
        // Walks the unfiltered track list, so a later entry with the same event type overwrites an
        // earlier one. Both downloadStart and downloadStarts are stored under the downloadStart
        // key.
        resource.monitorInfo?.trackList?.forEach { trackInfo ->
            when (trackInfo?.eventType) {
                "downloadSuccess" -> trackUrlMap["downloadSuccess"] = trackInfo?.trackUrl
                "installSuccess" -> trackUrlMap["installSuccess"] = trackInfo?.trackUrl
                "downloadStart", "downloadStarts" -> trackUrlMap["downloadStart"] = trackInfo?.trackUrl
            }
        }
        // 广告通用埋点
        adCommonTracks?.forEach { downloadUrl ->
            trackUrlMap["downloadPause"] =
                downloadUrl.replace("__ACTION__", URLEncoder.encode("downloadPause", Charsets.UTF_8.toString()))
            // Every common track URL writes the same five keys, so only the last URL in
            // adCommonTracks remains. Its __ACTION__ placeholder is replaced by the URL-encoded
            // event name, for example downloadFail.
            trackUrlMap["downloadFail"] =
                downloadUrl.replace("__ACTION__", URLEncoder.encode("downloadFail", Charsets.UTF_8.toString()))
            trackUrlMap["installStart"] =
                downloadUrl.replace("__ACTION__", URLEncoder.encode("installStart", Charsets.UTF_8.toString()))
            trackUrlMap["installFail"] =
                downloadUrl.replace("__ACTION__", URLEncoder.encode("installFail", Charsets.UTF_8.toString()))
            trackUrlMap["downloadInstallCancel"] =
                downloadUrl.replace(
                    "__ACTION__",
                    URLEncoder.encode("downloadInstallCancel", Charsets.UTF_8.toString()),
                )
        }
        val recallApps = resource.recallInfo?.recallList
        // getOrNull turns a negative or out-of-range playIndex into null instead of an exception.
        // The app fields then fall back to empty strings, 0L or null.
        val appInfoForUpdater = recallApps?.getOrNull(playIndex)?.appInfoForUpdater
        val appPkgName = appInfoForUpdater?.appPkgName ?: ""
        val appName = appInfoForUpdater?.appName ?: ""
        val apkDownloadUrl = appInfoForUpdater?.apkDownloadUrl ?: ""
        val sdkUser = appInfoForUpdater?.sdkUser ?: ""
        val adInfo = resource.businessInfo?.adInfo
        // The ad id serves as traceUrl. It goes into HmAppInfo and, directly, to setAdId below.
        val traceUrl = adInfo?.adId
        val officialWebsiteUrl = appInfoForUpdater?.officialWebsiteUrl
        val versionName = appInfoForUpdater?.apkVersion
        val apkSign = appInfoForUpdater?.apkSign
        val apkSize = appInfoForUpdater?.apkSize ?: 0L

        // The arguments are positional, so their order must match HmAppInfo's constructor
        // parameters.
        val info =
            HmAppInfo(
                appPkgName,
                appName,
                apkDownloadUrl,
                sdkUser,
                false,
                apkSign,
                trackString,
                traceUrl,
                apkSize,
                officialWebsiteUrl,
                resource.baseInfo?.uniqueId,
                traceId,
                trackUrlMap,
            )
        // Set after construction as the inverse of isWifi. On Wi-Fi this gives false, off Wi-Fi
        // true.
        info.supportMobileNet = !isWifi

        HosLogger.instance.logDebug("click: Hm_down_recall -> appDownload isWifi:$isWifi appInfo:$info")

        // Apart from the ad id, the builder reads its values back from info rather than from the
        // locals above. The request is always marked enabled.
        return DownloadRequest
            .Builder(info.packageName)
            .setAppVersion(info.appVersion)
            .setAppName(info.appName)
            .setAdId(traceUrl)
            .setTraceUrl(info.traceUrl)
            .setAppType(info.appType)
            .setApkSize(info.apkSize)
            .setTargetSdk(info.targetSdk)
            .setSupportMobileNet(info.supportMobileNet)
            .setSdkUser(info.sdkUser)
            .setDeviceInfo(info.deviceInfo)
            .setTraceId(info.traceId)
            .setSdkVersion(info.sdkVersion)
            .setEnabled(true)
            .build()
    }

    /**
     * Reports the package's status through callback, either on the calling thread (empty name,
     * installed app) or later from a coroutine or the query's listener.
     */
    fun getAppStatus(
        packageName: String?,
        callback: (ReportConfig) -> Unit,
    ) {
        HosLogger.instance.logDebug("status: Hm_down_recall getAppStatus-> packageName: $packageName")
        val model = DownloadProgress()
        // A null or empty name yields code 9001, with no status and no query.
        if (packageName == null || packageName.isEmpty()) {
            HosLogger.instance.logDebug("status: Hm_down_recall getAppStatus-> package name is empty")
            model.code = 9001
            callback(model)
            return
        }
        // An installed app is reported at once with status 0 and code 0, without asking the
        // updater.
        if (HonorCardUtils.isAppExist(hosGlobalContext, packageName)) {
            HosLogger.instance.logDebug("status: Hm_down_recall getAppStatus-> app is installed")
            model.pckName = packageName
            model.status = 0
            model.code = 0
            callback(model)
            return
        }

        // Each call starts its own scope on Dispatchers.Default, so a late query result does not
        // block the caller.
        CoroutineScope(Dispatchers.Default).launch {
            // Shared by the listener, the exception path and the timeout path. Whichever wins
            // compareAndSet first is the only one that calls callback.
            val isReported = AtomicBoolean(false)
            val appList = listOf(packageName)
            try {
                // The suspension ends only when the listener or the exception handler calls
                // resume. If neither happens within 200 ms, TimeoutCancellationException is
                // thrown.
                withTimeout(200) {
                    suspendCancellableCoroutine { cancellableContinuation ->
                        try {
                            val startTime = System.currentTimeMillis()
                            AppStatusQuery.queryAppStatus(
                                hosGlobalContext,
                                appList,
                                object : StatusListener {
                                    override fun onStatusLoaded(
                                        code: Int,
                                        infoList: MutableList<StatusInfo>,
                                    ) {
                                        // A result that arrives after the timeout has already
                                        // reported is dropped.
                                        if (!isReported.compareAndSet(false, true)) {
                                            // 超时则直接返回
                                            return
                                        }
                                        val statusInfo = infoList.getOrNull(0)
                                        if (statusInfo != null) {
                                            // Translates the updater's raw status into this
                                            // module's values. For example, 2005 becomes 5, and
                                            // both 2002 and 2004 become 1. Values not listed, such
                                            // as 2010, pass through unchanged.
                                            when (statusInfo.status) {
                                                -1 -> statusInfo.status = -1
                                                2002, 2004 -> statusInfo.status = 1
                                                2003 -> statusInfo.status = 9
                                                2005 -> statusInfo.status = 5
                                                2006 -> statusInfo.status = 4
                                                2007 -> statusInfo.status = 2
                                                2008 -> statusInfo.status = 3
                                                2009 -> statusInfo.status = 8
                                                2011 -> statusInfo.status = 6
                                                2012 -> statusInfo.status = 0
                                                2013 -> statusInfo.status = 7
                                            }
                                            model.pckName = statusInfo.packageName
                                            model.status = statusInfo.status
                                            model.currentOffset = statusInfo.currentOffset
                                            model.totalLength = statusInfo.totalLength
                                            model.sequence = statusInfo.sequence
                                            model.code = statusInfo.code
                                            model.msg = statusInfo.msg
                                            model.detail = statusInfo.detail
                                        }
                                        // Overrides the code copied from statusInfo with the
                                        // listener's overall code. When infoList is empty, code is
                                        // the only field set on the model.
                                        model.code = code
                                        callback(model)
                                        val totalTime = System.currentTimeMillis() - startTime
                                        HosLogger.instance.logDebug(
                                            "status: Hm_down_recall getAppStatus-> " +
                                                "code:$code, time:$totalTime, list:${infoList.size}",
                                        )
                                        // Resuming lets withTimeout return normally, so the
                                        // timeout branch does not run.
                                        cancellableContinuation.resume(Unit)
                                    }
                                },
                            )
                        } catch (exception: Exception) {
                            // If queryAppStatus throws, the result is code 9000 for this package,
                            // reported only if nothing else has reported yet.
                            model.pckName = packageName
                            model.code = 9000
                            if (isReported.compareAndSet(false, true)) callback(model)
                            HosLogger.instance.logWarning(
                                "status: Hm_down_recall getAppStatus-> " +
                                    "error msg: ${exception.message}",
                            )
                            cancellableContinuation.resume(Unit)
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // The listener or exception path already reported, so the timeout stays silent.
                if (!isReported.compareAndSet(false, true)) {
                    return@launch
                }
                // Timeout is reported on a new object, with status -1 and code 0.
                val timeOutModel = DownloadProgress()
                timeOutModel.pckName = packageName
                timeOutModel.status = -1
                timeOutModel.code = 0
                callback(timeOutModel)
                HosLogger.instance.logWarning("status: Hm_down_recall getAppStatus-> handlerObj: overrun the time, e:$e")
            }
        }
    }
}
