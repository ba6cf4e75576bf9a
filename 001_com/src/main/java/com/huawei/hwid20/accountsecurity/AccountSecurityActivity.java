/*
 * Shows the account security screen as three cards of rows (login methods, security verification,
 * then password and security center), built in CardManager under string keys such as
 * "LIST_INDEX_PHONE". AccountSecurityPresenter loads the account data and calls back into this
 * activity's view methods to set row summaries, titles, badges, icons and enabled state by key.
 * The click listener fields are built with this activity and read its state through the static
 * accessors. Order matters in onCreate: the presenter must be created and initialised before
 * initView, because initLoginCard asks it whether to add the phone row. Results of started
 * activities go first to the presenter and then to dispatchActivityResult.
 */
package com.huawei.hwid20.accountsecurity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hwid.R;
import com.huawei.hwid.auth.IThirdLoginAuth;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.SafeCenterData;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.view.CardListView;

import idkit.core.common.base.ui.AccountDialogs;
import idkit.core.common.view.util.DialogHelper;
import idkit.core.common.view.util.AccountDeleter;
import idkit.core.common.ClickStateManager;
import idkit.core.ui.AccountCenterConfigHelper;
import idkit.core.ui.AccountSecurityCallback;
import idkit.core.ui.util.ThemeUtil;
import idkit.core.ui.util.UserInfoChecker;
import idkit.core.ui.card.Card;
import idkit.core.ui.card.CardManager;
import idkit.core.ui.card.ResultCallback;
import idkit.core.ui.card.TwoStepVerifyItem;
import idkit.core.ui.card.item.CardItem;
import idkit.core.ui.security.ThirdLoginTypes;
import idkit.core.ui.security.AccountSecurityOrientationListener;
import idkit.core.ui.security.BindThirdClickListener;
import idkit.core.ui.security.SafeCenterResultListener;
import idkit.core.ui.security.NoOpClickListener;
import idkit.core.ui.security.LoginIdClickListener;
import idkit.core.ui.security.PhoneClickListener;
import idkit.core.ui.security.EmailClickListener;
import idkit.core.ui.security.ThirdLoginAuthHelper;
import idkit.core.ui.security.ChangePwdClickListener;
import idkit.core.ui.security.EmergencyContactClickListener;
import idkit.core.ui.security.SecurityPhoneEmailClickListener;
import idkit.core.ui.security.SecurityCenterClickListener;
import idkit.core.ui.security.BindPhoneDialogListener;
import idkit.core.ui.security.AccountSecurityView;
import idkit.core.ui.security.AccountSecurityPresenter;
import idkit.core.ui.AccountListIntentFactory;
import idkit.core.ui.AccountIntentFactory;
import idkit.core.ui.BundleIntentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the view and the callback of AccountSecurityPresenter; onCreate passes this
 * instance for both roles.
 */
public class AccountSecurityActivity extends Base20Activity implements AccountSecurityView, AccountSecurityCallback {

    /**
     * Handled in the default branch of dispatchActivityResult. Because onActivityResult drops
     * non-OK results first, a result with this code reaches handleAccountCheckResult only with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_SAFE_CENTER = 69999;

    /**
     * A RESULT_OK result with this request code carries the "newLoginId" extra read by
     * handleNewLoginId.
     */
    private static final int SDK_NOTIFY_FEEDBACK = 2012;

    /**
     * Sent as the "startway" extra of the password verification started by startPwdVerify.
     */
    private static final int START_WAY_BIND_PHONE = 30;

    /**
     * Sent as the "sceneId" extra in string form, so the verify intent receives "31" rather than
     * an int.
     */
    private static final int SCENE_ID_BIND_PHONE = 31;

    /**
     * Results with this request code skip the RESULT_OK filter in onActivityResult and go only to
     * the presenter. startActivityInViewWithBundle starts activities with the literal 100, which
     * equals this value.
     */
    private static final int START_ACTIVITY_W = 100;

    /**
     * Request code of startPwdVerify. It has no case in dispatchActivityResult, so only the
     * presenter handles its RESULT_OK result.
     */
    private static final int START_TO_VERIFY_PWD = 113;

    /**
     * Request code of startPwdVerifyForTwoStep. Like START_TO_VERIFY_PWD, only the presenter sees
     * its result.
     */
    private static final int START_OPEN_TWO_STEP = 115;

    /**
     * Result code that onBackPressed returns to the caller together with the phone account extra.
     */
    private static final int RESULT_CLOSE_ACTIVITY = 112;

    /**
     * Key used only by refreshItemTitles to retitle a row if one exists under it.
     */
    private static final String LIST_INDEX_BIO_RECO = "LIST_INDEX_BIO_RECO";

