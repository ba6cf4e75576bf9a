/*
 * Room database implementation for four tables: activity info, announcement info, ticket-remind
 * info and exit-config info. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * opens and checks those tables at schema version 3. The open helper compares the identity hash
 * saved in room_master_table with the hash passed in here. The DAO getters each create their
 * implementation lazily, once per database instance, by double-checked locking on this object.
 * clearAllTables empties all four tables inside one transaction, then checkpoints the write-ahead
 * log and vacuums the file. The invalidation tracker watches the same four table names, so changes
 * made through the DAOs can be seen by observers.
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

public final class UnionSDKDatabase_Impl extends UnionSDKDatabase {
    /**
     * Each DAO field starts null and is set once under the instance lock. volatile lets a thread
     * that skips the lock still see a fully built DAO.
     */
    private volatile UnionActivityInfoDao _unionActivityInfoDao;
    private volatile UnionAnnouncementInfoDao _unionAnnouncementInfoDao;
    private volatile UnionExitConfigInfoDao _unionExitConfigInfoDao;
    private volatile UnionTicketRemindInfoDao _unionTicketRemindInfoDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room's check throws when this runs on the main thread, unless main-thread queries were
        // allowed when the database was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs run in one transaction. If any one throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back every delete, so the tables are never left
            // partly cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UnionActivityInfoEntity`");
            _db.execSQL("DELETE FROM `UnionAnnouncementInfoEntity`");
            _db.execSQL("DELETE FROM `UnionTicketRemindInfoEntity`");
            _db.execSQL("DELETE FROM `UnionExitConfigInfoEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even when a delete failed. The FULL checkpoint moves
            // write-ahead log pages into the main file. VACUUM is issued only when no transaction
            // is still open, because SQLite refuses VACUUM inside a transaction, for example when
            // the caller is itself inside an outer transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. The four names passed
        // here must match the created tables, or writes to a missing table would not notify
        // observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "UnionActivityInfoEntity", "UnionAnnouncementInfoEntity", "UnionTicketRemindInfoEntity", "UnionExitConfigInfoEntity");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate carries schema version 3. The first hash string must equal the one written
        // into room_master_table by createAllTables; the second is also passed to the open helper
        // for its hash check. If a stored hash differs, the helper treats the schema as changed,
        // so both strings must be updated together with any change to the tables.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes each CREATE harmless when the table is already there. Every
                // column except the announcement table's endTime is NOT NULL, and onValidateSchema
                // later expects exactly these definitions.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UnionActivityInfoEntity` (`autoGrowthId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `shieldLogic` INTEGER NOT NULL, `lastCheckDay` TEXT NOT NULL, `gamePackageName` TEXT NOT NULL, `openId` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `totalLimit` INTEGER NOT NULL, `dailyLimit` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `lastShowDay` TEXT NOT NULL, `totalTimes` INTEGER NOT NULL, `dailyTimes` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UnionAnnouncementInfoEntity` (`autoGrowthId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `shieldLogic` INTEGER NOT NULL, `lastCheckDay` TEXT NOT NULL, `gamePackageName` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `endTime` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UnionTicketRemindInfoEntity` (`autoGrowthId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gamePackageName` TEXT NOT NULL, `openId` TEXT NOT NULL, `lastUpdateDate` INTEGER NOT NULL, `type` TEXT NOT NULL, `showRateLimit` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UnionExitConfigInfoEntity` (`autoGrowthId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backgroundImage` TEXT NOT NULL, `link` TEXT NOT NULL, `id` TEXT NOT NULL, `exposeCount` INTEGER NOT NULL, `version` TEXT NOT NULL, `buttons` TEXT NOT NULL, `configIndex` INTEGER NOT NULL, `remainCount` INTEGER NOT NULL, `gamePackageName` TEXT NOT NULL, `openId` TEXT NOT NULL, `validTime` INTEGER NOT NULL, `extendData` TEXT NOT NULL)");
                // room_master_table holds a single row. INSERT OR REPLACE overwrites that row
                // instead of adding a second one, so the stored identity hash always reflects the
                // latest creation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e6e37e8ac3db05bcd9b8d7a0b82e59d')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration: all four tables are dropped, and each registered
                // callback is then told through onDestructiveMigration. mCallbacks may be null
                // when no callbacks were registered, which is why it is checked first.
                _db.execSQL("DROP TABLE IF EXISTS `UnionActivityInfoEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `UnionAnnouncementInfoEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `UnionTicketRemindInfoEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `UnionExitConfigInfoEntity`");
                if (UnionSDKDatabase_Impl.this.mCallbacks != null) {
                    int size = UnionSDKDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UnionSDKDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // Only forwards creation to the registered callbacks. The tables themselves are
                // made in createAllTables.
                if (UnionSDKDatabase_Impl.this.mCallbacks != null) {
                    int size = UnionSDKDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UnionSDKDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database has to be stored and the invalidation tracker set up before
                // the callbacks run, so that any callback query sees a working database and a
                // working tracker.
                UnionSDKDatabase_Impl.this.mDatabase = _db;
                UnionSDKDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (UnionSDKDatabase_Impl.this.mCallbacks != null) {
                    int size = UnionSDKDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UnionSDKDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migrations to remove full-text-search sync triggers. onPostMigrate
                // below adds nothing back.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Each TableInfo.Column takes the column name, its SQL type, whether it is NOT
                // NULL, its primary-key position (1 for autoGrowthId, 0 for the rest), its default
                // value (none) and a created-from marker. Foreign keys and indices are empty sets,
                // so the table read from the file must have none either.
                HashMap<String, TableInfo.Column> _columnsUnionActivityInfoEntity = new HashMap<>(13);
                _columnsUnionActivityInfoEntity.put("autoGrowthId", new TableInfo.Column("autoGrowthId", "INTEGER", true, 1, null, 1));
                _columnsUnionActivityInfoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("shieldLogic", new TableInfo.Column("shieldLogic", "INTEGER", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("lastCheckDay", new TableInfo.Column("lastCheckDay", "TEXT", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("gamePackageName", new TableInfo.Column("gamePackageName", "TEXT", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("openId", new TableInfo.Column("openId", "TEXT", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("totalLimit", new TableInfo.Column("totalLimit", "INTEGER", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("dailyLimit", new TableInfo.Column("dailyLimit", "INTEGER", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("lastShowDay", new TableInfo.Column("lastShowDay", "TEXT", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("totalTimes", new TableInfo.Column("totalTimes", "INTEGER", true, 0, null, 1));
                _columnsUnionActivityInfoEntity.put("dailyTimes", new TableInfo.Column("dailyTimes", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUnionActivityInfoEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUnionActivityInfoEntity = new HashSet<>(0);
                TableInfo _infoUnionActivityInfoEntity = new TableInfo("UnionActivityInfoEntity", _columnsUnionActivityInfoEntity, _foreignKeysUnionActivityInfoEntity, _indicesUnionActivityInfoEntity);
                TableInfo _existingUnionActivityInfoEntity = TableInfo.read(_db, "UnionActivityInfoEntity");
                // Tables are checked in a fixed order: activity, announcement, ticket remind, exit
                // config. The first mismatch returns at once with a message holding the expected
                // and found layouts, so the later tables are not checked.
                if (!_infoUnionActivityInfoEntity.equals(_existingUnionActivityInfoEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UnionActivityInfoEntity(com.hihonor.gamecenter.gamesdk.core.database.UnionActivityInfoEntity).\n Expected:\n" + _infoUnionActivityInfoEntity + "\n Found:\n" + _existingUnionActivityInfoEntity);
                }
                HashMap<String, TableInfo.Column> _columnsUnionAnnouncementInfoEntity = new HashMap<>(7);
                _columnsUnionAnnouncementInfoEntity.put("autoGrowthId", new TableInfo.Column("autoGrowthId", "INTEGER", true, 1, null, 1));
                _columnsUnionAnnouncementInfoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsUnionAnnouncementInfoEntity.put("shieldLogic", new TableInfo.Column("shieldLogic", "INTEGER", true, 0, null, 1));
                _columnsUnionAnnouncementInfoEntity.put("lastCheckDay", new TableInfo.Column("lastCheckDay", "TEXT", true, 0, null, 1));
                _columnsUnionAnnouncementInfoEntity.put("gamePackageName", new TableInfo.Column("gamePackageName", "TEXT", true, 0, null, 1));
                _columnsUnionAnnouncementInfoEntity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
                // endTime is the only column given as nullable. This matches the announcement
                // CREATE statement, where endTime has no NOT NULL.
                _columnsUnionAnnouncementInfoEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUnionAnnouncementInfoEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUnionAnnouncementInfoEntity = new HashSet<>(0);
                TableInfo _infoUnionAnnouncementInfoEntity = new TableInfo("UnionAnnouncementInfoEntity", _columnsUnionAnnouncementInfoEntity, _foreignKeysUnionAnnouncementInfoEntity, _indicesUnionAnnouncementInfoEntity);
                TableInfo _existingUnionAnnouncementInfoEntity = TableInfo.read(_db, "UnionAnnouncementInfoEntity");
                if (!_infoUnionAnnouncementInfoEntity.equals(_existingUnionAnnouncementInfoEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UnionAnnouncementInfoEntity(com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoEntity).\n Expected:\n" + _infoUnionAnnouncementInfoEntity + "\n Found:\n" + _existingUnionAnnouncementInfoEntity);
                }
                HashMap<String, TableInfo.Column> _columnsUnionTicketRemindInfoEntity = new HashMap<>(6);
                _columnsUnionTicketRemindInfoEntity.put("autoGrowthId", new TableInfo.Column("autoGrowthId", "INTEGER", true, 1, null, 1));
                _columnsUnionTicketRemindInfoEntity.put("gamePackageName", new TableInfo.Column("gamePackageName", "TEXT", true, 0, null, 1));
                _columnsUnionTicketRemindInfoEntity.put("openId", new TableInfo.Column("openId", "TEXT", true, 0, null, 1));
                _columnsUnionTicketRemindInfoEntity.put("lastUpdateDate", new TableInfo.Column("lastUpdateDate", "INTEGER", true, 0, null, 1));
                _columnsUnionTicketRemindInfoEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsUnionTicketRemindInfoEntity.put("showRateLimit", new TableInfo.Column("showRateLimit", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUnionTicketRemindInfoEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUnionTicketRemindInfoEntity = new HashSet<>(0);
                TableInfo _infoUnionTicketRemindInfoEntity = new TableInfo("UnionTicketRemindInfoEntity", _columnsUnionTicketRemindInfoEntity, _foreignKeysUnionTicketRemindInfoEntity, _indicesUnionTicketRemindInfoEntity);
                TableInfo _existingUnionTicketRemindInfoEntity = TableInfo.read(_db, "UnionTicketRemindInfoEntity");
                if (!_infoUnionTicketRemindInfoEntity.equals(_existingUnionTicketRemindInfoEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UnionTicketRemindInfoEntity(com.hihonor.gamecenter.gamesdk.core.bean.UnionTicketRemindInfoEntity).\n Expected:\n" + _infoUnionTicketRemindInfoEntity + "\n Found:\n" + _existingUnionTicketRemindInfoEntity);
                }
                HashMap<String, TableInfo.Column> _columnsUnionExitConfigInfoEntity = new HashMap<>(13);
                _columnsUnionExitConfigInfoEntity.put("autoGrowthId", new TableInfo.Column("autoGrowthId", "INTEGER", true, 1, null, 1));
                _columnsUnionExitConfigInfoEntity.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("exposeCount", new TableInfo.Column("exposeCount", "INTEGER", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("buttons", new TableInfo.Column("buttons", "TEXT", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("configIndex", new TableInfo.Column("configIndex", "INTEGER", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("remainCount", new TableInfo.Column("remainCount", "INTEGER", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("gamePackageName", new TableInfo.Column("gamePackageName", "TEXT", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("openId", new TableInfo.Column("openId", "TEXT", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("validTime", new TableInfo.Column("validTime", "INTEGER", true, 0, null, 1));
                _columnsUnionExitConfigInfoEntity.put("extendData", new TableInfo.Column("extendData", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUnionExitConfigInfoEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUnionExitConfigInfoEntity = new HashSet<>(0);
                TableInfo _infoUnionExitConfigInfoEntity = new TableInfo("UnionExitConfigInfoEntity", _columnsUnionExitConfigInfoEntity, _foreignKeysUnionExitConfigInfoEntity, _indicesUnionExitConfigInfoEntity);
                TableInfo _existingUnionExitConfigInfoEntity = TableInfo.read(_db, "UnionExitConfigInfoEntity");
                // Validation succeeds only here, after all four tables have matched their expected
                // layouts.
                if (_infoUnionExitConfigInfoEntity.equals(_existingUnionExitConfigInfoEntity)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "UnionExitConfigInfoEntity(com.hihonor.gamecenter.gamesdk.core.database.UnionExitConfigInfoEntity).\n Expected:\n" + _infoUnionExitConfigInfoEntity + "\n Found:\n" + _existingUnionExitConfigInfoEntity);
            }
        }, "4e6e37e8ac3db05bcd9b8d7a0b82e59d", "add7a8554b3a957d61809dc66e2ec5ed")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so moving to a new schema version depends on migrations
        // supplied elsewhere or on destructive migration.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means no AutoMigrationSpec classes have to be provided when the database is
        // built.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the list of type converters its implementation says it needs,
        // so that Room can check those converters are present.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(UnionActivityInfoDao.class, UnionActivityInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UnionAnnouncementInfoDao.class, UnionAnnouncementInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UnionTicketRemindInfoDao.class, UnionTicketRemindInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UnionExitConfigInfoDao.class, UnionExitConfigInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
    public UnionActivityInfoDao unionActivityInfoDao() {
        // Fast path without the lock once the DAO exists. Inside the lock the field is checked
        // again, so two threads racing here still share one UnionActivityInfoDao_Impl. The same
        // pattern is used by the other three DAO getters.
        UnionActivityInfoDao unionActivityInfoDao;
        if (this._unionActivityInfoDao != null) {
            return this._unionActivityInfoDao;
        }
        synchronized (this) {
            if (this._unionActivityInfoDao == null) {
                this._unionActivityInfoDao = new UnionActivityInfoDao_Impl(this);
            }
            unionActivityInfoDao = this._unionActivityInfoDao;
        }
        return unionActivityInfoDao;
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
    public UnionAnnouncementInfoDao unionAnnouncementInfoDao() {
        UnionAnnouncementInfoDao unionAnnouncementInfoDao;
        if (this._unionAnnouncementInfoDao != null) {
            return this._unionAnnouncementInfoDao;
        }
        synchronized (this) {
            if (this._unionAnnouncementInfoDao == null) {
                this._unionAnnouncementInfoDao = new UnionAnnouncementInfoDao_Impl(this);
            }
            unionAnnouncementInfoDao = this._unionAnnouncementInfoDao;
        }
        return unionAnnouncementInfoDao;
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
    public UnionExitConfigInfoDao unionExitConfigInfoDao() {
        UnionExitConfigInfoDao unionExitConfigInfoDao;
        if (this._unionExitConfigInfoDao != null) {
            return this._unionExitConfigInfoDao;
        }
        synchronized (this) {
            // Creates the exit-config DAO only once per database instance. Later calls return that
            // same object from the volatile field.
            if (this._unionExitConfigInfoDao == null) {
                this._unionExitConfigInfoDao = new UnionExitConfigInfoDao_Impl(this);
            }
            unionExitConfigInfoDao = this._unionExitConfigInfoDao;
        }
        return unionExitConfigInfoDao;
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
    public UnionTicketRemindInfoDao unionTicketRemindInfoDao() {
        UnionTicketRemindInfoDao unionTicketRemindInfoDao;
        if (this._unionTicketRemindInfoDao != null) {
            return this._unionTicketRemindInfoDao;
        }
        synchronized (this) {
            if (this._unionTicketRemindInfoDao == null) {
                this._unionTicketRemindInfoDao = new UnionTicketRemindInfoDao_Impl(this);
            }
            unionTicketRemindInfoDao = this._unionTicketRemindInfoDao;
        }
        return unionTicketRemindInfoDao;
    }
}
