package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Room's type converters of {@code DnsDatabase}: a host's IP list is kept in the {@code ips} TEXT column as the
 * addresses joined by commas, as {@code DnsCacheFactory} writes it.
 */
public class DnsConverters {
    @TypeConverter
    public static String fromIps(List<String> ips) {
        return ips == null ? null : TextUtils.join(",", ips);
    }

    @TypeConverter
    public static List<String> toIps(String ips) {
        if (ips == null) {
            return null;
        }
        return TextUtils.isEmpty(ips) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ips.split(",")));
    }
}
