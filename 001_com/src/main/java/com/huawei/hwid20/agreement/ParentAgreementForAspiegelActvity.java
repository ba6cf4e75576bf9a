/*
 * Shows the agreement page as a fragment built from the launching intent's extras. onCreate
 * finishes at once if there are no extras; otherwise it wraps them in mSafeIntent, fills the
 * account fields through initParams and builds a PageController. It then calls
 * doConfigurationChange, which asks the controller to load the layout while no fragment exists
 * yet. refreshListView stores its arguments in fields, and dealOtherListView creates, reuses or
 * updates the AgreementFragment tagged by the layout ID. AgreementManager state is written into
 * and read back from the instance-state bundle, and the static prepareAgreementBundle lets a
 * caller set the country ISO code and site ID in a bundle first.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.base.agreement.AgreementManager;
import com.huawei.base.view.util.ButtonStyler;
import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.ui.ConfigurationChangeCallback;
import com.huawei.ui.agreement.AgreementFragment;
import com.huawei.ui.agreement.PageController;
import com.huawei.ui.listener.ConfigHandlerCallback;

/**
 * parent agreement display for AspiegelRom
 */
public class ParentAgreementForAspiegelActvity extends ParentBaseAgreementForAspiegelActivity implements ConfigurationChangeCallback {
    /**
     * The fragment currently in use; null means no agreement view has been built, which is how
     * doConfigurationChange tells a first load from a rebuild.
     */
    public AgreementFragment mAgreementFragment;
    public boolean mIsAddDynamicView;
    public boolean mIsUpdateFlow;
    public TextView agreementTitle = null;
    public boolean mIsNotEmui5 = false;
    public String mDismissAction = "dismiss";
    /**
     * mLayoutID through mEntryType keep the last arguments given to refreshListView so
     * doConfigurationChange can rebuild the same view later.
     */
    public String mLayoutID = "";
    public boolean mIsChildRegister = false;
    public String mViewParamStr = "";
    public int mEntryType = 0;
    /**
     * Handed to loadAgreementLayout; its callback is built around this activity.
     */
    public Handler mConfigHandler = new Handler(new ConfigHandlerCallback(this));

    /**
     * prepare agreement bundle, if country not support, use default country for register
     *
     * @param context     context
     * @param safeBundle  safeBundle
     */
    public static void prepareAgreementBundle(Context context, SafeBundle safeBundle) {
        // Only this exact combination refills the country: typeEnterAgree "1", not a child
        // account, not started from the children manager, not binding a new account and no
        // returned phone number. With a returned phone number the supplied ISO code is kept unless
        // it is unsupported, not open for registration or blocklisted. In any other case the
        // bundle is left unchanged.
        if ("1".equals(safeBundle.getString("typeEnterAgree"))
                && !safeBundle.getBoolean("isChildrenAccount", false)
                && safeBundle.getInt("startactivitywayvalue") != HwAccountConstants.StartActivityWay.FromChildrenMgr.ordinal()
                && !safeBundle.getBoolean("BindNewHwAccount", false)
                && TextUtils.isEmpty(safeBundle.getString("FLAG_RETURN_PHONE_NUMBER"))) {
            LogX.i("ParentAgreementForAspiegelActvity", "buildAgreeMentBundle", true);
            fillCountryInfo(context, safeBundle);
        } else if (!TextUtils.isEmpty(safeBundle.getString("FLAG_RETURN_PHONE_NUMBER"))) {
            SiteCountryUtils.getInstance(context).setChoosedCountry(true);
            String countryIso = safeBundle.getString("countryIsoCode");
            LogX.i("ParentAgreementForAspiegelActvity", "countryCode: " + countryIso, false);
            if (!SiteCountryUtils.isSupportHwId(countryIso)
                    || !SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(countryIso) //是否支持hwid注册
                    || SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(countryIso)) {
                fillCountryInfo(context, safeBundle);
            }
        }
    }


