package com.hihonor.hosmananger.frecontrol.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over the single table frequency_control_rules at schema version 1, with no
 * auto-migrations, no views and no FTS tables.
 */
@NBSInstrumented
public final class FrequencyControlRulesDatabase_Impl extends FrequencyControlRulesDatabase {
  /**
   * Volatile because createFrequencyControlRulesDao reads it outside the lock. A thread then sees
   * either null or a fully built DAO.
   */
  private volatile FrequencyControlRulesDao _frequencyControlRulesDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The first hash passed at the end must match the identity_hash
    // row written in createAllTables, and the table SQL must match onValidateSchema, or opening
    // fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement here goes through NBSSQLiteInstrumentation when the handle is an
        // SQLiteDatabase and through plain execSQL otherwise. Both branches carry the same SQL
        // text and must stay identical, or the schema differs by handle type.
        if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteDatabase sQLiteDatabase=(SQLiteDatabase)(Object)_db; NBSSQLiteInstrumentation.execSQL(sQLiteDatabase, "CREATE TABLE IF NOT EXISTS `frequency_control_rules` (`frequencyCtrlId` TEXT NOT NULL, `frequencyCtrlFlag` TEXT, `thresholdId` TEXT, `ruleSceneType` TEXT, `ruleCtlType` TEXT, `thresholdClick` INTEGER, `thresholdExposureCnt` INTEGER, `thresholdTime` INTEGER, `userClick` INTEGER, `userExposureCnt` INTEGER, `userThresholdTime` INTEGER, `clickCalCrossDay` INTEGER, `exposureCntCalCrossDay` INTEGER, `exposureTimeCalCrossDay` INTEGER, `clickCalTimePeriodType` TEXT, `exposureCntCalTimePeriodType` TEXT, `exposureTimeCalTimePeriodType` TEXT, `exposureTimeAbsStartTime` TEXT, `exposureTimeAbsEndTime` TEXT, `clickCalTimePeriod` INTEGER, `exposureCntCalTimePeriod` INTEGER, `effectiveTimeValue` INTEGER NOT NULL, `calendarDay` INTEGER, `effectiveTimePeriod` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `reportSwitch` TEXT, `extra` TEXT, PRIMARY KEY(`frequencyCtrlId`))"); } else {
         _db.execSQL("CREATE TABLE IF NOT EXISTS `frequency_control_rules` (`frequencyCtrlId` TEXT NOT NULL, `frequencyCtrlFlag` TEXT, `thresholdId` TEXT, `ruleSceneType` TEXT, `ruleCtlType` TEXT, `thresholdClick` INTEGER, `thresholdExposureCnt` INTEGER, `thresholdTime` INTEGER, `userClick` INTEGER, `userExposureCnt` INTEGER, `userThresholdTime` INTEGER, `clickCalCrossDay` INTEGER, `exposureCntCalCrossDay` INTEGER, `exposureTimeCalCrossDay` INTEGER, `clickCalTimePeriodType` TEXT, `exposureCntCalTimePeriodType` TEXT, `exposureTimeCalTimePeriodType` TEXT, `exposureTimeAbsStartTime` TEXT, `exposureTimeAbsEndTime` TEXT, `clickCalTimePeriod` INTEGER, `exposureCntCalTimePeriod` INTEGER, `effectiveTimeValue` INTEGER NOT NULL, `calendarDay` INTEGER, `effectiveTimePeriod` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `reportSwitch` TEXT, `extra` TEXT, PRIMARY KEY(`frequencyCtrlId`))"); };
        // The master table is created after the entity table, then filled with the identity row.
        if(!((Object) _db instanceof SQLiteDatabase))
        {
         _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        else
        {
        SQLiteDatabase sQLiteDatabase=(SQLiteDatabase)(Object)_db; NBSSQLiteInstrumentation.execSQL(sQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"); } ;
        // INSERT OR REPLACE with a fixed id keeps exactly one identity row even if this runs
        // again.
        if(!((Object) _db instanceof SQLiteDatabase))
        {
         _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b1a82ea003f5d35d809e3a932c89b7a')");
        }
        else
        {
        SQLiteDatabase sQLiteDatabase=(SQLiteDatabase)(Object)_db; NBSSQLiteInstrumentation.execSQL(sQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b1a82ea003f5d35d809e3a932c89b7a')"); } ;
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Callbacks are told of the destructive migration only after the table is gone.
        if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteDatabase sQLiteDatabase=(SQLiteDatabase)(Object)_db; NBSSQLiteInstrumentation.execSQL(sQLiteDatabase, "DROP TABLE IF EXISTS `frequency_control_rules`"); } else {
         _db.execSQL("DROP TABLE IF EXISTS `frequency_control_rules`"); };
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
        // The handle is stored and invalidation tracking set up before user onOpen callbacks run,
        // so queries made there are already tracked.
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
        // Removes any FTS sync triggers before migrating. This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The expected shape must mirror the CREATE TABLE text exactly. Only frequencyCtrlId has
        // primary-key position 1. It, effectiveTimeValue, effectiveTimePeriod, insertTime and
        // updateTime are the only NOT NULL columns. The capacity of 28 is the column count.
        final HashMap<String, TableInfo.Column> _columnsFrequencyControlRules = new HashMap<String, TableInfo.Column>(28);
        _columnsFrequencyControlRules.put("frequencyCtrlId", new TableInfo.Column("frequencyCtrlId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("frequencyCtrlFlag", new TableInfo.Column("frequencyCtrlFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("thresholdId", new TableInfo.Column("thresholdId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("ruleSceneType", new TableInfo.Column("ruleSceneType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("ruleCtlType", new TableInfo.Column("ruleCtlType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("thresholdClick", new TableInfo.Column("thresholdClick", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("thresholdExposureCnt", new TableInfo.Column("thresholdExposureCnt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("thresholdTime", new TableInfo.Column("thresholdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("userClick", new TableInfo.Column("userClick", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("userExposureCnt", new TableInfo.Column("userExposureCnt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("userThresholdTime", new TableInfo.Column("userThresholdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("clickCalCrossDay", new TableInfo.Column("clickCalCrossDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("exposureCntCalCrossDay", new TableInfo.Column("exposureCntCalCrossDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("exposureTimeCalCrossDay", new TableInfo.Column("exposureTimeCalCrossDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("clickCalTimePeriodType", new TableInfo.Column("clickCalTimePeriodType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("exposureCntCalTimePeriodType", new TableInfo.Column("exposureCntCalTimePeriodType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("exposureTimeCalTimePeriodType", new TableInfo.Column("exposureTimeCalTimePeriodType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("exposureTimeAbsStartTime", new TableInfo.Column("exposureTimeAbsStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("exposureTimeAbsEndTime", new TableInfo.Column("exposureTimeAbsEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("clickCalTimePeriod", new TableInfo.Column("clickCalTimePeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("exposureCntCalTimePeriod", new TableInfo.Column("exposureCntCalTimePeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("effectiveTimeValue", new TableInfo.Column("effectiveTimeValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("calendarDay", new TableInfo.Column("calendarDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("effectiveTimePeriod", new TableInfo.Column("effectiveTimePeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("reportSwitch", new TableInfo.Column("reportSwitch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRules.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean a table that gains either no longer validates.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrequencyControlRules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrequencyControlRules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrequencyControlRules = new TableInfo("frequency_control_rules", _columnsFrequencyControlRules, _foreignKeysFrequencyControlRules, _indicesFrequencyControlRules);
        final TableInfo _existingFrequencyControlRules = TableInfo.read(_db, "frequency_control_rules");
        // Any mismatch, including an extra or retyped column, fails the open with both shapes in
        // the message.
        if (! _infoFrequencyControlRules.equals(_existingFrequencyControlRules)) {
          return new RoomOpenHelper.ValidationResult(false, "frequency_control_rules(com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity).\n"
                  + " Expected:\n" + _infoFrequencyControlRules + "\n"
                  + " Found:\n" + _existingFrequencyControlRules);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1b1a82ea003f5d35d809e3a932c89b7a", "dc30d32dd915843ea2c99c6da25d36ac");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory decides which open helper implementation backs the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only frequency_control_rules is observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "frequency_control_rules");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless its configuration allows it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so a failure leaves all rows in place.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteDatabase sQLiteDatabase=(SQLiteDatabase)(Object)_db;
     NBSSQLiteInstrumentation.execSQL(sQLiteDatabase,"DELETE FROM `frequency_control_rules`");
      }else{
     _db.execSQL("DELETE FROM `frequency_control_rules`");
      };
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends in finally, so the checkpoint and VACUUM below still run after a
      // failed delete.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead log pages into the main file before VACUUM. The cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an outer
      // one. Rows are still deleted, but the file is not compacted.
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteDatabase sQLiteDatabase=(SQLiteDatabase)(Object)_db;
         NBSSQLiteInstrumentation.execSQL(sQLiteDatabase,"VACUUM");
        }else{
         _db.execSQL("VACUUM");
        }

      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO expects to find registered on this database.
    _typeConvertersMap.put(FrequencyControlRulesDao.class, FrequencyControlRulesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, which agrees with the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public FrequencyControlRulesDao createFrequencyControlRulesDao() {
    // Double-checked lazy creation yields one DAO per database instance, even under concurrent
    // first calls.
    if (_frequencyControlRulesDao != null) {
      return _frequencyControlRulesDao;
    } else {
      synchronized(this) {
        if(_frequencyControlRulesDao == null) {
          _frequencyControlRulesDao = new FrequencyControlRulesDao_Impl(this);
        }
        return _frequencyControlRulesDao;
      }
    }
  }
}
