/*
 * Reads and writes InnerBizPO rows in the t_inner_biz table of a Room database. The constructor
 * prepares an insertion adapter whose bind step maps each entity field to a numbered SQL
 * parameter. insertBizList runs that adapter inside one transaction, and queryByUserIdDigest maps
 * cursor rows back into new entities. Time fields pass through TimeConverter in both directions,
 * so they are stored as longs.
 */
package com.ixdario.fido.asmapi;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.id.family.data.entity.InnerBizPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * dao impl
 */
public final class InnerBizDaoImpl implements InnerBizDao {
    /**
     * Both operations share this database; it runs the transactions, the suspending-transaction
     * check and the query.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<InnerBizPO> insertionAdapter;

    public InnerBizDaoImpl(@NonNull final RoomDatabase db) {
        this.database = db;
        // The insert statement is built once here, and the adapter binds each entity to it in
        // turn.
        this.insertionAdapter = new EntityInsertionAdapter<InnerBizPO>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing key replaces the old
                // row instead of failing the insert.
                return "INSERT OR REPLACE INTO `t_inner_biz` (`userIDDigest`,`innerBizName`,`innerBizState`,`innerBizTitle`,`innerBizContent`,`innerBizStateDesc`,`innerTargetUri`,`createdTime`,`updatedTime`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final InnerBizPO entity) {
                // Nullable string columns bind SQL NULL rather than passing null to bindString.
                if (entity.userIDDigest == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.userIDDigest);
                }
                if (entity.innerBizName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.innerBizName);
                }
                // The state is an int field bound as a long with no null branch.
                statement.bindLong(3, entity.innerBizState);
                if (entity.innerBizTitle == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.innerBizTitle);
                }
                if (entity.innerBizContent == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.innerBizContent);
                }
                if (entity.innerBizStateDesc == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.innerBizStateDesc);
                }
                if (entity.innerTargetUri == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.innerTargetUri);
                }
                // Both timestamps are turned into longs by TimeConverter.toTimestamp and bound
                // with no null branch.
                statement.bindLong(8, TimeConverter.toTimestamp(entity.createdTime));
                statement.bindLong(9, TimeConverter.toTimestamp(entity.updatedTime));
            }
        };
    }

    @NonNull
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public List<Long> insertBizList(final InnerBizPO... inner_biz) {
        // Room's guard that throws if this blocking call runs while a suspending transaction is
        // active.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> insertAndReturnIdsList = this.insertionAdapter.insertAndReturnIdsList(inner_biz);
            // This is reached only after every insert returns. If any insert throws, it is skipped
            // and endTransaction rolls back every row of this call.
            this.database.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<InnerBizPO> queryByUserIdDigest(String userIdDigest) {
        // The query object comes from Room's pool and goes back to it in the finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `t_inner_biz` WHERE userIDDigest = ?", 1);
        // A null digest binds NULL, and in SQL userIDDigest = NULL never matches, so null input
        // returns an empty list.
        if (userIdDigest == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userIdDigest);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursorQuery = DBUtil.query(this.database, query, false, null);
        try {
            // Each column index is looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException rather than reading a wrong index.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userIDDigest");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "innerBizName");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "innerBizState");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "innerBizTitle");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "innerBizContent");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "innerBizStateDesc");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "innerTargetUri");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdTime");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updatedTime");
            // Sized to the row count; no rows gives an empty list, never null.
            List<InnerBizPO> localArrayList = new ArrayList<>(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                final InnerBizPO entity = new InnerBizPO();
                if (cursorQuery.isNull(columnIndexOrThrow)) {
                    entity.userIDDigest = null;
                } else {
                    entity.userIDDigest = cursorQuery.getString(columnIndexOrThrow);
                }
                if (cursorQuery.isNull(columnIndexOrThrow2)) {
                    entity.innerBizName = null;
                } else {
                    entity.innerBizName = cursorQuery.getString(columnIndexOrThrow2);
                }
                // Read with getInt, so a NULL state column comes back as 0.
                entity.innerBizState = cursorQuery.getInt(columnIndexOrThrow3);
                if (cursorQuery.isNull(columnIndexOrThrow4)) {
                    entity.innerBizTitle = null;
                } else {
                    entity.innerBizTitle = cursorQuery.getString(columnIndexOrThrow4);
                }
                if (cursorQuery.isNull(columnIndexOrThrow5)) {
                    entity.innerBizContent = null;
                } else {
                    entity.innerBizContent = cursorQuery.getString(columnIndexOrThrow5);
                }
                if (cursorQuery.isNull(columnIndexOrThrow6)) {
                    entity.innerBizStateDesc = null;
                } else {
                    entity.innerBizStateDesc = cursorQuery.getString(columnIndexOrThrow6);
                }
                if (cursorQuery.isNull(columnIndexOrThrow7)) {
                    entity.innerTargetUri = null;
                } else {
                    entity.innerTargetUri = cursorQuery.getString(columnIndexOrThrow7);
                }
                // A NULL timestamp column is read by getLong as 0 before conversion.
                entity.createdTime = TimeConverter.fromTimestamp(cursorQuery.getLong(columnIndexOrThrow8));
                entity.updatedTime = TimeConverter.fromTimestamp(cursorQuery.getLong(columnIndexOrThrow9));
                localArrayList.add(entity);
            }
            return localArrayList;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            cursorQuery.close();
            query.release();
        }
    }
}
