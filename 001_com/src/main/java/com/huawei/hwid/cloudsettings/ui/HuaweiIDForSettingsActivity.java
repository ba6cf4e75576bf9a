/*
 * Entry screen opened from system settings. On a fresh start it sends the user to a login screen
 * when no account is present; otherwise it opens the account center and requests its data from the
 * server. When the activity is recreated from saved state, it finishes at once, using a flag
 * written in onSaveInstanceState. startLoginFlow picks one-key login when the terminal supports it
 * for the calling package, or the start-up guide login otherwise, and then stores the current app
 * version code.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.login.onekey.OneKeyLoginActivity;
import com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity;
import com.huawei.hwid20.BaseCenterActivity;

public class HuaweiIDForSettingsActivity extends BaseCenterActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("HuaweiIDForSettingsActivity", "HuaweiIDForSettingsActivity onCreate", true);
        super.onCreate(savedInstanceState);
        // Saved state carrying the flag means this is a recreated instance, which finishes instead
        // of running the flow a second time.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("configchange")) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(this);
            LogX.i("HuaweiIDForSettingsActivity", "onCreate mCallingPackageName =" + mCallingPackageName, true);
            // mHwAccount and mCallingPackageName are inherited from BaseCenterActivity; a null
            // account, or no account on the device, leads to the login flow.
            if (mHwAccount == null || !BaseUtil.checkHasAccount(this)) {
                startLoginFlow();
                return;
            }
            // The handler and the service country code are set before the center is opened and its
            // data is requested.
            this.mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
            this.mServiceCountryCode = this.mHwAccount.getServiceCountryCode();
            checkAndOpenMyCenter(true, "com.android.settings");
            getMyCenterInfoFromServer();
            return;
        }
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogX.i("HuaweiIDForSettingsActivity", "HuaweiIDForSettingsActivity onSaveInstanceState", true);
        outState.putBoolean("configchange", true);
    }

    public final void startLoginFlow() {
        Intent intent;
        if (TerminalInfo.isSupportOneKeyLogin(this, this.mCallingPackageName)) {
            intent = new Intent(this, OneKeyLoginActivity.class);
            // CN is the fallback ISO code when the site record has none; with no site record,
            // neither siteId nor countryIsoCode is added.
            String isoCode = "CN";
            SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(isoCode);
            if (siteCountryInfo != null) {
                // A site id of 0 is sent as 1.
                intent.putExtra("siteId", siteCountryInfo.getmSiteID() == 0 ? 1 : siteCountryInfo.getmSiteID());
                if (!TextUtils.isEmpty(siteCountryInfo.getISOCode())) {
                    isoCode = siteCountryInfo.getISOCode();
                }
                intent.putExtra("countryIsoCode", isoCode);
            }
            intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
            intent.putExtra("requestTokenType", HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
        } else {
            intent = new Intent(this, StartUpGuideLoginActivity.class);
        }
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("KEY_PACKAGE_NAME", BaseUtil.getBusinessPackageName(this));
        intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        intent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", true);
        intent.putExtra("START_FOR_GOTO_ACCOUNTCENTER", true);
        intent.putExtra("fromSystemSetting", true);
        intent.putExtra("callingpackage", this.mCallingPackageName);
        intent.putExtra("sL", "1");
        // Request code 10008 identifies this login when the result comes back; the version code is
        // saved once the launch call returns.
        startActivityForResult(intent, 10008);
        int versionNum = BaseUtil.getCurHwIDVersionCode(ApplicationContext.getInstance().getContext());
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveSettingVersionCode(versionNum);
    }
}
