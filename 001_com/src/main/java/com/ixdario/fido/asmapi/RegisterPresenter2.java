/*
 * Abstract registration presenter that needs a view from setView before it does anything. register
 * hands the data and bundle to a new RegisterAccountEngine bound to that view, and
 * dealMarketAgreement records a hashed user id when a marketing agreement applies. getTopActivity
 * reads the topActivity extra and falls back to a fixed name.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.MarketAgreementPreferences;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.accountregister.RegisterData;

import java.util.ArrayList;

public abstract  class RegisterPresenter2 extends AccountPresenter {
    /**
     * Null until setView is called, and both register and dealMarketAgreement return early while
     * it is null.
     */
    public SiteIdentifiable registerAccountView;

    public RegisterPresenter2(HnAccount hnAccount) {
        super(hnAccount);
    }

    public void dealMarketAgreement(Bundle bundle) {
        LogX.i("SimpleRegisterPresenter", "dealMarketAgr", true);
        if (bundle == null || registerAccountView == null) {
            LogX.i("SimpleRegisterPresenter", "bundle or mRegisterAccountView is null", true);
            return;
        }
        String countryIsoCode = bundle.getString("countryIsoCode", "");
        int siteId = registerAccountView.getSiteId();
        Context context = ApplicationContext.getInstance().getContext();
        int marketingAgrPositionByCountryISOCode = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryIsoCode);
        // Only position value 1 leads on to recording. Any other value ends the method.
        if (marketingAgrPositionByCountryISOCode == 1) {
            LogX.i("SimpleRegisterPresenter", "marketAgrFlag:" + marketingAgrPositionByCountryISOCode, true);
            ArrayList<String> agreementIds = SiteCountryDataManager.getInstance().getAgreementIds(countryIsoCode, siteId);
            String userId = bundle.getString("userId");
            boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
            // Stored in seconds, not milliseconds, so 5,999 ms is saved as "5".
            long nowTime = (System.currentTimeMillis() / 1000);
            // All four conditions must hold: agreement id "10" is listed for this country and
            // site, the flow did not start from OOBE, and userId is non-null and non-empty. The
            // preference key is the SHA-256 of the userId, not the id itself.
            if (agreementIds.contains("10") && !isFromOOBE && (userId != null) && !"".equals(userId)) {
                MarketAgreementPreferences.getInstance(context).saveMarketString(Sha256Utils.sha256(userId), String.valueOf(nowTime));
            }
        }
    }

    public String getTopActivity(Intent intent) {
        String stringExtra = intent.getStringExtra("topActivity");
        // Both null and empty extras fall back to the account manager activity name. A value that
        // is present is logged only through Proguard.
        if (TextUtils.isEmpty(stringExtra)) {
            stringExtra = "com.hihonor.hnid.manager.AccountManagerActivity";
            LogX.v("SimpleRegisterPresenter", "mTopActivity isEmpty AccountManagerActivity", true);
        } else {
            LogX.v("SimpleRegisterPresenter", "mTopActivity:" + Proguard.getProguard(stringExtra), true);
        }
        return stringExtra;
    }

    public void setView(SiteIdentifiable registerAccountView) {
        this.registerAccountView = registerAccountView;
    }

    public void register(RegisterData registerData, Bundle bundle) {
        if (this.registerAccountView == null) {
            LogX.i("SimpleRegisterPresenter", "mRegisterAccountView is null", true);
            return;
        }
        RegisterAccountEngine registerAccountEngine = new RegisterAccountEngine(registerData);
        registerAccountEngine.setView(this.registerAccountView);
        // A fresh engine is built on each call, so the presenter keeps no registration state
        // between calls.
        registerAccountEngine.startRegister(bundle, -1, "", "", true);
    }

}
