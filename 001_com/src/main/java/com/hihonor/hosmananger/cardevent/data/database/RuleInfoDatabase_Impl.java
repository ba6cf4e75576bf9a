/*
 * Builds and manages the SQLite database behind two DAOs. One DAO works over a rule table keyed by
 * ruleId, the other over a show-record table keyed by widgetId. createOpenHelper gives Room an
 * open-helper delegate that creates, drops, validates and opens the schema, and that delegate
 * reaches this instance's callback list and database field through the static accessor methods.
 * Each DAO is created lazily, once per instance, and both share this database. The invalidation
 * tracker watches both tables, and clearAllTables empties both in one transaction.
 */
package com.hihonor.hosmananger.cardevent.data.database;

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

import almeza.WidgetCardRuleStore;
import almeza.WidgetCardRuleDao;
import almeza.WidgetCardShowDao;
import almeza.WidgetCardShowDao2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-style database with two tables, widget_card_rule_info and widget_card_show_info, at schema
 * version 4.
 */
public final class RuleInfoDatabase_Impl
  extends RuleInfoDatabase
{
  /** Fields **/
  public volatile WidgetCardRuleDao _widgetCardRuleDao;
  /**
   * Like _widgetCardRuleDao, this field is volatile so that double-checked lazy creation publishes
   * a fully built DAO to other threads.
   */
  public volatile WidgetCardShowDao2 _widgetCardShowDao;

  /** Methods **/
  public static SupportSQLiteDatabase setDatabase(RuleInfoDatabase_Impl callingInstance, SupportSQLiteDatabase supportSqLiteDatabase)
  {
    // Stores the open connection in Room's mDatabase field so that later queries on this instance
    // use it.
    callingInstance.mDatabase = supportSqLiteDatabase;
    return supportSqLiteDatabase;
  }

  /**
   * Every callback accessor from here to getCallbackCountForOpen returns the same mCallbacks list.
   * The delegate null-checks the list with one accessor, sizes it with a second and indexes it
   * with a third, so all three must keep returning that one list.
   */
  public static List getCallbacksForDrop(RuleInfoDatabase_Impl callingInstance)
  {
    return callingInstance.mCallbacks;
  }

  public static List getCallbackCountForDrop(RuleInfoDatabase_Impl callingInstance)
  {
    return callingInstance.mCallbacks;
  }

  public static void initInvalidationTracker(RuleInfoDatabase_Impl callingInstance, SupportSQLiteDatabase supportSqLiteDatabase)
  {
    callingInstance.internalInitInvalidationTracker(supportSqLiteDatabase);
  }

  public static List getCallbackForOpen(RuleInfoDatabase_Impl callingInstance)
  {
    return callingInstance.mCallbacks;
  }

  public static List getCallbackForDrop(RuleInfoDatabase_Impl callingInstance)
  {
    return callingInstance.mCallbacks;
  }

  public static List getCallbacksForCreate(RuleInfoDatabase_Impl callingInstance)
  {
    return callingInstance.mCallbacks;
  }

  public static List getCallbackCountForCreate(RuleInfoDatabase_Impl callingInstance)
  {
    return callingInstance.mCallbacks;
  }

  public static List getCallbackForCreate(RuleInfoDatabase_Impl callingInstance)
  {
    return callingInstance.mCallbacks;
  }

  public static List getCallbacksForOpen(RuleInfoDatabase_Impl callingInstance)
  {
    return callingInstance.mCallbacks;
  }

  public static List getCallbackCountForOpen(RuleInfoDatabase_Impl callingInstance)
  {
    return callingInstance.mCallbacks;
  }

  @Override
  public final WidgetCardRuleStore ruleDao()
  {
    // Double-checked locking: the unlocked read skips the lock once the DAO exists. The second
    // check under the lock stops two threads that both saw null from building two DAOs.
    if (_widgetCardRuleDao != null) {
      return _widgetCardRuleDao;
    }
    synchronized (this) {
      if (_widgetCardRuleDao == null) {
        _widgetCardRuleDao = new WidgetCardRuleDao(this);
      }
      return _widgetCardRuleDao;
    }
  }

  @Override
  public final void clearAllTables()
  {
    // Throws when called on the main thread, because the deletes and VACUUM below block on disk
    // work.
    assertNotMainThread();
    SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if a delete
      // throws, neither change is committed.
      beginTransaction();
      writableDatabase.execSQL("DELETE FROM `widget_card_rule_info`");
      writableDatabase.execSQL("DELETE FROM `widget_card_show_info`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the log back into the main file.
      // VACUUM then compacts the file, but only when no outer transaction is still open, because
      // SQLite refuses to vacuum inside one.
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker()
  {
    // Both maps are empty because there are no shadow tables or views, so only the two named
    // tables are tracked.
    HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "widget_card_rule_info", "widget_card_show_info");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration)
  {
    // The 4 is the schema version; raising it without a migration triggers dropAllTables.
    RoomOpenHelper openHelperCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(4) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase database)
      {
        // These column types, NOT NULL flags and primary keys must match what onValidateSchema
        // expects. Changing one side without the other makes validation fail the next time an
        // existing file is opened.
        database.execSQL("CREATE TABLE IF NOT EXISTS `widget_card_rule_info` (`ruleId` INTEGER NOT NULL, `pkgName` TEXT NOT NULL, `fingerPrint` TEXT NOT NULL, `className` TEXT NOT NULL, `mediaRuleList` TEXT NOT NULL, PRIMARY KEY(`ruleId`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `widget_card_show_info` (`widgetId` TEXT NOT NULL, `lastNotifyTimestamp` INTEGER NOT NULL, `currentNotifyTimes` INTEGER NOT NULL, `widgetProviderName` TEXT NOT NULL, PRIMARY KEY(`widgetId`))");
        // The hash stored here is the same string passed as the first hash to RoomOpenHelper
        // below, and it is checked against that argument when an existing file is opened.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6750b463384318610245237c42f0462')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase database)
      {
        database.execSQL("DROP TABLE IF EXISTS `widget_card_rule_info`");
        database.execSQL("DROP TABLE IF EXISTS `widget_card_show_info`");
        // The callback list can be null when no callbacks were registered. Its size is read once,
        // then each callback gets onDestructiveMigration after both tables are gone.
        if (RuleInfoDatabase_Impl.getCallbacksForDrop(RuleInfoDatabase_Impl.this) != null) {
          int size = RuleInfoDatabase_Impl.getCallbackCountForDrop(RuleInfoDatabase_Impl.this).size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) RuleInfoDatabase_Impl.getCallbackForDrop(RuleInfoDatabase_Impl.this).get(i))
                .onDestructiveMigration(database);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase database)
      {
        // Same pattern as dropAllTables: skip a null list, otherwise call onCreate on each
        // callback in list order once the tables exist.
        if (RuleInfoDatabase_Impl.getCallbacksForCreate(RuleInfoDatabase_Impl.this) != null) {
          int size = RuleInfoDatabase_Impl.getCallbackCountForCreate(RuleInfoDatabase_Impl.this).size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) RuleInfoDatabase_Impl.getCallbackForCreate(RuleInfoDatabase_Impl.this).get(i))
                .onCreate(database);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase database)
      {
        // The connection is stored and the invalidation tracker set up before the open callbacks
        // run, so those callbacks can already use this instance.
        RuleInfoDatabase_Impl.setDatabase(RuleInfoDatabase_Impl.this, database);
        RuleInfoDatabase_Impl.initInvalidationTracker(RuleInfoDatabase_Impl.this, database);
        if (RuleInfoDatabase_Impl.getCallbacksForOpen(RuleInfoDatabase_Impl.this) != null) {
          int size = RuleInfoDatabase_Impl.getCallbackCountForOpen(RuleInfoDatabase_Impl.this).size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) RuleInfoDatabase_Impl.getCallbackForOpen(RuleInfoDatabase_Impl.this).get(i))
                .onOpen(database);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase database) {}

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase database)
      {
        // Runs before any migration step touches the schema.
        DBUtil.dropFtsSyncTriggers(database);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database)
      {
        // Column arguments are name, type, not-null, primary-key position, default and source.
        // Here ruleId has position 1 as the sole key column, every other column has 0, and none
        // has a default.
        HashMap<String, TableInfo.Column> ruleColumns = new HashMap<>(5);
        ruleColumns.put("ruleId", new TableInfo.Column("ruleId", "INTEGER", true, 1, null, 1));
        ruleColumns.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 0, null, 1));
        ruleColumns.put("fingerPrint", new TableInfo.Column("fingerPrint", "TEXT", true, 0, null, 1));
        ruleColumns.put("className", new TableInfo.Column("className", "TEXT", true, 0, null, 1));
        ruleColumns.put("mediaRuleList", new TableInfo.Column("mediaRuleList", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> ruleForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> ruleIndices = new HashSet<>(0);
        TableInfo ruleInfo = new TableInfo("widget_card_rule_info", ruleColumns, ruleForeignKeys, ruleIndices);
        // TableInfo.read inspects the table as it exists on disk, and equals compares the columns,
        // foreign keys and indices. For example, a pkgName column that allows NULL fails this
        // check, so an invalid result with the Expected and Found text is returned and the show
        // table is never checked.
        TableInfo ruleExisting = TableInfo.read(database, "widget_card_rule_info");
        if (!ruleInfo.equals(ruleExisting)) {
          return new RoomOpenHelper.ValidationResult(false,
              "widget_card_rule_info(com.hihonor.hosmananger.cardevent.data.database.WidgetCardRuleEntity).\n Expected:\n"
              + ruleInfo + "\n Found:\n" + ruleExisting);
        }
        // Same check for the show table, with widgetId as the single key column at position 1.
        HashMap<String, TableInfo.Column> showColumns = new HashMap<>(4);
        showColumns.put("widgetId", new TableInfo.Column("widgetId", "TEXT", true, 1, null, 1));
        showColumns.put("lastNotifyTimestamp",
            new TableInfo.Column("lastNotifyTimestamp", "INTEGER", true, 0, null, 1));
        showColumns.put("currentNotifyTimes", new TableInfo.Column("currentNotifyTimes", "INTEGER", true, 0, null, 1));
        showColumns.put("widgetProviderName", new TableInfo.Column("widgetProviderName", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> showForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> showIndices = new HashSet<>(0);
        TableInfo showInfo = new TableInfo("widget_card_show_info", showColumns, showForeignKeys, showIndices);
        TableInfo showExisting = TableInfo.read(database, "widget_card_show_info");
        if (!showInfo.equals(showExisting)) {
          return new RoomOpenHelper.ValidationResult(false,
              "widget_card_show_info(com.hihonor.hosmananger.cardevent.data.database.WidgetCardShowEntity).\n Expected:\n"
              + showInfo + "\n Found:\n" + showExisting);
        }
        // Both tables matched, so opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e6750b463384318610245237c42f0462", "8e3b5ef2b0e13343ce31d6b1528660b4");
    // Builds a helper configuration from the context, the file name and the callback above. The
    // configured factory then creates the helper, and the delegate's methods run when that helper
    // opens the database.
    SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
        .name(databaseConfiguration.name).callback(openHelperCallback).build();
    return databaseConfiguration.sqliteOpenHelperFactory.create(helperConfiguration);
  }

  @Override
  public final WidgetCardShowDao showDao()
  {
    if (_widgetCardShowDao != null) {
      return _widgetCardShowDao;
    }
    synchronized (this) {
      if (_widgetCardShowDao == null) {
        // Created lazily under the same double-checked scheme as ruleDao. WidgetCardShowDao2 is
        // handed out as a WidgetCardShowDao.
        _widgetCardShowDao = new WidgetCardShowDao2(this);
      }
      return _widgetCardShowDao;
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs)
  {
    // No automatic migrations are defined for version 4.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs()
  {
    // Returns a new empty set on every call, because no auto-migration spec classes are needed.
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
  {
    // Each DAO type maps to an empty list, which declares that neither DAO needs a type converter.
    HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
    typeConverters.put(WidgetCardRuleStore.class, Collections.emptyList());
    typeConverters.put(WidgetCardShowDao.class, Collections.emptyList());
    return typeConverters;
  }
}
