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

/**
 * Room DAO for frequency_control_record. Every call runs through CoroutinesRoom.execute and
 * completes via the continuation. Writes pass inTransaction=true and also wrap their statement in
 * an explicit transaction.
 */
public final class FrequencyControlRecordDaoImpl implements FrequencyControlDao2 {
    public final RoomDatabase __db;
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
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * From frequency_control_record", 0);
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        // The cancellation signal lets a cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, createCancellationSignal, new Callable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public final Object call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor query = DBUtil.query(FrequencyControlRecordDaoImpl.this.__db, acquire, false, null);
                ArrayList arrayList;
                try {
                    // getColumnIndexOrThrow throws if the table lacks a column, so the column
                    // names must match the schema.
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "frequencyCtrlId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "freqCtrlFlag");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "conditionId");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "insertTime");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "effectiveTimeValue");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "effectiveTimePeriod");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "reportResult");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "extra");
                    // An empty table yields an empty list, never null.
                    arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string2 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string3 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String string4 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        // Numeric columns are read without a null check. reportResult maps any
                        // non-zero value to true.
                        long j = query.getLong(columnIndexOrThrow11);
                        long j2 = query.getLong(columnIndexOrThrow12);
                        long j3 = query.getLong(columnIndexOrThrow13);
                        boolean z = query.getInt(columnIndexOrThrow14) != 0;
                        String string5 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        arrayList.add(new FrequencyControlRecordEntity(string2, string3, string4, j, j2, j3, z, string5));
                    }
                } finally {
                    query.close();
                    acquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
                return arrayList;
            }
        }, continuation);
    }

    @Override
    public final Object getUnreportedRecords(Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * From frequency_control_record where reportResult = (?) ORDER BY insertTime DESC",
                1);
        // Binding 0 selects records whose reportResult is false, newest insertTime first.
        acquire.bindLong(1, 0);
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, createCancellationSignal, new FrequencyRecordQuery(this, acquire), continuation);
    }

    @Override
    public final Object insertRecord(final FrequencyControlRecordEntity frequencyControlRecordEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public final Object call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // setTransactionSuccessful runs only if the insert returns. If the insert throws,
                // endTransaction rolls the transaction back.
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
    public final Object deleteRecord(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public final Object call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The shared statement is released in finally so it can be reused. A null id binds
                // NULL, which matches no row, so nothing is deleted.
                SupportSQLiteStatement acquire = FrequencyControlRecordDaoImpl.this.deleteRecordStatement.acquire();
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                FrequencyControlRecordDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    FrequencyControlRecordDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FrequencyControlRecordDaoImpl.this.__db.endTransaction();
                    FrequencyControlRecordDaoImpl.this.deleteRecordStatement.release(acquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateRecordStatus(final String str, final boolean z, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public final Object call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                SupportSQLiteStatement acquire = FrequencyControlRecordDaoImpl.this.updateReportResultStatement.acquire();
                // Binding order follows the UPDATE: 1 is reportResult as 1/0, 2 is
                // frequencyCtrlId. A null id matches no row.
                acquire.bindLong(1, z ? 1L : 0L);
                if (str == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, str);
                }
                FrequencyControlRecordDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    FrequencyControlRecordDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FrequencyControlRecordDaoImpl.this.__db.endTransaction();
                    FrequencyControlRecordDaoImpl.this.updateReportResultStatement.release(acquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }
}
