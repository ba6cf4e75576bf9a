/*
 * Holds monitoring events until the analytics instance exists and the network is allowed, then
 * adds device fields to each event and sends it. Setup runs initConfigurationActual, then an
 * optional asynchronous GRS URL lookup, then initHa. initHa builds the instance, flushes the
 * cached events and starts the installed-app scan. Callers such as reportSuspiciousInstall build
 * an event map and pass it to reportEvent, which either sends it at once or caches it. Two pieces
 * of state are shared: the volatile mHiAnalyticsInstance, and mCacheEventList, which is guarded by
 * its own monitor.
 */
package com.hihonor.gamecenter.gamesdk.core.report

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.framework.network.grs.GrsClient
import com.hihonor.framework.network.grs.IQueryUrlCallBack
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants
import com.hihonor.gamecenter.gamesdk.core.database.MonitorDatabase
import com.hihonor.gamecenter.gamesdk.core.database.MonitorInstallSourceEntity
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.monitor.UnionGameMonitorManager
import com.hihonor.gamecenter.gamesdk.core.net.CountryProvider
import com.hihonor.gamecenter.gamesdk.core.net.utils.ApkManager
import com.hihonor.gamecenter.gamesdk.core.net.utils.GcSdkDomain
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkType
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.hianalytics.process.HiAnalyticsConfig
import com.hihonor.hianalytics.process.HiAnalyticsInstance
import com.hihonor.hianalytics.util.HiAnalyticTools
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList

object HiAnalyticsMonitorManage {

    /**
     * Written by initHa, which may run on the GRS callback thread, and read by every reporter;
     * null means events are cached instead of sent.
     */
    @Volatile
    var mHiAnalyticsInstance: HiAnalyticsInstance? = null

    /**
     * Filled once by initConfigurationActual if still null.
     */
    var monitorDatabase: MonitorDatabase? = null

    const val TAG = "Core_Monitor_Reporter"
    /**
     * Passed as the type argument to onEvent and onReport for the operation stream, and
     * OPERATION_MAINTENANCE for the maintenance stream.
     */
    private const val OPERATION = 0
    private const val OPERATION_MAINTENANCE = 1
    const val channel = "ry_gamecenter_sdk"
    const val CACHE_SIZE = 30
    /**
     * Handed unchanged to HiAnalyticsConfig.Builder.setAutoReportThreshold in initHa.
     */
    private const val AUTO_REPORT_THRESHOLD_K = 10

    // build flavor of this SDK; debug logs are written only outside prod
    private const val SDK_FLAVOR = "prod"
    private const val NAME_PROD = "prod"

    /**
     * 监控事件暂存缓存队列:仅做了简陋的数量限制，此缓存队列上达数量限制后新增数据后会移除最旧一条数据
     */
    private val mCacheEventList = LinkedList<CacheEventBean>()

    /**
     * 添加缓存事件，等待后续相应条件满足后补传
     */
    private fun addCacheEvent(eventId: String, map: java.util.LinkedHashMap<String, String>, alsoReportToMaintenance: Boolean) {
        // All writes go through this lock, so the size check and the insert happen as one step.
        synchronized(mCacheEventList) {
            // With 30 events queued, a 31st event first polls the head (the oldest), so the size
            // stays at 30 and the earliest event is lost.
            if (mCacheEventList.size >= CACHE_SIZE) {
                mCacheEventList.poll() //移除缓存队列最旧的一个事件
            }
            // The map is stored as given; device fields are added only when it is finally sent.
            mCacheEventList.add(CacheEventBean(eventId, map, alsoReportToMaintenance))
        }
    }

    private fun getGrsUrl(context: Context) {
        var grs = GrsBaseInfo(context).apply {
            //注册应用Key
            appName = "gcjointsdk"
        }
        val country = CountryProvider().country()

        // An empty result from CountryProvider falls back to the issue country already held by
        // GrsBaseInfo.
        val countryName = if (TextUtils.isEmpty(country)) {
            grs.issueCountry
        } else {
            country
        }
        grs.setSerCountry(countryName)

        CoreLog.d(TAG, "country:$countryName")

        // The lookup is asynchronous, so initHa runs later in a callback and events reported
        // before then go to the cache.
        GrsClient(context, grs).ayncGetGrsUrl(
            "com.hihonor.hianalytics",
            "ROOT",
            object : IQueryUrlCallBack {
                override fun onCallBackSuccess(url: String?) {
                    CoreLog.d(TAG, "getGrsUrl onCallBackSuccess:$url")
                    // A successful lookup that returns an empty URL is treated like a failure and
                    // uses the built-in domain.
                    if (!TextUtils.isEmpty(url)) {
                        initHa(context, url)
                    } else {
                        initHa(context, GcSdkDomain.HAUrl)
                    }
                }

                // On failure initHa also falls back to the built-in HA domain.
                override fun onCallBackFail(errorCode: Int) {
                    CoreLog.e(TAG, "getGrsUrl fail:$errorCode")
                    initHa(context, GcSdkDomain.HAUrl)
                }
            }
        );
    }

