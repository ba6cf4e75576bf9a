/*
 * Runs a screen where the signed-in user picks one of the email addresses passed in the launching
 * intent and enters a new password twice, then sends a data-copy request for that address. Both
 * password fields have text watchers that re-run the checks in PasswordInputUtils and, through
 * updatePasswordState, enable or disable the confirm button. Tapping confirm first fetches a
 * server public key, then encrypts the password and asks the user to confirm in a dialog, and only
 * then queues a ReqDataCopyRequest with RequestAgent. ConfirmRequestCallback maps the result to
 * dialogs. The spinner listener writes selectItem, which sendConfirmRequest later reads, and one
 * alertDialog field is reused by both dialog builders.
 */
package com.hihonor.hnid.europe.apk.datacopy;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.ixdario.fido.asmapi.GoneViewHelper;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PasswordInputUtils;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ReqDataCopyRequest;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwspinner.widget.HwSpinner;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

@NBSInstrumented
public class GetAccoutDataActivity extends BaseActivity {
    /**
     * Log tag passed to every LogX call in this class, including the ones in the inner callbacks.
     */
    private static final String TAG = "GetAccoutDataActivity";

    /**
     * One-shot flag for the focus bounce in setupConfirmPasswordWatcher; once cleared it stays
     * false for the rest of this activity instance.
     */
    public boolean autoFocusEnabled = true;

    public HwEditText passwordEdit;

    public HwEditText confirmPasswordEdit;

    public HwButton backButton;

    public FrameLayout display_pass_layout;

    public HwTextView display_pass;

    public HwButton confirmButton;

    public Account account;

    public Intent intent;

    /**
     * Raw addresses from the "emailList" extra. The spinner shows a converted copy with the same
     * positions, so an index chosen in the spinner picks the matching raw entry here.
     */
    public ArrayList<String> emails = null;

    /**
     * Spinner position of the chosen address, written by itemSelectedListener and read in
     * sendConfirmRequest; it starts at 0, so the first address is used if the user never changes
     * the selection.
     */
    public int selectItem = 0;

    public String userId = "";

    public String pwdOrCode = "";

    public String userAccount = "";

    public String accountType = "";

    public HwErrorTipTextLayout confirmErrorLayout;

    public HwErrorTipTextLayout passwordErrorLayout;

    public HwSpinner emailSpinner;

    public HwTextView pwd_rule;

    /**
     * Only handle to the current tips dialog; each builder below cleans up the old one before it
     * replaces this field.
     */
    public CustomAlertDialog alertDialog = null;

    /**
     * Password text as it was just before the latest edit, filled in by beforeTextChanged so that
     * afterTextChanged can tell whether the content really changed.
     */
    public String lastPassword = "";

    /**
     * Must run after setContentView, because it looks up the spinner in the inflated layout, and
     * after emails is set, because buildEmailList reads it.
     */
    public final void setupEmailSpinner() {
        ArrayList<String> emailList = buildEmailList();

        emailSpinner = findViewById(R.id.email_spinner);
        if (emailSpinner != null) {
            // In Android's View constants, 6 is TEXT_DIRECTION_FIRST_STRONG_LTR, so each address
            // takes its direction from its first strong character.
            emailSpinner.setTextDirection(6);
        }
        ArrayAdapter<String> emailSpinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                emailList);

        emailSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        emailSpinner.setAdapter(emailSpinnerAdapter);
        // setSelection is only called when there are items, so the saved index is never applied to
        // an empty adapter.
        if (!emailList.isEmpty()) {
            emailSpinner.setSelection(selectItem);
        }
        emailSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * On non-Magic5 builds the button state follows the EditText errors, and both of those
     * branches make the same call; on Magic5 it follows the HwErrorTipTextLayout error tips
     * instead.
     */
    public final void updatePasswordState() {
        if (!BaseUtil.isMagic5() && isOOBELogin()) {
            PasswordInputUtils.setBtnEnabledByEditError(this.passwordEdit, this.passwordEdit.getError(), this.confirmPasswordEdit, this.confirmPasswordEdit.getError(), this.confirmButton);
        } else if (!BaseUtil.isMagic5()) {
            PasswordInputUtils.setBtnEnabledByEditError(this.passwordEdit, this.passwordEdit.getError(), this.confirmPasswordEdit, this.confirmPasswordEdit.getError(), this.confirmButton);
        } else {
            PasswordInputUtils.setBtnEnabledByErrorTip(this.passwordEdit, this.passwordErrorLayout, this.confirmPasswordEdit, this.confirmErrorLayout,
                    this.confirmButton);
        }
    }

