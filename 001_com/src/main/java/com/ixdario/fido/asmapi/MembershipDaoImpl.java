/*
 * Room-style data access for the t_membership table, mapping each row to a MembershipPO with two
 * digest strings, an integer role and status, and two times stored as longs. The constructor
 * builds the insert, delete and delete-all statements once against the shared RoomDatabase. Each
 * query method binds its arguments, runs on the calling thread, copies every cursor row into a new
 * MembershipPO, and closes the cursor and releases the statement in a finally block. insertAll and
 * deleteAll run inside a transaction that commits only if the statement returns normally.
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

import com.hihonor.id.family.data.entity.MembershipPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MembershipDaoImpl implements MembershipDao {
    /**
     * Database that every statement and query here runs against; the adapters below are bound to
     * it at construction.
     */
    public final RoomDatabase __db;

    /**
     * Prepared once and reused by insertAll; it compiles the INSERT OR REPLACE below and binds one
     * entity per execution.
     */
    public final EntityInsertionAdapter<MembershipPO> __insertionAdapterOfMembershipPO;

    /**
     * Binds an entity's two digests into the DELETE below, which removes only rows whose
     * groupIDDigest and userIDDigest both equal the entity's.
     */
    public final EntityDeletionOrUpdateAdapter<MembershipPO> __deletionAdapterOfMembershipPO;

    /**
     * Statement for deleteAll, handed out by acquire and returned by release around each use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MembershipDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMembershipPO = new EntityInsertionAdapter<MembershipPO>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing row on a unique
                // constraint replace that row instead of failing, so inserting the same membership
                // again overwrites it.
                return "INSERT OR REPLACE INTO `t_membership` (`groupIDDigest`,`userIDDigest`,`role`,`status`,`createdTime`,`updatedTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final MembershipPO entity) {
                // Placeholders are 1-based in column order. A null digest is bound as SQL NULL,
                // because bindString does not accept null.
                if (entity.groupIDDigest == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.groupIDDigest);
                }
                if (entity.userIDDigest == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.userIDDigest);
                }
                // The int role and status fields are bound as SQLite integers through bindLong.
                stmt.bindLong(3, entity.role);
                stmt.bindLong(4, entity.status);
                // Times are stored as the long returned by TimeConverter.toTimestamp; the query
                // methods read them back with fromTimestamp.
                stmt.bindLong(5, TimeConverter.toTimestamp(entity.createdTime));
                stmt.bindLong(6, TimeConverter.toTimestamp(entity.updatedTime));
            }
        };
        this.__deletionAdapterOfMembershipPO = new EntityDeletionOrUpdateAdapter<MembershipPO>(__db) {
            @Override
            public String createQuery() {
                // SQL equality with NULL is never true, so an entity with either digest null
                // deletes nothing here.
                return "DELETE FROM `t_membership` WHERE `groupIDDigest` = ? AND `userIDDigest` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final MembershipPO entity) {
                if (entity.groupIDDigest == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.groupIDDigest);
                }
                if (entity.userIDDigest == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.userIDDigest);
                }
            }
        };
        // SharedSQLiteStatement keeps one compiled statement and reuses it while it is free, so
        // repeated deleteAll calls avoid recompiling the SQL.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from `t_membership`";
                return _query;
            }
        };

    }

    @Override
    public List<Long> insertAll(final MembershipPO... membership) {
        // Room's guard that fails if this blocking method is called inside a suspending coroutine
        // transaction.
        __db.assertNotSuspendingTransaction();
        // All entities are written in one transaction: either every insert is committed or, if one
        // throws, none are.
        __db.beginTransaction();
        try {
            // Returns one row id per entity, in the same order as the varargs.
            final List<Long> _result = __insertionAdapterOfMembershipPO.insertAndReturnIdsList(membership);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Calling endTransaction without a prior setTransactionSuccessful rolls back, which is
            // the path taken when the insert throws.
            __db.endTransaction();
        }
    }

    @Override
    public List<MembershipPO> findAllGroupsByUser(final String userIDDigest) {
        // Returns every member row of every group the user belongs to, not just the user's own
        // rows. Example: with rows (g1,u1), (g1,u2) and (g2,u3), the digest u1 gives (g1,u1) and
        // (g1,u2).
        final String _sql = "SELECT * from `t_membership` WHERE groupIDDigest IN (SELECT groupIDDigest FROM `t_membership` WHERE userIDDigest = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null digest is bound as NULL; userIDDigest = NULL is never true, so the result is then
        // empty.
        if (userIDDigest == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userIDDigest);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query synchronously on the calling thread; the cursor it returns is closed in
        // the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop. If a column is missing
            // from the result, the lookup throws rather than reading the wrong field.
            final int _cursorIndexOfGroupIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIDDigest");
            final int _cursorIndexOfUserIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDDigest");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            // The list is presized to the row count; when no rows match, the method returns an
            // empty list, never null.
            final List<MembershipPO> _result = new ArrayList<MembershipPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MembershipPO _item;
                _item = new MembershipPO();
                // Digest columns are null-checked first so that a stored NULL stays null in the
                // entity.
                if (_cursor.isNull(_cursorIndexOfGroupIDDigest)) {
                    _item.groupIDDigest = null;
                } else {
                    _item.groupIDDigest = _cursor.getString(_cursorIndexOfGroupIDDigest);
                }
                if (_cursor.isNull(_cursorIndexOfUserIDDigest)) {
                    _item.userIDDigest = null;
                } else {
                    _item.userIDDigest = _cursor.getString(_cursorIndexOfUserIDDigest);
                }
                _item.role = _cursor.getInt(_cursorIndexOfRole);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                // Each stored long is turned back into a time value by
                // TimeConverter.fromTimestamp, the reverse of the bind in the insert adapter.
                _item.createdTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item.updatedTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfUpdatedTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query object happen even when mapping
            // throws; the statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MembershipPO> findActiveGroupsByUser(final String userIDDigest) {
        // The status = 3 test applies only to the outer rows, so the subquery picks the user's
        // groups whatever the user's own status. Example: with (g1,u1,status 1) and (g1,u2,status
        // 3), the digest u1 returns only (g1,u2).
        final String _sql = "SELECT * from `t_membership` WHERE groupIDDigest IN (SELECT groupIDDigest FROM `t_membership` WHERE userIDDigest = ?) AND status = 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userIDDigest == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userIDDigest);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfGroupIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIDDigest");
            final int _cursorIndexOfUserIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDDigest");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final List<MembershipPO> _result = new ArrayList<MembershipPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MembershipPO _item;
                _item = new MembershipPO();
                if (_cursor.isNull(_cursorIndexOfGroupIDDigest)) {
                    _item.groupIDDigest = null;
                } else {
                    _item.groupIDDigest = _cursor.getString(_cursorIndexOfGroupIDDigest);
                }
                if (_cursor.isNull(_cursorIndexOfUserIDDigest)) {
                    _item.userIDDigest = null;
                } else {
                    _item.userIDDigest = _cursor.getString(_cursorIndexOfUserIDDigest);
                }
                _item.role = _cursor.getInt(_cursorIndexOfRole);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.createdTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item.updatedTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfUpdatedTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MembershipPO findActiveMembership(final String userIDDigest) {
        // Unlike the group queries, this matches only the user's own rows that have status 3.
        final String _sql = "SELECT * FROM `t_membership` WHERE userIDDigest = ? AND status = 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userIDDigest == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userIDDigest);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfGroupIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIDDigest");
            final int _cursorIndexOfUserIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDDigest");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final MembershipPO _result;
            // Only the first matching row is mapped and any further matches are ignored. The SQL
            // has no ORDER BY, so which row comes first is not fixed.
            if (_cursor.moveToFirst()) {
                _result = new MembershipPO();
                if (_cursor.isNull(_cursorIndexOfGroupIDDigest)) {
                    _result.groupIDDigest = null;
                } else {
                    _result.groupIDDigest = _cursor.getString(_cursorIndexOfGroupIDDigest);
                }
                if (_cursor.isNull(_cursorIndexOfUserIDDigest)) {
                    _result.userIDDigest = null;
                } else {
                    _result.userIDDigest = _cursor.getString(_cursorIndexOfUserIDDigest);
                }
                _result.role = _cursor.getInt(_cursorIndexOfRole);
                _result.status = _cursor.getInt(_cursorIndexOfStatus);
                _result.createdTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfCreatedTime));
                _result.updatedTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfUpdatedTime));
            } else {
                // When no row matches, the result is null rather than an empty object, so callers
                // must check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MembershipPO> findByGroupIds(final List<String> groupIdDigests) {
        // The IN list is built at run time because its length equals the number of ids passed in.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `t_membership` WHERE groupIDDigest IN (");
        // A null list throws NullPointerException here. An empty list produces IN (), which SQLite
        // accepts and which matches no rows.
        final int _inputSize = groupIdDigests.size();
        // Appends one comma-separated ? per id; with three ids the SQL ends in IN (?,?,?) and
        // _argCount is 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound to positions 1..n in list order, and a null id becomes NULL and matches
        // nothing. Duplicate ids do not duplicate result rows, since IN only tests membership.
        for (String _item : groupIdDigests) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfGroupIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIDDigest");
            final int _cursorIndexOfUserIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDDigest");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final List<MembershipPO> _result = new ArrayList<MembershipPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MembershipPO _item_1;
                _item_1 = new MembershipPO();
                if (_cursor.isNull(_cursorIndexOfGroupIDDigest)) {
                    _item_1.groupIDDigest = null;
                } else {
                    _item_1.groupIDDigest = _cursor.getString(_cursorIndexOfGroupIDDigest);
                }
                if (_cursor.isNull(_cursorIndexOfUserIDDigest)) {
                    _item_1.userIDDigest = null;
                } else {
                    _item_1.userIDDigest = _cursor.getString(_cursorIndexOfUserIDDigest);
                }
                _item_1.role = _cursor.getInt(_cursorIndexOfRole);
                _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
                _item_1.createdTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item_1.updatedTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfUpdatedTime));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MembershipPO> findPendingByUser(final String userIDDigest) {
        // Same mapping as findActiveMembership, but with status = 1, and it returns all of the
        // user's matching rows instead of only the first.
        final String _sql = "SELECT * FROM `t_membership` WHERE userIDDigest = ? AND status = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userIDDigest == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userIDDigest);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfGroupIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIDDigest");
            final int _cursorIndexOfUserIDDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "userIDDigest");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final List<MembershipPO> _result = new ArrayList<MembershipPO>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MembershipPO _item;
                _item = new MembershipPO();
                if (_cursor.isNull(_cursorIndexOfGroupIDDigest)) {
                    _item.groupIDDigest = null;
                } else {
                    _item.groupIDDigest = _cursor.getString(_cursorIndexOfGroupIDDigest);
                }
                if (_cursor.isNull(_cursorIndexOfUserIDDigest)) {
                    _item.userIDDigest = null;
                } else {
                    _item.userIDDigest = _cursor.getString(_cursorIndexOfUserIDDigest);
                }
                _item.role = _cursor.getInt(_cursorIndexOfRole);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.createdTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item.updatedTime = TimeConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfUpdatedTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction starts and is given back in the
        // finally block after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 for an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Releasing the statement lets the next deleteAll reuse the same compiled statement.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * No type converter classes are listed, because the time columns go through TimeConverter's
     * static methods directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
