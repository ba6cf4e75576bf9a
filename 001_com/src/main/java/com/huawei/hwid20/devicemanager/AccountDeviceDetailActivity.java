/*
 * Shows the details of one account device and lets the user rename it or remove it. onCreate
 * builds a DeviceDetailPresenter on the shared thread-pool scheduler, initialises it from the
 * launching intent and registers it as the base presenter, then binds the views. The presenter
 * reports back through showDeviceInfo and showDeviceDeletedDialog. The buttons open a rename
 * dialog fragment or a delete confirmation, and a chosen name comes back through renameDeviceName
 * to the presenter. The view fields are reassigned on every initView call, including after a
 * configuration change, and the presenter is resumed afterwards.
 */
package com.huawei.hwid20.devicemanager;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hwid.R$color;
import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.usecase.CheckScreenLockOn;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import app.core.common.ui.util.DialogHelper;
import app.core.common.ui.util.ButtonStyler;
import app.core.account.devicemanager.AccountDevicePresenter;
import app.core.account.devicemanager.AccountDeviceDetailView;
import app.core.account.devicemanager.DeviceDetailPresenter;
import app.core.account.devicemanager.RenameDeviceDialogFragment;
import app.core.account.devicemanager.DeleteDeviceClickListener;
import app.core.account.devicemanager.DeviceDeletedClickListener;

import java.util.Locale;

public class AccountDeviceDetailActivity extends Base20Activity implements AccountDeviceDetailView, View.OnClickListener {
    private static final String TAG = "AccountDeviceDetailActivity";
    private static final String UPDATE_DEVICE_TAG = "updateDevice";
    public Button deleteButton = null;
    public TextView deviceIdView = null;
    public TextView deviceNameView = null;
    public TextView logoutTimeLabel = null;
    public TextView logoutTimeView = null;
    public AccountDevicePresenter presenter;
    public TextView currentDeviceView = null;
    public TextView noticeView = null;
    public ScrollView scrollView = null;
    public TextView loginTimeView = null;
    public Button renameButton = null;
    public TextView modelView = null;
    public TextView loginTimeLabel = null;
    /**
     * Copied from the user info in onCreate. It stays 0 when there is no user info, and 0 hides
     * the protection notice.
     */
    public int accountProtectStatus;

    /**
     * Static accessor for the presenter, which stays null until onCreate has run for that
     * activity.
     */
    public static AccountDevicePresenter getPresenter(AccountDeviceDetailActivity accountDeviceDetailActivity) {
        return accountDeviceDetailActivity.presenter;
    }

