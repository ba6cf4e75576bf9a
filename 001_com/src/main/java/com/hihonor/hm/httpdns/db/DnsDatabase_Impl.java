/*
 * Room's concrete implementation of DnsDatabase. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops, validates and opens the single dns_data table, then hands the configuration
 * to the configured SQLite helper factory. Callbacks registered on the database are told about
 * create, open and destructive migration. The DAO is created lazily and shared, and clearAllTables
 * empties the table and reclaims space.
 */
package com.hihonor.hm.httpdns.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.room.util.DBUtil;
import com.ixdario.fido.asmapi.DnsDao;
import com.ixdario.fido.asmapi.DnsDao_Impl;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

@NBSInstrumented
public final class DnsDatabase_Impl extends DnsDatabase {
    /**
     * Created lazily by dnsDao; volatile, so a DAO published by one thread is seen by others that
     * read it outside the lock.
     */
    public volatile DnsDao _dnsDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 is the schema version and matches @Database. The first hash string passed below is
        // the identity hash that createAllTables writes into room_master_table, which lets Room
        // detect a schema mismatch.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // A raw SQLiteDatabase goes through the instrumentation helper's execSQL, and any
                // other implementation calls execSQL directly; both paths run the same statement.
                boolean isSqliteDatabase = (Object) supportSQLiteDatabase instanceof SQLiteDatabase;
                if (!isSqliteDatabase) {
                    // host is the primary key, so each host has at most one row; ttl, modify_time,
                    // type and is_from_cache are non-null integers.
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `dns_data` (`host` TEXT NOT NULL, `ips` TEXT, `ttl` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `server_ip` TEXT, `is_from_cache` INTEGER NOT NULL, PRIMARY KEY(`host`))");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `dns_data` (`host` TEXT NOT NULL, `ips` TEXT, `ttl` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `server_ip` TEXT, `is_from_cache` INTEGER NOT NULL, PRIMARY KEY(`host`))");
                }
                if (!isSqliteDatabase) {
                    supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!isSqliteDatabase) {
                    // INSERT OR REPLACE on row id 42 keeps a single identity row even when the
                    // tables are recreated.
                    supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b405b3c4a58221f79bd8c99c45604ca9')");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b405b3c4a58221f79bd8c99c45604ca9')");
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                boolean isSqliteDatabase = (Object) supportSQLiteDatabase instanceof SQLiteDatabase;
                if (!isSqliteDatabase) {
                    supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `dns_data`");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "DROP TABLE IF EXISTS `dns_data`");
                }
                // Dropping the table loses all data, so each registered callback is told through
                // onDestructiveMigration; a null callback list skips this step.
                if (DnsDatabase_Impl.this.mCallbacks != null) {
                    int size = DnsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DnsDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (DnsDatabase_Impl.this.mCallbacks != null) {
                    int size = DnsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DnsDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open database is stored and the invalidation tracker is set up before
                // callbacks run, so callback code sees a ready database.
                DnsDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                DnsDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (DnsDatabase_Impl.this.mCallbacks != null) {
                    int size = DnsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DnsDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected schema: the Column arguments are name, type, not-null flag, primary key
                // position (1 for host, 0 for the rest), default value and created-from marker; no
                // foreign keys or indices are expected.
                HashMap hashMap = new HashMap(7);
                hashMap.put("host", new TableInfo.Column("host", "TEXT", true, 1, null, 1));
                hashMap.put("ips", new TableInfo.Column("ips", "TEXT", false, 0, null, 1));
                hashMap.put("ttl", new TableInfo.Column("ttl", "INTEGER", true, 0, null, 1));
                hashMap.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("server_ip", new TableInfo.Column("server_ip", "TEXT", false, 0, null, 1));
                hashMap.put("is_from_cache", new TableInfo.Column("is_from_cache", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("dns_data", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "dns_data");
                // Any difference from the table actually read, such as a missing column or changed
                // nullability, fails validation with a message listing the expected and found
                // schemas.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "dns_data(com.hihonor.hm.httpdns.data.entity.DnsData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "b405b3c4a58221f79bd8c99c45604ca9", "b5da3c18b68b15b44a4d74409d952ddb");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        // The factory builds the real SQLite helper with the database name and this RoomOpenHelper
        // as its callback, so the delegate above runs on create, open and migration.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls on the main thread, because this method writes to the database and vacuums
        // it.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `dns_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint flushes the deleted pages into the main file, and VACUUM then
            // shrinks it. VACUUM cannot run inside a transaction, so it is skipped while an outer
            // transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Tracks only dns_data, with no shadow tables or views, so observers hear about changes to
        // that table alone.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "dns_data");
    }

    @Override // com.hihonor.hm.httpdns.db.DnsDatabase
    public DnsDao dnsDao() {
        DnsDao dnsDao;
        // The fast path skips the lock once the DAO exists, and the second check inside the lock
        // stops two threads from each creating one.
        if (this._dnsDao != null) {
            return this._dnsDao;
        }
        synchronized (this) {
            if (this._dnsDao == null) {
                this._dnsDao = new DnsDao_Impl(this);
            }
            dnsDao = this._dnsDao;
        }
        return dnsDao;
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Reports the converter classes DnsDao_Impl needs, keyed by the DAO interface.
        hashMap.put(DnsDao.class, DnsDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
