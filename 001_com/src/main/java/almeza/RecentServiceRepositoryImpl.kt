/*
 * Provides access to the recent-service data: local rows through a Room DAO that is opened lazily,
 * and remote service resources through a Retrofit API. Every method that touches the DAO catches
 * exceptions, logs a warning and returns a fallback (null, -1 or nothing) instead of throwing. The
 * DAO comes from RecentDatabaseProvider, which builds the database once under a lock and stores it
 * in HosRecentDatabase.INSTANCE. remoteRecentService builds a request from OS and caller package
 * details plus a random nonce header, then returns the resources in the response.
 */
package almeza

import android.os.Build
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.http.ResponseTemplate
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.recentservice.data.HosRecentDatabase
import com.hihonor.hosmananger.recentservice.data.bean.RecentService
import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity
import com.hihonor.hosmananger.recentservice.network.model.AccessInfo
import com.hihonor.hosmananger.recentservice.network.model.DeviceInfo
import com.hihonor.hosmananger.recentservice.network.model.ParamInfo
import com.hihonor.hosmananger.recentservice.network.model.ServiceRequestInfo
import com.hihonor.hosmananger.recentservice.network.model.ServiceResponseInfo
import java.util.UUID

class RecentServiceRepositoryImpl {

    /**
     * Failures are logged and swallowed, so a caller gets the same Unit result whether or not the
     * row was inserted.
     */
    suspend fun insertService(serviceItem: HosRecentEntity) {

        try {
            val id = recentDaoLazy.value.insertRecent(serviceItem)
            HosLogger.instance.logInfo("HosRecentRepositoryImpl-> insert id is %s", id)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> insertService Exception, e: $e")
        }

    }

    //删除指定服务uid
    suspend fun deleteService(uid: String) {

        try {
            val deleteCount = recentDaoLazy.value.deleteByService(uid)
            HosLogger.instance.logDebug("HosRecentRepositoryImpl-> deleteService id:$uid count:$deleteCount")
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> deleteService Exception, id:$uid, e: $e")
        }

    }

    /**
     * Each DAO row is converted by RecentServiceMapper.toRecentService. A null DAO result becomes
     * an empty list, while an exception returns null, so callers can tell an empty result from a
     * failed query.
     */
    suspend fun queryData(query: SimpleSQLiteQuery): List<RecentService>? {
        try {
            val services = recentDaoLazy.value.queryByRawQuery(query)
            HosLogger.instance.logDebug("HosRecentRepositoryImpl->, services size: ${services?.size}")
            return services?.map {
                RecentServiceMapper.toRecentService(it)
            } ?: emptyList()
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> queryData Exception, e: $e")
        }
        return null
    }

    /**
     * Returns whatever the DAO's insertRecord yields for this serviceId and uid pair, or null if
     * the call throws.
     */
    suspend fun queryTimestamp(serviceId: String, uid: String): Long? {
        try {
            return recentDaoLazy.value.insertRecord(serviceId, uid)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> queryTimestamp Exception, e: $e")
        }
        return null
    }

    /**
     * Falls back to -1 on an exception, not null. Callers therefore see -1 for a failure and null
     * only if the DAO itself returns null.
     */
    suspend fun queryTimestampByServiceId(id: String): Long? {
        try {
            val timestamp = recentDaoLazy.value.getEarliestTime(id)
            return timestamp
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> queryTimestampByServiceId Exception, e: $e")
        }
        return -1
    }

    suspend fun updateTimestampById(timestamp: Long, id: String) {
        try {
            recentDaoLazy.value.updateTime(timestamp, id)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> updateTimestampById Exception, e: $e")
        }
    }

    /**
     * Follows the same pattern as queryTimestampByServiceId, but reads getLatestTime keyed by uid.
     * It also returns -1 when the query throws.
     */
    suspend fun queryTimestampByServiceUid(uid: String): Long? {
        try {
            val timestamp = recentDaoLazy.value.getLatestTime(uid)
            return timestamp
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> queryTimestampByServiceUid Exception, e: $e")
        }
        return -1
    }

    /**
     * Passes the timestamp and uid to the DAO's deleteByTypeBefore. Any failure is only logged.
     */
    suspend fun updateTimestampByUid(timestamp: Long, uid: String) {
        try {
            recentDaoLazy.value.deleteByTypeBefore(timestamp, uid)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> updateTimestampByUid Exception, e: $e")
        }
    }

    suspend fun deleteServiceLimitTime(limitTime: Long) {
        try {
            recentDaoLazy.value.deleteBefore(limitTime)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> deleteServiceLimitTime Exception, e: $e")
        }
    }

