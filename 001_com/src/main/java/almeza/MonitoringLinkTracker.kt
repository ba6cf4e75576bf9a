/*
 * Stores pending link events in a Room database and sends each one as an HTTPS GET through a
 * shared OkHttp client. The storage methods convert between MonitoringLinkInfo and
 * MonitoringLinkEntity and catch any exception. They log it and fall back to 0, null or a no-op,
 * so database errors never reach callers. The DAO and the HTTP client are both built lazily on
 * first use, and the database is a process-wide singleton kept in MonitoringLinkDatabase.instance.
 * sendLinkEvent returns 0 on success, 2 for an unusable URL, and 1 for a null URL or a failed
 * request.
 */
package almeza

import androidx.room.Room
import com.ixdario.fido.asmapi.HttpMockLogInterceptor
import com.ixdario.fido.asmapi.MockLogStore
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.isDebug
import com.hihonor.hosmananger.track.data.MonitoringLinkDatabase
import com.hihonor.hosmananger.track.data.model.MonitoringLinkEntity
import com.hihonor.secure.android.common.ssl.SecureApacheSSLSocketFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class MonitoringLinkTracker {
    /**
     * Double-checked creation: the first read skips the lock once the singleton exists, and the
     * re-read inside synchronized stops two racing threads from each building a database.
     */
    private val dao: MonitoringLinkDao by lazy {
        // Any schema upgrade not covered by the three migrations falls back to destructive
        // migration, which drops every stored link.
        val instance = MonitoringLinkDatabase.instance ?: synchronized(MonitoringLinkDatabase) {
            MonitoringLinkDatabase.instance
                ?: Room.databaseBuilder(hosGlobalContext, MonitoringLinkDatabase::class.java, "hos_monitor_link.db")
                    .addMigrations(MonitoringLinkDatabase.MIGRATION_1_2)
                    .addMigrations(MonitoringLinkDatabase.MIGRATION_1_3)
                    .addMigrations(MonitoringLinkDatabase.MIGRATION_3_4)
                    .fallbackToDestructiveMigration()
                    .build().also {
                        MonitoringLinkDatabase.instance = it
                    }
        }
        instance.monitorLinkDao()
    }

    /**
     * A database failure is reported as a count of 0, so callers see an empty store rather than an
     * error.
     */
    suspend fun queryMonitorLinkSize() = try {
            dao.countLinks()
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("track: queryMonitorLinkDataSize error ", e))
            0
        }

    suspend fun deleteMonitorLink(id: Long?) {
        HosLogger.instance.logInfo("track: deleteMonitorLink : $id")
        // A null id is logged and then ignored, so nothing is deleted.
        if (id == null) {
            return
        }
        try {
            dao.deleteLinksBefore(id)
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("track: deleteMonitorLink error ", e))
        }
    }

    suspend fun deleteMonitorLinkList(list: List<MonitoringLinkInfo>) {
        try {
            dao.insertLinks(list.map {
                MonitoringLinkEntity(it.timeStamp, it.linkUrl, it.retryTimes, it.netParam, it.lastTime)
            })
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("track: deleteMonitorLinkList error ", e))
        }
    }

    suspend fun increaseRetryTimes(timeStamp: Long) {
        try {
            HosLogger.instance.logWarning("track: increaseRetryTimes called")
            val currentTimestamp = System.currentTimeMillis()
            dao.deleteLinksInRange(timeStamp, currentTimestamp)
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("track: increaseRetryTimes error ", e))
        }
    }

    /**
     * A null info is logged and skipped without touching the database.
     */
    suspend fun insertMonitorLink(monitoringInfo: MonitoringLinkInfo?) {
        HosLogger.instance.logInfo("track: insertMonitorLink :$monitoringInfo")
        if (monitoringInfo == null) {
            return
        }
        try {
            dao.insertLink(MonitoringLinkEntity(monitoringInfo.timeStamp, monitoringInfo.linkUrl, monitoringInfo.retryTimes, monitoringInfo.netParam, monitoringInfo.lastTime))
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("track: insertMonitorLink error ", e))
        }
    }

    suspend fun queryAllMonitorLink(): List<MonitoringLinkInfo>? {
        try {
            // A null netParam becomes "" when read back. The method returns null both when the DAO
            // yields null and when the query throws.
            val result = dao.getAllLinks()?.map {
                MonitoringLinkInfo(it.timeStamp, it.linkUrl, it.retryTimes, it.netParam ?: "", it.lastTime)
            }
            HosLogger.instance.logInfo("track: queryAllMonitorLink size: ${result?.size}")
            return result
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("track: queryAllMonitorLink error ", e))
        }
        return null
    }

    /**
     * Interceptors run in the order added, so MonitorReportInterceptor sees each call before the
     * logging interceptor. The mock interceptor is decided once, when the client is first built.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .dns(HttpDnsResolver())
            .hostnameVerifier(SecureApacheSSLSocketFactory.STRICT_HOSTNAME_VERIFIER)
            .addInterceptor(MonitorReportInterceptor())
            .addInterceptor(HttpLogInterceptor().apply {
            logLevel = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC
        })
            .apply {
                // extra interceptor only when a value is configured
                if (!MockLogStore.getLogValue().isNullOrBlank()) addInterceptor(HttpMockLogInterceptor())
            }
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS).build().apply {
                // Raises the per-host request limit to the overall limit (OkHttp defaults are 5
                // and 64), so requests to a single host can use the whole dispatcher.
                dispatcher.run { maxRequestsPerHost = maxRequests }
            }
    }

    /**
     * execute() blocks the calling thread until the response arrives or a 15-second timeout
     * expires.
     */
    fun sendLinkEvent(linkUrl: String?, netParam: String?, retryTimes: Int, retrySource: String?): Int {
        val logger = HosLogger.instance
        logger.logInfo("track: LinkEvent linkUrl: $linkUrl")
        if (linkUrl == null) {
            return 1
        }
        try {
            val uri = linkUrl.toHttpUrl()
            if (!uri.isHttps) {
                logger.logWarning("track: LinkEvent url error not https")
                return 2
            }
            if (uri.host.isBlank()) {
                logger.logWarning("track: LinkEvent url error host empty")
                return 2
            }
        } catch (e: Exception) {
            logger.logWarning(ErrorMessages.buildErrorMessage("track: LinkEvent url error: ", e))
            return 2
        }
        try {
            val httpRequest = Request.Builder()
                .header("net_param", netParam ?: "")
                .header("retry_times", retryTimes.toString())
                .header("retry_source", retrySource ?: "0")
                .url(linkUrl)
                .build()
            // Both branches close the response so its connection is released. A thrown I/O or
            // timeout error gives 1.
            okHttpClient.newCall(httpRequest).execute().run {
                return if (isSuccessful) {
                    logger.logInfo("track: LinkEvent success")
                    close()
                    0
                } else {
                    close()
                    1
                }
            }
        } catch (e: Exception) {
            logger.logWarning(ErrorMessages.buildErrorMessage("track: LinkEvent error: ", e))
            return 1
        }
    }
}
