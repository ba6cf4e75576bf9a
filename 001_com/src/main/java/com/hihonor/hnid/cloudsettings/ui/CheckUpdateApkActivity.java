/*
 * Runs the app's own update prompt and walks the user from the version dialog through download,
 * install and exit. onCreate picks one of two sources: domestic builds read NewVersionInfo from
 * UpdateDownloadManager, and overseas builds, or domestic builds with no usable size, read
 * AppResponseInfo from the inner updater. decideUpdateDialog then shows one of three dialogs and
 * sets forceUpdate. Confirming either starts a download that reports back through
 * DownloadListener2 into the progress, failure and install steps, or hands off to BridgeActivity
 * or AgreementFacade. A connectivity receiver pauses a running download when the device moves to
 * mobile data. onDestroy stops the download, dismisses every dialog and, for forced updates, sends
 * the exit broadcast.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.AgreementFacade;
import com.ixdario.fido.asmapi.AppResponseInfo;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ViewUtils;
import com.ixdario.fido.asmapi.DownloadCallback;
import com.ixdario.fido.asmapi.UpdateInstaller;
import com.ixdario.fido.asmapi.UpdateResultCallback;
import com.ixdario.fido.asmapi.UpdateTypeResolver;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.update.tools.PackageManagerHelper;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;
import com.hihonor.hnid.common.util.update.DownloadRecord;
import com.hihonor.hnid.common.util.update.NewVersionInfo;
import com.hihonor.hnid.common.util.update.UpdateDownloadManager;
import com.hihonor.hnid.common.util.update.UpdateUtils;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.ThirdPartyAppChecker;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.update.BridgeActivity;
import com.hihonor.hnid.update.ui.UpdateBean;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Locale;

@NBSInstrumented
public class CheckUpdateApkActivity extends BaseActivity {
    /**
     * Record of a partly finished download. It must be reloaded with load(this) before use, which
     * hasDownloadRecord and showMobileNetworkDialog(true) both do before reading the match or the
     * left size.
     */
    public final DownloadRecord downloadRecord = new DownloadRecord();

    /**
     * Set only on the domestic path in onCreate and stays null on the overseas path.
     * showUpdateDialog and onResume read it only after the domestic branch has found a positive
     * total size.
     */
    public NewVersionInfo versionInfo = null;

    public CustomAlertDialog updateDialog;

    public CustomAlertDialog progressDialog;

    public CustomAlertDialog downloadFailedDialog;

    public CustomAlertDialog mobileNetworkDialog;

    /**
     * These three views exist only after showDownloadProgress has built progressDialog the first
     * time. updateProgressText relies on that order.
     */
    public HwTextView progressInfoView;

    public HwProgressBar progressBar;

    public HwImageView cancelButton;

    /**
     * Decided in decideUpdateDialog. When true, the dialogs drop their "later" button and
     * onDestroy sends the exit broadcast.
     */
    public boolean forceUpdate;

    /**
     * Resource string captured in onCreate on the domestic path only. onResume compares it with
     * versionInfo's language to detect a locale change while the update dialog is open.
     */
    public String language = "";

    /**
     * Message view inside mobileNetworkDialog. It is created once with the dialog, and its text is
     * rewritten on every showMobileNetworkDialog call so the left size stays current.
     */
    public HwTextView tipView;

    /**
     * True when the inner updater package is installed. Every getInner* helper returns its empty
     * value while this is false.
     */
    public boolean hasInnerVersion = false;

    public AppResponseInfo innerVersionInfo;

    public CustomAlertDialog innerVersionDialog;

    /**
     * Debounce flag for the network receiver. While a delayed recheck is queued, further
     * connectivity broadcasts are ignored, so bursts of events lead to one pause.
     */
    public boolean networkChangePending = false;

    /**
     * The inner update counts as forced only if three things hold: the updater is installed, its
     * info was loaded and the info itself is marked force.
     */
    public final boolean hasInnerUpdate() {
        return hasInnerVersion && innerVersionInfo != null && innerVersionInfo.isForce();
    }

    /**
     * Returns the changelog only when enable is true and the inner info is loaded; otherwise it
     * returns an empty string, so the dialog shows blank text instead of throwing.
     */
    public final String getInnerChangelog(boolean enable) {
        String innerDesc = "";
        if (enable && innerVersionInfo != null) {
            innerDesc = innerVersionInfo.getDesc();
        }

        return innerDesc;
    }

    /**
     * Returns 0 when disabled or unloaded; showInnerUpdateDialog treats 0 as "no size to show".
     */
    public final long getInnerTotalSize(boolean enable) {
        long innerSize = 0;
        if (enable && innerVersionInfo != null) {
            innerSize = innerVersionInfo.getApkSize();
        }

        return innerSize;
    }

    /**
     * Same guard as the other inner getters: an empty string unless enabled and loaded.
     */
    public final String getInnerVersion(boolean enable) {
        String innerVersion = "";
        if (enable && innerVersionInfo != null) {
            innerVersion = innerVersionInfo.getVersionName();
        }

        return innerVersion;
    }

    /**
     * Reloads the stored record, then reports whether it belongs to this exact version, matched by
     * URL, file hash and total size. versionInfo must be non-null, which decideUpdateDialog
     * guarantees before calling this.
     */
    public final boolean hasDownloadRecord() {
        downloadRecord.load(this);
        return downloadRecord.hasRecord(
                versionInfo.getDownloadUrl(),
                versionInfo.getFileHash(),
                versionInfo.getTotalSize());
    }

    /**
     * Sends the exit action only through LocalBroadcastManager, so only receivers in this process
     * see it.
     */
    public final void killHnIdApp() {
        LogX.i("CheckUpdateApkActivity", "killHnIDApp", true);
        LocalBroadcastManager broadcastManager =
                LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.exitapp");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Acts only while the progress dialog is showing, that is, during an active download. A switch
     * to mobile data then pauses the download and asks the user whether to continue.
     */
    public BroadcastReceiver networkChangeReceiver =
            new SafeBroadcastReceiver() {
                @Override
                public void onReceiveMsg(final Context context, Intent intent) {
                    LogX.i(
                            "CheckUpdateApkActivity",
                            "NetWorkChangeReceiver:",
                            true);
                    if (intent == null) {
                        return;
                    }

                    // Connectivity broadcasts that arrive before or after a download are ignored,
                    // because progressDialog is null or hidden then.
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                            && null != progressDialog
                            && progressDialog.isShowing()) {
                        if (NetUtils.isMobileConnected(context)) {
                            if (!networkChangePending) {
                                networkChangePending = true;
                                // Waits 300 ms and checks mobile data again, so a brief change
                                // during a network handover does not stop the download.
                                mainHandler.postDelayed(new Runnable() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public void run() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        // Cleared first so a later broadcast can schedule a new
                                        // check even if this one finds no mobile connection.
                                        networkChangePending = false;
                                        if (NetUtils.isMobileConnected(context)) {
                                            LogX.i("CheckUpdateApkActivity", "isMobileConnected",
                                                    true);
                                            dismissDialog(downloadFailedDialog);
                                            // false stops the transfer but keeps the version info
                                            // and does not finish, so the download can resume from
                                            // the record.
                                            stopDownloadAndClear(false);
                                            // true reloads the record so the dialog shows the
                                            // bytes still left after the pause.
                                            showMobileNetworkDialog(true);
                                        }
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                    }
                                }, 300);
                            }

                        }
                    }
                }
            };

    public final void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastUtils.registerReceiver(this, networkChangeReceiver, filter);
    }

    /**
     * Android throws IllegalArgumentException when the receiver was never registered, for example
     * when onCreate finished early before registerNetworkReceiver; both catches keep onDestroy
     * from failing in that case.
     */
    public final void unregisterNetworkReceiver() {
        if (networkChangeReceiver != null) {
            try {
                unregisterReceiver(networkChangeReceiver);
            } catch (IllegalArgumentException e) {
                LogX.i("CheckUpdateApkActivity", "unRegisterNetWorkChangeReceiver IllegalArgumentException", true);
            } catch (Exception e) {
                LogX.i("CheckUpdateApkActivity", "unRegisterNetWorkChangeReceiver Exception", true);
            }
        }
    }

    /**
     * Skips showing while the activity is finishing, to avoid attaching a window to a dying
     * activity, and skips a dialog already on screen, so repeated calls such as per-progress
     * updates are harmless.
     */
    public final void showDialog(CustomAlertDialog dialog) {
        if (!isFinishing() && !dialog.isShowing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * For dialogs built through AlertDialog.Builder and already shown. It registers them with the
     * base activity's managed list so they are tracked beyond the dialog fields.
     */
    public final void trackDialog(AlertDialog dialog) {
        if (!isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
        }
    }

    /**
     * Built lazily once and reused on later failures. Retry restarts the download, while cancel or
     * back finishes the activity.
     */
    public final void showDownloadFailedDialog() {
        if (null == downloadFailedDialog) {
            downloadFailedDialog = new CustomAlertDialog(this);
            downloadFailedDialog.setMessage(
                    getString(com.hihonor.hnid.R.string.CS_download_failed_notes));
            downloadFailedDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    getString(com.hihonor.hnid.R.string.CS_retry),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null == downloadFailedDialog) {
                                LogX.i("CheckUpdateApkActivity",
                                        "downloadFailedDialog is null", true);
                                return;
                            }

                            // cleanupDialog(false) runs before the network check. If there is no
                            // network, only the error dialog appears and this dialog stays open so
                            // the user can retry again.
                            downloadFailedDialog.cleanupDialog(false);
                            if (!BaseUtil.networkIsAvaiable(CheckUpdateApkActivity.this)) {
                                AlertDialog.Builder builder =
                                        DialogHelper2.createMessageDialogWithCancel(
                                                CheckUpdateApkActivity.this,
                                                com.hihonor.hnid.R.string
                                                        .CS_network_connect_error,
                                                0,
                                                false);
                                trackDialog(builder.show());
                                return;
                            }

                            // Each retry gets a new listener; the dialog is dismissed only after
                            // startDownload has been called.
                            DownloadListener2 downloadListener = new DownloadListener2();
                            startDownload(downloadListener);
                            downloadFailedDialog.cleanupDialog(true);
                            downloadFailedDialog.dismiss();
                        }
                    });
            downloadFailedDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != downloadFailedDialog) {
                                downloadFailedDialog.cleanupDialog(true);
                                downloadFailedDialog.dismiss();
                            }

                            finish();
                        }
                    });
            downloadFailedDialog.setOnKeyListener(
                    new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(
                                DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Requiring repeat count 0 and ACTION_DOWN makes a single back press
                            // run the cleanup and finish once, ignoring key repeats and the key-up
                            // event. Returning false still lets the dialog apply its default back
                            // handling.
                            if ((keyCode == KeyEvent.KEYCODE_BACK)
                                    && (event.getRepeatCount() == 0)) {
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    LogX.i("CheckUpdateApkActivity",
                                            "downloadFailedDialog onKey keycode_back", true);
                                    if (null != downloadFailedDialog) {
                                        downloadFailedDialog.cleanupDialog(true);
                                        downloadFailedDialog.dismiss();
                                    }

                                    finish();
                                }
                            }

                            return false;
                        }
                    });
        }

        showDialog(downloadFailedDialog);
    }

    /**
     * isDownloadLeftSize true reloads the record first. decideUpdateDialog passes false because
     * hasDownloadRecord has just loaded it. Continue resumes through startDownload, and cancel or
     * back finishes the activity.
     */
    public final void showMobileNetworkDialog(boolean isDownloadLeftSize) {
        if (isDownloadLeftSize) {
            downloadRecord.load(this);
        }

        // The dialog and its tipView are created once; later calls only refresh the text and show
        // it again.
        if (null == mobileNetworkDialog) {
            mobileNetworkDialog = new CustomAlertDialog(this);
            mobileNetworkDialog.setCanceledOnTouchOutside(false);
            tipView = new HwTextView(this);
            // 24 dp padding on the left, top and right, and 8 dp at the bottom, above the buttons.
            tipView.setPadding(ViewUtils.dpToPx(this, 24f), ViewUtils.dpToPx(this, 24f),
                    ViewUtils.dpToPx(this, 24f), ViewUtils.dpToPx(this, 8f));
            tipView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tipView.setTextColor(getResources().getColor(R.color.Cs_magic_gray_10));
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            mobileNetworkDialog.setView(tipView);
            mobileNetworkDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    getString(com.hihonor.hnid.R.string.CS_go_on),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same null guard and flow as the retry button of the failed-download
                            // dialog: the dialog stays open if the network check fails.
                            if (null == mobileNetworkDialog) {
                                LogX.i("CheckUpdateApkActivity",
                                        "downloadFailedDialog is null", true);
                                return;
                            }

                            mobileNetworkDialog.cleanupDialog(false);
                            if (!BaseUtil.networkIsAvaiable(CheckUpdateApkActivity.this)) {
                                AlertDialog.Builder builder =
                                        DialogHelper2.createMessageDialogWithCancel(
                                                CheckUpdateApkActivity.this,
                                                com.hihonor.hnid.R.string
                                                        .CS_network_connect_error,
                                                0,
                                                false);
                                trackDialog(builder.show());
                                return;
                            }

                            DownloadListener2 downloadListener = new DownloadListener2();
                            startDownload(downloadListener);
                            mobileNetworkDialog.cleanupDialog(true);
                            mobileNetworkDialog.dismiss();
                        }
                    });
            mobileNetworkDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != mobileNetworkDialog) {
                                mobileNetworkDialog.cleanupDialog(true);
                                mobileNetworkDialog.dismiss();
                            }

                            finish();
                        }
                    });
            mobileNetworkDialog.setOnKeyListener(
                    new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(
                                DialogInterface dialog, int keyCode, KeyEvent event) {
                            if ((keyCode == KeyEvent.KEYCODE_BACK)
                                    && (event.getRepeatCount() == 0)) {
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    LogX.i("CheckUpdateApkActivity",
                                            "downloadFailedDialog onKey keycode_back", true);
                                    if (null != mobileNetworkDialog) {
                                        mobileNetworkDialog.cleanupDialog(true);
                                        mobileNetworkDialog.dismiss();
                                    }

                                    finish();
                                }
                            }

                            return false;
                        }
                    });
        }

        // Formats the left size with Locale.ROOT so the number layout does not change with the
        // device locale; the string comes from UpdateUtils.convertFileSize.
        if (null != tipView) {
            tipView.setText(String.format(Locale.ROOT, getResources().getString(
                    com.hihonor.hnid.R.string.CloudSetting_version_mobile_or_network_change_tip),
                    UpdateUtils.convertFileSize(this, downloadRecord.getLeftSize())));
        }

        showDialog(mobileNetworkDialog);
    }

    private void showToast(String message) {
        ToastManager.showLongToast(this, message);
    }

    /**
     * Maps a result code to a toast text. Codes 8 and 9 share one message, and any code without a
     * case, such as 2 from onForceUpdateConfirmed's null result, gets the generic error text.
     */
    public final void showErrorMessage(int error) {
        String message;
        // Map the update result code to a user message
        switch (error) {
            case 1:
                message = getString(R.string.hnid_currently_the_latest_version);
                break;
            case 3:
                message = getString(R.string.hnid_loading_please_wait);
                break;
            case 4:
                message = getString(R.string.hnid_no_network_retry_after_connect);
                break;
            case 5:
                message = getString(R.string.hnid_has_insufficient_storage_retry_after_clear);
                break;
            case 7:
                message = getString(R.string.hnid_carrier_network_switch_to_wifi);
                break;
            case 8:
            case 9:
                message = getString(R.string.hnid_operation_too_frequent_try_again_later);
                break;
            default:
                message = getString(R.string.hnid_unknown_parameter_error);
        }

        // Toasts must be shown on the main thread. Results from AgreementFacade may arrive on a
        // worker thread, so those are posted with runOnUiThread.
        if (UpdateUtils.isMainThread()) {
            ToastManager.showLongToast(CheckUpdateApkActivity.this, message);
        } else {
            runOnUiThread(() -> showToast(message));
        }
    }

    /**
     * Fills the shared update layout from the inner updater info. Confirming goes to
     * onForceUpdateConfirmed rather than the local download.
     */
    public final void showInnerUpdateDialog() {
        innerVersionDialog = new CustomAlertDialog(this);
        innerVersionDialog.setCanceledOnTouchOutside(false);
        View updateDialogContentView = View.inflate(this,
                com.hihonor.hnid.R.layout.cloudsetting_update_version_dialog, null);
        TextView innerVersion = updateDialogContentView.findViewById(
                com.hihonor.hnid.R.id.update_apk_version);
        TextView innerSize = updateDialogContentView.findViewById(
                com.hihonor.hnid.R.id.update_apk_size);
        TextView innerDetail = updateDialogContentView.findViewById(
                com.hihonor.hnid.R.id.update_apk_detail);
        TextView updateTip = updateDialogContentView.findViewById(
                com.hihonor.hnid.R.id.update_apk_tip);
        TextView updateMobileTip = updateDialogContentView.findViewById(
                com.hihonor.hnid.R.id.update_mobile_network_tip);
        innerVersionDialog.setView(updateDialogContentView);
        innerVersionDialog.setTitle(
                com.hihonor.hnid.R.string.hnid_CloudSetting_update_version_title);
        innerDetail.setText(getInnerChangelog(hasInnerVersion));
        innerVersion.setText(getInnerVersion(hasInnerVersion));
        updateTip.setText(getString(
                com.hihonor.hnid.R.string.CloudSetting_version_force_update_tip_zj,
                BaseUtil.getBrandString(this)));
        // A size of 0 means unknown. The label stays empty instead of showing "0".
        final long size = getInnerTotalSize(hasInnerVersion);
        String sizeValue;
        if (size > 0) {
            sizeValue = UpdateUtils.convertFileSize(this, getInnerTotalSize(hasInnerVersion));
        } else {
            sizeValue = "";
        }

        // TextUtils.isEmpty also catches a null from convertFileSize, so setText never receives
        // null.
        if (TextUtils.isEmpty(sizeValue)) {
            sizeValue = "";
        }

        innerSize.setText(sizeValue);
        // On mobile data the tip repeats the size, so the user knows roughly how much data the
        // download will use.
        if (NetUtils.isMobileConnected(this)) {
            updateMobileTip.setVisibility(View.VISIBLE);
            updateMobileTip.setText(String.format(Locale.ROOT,
                    getResources().getString(
                            com.hihonor.hnid.R.string.CloudSetting_version_mobile_network_tip),
                    sizeValue));
        } else {
            updateMobileTip.setVisibility(View.GONE);
        }

        LogX.i("CheckUpdateApkActivity",
                "mIsForceUpdate = " + forceUpdate, true);
        innerVersionDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(com.hihonor.hnid.R.string.hnid_CloudSetting_update_right_now),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onForceUpdateConfirmed(dialog);
                    }
                });
        // Non-forced updates get a "later" button that finishes, and the force tip is hidden.
        // Forced updates have only the confirm button and show the tip.
        if (!forceUpdate) {
            updateTip.setVisibility(TextView.GONE);
            innerVersionDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(com.hihonor.hnid.R.string.CloudSetting_later_update),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            finish();
                        }
                    });
        } else {
            updateTip.setVisibility(TextView.VISIBLE);
        }

        // The back key dismisses and finishes even for forced updates; onDestroy then sends the
        // exit broadcast because forceUpdate is set.
        innerVersionDialog.setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK)
                                && (event.getRepeatCount() == 0)) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                LogX.i("CheckUpdateApkActivity",
                                        "onKey keycode_back", true);
                                if (null != innerVersionDialog) {
                                    innerVersionDialog.dismiss();
                                }

                                finish();
                            }
                        }

                        return false;
                    }
                });
        showDialog(innerVersionDialog);
    }

    /**
     * Domestic counterpart of showInnerUpdateDialog. Its fields come from versionInfo, and
     * confirming goes to onUpdateConfirmed and the local download.
     */
    public final void showUpdateDialog() {
        updateDialog = new CustomAlertDialog(this);
        updateDialog.setCanceledOnTouchOutside(false);
        View updateDialogContentView = View.inflate(
                CheckUpdateApkActivity.this, R.layout.cloudsetting_update_version_dialog, null);
        HwTextView versionView = updateDialogContentView.findViewById(
                R.id.update_apk_version);
        HwTextView sizeView = updateDialogContentView.findViewById(
                R.id.update_apk_size);
        HwTextView detailView = updateDialogContentView.findViewById(
                R.id.update_apk_detail);
        HwTextView updateTip = updateDialogContentView.findViewById(
                R.id.update_apk_tip);
        HwTextView updateMobileTip = updateDialogContentView.findViewById(
                R.id.update_mobile_network_tip);
        updateDialog.setView(updateDialogContentView);
        updateDialog.setTitle(R.string.hnid_CloudSetting_update_version_title);
        // trim removes leading and trailing whitespace from the changelog before it is displayed.
        detailView.setText(versionInfo.getChangelog().trim());
        versionView.setText(versionInfo.getVersion());
        updateTip.setText(
                getString(R.string.CloudSetting_version_force_update_tip_zj,
                        BaseUtil.getBrandString(this)));
        final long size = versionInfo.getTotalSize();
        String sizeValue;
        if (size > 0) {
            sizeValue = UpdateUtils.convertFileSize(CheckUpdateApkActivity.this,
                    versionInfo.getTotalSize());
        } else {
            sizeValue = "";
        }

        if (TextUtils.isEmpty(sizeValue)) {
            sizeValue = "";
        }

        sizeView.setText(sizeValue);
        if (NetUtils.isMobileConnected(this)) {
            updateMobileTip.setVisibility(View.VISIBLE);
            updateMobileTip.setText(String.format(Locale.ROOT,
                    getResources().getString(
                            R.string.CloudSetting_version_mobile_network_tip),
                    sizeValue));
        } else {
            updateMobileTip.setVisibility(View.GONE);
        }

        LogX.i("CheckUpdateApkActivity",
                "mIsForceUpdate = " + forceUpdate, true);
        updateDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.hnid_CloudSetting_update_right_now),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onUpdateConfirmed(dialog);
                    }
                });
        if (!forceUpdate) {
            updateTip.setVisibility(TextView.GONE);
            updateDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.CloudSetting_later_update),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            finish();
                        }
                    });
        } else {
            updateTip.setVisibility(TextView.VISIBLE);
        }

        updateDialog.setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK)
                                && (event.getRepeatCount() == 0)) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                LogX.i("CheckUpdateApkActivity",
                                        "onKey keycode_back", true);
                                if (null != updateDialog) {
                                    updateDialog.dismiss();
                                }

                                finish();
                            }
                        }

                        return false;
                    }
                });
        showDialog(updateDialog);
    }

    /**
     * Worked case: a domestic build with versionInfo total size 0 takes the second branch and
     * shows the inner dialog. With size 5000 on mobile data and a matching record, it skips the
     * version dialog and asks about continuing the download.
     */
    public final void decideUpdateDialog() {
        // Overseas builds always use the inner updater dialog. Domestic builds use it only when no
        // usable version info was loaded. forceUpdate is decided here for both paths.
        if (Features.isOverSeaVersion()) {
            forceUpdate = hasInnerUpdate();
            showInnerUpdateDialog();
        } else if (null == versionInfo || versionInfo.getTotalSize() <= 0) {
            forceUpdate = hasInnerUpdate();
            showInnerUpdateDialog();
        } else {
            forceUpdate = versionInfo.isForceUpdate();
            // hasDownloadRecord is evaluated only on mobile data, thanks to short-circuiting. On
            // Wi-Fi the normal update dialog is shown even when a partial download exists.
            if (NetUtils.isMobileConnected(this) && hasDownloadRecord()) {
                showMobileNetworkDialog(false);
            } else {
                showUpdateDialog();
            }
        }
    }

    /**
     * Terminate stops the download, clears the version info and finishes. The cancel button has a
     * null listener, so it only closes the prompt and the download keeps running.
     */
    public final void showStopDownloadConfirm() {
        AlertDialog.Builder builderNew = new AlertDialog.Builder(this,
                DialogHelper2.getDialogThemeId(this));
        builderNew.setMessage(R.string.CS_update_stop);
        builderNew.setPositiveButton(
                        com.hihonor.hnid.R.string.CS_terminate,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                stopDownloadAndClear(true);
                            }
                        })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        trackDialog(builderNew.show());
    }

    /**
     * Receives UpdateDownloadManager's callbacks and routes them into this activity's dialogs. The
     * private constructor means only this activity creates instances, one per download start.
     */
    public class DownloadListener2 extends DownloadCallback {
        private DownloadListener2() {
        }

        @Override
        public void handleDownloadProgress(int progress, int max) {
            showDownloadProgress(progress, max);
        }

        /**
         * Order matters: the progress dialog is dismissed, the installer is launched, and the
         * activity finishes 200 ms later.
         */
        @Override
        public void handleDownloadSuccess() {
            LogX.i("CheckUpdateApkActivity", "handleDownloadSuccess", true);
            dismissDialog(progressDialog);
            installDownloadedApk();
            finishDelayed();
        }

        /**
         * The failure code is logged under a fixed message only; every failure shows the same
         * retry dialog.
         */
        @Override
        public void handleDownloadFailed(int code) {
            LogX.i("CheckUpdateApkActivity", "handleDownloadFailed:", true);
            showDownloadFailedDialog();
        }
    }

    /**
     * Checks free space against versionInfo's total size first. If space is short, it shows a
     * short toast and finishes without starting the manager.
     */
    public final void startDownload(DownloadListener2 downloadListener) {
        LogX.i("CheckUpdateApkActivity", "entry startDownload", true);
        if (!UpdateUtils.isEnoughSpaceToDown(this, versionInfo.getTotalSize())) {
            LogX.i("CheckUpdateApkActivity",
                    "!UpdateUtils.isEnoughSpaceToDown", true);
            Toast.makeText(this,
                            getString(R.string.hnid_download_no_space), Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        }

        LogX.i("CheckUpdateApkActivity", "start startDownloadVersion", true);
        UpdateDownloadManager.getInstance().startDownloadVersion(this, downloadListener);
    }

    /**
     * Reads the version info again from the manager instead of the field; the local variable
     * shadows versionInfo inside this method.
     */
    public final void installDownloadedApk() {
        NewVersionInfo versionInfo = UpdateDownloadManager.getInstance().getVersionInfo();
        if (null != versionInfo) {
            UpdateInstaller.getInstance().install(this, versionInfo.getFilePath());
        } else {
            LogX.i("CheckUpdateApkActivity", "versionInfo is null", true);
        }
    }

    /**
     * Stores the inner info even when it fails the size check, and returns true only for a loaded
     * info with a positive APK size. onCreate finishes when this returns false.
     */
    public final boolean loadInnerVersionInfo(boolean enable) {
        if (enable) {
            innerVersionInfo = UpdateDownloadManager.getInstance().getInnerVersionInfo();
            return innerVersionInfo != null && innerVersionInfo.getApkSize() > 0;
        }

        return false;
    }

    /**
     * Dismisses the dialog, then picks a route from the app market's package state. A market that
     * is installed and enabled on a MagicUtil.isMagic() device gets the update through
     * BridgeActivity; otherwise the APK is downloaded here.
     */
    public final void onUpdateConfirmed(DialogInterface dialog) {
        LogX.i("CheckUpdateApkActivity", "updateApkListen", true);
        DownloadListener2 downloadListener = new DownloadListener2();
        if (dialog != null) {
            dialog.dismiss();
        }

        PackageManagerHelper.PackageStates states = DialogHelper2.getAppMarketStates(this);
        LogX.i("CheckUpdateApkActivity", "states:" + states, true);
        // In this state the method returns without downloading or finishing, so the activity stays
        // open with the dialog already dismissed.
        if (PackageManagerHelper.PackageStates.UNNECESSARY_INSTALL == states) {
            LogX.i("CheckUpdateApkActivity",
                    "unnecessary install apk" + states, true);
            return;
        }

        if (PackageManagerHelper.PackageStates.NOT_INSTALLED != states
                && PackageManagerHelper.PackageStates.DISABLED != states
                && MagicUtil.isMagic()) {
            // Hand the update over through BridgeActivity instead of downloading here
            int versionCode = AccountInfoPreferences.getInstance(this).getInt("new_version_code", 0);
            String appName = getResources().getString(R.string.cs_update_title_520_zj);
            UpdateBean updateBean =  new UpdateBean();
            updateBean.setClientVersionCode(versionCode);
            updateBean.setClientAppId("YOUR_CLIENT_APP_ID");
            updateBean.setClientAppName(appName);
            updateBean.setClientPackageName(HnAccountConstants.HNID_APPID);
            ArrayList<Integer> typeList = new ArrayList<>();
            // The list has one entry, and its first element selects the UpdateTypeResolver
            // delegate the bridge intent uses.
            typeList.add(5);
            updateBean.setTypeList(typeList);
            Intent googleBindIntent = BridgeActivity.createIntent(this,
                    UpdateTypeResolver.getDelegate(typeList.get(0)));
            googleBindIntent.putExtra("intent.extra.update.info", updateBean);
            // Request code 1 is the one onActivityResult handles.
            startActivityForResult(googleBindIntent, 1);
        } else {
            startDownload(downloadListener);
        }
    }

    /**
     * Only the inner updater path acts here. A missing inner info dismisses the dialog and
     * finishes at once.
     */
    public final void onForceUpdateConfirmed(DialogInterface dialog) {
        if (hasInnerVersion) {
            if (innerVersionInfo == null) {
                dialog.dismiss();
                finish();
                return;
            }

            // AgreementFacade.initLegacy is started from the shared thread pool, so its callback
            // may run off the main thread.
            UseCaseThreadPoolScheduler.getInstance().execute(
                    new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            AgreementFacade.initLegacy(CheckUpdateApkActivity.this,
                                    new UpdateResultCallback() {
                                        @Override
                                        public void onCall(AppResponseInfo bean) {
                                            // A null result is reported as code 2, which
                                            // showErrorMessage turns into its generic error text.
                                            if (bean == null) {
                                                showErrorMessage(2);
                                                LogX.i("CheckUpdateApkActivity",
                                                        "startAppUpdateAndInstall resultBean is null", true);
                                            } else {
                                                // Result code 0 is treated as success and shows no
                                                // toast.
                                                if (bean.getResultCode() != 0) {
                                                    showErrorMessage(bean.getResultCode());
                                                }

                                                LogX.i("CheckUpdateApkActivity",
                                                        "update resultCode = " + bean.getResultCode(),
                                                        true);
                                            }

                                            // The activity finishes after every result, success or
                                            // error.
                                            finish();
                                        }
                                    });
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
        }
    }

    /**
     * The int arithmetic multiplies before dividing: progress 512 of max 2048 gives 51200 / 2048 =
     * 25 percent. max must be non-zero, and progress times 100 must fit in an int.
     */
    public final void updateProgressText(int progress, int max) {
        int progressInt = progress * 100 / max;
        LogX.i("CheckUpdateApkActivity", "progress: " + progressInt, true);
        progressInfoView.setText(BaseUtil.getPercentNumberFormat(progressInt));
        progressBar.setProgress(progressInt);
    }

    /**
     * With true, the version info is also cleared and the activity finishes; with false, as used
     * by the network receiver, the info stays so the download can resume.
     */
    public final void stopDownloadAndClear(boolean isDownExit) {
        UpdateDownloadManager.getInstance().stopDownloadVersion();
        if (isDownExit) {
            UpdateDownloadManager.getInstance().clearVersionInfo();
            finish();
        }
    }

    /**
     * Null-tolerant, so onDestroy can pass dialogs that were never created.
     */
    public final void dismissDialog(CustomAlertDialog dialogAlert) {
        if (null != dialogAlert) {
            dialogAlert.cleanupDialog(true);
            dialogAlert.dismiss();
        }
    }

    /**
     * Called on every progress tick. The dialog and its views are built on the first tick, later
     * ticks only update the text and bar, and the cancel button and back key both lead to the stop
     * confirmation.
     */
    public final void showDownloadProgress(int progress, int max) {
        if (null == progressDialog) {
            progressDialog = new CustomAlertDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            View customContentView = View.inflate(CheckUpdateApkActivity.this,
                    R.layout.cs_download_progress_dialog, null);
            progressInfoView = customContentView.findViewById(
                    R.id.information);
            progressBar = customContentView.findViewById(
                    R.id.progressbar);
            cancelButton = customContentView.findViewById(
                    R.id.cancel_download);
            progressDialog.setView(customContentView);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    showStopDownloadConfirm();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            progressDialog.setOnKeyListener(
                    new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if ((keyCode == KeyEvent.KEYCODE_BACK)
                                    && (event.getRepeatCount() == 0)) {
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    LogX.i("CheckUpdateApkActivity",
                                            "progressDialog onKey keycode_back", true);
                                    showStopDownloadConfirm();
                                }
                            }

                            return false;
                        }
                    });
        }

        // showDialog does nothing if the dialog is already up. The text update is skipped while
        // finishing, when the dialog may never have been shown.
        showDialog(progressDialog);
        if (!isFinishing()) {
            updateProgressText(progress, max);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. The 200 ms delay gives the installer launch time to start before the activity closes.
     */
    public final void finishDelayed() {
        new Handler()
                .postDelayed(
                        new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                finish();
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        },
                        200);
    }

    /**
     * Bound to the main Looper, so the network receiver's delayed recheck always runs on the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The theme flags are set before super.onCreate so the base activity applies the
        // translucent theme when it creates the window.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        LogX.i("CheckUpdateApkActivity", "onCreate", true);
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }

        // Each early return still ends the create instrumentation, because skipping
        // activityCreateEndIns would leave that measurement open.
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Overseas builds use only the inner updater; without it, or with zero APK size, the
        // activity finishes.
        if (Features.isOverSeaVersion()) {
            hasInnerVersion = ThirdPartyAppChecker.isPackageInstalled(
                    this, "com.hihonor.systemappsupdater");
            if (!loadInnerVersionInfo(hasInnerVersion)) {
                LogX.i("CheckUpdateApkActivity",
                        "versionInfo is null", true);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        } else {
            // Domestic builds prefer the download manager's info. A missing info counts as size 0
            // and falls back to the inner updater, which must then pass loadInnerVersionInfo.
            language = getString(com.hihonor.hnid.R.string.CS_html_key);
            versionInfo = UpdateDownloadManager.getInstance().getVersionInfo();
            final long totalSize = null == versionInfo ? 0 : versionInfo.getTotalSize();
            if (totalSize <= 0) {
                LogX.i("CheckUpdateApkActivity",
                        "versionInfo is null", true);
                hasInnerVersion = ThirdPartyAppChecker.isPackageInstalled(
                        this, "com.hihonor.systemappsupdater");
                if (!loadInnerVersionInfo(hasInnerVersion)) {
                    LogX.i("CheckUpdateApkActivity",
                            "versionInfo is null", true);
                    finish();
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            }
        }

        // Reached only when one source is usable. The receiver is registered here, which is why
        // unregisterNetworkReceiver must tolerate a receiver that was never registered.
        registerNetworkReceiver();
        decideUpdateDialog();
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Passes straight through to the base class after recording the key for instrumentation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogX.i("CheckUpdateApkActivity", "onNewIntent", true);
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Detects a language change made while the update dialog was open. It starts a fresh update
     * check so the changelog comes in the new language, then closes this copy.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i("CheckUpdateApkActivity", "onResume", true);
        if (updateDialog != null && updateDialog.isShowing()) {
            // updateDialog exists only on the domestic path, where versionInfo is non-null, so
            // this dereference is reached only with loaded info.
            if (!language.equals(versionInfo.getLanguage())) {
                // Language changed: check again so the new language takes effect
                CheckUpdateVersionTools.getInstance().startCheckUpdateAPK(this, true);
                finish();
            }
        }

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        LogX.i("CheckUpdateApkActivity", "onPause", true);

        super.onPause();
    }

    /**
     * Cleanup order: receiver, download, then every dialog. A forced update left this way, by back
     * or by finishing, triggers the exit broadcast.
     */
    @Override
    public void onDestroy() {
        LogX.i("CheckUpdateApkActivity", "onDestroy", true);
        super.onDestroy();
        unregisterNetworkReceiver();
        UpdateDownloadManager.getInstance().stopDownloadVersion();
        dismissDialog(updateDialog);
        dismissDialog(progressDialog);
        dismissDialog(downloadFailedDialog);
        dismissDialog(mobileNetworkDialog);
        dismissDialog(innerVersionDialog);
        if (forceUpdate) {
            killHnIdApp();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent response) {
        // Synchronized on the activity, so result handling does not interleave with other code
        // that locks the activity.
        synchronized (this) {
            super.onActivityResult(requestCode, resultCode, response);
            int result;
            // A missing response is treated as -1 and a missing extra as 0; neither equals 8, so
            // both finish.
            if (response != null) {
                result = response.getIntExtra("intent.extra.RESULT", 0);
            } else {
                result = -1;
            }
            if (requestCode == 1) {
                // Only result 8 from the bridge request falls back to downloading here; any other
                // result ends the flow.
                if (result == 8) {
                    DownloadListener2 downloadListener = new DownloadListener2();
                    startDownload(downloadListener);
                } else {
                    finish();
                }
            }
        }
    }

}
