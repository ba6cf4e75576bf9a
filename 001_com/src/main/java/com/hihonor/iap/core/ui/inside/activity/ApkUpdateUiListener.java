/*
 * Relays app-update callbacks to CheckAndUpdateApkActivity's dialogs and reads the activity's
 * progressBar, infoText and progressDialog fields directly. Download-start and progress callbacks
 * hop onto the UI thread to show or refresh the progress dialog. onCall reports unusual result
 * codes to analytics, then picks a log line, a dialog or finishing the activity by code. A service
 * shutdown swaps the progress dialog for a retry error dialog.
 */
package com.hihonor.iap.core.ui.inside.activity;

import com.ixdario.fido.asmapi.AppResponseInfo;
import com.ixdario.fido.asmapi.DownloadTaskInfo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

/**
 * 应用版本更新进度回调监听
 */
public final class ApkUpdateUiListener extends CheckAndUpdateApkActivity.DownloadInstallListener {
    /**
     * The activity's tag is reused, so listener logs appear under the activity's name.
     */
    private static final String TAG = "CheckAndUpdateApkActivity";

    public final CheckAndUpdateApkActivity activity;

    /**
     * Dismisses the progress dialog first so it is not left under the error dialog; it runs on the
     * UI thread only, via onServiceShutdown.
     */
    private void showUpdateErrorWithRetry() {
        CheckAndUpdateApkActivity.dismissProgressDialog(activity);
        activity.showErrorDialog(R.string.iap_update_error_retry);
    }

    /**
     * Brings the download progress dialog back up; it is posted from onDownloadStarted only when
     * the network is available.
     */
    private void retryCheck() {
        activity.showDownloadProgressDialog();
    }

    public ApkUpdateUiListener(CheckAndUpdateApkActivity activity) {
        // DownloadInstallListener is an inner class of CheckAndUpdateApkActivity, so its constructor
        // must be called on an enclosing activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public final void onDownloadStarted(DownloadTaskInfo downloadTaskInfo) {
        // A null task is logged and ignored, and no dialog is shown.
        if (downloadTaskInfo == null) {
            IapLogUtils.printlnError(TAG, "refreshUI appStatusInfo = null");
            return;
        }
        //网络可用时重新显示下载进度
        if (NetworkUtil.checkNetworkAvailable(activity)) {
            // runOnUiThread runs the work at once on the main thread, or posts it there if the
            // callback arrives on another thread.
            activity.runOnUiThread(this::retryCheck);
        }
    }

    @Override
    public final void recordTaskInfo(DownloadTaskInfo downloadTaskInfo) {
        if (downloadTaskInfo == null) {
            IapLogUtils.printlnError(TAG, "refreshUI appStatusInfo = null");
            return;
        }
        IapLogUtils.printlnInfo(TAG, "refreshUI code:" + downloadTaskInfo.getCode()
            + "; progress:" + downloadTaskInfo.getProgress());
        // The lambda captures this task object, so the UI update uses the values from this
        // callback.
        activity.runOnUiThread(() -> updateProgressUi(downloadTaskInfo));
    }

    public final void updateProgressUi(DownloadTaskInfo downloadTaskInfo) {
        //更新进度条
        if (activity.progressBar != null && activity.infoText != null
            && !activity.isFinishing() && activity.progressDialog.isShowing()) {
            activity.progressBar.setProgress(downloadTaskInfo.getProgress());
            // A progress of 42 becomes the text "42% ", with a trailing space.
            StringBuilder progressRate = new StringBuilder(downloadTaskInfo.getProgress() + "% ");
            activity.infoText.setText(progressRate.toString());
        }
        // This runs on every progress record, even when the view update above was skipped.
        activity.showTaskFailDialog(downloadTaskInfo);
    }

    @Override
    public final void onCall(AppResponseInfo appResponseInfo) {
        super.onCall(appResponseInfo);
        if (appResponseInfo == null) {
            IapLogUtils.printlnInfo(TAG, "ApkUpdateListener , AppResponseInfo = null");
            return;
        }
        int responseResultCode = appResponseInfo.getResultCode();
        // Codes 0 and 3 mean the update carries on in the background, so they are not counted;
        // every other code, including 1 and 10, is reported once under iap_update_result_code.
        if (responseResultCode != 0
            && responseResultCode != 3) {
            HashMap<String, String> map = new HashMap<>();
            map.put("responseResultCode", String.valueOf(responseResultCode));
            HiAnayticsUtils.reportCount("iap_update_result_code", "cashier", map);
        }
        // Codes 1 and 10 only log. Code 4 shows the no-network dialog without dismissing progress.
        // Codes 5 and 7 swap progress for a download-failed dialog. Any other code, e.g. 2, resets
        // the static updateState to 0 and closes the activity.
        switch (responseResultCode) {
            case 0:
            case 3:
                IapLogUtils.printlnInfo(TAG, "Update in background, please check the notification bar");
                break;
            case 1:
                IapLogUtils.printlnInfo(TAG, "Already a new version");
                break;
            case 4:
                IapLogUtils.printlnInfo(TAG, "network error");
                activity.showNoNetworkDialog();
                break;
            case 5:
                IapLogUtils.printlnInfo(TAG, "Insufficient storage space");
                CheckAndUpdateApkActivity.dismissProgressDialog(activity);
                activity.showErrorDialog(R.string.iap_update_download_fail);
                break;
            case 7:
                IapLogUtils.printlnInfo(TAG, "Traffic network, cannot download, must pass parameter true");
                CheckAndUpdateApkActivity.dismissProgressDialog(activity);
                activity.showErrorDialog(R.string.iap_update_download_fail);
                break;
            case 10:
                IapLogUtils.printlnInfo(TAG, "current updater version, not support function");
                break;
            default:
                IapLogUtils.printlnInfo(TAG, "ApkUpdateListener no update version, code:" + responseResultCode);
                // updateState is static, so the reset is seen by every instance of the activity.
                CheckAndUpdateApkActivity.updateState = 0;
                activity.finish();
        }
    }

    @Override
    public final void onServiceShutdown() {
        IapLogUtils.printlnInfo(TAG, "onServiceShutdown, Update connection interruption");
        super.onServiceShutdown();
        // The shutdown can arrive off the main thread, so the dialog change is posted to the UI
        // thread after the superclass handling.
        activity.runOnUiThread(this::showUpdateErrorWithRetry);
    }
}
