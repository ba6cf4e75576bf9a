/*
 * Lazily creates one shared Room database for cached resources in hos_resource_tb and defines the
 * schema upgrades it accepts. getInstance uses double-checked locking over a volatile field, so
 * concurrent callers share one instance. The 2→3 migration sets a flag that the open callback
 * reads, backfills lastUseTime from it and then clears it. An upgrade with no registered path
 * falls back to recreating the database, which loses its data.
 */
package com.hihonor.hosmananger.track.data

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hihonor.hosmananger.config.hosGlobalContext
import almeza.ExpireResourceDao
import almeza.HosLogger
import almeza.ResourceDao

abstract class ResourceDatabase : RoomDatabase() {

    abstract fun hosResourceDao(): ExpireResourceDao

    abstract fun expireResourceDao(): ResourceDao

    companion object {
        @Volatile
        private var instance: ResourceDatabase? = null

        /**
         * Reads instance once without the lock as a fast path, then again inside the lock, so two
         * threads racing on first use build only one database.
         */
        fun getInstance(): ResourceDatabase {
            return instance
                ?: synchronized(ResourceDatabase::class.java) {
                    instance
                        ?: Room.databaseBuilder(
                            hosGlobalContext, ResourceDatabase::class.java,
                            "hosResource.db"
                        )
                            .fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_1_4)
                            .addCallback(OpenCallback())
                            .build()
                            .also {
                                instance = it
                            }
                }
        }

        /**
         * Set only by MIGRATION_2_3 and cleared by OpenCallback after the backfill. It lives only
         * in memory, so the backfill runs only in the process that performed the migration.
         */
        var isCompleteMigration2To3 = false
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                HosLogger.instance.logDebug("ResourceDatabase-> MIGRATION_2_3, version=${database.version}")
                val sqLiteStatementLastUseTime =
                    database.compileStatement("ALTER TABLE hos_resource_tb ADD COLUMN lastUseTime INTEGER NOT NULL DEFAULT 0")
                val sqLiteStatementChannelType =
                    database.compileStatement("ALTER TABLE hos_resource_tb ADD COLUMN channelType TEXT NOT NULL DEFAULT '0'")
                // The returned row id is ignored; the call only serves to run the ALTER statement.
                sqLiteStatementLastUseTime.executeInsert()
                sqLiteStatementChannelType.executeInsert()
                isCompleteMigration2To3 = true
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                HosLogger.instance.logDebug("ResourceDatabase-> MIGRATION_3_4, version=${database.version}")
                val sqLiteStatementChannelType =
                    database.compileStatement("ALTER TABLE hos_resource_tb ADD COLUMN bizData TEXT")
                val sqLiteStatementExtra =
                    database.compileStatement("ALTER TABLE hos_resource_tb ADD COLUMN extra TEXT")

                sqLiteStatementChannelType.executeInsert()
                sqLiteStatementExtra.executeInsert()
            }
        }
/*先删除表*/
        val MIGRATION_1_4 = object : Migration(1, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                HosLogger.instance.logDebug("ResourceDatabase-> MIGRATION_1_LAST, version=${database.version}")
                database.execSQL("DROP TABLE IF EXISTS hos_resource_tb")
                database.execSQL("CREATE TABLE hos_resource_tb(uniqueId TEXT NOT NULL, resourceStr TEXT NOT NULL, packageName TEXT, time INTEGER NOT NULL, lastUseTime INTEGER NOT NULL, channelType TEXT NOT NULL, bizData TEXT, extra TEXT, PRIMARY KEY(uniqueId))")
            }
        }
        }

    class OpenCallback : RoomDatabase.Callback() {
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            HosLogger.instance.logInfo("ResourceDatabase-> SQLiteDatabaseCallback, " +
                    "version=${db.version}, " +
                    "isCompleteMigration2To3=$isCompleteMigration2To3")
            // Copies each row's cache time into lastUseTime where lastUseTime still holds the
            // column default 0. For example, a row with time 1700 and lastUseTime 0 ends up with
            // lastUseTime 1700. Requiring version ≥ 3 ensures the column exists.
            if (isCompleteMigration2To3 && db.version >= 3) {
                db.execSQL("UPDATE hos_resource_tb SET lastUseTime = hos_resource_tb.time WHERE lastUseTime = 0")
                isCompleteMigration2To3 = false
            }

        }
    }
    }
