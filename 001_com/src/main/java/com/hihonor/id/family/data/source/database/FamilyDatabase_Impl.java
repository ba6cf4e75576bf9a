/*
 * Supplies the Room plumbing behind FamilyDatabase: an open helper that creates, drops and checks
 * the four tables, an invalidation tracker over them, a full clear, and one lazily built DAO of
 * each type. When a file is opened, RoomOpenHelper compares the identity hash stored by
 * createAllTables with the hashes passed to it and uses onValidateSchema to check the tables. The
 * CREATE statements, the expected TableInfo and the stored hash must therefore change together.
 * Each DAO getter binds its DAO to this instance, and all four getters lock on it.
 */
package com.hihonor.id.family.data.source.database;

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

import com.ixdario.fido.asmapi.GroupDaoImpl;
import com.ixdario.fido.asmapi.GroupDao;
import com.ixdario.fido.asmapi.InnerBizDao;
import com.ixdario.fido.asmapi.InnerBizDaoImpl;
import com.ixdario.fido.asmapi.MembershipDao;
import com.ixdario.fido.asmapi.MembershipDaoImpl;
import com.ixdario.fido.asmapi.RoomUserDao;
import com.ixdario.fido.asmapi.UserDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FamilyDatabase_Impl extends FamilyDatabase {
  /**
   * Null until the matching getter first runs; volatile lets the getters' unlocked first read see
   * a DAO that another thread has already stored.
   */
  private volatile UserDao userDao;

  private volatile GroupDao groupDao;

  private volatile MembershipDao membershipDao;

  private volatile InnerBizDao innerBizDao;

  /**
   * The helper implementation and file name come from the configuration's factory and name; this
   * method adds only the schema callback.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version and must equal version = 1 on FamilyDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types, NOT NULL flags and key order here must match onValidateSchema, or the next
        // open of a file made by this code fails validation. The composite primary keys allow many
        // groups per user and many inner-biz names per user, but only one row for each pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_user` (`userIDDigest` TEXT NOT NULL, `userID` TEXT, `account` TEXT, `avatarUrl` TEXT, `nickName` TEXT, `age` INTEGER NOT NULL, `createdTime` INTEGER, `updatedTime` INTEGER, PRIMARY KEY(`userIDDigest`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_group` (`groupIDDigest` TEXT NOT NULL, `groupID` TEXT, `createdTime` INTEGER, `updatedTime` INTEGER, PRIMARY KEY(`groupIDDigest`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_membership` (`groupIDDigest` TEXT NOT NULL, `userIDDigest` TEXT NOT NULL, `role` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createdTime` INTEGER, `updatedTime` INTEGER, PRIMARY KEY(`groupIDDigest`, `userIDDigest`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_inner_biz` (`userIDDigest` TEXT NOT NULL, `innerBizName` TEXT NOT NULL, `innerBizState` INTEGER NOT NULL, `innerBizTitle` TEXT, `innerBizContent` TEXT, `innerBizStateDesc` TEXT, `innerTargetUri` TEXT, `createdTime` INTEGER, `updatedTime` INTEGER, PRIMARY KEY(`userIDDigest`, `innerBizName`))");
        // The single master row records the identity hash, which must equal the first hash passed
        // to RoomOpenHelper below; INSERT OR REPLACE keeps it to one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aca5bc2992208706b53f92200bea927c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the entity tables, not room_master_table, then reports the destructive
        // migration to each registered callback; the null check covers a database built without
        // callbacks.
        db.execSQL("DROP TABLE IF EXISTS `t_user`");
        db.execSQL("DROP TABLE IF EXISTS `t_group`");
        db.execSQL("DROP TABLE IF EXISTS `t_membership`");
        db.execSQL("DROP TABLE IF EXISTS `t_inner_biz`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs only when the file is first created, after createAllTables has made the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is recorded and the invalidation tracker is set up on it before any
        // callback's onOpen, so callbacks already see a working database with tracked tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after migration; onValidateSchema has already checked the result by this
      // point.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the file, and
      // returns at the first mismatch; the result is valid only when all four tables match. For
      // example, if t_user on disk lacked the age column, the t_user check would fail and the
      // other tables would not be read.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsT_user = new HashMap<String, TableInfo.Column>(8);
        // Each Column gives name, type, NOT NULL, then primary-key position: 1 here because
        // userIDDigest is the only key column, and 0 for columns outside the key.
        _columnsT_user.put("userIDDigest", new TableInfo.Column("userIDDigest", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_user.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_user.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_user.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_user.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_user.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_user.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_user.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The entities declare no foreign keys or indices, so these sets are empty; an extra index
        // or foreign key found on disk makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_user = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_user = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT_user = new TableInfo("t_user", _columnsT_user, _foreignKeysT_user, _indicesT_user);
        final TableInfo _existingT_user = TableInfo.read(db, "t_user");
        if (! _infoT_user.equals(_existingT_user)) {
          // The message names the table and entity class and prints the expected and found
          // descriptions, which RoomOpenHelper reports when it refuses the file.
          return new RoomOpenHelper.ValidationResult(false, "t_user(com.hihonor.id.family.data.entity.UserPO).\n"
                  + " Expected:\n" + _infoT_user + "\n"
                  + " Found:\n" + _existingT_user);
        }
        final HashMap<String, TableInfo.Column> _columnsT_group = new HashMap<String, TableInfo.Column>(4);
        _columnsT_group.put("groupIDDigest", new TableInfo.Column("groupIDDigest", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_group.put("groupID", new TableInfo.Column("groupID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_group.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_group.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_group = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_group = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT_group = new TableInfo("t_group", _columnsT_group, _foreignKeysT_group, _indicesT_group);
        final TableInfo _existingT_group = TableInfo.read(db, "t_group");
        if (! _infoT_group.equals(_existingT_group)) {
          return new RoomOpenHelper.ValidationResult(false, "t_group(com.hihonor.id.family.data.entity.GroupPO).\n"
                  + " Expected:\n" + _infoT_group + "\n"
                  + " Found:\n" + _existingT_group);
        }
        final HashMap<String, TableInfo.Column> _columnsT_membership = new HashMap<String, TableInfo.Column>(6);
        // Key positions 1 and 2 follow the PRIMARY KEY(groupIDDigest, userIDDigest) order in
        // createAllTables; swapping them would fail validation.
        _columnsT_membership.put("groupIDDigest", new TableInfo.Column("groupIDDigest", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_membership.put("userIDDigest", new TableInfo.Column("userIDDigest", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_membership.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_membership.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_membership.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_membership.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_membership = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_membership = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT_membership = new TableInfo("t_membership", _columnsT_membership, _foreignKeysT_membership, _indicesT_membership);
        final TableInfo _existingT_membership = TableInfo.read(db, "t_membership");
        if (! _infoT_membership.equals(_existingT_membership)) {
          return new RoomOpenHelper.ValidationResult(false, "t_membership(com.hihonor.id.family.data.entity.MembershipPO).\n"
                  + " Expected:\n" + _infoT_membership + "\n"
                  + " Found:\n" + _existingT_membership);
        }
        final HashMap<String, TableInfo.Column> _columnsT_inner_biz = new HashMap<String, TableInfo.Column>(9);
        // Same two-column key as t_membership, with userIDDigest first and innerBizName second.
        _columnsT_inner_biz.put("userIDDigest", new TableInfo.Column("userIDDigest", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_inner_biz.put("innerBizName", new TableInfo.Column("innerBizName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_inner_biz.put("innerBizState", new TableInfo.Column("innerBizState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_inner_biz.put("innerBizTitle", new TableInfo.Column("innerBizTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_inner_biz.put("innerBizContent", new TableInfo.Column("innerBizContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_inner_biz.put("innerBizStateDesc", new TableInfo.Column("innerBizStateDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_inner_biz.put("innerTargetUri", new TableInfo.Column("innerTargetUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_inner_biz.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_inner_biz.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_inner_biz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_inner_biz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoT_inner_biz = new TableInfo("t_inner_biz", _columnsT_inner_biz, _foreignKeysT_inner_biz, _indicesT_inner_biz);
        final TableInfo _existingT_inner_biz = TableInfo.read(db, "t_inner_biz");
        if (! _infoT_inner_biz.equals(_existingT_inner_biz)) {
          return new RoomOpenHelper.ValidationResult(false, "t_inner_biz(com.hihonor.id.family.data.entity.InnerBizPO).\n"
                  + " Expected:\n" + _infoT_inner_biz + "\n"
                  + " Found:\n" + _existingT_inner_biz);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aca5bc2992208706b53f92200bea927c", "90c351455fb15fd8e6dc6399063bb820");
    // A null name gives an in-memory database, as SupportSQLiteOpenHelper treats it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so observers are tied directly to the four named
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_user","t_group","t_membership","t_inner_biz");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure leaves every table as it was; unlike
      // replaceAllData, this also empties t_inner_biz.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_user`");
      _db.execSQL("DELETE FROM `t_group`");
      _db.execSQL("DELETE FROM `t_membership`");
      _db.execSQL("DELETE FROM `t_inner_biz`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failed delete, and the checkpoint follows it so the WAL
      // contents are written back into the main file before VACUUM.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface; each value is the class list that the named static method of that
    // DAO's implementation returns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GroupDao.class, GroupDaoImpl.getEntityClasses());
    _typeConvertersMap.put(MembershipDao.class, MembershipDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, RoomUserDao.getRequiredConverters());
    _typeConvertersMap.put(InnerBizDao.class, InnerBizDaoImpl.getEmptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, and getAutoMigrations below likewise returns no migrations for this version.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * The unlocked read serves every call after the first; the synchronized recheck makes two
   * threads racing on first use share one RoomUserDao.
   */
  @Override
  public UserDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new RoomUserDao(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same double-checked pattern on the same lock, building a GroupDaoImpl bound to this database.
   */
  @Override
  public GroupDao getGroupDao() {
    if (groupDao != null) {
      return groupDao;
    } else {
      synchronized(this) {
        if(groupDao == null) {
          groupDao = new GroupDaoImpl(this);
        }
        return groupDao;
      }
    }
  }

  /**
   * Same pattern; all four getters lock on this instance, so first-time creation of different DAOs
   * is serialized too.
   */
  @Override
  public MembershipDao getMembershipDao() {
    if (membershipDao != null) {
      return membershipDao;
    } else {
      synchronized(this) {
        if(membershipDao == null) {
          membershipDao = new MembershipDaoImpl(this);
        }
        return membershipDao;
      }
    }
  }

  /**
   * Same pattern for the InnerBizDaoImpl used by getInnerBizList and saveInnerBiz.
   */
  @Override
  public InnerBizDao getInnerBizDao() {
    if (innerBizDao != null) {
      return innerBizDao;
    } else {
      synchronized(this) {
        if(innerBizDao == null) {
          innerBizDao = new InnerBizDaoImpl(this);
        }
        return innerBizDao;
      }
    }
  }
}
