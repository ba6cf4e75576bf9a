/*
 * Process-wide store of ReportBean objects keyed by transaction ID, created lazily with
 * double-checked locking on a volatile field.
 */
package com.hihonor.hnid.common.context;

import com.hihonor.hnid.common.data.ReportBean;

import java.util.HashMap;
import java.util.Map;

public class HnIDReportContext {
    private static volatile HnIDReportContext instance;
    private Map<String, ReportBean> reportMap;

    private HnIDReportContext() {
        reportMap = new HashMap<String, ReportBean>();
    }

    public static HnIDReportContext getInstance() {
        if (instance == null) {
            synchronized (HnIDReportContext.class) {
                if (instance == null) {
                    instance = new HnIDReportContext();
                }
            }
        }
        return instance;
    }

    public ReportBean getReportInfo(String transID) {
        // Returns null for an unknown ID or after removeCache.
        return reportMap.get(transID);
    }

    /**
     * Drops every entry at once; no method removes a single entry.
     */
    public void removeCache() {
        reportMap.clear();
    }

    public void setReportInfo(String transID, ReportBean bean) {
        // Storing under an existing ID replaces the earlier bean.
        reportMap.put(transID, bean);
    }
}
