/*
 * Room calls createOpenHelper, which wraps the configured SQLite helper in a RoomOpenHelper. Its
 * delegate creates, drops and validates the single table for schema version 1, and passes create,
 * open and destructive migration on to the registered callbacks. The invalidation tracker watches
 * that same table, and recentDao builds a single RecentDaoImpl lazily. clearAllTables empties the
 * table inside a transaction, then checkpoints the write-ahead log and vacuums.
 */
package com.hihonor.hosmananger.recentservice.data;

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

import almeza.HosRecentDao;
import almeza.RecentDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of HosRecentDatabase that Room.databaseBuilder loads by name: one table,
 * hos_recent_tb, with the columns RecentInsertAdapter writes and RecentDaoImpl reads (id is
 * generated: the adapter inserts nullif(id, 0)). A schema that does not match is rebuilt, as the
 * builder uses fallbackToDestructiveMigration.
 */
public final class HosRecentDatabase_Impl extends HosRecentDatabase {
    /**
     * This statement must match onValidateSchema column for column; changing one without the other
     * makes validation fail on open.
     */
    private static final String CREATE_RECENT_TABLE = "CREATE TABLE IF NOT EXISTS `hos_recent_tb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT, `serviceUid` TEXT, `resourceType` TEXT NOT NULL, `clickTimestamp` INTEGER NOT NULL, `classifyInfo` TEXT NOT NULL, `extraJs` TEXT, `resource` TEXT, `mediaAppId` TEXT, `isComplete` INTEGER NOT NULL)";

    /**
     * volatile, so the double-checked initialisation in recentDao hands other threads a fully
     * built instance.
     */
    private volatile HosRecentDao recentDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version that Room compares with the stored one to choose between
        // create, migrate and plain open.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_RECENT_TABLE);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that RoomOpenHelper compares on open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ab82d4c979a909de2f86c7ced6a743c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the data table is dropped, and the callbacks then receive
                // onDestructiveMigration with the emptied database.
                db.execSQL("DROP TABLE IF EXISTS `hos_recent_tb`");
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // The loop is skipped when mCallbacks is null; otherwise each callback runs after
                // the tables exist.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so
                // the database is in place when they see onOpen.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops the sync triggers Room adds for FTS tables before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // name, type, not-null, position in the primary key
                final HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(10);
                // id is the only column with a primary key position, 1; the other columns have 0,
                // meaning they are not part of the key.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("serviceUid", new TableInfo.Column("serviceUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("resourceType", new TableInfo.Column("resourceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("clickTimestamp", new TableInfo.Column("clickTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("classifyInfo", new TableInfo.Column("classifyInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("extraJs", new TableInfo.Column("extraJs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("resource", new TableInfo.Column("resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("mediaAppId", new TableInfo.Column("mediaAppId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected table has no foreign keys and no indices, so an index on the live
                // table also counts as a mismatch.
                final TableInfo expected = new TableInfo("hos_recent_tb", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo existing = TableInfo.read(db, "hos_recent_tb");
                // A mismatch returns false with both descriptions, and RoomOpenHelper acts on that
                // result.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "hos_recent_tb(com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity).\n"
                            + " Expected:\n" + expected + "\n"
                            + " Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5ab82d4c979a909de2f86c7ced6a743c", "5ab82d4c979a909de2f86c7ced6a743c");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so only hos_recent_tb is tracked.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "hos_recent_tb");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming run on the caller's thread, so calls on the main thread are
        // refused unless the database allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `hos_recent_tb`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, so the deleted pages move out of the
            // write-ahead log before VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is open, e.g. when clearAllTables is called within one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, so it maps to an empty list.
        typeConvertersMap.put(HosRecentDao.class, Collections.<Class<?>>emptyList());
        return typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto migrations, just as getRequiredAutoMigrationSpecs returns an empty
        // set.
        return Arrays.asList();
    }

    @Override
    public HosRecentDao recentDao() {
        // Returns without locking once the DAO exists; the synchronized block checks again, so two
        // threads never build two instances.
        if (recentDao != null) {
            return recentDao;
        }
        synchronized (this) {
            if (recentDao == null) {
                recentDao = new RecentDaoImpl(this);
            }
            return recentDao;
        }
    }
}
