/*
 * Room data access for the frequency_control_record table, exposed as suspend-style methods that
 * take a Continuation. Each method hands a Callable to CoroutinesRoom.execute. The two reads pass
 * false for the transaction flag and a cancellation signal, while the three writes pass true and
 * also wrap their work in beginTransaction, setTransactionSuccessful and endTransaction. Update
 * and delete borrow a shared statement from the fields, bind it, run it and release it in a
 * finally block. Every callable is bracketed by the NBS instrumentation pre and post calls.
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
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FrequencyControlRecordDaoImpl implements FrequencyControlDao2 {
    /**
     * The database the helpers below were built on; every query and transaction runs through it.
     */
    public final RoomDatabase __db;
    /**
     * Shared helpers built once per DAO instance; each acquire must be paired with a release, as
     * the write methods do in finally.
     */
    public final FrequencyControlRecordInsertionAdapter insertionAdapter;
    public final ReportResultUpdateStatement updateReportResultStatement;
    public final FrequencyControlRecordDeleteStatement deleteRecordStatement;

    public FrequencyControlRecordDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.insertionAdapter = new FrequencyControlRecordInsertionAdapter(roomDatabase);
        this.updateReportResultStatement = new ReportResultUpdateStatement(roomDatabase);
        this.deleteRecordStatement = new FrequencyControlRecordDeleteStatement(roomDatabase);
    }

    @Override
    public final Object getAllRecords(Continuation<? super List<FrequencyControlRecordEntity>> continuation) {
        // A query with no bind arguments; its RoomSQLiteQuery is released in the finally below,
        // after the cursor closes.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("Select * From frequency_control_record", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public final Object call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Runs the query without copying the cursor and without a cancellation signal.
                Cursor cursor = DBUtil.query(FrequencyControlRecordDaoImpl.this.__db, roomQuery, false, null);
                ArrayList records;
                try {
                    // Column positions are looked up by name, so the mapping works whatever the
                    // column order; a missing column throws IllegalArgumentException.
                    int frequencyCtrlIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyCtrlId");
                    int freqCtrlFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freqCtrlFlag");
                    int conditionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conditionId");
                    int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
                    int effectiveTimeValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "effectiveTimeValue");
                    int effectiveTimePeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "effectiveTimePeriod");
                    int reportResultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reportResult");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
                    // Presized to the row count.
                    records = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Text columns map SQL NULL to null instead of reading it.
                        String frequencyCtrlId = cursor.isNull(frequencyCtrlIdIndex) ? null : cursor.getString(frequencyCtrlIdIndex);
                        String freqCtrlFlag = cursor.isNull(freqCtrlFlagIndex) ? null : cursor.getString(freqCtrlFlagIndex);
                        String conditionId = cursor.isNull(conditionIdIndex) ? null : cursor.getString(conditionIdIndex);
                        long insertTime = cursor.getLong(insertTimeIndex);
                        long effectiveTimeValue = cursor.getLong(effectiveTimeValueIndex);
                        long effectiveTimePeriod = cursor.getLong(effectiveTimePeriodIndex);
                        // reportResult is stored as an integer, and any non-zero value reads as
                        // true.
                        boolean reportResult = cursor.getInt(reportResultIndex) != 0;
                        String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                        records.add(new FrequencyControlRecordEntity(frequencyCtrlId, freqCtrlFlag, conditionId, insertTime, effectiveTimeValue, effectiveTimePeriod, reportResult, extra));
                    }
                } finally {
                    // The cursor closes and the query is released back to Room even when mapping
                    // throws.
                    cursor.close();
                    roomQuery.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
                return records;
            }
        }, continuation);
    }

    @Override
    public final Object getUnreportedRecords(Continuation continuation) {
        // Binds 0 to select rows whose reportResult is false, newest insertTime first;
        // FrequencyRecordQuery receives the query and produces the result.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("Select * From frequency_control_record where reportResult = (?) ORDER BY insertTime DESC",
                1);
        roomQuery.bindLong(1, 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new FrequencyRecordQuery(this, roomQuery), continuation);
    }

    @Override
    public final Object insertRecord(final FrequencyControlRecordEntity frequencyControlRecordEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public final Object call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The insert commits only if it returns normally; otherwise endTransaction rolls
                // it back. INSERT OR REPLACE in the adapter replaces a row that clashes on a
                // unique key instead of failing.
                FrequencyControlRecordDaoImpl.this.__db.beginTransaction();
                try {
                    FrequencyControlRecordDaoImpl.this.insertionAdapter.insert(frequencyControlRecordEntity);
                    FrequencyControlRecordDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FrequencyControlRecordDaoImpl.this.__db.endTransaction();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteRecord(final String frequencyCtrlId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public final Object call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                SupportSQLiteStatement statement = FrequencyControlRecordDaoImpl.this.deleteRecordStatement.acquire();
                // A null id binds NULL, and since = NULL is never true in SQL, the delete then
                // removes nothing.
                if (frequencyCtrlId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, frequencyCtrlId);
                }
                // Binding happens before the transaction, and the statement is released only after
                // endTransaction.
                FrequencyControlRecordDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FrequencyControlRecordDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FrequencyControlRecordDaoImpl.this.__db.endTransaction();
                    FrequencyControlRecordDaoImpl.this.deleteRecordStatement.release(statement);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateRecordStatus(final String frequencyCtrlId, final boolean reportResult, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public final Object call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                SupportSQLiteStatement statement = FrequencyControlRecordDaoImpl.this.updateReportResultStatement.acquire();
                // Parameter 1 is the new reportResult as 1 or 0, and parameter 2 is the id matched
                // in the WHERE clause; a null id matches no row.
                statement.bindLong(1, reportResult ? 1L : 0L);
                if (frequencyCtrlId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, frequencyCtrlId);
                }
                FrequencyControlRecordDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FrequencyControlRecordDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FrequencyControlRecordDaoImpl.this.__db.endTransaction();
                    FrequencyControlRecordDaoImpl.this.updateReportResultStatement.release(statement);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }
}
