/*
 * Room database with a single install-source monitor table. It is built lazily as one process-wide
 * instance under the file name shown. The Context is used only by the first call, and later calls
 * ignore it.
 */
package com.hihonor.gamecenter.gamesdk.core.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

@Database(entities = [MonitorInstallSourceEntity::class], version = 1, exportSchema = false)
abstract class MonitorDatabase : RoomDatabase() {

    abstract fun monitorInstallSourceDao(): MonitorInstallSourceDao

    companion object {

        private const val TAG = "MonitorDatabase"

        @Volatile
        private var instance: MonitorDatabase? = null

        @Synchronized
        fun get(context: Context): MonitorDatabase {
            if (instance == null) {
                // Main-thread queries are allowed. A version change without a migration drops and
                // recreates the table, so stored rows are lost.
                instance = Room.databaseBuilder(
                    context,
                    MonitorDatabase::class.java,
                    "com.hihonor.gamecenter.gamesdk.core.monitor.db"
                ).allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                CoreLog.d(TAG, "init")
            }
            return instance!!
        }
    }
}