    /**
     * Derives the ISO code from the two third-party flags, looks up its site ID and overwrites
     * both bundle keys, so earlier values are lost.
     */
    public static void fillCountryInfo(Context context, SafeBundle safeBundle) {
        boolean isCrossBoder = safeBundle.getBoolean("isOverSeaThirdType", false);
        boolean thridAccountIsChina = safeBundle.getBoolean("isChinaThirdType");
        String countryIso = SiteCountryUtils.getInstance(context).getCountyIsoCode(context, thridAccountIsChina, isCrossBoder);
        int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIso);
        safeBundle.putString("countryIsoCode", countryIso);
        safeBundle.putInt("siteId", siteId);
    }

    public final void updateWindowFlags() {
        WindowManager wmManager = getWindowManager();
        // Landscape means the display is wider than it is tall; a square display counts as
        // portrait and clears the flag.
        boolean isLandscape = wmManager.getDefaultDisplay().getHeight() < wmManager.getDefaultDisplay().getWidth();
        if (isLandscape) {
            // In landscape multi-window mode the window flags are left as they are, neither added
            // nor cleared.
            if (!ButtonStyler.isInMultiWindowMode(this)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * init params
     */
    public final void initParams() {
        // Intent extras win, and the current account fills in only when an extra is empty and an
        // account exists. mSafeIntent must already be set, so this runs only after onCreate has
        // wrapped the extras.
        mLoginAccountName = mSafeIntent.getString("accountName");
        if (TextUtils.isEmpty(mLoginAccountName) && mHwIDContext.getHwAccount() != null) {
            mLoginAccountName = mHwIDContext.getHwAccount().getAccountName();
        }
        mUserID = mSafeIntent.getString("userId");
        if (TextUtils.isEmpty(mUserID) && mHwIDContext.getHwAccount() != null) {
            mUserID = mHwIDContext.getHwAccount().getUserIdByAccount();
        }
        mRequestValue = mSafeIntent.getInt("requestValue");
        mStartSiteID = mSafeIntent.getString("topActivity");
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // A null fragment means the first load. Otherwise only the three checked layout kinds are
        // rebuilt, and any other layout ignores the change.
        if (mAgreementFragment == null) {
            updateWindowFlags();
            mPageController.loadAgreementLayout(mConfigHandler);
        } else if (SiteCountryDataManager.isLayoutID1(mLayoutID)
                || SiteCountryDataManager.isCenter2LayoutID(mLayoutID)
                || SiteCountryDataManager.isSevFiveLayoutID(mLayoutID)) {
            updateWindowFlags();
            // Clearing the reference makes dealOtherListView create a new fragment instead of
            // updating the one it finds by tag.
            mAgreementFragment = null;
            AgreementManager.getInstance(this).setConfigChanged(true);
            dealOtherListView(mLayoutID, mIsChildRegister, mViewParamStr,
                    mEntryType);
        }
    }

    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("ParentAgreementForAspiegelActvity",
                "onActivityResult, requestCode::=" + requestCode + "resultCode: " + resultCode,
                true);
        // Request 101 returning 0 only logs the cancel event. Result 9999 is passed on to the
        // caller before finishing, and any other result is ignored.
        if (101 == requestCode && resultCode == 0) {
            mPageController.reportEvent("HWID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL",
                    ParentAgreementForAspiegelActvity.class.getSimpleName());
        } else if (9999 == resultCode) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BaseUtil.isSupportOrientation(ParentAgreementForAspiegelActvity.this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mFromOobe = DataAnalyseUtil.isFromOOBE();
        mIsNotEmui5 = !BaseUtil.isEmui5();
        setTitle("");
        setContentView(R.layout.cloudsetting_agreement);
        agreementTitle = (TextView) findViewById(R.id.privacy_title);
        // The in-layout title is shown only for OOBE on a non-EMUI5 system; setActivityTitle
        // updates its text under the same condition.
        if (mFromOobe && mIsNotEmui5) {
            agreementTitle.setVisibility(View.VISIBLE);
        } else {
            agreementTitle.setVisibility(View.GONE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Intent intent = getIntent();
        // Returning here skips everything that needs mSafeIntent and mPageController.
        if (null == intent || null == intent.getExtras()) {
            LogX.i("ParentAgreementForAspiegelActvity", "bundle is null error", true);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ACTIVITY_FINISH_EXCEPTION", mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), true, new String[]{ParentAgreementForAspiegelActvity.class.getSimpleName()});
            finish();
            return;
        }
        mSafeIntent = new SafeBundle(intent.getExtras());
        // Must follow the creation of mSafeIntent, because initParams reads from it.
        initParams();
        mPageController = new PageController(this, mSafeIntent, new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance()));
        if (savedInstanceState != null) {
            LogX.i("ParentAgreementForAspiegelActvity", "savedInstanceState have value", true);
            // Restores state only after the controller exists, so the later layout load sees the
            // restored state.
            AgreementManager.getInstance(this).restoreState(savedInstanceState);
        }
        mTransID = mSafeIntent.getString("transID");
        requestTokenType = mSafeIntent.getString("requestTokenType");
        String countryIso = mSafeIntent.getString("guardianIsoCode");
        if (!TextUtils.isEmpty(countryIso)) {
            HiAnalyticsUtil.getInstance().setCountryCode(countryIso);
        }
        HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_AGREEMENT_ACTIVITY", mTransID, AnaHelper.getScenceDes(isOOBELogin(),
                requestTokenType), true, new String[]{ParentAgreementForAspiegelActvity.class.getSimpleName()});
        //沉浸式状态栏
        setEMUI10StatusBarColor();
        setOnConfigurationChangeCallback(this);
        // Runs once at start-up; mAgreementFragment is still null here, so this loads the
        // agreement layout.
        doConfigurationChange(this);
        // mIsUpdateFlow changes only in refreshListView, so this check sees whatever that method
        // has set by this point.
        if (!mFromOobe && !mIsUpdateFlow) {
            setAcctionBarHide();
        }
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
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogX.i("ParentAgreementForAspiegelActvity", "onSaveInstanceState", true);
        // Written before super so the manager's state goes into the same bundle the framework
        // saves.
        AgreementManager.getInstance(this).saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public void setActivityTitle(int messageid) {
        // A message ID of 0 clears both the window title and the in-layout title instead of
        // looking up a resource.
        if (0 != messageid) {
            setTitle(messageid);
            if (mFromOobe && mIsNotEmui5 && null != agreementTitle) {
                agreementTitle.setText(getResources().getString(messageid));
            }
        } else {
            setTitle("");
            if (mFromOobe && mIsNotEmui5 && null != agreementTitle) {
                agreementTitle.setText("");
            }
        }

    }

    @Override
    public void refreshListView(String layoutID, int entryType, boolean isChildRegister, String viewParamStr, boolean isAddDynamicView, boolean isUpdateFlow, boolean istInServicePage) {
        // Stored before the view is built so a later doConfigurationChange can call
        // dealOtherListView with the same values.
        mIsAddDynamicView = isAddDynamicView;
        mIsUpdateFlow = isUpdateFlow;
        mLayoutID = layoutID;
        mIsChildRegister = isChildRegister;
        mViewParamStr = viewParamStr;
        mEntryType = entryType;
        dealOtherListView(layoutID, isChildRegister, viewParamStr,  entryType);
    }

    public final void dealOtherListView(String layoutID, boolean isChildRegister, String viewParamStr, final int entryType) {
        LogX.i("ParentAgreementForAspiegelActvity",
                "Entert dealOtherListView, layoutID: " + layoutID + ", isChildRegister: "
                        + isChildRegister, true);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Looks for a fragment already added under this layout's tag.
        Fragment agreementFragment = manager.findFragmentByTag(AgreementFragment.getFragmentTag(layoutID));
        // The tracked fragment is the tagged one, so only its content is refreshed and no
        // transaction is committed.
        if (mAgreementFragment != null && agreementFragment != null && agreementFragment == mAgreementFragment) {
            mAgreementFragment.updateView(viewParamStr, entryType);
        } else {
            if (mAgreementFragment != null) {
                ft.hide(mAgreementFragment);
            }
            // A new fragment is built when none is tracked or none carries the tag. For example,
            // after doConfigurationChange sets mAgreementFragment to null, this branch runs even
            // if a tagged fragment exists. commitAllowingStateLoss lets the commit go through
            // after state has been saved.
            if (mAgreementFragment == null || agreementFragment == null) {
                mAgreementFragment = AgreementFragment.newInstance(layoutID, mSafeIntent);
                mAgreementFragment.setPageController(mPageController);
                ft.replace(R.id.aggree_content,
                        mAgreementFragment, AgreementFragment.getFragmentTag(layoutID));
                ft.commitAllowingStateLoss();
            } else {
                // Adopts the tagged fragment, shows it and gives it the current controller before
                // updating its view.
                mAgreementFragment = (AgreementFragment) agreementFragment;
                ft.show(mAgreementFragment);
                ft.commitAllowingStateLoss();
                mAgreementFragment.setPageController(mPageController);
                mAgreementFragment.updateView(viewParamStr, entryType);
            }
        }
    }
}
