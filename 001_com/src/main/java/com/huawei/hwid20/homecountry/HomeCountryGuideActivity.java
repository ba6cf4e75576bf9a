/*
 * Runs a guide screen that requires a logged-in account, builds a presenter from the launching
 * intent, and shows a layout whose confirm button hands control to that presenter. The presenter
 * answers through the view methods here: it shows a toast, shows a failure dialog, or opens one of
 * three follow-up screens under request codes 10001, 10002 and 10003. onActivityResult maps each
 * of those results back into finishing with a result or cancelling with an ErrorStatus. Analytics
 * events on entry, leave and clicks carry a transaction ID created in onCreate, and are sent only
 * while the cached account has a valid site ID.
 */
package com.huawei.hwid20.homecountry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.ui.servicecountry.ServiceCountryChangeActivity;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.support.widget.HwButton;

import support.account.common.base.ui.AccountDialogs;
import support.account.common.widget.helper.ButtonStyler;
import support.account.common.widget.helper.DialogHelper;
import support.account.business.homecountry.AnalyticsUtil;
import support.account.business.homecountry.DeviceUtil;
import support.account.business.homecountry.HomeCountryGuidePresenter;
import support.account.business.homecountry.HomeCountryGuidePresenterImpl;
import support.account.business.homecountry.HomeCountryGuideView;
import support.account.business.homecountry.Logger2;
import support.account.business.homecountry.SiteIdUtil;
import support.account.business.ConfigurationChangeCallback;

import java.util.ArrayList;

