/*
 * Implements the recent-record DAO over hos_recent_tb and runs every operation through
 * CoroutinesRoom.execute, so callers suspend while the database work happens. Writes pass
 * inTransaction true and acquire one of the shared statements built in the constructor. They bind
 * parameters, run the statement between beginTransaction and endTransaction, and release it in
 * finally. Reads acquire a RoomSQLiteQuery, run it with a cancellation signal and map the cursor,
 * then close the cursor and release the query in finally. Each Callable is bracketed by
 * preRunMethod and sufRunMethod calls, and the closing call sits in finally so it pairs with the
 * opening one.
 */
package almeza;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.recentservice.data.model.HosRecentEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentDaoImpl implements HosRecentDao {
    /**
     * Database that every statement, query and transaction in this class runs against.
     */
    public final RoomDatabase database;
    /**
     * Builds and binds the INSERT OR REPLACE statement used by insertRecent.
     */
    public final RecentInsertAdapter insertAdapter;
    /**
     * Shared statements compile their SQL once and are reused, so each acquire below is matched by
     * a release in a finally block.
     */
    public final DeleteByServiceStatement deleteByServiceStatement;
    public final DeleteRecentOldestStatement deleteOldestStatement;
    public final DeleteBeforeStatement deleteBeforeStatement;
    public final UpdateTimestampByServiceIdStatement updateByServiceIdStatement;
    public final UpdateTimestampByServiceUidStatement updateByServiceUidStatement;

    /**
     * Every helper is created eagerly from the same database passed in here.
     */
    public RecentDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new RecentInsertAdapter(roomDatabase);
        this.deleteByServiceStatement = new DeleteByServiceStatement(roomDatabase);
        this.deleteOldestStatement = new DeleteRecentOldestStatement(roomDatabase);
        this.deleteBeforeStatement = new DeleteBeforeStatement(roomDatabase);
        this.updateByServiceIdStatement = new UpdateTimestampByServiceIdStatement(roomDatabase);
        this.updateByServiceUidStatement = new UpdateTimestampByServiceUidStatement(roomDatabase);
    }

    /** Builds an entity from the current cursor row; missing columns fall back to defaults. */
    public static HosRecentEntity entityFromCursor(RecentDaoImpl recentDaoImpl, Cursor cursor) {
        String serviceId;
        // getColumnIndex returns -1 for a column absent from the cursor's projection, and that is
        // how each field below picks its default.
        int columnIndex = cursor.getColumnIndex("id");
        int columnIndex2 = cursor.getColumnIndex("serviceId");
        if (columnIndex2 == -1) {
            serviceId = null;
        } else {
            if (cursor.isNull(columnIndex2)) {
                serviceId = null;
            } else {
                serviceId = cursor.getString(columnIndex2);
            }
        }
        String serviceUid;
        int columnIndex3 = cursor.getColumnIndex("serviceUid");
        if (columnIndex3 == -1) {
            serviceUid = null;
        } else if (!cursor.isNull(columnIndex3)) {
            serviceUid = cursor.getString(columnIndex3);
        } else {
            serviceUid = null;
        }
        int columnIndex4 = cursor.getColumnIndex("resourceType");
        // A missing column and an SQL NULL both map to null; for example, a query that selects
        // only id leaves every string field null.
        String resourceType = columnIndex4 != -1 ? cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4) : null;
        int columnIndex5 = cursor.getColumnIndex("clickTimestamp");
        int columnIndex6 = cursor.getColumnIndex("classifyInfo");
        String classifyInfo = columnIndex6 != -1 ? cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6) : null;
        int columnIndex7 = cursor.getColumnIndex("extraJs");
        String extraJs = columnIndex7 != -1 ? cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7) : null;
        int columnIndex8 = cursor.getColumnIndex("resource");
        String resource = columnIndex8 != -1 ? cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8) : null;
        int columnIndex9 = cursor.getColumnIndex("mediaAppId");
        String mediaAppId = columnIndex9 != -1 ? cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9) : null;
        int columnIndex10 = cursor.getColumnIndex("isComplete");
        // id and clickTimestamp become 0 and isComplete becomes false when their column is absent,
        // and isComplete is true for any nonzero int, e.g. 2.
        return new HosRecentEntity(columnIndex != -1 ? cursor.getLong(columnIndex) : 0L, serviceId, serviceUid, resourceType, columnIndex5 != -1 ? cursor.getLong(columnIndex5) : 0L, classifyInfo, extraJs, resource, mediaAppId, columnIndex10 != -1 && cursor.getInt(columnIndex10) != 0);
    }

    /**
     * Inserts one entity and returns the row id from insertAndReturnId; an entity with id 0 is
     * sent as NULL through the adapter's nullif.
     */
    @Override
    public Object insertRecent(HosRecentEntity hosRecentEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Long call() {
                // The opening instrumentation call comes first so that the closing call in finally
                // always has a partner.
                NBSRunnableInstrumentation.preRunMethod(this);
                RoomDatabase roomDatabase = RecentDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    Long rowId = Long.valueOf(RecentDaoImpl.this.insertAdapter.insertAndReturnId(hosRecentEntity));
                    // If insertAndReturnId throws, this line is skipped and endTransaction rolls
                    // the insert back.
                    roomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    // endTransaction runs on every path and commits only if
                    // setTransactionSuccessful was reached.
                    roomDatabase.endTransaction();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Deletes rows where serviceId or serviceUid equals service, and returns the number of rows
     * deleted.
     */
    @Override
    public Object deleteByService(String service, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Integer call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                DeleteByServiceStatement statement = RecentDaoImpl.this.deleteByServiceStatement;
                // acquire hands out the shared compiled statement, which must go back through
                // release in finally even when execution fails.
                SupportSQLiteStatement acquire = statement.acquire();
                // The same value is matched against both serviceId and serviceUid.
                if (service == null) {
                    // A null service binds NULL, and because NULL = NULL is not true in SQL, no
                    // row matches and the count is 0.
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, service);
                }
                if (service == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, service);
                }
                RoomDatabase roomDatabase = RecentDaoImpl.this.database;
                roomDatabase.beginTransaction();
                Integer count;
                try {
                    // The number of affected rows becomes the result; for example, one row
                    // matching by serviceId and another matching by serviceUid gives 2.
                    count = acquire.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                    // The release comes after endTransaction, so the statement returns to the pool
                    // whether the delete succeeded or threw.
                    statement.release(acquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
                return count;
            }
        }, continuation);
    }

    /**
     * count becomes the LIMIT of the subquery, so this removes the count rows with the highest
     * clickTimestamp. For example, count = 0 removes none, and in SQLite a negative count removes every
     * row.
     */
    @Override
    public Object deleteByType(int count, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                DeleteRecentOldestStatement deleteOldestStatement = RecentDaoImpl.this.deleteOldestStatement;
                SupportSQLiteStatement acquire = deleteOldestStatement.acquire();
                // The int is widened to long for binding; for example, count = 3 with five rows
                // deletes the three latest clicks and keeps the two earliest.
                acquire.bindLong(1, count);
                RoomDatabase roomDatabase = RecentDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    // The deleted-row count is discarded, and the caller only receives Unit.
                    acquire.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    deleteOldestStatement.release(acquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Runs the serviceUid timestamp update: it sets clickTimestamp to timestamp on every row with
     * this serviceUid. No row is removed.
     */
    @Override
    public Object deleteByTypeBefore(long timestamp, String serviceUid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                UpdateTimestampByServiceUidStatement updateStatement = RecentDaoImpl.this.updateByServiceUidStatement;
                SupportSQLiteStatement acquire = updateStatement.acquire();
                // Parameter 1 is the new clickTimestamp and parameter 2 the serviceUid; a null
                // serviceUid binds NULL and updates no row.
                acquire.bindLong(1, timestamp);
                if (serviceUid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, serviceUid);
                }
                RoomDatabase roomDatabase = RecentDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    updateStatement.release(acquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * The comparison is strict. With timestamp = 1000, a row at 999 is deleted and a row at 1000 is kept.
     */
    @Override
    public Object deleteBefore(long timestamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                DeleteBeforeStatement deleteBeforeStatement = RecentDaoImpl.this.deleteBeforeStatement;
                SupportSQLiteStatement acquire = deleteBeforeStatement.acquire();
                // With no rows below timestamp, the delete affects nothing and the transaction
                // still commits.
                acquire.bindLong(1, timestamp);
                RoomDatabase roomDatabase = RecentDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    deleteBeforeStatement.release(acquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Sets clickTimestamp to timestamp on every row whose serviceId matches; a null serviceId
     * binds NULL and matches nothing, and no row is inserted when none matches.
     */
    @Override
    public Object updateTime(long timestamp, String serviceId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                UpdateTimestampByServiceIdStatement updateStatement = RecentDaoImpl.this.updateByServiceIdStatement;
                SupportSQLiteStatement acquire = updateStatement.acquire();
                acquire.bindLong(1, timestamp);
                if (serviceId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, serviceId);
                }
                RoomDatabase roomDatabase = RecentDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    updateStatement.release(acquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Returns every row whose isComplete is 0, the value stored for an entity with isComplete
     * false; an empty table gives an empty list, not null.
     */
    @Override
    public Object queryAll(Continuation<? super List<HosRecentEntity>> continuation) {
        // The query is acquired before execute so that it can be released in the callable's
        // finally once the cursor has been read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM hos_recent_tb WHERE isComplete = 0", 0);
        // Reads pass inTransaction false and a cancellation signal, so cancelling the calling
        // coroutine can cancel the query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<HosRecentEntity>>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public List<HosRecentEntity> call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor query = DBUtil.query(RecentDaoImpl.this.database, acquire, false, null);
                try {
                    // SELECT * on this table must yield all ten columns, and getColumnIndexOrThrow
                    // throws if one is missing, unlike the lenient lookups in entityFromCursor.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "serviceId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "serviceUid");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "resourceType");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "clickTimestamp");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "classifyInfo");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "extraJs");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "resource");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "mediaAppId");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isComplete");
                    // The list is sized from getCount, so it need not grow while rows are added.
                    ArrayList<HosRecentEntity> entities = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Constructor arguments follow the order of the column indices above; id,
                        // clickTimestamp and isComplete are read with no null check.
                        entities.add(new HosRecentEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10) != 0));
                    }
                    return entities;
                } finally {
                    // Closing the cursor and then releasing the query in finally frees both even
                    // if mapping a row throws.
                    query.close();
                    acquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Runs a caller-built query and maps each row with entityFromCursor, so the projection may
     * omit columns; for example, SELECT serviceId yields entities with id 0, clickTimestamp 0 and
     * isComplete false.
     */
    @Override
    public Object queryByRawQuery(SupportSQLiteQuery supportSQLiteQuery, Continuation<? super List<HosRecentEntity>> continuation) {
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<HosRecentEntity>>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public List<HosRecentEntity> call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor query = DBUtil.query(RecentDaoImpl.this.database, supportSQLiteQuery, false, null);
                try {
                    ArrayList<HosRecentEntity> entities = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        entities.add(RecentDaoImpl.entityFromCursor(RecentDaoImpl.this, query));
                    }
                    return entities;
                } finally {
                    // Only the cursor is closed here; the caller's query object is not released.
                    query.close();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Only reads: returns clickTimestamp of the first row matching both serviceId and serviceUid,
     * or null when no row matches.
     */
    @Override
    public Object insertRecord(String serviceId, String serviceUid, Continuation<? super Long> continuation) {
        // Arguments are bound before execute, so the query carries them into the callable; a null
        // on either side binds NULL and matches no row.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT clickTimestamp FROM hos_recent_tb WHERE serviceId = ? AND serviceUid = ?", 2);
        if (serviceId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, serviceId);
        }
        if (serviceUid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, serviceUid);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Long call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor query = DBUtil.query(RecentDaoImpl.this.database, acquire, false, null);
                try {
                    Long clickTimestamp = null;
                    // Without ORDER BY, SQL does not define which of several matching rows comes
                    // first; a NULL clickTimestamp also gives null.
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            clickTimestamp = Long.valueOf(query.getLong(0));
                        }
                    }
                    return clickTimestamp;
                } finally {
                    query.close();
                    acquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Returns clickTimestamp of the first row with this serviceUid, or null if there is none; no
     * MAX or ordering is applied, so with several rows any one of them may come back.
     */
    @Override
    public Object getLatestTime(String serviceUid, Continuation<? super Long> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT clickTimestamp FROM hos_recent_tb WHERE serviceUid = ?", 1);
        // A null serviceUid binds NULL, which matches no row, so the result is null.
        if (serviceUid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, serviceUid);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Long call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor query = DBUtil.query(RecentDaoImpl.this.database, acquire, false, null);
                try {
                    Long clickTimestamp = null;
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            clickTimestamp = Long.valueOf(query.getLong(0));
                        }
                    }
                    return clickTimestamp;
                } finally {
                    query.close();
                    acquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Returns the total number of rows, completed ones included.
     */
    @Override
    public Object getCount(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM hos_recent_tb", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Integer call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor query = DBUtil.query(RecentDaoImpl.this.database, acquire, false, null);
                try {
                    Integer count = null;
                    // COUNT(*) always yields one non-null row, so an empty table returns 0 rather
                    // than null.
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            count = Integer.valueOf(query.getInt(0));
                        }
                    }
                    return count;
                } finally {
                    query.close();
                    acquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Returns clickTimestamp of the first row with this serviceId, or null if there is none; no
     * MIN or ordering is applied.
     */
    @Override
    public Object getEarliestTime(String serviceId, Continuation<? super Long> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT clickTimestamp FROM hos_recent_tb WHERE serviceId = ?", 1);
        if (serviceId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, serviceId);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Long call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor query = DBUtil.query(RecentDaoImpl.this.database, acquire, false, null);
                try {
                    Long clickTimestamp = null;
                    // Column 0 is the only selected column, clickTimestamp.
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            clickTimestamp = Long.valueOf(query.getLong(0));
                        }
                    }
                    return clickTimestamp;
                } finally {
                    query.close();
                    acquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }
}
