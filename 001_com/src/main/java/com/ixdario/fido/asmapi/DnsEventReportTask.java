/*
 * Delivers one DNS event as a Runnable to a list of listeners and, optionally, a reporter. run
 * builds a params map holding the current network type and passes the event type, DNS data and
 * that same map to each listener in order. When a reporter is set, oldVersionReport maps the event
 * onto an older EventType, flattens the DNS data into a field map, merges the params and calls the
 * reporter. The instrumentation pre and suf calls bracket both normal exits of run.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.hihonor.hm.httpdns.sa.EventType;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class DnsEventReportTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private final List<DnsEventListener> mListeners;
    private final DnsEventReporter mReporter;
    private final EventType mEventType;
    private final DnsData mDnsData;

    public DnsEventReportTask(@Nullable List<DnsEventListener> listeners,
        @Nullable DnsEventReporter reporter, @NonNull EventType eventType,
        @NonNull DnsData dnsData
    ) {
        mListeners = listeners;
        mReporter = reporter;
        mEventType = eventType;
        mDnsData = dnsData;
    }

    /**
     * This factory leaves the reporter null, so events reach listeners only.
     */
    @NonNull
    public static DnsEventReportTask create(@NonNull EventType eventType,
        @NonNull DnsData dnsData, List<DnsEventListener> listeners
    ) {
        return new DnsEventReportTask(listeners, null, eventType, dnsData);
    }

    @NonNull
    public static DnsEventReportTask create(@NonNull EventType eventType,
        @NonNull DnsData dnsData, @Nullable List<DnsEventListener> listeners,
        @Nullable DnsEventReporter reporter
    ) {
        return new DnsEventReportTask(listeners, reporter, eventType, dnsData);
    }

    private void oldVersionReport(Map<String, Object> params) {
        EventType type;
        Map<String, Object> map = new HashMap<>();
        // Success and failure events split on IP type 1 into LOCAL versus REQUEST variants; any
        // other event type becomes ANALYSIS.
        switch (mEventType) {
            case DNS_SERVICE_SUCCESS:
                if (mDnsData.getIpType() == 1) {
                    type = EventType.LOCAL;
                } else {
                    type = EventType.REQUEST;
                }
                break;
            case DNS_SERVICE_FAILURE:
                if (mDnsData.getIpType() == 1) {
                    type = EventType.LOCAL_FAILURE;
                } else {
                    type = EventType.REQUEST_FAILURE;
                }
                break;
            default:
                type = EventType.ANALYSIS;
                break;
        }
        // Success types carry is_success 1 with IPs, TTL and source; failure types carry
        // is_success 0 with only IP type, host and cache code.
        switch (type) {
            case REQUEST:
            case LOCAL:
            case ANALYSIS:
                map.put("is_success", 1);
                map.put("analysis_type", mDnsData.getIpType());
                map.put("host", mDnsData.getHost());
                map.put("analysis_ip", mDnsData.getIps());
                map.put("ttl", mDnsData.getTtl());
                map.put("dns_server_ip", mDnsData.getSource());
                map.put("is_cache", mDnsData.getUseCacheCode());
                break;
            default:
                map.put("is_success", 0);
                map.put("analysis_type", mDnsData.getIpType());
                map.put("host", mDnsData.getHost());
                map.put("is_cache", mDnsData.getUseCacheCode());
                break;
        }
        // Merged last, so a key in params replaces a DNS field of the same name; listeners got the
        // same map object, so entries they added are reported too.
        map.putAll(params);
        mReporter.onEvent(type, map);
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Nothing to deliver; sufRunMethod still runs so it stays paired with preRunMethod.
        if (mListeners == null && mReporter == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("network_type",
            DeviceInfoUtil.getNetworkType(HttpDns.getInstance().getContext()));
        if (mListeners != null) {
            // A listener that throws ends run there, skipping later listeners and the reporter.
            for (DnsEventListener listener : mListeners) {
                listener.onDnsEvent(mEventType, mDnsData, params);
            }
        }

        if (mReporter != null) {
            oldVersionReport(params);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
