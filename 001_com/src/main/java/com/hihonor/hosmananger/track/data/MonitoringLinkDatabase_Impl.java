/*
 * Implements the Room database for the single table hos_monitor_link. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates that table and passes open, create
 * and destructive-migration events on to any registered callbacks. clearAllTables empties the
 * table, then checkpoints and vacuums the file. monitorLinkDao hands out one DAO per database
 * instance, created on first use. Each raw SQL statement goes to NBSSQLiteInstrumentation.execSQL
 * when the handle is a framework SQLiteDatabase and to the handle's own execSQL otherwise.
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

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import almeza.MonitoringLinkDao;
import almeza.MonitoringLinkDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public final class MonitoringLinkDatabase_Impl extends MonitoringLinkDatabase {
    /**
     * Read without a lock on the fast path of monitorLinkDao; volatile makes a DAO published by
     * one thread fully visible to the others. It stays null until the first call.
     */
    public volatile MonitoringLinkDao dao;

    @Override
    public final void clearAllTables() {
        // Room's check fails the call when it runs on the main thread and the configuration does
        // not allow main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction, so either all rows go or, on failure,
            // none do.
            beginTransaction();
            // Framework databases go through the NetworkBench instrumentation wrapper.
            if (!((Object) db instanceof SQLiteDatabase)) {
                db.execSQL("DELETE FROM `hos_monitor_link`");
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DELETE FROM `hos_monitor_link`");
            }
            // Without this mark, endTransaction in the finally block would roll the delete back.
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open on this connection.
            if (!db.inTransaction()) {
                if(!((Object) db instanceof SQLiteDatabase)) {
                        db.execSQL("VACUUM");
                    }else{
                        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "VACUUM");
                    }
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views; the
        // tracker watches hos_monitor_link alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hos_monitor_link");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 4 is the schema version this helper expects the file to have (MIGRATION_3_4 adds last_time).
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // The flag is true for handles that are not framework SQLiteDatabase objects, and
                // those run execSQL directly.
                boolean isinstance = !((Object) _db instanceof SQLiteDatabase);
                if (isinstance) {
                    // timeStamp is the primary key, so two links saved with the same timestamp
                    // share one row key. net_param is the only nullable column, and retry_times
                    // and last_time default to 0.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `hos_monitor_link` (`timeStamp` INTEGER NOT NULL, `linkUrl` TEXT NOT NULL, `retry_times` INTEGER NOT NULL DEFAULT 0, `net_param` TEXT, `last_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`timeStamp`))");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `hos_monitor_link` (`timeStamp` INTEGER NOT NULL, `linkUrl` TEXT NOT NULL, `retry_times` INTEGER NOT NULL DEFAULT 0, `net_param` TEXT, `last_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`timeStamp`))");
                }
                final boolean _isinstance
                        = !((Object) _db instanceof SQLiteDatabase);
                if (_isinstance) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                final boolean _isinstance1
                        = !((Object) _db instanceof SQLiteDatabase);
                if (_isinstance1) {
                    // The fixed id makes INSERT OR REPLACE keep a single row on re-runs. The
                    // stored hash is the same string passed as the first hash to the
                    // RoomOpenHelper constructor, which compares the two when the file is opened.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f7b96c8c9c273e64f777b0c61886d8a')");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f7b96c8c9c273e64f777b0c61886d8a')");
                }
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                final boolean _isinstance
                        = !((Object) _db instanceof SQLiteDatabase);
                if (_isinstance) {
                    _db.execSQL("DROP TABLE IF EXISTS `hos_monitor_link`");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `hos_monitor_link`");
                }
                // mCallbacks is null when no callbacks were registered. When it is set, each
                // callback hears of the destructive migration after the table is dropped.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker starts and before callbacks
                // run, so both see the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room removes its FTS sync triggers before any migration changes the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Each Column takes name, type, not-null flag, primary-key position and default
                // value. timeStamp is position 1 and the rest are 0, meaning not part of the key.
                final HashMap<String, TableInfo.Column> _columnsHosMonitorLink = new HashMap<>(5);
                _columnsHosMonitorLink.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosMonitorLink.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosMonitorLink.put("retry_times", new TableInfo.Column("retry_times", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsHosMonitorLink.put("net_param", new TableInfo.Column("net_param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHosMonitorLink.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHosMonitorLink = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesHosMonitorLink = new HashSet<>(0);
                final TableInfo _infoHosMonitorLink = new TableInfo("hos_monitor_link", _columnsHosMonitorLink, _foreignKeysHosMonitorLink, _indicesHosMonitorLink);
                final TableInfo _existingHosMonitorLink = TableInfo.read(_db, "hos_monitor_link");
                // TableInfo.read gets the live table's layout. A file whose table has no last_time
                // column fails this check, and the message lists the expected and found layouts
                // side by side.
                if (!_infoHosMonitorLink.equals(_existingHosMonitorLink)) {
                    return new RoomOpenHelper.ValidationResult(false, "hos_monitor_link(com.hihonor.hosmananger.track.data.model.MonitoringLinkEntity).\n"
                            + " Expected:\n" + _infoHosMonitorLink + "\n"
                            + " Found:\n" + _existingHosMonitorLink);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6f7b96c8c9c273e64f777b0c61886d8a", "f2970b8a7d781885a1f24b0c9dc594c7");
        // The helper is built from the caller's context and database name, with this delegate as
        // its open callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The concrete SQLite helper comes from whichever factory the configuration supplies.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are required, so the set is empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with no type converters.
        _typeConvertersMap.put(MonitoringLinkDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final MonitoringLinkDao monitorLinkDao() {
        // Fast path: once the DAO exists, callers get it without taking the lock.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and entering this block, so only one
                // MonitoringLinkDaoImpl is ever built per instance.
                if(dao == null) {
                    dao = new MonitoringLinkDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
