package almeza;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.cardevent.data.database.WidgetCardShowEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for widget_card_show_info. Writes run inside a transaction; reads run with a
 * cancellation signal; each result is delivered through the given continuation.
 */
public final class WidgetCardShowDao2 implements WidgetCardShowDao {
    public final RoomDatabase database;
    public final WidgetIdDeleteStatement deleteByIdStatement;
    public final WidgetProviderDeleteStatement deleteByProviderStatement;
    public final WidgetCardShowInsertionAdapter insertionAdapter;

    /**
     * The two delete statements are shared objects, reused between calls through acquire and
     * release.
     */
    public WidgetCardShowDao2(RoomDatabase databaseV) {
        this.database = databaseV;
        this.insertionAdapter = new WidgetCardShowInsertionAdapter(databaseV);
        this.deleteByProviderStatement = new WidgetProviderDeleteStatement(databaseV);
        this.deleteByIdStatement = new WidgetIdDeleteStatement(databaseV);
    }

    @Override
    public Object insertCard(final WidgetCardShowEntity widgetCardShowEntity, Continuation<? super Unit> continuation) {
        // The true flag makes Room run this as a write. The explicit begin and end still wrap the
        // insert so that a failed insert stores nothing.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                WidgetCardShowDao2.this.database.beginTransaction();
                try {
                    WidgetCardShowDao2.this.insertionAdapter.insert(widgetCardShowEntity);
                    // Without this call, endTransaction rolls back, so an exception thrown by
                    // insert discards the write.
                    WidgetCardShowDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetCardShowDao2.this.database.endTransaction();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object getCardById(final String str, Continuation<? super WidgetCardShowEntity> continuation) {
        // The id is bound here, before execution, because the callable only reads the query. A
        // null id binds SQL NULL, and "= NULL" matches no row, so the result is then null.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM widget_card_show_info WHERE widgetId =?", 1);
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<WidgetCardShowEntity>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final WidgetCardShowEntity call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                WidgetCardShowEntity widgetCardShowEntity = null;
                Cursor cursorQuery = DBUtil.query(WidgetCardShowDao2.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    // Columns are looked up by name, so a different column order from SELECT *
                    // still maps correctly. A missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "widgetId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lastNotifyTimestamp");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "currentNotifyTimes");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "widgetProviderName");
                    // Only the first matching row is used, and no match yields null. Nullable text
                    // columns stay null; the two numbers are read with getLong and getInt.
                    if (cursorQuery.moveToFirst()) {
                        widgetCardShowEntity = new WidgetCardShowEntity(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getInt(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
                    }
                    return widgetCardShowEntity;
                } finally {
                    // Both steps run even when mapping throws, so the cursor is closed and the
                    // pooled query is returned in every case.
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllCardIds(Continuation<? super List<String>> continuation) {
        // Each entry is the widgetProviderName of one row. Duplicates and null entries are kept,
        // and an empty table gives an empty list.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT widgetProviderName FROM widget_card_show_info", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<String>>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final List<String> call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor cursorQuery = DBUtil.query(WidgetCardShowDao2.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    // getCount only presizes the list; rows are read with moveToNext until the
                    // cursor ends.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(cursorQuery.isNull(0) ? null : cursorQuery.getString(0));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object countCardsById(final String str, Continuation<? super Long> continuation) {
        // Yields the lastNotifyTimestamp of the first row with this widgetId, not a count. It is
        // null when no row matches or the stored value is NULL.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT lastNotifyTimestamp FROM widget_card_show_info WHERE widgetId =?", 1);
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Long call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                Long l = null;
                Cursor cursorQuery = DBUtil.query(WidgetCardShowDao2.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    if (cursorQuery.moveToFirst()) {
                        if (!cursorQuery.isNull(0)) {
                            l = Long.valueOf(cursorQuery.getLong(0));
                        }
                    }
                    return l;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateCard(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Removes every row whose widgetId equals str and changes no columns. The
                // statement is bound before the transaction and released only after it ends, so no
                // other caller reuses it mid-execution.
                SupportSQLiteStatement supportSQLiteStatementAcquire = WidgetCardShowDao2.this.deleteByIdStatement.acquire();
                if (str == null) {
                    supportSQLiteStatementAcquire.bindNull(1);
                } else {
                    supportSQLiteStatementAcquire.bindString(1, str);
                }
                WidgetCardShowDao2.this.database.beginTransaction();
                try {
                    Unit kotlinUnit = Unit.INSTANCE;
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    WidgetCardShowDao2.this.database.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    WidgetCardShowDao2.this.database.endTransaction();
                    WidgetCardShowDao2.this.deleteByIdStatement.release(supportSQLiteStatementAcquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteCard(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Removes every row with this widgetProviderName, which can be several widgets. A
                // null argument binds NULL and deletes nothing.
                SupportSQLiteStatement supportSQLiteStatementAcquire = WidgetCardShowDao2.this.deleteByProviderStatement.acquire();
                if (str == null) {
                    supportSQLiteStatementAcquire.bindNull(1);
                } else {
                    supportSQLiteStatementAcquire.bindString(1, str);
                }
                WidgetCardShowDao2.this.database.beginTransaction();
                try {
                    Unit kotlinUnit = Unit.INSTANCE;
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    WidgetCardShowDao2.this.database.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    WidgetCardShowDao2.this.database.endTransaction();
                    WidgetCardShowDao2.this.deleteByProviderStatement.release(supportSQLiteStatementAcquire);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }
}
