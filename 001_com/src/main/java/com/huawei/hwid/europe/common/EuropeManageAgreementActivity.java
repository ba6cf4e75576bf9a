/*
 * Shows the agreement list for a chosen country and site and drives the user from reading or
 * accepting terms to registration, a birthday step, an agreement update or account removal.
 * onCreate wraps the intent extras in safeBundle, builds the AgreementPresenterImpl updater, reads
 * bundle values in initParams and builds views in initRes. The enter type kept by AgreementManager
 * then selects the normal, update or intent-supplied layout. Results from child activities come
 * back through onActivityResult and are routed by request code to handlers that finish, restart
 * the update, change country or continue registration. The bundle, the sorted agreementList,
 * countryIsoCode and siteId are shared by most methods and must be set before initRes runs.
 */
package com.huawei.hwid.europe.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.AgreementListInfo;
import com.huawei.hwid.common.datatype.AgreementVersion;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;

import shared.core.navigation.ActivityNavigator;
import com.hihonor.secure.android.common.intent.SafeBundle;
import shared.core.ui.agreement.AgreementManager;
import shared.core.ui.agreement.europe.AgreeTipCancelListener;
import shared.core.ui.agreement.europe.AgreeTipConfirmListener;
import shared.core.ui.agreement.europe.AgreementComparator;
import shared.core.ui.agreement.europe.AgreementListAdapter;
import shared.core.ui.agreement.europe.AgreementPresenterImpl;
import shared.core.ui.agreement.europe.AgreementScrollListener;
import shared.core.ui.agreement.europe.AgreementUpdater;
import shared.core.ui.agreement.europe.AgreementView;
import shared.core.ui.agreement.europe.BackButtonListener;
import shared.core.ui.agreement.europe.ConfigChangedListener;
import shared.core.ui.agreement.europe.HeaderClickListener;
import shared.core.ui.agreement.europe.LayoutChangeListener;
import shared.core.ui.agreement.europe.NextButtonListener;
import shared.core.ui.agreement.europe.QuitDialogListener;
import shared.core.ui.agreement.europe.RemoveAccountCallback;
import shared.core.ui.agreement.europe.SafeHandler;
import shared.core.ui.common.util.BirthdayDate;
import shared.core.ui.common.util.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Activity for managing agreements.
 */
public class EuropeManageAgreementActivity extends BaseActivity implements AgreementView {

    /**
     * Shared ordering used to sort every agreement list loaded from SiteCountryDataManager, both
     * on start in initParams and after a country change, so rows always appear in the same order.
     */
    public static Comparator<AgreementListInfo> AGREEMENT_COMPARATOR = new AgreementComparator();

    /**
     * Request codes that onActivityResult matches to pick a handler; a code must stay distinct
     * from the others and from requestValue or its result would be routed to the wrong branch.
     */
    private static final int REQUEST_UPGRADE = 69999;

    private static final int REGISTER_REQUEST_CODE = 8999;

    private static final int REQUEST_LOGOUT_FOR_APP = 101;

    private static final int REQUEST_MANAGE_CHILD = 5001;

    private static final int NAVIGATOR_COUNTRY_REQUEST = 5002;

    private static final String TAG = "EuropeManageAgreementActivity";

    private static final String TOUCH = "trackMotionScroll";
    /**
     * The dialog most recently built by showQuitAccountDialog, replaced each time that method
     * runs.
     */
    public AlertDialog quitDialog;

    private static final String ACTIVITY_NAME_SET_BIRTHDAY = "com.huawei.hwid.europe.common.SetRegisterBirthdayActivity";

    private static final int RESULT_AUTH_AGENT = 10001;

    /**
     * Presenter created in onCreate from this view and safeBundle; the adapter, the next-button
     * flow and startUpdateAgree all call it, so it must exist before initRes.
     */
    public AgreementUpdater agreementUpdater = null;

    public TextView nextButton;

    public TextView backButton;

    public ListView agreeListView = null;

    public View headerView = null;

    /**
     * Created in initRes after setupLayoutByFlag has initialised AgreementManager's agreements, so
     * the adapter reads a populated manager.
     */
    public AgreementListAdapter agreementAdapter = null;

    /**
     * True only when startactivitywayvalue maps to FromChildrenMgr; switches titles, header text,
     * next-button handling and guardian credentials.
     */
    public boolean childrenRegister = false;

    public String countryIsoCode = "";

    public int siteId;

    public String countryName = "";

    public String mTransID;

    public String mRequestTokenType;

    public String topActivity;

    public String accountName;

    /**
     * Wrapper over the launching intent's extras; read by most methods and updated in place when
     * the country changes or guardian credentials are added.
     */
    public SafeBundle safeBundle = null;

    public String guardianPassword = null;

    public HwAccountConstants.ThirdAccountType thirdAccountType;

    public BirthdayDate thirdBirthday;

    /**
     * Request code read from the bundle and reused when starting registration, so registration
     * results return under the caller's own code.
     */
    public int requestValue = 0;

    public BirthdayDate thirdCurrentDay;

    public boolean overSeaThirdType = false;

    public SiteCountryInfo siteCountryInfo = null;

    /**
     * Replaced, not cleared, on a country change; initRes finishes the activity when it is empty.
     */
    public List<AgreementListInfo> agreementList = new ArrayList<AgreementListInfo>();

    public String userId;

    public Handler handler = new SafeHandler(this);

    public LinearLayout agreementAgreeLayout;

    public CheckBox agreementCheckBox;

    public LinearLayout navigationLayout;

    public View.OnClickListener nextClickListener = new NextButtonListener(this);

    public View.OnClickListener backClickListener = new BackButtonListener(this);

    public DoOnConfigChanged configChangedListener = new ConfigChangedListener(this);

    /**
     * Set only by updateNextButton from the scroll position, so true means the list has been
     * scrolled to its end, not that a checkbox was ticked.
     */
    public boolean agreeChecked = false;

