/*
 * Shows one security phone or security email of the signed-in account and lets the user release
 * it, change it, verify it, or cancel a pending delayed change. onCreate reads the account, the
 * account list and the user info from the launching intent, works out whether a delayed change is
 * pending, and binds the views. The screen then switches by visibility between a bind/release
 * panel and a delay-change panel. Listener objects call back through the static entry methods to
 * set operationType and sceneId; handleCheckRiskSuccess then branches on operationType, and
 * results come back through onActivityResult by request code.
 */
package com.huawei.hwid.cloudsettings.ui.accoutprotect;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid20.usecase.CancelPhoneEmailUserCase;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;

import app.hwid.account.AccountIntentBuilder;
import app.hwid.account.AccountIntentFactory;
import app.hwid.account.format.SentInfoParser;
import app.hwid.account.usecase.security.DelPhoneEmailUseCase;
import app.hwid.cloud.common.dialog.DialogHelper;
import app.hwid.cloud.settings.protect.listener.AuthCodeSendListCallback;
import app.hwid.cloud.settings.protect.listener.CancelChangeClickListener;
import app.hwid.cloud.settings.protect.listener.CancelChangeConfirmListener;
import app.hwid.cloud.settings.protect.listener.CancelFailedKnownListener;
import app.hwid.cloud.settings.protect.listener.CancelPhoneEmailCallback;
import app.hwid.cloud.settings.protect.listener.ChangeBindClickListener;
import app.hwid.cloud.settings.protect.listener.CheckAccountClickListener;
import app.hwid.cloud.settings.protect.listener.ConfigChangedCallback;
import app.hwid.cloud.settings.protect.listener.DelPhoneEmailCallback;
import app.hwid.cloud.settings.protect.listener.DeleteConfirmListener;
import app.hwid.cloud.settings.protect.listener.ReleaseClickListener;
import app.hwid.cloud.settings.protect.listener.WarningCancelListener;
import app.hwid.cloud.settings.protect.listener.WarningDialogCancelListener;

import java.util.ArrayList;

public class AccountOprChoose extends BaseActivity {
    /**
     * Extras of the launching intent; onCreate finishes the activity when they are null.
     */
    public Bundle extras;
    /**
     * Chooses the flow in handleCheckRiskSuccess and onActivityResult: 0 takes the delete path, 1
     * the change path and 2 the check path.
     */
    public int operationType;
    public UserInfo userInfo;
    /**
     * Scene number sent as a string with the auth-code request; onActivityResult sets it to 13, or
     * to 14 when accountType is "5".
     */
    public int sceneId;
    /**
     * Account waiting to take effect after a delayed change; null when none is pending, and reset
     * to null by onCancelChangeSuccess.
     */
    public UserAccountInfo effectiveAccountInfo;
    public String effectiveTime;
    /**
     * Delay taken from the intent; it must be above zero for onCreate to mark a change as pending.
     */
    public long delayTime;
    public Button releaseButton;
    public Button changeBindButton;
    public Button checkButton;
    public Button cancelChangeButton;
    public ScrollView delayChangeScrollView;
    public ScrollView delayBindScrollView;
    public String password;
    public ScrollView bindReleaseScrollView;
    /**
     * Security account this screen is about; onCreate finishes when it is missing, and accountType
     * is read from it.
     */
    public UserAccountInfo accountInfo = null;
    public AlertDialog warningDialog = null;
    /**
     * Caches the text that getReminderInfo returned last.
     */
    public String reminderInfo = "";
    /**
     * "5" marks a security email and "6" a security phone; it must be set before isSecurityEmail
     * or isSecurityPhone run, because both call equals on it.
     */
    public String accountType = null;
    public String userId = "";
    public String separator = " ";
    /**
     * Full account list from the extras, and may be null; the has* checks treat null as no
     * account.
     */
    public ArrayList<UserAccountInfo> accountsInfo = null;
    public String accountName = "";
    public String loginAccountType = "";
    public String fullUserAccount = "";
    /**
     * True while a delayed change is pending; initCancelChangeButton reads it to swap in the
     * delay-change panel.
     */
    public boolean delayChanging = false;
    /**
     * Each listener receives this activity at construction and reaches it through the static entry
     * methods below.
     */
    public View.OnClickListener releaseClickListener = new ReleaseClickListener(this);
    public View.OnClickListener changeBindClickListener = new ChangeBindClickListener(this);
    public View.OnClickListener checkClickListener = new CheckAccountClickListener(this);
    public DoOnConfigChanged configChangedCallback = new ConfigChangedCallback(this);
    public View.OnClickListener cancelChangeClickListener = new CancelChangeClickListener(this);

