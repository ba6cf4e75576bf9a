/*
 * Hosts an agreement screen that shows one fragment at a time in a content container, with every
 * fragment bound to a shared presenter. onCreate copies the launch extras into requestParams,
 * fills the account fields, builds the presenter and calls doConfigurationChange. With no fragment
 * yet, that starts presenter.initData with messageHandler, and message 10001 then runs the country
 * check, calls onCountryChanged with an empty string and closes the progress dialog.
 * refreshListView records layout, register flag, district value and page type, and
 * showAgreementFragment reuses, swaps or creates the fragment. On later configuration changes, the
 * recorded values are replayed to rebuild the fragment for three kinds of layout, and the
 * agreement cache is saved and restored with instance state.
 */
package com.hihonor.hnid20.agreement;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.hihonor.hnid.R;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.DisplayMetricsUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid20.common.ParentBaseFragment;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.RegisterAgreementPresenterImpl;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.secure.android.common.intent.SafeBundle;

@NBSInstrumented
public class ParentAgreementForAspiegelActvity extends ParentBaseAgreementForAspiegelActivity implements ConfigChangeListener {
    /**
     * Set only by refreshListView; onCreate reads it after doConfigurationChange to decide whether
     * to hide the action bar.
     */
    public boolean isLoginFlow;

    /**
     * Fragment on screen. It is null before the first showAgreementFragment and is set back to
     * null by doConfigurationChange to force a fresh instance.
     */
    public ParentBaseFragment mCurrentFragment;

    /**
     * Visible only for OOBE on a device that is not Magic5; setActionBarTitle copies the window
     * title into it only in that case.
     */
    public HwTextView titleView = null;
    public boolean isNotMagic5 = false;

    /**
     * This field and the three after it hold the last arguments given to refreshListView, so
     * doConfigurationChange can rebuild the same fragment.
     */
    public String mLayoutID = "";
    public boolean isChildRegister = false;

    public String extraInfo = "";
    public int pageType = 0;

    /**
     * Built with only a callback, so it posts to the looper of the thread that constructs the
     * activity; returning true marks every message handled.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message it) {
            // 10001: the presenter has finished loading and the agreement can be queried
            if (it.what == 10001) {
                ParentBaseAgreementForAspiegelActivity contextObj = ParentAgreementForAspiegelActvity.this;
                // Runs before onCountryChanged so that any country code and site ID written into
                // requestParams are in place first.
                ParentAgreementForAspiegelActvity.checkCountryAgreement(contextObj, ParentAgreementForAspiegelActvity.this.requestParams);
                ParentAgreementForAspiegelActvity.this.presenter.onCountryChanged("");
                ParentAgreementForAspiegelActvity.this.dismissProgressDialog();
            }
            return true;
        }
    });

    /**
     * Writes country data into the bundle in two cases. In the first, enterAgree is "1", the
     * account is not a child account, the launch is not from the children manager, no new account
     * is being bound and no phone number is returned; then the country comes from the device and
     * site. In the second, a phone number is returned, the country counts as chosen, and a passed
     * countryIsoCode that is unsupported, not open to registration or blocklisted is replaced.
     * Example: enterAgree "1" with isChildrenAccount true and no phone number leaves the bundle
     * unchanged.
     */
    public static void checkCountryAgreement(Context mContext, SafeBundle requestParams) {
        if ("1".equals(requestParams.getString("enterAgree"))
                && !requestParams.getBoolean("isChildrenAccount", false)
                && requestParams.getInt("startactivitywayvalue") != HnAccountConstants.StartActivityWay.FromChildrenMgr.ordinal()
                && !requestParams.getBoolean("BindNewHnAccount", false)
                && TextUtils.isEmpty(requestParams.getString("FLAG_RETURN_PHONE_NUMBER"))) {
            LogX.i("ParentAgreementForAspiegelActvity", "buildAgreeMentBundle", true);
            fillCountryInfo(mContext, requestParams);
        } else if (!TextUtils.isEmpty(requestParams.getString("FLAG_RETURN_PHONE_NUMBER"))) {
            SiteCountryUtils.getInstance(mContext).setChoosedCountry(true);
            String countryCode = requestParams.getString("countryIsoCode");
            LogX.i("ParentAgreementForAspiegelActvity", "countryCode: " + countryCode, false);
            // A country that passes all three checks keeps the passed code and gets no siteId
            // written here.
            if (!SiteCountryUtils.isSupportHnId(countryCode)
                    || !SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(countryCode)
                    || SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(countryCode)) {
                fillCountryInfo(mContext, requestParams);
            }
        }
    }

