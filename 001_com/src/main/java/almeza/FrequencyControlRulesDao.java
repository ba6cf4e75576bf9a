/*
 * Room-backed access to the frequency_control_rules table, through suspend-style methods that take
 * a Continuation and hand a Callable to CoroutinesRoom.execute. The two writes, saveRules and
 * deleteRule, open their own transaction inside the callable, so a batch insert commits or rolls
 * back as a whole. The two reads, findRule and loadAllRules, acquire a pooled RoomSQLiteQuery on
 * the caller's thread and do the cursor work inside the callable. Each result row is mapped to a
 * FrequencyControlRulesEntity by column name. The insert adapter and the delete statement are
 * built once per DAO and work on the same RoomDatabase.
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
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 频控规则db api
 */
public final class FrequencyControlRulesDao implements FrequencyControlRuleDao {
    /**
     * Database that every callable runs against; the adapter and the statement below are bound to
     * this same instance.
     */
    public final RoomDatabase database;

    /**
     * Shared compiled DELETE. Each use must acquire it and then release it so that later calls can
     * reuse it.
     */
    public final FrequencyControlRulesDeleteStatement deleteByIdStatement;

    /**
     * Binds each entity of a batch into the INSERT OR REPLACE statement and executes it.
     */
    public final FrequencyControlRulesInsertAdapter insertAdapter;


