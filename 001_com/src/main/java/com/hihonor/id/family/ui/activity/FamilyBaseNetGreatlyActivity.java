/*
 * Extends the family base screen with handling for a NetGreatlyViewModel and for login-level
 * upgrade results. bindViewModel attaches three observers: loading state drives the progress
 * dialog, a message opens a network-settings dialog, and an integer error code selects a toast or
 * dialog. Each path ends with clearMessage or resetErrorCode, called at once, from a button, or
 * from a dismiss listener set with setDismissAction. startLoginUpgradeIfNeeded launches an upgrade
 * with request code 8225, and onActivityResult routes that code and others to empty hooks that
 * subclasses override.
 */
package com.hihonor.id.family.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.LoadingState;
import com.ixdario.fido.asmapi.OperationResult;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.id.family.R;
import com.hihonor.id.family.ui.viewmodel.NetGreatlyViewModel;

public class FamilyBaseNetGreatlyActivity extends FamilyBaseActivity {
    /**
     * This field is null until bindViewModel receives a NetGreatlyViewModel; the handlers below
     * and getNetGreatlyViewModel read it.
     */
    public NetGreatlyViewModel netGreatlyViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindViewModel(@NonNull ViewModel viewModel) {
        NetGreatlyViewModel netGreatlyVM = null;
        if (viewModel instanceof NetGreatlyViewModel) {
            netGreatlyVM = (NetGreatlyViewModel) viewModel;
        }
        if (netGreatlyVM == null) {
            return;
        }
        this.netGreatlyViewModel = netGreatlyVM;
        netGreatlyViewModel.getLoadingLive().observe(this, this::handleProgressState);
        netGreatlyViewModel.getMessageLive().observe(this, this::showNetErrorDialog);
        netGreatlyViewModel.getErrorCodeLive().observe(this, this::handleErrorCode);
    }

    /**
     * A loading state shows the progress dialog with an empty message; a non-loading state
     * dismisses it.
     */
    private void handleProgressState(LoadingState state) {
        if (state.isLoading()) {
            showProgressDialog("", false);
        } else {
            dismissProgressDialog();
        }
    }

    private void showNetErrorDialog(OperationResult message) {
        // Messages that are not to be shown are ignored. Both buttons clear the message, so LiveData does
        // not deliver it again to a new observer.
        if (!message.isSuccess()) {
            return;
        }
        AlertDialog.Builder dialogBuilder = UIUtil.createAlertDialog(this, message.getMessage(), "",
                getString(R.string.hnid_CloudSetting_btn_network_setting), getString(R.string.hnid_not_allow),
                (dialog, which) -> this.onNetSettingsClick(dialog, which),
                (dialog, which) -> this.onNetCancelClick(dialog, which));
        // The dialog is shown only when it was created and the activity is not finishing. Its
        // dismiss action also clears the message, covering closes other than the two buttons.
        Dialog netErrorDialog = dialogBuilder.create();
        if (netErrorDialog != null && !isFinishing()) {
            setDismissAction(netErrorDialog, netGreatlyViewModel::clearMessage);
            UIUtil.setDialogCutoutMode(netErrorDialog);
            netErrorDialog.show();
            addManagedDialog(netErrorDialog);
        }
    }

    private void onNetSettingsClick(DialogInterface dialog, int which) {
        BaseUtil.goToNetSettingsForResult(this);
        netGreatlyViewModel.clearMessage();
    }

    private void onNetCancelClick(DialogInterface dialog, int which) {
        netGreatlyViewModel.clearMessage();
    }

    /**
     * Codes 1, 5 and 6 show a toast and reset at once, while 2 and 4 show a dialog that resets on
     * OK or dismiss. Code 3 passes getPendingError to showRequestFailedDialog and resets; 7 and 8
     * reset only when their info dialog is clicked or dismissed. Any other value, 0 included,
     * falls to default with no reset. Example: code 5 formats its string with the Integer 24.
     */
    private void handleErrorCode(Integer code) {
        if (code == null) {
            return;
        }
        switch (code) {
            case 1:
                ToastManager.showLongToast(this, getString(R.string.CS_network_connect_error));
                netGreatlyViewModel.resetErrorCode();
                break;
            case 2:
                AlertDialog.Builder builder = UIUtil.createCommonDialog(this,
                        com.hihonor.hnid.R.string.CS_ERR_for_unable_get_data, 0, false);
                if (builder != null) {
                    builder.setPositiveButton(android.R.string.ok,
                            (dialog, which) -> getNetGreatlyViewModel(this).resetErrorCode());
                    AlertDialog errorDialog = UIUtil.showAlertDialog(builder);
                    setDismissAction(errorDialog,
                            netGreatlyViewModel::resetErrorCode);
                    addManagedDialog(errorDialog);
                }
                break;
            case 3:
                showRequestFailedDialog(netGreatlyViewModel.getPendingError());
                netGreatlyViewModel.resetErrorCode();
                break;
            case 4:
                AlertDialog.Builder overLoad = UIUtil.createCommonDialog(this,
                        com.hihonor.hnid.R.string.CS_overload_message, 0, false);
                if (overLoad != null) {
                    overLoad.setPositiveButton(android.R.string.ok, (dialog, which) -> this.onOverloadConfirmClick(dialog, which));
                    AlertDialog overloadDialog = UIUtil.showAlertDialog(overLoad);
                    setDismissAction(overloadDialog,
                            netGreatlyViewModel::resetErrorCode);
                    addManagedDialog(overloadDialog);
                }
                break;
            case 5:
                ToastManager.showLongToast(this, getString(R.string.user_request_is_overlimit_in_one_day,
                        Integer.valueOf(24)));
                netGreatlyViewModel.resetErrorCode();
                break;
            case 6:
                ToastManager.showLongToast(this, getString(R.string.user_request_is_overlimit_in_one_hour));
                netGreatlyViewModel.resetErrorCode();
                break;
            case 7:
                showErrorCodeDialog(getString(R.string.hnid_familygrp_title_account_not_exist));
                break;
            case 8:
                showErrorCodeDialog(getString(R.string.hnid_familygrp_has_already_disband));
                break;
            default:
                break;
        }
    }

