/*
 * Runs a prepared Room query against the DAO's database and turns every returned row into a
 * FrequencyControlRecordEntity, returning them all as a list. The caller supplies the DAO and an
 * already bound statement. call() resolves the columns by name, maps nullable text columns to null
 * and reads the integer reportResult column as a boolean. A finally block closes the cursor and
 * releases the statement, even when reading fails.
 */
package almeza;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@NBSInstrumented
public final class FrequencyRecordQuery implements Callable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final FrequencyControlRecordDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public FrequencyRecordQuery(FrequencyControlRecordDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String frequencyCtrlId;
        String freqCtrlFlag;
        String conditionId;
        // Paired with sufRunMethod in the finally block, so the instrumentation hooks bracket the
        // whole query even when it throws.
        NBSRunnableInstrumentation.preRunMethod(this);
        RoomDatabase roomDatabase = this.dao.__db;
        boolean reportResult = false;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        // No cancellation signal is passed, so the query runs to completion once started.
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Indexes are resolved once, before any row is read, and getColumnIndexOrThrow throws
            // if a column is missing. A schema mismatch therefore fails at once, and the finally
            // block still closes the cursor.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "frequencyCtrlId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "freqCtrlFlag");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "conditionId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "insertTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "effectiveTimeValue");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "effectiveTimePeriod");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "reportResult");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "extra");
            // Capacity is taken from the row count, so the list does not grow while rows are
            // added.
            ArrayList records = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                if (query.isNull(columnIndexOrThrow)) {
                    frequencyCtrlId = null;
                } else {
                    frequencyCtrlId = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    freqCtrlFlag = null;
                } else {
                    freqCtrlFlag = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    conditionId = null;
                } else {
                    conditionId = query.getString(columnIndexOrThrow3);
                }
                long insertTime = query.getLong(columnIndexOrThrow4);
                long effectiveTimeValue = query.getLong(columnIndexOrThrow5);
                long effectiveTimePeriod = query.getLong(columnIndexOrThrow6);
                // Any nonzero stored value counts as true: 1 or 2 give true, and 0 gives false.
                if (query.getInt(columnIndexOrThrow7) != 0) {
                    reportResult = true;
                }
                records.add(new FrequencyControlRecordEntity(frequencyCtrlId, freqCtrlFlag, conditionId, insertTime, effectiveTimeValue, effectiveTimePeriod, reportResult, query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8)));
                // reportResult is declared outside the loop and only ever set to true. Without
                // this reset, one true row would make every later row true as well.
                reportResult = false;
            }
            return records;
        } finally {
            // The cursor is closed before the statement is released. After release the statement
            // goes back to Room's shared pool, so this query object must not run call() again.
            query.close();
            roomSQLiteQuery.release();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
