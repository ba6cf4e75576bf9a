/*
 * Runs a user-facing plugin update for the plugin named in the launching intent. onCreate looks up
 * its update info in PluginRegistry and then calls checkPluginUpdate, which chooses between an
 * error dialog, a mobile-data warning, or a progress dialog while PluginRegistry downloads the
 * plugin. Download callbacks are posted to the UI thread, where they update the progress views and
 * end the activity through setResult and finish with RESULT_OK or an error code. Each dialog shown
 * is recorded in managedDialogs, so onDestroy and a dark-mode change can dismiss them all; a
 * dark-mode change then runs the check again.
 */
package com.hihonor.id.pluginupdate.ui;

import plugin.update.download.PluginDownloader;
import plugin.update.download.PluginRegistry;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.DarkModeUtils;
import com.ixdario.fido.asmapi.DialogFactory2;
import com.ixdario.fido.asmapi.LanguageUtils;
import com.ixdario.fido.asmapi.NetworkUtils;
import com.ixdario.fido.asmapi.ProgressDialog;
import app.retry.RetryInstallUtils;
import com.hihonor.id.pluginupdate.PluginUpdateInfo;
import com.hihonor.id.pluginupdate.utils.ErrorCode;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.mobilesafe.core.R;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.Logger;

import java.util.ArrayList;

