/*
 * Stores one environment setting as a name/value row in a single-table SQLite database. getEnv and
 * updateEnv are static, and each opens its own helper and writable database, looks up the row
 * named "env", then closes the cursor, database and helper in a finally block, so callers hold no
 * open handle. updateEnv inserts that row the first time and updates it afterwards. getEnv returns
 * the row's value, or "-1" when the row is missing or an exception occurs. onCreate builds the
 * table through createTable.
 */
package com.huawei.hwid.common.env;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.hwid.common.util.log.LogX;

public class EnvDataBase extends SQLiteOpenHelper {
    public static final int DB_VERSION = 1;
    public static final String DB_NAME = "env.db";
    public static final String ITEM_NAME = "name";
    public static final String ITEM_VALUE = "value";
    public static final String KEY = "env";
    public static final int ENV_CURRENT = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_DEV = 2;
    public static final String TABLE_CONFIG = "env_tabel";
    public static final String TAG = "EnvDataBase";

    public EnvDataBase(Context context) {
        // The literal version 1 equals DB_VERSION; SQLiteOpenHelper calls onUpgrade only when this
        // number is higher than the stored one.
        super(context, DB_NAME, null, 1);
    }

    public static void createTable(SQLiteDatabase database) {
        try {
            // IF NOT EXISTS lets this run on a database that already has the table without
            // failing.
            database.execSQL("Create table IF NOT EXISTS env_tabel( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value TEXT);");
        } catch (Exception e) {
            LogX.i(TAG, e.getMessage(), true);
        }
        LogX.i(TAG, "create table success", true);
    }

    public static String getEnv(Context context) {
        Cursor cursor = null;
        EnvDataBase envDataBase = null;
        SQLiteDatabase database = null;

        String str;
        try {
            envDataBase = new EnvDataBase(context);
            database = envDataBase.getWritableDatabase();
            // Only the first row the cursor yields is read, so any further rows named "env" are
            // ignored.
            cursor = database.query(TABLE_CONFIG, new String[]{ITEM_VALUE}, "name = ?", new String[]{KEY}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                LogX.i(TAG, "env = " + cursor.getString(cursor.getColumnIndex(ITEM_VALUE)), true);
                str = cursor.getString(cursor.getColumnIndex(ITEM_VALUE));
                return str;
            }
            LogX.i(TAG, "env is not exist in env_tabel", true);
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            // Errors and the missing-row case both give "-1", so callers cannot tell them apart by
            // the return value.
            return "-1";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
            if (envDataBase != null) {
                envDataBase.close();
            }

        }
        str = "-1";


        return str;
    }

    public static boolean updateEnv(Context context, String value) {
        boolean success = false;
        Cursor cursor = null;
        EnvDataBase envDataBase = null;
        SQLiteDatabase database = null;
        try {
            envDataBase = new EnvDataBase(context);
            database = envDataBase.getWritableDatabase();
            cursor = database.query(TABLE_CONFIG, new String[]{ITEM_VALUE}, "name = ?", new String[]{KEY}, null, null, null);
            ContentValues values = new ContentValues();
            values.put(ITEM_NAME, KEY);
            values.put(ITEM_VALUE, value);
            long ver = 0;
            // A null cursor or an empty result means no "env" row exists yet, so one is inserted;
            // otherwise every row named "env" gets the new value.
            if (cursor == null || !cursor.moveToNext()) {
                ver = database.insert(TABLE_CONFIG, "", values);
            } else {
                ver = database.update(TABLE_CONFIG, values, "name = ?", new String[]{KEY});
            }
            // insert returns the new row ID or -1, and update returns the number of changed rows,
            // so a positive value means the write happened in either branch.
            if (ver > 0) {
                success = true;
            }
            return success;

        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
            if (envDataBase != null) {
                envDataBase.close();
            }
        }

    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        LogX.i(TAG, "onUpgradeoldVersion=" + oldVersion + "newVersion=" + newVersion, true);
        // Seeds the "env" row with value 0 only when the target version is 1; otherwise the
        // upgrade only logs.
        if (newVersion == 1) {
            ContentValues values = new ContentValues();
            values.put(ITEM_NAME, KEY);
            values.put(ITEM_VALUE, Integer.valueOf(0));
            if (database.insert(TABLE_CONFIG, null, values) > 0) {
                LogX.i(TAG, "insert table success", true);
            }
        }
    }
}