    /**
     * Views are looked up and listeners attached before updatePasswordState runs, because that
     * call reads the fields and the confirm button.
     */
    public final void initViews() {
        setActivityGoneView();

        this.passwordErrorLayout = findViewById(R.id.password_error);

        this.confirmErrorLayout = findViewById(R.id.error_confirm_view);
        this.passwordEdit = findViewById(R.id.input_password);
        this.confirmPasswordEdit = findViewById(R.id.confirm_pwd_edit);

        this.pwd_rule = findViewById(R.id.pwd_rule);
        this.passwordEdit.setHint(R.string.hnid_Europe_input_password_hint);
        // The two integers fill placeholders in the rule string resource.
        this.pwd_rule.setText(getString(R.string.hnid_string_pwd_rule_modify, 8, 2));

        this.confirmButton = findViewById(R.id.btn_confirm);
        this.backButton = findViewById(R.id.btn_back);
        this.confirmButton.setOnClickListener(this.confirmListener);
        this.backButton.setOnClickListener(this.backClickListener);
        updatePasswordState();
        setupPasswordWatcher();

        setupConfirmPasswordWatcher();

        this.display_pass_layout = findViewById(R.id.display_pass_layout);
        this.display_pass_layout.setOnClickListener(this.displayPassListener);
        this.display_pass = findViewById(R.id.display_pass);

        // Both fields start hidden, which matches the starting value false of isShowPwd in
        // displayPassListener.
        DialogHelper2.togglePasswordVisibility(this, this.passwordEdit, this.display_pass, false);
        DialogHelper2.togglePasswordVisibility(this, this.confirmPasswordEdit, this.display_pass, false);

    }

    public final void setupPasswordWatcher() {
        // The adapter hooks itself onto the field in its constructor, so the instance is not kept
        // in a field.
        new TextEditStyleAdapter(this.passwordEdit) {
            public void afterTextChanged(Editable s) {

                // Skips the validity check when the text after the edit equals the text before it,
                // for example when a selection is replaced with the same characters; the match
                // check below still runs.
                if (!GetAccoutDataActivity.this.lastPassword.equals(s.toString())) {
                    PasswordInputUtils.checkPwdValid(GetAccoutDataActivity.this.passwordEdit, GetAccoutDataActivity.this.passwordErrorLayout, GetAccoutDataActivity.this.getApplicationContext(), false);
                }
                // Checking that the confirm field matches after every edit of the first field
                // keeps its error up to date when only the first field changes.
                PasswordInputUtils.checkConfirmPwdSame(GetAccoutDataActivity.this.passwordEdit, GetAccoutDataActivity.this.confirmPasswordEdit, GetAccoutDataActivity.this.confirmErrorLayout, GetAccoutDataActivity.this.getApplicationContext());

                GetAccoutDataActivity.this.updatePasswordState();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                GetAccoutDataActivity.this.lastPassword = s.toString();
            }
        };
    }