    fun initConfigurationActual(ctx: Context) {
        // Keeps an existing database, so calling this again does not replace it.
        if (null == monitorDatabase) {
            monitorDatabase = MonitorDatabase.get(ctx)
        }

        // Either branch ends in initHa; only the GRS branch defers it.
        if (Constants.SUPPORT_GRS) {
            getGrsUrl(ctx)
        } else {
            initHa(ctx, GcSdkDomain.HAUrl)
        }

        if (SDK_FLAVOR != NAME_PROD) {
            HiAnalyticTools.enableLog(ctx, Log.DEBUG)
        }
    }

    /**
     * The same config object serves both the operation and the maintenance streams. OAID is set
     * empty with tracking enabled, while the Honor OAID carries Configuration.oaid.
     */
    fun initHa(context: Context, haHostUrl: String?) {
        CoreLog.d(TAG, "initHa url: $haHostUrl")
        val builder = HiAnalyticsConfig.Builder()
        builder.setCollectURL(haHostUrl)
        builder.setEnableUUID(true)
        builder.setUdid(Configuration.udid)
        builder.setOAID("").setOAIDTracking(true)
        builder.setHonorOAID(Configuration.oaid)
        builder.setChannel(channel)
        builder.setAutoReportThreshold(AUTO_REPORT_THRESHOLD_K)
        val hiAnalyticsConfig = builder.build()
        // A null from refresh means setup failed, and the cache is then kept for a later flush.
        mHiAnalyticsInstance = HiAnalyticsInstance.Builder(context)
            .setOperConf(hiAnalyticsConfig) //运营
            .setMaintConf(hiAnalyticsConfig) //运维
            .setHansetBrandId(Configuration.BRAND)
            .setHandsetManufacturer(Configuration.MANUFACTURER)
            .setAppId("com.hihonor.gamecenter.gcjointsdk")
            .refresh(channel)

        //如果Build的时候返回null说明初始化不成功
        //如果上报方法先调用，会先将事件添加到内部的缓存队列，初始化成功后补传
        if (null != mHiAnalyticsInstance) {
            CoreLog.d(TAG, "init success")
            // The flush runs before the installed-app scan, so events queued earlier are sent
            // first.
            reportCacheEvent(context)
            MonitorReportManage.INSTANCE.monitorAllInstalledApplications(context)
        } else {
            CoreLog.e(TAG, "init err : point function is invalid")
        }
    }

