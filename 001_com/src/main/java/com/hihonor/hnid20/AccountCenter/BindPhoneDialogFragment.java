/*
 * Shows a dialog that offers to change the account's bound phone (account type "2") or its
 * security phone (type "6"), then runs the binding through a presenter. newInstance stores the
 * account list, protected type and transaction id as arguments. onCreateDialog reads them back,
 * finds the two phone accounts and builds the dialog, and createDialogView adds one clickable card
 * line for each phone account that exists. Tapping a line calls startBindFlow, which builds
 * AccountStepsData and a BindPhoneDialogPresenter and starts binding with the SIM password kept in
 * ApplicationContext. Many BindPhoneDialogView callbacks only log or do nothing; the progress,
 * error, exit and step callbacks forward to the host activity cast to AccountView2, and cancelling
 * reaches CenterActionListener.
 */
package com.hihonor.hnid20.AccountCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdario.fido.asmapi.AnalyticsReporter2;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.BindPhoneDialogPresenter;
import com.ixdario.fido.asmapi.BindPhoneDialogView;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ListCard;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.view.CardListView;
import com.hihonor.hnid20.view.CardManager;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

public class BindPhoneDialogFragment extends BaseShowDialogFragment implements BindPhoneDialogView {
    /**
     * Tags that name the two card lines, used by both addCardLine and setItemVisible in
     * createDialogView.
     */
    public String phoneTagKey = "TAG_LIST_INDEX_TYPE_PHONE";
    public String securityPhoneTagKey = "TAG_LIST_INDEX_TYPE_SECURITY_PHONE";
    public CardManager cardManager = null;
    public ArrayList<UserAccountInfo> accountList = null;
    public HnAccount hnAccount = null;
    /**
     * Assigned only in startBindFlow, and onActivityResult calls into it. Activity results are
     * therefore expected only after a bind flow has started.
     */
    public BindPhoneDialogPresenter presenter;
    public int protectedType;
    public UserAccountInfo phoneAccount;
    public UserAccountInfo securityPhoneAccount;
    /**
     * Set in onCreateDialog. Every forwarding method returns without doing anything while it is
     * null.
     */
    public Activity hostActivity = null;
    public AccountStepsData stepsData;
    public String transId = null;

    /**
     * The argument keys written here are the same keys onCreateDialog reads, so renaming one side
     * breaks the other.
     */
    public static BindPhoneDialogFragment newInstance(ArrayList<UserAccountInfo> accounts, int protectedType, String transId) {
        BindPhoneDialogFragment bindPhoneDialogFragment = new BindPhoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("KEY_USER_ACCOUNT_LIST", accounts);
        bundle.putInt("KEY_ACCOUNT_PROTECTED_TYPE", protectedType);
        bundle.putString("KEY_TRANSID", transId);
        bindPhoneDialogFragment.setArguments(bundle);
        return bindPhoneDialogFragment;
    }

    public static void callDoCancel(BindPhoneDialogFragment fragment) {
        fragment.doCancel();
    }

    public static void callStartBindFlow(BindPhoneDialogFragment fragment, String accountType, String password) {
        fragment.startBindFlow(accountType, password);
    }

    /**
     * The host activity must implement CenterActionListener; any other activity makes this cast
     * throw ClassCastException.
     */
    public final void doCancel() {
        if (this.hostActivity == null) {
            return;
        }
        ((CenterActionListener) this.hostActivity).onBindPhoneDialogCancel();
    }

    @Override
    public void showBindFullDialog(boolean show) {
        LogX.i("BindPhoneDialogFragment", "showBindFullDialog nothing to do", true);
    }

    @Override
    public void showBindResult(boolean first, boolean second, int code) {
    }

    /**
     * Attached to the dialog's cancel button, so pressing it reports a cancel to the host the same
     * way onCancel does.
     */
    public class CancelClickListener implements DialogInterface.OnClickListener {
        public CancelClickListener() {
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int which) {
            BindPhoneDialogFragment.this.doCancel();
        }
    }

    @Override
    public void biReport(String event) {
        LogX.i("BindPhoneDialogFragment", "bIReport nothing to do", true);
    }

    @Override
    public void showCommonErrorDialog(int code, int extra) {
        LogX.i("BindPhoneDialogFragment", "showCommonErrorDialog nothing to do", true);
    }

    @Override
    public void showBindFailToast() {
        LogX.i("BindPhoneDialogFragment", "showBindFailToast nothing to do", true);
    }

    @Override
    public void dismissProgressDialog() {
        if (this.hostActivity == null) {
            return;
        }
        ((AccountView2) this.hostActivity).dismissProgressDialog();
    }

