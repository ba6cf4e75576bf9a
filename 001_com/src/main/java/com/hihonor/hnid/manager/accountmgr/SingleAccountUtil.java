/*
 * Lets the user keep one of several Honor-type system accounts and removes all the others, then
 * reports the outcome through ResultCallback2. checkAccountsAndChoose returns true at once when
 * there is at most one such account; otherwise showAccountChooser fills the static accountNames
 * list and shows a radio-button dialog. Confirming removes the chosen name from the list and
 * starts a removal chain on the database thread pool, where each afterRemoved callback pops the
 * head and removes the next name until the list is empty. The static selectedIndex, accountNames
 * and progressDialog fields carry this state between the dialog, the worker thread and the removal
 * callbacks, so two overlapping flows would share them.
 */
package com.hihonor.hnid.manager.accountmgr;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.threadpool.storage.DatabaseThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;

/**
 * 单账号辅助类
 */
public class SingleAccountUtil {
    /**
     * Position in accountNames of the account to keep. It is set from the checked radio button's
     * id, which equals that position.
     */
    public static int selectedIndex = 0;
    /**
     * Names still waiting to be processed. showAccountChooser fills it, the removal chain shrinks
     * it, and it is reset to null when the flow finishes or is cancelled.
     */
    public static ArrayList<String> accountNames;
    /**
     * Progress dialog shown while removals run. It is created lazily on confirm and cleared when
     * the chain finishes or the chooser is cancelled.
     */
    public static ProgressDialog progressDialog;

    /**
     * 存在多个荣耀账号时弹出账号选择框，否则直接回调成功
     *
     * @param context 上下文
     * @param callback 回调接口
     */
    public static void checkAccountsAndChoose(Context context, ResultCallback2 callback) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accs = accountManager.getAccountsByType(
                HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // A null array, or one holding one account or none, needs no choice, so the caller gets
        // true without any dialog.
        if (accs == null || 1 >= accs.length) {
            callback.onResult(Boolean.TRUE);
            return;

        }
        showAccountChooser(context, callback);
    }

