/*
 * Hosts the agreement-update step: onCreate copies the launch extras into requestParams, fills the
 * fields through initParams, then builds the presenter and derives needUpdateFlag and agreeMode
 * from it. When refreshListView receives a site and country, the activity shows the domestic
 * update dialog, the overseas update dialog, or forwards everything to AgreementForAspiegelActvity
 * and finishes. Each dialog is built once, kept in its field, and shown again on later calls.
 * isOverseaDialog records which dialog was last shown, so a cancelled child screen (request 101)
 * brings back the same one. The public static helpers expose fields and the private dialog methods
 * to the listener classes created with this activity.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import app.core.common.agreement.AgreementManager;
import app.core.common.ui.util.DialogHelper;
import app.core.feature.ConfigurationChangeCallback;
import app.core.feature.agreement.AgreeClickListener;
import app.core.feature.agreement.AgreementDialogFactory;
import app.core.feature.agreement.AgreementPresenter;
import app.core.feature.agreement.OverseaAgreeListener;
import app.core.feature.agreement.OverseaDialogKeyListener;
import app.core.feature.agreement.OverseaRefuseListener;
import app.core.feature.agreement.OverseaUpdateDialogFactory;
import app.core.feature.agreement.QuitHwidClickListener;
import app.core.feature.agreement.UpdateDialogKeyListener;
import app.core.feature.agreement.UpdateDialogOkListener;
import app.core.feature.agreement.UpdateDialogRefuseListener;
import app.core.feature.agreement.WarningCancelListener;
import app.core.feature.agreement.WarningKeyListener;
import com.hihonor.secure.android.common.intent.SafeBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementForAspiegelNoticeActivity extends BaseAgreementForAspiegelActivity implements ConfigurationChangeCallback {
    private static final String TAG = "AgreementForAspiegelNoticeActivity";
    /**
     * Preference key read in onResume; its JSON value carries the agree_state property.
     */
    private static final String sKeyAgreeInfo = "key_agree_info_v1";
    private static final String sPropertyAgreeState = "agree_state";
    /**
     * Entry type from the "typeEnterAgree" extra; only the value "2" allows either update dialog
     * and makes initParams create a fresh transaction ID.
     */
    public String agreeType;
    /**
     * Built lazily by showAgreeUpdateDialog and reused on each later show, so the listeners and
     * flags passed to the factory are fixed at first creation.
     */
    public Dialog agreeUpdateDialog;
    /**
     * Set together with siteId by refreshListView; null until then.
     */
    public String countryCode;
    public Dialog overseaUpdateDialog;
    public boolean notEmui5 = false;
    public boolean isChildUpdate = false;
    public boolean needUpdateFlag = false;
    public boolean agreeMode = false;
    /**
     * Stays 0 until refreshListView stores the presenter's site, so checks made before that see
     * site 0.
     */
    public int siteId = 0;
    public boolean isFromChooseAccount = false;
    public String siteDomain = "";
    /**
     * True when the overseas dialog was the last one chosen; onActivityResult uses it to decide
     * which dialog to show again.
     */
    public boolean isOverseaDialog = false;

    /**
     * The listeners take this activity and are created with it, so each dialog built from them
     * refers back to this instance.
     */
    public DialogInterface.OnClickListener updateClickListener = new UpdateDialogOkListener(this);

    public DialogInterface.OnClickListener refuseClickListener = new UpdateDialogRefuseListener(this);

    public DialogInterface.OnClickListener overseaRefuseListener = new OverseaRefuseListener(this);

    public DialogInterface.OnClickListener overseaAgreeListener = new OverseaAgreeListener(this);

    public View.OnClickListener agreeClickListener = new AgreeClickListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        String str = TAG;
        LogX.i(str, "LifeCircle enter onCreate", true);
        // Feature 1 is Window.FEATURE_NO_TITLE; it is requested before super.onCreate because
        // window features must be set before any content is attached.
        requestWindowFeature(1);
        super.onCreate(bundle);
        try {
            // Portrait is forced only when the device does not support rotation here; any
            // exception is logged and ignored so creation carries on.
            if (!BaseUtil.isSupportOrientation(this)) {
                setRequestedOrientation(1);
            }
        } catch (RuntimeException ex) {
            LogX.i(str, "RuntimeException", true);
        } catch (Exception ex) {
            LogX.i(str, "Exception", true);
        }
        boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        this.fromOobe = isFromOOBE;
        this.notEmui5 = !BaseUtil.isEmui5();
        DialogHelper.initWindowStyle(this);
        // 16777216 is WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, set as both value and
        // mask.
        getWindow().setFlags(16777216, 16777216);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            this.requestParams = new SafeBundle(intent.getExtras());
            // initParams runs before the presenter is built because, for update entry, it writes a
            // new "transID" into requestParams, which the presenter then receives.
            initParams();
            this.presenter = new AgreementPresenter(this, this.requestParams, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
            this.needUpdateFlag = this.presenter.isNeedUpdate();
            // agreeMode is true only when the presenter reports the state "agree"; any other
            // value, including null, gives false.
            this.agreeMode = "agree".equals(this.presenter.getAgreeState());
            String[] versions = this.presenter.getAgreementVersion();
            // A "1.0" entry followed by a value starting with "7-" clears the update flag.
            if (versions.length > 1 && !this.agreeMode && "1.0".equals(versions[0])) {
                // For example, versions {"1.0", "7-3"} splits to ["7", "3"] and clears the flag,
                // while {"1.0", "7"} splits to one part and leaves it set.
                String[] versionParts = versions[1].split("-");
                if (versionParts.length > 1 && "7".equals(versionParts[0])) {
                    this.needUpdateFlag = false;
                }
            }
            this.presenter.init((Handler) null);
            if (bundle != null) {
                LogX.i(str, "savedInstanceState have value", true);
                // Saved agreement state is restored only after the presenter is initialised, and
                // only when the activity is being recreated.
                AgreementManager.getInstance(this).restoreState(bundle);
            }
            this.requestTokenType = this.requestParams.getString("requestTokenType");
            String countryIsoCode = this.requestParams.getString("countryIsoCode");
            if (!TextUtils.isEmpty(countryIsoCode)) {
                HiAnalyticsUtil.getInstance().setCountryCode(countryIsoCode);
            }
            if ("2".equals(this.agreeType)) {
                this.presenter.reportEvent("HWID_ENTRY_AGREE_UPDATE_ACTIVITY", AgreementForAspiegelNoticeActivity.class.getSimpleName());
            }
            setEMUI10StatusBarColor();
            LogX.i(str, "LifeCircle done onCreate", true);
            return;
        }
        // Without an intent or extras nothing can be set up, so the failure is reported and the
        // activity finishes.
        LogX.i(str, "bundle is null error", true);
        HiAnalyticsUtil.getInstance().report(907114812, 0, "AgreementForAspiegelNoticeActivity oncreate intent empty finish", "");
        finish();
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "LifeCircle enter onResume", true);
        super.onResume();
        // The site and country stored by refreshListView are reused here, so the saved agreement
        // state is checked only while the domestic update dialog applies.
        if (!shouldShowAgreeUpdate(this.siteId, this.countryCode)) {
            return;
        }
        try {
            String stringFromFile = PersistentPreferenceDataHelper.getInstance().getStringFromFile(this, "0", sKeyAgreeInfo);
            String str = TAG;
            LogX.i(str, "onResume, agreeInfo::= " + stringFromFile, false);
            // The activity exits with result -1 only if the stored JSON has agree_state "0"; an
            // empty value is skipped, and a missing key or malformed JSON raises JSONException,
            // which is logged.
            if (!TextUtils.isEmpty(stringFromFile) && "0".equals(new JSONObject(stringFromFile).getString(sPropertyAgreeState))) {
                exit(-1, null);
            }
        } catch (JSONException ex) {
            LogX.i(TAG, "JSONException", true);
        }
        LogX.i(TAG, "LifeCircle done onResume", true);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        LogX.i(TAG, "onSaveInstanceState", true);
        AgreementManager.getInstance(this).saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        LogX.i(TAG, "LifeCircle enter onStart", true);
        super.onStart();
        LogX.i(TAG, "LifeCircle done onStart", true);
    }

    @Override
    public void onStop() {
        LogX.i(TAG, "LifeCircle enter onStop", true);
        super.onStop();
        LogX.i(TAG, "LifeCircle done onStop", true);
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "LifeCircle enter onPause", true);
        super.onPause();
        LogX.i(TAG, "LifeCircle done onPause", true);
    }

    @Override
    public void onRestart() {
        LogX.i(TAG, "LifeCircle enter onRestart", true);
        super.onRestart();
        LogX.i(TAG, "LifeCircle done onRestart", true);
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "LifeCircle enter onDestroy", true);
        super.onDestroy();
        LogX.i(TAG, "LifeCircle done onDestroy", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogX.i(TAG, "onActivityResult, requestCode::=" + requestCode + "resultCode: " + resultCode, true);
        // Results from request 1001 go straight to exit with the same result code and data.
        if (1001 == requestCode) {
            exit(resultCode, intent);
        } else if (101 == requestCode && resultCode == 0) {
            if (this.isOverseaDialog) {
                showOverseaUpdateDialog(this.siteId, this.countryCode);
            } else {
                showAgreeUpdateDialog(this.siteId, this.countryCode);
            }
            this.presenter.reportEvent("HWID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL", AgreementForAspiegelNoticeActivity.class.getSimpleName());
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        LogX.i(TAG, "", true);
    }

    /**
     * Returns true only if the country code maps to the overseas layout and agreeType is "2";
     * either failure logs its reason and returns false.
     */
    public final boolean shouldShowOverseaUpdate(int site, String siteCountryCode) {
        if (!SiteCountryDataManager.isSevFiveLayoutID(siteCountryCode)) {
            LogX.i(TAG, "No need show update, Not overseas site ", true);
            return false;
        } else if (!"2".equals(this.agreeType)) {
            LogX.i(TAG, "No need show update, no update.", true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * dialogFlag is not read here; it is passed to both the cancel and key listeners so they can
     * act on it.
     */
    private void showWarningDialog(boolean dialogFlag) {
        LogX.i(TAG, "Start show warning dialog.", true);
        warningDialog = DialogHelper.createQuitDialog(this, AgreementManager.getInstance(this).isZjAgreement());
        // Button -1 is DialogInterface.BUTTON_POSITIVE (quit) and -2 is BUTTON_NEGATIVE (cancel).
        warningDialog.setButton(-1, getString(R.string.CS_quit_hwid), new QuitHwidClickListener(this));
        warningDialog.setButton(-2, getString(android.R.string.cancel), new WarningCancelListener(this, dialogFlag));
        warningDialog.setOnKeyListener(new WarningKeyListener(this, dialogFlag));
        DialogHelper.setDialogStyle(warningDialog);
        addManagedDialog(warningDialog);
        // The dialog is shown and the entry event reported only while the activity is not
        // finishing.
        if (warningDialog != null && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(warningDialog);
            this.presenter.reportEvent("HWID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG", AgreementForAspiegelNoticeActivity.class.getSimpleName());
        }
    }

    /**
     * Fills the inherited fields from requestParams; requestParams must already be set, as
     * onCreate does just before calling this.
     */
    public final void initParams() {
        LogX.i(TAG, "Enter initParams", true);
        this.accountName = this.requestParams.getString("accountName");
        // An empty extra falls back to the cached account, if there is one; otherwise the field
        // keeps the empty or null extra.
        if (TextUtils.isEmpty(this.accountName) && this.mHwIDContext.getHwAccount() != null) {
            this.accountName = this.mHwIDContext.getHwAccount().getAccountName();
        }
        this.userId = this.requestParams.getString("userId");
        if (TextUtils.isEmpty(this.userId) && this.mHwIDContext.getHwAccount() != null) {
            this.userId = this.mHwIDContext.getHwAccount().getUserIdByAccount();
        }
        this.requestCode = this.requestParams.getInt("requestValue");
        this.topActivityName = this.requestParams.getString("topActivity");
        // Any non-empty "guardianUserid" extra marks this as a child update.
        this.isChildUpdate = !TextUtils.isEmpty(this.requestParams.getString("guardianUserid"));
        this.isFromChooseAccount = this.requestParams.getBoolean("isFromChooseAccount", false);
        this.siteDomain = this.requestParams.getString("siteDomain");
        this.agreeType = this.requestParams.getString("typeEnterAgree");
        if ("2".equals(this.agreeType)) {
            // On update entry a new transaction ID replaces any passed in, and is written back
            // into requestParams so later users of the bundle see the same ID.
            String createNewTransID = BaseUtil.createNewTransID(this);
            this.mTransID = createNewTransID;
            this.requestParams.putString("transID", createNewTransID);
            LogX.i(TAG, "Create new transeID for agreement update: " + this.mTransID, true);
            return;
        }
        this.mTransID = this.requestParams.getString("transID");
    }

    @Override
    public void refreshListView(String siteCountryCode, int site, boolean childMode, String countryIsoCode, boolean refreshFlag, boolean reloadFlag, boolean childUpdate) {
        LogX.i(TAG, "Enter refreshListView", true);
        this.siteId = site;
        this.countryCode = siteCountryCode;
        // The domestic check runs first, so when both checks pass the domestic dialog wins.
        if (shouldShowAgreeUpdate(site, this.countryCode)) {
            LogX.i(TAG, "Show agreement update dialog.", true);
            showAgreeUpdateDialog(site, this.countryCode);
            // The flag is set after showing so that a later cancel from request 101 brings back
            // this same dialog type.
            this.isOverseaDialog = false;
        } else if (shouldShowOverseaUpdate(site, this.countryCode)) {
            LogX.i(TAG, "Start oversea agreement update dialog.", true);
            showOverseaUpdateDialog(site, this.countryCode);
            this.isOverseaDialog = true;
        } else {
            LogX.i(TAG, "Start AgreementForAspiegelActvity.", true);
            // The forwarded intent carries every request extra plus the original "new_scene" flag,
            // which defaults to false.
            Intent intent = new Intent();
            intent.putExtras(this.requestParams.getBundle());
            // 33554432 is Intent.FLAG_ACTIVITY_FORWARD_RESULT, so the started activity's result
            // goes back to whoever started this one, and finishing here loses nothing.
            intent.setFlags(33554432);
            intent.putExtra("new_scene", getIntent().getBooleanExtra("new_scene", false));
            intent.setClassName(HwAccountConstants.HWID_APPID, AgreementForAspiegelActvity.class.getName());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onAgreementNotified(String message, boolean firstFlag, boolean secondFlag) {
        LogX.i(TAG, "", true);
    }

    /**
     * Returns true only when agreeType is "2" and either site is 1 or the country code maps to the
     * center-2 layout; for example, site 1 with type "2" gives true, and site 5 with a country
     * outside center 2 gives false.
     */
    public final boolean shouldShowAgreeUpdate(int site, String siteCountryCode) {
        if (1 != site && !SiteCountryDataManager.isCenter2LayoutID(siteCountryCode)) {
            LogX.i(TAG, "No need show update, not site 1 or center 2.", true);
            return false;
        } else if (!"2".equals(this.agreeType)) {
            LogX.i(TAG, "No need show update, no update.", true);
            return false;
        } else {
            return true;
        }
    }

    public final void showAgreeUpdateDialog(int site, String siteCountryCode) {
        LogX.i(TAG, "showArgUpdateDialog, is mIsChildUpdate: " + this.isChildUpdate, true);
        if (this.agreeUpdateDialog == null) {
            LogX.i(TAG, "mAgrUpdateDialog is null", true);
            boolean needChildContent = this.isChildUpdate;
            // The site for the child check comes from the "cacheAccount" extra, then the in-memory
            // account, and stays 0 if neither exists.
            HwAccount cacheAccount = (HwAccount) this.requestParams.getParcelable("cacheAccount");
            int siteIdByAccount = 0;
            if (cacheAccount != null) {
                siteIdByAccount = cacheAccount.getSiteIdByAccount();
            } else {
                HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
                if (hwAccount != null) {
                    siteIdByAccount = hwAccount.getSiteIdByAccount();
                }
            }
            // A child update on a Chinese site drops the child content; the dialog still uses it
            // if the presenter says the account is a child account.
            if (this.isChildUpdate && PropertyUtils.isChineseSite(siteIdByAccount)) {
                LogX.i(TAG, "needChildContent is false", true);
                needChildContent = false;
            }
            this.agreeUpdateDialog = AgreementDialogFactory.createDialog(this, this.presenter.isChildAccount() || needChildContent, site, siteCountryCode, this.refuseClickListener, this.updateClickListener, this.agreeClickListener, this.needUpdateFlag, this.agreeMode, this.isFromChooseAccount, this.siteDomain, this.requestParams);
        }
        // The key listener, style and managed registration are applied again on every call,
        // including when the cached dialog is reused.
        this.agreeUpdateDialog.setOnKeyListener(new UpdateDialogKeyListener(this));
        DialogHelper.setDialogStyle(this.agreeUpdateDialog);
        addManagedDialog(this.agreeUpdateDialog);
        if (this.agreeUpdateDialog != null && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(this.agreeUpdateDialog);
        }
    }

    public final void showOverseaUpdateDialog(int site, String siteCountryCode) {
        LogX.i(TAG, "showOverSeaUpdateDialog, is mIsChildUpdate: " + this.isChildUpdate, true);
        if (this.overseaUpdateDialog == null) {
            // As with the domestic dialog, the flags and listeners given here are fixed when the
            // dialog is first built.
            this.overseaUpdateDialog = OverseaUpdateDialogFactory.createDialog(this, site, siteCountryCode, this.overseaAgreeListener, this.overseaRefuseListener, this.agreeClickListener, this.needUpdateFlag, this.agreeMode, this.isChildUpdate, this.isFromChooseAccount, this.siteDomain);
        }
        this.overseaUpdateDialog.setOnKeyListener(new OverseaDialogKeyListener(this));
        DialogHelper.setDialogStyle(this.overseaUpdateDialog);
        addManagedDialog(this.overseaUpdateDialog);
        if (this.overseaUpdateDialog != null && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(this.overseaUpdateDialog);
        }
    }

    /**
     * The static accessors below let the listener classes read and change this activity's fields
     * and reach its private show methods.
     */
    public static Dialog getAgreeUpdateDialog(AgreementForAspiegelNoticeActivity agreementForAspiegelNoticeActivity) {
        return agreementForAspiegelNoticeActivity.agreeUpdateDialog;
    }

    public static boolean isAgreeMode(AgreementForAspiegelNoticeActivity agreementForAspiegelNoticeActivity) {
        return agreementForAspiegelNoticeActivity.agreeMode;
    }

    public static Dialog getOverseaUpdateDialog(AgreementForAspiegelNoticeActivity agreementForAspiegelNoticeActivity) {
        return agreementForAspiegelNoticeActivity.overseaUpdateDialog;
    }

    public static void startWarningDialog(AgreementForAspiegelNoticeActivity agreementForAspiegelNoticeActivity, boolean dialogFlag) {
        agreementForAspiegelNoticeActivity.showWarningDialog(dialogFlag);
    }

    public static int getSiteId(AgreementForAspiegelNoticeActivity agreementForAspiegelNoticeActivity) {
        return agreementForAspiegelNoticeActivity.siteId;
    }

    public static String getCountryCode(AgreementForAspiegelNoticeActivity agreementForAspiegelNoticeActivity) {
        return agreementForAspiegelNoticeActivity.countryCode;
    }

    /**
     * Returns the value just stored so callers can use the assignment inline.
     */
    public static boolean setAgreeMode(AgreementForAspiegelNoticeActivity agreementForAspiegelNoticeActivity, boolean agreeMode) {
        agreementForAspiegelNoticeActivity.agreeMode = agreeMode;
        return agreeMode;
    }

    public static void startOverseaUpdateDialog(AgreementForAspiegelNoticeActivity agreementForAspiegelNoticeActivity, int site, String siteCountryCode) {
        agreementForAspiegelNoticeActivity.showOverseaUpdateDialog(site, siteCountryCode);
    }

    public static void startAgreeUpdateDialog(AgreementForAspiegelNoticeActivity agreementForAspiegelNoticeActivity, int site, String siteCountryCode) {
        agreementForAspiegelNoticeActivity.showAgreeUpdateDialog(site, siteCountryCode);
    }
}