public class HomeCountryGuideActivity extends Base20Activity implements HomeCountryGuideView,
        ConfigurationChangeCallback {
    private static final String TAG = "HomeCountryGuideActivity";

    /**
     * Built in onCreate before the layout is first inflated, so the confirm listener never sees it
     * unset; it is also stored as basePresenter.
     */
    public HomeCountryGuidePresenter presenter;

    /**
     * These view fields are reassigned each time the layout is re-inflated, and stay null if the
     * layout lacks the matching id.
     */
    public HwButton confirmButton = null;

    public Button cancelButton = null;

    public TextView titleView = null;

    public LinearLayout confirmButtonLayout = null;

    public RelativeLayout topImageLayout = null;

    /**
     * Attached to every analytics event and passed as the "transID" extra to each screen this
     * activity opens.
     */
    public String mTransID;

    /**
     * Used only to choose the analytics category.
     */
    public String callingPackage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAcctionBarHide();
        HwAccount account = mHwIDContext.getHwAccount();
        // Without an account nothing else is set up: the activity finishes at once with
        // RESULT_CANCELED and ErrorStatus 31.
        if (null == account) {
            cancelWithError(new ErrorStatus(31, "account is not login"));
            return;
        }

        if (null == getIntent()) {
            finish();
            return;
        }
        mTransID = BaseUtil.createNewTransID(this);
        callingPackage = getIntent().getStringExtra("extraCallingPackage");
        presenter = new HomeCountryGuidePresenterImpl(account, mUseCaseHandler, this);
        // The presenter reads its input from the launching intent, so this must run before any
        // view callback can fire.
        presenter.init(getIntent());
        basePresenter = presenter;

        setOnConfigurationChangeCallback(this);
        // Calling the callback directly performs the first inflation; later configuration changes
        // run the same method again.
        doConfigurationChange(this);

        reportEvent("HWID_ENTRY_HOME_COUNTRY_GUID_ACTIVITY");
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        Logger2.log(TAG, "enter doConfigurationChange", true);
        // setContentView replaces the whole view tree, so every field and listener must be bound
        // again afterwards.
        setContentView(R.layout.cloudsetting_home_country_guide_layout);
        initResourceRefs();
    }

    @Override
    public void onDestroy() {
        Logger2.log(TAG, "enter onDestroy", true);
        super.onDestroy();
        reportEvent("HWID_LEAVE_HOME_COUNTRY_GUID_ACTIVITY");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log(TAG, "enter onActivityResult, resultCode = " + resultCode
                + " requestCode = " + requestCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        if (10001 == requestCode) {
            finishWithResult(resultCode, data);
        } else if (10002 == requestCode) {
            cancelWithError(new ErrorStatus(45, "change home country fail"));
        } else if (10003 == requestCode && RESULT_OK == resultCode) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void showRequestFailedToast() {
        Logger2.log(TAG, "enter showRequestFailedToast", true);
        DialogHelper.showToast(this, getString(R.string.CS_ERR_for_unable_get_data));
    }

    @Override
    public void showTooFrequentFailureDialog(String failedReason) {
        Logger2.log(TAG, "enter showModifyOLCDialog", true);
        AlertDialog.Builder builder = DialogHelper.createAlertBuilder(this, failedReason,
                getString(R.string.hwid_string_home_country_change_fail_dialog_head),
                this.getString(R.string.CS_know),
                (dialog, which) -> {
                    if (dialog == null) {
                        return;
                    }
                    reportEvent("HWID_CLICK_HOME_COUNTRY_GUID_TOO_FREQUENT_FAILURE_I_KNOWN");
                    setResult(RESULT_CANCELED, null);
                    finish();
                });
        AlertDialog dialog = builder.create();
        DialogHelper.applyDialogStyle(dialog);
        dialog.show();
    }

    @Override
    public void jumpToServiceCountryChange() {
        Logger2.log(TAG, "enter jumpHomeCountryChangeActivity", true);
        Bundle bundle = new Bundle();
        try {
            bundle.putAll(getIntent().getExtras());
            bundle.putString("transID", mTransID);
        } catch (Exception e) {
            Logger2.log(TAG, e.getClass().getSimpleName(), true);
            cancelWithError(new ErrorStatus(31, "account is not login"));
            return;
        }
        Intent intent = new Intent(this, ServiceCountryChangeActivity.class);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void jumpToCountryChangeFail(ArrayList<String> countries) {
        Logger2.log(TAG, "enter jumpHomeCountryChangeFailActivity", true);
        Intent intent = HomeCountryChangeFailActivity.createIntent(countries);
        intent.putExtra("transID", mTransID);
        startActivityForResult(intent, 10002);
    }

    @Override
    public void jumpToCountryChangeAllowed(ArrayList<String> countries) {
        Logger2.log(TAG, "enter jumpHomeCountryChangeAllowedActivity", true);
        Bundle bundle = new Bundle();
        try {
            bundle.putAll(getIntent().getExtras());
            bundle.putString("transID", mTransID);
        } catch (Exception e) {
            Logger2.log(TAG, e.getClass().getSimpleName(), true);
            cancelWithError(new ErrorStatus(31, "account is not login"));
            return;
        }
        Intent intent = HomeCountryChangeAllowedActivity.createIntent(countries);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10003);
    }

    /**
     * Styles the status bar first, then the top bar (which also wires the cancel button), then the
     * confirm button.
     */
    public final void initResourceRefs() {
        Logger2.log(TAG, "enter initResourceRefs", true);
        DialogHelper.applyStatusBarStyle(this);
        setEMUI10StatusBarColor();
        initTopLayout();
        initConfirmButton();
    }

    /**
     * The title is cleared and the top bar is shown on a transparent background. Its top margin
     * equals the status bar height and its height is fixed at 48dp, so it sits just below the
     * status bar. The layout must provide topLayout, which is used without a null check.
     */
    public final void initTopLayout() {
        Logger2.log(TAG, "enter initTopLayout", true);
        initCancelButton();
        titleView = findViewById(R.id.top_title);
        if (titleView != null) {
            titleView.setText("");
        }
        RelativeLayout topLayout = findViewById(R.id.topLayout);
        topLayout.setVisibility(View.VISIBLE);
        topLayout.setBackgroundColor(getResources().getColor(R.color.CS_black_0_percent));
        int statusBarHeight = DialogHelper.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, statusBarHeight, 0, 0);
        params.height = DeviceUtil.dpToPx(this, 48.0F);
        topLayout.setLayoutParams(params);
        topImageLayout = findViewById(R.id.layout_top_image);
        DialogHelper.adjustTopImage(this, topImageLayout);
    }

    /**
     * onCancelClickListener comes from the base class. The back-button styling is applied only
     * when DeviceUtil.isEmui() is true.
     */
    public final void initCancelButton() {
        Logger2.log(TAG, "enter initCancelBtn", true);
        cancelButton = findViewById(R.id.cancel_but);
        if (cancelButton == null) {
            Logger2.log(TAG, "mCancelBtn is null", true);
            return;
        }
        if (DeviceUtil.isEmui()) {
            AccountDialogs.applyBackButtonStyle(this, cancelButton, R.drawable.feedback_public_back,
                    R.color.emui_color_primary);
        }
        cancelButton.setOnClickListener(onCancelClickListener);
    }

    public final void initConfirmButton() {
        Logger2.log(TAG, "enter initConfirmButton", true);
        confirmButtonLayout = findViewById(R.id.hc_btn_ok_layout);
        confirmButton = findViewById(R.id.hc_btn_ok);
        if (confirmButton == null) {
            Logger2.log(TAG, "mConfirmBtn is null", true);
            return;
        }
        ButtonStyler.styleButton(this, confirmButton);
        // The presenter decides which view callback follows the click; the event is reported after
        // that call returns.
        confirmButton.setOnClickListener(view -> {
            presenter.onConfirmClicked();
            reportEvent("HWID_CLICK_HOME_COUNTRY_GUID_OK");
        });
    }

    /**
     * With RESULT_CANCELED, the guide closes only if data holds an ErrorStatus under "parce". For
     * example, code 31 finishes with the same data, while null data, a missing parcel, or any
     * other resultCode leaves the guide open.
     */
    public final void finishWithResult(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        } else if (RESULT_CANCELED == resultCode && null != data) {
            ErrorStatus err = data.getParcelableExtra("parce");
            // A cancel carrying error code 40 keeps this guide page open.
            if (null != err && 40 != err.getErrorCode()) {
                setResult(RESULT_CANCELED, data);
                finish();
            }
        }
    }

    /**
     * Stores the error under "parce", the same key finishWithResult reads back from child screens.
     */
    public final void cancelWithError(ErrorStatus err) {
        Logger2.log(TAG, "enter doCancel", true);
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("parce", err);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void reportEvent(String event) {
        // The account is read from HwIDMemCache rather than mHwIDContext; without it, or with an
        // invalid site ID, nothing is reported.
        HwAccount account = HwIDMemCache.getInstance(this).getHwAccount();
        if (account == null || !SiteIdUtil.isValidSiteId(account.getSiteIdByAccount())) {
            return;
        }
        HiAnalyticsUtil.getInstance().onEventReport(event, mTransID,
                AnalyticsUtil.getCategory(false, callingPackage),
                new String[]{HomeCountryGuideActivity.class.getSimpleName()});
    }

    @Override
    public void reportEventWithCode(String event, int resultCode) {
        HwAccount account = HwIDMemCache.getInstance(this).getHwAccount();
        if (account == null || !SiteIdUtil.isValidSiteId(account.getSiteIdByAccount())) {
            return;
        }
        // The result code is sent as text after the class name; for example, -1 becomes "-1".
        String code = String.valueOf(resultCode);
        HiAnalyticsUtil.getInstance().onEventReport(event, mTransID,
                AnalyticsUtil.getCategory(false, callingPackage),
                new String[]{HomeCountryGuideActivity.class.getSimpleName(), code});
    }
}