    // Entry points for the listener and callback classes.
    public static int setOperationType(AccountOprChoose choose, int operationType) {
        // Stores the value and returns that same value.
        choose.operationType = operationType;
        return operationType;
    }

    public static AlertDialog getWarningDialog(AccountOprChoose choose) {
        return choose.warningDialog;
    }

    public static void onRiskRefused(AccountOprChoose choose) {
        choose.showRiskRefuseDialog();
    }

    public static int getSceneId(AccountOprChoose choose) {
        return choose.sceneId;
    }

    public static String getAccountType(AccountOprChoose choose) {
        return choose.accountType;
    }

    public static void refreshViews(AccountOprChoose choose) {
        choose.initResourceRefs();
    }

    public static void onCancelChangeClicked(AccountOprChoose choose) {
        choose.showCancelChangeDialog();
    }

    public static void cancelEmailPhone(AccountOprChoose choose) {
        choose.handleCancelEmailPhone();
    }

    public static void onCancelChangeFailed(AccountOprChoose choose) {
        choose.showCancelFailedDialog();
    }

    public static void onCancelChangeSecurityFailed(AccountOprChoose choose) {
        choose.showCancelFailedMessageDialog();
    }

    public static void onShowWarning(AccountOprChoose choose) {
        choose.showWarningDialog();
    }

    public static int setSceneId(AccountOprChoose choose, int sceneId) {
        choose.sceneId = sceneId;
        return sceneId;
    }

    public static void onCanNotDelete(AccountOprChoose choose, int scene) {
        choose.showCanNotDeleteDialog(scene);
    }

    public static AlertDialog setWarningDialog(AccountOprChoose choose, AlertDialog dialog) {
        choose.warningDialog = dialog;
        return dialog;
    }

    /**
     * Forwards the risk-check bundle together with the scene, the password-flow flag and the
     * password.
     */
    public static void onCheckRiskSuccess(AccountOprChoose choose, Bundle bundle, int i, boolean z, String str) {
        choose.handleCheckRiskSuccess(bundle, i, z, str);
    }

    public static void requestAuthCodeSendList(AccountOprChoose choose, int i, boolean z, String str) {
        choose.getAuthCodeSendList(i, z, str);
    }

    public static void onCancelSuccess(AccountOprChoose choose, Bundle bundle) {
        choose.onCancelChangeSuccess(bundle);
    }

    /**
     * Does nothing unless delayChanging is set. Because initResourceRefs calls it last, the
     * delay-change panel overrides the visibility set earlier in that method.
     */
    public final void initCancelChangeButton() {
        if (this.delayChanging) {
            Button button = (Button) findViewById(R.id.btn_cancel_change);
            button.setText(R.string.hwid_string_cancel_change);
            button.setOnClickListener(this.cancelChangeClickListener);
            showDelayChangeView();
        }
    }

    public final boolean isSecurityEmail() {
        // Needs accountType to be non-null; "5" counts as a security email.
        return this.accountType.equals("5");
    }

    public final boolean isSecurityPhone() {
        return this.accountType.equals("6");
    }

    public final boolean isAccountProtected() {
        // Only protect status 2 counts as protected; a null userInfo counts as not protected.
        if (this.userInfo != null && this.userInfo.getAccountProtectStatus() == 2) {
            return true;
        }
        return false;
    }

    public final void initTitle() {
        LogX.i("AccountOprChoose", "setTitle", true);
        // Type "6" gets the phone title; every other type, not only "5", gets the email title.
        if (isSecurityPhone()) {
            setTitle(R.string.CloudSetting_account_protect_security_phonenumber, R.drawable.cs_account_icon_honor_id);
        } else {
            setTitle(R.string.CloudSetting_account_protect_security_emailaddr, R.drawable.cs_account_icon_honor_id);
        }
    }

    /**
     * Clears delayChanging and shows the bind/release panel with the release and change buttons,
     * hiding check and cancel-change.
     */
    public final void showBindReleaseView() {
        this.delayChanging = false;
        this.bindReleaseScrollView.setVisibility(0);
        this.delayChangeScrollView.setVisibility(8);
        this.delayBindScrollView.setVisibility(8);
        this.releaseButton.setVisibility(0);
        this.changeBindButton.setVisibility(0);
        this.checkButton.setVisibility(8);
        this.cancelChangeButton.setVisibility(8);
        // Phone case: the release button is hidden when isReleaseForbidden is true. Email case: it
        // is hidden when the account is protected and the list has no type "6" entry, so a
        // protected account keeps at least one security contact.
        if (isSecurityPhone()) {
            if (isReleaseForbidden()) {
                this.releaseButton.setVisibility(8);
            }
        } else if (isAccountProtected() && UserAccountInfo.getAccountByType(this.accountsInfo, "6") == null) {
            this.releaseButton.setVisibility(8);
        }
    }

