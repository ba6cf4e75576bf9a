/*
 * Update source that counts as installed when ThirdPartyAppChecker finds the package named in
 * isInstall, rather than by the ENABLED state the market updaters use. handleUpdate asks
 * AgreementFacade.initSilently for the remote app info, then parses its version code and compares
 * it with the local code. A missing, unparsable or not-newer version calls onFail so the chain
 * moves on. A newer version leads to onSuccessBySystemUpdater, which shows the update dialog with
 * an interaction callback and a download listener; the dialog callbacks report to
 * CheckUpdateVersionTools, and the download listener only logs.
 */
package com.hihonor.hnid.common.util.update.updater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorbebex.updater.upsdk.api.InteractionCallback;
import com.ixdario.fido.asmapi.AgreementFacade;
import com.ixdario.fido.asmapi.AppResponseInfo;
import com.ixdario.fido.asmapi.DownloadListener3;
import com.ixdario.fido.asmapi.DownloadTaskInfo;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.ThirdPartyAppChecker;

public class SystemAppUpdater extends BaseUpdater {

    private static final String TAG = "SystemAppUpdater";

    private Context mContext;

    private CheckUpdateVersionTools mCheckUpdateVersionTools;

    public SystemAppUpdater(Context context, CheckUpdateVersionTools checkUpdateVersionTools) {
        mContext = context;
        mCheckUpdateVersionTools = checkUpdateVersionTools;
    }

    @Override
    public boolean isInstall() {
        // A null context cannot be checked, so the source is reported missing and update() passes
        // straight to onFail.
        if (mContext == null) {
            LogX.i(TAG, "isInstall false", true);
            return false;
        }

        boolean isEnable = ThirdPartyAppChecker.isPackageInstalled(mContext, "com.hihonor.systemappsupdater");
        return isEnable;
    }

    @Override
    public void handleUpdate(Activity activity, CallBack callBack) {
        // update() already rejects a null activity; this guard covers direct calls to
        // handleUpdate.
        if (activity == null) {
            LogX.i(TAG, "activity is null", true);
            return;
        }

        // The lambda captures activity and callBack from this call, so the result is tied to the
        // activity passed in here.
        AgreementFacade.initSilently(activity, appResponseInfo -> {
            LogX.i(TAG, "handleUpdate appResponseInfo=" + appResponseInfo, true);
            // Stays 0 when the code is not a number, which then fails the comparison below
            // whenever the local code is 0 or more.
            int versionCode = 0;
            if (appResponseInfo != null && appResponseInfo.getVersionCode() != null) {
                try {
                    versionCode = Integer.parseInt(appResponseInfo.getVersionCode());
                } catch (NumberFormatException e) {
                    LogX.i(TAG, "handleUpdate versionCode: " + appResponseInfo.getVersionCode(), true);
                }

                // Equal versions count as not newer. Example: remote "205" against local 205 calls
                // onFail, while remote "206" goes on to the dialog.
                if (versionCode <= mCheckUpdateVersionTools.getVersionCode(mContext)) {
                    LogX.i(TAG, "handleUpdate localVersion bigger than get,return", true);
                    callBack.onFail(activity);
                    return;
                }
                // From here on, results are reported through CheckUpdateVersionTools and the
                // dialog callbacks.
                onSuccessBySystemUpdater(activity, appResponseInfo, versionCode, callBack);
            } else {
                // A null info or a null version code also hands over to the next updater.
                callBack.onFail(activity);
            }
        });
    }