    public final void initParams() {
        // Enter type decides the layout: "1" normal, "2" update, anything else uses agreements
        // passed in the intent. A missing value falls back to "3", which takes that last branch.
        String enterType = safeBundle.getString("typeEnterAgree");
        LogX.i(TAG, "initParmas typeShowAgree: ", true);
        if (TextUtils.isEmpty(enterType)) {
            enterType = "3";
        }
        AgreementManager.getInstance(this).setEnterType(enterType);

        // getInt returns 0 when the key is absent, so requestValue is then 0.
        requestValue = safeBundle.getInt("requestValue");

        topActivity = safeBundle.getString("topActivity");

        userId = safeBundle.getString("userId");

        // The bundle value wins; getUserId from the base class is only the fallback.
        if (TextUtils.isEmpty(userId)) {

            userId = getUserId();
        }

        countryIsoCode = safeBundle.getString("countryIsoCode", "");
        LogX.i(TAG, "mCountryCode = ", true);
        AgreementManager.getInstance(this).setCountryCode(countryIsoCode);

        // Country info, site id and agreement list are all derived from the same ISO code; an
        // empty code gives whatever the data manager returns for it.
        siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(countryIsoCode);
        int siteIdFromCountryCode = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode);

        agreementList = SiteCountryDataManager.getInstance().getAgreementListInfo(countryIsoCode, siteIdFromCountryCode);
        // Sorted in place, so the list object returned by the data manager is reordered.
        Collections.sort(agreementList, AGREEMENT_COMPARATOR);

        accountName = safeBundle.getString("accountName");
        if (TextUtils.isEmpty(accountName)) {
            accountName = getAccountName();
        }

        // Site id resolution: a non-zero bundle value is kept as is. With 0 and a known account
        // name, the cached HwAccount's site wins, else the global site id. With 0 and no account
        // name siteId stays 0.
        siteId = safeBundle.getInt("siteId", 0);
        if (siteId == 0 && !TextUtils.isEmpty(accountName)) {
            HwAccount accountInfo = (HwAccount)safeBundle.getObject("cacheAccount");
            if (accountInfo != null) {
                siteId = accountInfo.getSiteIdByAccount();
            } else {
                siteId = BaseUtil.getGlobalSiteId(this);
            }
        }

        mTransID = safeBundle.getString("transID");

        mRequestTokenType = safeBundle.getString("requestTokenType");

