/*
 * Runs a window-less activity that checks whether a newer app version exists, asks the user
 * whether to update, and then drives download and install through a set of dialogs. onCreate
 * connects the shared network monitor to the view model and observes its status, then calls
 * checkUpdate, whose result is moved to the UI thread and either shows the update prompt or
 * finishes. Three static ints record the update phase, whether the user was sent to network
 * settings, and whether the progress dialog is up. Network callbacks, onResume, button handlers
 * and download callbacks all read and rewrite these flags to decide whether to call
 * startDownloadInstall again. The network, error and progress dialogs are built once and reused;
 * the update prompt is built fresh on each call.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.AgreementFacade;
import com.ixdario.fido.asmapi.AppResponseInfo;
import com.ixdario.fido.asmapi.DownloadListener3;
import com.ixdario.fido.asmapi.DownloadTaskInfo;
import com.ixdario.fido.asmapi.NetworkMonitor;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.inside.ToggleViewModel;
import com.hihonor.iap.core.utils.BaseUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

/**
 * The state flags below are static, so every instance of this activity in the process shares them,
 * and they keep their values after an instance finishes; the dialog and view fields belong to one
 * instance.
 */
@NBSInstrumented
public class CheckAndUpdateApkActivity extends FragmentActivity {

    private static final String TAG = "CheckAndUpdateApkActivity";
    //更新节目状态 0-未更新 1-更新中  2-安装中
    public static int updateState = 0;
    //网络错误等待外部设置完成  0-不等待 1-等待
    public static int waitingNetworkSetting = 0;
    //更新页面展示状态  0-未显示 1-显示中
    public static int progressShowing = 0;
    //网络错误弹窗
    public AlertDialog networkErrorDialog;
    //升级错误弹窗
    public AlertDialog errorDialog;
    //下载弹窗
    public AlertDialog progressDialog;
    /**
     * These three views stay null until showDownloadProgressDialog builds the progress dialog for
     * the first time.
     */
    public HwTextView infoText;
    public HwProgressBar progressBar;
    public HwImageView cancelDownloadView;
    /**
     * Assigned only after onCreate passes its intent check, so a null value means creation ended
     * early; onResume and onDestroy use it as that signal.
     */
    public ToggleViewModel updateViewModel;

    /**
     * Finishes without touching updateState, so the flag keeps whatever value it already had.
     */
    private void onUpdateLaterClicked(DialogInterface dialog, int which) {
        IapLogUtils.printlnInfo(TAG, "onClick negativeButton");
        HiAnayticsUtils.reportCount("iap_update_cancel", "cashier");
        dialog.dismiss();
        finish();
    }

    /**
     * updateState is set to 1 before the download starts, so the network observer and onResume
     * treat the update as in progress and may restart it after a connection drop.
     */
    private void onUpdateNowClicked(DialogInterface dialog, int which) {
        IapLogUtils.printlnInfo(TAG, "onClick positiveButton");
        HiAnayticsUtils.reportCount("iap_update_positive", "cashier");
        updateState = 1;
        startDownloadInstall();
        dialog.dismiss();
    }

