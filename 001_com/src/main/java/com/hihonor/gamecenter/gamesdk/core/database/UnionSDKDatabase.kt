/*
 * Room database at schema version 3 holding the activity, announcement, ticket-remind and
 * exit-config tables, each reached through its own DAO. One instance is built lazily and shared by
 * the process. It takes no Context and is built from whatever AppContextProvider.sAppContext holds
 * at the first get().
 */
package com.hihonor.gamecenter.gamesdk.core.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.UnionTicketRemindInfoEntity
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog

@Database(
    entities = [
        UnionActivityInfoEntity::class,
        UnionAnnouncementInfoEntity::class,
        UnionTicketRemindInfoEntity::class,
        UnionExitConfigInfoEntity::class
    ],
    version = 3,
    exportSchema = false
)
abstract class UnionSDKDatabase : RoomDatabase() {

    abstract fun unionActivityInfoDao(): UnionActivityInfoDao

    abstract fun unionAnnouncementInfoDao(): UnionAnnouncementInfoDao

    abstract fun unionTicketRemindInfoDao(): UnionTicketRemindInfoDao

    abstract fun unionExitConfigInfoDao(): UnionExitConfigInfoDao

    companion object {

        private const val TAG = "UnionSDKDatabase"

        @Volatile
        private var instance: UnionSDKDatabase? = null

        /**
         * Synchronized, so concurrent first calls build only one instance. With destructive
         * fallback, raising the version without a migration discards the rows of all four tables.
         */
        @Synchronized
        fun get(): UnionSDKDatabase {
            if (instance == null) {
                // 内部弱依赖AppContextProvider中的内容
                instance = Room.databaseBuilder(
                    AppContextProvider.sAppContext,
                    UnionSDKDatabase::class.java,
                    "com.hihonor.gamecenter.gamesdk.core.db"
                ).allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                CoreLog.d(TAG, "init")
            }
            return instance!!
        }
    }
}
