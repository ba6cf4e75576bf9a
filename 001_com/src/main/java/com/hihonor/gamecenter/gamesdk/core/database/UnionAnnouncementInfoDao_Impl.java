/*
 * Room's implementation of UnionAnnouncementInfoDao, which runs every operation as a blocking call
 * on the RoomDatabase passed to the constructor. The constructor builds reusable statement helpers
 * once: an insertion adapter, deletion and update adapters keyed on autoGrowthId, and two shared
 * delete statements. The write methods borrow these helpers and wrap each call in a transaction
 * that commits only after the statement succeeds. The read methods acquire a pooled
 * RoomSQLiteQuery, bind its arguments and open a cursor. They map each row into a new
 * UnionAnnouncementInfoEntity using column indexes looked up by name, and always close the cursor
 * and release the query in finally.
 */
package com.hihonor.gamecenter.gamesdk.core.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Holds no per-call state. The only shared state is the database and the statement helpers, all
 * final and set once in the constructor.
 */
public final class UnionAnnouncementInfoDao_Impl implements UnionAnnouncementInfoDao {
    /**
     * Database that every query and transaction in this class runs against.
     */
    private final RoomDatabase __db;
    /**
     * Deletes one row by autoGrowthId; used only by delete.
     */
    private final EntityDeletionOrUpdateAdapter<UnionAnnouncementInfoEntity> __deletionAdapterOfUnionAnnouncementInfoEntity;
    /**
     * Inserts one entity; used only by insert.
     */
    private final EntityInsertionAdapter<UnionAnnouncementInfoEntity> __insertionAdapterOfUnionAnnouncementInfoEntity;
    /**
     * Reusable compiled statement that empties the table; deleteAll borrows it and returns it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Reusable compiled statement for the end-time purge; deleteByEndTime borrows it and returns
     * it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByEndTime;
    /**
     * Rewrites every column of the row with the entity's autoGrowthId; used only by update.
     */
    private final EntityDeletionOrUpdateAdapter<UnionAnnouncementInfoEntity> __updateAdapterOfUnionAnnouncementInfoEntity;