    private void onOverloadConfirmClick(DialogInterface dialog, int which) {
        netGreatlyViewModel.resetErrorCode();
    }

    /**
     * The message text becomes the dialog title, and showInfoDialog receives a null body.
     */
    private void showErrorCodeDialog(String message) {
        showInfoDialog(message, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getNetGreatlyViewModel(FamilyBaseNetGreatlyActivity.this).resetErrorCode();
            }
        });
    }

    /**
     * setDismissAction runs before the null check here, which works because it ignores a null
     * dialog itself.
     */
    private void showInfoDialog(String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = UIUtil.createAlertDialog(this, message, title,
                getString(com.hihonor.hnid.R.string.CS_i_known), listener);
        Dialog infoDialog = builder.create();
        setDismissAction(infoDialog, () -> this.onNetErrorDismissed());
        if (infoDialog != null && !isFinishing()) {
            UIUtil.setDialogCutoutMode(infoDialog);
            infoDialog.show();
            addManagedDialog(infoDialog);
        }
    }

    private void onNetErrorDismissed() {
        netGreatlyViewModel.resetErrorCode();
    }

    /**
     * Runs the action when the dialog is dismissed. A null dialog (not shown) is ignored.
     */
    public static void setDismissAction(Dialog dialog, Runnable action) {
        if (dialog != null) {
            dialog.setOnDismissListener(dialogInterface -> action.run());
        }
    }

    /**
     * Static access for the dialog click listeners; it returns null if no NetGreatlyViewModel has
     * been bound yet.
     */
    public static NetGreatlyViewModel getNetGreatlyViewModel(FamilyBaseNetGreatlyActivity activity) {
        return activity.netGreatlyViewModel;
    }

    /**
     * Returns false when the memory cache holds no account, so a state with no account never
     * starts an upgrade.
     */
    public boolean isLowLoginLevelUser() {
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        return hnAccount != null && hnAccount.isLowLoginLevel();
    }

    /**
     * Returns true only when the upgrade activity was started. The calling package name goes into
     * both extras, and the result returns to onActivityResult under request code 8225.
     */
    public boolean startLoginUpgradeIfNeeded() {
        if (!isLowLoginLevelUser()) {
            return false;
        }
        Intent intent = AccountIntentFactory.getChangeLoginLevelIntent(getIntent());
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mCallingPackageName);
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityForResult(intent, 8225);
        return true;
    }

    /**
     * Sends two notifications: BroadcastUtil's anonymous-login success with true, then a local
     * broadcast on com.hihonor.id.innerLoginSuccess. That broadcast's real-login extra carries its
     * own key as its value.
     */
    public final void sendLoginUpgradeSuccess() {
        LogX.i("FamilyBaseNetGreatlyActivity", "loginLevelUpgradedSuccess", true);
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, true);
        Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
        intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Empty hook; onActivityResult calls it for RESULT_OK on 8225, 69997 or 69999, after the
     * success broadcasts in the 8225 case.
     */
    public void onLoginResultOk() {
    }

    public void onLoginResultCanceled() {
    }

    /**
     * Called from onActivityResult for request 70002 only when BaseUtil.networkIsAvaiable returns
     * true, whatever the resultCode.
     */
    public void onNetworkRestored() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8225, 69997 and 69999 share one path, but only 8225 sends the upgrade-success
        // broadcasts. Any other result than RESULT_OK, including RESULT_CANCELED, goes to
        // onLoginResultCanceled.
        switch (requestCode) {
            case 8225:
            case 69997:
            case 69999:
                if (resultCode == RESULT_OK) {
                    if (requestCode == 8225) {
                        sendLoginUpgradeSuccess();
                    }
                    onLoginResultOk();
                } else {
                    onLoginResultCanceled();
                }
                break;
            case 70002:
                if (BaseUtil.networkIsAvaiable(this)) {
                    onNetworkRestored();
                }
                break;
            default:
                break;
        }
    }
}
