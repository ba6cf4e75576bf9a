/*
 * Shows a dialog that lists the signed-in user's accounts of type "2" and "6" from the list passed
 * in the arguments and lets the user choose one. onCreateDialog reads the arguments and the
 * current account into fields, and getContentView and the click path read those fields later.
 * Tapping a row builds an AccountStepsData for that account type, hands it to a new
 * BindPhoneDialogPresenter and closes the dialog. Cancelling, and most of the presenter's view
 * callbacks, are forwarded to the host activity by casting it to BindPhoneFragmentListener or
 * CenterContract.View, so the host must implement both. Many of the remaining view callbacks only
 * log or do nothing.
 */
package com.huawei.hwid20.AccountCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.view.CardListView;
import com.huawei.hwid20.view.CardManager;
import com.huawei.hwid20.view.CardViewVertical;
import com.huawei.hwid20.view.infer.BaseShowDialogFragment;

import java.util.ArrayList;

public class BindPhoneDialogFragment extends BaseShowDialogFragment implements BindPhoneDialogContact.View {
    private static final String KEY_ACCOUNT_PROTECTED_TYPE = "KEY_ACCOUNT_PROTECTED_TYPE";
    private static final String KEY_TRANSID = "KEY_TRANSID";
    private static final String KEY_USER_ACCOUNT_LIST = "KEY_USER_ACCOUNT_LIST";
    private static final String TAG = "BindPhoneDialogFragment";
    private int mAccountProtectType;
    private AccountStepsData mAccountStepsData;
    private UserAccountInfo mPhoneUserAccount;
    private BindPhoneDialogPresenter mPresenter;
    private UserAccountInfo mSafePhoneUserAccount;
    /**
     * Keys that identify the two account rows inside CardManager, so their arrows can be changed
     * after the rows are added.
     */
    public String TAG_LIST_INDEX_TYPE_PHONE = "TAG_LIST_INDEX_TYPE_PHONE";
    public String TAG_LIST_INDEX_TYPE_SECURITY_PHONE = "TAG_LIST_INDEX_TYPE_SECURITY_PHONE";
    private CardManager mCardManager = null;
    private ArrayList<UserAccountInfo> mUserAccountInfoList = null;
    private HwAccount mHwAccount = null;
    private String mTransID = null;
    private Activity mActivity = null;

