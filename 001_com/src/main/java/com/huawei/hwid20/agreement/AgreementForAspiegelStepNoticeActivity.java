/*
 * Shows a modal dialog asking the user to accept updated agreement terms, once an agreement
 * refresh supplies a non-empty country trace. onCreate runs initData, which reads the caller's
 * extras and builds the presenter and the analytics identifiers. The presenter later calls
 * refreshListView, which stores the agreement index and opens the dialog. The dialog's buttons are
 * handled by separate listener classes, which reach back through the static accessors to reopen
 * the dialog or show a quit warning. Request code 101 with result 0 re-shows the dialog, while
 * 1001 exits with the returned result.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;

import app.core.account.ConfigurationChangeCallback;
import app.core.account.agreement.AgreeClickListener3;
import app.core.account.agreement.AgreementLinkClickListener;
import app.core.account.agreement.AgreementPresenter;
import app.core.account.agreement.AgreementTextUtil;
import app.core.account.agreement.CancelClickListener2;
import app.core.account.agreement.QuitClickListener;
import app.core.account.agreement.QuitDialogClickListener;
import app.core.account.agreement.UpdateDialogKeyListener2;
import app.core.account.agreement.WarningDialogKeyListener;
import app.core.common.agreement.AgreementManager;
import app.core.common.ui.dialog.DialogHelper;
import com.hihonor.secure.android.common.intent.SafeBundle;

public class AgreementForAspiegelStepNoticeActivity extends BaseAgreementForAspiegelActivity implements ConfigurationChangeCallback {
    private static final String TAG = "AgreementForAspiegelStep2Activity";
    /**
     * Created on the first showCustomDialog call and reused afterwards, so a reopened dialog keeps
     * the content built for the index it was first created with.
     */
    public Dialog customAlertDialog;
    /**
     * Set by refreshListView and read again when the dialog is reopened from onActivityResult or
     * by listeners through getAgreementIndex.
     */
    public int agreementIndex;
    public AgreementManager agreementManager = null;
    public String originalAppId = "1";
    /**
     * Both listeners are built at field initialisation with this activity, ready to be handed to
     * createCustomDialog as the positive and negative button handlers.
     */
    public DialogInterface.OnClickListener agreeClickListener = new AgreeClickListener3(this);
    public DialogInterface.OnClickListener cancelClickListener = new CancelClickListener2(this);

    @Override
    public void doConfigurationChange(Activity activity) {
    }

    /**
     * Only tag and countryCodeTrace are used; a null or empty trace logs an error and leaves the
     * dialog unshown, though the index is still stored.
     */
    @Override
    public void refreshListView(String service, int tag, boolean isAgreementForT_C_version, String countryCodeTrace, boolean isGiveAgreeWhenConflicted, boolean isNeedSetTitle, boolean isNoticeOnly) {
        LogX.i(TAG, "refresh listView", true);
        this.agreementIndex = tag;
        if (TextUtils.isEmpty(countryCodeTrace)) {
            LogX.e(TAG, "country code is null", true);
        } else {
            showUpdateDialog(tag);
        }
    }

    @Override
    public void onAgreementNotified(String service, boolean isOneHopCall, boolean isGoToInter) {
        // Only logs an error here; no agreement flow continues from this callback.
        LogX.e(TAG, "it will not be call", true);
    }

    @Override
    public void onCountryInfoResult(Bundle countryInfo) {
    }

    public final void showUpdateDialog(int tag) {
        LogX.i(TAG, "agreement update", true);
        showCustomDialog(tag);
    }

    /**
     * The key listener is attached on every call. The dialog is registered with the base
     * activity's managed dialogs before showing, and nothing is shown while the activity is
     * finishing.
     */
    public final void showCustomDialog(int tag) {
        if (this.customAlertDialog == null) {
            this.customAlertDialog = createCustomDialog(this, tag, this.cancelClickListener, this.agreeClickListener);
        }
        this.customAlertDialog.setOnKeyListener(new UpdateDialogKeyListener2(this));
        DialogHelper.prepareDialog(this.customAlertDialog);
        addManagedDialog(this.customAlertDialog);
        if (this.customAlertDialog == null || isFinishing()) {
            return;
        }
        BaseUtil.showDiaglogWithoutNaviBar(this.customAlertDialog);
    }

    public final void initData() {
        LogX.i(TAG, "init data.", true);
        // Without an intent or extras, a finish-exception event is reported and the activity
        // finishes before any request field is read.
        if (getIntent() == null || getIntent().getExtras() == null) {
            LogX.e(TAG, "context or bundle is null", true);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ACTIVITY_FINISH_EXCEPTION", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), true, new String[]{AgreementForAspiegelActvity.class.getSimpleName()});
            finish();
            return;
        }
        // Account name and user id fall back to the currently held account when the extras leave
        // them empty.
        this.requestParams = new SafeBundle(getIntent().getExtras());
        this.accountName = this.requestParams.getString("accountName");
        if (TextUtils.isEmpty(this.accountName) && this.mHwIDContext.getHwAccount() != null) {
            this.accountName = this.mHwIDContext.getHwAccount().getAccountName();
        }
        this.userId = this.requestParams.getString("userId");
        if (TextUtils.isEmpty(this.userId) && this.mHwIDContext.getHwAccount() != null) {
            this.userId = this.mHwIDContext.getHwAccount().getUserIdByAccount();
        }
        this.requestCode = this.requestParams.getInt("requestValue");
        this.topActivityName = this.requestParams.getString("topActivity");
        this.agreementManager = AgreementManager.getInstance(this);
        // The presenter runs its use cases through the shared thread-pool scheduler.
        this.presenter = new AgreementPresenter(this, this.requestParams, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        this.presenter.setHandler((Handler) null);
        this.mTransID = this.requestParams.getString("transID");
        this.requestTokenType = this.requestParams.getString("requestTokenType");
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_AGREEMENT_STEP2_ACTIVITY", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), true, new String[]{AgreementForAspiegelStep2Activity.class.getSimpleName()});
        setEMUI10StatusBarColor();
        setTitle("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult, requestCode::=" + requestCode + "resultCode: " + resultCode, true);
        // Result 1001 ends the activity with whatever result came back; 101 with result 0
        // (RESULT_CANCELED) brings the update dialog back and reports the cancel event.
        if (1001 == requestCode) {
            exit(resultCode, data);
        } else if (101 == requestCode && resultCode == 0) {
            showCustomDialog(this.agreementIndex);
            this.presenter.reportEvent("HWID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL", AgreementForAspiegelStepNoticeActivity.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        // Window feature 1 is FEATURE_NO_TITLE, and it must be requested before super.onCreate
        // sets up the window content.
        requestWindowFeature(1);
        super.onCreate(arg0);
        initData();
    }

    /**
     * Links sourceText inside the text view's existing content; clicks go to an
     * AgreementLinkClickListener carrying the given country code and child view id.
     */
    public static void setAgreementText(Context context, TextView textView, String sourceText, String country, int childViewId, boolean isNotice) {
        DialogHelper.addLinkSpan(textView, sourceText, new AgreementLinkClickListener(context, country, childViewId, context), isNotice);
    }

    /**
     * The dialog inflates the update layout and fills its tip text before the title and buttons
     * are set. The negative button uses the system cancel label and the positive button agrees to
     * the new policy.
     */
    public Dialog createCustomDialog(Context context, int agreementIndex, DialogInterface.OnClickListener cancelClickListener, DialogInterface.OnClickListener agreeClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, DialogHelper.getDialogTheme(context));
        View mView = LayoutInflater.from(context).inflate(R.layout.hwid_layout_update_oversea_step_agreement_dialog, null);
        builder.setView(mView);
        setupDialogContent(context, agreementIndex, mView);
        builder.setTitle(R.string.hwid_agreement_china_update_dailog_title);
        builder.setNegativeButton(android.R.string.cancel, cancelClickListener);
        builder.setPositiveButton(R.string.CS_agree_new_policy, agreeClickListener);
        return builder.create();
    }

    /**
     * The full tip text must be set first, because the two link spans that follow are applied to
     * text already in the view. The protocol name is linked with country argument "0" and the
     * notice name with "16", both using the same agreement index.
     */
    public final void setupDialogContent(Context context, int agreementIndex, View v) {
        TextView updateChinaAgreementApproveTip = (TextView) v.findViewById(R.id.update_china_agreement_approve_child_tip);
        String st = getUpdateTipText(context);
        updateChinaAgreementApproveTip.setText(st);
        LogX.i(TAG, "Set Paras for Center2 or China.", true);
        String account = AgreementTextUtil.getProtocolName(this);
        setAgreementText(context, updateChinaAgreementApproveTip, account, "0", agreementIndex, false);
        setAgreementText(context, updateChinaAgreementApproveTip, getString(R.string.hwid_notice_stagement_zj), "16", agreementIndex, false);
    }

    /**
     * The protocol name fills the first format argument of the approve tip and the notice
     * statement name fills the second, so the same two names later receive links.
     */
    public final String getUpdateTipText(Context context) {
        String noticeDocName = getString(R.string.hwid_notice_stagement_zj);
        String protocolName = AgreementTextUtil.getProtocolName(context);
        return context.getString(R.string.hwid_agreement_china_update_approve_tip, new Object[]{protocolName, noticeDocName});
    }

    /**
     * Each call builds a fresh warning dialog and replaces agreementDialog. Button -1 (positive)
     * quits and button -2 (negative) cancels back; the entry event is reported only when the
     * dialog is actually shown.
     */
    private void showWarningDialog(boolean arg1) {
        LogX.i(TAG, "Start show warning dialog.", true);
        this.agreementDialog = DialogHelper.createWarningDialog(this, AgreementManager.getInstance(this).getWarningMessage());
        this.agreementDialog.setButton(-1, getString(R.string.CS_quit_hwid), new QuitClickListener(this));
        this.agreementDialog.setButton(-2, getString(android.R.string.cancel), new QuitDialogClickListener(this));
        this.agreementDialog.setOnKeyListener(new WarningDialogKeyListener(this));
        DialogHelper.prepareDialog(this.agreementDialog);
        addManagedDialog(this.agreementDialog);
        if (this.agreementDialog == null || isFinishing()) {
            return;
        }
        BaseUtil.showDiaglogWithoutNaviBar(this.agreementDialog);
        this.presenter.reportEvent("HWID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG", AgreementForAspiegelStepNoticeActivity.class.getSimpleName());
    }

    // Accessors used by the dialog listeners.
    public static void accessShowWarningDialog(AgreementForAspiegelStepNoticeActivity agreementForAspiegelStepNoticeActivity, boolean z) {
        // Lets a listener that holds this activity reach the private showWarningDialog.
        agreementForAspiegelStepNoticeActivity.showWarningDialog(z);
    }

    public static void accessShowCustomDialog(AgreementForAspiegelStepNoticeActivity agreementForAspiegelStepNoticeActivity, int i) {
        agreementForAspiegelStepNoticeActivity.showCustomDialog(i);
    }

    /**
     * Returns the lazily created dialog, which is null until showCustomDialog has run once.
     */
    public static Dialog getCustomAlertDialog(AgreementForAspiegelStepNoticeActivity agreementForAspiegelStepNoticeActivity) {
        return agreementForAspiegelStepNoticeActivity.customAlertDialog;
    }

    public static int getAgreementIndex(AgreementForAspiegelStepNoticeActivity agreementForAspiegelStepNoticeActivity) {
        return agreementForAspiegelStepNoticeActivity.agreementIndex;
    }
}