@NBSInstrumented
public class InstallGuideActivity extends Activity {
  private static final String TAG = "InstallGuideActivity";
  /**
   * Filled from a string resource in onCreate and passed as the format argument of every user
   * message; it stays empty until then.
   */
  public String appName="";
  /**
   * Dark-mode state seen at the last check; onConfigurationChanged compares against it to spot a
   * real theme switch.
   */
  public boolean lastDarkMode;
  public PluginUpdateInfo pluginUpdateInfo;
  public String pluginName;
  /**
   * Progress dialog of the current download, replaced on every startUpdateProcess call; the
   * success and error callbacks dismiss it.
   */
  public ProgressDialog loadingDialog;
  /**
   * This view and progressBar are looked up inside loadingDialog's content by
   * createProgressDialog, so they point at the newest dialog.
   */
  public HwTextView progressText;
  public HwProgressBar progressBar;
  /**
   * Holds every dialog this activity shows, so they can be dismissed together; access is
   * synchronized on the list itself.
   */
  public ArrayList<Dialog> managedDialogs = new ArrayList<>();
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Every early return below calls activityCreateEndIns, so each begin call is matched by an end
    // call.
    NBSAppInstrumentation.activityCreateBeginIns(this);
    // A window feature must be requested before any content is set, so this call comes ahead of
    // super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    Logger.i(TAG, "onCreate", true);
    Intent intent = getIntent();
    // These guards finish without calling setResult, so the caller gets the default
    // RESULT_CANCELED.
    if (null == intent) {
      Logger.i(TAG, "finish : intent is null", true);
      finish();
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }
    pluginName = intent.getStringExtra("pluginName");
    Logger.i(TAG, "install pluginName : " + pluginName, true);
    if (TextUtils.isEmpty(pluginName)) {
      Logger.i(TAG, "finish : pluginName is null", true);
      finish();
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }
    // The update info must already be registered for this plugin; without it there is nothing to
    // show.
    pluginUpdateInfo = PluginRegistry.queryUpdateInfo(pluginName);
    if (pluginUpdateInfo == null) {
      Logger.i(TAG, "finish : pluginUpdateInfo is null", true);
      finish();
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    }
    lastDarkMode = DarkModeUtils.isDarkMode(this);
    appName=getResources().getString(R.string.mms_app_name);
    // Runs last because checkPluginUpdate and the dialogs it builds read pluginUpdateInfo and
    // appName set above.
    checkPluginUpdate();
    NBSAppInstrumentation.activityCreateEndIns();
  }
  /**
   * Check plug-in updates.
   */
  public void checkPluginUpdate() {
    // If the network is unavailable, display the No network dialog box.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      // Network is checked before anything else, so with no network neither the update flag nor
      // Wi-Fi is looked at.
      Logger.i(TAG, "network unavailable", true);
      int code = ErrorCode.NO_NETWORK_CANCEL.toInt();
      showErrorDialog(code);
      return;
    }
    //Check whether there is an upgrade operation
    if (pluginUpdateInfo.isNeedUpdate()) {
      //Check whether the current network is Wi-Fi.
      if (!isWifiConnected()) {
        Logger.i(TAG, "wifi is currently unavailable", true);
        // Display the not connected to WLAN dialog box.
        showNoWifiDialog();
        return;
      }
      startUpdateProcess();
    } else {
      // With no update needed, the reason is picked in order: a failed query first, then a missing
      // plugin, else the plugin is already current.
      if (!pluginUpdateInfo.isQuerySuccess()) {
        showErrorDialog(ErrorCode.QUERY_UPDATE_INFO_ERROR.toInt());
      } else if (!pluginUpdateInfo.isExists()) {
        showErrorDialog(ErrorCode.PLUGIN_NOT_EXIST.toInt());
      } else {
        showErrorDialog(ErrorCode.PLUGIN_IS_LATEST_VERSION.toInt());
      }
    }
  }
  /**
   * The code of the acknowledged dialog becomes the activity result, so the caller can tell which
   * case ended the flow.
   */
  private void finishOnOkClick(int code, DialogInterface dialog, int which) {
    setResult(code);
    finish();
  }
  /**
   * Builds a fresh progress dialog on each call, shows it, and starts the download whose callbacks
   * drive the rest of the flow.
   */
  public final void startUpdateProcess() {
    Logger.i(TAG, "startUpdateProcess", true);
    loadingDialog = createProgressDialog();
    // In right-to-left languages the bar and percent text are forced left-to-right so the progress
    // reads correctly.
    if(LanguageUtils.isRtlLanguage(this)) {
      fixLayoutDirection();
    }
    //Check the status of the process.
    if (isFinishing() || loadingDialog.isShowing()) {
      return;
    }
    long startTime = System.currentTimeMillis();
    //Add the list of dialog boxes managed by the activity.
    addManagedDialog(loadingDialog);
    loadingDialog.show();
    PluginRegistry.startDownload("initiativeUpdate", pluginName, true, new PluginDownloader.DownloadCallback() {
      @Override
      public void onDownloadStart() {
        Logger.i(TAG, "onDownloadStart", true);
      }
      @Override
      public void onProgress(long current, long total) {
        // Progress may be reported often; each report is posted to the UI thread because it
        // touches views.
        runOnUiThread(() -> updateProgress(current, total));
      }
      @Override
      public void onDownloadFinish() {
        Logger.i(TAG, "onDownloadFinish", true);
        // The installed versionCode is passed to deleteStaleApks; when RePlugin returns no package
        // info, the cleanup is skipped.
        PackageInfo info = RePlugin.fetchPackageInfo(pluginName);
        if (info != null) {
          RetryInstallUtils.deleteStaleApks(pluginName, info.versionCode);
        }
      }
      private void updateProgress(long current, long total) {
        // Multiplying before the integer division keeps precision: current 1536 of total 2048
        // gives 153600 / 2048 = 75.
        int progress = (int) ((current * 100) / total);
        if (progressBar != null) {
          progressBar.setProgress(progress);
        }
        if (progressText != null) {
          // For the example above the label reads "75%".
          String text = String.valueOf(progress).concat("%");
          progressText.setText(text);
        }
      }
      @Override
      public void onSuccess() {
        runOnUiThread(() -> onDownloadSuccess());
      }
      private void onDownloadSuccess() {
        Logger.i(TAG, "onSuccess", true);
        if (loadingDialog != null) {
          loadingDialog.dismiss();
        }
        //Installation Successful
        setResult(RESULT_OK);
        finish();
      }
      @Override
      public void onError(int errCode) {
        runOnUiThread(() -> onDownloadError(errCode));
      }
      private void onDownloadError(int errCode) {
        Logger.i(TAG, "errCode : " + errCode, true);
        if (loadingDialog != null) {
          loadingDialog.dismiss();
        }
        //Check whether the download fails.
        if (errCode == ErrorCode.DOWNLOAD_ERROR.toInt()) {
          showDownloadFailDialog(errCode);
        } else {
          showErrorDialog(errCode);
        }
      }
      @Override
      public void onCancel() {
        Logger.i(TAG, "onCancel", true);
      }
    });
  }
  /**
   * Retry reruns the whole check, so network and Wi-Fi are tested again and a new progress dialog
   * is built.
   */
  private void onRetryClick(DialogInterface dialog, int which) {
    checkPluginUpdate();
  }
  /**
   * The user accepts mobile data, so the Wi-Fi check is bypassed and the download starts directly.
   */
  private void onContinueWifiClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    //Do not use WLAN. Start the update.
    startUpdateProcess();
  }
  /**
   * Cancel in the mobile-data warning reports NO_NETWORK_CANCEL as the result.
   */
  private void onNoNetworkCancel(DialogInterface dialog, int which) {
    // Not connected to the network. Cancel
    setResult(ErrorCode.NO_NETWORK_CANCEL.toInt());
    finish();
  }
  /**
   * The progress dialog's cancel button stops the registry download before reporting
   * DOWNLOADING_CANCEL.
   */
  private void cancelDownloadAndFinish(DialogInterface dialog, int which) {
    PluginRegistry.cancelDownload(pluginName);
    setResult(ErrorCode.DOWNLOADING_CANCEL.toInt());
    finish();
  }
  @Override
  public void onRestart() {
    // The lifecycle and input overrides here only wrap the superclass calls with instrumentation
    // hooks.
    NBSAppInstrumentation.activityRestartBeginIns(this);
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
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
    NBSAppInstrumentation.activityResumeEndIns();
  }
  @Override
  public void onStop() {
    NBSAppInstrumentation.activityStop(this);
    super.onStop();
  }
  @Override
  public boolean dispatchTouchEvent(MotionEvent event){
    NBSGestureInstrument.dispatchTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode);
    return super.onKeyDown(keyCode, event);
  }
  /**
   * Warns that the download will use mobile data instead of Wi-Fi.
   */
  public final void showNoWifiDialog() {
    Logger.i(TAG, "showNoWifiDialog", true);
    // The byte count is turned into readable text by Formatter.formatFileSize; the message format
    // takes appName first and the size second.
    long updateFileSize = pluginUpdateInfo.getUpdateFileSize();
    String msg = String.format(getResources().getString(R.string.mms_download_using_traffic), appName,
      Formatter.formatFileSize(this, updateFileSize));
    Dialog dialog = DialogFactory2.getInstance().createTwoButtonDialog(this, msg,
      getText(R.string.mms_cancel),
      (dialog1, which) -> onNoNetworkCancel(dialog1, which), getText(R.string.mms_gcontinue),
      (dialog12, which) -> onContinueWifiClick(dialog12, which));
    addManagedDialog(dialog);
    dialog.show();
  }
  /**
   * One-button alert; pressing OK returns the given code as the result and finishes.
   */
  public final void showErrorDialog(final int code) {
    String errorMsg = getErrorMessage(code);
    String confirmText = getString(R.string.mms_ok);
    Dialog dialog = DialogFactory2.getInstance().createAlert(this, errorMsg, confirmText,
      (dialog1, which) -> finishOnOkClick(code, dialog1, which));
    addManagedDialog(dialog);
    dialog.show();
  }
  public void addManagedDialog(Dialog dialog) {
    // Null dialogs are ignored, so callers need not check the factory's return value.
    if (dialog == null) {
      return;
    }
    synchronized (managedDialogs) {
      Logger.i(TAG, "mManagedDialogList.size = " + managedDialogs.size(), true);
      managedDialogs.add(dialog);
    }
  }
  /**
   * Static and given the list, so it can be called from teardown and from a configuration change
   * alike.
   */
  public static void dismissAllDialogs(ArrayList<Dialog> managedDialogs) {
    if (managedDialogs == null) {
      return;
    }
    try {
      synchronized (managedDialogs) {
        // Only dialogs still showing are dismissed, then the list is emptied; exceptions are
        // logged and swallowed so a failed dismiss does not break teardown.
        int numDialogs = managedDialogs.size();
        for (int i = 0; i < numDialogs; i++) {
          Dialog dialog = managedDialogs.get(i);
          if (dialog.isShowing()) {
            dialog.dismiss();
          }
        }
        managedDialogs.clear();
      }
    } catch (IllegalArgumentException e) {
      Logger.i(TAG, "cleanUpAllDialogs IllegalArgumentException", true);
    } catch (Exception e) {
      Logger.i(TAG, "cleanUpAllDialogs Exception", true);
    }
  }
  public final ProgressDialog createProgressDialog() {
    // Besides building the dialog, this sets progressText and progressBar as a side effect, which
    // fixLayoutDirection and updateProgress rely on.
    String msg = String.format(getResources().getString(R.string.mms_plugin_updating_details), appName);
    ProgressDialog loadingDialog = DialogFactory2.getInstance().createDownloadDialog(this, appName, msg,
      getString(R.string.mms_cancel),
      (dialog, which) -> cancelDownloadAndFinish(dialog, which));
    View view = loadingDialog.getContentView();
    progressText =  view.findViewById(R.id.tv_progress);
    progressBar = view.findViewById(R.id.download_progress_bar);
    return loadingDialog;
  }
  public final void fixLayoutDirection(){
    progressBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    progressText .setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
  }
  public final String getErrorMessage(int code) {
    // Codes with no mapping, such as an unlisted download error, return the empty string, so the
    // alert shows no message text.
    String errorMsg = "";
    if (code == ErrorCode.QUERY_UPDATE_INFO_ERROR.toInt()) {
      errorMsg = String.format(getString(R.string.mms_plugin_info_query_fialed), appName);
    } else if (code == ErrorCode.PLUGIN_IS_LATEST_VERSION.toInt()) {
      errorMsg = String.format(getString(R.string.mms_plugin_the_latest_version), appName);
    } else if (code == ErrorCode.PLUGIN_NOT_EXIST.toInt()) {
      errorMsg = String.format(getString(R.string.mms_plugin_no_new_version), appName);
    } else if (code == ErrorCode.INSTALL_ERROR.toInt()) {
      errorMsg = String.format(getString(R.string.mms_plugin_install_failed), appName);
    } else if (code == ErrorCode.NO_NETWORK_CANCEL.toInt()) {
      errorMsg = getString(R.string.mms_network_not_connected);
    }
    return errorMsg;
  }
  /**
   * Cancel on the download-failure dialog returns the download error code as the result.
   */
  private void finishOnDownloadFailCancel(int errCode, DialogInterface dialog, int which) {
    setResult(errCode);
    finish();
  }
  public final void showDownloadFailDialog(final int errCode) {
    String msg = String.format(getString(R.string.mms_plugin_download_failed), appName);
    Logger.i(TAG, "showDownloadFailDialog", true);
    Dialog dialog = DialogFactory2.getInstance().createTwoButtonDialog(this, msg, getString(R.string.mms_cancel),
      (dialog1, which) -> finishOnDownloadFailCancel(errCode, dialog1, which),
      getString(R.string.mms_retry), (dialog12, which) -> onRetryClick(dialog12, which));
    addManagedDialog(dialog);
    dialog.show();
  }
  public final boolean isWifiConnected() {
    // Needs both an active connection and a Wi-Fi link; Wi-Fi that is not connected counts as no
    // Wi-Fi.
    return NetworkUtils.isConnected(this) && NetworkUtils.isWifi(this);
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.i(TAG, "onDestroy", true);
    // The loading dialog is closed here, and then every other managed dialog as well.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    dismissAllDialogs(managedDialogs);
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    boolean changeFlag = DarkModeUtils.isDarkMode(this);
    // Only a real switch of the dark-mode state triggers work; open dialogs are dropped and the
    // check rerun so fresh dialogs are built under the new theme.
    if (changeFlag != lastDarkMode) {
      lastDarkMode = !lastDarkMode;
      dismissAllDialogs(managedDialogs);
      checkPluginUpdate();
    }
  }
}
