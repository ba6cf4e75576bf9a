package com.hihonor.hosmananger.frecontrol.data.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

@NBSInstrumented
public final class FrequencyControlRecordDatabase_Impl extends FrequencyControlRecordDatabase {
  private volatile FrequencyControlRecordDao _frequencyControlRecordDao;
  
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Version 1 is passed to the delegate. The first hash argument must equal the identity_hash
    // written into room_master_table during createAllTables, or opening an existing file fails its
    // identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // SQL on a platform SQLiteDatabase is routed through the NBS instrumentation
        if ((Object) _db instanceof SQLiteDatabase) { NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `frequency_control_record` (`frequencyCtrlId` TEXT NOT NULL, `insertTime` INTEGER NOT NULL, `effectiveTimeValue` INTEGER NOT NULL, `effectiveTimePeriod` INTEGER NOT NULL, `reportResult` INTEGER NOT NULL, `extra` TEXT, PRIMARY KEY(`frequencyCtrlId`))"); } else {_db.execSQL("CREATE TABLE IF NOT EXISTS `frequency_control_record` (`frequencyCtrlId` TEXT NOT NULL, `insertTime` INTEGER NOT NULL, `effectiveTimeValue` INTEGER NOT NULL, `effectiveTimePeriod` INTEGER NOT NULL, `reportResult` INTEGER NOT NULL, `extra` TEXT, PRIMARY KEY(`frequencyCtrlId`))");}
        if ((Object) _db instanceof SQLiteDatabase) { NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"); } else {_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");}
        // REPLACE keeps a single row for this id, so running creation again does not duplicate it.
        if ((Object) _db instanceof SQLiteDatabase) { NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c76eee81d00d715594c77a0f360fe81')"); } else {_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c76eee81d00d715594c77a0f360fe81')");}
      }
      
      // Only the record table is dropped, and room_master_table stays. Registered callbacks are
      // then told the data was destroyed.
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) { NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `frequency_control_record`"); } else {_db.execSQL("DROP TABLE IF EXISTS `frequency_control_record`");}
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }
      
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }
      
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The database reference is stored and the invalidation tracker set up before callbacks
        // run, so callbacks can already query through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
      
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // This removes FTS sync triggers before migrating, and this schema has no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }
      
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }
      
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFrequencyControlRecord = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, type, not-null and primary-key position. The value 1 marks
        // frequencyCtrlId as the only key column, and 0 means a column is not part of the key.
        _columnsFrequencyControlRecord.put("frequencyCtrlId", new TableInfo.Column("frequencyCtrlId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRecord.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRecord.put("effectiveTimeValue", new TableInfo.Column("effectiveTimeValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRecord.put("effectiveTimePeriod", new TableInfo.Column("effectiveTimePeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRecord.put("reportResult", new TableInfo.Column("reportResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrequencyControlRecord.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrequencyControlRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrequencyControlRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrequencyControlRecord = new TableInfo("frequency_control_record", _columnsFrequencyControlRecord, _foreignKeysFrequencyControlRecord, _indicesFrequencyControlRecord);
        final TableInfo _existingFrequencyControlRecord = TableInfo.read(_db, "frequency_control_record");
        // Any difference in columns, types, nullability or key returns an invalid result carrying
        // both descriptions, and Room then refuses to open the database.
        if (!_infoFrequencyControlRecord.equals(_existingFrequencyControlRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "frequency_control_record(com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity).\n"
                  + " Expected:\n" + _infoFrequencyControlRecord + "\n"
                  + " Found:\n" + _existingFrequencyControlRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c76eee81d00d715594c77a0f360fe81", "198ea9b8626d6fef5c7c0dd149f66115");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
  
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only this table is observed, and there are no views or shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "frequency_control_record");
  }
  
  @Override
  public void clearAllTables() {
    // This must run off the main thread. The delete runs in a transaction, and the WAL checkpoint
    // and VACUUM run in finally. VACUUM runs only when no outer transaction is still open, since
    // SQLite refuses VACUUM inside one. When called inside a caller's transaction, the delete
    // waits on that transaction's commit and space is not reclaimed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) { NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `frequency_control_record`"); } else {_db.execSQL("DELETE FROM `frequency_control_record`");}
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) { NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM"); } else {_db.execSQL("VACUUM");}
      }
    }
  }
  
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FrequencyControlRecordDao.class, FrequencyControlRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
  
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
  
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }
  
  @Override
  public FrequencyControlRecordDao createFrequencyControlRecordDao() {
    // Double-checked locking on the volatile field means at most one DAO is created per database
    // instance, and later calls skip the lock.
    if (_frequencyControlRecordDao != null) {
      return _frequencyControlRecordDao;
    } else {
      synchronized(this) {
        if(_frequencyControlRecordDao == null) {
          _frequencyControlRecordDao = new FrequencyControlRecordDao_Impl(this);
        }
        return _frequencyControlRecordDao;
      }
    }
  }
}