    @Override
    public void exit(int resultCode, Intent intent) {
        if (this.hostActivity == null) {
            return;
        }
        ((AccountView2) this.hostActivity).exit(resultCode, intent);
    }

    @Override
    public void showPwdErrorDialog() {
        LogX.i("BindPhoneDialogFragment", "showPwdErrorDialog nothing to do", true);
    }

    @Override
    public void getAuthCodeError(Bundle bundle) {
    }

    @Override
    public void setStepVisibility(int visibility) {
        LogX.i("BindPhoneDialogFragment", "setStepVisibility nothing to do", true);
    }

    @Override
    public void showErrorTip(int code) {
    }

    /**
     * Sets the host's step data, step index and description first, then launches the intent inside
     * the host view.
     */
    @Override
    public void startStepActivity(int requestCode, AccountStepsData accountStepsData, int stepIndex, String description, Intent intent) {
        if (this.hostActivity == null) {
            return;
        }
        AccountView2 accountView = (AccountView2) this.hostActivity;
        accountView.showSteps(accountStepsData);
        accountView.setStepIndex(stepIndex);
        accountView.setDescription(description);
        accountView.startActivityInView(requestCode, intent);
    }

    @Override
    public void updateStepState(int state) {
    }

    @Override
    public void requestPhoneAuthCodeStart(String phoneNumber) {
    }

    @Override
    public void showAccountInputError(boolean first, boolean second) {
        LogX.i("BindPhoneDialogFragment", "showAccountInputError nothing to do", true);
    }

    @Override
    public void showErrorDialog(int code, boolean flag) {
        LogX.i("BindPhoneDialogFragment", "showErrorDialog nothing to do", true);
    }

    @Override
    public void showBehaviorVarifyFail() {
        showBehaviorFailedDialog();
    }

