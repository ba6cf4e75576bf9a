package com.ixdario.fido.asmapi;

import androidx.room.Dao;

/**
 * The Room DAO of the HTTP DNS table ({@code dns_data}) of {@code DnsDatabase}. No caller queries it: the DNS
 * cache is read and written through {@code DnsDatabaseHelper}.
 */
@Dao
public interface DnsDao {
}
