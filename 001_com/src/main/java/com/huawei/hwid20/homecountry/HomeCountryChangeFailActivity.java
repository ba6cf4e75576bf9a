/*
 * Explains why a home-country change is refused. It shows a header and a list of refusal details,
 * plus one button that reports a click event and closes with result -1. onCreate applies the same
 * account and intent checks as the allowed screen, reads the extras, and builds the UI through
 * doConfigurationChange. It then reports an entry event, and onDestroy reports a leave event.
 * Analytics go out only when the cached account belongs to a site that ReportSiteUtil accepts,
 * tagged with the transaction id and the calling package.
 */
package com.huawei.hwid20.homecountry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;

import app.lib.common.ui.widget.ButtonStyler;
import app.lib.feature.homecountry.ReportSiteUtil;
import app.lib.feature.homecountry.ReportParamUtil;
import app.lib.feature.homecountry.Logger2;
import app.lib.feature.homecountry.RefusalDetailsAdapter;
import app.lib.feature.ConfigurationChangeCallback;

import java.util.ArrayList;

public class HomeCountryChangeFailActivity extends Base20Activity implements ConfigurationChangeCallback {
    public String callingPackage;
    public RefusalDetailsAdapter mAdapter;
    public ListView mListView;
    public ArrayList<String> mRefusalDetails = new ArrayList<>();
    public String mTransID;

    /**
     * Explicit intent for this activity inside HWID_APPID carrying only the refusal list; the
     * caller adds any other extras.
     */
    public static Intent createIntent(ArrayList<String> arrayList) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID, HomeCountryChangeFailActivity.class.getName());
        intent.putExtra("key_refusal_details", arrayList);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2.info("HomeCountryChangeFailActivity", "enter onCreate", true);
        if (this.mHwIDContext.getHwAccount() == null) {
            Logger2.info("HomeCountryChangeFailActivity", "mSysHwAccount is null", true);
            cancelWithError(new ErrorStatus(31, "account is not login"));
        } else if (getIntent() == null) {
            Logger2.info("HomeCountryChangeFailActivity", "getIntent() is null", true);
            finish();
        } else {
            initData();
            setOnConfigurationChangeCallback(this);
            doConfigurationChange(this);
            // The entry event is reported only on the path where the UI was built.
            reportEvent("HWID_ENTRY_HOME_COUNTRY_FORBIDDEN_ACTIVITY");
        }
    }

    @Override
    public void onDestroy() {
        Logger2.info("HomeCountryChangeFailActivity", "enter onDestroy", true);
        super.onDestroy();
        // The leave event is sent on every destroy, including the early-exit paths, subject to the
        // site check in reportEvent.
        reportEvent("HWID_LEAVE_HOME_COUNTRY_FORBIDDEN_ACTIVITY");
    }

    @Override
    public void onResume() {
        Logger2.info("HomeCountryChangeFailActivity", "enter onResume", true);
        // The adapter is refreshed before the base onResume so the list shows the current details
        // when the screen returns.
        this.mAdapter.notifyDataSetChanged();
        super.onResume();
    }

    public final void initData() {
        Logger2.info("HomeCountryChangeFailActivity", "enter initData", true);
        this.mTransID = getIntent().getStringExtra("transID");
        this.callingPackage = getIntent().getStringExtra("extraCallingPackage");
        this.mRefusalDetails = getIntent().getStringArrayListExtra("key_refusal_details");
        // Unlike the allowed screen, an empty list is accepted here; only a missing list is a
        // parameter error.
        if (this.mRefusalDetails == null) {
            Logger2.info("HomeCountryChangeFailActivity", "mRefusalDetails id null", true);
            cancelWithError(new ErrorStatus(12, "param error"));
        }
    }

    public final void initListView() {
        this.mListView = (ListView) findViewById(R.id.country_listview);
        // The header is inflated without a parent and is sized by adjustHeaderHeight before it is
        // attached.
        View inflate = LayoutInflater.from(this).inflate(R.layout.cloudsetting_home_country_change_fail_header, null);
        TextView textView = (TextView) findViewById(R.id.hc_change_fail_head);
        if (this.mRefusalDetails == null && textView != null) {
            textView.setVisibility(4);
        }
        adjustHeaderHeight(inflate);
        // The header is added before setAdapter, the order that ListView on older Android versions
        // requires.
        this.mListView.addHeaderView(inflate);
        this.mAdapter = new RefusalDetailsAdapter(this.mRefusalDetails, R.layout.cloudsetting_home_country_change_fail_item, R.id.hc_fail_msg);
        this.mListView.setAdapter(this.mAdapter);
    }

    private final class CancelClickListener implements View.OnClickListener {
        public CancelClickListener() {
        }

        @Override
        public void onClick(View view) {
            Logger2.info("HomeCountryChangeFailActivity", "enter onClick", true);
            HomeCountryChangeFailActivity.this.reportEvent("HWID_CLICK_HOME_COUNTRY_FORBIDDEN_CANCEL");
            // The button reports a click and closes with RESULT_OK and no data, even though the
            // action is labelled as a cancel.
            HomeCountryChangeFailActivity.this.setResult(-1);
            HomeCountryChangeFailActivity.this.finish();
        }
    }

    @Override
    public View getScrollLayout() {
        return this.mListView;
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        setContentView(R.layout.cloudsetting_home_country_change_fail_layout);
        Logger2.info("HomeCountryChangeFailActivity", "doConfigurationChange", true);
        Button button = (Button) findViewById(R.id.btn_ok);
        if (button != null) {
            // A new listener is attached each time the layout is rebuilt, because the button view
            // is new as well.
            button.setOnClickListener(new CancelClickListener());
            ButtonStyler.styleButton(this, button);
        }
        initListView();
        setEMUI10StatusBarColor();
    }

    public final void reportEvent(String str) {
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        // Both the cached account and its site id decide whether to report; without an account
        // nothing is sent.
        if (hwAccount != null && ReportSiteUtil.isReportSite(hwAccount.getSiteIdByAccount())) {
            HiAnalyticsUtil.getInstance().onEventReport(str, this.mTransID, ReportParamUtil.buildReportParam(false, this.callingPackage), new String[]{HomeCountryChangeFailActivity.class.getSimpleName()});
        }
    }

    /**
     * The top text view gets 30% of the screen's long side, measured on the current orientation,
     * minus the action bar and status bar heights. Example in portrait: height 2340, action bar
     * 144 and status bar 80 give 2340 * 3 / 10 = 702, then 702 - 144 - 80 = 478 px.
     */
    public final void adjustHeaderHeight(View view) {
        TextView textView = (TextView) view.findViewById(R.id.hc_change_fail_top_textview);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            layoutParams.height = ((this.mScreenHeight * 3) / 10) - getActionBarHeight();
        } else {
            layoutParams.height = ((this.mScreenWidth * 3) / 10) - getActionBarHeight();
        }
        layoutParams.height -= getStatusBarHeight();
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Same exit as the allowed screen: result 0 with the ErrorStatus under "parce", then finish.
     */
    public final void cancelWithError(ErrorStatus errorStatus) {
        Logger2.info("HomeCountryChangeFailActivity", "enter doCancel", true);
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("parce", errorStatus);
        setResult(0, intent);
        finish();
    }
}
