/*
 * Runnable that sends one DataReportRequest through the DataReporter's report service and passes
 * the outcome to DataReporter.setLastResult. Any Throwable during the call becomes a
 * DataReportResult with success false and a resultCode carrying the stack trace, so a result is
 * recorded on failure as well. The body is bracketed by instrumentation pre-run and post-run
 * calls.
 */
package com.ixdario.fido.asmapi;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 *
 * 数据上报线程
 *
 */
@NBSInstrumented
public class ReportTask2 implements Runnable {

    /**
     * Instrumentation handle; it is transient, so Java serialization leaves it out.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final DataReporter reportManager;

    public final DataReportRequest request;

    /**
     * @param rpt DataReporter
     * @param req DataReportRequest
     */
    public ReportTask2(DataReporter rpt,
            DataReportRequest req) {
        this.reportManager = rpt;
        this.request = req;
    }

    @Override
    public void run() {
        // Paired with sufRunMethod at the end of run; the two bracket the report call for
        // instrumentation.
        NBSRunnableInstrumentation.preRunMethod(this);
        try {

            // Both paths set the last result; setLastResult ignores a worker whose call has ended.
            DataReporter.setLastResult(DataReporter.getDataReportService(reportManager)
                    .reportData(request));

        } catch (Throwable e) {

            DataReportResult failed = new DataReportResult();
            failed.success = false;
            // A fixed prefix followed by the full stack trace text, so whoever reads the last
            // result can see why the upload failed.
            failed.resultCode = "static data rpc upload error, "
                    + StringUtils3.stackTraceToString(e);
            DataReporter.setLastResult(failed);

            StringUtils3.stackTraceToString(e);
        }
        // Reached after either path, since the catch takes every Throwable, unless the catch block
        // itself throws.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
