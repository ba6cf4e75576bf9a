package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.hihonor.hm.httpdns.sa.EventType;

import java.util.Map;

/**
 * The network kit's own listener of HTTP DNS events: the events go to the analytics report address
 * (the DNS config's fallback endpoint: report interval in days, address). The analytics SDK is a
 * stand-in that sends nothing, so the events are only logged.
 */
public class FallbackResolver2 implements DnsEventListener {
    private static final String TAG = "DnsEventReport";

    public final Context context;

    public final int reportIntervalDays;

    public final String reportUrl;

    public FallbackResolver2(@NonNull Context context) {
        this(context, 0, "");
    }

    public FallbackResolver2(@NonNull Context context, int reportIntervalDays, String reportUrl) {
        this.context = context;
        this.reportIntervalDays = reportIntervalDays;
        this.reportUrl = reportUrl;
    }

    @Override
    public void onDnsEvent(@NonNull EventType eventType, @NonNull DnsData dnsData, @NonNull Map<String, Object> params) {
        NetworkKitLog.debug(TAG, "event " + eventType + " host=" + dnsData.getHost() + " params=" + params);
    }
}
