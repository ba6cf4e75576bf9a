/*
 * Persists and reads StatInfo rows in the stat_info table through Room. The constructor builds
 * three statement adapters that share one StatConverters instance, which turns date and statMethod
 * into strings on write; the two queries use the same converter to rebuild them on read. Both
 * write methods run inside an explicit transaction. Every public method first asserts that the
 * thread is not inside a suspending transaction. Both queries look columns up by name, so the
 * column order in the table does not affect reading.
 */
package com.ixdario.fido.asmapi;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatInfoDaoImpl implements StatInfoDao {
  /**
   * The caller supplies this database and the DAO keeps it for its lifetime; every transaction and
   * query goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert: its statement aborts when the write breaks a constraint such as a duplicate id.
   */
  private final EntityInsertionAdapter<StatInfo> __insertAdapterOfStatInfo;

  /**
   * Upsert adapter used by insertStatInfos: on a constraint clash SQLite drops the old row and
   * writes the new one.
   */
  private final EntityInsertionAdapter<StatInfo> __replaceAdapterOfStatInfo;

  /**
   * The binders and the readers share this converter, so a date written as a string parses back
   * with the same format.
   */
  private final StatConverters __converter = new StatConverters();

  /**
   * Deletes one row per entity, matched on id alone; the entity's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<StatInfo> __deleteAdapterOfStatInfo;

  public StatInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfStatInfo = new EntityInsertionAdapter<StatInfo>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders follow the column list, so bind index 1 is id and index 8 is
        // statValue; the two lists must stay in step.
        return "INSERT OR ABORT INTO `stat_info` (`id`,`date`,`serviceTag`,`eventId`,`dimension`,`statObj`,`statMethod`,`statValue`) VALUES (?,?,?,?,?,?,?,?)";
      }
      @Override
      public void bind(SupportSQLiteStatement statement, StatInfo entity) {
        // A null boxed id binds as SQL NULL instead of failing on unboxing.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        final String _tmp;
        // The date goes through the converter first, and a null result puts NULL in the column.
        _tmp = __converter.formatDate(entity.date);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.serviceTag == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.serviceTag);
        }
        if (entity.eventId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.eventId);
        }
        if (entity.dimension == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.dimension);
        }
        if (entity.statObj == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.statObj);
        }
        final String _tmp_1;
        // statMethod is stored as the converter's string form, with null mapping to NULL.
        _tmp_1 = __converter.statMethodToString(entity.statMethod);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // statValue is boxed, so null stays NULL rather than becoming zero.
        if (entity.statValue == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.statValue);
        }
      }
    };
    this.__replaceAdapterOfStatInfo = new EntityInsertionAdapter<StatInfo>(__db) {
      @Override
      public String createQuery() {
        // Binding is identical to the insert adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `stat_info` (`id`,`date`,`serviceTag`,`eventId`,`dimension`,`statObj`,`statMethod`,`statValue`) VALUES (?,?,?,?,?,?,?,?)";
      }
      @Override
      public void bind(SupportSQLiteStatement statement, StatInfo entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
        final String _tmp;
        _tmp = __converter.formatDate(entity.date);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.serviceTag == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.serviceTag);
        }
        if (entity.eventId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.eventId);
        }
        if (entity.dimension == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.dimension);
        }
        if (entity.statObj == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.statObj);
        }
        final String _tmp_1;
        _tmp_1 = __converter.statMethodToString(entity.statMethod);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        if (entity.statValue == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.statValue);
        }
      }
    };
    this.__deleteAdapterOfStatInfo = new EntityDeletionOrUpdateAdapter<StatInfo>(__db) {
      @Override
      public String createQuery() {
        // For an entity with a null id this binds NULL, and `id` = NULL matches no row, so nothing
        // is deleted for it.
        return "DELETE FROM `stat_info` WHERE `id` = ?";
      }
      @Override
      public void bind(SupportSQLiteStatement statement, StatInfo entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.id);
        }
      }
    };
  }

  @Override
  public void insertStatInfos(final List<StatInfo> statInfos) throws Exception {
    // Fails fast if the calling thread is inside a suspending (coroutine) transaction, where this
    // blocking call must not run.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so either all rows land or none do.
    __db.beginTransaction();
    try {
      __replaceAdapterOfStatInfo.insert(statInfos);
      // Reached only when every insert succeeded. If an insert throws, this line is skipped and
      // endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction never stays open after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStatInfos(final List<StatInfo> statInfos) throws Exception {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity; an id that is not in the table affects zero rows and
      // raises no error.
      __deleteAdapterOfStatInfo.handleMultiple(statInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StatInfo> queryByDateAndEvent(final String date, final String event) throws Exception {
    // With a null argument the comparison becomes = NULL, which is never true, so a null date or
    // event returns an empty list.
    final String _sql = "SELECT * FROM stat_info WHERE date = ? AND eventId = ?";
    // Takes a pooled query object sized for two arguments; it must go back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (event == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor rather than an in-memory copy, so the cursor
    // must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so a schema mismatch fails
      // loudly instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfServiceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTag");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension");
      final int _cursorIndexOfStatObj = CursorUtil.getColumnIndexOrThrow(_cursor, "statObj");
      final int _cursorIndexOfStatMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "statMethod");
      final int _cursorIndexOfStatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "statValue");
      // Pre-sized to the row count; no matching rows gives an empty list, never null.
      final List<StatInfo> _result = new ArrayList<StatInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StatInfo _item;
        final String _tmpServiceTag;
        if (_cursor.isNull(_cursorIndexOfServiceTag)) {
          _tmpServiceTag = null;
        } else {
          _tmpServiceTag = _cursor.getString(_cursorIndexOfServiceTag);
        }
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        // serviceTag and eventId go through the constructor, and the remaining fields are assigned
        // after it.
        _item = new StatInfo(_tmpServiceTag,_tmpEventId);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        // The converter receives null for a NULL column and decides what date that becomes.
        _item.date = __converter.parseDate(_tmp);
        if (_cursor.isNull(_cursorIndexOfDimension)) {
          _item.dimension = null;
        } else {
          _item.dimension = _cursor.getString(_cursorIndexOfDimension);
        }
        if (_cursor.isNull(_cursorIndexOfStatObj)) {
          _item.statObj = null;
        } else {
          _item.statObj = _cursor.getString(_cursorIndexOfStatObj);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatMethod)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatMethod);
        }
        // The stored string, or null, goes to toStatMethod to rebuild the enum-like value.
        _item.statMethod = __converter.toStatMethod(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfStatValue)) {
          _item.statValue = null;
        } else {
          _item.statValue = _cursor.getLong(_cursorIndexOfStatValue);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StatInfo> queryOtherDays(final String date, final String event) throws Exception {
    // Rows whose date is NULL make `<>` unknown and are left out, together with rows for the given
    // date; a null date argument returns nothing.
    final String _sql = "SELECT * FROM stat_info WHERE date <> ? AND eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (event == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event);
    }
    __db.assertNotSuspendingTransaction();
    // Same live-cursor read as queryByDateAndEvent; only the date condition differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfServiceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTag");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension");
      final int _cursorIndexOfStatObj = CursorUtil.getColumnIndexOrThrow(_cursor, "statObj");
      final int _cursorIndexOfStatMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "statMethod");
      final int _cursorIndexOfStatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "statValue");
      final List<StatInfo> _result = new ArrayList<StatInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StatInfo _item;
        final String _tmpServiceTag;
        if (_cursor.isNull(_cursorIndexOfServiceTag)) {
          _tmpServiceTag = null;
        } else {
          _tmpServiceTag = _cursor.getString(_cursorIndexOfServiceTag);
        }
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        // Rows are rebuilt exactly as in queryByDateAndEvent, field for field.
        _item = new StatInfo(_tmpServiceTag,_tmpEventId);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _item.date = __converter.parseDate(_tmp);
        if (_cursor.isNull(_cursorIndexOfDimension)) {
          _item.dimension = null;
        } else {
          _item.dimension = _cursor.getString(_cursorIndexOfDimension);
        }
        if (_cursor.isNull(_cursorIndexOfStatObj)) {
          _item.statObj = null;
        } else {
          _item.statObj = _cursor.getString(_cursorIndexOfStatObj);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatMethod)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatMethod);
        }
        _item.statMethod = __converter.toStatMethod(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfStatValue)) {
          _item.statValue = null;
        } else {
          _item.statValue = _cursor.getLong(_cursorIndexOfStatValue);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cleanup runs on every path, so neither the cursor nor the pooled statement leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: the DAO builds its StatConverters itself, so nothing has to be supplied
   * from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
