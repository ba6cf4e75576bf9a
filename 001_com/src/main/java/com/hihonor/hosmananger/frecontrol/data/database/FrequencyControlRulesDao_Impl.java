/*
 * Stores, reads, updates and deletes rows of the frequency_control_rules SQLite table through
 * Room, turning each row into a FrequencyControlRulesEntity and back. The constructor sets up the
 * write statements once, and each call borrows them: an insertion adapter for whole rows, one
 * shared statement for deleting by frequencyCtrlId, and one for overwriting the four user-action
 * columns. The three read methods build a pooled query, open a cursor, find each of the 28 columns
 * by name and copy the values into entity constructor arguments, always closing the cursor and
 * releasing the query in a finally block. Each write runs in its own transaction, so a statement
 * that throws leaves the table as it was. Each method also checks the suspending-transaction guard
 * before it touches the database, and nullable Boolean fields travel as 1, 0 or NULL integers in
 * both directions.
 */
package com.hihonor.hosmananger.frecontrol.data.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the DAO contract against one RoomDatabase, and all statement objects below are bound
 * to that database. The column order in the insert SQL, the bind positions and the constructor
 * argument order in the readers must stay in step, because nothing here checks them against each
 * other.
 */
public final class FrequencyControlRulesDao_Impl implements FrequencyControlRulesDao {
  /**
   * Database that every statement is compiled against and that opens and closes each transaction.
   * It is shared with whatever else uses the same RoomDatabase, so the transactions here can nest
   * inside a caller's transaction.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the binder that copies an entity's 28 fields into
   * its placeholders, and is used only by insertData.
   */
  private final EntityInsertionAdapter<FrequencyControlRulesEntity> __insertionAdapterOfFrequencyControlRulesEntity;

