/*
 * Update source backed by AgreementFacade that counts as installed only when the package named in
 * isInstall is in the ENABLED state. handleUpdate asks AgreementFacade.init for the remote app
 * info, parses its version code and compares it with the local code from CheckUpdateVersionTools.
 * A missing, unparsable or not-newer version calls the callback's onFail, which moves the chain
 * on. A newer version goes to onSuccessByAppMarket, which shows the update dialog and reports
 * through CheckUpdateVersionTools from the dialog callbacks rather than through the chain
 * callback.
 */
package com.hihonor.hnid.common.util.update.updater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.dorbebex.updater.upsdk.api.InteractionCallback;
import com.ixdario.fido.asmapi.AgreementFacade;
import com.ixdario.fido.asmapi.AppResponseInfo;
import com.ixdario.fido.asmapi.UpdateResultCallback;
import com.hihonor.hnid.common.update.tools.PackageManagerHelper;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;

public class HnAppMarketUpdate extends BaseUpdater {

    private static final String TAG = "HnAppMarketUpdate";

    private CheckUpdateVersionTools mCheckUpdateVersionTools;

    private Context mContext;

    public HnAppMarketUpdate(Context context, CheckUpdateVersionTools checkUpdateVersionTools) {
        mCheckUpdateVersionTools = checkUpdateVersionTools;
        mContext = context;
    }

    @Override
    public void handleUpdate(Activity activity, CallBack callBack) {
        if (activity == null) {
            LogX.i(TAG, "activity is null", true);
            return;
        }

        AgreementFacade.init(activity, new UpdateResultCallback() {
            @Override
            public void onCall(AppResponseInfo appResponseInfo) {
                LogX.i(TAG, "handleUpdate, appResponseInfo=" + appResponseInfo, true);
                // Stays 0 if parsing fails, so an unparsable code counts as not newer whenever the
                // local code is 0 or more.
                int versionCode = 0;
                if (appResponseInfo != null && appResponseInfo.getVersionCode() != null) {
                    try {
                        versionCode = Integer.parseInt(appResponseInfo.getVersionCode());
                    } catch (NumberFormatException e) {
                        LogX.i(TAG, "handleUpdate, versionCode:" + appResponseInfo.getVersionCode(), true);
                    }
                    // Equal versions count as not newer. Example: remote "120" against local 118
                    // goes on to the dialog, while remote "118" or "abc" against local 118 calls
                    // onFail.
                    if (versionCode <= mCheckUpdateVersionTools.getVersionCode(mContext)) {
                        LogX.i(TAG, "handleUpdate, versionCode is less than local version,return", true);
                        callBack.onFail(activity);
                        return;
                    }
                    onSuccessByAppMarket(activity, appResponseInfo, versionCode);
                } else {
                    LogX.i(TAG, "handleUpdate, appResponseInfo is null,return", true);
                    callBack.onFail(activity);
                }
            }
        });
    }

    private void onSuccessByAppMarket(Activity activity, AppResponseInfo bean, int versionCode) {
        // A null or finishing activity returns here without calling any callback, so no later
        // updater runs.
        if (activity == null || activity.isFinishing()) {
            LogX.i(TAG, "onSuccessByAppMarket activity is null", true);
            return;
        }
        // Unlike SystemAppUpdater, the second argument is fixed to false and no download listener
        // is passed.
        AgreementFacade.showAgreement(activity, false, bean, new InteractionCallback() {
            @Override
            public void onUpdateDialogShow(Dialog dialog) {
                LogX.i(TAG, "onUpdateDialogShow", true);
                // Success is recorded once the dialog is shown, using the parsed remote code.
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

            // A toast ends this check: the check mark is released, the saved needed version code
            // is reset to 0 and message 3 is sent, the same steps SystemAppUpdater takes.
            @Override
            public void onToastShow(String msg) {
                LogX.i(TAG, "onToastShow message=" + msg, true);
                mCheckUpdateVersionTools.releaseCheck();
                mCheckUpdateVersionTools.saveNeedVersionCode(0);
                mCheckUpdateVersionTools.sendVersionCheckMessage(3);
            }

            @Override
            public void onAppStorePageStart() {
                LogX.i(TAG, "onAppStorePageStart", true);
            }
        });
    }

    /**
     * Any state other than ENABLED, and a null context, return false, and BaseUpdater.update then
     * skips straight to the next updater.
     */
    @Override
    public boolean isInstall() {
        if (mContext == null) {
            LogX.i(TAG, "isInstall false", true);
            return false;
        }
        PackageManagerHelper packageManagerHelper = new PackageManagerHelper(mContext);
        PackageManagerHelper.PackageStates appMarketPackageState =
                packageManagerHelper.getPackageStates("com.hihonor.appmarket");
        return PackageManagerHelper.PackageStates.ENABLED == appMarketPackageState;
    }
}
