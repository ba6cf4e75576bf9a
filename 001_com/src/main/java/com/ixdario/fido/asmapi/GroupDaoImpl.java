/*
 * Room data access for the t_group table, whose rows hold groupIDDigest, groupID, createdTime and
 * updatedTime. The constructor binds three statement helpers to one RoomDatabase: an
 * insert-or-replace adapter, a delete-by-digest adapter and a shared delete-all statement. Writes
 * run inside a transaction that is marked successful only when the statement completes. Reads
 * acquire a RoomSQLiteQuery, run it through DBUtil and map each cursor row into a GroupPO,
 * converting the stored longs with TimeConverter. Each method asserts it is not inside a
 * suspending transaction before touching the database.
 */
package com.ixdario.fido.asmapi;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.id.family.data.entity.GroupPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupDaoImpl implements GroupDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<GroupPO> __insertionAdapterOfGroupPO;

    public final EntityDeletionOrUpdateAdapter<GroupPO> __deletionAdapterOfGroupPO;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GroupDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGroupPO = new EntityInsertionAdapter<GroupPO>(__db) {
            @Override
            public String createQuery() {
                // On a key conflict SQLite replaces the existing row instead of aborting, so
                // inserting a group that is already stored overwrites it.
                return "INSERT OR REPLACE INTO `t_group` (`groupIDDigest`,`groupID`,`createdTime`,`updatedTime`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GroupPO value) {
                // Placeholders are 1-based and follow the column order of the query above, and
                // null strings are bound as SQL NULL.
                if (value.groupIDDigest == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.groupIDDigest);
                }
                if (value.groupID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.groupID);
                }
                // Times are stored as longs through TimeConverter and turned back with
                // fromTimestamp in both finders.
                stmt.bindLong(3, TimeConverter.toTimestamp(value.createdTime));
                stmt.bindLong(4, TimeConverter.toTimestamp(value.updatedTime));
            }
        };
        this.__deletionAdapterOfGroupPO = new EntityDeletionOrUpdateAdapter<GroupPO>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on groupIDDigest alone, so only that field is bound.
                return "DELETE FROM `t_group` WHERE `groupIDDigest` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GroupPO value) {
                if (value.groupIDDigest == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.groupIDDigest);
                }
            }
        };
        // One compiled statement is reused across calls, so every acquire must be paired with a
        // release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from `t_group`";
                return _query;
            }
        };
    }

    @Override
    public List<Long> insert(GroupPO... models) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // IDs come back in the same order as the models; any exception skips
            // setTransactionSuccessful, so a failure partway rolls back every insert.
            List<Long> _result = __insertionAdapterOfGroupPO.insertAndReturnIdsList(models);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only if the transaction was marked successful, otherwise it
            // rolls back.
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, which is 0 for an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<GroupPO> findByGroupIdDigests(List<String> groupIdDigests) {
        // One placeholder is written per element, so three digests give "IN (?,?,?)"; an empty
        // list gives "IN ()", which SQLite accepts and matches nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `t_group` WHERE groupIDDigest IN (");
        final int _inputSize = groupIdDigests.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding starts at index 1 and advances once per element; a null element is bound as NULL
        // and can match no row.
        for (String _item : groupIdDigests) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the result lacks that column.
            final int _cursorIndexOfGroupIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIDDigest");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            // The list is presized to the row count.
            final List<GroupPO> _result = new ArrayList<GroupPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupPO _item_1;
                _item_1 = new GroupPO();
                if (_cursor.isNull(_cursorIndexOfGroupIDDigest)) {
                    _item_1.groupIDDigest = null;
                } else {
                    _item_1.groupIDDigest = _cursor.getString(_cursorIndexOfGroupIDDigest);
                }
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _item_1.groupID = null;
                } else {
                    _item_1.groupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                _item_1.createdTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item_1.updatedTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfUpdatedTime));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public GroupPO findByGroupIdDigest(String groupIdDigest) {
        final String _sql = "SELECT * FROM `t_group` WHERE groupIDDigest = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null digest is bound as NULL; "= NULL" is never true, so the method then returns null.
        if (groupIdDigest == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupIdDigest);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfGroupIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIDDigest");
            final int _cursorIndexOfGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "groupID");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final GroupPO _result;
            // Only the first row is mapped and any further matches are ignored; when no row
            // matches the result is null.
            if (_cursor.moveToFirst()) {
                _result = new GroupPO();
                if (_cursor.isNull(_cursorIndexOfGroupIDDigest)) {
                    _result.groupIDDigest = null;
                } else {
                    _result.groupIDDigest = _cursor.getString(_cursorIndexOfGroupIDDigest);
                }
                if (_cursor.isNull(_cursorIndexOfGroupID)) {
                    _result.groupID = null;
                } else {
                    _result.groupID = _cursor.getString(_cursorIndexOfGroupID);
                }
                _result.createdTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfCreatedTime));
                _result.updatedTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfUpdatedTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
