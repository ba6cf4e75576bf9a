/*
 * Lets the signed-in account holder pick one of several email addresses, set and confirm a
 * password, and send a user-info request for the chosen address. onCreate needs a launch intent
 * with an emailList extra and a Huawei account in AccountManager. It then reads the auth extras
 * and builds the password fields and the email spinner. Sending runs in steps: sendConfirmRequest
 * hands a callback to KeyManager, showConfirmDialogAfterKeyCheck encrypts the password into the OK
 * listener of a confirm dialog, and sendUserInfoRequest queues a UserInfoRequest whose result
 * reaches UserInfoCallback. userId, the three auth strings and selectedEmailIndex are shared state
 * that is read when the request is built.
 */
package com.huawei.hwid.europe.apk.datacopy;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.base.common.crypto.PasswordEncryptor;
import app.core.base.common.net.http.request.UserInfoRequest;
import app.core.base.common.view.ActivityViewHelper;
import app.core.base.common.view.ButtonStateHelper;
import app.core.base.common.view.DialogHelper;
import app.core.base.europe.apk.datacopy.BackClickListener;
import app.core.base.europe.apk.datacopy.CancelClickListener;
import app.core.base.europe.apk.datacopy.ConfigChangedCallback;
import app.core.base.europe.apk.datacopy.ConfirmClickListener;
import app.core.base.europe.apk.datacopy.ConfirmOkListener;
import app.core.base.europe.apk.datacopy.ConfirmPasswordTextWatcher;
import app.core.base.europe.apk.datacopy.ConfirmRequestCallback;
import app.core.base.europe.apk.datacopy.EmailSpinnerListener;
import app.core.base.europe.apk.datacopy.KnownClickListener;
import app.core.base.europe.apk.datacopy.PassVisibilityListener;
import app.core.base.europe.apk.datacopy.PasswordTextWatcher;
import app.core.base.europe.apk.datacopy.ToastOkListener;
import app.core.ui.util.KeyManager;
import app.core.ui.util.WindowFlagHelper;

import java.util.ArrayList;

public class GetAccoutDataActivity extends BaseActivity {

    private static final String TAG = "GetAccoutDataActivity";

    public Intent launchIntent;

    public boolean initialized = true;

    /**
     * The first account of the Huawei type, set by loadAccountFromSettings. userId is read from
     * its user data.
     */
    public Account account;

    public EditText passwordInput;
     
    public HwErrorTipTextLayout passwordErrorLayout;

    public HwErrorTipTextLayout confirmErrorLayout;

    /**
     * 密码可见控件
     */
    public FrameLayout displayPassLayout;

    /**
     * 密码可见控件
     */
    public TextView displayPassView;

    public TextView pwdRuleView;
    
    public EditText confirmPasswordInput;
    // ui
    public Button confirmButton;
    public Button backButton;
    /**
     * Raw addresses from the intent. The spinner shows transformed copies at the same indices, so
     * a spinner position indexes straight into this list.
     */
    public ArrayList<String> emailList = null;

    public Spinner emailSpinner;

    // 初始化时默认选中第一个邮箱
    public int selectedEmailIndex = 0;

    /**
     * Stays empty unless loadAccountFromSettings finds an account, and is sent as-is in
     * UserInfoRequest.
     */
    public String userId = "";

    /**
     * These three strings are overwritten in onCreate from the AUTH_PWDORCODE, AUTH_USER_ACCOUNT
     * and AUTH_ACCOUNT_TYPE extras, and they become null when an extra is absent.
     */
    public String authPwdOrCode = "";

    public String authUserAccount = "";

    public String authAccountType = "";

    /**
     * Shared by the confirm dialog and the request-error dialog. Each builder cleans up the
     * previous dialog before replacing it, so one custom dialog is held at a time.
     */
    public CustomAlertDialog dialog = null;

    // 保存密码变量
    public String savedPassword = "";

    /**
     * 屏幕翻转回调
     */
    public DoOnConfigChanged configChangedCallback = new ConfigChangedCallback(this);

    /**
     * The listeners are created by field initializers, so they already exist when initViews and
     * initEmailSpinner attach them.
     */
    public AdapterView.OnItemSelectedListener spinnerListener = new EmailSpinnerListener(this);

    public View.OnClickListener toggleVisibilityListener = new PassVisibilityListener(this);

    public View.OnClickListener confirmListener = new ConfirmClickListener(this);

    public View.OnClickListener backListener = new BackClickListener(this);

