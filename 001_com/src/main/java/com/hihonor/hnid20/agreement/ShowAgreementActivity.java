/*
 * Lists the agreements that apply to the signed-in account and opens a chosen agreement in a
 * detail screen. onCreate checks that intent extras and an account are present, picks a title from
 * the account's country and site layout, and hands the extras to ShowAgreementPresenter on a
 * thread-pool use-case handler. The presenter calls back through the AgreementView2 methods:
 * showAgreementList fills or refreshes the list, and openAgreementDetail starts the policy screen
 * for the stored country code.
 */
package com.hihonor.hnid20.agreement;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixdario.fido.asmapi.AgreementListAdapter;
import com.ixdario.fido.asmapi.AgreementView2;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.ShowAgreementPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ShowAgreementActivity extends Base20Activity implements AgreementView2 {
    private static final String TAG = "ShowAgreementActivity";

    private ListView listView = null;

    private AgreementListAdapter adapter;

    private ShowAgreementPresenter presenter;

    /**
     * Read from the "countryIsoCode" extra in onCreate. openAgreementDetail later passes it to the
     * policy intent.
     */
    private String countryIsoCode = "";

    /**
     * overwrite dispatchTouchEvent
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "Enter onCreate.", true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cloudsetting_show_agreement);

        listView = (ListView) this.findViewById(R.id.agreeList);

        // Without extras or an account there is nothing to show. The activity finishes, and the
        // end hook still runs before returning so that the instrumentation begin/end pair stays
        // balanced.
        if (getIntent() == null || getIntent().getExtras() == null ||
                mHnIDContext.getHnAccount() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The layout id comes from the account's ISO country code and its site id. A layout the
        // manager reports as normal gets the notice title, and any other layout gets the
        // alternative agreement-page title.
        if (SiteCountryDataManager.isNormalLayoutID(SiteCountryDataManager.getInstance().
                getLayoutId(mHnIDContext.getHnAccount().getIsoCountryCode(),
                        mHnIDContext.getHnAccount().getSiteIdByAccount()))) {
            setTitle(R.string.hnid_title_notice_zj);
        } else {
            setTitle(R.string.hnid_europe_agreement_page1_title_zj);
        }

        // The extras are wrapped in SafeBundle for reading, and the same wrapper is handed to the
        // presenter.
        SafeBundle bundle = new SafeBundle(getIntent().getExtras());
        countryIsoCode = bundle.getString("countryIsoCode");
        presenter = new ShowAgreementPresenter(this, mHnIDContext.getHnAccount(), bundle,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        // Starts the presenter, which later calls showAgreementList and openAgreementDetail on
        // this activity.
        presenter.init(null);

        this.setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The list view is returned as the activity's scrollable layout.
     */
    @Override
    public View getScrollLayout() {
        return listView;
    }

    @Override
    public void showAgreementList(String countryIsoCode, boolean isNeedShowAgrVersion,
            List<Agreement> dynamicAgreList, int siteId, boolean isHiChainAcc) {
        // The first callback creates the adapter and attaches it, using the site id from the
        // account rather than the siteId argument. Later callbacks reuse that adapter.
        if (adapter == null) {
            adapter = new AgreementListAdapter(this, presenter, countryIsoCode,
                    isNeedShowAgrVersion, dynamicAgreList, mHnIDContext.getHnAccount().getSiteIdByAccount());
            listView.setAdapter(adapter);
        } else {
            // The agreement list is replaced only when isHiChainAcc is true. Otherwise the
            // existing data is only redrawn.
            if (isHiChainAcc) {
                adapter.setAgreements(dynamicAgreList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openAgreementDetail(String stateStr, int requestCode) {
        // The -1 is passed to startActivityInView unchanged. The second argument of
        // getPrivacyPolicyIntent receives the caller's requestCode, and the country comes from the
        // extras read in onCreate.
        startActivityInView(-1, IntentFactory.getPrivacyPolicyIntent(stateStr, requestCode,
                countryIsoCode));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
