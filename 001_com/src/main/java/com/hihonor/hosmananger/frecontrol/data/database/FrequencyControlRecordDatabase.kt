package com.hihonor.hosmananger.frecontrol.data.database

import androidx.room.RoomDatabase
import almeza.FrequencyControlDao2

/**
 * 频次行为记录数据库
 */
abstract class FrequencyControlRecordDatabase : RoomDatabase() {
    /**
     * 频次行为记录Dao
     */
    abstract fun recordDao(): FrequencyControlDao2
}
