/*
 * Stores and reads attribution events in one SQLite table per app key, named Attribute_ plus the
 * key. Each read and write method first runs createTable if the tableCreated flag is still false.
 * It then fetches a handle from the AttributeDatabase singleton, and returns -1, null or an empty
 * list when none is available. Batch writes run in one non-exclusive transaction and report
 * failures through Logger2 and HiAnalyticsManager2, with the events as JSON. Single inserts and
 * committed batch inserts notify the registered DataChangeListener.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AttributeTrackDaoImpl implements AttributeTrackDao {
    private static final String TAG = "AttributeTrackDaoImpl";

    private String tableName;
    private DataChangeListener listener;
    /**
     * Set only after CREATE TABLE succeeds, so a failed attempt is retried on the next call. Two
     * threads may both create the table, which IF NOT EXISTS makes harmless.
     */
    private AtomicBoolean tableCreated = new AtomicBoolean(false);
    /**
     * Dotted package name, used only as the source in analytics reports.
     */
    private String packageName;

    /**
     * AttributeTrackDaoImpl
     *
     * @param packageName param
     * @param appKey param
     */
    public AttributeTrackDaoImpl(String packageName, String appKey) {
        this.packageName = packageName;
        // The app key goes into the table name unchanged, so appKey abc uses table Attribute_abc.
        this.tableName = "Attribute_" + appKey;
    }

    /**
     * deleteById
     *
     * @param id param
     * @return int
     */
    @Override
    public int deleteById(long id) {
        if (!tableCreated.get()) {
            createTable();
        }
        SQLiteDatabase db = AttributeDatabase.getInstance().getWritableDatabase();
        if (db == null) {
            return -1;
        }
        // Returns the number of deleted rows: 0 if no row has this id, 1 otherwise, since id is
        // the primary key.
        return db.delete(tableName, AttributeEvent.ID_KEY + "=?",
                new String[]{id + ""});
    }

    /**
     * delete
     *
     * @param event param
     * @return int
     */
    @Override
    public int delete(AttributeEvent event) {
        if (!tableCreated.get()) {
            createTable();
        }
        // Only the event's id matters; its other fields are not compared with the row.
        return deleteById(event.getId());
    }

    /**
     * deleteAll
     *
     * @return int
     */
    @Override
    public int deleteAll() {
        if (!tableCreated.get()) {
            createTable();
        }

        SQLiteDatabase db = AttributeDatabase.getInstance().getWritableDatabase();
        if (db == null) {
            return -1;
        }
        // A null where clause removes every row of this table and returns how many were removed.
        return db.delete(tableName, null, null);
    }

    /**
     * update
     *
     * @param event param
     * @return info
     */
    @Override
    public int update(AttributeEvent event) {
        if (!tableCreated.get()) {
            createTable();
        }

        SQLiteDatabase db = AttributeDatabase.getInstance().getWritableDatabase();
        if (db == null) {
            return -1;
        }
        // The values hold every column but id, so the matched row is overwritten with all five
        // fields of the event, including empty defaults.
        ContentValues values = toContentValues(event);
        String selection = AttributeEvent.ID_KEY + "=?";
        String[] selectionArgs = new String[]{event.getId() + ""};
        // Returns the number of rows changed, 0 when no row has the event's id.
        return db.update(tableName, values, selection, selectionArgs);
    }

    /**
     * updateBatch
     *
     * @param events param
     * @return info
     */
    @Override
    public int updateBatch(List<AttributeEvent> events) {
        if (!tableCreated.get()) {
            createTable();
        }

        SQLiteDatabase db = AttributeDatabase.getInstance().getWritableDatabase();
        if (db == null) {
            return -1;
        }
        try {
            String selection = AttributeEvent.ID_KEY + "=?";
            String[] selectionArgs;
            // Every update joins one transaction, so either all of them are kept or, on an
            // exception, none are.
            db.beginTransactionNonExclusive();
            for (AttributeEvent event : events) {
                ContentValues values = toContentValues(event);
                selectionArgs = new String[]{event.getId() + ""};
                // An update that matches no row is not an error and does not stop the batch.
                db.update(tableName, values, selection, selectionArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Logger2.error(TAG, ex.getMessage() + "");
            LinkedHashMap<String, String> exMap = new LinkedHashMap<>();
            exMap.put("message", ex.getMessage() + "");
            exMap.put("data", GsonUtil2.toJson(events));
            HiAnalyticsManager2.getInstance().reportEvent(
                    "886100000101", exMap, packageName);
            return -1;
        } finally {
            // endTransaction commits when setTransactionSuccessful was reached and rolls back
            // otherwise. It runs on the -1 return path too.
            db.endTransaction();
        }

        // 0 once the batch committed, -1 if it rolled back. It is not a row count.
        return 0;
    }

    /**
     * deleteBatch
     *
     * @param events param
     * @return info
     */
    @Override
    public int deleteBatch(List<AttributeEvent> events) {
        if (!tableCreated.get()) {
            createTable();
        }

        SQLiteDatabase db = AttributeDatabase.getInstance().getWritableDatabase();
        if (db == null) {
            return -1;
        }
        try {
            String selection = AttributeEvent.ID_KEY + "=?";
            String[] selectionArgs;
            // Deletes share one transaction. An empty list commits nothing and still returns 0.
            db.beginTransactionNonExclusive();
            for (AttributeEvent event : events) {
                selectionArgs = new String[]{event.getId() + ""};
                db.delete(tableName, selection, selectionArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Logger2.error(TAG, ex.getMessage() + "");
            LinkedHashMap<String, String> exMap = new LinkedHashMap<>();
            exMap.put("message", ex.getMessage() + "");
            exMap.put("data", GsonUtil2.toJson(events));
            HiAnalyticsManager2.getInstance().reportEvent(
                    "886100000101", exMap, packageName);
            return -1;
        } finally {
            db.endTransaction();
        }
        // As in updateBatch, 0 means the transaction committed, not that rows were deleted.
        return 0;
    }

    /**
     * queryAfter
     *
     * @param time param
     * @param priority param
     * @param limit param
     * @return info
     */
    @Override
    public List<AttributeEvent> queryAfter(long time, int priority, int limit) {
        if (!tableCreated.get()) {
            createTable();
        }

        // The table name is formatted in, while time, priority and limit are bound as placeholder
        // strings in that order. queryAfter(1000, 2, 50) returns at most 50 rows with time of at
        // least 1000 and priority 2.
        String sql = String.format("SELECT * FROM %s WHERE time>=? AND priority=? LIMIT ?", tableName);
        return query(sql, time, priority, limit);
    }

    /**
     * queryBefore
     *
     * @param time param
     * @param priority param
     * @param limit param
     * @return info
     */
    @Override
    public List<AttributeEvent> queryBefore(long time, int priority, int limit) {
        if (!tableCreated.get()) {
            createTable();
        }

        // Matches rows strictly earlier than time, so queryBefore and queryAfter with the same
        // time and priority never return the same row. With no ORDER BY, which rows fill the limit
        // is left to SQLite.
        String sql = String.format("SELECT * FROM %s WHERE time<? AND priority=? LIMIT ?", tableName);
        return query(sql, time, priority, limit);
    }

    /**
     * query
     *
     * @param sql param
     * @param time param
     * @param priority param
     * @param limit param
     * @return info
     */
    @NonNull
    private List<AttributeEvent> query(String sql, long time, int priority, int limit) {
        List<AttributeEvent> events = new ArrayList<>();
        SQLiteDatabase db = AttributeDatabase.getInstance().getReadableDatabase();
        if (db == null) {
            // A missing database gives an empty list rather than null.
            return events;
        }
        try {
            // Rows are appended to events as they are read. If the read throws partway, the rows
            // read so far are still returned after the failure is reported.
            readEvents(events, db, sql, time, priority, limit);
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage() + "");
            LinkedHashMap<String, String> exMap = new LinkedHashMap<>();
            exMap.put("message", e.getMessage() + "");
            exMap.put("data", "");
            HiAnalyticsManager2.getInstance().reportEvent(
                    "886100000101", exMap, packageName);
        }
        return events;
    }

    /**
     * tableExists
     *
     * @return info
     */
    @Override
    public boolean tableExists() {
        // 检查数据库文件是否存在
        Context context = ContextProvider.getInstance().getContext();
        // Answers by whether the database file AttributionSdk.db exists in the app's database
        // directory, not by looking for this table.
        File databaseFile = context.getDatabasePath("AttributionSdk.db");
        return databaseFile.exists();
    }

    /**
     * insertBatch
     *
     * @param events param
     * @return info
     */
    @Override
    public List<Long> insertBatch(List<AttributeEvent> events) {
        if (!tableCreated.get()) {
            createTable();
        }

        SQLiteDatabase db = AttributeDatabase.getInstance().getWritableDatabase();
        if (db == null) {
            // Null here, unlike the empty list on a rolled-back batch, lets callers tell an
            // unavailable database from a failed insert.
            return null;
        }
        List<Long> idList = new ArrayList<>();
        try {
            db.beginTransactionNonExclusive();
            for (AttributeEvent event : events) {
                ContentValues values = toContentValues(event);
                // SQLiteDatabase.insert returns -1 for a row it could not add without throwing, so
                // the list can hold -1 entries, kept in input order.
                idList.add(db.insert(tableName, null, values));
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Logger2.error(TAG, ex.getMessage() + "");
            LinkedHashMap<String, String> exMap = new LinkedHashMap<>();
            exMap.put("message", ex.getMessage() + "");
            exMap.put("data", GsonUtil2.toJson(events));
            HiAnalyticsManager2.getInstance().reportEvent(
                    "886100000101", exMap, packageName);
            // Ids gathered before the failure are dropped because endTransaction will roll those
            // rows back.
            idList.clear();
            return idList;
        } finally {
            db.endTransaction();
        }
        // The listener fires only after the batch committed. A rollback returns an empty list.
        if (listener != null) {
            listener.onDataChanged();
        }
        return idList;
    }

    /**
     * createTable
     */
    @Override
    public void createTable() {
        SQLiteDatabase db = AttributeDatabase.getInstance().getWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            // Also reached from createTrackDao, so a table normally exists before the first read
            // or write.
            db.execSQL(AttributeEvent.createTableSql(tableName));
            tableCreated.compareAndSet(false, true);
        } catch (Exception e) {
            // 建表失败时忽略
        }
    }

    /**
     * insert
     *
     * @param event param
     * @return info
     */
    @Override
    public long insert(AttributeEvent event) {
        if (!tableCreated.get()) {
            createTable();
        }

        SQLiteDatabase db = AttributeDatabase.getInstance().getWritableDatabase();
        if (db == null) {
            return -1;
        }
        ContentValues values = toContentValues(event);
        // Returns the new row id, or -1 if the insert failed without throwing.
        long rowId = db.insert(tableName, null, values);
        // The listener is called whatever rowId is, including -1.
        if (listener != null) {
            listener.onDataChanged();
        }
        return rowId;
    }

    /**
     * setListener
     *
     * @param listener param
     */
    @Override
    public void setListener(DataChangeListener listener) {
        // One listener at a time: a new call replaces the old one, and null stops notifications.
        this.listener = listener;
    }

    @NonNull
    private static ContentValues toContentValues(AttributeEvent event) {
        // id is left out so SQLite assigns it on insert and update never changes it.
        ContentValues values = new ContentValues();
        values.put(AttributeEvent.TIME_KEY, event.getTime());
        values.put(AttributeEvent.EVENT_KEY, event.getEvent());
        values.put(AttributeEvent.TRACKING_TYPE_KEY, event.getTrackingType());
        values.put(AttributeEvent.PRIORITY_KEY, event.getPriority());
        values.put(AttributeEvent.EXTRA_KEY, event.getExtra());
        return values;
    }

    private static void readEvents(List<AttributeEvent> events, SQLiteDatabase db,
                                   String query, long time, int priority, int limit) {
        // Arguments follow the placeholder order in the SQL: time, priority, limit.
        Cursor cursor = db.rawQuery(query, new String[]{time + "", priority +
                "", limit + ""});
        // An empty result skips the loop. Columns are looked up by name, so their order in the
        // table does not matter.
        if (cursor.moveToFirst()) {
            do {
                AttributeEvent item = new AttributeEvent();
                item.setId(cursor.getLong(cursor.getColumnIndex(AttributeEvent.ID_KEY)));
                item.setTime(cursor.getLong(cursor.getColumnIndex(AttributeEvent.TIME_KEY)));
                item.setEvent(cursor.getString(cursor.getColumnIndex(AttributeEvent.EVENT_KEY)));
                item.setTrackingType(cursor.getInt(cursor.getColumnIndex(AttributeEvent.TRACKING_TYPE_KEY)));
                item.setPriority(cursor.getInt(cursor.getColumnIndex(AttributeEvent.PRIORITY_KEY)));
                item.setExtra(cursor.getString(cursor.getColumnIndex(AttributeEvent.EXTRA_KEY)));
                events.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