    private void onSuccessBySystemUpdater(Activity activity, AppResponseInfo bean,
                                          int versionCode, CallBack callBack) {
        // A null or finishing activity returns before the dialog, with no further report.
        if (activity == null || activity.isFinishing()) {
            LogX.i(TAG, "onSuccessBySystemUpdater activity is null", true);
            return;
        }
        // Features.isOverSeaVersion() is passed to the dialog call here and checked again in
        // onUpdateDialogShow to decide whether to hide the download tip.
        AgreementFacade.showAgreementWithCallback(activity, Features.isOverSeaVersion(), bean,
                new InteractionCallback() {
                    @Override
                    public void onUpdateDialogShow(Dialog dialog) {
                        LogX.i(TAG, "onUpdateDialogShow", true);

                        // Outside the overseas version, the download tip view is looked up in the
                        // dialog's decor view and hidden if the layout has it; a missing view is
                        // skipped.
                        if (!Features.isOverSeaVersion()) {
                            TextView textView =
                                    (TextView) dialog.getWindow().getDecorView().findViewById(R.id.tv_download_tip);
                            if (textView != null) {
                                textView.setVisibility(View.GONE);
                            }
                        }

                        // Success is recorded when the dialog appears, with the bean and the
                        // parsed remote code.
                        mCheckUpdateVersionTools.appUpdaterAndappMarketCheckSuccess(bean, versionCode);
                    }

                    @Override
                    public void onUpdateDialogDismiss(Dialog dialog) {
                        LogX.i(TAG, "onUpdateDialogDismiss", true);
                    }

                    @Override
                    public void onUpdateDialogCancelClick(Dialog dialog) {
                        LogX.i(TAG, "onUpdateDialogCancelClick", true);
                    }

                    @Override
                    public void onUpdateDialogConfirmClick(Dialog dialog) {
                        LogX.i(TAG, "onUpdateDialogConfirmClick", true);
                    }

                    @Override
                    public void onNetTipDialogShow(Dialog dialog) {
                        LogX.i(TAG, "onNetTipDialogShow", true);
                    }

                    @Override
                    public void onNetTipDialogDismiss(Dialog dialog) {
                        LogX.i(TAG, "onNetTipDialogDismiss", true);
                    }

                    @Override
                    public void onNetTipDialogCancelClick(Dialog dialog) {
                        LogX.i(TAG, "onNetTipDialogCancelClick", true);
                    }

                    @Override
                    public void onNetTipDialogConfirmClick(Dialog dialog) {
                        LogX.i(TAG, "onNetTipDialogConfirmClick", true);
                    }

                    @Override
                    public void onInteractionEnd(int code) {
                        LogX.i(TAG, "onInteractionEnd code=" + code, true);
                    }

                    // A toast ends the check: the check mark is released, the needed version code
                    // is reset to 0 and message 3 is sent, matching HnAppMarketUpdate.
                    @Override
                    public void onToastShow(String msg) {
                        LogX.i(TAG, "onToastShow message=" + msg, true);
                        mCheckUpdateVersionTools.releaseCheck();
                        mCheckUpdateVersionTools.saveNeedVersionCode(0);
                        mCheckUpdateVersionTools.sendVersionCheckMessage(3);
                    }
                }, new DownloadListener3() {
                    @Override
                    public void onDownloadStart(DownloadTaskInfo downloadTaskInfo) {
                        // Download and install callbacks only log and do not touch
                        // CheckUpdateVersionTools or the chain.
                        LogX.i(TAG, "onDownloadStart", true);
                    }

                    // Progress events are ignored; this is the only download callback that does
                    // not log.
                    @Override
                    public void onDownloadProgress(DownloadTaskInfo downloadTaskInfo) {
                    }

                    @Override
                    public void onDownloadSuccess(DownloadTaskInfo downloadTaskInfo) {
                        LogX.i(TAG, "onDownloadSuccess", true);
                    }

                    @Override
                    public void onInstallSuccess(DownloadTaskInfo downloadTaskInfo) {
                        LogX.i(TAG, "onInstallSuccess", true);
                    }

                    @Override
                    public void onDownloadPause(DownloadTaskInfo downloadTaskInfo) {
                        LogX.i(TAG, "onDownloadPause=" + downloadTaskInfo.getMessage(), true);
                    }

                    @Override
                    public void onDownloadInstallCancel(DownloadTaskInfo downloadTaskInfo) {
                        LogX.i(TAG, "onDownloadInstallCancel getMessage=" + downloadTaskInfo.getMessage()
                                , true);
                    }

                    @Override
                    public void onDownloadFail(DownloadTaskInfo downloadTaskInfo) {
                        LogX.i(TAG, "onDownloadFail getMessage=" + downloadTaskInfo.getMessage(), true);
                    }

                    @Override
                    public void onInstallFail(DownloadTaskInfo downloadTaskInfo) {
                        LogX.i(TAG, "onInstallFail getMessage=" + downloadTaskInfo.getMessage(), true);
                    }

                    @Override
                    public void onDownloadWaiting(DownloadTaskInfo downloadTaskInfo) {
                        LogX.i(TAG, "onDownloadWaiting", true);
                    }

                    @Override
                    public void onInstallStart(DownloadTaskInfo downloadTaskInfo) {
                        LogX.i(TAG, "onInstallStart", true);
                    }

                    @Override
                    public void onServiceShutdown() {
                        LogX.i(TAG, "onServiceShutdown", true);
                    }

                    // Logs only the result code of the final response, or that the response was
                    // null.
                    @Override
                    public void onCall(AppResponseInfo resultBean) {
                        if (resultBean != null) {
                            LogX.i(TAG, "resultBean=" + resultBean.getResultCode(), true);
                        } else {
                            LogX.i(TAG, "resultBean= null", true);
                        }
                    }
                });
    }
}
