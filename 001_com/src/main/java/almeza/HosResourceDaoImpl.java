/*
 * Implements ResourceDao over the Room table hos_resource_tb as suspend-style methods that take a
 * Continuation and hand their work to CoroutinesRoom.execute. The four write methods run inside a
 * transaction (begin, work, mark successful, end), so a thrown exception rolls the change back.
 * Three of them reuse a shared prepared statement that is acquired, bound, executed and released
 * in finally. The two reads build a RoomSQLiteQuery up front, run it through a cursor with a
 * cancellation signal, and release both cursor and query in finally. Each callable also brackets
 * its body with pre-run and post-run instrumentation hooks.
 */
package almeza;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.track.data.model.HosResourceEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;
import java.util.concurrent.Callable;

public final class HosResourceDaoImpl implements ResourceDao {
    /**
     * Database that every statement and transaction runs against; each helper below is created
     * over it.
     */
    public final RoomDatabase __db;
    /**
     * Writes each HosResourceEntity with INSERT OR REPLACE.
     */
    public final HosResourceInsertionAdapter __insertionAdapterOfHosResourceEntity;
    /**
     * Shared statements compile once per database and must be released after each acquire so later
     * calls can reuse them.
     */
    public final DeleteChannelZeroStatement __preparedStmtOfDeleteChannelZero;
    public final DeleteChannelOneStatement __preparedStmtOfDeleteChannelOne;
    public final DeleteOldestStatement __preparedStmtOfDeleteOldest;

    public HosResourceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHosResourceEntity = new HosResourceInsertionAdapter(__db);
        this.__preparedStmtOfDeleteChannelZero = new DeleteChannelZeroStatement(__db);
        this.__preparedStmtOfDeleteChannelOne = new DeleteChannelOneStatement(__db);
        this.__preparedStmtOfDeleteOldest = new DeleteOldestStatement(__db);
    }

    /**
     * Inserts the whole list in one transaction, so if any insert throws, none of the rows are
     * kept; an empty list commits a transaction that writes nothing.
     */
    @Override
    public final Object insertAll(final List<HosResourceEntity> entities,
                            Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable on its transaction dispatcher; the body still
        // opens its own transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            // Instrumentation handle carried by each callable; it takes no part in the database
            // work.
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;

            @Override
            public final Unit call() {
                // The pre-run hook opens the body, and the post-run hook sits in finally so it
                // runs even when the write fails.
                NBSRunnableInstrumentation.preRunMethod(this);
                __db.beginTransaction();
                try {
                    __insertionAdapterOfHosResourceEntity.insert(entities);
                    // Without this call endTransaction rolls the batch back, so it must come after
                    // the last insert and before finally.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Deletes channelType '1' rows whose lastUseTime is below timeStamp; other channel types are
     * untouched. Example: timeStamp 5000 removes a channel '1' row used at 4999 but keeps one used
     * at 5000.
     */
    @Override
    public final Object deleteOlderThan(final long timeStamp,
                                  Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;

            @Override
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The statement is bound before the transaction opens and released in finally,
                // whether or not the delete succeeds.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelOne.acquire();
                int _argIndex = 1;
                // Index 1 is the single placeholder in the shared statement's query.
                _stmt.bindLong(_argIndex, timeStamp);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteChannelOne.release(_stmt);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Deletes channelType '0' rows whose lastUseTime is below timeStamp, the channel '0'
     * counterpart of deleteOlderThan; channel '1' rows stay.
     */
    @Override
    public final Object markSynced(final long timeStamp,
                             Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;

            @Override
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelZero.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, timeStamp);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteChannelZero.release(_stmt);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Binds deleteCount as the subquery's LIMIT, so it deletes that many rows with the smallest
     * lastUseTime, or all of them when the table holds fewer. With 10 rows and deleteCount 3, the
     * three least recently used go; 0 deletes nothing, and a negative value means no limit in
     * SQLite.
     */
    @Override
    public final Object deleteById(final long deleteCount,
                             Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;

            @Override
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, deleteCount);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteOldest.release(_stmt);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Returns the first row whose uniqueId equals the key, or null when none matches; a null key
     * binds SQL NULL, which equality never matches, so it also yields null.
     */
    @Override
    public final Object findByKey(final String uniqueId,
                            Continuation<? super HosResourceEntity> continuation) {
        final String _sql = "SELECT * FROM hos_resource_tb WHERE uniqueId = ?";
        // The query object is pooled and is released in the callable's finally, after the cursor
        // is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueId);
        }
        // The cancellation signal lets coroutine cancellation abort the running query; the false
        // flag below means a plain read with no wrapping transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HosResourceEntity>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;

            @Override
            public final HosResourceEntity call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so the mapping does not depend on
                    // column order; a missing column throws before any row is read.
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfResourceStr = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceStr");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUseTime");
                    final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
                    final int _cursorIndexOfBizData = CursorUtil.getColumnIndexOrThrow(_cursor, "bizData");
                    final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
                    final HosResourceEntity _result;
                    // Only the first row is mapped; any others are ignored.
                    if(_cursor.moveToFirst()) {
                        final String _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpResourceStr;
                        if (_cursor.isNull(_cursorIndexOfResourceStr)) {
                            _tmpResourceStr = null;
                        } else {
                            _tmpResourceStr = _cursor.getString(_cursorIndexOfResourceStr);
                        }
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        // time and lastUseTime are read without a null check, unlike the string
                        // columns.
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final long _tmpLastUseTime;
                        _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
                        final String _tmpChannelType;
                        if (_cursor.isNull(_cursorIndexOfChannelType)) {
                            _tmpChannelType = null;
                        } else {
                            _tmpChannelType = _cursor.getString(_cursorIndexOfChannelType);
                        }
                        final String _tmpBizData;
                        if (_cursor.isNull(_cursorIndexOfBizData)) {
                            _tmpBizData = null;
                        } else {
                            _tmpBizData = _cursor.getString(_cursorIndexOfBizData);
                        }
                        final String _tmpExtra;
                        if (_cursor.isNull(_cursorIndexOfExtra)) {
                            _tmpExtra = null;
                        } else {
                            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                        }
                        // Values are passed in the same order as the table columns listed above.
                        _result = new HosResourceEntity(_tmpUniqueId,_tmpResourceStr,_tmpPackageName,_tmpTime,_tmpLastUseTime,_tmpChannelType,_tmpBizData,_tmpExtra);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs on success and on error alike, so neither the cursor nor the pooled
                    // query leaks when the mapping throws.
                    _cursor.close();
                    _statement.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Counts all rows. COUNT(*) always yields exactly one non-null row, so the null branches below
     * are not reached for this query and the result is the row count, 0 for an empty table.
     */
    @Override
    public final Object countEntries(Continuation<? super Long> continuation) {
        final String _sql = "SELECT COUNT(*) FROM hos_resource_tb";
        // The argument count is 0 because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;

            @Override
            public final Long call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    if(_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }
}