    public final void setupConfirmPasswordWatcher() {
        new TextEditStyleAdapter(this.confirmPasswordEdit) {
            public void afterTextChanged(Editable s) {

                PasswordInputUtils.checkConfirmPwdSame(GetAccoutDataActivity.this.passwordEdit, GetAccoutDataActivity.this.confirmPasswordEdit, GetAccoutDataActivity.this.confirmErrorLayout, GetAccoutDataActivity.this.getApplicationContext());

                GetAccoutDataActivity.this.updatePasswordState();
            }

            // Runs when focus enters or leaves the confirm field. If focus enters while the
            // password field holds an invalid non-empty value, the code clicks the confirm field
            // once and then sends focus back to the password field, so its error gets the user's
            // attention.
            public void onFocusChange(View v, boolean hasFocus) {

                if (GetAccoutDataActivity.this.passwordEdit.getText().length() > 0 && hasFocus &&
                        !PasswordInputUtils.checkPwdValid(GetAccoutDataActivity.this.passwordEdit, GetAccoutDataActivity.this.passwordErrorLayout, GetAccoutDataActivity.this.getApplicationContext(), true)) {
                    // The bounce happens only the first time; autoFocusEnabled is cleared below,
                    // so later focus changes only refresh the button.
                    if (GetAccoutDataActivity.this.autoFocusEnabled) {
                        GetAccoutDataActivity.this.confirmPasswordEdit.performClick();
                        // move focus back to the password field once the confirm field has handled the click
                        (new Handler(GetAccoutDataActivity.this.getMainLooper())).postDelayed(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                GetAccoutDataActivity.this.passwordEdit.requestFocus();
                                GetAccoutDataActivity.this.passwordEdit.performClick();
                                NBSRunnableInstrumentation.sufRunMethod(this);

                            }
                        }, 50L);
                        GetAccoutDataActivity.this.autoFocusEnabled = false;
                    }
                }
                GetAccoutDataActivity.this.updatePasswordState();
            }
        };
    }

    /**
     * Builds a list with the same size and order as emails, so spinner positions stay valid as
     * indexes into emails. emails must not be null here; onCreate finishes before this point when
     * the extra is missing.
     */
    public final ArrayList<String> buildEmailList() {
        ArrayList<String> emailList = new ArrayList<>(this.emails.size());
        for (int i = 0; i < this.emails.size(); i++) {
            emailList.add(StringUtil.handleUserAccount((this.emails.get(i))));
        }
        return emailList;

    }

    /**
     * Uses the first account returned for the Honor account type and reads its "userId" user data
     * into userId for the request.
     */
    public final void loadAccountInfo() {
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);

        // With no signed-in account the activity calls finish and leaves account and userId unset.
        if (accounts == null || accounts.length <= 0) {
            LogX.w(TAG, "no account has logined in settings", true);
            finish();
            return;
        }

        this.account = accounts[0];
        String huid = HnAccountManagerBuilder.getInstance(this).getUserData(this,
                this.account.name, "userId", false, false);

        this.userId = huid;
    }


    public void setActivityGoneView() {
        GoneViewHelper.setGoneView(this);
    }

    /**
     * Called only after sendRequestConfirmDialog has fetched the public key, which
     * PublicKeyManager then uses to encrypt the password.
     */
    public final void sendRequestConfirmDialogAfterCheckPublicKey() {
        LogX.i(TAG, "sendRequestConfirmDialogAfterCheckPublicKey start.", true);
        // The password is encrypted when the dialog is built, and the OK handler sends this
        // captured value, so edits made while the dialog is open are not sent.
        String encryptPwd = PublicKeyManager.getInstance(getApplicationContext()).encrypt(this.passwordEdit.getText().toString());

        // Cleans up any earlier dialog before the field is overwritten, so two tips dialogs are
        // not left open at once.
        if (this.alertDialog != null) {
            this.alertDialog.cleanupDialog(true);
        }

        this.alertDialog = new CustomAlertDialog(this);
        this.alertDialog.cleanupDialog(false);
        // The dialog can't be cancelled by touch or back, so the user must pick OK, which sends
        // the request, or Cancel, which closes the whole activity.
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.alertDialog.setCancelable(false);
        this.alertDialog.setIcon(0);
        this.alertDialog.setTitle(R.string.CS_title_tips);
        // The integer fills a placeholder in the message resource.
        this.alertDialog.setMessage(getString(R.string.hnid_Europe_send_confirm_msg_new, 3));
        // Android uses -1 for BUTTON_POSITIVE and -2 for BUTTON_NEGATIVE.
        this.alertDialog.setButton(-1, getText(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GetAccoutDataActivity.this.alertDialog.cleanupDialog(true);
                GetAccoutDataActivity.this.sendConfirmRequest(encryptPwd);
            }
        });
        this.alertDialog.setButton(-2, getText(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GetAccoutDataActivity.this.alertDialog.cleanupDialog(true);
                GetAccoutDataActivity.this.finish();
            }
        });
        Dialog dialog = this.alertDialog;
        // Registering the dialog with the base activity hands it to the activity's managed dialog
        // handling.
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    /**
     * First step after a valid confirm click. The key request runs in the background and one of
     * the two callbacks continues the flow: on failure an error dialog is shown and nothing is
     * sent, and on success the confirm dialog is built.
     */
    public final void sendRequestConfirmDialog() {
        LogX.i(TAG, "sendRequestConfirmDialog start.", true);
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onFail(Bundle param1Bundle) {
                LogX.i(TAG, "get key onFail.", true);
                GetAccoutDataActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                        R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle param1Bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                sendRequestConfirmDialogAfterCheckPublicKey();
            }
        });
    }

    /**
     * Shown for one failure code in ConfirmRequestCallback; like the confirm dialog it can't be
     * cancelled, and its only button finishes the activity.
     */
    public final void showRequestErrorDialog() {
        if (this.alertDialog != null) {
            this.alertDialog.cleanupDialog(true);
        }

        this.alertDialog = new CustomAlertDialog(this);
        this.alertDialog.cleanupDialog(false);
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.alertDialog.setCancelable(false);
        this.alertDialog.setIcon(0);
        this.alertDialog.setTitle(R.string.CS_title_tips);
        this.alertDialog.setMessage(getString(R.string.hnid_Europe_requset_error_msg));
        this.alertDialog.setButton(-1, getText(R.string.hnid_Europe_know_btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GetAccoutDataActivity.this.alertDialog.cleanupDialog(true);
                GetAccoutDataActivity.this.finish();
            }
        });
        Dialog dialog = this.alertDialog;
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each return path calls activityCreateEndIns, so every activityCreateBeginIns gets a matching
     * end call.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        if (!BaseUtil.isSupportOrientation(this)) {
            // Orientation 1 is SCREEN_ORIENTATION_PORTRAIT, so devices that don't support rotation
            // stay in portrait.
            setRequestedOrientation(1);
        }
        LogX.i(TAG, "enter GetAccoutDataActivity onCreate", true);

        this.intent = getIntent();
        if (this.intent == null) {
            LogX.w(TAG, "in GetAccoutDataActivity, intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        loadAccountInfo();
        // Without the "emailList" extra there is nothing to choose from, so the activity finishes
        // before any view is set up.
        this.emails = this.intent.getStringArrayListExtra("emailList");
        if (this.emails == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        DialogHelper2.markWindowPrivate(this);
        // The three auth extras are forwarded unchanged to ReqDataCopyRequest; missing extras
        // leave these fields null.
        this.pwdOrCode = this.intent.getStringExtra("AUTH_PWDORCODE");
        this.userAccount = this.intent.getStringExtra("AUTH_USER_ACCOUNT");
        this.accountType = this.intent.getStringExtra("AUTH_ACCOUNT_TYPE");
        setContentView(R.layout.europe_datacopy_activity);
        // initViews has to run before setupEmailSpinner and before the config-change callback is
        // registered, since both use views from the layout set just above.
        initViews();
        setupEmailSpinner();
        setConfigChangedCallBack(this.configChangedCallback);
        DialogHelper2.setSecureWindow(this);

        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * WindowHelper gets the window on pause and again in onResume, so it sees each transition
     * between foreground and background.
     */
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        WindowHelper.onWindowResume(getWindow());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Returns without doing anything if there are no addresses. Otherwise it shows a progress
     * dialog, sends the raw address at selectItem, not the spinner's converted text, and handles
     * the result in ConfirmRequestCallback.
     */
    public final void sendConfirmRequest(String encryptPwd) {
        if (this.emails == null || this.emails.isEmpty()) {
            return;
        }

        showRequestProgressDialog(null);
        Bundle bundle = new Bundle();
        HttpRequest con =
                new ReqDataCopyRequest(this, this.userId, this.accountType, this.userAccount,
                        this.pwdOrCode, this.emails.get(this.selectItem), encryptPwd, bundle);
        // With this set to false, error codes go to ConfirmRequestCallback.onFail instead of being
        // handled by the UI layer for every code.
        con.setIsUIHandlerAllErrCode(false);
        ConfirmRequestCallback callback = new ConfirmRequestCallback(this, con);
        RequestTask task = new RequestTask.Builder(this, con, callback).build();
        RequestAgent.get(this).addTask(task);
        // The progress dialog only becomes cancelable after the task has been queued.
        setRequestProgressDialogCancelable(true);
    }

    /**
     * Stores only the position; the address is looked up from emails when the request is built.
     */
    public AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> adapter, View arg1, int position, long id) {
            NBSActionInstrumentation.onItemSelectedEnter(arg1, position);
            GetAccoutDataActivity.this.selectItem = position;
            NBSActionInstrumentation.onItemSelectedExit();
        }

        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    public View.OnClickListener displayPassListener = new View.OnClickListener() {
        // Visibility state for both fields together, kept in this listener instance; each click
        // flips it and applies it to both fields.
        public boolean isShowPwd = false;

        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            this.isShowPwd = !this.isShowPwd;
            DialogHelper2.togglePasswordVisibility(GetAccoutDataActivity.this, GetAccoutDataActivity.this.passwordEdit, GetAccoutDataActivity.this.display_pass, this.isShowPwd);
            DialogHelper2.togglePasswordVisibility(GetAccoutDataActivity.this, GetAccoutDataActivity.this.confirmPasswordEdit, GetAccoutDataActivity.this.display_pass, this.isShowPwd);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * If checkPwdAllowed rejects the input, the button is disabled until a later edit lets
     * updatePasswordState enable it again; otherwise the public-key and confirm-dialog flow
     * starts.
     */
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        public void onClick(View param1View) {
            NBSActionInstrumentation.onClickEventEnter(param1View);
            if (!PasswordInputUtils.checkPwdAllowed(GetAccoutDataActivity.this.getAccountName(), GetAccoutDataActivity.this.passwordEdit, GetAccoutDataActivity.this.passwordErrorLayout, GetAccoutDataActivity.this.confirmPasswordEdit, GetAccoutDataActivity.this.confirmErrorLayout, GetAccoutDataActivity.this.getApplicationContext())) {
                GetAccoutDataActivity.this.confirmButton.setEnabled(false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            GetAccoutDataActivity.this.sendRequestConfirmDialog();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View param1View) {
            NBSActionInstrumentation.onClickEventEnter(param1View);
            GetAccoutDataActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * After a configuration change the gone-view setup is applied again, so GoneViewHelper can
     * re-adjust the layout.
     */
    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            GetAccoutDataActivity.this.setActivityGoneView();
        }
    };

    /**
     * Result handler for the data-copy request. It runs the base foreground callback, dismisses
     * the progress dialog, and shows a dialog that depends on the result.
     */
    public class ConfirmRequestCallback extends BaseActivity.ForegroundRequestCallback {
        public ConfirmRequestCallback(Context context, HttpRequest con) {
            super(context);
        }


        public void onFail(Bundle bundle) {
            LogX.i(TAG, "getUserInfo fail", true);

            GetAccoutDataActivity.this.dismissRequestProgressDialog();
            // A null bundle returns early, so super.onFail is not called in that case.
            if (bundle == null) {
                return;
            }
            boolean isSuccess = bundle.getBoolean("isRequestSuccess", false);
            // Error dialogs are shown only when the bundle marks the request itself as sent;
            // otherwise the code goes straight to super.onFail.
            if (isSuccess) {
                ErrorStatus error = bundle.getParcelable("requestError");
                if (error != null) {
                    // This one code shows the request-error dialog, which finishes the activity;
                    // the next two codes share the weak-password tip, and any other code gets no
                    // dialog here.
                    if (error.getErrorCode() == 70007002) {
                        GetAccoutDataActivity.this.showRequestErrorDialog();
                    } else if (70008001 == error.getErrorCode() ||
                            70002070 == error.getErrorCode()) {
                        Dialog dialog = DialogHelper2.createTipsDialog(GetAccoutDataActivity.this, R.string.hnid_string_pwd_weak_tip, 0).create();
                        addManagedDialog(dialog);
                        DialogHelper2.enableDialogCutoutMode(dialog);
                        dialog.show();
                    }
                }
            }

            super.onFail(bundle);
        }


        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            GetAccoutDataActivity.this.dismissRequestProgressDialog();
            // On success a one-button message dialog is shown, and its button closes the activity.
            DialogHelper2.showDialogSafely(createFailFinishDialog());
        }
    }

    /**
     * Builds the message dialog used after a successful request; its only listener dismisses the
     * dialog, finishes the activity and then logs.
     */
    public final android.app.AlertDialog.Builder createFailFinishDialog() {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GetAccoutDataActivity.this.finish();
                LogX.i(TAG, "createFailFinishDialog", true);
            }
        };
        android.app.AlertDialog.Builder builder =
                DialogHelper2.createTwoButtonMessageDialog(this, getResources().getString(R.string.hnid_account_data_toast), null,
                        getResources().getString(R.string.CS_i_known), null, okListener, null);

        return builder;
    }

}