    private static final String LIST_ITEM_INDEX_LOGIN_METHOD_TITLE = "LIST_ITEM_INDEX_LOGIN_METHOD_TITLE";

    private static final String LIST_ITEM_INDEX_SECURITY_VERIFY_TITLE = "LIST_ITEM_INDEX_SECURITY_VERIFY_TITLE";

    /**
     * Extra key under which onBackPressed returns the last phone account shown.
     */
    private static final String UPDATE_ACCOUNT_PHONE = "update_account_phone";

    private static final String TAG = "AccountSecurityActivity";

    /**
     * One stateless listener shared by every instance, for dialog buttons that need no action.
     */
    public static final DialogInterface.OnClickListener noOpClickListener = new NoOpClickListener();

    /**
     * Created and enabled at the start of onCreate and disabled in onDestroy.
     */
    public OrientationEventListener mOrientationListener;

    public CardListView mCardListView;

    /**
     * Holds every card and row of the screen. It is built with this activity at field
     * initialisation and is cleared and refilled on each initView.
     */
    public CardManager mCardManager = new CardManager(this);

    /**
     * Null until onCreate gets past its parameter checks. refreshItemTitles guards against that.
     */
    public AccountSecurityPresenter mPresenter;

    /**
     * Written only through setUpdateFlag.
     */
    public boolean mUpdateFlag = false;

    /**
     * Mirrors the login id row's arrow: updateLoginIdSummary sets it from the account's annex
     * flag, and LoginIdClickListener reads it through isLoginIdEnabled.
     */
    public boolean mLoginIdEnabled = true;

    /**
     * Last phone account shown by updatePhoneSummary. It stays null while no bound phone account
     * has been reported.
     */
    public String mPhoneAccount;

    public boolean mModifyStatus = false;

    /**
     * login id view onClick event method
     */
    public View.OnClickListener mLoginIdClickListener = new LoginIdClickListener(this);

    /**
     * Phone view onClick event method
     */
    public View.OnClickListener mPhoneClickListener = new PhoneClickListener(this);

    /**
     * Emails view onclick event method
     */
    public View.OnClickListener mEmailClickListener = new EmailClickListener(this);

    /**
     * changepwd view onClick event method
     */
    public View.OnClickListener mChangePwdClickListener = new ChangePwdClickListener(this);

    /**
     * emergency contact view onClick event method
     */
    public View.OnClickListener mEmergencyContactClickListener = new EmergencyContactClickListener(this);

    /**
     * security phone and email view onClick event method
     */
    public View.OnClickListener mSecurityPhoneEmailClickListener = new SecurityPhoneEmailClickListener(this);

    /**
     * security center view onClick event method
     */
    public View.OnClickListener mSecurityCenterClickListener = new SecurityCenterClickListener(this);

    /**
     * bind phone dialog listener
     */
    public DialogHelper.OnDialogClickListener mDialogListener = new BindPhoneDialogListener(this);

    /**
     * Attached to the icon row keyed "LIST_INDEX_MORE", which lists the bound third-party login
     * icons.
     */
    public View.OnClickListener mBindThirdClickListener = new BindThirdClickListener(this);

    /**
     * result callback
     */
    public ResultCallback mResultCallback = new SafeCenterResultListener(this);

    // accessors used by the listener classes
    public static boolean isLoginIdEnabled(AccountSecurityActivity activity) {
        return activity.mLoginIdEnabled;
    }

    public static AccountSecurityPresenter getPresenter(AccountSecurityActivity activity) {
        return activity.mPresenter;
    }

    public static CardManager getCardManager(AccountSecurityActivity activity) {
        return activity.mCardManager;
    }

    /**
     * Returns the value it stored, so a listener can set the flag and test it in one expression.
     */
    public static boolean setUpdateFlag(AccountSecurityActivity activity, boolean updateFlag) {
        activity.mUpdateFlag = updateFlag;
        return updateFlag;
    }

    /**
     * Lets listeners start a page from a bundle with request code 100, whose result goes straight
     * to the presenter.
     */
    public static void startInView(AccountSecurityActivity activity, Bundle bundle) {
        activity.startActivityInViewWithBundle(bundle);
    }

