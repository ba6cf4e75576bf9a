/*
 * Room-backed implementation of `FrequencyControlDao` over the `frequency_control_behavior` table.
 * Each read binds its arguments into a pooled `RoomSQLiteQuery`, hands a `Callable` to
 * `CoroutinesRoom.execute` with a cancellation signal, maps the cursor row by row into entities,
 * and closes the cursor and releases the query in a finally block. Writes run in a `Callable` that
 * opens a database transaction, uses one of the three helper objects created in the constructor,
 * and commits only if `setTransactionSuccessful` is reached before `endTransaction`. Every method
 * returns the value of `CoroutinesRoom.execute` for its `Continuation`. Every `Callable` body is
 * bracketed by the `NBSRunnableInstrumentation` pre and suf calls.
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
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlBehaviorEntity;
import com.hihonor.hosmananger.frecontrol.data.database.model.UserBehaviorEntity;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FrequencyBehaviorDao
  implements FrequencyControlDao
{
  /**
   * Database shared by all queries and helpers; the anonymous Callables reach it through the outer
   * instance.
   */
  public final RoomDatabase __db;
  
  /**
   * Reusable compiled statement for the cutoff delete. It must be acquired and released in pairs,
   * as `deleteBehaviorsBefore` does.
   */
  public final BehaviorDeleteBeforeStatement __deleteBeforeStatement;
  
  /**
   * Deletes rows matched only by entity id.
   */
  public final BehaviorDeleteAdapter __deletionAdapterOfFrequencyControlBehaviorEntity;
  
  /**
   * Insert-or-replace writer whose placeholder order is defined in `BehaviorInsertAdapter`.
   */
  public final BehaviorInsertAdapter __insertionAdapterOfFrequencyControlBehaviorEntity;
  
  /**
   * All three helpers are bound to the same database instance, so their statements run on the
   * connection and transactions of `__db`.
   */
  public FrequencyBehaviorDao(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfFrequencyControlBehaviorEntity = new BehaviorInsertAdapter(database);
    this.__deletionAdapterOfFrequencyControlBehaviorEntity = new BehaviorDeleteAdapter(database);
    this.__deleteBeforeStatement = new BehaviorDeleteBeforeStatement(database);
  }
  
  /**
   * Reads every row of the table with no ordering or filter. An empty table yields an empty list,
   * not null.
   */
  @Override
  public final Object getAllBehaviors(Continuation<? super List<FrequencyControlBehaviorEntity>> continuation)
  {
    // The query has no placeholders, so it is acquired with an argument count of 0. It comes from
    // Room's pool and must be released after use.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * From frequency_control_behavior", 0);
    // The signal lets a cancelled coroutine abort the running query.
    CancellationSignal signal = DBUtil.createCancellationSignal();
    // The false flag runs this read without wrapping it in a transaction.
    return CoroutinesRoom.execute(this.__db, false, signal, new Callable()
    {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
      
      @Override
      public List<FrequencyControlBehaviorEntity> call()
      {
        // Paired with `sufRunMethod` in the finally block, so the pair stays balanced even when
        // the query throws.
        NBSRunnableInstrumentation.preRunMethod(this);
        // The false argument asks `DBUtil` not to copy the cursor. Rows are read straight from the
        // live cursor before it is closed.
        Cursor cursor = DBUtil.query(FrequencyBehaviorDao.this.__db, query, false, null);
        try
        {
          // Column positions are looked up by name, so this mapping survives reordering of columns
          // in `SELECT *`. A missing column throws instead of returning -1.
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int frequencyCtrlIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyCtrlId");
          int frequencyCtrlFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyCtrlFlag");
          int clickCntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickCnt");
          int exposureCntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exposureCnt");
          int userThresholdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userThresholdTime");
          int removeCntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "removeCnt");
          int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
          int distinctIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distinctId");
          int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
          // The row count is known up front, so the list is sized once and does not grow.
          ArrayList<FrequencyControlBehaviorEntity> behaviors = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext())
          {
            // `id` and `insertTime` are read as primitives without a null check, matching the
            // non-null constructor parameters.
            long id = cursor.getLong(idIndex);
            String frequencyCtrlId;
            // Each nullable column is tested with `isNull` first, because `getString`, `getInt`
            // and `getLong` cannot signal a SQL NULL. A null column becomes a null field on the
            // entity.
            if (cursor.isNull(frequencyCtrlIdIndex)) {
              frequencyCtrlId = null;
            } else {
              frequencyCtrlId = cursor.getString(frequencyCtrlIdIndex);
            }
            String frequencyCtrlFlag;
            if (cursor.isNull(frequencyCtrlFlagIndex)) {
              frequencyCtrlFlag = null;
            } else {
              frequencyCtrlFlag = cursor.getString(frequencyCtrlFlagIndex);
            }
            Integer clickCnt;
            if (cursor.isNull(clickCntIndex)) {
              clickCnt = null;
            } else {
              // Counters are boxed so a NULL column can stay distinct from a stored 0.
              clickCnt = Integer.valueOf(cursor.getInt(clickCntIndex));
            }
            Integer exposureCnt;
            if (cursor.isNull(exposureCntIndex)) {
              exposureCnt = null;
            } else {
              exposureCnt = Integer.valueOf(cursor.getInt(exposureCntIndex));
            }
            Long userThresholdTime;
            if (cursor.isNull(userThresholdTimeIndex)) {
              userThresholdTime = null;
            } else {
              userThresholdTime = Long.valueOf(cursor.getLong(userThresholdTimeIndex));
            }
            Integer removeCnt;
            if (cursor.isNull(removeCntIndex)) {
              removeCnt = null;
            } else {
              removeCnt = Integer.valueOf(cursor.getInt(removeCntIndex));
            }
            String sessionId;
            if (cursor.isNull(sessionIdIndex)) {
              sessionId = null;
            } else {
              sessionId = cursor.getString(sessionIdIndex);
            }
            String distinctId;
            if (cursor.isNull(distinctIdIndex)) {
              distinctId = null;
            } else {
              distinctId = cursor.getString(distinctIdIndex);
            }
            long insertTime = cursor.getLong(insertTimeIndex);
            // Constructor arguments follow the table's column order, from id to insertTime.
            behaviors.add(new FrequencyControlBehaviorEntity(id, frequencyCtrlId, frequencyCtrlFlag, clickCnt, exposureCnt, userThresholdTime, removeCnt, sessionId, distinctId, insertTime));
          }
          return behaviors;
        }
        finally
        {
          // The cursor is closed before the query is released, and both happen even if mapping
          // throws, so neither leaks back to the pool in a bad state.
          cursor.close();
          // Returns the query object to Room's pool; it must not be touched after this.
          query.release();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, continuation);
  }
  
  /**
   * Despite its name, this method does not filter by any type. It returns the oldest rows first,
   * ordered by insertTime ascending, capped at `limit` rows. For example, with limit 2 and
   * insertTimes 30, 10, 20, it returns the rows with insertTimes 10 and 20.
   */
  @Override
  public final Object getBehaviorsByType(int limit, Continuation<? super List<FrequencyControlBehaviorEntity>> continuation)
  {
    // One placeholder, for the LIMIT value, so the argument count is 1. Rows with equal insertTime
    // come back in no guaranteed order.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM frequency_control_behavior ORDER BY insertTime limit ?", 1);
    // Bound before execution, so the pooled query carries the limit when the Callable runs.
    query.bindLong(1, limit);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new Callable()
    {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
      
      @Override
      public List<FrequencyControlBehaviorEntity> call()
      {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The same cursor-mapping steps as `getAllBehaviors` follow, against the limited, ordered
        // result.
        Cursor cursor = DBUtil.query(FrequencyBehaviorDao.this.__db, query, false, null);
        try
        {
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int frequencyCtrlIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyCtrlId");
          int frequencyCtrlFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyCtrlFlag");
          int clickCntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickCnt");
          int exposureCntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exposureCnt");
          int userThresholdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userThresholdTime");
          int removeCntIndex = CursorUtil.getColumnIndexOrThrow(cursor, "removeCnt");
          int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
          int distinctIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distinctId");
          int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
          // Sized from the cursor, so at most `limit` slots are reserved.
          ArrayList<FrequencyControlBehaviorEntity> behaviors = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext())
          {
            long id = cursor.getLong(idIndex);
            String frequencyCtrlId;
            if (cursor.isNull(frequencyCtrlIdIndex)) {
              frequencyCtrlId = null;
            } else {
              frequencyCtrlId = cursor.getString(frequencyCtrlIdIndex);
            }
            String frequencyCtrlFlag;
            if (cursor.isNull(frequencyCtrlFlagIndex)) {
              frequencyCtrlFlag = null;
            } else {
              frequencyCtrlFlag = cursor.getString(frequencyCtrlFlagIndex);
            }
            Integer clickCnt;
            if (cursor.isNull(clickCntIndex)) {
              clickCnt = null;
            } else {
              clickCnt = Integer.valueOf(cursor.getInt(clickCntIndex));
            }
            Integer exposureCnt;
            if (cursor.isNull(exposureCntIndex)) {
              exposureCnt = null;
            } else {
              exposureCnt = Integer.valueOf(cursor.getInt(exposureCntIndex));
            }
            Long userThresholdTime;
            if (cursor.isNull(userThresholdTimeIndex)) {
              userThresholdTime = null;
            } else {
              userThresholdTime = Long.valueOf(cursor.getLong(userThresholdTimeIndex));
            }
            Integer removeCnt;
            if (cursor.isNull(removeCntIndex)) {
              removeCnt = null;
            } else {
              removeCnt = Integer.valueOf(cursor.getInt(removeCntIndex));
            }
            String sessionId;
            if (cursor.isNull(sessionIdIndex)) {
              sessionId = null;
            } else {
              sessionId = cursor.getString(sessionIdIndex);
            }
            String distinctId;
            if (cursor.isNull(distinctIdIndex)) {
              distinctId = null;
            } else {
              distinctId = cursor.getString(distinctIdIndex);
            }
            long insertTime = cursor.getLong(insertTimeIndex);
            // Rows are added in cursor order, so the returned list keeps the ascending insertTime
            // order.
            behaviors.add(new FrequencyControlBehaviorEntity(id, frequencyCtrlId, frequencyCtrlFlag, clickCnt, exposureCnt, userThresholdTime, removeCnt, sessionId, distinctId, insertTime));
          }
          return behaviors;
        }
        finally
        {
          // The finally block releases the query even when the caller's coroutine is cancelled
          // mid-read.
          cursor.close();
          query.release();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, continuation);
  }
  
  /**
   * Writes one entity through the insert-or-replace adapter inside a transaction.
   */
  @Override
  public final Object insertBehavior(final FrequencyControlBehaviorEntity entity, Continuation<? super Unit> continuation)
  {
    // The true flag marks this as a write executed within a transaction. No cancellation signal is
    // passed for writes.
    return CoroutinesRoom.execute(this.__db, true, new Callable()
    {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
      
      @Override
      public Unit call()
      {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The transaction is opened inside the Callable so it runs on the thread `CoroutinesRoom`
        // picks.
        FrequencyBehaviorDao.this.__db.beginTransaction();
        try
        {
          // If the insert throws, `setTransactionSuccessful` is skipped, and `endTransaction`
          // rolls the write back.
          FrequencyBehaviorDao.this.__insertionAdapterOfFrequencyControlBehaviorEntity.insert(entity);
          // Must be the last step before returning; anything after it that throws would still
          // commit.
          FrequencyBehaviorDao.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          // Always called once per `beginTransaction`, committing or rolling back as marked above.
          FrequencyBehaviorDao.this.__db.endTransaction();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, continuation);
  }
  
  /**
   * Runs the deletion adapter's `handleMultiple` over the whole list in one transaction, so either
   * every listed row is handled or none is.
   */
  @Override
  public final Object insertBehaviors(final List<FrequencyControlBehaviorEntity> entities, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.__db, true, new Callable()
    {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
      
      @Override
      public Unit call()
      {
        NBSRunnableInstrumentation.preRunMethod(this);
        // One transaction covers the entire list. A failure on any entity leaves the table as it
        // was before the call.
        FrequencyBehaviorDao.this.__db.beginTransaction();
        try
        {
          FrequencyBehaviorDao.this.__deletionAdapterOfFrequencyControlBehaviorEntity.handleMultiple(entities);
          FrequencyBehaviorDao.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          FrequencyBehaviorDao.this.__db.endTransaction();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, continuation);
  }
  
  /**
   * Per-user totals for one `frequencyCtrlId` within an inclusive insertTime window. Rows are
   * grouped by `distinctId`, and rows lacking a `distinctId` (null or empty) are skipped. For
   * example, window 100..200 includes rows stamped exactly 100 and 200. Two rows for user "a" with
   * clickCnt 2 and 3 give one entry with clickCnt 5.
   */
  @Override
  public final Object queryUserBehaviors(String frequencyCtrlId, long startTime, long endTime, Continuation<? super List<UserBehaviorEntity>> continuation)
  {
    // The four SUM columns are aliased to the entity field names. The mapping below still reads
    // them by position, 0 to 5, in SELECT order.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select  frequencyCtrlId ,distinctId ,SUM(clickCnt) AS clickCnt,SUM(exposureCnt) AS exposureCnt,SUM(userThresholdTime) AS userThresholdTime , SUM(removeCnt) AS removeCnt  From frequency_control_behavior where frequencyCtrlId =? and insertTime between ? and ? and distinctId is not '' and distinctId is not null group by distinctId", 3);
    // A null id is bound as SQL NULL. Because `= NULL` never matches, the grouped query then
    // returns an empty list.
    if (frequencyCtrlId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, frequencyCtrlId);
    }
    // BETWEEN includes both bounds. If `startTime` is greater than `endTime`, no rows match.
    query.bindLong(2, startTime);
    query.bindLong(3, endTime);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new Callable()
    {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
      
      @Override
      public List<UserBehaviorEntity> call()
      {
        NBSRunnableInstrumentation.preRunMethod(this);
        Cursor cursor = DBUtil.query(FrequencyBehaviorDao.this.__db, query, false, null);
        try
        {
          // One element per distinct user in the window. No matching rows gives an empty list.
          ArrayList<UserBehaviorEntity> behaviors = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext())
          {
            String ctrlId;
            // Indices here are fixed by the SELECT list: 0 is `frequencyCtrlId`, 1 is
            // `distinctId`, and 2 to 5 are the sums. Reordering the SQL requires changing these.
            if (cursor.isNull(0)) {
              ctrlId = null;
            } else {
              ctrlId = cursor.getString(0);
            }
            String distinctId;
            if (cursor.isNull(1)) {
              distinctId = null;
            } else {
              // A SUM over a group whose values are all NULL is itself NULL, which is why each sum
              // is also null-checked.
              distinctId = cursor.getString(1);
            }
            Integer clickCnt;
            if (cursor.isNull(2)) {
              clickCnt = null;
            } else {
              // Each summed counter is boxed so a NULL sum is kept apart from a sum of 0.
              clickCnt = Integer.valueOf(cursor.getInt(2));
            }
            Integer exposureCnt;
            if (cursor.isNull(3)) {
              exposureCnt = null;
            } else {
              exposureCnt = Integer.valueOf(cursor.getInt(3));
            }
            Long userThresholdTime;
            if (cursor.isNull(4)) {
              userThresholdTime = null;
            } else {
              userThresholdTime = Long.valueOf(cursor.getLong(4));
            }
            Integer removeCnt;
            if (cursor.isNull(5)) {
              removeCnt = null;
            } else {
              removeCnt = Integer.valueOf(cursor.getInt(5));
            }
            // The `UserBehaviorEntity` constructor takes `distinctId` last, not in the SELECT's
            // position.
            behaviors.add(new UserBehaviorEntity(ctrlId, clickCnt, exposureCnt, userThresholdTime, removeCnt, distinctId));
          }
          return behaviors;
        }
        finally
        {
          // Cleanup mirrors the other readers: cursor, then query, then the instrumentation end
          // call.
          cursor.close();
          query.release();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, continuation);
  }
  
  /**
   * Same grouping and window as `queryUserBehaviors`, but only rows whose `sessionId` equals the
   * given value are counted.
   */
  @Override
  public final Object queryUserBehaviorsByType(String frequencyCtrlId, long startTime, long endTime, String sessionId, Continuation<? super List<UserBehaviorEntity>> continuation)
  {
    // Four placeholders in order: control id, `sessionId`, start, end. The binds below must follow
    // that order.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select  frequencyCtrlId AS frequencyCtrlId ,distinctId ,SUM(clickCnt) AS clickCnt,SUM(exposureCnt) AS exposureCnt,SUM(userThresholdTime) AS userThresholdTime,SUM(removeCnt) AS removeCnt  From frequency_control_behavior where frequencyCtrlId =? and sessionId =? and insertTime between ? and ? and distinctId is not '' and distinctId is not null group by distinctId", 4);
    if (frequencyCtrlId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, frequencyCtrlId);
    }
    // A null `sessionId` binds NULL, which `= ?` cannot match, so the result is empty.
    if (sessionId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, sessionId);
    }
    query.bindLong(3, startTime);
    query.bindLong(4, endTime);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new Callable()
    {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
      
      @Override
      public List<UserBehaviorEntity> call()
      {
        NBSRunnableInstrumentation.preRunMethod(this);
        Cursor cursor = DBUtil.query(FrequencyBehaviorDao.this.__db, query, false, null);
        try
        {
          ArrayList<UserBehaviorEntity> behaviors = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext())
          {
            String ctrlId;
            if (cursor.isNull(0)) {
              ctrlId = null;
            } else {
              ctrlId = cursor.getString(0);
            }
            String distinctId;
            if (cursor.isNull(1)) {
              distinctId = null;
            } else {
              distinctId = cursor.getString(1);
            }
            Integer clickCnt;
            if (cursor.isNull(2)) {
              clickCnt = null;
            } else {
              clickCnt = Integer.valueOf(cursor.getInt(2));
            }
            Integer exposureCnt;
            if (cursor.isNull(3)) {
              exposureCnt = null;
            } else {
              exposureCnt = Integer.valueOf(cursor.getInt(3));
            }
            Long userThresholdTime;
            if (cursor.isNull(4)) {
              userThresholdTime = null;
            } else {
              userThresholdTime = Long.valueOf(cursor.getLong(4));
            }
            Integer removeCnt;
            if (cursor.isNull(5)) {
              removeCnt = null;
            } else {
              removeCnt = Integer.valueOf(cursor.getInt(5));
            }
            behaviors.add(new UserBehaviorEntity(ctrlId, clickCnt, exposureCnt, userThresholdTime, removeCnt, distinctId));
          }
          return behaviors;
        }
        finally
        {
          cursor.close();
          query.release();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, continuation);
  }
  
  /**
   * Totals for one `frequencyCtrlId` within an inclusive window, across all users and with no
   * grouping. Despite the name, no ORDER BY is applied.
   */
  @Override
  public final Object queryUserBehaviorsSorted(String frequencyCtrlId, long startTime, long endTime, Continuation<? super List<UserBehaviorEntity>> continuation)
  {
    // Aggregates with no GROUP BY always produce exactly one row. When nothing matches, that row
    // holds NULL in every column, and the list holds one entity with all fields null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select  frequencyCtrlId AS frequencyCtrlId ,SUM(clickCnt) AS clickCnt,SUM(exposureCnt) AS exposureCnt,SUM(userThresholdTime) AS userThresholdTime,SUM(removeCnt) AS removeCnt  From frequency_control_behavior where frequencyCtrlId =? and insertTime between ? and ?", 3);
    if (frequencyCtrlId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, frequencyCtrlId);
    }
    query.bindLong(2, startTime);
    query.bindLong(3, endTime);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new Callable()
    {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
      
      @Override
      public List<UserBehaviorEntity> call()
      {
        NBSRunnableInstrumentation.preRunMethod(this);
        Cursor cursor = DBUtil.query(FrequencyBehaviorDao.this.__db, query, false, null);
        try
        {
          // The list therefore always ends up with a single element.
          ArrayList<UserBehaviorEntity> behaviors = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext())
          {
            String ctrlId;
            if (cursor.isNull(0)) {
              ctrlId = null;
            } else {
              ctrlId = cursor.getString(0);
            }
            Integer clickCnt;
            if (cursor.isNull(1)) {
              clickCnt = null;
            } else {
              clickCnt = Integer.valueOf(cursor.getInt(1));
            }
            Integer exposureCnt;
            if (cursor.isNull(2)) {
              exposureCnt = null;
            } else {
              exposureCnt = Integer.valueOf(cursor.getInt(2));
            }
            Long userThresholdTime;
            if (cursor.isNull(3)) {
              userThresholdTime = null;
            } else {
              userThresholdTime = Long.valueOf(cursor.getLong(3));
            }
            Integer removeCnt;
            if (cursor.isNull(4)) {
              removeCnt = null;
            } else {
              removeCnt = Integer.valueOf(cursor.getInt(4));
            }
            // No `distinctId` is selected, so null is passed in that slot. The indices above are
            // shifted down by one against the grouped queries.
            behaviors.add(new UserBehaviorEntity(ctrlId, clickCnt, exposureCnt, userThresholdTime, removeCnt, null));
          }
          return behaviors;
        }
        finally
        {
          cursor.close();
          query.release();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, continuation);
  }
  
  /**
   * Like `queryUserBehaviorsSorted`, but restricted to one `sessionId`. It still returns one
   * summary entity, all null if no row matches.
   */
  @Override
  public final Object queryUserBehaviorsSortedByType(String frequencyCtrlId, long startTime, long endTime, String sessionId, Continuation<? super List<UserBehaviorEntity>> continuation)
  {
    // Placeholder order is control id, `sessionId`, start, end. A null for either string yields
    // the single all-NULL row, not an empty list.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select  frequencyCtrlId AS frequencyCtrlId ,SUM(clickCnt) AS clickCnt,SUM(exposureCnt) AS exposureCnt,SUM(userThresholdTime) AS userThresholdTime,SUM(removeCnt) AS removeCnt  From frequency_control_behavior where frequencyCtrlId =? and sessionId =? and insertTime between ? and ?", 4);
    if (frequencyCtrlId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, frequencyCtrlId);
    }
    if (sessionId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, sessionId);
    }
    query.bindLong(3, startTime);
    query.bindLong(4, endTime);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, signal, new Callable()
    {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
      
      @Override
      public List<UserBehaviorEntity> call()
      {
        NBSRunnableInstrumentation.preRunMethod(this);
        Cursor cursor = DBUtil.query(FrequencyBehaviorDao.this.__db, query, false, null);
        try
        {
          ArrayList<UserBehaviorEntity> behaviors = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext())
          {
            String ctrlId;
            if (cursor.isNull(0)) {
              ctrlId = null;
            } else {
              ctrlId = cursor.getString(0);
            }
            Integer clickCnt;
            if (cursor.isNull(1)) {
              clickCnt = null;
            } else {
              clickCnt = Integer.valueOf(cursor.getInt(1));
            }
            Integer exposureCnt;
            if (cursor.isNull(2)) {
              exposureCnt = null;
            } else {
              exposureCnt = Integer.valueOf(cursor.getInt(2));
            }
            Long userThresholdTime;
            if (cursor.isNull(3)) {
              userThresholdTime = null;
            } else {
              userThresholdTime = Long.valueOf(cursor.getLong(3));
            }
            Integer removeCnt;
            if (cursor.isNull(4)) {
              removeCnt = null;
            } else {
              removeCnt = Integer.valueOf(cursor.getInt(4));
            }
            // Positional reads 0 to 4 match this SELECT, which has no `distinctId` column, so null
            // is passed for it.
            behaviors.add(new UserBehaviorEntity(ctrlId, clickCnt, exposureCnt, userThresholdTime, removeCnt, null));
          }
          return behaviors;
        }
        finally
        {
          cursor.close();
          query.release();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, continuation);
  }
  
  /**
   * Removes every row whose insertTime is at or before `beforeTime`. For example, cutoff 1000
   * deletes rows stamped 999 and 1000 and keeps 1001.
   */
  @Override
  public final Object deleteBehaviorsBefore(final long beforeTime, Continuation<? super Unit> continuation)
  {
    // Executed as a write inside a transaction, without a cancellation signal, like the insert
    // paths.
    return CoroutinesRoom.execute(this.__db, true, new Callable()
    {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
      
      @Override
      public Unit call()
      {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Borrows the shared compiled statement. While it is held, other callers get a fresh one
        // instead of this instance.
        SupportSQLiteStatement statement = FrequencyBehaviorDao.this.__deleteBeforeStatement.acquire();
        // Bound before the transaction starts. The binding stays on the statement until release
        // clears it for reuse.
        statement.bindLong(1, beforeTime);
        // The delete runs in its own transaction, so a failure rolls back any partial removal.
        FrequencyBehaviorDao.this.__db.beginTransaction();
        try
        {
          // The affected-row count is discarded; callers only learn success or failure.
          statement.executeUpdateDelete();
          FrequencyBehaviorDao.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          FrequencyBehaviorDao.this.__db.endTransaction();
          // Released after `endTransaction` and inside finally, so the shared statement returns
          // for reuse even when the delete throws.
          FrequencyBehaviorDao.this.__deleteBeforeStatement.release(statement);
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, continuation);
  }
}
