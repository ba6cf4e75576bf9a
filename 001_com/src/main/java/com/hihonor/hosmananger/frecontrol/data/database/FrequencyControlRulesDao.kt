package com.hihonor.hosmananger.frecontrol.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity

/**
 * REPLACE overwrites a row with a conflicting key, so inserting again resets its user counters.
 * updateUserActionRule writes all four user fields together, so callers pass the current values
 * for any field they are not changing. queryData(id) returns null when no row matches.
 */
@Dao
interface FrequencyControlRulesDao {
    /**
     * insert data to table
     * @param entity [FrequencyControlRulesEntity]
     */
    @Insert(entity = FrequencyControlRulesEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertData(entity: FrequencyControlRulesEntity)

    /**
     * query table
     * @param frequencyCtrlId String
     * @return FrequencyControlRulesEntity?
     */
    @Query("Select * From frequency_control_rules where frequencyCtrlId =:frequencyCtrlId")
    fun queryData(frequencyCtrlId: String): FrequencyControlRulesEntity?

    /**
     * query all data from table
     */
    @Query("Select * From frequency_control_rules")
    fun queryData(): List<FrequencyControlRulesEntity>?

    /**
     * query table
     * @param frequencyCtrlIdList List<String>
     */
    @Query("Select * From frequency_control_rules where frequencyCtrlId In (:frequencyCtrlIdList)")
    fun queryData(frequencyCtrlIdList: List<String>): List<FrequencyControlRulesEntity>?

    /**
     * update user action data in table
     */
    @Query("Update frequency_control_rules Set userClick = (:userClick),userExposureCnt =(:userExposureCnt),userThresholdTime =(:userThresholdTime),updateTime=(:updateTime) Where frequencyCtrlId = :frequencyCtrlId")
    fun updateUserActionRule(
        frequencyCtrlId: String,
        userClick: Int,
        userExposureCnt: Int,
        userThresholdTime: Long,
        updateTime: String
    )

    /**
     * delete data from table
     * @param frequencyCtrlId String
     */
    @Query("DELETE FROM frequency_control_rules where frequencyCtrlId = :frequencyCtrlId")
    fun deleteData(frequencyCtrlId: String)

}
