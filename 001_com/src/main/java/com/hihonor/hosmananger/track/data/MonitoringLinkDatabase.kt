/*
 * Declares the Room database for monitoring-link rows and the migrations for its hos_monitor_link
 * table. Nothing here builds the database: the migration objects and the instance holder are only
 * declared.
 */
package com.hihonor.hosmananger.track.data

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import almeza.HosLogger
import almeza.MonitoringLinkDao

abstract class MonitoringLinkDatabase : RoomDatabase() {

    abstract fun monitorLinkDao(): MonitoringLinkDao

    companion object {
        /**
         * Volatile, so a value written by one thread is visible to other threads that read it
         * without a lock.
         */
        @Volatile
        var instance: MonitoringLinkDatabase? = null

        /**
         * Migrations 1→2 and 1→3 run the same two column additions, so a version-1 table gains the
         * same columns either way. The NOT NULL column needs its DEFAULT 0 so that existing rows
         * stay valid.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL("ALTER TABLE hos_monitor_link ADD COLUMN `retry_times` INTEGER NOT NULL DEFAULT 0")
                    execSQL("ALTER TABLE hos_monitor_link ADD COLUMN `net_param` TEXT")
                }
            }
        }
        val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL("ALTER TABLE hos_monitor_link ADD COLUMN `retry_times` INTEGER NOT NULL DEFAULT 0")
                    execSQL("ALTER TABLE hos_monitor_link ADD COLUMN `net_param` TEXT")
                }
            }
        }
        /**
         * Adds last_time between versions 3 and 4 with a default of 0, so rows written before the
         * upgrade read 0 until they are updated.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                HosLogger.instance.logInfo("MonitoringLinkDatabase MIGRATION_3_4, version=${database.version}")
                database.apply {
                    execSQL("ALTER TABLE hos_monitor_link ADD COLUMN `last_time` INTEGER NOT NULL DEFAULT 0")
                }
            }
        }

    }
        }
