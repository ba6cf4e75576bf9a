/*
 * Explains why a home country change was refused and lets the user leave the page. onCreate checks
 * for a logged-in account (error 31) and an intent, then loads the extras in initData. It builds
 * the layout through doConfigurationChange, which is also rerun on configuration changes, and
 * reports an entry event. The list has a header inflated separately whose height depends on the
 * screen size. The OK button reports a cancel event and finishes with RESULT_OK. onDestroy reports
 * a leave event. Analytics are sent only for accounts on a Chinese site.
 */
package com.hihonor.hnid20.homecountry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixdario.fido.asmapi.AccountSiteUtil;
import com.hihonor.hnid.common.util.AnaHelper;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.TextListAdapter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * home country change fail activity
 */
@NBSInstrumented
public class HomeCountryChangeFailActivity extends Base20Activity
        implements ConfigChangeListener {
    public TextListAdapter adapter;

    public ListView listView;

    public String transId;

    public String callingPackage;

    /**
     * initData replaces this list with the intent extra, which can be null.
     */
    public ArrayList<String> refusalDetails = new ArrayList<String>();

    /**
     * returns HomeCountryChangeFailActivity intent
     *
     * @param refusalDetails String ArrayList
     * @return Intent
     */
    public static Intent newIntent(ArrayList<String> refusalDetails) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, HomeCountryChangeFailActivity.class.getName());
        intent.putExtra("key_refusal_details", refusalDetails);
        return intent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }


    /**
     * get scroll view
     *
     * @return listview
     */
    @Override
    public View getScrollLayout() {
        return listView;
    }

    /**
     * finishWithError
     *
     * @param errorStatus ErrorStatus
     */
    public final void finishWithError(ErrorStatus errorStatus) {
        LogX.i("HomeCountryChangeFailActivity", "enter doCancel", true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("parce", errorStatus);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * The header is inflated from its own layout, sized, and added before setAdapter. Each
     * configuration change inflates a new ListView, so the header is added once per ListView.
     */
    public final void initListView() {
        listView = (ListView) findViewById(R.id.country_listview);
        LayoutInflater inflater = LayoutInflater.from(this);
        View head = inflater.inflate(R.layout.cloudsetting_home_country_change_fail_header, null);
        // This text view is looked up in the activity layout, not in the inflated header.
        HwTextView headTxt = (HwTextView) findViewById(R.id.hc_change_fail_head);
        if (null == refusalDetails && null != headTxt) {
            headTxt.setVisibility(View.INVISIBLE);
        }
        adjustHeaderHeight(head);
        listView.addHeaderView(head);
        adapter = new TextListAdapter(refusalDetails, R.layout.cloudsetting_home_country_change_fail_item,
                R.id.hc_fail_msg);
        listView.setAdapter(adapter);
    }

    /**
     * Reads the account from HnIDMemCache rather than mHnIDContext. It returns without reporting
     * when there is none, and it sends nothing for non-Chinese sites. Each event carries transId,
     * a scene description built from callingPackage, and this class's simple name.
     */
    public final void reportEvent(String errorResult) {
        HnIDMemCache memCache = HnIDMemCache.getInstance(this);
        HnAccount hnAccount = memCache.getHnAccount();
        if (hnAccount == null) {
            return;
        }
        if (AccountSiteUtil.isChineseSite(hnAccount.getSiteIdByAccount())) {
            HiAnalyticsUtil.getInstance().onEventReport(errorResult, transId,
                    AnaHelper.getScenceDes(false, callingPackage),
                    new String[]{HomeCountryChangeFailActivity.class.getSimpleName()});
        }

    }

    /**
     * Worked example: portrait with mScreenHeight 2000, action bar 150 and status bar 80 gives
     * 2000*3/10 = 600, minus 230, so the height is 370. The multiplication comes before the
     * division so that integer math does not truncate 3/10 to 0.
     */
    public final void adjustHeaderHeight(View head) {
        HwTextView headTxt = (HwTextView) head.findViewById(R.id.hc_change_fail_top_textview);
        ViewGroup.LayoutParams lp = headTxt.getLayoutParams();
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            lp.height = mScreenHeight * 3 / 10 - getActionBarHeight() - getStatusBarHeight();
        } else {
            lp.height = mScreenWidth * 3 / 10 - getActionBarHeight() - getStatusBarHeight();
        }
        headTxt.setLayoutParams(lp);
    }

    /**
     * onCreate action
     *
     * @param savedInstanceState instanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i("HomeCountryChangeFailActivity", "enter onCreate", true);
        if (mHnIDContext.getHnAccount() == null) {
            LogX.i("HomeCountryChangeFailActivity", "mSysHwAccount is null", true);
            finishWithError(new ErrorStatus(31, "account is not login"));
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        if (getIntent() == null) {
            LogX.i("HomeCountryChangeFailActivity", "getIntent() is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initData();
        setOnConfigurationChangeCallback(this);
        // The layout and adapter are created here. Every later lifecycle method that uses adapter
        // relies on this call having run.
        doConfigurationChange(this);
        // The entry event is sent only after the checks pass and the page is built. The matching
        // leave event is sent in onDestroy.
        reportEvent("HNID_ENTRY_HOME_COUNTRY_FORBIDDEN_ACTIVITY");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i("HomeCountryChangeFailActivity", "enter onResume", true);
        // Refreshes the list before super.onResume each time the page returns to the foreground.
        adapter.notifyDataSetChanged();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i("HomeCountryChangeFailActivity", "enter onDestroy", true);
        super.onDestroy();
        // Sent after super.onDestroy. reportEvent uses only the memory cache and the stored
        // strings, not any views.
        reportEvent("HNID_LEAVE_HOME_COUNTRY_FORBIDDEN_ACTIVITY");
    }

    @Override
    public void doConfigurationChange(Activity act) {
        // Every call inflates a fresh layout, so the button listener, list and status bar color
        // are all reapplied.
        setContentView(R.layout.cloudsetting_home_country_change_fail_layout);
        LogX.i("HomeCountryChangeFailActivity", "doConfigurationChange", true);
        HwButton button = (HwButton) findViewById(R.id.btn_ok);
        if (button != null) {
            button.setOnClickListener(new CancelClickListener());
            DeviceUtils3.setButtonStyle(this, button);
        }
        initListView();
        setMagic10StatusBarColor();
    }

    public final void initData() {
        LogX.i("HomeCountryChangeFailActivity", "enter initData", true);
        transId = getIntent().getStringExtra("transID");
        callingPackage = getIntent().getStringExtra("extraCallingPackage");
        refusalDetails = getIntent().getStringArrayListExtra("key_refusal_details");
        // Only a null list is rejected. An empty list is accepted here, whereas the allowed page
        // also rejects empty lists.
        if (refusalDetails == null) {
            LogX.i("HomeCountryChangeFailActivity", "mRefusalDetails id null", true);
            finishWithError(new ErrorStatus(12, "param error"));
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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

    @NBSInstrumented
    public final class CancelClickListener implements View.OnClickListener {
        /**
         * onClick action
         *
         * @param view view
         */
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i("HomeCountryChangeFailActivity", "enter onClick", true);
            reportEvent("HNID_CLICK_HOME_COUNTRY_FORBIDDEN_CANCEL");
            setResult(Activity.RESULT_OK);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
