/*
 * Room database implementation for a single table, MonitorInstallSourceEntity, keyed by
 * packageName. Room calls createOpenHelper to build the SQLite helper. The helper's delegate
 * creates, validates and drops the schema at version 1. Room also calls createInvalidationTracker
 * to watch that table for changes. Callers reach rows only through monitorInstallSourceDao, which
 * creates one DAO lazily and reuses it. clearAllTables empties the table and then compacts the
 * file.
 */
package com.hihonor.gamecenter.gamesdk.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MonitorDatabase_Impl extends MonitorDatabase {
    /**
     * Volatile, so that the unlocked fast-path read in monitorInstallSourceDao sees a DAO that
     * another thread has fully built.
     */
    private volatile MonitorInstallSourceDao _monitorInstallSourceDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, the checkpoint and the vacuum
        // all do disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Using Room's own transaction methods lets its invalidation tracker see the delete
            // when the transaction ends.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `MonitorInstallSourceEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes logged pages back into the main file, so that the
            // VACUUM after it can reclaim their space.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so the vacuum is skipped if an outer
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so only MonitorInstallSourceEntity is tracked for
        // invalidation.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "MonitorInstallSourceEntity");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's 1 is the schema version. The first hash string is the identity hash,
        // which is also written into room_master_table, and the second is a legacy hash that Room
        // accepts as an alternative when it checks the stored hash on open.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL, and packageName is the only primary key, so there is
                // one row per package.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MonitorInstallSourceEntity` (`packageName` TEXT NOT NULL, `installSource` TEXT NOT NULL, `versionCode` TEXT NOT NULL, `versionName` TEXT NOT NULL, `fileSha256` TEXT NOT NULL, `appName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `extendStr` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash in the row that Room reads back on later opens. It
                // must match the hash passed to RoomOpenHelper, or the open fails.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8e4efec36afc9a1a5a21027284f5410')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs on destructive migration. Registered callbacks are told only after the
                // table has been dropped.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `MonitorInstallSourceEntity`");
                if (MonitorDatabase_Impl.this.mCallbacks != null) {
                    int length = MonitorDatabase_Impl.this.mCallbacks.size();

                    for (int i = 0; i < length; i++) {
                        ((RoomDatabase.Callback) MonitorDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (MonitorDatabase_Impl.this.mCallbacks != null) {
                    int length = MonitorDatabase_Impl.this.mCallbacks.size();

                    for (int i = 0; i < length; i++) {
                        ((RoomDatabase.Callback) MonitorDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database handle is stored and the tracker started before any user onOpen
                // callback runs, so those callbacks can query and observe at once.
                MonitorDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                MonitorDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (MonitorDatabase_Impl.this.mCallbacks != null) {
                    int length = MonitorDatabase_Impl.this.mCallbacks.size();

                    for (int i = 0; i < length; i++) {
                        ((RoomDatabase.Callback) MonitorDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops Room's full-text-search sync triggers before a migration. This schema
                // declares no full-text tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected table shape. Each Column gives the name, SQL type, not-null
                // flag, primary-key position (1 only for packageName, 0 for the rest), no default
                // value and where the column came from. There are no foreign keys or indices.
                HashMap hashMap = new HashMap(8);
                hashMap.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                hashMap.put("installSource", new TableInfo.Column("installSource", "TEXT", true, 0, null, 1));
                hashMap.put("versionCode", new TableInfo.Column("versionCode", "TEXT", true, 0, null, 1));
                hashMap.put("versionName", new TableInfo.Column("versionName", "TEXT", true, 0, null, 1));
                hashMap.put("fileSha256", new TableInfo.Column("fileSha256", "TEXT", true, 0, null, 1));
                hashMap.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
                hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("extendStr", new TableInfo.Column("extendStr", "TEXT", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("MonitorInstallSourceEntity", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "MonitorInstallSourceEntity");
                // TableInfo equality compares columns, foreign keys and indices. Any difference,
                // such as a missing column, fails validation, and the message prints both shapes.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "MonitorInstallSourceEntity(com.hihonor.gamecenter.gamesdk.core.database.MonitorInstallSourceEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "a8e4efec36afc9a1a5a21027284f5410", "e0a28b8064b4b2a92d89c3334ada7a87")).build());
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Reports the DAO's converter list so that Room can check that every required type
        // converter was supplied.
        hashMap.put(MonitorInstallSourceDao.class, MonitorInstallSourceDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public MonitorInstallSourceDao monitorInstallSourceDao() {
        MonitorInstallSourceDao monitorInstallSourceDao;
        // Double-checked locking. The volatile fast path skips the lock once the DAO exists, and
        // the second null check inside synchronized stops two threads from each creating one.
        if (this._monitorInstallSourceDao != null) {
            return this._monitorInstallSourceDao;
        }
        synchronized (this) {
            if (this._monitorInstallSourceDao == null) {
                this._monitorInstallSourceDao = new MonitorInstallSourceDao_Impl(this);
            }
            monitorInstallSourceDao = this._monitorInstallSourceDao;
        }
        return monitorInstallSourceDao;
    }
}