    public static void showAccountChooser(final Context context, final ResultCallback2 callback) {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(context);
        AccountManager accountManager = AccountManager.get(context);
        Account[] accs = accountManager
                .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // Returns without calling the callback when the account manager gives null.
        if (accs == null) {
            return;
        }
        LogX.i("SingleAccountUtil", "accs length->" + accs.length, true);
        // Starts a fresh list so that names from an earlier flow are not carried over.
        assignAccountNames(new ArrayList<String>());
        for (Account account : accs) {
            LogX.i("SingleAccountUtil", "accountName->", true);
            accountNames.add(account.name);
        }
        alertDialog.setIcon(0);
        alertDialog.setTitle(R.string.CS_choose_account_zj);
        View view = View.inflate(context, R.layout.cs_choose_account_dialog, null);
        HwTextView hwTextView = view.findViewById(R.id.text_choose_system_account);
        hwTextView.setText(BaseUtil.getBrandString(context, R.string.CS_choose_system_account_zj));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // Reuses a progress dialog left from an earlier run and creates one only
                        // when none is stored.
                        if (getProgressDialog() == null) {
                            setProgressDialog(new ProgressDialog(context));
                        }
                        // The dialog is not cancellable, so the user cannot dismiss it while
                        // removals still run in the background.
                        getProgressDialog().setCancelable(false);
                        getProgressDialog().setCanceledOnTouchOutside(false);
                        DialogHelper2.enableDialogCutoutMode(getProgressDialog());
                        getProgressDialog().show();
                        // 保留选中的账号，其余账号依次移除
                        getAccountNames().remove(getSelectedIndex());
                        // Removal runs off the UI thread. For names [a, b, c] with index 1 kept,
                        // the list is now [a, c], so a is removed first and then c.
                        DatabaseThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                removeAccountAndContinue(context, (String) getAccountNames().get(0), callback);
                            }
                        });
                    }
                });
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup_logined_accounts);
        // The group id is set to the number of buttons so it cannot clash with the button ids 0 to
        // n-1.
        final int btnItemId = accountNames.size();
        int i = 0;
        for (String accountName : accountNames) {
            HwRadioButton radioButton = new HwRadioButton(context);
            // Each button's id equals its position, which lets onCheckedChanged store checkedId
            // directly as the list index.
            radioButton.setId(i);
            radioButton.setText(accountName);
            radioButton.setTextColor(ContextCompat.getColor(context,
                    R.color.magic_color_text_primary));
            radioGroup.addView(radioButton, i);
            i++;
        }
        radioGroup.setId(btnItemId);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling clears all shared state and reports false, and no account is removed.
                if (getProgressDialog() != null && getProgressDialog().isShowing()) {
                    getProgressDialog().dismiss();
                }
                setProgressDialog(null);
                updateAccountNames(null);
                callback.onResult(Boolean.FALSE);
            }

        });
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        alertDialog.show();
        final Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (okButton != null) {
            // The OK button starts disabled and is enabled by the check listener below, so
            // confirming requires a selection first.
            okButton.setEnabled(false);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setSelectedIndex(checkedId);
                okButton.setEnabled(true);
            }
        });
    }

    /**
     * 移除账号并继续
     *
     * @param context  上下文
     * @param account  需要移除的账号名
     * @param callback 回调接口
     */
    public static void removeAccountAndContinue(final Context context, final String account,
                                                final ResultCallback2 callback) {
        // Delegates to removeAccount2. Together the two methods form the recursive chain that
        // walks the list from its head.
        removeAccount2(context, account, callback);
    }

    public static void removeAccount2(final Context context, final String accountName,
                                      final ResultCallback2 callback) {
        // The head of accountNames is the account being removed here, which is why afterRemoved
        // pops index 0 before reading the next name.
        HnAccountManagerBuilder.getInstance(context).removeAccount(context,
                accountName, HnAccountConstants.HONOR_ACCOUNT_TYPE,
                new HnIDAccountRemoveCallback(context, true, false) {
                    @Override
                    public void afterRemoved() {
                        // Pops the name just removed. For [a, c] this leaves [c] and triggers the
                        // removal of c.
                        if (getAccountNames().size() >= 1) {
                            getAccountNames().remove(0);
                        }
                        // Once every name is gone, the progress dialog is closed, the shared state
                        // is reset and the caller gets true.
                        if (getAccountNames().isEmpty()) {
                            getProgressDialog().dismiss();
                            setProgressDialog(null);
                            updateAccountNames(null);
                            callback.onResult(Boolean.TRUE);
                            return;
                        }
                        removeAccountAndContinue(context, (String) getAccountNames().get(0), callback);
                    }
                });
    }

    /**
     * 设置处理框
     *
     * @param pDialog 处理框
     */
    public synchronized static void assignProgressDialog(ProgressDialog pDialog) {
        // Writes are synchronized on the class; reads through the getters are not.
        progressDialog = pDialog;
    }

    /**
     * 设置选中的，即要删除的账号的索引
     *
     * @param index 账号索引
     */
    public synchronized static void assignSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * 设置处理框
     *
     * @param pDialog 处理框
     */
    public  static void setProgressDialog(ProgressDialog pDialog) {
        // Public wrapper over the synchronized assignProgressDialog.
        assignProgressDialog(pDialog);
    }

    /**
     * 获取处理框
     *
     * @return 处理框
     */
    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * 设置选中的，即要删除的账号的索引
     *
     * @param index 账号索引
     */
    public static void setSelectedIndex(int index) {
        assignSelectedIndex(index);
    }

    /**
     * 获取选中的，即要删除的账号的索引
     *
     * @return 账号索引
     */
    public static int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 更新账号名列表
     *
     * @param names 待设置名列表
     */
    public static void updateAccountNames(ArrayList names) {
        // The finish and cancel paths pass null here, which ends the flow's list.
        assignAccountNames(names);
    }

    public  synchronized static void assignAccountNames(ArrayList<String> accNames) {
        accountNames = accNames;
    }

    /**
     * 获取账号名列表
     *
     * @return 账号名列表
     */
    public static ArrayList getAccountNames() {
        // Returns a raw ArrayList, so callers cast elements to String, as the removal code does.
        return accountNames;
    }

    /**
     * 结果回调
     */
    public interface ResultCallback2 {

        /**
         * 结果回调
         *
         * @param result 操作结果
         */
        void onResult(Boolean result);
    }
}
