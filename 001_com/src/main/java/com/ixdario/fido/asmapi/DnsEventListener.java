package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.hihonor.hm.httpdns.sa.EventType;

import java.util.Map;

/**
 * Told of each resolution event of the HTTP DNS resolver (DnsEventReportTask), with the data
 * resolved and the shared event parameters.
 */
public interface DnsEventListener {
    void onDnsEvent(@NonNull EventType eventType, @NonNull DnsData dnsData, @NonNull Map<String, Object> params);
}
