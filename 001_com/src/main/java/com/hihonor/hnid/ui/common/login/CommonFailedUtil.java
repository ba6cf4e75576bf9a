package com.hihonor.hnid.ui.common.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.manager.RemovedAccountRelogin;

/**
 * Turns a failure bundle from a login request into one UI reaction: dismiss the progress dialog,
 * report, show one dialog, or remove the account and log in again. Every contract callback is
 * skipped when the contract is null, but dialogs are still shown.
 */
public class CommonFailedUtil {
    private static final String TAG = BindPhoneFactory.class.getSimpleName();

    /**
     * Bundle key: finish the activity when the failure dialog is dismissed.
     */
    private static final String FINISH_ACTIVITY = "finishActivity";

    private final CommonFailedContract mCommonFailedContract;

    private final boolean mIsFinishActivity;

    /**
     * When isFinishActivity is true, handleCommonFailed writes both finish flags into each bundle,
     * so the failure dialog finishes the activity on dismiss.
     */
    public CommonFailedUtil(boolean isFinishActivity, CommonFailedContract contract) {
        this.mCommonFailedContract = contract;
        this.mIsFinishActivity = isFinishActivity;
    }

    /**
     * The checks run in a fixed order. The choose-account flow only shows the over-time message. A
     * frozen account is left to AccountErrorHandler. A local account with bindDeviceFlag 0 or 1
     * goes to password login. Anything else removes the first account and logs in again.
     */
    private void doSTCheckFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handle ST failed:", true);
        HnAccount hwIDAccount = AccountTools.getHnAccountNoST(context);
        if (bundle == null) {
            return;
        }
        boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
        // Defaults to 2 when the key is missing, which skips the password-login branch.
        int bindDeviceFlag = bundle.getInt("bindDeviceFlag", 2);
        LogX.i(TAG, "bindFlag=" + bindDeviceFlag, true);
        if (isFromChooseAccount) {
            boolean isCloseActivity = bundle.getBoolean("is_close_activity", false);
            if (null != mCommonFailedContract) {
                mCommonFailedContract.showOverTimeMsg(isCloseActivity);
            }
            return;
        }
        if (AccountErrorHandler.handleAccountFrozen(context, bundle)) {
            LogX.i(TAG, "show accountFrozen dialog", true);
            return;
        }
        if (hwIDAccount != null && (bindDeviceFlag == 1 || bindDeviceFlag == 0)) {
            LogX.i(TAG, "show loginByPassword", true);
            Intent intent = AccountIntentFactory.getLoginByPwdIntent(hwIDAccount.getAccountName(),
                hwIDAccount.getAccountType(), hwIDAccount.getSiteIdByAccount());
            // With a non-Activity context the intent is built but nothing is started, and the
            // method still returns.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 69999);
            }
            return;
        }
        if (mCommonFailedContract != null) {
            mCommonFailedContract.dismissProgressDialog();
        }

        // remove the current account and log in again
        IHnAccountManager serviceManage = HnAccountManagerBuilder.getInstance(context);
        Account account = getAccount(context);
        // With no account of the honor type, nothing is removed and no dialog is shown.
        if (account == null) {
            return;
        }
        // Defaults to true when the key is missing.
        boolean isGotoAccountCenterAfterRelogin = bundle.getBoolean("isGotoAccountCenterAfterRelogin", true);
        LogX.i(TAG, "reglogg=" + isGotoAccountCenterAfterRelogin, true);
        serviceManage.removeAccount(context, account.name, null, new RemovedAccountRelogin(context,
            isGotoAccountCenterAfterRelogin));
    }

    /**
     * Returns the first account of the honor type, or null when there is none. With several
     * accounts, the order AccountManager returns decides which one is used.
     */
    private Account getAccount(Context context) {
        LogX.i(TAG, "getAccount start.", true);
        Account[] accounts = AccountManager.get(context)
            .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts != null && accounts.length >= 1) {
            return accounts[0];
        }
        LogX.i(TAG, "no accounts logined", true);
        return null;
    }

    /**
     * A bundle without isRequestSuccess counts as a failure. A success with
     * dismissProgessDialogOnSuccessed false does nothing.
     */
    private void handleFailedOutSide(Context context, Bundle bundle, boolean dismissProgessDialogOnSuccessed) {
        if (bundle == null) {
            LogX.i(TAG, "handleFailedOutSide  bundle is null", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "dispose onFail msg  isRequestSuccess:" + isRequestSuccess, true);
        if (isRequestSuccess && dismissProgessDialogOnSuccessed) {
            if (mCommonFailedContract != null) {
                mCommonFailedContract.dismissProgressDialog();
            }
        } else if (!isRequestSuccess) {
            handleRequestFailed(context, bundle);
        }
    }

    /**
     * Builds and shows the dialog for the request error stored in the bundle.
     */
    private void handleRequestFailed(Context context, Bundle bundle) {
        LogX.i(TAG, "handleRequestFailed start.", true);
        // Stays null when the bundle has no requestError or the branch shows no dialog. Existing
        // dialogs are still cleaned up below in that case.
        AlertDialog.Builder builder = null;

        if (null == bundle) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        ErrorStatus error = bundle.getParcelable("requestError");
        if (error != null) {
            int errorCode = error.getErrorCode();
            String errorDesc = error.getErrorDesc();

            // This per-bundle flag comes from handleCommonFailed, which sets it when the util was
            // built with isFinishActivity.
            boolean isFinishActivity = bundle.getBoolean(FINISH_ACTIVITY, false);

            if (1007 == errorCode) {
                if (mCommonFailedContract != null) {
                    mCommonFailedContract.dismissProgressDialog();
                }
                // Defaults to true. False only suppresses the dialog; the report is still sent.
                boolean showNoNetworkDialog = bundle.getBoolean("ShowNoNetDialog", true);
                if (showNoNetworkDialog) {
                    builder = DialogHelper2.createNoNetworkDialog(context, errorDesc, isFinishActivity);
                }
                loginReportRequestException(bundle, errorCode, " NO_NETWORK_CONNECTION_EXCEPTION ");
            } else if (4098 == errorCode
                || 3008 == errorCode) {
                if (mCommonFailedContract != null) {
                    mCommonFailedContract.dismissProgressDialog();
                }
                builder = UIUtil.createCommonDialog(context, 0, errorDesc, isFinishActivity);
                loginReportRequestException(bundle, errorCode, " ERROR_NETWORK_UNAVAILABLE || ERROR_SSL_EXCEPTION ");
            } else {
                builder = handleRequestFailedMore(context, errorCode, errorDesc, isFinishActivity, bundle, error);
            }
        }

        // Runs before the new dialog is shown, so only that dialog remains managed. It also runs
        // when builder is null.
        if (mCommonFailedContract != null) {
            mCommonFailedContract.cleanUpAllDialogs();
        }

        if (builder != null) {
            Dialog dialog = DialogHelper2.showDialogSafely(builder);
            if (mCommonFailedContract != null) {
                mCommonFailedContract.addManagedDialog(dialog);
            }
            if (dialog != null) {
                // The listener reads finishActivity from this same bundle, so the flag decides
                // whether dismissing finishes the activity.
                dialog.setOnDismissListener(new CancelRequestListener(context, bundle));
            }
        }
    }

    /**
     * Handles service, token and frozen account errors.
     *
     * @return the dialog builder to show, or null
     */
    private AlertDialog.Builder handleRequestFailedMore(Context context, int errorCode, String errorDesc,
        boolean isFinishActivity, Bundle bundle, ErrorStatus error) {
        AlertDialog.Builder builder = null;
        if (null == bundle) {
            LogX.i(TAG, "bundle is null", true);
            return builder;
        }
        // handleCommonFailed put both values into the bundle before dispatch.
        String domain = bundle.getString("siteDomain");
        boolean isFromChooseAccount = bundle.getBoolean("isFromChooseAccount", false);
        if (4097 == errorCode) {
            if (mCommonFailedContract != null) {
                mCommonFailedContract.dismissProgressDialog();
            }
            builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.CS_ERR_for_unable_get_data, 0,
                isFinishActivity);
            if (mCommonFailedContract != null) {
                mCommonFailedContract.commonLoginReportRequestFail(bundle, errorCode, " ERROR_SERVICE_UNAVAILABLE ");
            }
        } else if (4099 == errorCode
            || 70002016 == errorCode) {
            if (mCommonFailedContract != null) {
                mCommonFailedContract.dismissProgressDialog();
            }
            // Shows no dialog here: doSTCheckFailed drives the UI and builder stays null. Only
            // 70002016 is reported.
            doSTCheckFailed(context, bundle);
            if (70002016 == errorCode) {
                if (mCommonFailedContract != null) {
                    mCommonFailedContract.commonLoginReportRequestFail(bundle, errorCode, " ERROR_TOKEN_INVALIDATED || "
                        + "DEL_SSO_FAILED ");
                }
            }
        } else if (70002076 == errorCode) {
            if (mCommonFailedContract != null) {
                mCommonFailedContract.dismissProgressDialog();
            }
            builder = UIUtil.createUnfreezeAccountDialog(context, domain, isFromChooseAccount);
            loginReportRequestException(bundle, errorCode, " ERROR_ACCOUNT_FORZEN ");
        } else {
            builder = handleRequestFailedOther(context, errorCode, errorDesc, isFinishActivity, bundle, error);
        }
        return builder;
    }

    /**
     * Handles risk control, device limit, throttling and remaining errors.
     *
     * @return the dialog builder to show, or null
     */
    private AlertDialog.Builder handleRequestFailedOther(Context context, int errorCode, String errorDesc,
        boolean isFinishActivity, Bundle bundle, ErrorStatus error) {
        AlertDialog.Builder builder = null;
        if (null == bundle) {
            LogX.i(TAG, "bundle is null", true);
            return builder;
        }

        if (7009999 == errorCode) {
            if (mCommonFailedContract != null) {
                mCommonFailedContract.dismissProgressDialog();
            }
            // The text comes from the bundle's "errorDesc" string, not from ErrorStatus, and is
            // empty when that key is missing.
            builder = DialogHelper2.createMessageButtonDialog(context,
                bundle.getString("errorDesc", ""),
                "",
                context.getString(R.string.CS_i_known),
                null);
            loginReportRequestException(bundle, errorCode, " COMMEN_ERROR ");
        } else if (70002083 == errorCode) {
            if (mCommonFailedContract != null) {
                mCommonFailedContract.dismissProgressDialog();
            }
            builder = DialogHelper2.createMessageButtonDialog(context,
                context.getString(R.string.hnid_risk_refuse_req),
                "",
                context.getString(R.string.hnid_string_ok),
                null);
            loginReportRequestException(bundle, errorCode, " RISK_REFUSE_LOGIN ");
        } else if (70008800 == errorCode) {
            if (mCommonFailedContract != null) {
                mCommonFailedContract.dismissProgressDialog();
            }
            // Passes true for finishing regardless of isFinishActivity.
            builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.hnid_risk_refuse_req, 0, true);
            loginReportRequestException(bundle, errorCode, " RISK_REFUSE_REQ ");
        } else {
            if (mCommonFailedContract != null) {
                mCommonFailedContract.dismissProgressDialog();
            }
            if (70002044 == errorCode) {
                builder = DialogHelper2.createWebLinkDialog(context, errorDesc, isFinishActivity);
                loginReportRequestException(bundle, errorCode, " DEVICE_SIZE_OVERLIMIT ");
            } else if (429 == errorCode) {
                builder = UIUtil.createCommonDialog(context, R.string.hnid_request_current_limiting_prompt, 0,
                    isFinishActivity);
                if (mCommonFailedContract != null) {
                    mCommonFailedContract.commonLoginReportRequestFail(bundle, errorCode, " throttling ");
                }
            } else {
                // Every other code, including unknown ones, gets the generic unable-to-get-data
                // dialog and is reported as " timeout ".
                builder = DialogHelper2.createMessageDialogWithCancel(context, R.string.CS_ERR_for_unable_get_data, 0,
                    isFinishActivity);
                if (mCommonFailedContract != null) {
                    mCommonFailedContract.commonLoginReportRequestFail(bundle, errorCode, " timeout ");
                }
            }
        }
        return builder;
    }

    /**
     * Exception reports go through here. Branches that call commonLoginReportRequestFail do so
     * directly.
     */
    private void loginReportRequestException(Bundle bundle, int errorCode, String process) {
        if (mCommonFailedContract != null) {
            mCommonFailedContract.commonLoginReportRequestException(bundle, errorCode, process);
        }
    }

    /**
     * Public entry point. It changes the caller's bundle by adding keys that later steps and the
     * dismiss listener read. A null bundle does nothing.
     */
    public void handleCommonFailed(Context context, Bundle bundle, boolean isDismissProgressDialog,
        String siteDomain, boolean isFromChooseAccount) {
        if (null == bundle) {
            LogX.i(TAG, "handleCommonFailed bundle is null ", true);
            return;
        }
        bundle.putString("siteDomain", siteDomain);
        bundle.putBoolean("isFromChooseAccount", isFromChooseAccount);

        // Flags are only added, never cleared, so with false any flags already in the bundle stay
        // in effect.
        if (mIsFinishActivity) {
            bundle.putBoolean(FINISH_ACTIVITY, true);
            bundle.putBoolean("is_close_activity", true);
        }
        handleFailedOutSide(context, bundle, isDismissProgressDialog);
    }

    public interface CommonFailedContract {
        void addManagedDialog(Dialog dialog);

        void showProgressDialog();

        void cleanUpAllDialogs();

        /**
         * commonLoginReportRequestException
         *
         * @param bundle
         * @param errorCode
         * @param errorDesc
         */
        void commonLoginReportRequestException(Bundle bundle, int errorCode, String errorDesc);

        void dismissProgressDialog();

        /**
         * Receives the bundle's is_close_activity value, which is false when the key is missing.
         */
        void showOverTimeMsg(boolean bln);

        void commonLoginReportRequestFail(Bundle bundle, int errorCode, String errorDesc);
    }

    /**
     * Finishes the activity when the failure dialog is dismissed, if requested in the bundle.
     */
    public static class CancelRequestListener implements DialogInterface.OnDismissListener {
        private Bundle mBundle;
        private Context mContext;

        /**
         * Private, so only CommonFailedUtil creates it.
         */
        private CancelRequestListener(Context context, Bundle bundle) {
            mContext = context;
            mBundle = bundle;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            LogX.i(TAG, "enter onDismiss", true);
            if (null == mBundle) {
                LogX.i(TAG, "mBundle is null, return", true);
                return;
            }

            boolean isFinishActivity = mBundle.getBoolean(FINISH_ACTIVITY, false);

            // mContext must be an Activity whenever the flag is set; otherwise the cast throws.
            if (isFinishActivity) {
                LogX.i(TAG, "finishActivity is true and finish LoginBaseActivity", true);
                ((Activity) mContext).finish();
            }
        }
    }
}
