/*
 * Packs log and attachment files into a sliced zip archive, uploads it to the log service in the
 * background, and reports the outcome to the calling activity. doInBackground checks the user
 * info, SDK config and context. It then archives and slices the files with a LogCollector, asks
 * UploadService to create a remote file, uploads each slice in turn, and finally tells the server
 * the upload ended. Each step writes "result" and "info", and sometimes "msg", into a map that
 * onPostExecute passes to the activity as a list of values. The collector field is shared with
 * onCancelled so the local archive can be cleared after a cancel as well as after the upload
 * steps.
 */
package com.hihonor.android.support.task.feedback.log;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.global.UserInfo;
import com.hihonor.android.support.logservice.bean.CreateFileRequest;
import com.hihonor.android.support.logservice.bean.FileInfo;
import com.hihonor.android.support.logservice.bean.UploadInfo;
import com.hihonor.android.support.logservice.service.UploadService;
import com.hihonor.android.support.logservice.utils.AppLogUtils;
import com.hihonor.android.support.logservice.utils.LogCollector;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.report.HiAnalytics;
import com.hihonor.android.support.ui.BaseActivity;
import com.hihonor.android.support.utils.common.StringUtils;
import com.hihonor.android.support.utils.device.NetworkUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * logger 上传任务
 */
@NBSInstrumented
public class LogUploadTask extends AsyncTask<Void, String, Map<String, String>> {

    /**
     * log标记
     */
    public static final String TAG = "LogUploadTask";

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private Context applicationContext;

    /**
     * The activity is held weakly so the task does not keep a closed screen alive. onPostExecute
     * checks it for null and for the destroyed state before using it.
     */
    private WeakReference<BaseActivity> activityHolder;

    private List<File> logFiles;

    private List<File> attached;

    /**
     * Set in doInBackground and read by onCancelled. It stays null if the task stops before
     * archiving, which onCancelled checks.
     */
    private LogCollector collector;

    private UserInfo userInfo;

    /**
     * The archive size is read from the collector after zipping. It feeds the analytics event and
     * the size log, which treats it as bytes.
     */
    private long fileSize;

    private long startTime;

    /**
     * 构造函数
     *
     * @param applicationContext applicationContext 对象
     * @param currentActivity 当前Activity 对象
     * @param logFiles 日志文件
     * @param attached 附加信息文件
     */
    public LogUploadTask(Context applicationContext, BaseActivity currentActivity, List<File> logFiles,
        List<File> attached) {
        this.logFiles = logFiles;
        this.attached = attached;
        this.activityHolder = new WeakReference<>(currentActivity);
        this.applicationContext = applicationContext;
        // The user info is read once here, so a sign-in that happens after construction is not
        // seen by this task.
        userInfo = SupportSDK.getUserInfo();
    }

