/*
 * SQLiteOpenHelper for a database holding one dns_data table. The table stores, per host, the IPs,
 * DNS type, TTL, server IP and modify time. An upgrade drops the table and recreates it, so every
 * cached row is lost.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

public class DnsDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dns_database.db";
    private static final int DATABASE_VERSION = 1;

    public DnsDatabaseHelper(@NonNull Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(@NonNull SQLiteDatabase db) {
        // The pieces join to CREATE TABLE IF NOT EXISTS dns_data(host TEXT PRIMARY KEY, ips TEXT,
        // dns_type INTEGER, ttl INTEGER, dns_server_ip TEXT, modify_time INTEGER). With host as
        // the primary key, each host has at most one row.
        String key = "CREATE TABLE IF NOT EXISTS dns_data(";
        String host = "host TEXT PRIMARY KEY, ";
        String ips = "ips TEXT, ";
        String dnsType = "dns_type INTEGER, ";
        String ttl = "ttl INTEGER, ";
        String dnsServerIp = "dns_server_ip TEXT, ";
        String modifyTime = "modify_time INTEGER)";
        StringBuilder builder = new StringBuilder(key);
        String sql = builder.append(host).append(ips).append(dnsType).append(ttl)
                .append(dnsServerIp).append(modifyTime).toString();
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // DATABASE_VERSION is 1, so this runs only after that constant is raised. It drops the
        // table instead of migrating its data.
        if (newVersion > oldVersion) {
            HttpDnsLog.logVerbose("SQLiteHelper", "onUpgrade: The database need update.");
            db.execSQL("DROP TABLE IF EXISTS dns_data");
            onCreate(db);
        }
    }
}