    /**
     * Packs the list, protect type and transaction id into the arguments, which onCreateDialog
     * reads back when the dialog is built.
     */
    public static BindPhoneDialogFragment newInstance(ArrayList<UserAccountInfo> userAccountList, int accountProtectType, String transID) {
        BindPhoneDialogFragment bindPhoneDialogFragment = new BindPhoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_USER_ACCOUNT_LIST, userAccountList);
        bundle.putInt(KEY_ACCOUNT_PROTECTED_TYPE, accountProtectType);
        bundle.putString(KEY_TRANSID, transID);
        bindPhoneDialogFragment.setArguments(bundle);
        return bindPhoneDialogFragment;
    }

    public Dialog onCreateDialog(Bundle bundle) {
        this.mActivity = getActivity();
        // getActivity is null when the fragment is not attached, and then no dialog is created.
        if (this.mActivity == null) {
            return null;
        }
        this.mHwAccount = HwIDContext.getInstance(this.mActivity).getHwAccount();
        this.mUserAccountInfoList = getArguments().getParcelableArrayList(KEY_USER_ACCOUNT_LIST);
        this.mTransID = getArguments().getString(KEY_TRANSID);
        // Without accounts or a signed-in HwAccount there is nothing to offer, so the code falls
        // through to doCancel and returns no dialog.
        if (this.mUserAccountInfoList != null && !this.mUserAccountInfoList.isEmpty() && this.mHwAccount != null) {
            // getAccountByType can return null when no entry has that type; getContentView then
            // leaves out that row.
            this.mPhoneUserAccount = UserAccountInfo.getAccountByType(this.mUserAccountInfoList, "2");
            this.mSafePhoneUserAccount = UserAccountInfo.getAccountByType(this.mUserAccountInfoList, "6");
            this.mAccountProtectType = getArguments().getInt(KEY_ACCOUNT_PROTECTED_TYPE, 0);
            // Must be created before getContentView runs, because getContentView returns the bare
            // layout without rows when mCardManager is null.
            this.mCardManager = new CardManager(getActivity());
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
            customAlertDialog.getWindow().setSoftInputMode(5);
            // The back key can still cancel the dialog, which goes through onCancel to doCancel,
            // but touches outside it are ignored.
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setCancelable(true);
            customAlertDialog.setView(getContentView());
            customAlertDialog.setIcon(0);
            customAlertDialog.setTitle(R.string.hwid_string_warm_notice);
            // Despite its class name, this listener reports cancellation to the host through
            // doCancel.
            DoNothing doNothing = new DoNothing();
            customAlertDialog.setButton(-2, getText(17039360), doNothing);
            UIUtil.setDialogCutoutMode(customAlertDialog);
            return customAlertDialog;
        }
        doCancel();
        return null;
    }

    private View getContentView() {
        if (this.mActivity == null) {
            return null;
        }
        View inflate = View.inflate(this.mActivity, R.layout.cloudsetting_bind_phone_dialog_layout, null);
        if (this.mCardManager == null) {
            return inflate;
        }
        CardListView cardListView = (CardListView) inflate.findViewById(R.id.bind_phone_list);
        // Clearing first stops rows from a previous build of the view from piling up.
        this.mCardManager.clear();
        CardViewVertical cardViewVertical = new CardViewVertical(getActivity());
        // The notice row always comes first and has no click listener.
        this.mCardManager.createCardItemSingalTextForDialog(cardViewVertical, BaseUtil.getBrandString(this.mActivity, R.string.hwid_string_bind_phone_notice_zj), null, "");
        if (this.mPhoneUserAccount != null) {
            // The listener carries the account type, so a tap on this row starts the presenter for
            // type "2".
            this.mCardManager.createCardItemLine(cardViewVertical, getString(R.string.hwid_string_change_phone, new Object[]{StringUtil.handleUserAccount(this.mPhoneUserAccount.getUserAccount())}), new BindPhoneOnClickListener("2"), this.TAG_LIST_INDEX_TYPE_PHONE);
        }
        if (this.mSafePhoneUserAccount != null) {
            this.mCardManager.createCardItemLine(cardViewVertical, getString(R.string.hwid_string_change_safe_phone, new Object[]{StringUtil.handleUserAccount(this.mSafePhoneUserAccount.getUserAccount())}), new BindPhoneOnClickListener("6"), this.TAG_LIST_INDEX_TYPE_SECURITY_PHONE);
        }
        this.mCardManager.addCardView(cardViewVertical);
        // Applied to both tags even when one of the rows was not added.
        this.mCardManager.setCardArrowVisible(this.TAG_LIST_INDEX_TYPE_PHONE, 4);
        this.mCardManager.setCardArrowVisible(this.TAG_LIST_INDEX_TYPE_SECURITY_PHONE, 4);
        cardListView.setCardManager(this.mCardManager);
        return inflate;
    }

    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        doCancel();
    }

    /**
     * The host activity must implement BindPhoneFragmentListener, or the cast fails.
     */
    private void doCancel() {
        Activity activity = this.mActivity;
        if (activity == null) {
            return;
        }
        ((BindPhoneFragmentListener) activity).onCancelBindPhone();
    }

    public void startActivityInView(int requestCode, Intent intent) {
        Activity activity = this.mActivity;
        if (activity == null) {
            return;
        }
        ((CenterContract.View) activity).startActivityInView(requestCode, intent);
    }

    public void exit(int resultCode, Intent intent) {
        Activity activity = this.mActivity;
        if (activity == null) {
            return;
        }
        ((CenterContract.View) activity).exit(resultCode, intent);
    }

    public void showProgressDialog() {
        Activity activity = this.mActivity;
        if (activity == null) {
            return;
        }
        ((CenterContract.View) activity).showProgressDialog();
    }

    /**
     * Unlike the overload without arguments, this one only logs and does not forward to the host.
     */
    public void showProgressDialog(String str) {
        LogX.i(TAG, "nothing to do", true);
    }

    public void showRequestFailedDialog(Bundle bundle) {
        Activity activity = this.mActivity;
        if (activity == null) {
            return;
        }
        ((CenterContract.View) activity).showRequestFailedDialog(bundle);
    }

    public void dismissProgressDialog() {
        Activity activity = this.mActivity;
        if (activity == null) {
            return;
        }
        ((CenterContract.View) activity).dismissProgressDialog();
    }

    public void getAuthCodeError(Bundle bundle) {
    }

    public void dealChangeErrorDialog(int errorCode) {
    }

    public void dealUnbindErrorDialog(int errorCode) {
    }

    public void showGetAuthCodeSuccessToast(String phoneNumber, boolean phoneNumberByOverseas) {
        LogX.i(TAG, "showGetAuthCodeSuccessToast nothing to do", true);
    }

    public void showErrorDialog(int errorCode, boolean isSecurityNumberExist) {
        LogX.i(TAG, "showErrorDialog nothing to do", true);
    }

    public void requestPhoneAuthCodeStart(String phoneUserAccount) {
    }

    public void showBindFullDialog(boolean isMobileNumber) {
        LogX.i(TAG, "showBindFullDialog nothing to do", true);
    }

    public void showChangeSameSecurityNumberError(boolean isBind, boolean isChangeSecurityNumber, int requestCode) {
    }

    public void showPwdErrorDialog() {
        LogX.i(TAG, "showPwdErrorDialog nothing to do", true);
    }

    public void showInputError() {
        LogX.i(TAG, "showInputError nothing to do", true);
    }

    public void showAccountInputError(boolean accountNotExist, boolean accountNotValid) {
        LogX.i(TAG, "showAccountInputError nothing to do", true);
    }

    public void setStepVisibility(int topMargin) {
        LogX.i(TAG, "setStepVisibility nothing to do", true);
    }

    public void showBindFailToast() {
        LogX.i(TAG, "showBindFailToast nothing to do", true);
    }

    public void showOverTimeDialog() {
        LogX.i(TAG, "showOverTimeDialog nothing to do", true);
    }

    public void showPhoneNumberInvalid() {
    }

    public void bIReport(String eventId) {
        LogX.i(TAG, "bIReport nothing to do", true);
    }

    public void showCommonErrorDialog(int errorCode, int bindErrorCode) {
        LogX.i(TAG, "showCommonErrorDialog nothing to do", true);
    }

    /**
     * mPresenter is assigned only in startPresenter, which runs when a row is tapped, so results
     * are expected only after that.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands the step data, protect type and account type to the host before starting the activity,
     * so the host still has them when the result comes back after this dialog has been dismissed.
     */
    public void startActivityInNewView(int requestCode, AccountStepsData stepData, int protectType, String opAccountType, Intent intent) {
        Activity activity = this.mActivity;
        if (activity == null) {
            return;
        }
        CenterContract.View view = (CenterContract.View) activity;
        view.setAccountStepsData(stepData);
        view.setAccountProtectType(protectType);
        view.setOpAccountType(opAccountType);
        view.startActivityInView(requestCode, intent);
    }

    class BindPhoneOnClickListener implements View.OnClickListener {
        private String mType;

        public BindPhoneOnClickListener(String str) {
            this.mType = str;
        }

        /**
         * The dialog is dismissed only after the presenter has started its request, and mActivity
         * stays set, so later view callbacks still reach the host.
         */
        public void onClick(View view) {
            String password = ApplicationContext.getInstance().getmPasswordForSim();
            BindPhoneDialogFragment.this.startPresenter(this.mType, password);
            BindPhoneDialogFragment.this.dismiss();
        }
    }

    /**
     * Maps the account type to an operation type: "2" or "1" gives 4, and any other type, for
     * example "6", gives 7. If the list has no account of that type, the builder gets an empty
     * account string. The device flag starts as "0", and the presenter later stores the real value
     * from the server response.
     */
    private void startPresenter(String opAccountType, String password) {
        int opType;
        if ("2".equals(opAccountType) || "1".equals(opAccountType)) {
            opType = 4;
        } else {
            opType = 7;
        }
        UserAccountInfo opAccount = UserAccountInfo.getAccountByType(this.mUserAccountInfoList, opAccountType);
        this.mAccountStepsData = new AccountStepsData.Buidler(this.mAccountProtectType, opType, this.mUserAccountInfoList).addOpAccount(opAccount != null ? opAccount.getUserAccount() : "", opAccountType).addUserId(this.mHwAccount.getUserIdByAccount()).addFrequentlyDev("0").build();
        this.mAccountStepsData.setFromAccountCenter(0);
        this.mPresenter = new BindPhoneDialogPresenter(this.mHwAccount, this.mAccountProtectType, opAccountType, this.mAccountStepsData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, this.mTransID);
        // The password is read again from ApplicationContext here, and the presenter stores it in
        // the step data before sending its request.
        this.mPresenter.goNextActivity(ApplicationContext.getInstance().getmPasswordForSim());
    }

    /**
     * Listener for the dialog's only button. Pressing it reports cancellation to the host, like
     * dismissing the dialog with back.
     */
    class DoNothing implements DialogInterface.OnClickListener {
        DoNothing() {
        }

        public void onClick(DialogInterface dialogInterface, int which) {
            BindPhoneDialogFragment.this.doCancel();
        }
    }
}