    /**
     * The orientation listener is enabled before the parameter checks, so onDestroy can disable it
     * even when onCreate finishes early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "enter onCreate", true);
        super.onCreate(savedInstanceState);
        initOrientationListener();
        // Without an intent or an account, the presenter cannot be built, so the page closes at
        // once.
        if (getIntent() == null || null == mHwIDContext || null == mHwIDContext.getHwAccount()) {
            LogX.e(TAG, "param is null.", true);
            finish();
            return;
        }

        // Devices that do not support rotation for this screen are pinned to portrait.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // On TV builds, the action bar shows an up arrow in place of other navigation.
        if (DialogHelper.isTV) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Kept so startAccountListActivity can forward the caller's package to the account
            // list page.
            mCallingPackageName = intent.getStringExtra("callingpackage");
        }

        setContentView(R.layout.cloudsetting_account_layout);

        // The themed window background is applied only when the ROM property check passes.
        if (PropertyUtils.isHuaweiROM()) {
            getWindow().setBackgroundDrawableResource(R.drawable.cloudsetting_about_attrcolor_drawable);
        }

        // The helper is registered for later configuration changes and also applied once now, so
        // the first layout matches the current configuration.
        AccountCenterConfigHelper accountCenterConfigHelper = new AccountCenterConfigHelper(
                findViewById(R.id.account_content), this);
        setOnConfigurationChangeCallback(accountCenterConfigHelper);
        accountCenterConfigHelper.doConfigurationChange(this);

        // The presenter gets the account, this activity as its view, a use-case handler on the
        // shared thread pool, and this activity again as its callback. init reads the launch
        // intent before any row is built.
        mPresenter = new AccountSecurityPresenter(mHwIDContext.getHwAccount(), this,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        mPresenter.init(getIntent());

        // Builds the cards only after presenter init, because the phone row depends on
        // mPresenter.isShowPhoneItem().
        initView();
        setEMUI10StatusBarColor();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering or leaving multi-window mode changes the available width, so the cards are laid
        // out again.
        mCardManager.refresh();
    }

    public final void initOrientationListener() {
        mOrientationListener = new AccountSecurityOrientationListener(this, this);
        mOrientationListener.enable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation and other configuration changes also relayout the cards. Titles are refreshed
        // separately through refreshItemTitles.
        mCardManager.refresh();
    }

    @Override
    public void onBackPressed() {
        // Writes into the launching intent itself and returns it with RESULT_CLOSE_ACTIVITY. The
        // phone extra is null if no bound phone account was shown.
        Intent outInten = getIntent();
        outInten.putExtra(UPDATE_ACCOUNT_PHONE, getPhoneAccount());
        setResult(RESULT_CLOSE_ACTIVITY, outInten);
        super.onBackPressed();
    }

    /**
     * update login id
     *
     * @param intent result intent
     */
    public final void handleNewLoginId(Intent intent) {
        // A null intent or an empty id leaves everything unchanged. Otherwise the presenter and
        // the row summary take the new id, and the arrow is hidden. mLoginIdEnabled is not changed
        // here.
        if (intent != null) {
            String newLoginId = intent.getStringExtra("newLoginId");
            if (!TextUtils.isEmpty(newLoginId)) {
                mPresenter.setLoginId(newLoginId);
                mCardManager.setItemSummary("LIST_INDEX_LOGIN_ID", newLoginId);
                mCardManager.setArrowVisibility("LIST_INDEX_LOGIN_ID", View.INVISIBLE);
            }
        }
    }

    /**
     * initialize ui
     */
    public final void initView() {
        LogX.i(TAG, "enter initView", true);
        // When initView runs again, the old card views are removed first, so the list is rebuilt
        // rather than appended to.
        if (mCardListView != null) {
            mCardListView.removeAllViews();
        }
        mCardListView = (CardListView) findViewById(R.id.account_center_list);

        // Clearing before the init calls keeps row keys unique. The call order fixes the card
        // order on screen: login, security verification, then password.
        mCardManager.clear();
        initLoginCard();
        initSecurityVerifyCard();
        initChangePwdCard();
        mCardListView.setCardManager(mCardManager);

        // In dark theme, the about-tips icon is tinted with the dark primary colour.
        if (ThemeUtil.isDarkTheme(this)) {
            AccountDialogs
                    .tintImage(this, (ImageView) findViewById(R.id.account_item_about_tips),R.drawable.ic_about, R.color.emui_color_primary_dark);
        }
    }

    /**
     * initLoginCard
     */
    public void initLoginCard() {
        LogX.i(TAG, "enter initBindCard", true);
        // Row order in this card is: title, login id, optional phone, email, then the third-party
        // icon row. removeMoreItem relies on email coming right before that last row.
        Card loginCardItems = new Card(this);
        mCardManager.addTitleItem(
                loginCardItems,
                getResources().getString(R.string.CloudSetting_account_safety_login_method_new),
                null,
                LIST_ITEM_INDEX_LOGIN_METHOD_TITLE);
        mCardManager.addNormalItem(loginCardItems, getString(R.string.hwid_login_id_508), mLoginIdClickListener,
                "LIST_INDEX_LOGIN_ID");
        // The phone row is added only when the presenter allows it. Later calls using the
        // "LIST_INDEX_PHONE" key then find no row.
        if (mPresenter.isShowPhoneItem()) {
            mCardManager.addNormalItem(loginCardItems, getString(R.string.CloudSetting_account_phone), mPhoneClickListener,
                    "LIST_INDEX_PHONE");
        }
        mCardManager.addNormalItem(loginCardItems, getString(R.string.CloudSetting_account_email), mEmailClickListener,
                "LIST_INDEX_EMAIL");
        mCardManager.addIconItem(loginCardItems, getString(R.string.CloudSetting_account_safety_bind_third_new),
                mBindThirdClickListener, "LIST_INDEX_MORE");
        mCardManager.addCard(loginCardItems);
    }

