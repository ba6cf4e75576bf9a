/*
 * Implements MonitorInstallSourceDao on Room. The constructor builds one reusable helper for each
 * write, and each DAO method drives the matching helper against the shared RoomDatabase. Each
 * write runs in its own transaction, which is marked successful only after the statement finishes,
 * so an exception makes endTransaction roll it back. The two reads map cursor columns into new
 * MonitorInstallSourceEntity objects. Shared statements are acquired, bound, executed and then
 * released in finally, which returns them for reuse on later calls.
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

@SuppressWarnings("unchecked")
public final class MonitorInstallSourceDao_Impl implements MonitorInstallSourceDao {
    /**
     * Database that every adapter and shared statement was built against; all transactions begin
     * and end on it.
     */
    private final RoomDatabase __db;
    /**
     * Deletes one row chosen by the entity's packageName.
     */
    private final EntityDeletionOrUpdateAdapter<MonitorInstallSourceEntity> __deletionAdapterOfMonitorInstallSourceEntity;
    /**
     * Builds and binds the INSERT OR REPLACE statement for a whole entity.
     */
    private final EntityInsertionAdapter<MonitorInstallSourceEntity> __insertionAdapterOfMonitorInstallSourceEntity;
    /**
     * Each shared statement holds one fixed SQL text that is compiled once and reused through
     * acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCreateTime;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;
    /**
     * Rewrites every column of the row whose packageName matches the entity's packageName.
     */
    private final EntityDeletionOrUpdateAdapter<MonitorInstallSourceEntity> __updateAdapterOfMonitorInstallSourceEntity;

    public MonitorInstallSourceDao_Impl(RoomDatabase database) {
        this.__db = database;
        // The bind indices below must follow the column order in this INSERT: 1 packageName
        // through 8 extendStr. A null string field is bound as SQL NULL.
        this.__insertionAdapterOfMonitorInstallSourceEntity = new EntityInsertionAdapter<MonitorInstallSourceEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MonitorInstallSourceEntity` (`packageName`,`installSource`,`versionCode`,`versionName`,`fileSha256`,`appName`,`createTime`,`extendStr`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MonitorInstallSourceEntity value) {
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }
                if (value.getInstallSource() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getInstallSource());
                }
                if (value.getVersionCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getVersionCode());
                }
                if (value.getVersionName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getVersionName());
                }
                if (value.getFileSha256() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFileSha256());
                }
                if (value.getAppName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAppName());
                }
                // createTime is a primitive long, so it is bound directly and can never be NULL.
                statement.bindLong(7, value.getCreateTime());
                if (value.getExtendStr() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getExtendStr());
                }
            }
        };
        // Only the key column is bound, so the other fields of the passed entity play no part in
        // the delete.
        this.__deletionAdapterOfMonitorInstallSourceEntity = new EntityDeletionOrUpdateAdapter<MonitorInstallSourceEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MonitorInstallSourceEntity` WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MonitorInstallSourceEntity value) {
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }
            }
        };
        this.__updateAdapterOfMonitorInstallSourceEntity = new EntityDeletionOrUpdateAdapter<MonitorInstallSourceEntity>(database) {
            @Override
            public String createQuery() {
                // The statement has nine placeholders: eight for the SET values in column order
                // and a ninth for the WHERE key. OR ABORT cancels the statement if it breaks a
                // constraint.
                return "UPDATE OR ABORT `MonitorInstallSourceEntity` SET `packageName` = ?,`installSource` = ?,`versionCode` = ?,`versionName` = ?,`fileSha256` = ?,`appName` = ?,`createTime` = ?,`extendStr` = ? WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MonitorInstallSourceEntity value) {
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }
                if (value.getInstallSource() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getInstallSource());
                }
                if (value.getVersionCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getVersionCode());
                }
                if (value.getVersionName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getVersionName());
                }
                if (value.getFileSha256() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFileSha256());
                }
                if (value.getAppName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAppName());
                }
                statement.bindLong(7, value.getCreateTime());
                if (value.getExtendStr() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getExtendStr());
                }
                // packageName is bound again as the WHERE key, which picks the row to overwrite.
                // Because the same value goes into both places, the key itself never changes.
                if (value.getPackageName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPackageName());
                }
            }
        };
        // The cutoff is bound on each call, so a single compiled statement serves every cutoff
        // value.
        this.__preparedStmtOfDeleteByCreateTime = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM monitorInstallSourceEntity WHERE createTime<?";
            }
        };
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM monitorInstallSourceEntity WHERE packageName=?";
            }
        };
        // Takes no arguments, so nothing is bound before it runs.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM monitorInstallSourceEntity";
            }
        };
    }

    /**
     * The list is empty because every column maps to a String or a long, so no type converters are
     * needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(MonitorInstallSourceEntity monitorInstallSourceEntity) {
        // Runs Room's guard before any database work, then wraps the delete in a transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the keyed delete. An entity whose packageName matches no row deletes
            // nothing.
            this.__deletionAdapterOfMonitorInstallSourceEntity.handle(monitorInstallSourceEntity);
            // Without this mark, endTransaction in finally would roll back the delete.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(MonitorInstallSourceEntity monitorInstallSourceEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // INSERT OR REPLACE: a row that collides with an existing key replaces it.
            this.__insertionAdapterOfMonitorInstallSourceEntity.insert(monitorInstallSourceEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<MonitorInstallSourceEntity> loadAll() {
        // Gets a pooled query with zero arguments; it goes back to the pool in finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM monitorInstallSourceEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indices are looked up once before the loop, and the lookup throws if a column
            // is missing from the result.
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            int _cursorIndexOfInstallSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installSource");
            int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            int _cursorIndexOfFileSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSha256");
            int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfExtendStr = CursorUtil.getColumnIndexOrThrow(_cursor, "extendStr");
            // The list is sized to the row count up front. An empty table gives an empty list,
            // never null.
            List<MonitorInstallSourceEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                MonitorInstallSourceEntity _item = new MonitorInstallSourceEntity();
                _item.setPackageName(_cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName));
                _item.setInstallSource(_cursor.isNull(_cursorIndexOfInstallSource) ? null : _cursor.getString(_cursorIndexOfInstallSource));
                _item.setVersionCode(_cursor.isNull(_cursorIndexOfVersionCode) ? null : _cursor.getString(_cursorIndexOfVersionCode));
                _item.setVersionName(_cursor.isNull(_cursorIndexOfVersionName) ? null : _cursor.getString(_cursorIndexOfVersionName));
                _item.setFileSha256(_cursor.isNull(_cursorIndexOfFileSha256) ? null : _cursor.getString(_cursorIndexOfFileSha256));
                _item.setAppName(_cursor.isNull(_cursorIndexOfAppName) ? null : _cursor.getString(_cursorIndexOfAppName));
                // createTime is read with getLong and, unlike the string columns, has no null
                // check.
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setExtendStr(_cursor.isNull(_cursorIndexOfExtendStr) ? null : _cursor.getString(_cursorIndexOfExtendStr));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query returns to the pool, even if mapping threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MonitorInstallSourceEntity findByPackageName(String packageName) {
        // A single argument slot for packageName.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM monitorInstallSourceEntity WHERE packageName=?", 1);
        // A null argument is bound as NULL; in SQL, packageName = NULL matches no row, so the
        // result is then null.
        if (packageName == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, packageName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);
        try {
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            int _cursorIndexOfInstallSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installSource");
            int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            int _cursorIndexOfFileSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSha256");
            int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfExtendStr = CursorUtil.getColumnIndexOrThrow(_cursor, "extendStr");
            MonitorInstallSourceEntity _result = null;
            // Only the first row is mapped and any further rows are ignored. The method returns
            // null when no row matches.
            if (_cursor.moveToFirst()) {
                MonitorInstallSourceEntity _item = new MonitorInstallSourceEntity();
                _item.setPackageName(_cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName));
                _item.setInstallSource(_cursor.isNull(_cursorIndexOfInstallSource) ? null : _cursor.getString(_cursorIndexOfInstallSource));
                _item.setVersionCode(_cursor.isNull(_cursorIndexOfVersionCode) ? null : _cursor.getString(_cursorIndexOfVersionCode));
                _item.setVersionName(_cursor.isNull(_cursorIndexOfVersionName) ? null : _cursor.getString(_cursorIndexOfVersionName));
                _item.setFileSha256(_cursor.isNull(_cursorIndexOfFileSha256) ? null : _cursor.getString(_cursorIndexOfFileSha256));
                _item.setAppName(_cursor.isNull(_cursorIndexOfAppName) ? null : _cursor.getString(_cursorIndexOfAppName));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setExtendStr(_cursor.isNull(_cursorIndexOfExtendStr) ? null : _cursor.getString(_cursorIndexOfExtendStr));
                _result = _item;
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public void deleteByCreateTime(long currentTimeMillis) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByCreateTime.acquire();
        // The comparison is strict less-than, so a row whose createTime equals the cutoff
        // survives. For example, cutoff 224000000 keeps a row stamped 224000000.
        _stmt.bindLong(1, currentTimeMillis);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally so the shared statement is handed back even when the delete
            // throws.
            this.__preparedStmtOfDeleteByCreateTime.release(_stmt);
        }
    }

    @Override
    public void deleteByPackageName(String packageName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByPackageName.acquire();
        if (packageName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, packageName);
        }
        this.__db.beginTransaction();
        try {
            // Deletes every row with this packageName; a missing package leaves the table
            // unchanged.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByPackageName.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Empties the table in a single statement inside the transaction.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void update(MonitorInstallSourceEntity monitorInstallSourceEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE keyed by packageName. When no row matches, nothing is changed
            // and no error is raised.
            this.__updateAdapterOfMonitorInstallSourceEntity.handle(monitorInstallSourceEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