    /**
     * Overwrites countryIsoCode and siteId. The code comes from SiteCountryUtils using the two
     * third-party-type flags, with the overseas flag defaulting to false, and the site ID is
     * looked up from that code.
     */
    public static void fillCountryInfo(Context context, SafeBundle agreementInfo) {
        boolean oversea = agreementInfo.getBoolean("isOverSeaThirdType", false);
        boolean isChinaThirdType = agreementInfo.getBoolean("isChinaThirdType");
        String countyIsoCode = SiteCountryUtils.getInstance(context).getCountyIsoCode(context, isChinaThirdType, oversea);
        int siteIDByCountryISOCode = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countyIsoCode);
        agreementInfo.putString("countryIsoCode", countyIsoCode);
        agreementInfo.putInt("siteId", siteIDByCountryISOCode);
    }

    /**
     * A resource ID of 0 clears the title. The window title is always updated, and titleView is
     * updated as well only for OOBE on a device that is not Magic5 and when the view exists.
     */
    public void setActionBarTitle(int titleResId) {
        if (titleResId != 0) {
            setTitle(titleResId);
            if (this.isFromOobe && this.isNotMagic5) {
                HwTextView hwTextView = this.titleView;
                if (hwTextView == null) {
                    return;
                }
                hwTextView.setText(getResources().getString(titleResId));
                return;
            }
            return;
        }
        setTitle("");
        if (this.isFromOobe && this.isNotMagic5) {
            HwTextView hwTextView2 = this.titleView;
            if (hwTextView2 == null) {
                return;
            }
            hwTextView2.setText("");
        }
    }

    /**
     * Three cases. If the fragment found by tag is the current one, only its data is refreshed and
     * no transaction is committed. If a current fragment exists and another fragment with the tag
     * is found, the current one is hidden, the found one is shown, bound to the presenter and
     * refreshed. Otherwise a new instance built from requestParams replaces the container content
     * under the tag. Example: after doConfigurationChange sets mCurrentFragment to null, the third
     * case runs even if a tagged fragment exists.
     */
    public final void showAgreementFragment(String layoutID, boolean isRegister, String mDistrictValue, int typeValue) {
        LogX.i("ParentAgreementForAspiegelActvity", "Entert dealOtherListView, layoutID: " + layoutID + ", isChildRegister: " + isRegister, true);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction tx = manager.beginTransaction();
        Fragment fragmentFind = manager.findFragmentByTag(ParentBaseFragment.getFragmentTag(layoutID));
        ParentBaseFragment parentBaseFragment = this.mCurrentFragment;
        if (parentBaseFragment != null && fragmentFind == parentBaseFragment) {
            parentBaseFragment.refreshData(mDistrictValue, typeValue);
            return;
        }
        if (parentBaseFragment != null) {
            tx.hide(parentBaseFragment);
        }
        if (this.mCurrentFragment != null && fragmentFind != null) {
            this.mCurrentFragment = (ParentBaseFragment) fragmentFind;
            tx.show(fragmentFind);
            // commitAllowingStateLoss lets the commit go ahead after instance state has been
            // saved, at the cost that the change may not survive a state restore.
            tx.commitAllowingStateLoss();
            this.mCurrentFragment.setPresenter(this.presenter);
            this.mCurrentFragment.refreshData(mDistrictValue, typeValue);
            return;
        }
        this.mCurrentFragment = ParentBaseFragment.newInstance(layoutID, this.requestParams);
        this.mCurrentFragment.setPresenter(this.presenter);
        tx.replace(R.id.aggree_content, this.mCurrentFragment, ParentBaseFragment.getFragmentTag(layoutID));
        tx.commitAllowingStateLoss();
    }

    /**
     * Landscape means height less than width, so a square display counts as portrait and clears
     * the flag. Example: a 2400 by 1080 landscape phone gives 1080 < 2400 and adds the flag.
     */
    public final void updateFullScreenFlag() {
        WindowManager windowManager = getWindowManager();
        // 1024: full screen flag, used in landscape only
        if (DisplayMetricsUtil.getDefaultDisplayHeight(windowManager) < DisplayMetricsUtil.getDefaultDisplayWidth(windowManager)) {
            if (!DeviceUtils3.isLargeScreenDevice(this)) {
                getWindow().addFlags(1024);
                return;
            }
            // Large-screen devices in landscape return here, leaving the flag as it was.
            return;
        }
        getWindow().clearFlags(1024);
    }

    @Override
    public void refreshListView(String layoutID, int fromActivityValue, boolean isRegister, String mDistrictValue, boolean isFromGuestCenter, boolean isLoginFlow, boolean isFromAppCloudConfig) {
        // Values are stored before the fragment is shown so that a later configuration change can
        // replay them; fromActivityValue becomes pageType and is passed on as the fragment's type
        // value.
        this.isLoginFlow = isLoginFlow;
        this.mLayoutID = layoutID;
        this.isChildRegister = isRegister;
        this.extraInfo = mDistrictValue;
        this.pageType = fromActivityValue;
        showAgreementFragment(layoutID, isRegister, mDistrictValue, fromActivityValue);
    }

    @Override
    public void doConfigurationChange(Activity agreementActivity) {
        if (this.mCurrentFragment == null) {
            updateFullScreenFlag();
            this.presenter.initData(this.messageHandler);
            return;
        }
        if (!SiteCountryDataManager.isLayoutID1(this.mLayoutID) && !SiteCountryDataManager.isCenter2LayoutID(this.mLayoutID) && !SiteCountryDataManager.isSevFiveLayoutID(this.mLayoutID)) {
            return;
        }
        updateFullScreenFlag();
        this.mCurrentFragment = null;
        // The cache's checked state is set to true before the fresh fragment is created.
        AgreementMemCache.getInstance(this).setChecked(true);
        showAgreementFragment(this.mLayoutID, this.isChildRegister, this.extraInfo, this.pageType);
    }

    /**
     * Values in the launch extras win; the current account is used only when an extra is empty and
     * an account exists.
     */
    public final void initAccountInfo() {
        this.accountName = this.requestParams.getString("accountName");
        if (TextUtils.isEmpty(this.accountName) && this.mHnIDContext.getHnAccount() != null) {
            this.accountName = this.mHnIDContext.getHnAccount().getAccountName();
        }
        this.userId = this.requestParams.getString("userId");
        if (TextUtils.isEmpty(this.userId) && this.mHnIDContext.getHnAccount() != null) {
            this.userId = this.mHnIDContext.getHnAccount().getUserIdByAccount();
        }
        this.requestCode = this.requestParams.getInt("requestValue");
        this.topActivityClassName = this.requestParams.getString("topActivity");
    }

    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("ParentAgreementForAspiegelActvity", "onActivityResult, requestCode::=" + requestCode + "resultCode: " + resultCode, true);
        // RESULT_CANCELED for request 101 is only reported. The activity stays open.
        if (101 == requestCode && resultCode == RESULT_CANCELED) {
            this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL", ParentAgreementForAspiegelActvity.class.getSimpleName());
            return;
        }
        // Result 9999 is passed to this activity's caller and the activity closes; other results
        // need no action here beyond the base class.
        if (9999 == resultCode) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: requestParams must exist before initAccountInfo and the presenter, and
        // the presenter must exist before doConfigurationChange calls initData.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The base class may already have finished the activity, in which case setup stops here.
        if (isFinishing()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (!BaseUtil.isSupportOrientation(this)) {
            // 1 is the portrait orientation constant in Android.
            setRequestedOrientation(1);
        }
        this.isFromOobe = DataAnalyseUtil.isFromOOBE();
        this.isNotMagic5 = !BaseUtil.isMagic5();
        setTitle("");
        setContentView(R.layout.cloudsetting_agreement);
        this.titleView = (HwTextView) findViewById(R.id.privacy_title);
        // The OOBE title is shown only when not on Magic5.
        if (this.isFromOobe && this.isNotMagic5) {
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        // 16777216: hardware acceleration
        getWindow().setFlags(16777216, 16777216);
        Intent intent = getIntent();
        // Without extras there is nothing to build requestParams from, so the activity reports and
        // finishes before any further setup.
        if (intent == null || intent.getExtras() == null) {
            LogX.i("ParentAgreementForAspiegelActvity", "bundle is null error", true);
            // transId and requestTokenType are read from the extras only later, so this report
            // uses whatever values they already hold.
            HiAnalyticsUtil.getInstance().onEventReport("HNID_ACTIVITY_FINISH_EXCEPTION", this.transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.requestTokenType), true, new String[]{ParentAgreementForAspiegelActvity.class.getSimpleName()});
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        this.requestParams = new SafeBundle(intent.getExtras());
        initAccountInfo();
        this.presenter = new RegisterAgreementPresenterImpl(this, this.requestParams, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        if (savedInstanceState != null) {
            LogX.i("ParentAgreementForAspiegelActvity", "savedInstanceState have value", true);
            // Restores the agreement state that onSaveInstanceState put into the bundle.
            AgreementMemCache.getInstance(this).restoreState(savedInstanceState);
        }
        this.transId = this.requestParams.getString("transID");
        this.requestTokenType = this.requestParams.getString("requestTokenType");
        String guardianIsoCode = this.requestParams.getString("guardianIsoCode");
        // The guardian country is passed to analytics only when it is not empty.
        if (!TextUtils.isEmpty(guardianIsoCode)) {
            HiAnalyticsUtil.getInstance().setCountryCode(guardianIsoCode);
        }
        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_AGREEMENT_ACTIVITY", this.transId, AnaHelper.getScenceDes(isOOBELogin(), this.requestTokenType), true, new String[]{ParentAgreementForAspiegelActvity.class.getSimpleName()});
        setMagic10StatusBarColor();
        setOnConfigurationChangeCallback(this);
        // Runs before the isLoginFlow check below, so that check sees any value set during this
        // call.
        doConfigurationChange(this);
        if (!this.isFromOobe && !this.isLoginFlow) {
            setAcctionBarHide();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i("ParentAgreementForAspiegelActvity", "enter ManageAgreementActivity onDestroy", true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end tracing calls bracket the base class call; onRestart and onStart follow
        // the same pattern.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogX.i("ParentAgreementForAspiegelActvity", "onSaveInstanceState", true);
        // State is saved before the base class call and read back by restoreState in onCreate.
        AgreementMemCache.getInstance(this).saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
