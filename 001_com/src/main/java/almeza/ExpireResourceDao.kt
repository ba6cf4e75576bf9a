/*
 * Suspend data access for expire-resource entities, which are looked up by code, inserted as a
 * list, and queried or deleted by a time value.
 */
package almeza

import com.hihonor.hosmananger.track.data.model.ExpireResourceEntity

interface ExpireResourceDao {
    suspend fun deleteExpiredBefore(time: Long)

    /**
     * Returns an Int, unlike the other deletes.
     */
    suspend fun deleteResourcesByCodes(codes: List<String>): Int

    suspend fun getExpiredResources(time: Long): List<ExpireResourceEntity>?

    suspend fun getExpireResource(code: String): ExpireResourceEntity?

    suspend fun insertExpireResources(resources: List<ExpireResourceEntity>)
}
