/*
 * Guides the user through installing a newer app version whose details UpdateDownloadManager
 * already holds. It first shows an update or mobile-data dialog, then either downloads the package
 * in this process or hands the update to BridgeActivity and waits for its result. Download events
 * arrive through the inner DownloadCallback, which drives the progress dialog, the retry dialog
 * and installation. Three of the CustomAlertDialog fields are built once and reused, while
 * updateDialog is rebuilt on each call; onDestroy dismisses all four. The static helpers take the
 * activity as a parameter and forward to its fields and instance methods.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import c.r.a.b_2;

import com.huawei.hwid.R$color;
import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.update.tools.PackageManagerHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.NetUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.util.update.CheckUpdateVersionTools;
import com.huawei.hwid.common.util.update.DownloadRecord;
import com.huawei.hwid.common.util.update.NewVersionInfo;
import com.huawei.hwid.common.util.update.UpdateDownloadManager;
import com.huawei.hwid.common.util.update.UpdateUtils;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid.update.BridgeActivity;

import impl.account.hwid.cloud.view.CancelDownloadClickListener;
import impl.account.hwid.cloud.view.DelayedInstallTask;
import impl.account.hwid.cloud.view.LaterUpdateClickListener;
import impl.account.hwid.cloud.view.MobileNetworkCancelClickListener;
import impl.account.hwid.cloud.view.MobileNetworkContinueClickListener;
import impl.account.hwid.cloud.view.MobileNetworkKeyListener;
import impl.account.hwid.cloud.view.NetworkChangeReceiver;
import impl.account.hwid.cloud.view.ProgressDialogKeyListener;
import impl.account.hwid.cloud.view.RetryCancelClickListener;
import impl.account.hwid.cloud.view.RetryClickListener;
import impl.account.hwid.cloud.view.RetryDialogKeyListener;
import impl.account.hwid.cloud.view.StopDownloadClickListener;
import impl.account.hwid.cloud.view.UpdateDialogKeyListener;
import impl.account.hwid.cloud.view.UpdateNowClickListener;
import impl.account.hwid.common.widget.DialogHelper;
import impl.account.hwid.common.widget.EmuiThemeHelper;
import impl.account.hwid.update.ApkInstaller;
import impl.account.hwid.update.UpdateDownloadListener;
import impl.account.hwid.update.model.DelegateFactory;
import impl.account.hwid.update.model.UpdateInfo;

import java.util.ArrayList;
import java.util.Locale;

public class CheckUpdateApkActivity extends BaseActivity {
    /**
     * Partial-download record; load refreshes it from storage, after which hasRecord and
     * getLeftSize read it.
     */
    public final DownloadRecord downloadRecord = new DownloadRecord();
    /**
     * Read and written through isDownloadStarted and setDownloadStarted.
     */
    public boolean downloadStarted = false;
    public CustomAlertDialog downloadProgressDialog;
    public Handler handler = new Handler();
    /**
     * Filled from a string resource in onCreate and compared with versionInfo's language in
     * onResume.
     */
    public String htmlKey = "";
    public CustomAlertDialog mobileNetworkDialog;
    public TextView mobileTipView;
    /**
     * Registered in onCreate only after versionInfo passes its checks.
     */
    public BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    public CustomAlertDialog retryDialog;
    public ImageView cancelDownloadView;
    /**
     * Copied from versionInfo in startUpdateFlow; it removes the later-update button and makes
     * onDestroy call killHwIdApp.
     */
    public boolean forceUpdate;
    public TextView progressInfoView;
    public ProgressBar progressBar;
    public CustomAlertDialog updateDialog;
    /**
     * Taken from UpdateDownloadManager in onCreate; methods that read it rely on onCreate having
     * finished the activity when it was null or had no positive size.
     */
    public NewVersionInfo versionInfo = null;

    /**
     * Accessors and forwarders that take the activity explicitly, so code holding only a reference
     * to it can reach its dialogs and actions.
     */
    public static CustomAlertDialog getDownloadProgressDialog(CheckUpdateApkActivity checkUpdateApkActivity) {
        return checkUpdateApkActivity.downloadProgressDialog;
    }

    public static boolean isDownloadStarted(CheckUpdateApkActivity checkUpdateApkActivity) {
        return checkUpdateApkActivity.downloadStarted;
    }

    public static void scheduleDelayedInstall(CheckUpdateApkActivity checkUpdateApkActivity) {
        checkUpdateApkActivity.startInstallDelayed();
    }

    public static CustomAlertDialog getRetryDialog(CheckUpdateApkActivity checkUpdateApkActivity) {
        return checkUpdateApkActivity.retryDialog;
    }

    public static Handler getHandler(CheckUpdateApkActivity checkUpdateApkActivity) {
        return checkUpdateApkActivity.handler;
    }

    public static CustomAlertDialog getUpdateDialog(CheckUpdateApkActivity checkUpdateApkActivity) {
        return checkUpdateApkActivity.updateDialog;
    }

    /**
     * Returns the stored value so a caller can use the assignment as an expression.
     */
    public static boolean setDownloadStarted(CheckUpdateApkActivity checkUpdateApkActivity, boolean z) {
        checkUpdateApkActivity.downloadStarted = z;
        return z;
    }

    public static CustomAlertDialog getMobileNetworkDialog(CheckUpdateApkActivity checkUpdateApkActivity) {
        return checkUpdateApkActivity.mobileNetworkDialog;
    }

    public static void requestStopDownload(CheckUpdateApkActivity checkUpdateApkActivity) {
        checkUpdateApkActivity.showStopDownloadDialog();
    }

    public static void stopDownload(CheckUpdateApkActivity checkUpdateApkActivity, boolean z) {
        checkUpdateApkActivity.cancelDownload(z);
    }

    public static void showMobileNetworkDialog(CheckUpdateApkActivity checkUpdateApkActivity, boolean z) {
        checkUpdateApkActivity.showMobileNetworkTip(z);
    }

    public static void showManagedAlertDialog(CheckUpdateApkActivity checkUpdateApkActivity, AlertDialog alertDialog) {
        checkUpdateApkActivity.showManagedDialog2(alertDialog);
    }

    public static void startDownloadWith(CheckUpdateApkActivity checkUpdateApkActivity, DownloadCallback downloadCallback) {
        checkUpdateApkActivity.startDownload(downloadCallback);
    }

    public static void onDownloadProgress(CheckUpdateApkActivity checkUpdateApkActivity, int i2, int i3) {
        checkUpdateApkActivity.showDownloadProgress(i2, i3);
    }

    public static void notifyDownloadFailed(CheckUpdateApkActivity checkUpdateApkActivity) {
        checkUpdateApkActivity.showDownloadFailedDialog();
    }

    public static void installDownloadedApk(CheckUpdateApkActivity checkUpdateApkActivity) {
        checkUpdateApkActivity.installApk();
    }

    /**
     * Always stops the running download; with z true it also clears the stored version info and
     * closes the screen.
     */
    public final void cancelDownload(boolean z) {
        UpdateDownloadManager.getInstance().stopDownloadVersion();
        if (z) {
            UpdateDownloadManager.getInstance().clearVersionInfo();
            finish();
        }
    }

    /**
     * Null-safe, so onDestroy can pass all four dialog fields even when some were never built;
     * cleanupDialog(true) runs before dismiss.
     */
    public final void dismissDialog(CustomAlertDialog customAlertDialog) {
        if (customAlertDialog != null) {
            customAlertDialog.cleanupDialog(true);
            customAlertDialog.dismiss();
        }
    }

    /**
     * Reloads the record from storage, then matches it against the current version's URL, hash and
     * total size, so a record for another build does not count.
     */
    public final boolean hasDownloadRecord() {
        this.downloadRecord.load(this);
        return this.downloadRecord.hasRecord(this.versionInfo.getDownloadUrl(), this.versionInfo.getFileHash(), this.versionInfo.getTotalSize());
    }

    public final void installApk() {
        // Reads the version from UpdateDownloadManager rather than the versionInfo field; when the
        // manager holds none, it only logs.
        NewVersionInfo versionInfo3 = UpdateDownloadManager.getInstance().getVersionInfo();
        if (versionInfo3 != null) {
            ApkInstaller.getInstance().install(this, versionInfo3.getFilePath());
        } else {
            LogX.i("CheckUpdateApkActivity", "versionInfo is null", true);
        }
    }

    /**
     * Sends an intent carrying the exit action through b_2; onDestroy calls this only for forced
     * updates.
     */
    public final void killHwIdApp() {
        LogX.i("CheckUpdateApkActivity", "killHwIDApp", true);
        b_2 broadcaster = b_2.a(getApplicationContext());
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.exitapp");
        broadcaster.a(intent);
    }

    /**
     * Dismisses the confirming dialog if one is given, then chooses a path from the package state
     * that DialogHelper reports.
     */
    public final void onUpdateConfirmed(DialogInterface dialogInterface) {
        LogX.i("CheckUpdateApkActivity", "updateApkListen", true);
        DownloadCallback downloadCallback = new DownloadCallback();
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        PackageManagerHelper.PackageStates states = DialogHelper.getPackageStates((Context) this);
        LogX.i("CheckUpdateApkActivity", "states:" + states, true);
        // When the package is not installed or disabled, or EmuiUtil.isEMUI() is false, the
        // download runs in this process with a fresh DownloadCallback.
        if (states == PackageManagerHelper.PackageStates.NOT_INSTALLED || states == PackageManagerHelper.PackageStates.DISABLED || !EmuiUtil.isEMUI()) {
            startDownload(downloadCallback);
        } else {
            // Otherwise an UpdateInfo is built for BridgeActivity; the version code comes from
            // preferences and is 0 when none was stored.
            int i2 = AccountInfoPreferences.getInstance(this).getInt("new_version_code", 0);
            String string = getResources().getString(R$string.cs_update_title_520_zj);
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setVersionCode(i2);
            updateInfo.setAppId("YOUR_APP_ID");
            updateInfo.setTitle(string);
            updateInfo.setClientAppId(HwAccountConstants.HWID_APPID);
            ArrayList arrayList = new ArrayList();
            arrayList.add(5);
            updateInfo.setUpdateTypes(arrayList);
            // The single update type in the list selects the delegate; request code 1 is the one
            // onActivityResult handles.
            Intent intent = BridgeActivity.createIntent(this, DelegateFactory.create(((Integer) arrayList.get(0)).intValue()));
            intent.putExtra("intent.extra.update.info", updateInfo);
            startActivityForResult(intent, 1);
        }
    }

    public static void confirmUpdate(CheckUpdateApkActivity checkUpdateApkActivity, DialogInterface dialogInterface) {
        checkUpdateApkActivity.onUpdateConfirmed(dialogInterface);
    }

    public static void dismissCustomDialog(CheckUpdateApkActivity checkUpdateApkActivity, CustomAlertDialog customAlertDialog) {
        checkUpdateApkActivity.dismissDialog(customAlertDialog);
    }

    public final void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Listens for connectivity changes while the screen is alive; onDestroy undoes this
        // through unregisterNetworkReceiver.
        registerReceiver(this.networkReceiver, intentFilter);
    }

    public final void showDialogSafely(CustomAlertDialog customAlertDialog) {
        // Skips the dialog when the activity is finishing or the dialog is already visible, so
        // repeated progress callbacks do not show it twice.
        if (!isFinishing() && !customAlertDialog.isShowing()) {
            DialogHelper.prepareDialog(customAlertDialog);
            customAlertDialog.show();
        }
    }

    public final void showDownloadFailedDialog() {
        // Built once with a retry button (-1, positive), a cancel button (-2, negative) and a key
        // listener; later failures reuse it.
        if (this.retryDialog == null) {
            this.retryDialog = new CustomAlertDialog(this);
            this.retryDialog.setMessage(getString(R$string.CS_download_failed_notes));
            this.retryDialog.setButton(-1, getString(R$string.CS_retry), new RetryClickListener(this));
            this.retryDialog.setButton(-2, getString(17039360), new RetryCancelClickListener(this));
            this.retryDialog.setOnKeyListener(new RetryDialogKeyListener(this));
        }
        showDialogSafely(this.retryDialog);
    }

    public final void showDownloadProgress(int i2, int i3) {
        // On the first call it builds the dialog, picks a layout by BaseUtil.isEmui3Version, and
        // keeps the text, bar and cancel icon in fields for updateProgress.
        if (this.downloadProgressDialog == null) {
            this.downloadProgressDialog = new CustomAlertDialog(this);
            this.downloadProgressDialog.setCanceledOnTouchOutside(false);
            View view = BaseUtil.isEmui3Version(this) ? View.inflate(this, R$layout.cs_download_progress_dialog_3, null) : View.inflate(this, R$layout.cs_download_progress_dialog, null);
            this.progressInfoView = (TextView) view.findViewById(R$id.information);
            this.progressBar = (ProgressBar) view.findViewById(R$id.progressbar);
            this.cancelDownloadView = (ImageView) view.findViewById(R$id.cancel_download);
            this.downloadProgressDialog.setView(view);
            this.cancelDownloadView.setOnClickListener(new CancelDownloadClickListener(this));
            this.downloadProgressDialog.setOnKeyListener(new ProgressDialogKeyListener(this));
        }
        showDialogSafely(this.downloadProgressDialog);
        // The progress views are only updated while the activity is not finishing.
        if (!isFinishing()) {
            updateProgress(i2, i3);
        }
    }

    public final void showMobileNetworkTip(boolean z) {
        // With z true the record is reloaded so the remaining size is current; startUpdateFlow
        // passes false because hasDownloadRecord has just loaded it.
        if (z) {
            this.downloadRecord.load(this);
        }
        if (this.mobileNetworkDialog == null) {
            this.mobileNetworkDialog = new CustomAlertDialog(this);
            this.mobileNetworkDialog.setCanceledOnTouchOutside(false);
            this.mobileTipView = new TextView(this);
            // 24 dp padding on the left, top and right, 8 dp at the bottom; text size unit 2 is
            // sp.
            this.mobileTipView.setPadding(DialogHelper.dpToPx(this, 24.0f), DialogHelper.dpToPx(this, 24.0f), DialogHelper.dpToPx(this, 24.0f), DialogHelper.dpToPx(this, 8.0f));
            this.mobileTipView.setGravity(19);
            this.mobileTipView.setTextColor(getResources().getColor(R$color.Cs_emui_gray_10));
            this.mobileTipView.setTextSize(2, 15.0f);
            this.mobileNetworkDialog.setView(this.mobileTipView);
            this.mobileNetworkDialog.setButton(-1, getString(R$string.CS_go_on), new MobileNetworkContinueClickListener(this));
            this.mobileNetworkDialog.setButton(-2, getString(17039360), new MobileNetworkCancelClickListener(this));
            this.mobileNetworkDialog.setOnKeyListener(new MobileNetworkKeyListener(this));
        }
        // The text is refreshed on every call, even when the dialog already exists, using the
        // remaining size formatted by UpdateUtils.
        if (this.mobileTipView != null) {
            this.mobileTipView.setText(String.format(Locale.ROOT, getResources().getString(R$string.CloudSetting_version_mobile_or_network_change_tip), UpdateUtils.convertFileSize(this, this.downloadRecord.getLeftSize())));
        }
        showDialogSafely(this.mobileNetworkDialog);
    }

    public final void showManagedDialog2(AlertDialog alertDialog) {
        // Adds the dialog to BaseActivity's managed dialogs and applies DialogHelper's
        // preparation; does nothing while finishing.
        if (!isFinishing()) {
            addManagedDialog(alertDialog);
            DialogHelper.prepareDialog(alertDialog);
        }
    }

    public final void showStopDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this));
        builder.setMessage(R$string.CS_update_stop);
        // Only the positive button has a listener; the negative button just closes the dialog.
        builder.setPositiveButton(R$string.CS_terminate, new StopDownloadClickListener(this)).setNegativeButton(17039360, null).create();
        showManagedDialog2(builder.show());
    }

    public final void showUpdateVersionDialog() {
        // Unlike the other dialogs, a new update dialog is built on each call and replaces the
        // field.
        this.updateDialog = new CustomAlertDialog(this);
        this.updateDialog.setCanceledOnTouchOutside(false);
        View inflate = View.inflate(this, R$layout.cloudsetting_update_version_dialog, null);
        TextView textView = (TextView) inflate.findViewById(R$id.update_apk_version);
        TextView textView2 = (TextView) inflate.findViewById(R$id.update_apk_size);
        TextView textView3 = (TextView) inflate.findViewById(R$id.update_apk_detail);
        TextView textView4 = (TextView) inflate.findViewById(R$id.update_apk_tip);
        TextView textView5 = (TextView) inflate.findViewById(R$id.update_mobile_network_tip);
        this.updateDialog.setView(inflate);
        this.updateDialog.setTitle(R$string.hwid_CloudSetting_update_version_title);
        textView3.setText(this.versionInfo.getChangelog().trim());
        textView.setText(this.versionInfo.getVersion());
        textView4.setText(getString(R$string.CloudSetting_version_force_update_tip_zj, BaseUtil.getBrandString(this)));
        // The size text is empty when totalSize is zero or negative, or when formatting returns
        // nothing.
        String convertFileSize = this.versionInfo.getTotalSize() > 0 ? UpdateUtils.convertFileSize(this, this.versionInfo.getTotalSize()) : null;
        if (TextUtils.isEmpty(convertFileSize)) {
            convertFileSize = "";
        }
        textView2.setText(convertFileSize);
        // Visibility 0 is VISIBLE and 8 is GONE; the mobile-data tip appears only on a mobile
        // connection and repeats the size.
        if (NetUtils.isMobileConnected(this)) {
            textView5.setVisibility(0);
            textView5.setText(String.format(Locale.ROOT, getResources().getString(R$string.CloudSetting_version_mobile_network_tip), convertFileSize));
        } else {
            textView5.setVisibility(8);
        }
        LogX.i("CheckUpdateApkActivity", "mIsForceUpdate = " + this.forceUpdate, true);
        this.updateDialog.setButton(-1, getString(R$string.hwid_CloudSetting_update_right_now), new UpdateNowClickListener(this));
        // Forced updates get no negative button and show the force-update tip; optional updates
        // hide the tip and offer a later-update button.
        if (!this.forceUpdate) {
            textView4.setVisibility(8);
            this.updateDialog.setButton(-2, getString(R$string.CloudSetting_later_update), new LaterUpdateClickListener(this));
        } else {
            textView4.setVisibility(0);
        }
        this.updateDialog.setOnKeyListener(new UpdateDialogKeyListener(this));
        showDialogSafely(this.updateDialog);
    }

    public final void startUpdateFlow() {
        this.forceUpdate = this.versionInfo.isForceUpdate();
        // With a mobile connection and a matching partial download, the flow goes straight to the
        // mobile-data tip; otherwise the full update dialog is shown.
        if (NetUtils.isMobileConnected(this) && hasDownloadRecord()) {
            showMobileNetworkTip(false);
        } else {
            showUpdateVersionDialog();
        }
    }

    public final void startDownload(DownloadCallback downloadCallback) {
        LogX.i("CheckUpdateApkActivity", "entry startDownload", true);
        // Refuses to start when storage cannot hold totalSize; it shows a short toast and closes
        // the screen instead.
        if (!UpdateUtils.isEnoughSpaceToDown(this, this.versionInfo.getTotalSize())) {
            LogX.i("CheckUpdateApkActivity", "!UpdateUtils.isEnoughSpaceToDown", true);
            Toast.makeText(this, getString(R$string.hwid_download_no_space), 0).show();
            finish();
            return;
        }
        LogX.i("CheckUpdateApkActivity", "start startDownloadVersion", true);
        UpdateDownloadManager.getInstance().startDownloadVersion(this, downloadCallback);
    }

    public final void startInstallDelayed() {
        // Posts DelayedInstallTask after 200 ms on a new Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new DelayedInstallTask(this), 200);
    }

    public final void unregisterNetworkReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when onCreate returned before registerNetworkReceiver; that and
        // any other exception is only logged.
        if (this.networkReceiver != null) {
            try {
                unregisterReceiver(this.networkReceiver);
            } catch (IllegalArgumentException unused) {
                LogX.i("CheckUpdateApkActivity", "unRegisterNetWorkChangeReceiver IllegalArgumentException", true);
            } catch (Exception unused2) {
                LogX.i("CheckUpdateApkActivity", "unRegisterNetWorkChangeReceiver Exception", true);
            }
        }
    }

    public final void updateProgress(int i2, int i3) {
        // Whole percent by integer division: 512 of 2048 gives 25, and 1023 of 2048 gives 49; the
        // views must already have been built by showDownloadProgress.
        int i4 = (i2 * 100) / i3;
        LogX.i("CheckUpdateApkActivity", "progress: " + i4, true);
        this.progressInfoView.setText(BaseUtil.getPercentNumberFormat(i4));
        this.progressBar.setProgress(i4);
    }

    @Override // android.app.Activity
    public void onActivityResult(int i2, int i3, Intent intent) {
        synchronized (this) {
            super.onActivityResult(i2, i3, intent);
            // A null intent reads as -1 and a missing extra as 0; for request 1, only a result of
            // 8 starts the in-process download, and anything else closes the screen.
            int intExtra = intent != null ? intent.getIntExtra("intent.extra.RESULT", 0) : -1;
            if (i2 == 1) {
                if (intExtra == 8) {
                    startDownload(new DownloadCallback());
                } else {
                    finish();
                }
            }
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogX.i("CheckUpdateApkActivity", "onCreate", true);
        // Feature 1 removes the title bar; orientation 1 locks the screen to portrait where
        // rotation is not supported.
        requestWindowFeature(1);
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        Intent intent = getIntent();
        // Both early exits happen before the receiver is registered, which is why onDestroy must
        // tolerate an unregistered receiver and null dialogs.
        if (intent == null) {
            finish();
            return;
        }
        this.htmlKey = getString(R$string.CS_html_key);
        this.versionInfo = UpdateDownloadManager.getInstance().getVersionInfo();
        // From here on versionInfo is read without null checks, so a missing version or a
        // non-positive total size ends the screen.
        if (this.versionInfo == null || this.versionInfo.getTotalSize() <= 0) {
            LogX.i("CheckUpdateApkActivity", "versionInfo is null", true);
            finish();
            return;
        }
        registerNetworkReceiver();
        startUpdateFlow();
        setEMUI10StatusBarColor();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        LogX.i("CheckUpdateApkActivity", "onDestroy", true);
        super.onDestroy();
        // Stops any download and dismisses every dialog; for a forced update it also sends the
        // exit intent through killHwIdApp.
        unregisterNetworkReceiver();
        UpdateDownloadManager.getInstance().stopDownloadVersion();
        dismissDialog(this.updateDialog);
        dismissDialog(this.downloadProgressDialog);
        dismissDialog(this.retryDialog);
        dismissDialog(this.mobileNetworkDialog);
        if (this.forceUpdate) {
            killHwIdApp();
        }
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        LogX.i("CheckUpdateApkActivity", "onNewIntent", true);
        super.onNewIntent(intent);
    }

    @Override // android.app.Activity
    public void onPause() {
        LogX.i("CheckUpdateApkActivity", "onPause", true);
        super.onPause();
    }

    @Override // android.app.Activity
    public void onResume() {
        LogX.i("CheckUpdateApkActivity", "onResume", true);
        // If the update dialog is showing but versionInfo's language no longer matches htmlKey, a
        // fresh update check starts and this screen closes, replacing text in the old language.
        if (this.updateDialog != null && this.updateDialog.isShowing() && !this.htmlKey.equals(this.versionInfo.getLanguage())) {
            CheckUpdateVersionTools.getInstance(this).startCheckUpdateAPK(true);
            finish();
        }
        super.onResume();
    }

    /**
     * Passed to UpdateDownloadManager.startDownloadVersion; each event is forwarded to the outer
     * activity through its static helpers.
     */
    public class DownloadCallback extends UpdateDownloadListener {

        public DownloadCallback() {
        }

        @Override
        public void onFailed(int i2) {
            LogX.i("CheckUpdateApkActivity", "handleDownloadFailed:", true);
            CheckUpdateApkActivity.notifyDownloadFailed(CheckUpdateApkActivity.this);
        }

        @Override
        public void onProgress(int i2, int i3) {
            CheckUpdateApkActivity.onDownloadProgress(CheckUpdateApkActivity.this, i2, i3);
        }

        @Override
        public void onSuccess() {
            LogX.i("CheckUpdateApkActivity", "handleDownloadSuccess", true);
            // On success the progress dialog is dismissed and installation starts at once, and
            // DelayedInstallTask is also scheduled 200 ms later.
            CheckUpdateApkActivity.dismissCustomDialog(CheckUpdateApkActivity.this, CheckUpdateApkActivity.getDownloadProgressDialog(CheckUpdateApkActivity.this));
            CheckUpdateApkActivity.installDownloadedApk(CheckUpdateApkActivity.this);
            CheckUpdateApkActivity.scheduleDelayedInstall(CheckUpdateApkActivity.this);
        }
    }
}