    suspend fun deleteServiceLimitNum(limitNum: Int) {
        try {
            recentDaoLazy.value.deleteByType(limitNum)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> deleteServiceLimitNum Exception, e: $e")
        }
    }

    /**
     * Returns -1 when the count query throws. A negative value means failure, which keeps it
     * distinct from an empty table (0).
     */
    suspend fun getServiceCount():Int{
        try {
            val count = recentDaoLazy.value.getCount()
            return count
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> getServiceCount Exception, e: $e")
        }
        return -1
    }

    /**
     * Returns every row from queryAll, or null if the query throws.
     */
    suspend fun getIsNotCompleteService():List<HosRecentEntity>? {

        try {
            val list = recentDaoLazy.value.queryAll()
            return list
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosRecentRepositoryImpl-> getIsNotCompleteService Exception, e: $e")
        }
        return null
    }

    suspend fun remoteRecentService(
        callerPackageName: String,
        callerFingerPrint: String,
        targetSdkVersion: Int,
        recentServiceUids: List<String>,
    ): List<Resource>? {

        DeviceInfoProvider.checkOsRelease()
        val osType = "android"
        val osVersion = Build.VERSION.RELEASE
        val appInfo = DeviceInfoProvider.getPackageInfo4(callerPackageName)
        val appName = appInfo.packageName
        // Long.toInt keeps only the low 32 bits, so a version code above Int.MAX_VALUE arrives
        // changed or negative.
        val appVersionCode = appInfo.longVersionCode.toInt()
        val resApiVersion = DeviceInfoProvider.statValue

        val deviceInfo = DeviceInfo(osType, osVersion)
        val accessInfo =
            AccessInfo(appName, appVersionCode, targetSdkVersion, resApiVersion, callerFingerPrint)
        val request = ServiceRequestInfo(
            deviceInfo = deviceInfo,
            accessInfo = accessInfo,
            paramInfo = ParamInfo(recentServiceUids)
        )
        // A new UUID is created for every call and sent as x-request-nonce. It is also written
        // into the failure log, so a logged failure can be matched to its request.
        val nonce = UUID.randomUUID().toString()
        val header = hashMapOf("x-request-nonce" to nonce)

        // The response stays null if postSmsResource throws. That null leads to the failure log
        // branch and makes the method return null.
        var response: ResponseTemplate<ServiceResponseInfo>? = null
        try {
            response = remoteApi.postSmsResource(header, request)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("hos_manager_" + "HosRecentRepositoryImpl->, remoteRecentService: request failed, e:$nonce-$e")
        }

        // Only the code "200" is logged as success. The return value ignores the code, so a
        // non-200 response that carries data still returns its resources.
        if (response != null && response.code == "200") {
            HosLogger.instance.logDebug(
                "hos_manager_" + "HosRecentRepositoryImpl->, remoteRecentService: resource size is ${response.data?.resources?.size}"
            )
        } else {
            HosLogger.instance.logDebug("hos_manager_" + "HosRecentRepositoryImpl->, remoteRecentService: request failed")
        }

        return response?.data?.resources
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the database is opened on the first DAO call
         * and concurrent first callers share one DAO.
         */
        private val recentDaoLazy: Lazy<HosRecentDao> = lazy {
            RecentDatabaseProvider.getRecentDao()
        }

        /**
         * The API client is created as soon as the companion object initializes, unlike the DAO,
         * which waits for its first use.
         */
        private val remoteApi: SmsResourceApi = RetrofitProvider.retrofit.create(SmsResourceApi::class.java)

    }

}

/**
 * Uses double-checked locking: INSTANCE is read without a lock, then read again inside
 * synchronized, so only one thread builds the database. fallbackToDestructiveMigration makes Room
 * drop and recreate the tables when the schema version changes and no migration is provided.
 */
private object RecentDatabaseProvider {
    fun getRecentDao(): HosRecentDao {
        var instance = HosRecentDatabase.INSTANCE
        if (instance == null) {
            synchronized(HosRecentDatabase::class.java) {
                instance = HosRecentDatabase.INSTANCE
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        hosGlobalContext,
                        HosRecentDatabase::class.java,
                        "hosRecent.db",
                    ).fallbackToDestructiveMigration().build()

                    HosRecentDatabase.INSTANCE = instance
                }
            }
        }
        // By this point instance is non-null, because either the first read or the locked block
        // has set it. The !! only satisfies the nullable type of the local var.
        return instance!!.recentDao()
    }
}
