/*
 * Stores and reads frequency control records in the SQLite table frequency_control_record through
 * Room's generated-DAO helpers. The constructor builds one insertion adapter and two reusable
 * update/delete statements, all tied to the database passed in. Each write method binds its
 * arguments, runs inside a transaction that is marked successful before it ends, and then hands
 * its statement back for reuse. Each read method binds a RoomSQLiteQuery, runs it with
 * DBUtil.query, turns every row into a FrequencyControlRecordEntity, and closes the cursor and
 * releases the query in a finally block. The reportResult boolean is stored as the integer 1 or 0,
 * and a null id or extra maps to SQL NULL both when writing and when reading.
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

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every query method here reads the same six columns in the same way, so a change to the entity's
 * fields must be made in the insert SQL, the bind method and all three row-mapping loops together.
 */
public final class FrequencyControlRecordDao_Impl implements FrequencyControlRecordDao {
    /**
     * The database that every statement and query in this class is compiled against and run on.
     */
    private final RoomDatabase __db;

    /**
     * Its SQL uses INSERT OR REPLACE, so an insert that clashes with an existing row on a unique
     * constraint replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<FrequencyControlRecordEntity> __insertionAdapterOfFrequencyControlRecordEntity;

    /**
     * It is shared across calls, so each use must pair acquire with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateReportData;

    /**
     * It is shared in the same way as the update statement and follows the same acquire/release
     * rule.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteData;

    public FrequencyControlRecordDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFrequencyControlRecordEntity = new EntityInsertionAdapter<FrequencyControlRecordEntity>(database) {
            @Override
            public String createQuery() {
                // The column order here sets the placeholder indexes 1 to 6 that bind() below must
                // follow.
                return "INSERT OR REPLACE INTO `frequency_control_record` (`frequencyCtrlId`,`insertTime`,`effectiveTimeValue`,`effectiveTimePeriod`,`reportResult`,`extra`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    FrequencyControlRecordEntity value) {
                // A null id is bound as SQL NULL rather than passed to bindString.
                if (value.getFrequencyCtrlId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getFrequencyCtrlId());
                }
                statement.bindLong(2, value.getInsertTime());
                statement.bindLong(3, value.getEffectiveTimeValue());
                statement.bindLong(4, value.getEffectiveTimePeriod());
                // The boolean becomes an integer column value, for example true is stored as 1 and
                // false as 0, matching how the queries read it back.
                final int _tmp = value.getReportResult() ? 1 : 0;
                statement.bindLong(5, _tmp);
                // A null extra is stored as SQL NULL, and the readers turn it back into a null
                // String.
                if (value.getExtra() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getExtra());
                }
            }
        };
        this.__preparedStmtOfUpdateReportData = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The parentheses around the first placeholder only group the single bound value
                // and do not change the update.
                final String _query = "Update frequency_control_record Set reportResult = (?) Where frequencyCtrlId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM frequency_control_record where frequencyCtrlId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertData(FrequencyControlRecordEntity frequencyControlRecordEntity) {
        // This fails fast if it is called from a suspending transaction context, before any work
        // is done.
        __db.assertNotSuspendingTransaction();
        // If setTransactionSuccessful is not reached because insert throws, endTransaction in the
        // finally block rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFrequencyControlRecordEntity.insert(frequencyControlRecordEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateReportData(String freUId, boolean reportResult) {
        __db.assertNotSuspendingTransaction();
        // The statement is shared, so it is released in the finally block below. Otherwise the
        // next caller could not reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportData.acquire();
        int _argIndex = 1;
        // The reportResult flag is written as 1 or 0, the same encoding that insertData uses.
        final int _tmp = reportResult ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null id binds NULL, and because "frequencyCtrlId = NULL" is never true in SQL, the
        // update then changes no rows.
        if (freUId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, freUId);
        }
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so updating an id that does not exist finishes
            // without any error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction has ended, whether the update
            // succeeded or threw.
            __preparedStmtOfUpdateReportData.release(_stmt);
        }
    }

    @Override
    public void deleteData(String freUId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
        int _argIndex = 1;
        // As in updateReportData, a null id matches no row, so nothing is deleted.
        if (freUId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, freUId);
        }
        __db.beginTransaction();
        try {
            // Deleting an id that is not present removes nothing and raises no error, because the
            // count is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteData.release(_stmt);
        }
    }

    @Override
    public List<FrequencyControlRecordEntity> queryData() {
        final String _sql = "Select * From frequency_control_record";
        // The query has no placeholders, so it is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The third and fourth arguments are false and null, so the query runs with no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop, and a missing column
            // throws instead of reading the wrong data.
            final int _cursorIndexOfFrequencyCtrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyCtrlId");
            final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
            final int _cursorIndexOfEffectiveTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimeValue");
            final int _cursorIndexOfEffectiveTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimePeriod");
            final int _cursorIndexOfReportResult = CursorUtil.getColumnIndexOrThrow(_cursor, "reportResult");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            // The list is sized to the row count, and an empty table returns an empty list rather
            // than null.
            final List<FrequencyControlRecordEntity> _result = new ArrayList<FrequencyControlRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FrequencyControlRecordEntity _item;
                final String _tmpFrequencyCtrlId;
                if (_cursor.isNull(_cursorIndexOfFrequencyCtrlId)) {
                    _tmpFrequencyCtrlId = null;
                } else {
                    _tmpFrequencyCtrlId = _cursor.getString(_cursorIndexOfFrequencyCtrlId);
                }
                final long _tmpInsertTime;
                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                final long _tmpEffectiveTimeValue;
                _tmpEffectiveTimeValue = _cursor.getLong(_cursorIndexOfEffectiveTimeValue);
                final long _tmpEffectiveTimePeriod;
                _tmpEffectiveTimePeriod = _cursor.getLong(_cursorIndexOfEffectiveTimePeriod);
                final boolean _tmpReportResult;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfReportResult);
                // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
                _tmpReportResult = _tmp != 0;
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item = new FrequencyControlRecordEntity(_tmpFrequencyCtrlId,_tmpInsertTime,_tmpEffectiveTimeValue,_tmpEffectiveTimePeriod,_tmpReportResult,_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if the row mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FrequencyControlRecordEntity> queryDataByIds(List<String> freCtrIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("Select * From frequency_control_record where frequencyCtrlId In (");
        // The list is dereferenced directly, so a null list throws before any SQL runs.
        final int _inputSize = freCtrIds.size();
        // One placeholder is added per id, so three ids produce the SQL text ending "In (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The number of bound arguments always equals the number of placeholders just added.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound in list order starting at index 1. A null element binds NULL and matches
        // no row, and a repeated id still returns each matching row only once, because IN only
        // tests membership.
        for (String _item : freCtrIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFrequencyCtrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyCtrlId");
            final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
            final int _cursorIndexOfEffectiveTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimeValue");
            final int _cursorIndexOfEffectiveTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimePeriod");
            final int _cursorIndexOfReportResult = CursorUtil.getColumnIndexOrThrow(_cursor, "reportResult");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<FrequencyControlRecordEntity> _result = new ArrayList<FrequencyControlRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The name _item_1 keeps the row variable separate from the loop variable _item
                // used for binding above.
                final FrequencyControlRecordEntity _item_1;
                final String _tmpFrequencyCtrlId;
                if (_cursor.isNull(_cursorIndexOfFrequencyCtrlId)) {
                    _tmpFrequencyCtrlId = null;
                } else {
                    _tmpFrequencyCtrlId = _cursor.getString(_cursorIndexOfFrequencyCtrlId);
                }
                final long _tmpInsertTime;
                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                final long _tmpEffectiveTimeValue;
                _tmpEffectiveTimeValue = _cursor.getLong(_cursorIndexOfEffectiveTimeValue);
                final long _tmpEffectiveTimePeriod;
                _tmpEffectiveTimePeriod = _cursor.getLong(_cursorIndexOfEffectiveTimePeriod);
                final boolean _tmpReportResult;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfReportResult);
                _tmpReportResult = _tmp != 0;
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item_1 = new FrequencyControlRecordEntity(_tmpFrequencyCtrlId,_tmpInsertTime,_tmpEffectiveTimeValue,_tmpEffectiveTimePeriod,_tmpReportResult,_tmpExtra);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FrequencyControlRecordEntity> queryNeedReportData(boolean reportResult) {
        // Rows come back newest first by insertTime.
        final String _sql = "Select * From frequency_control_record where reportResult = (?) ORDER BY insertTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Passing false binds 0 and selects the records whose reportResult was stored as false.
        final int _tmp = reportResult ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFrequencyCtrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyCtrlId");
            final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
            final int _cursorIndexOfEffectiveTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimeValue");
            final int _cursorIndexOfEffectiveTimePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTimePeriod");
            final int _cursorIndexOfReportResult = CursorUtil.getColumnIndexOrThrow(_cursor, "reportResult");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<FrequencyControlRecordEntity> _result = new ArrayList<FrequencyControlRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FrequencyControlRecordEntity _item;
                final String _tmpFrequencyCtrlId;
                if (_cursor.isNull(_cursorIndexOfFrequencyCtrlId)) {
                    _tmpFrequencyCtrlId = null;
                } else {
                    _tmpFrequencyCtrlId = _cursor.getString(_cursorIndexOfFrequencyCtrlId);
                }
                final long _tmpInsertTime;
                _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                final long _tmpEffectiveTimeValue;
                _tmpEffectiveTimeValue = _cursor.getLong(_cursorIndexOfEffectiveTimeValue);
                final long _tmpEffectiveTimePeriod;
                _tmpEffectiveTimePeriod = _cursor.getLong(_cursorIndexOfEffectiveTimePeriod);
                final boolean _tmpReportResult;
                final int _tmp_1;
                // The row value uses _tmp_1 so it does not clash with _tmp, which already holds
                // the bound argument.
                _tmp_1 = _cursor.getInt(_cursorIndexOfReportResult);
                _tmpReportResult = _tmp_1 != 0;
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item = new FrequencyControlRecordEntity(_tmpFrequencyCtrlId,_tmpInsertTime,_tmpEffectiveTimeValue,_tmpEffectiveTimePeriod,_tmpReportResult,_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The list is empty because every column maps directly to a String, a long or a boolean, so no
     * type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
