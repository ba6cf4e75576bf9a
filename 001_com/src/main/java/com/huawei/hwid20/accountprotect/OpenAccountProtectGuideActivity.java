/*
 * Shows a guide screen that offers to open or upgrade account protection and leaves the decisions
 * to a presenter built in onCreate. The presenter is given the account, a per-screen transaction
 * id and bind-phone support, and reaches back through the view methods to label the button and to
 * show the bind-full or screen-lock dialogs. Activity results are forwarded to it. initResource
 * rebuilds the layout and asks the presenter for the button state, so it runs at creation and
 * again on every configuration change. Entry and leave events are reported under the same
 * transaction id.
 */
package com.huawei.hwid20.accountprotect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import shared.core.common.view.util.ButtonLayoutUtil;
import shared.core.common.view.util.DialogUtil;
import shared.core.feature.ConfigurationChangeCallback;
import shared.core.feature.accountprotect.GuideButtonClickListener;
import shared.core.feature.accountprotect.OpenAccountProtectGuidePresenter;
import shared.core.feature.accountprotect.OpenAccountProtectGuidePresenterImpl;
import shared.core.feature.accountprotect.OpenAccountProtectGuideView;
import shared.core.feature.accountprotect.UpgradeCancelClickListener;
import shared.core.feature.accountprotect.UpgradeConfirmClickListener;

import java.util.ArrayList;

