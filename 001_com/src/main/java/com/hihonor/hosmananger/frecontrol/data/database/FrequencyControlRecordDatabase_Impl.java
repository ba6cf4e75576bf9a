/*
 * Implements the Room database for the single table frequency_control_record at schema version 2.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates that table,
 * and hands the result to the configured SQLite open-helper factory. When the database opens, the
 * delegate stores the handle and starts the invalidation tracker, which watches the same table.
 * clearAllTables empties the table in one transaction and then compacts the file. recordDao lazily
 * builds one DAO bound to this database and reuses it for every later call.
 */
package com.hihonor.hosmananger.frecontrol.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import almeza.FrequencyControlDao2;
import almeza.FrequencyControlRecordDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database FrequencyControlRecordDatabase, schema version 2: frequency_control_record.
 */
public final class FrequencyControlRecordDatabase_Impl extends FrequencyControlRecordDatabase {
  /**
   * Holds the single DAO instance; volatile so the unlocked null check in recordDao sees a fully
   * built object published by another thread.
   */
  private volatile FrequencyControlDao2 _recordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 is compared by RoomOpenHelper with the on-disk version to decide
    // between creating the tables, migrating them or dropping and recreating them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frequency_control_record` (`frequencyCtrlId` TEXT NOT NULL, `freqCtrlFlag` TEXT NOT NULL, `conditionId` TEXT NOT NULL, `insertTime` INTEGER NOT NULL, `effectiveTimeValue` INTEGER NOT NULL, `effectiveTimePeriod` INTEGER NOT NULL, `reportResult` INTEGER NOT NULL, `extra` TEXT, PRIMARY KEY(`frequencyCtrlId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that RoomOpenHelper checks against the first hash passed
        // below, so a file created with a different schema is detected on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8917d964ebe2c44f4a458ca4922371bf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only this table is dropped; room_master_table is left in place, and every registered
        // callback then gets onDestructiveMigration with the same handle.
        _db.execSQL("DROP TABLE IF EXISTS `frequency_control_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, because the tracker and the DAO
        // run their queries through this handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns_frequency_control_record = new HashMap<String, TableInfo.Column>(8);
        // The primary-key position 1 marks frequencyCtrlId as the only key column; every other
        // column uses 0.
        _columns_frequency_control_record.put("frequencyCtrlId", new TableInfo.Column("frequencyCtrlId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_record.put("freqCtrlFlag", new TableInfo.Column("freqCtrlFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_record.put("conditionId", new TableInfo.Column("conditionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_record.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_record.put("effectiveTimeValue", new TableInfo.Column("effectiveTimeValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_record.put("effectiveTimePeriod", new TableInfo.Column("effectiveTimePeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_record.put("reportResult", new TableInfo.Column("reportResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // extra is the only column declared nullable, matching the CREATE statement, which has no
        // NOT NULL on it.
        _columns_frequency_control_record.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info_frequency_control_record = new TableInfo("frequency_control_record", _columns_frequency_control_record, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing_frequency_control_record = TableInfo.read(_db, "frequency_control_record");
        // TableInfo equality compares columns, foreign keys and indices, so an extra index or a
        // changed column type on disk fails validation.
        if (!_info_frequency_control_record.equals(_existing_frequency_control_record)) {
          // The failure message puts the expected and found table layouts side by side so the
          // mismatch can be seen.
          return new RoomOpenHelper.ValidationResult(false, "frequency_control_record(com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity).\n Expected:\n" + _info_frequency_control_record + "\n Found:\n" + _existing_frequency_control_record);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8917d964ebe2c44f4a458ca4922371bf", "023ba0f85a5fe4d2b8ab9c069b932d70");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only frequency_control_record is observed; there are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "frequency_control_record");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a Room transaction so it either fully applies or rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `frequency_control_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file before compaction,
      // and the cursor is closed at once because no rows are read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open SQLite transaction, so it is skipped if the caller still
      // holds an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class maps to an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(FrequencyControlDao2.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public FrequencyControlDao2 recordDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      // Double-checked locking: the second null test under the lock stops two threads that both
      // passed the first test from creating separate DAOs.
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new FrequencyControlRecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }

}
