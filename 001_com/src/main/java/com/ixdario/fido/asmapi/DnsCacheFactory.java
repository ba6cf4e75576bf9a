/*
 * Keeps DNS answers by host in a concurrent map that is filled from the dns_data table on first
 * use, and sends every write to both the map and the table. Reads come from the map only, so the
 * table is read at most once per cache instance.
 */
package com.ixdario.fido.asmapi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the DNS cache of HttpDns: the answers live in memory and in the dns_data table of
 * DnsDatabaseHelper, so they outlast the process.
 */
public final class DnsCacheFactory {
    private DnsCacheFactory() {
    }

    @NonNull
    public static DnsCache create(@NonNull Context context) {
        return new DatabaseDnsCache(new DnsDatabaseHelper(context));
    }

    private static final class DatabaseDnsCache implements DnsCache {
        private static final String TABLE = "dns_data";

        private final DnsDatabaseHelper helper;

        /**
         * Keyed by host; a ConcurrentHashMap rejects null keys, which is why get checks for a null
         * host first.
         */
        private final Map<String, DnsData> memory = new ConcurrentHashMap<>();

        private volatile boolean loaded;

        DatabaseDnsCache(DnsDatabaseHelper helper) {
            this.helper = helper;
        }

        @Override
        public List<DnsData> getAll() {
            load();
            // A copy, so callers can't change the map through the returned list.
            return new ArrayList<>(memory.values());
        }

        @Override
        public void putAll(List<DnsData> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            // Reads the table first so the map holds every stored row before new answers are
            // added.
            load();
            SQLiteDatabase db = helper.getWritableDatabase();
            for (DnsData data : list) {
                memory.put(data.getHost(), data);
                ContentValues values = new ContentValues();
                values.put("host", data.getHost());
                // IPs are stored joined by commas, e.g. ["a", "b"] as "a,b"; a null list is stored
                // as "", which load reads back as an empty list.
                values.put("ips", data.getIps() == null ? "" : TextUtils.join(",", data.getIps()));
                values.put("dns_type", data.getIpType());
                values.put("ttl", data.getTtl());
                values.put("dns_server_ip", data.getSource());
                values.put("modify_time", data.getCreateTime());
                // On a constraint conflict the old row is replaced instead of the insert failing.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }

        @Override
        public DnsData get(String host) {
            load();
            return host == null ? null : memory.get(host);
        }

        /**
         * Synchronized so that concurrent first calls read the table only once; loaded is set
         * before the query, so a failed read is not retried and the map keeps only the rows read
         * before the failure.
         */
        private synchronized void load() {
            if (loaded) {
                return;
            }
            loaded = true;
            try (Cursor cursor = helper.getReadableDatabase().query(TABLE,
                    new String[] {"host", "ips", "dns_type", "ttl", "dns_server_ip", "modify_time"},
                    null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    String ips = cursor.getString(1);
                    // Rows read back are marked as cached answers.
                    DnsData data = new DnsData.DnsDataBuilder(cursor.getString(0))
                            .setIps(TextUtils.isEmpty(ips) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ips.split(","))))
                            .setIpType(cursor.getInt(2))
                            .setTtl(cursor.getLong(3))
                            .setSource(cursor.getString(4))
                            .setCreateTime(cursor.getLong(5))
                            .setUseCache(true)
                            .build();
                    memory.put(data.getHost(), data);
                }
            } catch (RuntimeException e) {
                HttpDnsLog.logWarn("DnsCacheFactory", "load: " + e.getMessage());
            }
        }
    }
}
