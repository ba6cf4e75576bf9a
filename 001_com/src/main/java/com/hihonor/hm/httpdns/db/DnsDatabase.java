/*
 * Room database declaration holding one entity, DnsData, at schema version 1. It uses
 * DnsConverters for field types Room cannot store directly, and dnsDao gives access to the data.
 */
package com.hihonor.hm.httpdns.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import com.ixdario.fido.asmapi.DnsConverters;
import com.ixdario.fido.asmapi.DnsDao;

@TypeConverters(DnsConverters.class)
@Database(
    entities = {DnsData.class},
    version = 1
)
public abstract class DnsDatabase extends RoomDatabase {
    public abstract DnsDao dnsDao();
}
