/*
 * Implements the activity-info DAO on top of a RoomDatabase. Each write binds an entity's getters
 * into a prepared statement, and each read maps cursor columns back into new entities through
 * their setters. Insert, update and delete run an adapter's statement inside a transaction that
 * commits only if the statement returns without throwing. The two bulk deletes reuse shared
 * compiled statements that are acquired and released around each call. Reads use pooled
 * RoomSQLiteQuery objects and close the cursor and release the query in a finally block. The
 * parameter order bound in each adapter must match the column list in its SQL text.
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

public final class UnionActivityInfoDao_Impl implements UnionActivityInfoDao {
    private final RoomDatabase __db;
    /**
     * The delete and update adapters use the same adapter type but differ in SQL and binding:
     * delete binds only the key, while update binds all thirteen columns plus the key.
     */
    private final EntityDeletionOrUpdateAdapter<UnionActivityInfoEntity> __deletionAdapterOfUnionActivityInfoEntity;
    private final EntityInsertionAdapter<UnionActivityInfoEntity> __insertionAdapterOfUnionActivityInfoEntity;
    /**
     * Compiled once per acquire and reused across calls; only the end-time statement takes a
     * parameter.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByEndTime;
    private final EntityDeletionOrUpdateAdapter<UnionActivityInfoEntity> __updateAdapterOfUnionActivityInfoEntity;

    /**
     * Only builds the adapters and statements here; no SQL runs until one of the DAO methods is
     * called.
     */
    public UnionActivityInfoDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfUnionActivityInfoEntity = new EntityInsertionAdapter<UnionActivityInfoEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UnionActivityInfoEntity unionActivityInfoEntity) {
                // Position 1 feeds nullif(?, 0). A fresh entity has autoGrowthId 0, which becomes
                // NULL, so SQLite assigns the next key. A nonzero id such as 7 is inserted as 7
                // and aborts if row 7 already exists.
                supportSQLiteStatement.bindLong(1, unionActivityInfoEntity.getAutoGrowthId());
                // Each string column is bound as SQL NULL when its getter returns null, otherwise
                // as text; the same pattern repeats for every string column below.
                if (unionActivityInfoEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, unionActivityInfoEntity.getId());
                }
                supportSQLiteStatement.bindLong(3, unionActivityInfoEntity.getShieldLogic());
                if (unionActivityInfoEntity.getLastCheckDay() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, unionActivityInfoEntity.getLastCheckDay());
                }
                if (unionActivityInfoEntity.getGamePackageName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, unionActivityInfoEntity.getGamePackageName());
                }
                if (unionActivityInfoEntity.getOpenId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, unionActivityInfoEntity.getOpenId());
                }
                if (unionActivityInfoEntity.getCountryCode() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, unionActivityInfoEntity.getCountryCode());
                }
                // The int counters and limits are widened to long by bindLong; endTime is already
                // a long.
                supportSQLiteStatement.bindLong(8, unionActivityInfoEntity.getTotalLimit());
                supportSQLiteStatement.bindLong(9, unionActivityInfoEntity.getDailyLimit());
                supportSQLiteStatement.bindLong(10, unionActivityInfoEntity.getEndTime());
                if (unionActivityInfoEntity.getLastShowDay() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, unionActivityInfoEntity.getLastShowDay());
                }
                supportSQLiteStatement.bindLong(12, unionActivityInfoEntity.getTotalTimes());
                supportSQLiteStatement.bindLong(13, unionActivityInfoEntity.getDailyTimes());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict roll back this statement and throw, which
                // leaves the enclosing transaction in insert() uncommitted.
                return "INSERT OR ABORT INTO `UnionActivityInfoEntity` (`autoGrowthId`,`id`,`shieldLogic`,`lastCheckDay`,`gamePackageName`,`openId`,`countryCode`,`totalLimit`,`dailyLimit`,`endTime`,`lastShowDay`,`totalTimes`,`dailyTimes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes by generated key only. An entity whose autoGrowthId matches no row deletes
        // nothing and raises no error.
        this.__deletionAdapterOfUnionActivityInfoEntity = new EntityDeletionOrUpdateAdapter<UnionActivityInfoEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UnionActivityInfoEntity unionActivityInfoEntity) {
                supportSQLiteStatement.bindLong(1, unionActivityInfoEntity.getAutoGrowthId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `UnionActivityInfoEntity` WHERE `autoGrowthId` = ?";
            }
        };
        // The key is written back to itself at position 1 and also used in the WHERE clause at
        // position 14, so an update never moves a row to another key.
        this.__updateAdapterOfUnionActivityInfoEntity = new EntityDeletionOrUpdateAdapter<UnionActivityInfoEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UnionActivityInfoEntity unionActivityInfoEntity) {
                supportSQLiteStatement.bindLong(1, unionActivityInfoEntity.getAutoGrowthId());
                if (unionActivityInfoEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, unionActivityInfoEntity.getId());
                }
                supportSQLiteStatement.bindLong(3, unionActivityInfoEntity.getShieldLogic());
                if (unionActivityInfoEntity.getLastCheckDay() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, unionActivityInfoEntity.getLastCheckDay());
                }
                if (unionActivityInfoEntity.getGamePackageName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, unionActivityInfoEntity.getGamePackageName());
                }
                if (unionActivityInfoEntity.getOpenId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, unionActivityInfoEntity.getOpenId());
                }
                if (unionActivityInfoEntity.getCountryCode() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, unionActivityInfoEntity.getCountryCode());
                }
                supportSQLiteStatement.bindLong(8, unionActivityInfoEntity.getTotalLimit());
                supportSQLiteStatement.bindLong(9, unionActivityInfoEntity.getDailyLimit());
                supportSQLiteStatement.bindLong(10, unionActivityInfoEntity.getEndTime());
                if (unionActivityInfoEntity.getLastShowDay() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, unionActivityInfoEntity.getLastShowDay());
                }
                supportSQLiteStatement.bindLong(12, unionActivityInfoEntity.getTotalTimes());
                supportSQLiteStatement.bindLong(13, unionActivityInfoEntity.getDailyTimes());
                // Position 14 is the WHERE parameter. It must be the same key as position 1, or
                // the update would target one row while rewriting its key to another.
                supportSQLiteStatement.bindLong(14, unionActivityInfoEntity.getAutoGrowthId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `UnionActivityInfoEntity` SET `autoGrowthId` = ?,`id` = ?,`shieldLogic` = ?,`lastCheckDay` = ?,`gamePackageName` = ?,`openId` = ?,`countryCode` = ?,`totalLimit` = ?,`dailyLimit` = ?,`endTime` = ?,`lastShowDay` = ?,`totalTimes` = ?,`dailyTimes` = ? WHERE `autoGrowthId` = ?";
            }
        };
        // The expiry statement keeps positive end times only; rows with endTime 0 or below survive
        // every call.
        this.__preparedStmtOfDeleteByEndTime = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM unionActivityInfoentity WHERE endTime<? AND endTime>0";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM unionActivityInfoentity";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to an int, long or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(UnionActivityInfoEntity unionActivityInfoEntity) {
        // Throws rather than blocking when called from a thread that is tied to a suspending
        // (coroutine) transaction not open on it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle() binds the key and executes the delete. The affected-row count it returns is
            // discarded, so deleting a missing row is silent.
            this.__deletionAdapterOfUnionActivityInfoEntity.handle(unionActivityInfoEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            // Without the earlier setTransactionSuccessful call, for example when handle throws,
            // endTransaction rolls the change back.
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquiring hands out the shared compiled statement; the matching release in the finally
        // block returns it even when execution throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The release comes after endTransaction, so the statement is returned whether or not
            // the commit happened.
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public void deleteByEndTime(long currentTimeMillis) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByEndTime.acquire();
        // Bound before the transaction begins. For example, with 1000 a row with endTime 500 is
        // deleted, while rows with 0 or 1500 stay.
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

    @Override
    public UnionActivityInfoEntity findOldActivity(String id, String gamePackageName, String openId, String countryCode) {
        // The second argument is the number of placeholders, which must equal the four parameters
        // bound below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM unionActivityInfoentity WHERE id=? AND gamePackageName=? AND openId=? AND countryCode=?", 4);
        // Binding NULL makes the comparison id=NULL, which is never true in SQL, so a null
        // argument always yields a null result.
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
        if (openId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, openId);
        }
        if (countryCode == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, countryCode);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread, without copying the cursor and without a
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        UnionActivityInfoEntity result = null;
        try {
            // Each lookup throws if the column is missing from the result, so a mismatch between
            // the schema and these names fails before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "autoGrowthId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "shieldLogic");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "lastCheckDay");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "gamePackageName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "openId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "totalLimit");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "dailyLimit");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowDay");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "totalTimes");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTimes");
            // Only the first row is mapped. If several rows share all four values, the others are
            // ignored; if none match, the method returns null.
            if (cursor.moveToFirst()) {
                UnionActivityInfoEntity entity = new UnionActivityInfoEntity();
                // The key is read with getInt; endTime below is the only column read with getLong.
                entity.setAutoGrowthId(cursor.getInt(columnIndexOrThrow));
                entity.setId(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                entity.setShieldLogic(cursor.getInt(columnIndexOrThrow3));
                entity.setLastCheckDay(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                entity.setGamePackageName(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                entity.setOpenId(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                entity.setCountryCode(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                entity.setTotalLimit(cursor.getInt(columnIndexOrThrow8));
                entity.setDailyLimit(cursor.getInt(columnIndexOrThrow9));
                entity.setEndTime(cursor.getLong(columnIndexOrThrow10));
                entity.setLastShowDay(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
                entity.setTotalTimes(cursor.getInt(columnIndexOrThrow12));
                entity.setDailyTimes(cursor.getInt(columnIndexOrThrow13));
                result = entity;
            }
            return result;
        } finally {
            // Both the cursor and the pooled query are freed here on every path, including when a
            // column lookup throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(UnionActivityInfoEntity unionActivityInfoEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The method returns nothing, so the key SQLite assigns is not reported to the caller.
            // Update and delete match on that key, so they work with entities read back through
            // findOldActivity or loadAll.
            this.__insertionAdapterOfUnionActivityInfoEntity.insert(unionActivityInfoEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<UnionActivityInfoEntity> loadAll() {
        // Zero placeholders: the query takes no arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM unionActivityInfoEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "autoGrowthId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "shieldLogic");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "lastCheckDay");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "gamePackageName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "openId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "totalLimit");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "dailyLimit");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowDay");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "totalTimes");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTimes");
            // The list is pre-sized to the row count. An empty table yields an empty list, never
            // null.
            ArrayList<UnionActivityInfoEntity> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so every row, including the first, is
            // visited once in cursor order.
            while (cursor.moveToNext()) {
                UnionActivityInfoEntity unionActivityInfoEntity = new UnionActivityInfoEntity();
                unionActivityInfoEntity.setAutoGrowthId(cursor.getInt(columnIndexOrThrow));
                unionActivityInfoEntity.setId(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                unionActivityInfoEntity.setShieldLogic(cursor.getInt(columnIndexOrThrow3));
                unionActivityInfoEntity.setLastCheckDay(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                unionActivityInfoEntity.setGamePackageName(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                unionActivityInfoEntity.setOpenId(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                unionActivityInfoEntity.setCountryCode(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                unionActivityInfoEntity.setTotalLimit(cursor.getInt(columnIndexOrThrow8));
                unionActivityInfoEntity.setDailyLimit(cursor.getInt(columnIndexOrThrow9));
                unionActivityInfoEntity.setEndTime(cursor.getLong(columnIndexOrThrow10));
                unionActivityInfoEntity.setLastShowDay(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
                unionActivityInfoEntity.setTotalTimes(cursor.getInt(columnIndexOrThrow12));
                unionActivityInfoEntity.setDailyTimes(cursor.getInt(columnIndexOrThrow13));
                arrayList.add(unionActivityInfoEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void update(UnionActivityInfoEntity unionActivityInfoEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The affected-row count is discarded, so updating an entity whose key matches no row
            // changes nothing and raises no error.
            this.__updateAdapterOfUnionActivityInfoEntity.handle(unionActivityInfoEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
