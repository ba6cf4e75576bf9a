/*
 * Shared base for account-center entry activities. On create it snapshots the cached account and a
 * fresh transaction id. It then decides whether to open the external MyCenter app or the in-app
 * CenterActivity, and queues MyCenter-info and configuration requests. Subclasses set
 * mUseCaseHandler, mServiceCountryCode and mCallingPackageName before calling checkAndOpenMyCenter
 * or getMyCenterInfoFromServer. Whichever activity is launched, its result returns to
 * onActivityResult, which forwards the result code and finishes this activity.
 */
package com.huawei.hwid20;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.AccountCenter.CenterActivity;
import com.huawei.hwid20.usecase.GetConfigurationFromServerCase;
import com.huawei.hwid20.usecase.GetMyCenterInfoFromServerCase;

import app.core.center.ServerConfigCallback;
import app.core.center.verify.VerifyPasswordType;
import app.core.common.support.data.user.UserInfoFetcher;
import app.core.common.support.theme.EmuiThemeHelper;

public class BaseCenterActivity extends Base20Activity {

    /**
     * Package of the caller, set by subclasses. It is forwarded to CenterActivity and compared
     * with the settings package.
     */
    public String mCallingPackageName;

    /**
     * Snapshot taken in onCreate, so later changes in the cache are not seen unless a subclass
     * reassigns it.
     */
    public HwAccount mHwAccount = null;

    public String mServiceCountryCode = "";

    /**
     * Null until a subclass creates it; both server methods skip their work while it is null.
     */
    public UseCaseHandler mUseCaseHandler;

    /**
     * New id per onCreate, shared by this activity's launch and return analytics events.
     */
    public String mTransID = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes the
        // superclass setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        mHwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        mTransID = BaseUtil.createNewTransID(getApplicationContext());
    }


    public void launchMyCenter(String packageName) {
        try{
            // Reads the cache again instead of using mHwAccount, so the site check uses the
            // account at launch time.
            HwAccount mAccount = HwIDMemCache.getInstance(this).getHwAccount();
            if (mAccount != null &&
                    PropertyUtils.isChineseSite(mAccount.getSiteIdByAccount())) {
                HiAnalyticsUtil.getInstance().setRegisterFrom("");
                HiAnalyticsUtil.getInstance().onEventReport(
                        "HWID_GO_MY_CENTER_FROM_THIRD_APP",
                        mTransID,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),packageName), new String[]{BaseCenterActivity.class.getSimpleName()});
            }

            Intent launchIntent = null;
            // The brand picks the action and package pair, and setPackage limits resolution to
            // that package.
            if (BaseUtil.isHonorBrand()) {
                launchIntent = new Intent("com.hihonor.mycenter.launcher"); //用于启动MyCenter的Activity
                launchIntent.setPackage("com.hihonor.mycenter");
            } else {
                launchIntent = new Intent("com.huawei.mycenter.launcher"); //用于启动MyCenter的Activity
                launchIntent.setPackage("com.huawei.mycenter");
            }

            Bundle bundle = new Bundle();
            bundle.putString("packagename", packageName);
            launchIntent.putExtras(bundle);
            // Request code 10009 is what onActivityResult checks to report the return from
            // MyCenter.
            startActivityForResult(launchIntent, 10009);
        } catch (Exception e){
            LogX.e("BaseCenterActivity",e.getClass().getSimpleName(), true);
            startCenterActivity();
        }


    }

    public void reportLoginDone(){
        UserInfoFetcher.fetch(getApplicationContext());
    }

    public void startCenterActivity() {
        Intent openCenterIntent = new Intent();
        openCenterIntent.setClass(this, CenterActivity.class);
        // Only callers from the settings package get the sL extra set to 1.
        if ("com.android.settings".equals(mCallingPackageName)) {
            openCenterIntent.putExtra("sL", "1");
        }
        openCenterIntent.putExtra("callingpackage", mCallingPackageName);
        startActivityForResult(openCenterIntent, 10004);

    }

    public void checkAndOpenMyCenter(boolean isGotopassAuth, String packageName) {
        LogX.i("BaseCenterActivity", "mCurrentHc " + mServiceCountryCode, false);
        // With no account and no valid inactive-email bundle, nothing is launched.
        if (mHwAccount == null && !HwIDMemCache.getInstance(this).isInactiveEmailBundleValid()) {
            LogX.i("BaseCenterActivity", "mHwAccount is null and email account inactive bundle invalid", true);
            return;
        }
        // canOpenMyCenter decides between MyCenter plus a user-info fetch, or the in-app
        // CenterActivity.
        if (VerifyPasswordType.canOpenMyCenter(this, mServiceCountryCode, mHwAccount, isGotopassAuth, packageName)) {
            launchMyCenter(packageName);
            reportLoginDone();
        } else {
            startCenterActivity();

        }
    }

    public void getConfigurationFromServer() {
        if (mHwAccount != null && mUseCaseHandler != null) {
            LogX.i("BaseCenterActivity", "getConfigurationFromServer from BaseCenterActivity", true);
            // Sends the stored configuration timestamp and the account's site id; the first two
            // arguments are empty strings.
            GetConfigurationFromServerCase.RequestValues requestValues = new GetConfigurationFromServerCase.RequestValues("", "", ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), mHwAccount.getSiteIdByAccount());
            mUseCaseHandler.execute(new GetConfigurationFromServerCase(), requestValues, new ServerConfigCallback(this));
            HiAnalyticsUtil.getInstance().report(907114730, 0,
                    "", "enter process BaseCenterActivity:" + "getMyCenterInfoFromServer", mTransID);
        }

    }

    public void getMyCenterInfoFromServer() {
        if (mHwAccount != null && mUseCaseHandler != null) {
            LogX.i("BaseCenterActivity", "getMyCenterInfoFromServer", true);
            String strResouceId = "MyCenterV2";
            LogX.i("BaseCenterActivity", " resouceId ---  mHwAccount.getSiteIdByAccount():" + strResouceId + "------" + mHwAccount.getSiteIdByAccount(), false);
            GetMyCenterInfoFromServerCase.RequestValues requestValues = new GetMyCenterInfoFromServerCase.RequestValues(strResouceId, mHwAccount.getSiteIdByAccount());
            // No callback is given, so the response is not handled here. The configuration fetch
            // then runs under the same guards.
            mUseCaseHandler.execute(new GetMyCenterInfoFromServerCase(), requestValues, null);
            getConfigurationFromServer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("BaseCenterActivity", "onActivityResult--requestCode:" + requestCode, true);
        // Only the MyCenter request reports a return event, which carries the result code as text.
        // Every request code then forwards its result code with no data and closes this activity.
        if (requestCode == 10009) {
            LogX.i("BaseCenterActivity", "REQ_MY_CENTER", true);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_BACK_MY_CENTER_FROM_THIRD_APP", mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),"normal"), new String[]{BaseCenterActivity.class.getSimpleName(), null, resultCode + ""});
        }
        setResult(resultCode, null);
        finish();

    }

}
