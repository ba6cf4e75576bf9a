/*
 * Runs one file download through a download manager shared by every call, and reports the result
 * to a caller's callback and to an operation log. download builds the request URL and gets the
 * shared manager through getDownloadManagerSingleton. It then fills a task with the URL, the
 * target path and an optional If-Modified-Since header, and submits it. The task's handler calls
 * onSuccess with the response's Last-Modified value, or calls onFail on a 304, on an exception or
 * when submission throws. Both handler paths pass timings and a status code to getOpLogParameters,
 * which uses requestExceptionsToString and isHTTPERROR to build the Bundle that OpLogUtil records.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.framework.network.download.DownloadException;
import com.hihonor.cloudservice.framework.network.download.DownloadManager;
import com.hihonor.cloudservice.framework.network.download.DownloadManagerBean;
import com.hihonor.cloudservice.framework.network.download.DownloadManagerBuilder;
import com.hihonor.cloudservice.framework.network.download.DownloadTaskBean;
import com.hihonor.cloudservice.framework.network.download.DownloadTaskHandler;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class HnIDNetWorkDownload {
    private static final String TAG = "HnIDNetWorkDownload";
    /**
     * Built once by getDownloadManagerSingleton and reused by every later download. The handler's
     * onException also reads it to cancel the failed task.
     */
    private static volatile DownloadManager downloadManager;

    /**
     * Receives the outcome of download: onSuccess carries the response's Last-Modified header
     * value, which may be empty, and onFail carries no detail about the cause.
     */
    public interface NetWorkDownloadCallback {
        void onSuccess(String lastModify);

        void onFail();
    }

    /**
     * filePath is the destination file, and InModifySince, when non-empty, is sent as the
     * If-Modified-Since header. The outcome arrives only through the callback, never as a return
     * value.
     */
    public static void download(Context context, String url, final String filePath, String InModifySince, final NetWorkDownloadCallback netWorkDownloadCallback) {
        String downloadUrl = url;
        // Append client parameters unless the url is empty or already carries a query right after "//"
        if (!TextUtils.isEmpty(url) && !url.contains("//?")) {
            // Example: "<url>" becomes "<url>?Version=60101&cVersion=<client
            // version>&blackScreen=<true or false>".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            stringBuilder.append("?Version=60101&cVersion=");
            stringBuilder.append(BaseUtil.getClientVersion(ApplicationContext.getInstance().getContext()));
            stringBuilder.append("&blackScreen=");
            stringBuilder.append(BaseUtil.isBlackScreen(ApplicationContext.getInstance().getContext()));
            downloadUrl = stringBuilder.toString();
        }
        // Final copy, so the anonymous handler below can capture the URL for its op-log records.
        final String requestUrl = downloadUrl;
        LogX.i(TAG, "start download", true);
        LogX.i(TAG, "download  url " + requestUrl, false);
        LogX.i(TAG, "download  path " + filePath, false);
        DownloadManagerBean managerBean = new DownloadManagerBean();
        managerBean.setReadTimeOut(30);
        managerBean.setWriteTimeOut(30);
        DownloadManagerBuilder builder = new DownloadManagerBuilder();
        // These settings take effect only on the first call; once the shared manager exists,
        // getDownloadManagerSingleton ignores this builder, including its fresh random name.
        builder.context(context).name(UUID.randomUUID().toString()).taskNum(2).analyticEnable(false).managerBean(managerBean);
        downloadManager = getDownloadManagerSingleton(builder);
        DownloadTaskBean taskBean = new DownloadTaskBean();
        List<String> list = new ArrayList<>();
        list.add(requestUrl);
        taskBean.setUrls(list);
        // The same single-URL list doubles as the failover list, so any failover the manager
        // attempts targets the same address.
        taskBean.setFailoverUrls(list);
        taskBean.setFilePath(filePath);
        // The download always starts from byte 0 and never resumes a partial file.
        taskBean.setStartPostition(0L);
        // With no value, no conditional header is sent, so a 304 reply, the case routed to onFail
        // below, is not requested.
        if (!TextUtils.isEmpty(InModifySince)) {
            Map headMap = new HashMap<>();
            headMap.put("If-Modified-Since", InModifySince);
            taskBean.setRequestHeaders(headMap);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("setRequestHeaders  headMap");
            stringBuilder.append(headMap);
            LogX.i(TAG, stringBuilder.toString(), false);
        }
        // Captured before submission, so both handler paths can compute elapsed time and report
        // the request time in the op log.
        final long startTime = System.currentTimeMillis();
        final String reqTime = BaseUtil.getTimeString();
        taskBean.setCallback(new DownloadTaskHandler() {
            @Override
            public void updateTaskBean(DownloadTaskBean downloadTaskBean) {
                LogX.i(HnIDNetWorkDownload.TAG, "updateTaskBean: ", true);
            }

            @Override
            public void onProgress(DownloadTaskBean downloadTaskBean) {
                LogX.i(HnIDNetWorkDownload.TAG, "onProgress: ", true);
            }

            @Override
            public void onCompleted(DownloadTaskBean bean) {
                long endTime = System.currentTimeMillis();
                String rspTime = BaseUtil.getTimeString();
                LogX.i(HnIDNetWorkDownload.TAG, "onCompleted", false);
                // Stays empty unless the response carries a non-null first last-modified value.
                String lastModify = "";
                try {
                    if (!(bean == null || bean.getResponse() == null)) {
                        if (bean.getResponse().getHeaders() != null) {
                            // If the headers hold no last-modified list, this line throws, the
                            // catch below logs only the exception class, and lastModify stays
                            // empty.
                            Object[] lastModifyObj = ((List) bean.getResponse().getHeaders().get("last-modified")).toArray();
                            if (lastModifyObj.length > 0) {
                                Object lastModifyObjTemp = lastModifyObj[0];
                                if (lastModifyObjTemp != null) {
                                    lastModify = lastModifyObjTemp.toString();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Exception ");
                    stringBuilder.append(e.getClass().getSimpleName());
                    LogX.w(HnIDNetWorkDownload.TAG, stringBuilder.toString(), true);
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onCompleted  getHeaders last-modified ");
                stringBuilder.append(lastModify);
                LogX.i(HnIDNetWorkDownload.TAG, stringBuilder.toString(), false);
                // Only a 304 status goes to onFail. A null bean or a null response still counts as
                // success, with an empty lastModify.
                if (bean == null || bean.getResponse() == null || 304 != bean.getResponse().getStatus()) {
                    netWorkDownloadCallback.onSuccess(lastModify);
                } else {
                    LogX.i(HnIDNetWorkDownload.TAG, "onCompleted  304 ,just use onFail ", true);
                    netWorkDownloadCallback.onFail();
                }
                // The op log always records code 200 here, also for the 304 case, so
                // isRequestException is false for every completed task.
                OpLogUtil.recordOpLog(HnIDNetWorkDownload.getOpLogParameters("result ok", startTime, endTime, 200, reqTime, rspTime, requestUrl), ApplicationContext.getInstance().getContext());
            }

            @Override
            public void onException(DownloadTaskBean downloadTaskBean, DownloadException downloadException) {
                // Uses the static field, which download assigned before creating this task, to
                // cancel the task on the shared manager before reporting the failure.
                HnIDNetWorkDownload.downloadManager.cancelTask(downloadTaskBean.getId());
                long endTime = System.currentTimeMillis();
                String rspTime = BaseUtil.getTimeString();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onException ");
                stringBuilder.append(downloadException.getErrorCode());
                LogX.e(HnIDNetWorkDownload.TAG, stringBuilder.toString(), true);
                stringBuilder = new StringBuilder();
                stringBuilder.append("onException ");
                stringBuilder.append(downloadException);
                LogX.e(HnIDNetWorkDownload.TAG, stringBuilder.toString(), false);
                netWorkDownloadCallback.onFail();
                // Forwards the library's error code, so any code other than 200, 304 or 307 marks
                // the record as a request exception.
                OpLogUtil.recordOpLog(HnIDNetWorkDownload.getOpLogParameters(downloadException.getErrorMessage(), startTime, endTime, downloadException.getErrorCode(), reqTime, rspTime, requestUrl), ApplicationContext.getInstance().getContext());
            }
        });
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("downloadManager createTask: ");
            // The return value of createTask is only logged; the handler set above delivers the
            // result.
            stringBuilder.append(downloadManager.createTask(taskBean));
            LogX.i(TAG, stringBuilder.toString(), true);
        } catch (DownloadException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("DownloadException: ");
            stringBuilder.append(e.getClass().getSimpleName());
            LogX.e(TAG, stringBuilder.toString(), true);
            // A failed submission still reaches the caller through onFail, but leaves no op-log
            // record.
            netWorkDownloadCallback.onFail();
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one manager. After that, builder is
     * ignored and the existing manager is returned.
     */
    public static synchronized DownloadManager getDownloadManagerSingleton(DownloadManagerBuilder builder) {
        if (downloadManager == null) {
            downloadManager = builder.build();
        }
        return downloadManager;
    }

    /**
     * Example: errCode 404, msg "x" and 150 ms elapsed give opDetail "{{round:1, detail:{{times :
     * 1, code : 404, msg : x, dstip : , elapsed : 150, conn : 150}}}}", isRequestException true
     * and error "404". errCode 200 gives isRequestException false and no error key.
     */
    private static Bundle getOpLogParameters(String errMsg, long startTime, long endTime, int errCode, String reqTime, String rspTime, String urlStr) {
        ArrayList<ArrayList<String>> exceptions = new ArrayList<>();
        ArrayList<String> detail = new ArrayList<>();
        exceptions.add(0, detail);
        // Locale.ENGLISH keeps the %d digits ASCII whatever the device locale is.
        Locale locale = Locale.ENGLISH;
        Object[] formatArgs = new Object[6];
        formatArgs[0] = Integer.valueOf(1);
        formatArgs[1] = Integer.valueOf(errCode);
        formatArgs[2] = errMsg;
        formatArgs[3] = "";
        // Both elapsed and conn get the whole span from submission to callback; no separate
        // connect time is measured.
        formatArgs[4] = Long.valueOf(endTime - startTime);
        formatArgs[5] = Long.valueOf(endTime - startTime);
        detail.add(String.format(locale, "{times : %d, code : %d, msg : %s, dstip : %s, elapsed : %s, conn : %s}", formatArgs));
        String errMsgStr = requestExceptionsToString(exceptions);
        if (TextUtils.isEmpty(errMsgStr)) {
            return null;
        }
        Bundle opData = new Bundle();
        opData.putString("opID", "0");
        opData.putString("reqTime", reqTime);
        opData.putString("rspTime", rspTime);
        opData.putString("opDetail", errMsgStr);
        opData.putString("url", urlStr);
        opData.putInt("siteID", BaseUtil.getGlobalSiteId(ApplicationContext.getInstance().getContext()));
        // Any code other than 200, 304 or 307 sets the flag, because isHTTPERROR accepts every
        // such code, 1008, 1005 and 3008 included.
        if (1008 == errCode || 1005 == errCode || 3008 == errCode || isHTTPERROR(errCode)) {
            opData.putBoolean("isRequestException", true);
            opData.putString("error", String.valueOf(errCode));
        } else {
            opData.putBoolean("isRequestException", false);
        }
        return opData;
    }

    /**
     * Treats every code except 200, 307 and 304 as an error, including negative or
     * library-specific codes.
     */
    private static boolean isHTTPERROR(int errCode) {
        if (200 == errCode || 307 == errCode || 304 == errCode) {
            return false;
        }
        return true;
    }

    /**
     * Writes each round as {round:n, detail:{a,b}}, with rounds numbered from 1, comma-joined and
     * inside one outer pair of braces. A null round writes no entry, and an empty outer list
     * yields "".
     */
    private static String requestExceptionsToString(ArrayList<ArrayList<String>> exceptions) {
        if (exceptions.isEmpty()) {
            return "";
        }
        StringBuilder exceptionBuilder = new StringBuilder();
        exceptionBuilder.append("{");
        int len = exceptions.size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                ArrayList<String> detail = exceptions.get(i);
                if (i != 0) {
                    exceptionBuilder.append(",");
                }
                if (detail != null) {
                    exceptionBuilder.append("{round:");
                    exceptionBuilder.append(String.valueOf(i + 1));
                    exceptionBuilder.append(", detail:{");
                    for (int j = 0; j < detail.size(); j++) {
                        if (j != 0) {
                            exceptionBuilder.append(",");
                        }
                        exceptionBuilder.append(detail.get(j));
                    }
                    exceptionBuilder.append("}}");
                }
            }
        }
        exceptionBuilder.append("}");
        return exceptionBuilder.toString();
    }
}