    public final void showCancelFailedDialog() {
        // The dialog is shown and registered as managed only while the activity is not finishing.
        AlertDialog create = DialogHelper.createMessageDialogBuilder(this, getResources().getString(R.string.hwid_string_cancel_change_failed), "", getString(R.string.CS_know), null).create();
        if (create != null && !isFinishing()) {
            DialogHelper.applyDialogStyle(create);
            create.show();
            addManagedDialog(create);
        }
    }

    public final void showCancelFailedMessageDialog() {
        // Its positive button runs CancelFailedKnownListener; the message depends on whether the
        // account is a phone or an email.
        AlertDialog create = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setPositiveButton(R.string.CS_know, new CancelFailedKnownListener(this)).create();
        if (create != null) {
            if (isSecurityPhone()) {
                create.setMessage(getResources().getString(R.string.hwid_string_cancel_change_security_phone_failed));
            } else {
                create.setMessage(getResources().getString(R.string.hwid_string_cancel_change_security_email_failed));
            }
        }
        if (create != null && !create.isShowing() && !isFinishing()) {
            addManagedDialog(create);
            DialogHelper.applyDialogStyle(create);
            create.show();
        }
    }

    public final void showCancelChangeDialog() {
        // Confirming runs CancelChangeConfirmListener, and the negative button just closes the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this))
                .setPositiveButton(android.R.string.ok, new CancelChangeConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(true).create();
        dialog.setTitle(getResources().getString(R.string.hwid_string_cancel_change));
        if (isSecurityPhone()) {
            // The message lists the pending account first and the current one second, so
            // effectiveAccountInfo and accountInfo must both be non-null here.
            dialog.setMessage(getResources().getString(R.string.hwid_string_cancel_changing_security_phone,
                    BaseUtil.getChinaPhoneOverseaNoChange(this.effectiveAccountInfo.getUserAccount()),
                    BaseUtil.getChinaPhoneOverseaNoChange(this.accountInfo.getUserAccount())));
        } else {
            dialog.setMessage(getResources().getString(R.string.hwid_string_cancel_changing_security_email,
                    this.effectiveAccountInfo.getUserAccount(), this.accountInfo.getUserAccount()));
        }
        if (!isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper.applyDialogStyle(dialog);
            dialog.show();
        }
    }

    /**
     * The "before" text gets the current account and the "after" text gets the pending one. Phones
     * are formatted by BaseUtil and emails are shown as they are.
     */
    public final void showDelayChangeView() {
        ImageView imageView = (ImageView) findViewById(R.id.image_high_value_delay_change_left);
        ImageView imageView2 = (ImageView) findViewById(R.id.image_high_value_delay_change_right);
        TextView textView2 = (TextView) findViewById(R.id.text_high_value_account_name_before_change);
        TextView textView3 = (TextView) findViewById(R.id.text_high_value_account_name_after_change);
        TextView textView4 = (TextView) findViewById(R.id.text_high_value_delay_change_description1);
        // When the type is neither "6" nor "5", both texts and icons keep their layout defaults,
        // but the panel switch below still runs.
        if (isSecurityPhone()) {
            textView3.setText(BaseUtil.getChinaPhoneOverseaNoChange(this.effectiveAccountInfo.getUserAccount()));
            textView2.setText(BaseUtil.getChinaPhoneOverseaNoChange(this.accountInfo.getUserAccount()));
            imageView.setImageResource(R.drawable.high_value_phone_verification);
            imageView2.setImageResource(R.drawable.high_value_ic_wait_phone);
        } else if (isSecurityEmail()) {
            textView3.setText(this.effectiveAccountInfo.getUserAccount());
            textView2.setText(this.accountInfo.getUserAccount());
            imageView.setImageResource(R.drawable.high_value_email_verification);
            imageView2.setImageResource(R.drawable.high_value_ic_wait_email);
        }
        // Leaves only the delay-change panel and the cancel-change button visible.
        this.bindReleaseScrollView.setVisibility(8);
        this.delayChangeScrollView.setVisibility(0);
        this.delayBindScrollView.setVisibility(8);
        this.releaseButton.setVisibility(8);
        this.changeBindButton.setVisibility(8);
        this.checkButton.setVisibility(8);
        this.cancelChangeButton.setVisibility(0);
        // The description text is built from delayTime.
        setDelayDescription(textView4, this.delayTime);
    }

    public final void showRiskRefuseDialog() {
        // DialogHelper.showDialog shows the dialog and returns it; it is registered as managed
        // only when non-null and the activity is not finishing.
        AlertDialog dialog = DialogHelper.showDialog(DialogHelper.createResourceDialogBuilder(this, R.string.hwid_risk_refuse_req, 0, true));
        if (dialog != null && !isFinishing()) {
            addManagedDialog(dialog);
        }
    }

    public final void showWarningDialog() {
        LogX.i("AccountOprChoose", "showWarningDialog", true);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate;
        // A BaseUtil version check decides which of the two warning layouts is inflated.
        if (BaseUtil.isEmui3Version(this)) {
            inflate = layoutInflater.inflate(R.layout.cloudsetting_account_warning_dialog_3, null);
        } else {
            inflate = layoutInflater.inflate(R.layout.cloudsetting_account_warning_dialog, null);
        }
        ((TextView) inflate.findViewById(R.id.warning_dialog_contect)).setText(getReminderInfo(this.operationType));
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this));
        builder.setView(inflate);
        this.warningDialog = builder.create();
        // The dialog buttons are BUTTON_POSITIVE (-1), labelled delete and handled by
        // DeleteConfirmListener, and BUTTON_NEGATIVE (-2), handled by WarningCancelListener.
        this.warningDialog.setButton(-1, getText(R.string.CS_delete_account), new DeleteConfirmListener(this));
        this.warningDialog.setButton(-2, getText(android.R.string.cancel), new WarningCancelListener(this));
        // A back-press cancel goes to WarningDialogCancelListener; a touch outside the dialog does
        // not cancel it.
        this.warningDialog.setOnCancelListener(new WarningDialogCancelListener(this));
        this.warningDialog.setCanceledOnTouchOutside(false);
        if (!this.warningDialog.isShowing()) {
            addManagedDialog(this.warningDialog);
            DialogHelper.applyDialogStyle(this.warningDialog);
            this.warningDialog.show();
        }
        // AlertDialog creates its buttons only once it is shown, so the red colour for the delete
        // case (operationType 0) is applied after show().
        if (this.operationType == 0 && this.warningDialog.getButton(-1) != null) {
            this.warningDialog.getButton(-1).setTextColor(getResources().getColor(R.color.emui_functional_red));
        }
    }

    /**
     * Looks up every view again on each call, so refreshViews after a configuration change rebinds
     * the fields to the newly inflated views.
     */
    public final void initResourceRefs() {
        this.releaseButton = (Button) findViewById(R.id.btn_release_account);
        this.changeBindButton = (Button) findViewById(R.id.btn_change_bind_account);
        this.checkButton = (Button) findViewById(R.id.btn_check_account);
        this.cancelChangeButton = (Button) findViewById(R.id.btn_cancel_change);
        this.bindReleaseScrollView = (ScrollView) findViewById(R.id.bind_release_sv);
        this.delayChangeScrollView = (ScrollView) findViewById(R.id.scroll_view_high_value_delay_change);
        this.delayBindScrollView = (ScrollView) findViewById(R.id.scroll_view_high_value_delay_bind);
        ImageView imageView = (ImageView) findViewById(R.id.releaseverify_image);
        TextView textView = (TextView) findViewById(R.id.releaseverify_value);
        // setTextDirection exists only from API 17, hence the SDK check.
        if (Build.VERSION.SDK_INT >= 17) {
            textView.setTextDirection(6);
        }
        TextView textView2 = (TextView) findViewById(R.id.releaseverify_textview);
        TextView textView3 = (TextView) findViewById(R.id.update_textview);
        if (isSecurityPhone()) {
            imageView.setImageResource(R.drawable.cloudsetting_already_phone_verification);
            // Phone numbers are shown through StringUtil.formatAccountDisplayName, emails as
            // stored.
            textView.setText(StringUtil.formatAccountDisplayName(this.accountInfo.getUserAccount(), false));
            if (isReleaseForbidden()) {
                this.releaseButton.setVisibility(8);
            }
        } else {
            imageView.setImageResource(R.drawable.cloudsetting_already_email_verification);
            textView.setText(this.accountInfo.getUserAccount());
            if (isAccountProtected() && UserAccountInfo.getAccountByType(this.accountsInfo, "6") == null) {
                this.releaseButton.setVisibility(8);
            }
        }
        textView2.setText(R.string.hwid_string_reset_vertify);
        textView3.setText(R.string.hwid_string_update_if_replacement_is_available);
        // The check button appears for any account state other than "1"; the layout decides its
        // default visibility otherwise.
        if (!"1".equals(this.accountInfo.getAccountState())) {
            this.checkButton.setVisibility(0);
        }
        this.cancelChangeButton.setVisibility(8);
        this.releaseButton.setOnClickListener(this.releaseClickListener);
        this.changeBindButton.setOnClickListener(this.changeBindClickListener);
        this.checkButton.setOnClickListener(this.checkClickListener);
        // Must run after the buttons are bound, since it may hide them again for the delay-change
        // panel.
        initCancelChangeButton();
    }

    @Override
    public synchronized void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        LogX.i("AccountOprChoose", "onActivityResult requestCode" + i + "resultCode " + i2, true);
        // Only RESULT_OK (-1) results are handled; any other result code is ignored. Request 2001
        // forwards to setSecurePhoneOrEmail, mapping operation 0 to -2 and operations 1 and 2 to
        // 3.
        if (i == 2001 && i2 == -1) {
            if (this.operationType == 0) {
                setSecurePhoneOrEmail(intent, -2);
            } else if (this.operationType == 1) {
                setSecurePhoneOrEmail(intent, 3);
            } else if (this.operationType == 2) {
                setSecurePhoneOrEmail(intent, 3);
            }
        } else if (i2 == -1 && i == 2006) {
            this.sceneId = 13;
            if ("5".equals(this.accountType)) {
                this.sceneId = 14;
            }
            getAuthCodeSendList(this.sceneId, true, "");
        } else if (i2 == -1 && i == 2007) {
            handlePasswordResult(intent);
        } else if (i2 == -1) {
            // Every other OK result ends the screen with that result. For example, request 2002
            // from setSecurePhoneOrEmail and requests 2003 to 2005 from the risk-check flows take
            // this branch.
            if (1006 != i && 1007 != i) {
                setResult(i2, intent);
                finish();
            } else {
                // For 1006 and 1007 handleSetSecurityResult either passes the result back and
                // finishes, or shows the pending-change view and keeps the screen open.
                handleSetSecurityResult(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with the effective time and the pending account, which may be
        // null, plus the current account under a key chosen by its type.
        Intent intent = new Intent();
        intent.putExtra("EFFECTIVE_TIME", this.effectiveTime);
        intent.putExtra("accountEffectiveInfo", (Parcelable) this.effectiveAccountInfo);
        if ("5".equals(this.accountType)) {
            intent.putExtra("SECURITY_EMAIL", (Parcelable) this.accountInfo);
        }
        if ("6".equals(this.accountType)) {
            intent.putExtra("SECURITY_PHONE", (Parcelable) this.accountInfo);
        }
        // setResult must come before super.onBackPressed, which finishes the activity.
        setResult(-1, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogX.i("AccountOprChoose", "onCreate", true);
        // Without a network the screen shows a toast and closes at once.
        if (BaseUtil.networkIsAvaiable(this)) {
            if (getIntent() == null) {
                LogX.e("AccountOprChoose", "intent is null.", true);
                finish();
                return;
            }
            if (!BaseUtil.isSupportOrientation(this)) {
                // Orientation 1 is portrait; it is forced when BaseUtil.isSupportOrientation
                // returns false.
                setRequestedOrientation(1);
            }
            ActionBar actionBar = getActionBar();
            if (DialogHelper.homeAsUpEnabled && actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            this.accountInfo = (UserAccountInfo) getIntent().getParcelableExtra("accountInfo");
            this.extras = getIntent().getExtras();
            if (this.accountInfo == null || this.extras == null) {
                LogX.e("AccountOprChoose", "AccountInfo == null or mSafeBundle== null", true);
                finish();
                return;
            }
            // The account list and user info are read under the keys "accountsInfo" and "userInfo"
            // from the extras, and a null userInfo ends the screen.
            d.c.n.a.a.c.b_2 safeBundle = new d.c.n.a.a.c.b_2(this.extras);
            this.accountsInfo = safeBundle.e("accountsInfo");
            this.userInfo = (UserInfo) safeBundle.d("userInfo");
            if (this.userInfo == null) {
                LogX.e("AccountOprChoose", "userInfo is null.", true);
                finish();
                return;
            }
            // accountType must be set before initTitle, because the title depends on it.
            this.accountType = this.accountInfo.getAccountType();
            initTitle();
            setContentView(R.layout.cloudsetting_protect_opr_choose);
            setConfigChangedCallBack(this.configChangedCallback);
            // Set from the intent first, then replaced by initLoginAccount with the signed-in
            // account's id.
            this.userId = getIntent().getStringExtra("userId");
            this.effectiveAccountInfo = (UserAccountInfo) getIntent().getParcelableExtra("accountEffectiveInfo");
            if (this.effectiveAccountInfo != null) {
                this.effectiveTime = this.effectiveAccountInfo.getEffectiveTime();
            }
            this.delayTime = getIntent().getLongExtra("delayTime", 0L);
            // A change counts as pending only when a pending account exists, its effective time is
            // neither null nor "0", and delayTime is above zero. For example, effective time "0"
            // with delayTime 3600 gives no pending change.
            if (!(this.effectiveAccountInfo == null || this.effectiveAccountInfo.getEffectiveTime() == null || "0".equals(this.effectiveAccountInfo.getEffectiveTime()) || this.delayTime <= 0L)) {
                this.delayChanging = true;
            }
            // initResourceRefs reads accountInfo, accountsInfo and delayChanging, so it must run
            // after they are set above.
            initResourceRefs();
            initLoginAccount();
            setEMUI10StatusBarColor();
        } else {
            LogX.i("AccountOprChoose", "network unavaiable", true);
            DialogHelper.showToast(this, R.string.CS_network_connect_error);
            finish();
        }
    }

    public final boolean hasPhoneAccount() {
        if (this.accountsInfo != null) {
            // Looks for a type "2" entry with a non-empty account value.
            UserAccountInfo accountByType = UserAccountInfo.getAccountByType(this.accountsInfo, "2");
            if (!(accountByType == null || TextUtils.isEmpty(accountByType.getUserAccount()))) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasSecurityEmail() {
        if (this.accountsInfo != null) {
            // Looks for a type "5" entry with a non-empty account value.
            UserAccountInfo accountByType = UserAccountInfo.getAccountByType(this.accountsInfo, "5");
            if (!(accountByType == null || TextUtils.isEmpty(accountByType.getUserAccount()))) {
                return true;
            }
        }
        return false;
    }

    public final void handleCancelEmailPhone() {
        LogX.i("AccountOprChoose", "handleCancelEmailPhone", true);
        // Shows a progress dialog, then sends the user id with the pending account and its type on
        // the thread-pool scheduler; CancelPhoneEmailCallback receives the outcome.
        // effectiveAccountInfo must be non-null.
        showRequestProgressDialog(null);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new CancelPhoneEmailUserCase(), new CancelPhoneEmailUserCase.RequestValues(this.userId, this.effectiveAccountInfo.getUserAccount(), this.effectiveAccountInfo.getAccountType()), new CancelPhoneEmailCallback(this));
    }

    /**
     * A protected account may release only when it has both a security email and a type "2"
     * account; an unprotected account needs only the type "2" account. For example, protected with
     * a type "2" account but no email returns true, meaning release is forbidden.
     */
    public final boolean isReleaseForbidden() {
        if (isAccountProtected()) {
            if (hasSecurityEmail() && hasPhoneAccount()) {
                return false;
            }
            return true;
        } else if (hasPhoneAccount()) {
            return false;
        } else {
            return true;
        }
    }

    public final void initLoginAccount() {
        // With no cached signed-in account the screen finishes, leaving the login fields at their
        // defaults.
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            LogX.i("AccountOprChoose", "not login", true);
            finish();
            return;
        }
        this.userId = hwAccount.getUserIdByAccount();
        this.accountName = hwAccount.getAccountName();
        this.loginAccountType = hwAccount.getAccountType();
        this.fullUserAccount = hwAccount.getFullUserAccount();
    }

    public final void onCancelChangeSuccess(Bundle bundle) {
        // Acts only on a bundle with a non-empty "userId". It returns to the bind/release panel
        // and clears the pending state, so onBackPressed then reports effective time "0" and a
        // null pending account.
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("userId"))) {
                showBindReleaseView();
                this.effectiveAccountInfo = null;
                this.effectiveTime = "0";
            }
        }
    }

    public final void showCanNotDeleteDialog(int i) {
        String string;
        // Scene 11 picks the phone text and 12 the email text; any other scene gives an empty
        // message under the "can not delete" title.
        if (isPhoneScene(i)) {
            string = getString(R.string.hwid_string_can_not_delete_security_phone);
        } else if (isEmailScene(i)) {
            string = getString(R.string.hwid_string_can_not_delete_security_email);
        } else {
            string = "";
        }
        showKnownDialog(string, getString(R.string.hwid_string_can_not_delete));
    }

    public void showUnableToModifyDialog(int i) {
        String string;
        // Scenes 11 and 13 pick the phone text and 12 and 14 the email text, matching the 13/14
        // scenes set in onActivityResult; any other scene gives an empty message.
        if (13 == i || 11 == i) {
            string = getString(R.string.hwid_unable_to_modify_sec_phone_message);
        } else if (14 == i || 12 == i) {
            string = getString(R.string.hwid_unable_to_modify_sec_email_message);
        } else {
            string = "";
        }
        AlertDialog create = DialogHelper.createMessageDialogBuilder(this, string, "", getString(R.string.CS_i_known), null).create();
        if (create != null && !isFinishing()) {
            DialogHelper.applyDialogStyle(create);
            create.show();
            addManagedDialog(create);
        }
    }

    public final void handleSetSecurityResult(Intent intent) {
        // The effective time comes from the launching intent, not from the result. If it is empty
        // or "0", the result is passed up and the screen closes.
        String stringExtra = getIntent().getStringExtra("effectiveTime");
        if (TextUtils.isEmpty(stringExtra) || "0".equals(stringExtra)) {
            setResult(-1, intent);
            finish();
            return;
        }
        // The pending account is read under SECURITY_PHONE or SECURITY_EMAIL depending on the
        // type; with a null result intent, the previous pending account and delayTime stay in
        // place.
        if (isSecurityPhone()) {
            if (intent != null) {
                this.effectiveAccountInfo = (UserAccountInfo) intent.getParcelableExtra("SECURITY_PHONE");
            }
        } else if (intent != null) {
            this.effectiveAccountInfo = (UserAccountInfo) intent.getParcelableExtra("SECURITY_EMAIL");
        }
        if (this.effectiveAccountInfo != null) {
            this.effectiveTime = this.effectiveAccountInfo.getEffectiveTime();
        }
        if (intent != null) {
            this.delayTime = intent.getLongExtra("delayTime", 0L);
        }
        // Marks the change as pending and switches to the delay-change panel whatever was read
        // above.
        this.delayChanging = true;
        showDelayChangeView();
    }

    public final String getReminderInfo(int i) {
        // Operation 0 gets the delete reminder; any other value gets the change reminder. Each is
        // chosen by phone or email.
        if (i == 0) {
            if (isSecurityPhone()) {
                this.reminderInfo = getString(R.string.cs_del_security_phone_reminder_info);
            } else {
                this.reminderInfo = getString(R.string.cs_del_security_email_reminder_info);
            }
        } else if (isSecurityPhone()) {
            this.reminderInfo = getString(R.string.cs_change_security_phone_reminder_info_new);
        } else {
            this.reminderInfo = getString(R.string.cs_change_security_email_reminder_info_new);
        }
        return this.reminderInfo;
    }

    public final void setDelayDescription(TextView textView, long delay) {
        // Joins the formatted delay, the separator and the description. Types other than "5" and
        // "6" leave the text view unchanged.
        String formatted = SentInfoParser.formatDelayTime(this, delay);
        if (isSecurityPhone()) {
            textView.setText(formatted + this.separator + getString(R.string.hwid_string_current_account_stay_link_zj));
        } else if (isSecurityEmail()) {
            textView.setText(formatted + this.separator + getString(R.string.hwid_string_current_account_stay_link_zj));
        }
    }

    public final void handlePasswordResult(Intent intent) {
        if (intent != null) {
            this.password = intent.getStringExtra("password");
        }
        // Reuses the current sceneId with the flag set to false. As a result, the next
        // handleCheckRiskSuccess in the change flow skips the password screen and opens the change
        // flow.
        getAuthCodeSendList(this.sceneId, false, this.password);
    }

    public final void getAuthCodeSendList(int i, boolean z, String str) {
        LogX.i("AccountOprChoose", "getAuthCodeSendList start.", true);
        // The progress dialog stays up until a later step dismisses it.
        showRequestProgressDialog(null);
        // The request carries the login account type and name and the scene as a string. The
        // callback gets the same scene, flag and password that handleCheckRiskSuccess later takes.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetAuthCodeSendListUseCase(), new GetAuthCodeSendListUseCase.RequestValues(this.userId, this.loginAccountType, this.accountName, String.valueOf(i), true), new AuthCodeSendListCallback(this, i, z, str));
    }

    public final void setSecurePhoneOrEmail(Intent intent, int i) {
        LogX.i("AccountOprChoose", "setSecurePhoneOrEmail:optype=" + i, true);
        // A null result intent starts nothing.
        if (intent != null) {
            Bundle bundle = new Bundle();
            // All result extras are copied first, then the current account's value, type and state
            // and the operation type are added on top.
            bundle.putAll(intent.getExtras());
            bundle.putString("OPRUSERACCOUNT", this.accountInfo.getUserAccount());
            bundle.putString("OPRACCOUNTTYPE", this.accountInfo.getAccountType());
            bundle.putString("OPRUSERACCOUNTSTATE", this.accountInfo.getAccountState());
            bundle.putInt("ACCOUNT_OP_TYPE", i);
            Intent intent2 = new Intent();
            intent2.setAction("com.huawei.hwid.ACTION_ACCOUNT_SETTING");
            intent2.setPackage(HwAccountConstants.HWID_APPID);
            intent2.putExtra("userId", this.userId);
            // Bundle extras are applied after "userId", so a "userId" key in the result extras
            // replaces this.userId. The action is limited to the package in HWID_APPID, and its OK
            // result closes this screen through onActivityResult.
            intent2.putExtras(bundle);
            startActivityForResult(intent2, 2002);
        }
    }

    public final void handleCheckRiskSuccess(Bundle bundle, int i, boolean z, String str) {
        LogX.i("AccountOprChoose", "handleCheckRiskSuccess ==", true);
        if (bundle == null) {
            LogX.i("AccountOprChoose", "bundle is null", true);
            return;
        }
        // The verification accounts are parsed from the bundle, and frequentlyDev "1" becomes true
        // for the intent builders.
        ArrayList<UserAccountInfo> accountInfoList = UserAccountInfo.getAccountInfo(bundle);
        String string = bundle.getString("riskfreeKey");
        String string2 = bundle.getString("frequentlyDev");
        boolean equals = "1".equals(string2);
        int accountProtectStatus = this.userInfo.getAccountProtectStatus();
        int type = this.operationType;
        if (1 == type) {
            dismissRequestProgressDialog();
            String flag = bundle.getString("flag");
            // With the flag z set and a "flag" value starting with "1", the password screen opens
            // (request 2007). Otherwise the change flow opens (request 2003) with the scene and
            // password.
            if (z && !TextUtils.isEmpty(flag) && flag.startsWith("1")) {
                startActivityForResult(AccountIntentFactory.createPasswordIntent(), 2007);
            } else {
                Intent intent = AccountIntentBuilder.createChangeIntent(accountProtectStatus, String.valueOf(this.accountType), string, equals, this.accountsInfo, accountInfoList, 0);
                intent.putExtra("SceneId", i);
                intent.putExtra("password", str);
                startActivityForResult(intent, 2003);
            }
        } else if (type == 0) {
            // The delete path does not dismiss the progress dialog here; handleDelSecAccount
            // decides whether it stays.
            handleDelSecAccount(accountProtectStatus, string, string2, this.accountsInfo, accountInfoList);
        } else if (2 == type) {
            dismissRequestProgressDialog();
            // The check path opens the check flow under request 2005. An operationType outside 0
            // to 2 matches no branch.
            startActivityForResult(AccountIntentBuilder.createCheckIntent(accountProtectStatus, this.accountInfo.getUserAccount(), this.accountType, string, equals, this.accountsInfo, accountInfoList), 2005);
        }
    }

    public final void handleDelSecAccount(int i, String str, String str2, ArrayList<UserAccountInfo> arrayList, ArrayList<UserAccountInfo> arrayList2) {
        LogX.i("AccountOprChoose", "handleDelSecAccount ==", true);
        // Deletes directly when a riskfreeKey is present or no verification accounts were parsed.
        // Otherwise the progress dialog is dismissed and the delete verification flow opens under
        // request 2004. For example, an empty key and one parsed account lead to the verification
        // flow.
        if (!TextUtils.isEmpty(str) || arrayList2 == null || arrayList2.isEmpty()) {
            delPhoneEmail(i, str, str2, arrayList);
            return;
        }
        dismissRequestProgressDialog();
        startActivityForResult(AccountIntentBuilder.createDeleteIntent(i, String.valueOf(this.accountType), str, "1".equals(str2), arrayList, arrayList2), 2004);
    }

    public final void delPhoneEmail(int i, String str, String str2, ArrayList<UserAccountInfo> arrayList) {
        LogX.i("AccountOprChoose", "delPhoneEmail", true);
        String userAccount = this.accountInfo.getUserAccount();
        // Built from the protect status, step value 5 and the account list. The riskfreeKey goes
        // in as the password and frequentlyDev as the device id.
        AccountStepsData.Builder builder = new AccountStepsData.Builder(i, 5, arrayList);
        builder.setUserInfo(userAccount, String.valueOf(this.accountType));
        builder.setUserId(this.userId);
        builder.setPassword(str);
        builder.setAccountInfos(arrayList);
        builder.setDeviceId(str2);
        AccountStepsData build = builder.build();
        // The login identity is added with an empty final argument before the delete request runs
        // on the thread pool, and DelPhoneEmailCallback receives the outcome.
        build.initAccountData(this.fullUserAccount, this.loginAccountType, "");
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new DelPhoneEmailUseCase(), build, new DelPhoneEmailCallback(this));
    }

    public final void showKnownDialog(String str, String str2) {
        // The dialog is shown by DialogHelper.showDialog and registered only when non-null and the
        // activity is not finishing.
        AlertDialog dialog = DialogHelper.showDialog(DialogHelper.createMessageDialogBuilder(this, str, str2, getString(R.string.CS_know), null));
        if (dialog != null && !isFinishing()) {
            addManagedDialog(dialog);
        }
    }

    public final boolean isEmailScene(int i) {
        // Scene 12 is treated as the email scene in showCanNotDeleteDialog.
        return 12 == i;
    }

    public final boolean isPhoneScene(int i) {
        // Scene 11 is treated as the phone scene in showCanNotDeleteDialog.
        return 11 == i;
    }

    @Override
    public View getScrollLayout() {
        // Returns null, so this activity supplies no scroll layout to BaseActivity.
        return null;
    }
}
