/*
 * Implements the reminder DAO on Room. The constructor prepares one insert, one update and two
 * delete statements tied to the given database, and each write method binds an entity or a
 * timestamp into its statement inside a transaction. findOldTime instead builds a one-off query,
 * maps at most one cursor row back into an entity, and returns null when nothing matches. Update
 * and delete match rows purely by autoGrowthId, so an entity must carry the id it was read with
 * for those calls to reach its row.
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

import com.hihonor.gamecenter.gamesdk.core.bean.UnionTicketRemindInfoEntity;

import java.util.Collections;
import java.util.List;

public final class UnionTicketRemindInfoDao_Impl implements UnionTicketRemindInfoDao {
    private final RoomDatabase __db;
    /**
     * These statement holders are built once per DAO and reused across calls. Room acquires and
     * releases the compiled statement behind each one on every use.
     */
    private final EntityDeletionOrUpdateAdapter<UnionTicketRemindInfoEntity> __deletionAdapterOfUnionTicketRemindInfoEntity;
    private final EntityInsertionAdapter<UnionTicketRemindInfoEntity> __insertionAdapterOfUnionTicketRemindInfoEntity;
    private final EntityDeletionOrUpdateAdapter<UnionTicketRemindInfoEntity> __updateAdapterOfUnionTicketRemindInfoEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByEndTime;

    public UnionTicketRemindInfoDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUnionTicketRemindInfoEntity = new EntityInsertionAdapter<UnionTicketRemindInfoEntity>(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. A new entity that still has the default
                // 0 therefore never inserts a literal 0 id.
                return "INSERT OR ABORT INTO `UnionTicketRemindInfoEntity` (`autoGrowthId`,`gamePackageName`,`openId`,`lastUpdateDate`,`type`,`showRateLimit`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnionTicketRemindInfoEntity value) {
                long autoGrowthId = (long) value.getAutoGrowthId();
                statement.bindLong(1, autoGrowthId);
                // bindString rejects null, so each nullable text column is bound as NULL
                // explicitly.
                if (value.getGamePackageName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGamePackageName());
                }
                if (value.getOpenId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getOpenId());
                }
                statement.bindLong(4, value.getLastUpdateDate());
                if (value.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getType());
                }
                statement.bindLong(6, value.getShowRateLimit());
            }
        };
        this.__deletionAdapterOfUnionTicketRemindInfoEntity = new EntityDeletionOrUpdateAdapter<UnionTicketRemindInfoEntity>(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Only the id is bound and every other field of the passed entity is ignored. An
                // entity with a wrong or zero id deletes some other row, or none.
                return "DELETE FROM `UnionTicketRemindInfoEntity` WHERE `autoGrowthId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnionTicketRemindInfoEntity value) {
                statement.bindLong(1, (long) value.getAutoGrowthId());
            }
        };
        this.__updateAdapterOfUnionTicketRemindInfoEntity = new EntityDeletionOrUpdateAdapter<UnionTicketRemindInfoEntity>(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Every column, including the id, is rewritten from the entity, and the last
                // placeholder selects the row by that same id. OR ABORT makes a constraint
                // violation abort the statement and raise an error.
                return "UPDATE OR ABORT `UnionTicketRemindInfoEntity` SET `autoGrowthId` = ?,`gamePackageName` = ?,`openId` = ?,`lastUpdateDate` = ?,`type` = ?,`showRateLimit` = ? WHERE `autoGrowthId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnionTicketRemindInfoEntity value) {
                long autoGrowthId = (long) value.getAutoGrowthId();
                statement.bindLong(1, autoGrowthId);
                if (value.getGamePackageName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGamePackageName());
                }
                if (value.getOpenId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getOpenId());
                }
                statement.bindLong(4, value.getLastUpdateDate());
                if (value.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getType());
                }
                statement.bindLong(6, value.getShowRateLimit());
                // Parameter 7 is the WHERE key and repeats the id bound to parameter 1, so the
                // row's id never actually changes.
                statement.bindLong(7, (long) value.getAutoGrowthId());
            }
        };
        this.__preparedStmtOfDeleteByEndTime = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With lastUpdateDate 1000 and showRateLimit 500 the sum is 1500. That row is
                // deleted when the bound time is 1501 or later, but kept at exactly 1500.
                return "DELETE FROM UnionTicketRemindInfoEntity WHERE (lastUpdateDate+showRateLimit)<?";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a long, an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionTicketRemindInfoDao
    public void insert(UnionTicketRemindInfoEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUnionTicketRemindInfoEntity.insert(entity);
            // Marking success before endTransaction commits the write. If the insert throws, this
            // line is skipped and endTransaction in the finally block rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionTicketRemindInfoDao
    public void update(UnionTicketRemindInfoEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is discarded here. An entity whose
            // id matches no row is silently a no-op.
            this.__updateAdapterOfUnionTicketRemindInfoEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionTicketRemindInfoDao
    public void delete(UnionTicketRemindInfoEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfUnionTicketRemindInfoEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionTicketRemindInfoDao
    public void deleteByEndTime(long currentTimeMillis) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins. It is released in the
        // finally block after the transaction ends, so it goes back for reuse even when the delete
        // throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByEndTime.acquire();
        statement.bindLong(1, currentTimeMillis);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByEndTime.release(statement);
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.core.database.UnionTicketRemindInfoDao
    public UnionTicketRemindInfoEntity findOldTime(String type, String gamePackageName, String openId) {
        String packageNameValue;
        UnionTicketRemindInfoEntity unionTicketRemindInfoEntity;
        // A query object with three argument slots is taken from Room's pool. It is handed back
        // with release() once the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UnionTicketRemindInfoEntity WHERE type=? AND gamePackageName=? AND openId=?", 3);
        // A null argument is bound as SQL NULL. Because "= NULL" is never true, such a lookup
        // always returns null.
        if (type == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }
        if (gamePackageName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, gamePackageName);
        }
        if (openId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, openId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are resolved by name, and a missing column throws.
            int autoGrowthIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoGrowthId");
            int gamePackageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gamePackageName");
            int openIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "openId");
            int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int showRateLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showRateLimit");
            // Only the first row is read. The query has no ORDER BY, so if several rows share the
            // same type, package and openId, which one comes back is not defined.
            if (cursor.moveToFirst()) {
                int autoGrowthId = cursor.getInt(autoGrowthIdIndex);
                if (cursor.isNull(gamePackageNameIndex)) {
                    packageNameValue = null;
                } else {
                    packageNameValue = cursor.getString(gamePackageNameIndex);
                }
                String openIdValue = cursor.isNull(openIdIndex) ? null : cursor.getString(openIdIndex);
                long lastUpdateDate = cursor.getLong(lastUpdateDateIndex);
                String typeValue = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                long showRateLimit = cursor.getLong(showRateLimitIndex);
                unionTicketRemindInfoEntity = new UnionTicketRemindInfoEntity(autoGrowthId, packageNameValue, openIdValue, lastUpdateDate, typeValue, showRateLimit);
            } else {
                unionTicketRemindInfoEntity = null;
            }
            return unionTicketRemindInfoEntity;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            cursor.close();
            query.release();
        }
    }
}
