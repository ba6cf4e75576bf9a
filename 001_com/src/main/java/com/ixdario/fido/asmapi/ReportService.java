/*
 * Declares a report sender that can block and be interrupted, and a log collector that takes a
 * string and may throw JSONException.
 */
package com.ixdario.fido.asmapi;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface ReportService
{
    public abstract DataReportResult sendReport(DataReportRequest paramDataReportRequest)
        throws InterruptedException;

    public abstract boolean logCollect(String paramString)
        throws JSONException;
}
