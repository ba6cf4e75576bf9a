/*
 * Shows a dialog that makes the user keep exactly one of several signed-in accounts of the account
 * type constant, then removes every other account one after another. checkHwAccounts asks only
 * when more than one account exists; otherwise it reports done at once. The static name list,
 * selected index and progress dialog are shared by the dialog listeners and the removal chain. The
 * positive button removes the kept name from the list, and each later removal is started from the
 * previous removal's callback. Cancelling or finishing clears the shared state and reports through
 * ChooseAccountDialogCallback.onFinish.
 */
package com.huawei.hwid.manager.accountmgr;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.HwIDAccountRemoveCallback;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.threadpool.storage.DatabaseThreadPool;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;

import java.util.ArrayList;

public class SingleAccountUtil {
    private static final String TAG = "SingleAccountUtil";

    private static final int REMOVE_FLAG = -1;

    /**
     * Names still to act on: first every account shown in the dialog, then only the names left to
     * remove; null when no choice is in progress.
     */
    private static ArrayList<String> mAccountNames;

    /**
     * Radio button id of the chosen account, which equals its index in mAccountNames because
     * buttons are numbered in list order.
     */
    private static int sSelectedId;

    private static ProgressDialog mProgressDialog;

    private static synchronized void changeAccountNames(ArrayList<String> names) {
        mAccountNames = names;
    }

    /**
     * Zero, one or a null array of accounts skips the dialog and calls onFinish(true) immediately;
     * two or more open the chooser.
     */
    public static void checkHwAccounts(final Context context,
                                       final ChooseAccountDialogCallback callback) {
        Account[] accs = AccountManager.get(context).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (null != accs && 1 < accs.length) {
            showChooseAccountDialog(context, callback);
        } else {
            callback.onFinish(true);
        }
    }

    private static void showChooseAccountDialog(final Context context,
                                                final ChooseAccountDialogCallback callback) {
        final CustomAlertDialog dialog = new CustomAlertDialog(context);
        // The accounts are read again here, so the dialog lists the state at the moment it opens.
        Account[] accs = AccountManager.get(context).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (null == accs) {
            return;
        }
        LogX.i(TAG, "accs length->" + accs.length, true);
        // A fresh list replaces any list left from an earlier dialog before names are added.
        changeAccountNames(new ArrayList<String>());
        for (Account account : accs) {
            LogX.i(TAG, "accountName->", true);
            mAccountNames.add(account.name);
        }

        dialog.setIcon(0);
        dialog.setTitle(R.string.CS_choose_account_zj);
        View layout;
        layout = BaseUtil.isEmui3Version(context) ? View.inflate(context, R.layout.cs_choose_account_dialog_3, null)
                : View.inflate(context, R.layout.cs_choose_account_dialog, null);
        TextView textView = (TextView) layout.findViewById(R.id.text_choose_system_account);
        textView.setText(BaseUtil.getBrandString(context, R.string.CS_choose_system_account_zj));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        // An existing progress dialog is reused; a new one is made only when none
                        // is held.
                        if (null == mProgressDialog) {
                            setProgressDialog(new ProgressDialog(context));
                        }
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        UIUtil.setDialogCutoutMode(mProgressDialog);
                        mProgressDialog.show();
                        // keep the chosen account and remove all the others
                        mAccountNames.remove(sSelectedId);
                        // remove(int) drops by index, so the kept account leaves the list. For
                        // accounts A, B and C with B chosen (id 1), the list becomes A and C; A is
                        // removed here, and C from A's afterRemoved callback.
                        DatabaseThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                removeAccount(context, mAccountNames.get(0), callback);
                            }
                        });
                    }
                });
        RadioGroup logined_accounts = (RadioGroup) layout.findViewById(R.id.radioGroup_logined_accounts);
        int i = 0;
        for (String name : mAccountNames) {
            RadioButton radioButton = new RadioButton(context);
            // The button id is its position, for example 0 for the first name, which lets
            // onCheckedChanged store an index straight into mAccountNames.
            radioButton.setId(i);
            radioButton.setText(name);
            logined_accounts.addView(radioButton, i);
            i++;
        }
        // The group gets id n, one past the last button id, so it differs from every button id 0
        // to n-1.
        logined_accounts.setId(i);
        dialog.setView(layout);
        dialog.setCanceledOnTouchOutside(false);
        // Cancelling dismisses any progress dialog, clears both shared fields and reports false,
        // meaning no choice was made.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != mProgressDialog && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                setProgressDialog(null);
                changeAccountNames(null);
                callback.onFinish(false);
            }
        });
        UIUtil.setDialogCutoutMode(dialog);
        dialog.show();
        // OK stays disabled until a radio button is checked, so sSelectedId always holds a real
        // choice when the list is trimmed.
        final Button buttonOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (null != buttonOk) {
            buttonOk.setEnabled(false);
        }
        logined_accounts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setSelectedId(checkedId);
                buttonOk.setEnabled(true);
            }
        });
    }

    private synchronized static void setSelectedId (int id) {
        sSelectedId = id;
    }

    /**
     * Removes one account by name. The callback then drops that name from the head of the list and
     * either recurses on the next head or, once the list is empty, closes the progress dialog,
     * clears state and reports true.
     */
    private static void removeAccount(final Context context, String accountName,
                                      final ChooseAccountDialogCallback callback) {
        HwAccountManagerBuilder.getInstance(context).removeAccount(context,
                accountName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, new HwIDAccountRemoveCallback(context, true,
                        false) {
                    @Override
                    public void afterRemoved() {
                        // The size guard keeps remove(0) from throwing if the list is already
                        // empty.
                        if (mAccountNames.size() >= 1) {
                            mAccountNames.remove(0);
                        }
                        if (mAccountNames.isEmpty()) {
                            mProgressDialog.dismiss();
                            setProgressDialog(null);
                            changeAccountNames(null);
                            callback.onFinish(true);
                        } else {
                            removeAccount(context, mAccountNames.get(0), callback);
                        }
                    }
                });
    }

    private static synchronized void setProgressDialog(ProgressDialog progressDialog) {
        mProgressDialog = progressDialog;
    }

    public interface ChooseAccountDialogCallback {
        void onFinish(Boolean usrChooseDone);
    }
}
