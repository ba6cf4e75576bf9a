package com.ixdario.fido.asmapi;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of {@link DnsDao} on the database that {@code DnsDatabase_Impl} hands it.
 */
public final class DnsDao_Impl implements DnsDao {
    public final RoomDatabase database;

    public DnsDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * The DAO takes no provided type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