    /**
     * Builds the dialog only while the fragment is attached to an activity, because it needs that
     * activity as its context.
     */
    public final void showBehaviorFailedDialog() {
        if (getActivity() != null && isAdded()) {
            DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(getActivity(), R.string.hnid_behavior_verify_failed, 0, true));
        }
    }

    @Override
    public void showGetAuthCodeSuccessToast(String account, boolean flag) {
        LogX.i("BindPhoneDialogFragment", "showGetAuthCodeSuccessToast nothing to do", true);
    }

    @Override
    public void showInputError() {
        LogX.i("BindPhoneDialogFragment", "showInputError nothing to do", true);
    }

    @Override
    public void showOverTimeDialog() {
        LogX.i("BindPhoneDialogFragment", "showOverTimeDialog nothing to do", true);
    }

    @Override
    public void showPhoneNumberInvalid() {
    }

    @Override
    public void showProgressDialog() {
        if (this.hostActivity == null) {
            return;
        }
        ((AccountView2) this.hostActivity).showProgressDialog();
    }

    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        if (this.hostActivity == null) {
            return;
        }
        ((AccountView2) this.hostActivity).showRequestFailedDialog(bundle);
    }

    @Override
    public void showRiskRefuseError() {
    }

    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        if (this.hostActivity == null) {
            return;
        }
        ((AccountView2) this.hostActivity).startActivityInView(requestCode, intent);
    }

    @Override
    public void onBindCompleted() {
    }

    @NBSInstrumented
    public class TypeClickListener implements View.OnClickListener {
        public String phoneType;

        public TypeClickListener(String phoneType) {
            this.phoneType = phoneType;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            String password = ApplicationContext.getInstance().getmPasswordForSim();
            BindPhoneDialogFragment.this.startBindFlow(this.phoneType, password);
            BindPhoneDialogFragment.this.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Returns null when there is no host and the bare inflated layout when cardManager is missing.
     * Otherwise it clears the card manager first, so the card holds only this call's lines: a
     * notice text plus at most two phone lines.
     */
    public final View createDialogView() {
        if (this.hostActivity == null) {
            return null;
        }
        View view = View.inflate(this.hostActivity, R.layout.cloudsetting_bind_phone_dialog_layout, null);
        if (this.cardManager == null) {
            return view;
        }
        CardListView cardListView = (CardListView) view.findViewById(R.id.bind_phone_list);
        this.cardManager.clear();
        ListCard card = new ListCard(getActivity());
        String brandString = BaseUtil.getBrandString(this.hostActivity, R.string.hnid_string_bind_phone_notice_zj);
        this.cardManager.addCardWithSingleText(card, brandString, null, "");
        UserAccountInfo phoneAccountInfo = this.phoneAccount;
        if (phoneAccountInfo != null) {
            // The shown number goes through StringUtil.handleUserAccount before it is put into the
            // "change phone" string.
            this.cardManager.addCardLine(card, getString(R.string.hnid_string_change_phone, StringUtil.handleUserAccount(phoneAccountInfo.getUserAccount())), new TypeClickListener("2"), this.phoneTagKey);
        }
        UserAccountInfo securityAccountInfo = this.securityPhoneAccount;
        if (securityAccountInfo != null) {
            this.cardManager.addCardLine(card, getString(R.string.hnid_string_change_safe_phone, StringUtil.handleUserAccount(securityAccountInfo.getUserAccount())), new TypeClickListener("6"), this.securityPhoneTagKey);
        }
        this.cardManager.addContainer(card);
        // Both tags are passed even when their line was never added, because each line is added
        // only when its account exists.
        this.cardManager.setItemVisible(this.phoneTagKey, 4);
        this.cardManager.setItemVisible(this.securityPhoneTagKey, 4);
        cardListView.setCardManager(this.cardManager);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.presenter.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Back-key cancels end up here. Touches outside the dialog do not, because onCreateDialog
     * turns them off.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        doCancel();
    }

    /**
     * Needs a non-empty account list and a signed-in HnAccount. If either is missing it calls
     * doCancel and returns null, so the host hears about the cancel. The later hnAccount use in
     * startBindFlow relies on this check.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.hostActivity = getActivity();
        if (this.hostActivity == null) {
            return null;
        }
        this.hnAccount = HnIDContext.getInstance(this.hostActivity).getHnAccount();
        this.accountList = getArguments().getParcelableArrayList("KEY_USER_ACCOUNT_LIST");
        this.transId = getArguments().getString("KEY_TRANSID");
        if (this.accountList != null && !this.accountList.isEmpty() && this.hnAccount != null) {
            this.phoneAccount = UserAccountInfo.getAccountByType(this.accountList, "2");
            this.securityPhoneAccount = UserAccountInfo.getAccountByType(this.accountList, "6");
            // The protected type defaults to 0 when the argument is absent.
            this.protectedType = getArguments().getInt("KEY_ACCOUNT_PROTECTED_TYPE", 0);
            this.cardManager = new CardManager(getActivity());
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
            customAlertDialog.getWindow().setSoftInputMode(5);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setCancelable(true);
            // createDialogView reads cardManager and both phone accounts, so it must run after
            // they are assigned above.
            customAlertDialog.setView(createDialogView());
            customAlertDialog.setIcon(0);
            customAlertDialog.setTitle(R.string.hnid_string_warm_notice);
            // -2 is the negative-button slot of the Android dialog API.
            customAlertDialog.setButton(-2, getText(android.R.string.cancel), new CancelClickListener());
            DialogHelper2.enableDialogCutoutMode(customAlertDialog);
            return customAlertDialog;
        }
        doCancel();
        return null;
    }

    @Override
    public void onReqResEventReport(String first, String second, String third, String fourth, String fifth) {
        AnalyticsReporter2.reportEvent(this, first, second, third, fourth, fifth);
    }

    @Override
    public void showProgressDialog(String message) {
        LogX.i("BindPhoneDialogFragment", "nothing to do", true);
    }

    /**
     * Types "2" and "1" use bind action 4 and every other type uses 7; a "6" tap, for example,
     * gives 7. When the list has no account of that type, the user account is passed as an empty
     * string. The session id comes from hnAccount, the device token is "0" and the scene type is
     * 0. A new presenter on the shared thread-pool scheduler replaces any earlier one before
     * binding starts with the given password.
     */
    public final void startBindFlow(String accountType, String password) {
        int actionBind;
        String userAccount;
        if (!"2".equals(accountType) && !"1".equals(accountType)) {
            actionBind = 7;
        } else {
            actionBind = 4;
        }
        UserAccountInfo accountByType = UserAccountInfo.getAccountByType(this.accountList, accountType);
        if (accountByType != null) {
            userAccount = accountByType.getUserAccount();
        } else {
            userAccount = "";
        }
        this.stepsData = new AccountStepsData.Builder(this.protectedType, actionBind, this.accountList).withUserAccount(userAccount, accountType).withSessionId(this.hnAccount.getUserIdByAccount()).withDeviceToken("0").build();
        this.stepsData.setSceneType(0);
        this.presenter = new BindPhoneDialogPresenter(this.hnAccount, this.protectedType, accountType, this.stepsData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, this.transId);
        this.presenter.startBinding(password);
    }
}
