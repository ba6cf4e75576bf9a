/*
 * Lists the agreements for the signed-in account. onCreate finishes the page when there are no
 * extras or no account. Otherwise it picks the title from the site layout id, keeps the country
 * code from the extras, and starts a ShowAgreementPresenter. The page is its ShowAgreementView:
 * showAgreements fills or refreshes the list, and openAgreement opens one agreement using the
 * stored country code.
 */
package com.huawei.hwid20.agreement;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.datatype.Agreement;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import app.modules.account.AgreementIntentFactory;
import app.modules.account.agreement.AgreementListAdapter;
import app.modules.account.agreement.ShowAgreementPresenter;
import app.modules.account.agreement.ShowAgreementView;
import d.c.n.a.a.c.b_2;

import java.util.List;

public class ShowAgreementActivity extends Base20Activity implements ShowAgreementView {
    private static final String TAG = "ShowAgreementActivity";

    /**
     * Empty until onCreate reads it from the bundle. openAgreement passes it into every agreement
     * intent.
     */
    public String countryIsoCode = "";
    public AgreementListAdapter mAdapter;
    public ListView mListView = null;
    public ShowAgreementPresenter mPresenter;

    @Override
    public View getScrollLayout() {
        return this.mListView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i(TAG, "Enter onCreate.", true);
        super.onCreate(bundle);
        setContentView(R.layout.cloudsetting_show_agreement);
        // The list is looked up before the early-finish check, so getScrollLayout can return it
        // even on that path.
        this.mListView = (ListView) findViewById(R.id.agreeList);
        if (getIntent() == null || getIntent().getExtras() == null || this.mHwIDContext.getHwAccount() == null) {
            finish();
            return;
        }
        // A normal layout id for the account's country and site selects the notice title, and any
        // other id selects the European agreement title.
        if (SiteCountryDataManager.isNormalLayoutID(SiteCountryDataManager.getInstance().getLayoutId(this.mHwIDContext.getHwAccount().getIsoCountryCode(), this.mHwIDContext.getHwAccount().getSiteIdByAccount()))) {
            setTitle(R.string.hwid_title_notice_zj);
        } else {
            setTitle(R.string.hwid_europe_agreement_page1_title_zj);
        }
        b_2 safeBundle = new b_2(getIntent().getExtras());
        this.countryIsoCode = safeBundle.g("countryIsoCode");
        this.mPresenter = new ShowAgreementPresenter(this, this.mHwIDContext.getHwAccount(), safeBundle, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        this.mPresenter.init(null);
        setEMUI10StatusBarColor();
    }

    @Override
    public void openAgreement(String str, int i) {
        startActivityInView(-1, AgreementIntentFactory.createAgreementIntent(str, i, this.countryIsoCode));
    }

    @Override
    public void showAgreements(String str, boolean z, List<Agreement> list, int i, boolean z2) {
        // The first call builds the adapter with the given list and ignores z2. Later calls
        // replace the list only when z2 is true but always refresh the list view.
        if (this.mAdapter == null) {
            this.mAdapter = new AgreementListAdapter(this, this.mPresenter, str, z, list, this.mHwIDContext.getHwAccount().getSiteIdByAccount());
            this.mListView.setAdapter(this.mAdapter);
            return;
        }
        if (z2) {
            this.mAdapter.updateAgreements(list);
        }
        this.mAdapter.notifyDataSetChanged();
    }
}