        // The stored ordinal is bounds-checked before indexing values(), so a missing key (0) or a
        // stale out-of-range number never throws here. For example with five enum constants, 7 is
        // rejected and childrenRegister stays false.
        int intValue = safeBundle.getInt("startactivitywayvalue");
        if (intValue >= 0 && intValue < HwAccountConstants.StartActivityWay.values().length &&
            HwAccountConstants.StartActivityWay.FromChildrenMgr == HwAccountConstants.StartActivityWay.values()[intValue]) {
            childrenRegister = true;
        }

    }

    public final boolean isAgreeChecked() {
        return agreeChecked;
    }

    /**
     * Returns true for a missing or empty adapter. Otherwise the last visible position must reach
     * at least two rows before the end and that row's bottom must fit inside the list.
     */
    public final boolean isListAtBottom() {
        Adapter adapter = this.agreeListView.getAdapter();
        boolean ret = true;

        // With a header view added, getAdapter returns the ListView's wrapping adapter, so the
        // count includes the header row.
        if ((adapter != null) && (!adapter.isEmpty())) {
            int count = adapter.getCount() - 1;
            int lastVisiblePosition = this.agreeListView.getLastVisiblePosition();
            // Example: 6 rows gives count 5; last visible position 4 passes (4 >= 4), position 3
            // returns false.
            if (lastVisiblePosition >= count - 1) {
                // Converts the adapter position to a child index and clamps it to the attached
                // children. For example first visible 2 and last visible 7 give index 5, limited
                // to childCount-1.
                int childIndex = Math.min(
                        lastVisiblePosition - this.agreeListView.getFirstVisiblePosition(),
                        this.agreeListView.getChildCount() - 1);
                View lastChild = this.agreeListView.getChildAt(childIndex);
                if (lastChild != null) {
                    // True only when the row's bottom edge is not below the list's own height,
                    // meaning the row is fully shown.
                    ret = lastChild.getBottom() <= this.agreeListView.getHeight();
                } else {
                    ret = false;
                }
            } else {
                ret = false;
            }
        }
        return ret;
    }

    public final void logoutAccount() {
        // The logout activity is addressed by action and package; its result comes back as
        // REQUEST_LOGOUT_FOR_APP.
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        intent.putExtra("userId", getUserId());
        intent.setPackage(HwAccountConstants.HWID_APPID);

        try {
            // A failure to start, such as no matching activity, is only logged, leaving the user
            // on this screen.
            startActivityForResult(intent, REQUEST_LOGOUT_FOR_APP);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }

    public final void goToNextStep() {
        // The sensitive-site check goes first because it can register or finish on its own; only
        // when it returns false does the usual route apply.
        if (handleSensitiveSiteRegister()) {
            return;
        }
        // Sites whose info supports child management go through the birthday screen first;
        // everything else registers directly.
        if ((siteCountryInfo != null) && (siteCountryInfo.isSupportChildManager(siteId))) {
            LogX.i(TAG, "startBirthdayActivity ", true);
            goToBirthdayActivity();
        } else {
            LogX.i(TAG, "common register ", true);
            enterRegister();
        }
    }

    public final void onLoginComplete() {
        // Without a top activity there is nothing to return to, so the screen reports RESULT_OK to
        // its caller and closes.
        if (TextUtils.isEmpty(topActivity)) {

            LogX.w(TAG, "EuropeManageAgreementActivity mTopActivity is null", true);
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        Intent listIntent = new Intent();

        // Opens the stored top activity class by name inside this package, with CLEAR_TOP and the
        // full current bundle.
        listIntent.setClassName(EuropeManageAgreementActivity.this, topActivity);

        listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        listIntent.putExtras(safeBundle.getBundle());

        LogX.i(TAG, "onLoginComplete :", true);

        super.startActivityForResult(listIntent, Activity.RESULT_OK);
    }

    /**
     * Applies the newly selected country and refreshes the agreement list.
     */
    public final void onCountryChanged() {
        // siteId is taken from the new ISO code, discarding the earlier bundle or account value.
        siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode);
        safeBundle.putInt("siteId", siteId);
        safeBundle.putString("countryIsoCode", countryIsoCode);

        // Pushes the updated bundle back into the launching intent so later reads of getIntent see
        // the new country and site.
        getIntent().putExtras(safeBundle.getBundle());
        // Cleared after the intent update and before initAgreements receives the bundle, so the
        // rebuild is treated as not coming from a configuration change.
        safeBundle.putBoolean("keyIsFromCfgChange", false);
        AgreementManager.getInstance(this)
                .initAgreements(this.agreementList, childrenRegister, this.siteCountryInfo, safeBundle);
        // Rebuilds the header text for the new country; the adapter refresh follows so rows show
        // the newly initialised agreements.
        setupCountryHeader();
        if (null != agreementAdapter) {
            agreementAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Enter the register activity.
     */
    public final void enterRegister() {
        LogX.i(TAG, "enter register", true);
        if (safeBundle != null) {
            // getInt yields 0 when the key is missing, which selects the first StartActivityWay
            // constant below.
            int startActivityWayValue = safeBundle.getInt("startactivitywayvalue");
            Boolean onlyRegisterPhone = safeBundle.getBoolean("onlyRegisterPhone");
            String reqeustTopActivity = safeBundle.getString("topActivity");
            // Guardian account and password are added only for child registration, so the register
            // screen gets them in the same bundle.
            if (childrenRegister) {
                safeBundle.putString("guardianaccount", accountName);
                safeBundle.putString("guardianpassword", guardianPassword);
            }
            LogX.i(TAG, "startActivityWayValue:" + startActivityWayValue, true);
            LogX.i(TAG, " requestValue:" + requestValue, true);
            LogX.i(TAG, " mRequestTokenType:" + mRequestTokenType, true);
            LogX.i(TAG, " onlyRegisterPhone:" + onlyRegisterPhone, true);
            LogX.i(TAG, " mReqeustTopActivity:" + reqeustTopActivity, true);
            // Unlike initParams, the ordinal is used here without a bounds check.
            Intent intent = ActivityNavigator.buildRegisterIntent(this,
                HwAccountConstants.StartActivityWay.values()[startActivityWayValue], true, mRequestTokenType, reqeustTopActivity,
                safeBundle,
                childrenRegister, false);
            // Uses the caller's requestValue, not REGISTER_REQUEST_CODE, so a registration result
            // only reaches the finishing branch when the caller passed that code.
            startActivityForResult(intent, requestValue);
        } else {
            LogX.e(TAG, "mSafeBundle is null!", true);
        }

    }

    public final void restartAgreementUpdate() {
        // No-op when onCreate never built the updater, such as when extras were missing.
        if (this.agreementUpdater != null) {
            this.agreementUpdater.restart();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void scrollListToTop() {
        ListView listView = agreeListView;
        // The list height is used as the scroll distance, so one call shifts the content by one
        // full view height.
        int listViewHeight = listView.getHeight();
        // Calls the ListView method named by TOUCH by name through DialogHelper, passing the
        // negated height as both arguments with two int parameter types.
        DialogHelper
                .invokeMethod(listView, TOUCH, new Object[]{-listViewHeight, -listViewHeight}, new Class[]{int.class, int.class});

        // Recomputes the button text and agreeChecked from the new scroll position.
        updateNextButton();

    }

    public final void updateNextButton() {

        // At the end of the list the button becomes the agree action and agreeChecked turns true;
        // otherwise it offers the next page and the flag is reset.
        if (isListAtBottom()) {
            this.nextButton.setText(R.string.CS_agree_new_policy);
            agreeChecked = true;
        } else {
            this.nextButton.setText(R.string.CS_next_page_policy);
            agreeChecked = false;
        }
    }

    public final void goToBirthdayActivity() {
        Intent listIntent = new Intent();
        // Same guardian copy as enterRegister, so the birthday screen and later steps see the
        // guardian credentials.
        if (childrenRegister) {
            safeBundle.putString("guardianaccount", accountName);
            safeBundle.putString("guardianpassword", guardianPassword);
        }
        listIntent.putExtras(safeBundle.getBundle());
        listIntent.setClassName(EuropeManageAgreementActivity.this, ACTIVITY_NAME_SET_BIRTHDAY);
        // The request code is read from the bundle with default 0, the same key initParams stores
        // in requestValue.
        startActivityForResult(listIntent, safeBundle.getInt("requestValue", 0));
    }

    /**
     * On sensitive sites a Facebook account is checked against the site's child age.
     */
    public final boolean handleSensitiveSiteRegister() {
        // Applies only when site info exists, that site id is flagged sensitive and the
        // third-party account type is FACEBOOK; any other case returns false at once.
        if (siteCountryInfo != null && PropertyUtils.isSensitiveSite(siteCountryInfo.getmSiteID()) &&
            HwAccountConstants.ThirdAccountType.FACEBOOK.equals(thirdAccountType)) {
            LogX.i(TAG, "mSiteCountryInfo eu and facebook register ", true);

            // Age in years from the third-party birthday to the supplied current day; -9999 is
            // treated as an unknown age.
            int userAge = BirthdayDate.calculateAgeYears(thirdCurrentDay, thirdBirthday);
            // A valid age always ends here with true, either registering or finishing; an invalid
            // age falls through to false so the usual route runs.
            if (-9999 != userAge) {
                // Example: with child age 16, a user aged 16 registers with the birthday preset,
                // while a user aged 15 gets RESULT_AUTH_AGENT and the screen closes.
                if (userAge >= siteCountryInfo.getChildAge()) {
                    if (safeBundle != null && thirdBirthday != null) {
                        safeBundle.putString("birthdaychoose", thirdBirthday.toString());
                    }
                    enterRegister();
                } else {
                    // Younger than the site's child age
                    setResult(RESULT_AUTH_AGENT);
                    finish();
                }
                return true;
            }

            // Reached only when the age could not be worked out; the caller then uses the birthday
            // or direct register route.
            LogX.i(TAG, "userAge invalid else use the common way", true);
        }
        return false;
    }

    //region interface
    @Override
    public View getScrollLayout() {
        // The list itself is the scrolling view the presenter works with.
        return this.agreeListView;
    }

    @Override
    public void setDialogAutoCancelable(boolean autoCancel) {
        setProgressDialogAutoCancelable(autoCancel);
    }

    @Override
    public void showProgressDialog() {
        showRequestProgressDialog(null);
    }

    @Override
    public void dismissProgressDialog() {
        dismissRequestProgressDialog();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void setResultOk() {
        setResult(Activity.RESULT_OK);
    }

    @Override
    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    @Override
    public int getSiteId() {
        return siteId;
    }

    @Override
    public AgreementListAdapter getAgreementAdapter() {
        return agreementAdapter;
    }

    @Override
    public boolean isChildrenRegister() {
        return childrenRegister;
    }

    @Override
    public boolean isOOBELogin() {
        // Reads a flag from DataAnalyseUtil instead of any value stored on this activity.
        return DataAnalyseUtil.isFromOOBE();
    }

    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are dispatched; of the others, only a cancelled logout gets
        // handling.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REGISTER_REQUEST_CODE:
                    setResultOk();
                    finish();
                    return;
                // Result of logging out the account
                case REQUEST_LOGOUT_FOR_APP:
                    // resultCode is always RESULT_OK in this branch, so handleExitResult always
                    // reports app exit and finishes here.
                    handleExitResult(resultCode);
                    return;
                case REQUEST_MANAGE_CHILD:

                    // Returned by the guardian password check started from showVerifyPwdDialog.
                    handlePasswordResult(data);
                    return;
                case REQUEST_UPGRADE:
                    // After an upgrade activity succeeds, the pending agreement update is run
                    // again.
                    restartAgreementUpdate();
                    return;
                case NAVIGATOR_COUNTRY_REQUEST:
                    // A new country chosen in the navigator replaces country, site, list and
                    // header.
                    handleCountryResult(data);
                    return;
                default:
                    break;
            }

        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_LOGOUT_FOR_APP) {
            // A cancelled logout shows the quit dialog again, so the user cannot leave without
            // choosing.
            showQuitAccountDialog(AgreementManager.getInstance(this).isFirstLogin());
        }
    }

    @Override
    public void onBackPressed() {
        // In update mode back never simply closes the screen: unagreed terms bring the quit
        // dialog, otherwise the update runs without forcing.
        if ("2".equals(AgreementManager.getInstance(this).getEnterType())) {
            if (AgreementManager.getInstance(this).hasUnagreedTerms()) {
                    showQuitAccountDialog(AgreementManager.getInstance(this).isFirstLogin());
            } else {
                startUpdateAgree(false);
            }
        } else {
            // Other modes close as usual and report that the agreement was not agreed, tagged with
            // the transaction id and scene.
            super.onBackPressed();
            HiAnalyticsUtil.getInstance().onEventReport(
                    "HWID_CLICK_AGREEMENT_AGREE_NOT", mTransID,
                    AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation lock is applied before the layout is inflated.
        super.onCreate(savedInstanceState);
        // Force portrait when free orientation is not supported.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.europe_oobe_manage_agreement);
        // Register the callback for configuration changes.
        setConfigChangedCallBack(this.configChangedListener);

        // Hardware acceleration is forced on for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                LogX.i(TAG, "bundle is null error", true);
                // Without extras nothing can be initialised, so the screen closes; the rest of
                // onCreate is skipped.
                finish();
            } else {
                // Wrapped first because the presenter, initParams and initRes all read from
                // safeBundle.
                safeBundle = new SafeBundle(extras);
                // Read the third-party account info
                readIntentExtras(intent);
                // Created before initRes because the adapter built there takes this updater.
                this.agreementUpdater = new AgreementPresenterImpl(this, safeBundle);
                overSeaThirdType = safeBundle.getBoolean("isOverSeaThirdType", false);
                // For enter type "1" the global country and site data is downloaded in the
                // background with handler as the callback target, behind a progress dialog the
                // user cannot cancel.
                if ("1".equals(safeBundle.getString("typeEnterAgree"))) {
                    GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(
                            getApplicationContext(), handler);
                    showRequestProgressDialog(null);
                    setProgressDialogAutoCancelable(false);
                }
                // initParams must run before initRes: it fills agreementList, country code and
                // site id that the layout choice and header depend on.
                initParams();

                // false marks a fresh start, so the agreement checkbox is synced from the list
                // rather than from saved manager state.
                initRes(false);

                if (savedInstanceState != null) {
                    LogX.i(TAG, "savedInstanceState have value", true);
                    // Saved agreement state is restored after initRes, so it overrides the state
                    // initRes just set up, and the adapter is refreshed to show it.
                    AgreementManager.getInstance(this).restoreState(savedInstanceState);

                    if (agreeListView != null && agreementAdapter != null) {
                        agreementAdapter.notifyDataSetChanged();
                    }
                }
                // Runs last, after the content view and its state are in place.
                setEMUI10StatusBarColor();
            }
        } else {
            LogX.i(TAG, "intent is null error", true);
            finish();
        }

    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "enter ManageAgreementActivity onDestroy", true);
        if (siteCountryInfo != null) {
            // Drops the reference to the site country info before the base teardown.
            siteCountryInfo = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Refreshes rows on every return to the screen, so changes made by other screens show up.
        this.agreementAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogX.i(TAG, "onSaveInstanceState", true);
        // Agreement state lives in AgreementManager and is written to the bundle here; onCreate
        // reads it back with restoreState.
        AgreementManager.getInstance(this).saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public final void removeAccount() {
        LogX.i(TAG, "not agree new terms, need to quit account", true);
        IHwAccountManager hwAccountManager = HwAccountManagerBuilder.getInstance(this);
        // Removal only happens when the named account is logged in; otherwise the flow moves on as
        // after a login.
        if (hwAccountManager.isAccountAlreadyLogin(this, accountName)) {
            // The remove-account broadcast flag is cleared before removal; RemoveAccountCallback
            // receives the outcome.
            BaseUtil.setSendRemoveAccountBroadcast(this,false);
            hwAccountManager.removeAccount(this, accountName, null, new RemoveAccountCallback(this, this, false, false));
        } else {
            // With no logged-in account there is nothing to remove, so onLoginComplete returns to
            // the top activity or closes.
            onLoginComplete();
        }
    }

    public final void onNextButtonClicked() {
        // Two flows share this button: child registration updates agreements first, others go to
        // the next registration step; each shows a tip when the list was not scrolled to the end.
        if (childrenRegister) {
            if (isAgreeChecked()) {
                // Clears prior agreement flags, sets exactly flags "7" and "13", then starts a
                // forced update through the presenter.
                AgreementManager.getInstance(this).resetAgreements();
                AgreementManager.getInstance(this).setAgreementFlag("7");
                AgreementManager.getInstance(this).setAgreementFlag("13");
                agreementUpdater.startUpdate(true);
            } else {
                DialogHelper.showTip(this, getResources().getString(R.string.hwid_europe_hwid_agree_parent_new_agreemnet_zj));
            }
        } else {
            if (isAgreeChecked()) {
                // Goes through goToNextStep, which may still end in the sensitive-site age branch.
                goToNextStep();
            } else {
                DialogHelper.showTip(this, getResources().getString(R.string.hwid_europe_hwid_verify_guardian_pwd_zj));
            }

        }
    }

    /**
     * Listener for clicks on the country header.
     *
     * @return listener View.OnClickListener
     */
    public final View.OnClickListener getHeaderClickListener() {
        // Each call builds a new listener bound to this activity.
        return new HeaderClickListener(this);
    }

    // In simple header mode the country header is not clickable.
    public final boolean isSimpleHeaderMode() {
        // Any one of the China third-party flag, child registration or the bind-new-account flag
        // makes the header simple.
        boolean isChinaThirdType = safeBundle.getBoolean("isChinaThirdType");
        boolean isBoundNewHwid = safeBundle.getBoolean("BindNewHwAccount", false);
        return isChinaThirdType || childrenRegister || isBoundNewHwid;
    }

    /**
     * setupCountryHeader.
     */
    public final void setupCountryHeader() {

        // The display name comes from the ISO code; if either is empty the header is left
        // untouched and, on first setup, headerView stays null so no header is added.
        countryName = PropertyUtils.getDisplayCountryByCountryISOCode(countryIsoCode);

        if (countryIsoCode.isEmpty() || countryName.isEmpty()) {
            LogX.i(TAG, "mCountryCode is empty", true);
            return;
        }
        // Inflated once and reused when the country changes, so a later call updates the same view
        // already attached to the list.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.manage_agreement_list_header, null);
        }

        // Hide the header on a Taiwan ROM with a SIM card.
        if (PropertyUtils.isTwRomAndSimcard() && !childrenRegister) {
            headerView.setVisibility(View.GONE);
            return;
        } else if (PropertyUtils.isTwRomAndSimcard() && childrenRegister
            && "tw".equalsIgnoreCase(countryIsoCode)) {
            headerView.setVisibility(View.GONE);
            return;
        }

        LinearLayout countryLinearLayout = (LinearLayout)headerView.findViewById(R.id.country_ll);
        TextView countryNameView = (TextView)headerView.findViewById(R.id.country_name);
        countryNameView.setText(countryName);
        TextView countryName1View = (TextView)headerView.findViewById(R.id.country_name1);
        countryName1View.setText(countryName);
        TextView countryContentTextView = (TextView)headerView.findViewById(R.id.country_content);
        // Only enter type "1" shows the country name row; other modes show a single styled line of
        // country detail text.
        if ("1".equals(AgreementManager.getInstance(this).getEnterType())) {
            countryNameView.setVisibility(View.VISIBLE);
            countryName1View.setVisibility(View.GONE);

            // The simple header mode does not display the arrows
            if (isSimpleHeaderMode()) {
                // In simple mode the header gets a flat background and no click listener, so the
                // country cannot be changed from here.
                headerView.setBackgroundColor(getResources().getColor(R.color.CS_background));
            } else {
                headerView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                headerView.setBackgroundResource(R.drawable.cs_item_click_selector);
                headerView.setOnClickListener(getHeaderClickListener());
            }

            //child account
            if (childrenRegister) {
                // Child registration shows the child-specific detail text; the adult text is set
                // but kept hidden.
                countryContentTextView.setText(getString(R.string.hwid_agreement_country_reg_detail_child_zj, new String[]{countryName}));
            } else {
                countryContentTextView.setText(getString(R.string.hwid_agreement_country_reg_detail_zj, new String[]{countryName}));
                countryContentTextView.setVisibility(View.GONE);
            }

            countryLinearLayout.setVisibility(View.VISIBLE);
        } else {
            // Outside enter type "1" the name row is hidden and the content text is restyled: 5 dp
            // vertical padding, black text, 15sp.
            countryLinearLayout.setVisibility(View.GONE);
            headerView.setBackgroundColor(getResources().getColor(R.color.CS_background));
            int contentTextPadding = BaseUtil.dip2px(this, 5.0F);
            countryContentTextView.setPadding(0, contentTextPadding, 0, contentTextPadding);
            countryContentTextView.setTextColor(getResources().getColor(R.color.cloudsetting_black_100_percent));
            countryContentTextView.setTextSize(15.0F);

            countryContentTextView.setText(getString(R.string.hwid_agreement_country_detail_zj, new String[]{countryName}));
        }

    }

    public final void showQuitAccountDialog(final boolean isFirstLaunch) {
        // Rebuilt on every call and stored in quitDialog; only the positive button is set here, to
        // the quit text and QuitDialogListener.
        this.quitDialog = DialogHelper.createDialog(this, isFirstLaunch);
        quitDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.CS_quit_hwid),
                new QuitDialogListener(this)
        );
        // Registered with the activity's managed dialogs before being shown.
        showManagedDialog(quitDialog);
    }

    public final void initRes(boolean isFromCfgChange) {
        LogX.i(TAG, "initRes isChildrenRegiter = " + this.childrenRegister, true);

        // Buttons are looked up before the empty-list check so the button text is set even when
        // the screen closes straight away.
        nextButton = (TextView)findViewById(R.id.btn_next);

        backButton = (TextView)findViewById(R.id.btn_back);

        navigationLayout = (LinearLayout)findViewById(R.id.agreement_navigation_layout);

        nextButton.setText(getString(R.string.CS_agree_new_policy));

        // An empty agreement list ends the screen; the click listeners and list view below are
        // then never set up.
        if (this.agreementList.size() <= 0) {
            LogX.i(TAG, "mAgreementsListInfos is empty", true);
            finish();
            return;
        }
        // Records whether this build comes from a configuration change for code that reads the
        // bundle later.
        safeBundle.putBoolean("keyIsFromCfgChange", isFromCfgChange);

        String enterType = AgreementManager.getInstance(this).getEnterType();
        // Layout one only changes which title resource the layout methods pick.
        boolean isLayoutOne = SiteCountryDataManager.isLayoutID1(countryIsoCode, siteId);
        // Initialises AgreementManager's agreements for the enter type before the adapter is
        // created, so the adapter's first read sees them.
        setupLayoutByFlag(enterType, isLayoutOne);
        agreeListView = (ListView)findViewById(R.id.agree_listview);

        // Request token type, login scene and transaction id are passed to the adapter for its own
        // reporting.
        agreementAdapter = new AgreementListAdapter(this, this.agreementUpdater);
        agreementAdapter.setRequestInfo(mRequestTokenType, isOOBELogin(), mTransID);

        // Must run before initAgreeListView so headerView exists when the list decides whether to
        // add it.
        setupCountryHeader();

        // Attaches header, adapter, scroll and layout listeners to the list.
        initAgreeListView(enterType);

        nextButton.setOnClickListener(this.nextClickListener);
        backButton.setOnClickListener(this.backClickListener);

        agreementAgreeLayout = (LinearLayout)findViewById(R.id.agreement_agree_layout);
        agreementCheckBox = (CheckBox)findViewById(R.id.agreement_checkbox);
        // Hidden by default; setAdvertLayout decides whether it becomes visible.
        agreementAgreeLayout.setVisibility(View.GONE);

        TextView marketingInfo = (TextView)findViewById(R.id.tv_agreement_marketing_info_europe);
        if (marketingInfo != null) {
            marketingInfo.setText(BaseUtil.getBrandString(this, R.string.hwid_agreement_marketing_info_europe_zj));
        }
        // Runs last, after the checkbox and its layout have been found.
        setAdvertLayout(isFromCfgChange);
    }

    public final void initAgreeListView(final String enterType) {
        LogX.i(TAG, "initAgreeListView", true);

        // Update mode never shows the country header; the header is added before setAdapter, as
        // older ListView versions require.
        if (headerView != null && !"2".equals(enterType)) {
            agreeListView.addHeaderView(headerView);
        }
        // The scroll and layout listeners added next receive this activity.
        agreeListView.setAdapter(this.agreementAdapter);
        agreeListView.setOnScrollListener(new AgreementScrollListener(this));
        agreeListView.addOnLayoutChangeListener(new LayoutChangeListener(this));
    }

    public final void initAgreementsFromIntent(boolean isLayoutOne) {
        // Intent-supplied agreements are shown without the back and next buttons.
        navigationLayout.setVisibility(View.GONE);
        // Agreements come from the "useragrs" parcelable list in the intent instead of the country
        // lookup used for the other modes.
        ArrayList<AgreementListInfo> agreements =
                getIntent().getParcelableArrayListExtra("useragrs");
        AgreementManager.getInstance(this)
                .initAgreements(agreements, siteCountryInfo, safeBundle);
        // Layout one picks the notice title; other sites use the agreement title.
        if (isLayoutOne) {
            LogX.i(TAG, "is layout one", true);
            setTitleRes(R.string.hwid_title_notice_zj);
        } else {
            setTitleRes(R.string.hwid_agreement_title_zj);
        }
    }

    public final void setTitleRes(int titleType) {
        setTitle(titleType);
    }

    public final void setupUpdateLayout(boolean isLayoutOne) {
        navigationLayout.setVisibility(View.VISIBLE);
        backButton.setText(R.string.CS_check_identity_btn_cancel);

        // The update flags string from the intent is passed on with the agreement list.
        String flag = getIntent().getStringExtra("argFlags");
        AgreementManager.getInstance(this)
                .initAgreements(agreementList, flag, siteCountryInfo, safeBundle);
        // A first login keeps the regular titles; later logins use update titles, the layout one
        // version formatted with the brand string.
        if (AgreementManager.getInstance(this).isFirstLogin()) {
            LogX.i(TAG, "first login", true);
            if (isLayoutOne) {
                LogX.i(TAG, "is layout one", true);
                setTitleRes(R.string.hwid_title_notice_zj);
            } else {
                setTitleRes(R.string.hwid_agreement_title_zj);
            }
        } else {
            if (isLayoutOne) {
                LogX.i(TAG, "is layout one", true);
                setTitle(getString(R.string.hwid_title_notice_update2_zj, BaseUtil.getBrandString(this)));
            } else {
                setTitleRes(R.string.hwid_agreement_update_title_zj);
            }
        }
    }

    public final void setupNormalLayout(boolean isLayoutOne) {
        // Agreements are initialised with the child flag before buttons and title are set.
        AgreementManager.getInstance(this).initAgreements(agreementList, childrenRegister, siteCountryInfo, safeBundle);
        navigationLayout.setVisibility(View.VISIBLE);
        backButton.setText(R.string.CS_back);
        if (childrenRegister) {
            setTitleRes(R.string.hwid_agreement_parent_title);
        } else {
            if (isLayoutOne) {
                LogX.i(TAG, "is layout one", true);
                setTitleRes(R.string.hwid_title_notice_zj);
            } else {
                setTitleRes(R.string.hwid_agreement_title_zj);
            }
        }

    }

    public final void setupLayoutByFlag(final String enterType, boolean isLayoutOne) {
        // "1" normal, "2" update, any other value uses intent-supplied agreements.
        if ("1".equals(enterType)) {
            setupNormalLayout(isLayoutOne);
        } else if ("2".equals(enterType)) {
            setupUpdateLayout(isLayoutOne);
        } else {
            initAgreementsFromIntent(isLayoutOne);
        }
    }

    public final void setAdvertLayout(boolean isFromCfgChange) {
        try {
            // The consent checkbox row appears only in enter type "1", on a sensitive site and
            // outside child registration; otherwise it is hidden.
            if (AgreementManager.getInstance(this).getEnterType().equals("1")
                && PropertyUtils.isSensitiveSite(siteId) && !childrenRegister) {
                agreementAgreeLayout.setVisibility(View.VISIBLE);
                agreementCheckBox.setOnTouchListener(new ToggleTouchListener());
                agreementAgreeLayout.setOnClickListener(new ToggleClickListener());

                // Checkbox clicks and touches are routed through the listeners below so the
                // manager always gets the new state.
                syncAgreeCheckBox(isFromCfgChange);
            } else {
                agreementAgreeLayout.setVisibility(View.GONE);
            }
        } catch (RuntimeException ex) {
            // Any failure while setting up the row is logged and leaves the row as it was.
            LogX.e(TAG, "setAdvertLayout RuntimeException", true);
        } catch (Exception exception) {
            LogX.e(TAG, "setAdvertLayout Exception", true);
        }
    }

    public final void syncAgreeCheckBox(boolean isFromCfgChange) {
        // After a configuration change the manager's remembered state is applied; otherwise the
        // state comes from the agreement list.
        if (isFromCfgChange) {
            boolean isChecked = AgreementManager.getInstance(this).isCheckboxChecked();
            agreementCheckBox.setChecked(isChecked);
        } else if (agreementList != null) {
            // Every entry with id "10" sets the box and the manager; there is no break, so with
            // duplicates the last one wins. Without such an entry nothing changes.
            for (AgreementListInfo agreementListInfo : agreementList) {
                // A checked value of "1" ticks the box; any other value unticks it.
                if ("10".equalsIgnoreCase(agreementListInfo.getID())) {
                    if ("1".equals(agreementListInfo.getChecked())) {
                        agreementCheckBox.setChecked(true);
                        AgreementManager.getInstance(this).setAgreeChecked(true);
                    } else {
                        agreementCheckBox.setChecked(false);
                        AgreementManager.getInstance(this).setAgreeChecked(false);
                    }
                }
            }
        }
    }

    @Override
    public void showAgreeTipDialog(int agreeID) {

        // Title is fetched before the already-agreed check, for use by the confirm listener.
        String agreeTitle = AgreementManager.getInstance(this).getAgreeTitle(agreeID);

        AlertDialog agreeDialog = DialogHelper.createAlertDialog(this);

        LogX.i(TAG, "showAgreeTipDialog agreeId: ", true);

        // If the agreement is not currently agreed there is nothing to revoke and no dialog is
        // shown.
        if (!AgreementManager.getInstance(this).isAgreedById(agreeID)) {
            LogX.i(TAG, "is already not agree", true);
            return;
        }

        agreeDialog.setTitle(getString(R.string.CS_title_tips));

        agreeDialog.setMessage(getString(R.string.hwid_agreement_marketing_cancel_dialog_content));

        // The agreement is revoked before the dialog appears; the confirm and cancel listeners
        // handle the user's choice.
        AgreementManager.getInstance(this).revokeAgreement(agreeID);

        agreeDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                getString(android.R.string.ok),
                new AgreeTipConfirmListener(this, agreeTitle));
        agreeDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                getString(android.R.string.cancel),
                new AgreeTipCancelListener(this));
        showManagedDialog(agreeDialog);
    }

    @Override
    public void setDialog(AlertDialog dialog) {
        // Every managed dialog is cleared first, so at most the given dialog stays registered;
        // null just clears them.
        cleanUpAllDialogs();
        if (null != dialog) {
            addManagedDialog(dialog);
        }
    }

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showVerifyPwdDialog() {

        LogX.i(TAG, "showVerifyPwdDialog", true);

        Intent listIntent = new Intent();

        // If no activity in the app package handles the guardian auth action, the screen closes
        // instead of waiting for a result.
        if (!BaseUtil.hasActionInActivitys(this, "com.hihonor.id.EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH",
            HwAccountConstants.HWID_APPID)) {
            LogX.w(TAG, "check pwd activity is null", true);
            finish();
            return;
        }

        listIntent.setAction("com.hihonor.id.EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH");
        listIntent.setPackage(HwAccountConstants.HWID_APPID);

        listIntent.putExtra("userId", userId);
        // The explicit userId is set first and the bundle extras are added after it, so a userId
        // in the bundle replaces it.
        listIntent.putExtras(safeBundle.getBundle());
        // The check is started only for enter type "1"; other modes just log.
        if ("1".equals(AgreementManager.getInstance(this).getEnterType())) {
            startActivityForResult(listIntent, REQUEST_MANAGE_CHILD);
        } else {
            LogX.i(TAG, "showVerifyPwdDialog ERR", true);
        }
    }

    public final void handlePasswordResult(Intent data) {

        // Ignores a result without data or without a "password" extra, leaving the screen as it
        // was.
        if (data != null) {

            final Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("password")) {
                guardianPassword = bundle.getString("password");

                // The stored password is put into the bundle by goToBirthdayActivity when this is
                // a child registration.
                goToBirthdayActivity();

            } else {
                LogX.i(TAG, "password is null", true);
            }
        }
    }

    public final void handleExitResult(int resultCode) {
        // Only a successful logout reports app exit and closes the screen.
        if (Activity.RESULT_OK == resultCode) {
            HiAnalyticsUtil.getInstance().onAppExitReport();
            finish();
        }
    }

    public final void handleCountryResult(Intent data) {
        if (data != null) {
            // The new country replaces the old one everywhere: manager country code, site info and
            // a freshly sorted agreement list.
            countryIsoCode = data.getStringExtra("countryIsoCode");
            AgreementManager.getInstance(this).setCountryCode(countryIsoCode);
            siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(countryIsoCode);
            int siteIdFromCountryCode = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode);
            agreementList = SiteCountryDataManager.getInstance().getAgreementListInfo(countryIsoCode, siteIdFromCountryCode);

            Collections.sort(agreementList, AGREEMENT_COMPARATOR);
            // onCountryChanged recomputes siteId and rebuilds agreements; setAdvertLayout then
            // re-syncs the checkbox from the new list, not from saved state.
            onCountryChanged();
            setAdvertLayout(false);

            // Only the normal non-child flow changes its title with the country.
            if (AgreementManager.getInstance(this).getEnterType().equals("1")
                && !childrenRegister) {
                boolean isLayoutOne = SiteCountryDataManager.isLayoutID1(countryIsoCode, siteIdFromCountryCode);
                if (isLayoutOne) {
                    setTitleRes(R.string.hwid_title_notice_zj);
                } else {
                    setTitleRes(R.string.hwid_agreement_title_zj);
                }
            }
        }
    }

    /**
     * Start an update
     */
    public final void startUpdateAgree(boolean isForce) {
        LogX.i(TAG, "startUpdateAgree", true);
        AgreementManager agreementManager = AgreementManager.getInstance(this);

        // With no agreement ids there is nothing to update, so the screen reports RESULT_OK and
        // closes.
        if ((agreementManager.getAgreementIds() == null) || (agreementManager.getAgreementIds().size() <= 0)) {
            LogX.e(TAG, "updateAgreeID error", true);
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        // Versions are looked up for the stored ids under the current site id given as a string.
        AgreementVersion[] updateAgree =
                agreementManager.getAgreementVersions(agreementManager.getAgreementIds(), String.valueOf(siteId));

        // isForce is passed through; the last argument is always true here.
        this.agreementUpdater.startUpdate(updateAgree, isForce, true);

    }

    /**
     * Toggles the checkbox when the layout is clicked and syncs the state.
     */
    private class ToggleClickListener implements View.OnClickListener {

        /**
         * Flips the box from its current state and hands the result to the manager, so manager and
         * view stay in step.
         */
        @Override
        public void onClick(View v) {
            agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
            AgreementManager.getInstance(EuropeManageAgreementActivity.this).setAgreeChecked(agreementCheckBox.isChecked());

        }
    }

    /**
     * Toggles the checkbox on touch release and syncs the state.
     */
    private class ToggleTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only the release toggles, so a press and release counts as one change.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
                AgreementManager.getInstance(EuropeManageAgreementActivity.this).setAgreeChecked(agreementCheckBox.isChecked());
            }
            // Consumes every touch event, so the CheckBox never toggles itself. The toggle happens
            // here on ACTION_UP only and is mirrored to the manager.
            return true;
        }

    }

    public final void readIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }

        // Birthday casts are guarded: a failure is logged and leaves any unassigned birthday field
        // as it was, which makes handleSensitiveSiteRegister work with null dates.
        try {
            thirdBirthday = (BirthdayDate) intent.getSerializableExtra("third_account_birthday");
            thirdCurrentDay = (BirthdayDate) intent.getSerializableExtra("third_account_currentday");
        } catch (Exception exception) {
            LogX.i(TAG, "getIntent Exception mThirdBirthday", true);
        }

        // Third party account login type
        thirdAccountType = (HwAccountConstants.ThirdAccountType) intent
                .getSerializableExtra("third_account_type");

        // The account type stays null when the extra is missing, so the sensitive-site check does
        // not match.
        LogX.i(TAG, "getIntent loginAccountType = " + thirdAccountType, true);
    }

    /**
     * show Dialog
     * @param dialog alertDialog
     */
    public final void showManagedDialog(AlertDialog dialog) {
        // A null dialog is logged and ignored.
        if(dialog == null) {
            LogX.w(TAG, "dialog is null", true);
            return;
        }

        LogX.i(TAG, "dialog show ", true);
        // The dialog is registered, adjusted and shown only when it has a window; otherwise
        // nothing happens.
        if (dialog.getWindow() != null) {
            addManagedDialog(dialog);
            DialogHelper.adjustDialog(dialog);
            dialog.show();
        }
    }

}
