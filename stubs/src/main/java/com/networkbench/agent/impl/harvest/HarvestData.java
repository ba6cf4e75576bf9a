// Stand-in for the APM agent's collected data (com.networkbench, outside code that no registry serves): the buffers an upload batch is built from.
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.session.SpanFormat;
import com.networkbench.agent.impl.session.TextSpanData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HarvestData {

    public static final SpanFormat successPageDatas = new TextSpanData();

    public static final List<String> customEvents = new CopyOnWriteArrayList<>();

    private static final SpanFormat SPAN_DATAS = new TextSpanData();

    private static final SpanFormat APP_START_DATAS = new TextSpanData();

    private static final SpanFormat PLUGIN_DATA = new TextSpanData();

    private final SpanFormat nbsEventActions = new TextSpanData();

    private final SpanFormat networkPerfMetrics = new TextSpanData();

    public static SpanFormat getSpanDatas() {
        return SPAN_DATAS;
    }

    public static SpanFormat getAppStartDatas() {
        return APP_START_DATAS;
    }

    public static SpanFormat getPluginData() {
        return PLUGIN_DATA;
    }

    public static String getCustomEvents() {
        StringBuilder sb = new StringBuilder();
        for (String event : customEvents) {
            sb.append(event).append('\n');
        }
        return sb.toString();
    }

    public SpanFormat getNbsEventActions() {
        return nbsEventActions;
    }

    public SpanFormat getNetworkPerfMetrics() {
        return networkPerfMetrics;
    }
}