    /**
     * Does nothing when the cache is empty, no instance exists, or the network is disallowed.
     * Otherwise it replays every cached event with report set to true and the event's own
     * maintenance flag.
     */
    fun reportCacheEvent(context: Context) {
        if (SDK_FLAVOR != NAME_PROD) {
            CoreLog.d(TAG, "reportCacheEvent List.size = ${mCacheEventList.size}" + " ;HAMNotNull = ${HiAnalyticsManage.INSTANCE.getMHiAnalyticsInstance() != null}" + " ;isAllowNetwork = ${UnionGameMonitorManager.networkStat.isAllowNetwork}" + " ;")
        }

        try {
            // This check runs before the lock is taken.
            if (mCacheEventList.isNullOrEmpty() || mHiAnalyticsInstance == null || !UnionGameMonitorManager.networkStat.isAllowNetwork) {
                return
            }
            synchronized(mCacheEventList) {
                // The queue is copied and cleared first. Because the lock is reentrant, a
                // reportEvent inside the loop that finds the network blocked can re-add its event
                // to mCacheEventList without deadlock.
                val tempList = ArrayList<CacheEventBean>()
                tempList.addAll(mCacheEventList)
                mCacheEventList.clear()
                val iterator = tempList.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (SDK_FLAVOR != NAME_PROD) {
                        CoreLog.d(TAG, "reportCacheEvent eventId-> ${bean.eventId}")
                    }
                    reportEvent(context, bean.eventId, bean.eventMap, true, bean.alsoReportToMaintenance)
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            // Any throwable is caught and only logged, so events already taken from the cache in
            // this pass are not restored.
            CoreLog.e(TAG, "reportCacheEvent fail ${e.message}")
        }
    }

    private fun getHonorIdVersionCode(context: Context): Int {
        // Stays 0 when no app info is returned for that package.
        var honorVersion = 0
        ApkManager.INSTANCE.getAppInfo(context, "com.hihonor.id")?.apply {
            honorVersion = this.versionCode
        }
        return honorVersion
    }

    /**
     * Mutates the caller's map in place. A cached event therefore gets the network type, language
     * and other fields current when it is flushed, not when it was raised.
     */
    private fun reportEvent(context: Context, eventId: String, eventMap: LinkedHashMap<String, String> = LinkedHashMap(), report: Boolean = true, alsoReportToMaintenance: Boolean = true) {
        if (SDK_FLAVOR != NAME_PROD) {
            CoreLog.d(TAG, "report start eventId: $eventId")
        }
        // Both conditions lead to caching, so an event is only dropped by cache eviction.
        if (mHiAnalyticsInstance == null || !UnionGameMonitorManager.networkStat.isAllowNetwork){
            if (SDK_FLAVOR != NAME_PROD) {
                CoreLog.d(TAG, "reportEvent addCacheEvent eventId->$eventId" + " ;HAMNotNull = ${HiAnalyticsMonitorManage.mHiAnalyticsInstance != null}" + " ;isAllowNetwork = ${UnionGameMonitorManager.networkStat.isAllowNetwork}" + " ;")
            }
            addCacheEvent(eventId, eventMap, alsoReportToMaintenance)
            if (SDK_FLAVOR != NAME_PROD) {
                CoreLog.d(TAG, "report end,add cache eventId: $eventId")
            }
            return
        }

        eventMap["appver"] = "8.0.14.303"
        eventMap["core_version_name"] = "8.0.14.303"
        eventMap["core_version_code"] = "80014303"
        eventMap["mms_version_code"] = getHonorIdVersionCode(context).toString()
        eventMap["sdk_version_code"] = ""
        eventMap["sdk_version_name"] = ""
        eventMap["externa_model"] = Configuration.MODEL ?: ""
        eventMap["product_version"] = Configuration.DISPLAY ?: ""
        eventMap["magicui_version"] = RomOSUtils.getROMOSVersion(Configuration.BRAND)
        eventMap["os_version"] = Build.VERSION.SDK_INT.toString()
        eventMap["network_type"] = NetworkType.getNetworkType(context).toString()
        eventMap["country_code"] = Utils.deviceAddress
        eventMap["language"] = Utils.getLanguage()
        eventMap["session_id"] = ""
        eventMap["udid"] = Configuration.udid
        eventMap["open_id"] = ""
        eventMap["channel"] = channel
        eventMap["is_parallel_space"] = RomOSUtils.isParallelSpace()
        eventMap["oaid"] = Configuration.oaid
        eventMap["hw_oaid"] = ""
        // A report_source set by the caller is kept; only events without one are tagged core.
        if (!eventMap.containsKey("report_source")) {
            eventMap["report_source"] = "core"
        }

        // report controls the operation stream and alsoReportToMaintenance controls the
        // maintenance stream; if both are false, the map is filled in but nothing is sent.
        if (report) {
            mHiAnalyticsInstance?.onEvent(OPERATION, eventId, eventMap)
            // onReport follows each onEvent so the stream is asked to upload right away rather
            // than wait for the threshold.
            mHiAnalyticsInstance?.onReport(OPERATION)
        }

        if (alsoReportToMaintenance) {
            mHiAnalyticsInstance?.onEvent(OPERATION_MAINTENANCE, eventId, eventMap)
            mHiAnalyticsInstance?.onReport(OPERATION_MAINTENANCE)
        }

        if (SDK_FLAVOR != NAME_PROD) {
            CoreLog.d(TAG, "report end, eventId: $eventId , eventMap: $eventMap ,isMaintenance: $alsoReportToMaintenance")
        }
    }

    /**
     * 可疑安装记录
     *
     * @param installFileSha256 客户端记录的文件对应的sha256
     * @param installSource 安装渠道source、refer
     */
    fun reportSuspiciousInstall(
            context: Context, packageName: String, installFileSha256: String?,
            installSource: String?, installSourceRetrySize: Int,
            oldInstallSourceEntity: MonitorInstallSourceEntity?, reportTriggerMode: String
    ) {
        val eventId = "8812000037"
        val map = LinkedHashMap<String, String>()
        // When no app info is found for packageName, the four client_ keys are left out of the map
        // entirely.
        ApkManager.INSTANCE.getAppInfo(context, packageName)?.let {
            map["client_package_name"] = it.packageName
            map["client_version_code"] = it.versionCode.toString()
            map["client_version_name"] = it.versionName ?: ""
            map["client_app_name"] = it.applicationInfo!!.loadLabel(context.packageManager).toString()
        }

        map["file_sha256"] = installFileSha256 ?: ""
        map["install_source"] = installSource ?: ""

        // With no earlier record, all four old_ fields are sent as empty strings.
        map["old_install_source"] = oldInstallSourceEntity?.installSource ?: ""
        map["old_file_sha256"] = oldInstallSourceEntity?.fileSha256 ?: ""
        map["old_client_version_code"] = oldInstallSourceEntity?.versionCode ?: ""
        map["old_client_version_name"] = oldInstallSourceEntity?.versionName ?: ""
        // The install_source_type key carries the retry count as a decimal string, for example 2
        // becomes "2".
        map["install_source_type"] = installSourceRetrySize.toString()
        map["report_trigger_mode"] = reportTriggerMode
        // Default arguments send the event to both the operation and the maintenance streams.
        reportEvent(context, eventId, map)
    }

}
