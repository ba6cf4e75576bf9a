/*
 * Lists the reasons attached to a home country change request and lets the user confirm, which
 * opens the service country change page for a result. onCreate ends with error 31 when no account
 * is logged in and finishes when there is no intent. Otherwise initData reads transID, the calling
 * package and the refusal details, and the layout is built through doConfigurationChange. That
 * method runs again on every configuration change. OK from the change page is passed straight
 * back. A cancel is passed back only when it carries an ErrorStatus whose code is not 40. In every
 * other case this page stays open.
 */
package com.hihonor.hnid20.homecountry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.hihonor.hnid.common.util.BaseUtil;
import com.ixdario.fido.asmapi.TextListAdapter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.servicecountry.ServiceCountryChangeActivity;
import com.hihonor.hnid.common.constant.HnAccountConstants;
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
 * home country change allowed page
 *
 */

@NBSInstrumented
public class HomeCountryChangeAllowedActivity extends Base20Activity
        implements ConfigChangeListener {
    public TextListAdapter adapter;

    public String transId;

    public String callingPackage;

    public ListView listView;

    /**
     * initData replaces this empty list with whatever the intent carries, which can be null.
     */
    public ArrayList<String> refusalDetails = new ArrayList<>();

    /**
     * returns HomeCountryChangeAllowedActivity intent
     *
     * @param refusalDetails String ArrayList
     * @return intent
     */
    public static Intent newIntent(ArrayList<String> refusalDetails) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, HomeCountryChangeAllowedActivity.class.getName());
        intent.putExtra("key_refusal_details", refusalDetails);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("HomeCountryChangeAllowedActivity", "enter onCreate", true);
        super.onCreate(savedInstanceState);
        // Each early return calls activityCreateEndIns, pairing it with the begin call at the top
        // of onCreate.
        if (mHnIDContext.getHnAccount() == null) {
            LogX.i("HomeCountryChangeAllowedActivity", "mSysHwAccount is null", true);
            finishWithError(new ErrorStatus(31, "account is not login"));
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (getIntent() == null) {
            LogX.i("HomeCountryChangeAllowedActivity", "getIntent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // initData must run before doConfigurationChange, because initListView binds the
        // refusalDetails list that initData loads. Calling doConfigurationChange directly builds
        // the first layout with the same code used after rotation.
        initData();
        setOnConfigurationChangeCallback(this);
        doConfigurationChange(this);

        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * With no network, a dialog is shown and the page stays as it is. onClickEventExit runs on
     * both paths to close the click instrumentation.
     */
    private void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!BaseUtil.networkIsAvaiable(this)) {
            LogX.i("HomeCountryChangeAllowedActivity", "network unavaiable", true);
            showNetworkErrorDialog();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        startServiceCountryChange();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * jump to service country change page
     */
    public void startServiceCountryChange() {
        Bundle myBundle = new Bundle();
        try {
            myBundle.putAll(getIntent().getExtras());
            myBundle.putString("transID", transId);
        } catch (Exception exception) {
            LogX.i("HomeCountryChangeAllowedActivity", exception.getClass().getSimpleName(), true);
            finishWithError(new ErrorStatus(31, "account is not login"));
            return;
        }
        Intent intent = new Intent(HomeCountryChangeAllowedActivity.this, ServiceCountryChangeActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtras(myBundle);
        // Request code 10001 is the value onActivityResult checks to route the reply to
        // handleChangeResult.
        startActivityForResult(intent, 10001);
    }

    /**
     * The ErrorStatus travels under the "parce" extra with RESULT_CANCELED, the same key
     * handleChangeResult reads from the change page's reply.
     */
    public final void finishWithError(ErrorStatus errorStatus) {
        LogX.i("HomeCountryChangeAllowedActivity", "enter doCancel", true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("parce", errorStatus);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i("HomeCountryChangeAllowedActivity", "enter onActivityResult, resultCode = " + resultCode + "requestCode = " + requestCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with any other request code only reach super.
        if (10001 == requestCode) {
            handleChangeResult(resultCode, data);
        }
    }

    /**
     * Outcomes by case: RESULT_OK finishes with the child's data. RESULT_CANCELED with ErrorStatus
     * code 12 passes that data up and finishes. RESULT_CANCELED with null data, no "parce" extra
     * or code 40, or any other result code such as RESULT_FIRST_USER, leaves the page open.
     */
    public final void handleChangeResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            ErrorStatus errorStatus = data.getParcelableExtra("parce");
            // error code 40 keeps this page open
            if (errorStatus != null && 40 != errorStatus.getErrorCode()) {
                // The child's intent is returned unchanged, so the caller sees the same
                // ErrorStatus that this page read.
                setResult(Activity.RESULT_CANCELED, data);
                finish();
            }
        }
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
     * init button
     */
    public final void initButton() {
        LogX.i("HomeCountryChangeAllowedActivity", "enter initButton", true);
        HwButton btnOk = (HwButton) findViewById(R.id.btn_ok);
        if (null != btnOk) {
            btnOk.setText(getString(android.R.string.ok));
            btnOk.setOnClickListener(view -> onConfirmClick(view));
            DeviceUtils3.setButtonStyle(this, btnOk);
        }
    }

    @Override
    public void onBackPressed() {
        LogX.i("HomeCountryChangeAllowedActivity", "enter onBackPressed", true);
        super.onBackPressed();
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
     * show no internet dialog
     */
    public void showNetworkErrorDialog() {
        // The dialog is built, cutout mode is enabled on it, and only then is it shown.
        Dialog alertDialog = DialogHelper2.createNoNetworkDialog(this,
                getString(R.string.CS_network_connect_error), false).create();
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        alertDialog.show();
    }

    /**
     * init listview
     */
    public final void initListView() {
        LogX.i("HomeCountryChangeAllowedActivity", "enter initListView", true);
        listView = (ListView) findViewById(R.id.app_listview);
        HwTextView head = (HwTextView) findViewById(R.id.hc_change_allowed_msg);
        // The header text is hidden only when the list is null.
        if (null == refusalDetails && null != head) {
            head.setVisibility(View.INVISIBLE);
        }
        adapter = new TextListAdapter(refusalDetails, R.layout.cloudsetting_home_country_change_allowed_item,
                R.id.hc_allowed_msg);
        listView.setAdapter(adapter);
    }

    @Override
    public void doConfigurationChange(Activity act) {
        LogX.i("HomeCountryChangeAllowedActivity", "enter doConfigurationChange", true);
        // Replacing the content view drops all earlier view references. initButton and
        // initListView must follow it to look up and bind the new views.
        setContentView(R.layout.cloudsetting_home_country_change_allowed_layout);
        initButton();
        initListView();
    }

    /**
     * Example: an empty list extra has size 0, so finishWithError is called with code 12 "param
     * error". A missing extra gives null and is handled the same way.
     */
    public final void initData() {
        LogX.i("HomeCountryChangeAllowedActivity", "enter initData", true);
        transId = getIntent().getStringExtra("transID");
        callingPackage = getIntent().getStringExtra("extraCallingPackage");
        refusalDetails = getIntent().getStringArrayListExtra("key_refusal_details");
        if (refusalDetails == null || refusalDetails.size() == 0) {
            LogX.i("HomeCountryChangeAllowedActivity", "mRefusalDetails is empty", true);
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