    /**
     * Only stores the database and builds the helpers; no SQL runs here.
     */
    public UnionAnnouncementInfoDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfUnionAnnouncementInfoEntity = new EntityInsertionAdapter<UnionAnnouncementInfoEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) turns an autoGrowthId of 0 into NULL, so a new entity left at 0 is
                // stored without a literal 0 and the value is left for the database to fill; any
                // nonzero id is inserted as given. OR ABORT makes a constraint clash throw, and
                // since insert then never marks its transaction successful, nothing is kept.
                return "INSERT OR ABORT INTO `UnionAnnouncementInfoEntity` (`autoGrowthId`,`id`,`shieldLogic`,`lastCheckDay`,`gamePackageName`,`countryCode`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnionAnnouncementInfoEntity entity) {
                // Primitive fields are bound directly. Each nullable field below gets an explicit
                // bindNull, so a null becomes SQL NULL instead of being passed to bindString or
                // bindLong.
                statement.bindLong(1, entity.getAutoGrowthId());
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getId());
                }
                statement.bindLong(3, entity.getShieldLogic());
                if (entity.getLastCheckDay() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastCheckDay());
                }
                if (entity.getGamePackageName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getGamePackageName());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCountryCode());
                }
                // endTime is a nullable Long. Unboxing a null into bindLong would throw, which is
                // why it is checked first.
                if (entity.getEndTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getEndTime());
                }
            }
        };
        this.__deletionAdapterOfUnionAnnouncementInfoEntity = new EntityDeletionOrUpdateAdapter<UnionAnnouncementInfoEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Only autoGrowthId identifies the row, so the other fields of the entity passed
                // to delete are ignored. An entity whose autoGrowthId matches no row deletes
                // nothing and raises no error.
                return "DELETE FROM `UnionAnnouncementInfoEntity` WHERE `autoGrowthId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnionAnnouncementInfoEntity entity) {
                statement.bindLong(1, entity.getAutoGrowthId());
            }
        };
        this.__updateAdapterOfUnionAnnouncementInfoEntity = new EntityDeletionOrUpdateAdapter<UnionAnnouncementInfoEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Overwrites all seven columns, autoGrowthId included, of the row whose
                // autoGrowthId equals the eighth placeholder. If no row has that key, nothing
                // changes and no error is raised; OR ABORT makes a constraint clash throw.
                return "UPDATE OR ABORT `UnionAnnouncementInfoEntity` SET `autoGrowthId` = ?,`id` = ?,`shieldLogic` = ?,`lastCheckDay` = ?,`gamePackageName` = ?,`countryCode` = ?,`endTime` = ? WHERE `autoGrowthId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnionAnnouncementInfoEntity entity) {
                statement.bindLong(1, entity.getAutoGrowthId());
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getId());
                }
                statement.bindLong(3, entity.getShieldLogic());
                if (entity.getLastCheckDay() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastCheckDay());
                }
                if (entity.getGamePackageName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getGamePackageName());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCountryCode());
                }
                if (entity.getEndTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getEndTime());
                }
                // The WHERE key is bound from the same getter as placeholder 1, so the key column
                // is rewritten with its own value and the row keeps its identity.
                statement.bindLong(8, entity.getAutoGrowthId());
            }
        };
        this.__preparedStmtOfDeleteByEndTime = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Deletes only rows with a positive endTime earlier than the bound instant; rows
                // whose endTime is 0, negative or NULL are kept. With the bound value 1000, a row
                // at 500 is deleted, while rows at 1000, 1500 and 0 stay.
                return "DELETE FROM unionAnnouncementInfoEntity WHERE endTime<? AND endTime>0";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Removes every row, with no filter.
                return "DELETE FROM unionAnnouncementInfoEntity";
            }
        };
    }

    /**
     * Room calls this to learn which type converters the DAO depends on; this DAO needs none.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public UnionAnnouncementInfoEntity findByPkgVerName(String id) {
        UnionAnnouncementInfoEntity entity;
        // Pooled query with one argument slot. It must be released in finally so the pooled object
        // goes back for reuse.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM unionAnnouncementInfoEntity WHERE id=?", 1);
        // A null id is bound as SQL NULL. Since id=NULL is never true, the call then returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // Room's guard that this blocking call is not issued from within a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor, and null passes no cancellation signal, so rows
        // are read straight from the open cursor.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indexes are resolved by column name once, before any row is read. A missing column
            // throws here rather than yielding wrong values later.
            int autoGrowthIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoGrowthId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shieldLogicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldLogic");
            int lastCheckDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCheckDay");
            int gamePackageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gamePackageName");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            // Only the first matching row is mapped; any further rows with the same id are
            // ignored.
            if (cursor.moveToFirst()) {
                int rowAutoGrowthId = cursor.getInt(autoGrowthIdIndex);
                // The isNull checks keep SQL NULL as Java null. For endTime the check is required,
                // because getLong returns a primitive and cannot represent NULL.
                String rowId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                int rowShieldLogic = cursor.getInt(shieldLogicIndex);
                String rowLastCheckDay = cursor.isNull(lastCheckDayIndex) ? null : cursor.getString(lastCheckDayIndex);
                String rowGamePackageName = cursor.isNull(gamePackageNameIndex) ? null : cursor.getString(gamePackageNameIndex);
                String rowCountryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                Long rowEndTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                // Constructor arguments follow the same column order that the insert and update
                // adapters bind.
                entity = new UnionAnnouncementInfoEntity(rowAutoGrowthId, rowId, rowShieldLogic, rowLastCheckDay, rowGamePackageName, rowCountryCode, rowEndTime);
            } else {
                entity = null;
            }
            return entity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public UnionAnnouncementInfoEntity findOldAnnouncement(String id, String gamePackageName, String countryCode) {
        UnionAnnouncementInfoEntity entity;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM unionAnnouncementInfoEntity WHERE id=? AND gamePackageName=? AND countryCode=?", 3);
        // Each null argument is bound as NULL. A NULL comparison is never true, so any null
        // argument gives a null result.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        if (gamePackageName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, gamePackageName);
        }
        if (countryCode == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, countryCode);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int autoGrowthIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoGrowthId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shieldLogicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldLogic");
            int lastCheckDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCheckDay");
            int gamePackageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gamePackageName");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            if (cursor.moveToFirst()) {
                int rowAutoGrowthId = cursor.getInt(autoGrowthIdIndex);
                String rowId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                int rowShieldLogic = cursor.getInt(shieldLogicIndex);
                String rowLastCheckDay = cursor.isNull(lastCheckDayIndex) ? null : cursor.getString(lastCheckDayIndex);
                String rowGamePackageName = cursor.isNull(gamePackageNameIndex) ? null : cursor.getString(gamePackageNameIndex);
                String rowCountryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                Long rowEndTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                entity = new UnionAnnouncementInfoEntity(rowAutoGrowthId, rowId, rowShieldLogic, rowLastCheckDay, rowGamePackageName, rowCountryCode, rowEndTime);
            } else {
                entity = null;
            }
            return entity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public List<UnionAnnouncementInfoEntity> findAllByPkgName(String endTime) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM unionAnnouncementInfoEntity WHERE endTime=?", 1);
        if (endTime == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, endTime);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int autoGrowthIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoGrowthId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shieldLogicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldLogic");
            int lastCheckDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCheckDay");
            int gamePackageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gamePackageName");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            // Presized to the row count. With no matching rows the loop never runs, and an empty
            // list, not null, is returned.
            ArrayList<UnionAnnouncementInfoEntity> arrayList = new ArrayList<>(cursor.getCount());
            // Starting before the first row, moveToNext visits every row once, in cursor order.
            while (cursor.moveToNext()) {
                int rowAutoGrowthId = cursor.getInt(autoGrowthIdIndex);
                String rowId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                int rowShieldLogic = cursor.getInt(shieldLogicIndex);
                String rowLastCheckDay = cursor.isNull(lastCheckDayIndex) ? null : cursor.getString(lastCheckDayIndex);
                String rowGamePackageName = cursor.isNull(gamePackageNameIndex) ? null : cursor.getString(gamePackageNameIndex);
                String rowCountryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                Long rowEndTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                // Each row becomes a new entity, so the returned list shares no objects with
                // earlier calls.
                arrayList.add(new UnionAnnouncementInfoEntity(rowAutoGrowthId, rowId, rowShieldLogic, rowLastCheckDay, rowGamePackageName, rowCountryCode, rowEndTime));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public List<UnionAnnouncementInfoEntity> findAllByReplaceTargetPackageName(String gamePackageName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM unionAnnouncementInfoEntity WHERE gamePackageName=?", 1);
        if (gamePackageName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, gamePackageName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int autoGrowthIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoGrowthId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shieldLogicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldLogic");
            int lastCheckDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCheckDay");
            int gamePackageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gamePackageName");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            ArrayList<UnionAnnouncementInfoEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowAutoGrowthId = cursor.getInt(autoGrowthIdIndex);
                String rowId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                int rowShieldLogic = cursor.getInt(shieldLogicIndex);
                String rowLastCheckDay = cursor.isNull(lastCheckDayIndex) ? null : cursor.getString(lastCheckDayIndex);
                String rowGamePackageName = cursor.isNull(gamePackageNameIndex) ? null : cursor.getString(gamePackageNameIndex);
                String rowCountryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                Long rowEndTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                arrayList.add(new UnionAnnouncementInfoEntity(rowAutoGrowthId, rowId, rowShieldLogic, rowLastCheckDay, rowGamePackageName, rowCountryCode, rowEndTime));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public void insert(UnionAnnouncementInfoEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUnionAnnouncementInfoEntity.insert(entity);
            // Marking success before endTransaction is what makes the write commit. An exception
            // from the adapter skips this line.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public void delete(UnionAnnouncementInfoEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfUnionAnnouncementInfoEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public void update(UnionAnnouncementInfoEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfUnionAnnouncementInfoEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public List<UnionAnnouncementInfoEntity> loadAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM unionAnnouncementInfoEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int autoGrowthIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoGrowthId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shieldLogicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shieldLogic");
            int lastCheckDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCheckDay");
            int gamePackageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gamePackageName");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            ArrayList<UnionAnnouncementInfoEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowAutoGrowthId = cursor.getInt(autoGrowthIdIndex);
                String rowId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                int rowShieldLogic = cursor.getInt(shieldLogicIndex);
                String rowLastCheckDay = cursor.isNull(lastCheckDayIndex) ? null : cursor.getString(lastCheckDayIndex);
                String rowGamePackageName = cursor.isNull(gamePackageNameIndex) ? null : cursor.getString(gamePackageNameIndex);
                String rowCountryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                Long rowEndTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                arrayList.add(new UnionAnnouncementInfoEntity(rowAutoGrowthId, rowId, rowShieldLogic, rowLastCheckDay, rowGamePackageName, rowCountryCode, rowEndTime));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public void deleteByEndTime(Long currentTimeMillis) {
        this.__db.assertNotSuspendingTransaction();
        // acquire lends out the shared statement. It is returned in finally so later calls can
        // reuse it.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByEndTime.acquire();
        // A null argument binds NULL, and endTime<NULL is never true, so nothing is deleted.
        if (currentTimeMillis == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, currentTimeMillis);
        }
        this.__db.beginTransaction();
        try {
            // The number of deleted rows is discarded.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, so the statement is returned whether the delete
            // commits or throws.
            this.__preparedStmtOfDeleteByEndTime.release(statement);
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Executes without binding, since the statement has no placeholders; the deleted-row
            // count is discarded.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }
}
