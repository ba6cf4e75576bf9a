package almeza

import com.hihonor.hosmananger.track.data.model.MonitoringLinkEntity

/**
 * Room DAO of the stored monitor links. Every method is a suspend call (a continuation and an
 * Object result on the JVM, as MonitoringLinkDaoImpl implements them).
 */
interface MonitoringLinkDao {
    suspend fun getAllLinks(): List<MonitoringLinkEntity>

    suspend fun insertLink(monitoringLinkEntity: MonitoringLinkEntity)

    suspend fun insertLinks(list: List<MonitoringLinkEntity>)

    suspend fun deleteLinksBefore(time: Long)

    suspend fun deleteLinksInRange(startTime: Long, endTime: Long)

    suspend fun countLinks(): Int
}
