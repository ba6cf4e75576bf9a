/*
 * Stores and queries rows of hos_expire_resource_tb through a RoomDatabase. Every method returns
 * the result of CoroutinesRoom.execute, so callers suspend on the Continuation they pass in.
 * Writes wrap their statement in an explicit begin, mark-successful and end sequence, so a thrown
 * exception skips the success mark and the work is rolled back. Reads bind their arguments on the
 * calling thread, then run a cursor query inside the Callable and map each row to an
 * ExpireResourceEntity. The insertion adapter and the shared delete statement are built once in
 * the constructor against the same database and reused by every call.
 */
package almeza;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.track.data.model.ExpireResourceEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExpireResourceDao2 implements ExpireResourceDao {
    /**
     * The one database used by every query, every transaction and both helper statements in this
     * DAO.
     */
    public final RoomDatabase database;
    /**
     * Cached compiled delete-by-time statement; each use must acquire it and release it again when
     * finished.
     */
    public final ExpireResourceDeleteStatement deleteExpiredStatement;
    /**
     * Builds and binds the INSERT OR REPLACE statement for each entity in an inserted batch.
     */
    public final ExpireResourceInsertionAdapter insertionAdapter;

    /**
     * Both helpers receive this same database instance, so their statements run inside the
     * transactions this DAO opens on it.
     */
    public ExpireResourceDao2(RoomDatabase databaseV) {
        this.database = databaseV;
        this.insertionAdapter = new ExpireResourceInsertionAdapter(databaseV);
        this.deleteExpiredStatement = new ExpireResourceDeleteStatement(databaseV);
    }

    @Override
    public Object insertExpireResources(final List<ExpireResourceEntity> list, Continuation<? super Unit> continuation) {
        // Passing true marks the work as transactional for Room; the Callable still opens and ends
        // the transaction itself.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Unit call() {
                // Instrumentation hooks bracket the body; the closing hook sits in finally so it
                // runs even when the insert throws.
                NBSRunnableInstrumentation.preRunMethod(this);
                ExpireResourceDao2.this.database.beginTransaction();
                try {
                    // All entities are inserted inside one transaction, so either every row is
                    // written or none is; an empty list commits no changes. An entity whose key
                    // already exists replaces the stored row, because the adapter uses INSERT OR
                    // REPLACE.
                    ExpireResourceDao2.this.insertionAdapter.insert(list);
                    ExpireResourceDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful was reached; after
                    // an exception it rolls back and the exception propagates to the suspended
                    // caller.
                    ExpireResourceDao2.this.database.endTransaction();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteExpiredBefore(final long time, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The shared statement is bound before the transaction opens and released in
                // finally only after the transaction ends, so it stays held for the whole delete.
                SupportSQLiteStatement supportSQLiteStatementAcquire = ExpireResourceDao2.this.deleteExpiredStatement.acquire();
                // Binds the cutoff to the single placeholder of time < ?: with time 1000, a row
                // stored at 999 is deleted and a row at exactly 1000 is kept.
                supportSQLiteStatementAcquire.bindLong(1, time);
                ExpireResourceDao2.this.database.beginTransaction();
                try {
                    Unit kotlinUnit = Unit.INSTANCE;
                    // The affected-row count is discarded; this method only signals completion
                    // with Unit.
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    ExpireResourceDao2.this.database.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    ExpireResourceDao2.this.database.endTransaction();
                    ExpireResourceDao2.this.deleteExpiredStatement.release(supportSQLiteStatementAcquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object getExpireResource(final String expireResourceId, Continuation<? super ExpireResourceEntity> continuation) {
        // The query is acquired and bound on the caller's thread, and released inside the
        // Callable's finally once the cursor is closed.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM hos_expire_resource_tb WHERE expireResourceId = ?", 1);
        // A null id is bound as SQL NULL; since a comparison with NULL using = is never true, such
        // a lookup finds no row and yields null.
        if (expireResourceId == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, expireResourceId);
        }
        // false means no transaction is requested; the cancellation signal lets a cancelled
        // coroutine interrupt the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<ExpireResourceEntity>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final ExpireResourceEntity call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                ExpireResourceEntity expireResourceEntity = null;
                Cursor cursorQuery = DBUtil.query(ExpireResourceDao2.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    // Column indices are resolved by name once per query; a missing column throws
                    // before any row is read.
                    int expireResourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "expireResourceId");
                    int resourceStrIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resourceStr");
                    int packagenameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packagename");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time");
                    // Only the first row is mapped, so further rows with the same id are ignored;
                    // an empty result leaves the entity null.
                    if (cursorQuery.moveToFirst()) {
                        // Each string column is checked with isNull first, so a NULL cell becomes
                        // a null field; time is read directly as a long.
                        expireResourceEntity = new ExpireResourceEntity(cursorQuery.isNull(expireResourceIdIndex) ? null : cursorQuery.getString(expireResourceIdIndex), cursorQuery.isNull(resourceStrIndex) ? null : cursorQuery.getString(resourceStrIndex), cursorQuery.isNull(packagenameIndex) ? null : cursorQuery.getString(packagenameIndex), cursorQuery.getLong(timeIndex));
                    }
                    return expireResourceEntity;
                } finally {
                    // Closing the cursor and releasing the pooled query in finally returns both
                    // even when column lookup or mapping throws.
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object getExpiredResources(final long time, Continuation<? super List<ExpireResourceEntity>> continuation) {
        // Uses the same strict time < ? test as deleteExpiredBefore, so at the same cutoff it
        // reads exactly the rows that call would delete.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM hos_expire_resource_tb WHERE time < ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, time);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<ExpireResourceEntity>>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final List<ExpireResourceEntity> call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor cursorQuery = DBUtil.query(ExpireResourceDao2.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    int expireResourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "expireResourceId");
                    int resourceStrIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resourceStr");
                    int packagenameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packagename");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time");
                    // The list is sized to the cursor's row count up front; with no matching rows
                    // it stays empty, so the result is never null.
                    ArrayList entities = new ArrayList(cursorQuery.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // in the order the query returns them.
                    while (cursorQuery.moveToNext()) {
                        entities.add(new ExpireResourceEntity(cursorQuery.isNull(expireResourceIdIndex) ? null : cursorQuery.getString(expireResourceIdIndex), cursorQuery.isNull(resourceStrIndex) ? null : cursorQuery.getString(resourceStrIndex), cursorQuery.isNull(packagenameIndex) ? null : cursorQuery.getString(packagenameIndex), cursorQuery.getLong(timeIndex)));
                    }
                    return entities;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteResourcesByCodes(final List<String> expireResourceIds, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Integer call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The IN clause is built on every call because its placeholder count depends on
                // the list size: for three ids the text ends with IN (?,?,?).
                StringBuilder sb = StringUtil.newStringBuilder();
                sb.append("Delete FROM hos_expire_resource_tb WHERE expireResourceId IN (");
                StringUtil.appendPlaceholders(sb, expireResourceIds.size());
                sb.append(")");
                // Compiled fresh on each call rather than taken from a shared statement, since the
                // SQL text varies with the number of ids.
                SupportSQLiteStatement statement = ExpireResourceDao2.this.database.compileStatement(sb.toString());
                Iterator it = expireResourceIds.iterator();
                // Placeholders are 1-based, so the first id binds to index 1 and each later id to
                // the next index; a null id binds SQL NULL and matches no row.
                int i = 1;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String expireResourceId = (String) it.next();
                    if (expireResourceId == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, expireResourceId);
                    }
                    i++;
                }
                ExpireResourceDao2.this.database.beginTransaction();
                try {
                    // Returns the number of rows actually removed; ids with no stored row add
                    // nothing, and a repeated id removes its row only once.
                    Integer deletedCount = Integer.valueOf(statement.executeUpdateDelete());
                    ExpireResourceDao2.this.database.setTransactionSuccessful();
                    return deletedCount;
                } finally {
                    // If the delete throws, the success mark is skipped and endTransaction rolls
                    // the transaction back before the exception propagates.
                    ExpireResourceDao2.this.database.endTransaction();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }
}
