/*
 * Lists the reasons given for a home-country change and offers an OK button. When the network is
 * up, the button forwards all incoming extras plus the transaction id to
 * ServiceCountryChangeActivity. onCreate first requires a logged-in account, failing with status
 * 31, and then an intent. It then reads the extras in initData and builds the UI through
 * doConfigurationChange, the same method that runs on each configuration change. The child's
 * outcome comes back in onActivityResult and is relayed by handleServiceResult. cancelWithError is
 * the shared exit: it returns result 0 with an ErrorStatus under "parce".
 */
package com.huawei.hwid20.homecountry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.ui.servicecountry.ServiceCountryChangeActivity;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;

import app.lib.common.ui.widget.ButtonStyler;
import app.lib.common.ui.widget.DialogHelper;
import app.lib.feature.homecountry.HomeCountryChangeAllowedView;
import app.lib.feature.homecountry.Logger2;
import app.lib.feature.homecountry.NetworkChecker;
import app.lib.feature.homecountry.RefusalDetailsAdapter;
import app.lib.feature.ConfigurationChangeCallback;

import java.util.ArrayList;

public class HomeCountryChangeAllowedActivity extends Base20Activity implements HomeCountryChangeAllowedView, ConfigurationChangeCallback {
    public String callingPackage;
    public RefusalDetailsAdapter mAdapter;
    public ListView mListView;
    public ArrayList<String> mRefusalDetails = new ArrayList<>();
    public String mTransID;

    /**
     * Builds an explicit intent for this activity inside the HWID_APPID package, carrying only the
     * refusal list. The caller adds any transID or calling-package extras itself.
     */
    public static Intent createIntent(ArrayList<String> arrayList) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID, HomeCountryChangeAllowedActivity.class.getName());
        intent.putExtra("key_refusal_details", arrayList);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Logger2.info("HomeCountryChangeAllowedActivity", "enter onCreate", true);
        super.onCreate(bundle);
        // The account check comes first, so without a logged-in account no extras are read and no
        // UI is built.
        if (this.mHwIDContext.getHwAccount() == null) {
            Logger2.info("HomeCountryChangeAllowedActivity", "mSysHwAccount is null", true);
            cancelWithError(new ErrorStatus(31, "account is not login"));
        } else if (getIntent() == null) {
            Logger2.info("HomeCountryChangeAllowedActivity", "getIntent is null", true);
            finish();
        } else {
            initData();
            setOnConfigurationChangeCallback(this);
            // Called directly to build the first UI. On rotation the same method re-inflates the
            // layout from the stored fields.
            doConfigurationChange(this);
            setEMUI10StatusBarColor();
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.info("HomeCountryChangeAllowedActivity", "enter onBackPressed", true);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Logger2.info("HomeCountryChangeAllowedActivity", "enter onActivityResult, resultCode = " + i2 + "requestCode = " + i, true);
        super.onActivityResult(i, i2, intent);
        // 10001 is the request code used in startServiceCountryChange; results for other request
        // codes are ignored.
        if (10001 == i) {
            handleServiceResult(i2, intent);
        }
    }

    /**
     * Example: result -1 copies the child's intent into this result and finishes. Result 0 whose
     * ErrorStatus code is 12 is passed on and finishes. Result 0 with code 40, a null intent or no
     * status keeps this screen open so the user can press OK again. Any other result code also
     * leaves the screen open.
     */
    public final void handleServiceResult(int i, Intent intent) {
        if (-1 == i) {
            setResult(-1, intent);
            finish();
        } else if (i == 0 && intent != null) {
            ErrorStatus errorStatus = (ErrorStatus) intent.getParcelableExtra("parce");
            if (errorStatus != null && 40 != errorStatus.getErrorCode()) {
                setResult(0, intent);
                finish();
            }
        }
    }

    public final void initData() {
        Logger2.info("HomeCountryChangeAllowedActivity", "enter initData", true);
        this.mTransID = getIntent().getStringExtra("transID");
        this.callingPackage = getIntent().getStringExtra("extraCallingPackage");
        this.mRefusalDetails = getIntent().getStringArrayListExtra("key_refusal_details");
        // A missing list and an empty list both count as a parameter error, status 12.
        if (this.mRefusalDetails == null || this.mRefusalDetails.size() == 0) {
            Logger2.info("HomeCountryChangeAllowedActivity", "mRefusalDetails is empty", true);
            cancelWithError(new ErrorStatus(12, "param error"));
        }
    }

    public final void initListView() {
        Logger2.info("HomeCountryChangeAllowedActivity", "enter initListView", true);
        this.mListView = (ListView) findViewById(R.id.app_listview);
        TextView textView = (TextView) findViewById(R.id.hc_change_allowed_msg);
        // The header message is hidden when there are no details to explain.
        if (this.mRefusalDetails == null && textView != null) {
            textView.setVisibility(4);
        }
        // Each refusal string is bound to hc_allowed_msg in one row of the item layout.
        this.mAdapter = new RefusalDetailsAdapter(this.mRefusalDetails, R.layout.cloudsetting_home_country_change_allowed_item, R.id.hc_allowed_msg);
        this.mListView.setAdapter(this.mAdapter);
    }

    public final void initButton() {
        Logger2.info("HomeCountryChangeAllowedActivity", "enter initButton", true);
        Button button = (Button) findViewById(R.id.btn_ok);
        if (button != null) {
            button.setText(getString(17039370));
            button.setOnClickListener(view -> {
                // The network is checked at click time; when offline, a dialog is shown and the
                // child activity is not started.
                if (!NetworkChecker.isNetworkAvailable(this)) {
                    Logger2.info("HomeCountryChangeAllowedActivity", "network unavaiable", true);
                    showNetworkErrorDialog();
                    return;
                }
                startServiceCountryChange();
            });
            ButtonStyler.styleButton(this, button);
        }
    }

    public void showNetworkErrorDialog() {
        AlertDialog create = DialogHelper.createAlertDialogBuilder(this, getString(R.string.CS_network_connect_error), false).create();
        DialogHelper.setDialogStyle(create);
        create.show();
    }

    public void startServiceCountryChange() {
        Bundle bundle = new Bundle();
        // Any exception while copying the extras cancels with status 31 instead of launching the
        // child.
        try {
            bundle.putAll(getIntent().getExtras());
            // Put after putAll, so this value replaces any transID copied from the extras.
            bundle.putString("transID", this.mTransID);
        } catch (Exception e) {
            Logger2.info("HomeCountryChangeAllowedActivity", e.getClass().getSimpleName(), true);
            cancelWithError(new ErrorStatus(31, "account is not login"));
            return;
        }
        Intent intent = new Intent(this, ServiceCountryChangeActivity.class);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10001);
    }

    @Override
    public View getScrollLayout() {
        // Gives the base class the list view as this screen's scrolling container.
        return this.mListView;
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        Logger2.info("HomeCountryChangeAllowedActivity", "enter doConfigurationChange", true);
        // Re-inflating the layout replaces every view, so the button listener, mListView and
        // mAdapter are all rebuilt below.
        setContentView(R.layout.cloudsetting_home_country_change_allowed_layout);
        initButton();
        initListView();
    }

    public final void cancelWithError(ErrorStatus errorStatus) {
        Logger2.info("HomeCountryChangeAllowedActivity", "enter doCancel", true);
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("parce", errorStatus);
        setResult(0, intent);
        finish();
    }
}