    /**
     * initSecurityVerifyCard
     */
    public final void initSecurityVerifyCard() {
        LogX.i(TAG, "enter initSecurityVerifyCard", true);
        Card securityVerifyItems = new Card(this);
        mCardManager.addTitleItem(
                securityVerifyItems,
                getResources().getString(R.string.hwid_account_safety_security_verify),
                null,
                LIST_ITEM_INDEX_SECURITY_VERIFY_TITLE);
        // The two-step row is addressed only by key. updateTwoStepVerify acts only when the item
        // found under that key is a TwoStepVerifyItem.
        mCardManager.setItemSummary("LIST_INDEX_TWO_STEP_VERIFICATION",
                getResources().getString(R.string.hwid_open_two_step_verification_summary));
        // Reads the cached user info, so the switch state comes from memory rather than a fresh
        // request.
        if (UserInfoChecker.isTwoStepVerifyOpened(HwIDMemCache.getInstance(this).getUserInfo())) {
            updateTwoStepVerify(true);
        }
        // The emergency contact row and its summary exist only when the ROM property check passes.
        // updateAccountProtectBadge targets this row.
        if (PropertyUtils.isHuaweiROM()) {
            mCardManager.addSummaryItem(securityVerifyItems, getString(R.string.hwid_emergency_contact),
                    mEmergencyContactClickListener, "LIST_INDEX_CONTACT");
            mCardManager.setItemSummary("LIST_INDEX_CONTACT",
                    getResources().getString(R.string.hwid_account_safety_emergency_contact_summary));
        }
        mCardManager.addSummaryItem(securityVerifyItems,
                getString(R.string.CloudSetting_account_protect_security_phone_and_emailaddr_new),
                mSecurityPhoneEmailClickListener, "LIST_INDEX_SECURITY_PHONE_EMAIL");
        mCardManager.setItemSummary("LIST_INDEX_SECURITY_PHONE_EMAIL",
                getResources().getString(R.string.hwid_has_secret_phone_summary_new_1));
        mCardManager.addCard(securityVerifyItems);
    }

    /**
     * initChangePwdCard
     */
    public final void initChangePwdCard() {
        LogX.i(TAG, "enter initChangePwdCard", true);
        // This card has no title row, unlike the other two.
        Card pwdItem = new Card(this);
        mCardManager.addNormalItem(pwdItem, getString(R.string.hwid_modify_pwd), mChangePwdClickListener,
                "LIST_INDEX_CHANGE_PWD");
        mCardManager.addSummaryItem(pwdItem, getString(R.string.hwid_string_safe_center),
                mSecurityCenterClickListener, "LIST_INDEX_SECURITY_CENTER");
        mCardManager
                .setItemSummary("LIST_INDEX_SECURITY_CENTER",
                        getResources().getString(R.string.hwid_string_security_center_summary_520_zj));
        mCardManager.addCard(pwdItem);
    }

    /**
     * set Two Step Verify item status
     *
     * @param status
     */
    @Override
    public void updateTwoStepVerify(boolean status) {
        LogX.i(TAG, "enter updateTwoStepVerify", true);
        // The instanceof test also rejects a null result, so a missing two-step row is ignored.
        CardItem cardItem = mCardManager.getItem("LIST_INDEX_TWO_STEP_VERIFICATION");
        if (cardItem instanceof TwoStepVerifyItem) {
            ((TwoStepVerifyItem) cardItem).setStatus(status);
        }
    }

    /**
     * update summery
     *
     * @param index
     * @param summery
     */
    @Override
    public void setItemSummary(String index, final String summery) {
        mCardManager.setItemSummary(index, summery);
    }

    @Override
    public void setItemSummaryWithColor(String index, final int summeryResId) {
        // Shows the resource text in red as HTML through formatRedText.
        mCardManager.setItemHtmlSummary(index, formatRedText(summeryResId));
    }

