/*
 * Stores and reads exit configuration rows in the UnionExitConfigInfoEntity table through Room,
 * and every statement except the insert filters on a game package name and openId pair. Each write
 * acquires a reusable prepared statement, binds its arguments by position with null bound as SQL
 * NULL, runs it inside a transaction and releases the statement in finally. Each read acquires a
 * pooled query, binds it, runs it through DBUtil, copies columns by name onto a new entity, then
 * closes the cursor and releases the query. The remainCount column drives selection:
 * getCurrentExitConfig picks the lowest configIndex row whose remainCount is not zero,
 * updateRemainCount overwrites that count, and the two reset methods copy exposeCount back into it
 * together with a new validTime.
 */
package com.hihonor.gamecenter.gamesdk.core.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for UnionExitConfigInfoEntity; calls block the calling thread and each write commits on
 * its own.
 */
public final class UnionExitConfigInfoDao_Impl implements UnionExitConfigInfoDao {
  /**
   * Database that every query runs against and whose transactions wrap each single write.
   */
  private final RoomDatabase __db;

  /**
   * Turns one entity into the 13 bound values of the INSERT statement defined below.
   */
  private final EntityInsertionAdapter<UnionExitConfigInfoEntity> __insertionAdapterOfUnionExitConfigInfoEntity;

