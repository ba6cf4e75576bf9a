/*
 * Implements UserDao with Room over the t_user table. It supports a batch lookup by userIDDigest,
 * an insert-or-replace that returns row ids, and a delete of every row. The insert, delete and
 * delete-all statements are built once in the constructor and bound per entity. Reads map cursor
 * columns back into UserPO, turning time columns into objects with TimeConverter. Each query or
 * write first asserts it is not inside a suspending transaction, and every write runs in its own
 * transaction.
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

import com.hihonor.id.family.data.entity.UserPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomUserDao implements UserDao {
    /**
     * Database that every statement below runs against and that owns the transactions.
     */
    public final RoomDatabase database;

    /**
     * A row that collides on a unique constraint is replaced rather than causing an error.
     */
    public final EntityInsertionAdapter<UserPO> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<UserPO> deleteOrUpdateAdapter;

    /**
     * Compiled once and reused; each acquire() must be paired with release().
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public RoomUserDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<UserPO>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `t_user` (`userIDDigest`,`userID`,`account`,`avatarUrl`,`nickName`,`age`,`createdTime`,`updatedTime`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserPO entity) {
                if (entity.userIDDigest == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.userIDDigest);
                }
                if (entity.userID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.userID);
                }
                if (entity.account == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.account);
                }
                if (entity.avatarUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.avatarUrl);
                }
                if (entity.nickName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.nickName);
                }
                stmt.bindLong(6, entity.age);
                stmt.bindLong(7, TimeConverter.toTimestamp(entity.createdTime));
                stmt.bindLong(8, TimeConverter.toTimestamp(entity.updatedTime));
            }
        };
        deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<UserPO>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `t_user` WHERE `userIDDigest` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserPO entity) {
                // Only the digest is bound, so deletion matches on that column; a null digest
                // matches no row, because = NULL is never true in SQL.
                if (entity.userIDDigest == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.userIDDigest);
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from `t_user`";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // This DAO registers no extra type converters.
        return Collections.emptyList();
    }

    @Override
    public List<UserPO> findByUserIDDigests(List<String> userIDDigests) {
        // Builds an IN clause with one placeholder per digest; three digests give "... IN (?,?,?)"
        // bound as arguments 1 to 3. A null list throws at size().
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * FROM `t_user` WHERE userIDDigest IN (");
        final int inputSize = userIDDigests.size();
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(")");
        final String sql = stringBuilder.toString();
        // Takes a pooled query object sized for inputSize arguments; it goes back to the pool in
        // the finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0 + inputSize);
        int _argIndex = 1;
        for (String item : userIDDigests) {
            if (item == null) {
                // A null element binds NULL, which never matches through IN.
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indexes are resolved once before the loop, and a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfUserIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDDigest");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            // Presized to the row count, so the list holds one UserPO per row in cursor order.
            final List<UserPO> _result = new ArrayList<UserPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserPO _item;
                _item = new UserPO();
                if (_cursor.isNull(_cursorIndexOfUserIDDigest)) {
                    _item.userIDDigest = null;
                } else {
                    _item.userIDDigest = _cursor.getString(_cursorIndexOfUserIDDigest);
                }
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _item.userID = null;
                } else {
                    _item.userID = _cursor.getString(_cursorIndexOfUserID);
                }
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _item.account = null;
                } else {
                    _item.account = _cursor.getString(_cursorIndexOfAccount);
                }
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _item.avatarUrl = null;
                } else {
                    _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _item.nickName = null;
                } else {
                    _item.nickName = _cursor.getString(_cursorIndexOfNickName);
                }
                // age is read as an int. The time columns are read as longs and turned back into
                // time values by TimeConverter.fromTimestamp.
                _item.age = _cursor.getInt(_cursorIndexOfAge);
                _item.createdTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item.updatedTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfUpdatedTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public List<Long> insertAndReturnIds(UserPO... po) {
        // The whole batch shares one transaction. If any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row. The returned row ids follow the
        // input order.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final List<Long> _result = insertAdapter.insertAndReturnIdsList(po);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after it ends.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The result is the number of rows deleted, which is 0 for an empty table.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }
}