    @Override
    public void showDeviceDeletedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this));
        builder.setMessage(getString(R$string.hwid_string_device_already_delete));
        builder.setPositiveButton(R$string.CS_i_known, new DeviceDeletedClickListener(this));
        AlertDialog dialog = builder.create();
        DialogHelper.applyDialogStyle(dialog);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A failure to hide the keyboard is only logged, so the presenter still receives the
        // result below.
        try {
            DialogHelper.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
        }
        this.presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The presenter is told before super, because super may finish the activity.
        this.presenter.handleBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any dialog fragments still shown under these tags; a tag with no fragment is
        // skipped by the null check in dismissDialogByTag.
        dismissDialogByTag("deleteDevice");
        dismissDialogByTag(UPDATE_DEVICE_TAG);
    }

    public void dismissDialogByTag(String str) {
        // Whatever is found under the tag is cast to DialogFragment, so only dialog fragments may
        // be added with these tags.
        DialogFragment dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag(str);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!BaseUtil.isSupportOrientation(this)) {
            // 1 is the portrait orientation constant, so the screen is locked to portrait when
            // orientation changes are not supported.
            setRequestedOrientation(1);
        }
        this.presenter.resume();
    }

    @Override
    public View getScrollLayout() {
        return this.scrollView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter must exist before initView, since the click handlers and renameDeviceName
        // call into it.
        this.presenter = new DeviceDetailPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        this.presenter.init(getIntent());
        // The base class gets the same presenter instance that this class drives.
        this.basePresenter = this.presenter;
        initView();
        UserInfo userInfo = this.mHwIDContext.getUserInfo();
        if (userInfo != null) {
            this.accountProtectStatus = userInfo.getAccountProtectStatus();
        }
        setEMUI10StatusBarColor();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The layout is inflated again for the new configuration, which replaces every view field
        // with an empty view. The presenter is then resumed so it can act on the new views.
        initView();
        this.presenter.resume();
    }

    /**
     * Receives the new name and passes it to the presenter, which does the update.
     */
    public void renameDeviceName(String str) {
        LogX.i(TAG, "updateDeviceName", true);
        this.presenter.updateDeviceName(str);
    }

    @Override
    public void showDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            LogX.i(TAG, "deviceInfo is null", true);
            // A null device returns before any view is touched, so the screen keeps what it showed
            // before.
            return;
        }
        LogX.i(TAG, "showDeviceInfo", true);
        setTitle(deviceInfo.getDeviceAliasName());
        this.deviceNameView.setText(deviceInfo.getDeviceAliasName());
        this.deleteButton.setText(R$string.CS_delete_account);
        if (deviceInfo.isCurrent(this)) {
            // 0 is VISIBLE and 8 is GONE. The current device shows its label and hides delete,
            // leaving rename alone with the single-button style. Other devices style both buttons
            // as a pair.
            this.currentDeviceView.setVisibility(0);
            this.currentDeviceView.setText(R$string.CloudSetting_device_cur_device);
            this.deleteButton.setVisibility(8);
            ButtonStyler.applySingleButtonStyle(this, this.renameButton);
        } else {
            this.currentDeviceView.setVisibility(8);
            this.deleteButton.setVisibility(0);
            ButtonStyler.applyButtonStyle(this, this.renameButton);
            ButtonStyler.applyButtonStyle(this, this.deleteButton);
        }
        // Show these models without their "-PD" suffix
        String upperCase = deviceInfo.getTerminalType().toUpperCase(Locale.ENGLISH);
        // For example, "lon-al00-pd" is upper-cased to "LON-AL00-PD" and shown as "LON-AL00".
        // Every other type is shown upper-cased and unchanged.
        if (upperCase.equals("LON-AL00-PD")) {
            upperCase = "LON-AL00";
        } else if (upperCase.equals("LON-L29-PD")) {
            upperCase = "LON-L29";
        }
        this.modelView.setText(upperCase);
        String deviceID = deviceInfo.getDeviceID();
        // With an empty ID the view keeps its layout text.
        if (!TextUtils.isEmpty(deviceID)) {
            this.deviceIdView.setText(deviceID.toUpperCase(Locale.ENGLISH));
        } else {
            LogX.i(TAG, "deviceID is null", true);
        }
        // A missing time hides both its label and its value. A fresh initView brings them back.
        String loginTime = deviceInfo.getLoginTime(this);
        if (!TextUtils.isEmpty(loginTime)) {
            this.loginTimeView.setText(loginTime);
        } else {
            this.loginTimeView.setVisibility(8);
            this.loginTimeLabel.setVisibility(8);
        }
        String logoutTime = deviceInfo.getLogoutTime(this);
        if (!TextUtils.isEmpty(logoutTime)) {
            this.logoutTimeView.setText(logoutTime);
        } else {
            this.logoutTimeLabel.setVisibility(8);
            this.logoutTimeView.setVisibility(8);
        }
        updateProtectionNotice(deviceInfo);
    }

    /**
     * Inflates the layout and binds every view again. Both buttons send their clicks to onClick.
     */
    public final void initView() {
        setContentView(R$layout.cloudsetting_device_detial_new);
        this.deviceNameView = (TextView) findViewById(R$id.device_name);
        this.currentDeviceView = (TextView) findViewById(R$id.cur_dev);
        this.modelView = (TextView) findViewById(R$id.dev_detail_model_info);
        this.deviceIdView = (TextView) findViewById(R$id.dev_detail_id_info);
        this.loginTimeLabel = (TextView) findViewById(R$id.dev_detail_logintime);
        this.loginTimeView = (TextView) findViewById(R$id.dev_detail_logintime_info);
        this.scrollView = (ScrollView) findViewById(R$id.device_detail_sv);
        // 2 is OVER_SCROLL_NEVER, which turns off the overscroll effect.
        this.scrollView.setOverScrollMode(2);
        this.logoutTimeLabel = (TextView) findViewById(R$id.dev_detail_logouttime);
        this.logoutTimeView = (TextView) findViewById(R$id.dev_detail_logouttime_info);
        this.noticeView = (TextView) findViewById(R$id.dev_notice);
        this.renameButton = (Button) findViewById(R$id.rename_but);
        this.renameButton.setOnClickListener(this);
        this.deleteButton = (Button) findViewById(R$id.del_quit_but);
        this.deleteButton.setOnClickListener(this);
    }

    /**
     * The notice is hidden for untrusted devices or when the protect status is 0. Otherwise it is
     * chosen in this order: no TotpK support gives the generic notice, and fully trusted plus (not
     * current, or screen lock on) gives the fully trusted text. Anything else gives the partly
     * trusted text. Example: the current device, fully trusted, with the screen lock off, gets the
     * partly trusted text.
     */
    public final void updateProtectionNotice(DeviceInfo deviceInfo) {
        if (!deviceInfo.isTrusted() || this.accountProtectStatus == 0) {
            this.noticeView.setVisibility(8);
            return;
        }
        this.noticeView.setVisibility(0);
        if (!deviceInfo.isSupportTotpK()) {
            this.noticeView.setText(R$string.CloudSetting_cur_notice_message);
        } else if (deviceInfo.isFullyTrusted() && (!deviceInfo.isCurrent(this) || CheckScreenLockOn.getScreenLockOn(getApplicationContext()))) {
            this.noticeView.setText(R$string.hwid_string_fully_trusted_device_description);
        } else {
            this.noticeView.setText(R$string.hwid_string_unfully_trusted_device_description);
        }
    }

    /**
     * The title is built from the name currently displayed. Null text means no dialog is shown.
     */
    public final void showDeleteDialog() {
        CharSequence text = this.deviceNameView.getText();
        if (text != null) {
            String string = getResources().getString(R$string.hwid_delete_device_dialog_title, new Object[]{text.toString()});
            AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(this, getResources().getString(R$string.hwid_delete_device_dialog_content_zj), string, getResources().getString(R$string.CS_delete_account), new DeleteDeviceClickListener(this));
            builder.setNegativeButton(android.R.string.cancel, null);
            AlertDialog dialog = builder.create();
            DialogHelper.applyDialogStyle(dialog);
            dialog.show();
            // -1 is BUTTON_POSITIVE. It is looked up after show(), which is what creates the
            // buttons, and a null result leaves the default colour.
            Button button = dialog.getButton(-1);
            if (button != null) {
                button.setTextColor(getResources().getColor(R$color.CS_delete_red));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R$id.rename_but) {
            // Passes the displayed name, or "" when there is none. The fragment is shown under
            // UPDATE_DEVICE_TAG so that onDestroy can find and dismiss it.
            RenameDeviceDialogFragment.newInstance((this.deviceNameView == null || this.deviceNameView.getText() == null) ? "" : this.deviceNameView.getText().toString()).show(getFragmentManager(), UPDATE_DEVICE_TAG);
        } else if (id == R$id.del_quit_but) {
            showDeleteDialog();
        }
    }
}
