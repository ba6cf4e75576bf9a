package almeza

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity

/**
 * Frequency-control records (frequency_control_record). Updates and deletes are keyed by the
 * frequency-control id.
 */
interface FrequencyControlDao2 {
    suspend fun getAllRecords(): MutableList<FrequencyControlRecordEntity>?

    suspend fun insertRecord(entity: FrequencyControlRecordEntity)

    suspend fun updateRecordStatus(ruleId: String, status: Boolean)

    suspend fun getUnreportedRecords(): List<FrequencyControlRecordEntity>?

    suspend fun deleteRecord(ruleId: String)
}
