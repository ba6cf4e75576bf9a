/*
 * Keeps the selected environment value in a one-table SQLite database, env.db, in rows keyed by
 * the name column. getEnv and updateEnv each build their own helper, open the writable database
 * and look up the row whose name is "env". Both then close the cursor, database and helper before
 * returning, so no connection is held between calls. onCreate builds the table through
 * createTable, and onUpgrade seeds an "env" row with ENV_CURRENT when the target version is 1.
 * Values are stored and read back as text, and getEnv returns "-1" for a missing row or any
 * failure.
 */
package com.hihonor.hnid.common.env;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * 创建数据库，存储切换的环境值
 */
public class EnvDataBase extends SQLiteOpenHelper {
    private static final String TAG = "EnvDataBase";
    /**
     * 固定的环境值
     */
    public static final int ENV_CURRENT = 0;

    /**
     * 测试环境
     */
    public static final int ENV_TEST = 1;

    /**
     * 开发环境
     */
    public static final int ENV_DEV = 2;

    /**
     * 预发布环境
     */
    public static final int ENV_PRE = 3;

    /**
     * 存储的Key
     */
    public static final String KEY = "env";

    /**
     * Column names used by the query, update and insert calls; rows are found by matching the name
     * column against KEY.
     */
    public static final String ITEM_NAME = "name";
    public static final String ITEM_VALUE = "value";
    private static final String TABLE_CONFIG = "env_tabel";
    private static final String DB_NAME = "env.db";
    /**
     * onUpgrade seeds data only when newVersion equals 1, so changing this value changes whether
     * that seeding step can run.
     */
    private static final int DB_VERSION = 1;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public EnvDataBase(@Nullable final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 创建存储表
     *
     * @param sqLiteDatabase 数据库
     */
    public static void createTable(final SQLiteDatabase sqLiteDatabase) {
        try {
            // IF NOT EXISTS lets this run against a database that already has the table without
            // failing; any SQL error is caught and logged rather than thrown to the caller.
            sqLiteDatabase.execSQL("Create table IF NOT EXISTS " + TABLE_CONFIG
                    + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value TEXT);");
        } catch (Exception e) {
            LogX.i(TAG, e.getMessage(), true);
        }
        LogX.i(TAG, "create table success", true);
    }

    /**
     * 获取切换环境的值
     *
     * @param context 上下文
     * @return 环境值
     */
    public static String getEnv(final Context context) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        EnvDataBase envDataBase = null;
        try {
            envDataBase = new EnvDataBase(context);
            sqLiteDatabase = envDataBase.getWritableDatabase();
            // Only the value column is fetched for rows whose name equals KEY; if several such
            // rows exist, only the first one the cursor moves to is used.
            cursor = sqLiteDatabase.query(TABLE_CONFIG, new String[]{ITEM_VALUE},
                    ITEM_NAME + " = ?", new String[]{KEY}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                LogX.i(TAG, "env = " + cursor.getString(cursor.getColumnIndex(ITEM_VALUE)), true);
                return cursor.getString(cursor.getColumnIndex(ITEM_VALUE));
            } else {
                LogX.i(TAG, "env is not exist in env_tabel", true);
                // "-1" marks that no value is stored; the catch block below returns the same
                // string when opening or querying throws, so callers cannot tell the two cases
                // apart.
                return "-1";
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return "-1";
        } finally {
            // Resources are closed in reverse order of opening, and each may still be null if an
            // earlier step threw, hence the null checks.
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (envDataBase != null) {
                envDataBase.close();
            }
        }
    }

    /**
     * 更改存储的环境值
     *
     * @param context 上下文
     * @param value   环境值
     * @return true 更改成功
     */
    public static boolean updateEnv(final Context context, final String value) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        EnvDataBase envDataBase = null;
        try {
            envDataBase = new EnvDataBase(context);
            sqLiteDatabase = envDataBase.getWritableDatabase();
            // The lookup only decides between update and insert, so calling this again with a new
            // value rewrites the existing row instead of adding another.
            cursor = sqLiteDatabase.query(TABLE_CONFIG, new String[]{ITEM_VALUE},
                    ITEM_NAME + " = ?", new String[]{KEY}, null, null, null);
            ContentValues values = new ContentValues();
            values.put(ITEM_NAME, KEY);
            values.put(ITEM_VALUE, value);

            if (cursor != null && cursor.moveToNext()) {
                // Rewrites every row named KEY; the result is true when at least one row changed.
                return sqLiteDatabase.update(TABLE_CONFIG, values, ITEM_NAME + " = ?",
                        new String[]{KEY}) > 0;
            } else {
                // SQLiteDatabase.insert returns the new row id, or -1 on error, so a positive id
                // means the row was added.
                long ret = sqLiteDatabase.insert(TABLE_CONFIG, "", values);
                return ret > 0;
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (envDataBase != null) {
                envDataBase.close();
            }
        }
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion,
            final int newVersion) {
        LogX.i(TAG, "onUpgradeoldVersion=" + oldVersion + "newVersion=" + newVersion, true);
        //初始化表中的数据
        if (newVersion == 1) {
            ContentValues values = new ContentValues();
            values.put(ITEM_NAME, KEY);
            values.put(ITEM_VALUE, ENV_CURRENT);
            long ret = sqLiteDatabase.insert(TABLE_CONFIG, null, values);

            if (ret > 0) {
                LogX.i(TAG, "insert table success", true);
            }
        }
    }
}