    /**
     * Dismisses and finishes only if the progress dialog exists; resetting progressShowing stops
     * the network observer from treating the dialog as open. The instrumentation exit call runs in
     * either case.
     */
    private void onCancelDownloadClicked(View view) {
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressShowing = 0;
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Resetting updateState to 0 means later network status changes will not restart the download
     * once the error dialog is cancelled.
     */
    private void onCancelUpdateClicked(DialogInterface dialog, int which) {
        IapLogUtils.printlnDebug(TAG, "goto cancel update app");
        updateState = 0;
        finish();
    }

    /**
     * Also closes the progress dialog if it is still visible and the activity is not already
     * finishing, then abandons the update.
     */
    public final void onCancelNoNetworkClicked(DialogInterface dialog, int which) {
        IapLogUtils.printlnDebug(TAG, "goto cancel update app");
        updateState = 0;
        if (null != progressDialog && progressDialog.isShowing()
                && !isFinishing()) {
            progressDialog.dismiss();
        }

        finish();
    }

    /**
     * waitingNetworkSetting must be set before the settings screen opens, because onResume and the
     * status observer read it to resume the update when the user comes back.
     */
    public final void onSetNetworkClicked(DialogInterface dialog, int which) {
        IapLogUtils.printlnDebug(TAG, "goto set network");
        waitingNetworkSetting = 1;
        BaseUtil.goToSettingNetwork(this);
        if (null != networkErrorDialog) {
            networkErrorDialog.dismiss();
        }
    }

    /**
     * Static and taking the activity explicitly so the inner download listener can call it; it
     * does nothing if the dialog was never built, is hidden, or the activity is finishing.
     */
    public static void dismissProgressDialog(CheckAndUpdateApkActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()
                && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        IapLogUtils.printlnInfo(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content is added; this activity sets no
        // layout of its own, and all of its UI is dialogs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returning here leaves updateViewModel null and skips network registration, which is why
        // onDestroy unregisters only when the view model exists.
        if (null == getIntent()) {
            IapLogUtils.printlnInfo(TAG, "intent == null");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        ToggleViewModel viewModel = new ViewModelProvider(this).get(ToggleViewModel.class);
        updateViewModel = viewModel;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService("wifi");
        // register for network changes and let the view model receive them
        NetworkMonitor.getInstance().register(this);
        NetworkMonitor.getInstance().addListener(viewModel);
        // Only status 1 causes any action, and only while updateState is 1. Example:
        // waitingNetworkSetting 0, progressShowing 1, updateState 1 skips the first branch and
        // takes the second, which reopens the progress dialog if a network is reachable and then
        // restarts the download. With progressShowing 0 the first branch restarts the download
        // without showing the dialog.
        updateViewModel.statusLiveData.observe(this, status -> {
            IapLogUtils.printlnInfo(TAG, "Network " + "onChanged:" + status + "," + waitingNetworkSetting + "," + updateState + "," + progressShowing);
            if (status == 1) {
                if ((waitingNetworkSetting == 1 || progressShowing == 0) && updateState == 1) {
                    startDownloadInstall();
                } else if (progressShowing == 1 && updateState == 1) {
                    if (NetworkUtil.checkNetworkAvailable(CheckAndUpdateApkActivity.this)) {
                        showDownloadProgressDialog();
                    }
                    startDownloadInstall();
                }
            }
        });
        // Runs after the observer is attached, so any update started from the result is already
        // covered by the network handling.
        checkUpdate();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        IapLogUtils.printlnDebug(TAG, "onResume");
        // This handles the return from network settings. If a network is present, it clears the
        // waiting flag and shows the progress dialog; it does not call startDownloadInstall
        // itself.
        if (NetworkUtil.checkNetworkAvailable(this)) {
            if (updateViewModel != null) {
                if (waitingNetworkSetting == 1 && updateState == 1) {
                    waitingNetworkSetting = 0;
                    showDownloadProgressDialog();
                }
            }
        } else if (updateViewModel != null) {
            // If there is still no network after returning from settings, the update is abandoned
            // and both flags are cleared before the activity finishes.
            if (waitingNetworkSetting == 1 && updateState == 1) {
                waitingNetworkSetting = 0;
                updateState = 0;
                finish();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onDestroy() {
        // Unregisters only if onCreate got far enough to register.
        if (null != updateViewModel) {
            NetworkMonitor.getInstance().unregister();
        }
        super.onDestroy();
    }


    /**
     * Non-static, so its callbacks write the outer class's static flags and call its dialog
     * helpers. Subclasses supply onDownloadStarted and recordTaskInfo. Most callbacks log the
     * task, pass it to recordTaskInfo, adjust updateState and report an analytics event;
     * onDownloadStart calls onDownloadStarted instead, and onDownloadProgress does not report.
     */
    public abstract class DownloadInstallListener implements DownloadListener3 {
        @Override
        public void onServiceShutdown() {
            IapLogUtils.printlnWarn("DemoUpdateListener", "onServiceShutdown");
            // Clearing updateState stops network recovery from restarting a download after the
            // service has stopped.
            updateState = 0;
        }

        @Override
        public void onCall(AppResponseInfo message) {
            IapLogUtils.printlnInfo("DemoUpdateListener", "onCall " + message);
        }

        @Override
        public final void onDownloadFail(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onDownloadFail" + describeTask(taskInfo));
            recordTaskInfo(taskInfo);
            // A failed download drops the in-progress state, so a later network status of 1 will
            // not restart it.
            updateState = 0;
            reportEvent("iap_update_download_info", taskInfo.getCode(), taskInfo.getStatus());
        }

        @Override
        public final void onDownloadInstallCancel(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onDownloadInstallCancel" + describeTask(taskInfo));
            if (null != taskInfo) {
                recordTaskInfo(taskInfo);
                // Codes 4301 and 2008 end the flow: both flags are reset, the progress dialog is
                // closed and the activity finishes. Code 4302 closes the network and error dialogs
                // and, only if the progress dialog is marked as shown, restarts the download and
                // sets updateState to 1. Every other code is only recorded and reported.
                switch (taskInfo.getCode()) {
                    case 4301:
                    case 2008:
                        updateState = 0;
                        progressShowing = 0;
                        dismissProgressDialog(CheckAndUpdateApkActivity.this);
                        finish();
                        break;
                    case 4302:
                        if (null != networkErrorDialog && networkErrorDialog.isShowing()) {
                            networkErrorDialog.dismiss();
                        }

                        if (null != errorDialog && errorDialog.isShowing()) {
                            errorDialog.dismiss();
                        }

                        if (progressShowing == 1) {
                            startDownloadInstall();
                            updateState = 1;
                        }
                        break;
                    default:
                        break;
                }
                // Reported for every code, but only when taskInfo is non-null; a null cancel is
                // just logged.
                reportEvent("iap_update_download_or_install_cancel", taskInfo.getCode(), taskInfo.getStatus());
            }
        }

        @Override
        public final void onDownloadPause(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onDownloadPause" + describeTask(taskInfo));
            recordTaskInfo(taskInfo);
            reportEvent("iap_update_download_info", taskInfo.getCode(), taskInfo.getStatus());
        }

        @Override
        public final void onDownloadProgress(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onDownloadProgress" + describeTask(taskInfo));
            recordTaskInfo(taskInfo);
        }

        @Override
        public final void onDownloadStart(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onDownloadStart" + describeTask(taskInfo));
            // Start events go to onDownloadStarted rather than recordTaskInfo, so a subclass can
            // handle the first event separately.
            onDownloadStarted(taskInfo);
            reportEvent("iap_update_download_info", taskInfo.getCode(), taskInfo.getStatus());
        }

        @Override
        public final void onDownloadSuccess(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onDownloadSuccess" + describeTask(taskInfo));
            recordTaskInfo(taskInfo);
            reportEvent("iap_update_download_info", taskInfo.getCode(), taskInfo.getStatus());
        }

        @Override
        public final void onDownloadWaiting(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onDownloadWaiting " + describeTask(taskInfo));
            recordTaskInfo(taskInfo);
            reportEvent("iap_update_download_info", taskInfo.getCode(), taskInfo.getStatus());
        }

        @Override
        public final void onInstallFail(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onInstallFail" + describeTask(taskInfo));
            recordTaskInfo(taskInfo);
            updateState = 0;
            reportEvent("iap_update_install_info", taskInfo.getCode(), taskInfo.getStatus());
        }

        @Override
        public final void onInstallStart(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onInstallStart" + describeTask(taskInfo));
            recordTaskInfo(taskInfo);
            // State 2 marks the install phase; while updateState is nonzero, a new check result
            // shows the updating toast and finishes instead of prompting again.
            updateState = 2;

            reportEvent("iap_update_install_info", taskInfo.getCode(), taskInfo.getStatus());
        }

        @Override
        public final void onInstallSuccess(DownloadTaskInfo taskInfo) {
            IapLogUtils.printlnInfo(TAG, "onInstallSuccess" + describeTask(taskInfo));
            recordTaskInfo(taskInfo);
            updateState = 0;

            reportEvent("iap_update_install_info", taskInfo.getCode(), taskInfo.getStatus());
        }

        /**
         * Code and status are stored as decimal strings; for example, code 4302 with status 5
         * gives downloadAndInstallCode "4302" and downloadAndInstallStatus "5".
         */
        public final void reportEvent(final String eventId, final int code, final int status) {
            HashMap<String, String> map = new HashMap<>();
            map.put("downloadAndInstallCode", String.valueOf(code));
            map.put("downloadAndInstallStatus", String.valueOf(status));
            HiAnayticsUtils.reportCount(eventId, "cashier", map);
        }

        /**
         * Returns an empty string for null, so log lines stay valid. Otherwise it returns a suffix
         * starting with a newline, for example "\n status=2 progress=40 400/1000 code=0 msg=ok".
         */
        public final String describeTask(DownloadTaskInfo taskinfo) {
            return taskinfo == null ? "" : "\n status=" + taskinfo.getStatus()
                    + " progress=" + taskinfo.getProgress()
                    + " " + taskinfo.getCurrentOffset() + "/" + taskinfo.getTotalLength()
                    + " code=" + taskinfo.getCode() + " msg=" + taskinfo.getMessage();
        }

        public abstract void onDownloadStarted(DownloadTaskInfo taskInfo);

        public abstract void recordTaskInfo(DownloadTaskInfo taskInfo);
    }

    public final void checkUpdate() {
        // The check result comes back through postCheckResult and is not handled inside this call.
        AgreementFacade.initSilently(this, this::postCheckResult);
    }

    public final void postCheckResult(AppResponseInfo appResponseInfo) {
        // runOnUiThread makes sure handleCheckResult, which shows dialogs and toasts, runs on the
        // UI thread whatever thread delivers the callback.
        this.runOnUiThread(() -> handleCheckResult(appResponseInfo));
    }

    /**
     * A null response finishes the activity. Result codes 3 and 0 show the update prompt when
     * updateState is 0, or otherwise toast and finish. Any other code resets updateState, reports
     * the code under iap_update_result_code and finishes.
     */
    public final void handleCheckResult(AppResponseInfo appResponseInfo) {
        if (appResponseInfo == null) {
            IapLogUtils.printlnInfo(TAG, "checkUpdate no update version, appResponseInfo = null");
            finish();
            return;
        }
        int appResponseInfoResultCode = appResponseInfo.getResultCode();
        if (appResponseInfoResultCode == 3 || appResponseInfoResultCode == 0) {
            if (updateState == 0) {
                showUpdateDialog(appResponseInfo);
            } else {
                ToastUtils.show(this, getString(R.string.iap_update_notification_updating), Toast.LENGTH_SHORT);
                finish();
            }
        } else {
            IapLogUtils.printlnInfo(TAG, "no update version, ResultCode=" + appResponseInfoResultCode);
            updateState = 0;
            HashMap<String, String> map = new HashMap<>();
            map.put("responseResultCode", String.valueOf(appResponseInfoResultCode));
            HiAnayticsUtils.reportCount("iap_update_result_code", "cashier", map);
            finish();
        }
    }

    /**
     * Built on first use and reused after that; it is made non-cancelable, so the user has to
     * choose cancel or network settings.
     */
    public final void showNoNetworkDialog() {
        IapLogUtils.printlnDebug(TAG, "showErrorDialogNoNetWork");
        if (null == networkErrorDialog) {
            networkErrorDialog = UiUtil.createAlertDialog(this)
                    .setMessage(R.string.network_error)
                    .setNegativeButton(R.string.iap_cancel, this::onCancelNoNetworkClicked)
                    .setPositiveButton(R.string.set_network, this::onSetNetworkClicked)
                    .create();
        }

        networkErrorDialog.setCancelable(false);
        UiUtil.setDialogCutoutMode(networkErrorDialog);

        if (!isFinishing() && !networkErrorDialog.isShowing()) {
            networkErrorDialog.show();
        }
    }

    /**
     * The prompt is not kept in a field, so each call builds a new dialog; because it cannot be
     * cancelled, only its two buttons close it.
     */
    public final void showUpdateDialog(AppResponseInfo appResponseInfo) {
        IapLogUtils.printlnInfo(TAG,
                "showUpdateApkDlg mversionName = " + appResponseInfo.getVersionName()
                        + " mVersionCode = " + appResponseInfo.getVersionCode()
                        + " versionDesp = " + appResponseInfo.getDesc()
                        + " apkSize = " + appResponseInfo.getApkSize());
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckAndUpdateApkActivity.this, UiUtil.getDialogThemeId(this));
        View v = View.inflate(CheckAndUpdateApkActivity.this,
                R.layout.cloudsetting_update_version_dialog_layout, null);
        builder.setNegativeButton(this.getString(R.string.iap_update_talk_later), this::onUpdateLaterClicked);
        builder.setPositiveButton(this.getString(R.string.iap_update_now), this::onUpdateNowClicked);
        builder.setView(v);
        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show();
            HiAnayticsUtils.reportCount("iap_update_show", "cashier");
        }
    }

    /**
     * The dialog and its views are built only once. progressShowing becomes 1 only when the dialog
     * is actually shown, not when it already shows or the activity is finishing.
     */
    public final void showDownloadProgressDialog() {
        if (null == progressDialog) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(CheckAndUpdateApkActivity.this, UiUtil.getDialogThemeId(this));
            View view = View.inflate(this, R.layout.iap_cs_download_progress_dialog, null);
            infoText = view.findViewById(R.id.information);
            progressBar = view.findViewById(R.id.progressbar);
            cancelDownloadView = view.findViewById(R.id.cancel_download);
            builder.setView(view);
            cancelDownloadView.setOnClickListener(this::onCancelDownloadClicked);
            progressDialog = builder.create();

            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!progressDialog.isShowing() && !isFinishing()) {
            UiUtil.setDialogCutoutMode(progressDialog);
            progressDialog.show();
            progressShowing = 1;
        }
    }

    /**
     * Status 2006 shows the download-failure message and status 2013 shows the install-failure
     * message; any other status shows nothing.
     */
    public final void showTaskFailDialog(DownloadTaskInfo taskInfo) {
        int status = taskInfo.getStatus();
        if (status == 2006) {
            IapLogUtils.printlnDebug(TAG, "download fail ");
            showErrorDialog(R.string.iap_update_download_fail);
        } else if (status == 2013) {
            IapLogUtils.printlnDebug(TAG, "install fail ");
            showErrorDialog(R.string.iap_update_install_fail);
        }
    }

    /**
     * The error dialog is reused, so its message is set again on every call. For example, a
     * download failure followed later by an install failure shows the install text in the same
     * dialog.
     */
    public final void showErrorDialog(int stringId) {
        final String errorMsg = getString(stringId);

        if (null == errorDialog) {
            errorDialog = UiUtil.createAlertDialog(this)
                    .setMessage(errorMsg)
                    .setNegativeButton(R.string.iap_cancel, this::onCancelUpdateClicked)
                    .setPositiveButton(this.getString(R.string.iap_update_retry), this::onRetryClicked)
                    .create();
        }

        errorDialog.setMessage(errorMsg);
        errorDialog.setCancelable(false);
        UiUtil.setDialogCutoutMode(errorDialog);

        if (!isFinishing() && !errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * updateState goes back to 1 before the retry, matching onUpdateNowClicked, so network
     * handling treats the retried update as active.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        IapLogUtils.printlnDebug(TAG, "goto replay update app");
        updateState = 1;
        startDownloadInstall();
        if (null != errorDialog) {
            errorDialog.dismiss();
        }
    }

    /**
     * Every path that starts or restarts the update ends here, and each call creates a new
     * listener bound to this activity.
     */
    public final void startDownloadInstall() {
        IapLogUtils.printlnInfo(TAG, "try download install version");
        AgreementFacade.checkAgreement(this, true, true, new ApkUpdateUiListener(this));
    }
}
