/*
 * Decides, from the site and agreement version given to refreshListView, whether to show a
 * China-style agreement update dialog or an overseas one, or to pass the request on to
 * ParentAgreementForAspiegelActvity. onCreate wraps the intent extras in requestParams, reads the
 * account and flow values in initParams, and builds the presenter. It then settles mNeedReagree
 * and agreeChecked before calling presenter.initData. Both update dialogs share agreeChecked
 * through one checkbox listener. Their cancel buttons and back keys lead to a warning dialog:
 * quitting logs out or removes the account, and cancelling reopens the dialog it came from.
 * siteFlag, agreementVersion and isOverSeaDialog record which dialog to reopen after a warning or
 * a returned result.
 */
package com.hihonor.hnid20.agreement;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.RegisterAgreementPresenterImpl;
import com.ixdario.fido.asmapi.UpdateOverSeaAgreementDialogUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.ixdario.fido.asmapi.DialogHelper2;

/**
 * As a ConfigChangeListener it only logs in doConfigurationChange, and no dialog is rebuilt on a
 * configuration change.
 */
public class ParentAgreementForAspiegelNoticeActivity extends ParentBaseAgreementForAspiegelActivity implements ConfigChangeListener {
    private static final String TAG = "AgreementForAspiegelNoticeActivity";
    /**
     * Set in refreshListView and reused to rebuild a dialog after the warning is cancelled or a
     * result comes back, and in onResume.
     */
    public String agreementVersion;
    /**
     * Read from the "enterAgree" extra. The value "2" gets a new transaction id and an entry
     * event, and it is the one case in which either update dialog can be shown.
     */
    public String enterAgreeType;
    /**
     * True when the "guardianUserid" extra is non-empty; it forces the child layout of the China
     * dialog and is passed to the overseas builder.
     */
    public boolean mIsChildUpdate = false;
    /**
     * Starts as presenter.hasNewAgreement10() and may be cleared in onCreate by the version
     * exemption; both dialog builders receive it.
     */
    public boolean mNeedReagree = false;
    /**
     * Starts true when the presenter reports status "agree", then follows the dialog checkbox; the
     * agree buttons pass it on to the presenter.
     */
    public boolean agreeChecked = false;
    /**
     * Site passed to the last refreshListView call, kept for rebuilding dialogs later.
     */
    public int siteFlag = 0;
    /**
     * Built lazily on the first showAgrUpdateDialog call and reused afterwards.
     */
    public Dialog agrUpdateDialog;
    public boolean fromChooseAccount = false;
    public String siteDomain = "";
    /**
     * Set right after a dialog is shown in refreshListView; onActivityResult uses it to pick which
     * dialog to reopen.
     */
    public boolean isOverSeaDialog = false;
    public Dialog overSeaUpdateDialog;

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i(TAG, "Start onCreate.", true);
        // A window feature must be requested before any content is added to the window, so this
        // call comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Failures while fixing the orientation are logged and swallowed, so creation goes on with
        // the default orientation.
        try {
            if (!BaseUtil.isSupportOrientation(this)) {
                setRequestedOrientation(1);
            }
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException", true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception", true);
        }
        this.isFromOobe = DataAnalyseUtil.isFromOOBE();
        BaseUtil.isMagic5();
        DialogHelper2.enableActivityCutoutMode(this);
        getWindow().setFlags(16777216, 16777216);
        Intent intent = getIntent();
        // With no extras there is nothing to build requestParams from. The activity reports the
        // event, finishes and returns before a presenter exists.
        if (intent == null || intent.getExtras() == null) {
            LogX.i(TAG, "bundle is null error", true);
            HiAnalyticsUtil.getInstance().report(907114812, 0, "AgreementForAspiegelNoticeActivity oncreate intent empty finish", "");
            finish();
            return;
        }
        this.requestParams = new SafeBundle(intent.getExtras());
        // initParams reads from requestParams, so it runs after the SafeBundle is built and before
        // the presenter, which receives the same bundle (including any new transID).
        initParams();
        this.presenter = new RegisterAgreementPresenterImpl(this, this.requestParams, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        this.mNeedReagree = this.presenter.hasNewAgreement10();
        this.agreeChecked = "agree".equals(this.presenter.getAgreement10Status());
        String[] versions = this.presenter.getAgreementVersionInfo();
        // Version "1.0" with a "7-..." sub-version does not require agreeing again
        if (versions.length > 1 && !this.agreeChecked && "1.0".equals(versions[0])) {
            // Example: versions {"1.0", "7-3"} splits into {"7", "3"}, so mNeedReagree becomes
            // false. {"1.0", "7"} splits into one part and keeps its value, and an agreed status
            // skips the check entirely.
            String[] split = versions[1].split("-");
            if (split.length > 1 && "7".equals(split[0])) {
                this.mNeedReagree = false;
            }
        }
        // mNeedReagree and agreeChecked are settled before this call, so any dialog built
        // afterwards receives their final values.
        this.presenter.initData(null);
        // On recreation the agreement cache is restored from the bundle written by
        // onSaveInstanceState.
        if (bundle != null) {
            LogX.i(TAG, "savedInstanceState have value", true);
            AgreementMemCache.getInstance(this).restoreState(bundle);
        }
        this.requestTokenType = this.requestParams.getString("requestTokenType");
        String countryCode = this.requestParams.getString("countryIsoCode");
        // The country code is forwarded to analytics only when the extra is non-empty.
        if (!TextUtils.isEmpty(countryCode)) {
            HiAnalyticsUtil.getInstance().setCountryCode(countryCode);
        }
        if ("2".equals(this.enterAgreeType)) {
            this.presenter.reportEvent("HNID_ENTRY_AGREE_UPDATE_ACTIVITY", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
        }
    }

    public final void initParams() {
        LogX.i(TAG, "Enter initParams", true);
        // When the extra is empty, the name falls back to the current account in mHnIDContext;
        // with no account it stays empty.
        this.accountName = this.requestParams.getString("accountName");
        if (TextUtils.isEmpty(this.accountName) && this.mHnIDContext.getHnAccount() != null) {
            this.accountName = this.mHnIDContext.getHnAccount().getAccountName();
        }
        this.userId = this.requestParams.getString("userId");
        // Same fallback as the account name, using the account's user id.
        if (TextUtils.isEmpty(this.userId) && this.mHnIDContext.getHnAccount() != null) {
            this.userId = this.mHnIDContext.getHnAccount().getUserIdByAccount();
        }
        this.requestCode = this.requestParams.getInt("requestValue");
        this.topActivityClassName = this.requestParams.getString("topActivity");
        this.mIsChildUpdate = !TextUtils.isEmpty(this.requestParams.getString("guardianUserid"));
        this.fromChooseAccount = this.requestParams.getBoolean("isFromChooseAccount", false);
        this.siteDomain = this.requestParams.getString("siteDomain");
        this.enterAgreeType = this.requestParams.getString("enterAgree");
        // The update flow gets a fresh transaction id, written back into requestParams so that
        // every later copy of the bundle carries it. The early return skips reading the caller's
        // "transID" extra, which other entry types reuse.
        if ("2".equals(this.enterAgreeType)) {
            this.transId = BaseUtil.createNewTransID(this);
            this.requestParams.putString("transID", this.transId);
            LogX.i(TAG, "Create new transeID for agreement update: " + this.transId, true);
            return;
        }
        this.transId = this.requestParams.getString("transID");
    }

    /**
     * Returns true only when enterAgreeType is "2" and either site is 1 or isCenter2LayoutID
     * accepts the version. Example: site 1 with type "2" gives true, and site 1 with type "1"
     * gives false.
     */
    public final boolean shouldShowAgrUpdate(int site, String version) {
        if (1 == site || SiteCountryDataManager.isCenter2LayoutID(version)) {
            if (!"2".equals(this.enterAgreeType)) {
                LogX.i(TAG, "No need show update, no update.", true);
                return false;
            }
            return true;
        }
        LogX.i(TAG, "No need show update, not site 1 or center 2.", true);
        return false;
    }

    /**
     * The site is not consulted. The result is true only when isSevFiveLayoutID accepts the
     * version and enterAgreeType is "2".
     */
    public final boolean shouldShowOverSeaUpdate(int site, String version) {
        if (!SiteCountryDataManager.isSevFiveLayoutID(version)) {
            LogX.i(TAG, "No need show update, Not overseas site ", true);
            return false;
        } else if (!"2".equals(this.enterAgreeType)) {
            LogX.i(TAG, "No need show update, no update.", true);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void refreshListView(String version, int site, boolean firstFlag, String text, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        LogX.i(TAG, "Enter refreshListView", true);
        this.siteFlag = site;
        this.agreementVersion = version;
        if (shouldShowAgrUpdate(site, version)) {
            LogX.i(TAG, "Show agreement update dialog.", true);
            showAgrUpdateDialog(site, this.agreementVersion);
            this.isOverSeaDialog = false;
        } else if (shouldShowOverSeaUpdate(site, version)) {
            LogX.i(TAG, "Start oversea agreement update dialog.", true);
            showOverSeaUpdateDialog(site, this.agreementVersion);
            this.isOverSeaDialog = true;
        } else {
            LogX.i(TAG, "Start AgreementForAspiegelActvity.", true);
            // The whole requestParams bundle is forwarded, and request code 1001 makes
            // onActivityResult end this activity through exit with the child's result.
            Intent intent = new Intent();
            intent.putExtras(this.requestParams.getBundle());
            intent.setClassName(HnAccountConstants.HNID_APPID, ParentAgreementForAspiegelActvity.class.getName());
            startActivityInView(1001, intent);
        }
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        LogX.i(TAG, "", true);
    }

    /**
     * The dialog is built once, so the flags passed to the builder are the ones in effect at the
     * first call. The key listener, cutout mode and managed registration are applied again on
     * every call, including reopens.
     */
    public final void showOverSeaUpdateDialog(int site, String version) {
        LogX.i(TAG, "showOverSeaUpdateDialog, is mIsChildUpdate: " + this.mIsChildUpdate, true);
        if (this.overSeaUpdateDialog == null) {
            this.overSeaUpdateDialog = UpdateOverSeaAgreementDialogUtil.createAgreementDialog(this, site, version, this.negativeOverSeaClickListener, this.positiveOverSeaClickListener, this.checkBoxClickListener, this.mNeedReagree, this.agreeChecked, this.mIsChildUpdate, this.fromChooseAccount, this.siteDomain);
        }
        this.overSeaUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                LogX.i(ParentAgreementForAspiegelNoticeActivity.TAG, "mAspUpdateDialog key click, keyCode" + keyCode, false);
                // Only the release of key code 4 with an uncanceled event is handled; every other
                // event returns false and the dialog processes it as usual.
                if (keyCode != 4 || keyEvent.getAction() != 1 || keyEvent.isCanceled()) {
                    return false;
                }
                // The warning is opened with isOverSea true, so cancelling it brings back this
                // overseas dialog.
                UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, ParentAgreementForAspiegelNoticeActivity.this.overSeaUpdateDialog);
                ParentAgreementForAspiegelNoticeActivity.this.showWarningDialog(true);
                return true;
            }
        });
        DialogHelper2.enableDialogCutoutMode(this.overSeaUpdateDialog);
        addManagedDialog(this.overSeaUpdateDialog);
        Dialog dialog = this.overSeaUpdateDialog;
        // Nothing is shown while the activity is finishing.
        if (dialog != null && !isFinishing()) {
            this.overSeaUpdateDialog.show();
        }
    }

    public final void showAgrUpdateDialog(int site, String version) {
        LogX.i(TAG, "showArgUpdateDialog, is mIsChildUpdate: " + this.mIsChildUpdate, true);
        if (this.agrUpdateDialog == null) {
            LogX.i(TAG, "mAgrUpdateDialog is null", true);
            // isChild becomes false only when agreement 13 is not accepted and this is not a child
            // update. Example: not accepted with no guardian gives false, and accepted gives true
            // either way.
            boolean isChild = true;
            if (!this.presenter.hasAgreement13Accepted() && !this.mIsChildUpdate) {
                isChild = false;
            }
            // Unlike the overseas builder, this one also receives requestParams and the computed
            // isChild instead of mIsChildUpdate.
            this.agrUpdateDialog = UpdateChinaAgreementDialogUtil.buildUpdateChinaAgreementDialog(this, isChild, site, version, this.negativeClickListener, this.positiveClickListener, this.checkBoxClickListener, this.mNeedReagree, this.agreeChecked, this.fromChooseAccount, this.siteDomain, this.requestParams);
        }
        this.agrUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                LogX.i(ParentAgreementForAspiegelNoticeActivity.TAG, "mAgrUpdateDialog key click, keyCode" + keyCode, false);
                if (keyCode != 4 || keyEvent.getAction() != 1 || keyEvent.isCanceled()) {
                    return false;
                }
                // The back key here leads to the same warning as the cancel button, with isOverSea
                // false.
                UpdateChinaAgreementDialogUtil.cleanupDialog(true, ParentAgreementForAspiegelNoticeActivity.this.agrUpdateDialog);
                ParentAgreementForAspiegelNoticeActivity.this.showWarningDialog(false);
                return true;
            }
        });
        DialogHelper2.enableDialogCutoutMode(this.agrUpdateDialog);
        addManagedDialog(this.agrUpdateDialog);
        Dialog dialog = this.agrUpdateDialog;
        if (dialog != null && !isFinishing()) {
            this.agrUpdateDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogX.i(TAG, "onActivityResult, requestCode::=" + requestCode + "resultCode: " + resultCode, true);
        if (1001 == requestCode) {
            exit(resultCode, intent);
        } else if (101 == requestCode && resultCode == RESULT_CANCELED) {
            if (this.isOverSeaDialog) {
                showOverSeaUpdateDialog(this.siteFlag, this.agreementVersion);
            } else {
                showAgrUpdateDialog(this.siteFlag, this.agreementVersion);
            }
            this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
        }
    }

    /**
     * Each call builds a new dialog into alertDialog. isOverSea decides which cleanup helper and
     * which update dialog the cancel button and back key use.
     */
    private void showWarningDialog(final boolean isOverSea) {
        LogX.i(TAG, "Start show warning dialog.", true);
        // The builder is told whether the cached user agreement is still valid.
        this.alertDialog = DialogHelper2.createCancelAgreementDialog(this, AgreementMemCache.getInstance(this).isUserAgreementValid());
        this.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.CS_quit_hnid), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Without a top activity name a logout action is sent; otherwise the logged-in
                // account is removed.
                if (TextUtils.isEmpty(ParentAgreementForAspiegelNoticeActivity.this.topActivityClassName)) {
                    ParentAgreementForAspiegelNoticeActivity.this.sendLogoutAction();
                } else {
                    ParentAgreementForAspiegelNoticeActivity.this.removeAccountIfLoggedIn();
                }
                // The local log upload runs only when this package is the account app itself.
                if (HnAccountConstants.HNID_APPID.equals(ParentAgreementForAspiegelNoticeActivity.this.getPackageName())) {
                    LogUpLoadUtil.autoUpLoadLogLocal(ParentAgreementForAspiegelNoticeActivity.TAG, 907114303, ParentAgreementForAspiegelNoticeActivity.this, ParentAgreementForAspiegelNoticeActivity.TAG, "not agree new terms, remove account");
                }
                LogX.i(ParentAgreementForAspiegelNoticeActivity.TAG, "Warning dialog dismss.", true);
                dialogInterface.dismiss();
                ParentAgreementForAspiegelNoticeActivity.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_QUIT", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
            }
        });
        this.alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Reopens the cached update dialog through its show method, which re-attaches the
                // key listener and shows it again.
                if (isOverSea) {
                    ParentAgreementForAspiegelNoticeActivity activity = ParentAgreementForAspiegelNoticeActivity.this;
                    activity.showOverSeaUpdateDialog(activity.siteFlag, ParentAgreementForAspiegelNoticeActivity.this.agreementVersion);
                } else {
                    ParentAgreementForAspiegelNoticeActivity activity = ParentAgreementForAspiegelNoticeActivity.this;
                    activity.showAgrUpdateDialog(activity.siteFlag, ParentAgreementForAspiegelNoticeActivity.this.agreementVersion);
                }
                ParentAgreementForAspiegelNoticeActivity.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
            }
        });
        this.alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                LogX.i(ParentAgreementForAspiegelNoticeActivity.TAG, "mWarnDialog key click, keyCode" + keyCode, false);
                if (keyCode != 4 || keyEvent.getAction() != 1 || keyEvent.isCanceled()) {
                    return false;
                }
                // The warning is cleaned up with the helper that matches its origin before the
                // update dialog is reopened.
                if (isOverSea) {
                    UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, ParentAgreementForAspiegelNoticeActivity.this.alertDialog);
                } else {
                    UpdateChinaAgreementDialogUtil.cleanupDialog(true, ParentAgreementForAspiegelNoticeActivity.this.alertDialog);
                }
                if (isOverSea) {
                    ParentAgreementForAspiegelNoticeActivity activity = ParentAgreementForAspiegelNoticeActivity.this;
                    activity.showOverSeaUpdateDialog(activity.siteFlag, ParentAgreementForAspiegelNoticeActivity.this.agreementVersion);
                } else {
                    ParentAgreementForAspiegelNoticeActivity activity = ParentAgreementForAspiegelNoticeActivity.this;
                    activity.showAgrUpdateDialog(activity.siteFlag, ParentAgreementForAspiegelNoticeActivity.this.agreementVersion);
                }
                return true;
            }
        });
        DialogHelper2.enableDialogCutoutMode(this.alertDialog);
        addManagedDialog(this.alertDialog);
        // The entry event is reported only when the warning is actually shown.
        if (this.alertDialog != null && !isFinishing()) {
            this.alertDialog.show();
            this.presenter.reportEvent("HNID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
        }
    }

    /**
     * Reports the cancel event first, then cleans up the China dialog and opens the warning in its
     * China mode.
     */
    public DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int which) {
            LogX.i(ParentAgreementForAspiegelNoticeActivity.TAG, "Enter negativeClick", true);
            ParentAgreementForAspiegelNoticeActivity.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCEL", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
            UpdateChinaAgreementDialogUtil.cleanupDialog(true, ParentAgreementForAspiegelNoticeActivity.this.agrUpdateDialog);
            ParentAgreementForAspiegelNoticeActivity.this.showWarningDialog(false);
        }
    };
    /**
     * The agree path passes false to cleanupDialog where the cancel paths pass true, then hands
     * the current checkbox state to proceedNext.
     */
    public DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int which) {
            LogX.i(ParentAgreementForAspiegelNoticeActivity.TAG, "Enter positiveClick", true);
            UpdateChinaAgreementDialogUtil.cleanupDialog(false, ParentAgreementForAspiegelNoticeActivity.this.agrUpdateDialog);
            ParentAgreementForAspiegelNoticeActivity.this.presenter.proceedNext(ParentAgreementForAspiegelNoticeActivity.this.agreeChecked);
            ParentAgreementForAspiegelNoticeActivity.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
        }
    };
    /**
     * The overseas counterpart of negativeClickListener: same event, overseas cleanup, warning in
     * overseas mode.
     */
    public DialogInterface.OnClickListener negativeOverSeaClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int which) {
            LogX.i(ParentAgreementForAspiegelNoticeActivity.TAG, "Enter negativeOverSeaClick", true);
            ParentAgreementForAspiegelNoticeActivity.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCEL", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
            UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, ParentAgreementForAspiegelNoticeActivity.this.overSeaUpdateDialog);
            ParentAgreementForAspiegelNoticeActivity.this.showWarningDialog(true);
        }
    };
    /**
     * Unlike the China agree button, this one calls presenter.onNextClick with the checkbox state.
     */
    public DialogInterface.OnClickListener positiveOverSeaClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int which) {
            LogX.i(ParentAgreementForAspiegelNoticeActivity.TAG, "Enter positiveOverSeaClick", true);
            UpdateOverSeaAgreementDialogUtil.cleanupDialog(false, ParentAgreementForAspiegelNoticeActivity.this.overSeaUpdateDialog);
            ParentAgreementForAspiegelNoticeActivity.this.presenter.onNextClick(ParentAgreementForAspiegelNoticeActivity.this.agreeChecked);
            ParentAgreementForAspiegelNoticeActivity.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE", ParentAgreementForAspiegelNoticeActivity.class.getSimpleName());
        }
    };
    /**
     * The clicked view must be an HwCheckBox, or the cast throws. agreeChecked follows the box,
     * and the advert checkbox click is reported only when it becomes checked. The instrumentation
     * enter and exit calls wrap the handler.
     */
    public View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            LogX.i(ParentAgreementForAspiegelNoticeActivity.TAG, "Enter checkBoxClick", true);
            CheckBox checkBox = (HwCheckBox) view;
            if (checkBox != null && checkBox.isChecked()) {
                ParentAgreementForAspiegelNoticeActivity.this.agreeChecked = true;
                ParentAgreementForAspiegelNoticeActivity.this.reportAdvertCheckboxClick();
            }
            if (checkBox != null && !checkBox.isChecked()) {
                ParentAgreementForAspiegelNoticeActivity.this.agreeChecked = false;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        super.onPause();
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        super.onResume();
        if (shouldShowAgrUpdate(this.siteFlag, this.agreementVersion)) {
            try {
                String stringFromFile = PersistentPreferenceDataHelper.getInstance().getStringFromFile(this, "0", "key_agree_info_v1");
                LogX.i(TAG, "onResume, agreeInfo::= " + stringFromFile, false);
                if (!TextUtils.isEmpty(stringFromFile) && "0".equals(new JSONObject(stringFromFile).getString("agree_state"))) {
                    exit(-1, null);
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        LogX.i(TAG, "onSaveInstanceState", true);
        AgreementMemCache.getInstance(this).saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "enter ManageAgreementActivity onDestroy", true);
        super.onDestroy();
    }
}
