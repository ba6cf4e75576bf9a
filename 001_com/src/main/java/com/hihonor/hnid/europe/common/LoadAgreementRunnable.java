/*
 * Runs on the main thread after the background country/site download has signalled
 * AgreementHandler, and reloads the activity for the resulting country. It writes the activity's
 * public fields directly, in the same order as handleCountryResult: the country code, the cached
 * country, the site info, the sorted agreement list, then applyCountryChange, which needs all of
 * those set first.
 */
package com.hihonor.hnid.europe.common;

import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Collections;

@NBSInstrumented
public class LoadAgreementRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final AgreementHandler agreementHandler;

    public LoadAgreementRunnable(AgreementHandler agreementHandler) {
        this.agreementHandler = agreementHandler;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        EuropeManageAgreementActivity activity = this.agreementHandler.activity;
        // The country is read back from safeBundle after fillCountryAndSiteId has filled it; an
        // absent code becomes an empty string.
        IntentFactory.fillCountryAndSiteId(activity, activity.safeBundle);
        activity.countryCode = activity.safeBundle.getString("countryIsoCode", "");
        AgreementMemCache.getInstance(this.agreementHandler.activity).setCountryCode(activity.countryCode);
        activity.siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(activity.countryCode);
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(activity.countryCode);
        activity.agreementList = SiteCountryDataManager.getInstance().getAgreementListInfo(activity.countryCode, siteID);
        Collections.sort(activity.agreementList, EuropeManageAgreementActivity.AGREEMENT_ORDER);
        activity.applyCountryChange();
        // Dismisses the progress dialog that onCreate showed in mode "1" before starting the
        // download.
        activity.dismissRequestProgressDialog();
        if (activity.isChildrenRegister) {
            LogX.i("EuropeManageAgreementActivity", "child register", true);
            activity.setTitleRes(R.string.hnid_agreement_parent_title);
        } else if (SiteCountryDataManager.isLayoutID1(activity.countryCode, activity.siteId)) {
            LogX.i("EuropeManageAgreementActivity", "layout1", true);
            activity.setTitleRes(R.string.hnid_title_notice_zj);
        } else {
            activity.setTitleRes(R.string.hnid_agreement_title_zj);
        }
        // Passing false resets the sensitive-site checkbox from the new list.
        activity.setupSensitiveAgreement(false);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