    /**
     * format the String to red String
     *
     * @param stringId
     * @return the formated string
     */
    public final String formatRedText(int stringId) {
        // Builds the red font HTML around the text. With a colour string c and the text "Pending",
        // the result is <font color=c>Pending</font>. The text is put in with String.replace, not
        // String.format, so any '%' in it is left as is.
        String value = getString(stringId);
        String redFormatString =
                "<font color="
                        + DialogHelper.getColorString(getApplicationContext(), R.color.CS_red_color)
                        + ">%s</font>";
        return redFormatString.replace("%s", value);
    }

    @Override
    public boolean isPhoneBindSupported() {
        // Whether a phone can be bound depends on the current country, as judged by BaseUtil.
        return BaseUtil.isCurCountrySupBindPhone(this);
    }

    /**
     * Handle requests which have failed
     *
     * @param pErrorData
     */
    @Override
    public void handleRequestFailed(Bundle pErrorData) {
        // pErrorData must be non-null. The flag stops the failure dialog from going to the account
        // center after a relogin.
        pErrorData.putBoolean("isGotoAccountCenterAfterRelogin", false);
        showRequestFailedDialog(pErrorData);
    }

    @Override
    public void startPwdVerifyForTwoStep() {
        // Uses request code 115. A RESULT_OK result reaches only the presenter, since
        // dispatchActivityResult has no case for it.
        LogX.i(TAG, "enter startPwdVerifyOpenTwoStep", true);
        Intent intent = AccountIntentFactory.createPwdVerifyIntent();
        startActivityForResult(intent, START_OPEN_TWO_STEP);
    }

    /**
     * start password verification
     */
    @Override
    public void startPwdVerify() {
        // Same verify intent as the two-step path, plus the bind-phone start way and scene id.
        // Uses request code 113.
        LogX.i(TAG, "enter startPwdVerify", true);
        Intent intent = AccountIntentFactory.createPwdVerifyIntent();
        intent.putExtra("startway", START_WAY_BIND_PHONE);
        intent.putExtra("sceneId", String.valueOf(SCENE_ID_BIND_PHONE));

        startActivityForResult(intent, START_TO_VERIFY_PWD);
    }

    /**
     * open the safe center page
     */
    @Override
    public void startW(int pRequestCode, Bundle pExtra) {
        // Starts verification through AccountDeleter with a SafeCenterData that holds the caller's
        // request code. It also passes 101, the code that dispatchActivityResult handles on
        // RESULT_OK by saving device status -1.
        AccountDeleter.startVerify(true, this, SafeCenterData.create(this, "7000802", pRequestCode, ""),
                false, 101, pExtra);
    }

    @Override
    public void setEmailChecked(boolean isChecked) {
        // Unlike setItemEnabled below, this changes whether the email row is enabled.
        mCardManager.setItemEnabled("LIST_INDEX_EMAIL", isChecked);
    }

    @Override
    public void setPhoneChecked(boolean isChecked) {
        mCardManager.setItemEnabled("LIST_INDEX_PHONE", isChecked);
    }

