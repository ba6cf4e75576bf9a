/*
 * Drives the agreement-update notice as a translucent activity whose only visible content is a
 * chain of dialogs. onCreate reads the launch extras, picks the agreements to update and builds
 * the presenter. The presenter's refreshListView callback then opens either the China-style dialog
 * or the oversea dialog. Declining either one leads to a quit dialog, which can log the account
 * out and finish or return to the same update dialog. The dialogStatus field and the three dialog
 * fields are shared by the click, key, touch and lifecycle handlers. They decide whether a stray
 * touch ends the flow and which dialogs onPause and onResume hide and show again.
 */
package com.hihonor.hnid20.agreement;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.AgreementSpan;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DualCallback;
import com.ixdario.fido.asmapi.RegisterAgreementPresenterImpl;
import com.ixdario.fido.asmapi.UpdateOverSeaAgreementDialogUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AgreementForAspiegelNoticeActivity extends BaseAgreementForAspiegelActivity
        implements ConfigChangeListener {

    /**
     * Log tag; it is also passed to presenter.reportEvent and the log upload as the event source.
     */
    private static final String TAG = "AgreementForAspiegelNoticeActivity";

    /**
     * China-style update dialog. It is built once and kept, so later calls to showArgUpdateDialog
     * show the same instance again instead of rebuilding it.
     */
    public Dialog agrUpdateDialog;

    /**
     * Oversea update dialog, reused the same way as agrUpdateDialog by showOverseaUpdateDialog.
     */
    public Dialog overseaUpdateDialog;

    /**
     * Set in onCreate from BaseUtil.isMagic5(), negated.
     */
    public boolean isNotMagic5 = false;

    /**
     * True when the launch extras carry a non-empty guardianUserid; selects the child wording of
     * the dialogs.
     */
    public boolean isChildUpdate = false;

    /**
     * Whether the older dialog shows its notice part. It starts from presenter.hasNewAgreement10()
     * and onCreate may force it to false.
     */
    public boolean showNotice = false;

    /**
     * Mirrors the dialog checkbox and is handed to the presenter when the user confirms. onCreate
     * seeds it from an agreement status of "agree".
     */
    public boolean userAgreed = false;

    /**
     * Holds the agreementId given to refreshListView; it stays null until that callback runs.
     */
    public String siteCode;

    /**
     * Set only by refreshListView. Until then it is 0, which shouldShowUpdate treats like any
     * value other than 1.
     */
    public int requestValue = 0;

    public boolean fromChooseAccount = false;

    /**
     * Account name before any phone-number formatting, so logout checks can match either form.
     */
    public String cachedAccountName;

    /**
     * Launch extra; "2" marks an agreement-update entry that gets a fresh transaction id and is
     * the only value shouldShowUpdate accepts.
     */
    public String enterAgree;

    public String siteDomain = "";

    /**
     * Agreements selected in onCreate from argFlags and countryIsoCode; the oversea path reads it.
     */
    public List<Agreement> agreementList;

    /**
     * Records which dialog refreshListView chose, so a cancelled result in onActivityResult
     * reopens the same one.
     */
    public boolean isOverseaAgreement = false;

    /**
     * One of the five status constants below. Each update or quit dialog sets it to QUIT_OR_CANCEL
     * when requested and to DIALOG_NONE once it is shown. onTouchEvent reads it to decide whether
     * to finish.
     */
    public int dialogStatus = 0;

    /**
     * Set by each dialog's OnShowListener once it is on screen.
     */
    private static final int DIALOG_NONE = 0;

    /**
     * Set when the quit dialog's quit button is pressed.
     */
    private static final int CANCEL_QUIT_BUTTON = 1;

    /**
     * Set when the user confirms an update dialog, or when a recorded choice skips the China
     * dialog.
     */
    private static final int CONFIRM_AGREEMENT = 2;

    /**
     * Set when the back key closes an update or quit dialog.
     */
    private static final int CONFIRM_ENABLE = 3;

    /**
     * Set when an update or quit dialog is requested but not yet shown.
     */
    private static final int QUIT_OR_CANCEL = 4;

    public boolean pendingExit = false;

    public String argFlags = "";

    public String countryIsoCode = "";

    /**
     * Set in onPause and cleared by showPendingDialogs, so dialogs are shown again at most once
     * per pause.
     */
    public boolean isPaused = false;

    /**
     * Snapshot taken in onPause of whether agrUpdateDialog was on screen.
     */
    private boolean agrDialogWasShowing = false;

    /**
     * Snapshot taken in onPause of whether overseaUpdateDialog was on screen.
     */
    private boolean overseaDialogWasShowing = false;


    /**
     * Confirm button of the China dialog. It closes the dialog and hands the checkbox state to the
     * presenter's proceedNext.
     */
    public DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialogStatus = CONFIRM_AGREEMENT;
            LogX.i(TAG, "Enter positiveClick", true);
            UpdateChinaAgreementDialogUtil.cleanupDialog(false, agrUpdateDialog);
            presenter.proceedNext(userAgreed);
            presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE", TAG);
        }
    };

    /**
     * Cancel button of the China dialog.
     */
    public DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "Enter negativeClick", true);
            presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCEL", TAG);
            UpdateChinaAgreementDialogUtil.cleanupDialog(true, agrUpdateDialog);
            // In the OTA scene the flow ends at once with result code 403 and no animation,
            // skipping the quit confirmation.
            if (DataAnalyseUtil.isFromOTA()) {
                setResult(403);
                finish();
                overridePendingTransition(0, 0);
            } else {
                showQuitDialog(false);
            }
        }
    };

    /**
     * Confirm button of the oversea dialog. It takes the same steps as the China confirm but calls
     * presenter.onNextClick instead of proceedNext.
     */
    public DialogInterface.OnClickListener overseaPositiveListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialogStatus = CONFIRM_AGREEMENT;
            LogX.i(TAG, "Enter positiveOverSeaClick", true);
            UpdateOverSeaAgreementDialogUtil.cleanupDialog(false, overseaUpdateDialog);
            presenter.onNextClick(userAgreed);
            presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE", TAG);
        }
    };

    /**
     * Cancel button of the oversea dialog; it always goes to the quit dialog in oversea mode, so
     * cancelling there reopens the oversea dialog.
     */
    public DialogInterface.OnClickListener overseaNegativeListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "Enter negativeOverSeaClick", true);
            presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCEL", TAG);
            UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, overseaUpdateDialog);
            showQuitDialog(true);
        }
    };

    /**
     * Keeps userAgreed in step with the checkbox. Only a change to checked is reported; unchecking
     * just clears the flag.
     */
    public View.OnClickListener checkBoxClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "Enter checkBoxClick", true);
            // The two separate checks mean a null view leaves userAgreed unchanged.
            HwCheckBox checkBox = (HwCheckBox) v;
            if (checkBox != null && checkBox.isChecked()) {
                userAgreed = true;
                reportCheckboxClick();
            }
            if (checkBox != null && !checkBox.isChecked()) {
                userAgreed = false;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Copies the launch extras into the activity fields. It must run after intentBundle is set in
     * onCreate and before the presenter is created, because the transaction id it may write goes
     * into that same bundle.
     */
    public final void initParams() {
        LogX.i(TAG, "Enter initParams", true);
        accountName = intentBundle.getString("accountName");
        // A missing name in the extras falls back to the account held by mHnIDContext.
        if (TextUtils.isEmpty(accountName) && null != mHnIDContext.getHnAccount()) {
            accountName = mHnIDContext.getHnAccount().getAccountName();
        }
        // Keep the raw name before the type "2" conversion below, so removeAccountAndExit and
        // isAccountLoggedIn can still match it.
        cachedAccountName = accountName;
        if (null != mHnIDContext.getHnAccount() && "2".equals(
                mHnIDContext.getHnAccount().getAccountType())) {
            accountName = BaseUtil.getChinaPhoneNum(accountName);
        }
        userId = intentBundle.getString("userId");
        if (TextUtils.isEmpty(userId) && null != mHnIDContext.getHnAccount()) {
            userId = mHnIDContext.getHnAccount().getUserIdByAccount();
        }
        requestCode = intentBundle.getInt("requestValue");
        topActivityName = intentBundle.getString("topActivity");
        // Any non-empty guardianUserid marks a child update; an empty string counts as absent.
        isChildUpdate = !TextUtils.isEmpty(
                intentBundle.getString("guardianUserid"));
        fromChooseAccount = intentBundle.getBoolean("isFromChooseAccount",
                false);
        siteDomain = intentBundle.getString("siteDomain");
        enterAgree = intentBundle.getString("enterAgree");
        // For an update entry ("2") a new transaction id replaces any passed-in one and is written
        // back into the bundle for later readers of it.
        if ("2".equals(enterAgree)) {
            transId = BaseUtil.createNewTransID(this);
            intentBundle.putString("transID", transId);
            LogX.i(TAG, "Create new transeID for agreement update: " + transId, true);
        } else {
            transId = intentBundle.getString("transID");
        }
    }

    /**
     * Decides whether the China-style dialog applies. Both checks must pass: requestValue is 1 or
     * the site is a center-2 layout, and enterAgree is "2". For example, (1, any site, "2") gives
     * true, while (0, a non-center-2 site, "2") gives false at the first check. refreshListView
     * uses it to choose between dialogs, and onResume uses it to skip the stored-state check.
     */
    public final boolean shouldShowUpdate(int requestValue, String siteCode) {
        if (1 != requestValue && !SiteCountryDataManager.isCenter2LayoutID(siteCode)) {
            LogX.i(TAG, "No need show update, not site 1 or center 2.", true);
            return false;
        } else if (!"2".equals(enterAgree)) {
            LogX.i(TAG, "No need show update, no update.", true);
            return false;
        }
        return true;
    }

 
    /**
     * Ends the flow, optionally logging out first. Logout happens only when topActivityName is
     * non-empty and one of the two name forms is logged in; accountName is tried before
     * cachedAccountName. When logout runs, finishing waits for the removal callback. Otherwise the
     * activity finishes at once if isExit is true. Exit always returns RESULT_CANCELED, and
     * isFinishing() guards against finishing twice.
     */
    public final void removeAccountAndExit(final boolean isExit, boolean removeAccount) {
        LogX.i(TAG,
                "showDialogType:" + dialogStatus + "，isAccountExist:" + isAccountLoggedIn(), false);
        if (removeAccount) {
            IHnAccountManager manager = HnAccountManagerBuilder.getInstance(this);
            String accountNameOutlogin = "";
            if (!TextUtils.isEmpty(accountName) && manager.isAccountAlreadyLogin(this,
                    accountName)) {
                accountNameOutlogin = accountName;
            }
            // The cached name is tried only when the formatted name gave no logged-in match.
            if (!TextUtils.isEmpty(cachedAccountName) && TextUtils.isEmpty(accountNameOutlogin)
                    && manager.isAccountAlreadyLogin(this, cachedAccountName)) {
                accountNameOutlogin = cachedAccountName;
            }
            if (!TextUtils.isEmpty(topActivityName) && !TextUtils.isEmpty(accountNameOutlogin)) {
                LogX.i(TAG, "outLogin", true);
                LogX.i(TAG, "isAccountExists", true);
                // Called with false before the removal, keeping the remove-account broadcast off
                // for this logout.
                BaseUtil.setSendRemoveAccountBroadcast(this, false);
                manager.removeAccount(this, accountNameOutlogin, null,
                        new HnIDAccountRemoveCallback(this, false, false) {
                            @Override
                            public void afterRemoved() {
                                LogX.i(TAG, "mTopActivity is " + Proguard
                                        .getProguard(topActivityName), true);
                                if (isExit && !isFinishing()) {
                                    LogX.i(TAG, "exit", true);
                                    setResult(RESULT_CANCELED);
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            }
                        });
            } else {
                LogX.i(TAG, "mTopActivity is " + Proguard.getProguard(topActivityName)
                        + ",isExit is " + isExit,
                        true);
                if (isExit && !isFinishing()) {
                    LogX.i(TAG, "exit", true);
                    setResult(RESULT_CANCELED);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        } else {
            LogX.i(TAG, "removeAccount is false, isExit is " + isExit, true);
            if (isExit && !isFinishing()) {
                LogX.i(TAG, "exit", true);
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(0, 0);
            }
        }

    }

    /**
     * Shows the China-style update dialog, or confirms straight away when a choice is already
     * recorded in HnIDMemCache. The dialog is built only if none exists yet. When the selected
     * agreements contain a new one, it is built by showChinaAgreementDialog, which shows it
     * asynchronously. Otherwise the older checkbox dialog is built and shown here. Back,
     * touch-outside and on-show handling are attached in both cases.
     */
    public final void showArgUpdateDialog(int requestValue, final String siteCode) {

        // A pending choice tag is turned into a stored choice of 1 and then cleared, so the check
        // below sees it.
        if (HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                .getUserChooseAgreementTag()) {
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                    .saveUserChooseAgreement(1);
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                    .clearUserChooseAgreementTag();
        }
        // A recorded choice skips the dialog and repeats the steps of positiveClickListener.
        if (HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                .getUserChooseAgreement()) {
            dialogStatus = CONFIRM_AGREEMENT;
            LogX.i(TAG, "showArgUpdateDialog——2", true);
            UpdateChinaAgreementDialogUtil.cleanupDialog(false, agrUpdateDialog);
            presenter.proceedNext(userAgreed);
            presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE", TAG);
            return;
        }
        dialogStatus = QUIT_OR_CANCEL;
        LogX.i(TAG, "showArgUpdateDialog, is mIsChildUpdate: " + isChildUpdate, true);

        boolean isShowChinaNewDialog = false;
        if (null == agrUpdateDialog) {
            LogX.i(TAG, "mAgrUpdateDialog is null", true);
            int siteID = 0;
            // The site id comes from the cached account in the extras, else from the in-memory
            // account, else stays 0.
            HnAccount cacheAccount = (HnAccount) intentBundle.getParcelable("cacheAccount");
            if (cacheAccount != null) {
                siteID = cacheAccount.getSiteIdByAccount();
            } else if (HnIDMemCache.getInstance(this).getHnAccount() != null) {
                siteID = HnIDMemCache.getInstance(this).getHnAccount().getSiteIdByAccount();
            }
            boolean needChildContent = isChildUpdate;
            // Child wording is dropped for Chinese sites; isChildUpdate itself is still passed to
            // the new-style dialog.
            if (isChildUpdate && PropertyUtils.isChineseSite(siteID)) {
                LogX.i(TAG, "needChildContent is false", true);
                needChildContent = false;
            }
            List<String> agreementIdsToUpdate = UpdateChinaAgreementDialogUtil.getAgreementIdsToUpdate(
                    argFlags, countryIsoCode);
            List<Agreement> agreements = UpdateChinaAgreementDialogUtil.filterAgreementsByIds(
                    agreementIdsToUpdate,
                    intentBundle);
            LogX.i(TAG, "agreements:" + HnIDJsonUtils.toJson(agreements), false);
            // When new agreements are present, the dialog is built and shown by
            // showChinaAgreementDialog, and the legacy builder below is skipped.
            if (UpdateChinaAgreementDialogUtil.containNewAgreement(agreements)) {
                isShowChinaNewDialog = true;
                showChinaAgreementDialog(agreements, countryIsoCode, fromChooseAccount,
                        isChildUpdate);
            }
            if (!isShowChinaNewDialog) {
                LogX.i(TAG, "getAgreementsIdS:" + HnIDJsonUtils.toJson(agreementIdsToUpdate), true);
                agrUpdateDialog = UpdateChinaAgreementDialogUtil.buildUpdateChinaAgreementDialog(
                        this,
                        presenter.hasAgreement13Accepted() || needChildContent, requestValue,
                        siteCode, negativeClickListener,
                        positiveClickListener, checkBoxClickListener, showNotice, userAgreed,
                        fromChooseAccount, siteDomain, intentBundle);
            }
        }
        // The dialog can still be null if the new-style builder failed; showChinaAgreementDialog
        // has already ended the flow then.
        if (null == agrUpdateDialog) {
            return;
        }
        agrUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogX.i(TAG, "mAgrUpdateDialog key click, keyCode" + keyCode, false);
                // Only a completed back press counts (key up, not cancelled). It closes this
                // dialog and opens the quit dialog in China mode.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    dialogStatus = CONFIRM_ENABLE;
                    UpdateChinaAgreementDialogUtil.cleanupDialog(true, agrUpdateDialog);
                    showQuitDialog(false);
                    return true;
                } else {
                    return false;
                }
            }
        });
        agrUpdateDialog.setCanceledOnTouchOutside(false);
        agrUpdateDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                dialogStatus = DIALOG_NONE;
            }
        });
        // The new-style dialog is shown later from showAgrDialogOnUiThread, once its agreement
        // spans are ready, so only the legacy dialog is shown here.
        if (!isShowChinaNewDialog) {
            DialogHelper2.enableDialogCutoutMode(agrUpdateDialog);
            addManagedDialog(agrUpdateDialog);
            if (agrUpdateDialog != null && !isFinishing()) {
                BaseUtil.showDiaglogWithoutNaviBar(agrUpdateDialog);
            }
        }
    }


    /**
     * Builds the new-style China dialog and shows it once the agreement texts are ready. The
     * layout count is 3 for more than one agreement. For one agreement it is 1 if an entry with id
     * "0" is found, else 2; for example, a single entry with id "0" gives 1. If the builder
     * returns null, the account is removed and the activity exits. It is synchronized on the
     * activity, like showOverseaPrivacyDialog.
     */
    public final synchronized void showChinaAgreementDialog(List<Agreement> loadAgreements,
            String siteCode, boolean fromChooseAccount, boolean isChildUpdate) {
        final View agreementForChinaLayout = LayoutInflater.from(this)
                .inflate(R.layout.hnid_layout_update_china_agreement_dialog, null);
        int agreementCount = loadAgreements.size() > 1 ? 3
                : UpdateChinaAgreementDialogUtil.findAgreementById("0", loadAgreements) != null ? 1 : 2;

        agrUpdateDialog = UpdateChinaAgreementDialogUtil.buildUpdateChinaAgreementDialog2(this,
                agreementForChinaLayout,
                agreementCount, requestValue, this.siteCode, isChildUpdate, fromChooseAccount,
                siteDomain, intentBundle,
                negativeClickListener,
                positiveClickListener);
        if (null == agrUpdateDialog) {
            removeAccountAndExit(true, true);
            LogX.i(TAG, "mAgrUpdateDialog, is nulll", true);
            return;
        }
        DialogHelper2.enableDialogCutoutMode(agrUpdateDialog);
        addManagedDialog(agrUpdateDialog);
        // The siteCode argument, which callers fill with countryIsoCode, goes to
        // showAgreementPage, while the builder above got the field this.siteCode.
        UpdateChinaAgreementDialogUtil.showAgreementPage(this, loadAgreements, siteCode,
                fromChooseAccount,
                siteDomain, requestValue, new DualCallback() {
                    // Fills the text views with the returned spans before showing the dialog, so
                    // it never appears with empty text.
                    @Override
                    public void dispatch(int size, AgreementSpan agreementSpan1,
                            AgreementSpan agreementSpan2) {
                        UpdateChinaAgreementDialogUtil.updateSimpleAgreementViews(
                                AgreementForAspiegelNoticeActivity.this, agreementForChinaLayout,
                                size, agreementSpan1,
                                agreementSpan2);

                        showAgrDialogOnUiThread();
                    }
                });
    }

    
    /**
     * Shows agrUpdateDialog on the UI thread, since the DualCallback may run on another thread.
     * isFinishing() is checked before posting and again inside the Runnable, because the activity
     * can begin finishing in between.
     */
    public final void showAgrDialogOnUiThread() {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (agrUpdateDialog != null && !isFinishing()) {
                    BaseUtil.showDiaglogWithoutNaviBar(agrUpdateDialog);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Shows the dialog only if it exists and is not already on screen, so showing it again after a
     * pause never duplicates it.
     */
    public final void showDialogIfNotShowing(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Oversea counterpart of showChinaAgreementDialog, using the same count of 3, 1 or 2. It shows
     * the dialog directly rather than after a callback. A null dialog removes the account and
     * exits.
     */
    public final synchronized void showOverseaPrivacyDialog(List<Agreement> loadAgreements,
            String siteCode, boolean fromChooseAccount, boolean isChildUpdate) {
        final View rootView = LayoutInflater.from(this)
                .inflate(R.layout.hnid_layout_update_oversea_agreement_dialog, null);

        LogX.i(TAG, "showOverPrivacyAndTermsNotice", true);
        int agreementCount = loadAgreements.size() > 1 ? 3
                : UpdateChinaAgreementDialogUtil.findAgreementById("0", loadAgreements) != null ? 1 : 2;
        overseaUpdateDialog = UpdateOverSeaAgreementDialogUtil.buildUpdateOverSeaAgreementDialog(
                this, rootView, agreementCount, requestValue, this.siteCode, isChildUpdate,
                fromChooseAccount, siteDomain, intentBundle,
                overseaNegativeListener, overseaPositiveListener);
        if (null == overseaUpdateDialog) {
            removeAccountAndExit(true, true);
            LogX.i(TAG, "mAgrUpdateDialog, is nulll", true);
            return;
        }
        DialogHelper2.enableDialogCutoutMode(overseaUpdateDialog);
        addManagedDialog(overseaUpdateDialog);

        if (overseaUpdateDialog != null && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(overseaUpdateDialog);
        }
    }


    /**
     * Shows the oversea update dialog, building it on first use. A new agreement in agreementList
     * leads to showOverseaPrivacyDialog; otherwise the simpler checkbox dialog is created. An
     * existing dialog is shown again unchanged.
     */
    public final void showOverseaUpdateDialog(int requestValue, final String siteCode) {
        dialogStatus = QUIT_OR_CANCEL;
        LogX.i(TAG, "showOverSeaUpdateDialog, is mIsChildUpdate: " + isChildUpdate, true);
        if (null == overseaUpdateDialog) {
            boolean containNewAgreement = UpdateChinaAgreementDialogUtil.containNewAgreement(
                    agreementList);
            if (containNewAgreement) {
                showOverseaPrivacyDialog(agreementList, countryIsoCode, fromChooseAccount,
                        isChildUpdate);
            } else {
                overseaUpdateDialog = UpdateOverSeaAgreementDialogUtil.createAgreementDialog(this,
                        requestValue,
                        siteCode, overseaNegativeListener, overseaPositiveListener,
                        checkBoxClickListener, showNotice,
                        userAgreed, isChildUpdate, fromChooseAccount, siteDomain);
            }
        }
        // Null here means showOverseaPrivacyDialog's builder failed and that method has already
        // ended the flow.
        if (null == overseaUpdateDialog) {
            return;
        }
        overseaUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogX.i(TAG, "mAspUpdateDialog key click, keyCode" + keyCode, false);
                // A completed back press closes the dialog and opens the quit dialog in oversea
                // mode.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    dialogStatus = CONFIRM_ENABLE;
                    UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, overseaUpdateDialog);
                    showQuitDialog(true);
                    return true;
                } else {
                    return false;
                }
            }
        });
        overseaUpdateDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                dialogStatus = DIALOG_NONE;
            }
        });
        DialogHelper2.enableDialogCutoutMode(overseaUpdateDialog);

        addManagedDialog(overseaUpdateDialog);
        if (overseaUpdateDialog != null && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(overseaUpdateDialog);
        }
    }

 
    /**
     * Re-shows each dialog that onPause saw on screen, once per pause; onResume calls it only in
     * the OOBE scene.
     */
    public void showPendingDialogs() {
        if (isPaused) {
            isPaused = false;
            if (overseaDialogWasShowing) {
                showDialogIfNotShowing(overseaUpdateDialog);
            }
            if (agrDialogWasShowing) {
                showDialogIfNotShowing(agrUpdateDialog);
            }
        }
    }

    /**
     * True if either the formatted or the raw account name is logged in.
     */
    @Override
    public boolean isAccountLoggedIn() {
        IHnAccountManager manager = HnAccountManagerBuilder.getInstance(this);
        return manager.isAccountAlreadyLogin(this, accountName) || manager.isAccountAlreadyLogin(
                this, cachedAccountName);
    }

    /**
     * Passes the event to the gesture instrumentation and then to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only logs; nothing is rebuilt on configuration changes.
     */
    @Override
    public void doConfigurationChange(Activity activity) {
        LogX.i(TAG, "", true);
    }

    @Override
    public void exit(int resultCode, Intent data) {
        UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, agrUpdateDialog);
        UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, overseaUpdateDialog);
        UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, quitDialog);
        super.exit(resultCode, data);
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.transparent;
    }


    /**
     * Builds a new quit dialog on every call. finishOnCancel selects the oversea mode: cancelling
     * or pressing back reopens the oversea dialog when it is true and the China dialog when it is
     * false. The quit button logs out and closes the dialog.
     */
    public final void showQuitDialog(final boolean finishOnCancel) {
        LogX.i(TAG, "Start show warning dialog.", true);
        dialogStatus = QUIT_OR_CANCEL;
        // The child flag comes from AgreementMemCache.isUserAgreementValid().
        boolean isChild = AgreementMemCache.getInstance(this).isUserAgreementValid();
        quitDialog = DialogHelper2.createCancelAgreementDialog(this, isChild);
        quitDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.CS_quit_hnid),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogStatus = CANCEL_QUIT_BUTTON;
                        // With no top activity and an account still logged in, sendLogoutForApp
                        // runs; in every other case removeLoginAccount runs.
                        if (TextUtils.isEmpty(topActivityName) && isAccountLoggedIn()) {
                            sendLogoutForApp();
                        } else {
                            removeLoginAccount();
                        }
                        // A local log upload happens only when this app's package name equals
                        // HNID_APPID.
                        if (HnAccountConstants.HNID_APPID.equals(getPackageName())) {
                            LogUpLoadUtil.autoUpLoadLogLocal(TAG, 907114303,
                                    AgreementForAspiegelNoticeActivity.this, TAG + ":" + mCallingPackageName,
                                    "not agree new terms, remove account");
                        }
                        LogX.i(TAG, "Warning dialog dismss.", true);
                        dialogInterface.dismiss();
                        presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_QUIT",
                                TAG);
                    }
                });

        quitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel brings back the update dialog that led here; a kept dialog is
                        // reused there, not rebuilt.
                        if (finishOnCancel) {
                            showOverseaUpdateDialog(requestValue, siteCode);
                        } else {
                            showArgUpdateDialog(requestValue, siteCode);
                        }
                        presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL",
                                TAG);
                    }
                });

        quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogX.i(TAG, "mWarnDialog key click, keyCode" + keyCode, false);
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    dialogStatus = CONFIRM_ENABLE;
                    // The quit dialog is closed with the helper that matches the mode before the
                    // update dialog reappears.
                    if (finishOnCancel) {
                        UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, quitDialog);
                    } else {
                        UpdateChinaAgreementDialogUtil.cleanupDialog(true, quitDialog);
                    }
                    if (finishOnCancel) {
                        showOverseaUpdateDialog(requestValue, siteCode);
                    } else {
                        showArgUpdateDialog(requestValue, siteCode);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        quitDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                dialogStatus = DIALOG_NONE;
            }
        });
        DialogHelper2.enableDialogCutoutMode(quitDialog);
        addManagedDialog(quitDialog);
        if (quitDialog != null && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(quitDialog);
            presenter.reportEvent("HNID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG", TAG);
        }
    }

    /**
     * @param requestCode 请求code
     * @param resultCode  结果code
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 passes its result straight to exit. Request 101 with result 0
        // (RESULT_CANCELED) reopens the update dialog chosen in refreshListView and reports the
        // cancel. Other codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult, requestCode::=" + requestCode + "resultCode: " + resultCode,
                true);
        if (1001 == requestCode) {
            exit(resultCode, data);
        } else if (101 == requestCode
                && resultCode == 0) {
            if (isOverseaAgreement) {
                showOverseaUpdateDialog(requestValue, siteCode);
            } else {
                showArgUpdateDialog(requestValue, siteCode);
            }
            presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL",
                    TAG);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back action never finishes this activity; dialogs
        // handle back themselves.
        LogX.i(TAG, "onBackPressed", true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features and the theme must be set before super.onCreate and any content is
        // added.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onCreate", true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isNeedSetGeneralTheme = false;
        setTranslucentNoTitleBarTheme();
        super.onCreate(savedInstanceState);
        // Portrait is forced only when the device does not support rotation. Any failure of the
        // request is logged and ignored, so creation goes on.
        try {
            if (!BaseUtil.isSupportOrientation(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        fromOobe = DataAnalyseUtil.isFromOOBE();
        isNotMagic5 = !BaseUtil.isMagic5();
        DialogHelper2.enableActivityCutoutMode(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            intentBundle = new SafeBundle(bundle);
            argFlags = intentBundle.getString("argFlags");
            countryIsoCode = intentBundle.getString("countryIsoCode");
            LogX.i(TAG, "mSafeBundle.argFlag:" + argFlags, false);
            // If the safe bundle has no argFlags, it is read straight from the intent.
            if (TextUtils.isEmpty(argFlags)) {
                argFlags = intent.getStringExtra("argFlags");
                LogX.i(TAG, "argFlag-1:" + argFlags, false);
            }
            List<String> agreementIdsToUpdate = UpdateChinaAgreementDialogUtil.getAgreementIdsToUpdate(
                    argFlags, countryIsoCode);
            agreementList = UpdateChinaAgreementDialogUtil.filterAgreementsByIds(
                    agreementIdsToUpdate,
                    intentBundle);
        } else {
            // With no extras nothing can be shown: report, finish without animation and close the
            // instrumentation span before returning.
            LogX.i(TAG, "bundle is null error", true);
            HiAnalyticsUtil.getInstance().report(907114812,
                    0, "AgreementForAspiegelNoticeActivity " +
                            "oncreate intent empty finish", "");
            finish();
            overridePendingTransition(0, 0);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // initParams must run before the presenter is built, because it may write a new transID
        // into intentBundle.
        initParams();
        this.presenter = new RegisterAgreementPresenterImpl(this, intentBundle,
                new UseCaseHandler(
                        UseCaseThreadPoolScheduler.getInstance()));
        showNotice = presenter.hasNewAgreement10();
        userAgreed = "agree".equals(presenter.getAgreement10Status());
        String[] agreement = presenter.getAgreementVersionInfo();
        // A not yet agreed version 1.0 whose second part starts with "7" shows no notice
        if (agreement.length > 1) {
            if (!userAgreed && "1.0".equals(agreement[0])) {
                // For example, a second part of "7-2" splits into ["7", "2"], which matches; a
                // part with no "-" gives one element and leaves showNotice unchanged.
                String[] temp = agreement[1].split("-");
                if (temp.length > 1 && "7".equals(temp[0])) {
                    showNotice = false;
                }
            }
        }
        // initData runs after showNotice and userAgreed are settled; refreshListView later calls
        // back into this activity.
        this.presenter.initData(null);
        // After recreation the agreement cache is restored from the state saved in
        // onSaveInstanceState.
        if (null != savedInstanceState) {
            LogX.i(TAG, "savedInstanceState have value", true);
            AgreementMemCache.getInstance(this).restoreState(savedInstanceState);
        }
        requestTokenType = intentBundle.getString("requestTokenType");
        String countryISO = intentBundle.getString("countryIsoCode");
        if (!TextUtils.isEmpty(countryISO)) {
            HiAnalyticsUtil.getInstance().setCountryCode(countryISO);
        }
        // The entry event is reported only for update entries ("2").
        if ("2".equals(enterAgree)) {
            presenter.reportEvent("HNID_ENTRY_AGREE_UPDATE_ACTIVITY", TAG);
        }
        setMagic10StatusBarColor();
        setAppBarBackground();
        LogX.i(TAG, "LifeCircle done onCreate", true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "LifeCircle enter onDestroy", true);
        // Both update dialogs are closed after super.onDestroy; the quit dialog is left to the
        // managed-dialog list.
        super.onDestroy();
        if (overseaUpdateDialog != null) {
            UpdateChinaAgreementDialogUtil.cleanupDialog(true, overseaUpdateDialog);
        }
        if (agrUpdateDialog != null) {
            UpdateChinaAgreementDialogUtil.cleanupDialog(true, agrUpdateDialog);
        }
        LogX.i(TAG, "LifeCircle done onDestroy", true);
    }

 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key for the instrumentation and then lets the base class handle it.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

 
    @Override
    public void onPause() {
        LogX.i(TAG, "LifeCircle enter onPause", true);
        super.onPause();
        LogX.i(TAG, "LifeCircle done onPause", true);
        // Records which dialogs were on screen before hiding them for the OOBE overlay case, so
        // showPendingDialogs knows what to bring back.
        overseaDialogWasShowing = overseaUpdateDialog != null && overseaUpdateDialog.isShowing();
        agrDialogWasShowing = agrUpdateDialog != null && agrUpdateDialog.isShowing();
        BaseUtil.hideOverLayDialogInOOBEScene(overseaUpdateDialog);
        BaseUtil.hideOverLayDialogInOOBEScene(agrUpdateDialog);
        isPaused = true;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onRestart", true);
        super.onRestart();
        LogX.i(TAG, "LifeCircle done onRestart", true);
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onResume", true);
        super.onResume();
        // Outside the China update case nothing more is done on resume.
        if (!shouldShowUpdate(requestValue, siteCode)) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        try {
            // Stored agreement state is read back; an agree_state of "0" ends the flow with result
            // -1. A missing key or bad JSON throws JSONException, which is only logged.
            String agreeInfo = PersistentPreferenceDataHelper.getInstance()
                    .getStringFromFile(this, "0", "key_agree_info_v1");
            LogX.i(TAG, "onResume, agreeInfo::= " + agreeInfo, false);
            if (!TextUtils.isEmpty(agreeInfo)) {
                JSONObject jsonObj = new JSONObject(agreeInfo);
                if ("0".equals(jsonObj.getString("agree_state"))) {
                    exit(-1, null);
                }
            }
        } catch (JSONException e) {
            LogX.i(TAG, "JSONException", true);
        }
        LogX.i(TAG, "LifeCircle done onResume", true);
        // Dialogs hidden in onPause are shown again only in the OOBE scene.
        if (DataAnalyseUtil.isFromOOBE()) {
            showPendingDialogs();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        LogX.i(TAG, "onSaveInstanceState", true);
        // The cache state is saved before super so it is in the bundle the system keeps.
        AgreementMemCache.getInstance(this).saveState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onStart", true);
        super.onStart();
        LogX.i(TAG, "LifeCircle done onStart", true);
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        LogX.i(TAG, "LifeCircle enter onStop", true);
        super.onStop();
        LogX.i(TAG, "LifeCircle done onStop", true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger lifting or a cancelled gesture on the activity with no dialog on screen means
        // the user left the flow, so the account is removed. The activity then exits only if
        // dialogStatus is not QUIT_OR_CANCEL. For example, status 4 means a dialog was asked for
        // but not yet shown, so the account is removed and the activity stays open.
        int what = event.getAction();
        LogX.i(TAG, "onTouchEvent action：" + what, false);
        if (what == MotionEvent.ACTION_CANCEL || what == MotionEvent.ACTION_UP) {
            if (isNoDialogShowing()) {
                LogX.i(TAG, "onTouchEvent outLogin action：" + what, true);
                removeAccountAndExit(dialogStatus != QUIT_OR_CANCEL, true);
            }
            LogX.i(TAG, "onTouchEvent end action：" + what, true);
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only logs; country selection is not used by this screen.
     */
    @Override
    public void startChooseCountry(String agreementId, boolean userAgreePrivacy,
            boolean userAgreeTerms) {
        LogX.i(TAG, "", true);
    }

    @Override
    public void onCountrySelected(Bundle savedInstanceState) {
    }

    /**
     * Presenter callback that stores requestValue and uses agreementId as siteCode, then picks the
     * dialog. When shouldShowUpdate passes, the China dialog is shown; every other case gets the
     * oversea dialog. isOverseaAgreement records the choice for onActivityResult.
     */
    @Override
    public void refreshListView(String agreementId, int requestValue, boolean isChildAgreement,
            String siteDomain, boolean isExternalUrlScene, boolean isFromFA,
            boolean isExitApp) {
        LogX.i(TAG, "Enter refreshListView", true);
        this.requestValue = requestValue;
        this.siteCode = agreementId;
        if (shouldShowUpdate(requestValue, siteCode)) {
            LogX.i(TAG, "Show agreement update dialog.", true);
            showArgUpdateDialog(requestValue, siteCode);
            isOverseaAgreement = false;
        } else {
            LogX.i(TAG, "Start oversea agreement update dialog.", true);
            showOverseaUpdateDialog(requestValue, siteCode);
            isOverseaAgreement = true;
        }
    }

    /**
     * True only when the activity is resumed and the quit, China and oversea dialogs are each null
     * or hidden. It is false whenever the activity is not resumed, so touches during a pause never
     * end the flow.
     */
    public final boolean isNoDialogShowing() {
        if (resumed && (null == quitDialog || !quitDialog.isShowing())) {
            if (null == agrUpdateDialog || !agrUpdateDialog.isShowing()) {
                return null == overseaUpdateDialog || !overseaUpdateDialog.isShowing();
            }
        }
        return false;
    }
}