    /**
     * Both helpers are built once here and reused by every call on this DAO.
     */
    public FrequencyControlRulesDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new FrequencyControlRulesInsertAdapter(database);
        this.deleteByIdStatement = new FrequencyControlRulesDeleteStatement(database);
    }

    /**
     * Inserts the whole list in one transaction. If any row's insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back every row of this call. An
     * empty list commits a transaction that changed nothing. A row that clashes on a unique or
     * primary key replaces the stored row, because the adapter uses OR REPLACE.
     */
    @Override
    public Object saveRules(final List<FrequencyControlRulesEntity> entityList, Continuation<? super Unit> continuation) {
        // The true flag marks this as a transactional write for Room's dispatch; the actual begin
        // and commit happen inside call().
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Instrumentation hook. Its matching sufRunMethod sits in the finally block, so it
                // runs even when the insert throws.
                NBSRunnableInstrumentation.preRunMethod(this);
                FrequencyControlRulesDao.this.database.beginTransaction();
                try {
                    FrequencyControlRulesDao.this.insertAdapter.insert(entityList);
                    // Must come after the insert and before endTransaction; without it,
                    // endTransaction rolls the inserts back.
                    FrequencyControlRulesDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on failure, and commits only if setTransactionSuccessful
                    // was reached.
                    FrequencyControlRulesDao.this.database.endTransaction();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the rows whose frequencyCtrlId equals the given id. An id that is not stored changes
     * nothing, and the transaction still commits.
     */
    @Override
    public Object deleteRule(final String frequencyCtrlId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public Unit call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The statement is acquired and bound before the transaction starts. It is
                // released in the finally block, so the shared statement is freed even when the
                // delete throws.
                SupportSQLiteStatement statement = FrequencyControlRulesDao.this.deleteByIdStatement.acquire();
                // A null id is bound as SQL NULL. Because "= NULL" is never true in SQLite, such a
                // call removes no rows.
                if (frequencyCtrlId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, frequencyCtrlId);
                }
                FrequencyControlRulesDao.this.database.beginTransaction();
                try {
                    // The count of removed rows is discarded, so callers cannot tell whether
                    // anything matched.
                    statement.executeUpdateDelete();
                    FrequencyControlRulesDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FrequencyControlRulesDao.this.database.endTransaction();
                    FrequencyControlRulesDao.this.deleteByIdStatement.release(statement);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }

    /**
     * Returns the first row that matches the id, or null when none matches.
     */
    @Override
    public Object findRule(final String frequencyCtrlId, Continuation<? super FrequencyControlRulesEntity> continuation) {
        // The query object comes from Room's pool with one placeholder. It is bound here on the
        // caller's thread and released only inside call().
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * From frequency_control_rules where frequencyCtrlId =?", 1);
        if (frequencyCtrlId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, frequencyCtrlId);
        }
        // Handed to CoroutinesRoom.execute so that cancelling the coroutine also cancels this
        // signal.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<FrequencyControlRulesEntity>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public FrequencyControlRulesEntity call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Stays null when the row's insertTime column is NULL; the entity takes a nullable
                // Long for it.
                Long insertTime = null;
                // Remains null if the cursor is empty, and that null is what the caller receives
                // for an unknown id.
                FrequencyControlRulesEntity entity = null;
                Cursor cursorQuery = DBUtil.query(FrequencyControlRulesDao.this.database, query, false, null);
                try {
                    // Indexes are looked up by name, so the column order in the table does not
                    // matter. A missing column throws before any row is read.
                    int ctrlIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "frequencyCtrlId");
                    int ctrlFlagIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "frequencyCtrlFlag");
                    int ruleIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ruleId");
                    int sceneTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ruleSceneType");
                    int ctlTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ruleCtlType");
                    int enterConditionIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "enterCondition");
                    int exitConditionIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "exitCondition");
                    int effectiveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "effectiveTimeValue");
                    int reportSwitchIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reportSwitch");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "extra");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sessionId");
                    int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "insertTime");
                    // Only the first row is mapped; any further rows with the same id are ignored.
                    if (cursorQuery.moveToFirst()) {
                        String ctrlId = cursorQuery.isNull(ctrlIdIndex) ? null : cursorQuery.getString(ctrlIdIndex);
                        String ctrlFlag = cursorQuery.isNull(ctrlFlagIndex) ? null : cursorQuery.getString(ctrlFlagIndex);
                        String ruleId = cursorQuery.isNull(ruleIdIndex) ? null : cursorQuery.getString(ruleIdIndex);
                        String sceneType = cursorQuery.isNull(sceneTypeIndex) ? null : cursorQuery.getString(sceneTypeIndex);
                        String ctlType = cursorQuery.isNull(ctlTypeIndex) ? null : cursorQuery.getString(ctlTypeIndex);
                        String enterCondition = cursorQuery.isNull(enterConditionIndex) ? null : cursorQuery.getString(enterConditionIndex);
                        String exitCondition = cursorQuery.isNull(exitConditionIndex) ? null : cursorQuery.getString(exitConditionIndex);
                        // Read as a primitive with no null check, unlike the text columns and
                        // insertTime.
                        long effectiveTime = cursorQuery.getLong(effectiveTimeIndex);
                        String reportSwitch = cursorQuery.isNull(reportSwitchIndex) ? null : cursorQuery.getString(reportSwitchIndex);
                        String extra = cursorQuery.isNull(extraIndex) ? null : cursorQuery.getString(extraIndex);
                        String sessionId = cursorQuery.isNull(sessionIdIndex) ? null : cursorQuery.getString(sessionIdIndex);
                        if (!cursorQuery.isNull(insertTimeIndex)) {
                            insertTime = cursorQuery.getLong(insertTimeIndex);
                        }
                        entity = new FrequencyControlRulesEntity(ctrlId, ctrlFlag, ruleId, sceneType, ctlType, enterCondition,
                                exitCondition, effectiveTime, reportSwitch, extra, sessionId, insertTime);
                    }
                } finally {
                    // The cursor is closed and the query returned to the pool even when mapping
                    // throws. Skipping the release would keep this pooled query from being reused.
                    cursorQuery.close();
                    query.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
                return entity;
            }
        }, continuation);
    }

    /**
     * Maps every row of the table to an entity, in the order the cursor returns them. An empty
     * table yields an empty list, never null.
     */
    @Override
    public Object loadAllRules(Continuation<? super List<FrequencyControlRulesEntity>> continuation) {
        // Zero arguments, because this query has no placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * From frequency_control_rules", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<FrequencyControlRulesEntity>>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public List<FrequencyControlRulesEntity> call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Cursor cursorQuery = DBUtil.query(FrequencyControlRulesDao.this.database, query, false, null);
                try {
                    int ctrlIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "frequencyCtrlId");
                    int ctrlFlagIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "frequencyCtrlFlag");
                    int ruleIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ruleId");
                    int sceneTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ruleSceneType");
                    int ctlTypeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ruleCtlType");
                    int enterConditionIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "enterCondition");
                    int exitConditionIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "exitCondition");
                    int effectiveTimeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "effectiveTimeValue");
                    int reportSwitchIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reportSwitch");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "extra");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sessionId");
                    int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "insertTime");
                    // Pre-sized to the cursor's row count. For example, 3 rows give capacity 3, so
                    // the list never grows during the loop.
                    ArrayList<FrequencyControlRulesEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once, the first row included.
                    while (cursorQuery.moveToNext()) {
                        String ctrlId = cursorQuery.isNull(ctrlIdIndex) ? null : cursorQuery.getString(ctrlIdIndex);
                        String ctrlFlag = cursorQuery.isNull(ctrlFlagIndex) ? null : cursorQuery.getString(ctrlFlagIndex);
                        String ruleId = cursorQuery.isNull(ruleIdIndex) ? null : cursorQuery.getString(ruleIdIndex);
                        String sceneType = cursorQuery.isNull(sceneTypeIndex) ? null : cursorQuery.getString(sceneTypeIndex);
                        String ctlType = cursorQuery.isNull(ctlTypeIndex) ? null : cursorQuery.getString(ctlTypeIndex);
                        String enterCondition = cursorQuery.isNull(enterConditionIndex) ? null : cursorQuery.getString(enterConditionIndex);
                        String exitCondition = cursorQuery.isNull(exitConditionIndex) ? null : cursorQuery.getString(exitConditionIndex);
                        long effectiveTime = cursorQuery.getLong(effectiveTimeIndex);
                        String reportSwitch = cursorQuery.isNull(reportSwitchIndex) ? null : cursorQuery.getString(reportSwitchIndex);
                        String extra = cursorQuery.isNull(extraIndex) ? null : cursorQuery.getString(extraIndex);
                        String sessionId = cursorQuery.isNull(sessionIdIndex) ? null : cursorQuery.getString(sessionIdIndex);
                        // Boxed only when present; a NULL insertTime stays null in the entity.
                        Long insertTime = cursorQuery.isNull(insertTimeIndex) ? null : Long.valueOf(cursorQuery.getLong(insertTimeIndex));
                        arrayList.add(new FrequencyControlRulesEntity(ctrlId, ctrlFlag, ruleId, sceneType, ctlType, enterCondition,
                                exitCondition, effectiveTime, reportSwitch, extra, sessionId, insertTime));
                    }
                    return arrayList;
                } finally {
                    // Same cleanup as in findRule: the cursor is closed and the pooled query
                    // released, whether the loop finishes or throws.
                    cursorQuery.close();
                    query.release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }, continuation);
    }
}