    /**
     * Only the constructor is called, and the watcher object is not stored in this class.
     */
    public final void initPasswordWatcher() {
        new PasswordTextWatcher(this, passwordInput);
    }

    public final void initViews() {
        setActivityGoneView();
        passwordErrorLayout = (HwErrorTipTextLayout) findViewById(R.id.password_error);
        confirmErrorLayout = (HwErrorTipTextLayout) findViewById(R.id.error_confirm_view);

        passwordInput = (EditText) findViewById(R.id.input_password);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_pwd_edit);
        pwdRuleView = (TextView) findViewById(R.id.pwd_rule);

        // The password rule text is formatted with the literals 8 and 2.
        passwordInput.setHint(R.string.hwid_Europe_input_password_hint);
        pwdRuleView.setText(getString(R.string.hwid_string_pwd_rule_modify,
            8,
            2));

        // 确认按钮
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        // 返回按钮
        backButton = (Button) findViewById(R.id.btn_back);
        // Listeners are attached and the button state is computed only after the two inputs, the
        // two error layouts and the confirm button are found, because updateConfirmButtonState
        // reads all of them.
        confirmButton.setOnClickListener(confirmListener);
        backButton.setOnClickListener(backListener);
        updateConfirmButtonState();

        initPasswordWatcher();
        setupConfirmPasswordWatcher();

        // 显示密码按钮
        displayPassLayout = (FrameLayout) findViewById(R.id.display_pass_layout);
        displayPassLayout.setOnClickListener(toggleVisibilityListener);

        displayPassView = (TextView) findViewById(R.id.display_pass);

