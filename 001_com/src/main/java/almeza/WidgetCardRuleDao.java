/*
 * Room-backed store for widget card rules in widget_card_rule_info, with suspend-style methods run
 * through CoroutinesRoom.execute. saveRules batch-inserts with replace-on-conflict and clearRules
 * empties the table, each inside its own transaction. getRule reads only the mediaRuleList column
 * for one pkgName, fingerPrint and className triple. The insert adapter and the clear statement
 * are created once and work on the DAO's database.
 */
package almeza;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.hihonor.hosmananger.cardevent.data.database.WidgetCardRuleEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * card event 数据仓
 *
 */
public final class WidgetCardRuleDao implements WidgetCardRuleStore {
    public final RoomDatabase database;

    public final WidgetCardRuleClearStatement clearStatement;

    public final WidgetCardRuleInsertAdapter insertAdapter;


    public WidgetCardRuleDao(RoomDatabase database) {

        this.database = database;
        this.insertAdapter = new WidgetCardRuleInsertAdapter(database);
        this.clearStatement = new WidgetCardRuleClearStatement(database);

    }

    /**
     * One transaction covers the whole list; if any insert throws, none of this call's rows are
     * kept.
     */
    @Override
    public Object saveRules(final List<WidgetCardRuleEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                WidgetCardRuleDao.this.database.beginTransaction();
                try {
                    WidgetCardRuleDao.this.insertAdapter.insert(list);
                    WidgetCardRuleDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetCardRuleDao.this.database.endTransaction();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }


    @Override
    public Object clearRules(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Acquired before the transaction begins and released in finally, so the shared
                // statement is returned even if the delete fails.
                SupportSQLiteStatement statement = WidgetCardRuleDao.this.clearStatement.acquire();
                WidgetCardRuleDao.this.database.beginTransaction();
                try {
                    // There is no WHERE clause, so every rule row is removed. An already empty
                    // table simply commits with no change.
                    statement.executeUpdateDelete();
                    WidgetCardRuleDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetCardRuleDao.this.database.endTransaction();
                    WidgetCardRuleDao.this.clearStatement.release(statement);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Returns the mediaRuleList of the first row that matches all three keys. It returns null when
     * no row matches or when that column is NULL.
     */
    @Override
    public Object getRule(final String pkgName, final String fingerPrint, final String className, Continuation<? super String> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT mediaRuleList FROM widget_card_rule_info WHERE pkgName =? AND fingerPrint =? AND className =?", 3);
        // Unlike findRule in the frequency-control DAO, these arguments are bound with no null
        // checks.
        query.bindString(1, pkgName);
        query.bindString(2, fingerPrint);
        query.bindString(3, className);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<String>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public String call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor cursorQuery = DBUtil.query(WidgetCardRuleDao.this.database, query, false, null);
                try {
                    String mediaRuleList = null;
                    // The query selects a single column, so index 0 is mediaRuleList. When there
                    // is no match, moveToFirst is false, the read is skipped and null is returned.
                    if (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) {
                        mediaRuleList = cursorQuery.getString(0);
                    }
                    return mediaRuleList;
                } finally {
                    cursorQuery.close();
                    query.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

}
