/*
 * Stores domain-to-IP entries with a TTL in a SQLite table so they outlive the process, for
 * DNSLocalResolver and the LOCAL resolver in Dns. Each static method opens a new helper on the
 * CoreApiClient context, gets a writable database, does one operation and closes both in finally,
 * so no connection is kept between calls. insertOrUpdateAddress deletes a domain's rows before
 * inserting, which keeps one row per domain for writes made through it; query returns all rows for
 * a domain and remove deletes them.
 */
package com.hihonor.hnid.common.network;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.hihonor.cloudservice.core.common.CoreApiClient;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DNSLocalCache extends SQLiteOpenHelper{

    private static final String TAG = "DNSLocalCache";
    private static final String DB_NAME = "dns.db";
    private static final int DB_VERSION = 1;

    private static final String DB_TABLE = "dns_domain";
    private static final String TABLE_ITEM_DOMAIN = "DOMAIN";
    private static final String TABLE_ITEM_IP = "IP";
    private static final String TABLE_ITEM_TTL = "TTL";
    /**
     * The column order here fixes the cursor indices read in query: 0 is DOMAIN, 1 is IP and 2 is
     * TTL.
     */
    private static final String[] TABLE_ITEMS = new String[]{TABLE_ITEM_DOMAIN, TABLE_ITEM_IP, TABLE_ITEM_TTL};


    /**
     * Instances are created only inside the static methods, each bound to the CoreApiClient
     * context, so that context must be set up before any call.
     */
    private DNSLocalCache() {
        super(CoreApiClient.getInstance().getContext(), DB_NAME, null, DB_VERSION);
    }

    private static boolean insertLine(SQLiteDatabase db, LocalIPAddress localIPAddress) {
        ContentValues cv = new ContentValues();
        cv.put(TABLE_ITEM_DOMAIN, localIPAddress.domain);
        cv.put(TABLE_ITEM_IP, localIPAddress.ip);
        cv.put(TABLE_ITEM_TTL, localIPAddress.ttl);

        // SQLite insert returns the new row id, or -1 on failure; AUTOINCREMENT ids start at 1, so
        // a result above zero means the row was written.
        return NBSSQLiteInstrumentation.insert(db, DB_TABLE,"", cv) > 0;
    }

    /**
     * Synchronized on the class, so two concurrent writes for the same domain cannot interleave
     * their delete and insert and leave two rows. Returns false for a null entry, an empty domain,
     * a failed insert or any exception.
     */
    public static synchronized boolean insertOrUpdateAddress(LocalIPAddress localIPAddress) {
        LogX.i(TAG, "insertOrUpdateAddress", true);
        if (localIPAddress == null || TextUtils.isEmpty(localIPAddress.domain)) {
            return false;
        }
        SQLiteOpenHelper dbHelper = null;
        SQLiteDatabase db = null;
        boolean ret = false;

        try {
            dbHelper = new DNSLocalCache();
            db = dbHelper.getWritableDatabase();
            // Deleting the old rows first turns the insert into a replace; if the insert then
            // fails, the domain is left with no row and ret is false.
            NBSSQLiteInstrumentation.delete(db,DB_TABLE, "DOMAIN=?", new String[]{localIPAddress.domain});
            ret = insertLine(db, localIPAddress);
        } catch (Exception e) {
            ret = false;
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return ret;
    }


    /**
     * Never returns null. If an exception occurs it is logged, and the list holds whatever rows
     * were read before it. Reads also go through getWritableDatabase, which creates the table via
     * onCreate on first use.
     */
    public static List<LocalIPAddress> query(String domian) {
        List<LocalIPAddress> list = new ArrayList<LocalIPAddress>();
        SQLiteDatabase db = null;
        SQLiteOpenHelper dbHelper = null;
        Cursor cursor = null;
        try {
            dbHelper = new DNSLocalCache();
            db = dbHelper.getWritableDatabase();
            cursor = NBSSQLiteInstrumentation.query(db,DB_TABLE, TABLE_ITEMS, "DOMAIN=?", new String[]{domian},
                    null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    LocalIPAddress localIPAddress = new LocalIPAddress();
                    localIPAddress.domain = cursor.getString(0);
                    localIPAddress.ip = cursor.getString(1);

                    try {
                        // TTL is stored as TEXT, so it is parsed back to long; a null or
                        // unparseable value becomes 0 instead of dropping the row.
                        localIPAddress.ttl = Long.parseLong(cursor.getString(2));
                    } catch (NumberFormatException e) {
                        localIPAddress.ttl = 0;
                    }

                    list.add(localIPAddress);
                }
            }
        } catch (Exception e) {
            LogX.e(TAG, "query exception:" + e.getClass().getSimpleName(), true);
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        return list;
    }

    /**
     * An empty domain is treated as success and leaves the database untouched.
     */
    public static boolean remove(String domain) {
        LogX.i(TAG, "enter remove", true);
        if(TextUtils.isEmpty(domain)){
            LogX.i(TAG, "exit remove: domain is null", true);
            return true;
        }
        SQLiteDatabase db = null;
        SQLiteOpenHelper dbHelper = null;
        try {
            dbHelper = new DNSLocalCache();
            db = dbHelper.getWritableDatabase();
            int res = NBSSQLiteInstrumentation.delete(db,DB_TABLE, "DOMAIN=?", new String[]{domain});
            // delete returns the count of removed rows, which is zero or more, so any call that
            // does not throw reports true, even when nothing matched.
            return res >= 0;
        } catch (Exception e) {
            LogX.i(TAG, "remove exception:" + e.getClass().getSimpleName(), true);
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // TTL has TEXT affinity, so the long written by insertLine is stored as text, and query
        // converts it back with Long.parseLong.
        NBSSQLiteInstrumentation.execSQL(db,"Create table " + DB_TABLE +"( _id INTEGER PRIMARY KEY AUTOINCREMENT, DOMAIN TEXT, IP TEXT, TTL TEXT);");
    }

    /**
     * DB_VERSION is 1, and no upgrade steps are defined.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
