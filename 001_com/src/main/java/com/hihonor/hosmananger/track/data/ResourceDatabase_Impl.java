/*
 * Implements a Room database with two tables, hos_expire_resource_tb and hos_resource_tb, at
 * schema version 4. createOpenHelper installs a RoomOpenHelper delegate that creates, drops and
 * validates those tables and passes lifecycle events on to registered callbacks.
 * createInvalidationTracker watches the same two table names. Each SQL statement runs either
 * directly or through an instrumentation wrapper, depending on whether the database object is a
 * platform SQLiteDatabase. The two DAO accessors each build one instance on first use and cache it
 * in a volatile field shared by all callers.
 */
package com.hihonor.hosmananger.track.data;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import almeza.ResourceDao;
import almeza.ExpireResourceDao;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import almeza.ExpireResourceDao2;
import almeza.HosResourceDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
@NBSInstrumented
public final class ResourceDatabase_Impl extends ResourceDatabase {
    /**
     * Cache for hosResourceDao(). It is null until the first call, then written once while holding
     * the lock on this database.
     */
    public volatile ExpireResourceDao2 _resourceDao;

    /**
     * Cache for expireResourceDao(). It is null until the first call, then written once while
     * holding the lock on this database.
     */
    public volatile HosResourceDaoImpl _expireResourceDao;

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationsSpecsMap) {
        // No auto-migrations are declared, so the spec map is ignored and an empty list is
        // returned.
        return Arrays.<Migration>asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration needs a spec class.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Both DAO interfaces map to empty lists, meaning neither needs a type converter class to
        // be supplied.
        _typeConvertersMap.put(ExpireResourceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ResourceDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 4 is the schema version. The two strings after the delegate are the identity
        // hash and a legacy hash, which RoomOpenHelper checks against room_master_table when
        // opening an existing file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each statement tests whether the handle is a platform SQLiteDatabase. If so, it
                // goes through the instrumentation wrapper's execSQL; otherwise it goes straight
                // to SupportSQLiteDatabase.execSQL. Both paths run the same SQL.
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // expireResourceId is the primary key and packagename is the only nullable
                    // column. IF NOT EXISTS keeps a repeated call from failing.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `hos_expire_resource_tb` (`expireResourceId` TEXT NOT NULL, `resourceStr` TEXT NOT NULL, `packagename` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`expireResourceId`))");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `hos_expire_resource_tb` (`expireResourceId` TEXT NOT NULL, `resourceStr` TEXT NOT NULL, `packagename` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`expireResourceId`))");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // uniqueId is the primary key, and only packageName, bizData and extra may be
                    // null. These names must match the TableInfo built in onValidateSchema
                    // exactly, including packageName here versus packagename in the other table.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `hos_resource_tb` (`uniqueId` TEXT NOT NULL, `resourceStr` TEXT NOT NULL, `packageName` TEXT, `time` INTEGER NOT NULL, `lastUseTime` INTEGER NOT NULL, `channelType` TEXT NOT NULL, `bizData` TEXT, `extra` TEXT, PRIMARY KEY(`uniqueId`))");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `hos_resource_tb` (`uniqueId` TEXT NOT NULL, `resourceStr` TEXT NOT NULL, `packageName` TEXT, `time` INTEGER NOT NULL, `lastUseTime` INTEGER NOT NULL, `channelType` TEXT NOT NULL, `bizData` TEXT, `extra` TEXT, PRIMARY KEY(`uniqueId`))");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // Row id 42 holds the identity hash. INSERT OR REPLACE overwrites it, so the
                    // file records the hash of the current schema for RoomOpenHelper to compare on
                    // later opens.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e9a7bc55c667e05032b2430095f10f6')");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e9a7bc55c667e05032b2430095f10f6')");
                }
            }

            // Used for destructive migration: both tables are dropped, then each registered
            // callback is told through onDestructiveMigration.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("DROP TABLE IF EXISTS `hos_expire_resource_tb`");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `hos_expire_resource_tb`");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("DROP TABLE IF EXISTS `hos_resource_tb`");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `hos_resource_tb`");
                }
                // mCallbacks is null when no callback was registered, so every callback loop is
                // guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file and only forwards the event to
                // callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the invalidation tracker is initialised and before
                // callbacks run, since both act on the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds on disk. Column arguments are name, type, not-null flag, primary-key
                // position (1 for the key, 0 otherwise), default value and origin.
                final HashMap<String, TableInfo.Column> _columnsHosExpireResourceTb = new HashMap<String, TableInfo.Column>(4);
                _columnsHosExpireResourceTb.put("expireResourceId", new TableInfo.Column("expireResourceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosExpireResourceTb.put("resourceStr", new TableInfo.Column("resourceStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosExpireResourceTb.put("packagename", new TableInfo.Column("packagename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosExpireResourceTb.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHosExpireResourceTb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHosExpireResourceTb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHosExpireResourceTb = new TableInfo("hos_expire_resource_tb", _columnsHosExpireResourceTb, _foreignKeysHosExpireResourceTb, _indicesHosExpireResourceTb);
                final TableInfo _existingHosExpireResourceTb = TableInfo.read(_db, "hos_expire_resource_tb");
                // For example, if the file's hos_expire_resource_tb lacked the time column, the
                // column maps would differ and equals would be false. A failed result showing the
                // expected and found shapes is then returned, and hos_resource_tb is not checked
                // at all.
                if (!_infoHosExpireResourceTb.equals(_existingHosExpireResourceTb)) {
                    return new RoomOpenHelper.ValidationResult(false, "hos_expire_resource_tb(com.hihonor.hosmananger.track.data.model.ExpireResourceEntity).\n"
                            + " Expected:\n" + _infoHosExpireResourceTb + "\n"
                            + " Found:\n" + _existingHosExpireResourceTb);
                }
                final HashMap<String, TableInfo.Column> _columnsHosResourceTb = new HashMap<String, TableInfo.Column>(8);
                _columnsHosResourceTb.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosResourceTb.put("resourceStr", new TableInfo.Column("resourceStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosResourceTb.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosResourceTb.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosResourceTb.put("lastUseTime", new TableInfo.Column("lastUseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosResourceTb.put("channelType", new TableInfo.Column("channelType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosResourceTb.put("bizData", new TableInfo.Column("bizData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosResourceTb.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHosResourceTb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHosResourceTb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHosResourceTb = new TableInfo("hos_resource_tb", _columnsHosResourceTb, _foreignKeysHosResourceTb, _indicesHosResourceTb);
                final TableInfo _existingHosResourceTb = TableInfo.read(_db, "hos_resource_tb");
                if (!_infoHosResourceTb.equals(_existingHosResourceTb)) {
                    return new RoomOpenHelper.ValidationResult(false, "hos_resource_tb(com.hihonor.hosmananger.track.data.model.HosResourceEntity).\n"
                            + " Expected:\n" + _infoHosResourceTb + "\n"
                            + " Found:\n" + _existingHosResourceTb);
                }
                // Reached only when both tables match their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9e9a7bc55c667e05032b2430095f10f6", "a86fda7930bd015a0503c58a9dd30bcd");
        // configuration.name selects the database file; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory taken from the configuration builds the helper. The RoomOpenHelper callback
        // runs when a database is first obtained through it.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty. The tracker observes
        // exactly the two tables created in createAllTables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hos_expire_resource_tb","hos_resource_tb");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the database allows main-thread queries, because
        // deleting and vacuuming block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, if an
            // exception skips setTransactionSuccessful, neither is.
            super.beginTransaction();
            if (!((Object) _db instanceof SQLiteDatabase)) {
                _db.execSQL("DELETE FROM `hos_expire_resource_tb`");
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `hos_expire_resource_tb`");
            }
            if (!((Object) _db instanceof SQLiteDatabase)) {
                _db.execSQL("DELETE FROM `hos_resource_tb`");
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `hos_resource_tb`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes logged pages back to the
            // main file so VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller holds an outer transaction,
            // inTransaction stays true and the vacuum is skipped.
            if (!_db.inTransaction()) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("VACUUM");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
                }
            }
        }
    }

    /**
     * hosResourceDao returns the ExpireResourceDao2 held in _resourceDao.
     */
    @Override
    public ExpireResourceDao hosResourceDao() {
        // The fast path reads the volatile field without locking; only a null value takes the
        // lock.
        if (_resourceDao != null) {
            return _resourceDao;
        } else {
            synchronized(this) {
                // Rechecked under the lock so that two threads passing the first check together
                // build only one ExpireResourceDao2.
                if(_resourceDao == null) {
                    _resourceDao = new ExpireResourceDao2(this);
                }
                return _resourceDao;
            }
        }
    }

    @Override
    public ResourceDao expireResourceDao() {
        // Follows the same double-checked pattern as hosResourceDao, caching a HosResourceDaoImpl
        // that is returned as a ResourceDao.
        if (_expireResourceDao != null) {
            return _expireResourceDao;
        } else {
            synchronized(this) {
                if(_expireResourceDao == null) {
                    _expireResourceDao = new HosResourceDaoImpl(this);
                }
                return _expireResourceDao;
            }
        }
    }
}
