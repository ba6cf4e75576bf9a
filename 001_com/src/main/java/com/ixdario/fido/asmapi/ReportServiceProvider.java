/*
 * Exposes a lazily created shared RequestExecutor that converts report inputs to DataReportRequest
 * objects and sends them through a static ReportService logger.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class ReportServiceProvider implements RequestExecutor {
    public static RequestExecutor instance;

    public static ReportService logger;

    /**
     * A null context returns null. Only the first call with a context creates the logger, so a
     * later productId does not change it.
     */
    public static RequestExecutor getInstance(Context context, String productId) {
        if (context == null) {
            return null;
        }

        if(instance == null){
            logger = LoggerFactory.create(context, productId);
            instance = new ReportServiceProvider();
        }
        return instance;
    }

    @Override
    public ReportResponse execute(ReportInput input) throws InterruptedException {
        // The input and the response are both translated through ReportConverter around the single
        // send call.
        DataReportRequest request = ReportConverter.toRequest(input);
        return ReportConverter.toResponse(logger.sendReport(request));
    }

    @Override
    public boolean logCollect(String fidoStaticData) throws JSONException {
        return logger.logCollect(fidoStaticData);
    }
}
