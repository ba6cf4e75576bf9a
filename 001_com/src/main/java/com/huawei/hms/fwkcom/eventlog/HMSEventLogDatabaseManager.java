/*
 * Stores and reads event-log data in a SQLite database opened through HMSEventLogDatabaseHelper.
 * It covers three tables: "exception" holds per-kit failure rows, "RMASRecord" holds timestamped
 * exception types, and "RMASRules" holds keyword rules matched by exception name, message or
 * stack. One shared instance, built lazily, serializes every instance method on its own monitor.
 * Each method gets a fresh handle from the helper, runs one statement, query or transaction, and
 * closes the handle before returning. Caught failures are logged and reported to HmsProfiler, then
 * returned as false, zero or an empty or partial list instead of being thrown.
 */
package com.huawei.hms.fwkcom.eventlog;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.fwkcom.utils.IOUtils;
import com.huawei.hms.fwkcom.utils.StringUtils;
import com.huawei.hms.trace.HmsProfiler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class HMSEventLogDatabaseManager {
    public static final String TAG = "HMSEventLog";

    /**
     * Storage context chosen in the constructor. Both the database helper and queryKitInfo's
     * preferences are reached through it, so on API 24 and above they live in device-protected
     * storage.
     */
    public Context mContext;

    /**
     * Source of every database handle used here. Each method asks it for a handle and closes that
     * handle before returning, so no handle is kept between calls.
     */
    public HMSEventLogDatabaseHelper mDatabaseHelper;

    /**
     * Lazily created shared instance. It is assigned once by getInstance and never cleared.
     */
    public static HMSEventLogDatabaseManager sSingleton;

    /**
     * Sends one "eventLogDb" event to HmsProfiler describing a caught database failure. The
     * LinkedHashMap keeps the keys in insertion order: exception_name, table_name, method_name.
     */
    private void eventDbExceptionProfiler(String exceptionName, String tableName, String methodName) {
        LinkedHashMap<String, String> customContent = new LinkedHashMap<>();
        customContent.put("exception_name", exceptionName);
        customContent.put("table_name", tableName);
        customContent.put("method_name", methodName);
        HmsProfiler.getInstance().onEvent("eventLogDb", customContent);
    }

    /**
     * Only the first call's context builds the instance; later calls return the same object and
     * ignore their context argument.
     */
    public static synchronized HMSEventLogDatabaseManager getInstance(Context context) {
        if (sSingleton == null) {
            synchronized (HMSEventLogDatabaseManager.class) {
                if (sSingleton == null) {
                    sSingleton = new HMSEventLogDatabaseManager(context);
                }
            }
        }

        return sSingleton;
    }

    public HMSEventLogDatabaseManager(Context context) {
        // From API 24 on, createDeviceProtectedStorageContext places the helper's files and the
        // preferences in device-protected storage instead of the default credential-protected
        // area.
        mContext = (Build.VERSION.SDK_INT >= 24) ? context.createDeviceProtectedStorageContext() : context;
        mDatabaseHelper = HMSEventLogDatabaseHelper.getInstance(mContext);
    }

    /**
     * Returns true only when the insert yields a row id. With CONFLICT_IGNORE, a row that breaks a
     * constraint is skipped and -1 comes back, so a duplicate gives false rather than an
     * exception.
     */
    public synchronized boolean insertExceptionLog(long timeStampMs, String exceptionName, String kitPackageName,
            String kitClassName, String version, String reason, int pid) {
        Logger.d(TAG,
                "Insert:" + timeStampMs + " " + exceptionName + " " + kitPackageName + " " + kitClassName + " "
                        + version + " " + reason + " " + pid);
        ContentValues values = new ContentValues();
        values.put("time_stamp_ms", timeStampMs);
        values.put("exception_name", exceptionName);
        values.put("kit_package_name", kitPackageName);
        values.put("kit_class_name", kitClassName);
        values.put("version", version);
        values.put("reason", reason);
        values.put("pid", pid);

        SQLiteDatabase db = null;
        try {
            db = mDatabaseHelper.getWritableDatabase();
            long id = db.insertWithOnConflict("exception", null, values,
                    SQLiteDatabase.CONFLICT_IGNORE);

            return id != -1L;
        } catch (SQLException ex) {
            Logger.e(TAG, "insert SQLException!");
            eventDbExceptionProfiler(ex.getClass().getName(), "exception",
                    "insertExceptionLog");
        } finally {
            // Runs on every path, including the successful return above, so the handle is closed
            // before the result reaches the caller.
            IOUtils.closeQuietly(db);
        }

        // Reached only after a caught SQLException.
        return false;
    }

    /**
     * Deletes every row of the named table. The name goes straight into the statement text, so it
     * must be an existing table. An unknown name raises SQLException, which is logged and reported
     * here.
     */
    public synchronized void clearTable(String tableName) {
        Logger.i(TAG, "start to clear " + tableName);
        try (SQLiteDatabase db = mDatabaseHelper.getReadableDatabase()) {
            db.execSQL("DELETE FROM " + tableName);
        } catch (SQLException ex) {
            Logger.e(TAG, "clear " + tableName + " failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), tableName, "clearTable");
        }
    }

    /**
     * Returns every exception row whose time_stamp_ms is at or after timeStampMs, newest first,
     * with all seven columns mapped into EventLogInfo.
     */
    public synchronized List<EventLogInfo> queryAllExceptionLogs(long timeStampMs, String kitPackageName) {
        List<EventLogInfo> result = new ArrayList<>();

        // The bound is passed as a selection argument string; for example, 1700 becomes "1700" and
        // is compared against the stored column.
        String selectionTimeStampMsString = String.valueOf(timeStampMs);
        String[] selectionArgs = {selectionTimeStampMsString};

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = mDatabaseHelper.getReadableDatabase();
            cursor = db.query("exception", null,
                    "time_stamp_ms >= ?  ", selectionArgs, null, null,
                    "time_stamp_ms DESC");
            // A null cursor yields an empty list. The finally block still closes the database.
            if (cursor == null) {
                return result;
            }

            while (cursor.moveToNext()) {
                EventLogInfo info = new EventLogInfo();
                info.timeStampMs = cursor.getLong(cursor.getColumnIndex("time_stamp_ms"));
                info.exceptionName = cursor.getString(cursor.getColumnIndex("exception_name"));
                info.kitPackageName = cursor.getString(cursor.getColumnIndex("kit_package_name"));
                info.kitClassName = cursor.getString(cursor.getColumnIndex("kit_class_name"));
                info.version = cursor.getString(cursor.getColumnIndex("version"));
                info.reason = cursor.getString(cursor.getColumnIndex("reason"));
                info.pid = cursor.getInt(cursor.getColumnIndex("pid"));
                result.add(info);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "queryAllException failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "exception",
                    "queryAllExceptionLogs");
        } finally {
            // The cursor is closed before the database it reads from.
            IOUtils.closeQuietly(cursor);
            IOUtils.closeQuietly(db);
        }

        return result;
    }

    /**
     * Removes rows strictly older than timeStampMs. A row stamped exactly timeStampMs stays, which
     * matches the ">=" bound used by the query methods, so purging and then querying with the same
     * value returns the kept rows.
     */
    public synchronized void deleteAllExceptionLogsBeforeTimeStamp(long timeStampMs) {
        SQLiteDatabase db = null;

        try {
            db = mDatabaseHelper.getWritableDatabase();
            db.delete("exception",
                    "time_stamp_ms < ?",
                    new String[] {String.valueOf(timeStampMs)});
        } catch (SQLException ex) {
            Logger.e(TAG, "deleteAllException crashed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "exception",
                    "deleteAllExceptionLogsBeforeTimeStamp");
        } finally {
            IOUtils.closeQuietly(db);
        }
    }

    /**
     * Deletes every row for this package and version pair, whatever its timestamp. A null or empty
     * argument returns at once without touching the database.
     */
    public synchronized void deleteKitLogBeforeTimeStamp(String kitPackageName, String version) {
        if (TextUtils.isEmpty(kitPackageName) || TextUtils.isEmpty(version)) {
            return;
        }
        SQLiteDatabase db = null;

        try {
            db = mDatabaseHelper.getWritableDatabase();
            db.delete("exception",
                    "kit_package_name = ? AND version = ? ",
                    new String[] {kitPackageName, version});
        } catch (SQLException ex) {
            Logger.e(TAG, "deleteKitLog crashed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "exception",
                    "deleteKitLogBeforeTimeStamp");
        } finally {
            IOUtils.closeQuietly(db);
        }
    }

    /**
     * Appends one RMAS event. id stays -1 when the insert is ignored or an SQLException is caught,
     * so either case returns false.
     */
    public synchronized boolean insertRMASRecord(long time, int exceptionType) {
        Logger.i(TAG, "Insert data into RMAS record table");
        long id = -1;
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("exception_type", exceptionType);
        try (SQLiteDatabase db = mDatabaseHelper.getWritableDatabase()) {
            id = db.insertWithOnConflict("RMASRecord", null, values,
                    SQLiteDatabase.CONFLICT_IGNORE);
        } catch (SQLException ex) {
            Logger.e(TAG, "insertRMASRecord failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRecord",
                    "insertRMASRecord");
        }

        return id != -1;
    }

    /**
     * Counts RMAS records of one type inside a period. A non-positive span returns 0 without a
     * query; for example, start 500 and end 500 gives 0. A type outside 1 to 4 also returns 0.
     */
    public synchronized int getCountOfException(long startTime, long endTime, int exceptionType) {
        Logger.i(TAG, "Get count of exception times during specified period in RMAS record table");

        int count = 0;
        if (endTime <= startTime) {
            Logger.w(TAG, "illegal time period");
            return count;
        }

        if (exceptionType < 1 || exceptionType > 4) {
            Logger.w(TAG, "illegal exception type");
            return count;
        }

        String[] columns = {"id"};
        // BETWEEN includes both ends, so a record with time equal to startTime or endTime is
        // counted. For example, records at 100, 200 and 300 with period 100 to 200 give 2.
        String selection = "time between ? and ? AND exception_type= ?";
        String[] selectionArgs = {String.valueOf(startTime), String.valueOf(endTime), String.valueOf(exceptionType)};
        try (SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
                Cursor cursor =
                        db.query("RMASRecord", columns, selection, selectionArgs, null, null,
                                null)) {
            // Only the id column is fetched, and the row count is read from the cursor, so rows
            // are never mapped.
            count = cursor.getCount();
        } catch (Exception ex) {
            Logger.e(TAG, "getCountOfException failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRecord",
                    "getCountOfException");
        }
        return count;
    }

    /**
     * Removes records strictly older than timestamp; a record at exactly timestamp is kept.
     */
    public synchronized void deleteAllRMASRecordBeforeTimestamp(long timestamp) {
        Logger.i(TAG, "Delete all RMASRecord before timestamp");
        try (SQLiteDatabase db = mDatabaseHelper.getWritableDatabase()) {
            db.delete("RMASRecord", "time < ?",
                    new String[] {String.valueOf(timestamp)});
        } catch (SQLException ex) {
            Logger.e(TAG, "deleteAllRMASRecordBeforeTimestamp crashed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRecord",
                    "deleteAllRMASRecordBeforeTimestamp");
        }
    }

    /**
     * Inserts one rule with all seven columns. A null data argument throws NullPointerException
     * before any database work, and that exception is not caught here.
     */
    public synchronized boolean insertRMASRules(RMASRuleEntity data) {
        Logger.i(TAG, "Insert data into RMAS rules table");
        long id = -1;
        ContentValues values = new ContentValues();
        values.put("exception_name", data.exceptionName);
        values.put("exp_msg_keyword", data.exceptionMsgKeyword);
        values.put("exp_stack_keyword", data.exceptionStackKeyword);
        values.put("exception_type", data.exceptionType);
        values.put("reason", data.reason);
        values.put("message_details", data.messageDetails);
        values.put("stack_details", data.stackDetails);
        try (SQLiteDatabase db = mDatabaseHelper.getWritableDatabase()) {
            id = db.insertWithOnConflict("RMASRules", null, values,
                    SQLiteDatabase.CONFLICT_IGNORE);
        } catch (SQLException ex) {
            Logger.e(TAG, "insertRMASRules failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRules",
                    "insertRMASRules");
        }
        return id != -1;
    }

    /**
     * Inserts all rules inside one transaction. If no handle can be obtained, the method returns
     * false before a transaction starts. An empty list commits an empty transaction and returns
     * true.
     */
    public synchronized boolean insertRMASRulesList(List<RMASRuleEntity> list) {
        Logger.i(TAG, "Insert list of entity into RMAS rules table");
        boolean ret = false;
        SQLiteDatabase db;
        try {
            db = mDatabaseHelper.getWritableDatabase();
        } catch (SQLException ex) {
            Logger.i(TAG, "get writable database failed");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRules",
                    "insertRMASRulesList");
            return ret;
        }
        // The transaction begins only after a handle exists, so the finally block below always has
        // a transaction to end.
        db.beginTransaction();
        try {
            for (RMASRuleEntity data : list) {
                ContentValues values = new ContentValues();
                values.put("exception_name", data.exceptionName);
                values.put("exp_msg_keyword", data.exceptionMsgKeyword);
                values.put("exp_stack_keyword", data.exceptionStackKeyword);
                values.put("exception_type", data.exceptionType);
                values.put("reason", data.reason);
                values.put("message_details", data.messageDetails);
                values.put("stack_details", data.stackDetails);
                db.insert("RMASRules", null, values);
            }
            // Success is marked only after the loop finishes. An SQLException thrown mid-loop
            // skips this line, and endTransaction then rolls back every row inserted in this call.
            db.setTransactionSuccessful();
            ret = true;
        } catch (SQLException ex) {
            Logger.e(TAG, "insertRMASRulesList failed");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRules",
                    "insertRMASRulesList");
        } finally {
            // The transaction must be committed or rolled back on the open handle before that
            // handle is closed.
            db.endTransaction();
            IOUtils.closeQuietly(db);
        }
        return ret;
    }

    /**
     * DatabaseUtils.queryNumEntries returns the table's COUNT(*). The method returns 0 when an
     * SQLException is caught.
     */
    public synchronized long getCountOfRules() {
        Logger.i(TAG, "Get total number of rules");
        long count = 0;
        try (SQLiteDatabase db = mDatabaseHelper.getReadableDatabase()) {
            count = DatabaseUtils.queryNumEntries(db, "RMASRules");
        } catch (SQLException ex) {
            Logger.e(TAG, "getCountOfRules failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRules",
                    "getCountOfRules");
        }
        return count;
    }

    /**
     * Returns rules whose exception_name equals the argument exactly. A null or empty name returns
     * an empty list without a query.
     */
    public synchronized List<RMASRuleBaseEntity> queryByExceptionName(String exceptionName) {
        Logger.i(TAG, "Query by exception name in RMAS rules table");
        List<RMASRuleBaseEntity> list = new ArrayList<>();
        if (StringUtils.isEmpty(exceptionName)) {
            return list;
        }
        // message_details and stack_details are left out of the projection, so the returned base
        // entities carry only these five fields.
        String[] columns = {
            "exception_name", "exp_msg_keyword",
            "exp_stack_keyword", "exception_type",
            "reason"};
        String[] selectionArgs = {exceptionName};
        try (SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
                Cursor cursor = db.query("RMASRules", columns,
                        "exception_name = ?", selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                RMASRuleBaseEntity data = new RMASRuleBaseEntity();
                data.exceptionName = cursor.getString(
                        cursor.getColumnIndex("exception_name"));
                data.exceptionMsgKeyword = cursor.getString(
                        cursor.getColumnIndex("exp_msg_keyword"));
                data.exceptionStackKeyword = cursor.getString(
                        cursor.getColumnIndex("exp_stack_keyword"));
                data.exceptionType = cursor.getInt(
                        cursor.getColumnIndex("exception_type"));
                data.reason = cursor.getString(cursor.getColumnIndex("reason"));
                list.add(data);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "queryByExceptionName failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRules",
                    "queryByExceptionName");
        }
        return list;
    }

    /**
     * Also requires message_details to equal the whole given text. This is a full-value match, not
     * a keyword search, and a null or empty argument returns an empty list.
     */
    public synchronized List<RMASRuleBaseEntity> queryByExceptionNameAndMessage(String exceptionName,
            String messageDetails) {
        Logger.i(TAG, "Query by exception name and message in RMAS rules table");
        List<RMASRuleBaseEntity> list = new ArrayList<>();
        if (StringUtils.isEmpty(exceptionName) || StringUtils.isEmpty(messageDetails)) {
            return list;
        }
        String[] columns = {
            "exception_name", "exp_msg_keyword",
            "exp_stack_keyword", "exception_type",
            "reason"};
        String[] selectionArgs = {exceptionName, messageDetails};
        try (SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
                Cursor cursor = db.query("RMASRules", columns,
                        "exception_name = ? AND message_details = ?",
                        selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                RMASRuleBaseEntity data = new RMASRuleBaseEntity();
                data.exceptionName = cursor.getString(
                        cursor.getColumnIndex("exception_name"));
                data.exceptionMsgKeyword = cursor.getString(
                        cursor.getColumnIndex("exp_msg_keyword"));
                data.exceptionStackKeyword = cursor.getString(
                        cursor.getColumnIndex("exp_stack_keyword"));
                data.exceptionType = cursor.getInt(
                        cursor.getColumnIndex("exception_type"));
                data.reason = cursor.getString(cursor.getColumnIndex("reason"));
                list.add(data);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "queryByExceptionNameAndMessage failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRules",
                    "queryByExceptionNameAndMessage");
        }
        return list;
    }

    /**
     * Same as the message variant, but matches the whole stack text against stack_details.
     */
    public synchronized List<RMASRuleBaseEntity> queryByExceptionNameAndStack(String exceptionName,
            String stackDetails) {
        Logger.i(TAG, "Query by exception name and stack in RMAS rules table");
        List<RMASRuleBaseEntity> list = new ArrayList<>();
        if (StringUtils.isEmpty(exceptionName) || StringUtils.isEmpty(stackDetails)) {
            return list;
        }
        String[] columns = {
            "exception_name", "exp_msg_keyword",
            "exp_stack_keyword", "exception_type",
            "reason"};
        String[] selectionArgs = {exceptionName, stackDetails};
        try (SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
                Cursor cursor = db.query("RMASRules", columns,
                        "exception_name = ? AND stack_details = ?",
                        selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                RMASRuleBaseEntity data = new RMASRuleBaseEntity();
                data.exceptionName = cursor.getString(
                        cursor.getColumnIndex("exception_name"));
                data.exceptionMsgKeyword = cursor.getString(
                        cursor.getColumnIndex("exp_msg_keyword"));
                data.exceptionStackKeyword = cursor.getString(
                        cursor.getColumnIndex("exp_stack_keyword"));
                data.exceptionType = cursor.getInt(
                        cursor.getColumnIndex("exception_type"));
                data.reason = cursor.getString(cursor.getColumnIndex("reason"));
                list.add(data);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "queryByExceptionNameAndStack failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "RMASRules",
                    "queryByExceptionNameAndStack");
        }
        return list;
    }

    /**
     * Returns the entries of the "KPMS_PKGRECORD_SP" preferences file, opened with mode 0
     * (private). The map returned comes from getAll, not the empty map created above, and has no
     * entries when the file is empty.
     */
    public synchronized HashMap<String, String> queryKitInfo() {
        HashMap<String, String> ret = new HashMap<>();
        if (mContext == null) {
            Logger.e(TAG, "context is null");
            return ret;
        }
        // Get the SharedPreferences storing kit information
        SharedPreferences sp = mContext.getSharedPreferences("KPMS_PKGRECORD_SP", 0);
        if (sp == null) {
            Logger.e(TAG, "kpms pkg record sp is null");
            return ret;
        }
        ret = (HashMap<String, String>) sp.getAll();
        return ret;
    }

    /**
     * Returns exception rows at or after timeStampMs for one kit package and class, newest first.
     * An empty package or class name returns an empty list without a query.
     */
    public synchronized List<EventLogInfo> queryKitServiceExceptionLogs(long timeStampMs, String kitPackageName,
            String kitClassName) {
        List<EventLogInfo> result = new ArrayList<>();
        if (TextUtils.isEmpty(kitClassName) || TextUtils.isEmpty(kitPackageName)) {
            return result;
        }

        // Only five columns are read, so reason and pid in each returned EventLogInfo keep their
        // default values.
        String[] columns = {
            "time_stamp_ms", "exception_name",
            "kit_package_name",
            "kit_class_name", "version"};

        String selectionTimeStampMsString = String.valueOf(timeStampMs);
        String[] selectionArgs = {selectionTimeStampMsString, kitPackageName, kitClassName};

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = mDatabaseHelper.getReadableDatabase();
            cursor = db.query("exception", columns,
                    "time_stamp_ms >= ? AND kit_package_name = ? AND kit_class_name = ? ",
                    selectionArgs, null, null, "time_stamp_ms DESC");
            // There is no null check on the cursor here. A null cursor would throw
            // NullPointerException, which the catch below turns into an empty, reported result.
            while (cursor.moveToNext()) {
                EventLogInfo info = new EventLogInfo();
                info.timeStampMs = cursor.getLong(cursor.getColumnIndex("time_stamp_ms"));
                info.exceptionName = cursor.getString(cursor.getColumnIndex("exception_name"));
                info.kitPackageName = cursor.getString(cursor.getColumnIndex("kit_package_name"));
                info.kitClassName = cursor.getString(cursor.getColumnIndex("kit_class_name"));
                info.version = cursor.getString(cursor.getColumnIndex("version"));
                result.add(info);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "queryKitServiceExceptionLogs failed!");
            eventDbExceptionProfiler(ex.getClass().getName(), "exception",
                    "queryKitServiceExceptionLogs");
        } finally {
            IOUtils.closeQuietly(cursor);
            IOUtils.closeQuietly(db);
        }
        return result;
    }
}
