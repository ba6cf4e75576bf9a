/*
 * Suspend access to stored behaviour rows. EventReporter inserts one row per frequency-control
 * item and event. The query methods read rows for one frequency-control id and a startTime and
 * endTime pair.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlBehaviorEntity
import com.hihonor.hosmananger.frecontrol.data.database.model.UserBehaviorEntity

/**
 * Persistence for frequency-control user behaviour records (frequency_control_behavior). The
 * queries that take a fourth key narrow the same key and time-window query.
 */
interface FrequencyControlDao {
    /**
     * Deletes by a single time stamp, while the queries take a start and an end time.
     */
    suspend fun deleteBehaviorsBefore(timeStamp: Long)

    suspend fun getAllBehaviors(): List<FrequencyControlBehaviorEntity>?

    suspend fun getBehaviorsByType(type: Int): List<FrequencyControlBehaviorEntity>?

    suspend fun insertBehavior(behavior: FrequencyControlBehaviorEntity)

    /**
     * The list form of insertBehavior, which takes all rows in one call.
     */
    suspend fun insertBehaviors(behaviorDataList: List<FrequencyControlBehaviorEntity>)

    /**
     * Returns UserBehaviorEntity rows, not the FrequencyControlBehaviorEntity type that is
     * inserted.
     */
    suspend fun queryUserBehaviors(frequencyCtrlId: String, startTime: Long, endTime: Long): List<UserBehaviorEntity>?

    suspend fun queryUserBehaviorsByType(
        frequencyCtrlId: String, startTime: Long, endTime: Long, sessionId: String
    ): List<UserBehaviorEntity>?

    suspend fun queryUserBehaviorsSorted(frequencyCtrlId: String, startTime: Long, endTime: Long): List<UserBehaviorEntity>?

    suspend fun queryUserBehaviorsSortedByType(
        frequencyCtrlId: String, startTime: Long, endTime: Long, sessionId: String
    ): List<UserBehaviorEntity>?
}
