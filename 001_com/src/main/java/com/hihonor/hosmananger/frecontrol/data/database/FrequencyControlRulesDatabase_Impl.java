/*
 * Defines the Room database implementation behind FrequencyControlRulesDatabase, which holds a
 * frequency-control rules table and a behavior table. createOpenHelper gives Room a delegate that
 * creates, drops and checks both tables at schema version 5. The database is recorded in mDatabase
 * when it opens, and only then does the invalidation tracker start watching both tables.
 * clearAllTables empties both tables in one transaction. The two DAO accessors each build their
 * DAO once, on first call, and then reuse it for every caller.
 */
package com.hihonor.hosmananger.frecontrol.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import almeza.FrequencyControlDao;
import almeza.FrequencyBehaviorDao;
import almeza.FrequencyControlRuleDao;
import almeza.FrequencyControlRulesDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database FrequencyControlRulesDatabase, schema version 5: frequency_control_rules, frequency_control_behavior.
 */
public final class FrequencyControlRulesDatabase_Impl extends FrequencyControlRulesDatabase {
  /**
   * Volatile so that a DAO built under the lock in ruleDao is seen fully built by threads that
   * read the field without locking.
   */
  private volatile FrequencyControlDao _ruleDao;

  private volatile FrequencyControlRuleDao _ruleConfigDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 5 is the schema version that RoomOpenHelper compares with the version on disk to
    // decide whether to create, migrate or drop the tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // frequencyCtrlId is the primary key, so a second rule with the same id conflicts with the
        // first rule rather than being added as a new row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frequency_control_rules` (`frequencyCtrlId` TEXT NOT NULL, `frequencyCtrlFlag` TEXT, `ruleId` TEXT, `ruleSceneType` TEXT, `ruleCtlType` TEXT, `enterCondition` TEXT, `exitCondition` TEXT, `effectiveTimeValue` INTEGER NOT NULL, `reportSwitch` TEXT, `extra` TEXT, `sessionId` TEXT, `insertTime` INTEGER, PRIMARY KEY(`frequencyCtrlId`))");
        // AUTOINCREMENT makes SQLite hand out ids that rise and are never reused, even after rows
        // are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frequency_control_behavior` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `frequencyCtrlId` TEXT NOT NULL, `frequencyCtrlFlag` TEXT NOT NULL, `clickCnt` INTEGER, `exposureCnt` INTEGER, `userThresholdTime` INTEGER, `removeCnt` INTEGER, `sessionId` TEXT, `distinctId` TEXT, `insertTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that RoomOpenHelper checks on later opens against the
        // first hash string passed at the end of this delegate. A mismatch means the stored schema
        // differs from the expected one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd13edb26659ec7d88e267a8d8cade618')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration, so every stored rule and behavior
        // row is lost. Registered callbacks are told afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `frequency_control_rules`");
        _db.execSQL("DROP TABLE IF EXISTS `frequency_control_behavior`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered, hence the guard here and in
        // the other hooks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is started, because the tracker
        // works on this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Both migration hooks are empty, so no work is done before or after any migration runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the columns the schema expects. Each column gives its name, its type, whether it
        // is NOT NULL, and its place in the primary key, where 0 means the column is not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columns_frequency_control_rules = new HashMap<String, TableInfo.Column>(12);
        // Position 1 marks frequencyCtrlId as the first and only primary-key column, which matches
        // PRIMARY KEY in the CREATE statement.
        _columns_frequency_control_rules.put("frequencyCtrlId", new TableInfo.Column("frequencyCtrlId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("frequencyCtrlFlag", new TableInfo.Column("frequencyCtrlFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("ruleId", new TableInfo.Column("ruleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("ruleSceneType", new TableInfo.Column("ruleSceneType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("ruleCtlType", new TableInfo.Column("ruleCtlType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("enterCondition", new TableInfo.Column("enterCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("exitCondition", new TableInfo.Column("exitCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // effectiveTimeValue is the only required column besides the key. A table on disk where it
        // is nullable fails the equality check below.
        _columns_frequency_control_rules.put("effectiveTimeValue", new TableInfo.Column("effectiveTimeValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("reportSwitch", new TableInfo.Column("reportSwitch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_rules.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info_frequency_control_rules = new TableInfo("frequency_control_rules", _columns_frequency_control_rules, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the actual column, foreign-key and index metadata of the table on disk so it can
        // be compared with what the schema expects.
        final TableInfo _existing_frequency_control_rules = TableInfo.read(_db, "frequency_control_rules");
        if (!_info_frequency_control_rules.equals(_existing_frequency_control_rules)) {
          // Returning false ends validation at the first table that differs. The message shows
          // both layouts, so a maintainer can see which column does not match.
          return new RoomOpenHelper.ValidationResult(false, "frequency_control_rules(com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity).\n Expected:\n" + _info_frequency_control_rules + "\n Found:\n" + _existing_frequency_control_rules);
        }
        final HashMap<String, TableInfo.Column> _columns_frequency_control_behavior = new HashMap<String, TableInfo.Column>(10);
        // id is required and is primary-key position 1, which matches the AUTOINCREMENT key in the
        // behavior table's CREATE statement.
        _columns_frequency_control_behavior.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_behavior.put("frequencyCtrlId", new TableInfo.Column("frequencyCtrlId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_behavior.put("frequencyCtrlFlag", new TableInfo.Column("frequencyCtrlFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_behavior.put("clickCnt", new TableInfo.Column("clickCnt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_behavior.put("exposureCnt", new TableInfo.Column("exposureCnt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_behavior.put("userThresholdTime", new TableInfo.Column("userThresholdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_behavior.put("removeCnt", new TableInfo.Column("removeCnt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_behavior.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_behavior.put("distinctId", new TableInfo.Column("distinctId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns_frequency_control_behavior.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info_frequency_control_behavior = new TableInfo("frequency_control_behavior", _columns_frequency_control_behavior, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing_frequency_control_behavior = TableInfo.read(_db, "frequency_control_behavior");
        if (!_info_frequency_control_behavior.equals(_existing_frequency_control_behavior)) {
          return new RoomOpenHelper.ValidationResult(false, "frequency_control_behavior(com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlBehaviorEntity).\n Expected:\n" + _info_frequency_control_behavior + "\n Found:\n" + _existing_frequency_control_behavior);
        }
        // Both tables matched, so opening goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d13edb26659ec7d88e267a8d8cade618", "998194f90bc4387dca3802f88c85992a");
    // Passes the configured database name and the callback above to the open helper. A null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The maps are empty because the schema has no full-text shadow tables and no views that the
    // tracker would need to follow.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of either table are told when writes through this database change it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "frequency_control_rules", "frequency_control_behavior");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so both tables are emptied or, if an error occurs,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `frequency_control_rules`");
      _db.execSQL("DELETE FROM `frequency_control_behavior`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes the write-ahead log back into the main file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters it needs. Both lists are empty, so neither
    // DAO needs any.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FrequencyControlDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FrequencyControlRuleDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public FrequencyControlDao ruleDao() {
    // Fast path: once the DAO exists it is returned without taking the lock.
    if (_ruleDao != null) {
      return _ruleDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check do not
        // build two DAOs. The field is typed FrequencyControlDao but holds a FrequencyBehaviorDao
        // bound to this database.
        if(_ruleDao == null) {
          _ruleDao = new FrequencyBehaviorDao(this);
        }
        return _ruleDao;
      }
    }
  }

  @Override
  public FrequencyControlRuleDao ruleConfigDao() {
    // Uses the same double-checked pattern as ruleDao. The field is typed FrequencyControlRuleDao
    // but holds a FrequencyControlRulesDao.
    if (_ruleConfigDao != null) {
      return _ruleConfigDao;
    } else {
      synchronized(this) {
        if(_ruleConfigDao == null) {
          _ruleConfigDao = new FrequencyControlRulesDao(this);
        }
        return _ruleConfigDao;
      }
    }
  }

}
