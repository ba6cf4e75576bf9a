package com.hihonor.hosmananger.frecontrol.data.database

import androidx.room.RoomDatabase
import almeza.FrequencyControlDao
import almeza.FrequencyControlRuleDao

/**
 * 频次控制策略数据库
 */
abstract class FrequencyControlRulesDatabase : RoomDatabase() {
    /**
     * 频次控制规则Dao
     */
    abstract fun ruleDao(): FrequencyControlDao

    /**
     * 频次控制规则配置Dao
     */
    abstract fun ruleConfigDao(): FrequencyControlRuleDao
}
