package almeza

import androidx.sqlite.db.SupportSQLiteQuery
import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity

/**
 * Data access for recent-service rows (hos_recent_tb), as RecentDaoImpl implements it and
 * RecentServiceRepositoryImpl calls it. Each call is a suspend call.
 */
interface HosRecentDao {
    suspend fun insertRecent(entity: HosRecentEntity): Long

    suspend fun deleteByService(service: String): Int

    suspend fun deleteByType(limitNum: Int)

    suspend fun deleteByTypeBefore(timestamp: Long, serviceUid: String)

    suspend fun deleteBefore(limitTime: Long)

    suspend fun updateTime(timestamp: Long, serviceId: String)

    suspend fun queryAll(): List<HosRecentEntity>

    suspend fun queryByRawQuery(query: SupportSQLiteQuery): List<HosRecentEntity>?

    suspend fun insertRecord(serviceId: String, serviceUid: String): Long?

    suspend fun getLatestTime(serviceUid: String): Long?

    suspend fun getCount(): Int

    suspend fun getEarliestTime(serviceId: String): Long?
}