  /**
   * Reusable compiled DELETE keyed on frequencyCtrlId. It is borrowed with acquire and must be
   * handed back with release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  /**
   * Reusable compiled UPDATE of the four user-action columns. It is borrowed and returned the same
   * way as the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserActionRule;

  /**
   * Only defines the SQL and the binding logic. Room compiles each statement lazily when it is
   * first acquired, so building this object does not touch the database.
   */
  public FrequencyControlRulesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and the per-field binding. Room calls
    // createQuery when it needs the statement and bind once for each entity inserted.
    this.__insertionAdapterOfFrequencyControlRulesEntity = new EntityInsertionAdapter<FrequencyControlRulesEntity>(__db) {
      @Override
      public String createQuery() {
        // If a new row collides with an existing row on any uniqueness constraint the table
        // declares, SQLite's OR REPLACE deletes the old row and writes the new one instead of
        // failing. Calling insertData twice with the same key therefore leaves one row holding the
        // second entity's values. There are 28 placeholders, one per listed column, filled by bind
        // in the same order.
        return "INSERT OR REPLACE INTO `frequency_control_rules` (`frequencyCtrlId`,`frequencyCtrlFlag`,`thresholdId`,`ruleSceneType`,`ruleCtlType`,`thresholdClick`,`thresholdExposureCnt`,`thresholdTime`,`userClick`,`userExposureCnt`,`userThresholdTime`,`clickCalCrossDay`,`exposureCntCalCrossDay`,`exposureTimeCalCrossDay`,`clickCalTimePeriodType`,`exposureCntCalTimePeriodType`,`exposureTimeCalTimePeriodType`,`exposureTimeAbsStartTime`,`exposureTimeAbsEndTime`,`clickCalTimePeriod`,`exposureCntCalTimePeriod`,`effectiveTimeValue`,`calendarDay`,`effectiveTimePeriod`,`insertTime`,`updateTime`,`reportSwitch`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 28 in the column order of the INSERT. Each nullable field becomes
      // SQL NULL when it is null. Strings go through bindString, Integer and Long values through
      // bindLong (an Integer is widened to long), and Booleans through a 1 or 0 integer. The four
      // primitive fields at 22, 24, 25 and 26 are bound without a null check.
      @Override
      public void bind(SupportSQLiteStatement statement, FrequencyControlRulesEntity value) {
        // The five leading text columns share one pattern: null is written as NULL, and any other
        // value, including an empty string, is written as given.
        if (value.getFrequencyCtrlId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFrequencyCtrlId());
        }
        if (value.getFrequencyCtrlFlag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFrequencyCtrlFlag());
        }
        if (value.getThresholdId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getThresholdId());
        }
        if (value.getRuleSceneType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getRuleSceneType());
        }
        if (value.getRuleCtlType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getRuleCtlType());
        }
        // Integer counts are unboxed and widened to long for bindLong. A stored thresholdClick of
        // 5 therefore comes back from the readers as Integer 5 through getInt.
        if (value.getThresholdClick() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getThresholdClick());
        }
        if (value.getThresholdExposureCnt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getThresholdExposureCnt());
        }
        if (value.getThresholdTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getThresholdTime());
        }
        if (value.getUserClick() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getUserClick());
        }
        if (value.getUserExposureCnt() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getUserExposureCnt());
        }
        if (value.getUserThresholdTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.getUserThresholdTime());
        }
        // A Boolean first becomes an Integer so that null, true and false are kept apart: true is
        // stored as 1, false as 0 and null as NULL. The readers reverse this by treating any
        // non-zero value as true.
        final Integer _tmp;
        if (value.getClickCalCrossDay() == null) {
          _tmp = null;
        } else {
          _tmp = value.getClickCalCrossDay() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.getExposureCntCalCrossDay() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getExposureCntCalCrossDay() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getExposureTimeCalCrossDay() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getExposureTimeCalCrossDay() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_2);
        }
        // The three period-type columns and the two absolute-time columns are stored as text
        // exactly as the entity holds them. This code does not parse or validate them.
        if (value.getClickCalTimePeriodType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getClickCalTimePeriodType());
        }
        if (value.getExposureCntCalTimePeriodType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getExposureCntCalTimePeriodType());
        }
        if (value.getExposureTimeCalTimePeriodType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getExposureTimeCalTimePeriodType());
        }
        if (value.getExposureTimeAbsStartTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getExposureTimeAbsStartTime());
        }
        if (value.getExposureTimeAbsEndTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getExposureTimeAbsEndTime());
        }
        if (value.getClickCalTimePeriod() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getClickCalTimePeriod());
        }
        if (value.getExposureCntCalTimePeriod() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, value.getExposureCntCalTimePeriod());
        }
        // effectiveTimeValue is a primitive long in the entity, so it is always bound as a number
        // and this column never receives NULL from this adapter.
        statement.bindLong(22, value.getEffectiveTimeValue());
        final Integer _tmp_3;
        if (value.getCalendarDay() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getCalendarDay() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_3);
        }
        // effectiveTimePeriod, insertTime and updateTime are also primitive longs and are bound
        // directly, so each inserted row carries a numeric value in these columns.
        statement.bindLong(24, value.getEffectiveTimePeriod());
        statement.bindLong(25, value.getInsertTime());
        statement.bindLong(26, value.getUpdateTime());
        // The last two text columns follow the same null-to-NULL rule. Position 28 must remain the
        // final placeholder, matching the 28 question marks in the SQL.
        if (value.getReportSwitch() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getReportSwitch());
        }
        if (value.getExtra() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getExtra());
        }
      }
    };
    // Compiled once per borrower and reused across deleteData calls, so building the SQL string
    // costs nothing per delete.
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder receives the id. A NULL id compares as unknown under SQL
        // equality, so it matches no row and nothing is deleted.
        final String _query = "DELETE FROM frequency_control_rules where frequencyCtrlId = ?";
        return _query;
      }
    };
    // Shared statement for updateUserActionRule. Its five placeholders are filled in the order
    // userClick, userExposureCnt, userThresholdTime, updateTime, then the WHERE id.
    this.__preparedStmtOfUpdateUserActionRule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these four columns change. All other columns of the matching rows keep their
        // values, and a row whose id does not match is left untouched.
        final String _query = "Update frequency_control_rules Set userClick = (?),userExposureCnt =(?),userThresholdTime =(?),updateTime=(?) Where frequencyCtrlId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every entity field maps directly to a SQLite type, with Booleans
   * handled inline as integers, so Room needs no type converters for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one entity inside its own transaction. If the insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls the write back, so the exception reaches the caller with
   * the table unchanged.
   */
  @Override
  public void insertData(final FrequencyControlRulesEntity frequencyControlRules) {
    // Room guard that throws if the calling thread is inside a coroutine-based transaction, where
    // this blocking call is not allowed. It runs before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, runs bind with this entity, executes the
      // insert and returns the statement for reuse.
      __insertionAdapterOfFrequencyControlRulesEntity.insert(frequencyControlRules);
      // Marks the transaction for commit. It is reached only when the insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the success flag was set. It sits in finally so
      // that the transaction is never left open after an exception.
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose frequencyCtrlId equals the argument. If no row matches, the statement
   * simply affects zero rows, and the affected-row count is discarded rather than reported.
   */
  @Override
  public void deleteData(final String frequencyCtrlId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE. It must be released after use, which the finally block
    // does, or later calls would keep compiling fresh copies.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    int _argIndex = 1;
    // SQLite placeholders are 1-based, so position 1 is the only slot. A null id binds NULL and,
    // as noted in the SQL, deletes nothing.
    if (frequencyCtrlId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, frequencyCtrlId);
    }
    // The binding happens before the transaction begins, so only the execution itself is covered
    // by the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, so the statement is not handed to
      // another caller while this transaction is still open.
      __db.endTransaction();
      // Releasing in finally returns the statement even when execution throws. Without this, the
      // shared instance would stay marked as in use.
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  /**
   * Looks up one rule by id. It returns the entity built from the first matching row, or null when
   * no row matches, including when the id is null, because NULL never equals anything.
   */
  @Override
  public FrequencyControlRulesEntity queryData(final String frequencyCtrlId) {
    // The table columns are selected with the * wildcard, so the readers below locate them by name
    // rather than by position, and a change in the table's column order does not break the
    // mapping.
    final String _sql = "Select * From frequency_control_rules where frequencyCtrlId =?";
    // Takes a pooled query object sized for one bind argument. It goes back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (frequencyCtrlId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, frequencyCtrlId);
    }
    // The guard runs after binding but before the cursor opens, so a disallowed call fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the result into an in-memory cursor, and null gives
    // no cancellation signal. The cursor therefore reads the database directly until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once, before any row is read. If any of the 28 names is
      // missing from the result, getColumnIndexOrThrow throws at this point, before an entity is
      // built.
      final int _cursorIndexOfFrequencyCtrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyCtrlId");
      final int _cursorIndexOfFrequencyCtrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyCtrlFlag");
      final int _cursorIndexOfThresholdId = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdId");
      final int _cursorIndexOfRuleSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSceneType");
      final int _cursorIndexOfRuleCtlType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleCtlType");
      final int _cursorIndexOfThresholdClick = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdClick");
      final int _cursorIndexOfThresholdExposureCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdExposureCnt");
      final int _cursorIndexOfThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdTime");
      final int _cursorIndexOfUserClick = CursorUtil.getColumnIndexOrThrow(_cursor, "userClick");
      final int _cursorIndexOfUserExposureCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "userExposureCnt");
      final int _cursorIndexOfUserThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userThresholdTime");
      final int _cursorIndexOfClickCalCrossDay = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCalCrossDay");
      final int _cursorIndexOfExposureCntCalCrossDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureCntCalCrossDay");
      final int _cursorIndexOfExposureTimeCalCrossDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeCalCrossDay");
      final int _cursorIndexOfClickCalTimePeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCalTimePeriodType");
      final int _cursorIndexOfExposureCntCalTimePeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureCntCalTimePeriodType");
      final int _cursorIndexOfExposureTimeCalTimePeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeCalTimePeriodType");
      final int _cursorIndexOfExposureTimeAbsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeAbsStartTime");
      final int _cursorIndexOfExposureTimeAbsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeAbsEndTime");
      final int _cursorIndexOfClickCalTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCalTimePeriod");
      final int _cursorIndexOfExposureCntCalTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureCntCalTimePeriod");
      final int _cursorIndexOfEffectiveTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimeValue");
      final int _cursorIndexOfCalendarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarDay");
      final int _cursorIndexOfEffectiveTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimePeriod");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfReportSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "reportSwitch");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Holds either the mapped first row or null.
      final FrequencyControlRulesEntity _result;
      // Only the first row is read. If several rows share the id, the rest are ignored. An empty
      // result skips straight to the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpFrequencyCtrlId;
        if (_cursor.isNull(_cursorIndexOfFrequencyCtrlId)) {
          _tmpFrequencyCtrlId = null;
        } else {
          _tmpFrequencyCtrlId = _cursor.getString(_cursorIndexOfFrequencyCtrlId);
        }
        final String _tmpFrequencyCtrlFlag;
        if (_cursor.isNull(_cursorIndexOfFrequencyCtrlFlag)) {
          _tmpFrequencyCtrlFlag = null;
        } else {
          _tmpFrequencyCtrlFlag = _cursor.getString(_cursorIndexOfFrequencyCtrlFlag);
        }
        final String _tmpThresholdId;
        if (_cursor.isNull(_cursorIndexOfThresholdId)) {
          _tmpThresholdId = null;
        } else {
          _tmpThresholdId = _cursor.getString(_cursorIndexOfThresholdId);
        }
        final String _tmpRuleSceneType;
        if (_cursor.isNull(_cursorIndexOfRuleSceneType)) {
          _tmpRuleSceneType = null;
        } else {
          _tmpRuleSceneType = _cursor.getString(_cursorIndexOfRuleSceneType);
        }
        final String _tmpRuleCtlType;
        if (_cursor.isNull(_cursorIndexOfRuleCtlType)) {
          _tmpRuleCtlType = null;
        } else {
          _tmpRuleCtlType = _cursor.getString(_cursorIndexOfRuleCtlType);
        }
        // Nullable numeric columns are tested with isNull before reading, because getInt and
        // getLong return a primitive and cannot report NULL. A NULL thresholdClick therefore
        // becomes a null Integer rather than 0.
        final Integer _tmpThresholdClick;
        if (_cursor.isNull(_cursorIndexOfThresholdClick)) {
          _tmpThresholdClick = null;
        } else {
          _tmpThresholdClick = _cursor.getInt(_cursorIndexOfThresholdClick);
        }
        final Integer _tmpThresholdExposureCnt;
        if (_cursor.isNull(_cursorIndexOfThresholdExposureCnt)) {
          _tmpThresholdExposureCnt = null;
        } else {
          _tmpThresholdExposureCnt = _cursor.getInt(_cursorIndexOfThresholdExposureCnt);
        }
        final Long _tmpThresholdTime;
        if (_cursor.isNull(_cursorIndexOfThresholdTime)) {
          _tmpThresholdTime = null;
        } else {
          _tmpThresholdTime = _cursor.getLong(_cursorIndexOfThresholdTime);
        }
        final Integer _tmpUserClick;
        if (_cursor.isNull(_cursorIndexOfUserClick)) {
          _tmpUserClick = null;
        } else {
          _tmpUserClick = _cursor.getInt(_cursorIndexOfUserClick);
        }
        final Integer _tmpUserExposureCnt;
        if (_cursor.isNull(_cursorIndexOfUserExposureCnt)) {
          _tmpUserExposureCnt = null;
        } else {
          _tmpUserExposureCnt = _cursor.getInt(_cursorIndexOfUserExposureCnt);
        }
        final Long _tmpUserThresholdTime;
        if (_cursor.isNull(_cursorIndexOfUserThresholdTime)) {
          _tmpUserThresholdTime = null;
        } else {
          _tmpUserThresholdTime = _cursor.getLong(_cursorIndexOfUserThresholdTime);
        }
        // Decodes a Boolean stored as an integer in two steps: NULL becomes null, and any other
        // value becomes true unless it is 0. A stored 1 gives true, 0 gives false, and 2 would
        // also give true.
        final Boolean _tmpClickCalCrossDay;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfClickCalCrossDay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfClickCalCrossDay);
        }
        if (_tmp == null) {
          _tmpClickCalCrossDay = null;
        } else {
          _tmpClickCalCrossDay = _tmp != 0;
        }
        final Boolean _tmpExposureCntCalCrossDay;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExposureCntCalCrossDay)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfExposureCntCalCrossDay);
        }
        if (_tmp_1 == null) {
          _tmpExposureCntCalCrossDay = null;
        } else {
          _tmpExposureCntCalCrossDay = _tmp_1 != 0;
        }
        final Boolean _tmpExposureTimeCalCrossDay;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExposureTimeCalCrossDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfExposureTimeCalCrossDay);
        }
        if (_tmp_2 == null) {
          _tmpExposureTimeCalCrossDay = null;
        } else {
          _tmpExposureTimeCalCrossDay = _tmp_2 != 0;
        }
        final String _tmpClickCalTimePeriodType;
        if (_cursor.isNull(_cursorIndexOfClickCalTimePeriodType)) {
          _tmpClickCalTimePeriodType = null;
        } else {
          _tmpClickCalTimePeriodType = _cursor.getString(_cursorIndexOfClickCalTimePeriodType);
        }
        final String _tmpExposureCntCalTimePeriodType;
        if (_cursor.isNull(_cursorIndexOfExposureCntCalTimePeriodType)) {
          _tmpExposureCntCalTimePeriodType = null;
        } else {
          _tmpExposureCntCalTimePeriodType = _cursor.getString(_cursorIndexOfExposureCntCalTimePeriodType);
        }
        final String _tmpExposureTimeCalTimePeriodType;
        if (_cursor.isNull(_cursorIndexOfExposureTimeCalTimePeriodType)) {
          _tmpExposureTimeCalTimePeriodType = null;
        } else {
          _tmpExposureTimeCalTimePeriodType = _cursor.getString(_cursorIndexOfExposureTimeCalTimePeriodType);
        }
        final String _tmpExposureTimeAbsStartTime;
        if (_cursor.isNull(_cursorIndexOfExposureTimeAbsStartTime)) {
          _tmpExposureTimeAbsStartTime = null;
        } else {
          _tmpExposureTimeAbsStartTime = _cursor.getString(_cursorIndexOfExposureTimeAbsStartTime);
        }
        final String _tmpExposureTimeAbsEndTime;
        if (_cursor.isNull(_cursorIndexOfExposureTimeAbsEndTime)) {
          _tmpExposureTimeAbsEndTime = null;
        } else {
          _tmpExposureTimeAbsEndTime = _cursor.getString(_cursorIndexOfExposureTimeAbsEndTime);
        }
        final Long _tmpClickCalTimePeriod;
        if (_cursor.isNull(_cursorIndexOfClickCalTimePeriod)) {
          _tmpClickCalTimePeriod = null;
        } else {
          _tmpClickCalTimePeriod = _cursor.getLong(_cursorIndexOfClickCalTimePeriod);
        }
        final Long _tmpExposureCntCalTimePeriod;
        if (_cursor.isNull(_cursorIndexOfExposureCntCalTimePeriod)) {
          _tmpExposureCntCalTimePeriod = null;
        } else {
          _tmpExposureCntCalTimePeriod = _cursor.getLong(_cursorIndexOfExposureCntCalTimePeriod);
        }
        // effectiveTimeValue is read with no isNull check because the entity field is a primitive
        // long. Rows written by this adapter always hold a number here.
        final long _tmpEffectiveTimeValue;
        _tmpEffectiveTimeValue = _cursor.getLong(_cursorIndexOfEffectiveTimeValue);
        final Boolean _tmpCalendarDay;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCalendarDay)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCalendarDay);
        }
        if (_tmp_3 == null) {
          _tmpCalendarDay = null;
        } else {
          _tmpCalendarDay = _tmp_3 != 0;
        }
        final long _tmpEffectiveTimePeriod;
        _tmpEffectiveTimePeriod = _cursor.getLong(_cursorIndexOfEffectiveTimePeriod);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpReportSwitch;
        if (_cursor.isNull(_cursorIndexOfReportSwitch)) {
          _tmpReportSwitch = null;
        } else {
          _tmpReportSwitch = _cursor.getString(_cursorIndexOfReportSwitch);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // The 28 values are passed positionally in the same column order as the INSERT. Moving a
        // parameter in the entity constructor without updating this call would silently put values
        // into the wrong fields whenever the types still match.
        _result = new FrequencyControlRulesEntity(_tmpFrequencyCtrlId,_tmpFrequencyCtrlFlag,_tmpThresholdId,_tmpRuleSceneType,_tmpRuleCtlType,_tmpThresholdClick,_tmpThresholdExposureCnt,_tmpThresholdTime,_tmpUserClick,_tmpUserExposureCnt,_tmpUserThresholdTime,_tmpClickCalCrossDay,_tmpExposureCntCalCrossDay,_tmpExposureTimeCalCrossDay,_tmpClickCalTimePeriodType,_tmpExposureCntCalTimePeriodType,_tmpExposureTimeCalTimePeriodType,_tmpExposureTimeAbsStartTime,_tmpExposureTimeAbsEndTime,_tmpClickCalTimePeriod,_tmpExposureCntCalTimePeriod,_tmpEffectiveTimeValue,_tmpCalendarDay,_tmpEffectiveTimePeriod,_tmpInsertTime,_tmpUpdateTime,_tmpReportSwitch,_tmpExtra);
      } else {
        // No matching row yields null instead of throwing, so callers must check for null before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on both the return path and the
      // exception path, which frees the database resources and lets the query object be reused.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in the table, in whatever order SQLite yields them, since the query has no
   * ORDER BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<FrequencyControlRulesEntity> queryData() {
    final String _sql = "Select * From frequency_control_rules";
    // Uses zero bind arguments because the SQL has no placeholders. The pooled object is still
    // released in finally like the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFrequencyCtrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyCtrlId");
      final int _cursorIndexOfFrequencyCtrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyCtrlFlag");
      final int _cursorIndexOfThresholdId = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdId");
      final int _cursorIndexOfRuleSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSceneType");
      final int _cursorIndexOfRuleCtlType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleCtlType");
      final int _cursorIndexOfThresholdClick = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdClick");
      final int _cursorIndexOfThresholdExposureCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdExposureCnt");
      final int _cursorIndexOfThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdTime");
      final int _cursorIndexOfUserClick = CursorUtil.getColumnIndexOrThrow(_cursor, "userClick");
      final int _cursorIndexOfUserExposureCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "userExposureCnt");
      final int _cursorIndexOfUserThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userThresholdTime");
      final int _cursorIndexOfClickCalCrossDay = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCalCrossDay");
      final int _cursorIndexOfExposureCntCalCrossDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureCntCalCrossDay");
      final int _cursorIndexOfExposureTimeCalCrossDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeCalCrossDay");
      final int _cursorIndexOfClickCalTimePeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCalTimePeriodType");
      final int _cursorIndexOfExposureCntCalTimePeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureCntCalTimePeriodType");
      final int _cursorIndexOfExposureTimeCalTimePeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeCalTimePeriodType");
      final int _cursorIndexOfExposureTimeAbsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeAbsStartTime");
      final int _cursorIndexOfExposureTimeAbsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeAbsEndTime");
      final int _cursorIndexOfClickCalTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCalTimePeriod");
      final int _cursorIndexOfExposureCntCalTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureCntCalTimePeriod");
      final int _cursorIndexOfEffectiveTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimeValue");
      final int _cursorIndexOfCalendarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarDay");
      final int _cursorIndexOfEffectiveTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimePeriod");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfReportSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "reportSwitch");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // The list is presized to the cursor's row count so that adding each entity does not force
      // the backing array to grow.
      final List<FrequencyControlRulesEntity> _result = new ArrayList<FrequencyControlRulesEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // ends after the last row. With zero rows the body never runs.
      while(_cursor.moveToNext()) {
        final FrequencyControlRulesEntity _item;
        final String _tmpFrequencyCtrlId;
        if (_cursor.isNull(_cursorIndexOfFrequencyCtrlId)) {
          _tmpFrequencyCtrlId = null;
        } else {
          _tmpFrequencyCtrlId = _cursor.getString(_cursorIndexOfFrequencyCtrlId);
        }
        final String _tmpFrequencyCtrlFlag;
        if (_cursor.isNull(_cursorIndexOfFrequencyCtrlFlag)) {
          _tmpFrequencyCtrlFlag = null;
        } else {
          _tmpFrequencyCtrlFlag = _cursor.getString(_cursorIndexOfFrequencyCtrlFlag);
        }
        final String _tmpThresholdId;
        if (_cursor.isNull(_cursorIndexOfThresholdId)) {
          _tmpThresholdId = null;
        } else {
          _tmpThresholdId = _cursor.getString(_cursorIndexOfThresholdId);
        }
        final String _tmpRuleSceneType;
        if (_cursor.isNull(_cursorIndexOfRuleSceneType)) {
          _tmpRuleSceneType = null;
        } else {
          _tmpRuleSceneType = _cursor.getString(_cursorIndexOfRuleSceneType);
        }
        final String _tmpRuleCtlType;
        if (_cursor.isNull(_cursorIndexOfRuleCtlType)) {
          _tmpRuleCtlType = null;
        } else {
          _tmpRuleCtlType = _cursor.getString(_cursorIndexOfRuleCtlType);
        }
        final Integer _tmpThresholdClick;
        if (_cursor.isNull(_cursorIndexOfThresholdClick)) {
          _tmpThresholdClick = null;
        } else {
          _tmpThresholdClick = _cursor.getInt(_cursorIndexOfThresholdClick);
        }
        final Integer _tmpThresholdExposureCnt;
        if (_cursor.isNull(_cursorIndexOfThresholdExposureCnt)) {
          _tmpThresholdExposureCnt = null;
        } else {
          _tmpThresholdExposureCnt = _cursor.getInt(_cursorIndexOfThresholdExposureCnt);
        }
        final Long _tmpThresholdTime;
        if (_cursor.isNull(_cursorIndexOfThresholdTime)) {
          _tmpThresholdTime = null;
        } else {
          _tmpThresholdTime = _cursor.getLong(_cursorIndexOfThresholdTime);
        }
        final Integer _tmpUserClick;
        if (_cursor.isNull(_cursorIndexOfUserClick)) {
          _tmpUserClick = null;
        } else {
          _tmpUserClick = _cursor.getInt(_cursorIndexOfUserClick);
        }
        final Integer _tmpUserExposureCnt;
        if (_cursor.isNull(_cursorIndexOfUserExposureCnt)) {
          _tmpUserExposureCnt = null;
        } else {
          _tmpUserExposureCnt = _cursor.getInt(_cursorIndexOfUserExposureCnt);
        }
        final Long _tmpUserThresholdTime;
        if (_cursor.isNull(_cursorIndexOfUserThresholdTime)) {
          _tmpUserThresholdTime = null;
        } else {
          _tmpUserThresholdTime = _cursor.getLong(_cursorIndexOfUserThresholdTime);
        }
        final Boolean _tmpClickCalCrossDay;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfClickCalCrossDay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfClickCalCrossDay);
        }
        if (_tmp == null) {
          _tmpClickCalCrossDay = null;
        } else {
          _tmpClickCalCrossDay = _tmp != 0;
        }
        final Boolean _tmpExposureCntCalCrossDay;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExposureCntCalCrossDay)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfExposureCntCalCrossDay);
        }
        if (_tmp_1 == null) {
          _tmpExposureCntCalCrossDay = null;
        } else {
          _tmpExposureCntCalCrossDay = _tmp_1 != 0;
        }
        final Boolean _tmpExposureTimeCalCrossDay;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExposureTimeCalCrossDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfExposureTimeCalCrossDay);
        }
        if (_tmp_2 == null) {
          _tmpExposureTimeCalCrossDay = null;
        } else {
          _tmpExposureTimeCalCrossDay = _tmp_2 != 0;
        }
        final String _tmpClickCalTimePeriodType;
        if (_cursor.isNull(_cursorIndexOfClickCalTimePeriodType)) {
          _tmpClickCalTimePeriodType = null;
        } else {
          _tmpClickCalTimePeriodType = _cursor.getString(_cursorIndexOfClickCalTimePeriodType);
        }
        final String _tmpExposureCntCalTimePeriodType;
        if (_cursor.isNull(_cursorIndexOfExposureCntCalTimePeriodType)) {
          _tmpExposureCntCalTimePeriodType = null;
        } else {
          _tmpExposureCntCalTimePeriodType = _cursor.getString(_cursorIndexOfExposureCntCalTimePeriodType);
        }
        final String _tmpExposureTimeCalTimePeriodType;
        if (_cursor.isNull(_cursorIndexOfExposureTimeCalTimePeriodType)) {
          _tmpExposureTimeCalTimePeriodType = null;
        } else {
          _tmpExposureTimeCalTimePeriodType = _cursor.getString(_cursorIndexOfExposureTimeCalTimePeriodType);
        }
        final String _tmpExposureTimeAbsStartTime;
        if (_cursor.isNull(_cursorIndexOfExposureTimeAbsStartTime)) {
          _tmpExposureTimeAbsStartTime = null;
        } else {
          _tmpExposureTimeAbsStartTime = _cursor.getString(_cursorIndexOfExposureTimeAbsStartTime);
        }
        final String _tmpExposureTimeAbsEndTime;
        if (_cursor.isNull(_cursorIndexOfExposureTimeAbsEndTime)) {
          _tmpExposureTimeAbsEndTime = null;
        } else {
          _tmpExposureTimeAbsEndTime = _cursor.getString(_cursorIndexOfExposureTimeAbsEndTime);
        }
        final Long _tmpClickCalTimePeriod;
        if (_cursor.isNull(_cursorIndexOfClickCalTimePeriod)) {
          _tmpClickCalTimePeriod = null;
        } else {
          _tmpClickCalTimePeriod = _cursor.getLong(_cursorIndexOfClickCalTimePeriod);
        }
        final Long _tmpExposureCntCalTimePeriod;
        if (_cursor.isNull(_cursorIndexOfExposureCntCalTimePeriod)) {
          _tmpExposureCntCalTimePeriod = null;
        } else {
          _tmpExposureCntCalTimePeriod = _cursor.getLong(_cursorIndexOfExposureCntCalTimePeriod);
        }
        final long _tmpEffectiveTimeValue;
        _tmpEffectiveTimeValue = _cursor.getLong(_cursorIndexOfEffectiveTimeValue);
        final Boolean _tmpCalendarDay;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCalendarDay)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCalendarDay);
        }
        if (_tmp_3 == null) {
          _tmpCalendarDay = null;
        } else {
          _tmpCalendarDay = _tmp_3 != 0;
        }
        final long _tmpEffectiveTimePeriod;
        _tmpEffectiveTimePeriod = _cursor.getLong(_cursorIndexOfEffectiveTimePeriod);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpReportSwitch;
        if (_cursor.isNull(_cursorIndexOfReportSwitch)) {
          _tmpReportSwitch = null;
        } else {
          _tmpReportSwitch = _cursor.getString(_cursorIndexOfReportSwitch);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // The mapping in this loop is the same as in the single-row reader, one new entity per
        // row, in cursor order.
        _item = new FrequencyControlRulesEntity(_tmpFrequencyCtrlId,_tmpFrequencyCtrlFlag,_tmpThresholdId,_tmpRuleSceneType,_tmpRuleCtlType,_tmpThresholdClick,_tmpThresholdExposureCnt,_tmpThresholdTime,_tmpUserClick,_tmpUserExposureCnt,_tmpUserThresholdTime,_tmpClickCalCrossDay,_tmpExposureCntCalCrossDay,_tmpExposureTimeCalCrossDay,_tmpClickCalTimePeriodType,_tmpExposureCntCalTimePeriodType,_tmpExposureTimeCalTimePeriodType,_tmpExposureTimeAbsStartTime,_tmpExposureTimeAbsEndTime,_tmpClickCalTimePeriod,_tmpExposureCntCalTimePeriod,_tmpEffectiveTimeValue,_tmpCalendarDay,_tmpEffectiveTimePeriod,_tmpInsertTime,_tmpUpdateTime,_tmpReportSwitch,_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose frequencyCtrlId appears in the given list. Ids that match no row add
   * nothing, and a duplicated id still yields each matching row only once, because IN is a
   * membership test. A null list throws a NullPointerException at size() before any SQL is built.
   */
  @Override
  public List<FrequencyControlRulesEntity> queryData(final List<String> frequencyCtrlId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select * From frequency_control_rules where frequencyCtrlId In (");
    // The list size decides both how many placeholders the SQL gets and how many arguments the
    // pooled query holds, so the list must not change between this read and the binding loop.
    final int _inputSize = frequencyCtrlId.size();
    // Appends one question mark per id, separated by commas. With three ids the SQL ends in "In
    // (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is just the number of ids, since the query has no other placeholders.
    // Three ids give three bind slots, numbered 1 to 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order starting at position 1. A null element is bound as NULL, and under
    // IN it matches no row.
    for (String _item : frequencyCtrlId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advancing after each bind keeps the positions in line with the placeholders. For ids a, b
      // and c, the slots 1, 2 and 3 receive a, b and c.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs only after every id is bound. The cursor is closed and the statement released
    // in finally, as in the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFrequencyCtrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyCtrlId");
      final int _cursorIndexOfFrequencyCtrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyCtrlFlag");
      final int _cursorIndexOfThresholdId = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdId");
      final int _cursorIndexOfRuleSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSceneType");
      final int _cursorIndexOfRuleCtlType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleCtlType");
      final int _cursorIndexOfThresholdClick = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdClick");
      final int _cursorIndexOfThresholdExposureCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdExposureCnt");
      final int _cursorIndexOfThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdTime");
      final int _cursorIndexOfUserClick = CursorUtil.getColumnIndexOrThrow(_cursor, "userClick");
      final int _cursorIndexOfUserExposureCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "userExposureCnt");
      final int _cursorIndexOfUserThresholdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userThresholdTime");
      final int _cursorIndexOfClickCalCrossDay = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCalCrossDay");
      final int _cursorIndexOfExposureCntCalCrossDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureCntCalCrossDay");
      final int _cursorIndexOfExposureTimeCalCrossDay = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeCalCrossDay");
      final int _cursorIndexOfClickCalTimePeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCalTimePeriodType");
      final int _cursorIndexOfExposureCntCalTimePeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureCntCalTimePeriodType");
      final int _cursorIndexOfExposureTimeCalTimePeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeCalTimePeriodType");
      final int _cursorIndexOfExposureTimeAbsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeAbsStartTime");
      final int _cursorIndexOfExposureTimeAbsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimeAbsEndTime");
      final int _cursorIndexOfClickCalTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCalTimePeriod");
      final int _cursorIndexOfExposureCntCalTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureCntCalTimePeriod");
      final int _cursorIndexOfEffectiveTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimeValue");
      final int _cursorIndexOfCalendarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarDay");
      final int _cursorIndexOfEffectiveTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimePeriod");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfReportSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "reportSwitch");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Presized from the cursor count, which may be smaller than the number of ids when some ids
      // have no row.
      final List<FrequencyControlRulesEntity> _result = new ArrayList<FrequencyControlRulesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FrequencyControlRulesEntity _item_1;
        final String _tmpFrequencyCtrlId;
        if (_cursor.isNull(_cursorIndexOfFrequencyCtrlId)) {
          _tmpFrequencyCtrlId = null;
        } else {
          _tmpFrequencyCtrlId = _cursor.getString(_cursorIndexOfFrequencyCtrlId);
        }
        final String _tmpFrequencyCtrlFlag;
        if (_cursor.isNull(_cursorIndexOfFrequencyCtrlFlag)) {
          _tmpFrequencyCtrlFlag = null;
        } else {
          _tmpFrequencyCtrlFlag = _cursor.getString(_cursorIndexOfFrequencyCtrlFlag);
        }
        final String _tmpThresholdId;
        if (_cursor.isNull(_cursorIndexOfThresholdId)) {
          _tmpThresholdId = null;
        } else {
          _tmpThresholdId = _cursor.getString(_cursorIndexOfThresholdId);
        }
        final String _tmpRuleSceneType;
        if (_cursor.isNull(_cursorIndexOfRuleSceneType)) {
          _tmpRuleSceneType = null;
        } else {
          _tmpRuleSceneType = _cursor.getString(_cursorIndexOfRuleSceneType);
        }
        final String _tmpRuleCtlType;
        if (_cursor.isNull(_cursorIndexOfRuleCtlType)) {
          _tmpRuleCtlType = null;
        } else {
          _tmpRuleCtlType = _cursor.getString(_cursorIndexOfRuleCtlType);
        }
        final Integer _tmpThresholdClick;
        if (_cursor.isNull(_cursorIndexOfThresholdClick)) {
          _tmpThresholdClick = null;
        } else {
          _tmpThresholdClick = _cursor.getInt(_cursorIndexOfThresholdClick);
        }
        final Integer _tmpThresholdExposureCnt;
        if (_cursor.isNull(_cursorIndexOfThresholdExposureCnt)) {
          _tmpThresholdExposureCnt = null;
        } else {
          _tmpThresholdExposureCnt = _cursor.getInt(_cursorIndexOfThresholdExposureCnt);
        }
        final Long _tmpThresholdTime;
        if (_cursor.isNull(_cursorIndexOfThresholdTime)) {
          _tmpThresholdTime = null;
        } else {
          _tmpThresholdTime = _cursor.getLong(_cursorIndexOfThresholdTime);
        }
        final Integer _tmpUserClick;
        if (_cursor.isNull(_cursorIndexOfUserClick)) {
          _tmpUserClick = null;
        } else {
          _tmpUserClick = _cursor.getInt(_cursorIndexOfUserClick);
        }
        final Integer _tmpUserExposureCnt;
        if (_cursor.isNull(_cursorIndexOfUserExposureCnt)) {
          _tmpUserExposureCnt = null;
        } else {
          _tmpUserExposureCnt = _cursor.getInt(_cursorIndexOfUserExposureCnt);
        }
        final Long _tmpUserThresholdTime;
        if (_cursor.isNull(_cursorIndexOfUserThresholdTime)) {
          _tmpUserThresholdTime = null;
        } else {
          _tmpUserThresholdTime = _cursor.getLong(_cursorIndexOfUserThresholdTime);
        }
        // Each of the four Boolean columns is decoded with the same NULL-to-null and
        // non-zero-to-true rule that bind used when encoding.
        final Boolean _tmpClickCalCrossDay;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfClickCalCrossDay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfClickCalCrossDay);
        }
        if (_tmp == null) {
          _tmpClickCalCrossDay = null;
        } else {
          _tmpClickCalCrossDay = _tmp != 0;
        }
        final Boolean _tmpExposureCntCalCrossDay;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExposureCntCalCrossDay)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfExposureCntCalCrossDay);
        }
        if (_tmp_1 == null) {
          _tmpExposureCntCalCrossDay = null;
        } else {
          _tmpExposureCntCalCrossDay = _tmp_1 != 0;
        }
        final Boolean _tmpExposureTimeCalCrossDay;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExposureTimeCalCrossDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfExposureTimeCalCrossDay);
        }
        if (_tmp_2 == null) {
          _tmpExposureTimeCalCrossDay = null;
        } else {
          _tmpExposureTimeCalCrossDay = _tmp_2 != 0;
        }
        final String _tmpClickCalTimePeriodType;
        if (_cursor.isNull(_cursorIndexOfClickCalTimePeriodType)) {
          _tmpClickCalTimePeriodType = null;
        } else {
          _tmpClickCalTimePeriodType = _cursor.getString(_cursorIndexOfClickCalTimePeriodType);
        }
        final String _tmpExposureCntCalTimePeriodType;
        if (_cursor.isNull(_cursorIndexOfExposureCntCalTimePeriodType)) {
          _tmpExposureCntCalTimePeriodType = null;
        } else {
          _tmpExposureCntCalTimePeriodType = _cursor.getString(_cursorIndexOfExposureCntCalTimePeriodType);
        }
        final String _tmpExposureTimeCalTimePeriodType;
        if (_cursor.isNull(_cursorIndexOfExposureTimeCalTimePeriodType)) {
          _tmpExposureTimeCalTimePeriodType = null;
        } else {
          _tmpExposureTimeCalTimePeriodType = _cursor.getString(_cursorIndexOfExposureTimeCalTimePeriodType);
        }
        final String _tmpExposureTimeAbsStartTime;
        if (_cursor.isNull(_cursorIndexOfExposureTimeAbsStartTime)) {
          _tmpExposureTimeAbsStartTime = null;
        } else {
          _tmpExposureTimeAbsStartTime = _cursor.getString(_cursorIndexOfExposureTimeAbsStartTime);
        }
        final String _tmpExposureTimeAbsEndTime;
        if (_cursor.isNull(_cursorIndexOfExposureTimeAbsEndTime)) {
          _tmpExposureTimeAbsEndTime = null;
        } else {
          _tmpExposureTimeAbsEndTime = _cursor.getString(_cursorIndexOfExposureTimeAbsEndTime);
        }
        final Long _tmpClickCalTimePeriod;
        if (_cursor.isNull(_cursorIndexOfClickCalTimePeriod)) {
          _tmpClickCalTimePeriod = null;
        } else {
          _tmpClickCalTimePeriod = _cursor.getLong(_cursorIndexOfClickCalTimePeriod);
        }
        final Long _tmpExposureCntCalTimePeriod;
        if (_cursor.isNull(_cursorIndexOfExposureCntCalTimePeriod)) {
          _tmpExposureCntCalTimePeriod = null;
        } else {
          _tmpExposureCntCalTimePeriod = _cursor.getLong(_cursorIndexOfExposureCntCalTimePeriod);
        }
        final long _tmpEffectiveTimeValue;
        _tmpEffectiveTimeValue = _cursor.getLong(_cursorIndexOfEffectiveTimeValue);
        final Boolean _tmpCalendarDay;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCalendarDay)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCalendarDay);
        }
        if (_tmp_3 == null) {
          _tmpCalendarDay = null;
        } else {
          _tmpCalendarDay = _tmp_3 != 0;
        }
        final long _tmpEffectiveTimePeriod;
        _tmpEffectiveTimePeriod = _cursor.getLong(_cursorIndexOfEffectiveTimePeriod);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpReportSwitch;
        if (_cursor.isNull(_cursorIndexOfReportSwitch)) {
          _tmpReportSwitch = null;
        } else {
          _tmpReportSwitch = _cursor.getString(_cursorIndexOfReportSwitch);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // Named _item_1 so it does not clash with the loop variable _item used for the ids above.
        // Each row becomes its own new entity in the result.
        _item_1 = new FrequencyControlRulesEntity(_tmpFrequencyCtrlId,_tmpFrequencyCtrlFlag,_tmpThresholdId,_tmpRuleSceneType,_tmpRuleCtlType,_tmpThresholdClick,_tmpThresholdExposureCnt,_tmpThresholdTime,_tmpUserClick,_tmpUserExposureCnt,_tmpUserThresholdTime,_tmpClickCalCrossDay,_tmpExposureCntCalCrossDay,_tmpExposureTimeCalCrossDay,_tmpClickCalTimePeriodType,_tmpExposureCntCalTimePeriodType,_tmpExposureTimeCalTimePeriodType,_tmpExposureTimeAbsStartTime,_tmpExposureTimeAbsEndTime,_tmpClickCalTimePeriod,_tmpExposureCntCalTimePeriod,_tmpEffectiveTimeValue,_tmpCalendarDay,_tmpEffectiveTimePeriod,_tmpInsertTime,_tmpUpdateTime,_tmpReportSwitch,_tmpExtra);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overwrites userClick, userExposureCnt, userThresholdTime and updateTime on the rows whose
   * frequencyCtrlId matches, in one transaction. The new values replace the stored ones rather
   * than being added to them, so a caller that wants to increment a counter must read it first and
   * pass the sum.
   */
  @Override
  public void updateUserActionRule(final String frequencyCtrlId, final int userClick,
      final int userExposureCnt, final long userThresholdTime, final String updateTime) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled UPDATE, and the finally block returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserActionRule.acquire();
    int _argIndex = 1;
    // The primitive parameters cannot be null, so the first three slots always receive numbers.
    // The int counts are widened to long for bindLong.
    _stmt.bindLong(_argIndex, userClick);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userExposureCnt);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userThresholdTime);
    _argIndex = 4;
    // updateTime arrives as a String and is bound with bindString. A null value binds NULL into
    // that column.
    if (updateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updateTime);
    }
    _argIndex = 5;
    // The id is bound last because its placeholder comes last in the SQL, in the WHERE clause. A
    // null id matches no row, so the update changes nothing.
    if (frequencyCtrlId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, frequencyCtrlId);
    }
    // Execution is wrapped in a transaction so that an exception rolls back the four-column change
    // as a unit. If no row matches, it commits with zero rows changed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, including on failure, so the next
      // call can reuse it.
      __preparedStmtOfUpdateUserActionRule.release(_stmt);
    }
  }
}
