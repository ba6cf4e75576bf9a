/*
 * Room data access for stat_info rows, looked up by event either for one date or for every other
 * date, with bulk insert and delete.
 */
package com.ixdario.fido.asmapi;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.util.List;

@Dao
public interface StatInfoDao {

    @Query("SELECT * FROM stat_info WHERE date <> :today AND eventId = :eventId")
    List<StatInfo> queryOtherDays(String today, String eventId) throws Exception;

    @Query("SELECT * FROM stat_info WHERE date = :date AND eventId = :eventId")
    List<StatInfo> queryByDateAndEvent(String date, String eventId) throws Exception;

    /**
     * Rows with a conflicting key overwrite the stored row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStatInfos(List<StatInfo> infos) throws Exception;

    @Delete
    void deleteStatInfos(List<StatInfo> infos) throws Exception;

}
