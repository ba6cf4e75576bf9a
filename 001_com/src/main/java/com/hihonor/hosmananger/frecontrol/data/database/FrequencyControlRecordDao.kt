package com.hihonor.hosmananger.frecontrol.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity

/**
 * REPLACE overwrites a row with a conflicting key instead of failing. Delete and update change
 * nothing when the id is absent. An empty id list for queryDataByIds matches no rows.
 * queryNeedReportData returns the newest insertTime first. reportResult false means the record
 * still needs reporting.
 */
@Dao
interface FrequencyControlRecordDao {

    /**
     * insert data to table
     * @param entity [FrequencyControlRecordEntity]
     */
    @Insert(entity = FrequencyControlRecordEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertData(entity: FrequencyControlRecordEntity)

    /**
     * query all data from table
     */
    @Query("Select * From frequency_control_record")
    fun queryData(): List<FrequencyControlRecordEntity>?

    /**
     * query data by ids from table
     * @param frequencyCtrlIds List<String>
     */
    @Query("Select * From frequency_control_record where frequencyCtrlId In (:frequencyCtrlIds)")
    fun queryDataByIds(frequencyCtrlIds: List<String>): List<FrequencyControlRecordEntity>?

    /**
     * query need reported from table
     * @param reportResult Boolean
     * false-need report
     * true-did not need report
     * @return List<FrequencyControlRecordEntity>
     */
    @Query("Select * From frequency_control_record where reportResult = (:reportResult) ORDER BY insertTime DESC")
    fun queryNeedReportData(reportResult: Boolean): List<FrequencyControlRecordEntity>?

    /**
     * delete data from table
     * @param frequencyCtrlId String
     */
    @Query("DELETE FROM frequency_control_record where frequencyCtrlId = :frequencyCtrlId")
    fun deleteData(frequencyCtrlId: String)

    /**
     * update has report value
     * @param frequencyCtrlId String
     * @param reportResult Boolean
     * false-未上报
     * true-已上报
     */
    @Query("Update frequency_control_record Set reportResult = (:reportResult) Where frequencyCtrlId = :frequencyCtrlId")
    fun updateReportData(frequencyCtrlId: String, reportResult: Boolean)

}
