/*
 * Filters DNS resolution events and forwards a flattened copy to the tracking manager. Only
 * REQUEST and REQUEST_FAILURE events whose analysis_type equals the integer 2 pass the filter.
 * Each of eight chosen keys is converted to a string, and a missing or null value becomes an empty
 * string. The resulting map is reported under a fixed event id.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.DnsEventReporter;
import com.hihonor.hm.httpdns.sa.EventType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上报 HttpDNS 解析请求事件
 */
public final class DnsEventListener implements DnsEventReporter {

    @Override
    public final void onEvent(EventType eventType, Map<String, Object> map) {
        // A null type or a null map drops the event silently rather than throwing.
        if (!(eventType == null || map == null)) {
            if (eventType == EventType.REQUEST || eventType == EventType.REQUEST_FAILURE) {
                // areEqual compares against a boxed Integer, so a 2 stored as another numeric
                // type, such as Long, does not match and the event is skipped.
                if (Intrinsics.areEqual(map.get("analysis_type"), 2)) {
                    // LinkedHashMap keeps the keys in the order they are put, so the reported map
                    // always lists the same eight keys in this order.
                    LinkedHashMap<String, String> dnsEventMap = new LinkedHashMap<>();
                    Object isSuccess = map.get("is_success");
                    dnsEventMap.put("is_success", isSuccess != null ? isSuccess.toString() : "");
                    Object analysisType = map.get("analysis_type");
                    dnsEventMap.put("analysis_type", analysisType != null ? analysisType.toString() : "");
                    Object host = map.get("host");
                    dnsEventMap.put("host", host != null ? host.toString() : "");
                    Object ip = map.get("analysis_ip");
                    dnsEventMap.put("analysis_ip", ip != null ? ip.toString() : "");
                    Object ttl = map.get("ttl");
                    dnsEventMap.put("ttl", ttl != null ? ttl.toString() : "");
                    Object dnsServerIp = map.get("dns_server_ip");
                    dnsEventMap.put("dns_server_ip", dnsServerIp != null ? dnsServerIp.toString() : "");
                    Object isCache = map.get("is_cache");
                    dnsEventMap.put("is_cache", isCache != null ? isCache.toString() : "");
                    Object clientIp = map.get("client_ip");
                    dnsEventMap.put("client_ip", clientIp != null ? clientIp.toString() : "");
                    HaTrackManagerImpl.INSTANCE.trackEvent(1, "882103020003", "", dnsEventMap);
                }
            }
        }
    }
}
