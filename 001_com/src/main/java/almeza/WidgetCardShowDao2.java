/*
 * Reads and writes widget_card_show_info through a RoomDatabase. Each method returns
 * CoroutinesRoom.execute, so callers suspend on their Continuation. insertCard, updateCard and
 * deleteCard open an explicit transaction, mark it successful only after their statement runs and
 * end it in finally, so a failure rolls back. Reads bind their argument on the caller's thread,
 * then query with a cancellation signal and map cursor columns into an entity or a single value.
 * The one insertion adapter and two shared delete statements are created once against the same
 * database; each shared statement is acquired per call and released after its transaction ends.
 */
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

public final class WidgetCardShowDao2 implements WidgetCardShowDao {
    /**
     * The one database used by every query, every transaction and all three helpers.
     */
    public final RoomDatabase database;
    /**
     * Cached delete-by-widgetId statement, acquired and released around each updateCard call.
     */
    public final WidgetIdDeleteStatement deleteByIdStatement;
    /**
     * Cached delete-by-provider-name statement, acquired and released around each deleteCard call.
     */
    public final WidgetProviderDeleteStatement deleteByProviderStatement;
    /**
     * Binds one WidgetCardShowEntity into the INSERT OR REPLACE statement per insertCard call.
     */
    public final WidgetCardShowInsertionAdapter insertionAdapter;

    /**
     * All helpers share this database instance, so their statements run inside the transactions
     * this DAO opens on it.
     */
    public WidgetCardShowDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new WidgetCardShowInsertionAdapter(roomDatabase);
        this.deleteByProviderStatement = new WidgetProviderDeleteStatement(roomDatabase);
        this.deleteByIdStatement = new WidgetIdDeleteStatement(roomDatabase);
    }

    @Override
    public Object insertCard(final WidgetCardShowEntity widgetCardShowEntity, Continuation<? super Unit> continuation) {
        // Passing true marks this as transactional work for Room; the Callable opens and ends the
        // transaction itself.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                WidgetCardShowDao2.this.database.beginTransaction();
                try {
                    // INSERT OR REPLACE means a card whose key already exists overwrites the
                    // stored row instead of failing.
                    WidgetCardShowDao2.this.insertionAdapter.insert(widgetCardShowEntity);
                    WidgetCardShowDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs whether or not insert threw: it commits only when
                    // setTransactionSuccessful was reached, and otherwise rolls back.
                    WidgetCardShowDao2.this.database.endTransaction();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object getCardById(final String widgetId, Continuation<? super WidgetCardShowEntity> continuation) {
        // The query is acquired and bound before execution, and released in the Callable's finally
        // once the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM widget_card_show_info WHERE widgetId =?", 1);
        // A null widgetId binds SQL NULL, which no = comparison matches, so the lookup then
        // returns null.
        if (widgetId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, widgetId);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<WidgetCardShowEntity>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final WidgetCardShowEntity call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                WidgetCardShowEntity widgetCardShowEntity = null;
                Cursor cursor = DBUtil.query(WidgetCardShowDao2.this.database, query, false, null);
                try {
                    // Each column index is looked up by name and throws if the result lacks that
                    // column.
                    int widgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetId");
                    int lastNotifyTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNotifyTimestamp");
                    int currentNotifyTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentNotifyTimes");
                    int widgetProviderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetProviderName");
                    // Only the first matching row is mapped; when there is none, null is returned.
                    if (cursor.moveToFirst()) {
                        // widgetId and widgetProviderName are null-checked, while
                        // lastNotifyTimestamp and currentNotifyTimes are read directly as long and
                        // int.
                        widgetCardShowEntity = new WidgetCardShowEntity(cursor.isNull(widgetIdIndex) ? null : cursor.getString(widgetIdIndex), cursor.getLong(lastNotifyTimestampIndex), cursor.getInt(currentNotifyTimesIndex), cursor.isNull(widgetProviderNameIndex) ? null : cursor.getString(widgetProviderNameIndex));
                    }
                    return widgetCardShowEntity;
                } finally {
                    cursor.close();
                    query.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllCardIds(Continuation<? super List<String>> continuation) {
        // Has no bind arguments and selects only widgetProviderName, so the list holds one
        // provider name per stored row, duplicates included.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT widgetProviderName FROM widget_card_show_info", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<String>>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final List<String> call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor cursor = DBUtil.query(WidgetCardShowDao2.this.database, query, false, null);
                try {
                    ArrayList providerNames = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 0 is the only selected column; NULL values are kept as null
                        // entries, so the list size always equals the row count.
                        providerNames.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return providerNames;
                } finally {
                    cursor.close();
                    query.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object countCardsById(final String widgetId, Continuation<? super Long> continuation) {
        // Selects lastNotifyTimestamp for the given widgetId; the method returns that stored
        // value, not a number of rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT lastNotifyTimestamp FROM widget_card_show_info WHERE widgetId =?", 1);
        if (widgetId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, widgetId);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Long call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                Long lastNotifyTimestamp = null;
                Cursor cursor = DBUtil.query(WidgetCardShowDao2.this.database, query, false, null);
                try {
                    // null is returned both when no row matches and when the first row's timestamp
                    // is NULL; a stored 1700 comes back as Long 1700.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            lastNotifyTimestamp = Long.valueOf(cursor.getLong(0));
                        }
                    }
                    return lastNotifyTimestamp;
                } finally {
                    cursor.close();
                    query.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateCard(final String widgetId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Removes every row whose widgetId equals widgetId and changes no columns. The
                // statement is bound before the transaction and released only after it ends, so no
                // other caller reuses it mid-execution.
                SupportSQLiteStatement statement = WidgetCardShowDao2.this.deleteByIdStatement.acquire();
                if (widgetId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, widgetId);
                }
                WidgetCardShowDao2.this.database.beginTransaction();
                try {
                    Unit kotlinUnit = Unit.INSTANCE;
                    // The deleted-row count is ignored; callers receive only Unit.
                    statement.executeUpdateDelete();
                    WidgetCardShowDao2.this.database.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    WidgetCardShowDao2.this.database.endTransaction();
                    WidgetCardShowDao2.this.deleteByIdStatement.release(statement);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteCard(final String providerName, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public final Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Deletes every row whose widgetProviderName matches, which can be several widgets
                // sharing one provider; a null name binds SQL NULL and removes nothing.
                SupportSQLiteStatement statement = WidgetCardShowDao2.this.deleteByProviderStatement.acquire();
                if (providerName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, providerName);
                }
                WidgetCardShowDao2.this.database.beginTransaction();
                try {
                    Unit kotlinUnit = Unit.INSTANCE;
                    statement.executeUpdateDelete();
                    WidgetCardShowDao2.this.database.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    WidgetCardShowDao2.this.database.endTransaction();
                    // Released only after endTransaction, so the shared statement is not handed to
                    // another caller while this delete's transaction is still open.
                    WidgetCardShowDao2.this.deleteByProviderStatement.release(statement);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }
}