        // Both inputs are bound to the same displayPassView, so one toggle view serves both
        // fields.
        DialogHelper.bindPasswordToggle(this, passwordInput, displayPassView,false);
        DialogHelper.bindPasswordToggle(this, confirmPasswordInput, displayPassView,false);

    }

    public final void sendConfirmRequest() {
        LogX.i(TAG, "sendRequestConfirmDialog start.", true);
        // Only hands a ConfirmRequestCallback to KeyManager.requestPublicKey. Nothing is encrypted
        // or sent in this method.
        KeyManager keyManager = KeyManager.getInstance(getApplicationContext());
        ConfirmRequestCallback callback = new ConfirmRequestCallback(this, this);
        keyManager.requestPublicKey(callback);
    }

   

    public final void showConfirmDialogAfterKeyCheck() {
        LogX.i(TAG, "sendRequestConfirmDialogAfterCheckPublicKey start.", true);

        PasswordEncryptor crypter = PasswordEncryptor.getInstance(getApplicationContext());
        // The password is encrypted now and captured by ConfirmOkListener, so edits made after the
        // dialog opens do not change what OK sends.
        final String passwordEncrypted = crypter.encrypt(passwordInput.getText().toString());

        if (dialog != null) {
            dialog.cleanupDialog(true);
        }
        dialog = new CustomAlertDialog(this);
        dialog.cleanupDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes the dialog, so the user must choose OK
        // or Cancel.
        dialog.setCancelable(false);
        dialog.setIcon(0);
        dialog.setTitle(R.string.CS_title_tips);
        // The confirm message is formatted with the literal 3.
        dialog.setMessage(getString(R.string.hwid_Europe_send_confirm_msg_new, 3));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(android.R.string.ok),
            new ConfirmOkListener(this, passwordEncrypted));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getText(android.R.string.cancel),
            new CancelClickListener(this));
        addManagedDialog(dialog);
        DialogHelper.applyDialogStyle(dialog);
        dialog.show();
    }

    public final void updateConfirmButtonState() {
        // On non-EMUI5 builds both branches pass the inputs' own error texts to ButtonStateHelper.
        // On EMUI5 the decision goes through updateSubmitEnabled, which uses the
        // HwErrorTipTextLayout errors instead.
        if (!BaseUtil.isEmui5() && isOOBELogin()) {
            CharSequence password = passwordInput.getError();
            CharSequence confirmPwdError = confirmPasswordInput.getError();
            ButtonStateHelper.updateConfirmState(passwordInput, password, confirmPasswordInput,
                    confirmPwdError, confirmButton);
        } else if (!BaseUtil.isEmui5()) {
            CharSequence password = passwordInput.getError();
            CharSequence confirmPwdError = confirmPasswordInput.getError();
            ButtonStateHelper.updateConfirmState(passwordInput, password, confirmPasswordInput,
                    confirmPwdError, confirmButton);
        } else {
            updateSubmitEnabled(passwordInput, passwordErrorLayout,
                    confirmPasswordInput, confirmErrorLayout, confirmButton);
        }
    }

    public final void showRequestErrorDialog() {
        // Follows the same dialog lifecycle as the confirm dialog, but with a single acknowledge
        // button handled by KnownClickListener.
        if (dialog != null) {
            dialog.cleanupDialog(true);
        }
        dialog = new CustomAlertDialog(this);
        dialog.cleanupDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setIcon(0);
        dialog.setTitle(R.string.CS_title_tips);
        dialog.setMessage(getString(R.string.hwid_Europe_requset_error_msg));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(R.string.hwid_Europe_know_btn),
                new KnownClickListener(this));
        addManagedDialog(dialog);
        DialogHelper.applyDialogStyle(dialog);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LogX.i(TAG, "enter GetAccoutDataActivity onCreate", true);

        launchIntent = getIntent();
        if (launchIntent == null) {
            LogX.w(TAG, "in GetAccoutDataActivity, intent is null", true);
            finish();
            return;
        }
        // This runs before the emailList check. If no account exists it calls finish(), but
        // onCreate still goes on to the checks below.
        loadAccountFromSettings();

        // 获取emailinfoList
        emailList = launchIntent.getStringArrayListExtra("emailList");
        // Without emailList there is nothing to choose from, so the screen closes before any
        // layout is set.
        if (null == emailList) {
            finish();
            return;
        }
        DialogHelper.applyActivityStyle(this);
        authPwdOrCode = launchIntent.getStringExtra("AUTH_PWDORCODE");
        authUserAccount = launchIntent.getStringExtra("AUTH_USER_ACCOUNT");
        authAccountType = launchIntent.getStringExtra("AUTH_ACCOUNT_TYPE");

        // The layout must be set before initViews and initEmailSpinner, because both look up their
        // views in it.
        setContentView(R.layout.europe_datacopy_activity);
        initViews();

        initEmailSpinner();

        setConfigChangedCallBack(configChangedCallback);
        DialogHelper.applyWindowStyle(this);
        /*lint -save -e438*/
        setEMUI10StatusBarColor();
        /*lint -restore*/
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        // The secure flag is set in onResume and cleared here, so it applies only while the screen
        // is in the foreground.
        WindowFlagHelper.clearSecureFlag(getWindow());
        super.onPause();
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        WindowFlagHelper.setSecureFlag(getWindow());
        super.onResume();
    }

    @Override
    public void setActivityGoneView() {
        ActivityViewHelper.setGoneView(this);
    }

    public final AlertDialog.Builder createToastBuilder() {

        // Returns a builder with the account-data message and one acknowledge button handled by
        // ToastOkListener. UserInfoCallback.onSuccess passes it to DialogHelper.buildDialog.
        ToastOkListener toastOkListener = new ToastOkListener(this);

        String msg = getResources().getString(R.string.hwid_account_data_toast);
        String positiveBtn = getResources().getString(R.string.CS_i_known);

        return DialogHelper.buildAlertDialog(this, msg, null, positiveBtn, null, toastOkListener, null);

    }

    public final ArrayList<String> collectEmailAccounts() {
        // Maps each address through StringUtil.handleUserAccount in order, so index i shows
        // emailList[i]. An empty emailList gives an empty list.
        ArrayList<String> emails = new ArrayList<String>(emailList.size());
        for (int i = 0; i < emailList.size(); i++) {
            emails.add(StringUtil.handleUserAccount(emailList.get(i)));
        }
        return emails;
    }

    public final void loadAccountFromSettings() {
        AccountManager am = AccountManager.get(this);
        // Only the first account of HUAWEI_ACCOUNT_TYPE is used. userId is read from its user data
        // under the key userId, with both flags false.
        Account[] accounts = am.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accounts != null && accounts.length > 0) {
            account = accounts[0];
            userId = HwAccountManagerBuilder.getInstance(this).getUserData(this, account.name, "userId", false, false);
        }
        else {
            LogX.w(TAG, "no account has logined in settings", true);
            finish();
        }
    }

    public final void setupConfirmPasswordWatcher() {
        new ConfirmPasswordTextWatcher(this, confirmPasswordInput);
    }

    public final void initEmailSpinner() {
        ArrayList<String> resultList = collectEmailAccounts();

        emailSpinner = (Spinner) findViewById(R.id.email_spinner);
        // The text-direction call with the value 6 is made only on API 23 or later and only when
        // the spinner was found.
        if(Build.VERSION.SDK_INT >= 23)
        {
            if(null != emailSpinner)
            {
                emailSpinner.setTextDirection(6);
            }
        }


        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, resultList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        emailSpinner.setAdapter(adapter);

        // The selection is set only when there are entries, starting from selectedEmailIndex,
        // which is 0 at first.
        if (!resultList.isEmpty()) {
            emailSpinner.setSelection(selectedEmailIndex);
        }

        emailSpinner.setOnItemSelectedListener(spinnerListener);

    }

    public final void sendUserInfoRequest(String passwordEncrypted) {
        if (null == emailList) {
            return;
        }
        // The progress dialog is shown before the task is queued, and it is made cancelable only
        // after the task is added.
        showRequestProgressDialog(null);
        Bundle bundle = new Bundle();
        HttpRequest request =
            new UserInfoRequest(this, userId, authAccountType, authUserAccount, authPwdOrCode,
                emailList.get(selectedEmailIndex), passwordEncrypted, bundle);
        request.setIsUIHandlerAllErrCode(false);

        // The task is handed to the shared RequestAgent, with a UserInfoCallback built from this
        // activity and the request.
        RequestTask task = new RequestTask.Builder(this, request, new UserInfoCallback(this, request)).build();
        RequestAgent agent = RequestAgent.get(this);
        agent.addTask(task);
        setRequestProgressDialogCancelable(true);
    }

    public final void updateSubmitEnabled(EditText passwordInput, HwErrorTipTextLayout passwordErrorLayout, EditText confirmPasswordInput,
                                         HwErrorTipTextLayout confirmErrorLayout, TextView confirmButton) {
        // Leaves the button unchanged unless all five views are non-null.
        if (null != passwordErrorLayout && null != confirmErrorLayout && null != passwordInput && null != confirmPasswordInput && null != confirmButton) {
            // The button is disabled when either layout shows an error, or when both inputs are
            // empty. For example, a password typed with an empty confirm field and no error texts
            // enables it, while any error text disables it no matter what was typed.
            boolean isPasswordValid = (!TextUtils.isEmpty(passwordErrorLayout.getError()) || !TextUtils.isEmpty(confirmErrorLayout.getError()));
            boolean isPasswordRuleEmpty = (TextUtils.isEmpty(passwordInput.getText().toString()) && TextUtils.isEmpty(confirmPasswordInput.getText().toString()));
            if (isPasswordValid || isPasswordRuleEmpty) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    }

    class UserInfoCallback extends ForegroundRequestCallback {

        public UserInfoCallback(Context context, HttpRequest request) {
            super(context);
        }

        @Override
        public void onFail(Bundle result) {
            LogX.i(TAG, "getUserInfo fail", true);
            // The progress dialog is closed first. A null bundle returns without calling
            // super.onFail.
            GetAccoutDataActivity.this.dismissRequestProgressDialog();
            if (result == null) {
                return;
            }
            boolean isRequest = result.getBoolean("isRequestSuccess", false);
            // Error dialogs appear only when the bundle marks the request as answered and carries
            // an error. Other failures go straight to super.onFail.
            if (isRequest) {
                // 收到响应信息
                ErrorStatus err = result.getParcelable("requestError");
                if (err != null) {

                    // Code 70007002 shows the request-error dialog, and 70008001 or 70002070 show
                    // a dialog from DialogHelper.createDialogBuilder. Any other code shows nothing
                    // here.
                    if (err.getErrorCode() == 70007002) {
                        showRequestErrorDialog();
                    }
                    else if (70008001 == err.getErrorCode()
                        || 70002070 == err.getErrorCode()) {
                        //密码输入错误提示
                        AlertDialog pwdDialog =
                            DialogHelper.createDialogBuilder(GetAccoutDataActivity.this)
                                .create();
                        GetAccoutDataActivity.this.addManagedDialog(pwdDialog);
                        DialogHelper.applyDialogStyle(pwdDialog);
                        pwdDialog.show();
                    }

                }

            }

            // For every non-null bundle, super.onFail runs after any dialog has been shown.
            super.onFail(result);
        }

        @Override
        public void onSuccess(Bundle result) {
            // super.onSuccess runs first, then the progress dialog closes and the account-data
            // dialog is built from createToastBuilder.
            super.onSuccess(result);
            GetAccoutDataActivity.this.dismissRequestProgressDialog();
            DialogHelper.buildDialog(createToastBuilder());
        }
    }
}