    @Override
    public Map<String, String> doInBackground(Void... voids) {
        NBSRunnableInstrumentation.preRunMethod(this);
        Log.i(TAG, "UPLOAD_TASK_START");
        startTime = System.currentTimeMillis();
        // A capacity of 3 covers the most keys any path writes: result, info and msg.
        Map<String, String> result = new HashMap<>(3);
        if (null == userInfo) {
            result.put("result", "fail");
            result.put("info", "UserInfo is null");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return result;
        }

        String accessToken = userInfo.getAccessToken();
        String userId = userInfo.getUserId();
        FunctionConfig config = CoreManager.config;
        if (config == null || StringUtils.isBlank(config.getAppCode()) || StringUtils.isBlank(config.getAppKey())) {
            result.put("result", "fail");
            result.put("info", "Config is null. Can't get AppKey and Appcode.");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return result;
        }

        String fileName = AppLogUtils.generatorLogFileName(this.applicationContext);
        final Context context = this.applicationContext;
        // A null context is reported as a compress failure because the archive directory comes
        // from the context.
        if (context == null) {
            result.put("result", "fail");
            result.put("info", "compress fail.");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return result;
        }

        final File externalCacheDir = context.getExternalCacheDir();
        this.collector = new LogCollector(externalCacheDir, fileName);
        // The order of the chain matters: logs and attachments are added, the archive is zipped,
        // and only then is it cut into slices. A null slice list is treated as failure just below.
        List<CreateFileRequest.PatchUploadInfo> archiveInfos = this.collector.archiveLog(logFiles).archiveAttach(
            attached).zip().slice();

        fileSize = this.collector.getFileSize();
        Log.i(TAG, "FILE_ARCHIVE_FINISH");

        if (archiveInfos == null) {
            result.put("result", "fail");
            result.put("info", "slice fail.");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return result;
        }

        // 创建文件分片请求
        CreateFileRequest createFileRequest = new CreateFileRequest();
        // The remote name is the generated name plus ".zip". The patch count, patch size and slice
        // list all come from the same collector, so they describe the local slices.
        createFileRequest.setFileName(fileName + ".zip");
        createFileRequest.setFileSize(this.collector.getFileSize());
        createFileRequest.setModel(AppLogUtils.getModel());
        createFileRequest.setAppVersion(AppLogUtils.appVersionWithPkgName(this.applicationContext));
        createFileRequest.setMagicVersion(AppLogUtils.getMagicUIVer());
        createFileRequest.setRomVersion(AppLogUtils.getSystemRomVer());
        createFileRequest.setSystemVersion(AppLogUtils.getSystemVer());
        createFileRequest.setPatchNum(collector.getPatchPolicyNum());
        createFileRequest.setPatchSize(collector.getPatchPolicySize());
        createFileRequest.setPatchUploadInfoList(archiveInfos);

        // 发起请求
        UploadService uploadService = new UploadService();
        BaseResp<FileInfo> createResp =
            uploadService.createFile(config.getAppCode(), config.getAppKey(), userId, accessToken, createFileRequest);

        Log.i(TAG, "CREATE_FILE_FINISH");

        // Only code 0 counts as a created file. A null response or any other code skips the slice
        // uploads, and the description goes into msg when one exists.
        if (createResp == null || !Integer.valueOf(0).equals(createResp.getCode())) {
            Log.e(TAG, "file create fail. " + (createResp == null ? "" : createResp.getDesc()));
            result.put("result", "fail");
            result.put("info", "create file fail.");
            result.put("msg", createResp == null ? "" : createResp.getDesc());
        } else {
            FileInfo fileInfo = createResp.getData();
            List<UploadInfo> uploadInfos = fileInfo.getUploadInfoList();

            boolean uploadFinish = true;
            // 上传文件片
            String resultStr = null;
            // A null upload list leaves uploadFinish true, so the task goes straight to the end
            // notification.
            if (uploadInfos != null) {
                for (int i = 0; i < uploadInfos.size(); i++) {
                    UploadInfo upload = uploadInfos.get(i);
                    // Remote targets and local slices are paired by the same index i, so the
                    // server's list is read in the order of archiveInfos.
                    CreateFileRequest.PatchUploadInfo uploadInfo = archiveInfos.get(i);
                    File file = new File(uploadInfo.getFilePath());
                    resultStr = UploadService.uploadToFarService(file, upload);
                    // Only the exact string "ok" counts as success. The first other answer stops
                    // the loop and is kept in resultStr, which becomes msg.
                    if (resultStr == null || !"ok".equals(resultStr)) {
                        // 上传失败
                        uploadFinish = false;
                        break;
                    }
                }
            }
            Log.i(TAG, "SLICE_UPLOAD_FINISH");

            if (uploadFinish) {
                // 通知服务端文件上传结束
                BaseResp<Object> notify =
                    uploadService.notifySucc(config.getAppCode(), userId, accessToken, fileInfo.getFileUniqueFlag());
                Log.i(TAG, "NOTIFY_UPLOAD_END_FINISH");
                // The end notification must also return code 0 before the result map reports
                // success.
                if (notify == null || !Integer.valueOf(0).equals(notify.getCode())) {
                    Log.e(TAG, "notifySucc fail. " + (notify != null ? notify.getDesc() : ""));
                    result.put("result", "fail");
                    result.put("msg", notify != null ? notify.getDesc() : "");
                    result.put("info", "Notify failed.");
                } else {
                    result.put("result", "success");
                    result.put("info", "File uploaded successfully.");
                }
            } else {
                Log.e(TAG, "upload slice fail.");
                result.put("result", "fail");
                result.put("info", "File upload failed.");
                result.put("msg", resultStr);
            }
        }

        // This runs after both success and failure of the upload steps and removes the local
        // archive. The early returns above do not reach it.
        this.collector.clearCacheLogArchive();
        Log.i(TAG, "UPLOAD_TASK_FINISH");
        // The size is shown in megabytes; for example, 3145728 bytes gives 3.0M.
        Log.i(TAG, "UPLOAD_FILE_SIZE:" + (fileSize / (1024.0 * 1024.0)) + "M");
        // The analytics event is sent on every path that reaches this point, with the network
        // tagged as WiFi or Mobile.
        HiAnalytics.onLogUploadEvent(startTime, fileSize, NetworkUtil.isWifi(applicationContext) ? "WiFi" : "Mobile");
        HiAnalytics.onReport();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    @Override
    public void onPostExecute(Map<String, String> s) {
        Log.i(TAG, new Gson().toJson(s));
        super.onPostExecute(s);
        // HashMap keeps no fixed key order, so the order of the result, info and msg values in the
        // list is not defined.
        if (activityHolder.get() != null && !activityHolder.get().isDestroyed()) {
            activityHolder.get().viewUpdate(Arrays.asList(s.values().toArray()), null);
        }
    }

    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    /**
     * This runs instead of onPostExecute after a cancel, so the activity gets no update. It
     * deletes the archive only if doInBackground had already created the collector.
     */
    @Override
    public void onCancelled(Map<String, String> s) {
        Log.i(TAG, "upload task canceled.");
        if (collector != null) {
            collector.clearCacheLogArchive();
            Log.i(TAG, "clear archive file after upload task canceled.");
        }
    }
}
