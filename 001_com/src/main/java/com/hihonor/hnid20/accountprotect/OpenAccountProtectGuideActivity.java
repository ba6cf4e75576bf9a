/*
 * Shows a guide page that turns on or upgrades account protection, with all decisions left to a
 * presenter. onCreate builds OpenProtectPresenter from the account, this view, a fresh transaction
 * id and the bind-phone support flag. The presenter reads the launching Intent before any layout
 * exists, because initResource asks it to refresh the button state. The presenter's op type sets
 * both the button text and what Back does: in op type 2, Back shows an upgrade tip dialog instead
 * of leaving. The screen-lock and bind-full dialogs are kept in one field so onDestroy can dismiss
 * them.
 */
package com.hihonor.hnid20.accountprotect;

import android.app.Activity;
import com.ixdario.fido.asmapi.DeviceUtils3;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.OpenProtectBasePresenter;
import com.ixdario.fido.asmapi.OpenProtectPresenter;
import com.ixdario.fido.asmapi.OpenProtectView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class OpenAccountProtectGuideActivity extends Base20Activity implements OpenProtectView, ConfigChangeListener {

    /**
     * Found again on every initResource call; given a fixed width only in landscape.
     */
    public LinearLayout imageLayout;

    /**
     * Looked up again on each initResource, so listeners and text set on an older inflated button
     * are lost unless updateButtonState runs again.
     */
    public HwButton openOrUpdateProtectButton;

    public OpenProtectBasePresenter presenter;

    /**
     * Holds the last screen-lock or bind-full dialog so onDestroy can dismiss it; the upgrade tip
     * dialog is never stored here.
     */
    public AlertDialog dialog;

    /**
     * Created once in onCreate and passed both to the presenter and to every analytics report from
     * this screen, so its events share one id.
     */
    public String transId;

    public final int getImageLayoutWidth() {
        // Forty percent of the screen width; multiplying before dividing keeps integer precision,
        // e.g. a 1080 px screen gives 1080*4/10 = 432 px.
        return (BaseUtil.getScreenWidth(this) * 4) / 10;
    }

    /**
     * Targets this activity by app id and class name. The three extras are what the presenter
     * receives when onCreate hands it getIntent().
     */
    public static Intent createIntent(int accountProtectType, int optype, ArrayList<UserAccountInfo> userAccountInfos) {
        Intent mIntent = new Intent();
        mIntent.setClassName(HnAccountConstants.HNID_APPID, OpenAccountProtectGuideActivity.class.getName());
        mIntent.putExtra("optype", optype);
        mIntent.putExtra("accountProtectType", accountProtectType);
        mIntent.putExtra("user_account_info_list", userAccountInfos);
        return mIntent;
    }

    /**
     * Rebuilds the whole view, both at creation and after every configuration change. The
     * presenter applies its button state to the new button before setupImageLayout styles that
     * same button.
     */
    public final void initResource() {
        setContentView(R.layout.cloudsetting_openaccount_protectguide_activity);
        this.openOrUpdateProtectButton = (HwButton) findViewById(R.id.btn_ok);
        this.presenter.refreshButtonState();
        setupImageLayout();
    }

    @Override
    public void doConfigurationChange(Activity mActivity) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to the presenter only after the base class has seen them.
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Op type 2 is the upgrade case, the same value that makes updateButtonState show the
        // upgrade label. Back then asks the user to upgrade or cancel instead of closing directly.
        if (2 == this.presenter.getOpType()) {
            showUpgradeTipDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflating here lets setupImageLayout recompute landscape sizing and button style for
        // the new orientation.
        initResource();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i("OpenAccountProtectGuideActivity", "OpenAccountProtectGuideActivity onCreate", true);
        this.transId = BaseUtil.createNewTransID(this);
        // The presenter must exist before initResource, which calls it; it also becomes the base
        // class presenter below.
        this.presenter = new OpenProtectPresenter(this.mHnIDContext.getHnAccount(), this, this.transId, this.mHnIDContext.isSupportBindPhone());
        this.presenter.init(getIntent());
        this.basePresenter = this.presenter;
        // If init finished the activity, the UI is not built, but the instrumentation create span
        // is still closed before returning.
        if (isFinishing()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initResource();
        reportEvent("HNID_ENTRY_ACCOUNT_PROTECT_GUID_ACTIVITY");
        setMagic10StatusBarColor();
        setOnConfigurationChangeCallback(this);
        doConfigurationChange(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only dialogs kept in the field are dismissed here.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Pairs with the entry event reported in onCreate, under the same transaction id.
        reportEvent("HNID_LEAVE_ACCOUNT_PROTECT_GUID_ACTIVITY");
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

    @Override
    public void reportEvent(String eventId) {
        HiAnalyticsUtil.getInstance().onEventReport(eventId, this.transId, AnaHelper.getScenceDes(false, null), OpenAccountProtectGuideActivity.class.getSimpleName());
    }

    public final void setupImageLayout() {
        this.imageLayout = (LinearLayout) findViewById(R.id.openaccount_protectguide_image_layout);
        // In landscape the image column gets the computed width and match-parent height (-1). In
        // portrait it keeps its XML params and only the button is styled.
        if (!BaseUtil.isScreenOriatationPortrait(this)) {
            this.imageLayout.setLayoutParams(new LinearLayout.LayoutParams(getImageLayoutWidth(), -1));
        } else if (DeviceUtils3.isLargeScreen(this)) {
            DeviceUtils3.setButtonStyle(this, this.openOrUpdateProtectButton);
        } else {
            DeviceUtils3.setButtonStyle(this, this.openOrUpdateProtectButton);
        }
    }

    /**
     * Both buttons first notify the presenter of the click and dismiss the dialog, then either
     * start the upgrade or cancel it.
     */
    public void showUpgradeTipDialog() {
        LogX.i("OpenAccountProtectGuideActivity", "showUpgradeTipDialg ==", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this));
        builder.setTitle(getString(R.string.hnid_string_upgrade_protect_title));
        builder.setMessage(getString(R.string.hnid_string_upgrade_accountprotect_tip));
        builder.setPositiveButton(R.string.hnid_string_upgrade_accountprotect_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogX.i("OpenAccountProtectGuideActivity", "upgrade click", true);
                OpenAccountProtectGuideActivity.this.presenter.onUpgradeDialogClick();
                dialog.dismiss();
                OpenAccountProtectGuideActivity.this.presenter.openOrUpgradeProtect();
            }
        });
        builder.setNegativeButton(R.string.hnid_string_not_upgrade_accountprotect_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogX.i("OpenAccountProtectGuideActivity", "notUpgrade click", true);
                OpenAccountProtectGuideActivity.this.presenter.onUpgradeDialogClick();
                dialog.dismiss();
                OpenAccountProtectGuideActivity.this.presenter.cancelUpgrade();
            }
        });
        Dialog customDialog = builder.create();
        DialogHelper2.enableDialogCutoutMode(customDialog);
        customDialog.show();
    }

    @Override
    public void showBindFullDialog() {
        LogX.i("OpenAccountProtectGuideActivity", "showBindFullDialog ==", true);
        // The message string is picked by brand; the dialog is built by a shared helper with the
        // notification title.
        String msg = getString(BaseUtil.isHonorBrand() ? R.string.CS_bind_phone_full_account_zj : R.string.CS_bind_phone_full_account);
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this, R.string.CS_notification, msg, false);
        this.dialog = builder.create();
        // A dialog is not shown on a finishing activity, since its window may already be going
        // away.
        if (this.dialog != null && !isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(this.dialog);
            this.dialog.show();
        }
    }

    @Override
    public void showScreenLockTipDialog() {
        LogX.i("OpenAccountProtectGuideActivity", "showTipScreenLockDialog ==", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this));
        String title = getString(R.string.hnid_string_set_screen_pwd_title);
        builder.setTitle(title);
        String msg = getString(R.string.hnid_string_open_accountprotect_tip);
        builder.setPositiveButton(R.string.CS_i_known, (DialogInterface.OnClickListener) null);
        builder.setMessage(msg);
        AlertDialog create = builder.create();
        this.dialog = create;
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(this.dialog);
            this.dialog.show();
        }
    }

    @Override
    public void updateButtonState(int optype) {
        // Op type 1 shows the open label and 2 the upgrade label. Any other value keeps the
        // current text but still gets the click listener.
        if (optype == 1) {
            this.openOrUpdateProtectButton.setText(R.string.hnid_string_open_accountprotect_btn);
        } else if (optype == 2) {
            this.openOrUpdateProtectButton.setText(R.string.hnid_string_upgrade_accountprotect_btn);
        }
        // Each call replaces the previous listener. A click reports analytics, then hands off to
        // the presenter.
        this.openOrUpdateProtectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i("OpenAccountProtectGuideActivity", "mOpenOrUpdateProtectButton onClick", true);
                OpenAccountProtectGuideActivity.this.startReport("HNID_CLICK_ACCOUNT_SECURITY_ACCOUNT_PROTECT");
                OpenAccountProtectGuideActivity.this.presenter.openOrUpgradeProtect();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