public class OpenAccountProtectGuideActivity extends Base20Activity
        implements OpenAccountProtectGuideView, ConfigurationChangeCallback {
    private static final String TAG = "OpenAccountProtectGuideActivity";
    public LinearLayout imageLayout;
    public Button okButton;
    /**
     * Created once in onCreate and reused by every reportEvent call, so the entry and leave events
     * share one id.
     */
    public String mTransID;
    /**
     * Must be assigned before initResource runs, because initResource calls initButtonState on it.
     */
    public OpenAccountProtectGuidePresenter presenter;
    /**
     * Holds the last dialog from showBindFullDialog or showTipScreenLockDialog so onDestroy can
     * dismiss it.
     */
    public AlertDialog alertDialog;

    /**
     * Static accessor for code that holds only the activity reference.
     */
    public static OpenAccountProtectGuidePresenter getPresenter(OpenAccountProtectGuideActivity activity) {
        return activity.presenter;
    }

    /**
     * Left empty because onConfigurationChanged already rebuilds the layout.
     */
    @Override
    public void doConfigurationChange(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the content view again replaces every view, so initResource looks up okButton
        // again and reapplies its text, listener and layout.
        initResource();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "OpenAccountProtectGuideActivity onCreate", true);
        // The id must exist before the presenter is built, since it is passed to the presenter and
        // also used by reportEvent.
        this.mTransID = BaseUtil.createNewTransID(this);
        this.presenter = new OpenAccountProtectGuidePresenterImpl(this.mHwIDContext.getHwAccount(), this, this.mTransID, this.mHwIDContext.isSupportBindPhone());
        // Receives the launch intent, whose extras createIntent fills.
        this.presenter.init(getIntent());
        this.basePresenter = this.presenter;
        // Runs after init so the presenter has its state when initButtonState is called.
        initResource();
        reportEvent("HWID_ENTRY_ACCOUNT_PROTECT_GUID_ACTIVITY");
        setEMUI10StatusBarColor();
        setOnConfigurationChangeCallback(this);
        doConfigurationChange(this);
    }

    public final void initResource() {
        setContentView(R$layout.cloudsetting_openaccount_protectguide_activity);
        this.okButton = (Button) findViewById(R$id.btn_ok);
        // okButton must already be found, since updateButtonText writes to it.
        this.presenter.initButtonState();
        adjustImageLayout();
    }

    public final int getImageLayoutWidth() {
        // Takes 40% of the screen width with integer division, e.g. 1080 px gives 4320 / 10 = 432
        // px.
        return (BaseUtil.getScreenWidth(this) * 4) / 10;
    }

    public final void adjustImageLayout() {
        this.imageLayout = (LinearLayout) findViewById(R$id.openaccount_protectguide_image_layout);
        // In portrait only the button is resized, as wide or normal. In landscape the image column
        // gets a fixed width and a height of -1, the platform's match-parent value.
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            if (ButtonLayoutUtil.isWideScreen((Context) this)) {
                ButtonLayoutUtil.setWideButtonLayout(this, this.okButton);
            } else {
                ButtonLayoutUtil.setNormalButtonLayout(this, this.okButton);
            }
        } else {
            this.imageLayout.setLayoutParams(new LinearLayout.LayoutParams(getImageLayoutWidth(), -1));
        }
    }

    @Override
    public void onBackPressed() {
        // Type 2 is the case that updateButtonText labels as an upgrade, so Back asks for
        // confirmation instead of leaving.
        if (2 == this.presenter.getProtectType()) {
            showUpgradeTipDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void showUpgradeTipDialog() {
        LogX.i(TAG, "showUpgradeTipDialg ==", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogUtil.getDialogTheme((Context) this));
        builder.setTitle(getString(R$string.hwid_string_upgrade_protect_title));
        builder.setMessage(getString(R$string.hwid_string_upgrade_accountprotect_tip));
        builder.setPositiveButton(R$string.hwid_string_upgrade_accountprotect_btn, new UpgradeConfirmClickListener(this)).setNegativeButton(R$string.hwid_string_not_upgrade_accountprotect_btn, new UpgradeCancelClickListener(this));
        AlertDialog dialog = builder.create();
        DialogUtil.applyDialogStyle(dialog);
        dialog.show();
    }

    @Override
    public void updateButtonText(int type) {
        // Types other than 1 and 2 keep the layout's text, but the click listener is still
        // attached.
        if (1 == type) {
            this.okButton.setText(R$string.hwid_string_open_accountprotect_btn);
        } else if (2 == type) {
            this.okButton.setText(R$string.hwid_string_upgrade_accountprotect_btn);
        }
        this.okButton.setOnClickListener(new GuideButtonClickListener(this));
    }

    @Override
    public void showBindFullDialog() {
        LogX.i("OpenAccountProtectGuideActivity", "showBindFullDialog ==", true);
        int stringId = R$string.CS_bind_phone_full_account;
        // Honor-branded devices use the alternative wording.
        if (BaseUtil.isHonorBrand()) {
            stringId = R$string.CS_bind_phone_full_account_zj;
        }
        this.alertDialog = DialogUtil.createDialogBuilder(this, R$string.CS_notification, getString(stringId)).create();
        // A dialog is not shown over an activity that is already finishing.
        if (this.alertDialog != null && !isFinishing()) {
            DialogUtil.applyDialogStyle(this.alertDialog);
            this.alertDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.alertDialog != null) {
            this.alertDialog.dismiss();
        }
        reportEvent("HWID_LEAVE_ACCOUNT_PROTECT_GUID_ACTIVITY");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    public static Intent createIntent(int type, int operateType, ArrayList<UserAccountInfo> userAccountsList) {
        Intent intent = new Intent();
        // The component is addressed by the account app's package id plus this class name.
        intent.setClassName(HwAccountConstants.HWID_APPID, OpenAccountProtectGuideActivity.class.getName());
        intent.putExtra("optype", operateType);
        intent.putExtra("accountProtectType", type);
        intent.putExtra("user_account_info_list", userAccountsList);
        return intent;
    }

    @Override
    public void reportEvent(String eventName) {
        // Every event carries the transaction id and this class's simple name.
        HiAnalyticsUtil.getInstance().onEventReport(eventName, this.mTransID, AnaHelper.getScenceDes(false, null), new String[]{OpenAccountProtectGuideActivity.class.getSimpleName()});
    }

    @Override
    public void showTipScreenLockDialog() {
        LogX.i("OpenAccountProtectGuideActivity", "showTipScreenLockDialog ==", true);
        int theme = DialogUtil.getDialogTheme((Context) this);
        AlertDialog.Builder mPopbuilder = new AlertDialog.Builder(this, theme);
        mPopbuilder.setTitle(getString(R$string.hwid_string_set_screen_pwd_title));
        String message = getString(R$string.hwid_string_open_accountprotect_tip);
        mPopbuilder.setPositiveButton(R$string.CS_i_known, null);
        mPopbuilder.setMessage(message);
        this.alertDialog = mPopbuilder.create();
        // The dialog is stored in alertDialog even when it is not shown, so onDestroy can still
        // dismiss it.
        if (!isFinishing()) {
            DialogUtil.applyDialogStyle(this.alertDialog);
            this.alertDialog.show();
        }
    }
}
