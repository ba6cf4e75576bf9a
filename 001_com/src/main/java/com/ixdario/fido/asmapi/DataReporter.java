/*
 * Sends data reports and log collections through two service proxies obtained from rpcClient for
 * the given gateway. sendReport starts a ReportTask2 thread, then polls the static lastResult
 * every 50 ms, for at most 300000 ms, until some thread stores a result through setLastResult.
 * While a worker is registered, setLastResult stores only that worker's value, so a result from
 * another thread is dropped. SEND_LOCK lets only one send wait at a time. getInstance keeps one
 * shared instance, and only the first call's gateway is used.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReporter implements ReportService {

    public w rpcClient = null;

    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;

    public static DataReporter instance = null;
    public static volatile DataReportResult lastResult = null;
    private static volatile Thread worker = null;
    private static final Object SEND_LOCK = new Object();
    public static DataReportService getDataReportService(DataReporter dataReporter){
        return dataReporter.dataReportService;
    }
    public static DataReportResult getLastResult(){
        return lastResult;
    }
    /**
     * Returns its argument whether or not it was stored. The value is stored only when no worker
     * is registered or the caller is the registered worker.
     */
    public static DataReportResult setLastResult(DataReportResult result){
        Thread current = worker;
        if (current == null || current == Thread.currentThread()) {
            lastResult = result;
        }
        return result;
    }
    /**
     * Later calls return the existing instance and ignore their context and gateway.
     */
    public static synchronized DataReporter getInstance(Context context, String gateway) {
        if (instance == null) {
            instance = new DataReporter(context, gateway);
        }
        return instance;
    }

    public DataReporter(Context context, String gateway) {
        aa config = new aa();
        config.a(gateway);
        rpcClient = new h(context);
        bugTrackService = rpcClient.a(BugTrackMessageService.class, config);
        dataReportService = rpcClient.a(DataReportService.class, config);
    }


    @Override
    public DataReportResult sendReport(DataReportRequest request) throws InterruptedException {
        if (request == null) {
            return null;
        }
        if (dataReportService != null) {
            synchronized (SEND_LOCK) {
                // worker is set before lastResult is cleared and before start, so the new thread's
                // result is accepted from its first moment and any stale value is wiped.
                Thread t = new Thread(new ReportTask2(this,request));
                worker = t;
                lastResult=null;
                t.start();
                // Wait budget: the loop runs while timeout is 300000, 299950, ... down to 0, which
                // is 6001 sleeps of 50 ms, about 300 s.
                int timeout=300000;   //发送超时时间，milliseconds
                int step=50; //millisecond
                DataReportResult result;
                try {
                    while (lastResult==null&&timeout>=0) {
                        Thread.sleep(step);
                        timeout -=step;
                    }
                } finally {
                    result = lastResult;
                    worker = null;
                }
                return result;
            }
        }
        // With no report service, nothing is sent and whatever lastResult holds from an earlier
        // send is returned.
        return lastResult;
    }
    @Override
    public boolean logCollect(String log) throws JSONException {
        if (StringUtils3.isBlank(log)) {
            return false;
        }

        boolean result = false;
        if (bugTrackService != null) {
            String resultRpc = null;
            try {
                resultRpc = bugTrackService.logCollect(StringUtils3.gzipBase64WithLength(log));
            } catch (Throwable e) {

            }
            if (!StringUtils3.isBlank(resultRpc)) {
                JSONObject jsonObject = new JSONObject(resultRpc);
                result = (Boolean) jsonObject.get("success");
            }
        }
        return result;
    }
}
