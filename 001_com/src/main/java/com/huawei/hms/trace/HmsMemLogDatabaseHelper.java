/*
 * Manages the local SQLite database hms_memory.db, which holds two memory tables. One stores
 * per-process samples with pss, rss and device status; the other stores per-kit increments. A
 * single helper is shared through getInstance. Opening a new database creates both tables. An
 * upgrade from an older schema or any downgrade drops and recreates them, discarding stored rows.
 * Write-ahead logging is turned off whenever a connection is configured, and table and column
 * names are kept as constants.
 */
package com.huawei.hms.trace;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.hms.fwkcom.eventlog.Logger;

/** SQLite data storage Help class */
public class HmsMemLogDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "hms_memory.db";

    public static final int DATABASE_VERSION = 1;

    public static final String TAG = "HmsProfiler";

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed helper.
     */
    public static volatile HmsMemLogDatabaseHelper sSingleton;

    /**
     * A row is keyed by timestamp, check point, kit package, process name and pid together, so a
     * second row with all five equal violates the primary key. The timestamp, pss, rss, pid and
     * device_status columns are required.
     */
    public static final String CREATE_MEMORY_TABLE =
            "CREATE TABLE "
                    + Tables.TABLE_MEMORY
                    + "("
                    + MemoryColumns.TIME_STAMP_MS
                    + " INTEGER NOT NULL, "
                    + MemoryColumns.CHECK_POINT
                    + " TEXT, "
                    + MemoryColumns.PROCESS_NAME
                    + " TEXT, "
                    + MemoryColumns.KIT_PACKAGE_NAME
                    + " TEXT, "
                    + MemoryColumns.VERSION
                    + " TEXT, "
                    + MemoryColumns.PSS
                    + " INTEGER NOT NULL, "
                    + MemoryColumns.RSS
                    + " INTEGER NOT NULL, "
                    + MemoryColumns.PID
                    + " INTEGER NOT NULL, "
                    + MemoryColumns.DEVICE_STATUS
                    + " INTEGER NOT NULL,  PRIMARY KEY ("
                    + MemoryColumns.TIME_STAMP_MS
                    + ","
                    + MemoryColumns.CHECK_POINT
                    + ","
                    + MemoryColumns.KIT_PACKAGE_NAME
                    + ","
                    + MemoryColumns.PROCESS_NAME
                    + ","
                    + MemoryColumns.PID
                    + "))";
    /**
     * Uses the same five-column key as the memory table and stores one required increment per row
     * in place of pss, rss and device status.
     */
    public static final String CREATE_MEMORY_KIT_TABLE =
            "CREATE TABLE "
                    + Tables.TABLE_MEMORY_KIT
                    + "("
                    + MemoryKitColumns.TIME_STAMP_MS
                    + " INTEGER NOT NULL, "
                    + MemoryKitColumns.CHECK_POINT
                    + " TEXT, "
                    + MemoryKitColumns.PROCESS_NAME
                    + " TEXT, "
                    + MemoryKitColumns.KIT_PACKAGE_NAME
                    + " TEXT, "
                    + MemoryKitColumns.VERSION
                    + " TEXT, "
                    + MemoryKitColumns.INCREMENT
                    + " INTEGER NOT NULL, "
                    + MemoryKitColumns.PID
                    + " INTEGER NOT NULL,  PRIMARY KEY ("
                    + MemoryKitColumns.TIME_STAMP_MS
                    + ","
                    + MemoryKitColumns.CHECK_POINT
                    + ","
                    + MemoryKitColumns.KIT_PACKAGE_NAME
                    + ","
                    + MemoryKitColumns.PROCESS_NAME
                    + ","
                    + MemoryKitColumns.PID
                    + "))";

    public HmsMemLogDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Create or obtain database instance.
     *
     * @param context The context in Application
     */
    public static HmsMemLogDatabaseHelper getInstance(Context context) {
        // Only the first call's context is used to build the helper; contexts passed on later
        // calls are ignored.
        if (sSingleton == null) {
            synchronized (HmsMemLogDatabaseHelper.class) {
                if (sSingleton == null) {
                    sSingleton = new HmsMemLogDatabaseHelper(context);
                }
            }
        }

        return sSingleton;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // disable the write ahead logging.
        try {
            // An IllegalStateException here is logged and swallowed, so opening the database
            // continues.
            db.disableWriteAheadLogging();
        } catch (IllegalStateException e) {
            Logger.e(TAG, "hsm eventlog onConfigure Failure:" + e.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        bootstrapDB(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With DATABASE_VERSION at 1, this branch runs only for a stored version below 1, and all
        // stored memory rows are lost when it does.
        if (oldVersion < DATABASE_VERSION) {
            Logger.w(
                    TAG,
                    "Detected schema version '"
                            + oldVersion
                            + "'. Index needs to be rebuilt for schema version '"
                            + newVersion
                            + "'.");
            reconstruct(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any downgrade rebuilds both tables unconditionally, discarding their rows.
        Logger.w(
                TAG,
                "Detected schema version '"
                        + oldVersion
                        + "'. Index needs to be rebuilt for schema version '"
                        + newVersion
                        + "'.");
        reconstruct(db);
    }

    /**
     * reconstruct the db memory table.
     *
     * @param db SQLiteDatabase
     */
    public void reconstruct(SQLiteDatabase db) {

        if (db == null) {
            Logger.i(TAG, "reconstruct db == null, do nothing.");
            return;
        }

        // The drop must come first, because the CREATE statements have no IF NOT EXISTS and would
        // fail on a table that still exists.
        dropTables(db);
        bootstrapDB(db);
    }

    /**
     * Creates both tables; because execSQL throws when a table already exists, this is reached
     * only from onCreate or after dropTables.
     */
    private void bootstrapDB(SQLiteDatabase db) {
        Logger.i(TAG, "Bootstrapped database begin");
        db.execSQL(CREATE_MEMORY_TABLE);
        db.execSQL(CREATE_MEMORY_KIT_TABLE);
        Logger.i(TAG, "Bootstrapped database end");
    }

    private void dropTables(SQLiteDatabase db) {
        // IF EXISTS lets this run even when one or both tables are missing.
        db.execSQL("DROP TABLE IF EXISTS " + Tables.TABLE_MEMORY);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.TABLE_MEMORY_KIT);
    }

    public interface Tables {
        String TABLE_MEMORY = "memory";
        String TABLE_MEMORY_KIT = "memory_kit";
    }

    /**
     * Column names of the memory table, used to build CREATE_MEMORY_TABLE.
     */
    public interface MemoryColumns {
        String TIME_STAMP_MS = "time_stamp_ms";

        String CHECK_POINT = "check_point";

        String PROCESS_NAME = "process_name";

        String KIT_PACKAGE_NAME = "kit_package_name";

        String VERSION = "version";

        String PSS = "pss";

        String RSS = "rss";

        String PID = "pid";

        String DEVICE_STATUS = "device_status";
    }

    /**
     * Column names of memory_kit; its first five match MemoryColumns, and increment takes the
     * place of pss, rss and device_status.
     */
    public interface MemoryKitColumns {
        String TIME_STAMP_MS = "time_stamp_ms";

        String CHECK_POINT = "check_point";

        String PROCESS_NAME = "process_name";

        String KIT_PACKAGE_NAME = "kit_package_name";

        String VERSION = "version";

        String INCREMENT = "increment";

        String PID = "pid";
    }
}
