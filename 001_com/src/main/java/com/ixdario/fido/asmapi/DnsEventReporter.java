package com.ixdario.fido.asmapi;

import com.hihonor.hm.httpdns.sa.EventType;

import java.util.Map;

/**
 * The older form of the HTTP DNS event report: one event type and its fields.
 */
public interface DnsEventReporter {
    void onEvent(EventType eventType, Map<String, Object> map);
}
