/*
 * Stores resolved host addresses in an SQLite table with domain, IP and TTL text columns. Each
 * static method builds its own helper from the core client's context and opens the writable
 * database. It runs one operation, then closes the database and the helper in a finally block, so
 * no connection outlives a call. insertOrUpdateAddress replaces a domain's rows with one new row,
 * query reads them back, and remove deletes them.
 */
package com.huawei.hwid.common.network;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.huawei.hms.core.common.CoreApiClient;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened at schema version 1. onCreate builds the table on first open and onUpgrade does nothing,
 * so a change to the table would also need a version bump and migration code there.
 */
public class DNSLocalCache extends SQLiteOpenHelper {
    public static final String TAG = "DNSLocalCache";

    public static final String DB_NAME = "dns.db";

    public static final int DB_VERSION = 1;

    public static final String DB_TABLE = "dns_domain";

    public static final String TABLE_ITEM_DOMAIN = "DOMAIN";

    public static final String TABLE_ITEM_IP = "IP";

    public static final String TABLE_ITEM_TTL = "TTL";

    /**
     * This column order fixes the cursor indexes that query reads: 0 is the domain, 1 the IP, 2
     * the TTL.
     */
    public static final String[] TABLE_ITEMS = {TABLE_ITEM_DOMAIN, TABLE_ITEM_IP, TABLE_ITEM_TTL};

    public DNSLocalCache() {
        super(CoreApiClient.getInstance().getContext(), DB_NAME, null, DB_VERSION);
    }

    /**
     * Writes one row without deleting earlier rows for the same domain, and the ttl lands in a
     * TEXT column. insert returns the new row id, or -1 on failure, so only a positive id counts
     * as success. The caller passes an open database and stays responsible for closing it.
     */
    public static boolean insertLine(SQLiteDatabase db, LocalIPAddress localIPAddress) {
        ContentValues values = new ContentValues();
        values.put(TABLE_ITEM_DOMAIN, localIPAddress.domain);
        values.put(TABLE_ITEM_IP, localIPAddress.ip);
        values.put(TABLE_ITEM_TTL, localIPAddress.ttl);
        long ret = db.insert(DB_TABLE, "", values);
        return ret > 0;

    }

    /**
     * A null address or an empty domain returns false before the database is touched. The method
     * is synchronized on the class, so two of these calls cannot interleave their delete and
     * insert.
     */
    public static synchronized boolean insertOrUpdateAddress(LocalIPAddress localIPAddress) {
        LogX.i(TAG, "insertOrUpdateAddress", true);
        if (localIPAddress == null || TextUtils.isEmpty(localIPAddress.domain)) {
            return false;
        }
        SQLiteDatabase db = null;
        DNSLocalCache dnsLocalCache = null;
        try {
            dnsLocalCache = new DNSLocalCache();
            db = dnsLocalCache.getWritableDatabase();
            // Deleting first keeps at most one row per domain written through this method.
            // Inserting a.com twice leaves only the second address.
            db.delete(DB_TABLE, TABLE_ITEM_DOMAIN + "=?",
                    new String[]{localIPAddress.domain});
            return insertLine(db, localIPAddress);
        } catch (Exception e) {
            return false;
        } finally {
            if (null != db) {
                db.close();
            }
            if (null != dnsLocalCache) {
                dnsLocalCache.close();
            }
        }
    }

    /**
     * Returns a list, never null. It is empty when no rows match or when an exception is thrown
     * before any row is read. It can be partial if the failure happens mid-iteration.
     */
    public static List<LocalIPAddress> query(String domain) {
        List<LocalIPAddress> localIPAddressList = new ArrayList<LocalIPAddress>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        DNSLocalCache dnsLocalCache = null;
        try {
            dnsLocalCache = new DNSLocalCache();
            // The writable handle also creates the database file and table on first use.
            db = dnsLocalCache.getWritableDatabase();
            cursor = db.query(DB_TABLE, TABLE_ITEMS, TABLE_ITEM_DOMAIN + "=?",
                    new String[]{domain}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    LocalIPAddress localIPAddress = new LocalIPAddress();
                    localIPAddress.domain = cursor.getString(0);
                    localIPAddress.ip = cursor.getString(1);
                    try {
                        // The TTL comes back as text. A null or non-numeric value such as abc
                        // becomes 0 rather than dropping the row.
                        localIPAddress.ttl = Long.parseLong(cursor.getString(2));
                    } catch (NumberFormatException exp) {
                        localIPAddress.ttl = 0;
                    }
                    localIPAddressList.add(localIPAddress);
                }
            }
        } catch (Exception e) {
            LogX.e(TAG, "query exception:" + e.getClass().getSimpleName(), true);
        } finally {
            if (null != db) {
                db.close();
            }
            if (null != cursor) {
                cursor.close();
            }
            if (null != dnsLocalCache) {
                dnsLocalCache.close();
            }
        }
        return localIPAddressList;
    }

    /**
     * An empty domain counts as success and deletes nothing. delete returns the number of removed
     * rows, so any completed delete returns true, even one that removed zero rows. Only an
     * exception leads to false.
     */
    public static boolean remove(String domain) {
        LogX.i(TAG, "enter remove", true);
        if (TextUtils.isEmpty(domain)) {
            LogX.i(TAG, "exit remove: domain is null", true);
            return true;
        }

        SQLiteDatabase db = null;
        DNSLocalCache dnsLocalCache = null;
        try {
            dnsLocalCache = new DNSLocalCache();
            db = dnsLocalCache.getWritableDatabase();
            int ret = db.delete(DB_TABLE, TABLE_ITEM_DOMAIN + "=?",
                    new String[]{domain});
            return ret >= 0;
        } catch (Exception e) {
            LogX.i(TAG, "remove exception:" + e.getClass().getSimpleName(), true);
        } finally {
            if (null != db) {
                db.close();
            }
            if (null != dnsLocalCache) {
                dnsLocalCache.close();
            }
        }
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is an autoincrement key, so repeated rows for one domain stay distinct. All three
        // data columns, TTL included, are TEXT.
        String sql = "Create table " + DB_TABLE + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                TABLE_ITEM_DOMAIN +
                " TEXT, " + TABLE_ITEM_IP + " TEXT, " + TABLE_ITEM_TTL + " TEXT);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