  /**
   * Each SharedSQLiteStatement field holds one fixed UPDATE or DELETE whose compiled statement can
   * be reused across calls; every acquire must be matched by a release so the next caller can take
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExitConfigs;

  private final SharedSQLiteStatement __preparedStmtOfResetAllConfigRemainCount;

  private final SharedSQLiteStatement __preparedStmtOfResetConfigRemainCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemainCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateButtons;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExitConfigById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConfigIndex;

  /**
   * Only builds the adapter and statement holders around __db; each createQuery override supplies
   * the SQL they prepare.
   */
  public UnionExitConfigInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnionExitConfigInfoEntity = new EntityInsertionAdapter<UnionExitConfigInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an autoGrowthId of 0 as NULL, which lets SQLite choose the value when
        // that column is an integer primary key; OR ABORT makes a constraint conflict fail the
        // statement with an exception.
        return "INSERT OR ABORT INTO `UnionExitConfigInfoEntity` (`autoGrowthId`,`backgroundImage`,`link`,`id`,`exposeCount`,`version`,`buttons`,`configIndex`,`remainCount`,`gamePackageName`,`openId`,`validTime`,`extendData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final UnionExitConfigInfoEntity entity) {
        // Placeholder numbers follow the column list above, so adding or reordering a column means
        // renumbering every bind here.
        statement.bindLong(1, entity.getAutoGrowthId());
        // Every nullable string is checked first because bindString does not take null; a null
        // field is stored as SQL NULL.
        if (entity.getBackgroundImage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBackgroundImage());
        }
        if (entity.getLink() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLink());
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
        // Numeric fields are bound as longs and have no null branch, so a default of 0 is stored
        // as 0.
        statement.bindLong(5, entity.getExposeCount());
        if (entity.getVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVersion());
        }
        if (entity.getButtons() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getButtons());
        }
        statement.bindLong(8, entity.getConfigIndex());
        statement.bindLong(9, entity.getRemainCount());
        if (entity.getGamePackageName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getGamePackageName());
        }
        if (entity.getOpenId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOpenId());
        }
        // validTime is a long column, read back with getLong rather than getInt in the queries
        // below.
        statement.bindLong(12, entity.getValidTime());
        if (entity.getExtendData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getExtendData());
        }
      }
    };
    this.__preparedStmtOfDeleteExitConfigs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every config row for the pair; with a null packageName or openId the comparison
        // is never true in SQL, so nothing is deleted.
        final String _query = "DELETE FROM UnionExitConfigInfoEntity WHERE gamePackageName=? AND openId=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllConfigRemainCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // remainCount=exposeCount copies within each row, e.g. a row with exposeCount 3 and
        // remainCount 0 ends with remainCount 3 and validTime set to the bound time.
        final String _query = "UPDATE UnionExitConfigInfoEntity SET validTime=?, remainCount=exposeCount WHERE gamePackageName=? AND openId=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetConfigRemainCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same reset as the one above, limited to a single id within the pair.
        final String _query = "UPDATE UnionExitConfigInfoEntity SET validTime=?, remainCount=exposeCount WHERE id=? AND gamePackageName=? AND openId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemainCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here is remainCount, package, openId, id, which differs from the
        // method's parameter order, so the binds in updateRemainCount follow this SQL and not the
        // signature.
        final String _query = "UPDATE UnionExitConfigInfoEntity SET remainCount=? WHERE gamePackageName=? AND openId=? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateButtons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces the stored buttons text of one config; placeholders are buttons, package,
        // openId, id.
        final String _query = "UPDATE UnionExitConfigInfoEntity SET buttons=? WHERE gamePackageName=? AND openId=? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExitConfigById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes one config; placeholder order package, openId, id matches deleteExitConfigById's
        // parameters.
        final String _query = "DELETE FROM UnionExitConfigInfoEntity WHERE gamePackageName=? AND openId=? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConfigIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites configIndex, the sort key getCurrentExitConfig orders by; placeholder order is
        // index, package, openId, id.
        final String _query = "UPDATE UnionExitConfigInfoEntity SET configIndex=? WHERE gamePackageName=? AND openId=? AND id=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a string or number without type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one row inside its own transaction; if the insert throws, for example on an OR ABORT
   * conflict, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(final UnionExitConfigInfoEntity config) {
    // Room's guard against making this blocking call while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnionExitConfigInfoEntity.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears all stored configs for one package and openId pair.
   */
  @Override
  public void deleteExitConfigs(final String packageName, final String openId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExitConfigs.acquire();
    int _argIndex = 1;
    // A null argument is bound as NULL rather than skipped, and since NULL never equals a column
    // value such a call matches no rows.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (openId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openId);
    }
    // Binding happens before the transaction begins; only the execution itself is wrapped.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction so the shared statement is returned even
      // when the update throws.
      __preparedStmtOfDeleteExitConfigs.release(_stmt);
    }
  }

  /**
   * Resets every config of the pair at once; see the SQL in the constructor for the per-row copy.
   */
  @Override
  public void resetAllConfigRemainCount(final long currentTime, final String packageName,
      final String openId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllConfigRemainCount.acquire();
    int _argIndex = 1;
    // currentTime goes to placeholder 1, which is validTime in the SET clause.
    _stmt.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 3;
    if (openId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllConfigRemainCount.release(_stmt);
    }
  }

  /**
   * Resets a single config, e.g. id "a" with exposeCount 5 gets remainCount 5 and validTime
   * currentTime, while other ids of the pair are untouched.
   */
  @Override
  public void resetConfigRemainCount(final String id, final long currentTime,
      final String packageName, final String openId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetConfigRemainCount.acquire();
    // Binding order is currentTime, id, package, openId, matching the WHERE clause rather than the
    // parameter list.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 3;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 4;
    if (openId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetConfigRemainCount.release(_stmt);
    }
  }

  /**
   * Overwrites remainCount of one config; once it is 0 that row stops being a candidate for
   * getCurrentExitConfig.
   */
  @Override
  public void updateRemainCount(final int remainCount, final String id, final String packageName,
      final String openId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemainCount.acquire();
    int _argIndex = 1;
    // No range check is applied, so any int is stored; a negative value still counts as non-zero
    // for getCurrentExitConfig.
    _stmt.bindLong(_argIndex, remainCount);
    // packageName is bound second and id last, matching the SQL placeholders, even though id comes
    // before packageName in the signature.
    _argIndex = 2;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 3;
    if (openId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openId);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRemainCount.release(_stmt);
    }
  }

  /**
   * Stores the buttons text as given; a null buttons argument sets the column to NULL.
   */
  @Override
  public void updateButtons(final String buttons, final String id, final String packageName,
      final String openId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateButtons.acquire();
    // Argument order buttons, package, openId, id follows the SQL, not the signature.
    int _argIndex = 1;
    if (buttons == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, buttons);
    }
    _argIndex = 2;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 3;
    if (openId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openId);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateButtons.release(_stmt);
    }
  }

  /**
   * Deletes one config of the pair; the row count affected is discarded.
   */
  @Override
  public void deleteExitConfigById(final String packageName, final String openId, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExitConfigById.acquire();
    int _argIndex = 1;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (openId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openId);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExitConfigById.release(_stmt);
    }
  }

  /**
   * Changes where a config sorts in getCurrentExitConfig; several rows may end up with the same
   * index, as nothing here checks for duplicates.
   */
  @Override
  public void updateConfigIndex(final int configIndex, final String id, final String packageName,
      final String openId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConfigIndex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, configIndex);
    _argIndex = 2;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 3;
    if (openId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, openId);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConfigIndex.release(_stmt);
    }
  }

  /**
   * Hands the list and time straight to the interface's default method, adding no transaction or
   * binding of its own.
   */
  @Override
  public void updateExitConfigs(final List<UnionExitConfigInfoEntity> configs,
      final String packageName, final String openId, final long currentTime) {
    UnionExitConfigInfoDao.super.updateExitConfigs(configs, packageName, openId, currentTime);
  }

  /**
   * Returns the first row with this id for the pair, or null when none matches.
   */
  @Override
  public UnionExitConfigInfoEntity getConfigById(final String id, final String packageName,
      final String openId) {
    final String _sql = "SELECT * FROM UnionExitConfigInfoEntity WHERE id = ?  AND gamePackageName=? AND openId=? LIMIT 1";
    // The argument count 3 must equal the number of placeholders in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 3;
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    // The guard runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal; the cursor is closed in finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter, and a
      // missing column throws instead of reading the wrong one.
      final int _cursorIndexOfAutoGrowthId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoGrowthId");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exposeCount");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
      final int _cursorIndexOfConfigIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "configIndex");
      final int _cursorIndexOfRemainCount = CursorUtil.getColumnIndexOrThrow(_cursor, "remainCount");
      final int _cursorIndexOfGamePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackageName");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validTime");
      final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extendData");
      final UnionExitConfigInfoEntity _result;
      // With LIMIT 1 only the first row is read; an empty cursor yields null rather than an empty
      // entity.
      if (_cursor.moveToFirst()) {
        _result = new UnionExitConfigInfoEntity();
        // autoGrowthId is read with getInt although it was bound with bindLong.
        _result.setAutoGrowthId(_cursor.getInt(_cursorIndexOfAutoGrowthId));
        // Each string column is tested with isNull first so a stored NULL comes back as a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _result.setBackgroundImage(null);
        } else {
          _result.setBackgroundImage(_cursor.getString(_cursorIndexOfBackgroundImage));
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.setLink(null);
        } else {
          _result.setLink(_cursor.getString(_cursorIndexOfLink));
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.setId(null);
        } else {
          _result.setId(_cursor.getString(_cursorIndexOfId));
        }
        _result.setExposeCount(_cursor.getInt(_cursorIndexOfExposeCount));
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.setVersion(null);
        } else {
          _result.setVersion(_cursor.getString(_cursorIndexOfVersion));
        }
        if (_cursor.isNull(_cursorIndexOfButtons)) {
          _result.setButtons(null);
        } else {
          _result.setButtons(_cursor.getString(_cursorIndexOfButtons));
        }
        _result.setConfigIndex(_cursor.getInt(_cursorIndexOfConfigIndex));
        _result.setRemainCount(_cursor.getInt(_cursorIndexOfRemainCount));
        if (_cursor.isNull(_cursorIndexOfGamePackageName)) {
          _result.setGamePackageName(null);
        } else {
          _result.setGamePackageName(_cursor.getString(_cursorIndexOfGamePackageName));
        }
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _result.setOpenId(null);
        } else {
          _result.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
        }
        // validTime is the only field read as a long.
        _result.setValidTime(_cursor.getLong(_cursorIndexOfValidTime));
        if (_cursor.isNull(_cursorIndexOfExtendData)) {
          _result.setExtendData(null);
        } else {
          _result.setExtendData(_cursor.getString(_cursorIndexOfExtendData));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanup steps run even when mapping throws; the query is returned to its pool after
      // the cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the same id under a different version, e.g. stored "2" with "3" passed returns the row,
   * while "2" passed returns null.
   */
  @Override
  public UnionExitConfigInfoEntity getConfigByIdAndVersion(final String id, final String version,
      final String packageName, final String openId) {
    // Under SQL rules, a null version argument or a stored NULL version makes != unknown, so such
    // rows are never returned.
    final String _sql = "SELECT * FROM UnionExitConfigInfoEntity WHERE id = ? AND version != ?  AND gamePackageName=? AND openId=? LIMIT 1";
    // Four arguments, bound in the order id, version, package, openId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    _argIndex = 3;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 4;
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoGrowthId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoGrowthId");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exposeCount");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
      final int _cursorIndexOfConfigIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "configIndex");
      final int _cursorIndexOfRemainCount = CursorUtil.getColumnIndexOrThrow(_cursor, "remainCount");
      final int _cursorIndexOfGamePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackageName");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validTime");
      final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extendData");
      final UnionExitConfigInfoEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new UnionExitConfigInfoEntity();
        _result.setAutoGrowthId(_cursor.getInt(_cursorIndexOfAutoGrowthId));
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _result.setBackgroundImage(null);
        } else {
          _result.setBackgroundImage(_cursor.getString(_cursorIndexOfBackgroundImage));
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.setLink(null);
        } else {
          _result.setLink(_cursor.getString(_cursorIndexOfLink));
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.setId(null);
        } else {
          _result.setId(_cursor.getString(_cursorIndexOfId));
        }
        _result.setExposeCount(_cursor.getInt(_cursorIndexOfExposeCount));
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.setVersion(null);
        } else {
          _result.setVersion(_cursor.getString(_cursorIndexOfVersion));
        }
        if (_cursor.isNull(_cursorIndexOfButtons)) {
          _result.setButtons(null);
        } else {
          _result.setButtons(_cursor.getString(_cursorIndexOfButtons));
        }
        _result.setConfigIndex(_cursor.getInt(_cursorIndexOfConfigIndex));
        _result.setRemainCount(_cursor.getInt(_cursorIndexOfRemainCount));
        if (_cursor.isNull(_cursorIndexOfGamePackageName)) {
          _result.setGamePackageName(null);
        } else {
          _result.setGamePackageName(_cursor.getString(_cursorIndexOfGamePackageName));
        }
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _result.setOpenId(null);
        } else {
          _result.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
        }
        _result.setValidTime(_cursor.getLong(_cursorIndexOfValidTime));
        if (_cursor.isNull(_cursorIndexOfExtendData)) {
          _result.setExtendData(null);
        } else {
          _result.setExtendData(_cursor.getString(_cursorIndexOfExtendData));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks the config to show next: among the pair's rows with remainCount not zero, the one with
   * the smallest configIndex.
   */
  @Override
  public UnionExitConfigInfoEntity getCurrentExitConfig(final String packageName,
      final String openId) {
    // Example: rows with configIndex 0 and remainCount 0, configIndex 1 and remainCount 2,
    // configIndex 2 and remainCount 5 return the configIndex 1 row; when all counts are 0 the
    // result is null, and among equal indexes SQL leaves the order open.
    final String _sql = "SELECT * FROM UnionExitConfigInfoEntity WHERE gamePackageName=? AND openId=? AND remainCount != 0 ORDER BY configIndex ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoGrowthId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoGrowthId");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExposeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exposeCount");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
      final int _cursorIndexOfConfigIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "configIndex");
      final int _cursorIndexOfRemainCount = CursorUtil.getColumnIndexOrThrow(_cursor, "remainCount");
      final int _cursorIndexOfGamePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackageName");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
      final int _cursorIndexOfValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "validTime");
      final int _cursorIndexOfExtendData = CursorUtil.getColumnIndexOrThrow(_cursor, "extendData");
      final UnionExitConfigInfoEntity _result;
      // No matching row, such as when every remainCount is 0, gives null.
      if (_cursor.moveToFirst()) {
        _result = new UnionExitConfigInfoEntity();
        _result.setAutoGrowthId(_cursor.getInt(_cursorIndexOfAutoGrowthId));
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _result.setBackgroundImage(null);
        } else {
          _result.setBackgroundImage(_cursor.getString(_cursorIndexOfBackgroundImage));
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.setLink(null);
        } else {
          _result.setLink(_cursor.getString(_cursorIndexOfLink));
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.setId(null);
        } else {
          _result.setId(_cursor.getString(_cursorIndexOfId));
        }
        _result.setExposeCount(_cursor.getInt(_cursorIndexOfExposeCount));
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.setVersion(null);
        } else {
          _result.setVersion(_cursor.getString(_cursorIndexOfVersion));
        }
        if (_cursor.isNull(_cursorIndexOfButtons)) {
          _result.setButtons(null);
        } else {
          _result.setButtons(_cursor.getString(_cursorIndexOfButtons));
        }
        _result.setConfigIndex(_cursor.getInt(_cursorIndexOfConfigIndex));
        _result.setRemainCount(_cursor.getInt(_cursorIndexOfRemainCount));
        if (_cursor.isNull(_cursorIndexOfGamePackageName)) {
          _result.setGamePackageName(null);
        } else {
          _result.setGamePackageName(_cursor.getString(_cursorIndexOfGamePackageName));
        }
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _result.setOpenId(null);
        } else {
          _result.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
        }
        _result.setValidTime(_cursor.getLong(_cursorIndexOfValidTime));
        if (_cursor.isNull(_cursorIndexOfExtendData)) {
          _result.setExtendData(null);
        } else {
          _result.setExtendData(_cursor.getString(_cursorIndexOfExtendData));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the id of every config stored for the pair, in the order SQLite returns them.
   */
  @Override
  public List<String> getConfigIdList(final String packageName, final String openId) {
    final String _sql = "SELECT id FROM UnionExitConfigInfoEntity WHERE gamePackageName=? AND openId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (openId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the cursor's row count.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Only the id column is selected, so it is always column 0; a NULL id is added to the list
        // as null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      // With no matching rows the result is an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
