package almeza

import com.hihonor.hosmananger.track.data.model.HosResourceEntity

/**
 * Data access for tracked resource rows (hos_resource_tb), as HosResourceDaoImpl implements it and
 * ResourceRepositoryImpl calls it. Each call is a suspend call.
 */
interface ResourceDao {
    suspend fun insertAll(entities: List<HosResourceEntity>)

    suspend fun deleteOlderThan(timeStamp: Long)

    suspend fun markSynced(timeStamp: Long)

    suspend fun deleteById(deleteCount: Long)

    suspend fun findByKey(uniqueId: String): HosResourceEntity?

    suspend fun countEntries(): Long
}