    @Override
    public void startInViewActivity(Intent intent) {
        // Uses request code 108. It has no case in dispatchActivityResult, so only the presenter
        // handles its result.
        startActivityInView(108, intent);
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "enter onResume", true);
        super.onResume();
        // The presenter is resumed on every return to the page, including after child pages close.
        mPresenter.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.e(TAG, "onActivityResult resultCode " + resultCode + " requestCode " + requestCode, true);
        // Code 100 goes to the presenter whatever the result code, and stops there. Every other
        // code is dropped unless RESULT_OK: a cancelled bind-phone result (2000) reaches neither
        // the presenter nor the switch.
        if (requestCode == START_ACTIVITY_W) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // The presenter always sees an OK result before the page-specific handling in
        // dispatchActivityResult.
        mPresenter.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResult(requestCode, resultCode, data);
    }

    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes OK results by request code: refreshes, bind and merge results go to the
        // presenter, and third-party codes go to the matching auth object. The two named constants
        // are tested in the default branch.
        switch (requestCode) {
            case 101:
                // Saves device status -1 after the verification started by startW succeeds.
                AccountTools.saveDeviceStatus(this, -1);
                return;
            case 109:
                mPresenter.refreshAfterRequest(109);
                return;
            case 2000:
                mPresenter.onBindPhoneResult(data);
                return;
            case 110:
                mPresenter.refreshAfterRequest(110);
                return;
            case 2001:
                mPresenter.onBindEmailResult(data);
                return;
            case 2002:
                mPresenter.onSecurityPhoneEmailResult(data);
                return;
            case 2003:
                // Tells forget-password observers that data changed, using event 1001.
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
                return;
            case 104:
                mPresenter.onMergeAccountResult(data);
                return;
            case 140:
            case 11101:
            case 32973:
            case 64206:
            case 9001:
                // These codes are mapped to a login type through ThirdLoginTypes.REQUEST_CODE_MAP.
                // If no auth object is registered for that type, the result is ignored.
                IThirdLoginAuth thirdLoginAuth = ThirdLoginAuthHelper.getAuth(ThirdLoginTypes.REQUEST_CODE_MAP
                        .get(Integer.valueOf(requestCode)));
                if (thirdLoginAuth != null) {
                    thirdLoginAuth.onActivityResult(requestCode, resultCode, data);
                }
                return;
            case 107:
                mPresenter.onThirdBindResult(data);
                return;
            default:
                // Codes with no case and neither named constant, such as 103 or 108, end here
                // without any action.
                if (requestCode == REQUEST_CODE_SAFE_CENTER) {
                    handleAccountCheckResult(requestCode, resultCode, data);
                    return;
                }
                if (requestCode == SDK_NOTIFY_FEEDBACK) {
                    handleNewLoginId(data);
                }
                return;
        }
    }

    /**
     * Closes the page when the result is not OK and has no data. Otherwise it asks AccountManager
     * for accounts of the app's account type. If at least one exists, the presenter refreshes the
     * account info; if none does, the page returns RESULT_CANCELED and closes.
     */
    public final void handleAccountCheckResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SAFE_CENTER && resultCode != Activity.RESULT_OK
                && data == null) {
            finish();
            return;
        }

        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts =
                accountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accounts != null && accounts.length > 0) {
            mPresenter.refreshAccountInfo(true);
        } else {
            LogX.i(TAG, "account is not login", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The user account info is put into the activity's intent, not into outState. setIntent
        // makes later getIntent calls return that intent.
        Intent outInten = getIntent();
        outInten.putExtra("userAccountInfo", mPresenter.getUserAccountInfo());
        setIntent(outInten);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setRequestProgressDialogCancelable(boolean cancelable) {
        super.setRequestProgressDialogCancelable(cancelable);
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG,"onDestroy", true);
        // Drops cached third-party auth objects before the page goes away. The orientation
        // listener was created at the start of onCreate, so it exists here.
        ThirdLoginAuthHelper.clear();
        mOrientationListener.disable();
        super.onDestroy();
    }

    @Override
    public void setItemEnabled(String index, boolean enabled) {
        // Despite the view-method name, this toggles the row's badge, not its enabled state.
        mCardManager.setBadgeVisible(index, enabled);
    }

    @Override
    public void updatePhoneSummary(final UserAccountInfo userAccountInfo,
                                   final UserAccountInfo userAccountOPInfo) {
        LogX.i(TAG, "enter updatePhoneSummary", true);
        // A change that is not yet in effect is shown when the pending info has an effective time
        // other than "0"; a null time also counts as pending. Its badge shows until the user has
        // clicked the phone row.
        if ((userAccountOPInfo != null) && (!"0".equals(userAccountOPInfo.getEffectiveTime()))) {
            mCardManager.setItemHtmlSummary("LIST_INDEX_PHONE",
                    formatRedText(R.string.hwid_string_to_be_validated));
            if (false == ClickStateManager.getInstance().isPhoneClicked()) {
                mCardManager.setBadgeVisible("LIST_INDEX_PHONE", true);
            } else {
                mCardManager.setBadgeVisible("LIST_INDEX_PHONE", false);
            }
        } else {
            // With no pending change, the row shows the formatted bound account and remembers it
            // for onBackPressed, or shows the unbound text. The badge is always hidden in this
            // branch.
            if (userAccountInfo != null) {
                mCardManager.setItemSummary("LIST_INDEX_PHONE",
                        StringUtil.formatAccountDisplayName(userAccountInfo.getUserAccount(), false));
                setPhoneAccount(userAccountInfo.getUserAccount());
            } else {
                mCardManager.setItemSummary(
                        "LIST_INDEX_PHONE",
                        getResources().getString(R.string.CloudSetting_account_unbind));
            }
            mCardManager.setBadgeVisible("LIST_INDEX_PHONE", false);
        }
    }

    @Override
    public void updateEmailSummary(final UserAccountInfo emailInfo,
                                   final UserAccountInfo userAccountOPInfo) {
        String emailItemName = getString(R.string.CloudSetting_account_email);
        // Same pending rule as the phone row. Here the badge is kept off once the email row has
        // been clicked.
        if ((userAccountOPInfo != null) && (!"0".equals(userAccountOPInfo.getEffectiveTime()))) {
            mCardManager.setItemHtmlSummary("LIST_INDEX_EMAIL",
                    formatRedText(R.string.hwid_string_to_be_validated));

            if (false == ClickStateManager.getInstance().isEmailClicked()) {
                mCardManager.setBadgeVisible("LIST_INDEX_EMAIL", true);
            } else {
                mCardManager.setBadgeVisible("LIST_INDEX_EMAIL", false);
            }
        } else {
            if (emailInfo != null) {
                // Only an account state of exactly "1" counts as verified. A null state or any
                // other value adds the not-verified bracket to the title.
                boolean isEmailChecked =
                        (emailInfo.getAccountState() != null)
                                && (emailInfo.getAccountState().equals("1"));
                if (!isEmailChecked) {
                    emailItemName += getString(R.string.CloudSetting_not_verified_bracket);
                }
                mCardManager.setItemSummary("LIST_INDEX_EMAIL",
                        emailInfo.getUserAccount());
                mCardManager.setItemTitle("LIST_INDEX_EMAIL", emailItemName);
            } else {
                mCardManager.setItemSummary(
                        "LIST_INDEX_EMAIL",
                        getResources().getString(R.string.CloudSetting_account_unbind));
                mCardManager.setItemTitle("LIST_INDEX_EMAIL", emailItemName);
            }
            mCardManager.setBadgeVisible("LIST_INDEX_EMAIL", false);
        }
    }

    public String getPhoneAccount() {
        return mPhoneAccount;
    }

    public void setPhoneAccount(String phoneAccount) {
        this.mPhoneAccount = phoneAccount;
    }

    @Override
    public void updateEmailItemTitle(boolean isEmailChecked) {
        // Builds the email title the same way as updateEmailSummary: the plain title if verified,
        // otherwise the title followed by the not-verified bracket.
        mCardManager.setItemTitle("LIST_INDEX_EMAIL",
                isEmailChecked ? getResources().getString(R.string.CloudSetting_account_email) :
                        getResources().getString(R.string.CloudSetting_account_email)
                                + getResources().getString(R.string.CloudSetting_not_verified_bracket));
    }

    @Override
    public void showBindPhoneDialog() {
        // mDialogListener receives the cancel and next button clicks of this dialog.
        DialogHelper.showDialog(this,
                getString(R.string.CS_title_tips),
                getString(R.string.CS_bind_phone_message),
                R.string.CS_check_identity_btn_cancel, R.string.CS_next,
                mDialogListener);
    }

    @Override
    public void showErrorDialog4(String errorMessage, String packageName, String callerName) {
        // Nothing is shown while the activity is finishing. The dialog uses the current account
        // name and code 102, and is registered with addManagedDialog so the base activity tracks
        // it.
        if (isFinishing()) {
            return;
        }
        AlertDialog dialog = AccountDialogs.createErrorDialog(this,
                mHwIDContext.getHwAccount().getAccountName(), errorMessage, packageName,
                102, false);
        DialogHelper.setDialogStyle(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }

    @Override
    public void updateAccountProtectBadge(boolean isEnable) {
        LogX.i(TAG, "enter updateAccountProtectBadge,isShow=" + isEnable, true);
        // Affects only the emergency contact row, which exists only when the ROM property check
        // passed.
        mCardManager.setBadgeVisible("LIST_INDEX_CONTACT", isEnable);
    }

    @Override
    public void updateMoreIcons(List<Drawable> icons) {
        // Replaces the icons shown on the third-party binding row.
        mCardManager.setItemIcons("LIST_INDEX_MORE", icons);
    }

    /**
     * update item title
     */
    @Override
    public void refreshItemTitles() {
        // Reloads every row title from resources after a configuration change. The guard covers
        // calls made before onCreate has created the presenter.
        LogX.i(TAG, "configurationAction", true);
        if (null == mCardManager || null == mPresenter) {
            LogX.i(TAG, "configurationAction -- null == mCardManager || null == mPresenter", true);
            return;
        }
        LogX.i(TAG, "configurationAction refresh items title", true);
        mCardManager.setItemTitle("LIST_INDEX_LOGIN_ID", getResources().getString(R.string.hwid_login_id_508));
        mCardManager.setItemTitle("LIST_INDEX_PHONE", getResources().getString(R.string.CloudSetting_account_phone));
        mCardManager.setItemTitle("LIST_INDEX_EMAIL", getResources().getString(R.string.CloudSetting_account_email));
        mCardManager.setItemTitle("LIST_INDEX_MORE", getResources().getString(R.string.CloudSetting_account_safety_bind_third_new));
        mCardManager.setItemTitle("LIST_INDEX_CONTACT", getResources().getString(R.string.hwid_emergency_contact));
        // The security row title names only email when the presenter reports no security phone
        // support.
        if (!mPresenter.isSupportSecurityPhone()) {
            mCardManager.setItemTitle("LIST_INDEX_SECURITY_PHONE_EMAIL", getResources().getString(R.string.CloudSetting_account_protect_security_emailaddr));
        } else {
            mCardManager.setItemTitle("LIST_INDEX_SECURITY_PHONE_EMAIL",
                    getResources().getString(R.string.CloudSetting_account_protect_security_phone_and_emailaddr_new));
        }
        mCardManager.setItemTitle(LIST_INDEX_BIO_RECO, getResources().getString(R.string.hwid_bio_recoginzation_new));
        mCardManager.setItemTitle("LIST_INDEX_CHANGE_PWD", getResources().getString(R.string.hwid_modify_pwd));
        mCardManager.setItemTitle("LIST_INDEX_ACCOUNT_PROTECT", getResources().getString(R.string.CloudSetting_account_protect));
        mCardManager.setItemTitle("LIST_INDEX_SECURITY_CENTER", getResources().getString(R.string.hwid_string_safe_center));
    }

    /**
     * set login Id
     *
     * @param userAccountInfo
     */
    @Override
    public void updateLoginIdSummary(UserAccountInfo userAccountInfo) {
        LogX.i(TAG, "enter updateLoginIdSummary", true);
        // A null info or an empty account is ignored, so the row keeps its previous summary and
        // arrow.
        if (userAccountInfo == null || TextUtils.isEmpty(userAccountInfo.getUserAccount())) {
            LogX.w(TAG, "userAccountInfo or loginId is empty", true);
            return;
        }
        // Only an annex flag of exactly "1" enables editing. Any other value, null included,
        // disables the row and hides its arrow.
        if ("1".equals(userAccountInfo.getAnnexFlag())) {
            mLoginIdEnabled = true;
            mCardManager.setArrowVisibility("LIST_INDEX_LOGIN_ID", View.VISIBLE);
        } else {
            mLoginIdEnabled = false;
            mCardManager.setArrowVisibility("LIST_INDEX_LOGIN_ID", View.INVISIBLE);
        }
        mCardManager.setItemSummary("LIST_INDEX_LOGIN_ID", userAccountInfo.getUserAccount());
    }

    /**
     * remove more item from list
     */
    @Override
    public void removeMoreItem() {
        // After the icon row is removed, the email row is the last row of the login card, so its
        // divider is hidden.
        mCardManager.removeItem("LIST_INDEX_MORE");
        if (mCardManager.getItem("LIST_INDEX_EMAIL") != null) {
            mCardManager.getItem("LIST_INDEX_EMAIL").setDividerVisible(false);
        }
    }

    /**
     * update security phone and email enable
     *
     * @param enable enable
     */
    @Override
    public void updateSecurityPhoneEmailEnable(boolean enable) {
        LogX.i(TAG, "enter updateSecurityPhoneEmailEnable", true);
        LogX.i(TAG, "enable=" + enable, false);
        // Disabling also hides the badge. Enabling leaves the badge as it was.
        if (!enable) {
            mCardManager.setBadgeVisible("LIST_INDEX_SECURITY_PHONE_EMAIL", enable);
        }
        mCardManager.setItemEnabled("LIST_INDEX_SECURITY_PHONE_EMAIL", enable);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void setTwoStepVerifyModifying(boolean enable) {
        LogX.i(TAG, "enter setTwoStepVerifyStatusIsModify", true);
        // As in updateTwoStepVerify, nothing happens if the row is missing or has another type.
        CardItem cardItem = mCardManager.getItem("LIST_INDEX_TWO_STEP_VERIFICATION");
        if (cardItem instanceof TwoStepVerifyItem) {
            ((TwoStepVerifyItem)cardItem).setModifying(enable);
        }
    }

    @Override
    public void startMergeAccountActivity(UserInfo userInfo, ArrayList<UserAccountInfo> phoneAccounts,
                                          ArrayList<UserAccountInfo> emailAccounts) {
        // Started with request code 104. A RESULT_OK result goes to the presenter's
        // onMergeAccountResult.
        Intent intent = AccountListIntentFactory.createMergeIntent(userInfo, phoneAccounts, emailAccounts);
        startActivityInView(104, intent);
    }

    @Override
    public void startAccountListActivity(UserInfo userInfo, ArrayList<UserAccountInfo> userAccountInfos) {
        // Forwards the calling package stored in onCreate. Request code 103 has no case in
        // dispatchActivityResult.
        Intent intent = AccountIntentFactory.createAccountListIntent(userInfo, userAccountInfos);
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityInView(103, intent);
    }

    public final void startActivityInViewWithBundle(Bundle bundle) {
        // Request code 100 equals START_ACTIVITY_W, so the result goes to the presenter whatever
        // its result code.
        startActivityInView(100, BundleIntentFactory.createIntent(bundle));
    }

}
