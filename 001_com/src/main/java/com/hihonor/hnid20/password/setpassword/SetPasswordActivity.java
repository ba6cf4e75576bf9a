/*
 * Runs the screen where the user sets an account password. onCreate takes the account name and
 * siteId from the intent, falling back to the name of the account held by mHnIDContext. It builds
 * a SetPasswordPresenter, passes the intent to it, then inflates the views and wires the buttons.
 * startNextOrSubmitStep fetches a server public key, then encrypts the typed password and hands it
 * to the presenter. handlePasswordResult turns a result bundle into a dialog, an inline error or a
 * weak-password flag. Cancel, back and an empty account name all end the activity with
 * RESULT_CANCELED.
 */
package com.hihonor.hnid20.password.setpassword;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.DefaultConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.HnAccountTask2;
import com.ixdario.fido.asmapi.SetPasswordPresenter;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.PasswordBaseActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SetPasswordActivity extends PasswordBaseActivity implements ConfigChangeListener {
    private static final String TAG = "SetPasswordActivity";

    /**
     * Taken from the "accountName" extra, or from the context account when that extra is empty;
     * getUserName returns it and clearAccountData keys on it, and an empty value makes
     * initResourceRefs finish the activity.
     */
    public String accountName;

    public HnAccount account;

    /**
     * Holds the same object as basePresenter; updatePasswordAfterCheckPublicKey checks it for null
     * before submitting.
     */
    public HnAccountTask2 presenter;

    public HwButton sureButton;

    public HwButton cancelButton;

    public HwTextView benefitFirstView;

    public HwTextView benefitSecondView;

    public HwTextView benefitThirdView;

    /**
     * Read from the "siteId" extra, staying 0 when the extra is absent; returned unchanged by
     * getSiteId.
     */
    public int siteId = 0;

    public PadConfigChangeListener scrollController;

    /**
     * Kept in a field so onDestroy can dismiss the dialog if it is still up.
     */
    public AlertDialog overTimeDialog;

    @Override
    public int getSiteId() {
        return siteId;
    }

    @Override
    public String getUserName() {
        return accountName;
    }

    @Override
    public void doConfigurationChange(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intentSet = getIntent();
        // A missing intent cancels at once; the instrumentation end hook is still called before
        // returning, so begin and end stay paired.
        if (intentSet == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        accountName = intentSet.getStringExtra("accountName");
        siteId = intentSet.getIntExtra("siteId", 0);
        account = mHnIDContext.getHnAccount();
        // The context account is used only when the extra is missing or empty, so an explicit
        // extra always wins.
        if (TextUtils.isEmpty(accountName)) {
            if (account != null) {
                accountName = account.getAccountName();
            }
        }
        // The presenter is stored twice, as presenter for submitting the password and as
        // basePresenter for the base class; it receives the intent before any view exists.
        SetPasswordPresenter setPasswordPresenter = new SetPasswordPresenter(this, accountName, account,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        presenter = setPasswordPresenter;
        basePresenter = setPasswordPresenter;
        setPasswordPresenter.init(intentSet);
        // initResourceRefs may call finish when accountName is empty, and onCreate still goes on
        // to register the listeners afterwards.
        initResourceRefs();
        setOnConfigurationChangeCallback(this);
        // The default listener is registered and also applied once at once, so the current
        // configuration takes effect without waiting for a change.
        ConfigChangeListener changeListener = new DefaultConfigChangeListener();
        setOnConfigurationChangeCallback(changeListener);
        changeListener.doConfigurationChange(this);
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initResourceRefs() {
        setContentView(R.layout.cloudsetting_set_password_activity_layout);
        // The check runs after setContentView; returning here skips the view lookups and
        // bindClickListeners.
        if (TextUtils.isEmpty(accountName)) {
            LogX.i(TAG, "mAccountName is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        sureButton = findViewById(R.id.btn_sure_set_pwd);
        cancelButton = findViewById(R.id.btn_cancel_set_pwd);
        if (sureButton != null) {
            DeviceUtils3.setButtonStyle(this, sureButton);
        }
        if (cancelButton != null) {
            DeviceUtils3.setButtonStyle(this, cancelButton);
        }

        benefitFirstView = findViewById(R.id.textview_set_pwd_benefits_first);
        benefitSecondView = findViewById(R.id.textview_set_pwd_benefits_second);
        benefitThirdView = findViewById(R.id.textview_set_pwd_benefits_third);
        // Each benefit line gets its number as a format argument: 1 and 2 as ints, and "3" as a
        // string for the third resource.
        benefitFirstView.setText(mHnIDContext.getContext().getString(R.string.CS_set_pwd_benefit_first, 1));
        benefitSecondView.setText(mHnIDContext.getContext().getString(R.string.CS_set_pwd_benefit_second, 2));
        benefitThirdView.setText(mHnIDContext.getContext().getString(R.string.CS_set_pwd_benefit_third_zj, "3"));
        initPwdView();
        mPwdEdit.requestFocus();
        View tagetView = findViewById(R.id.welcome_page_scroll);
        // The scroll container is wrapped, registered and applied at once, the same way as the
        // default listener in onCreate.
        scrollController = new PadConfigChangeListener(tagetView);
        setOnConfigurationChangeCallback(scrollController);
        scrollController.doConfigurationChange(this);

        bindClickListeners();
    }

    public final void bindClickListeners() {
        // The confirm button uses the inherited mNextButtonListener; cancel hides the soft
        // keyboard before finishing with RESULT_CANCELED.
        sureButton.setOnClickListener(mNextButtonListener);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                hideSoftKeyboard();
                setResult(Activity.RESULT_CANCELED);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void startNextOrSubmitStep() {
        updatePassword();
    }

    /**
     * Nothing is read from the password field here; the field is read only after the public key
     * request succeeds. A failure shows the connection-retry error dialog and submits nothing.
     */
    public final void updatePassword() {
        LogX.i(TAG, "updatePassword.", true);
        PublicKeyUtils publicKeyUtils = PublicKeyUtils.getInstance(getApplicationContext());
        publicKeyUtils.getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "get key onFail.", true);
                SetPasswordActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                        R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                updatePasswordAfterCheckPublicKey();
            }
        });
    }

    public final void updatePasswordAfterCheckPublicKey() {
        LogX.i(TAG, "updatePasswordAfterCheckPublicKey.", true);
        // Without a presenter, the error appears in the inline tip under the password field and
        // nothing is sent.
        if (presenter == null) {
            DialogHelper2.setErrorText("param init error", mPwdInputErrorTip);
            return;
        }

        // The raw field text is encrypted with PublicKeyManager, and only the encrypted string
        // goes to presenter.onResult, together with the literal "1".
        String encryptPwd = PublicKeyManager.getInstance(getApplicationContext()).encrypt(mPwdEdit.getText().toString());
        presenter.onResult(encryptPwd, "1");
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

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED to the caller, after the base class handling.
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientation branches reapply the DeviceUtils3 button style to both buttons, so the
        // buttons are restyled on every configuration change.
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            DeviceUtils3.setButtonStyle(this, sureButton);
            DeviceUtils3.setButtonStyle(this, cancelButton);
        } else {
            DeviceUtils3.setButtonStyle(this, sureButton);
            DeviceUtils3.setButtonStyle(this, cancelButton);
        }
    }

    /**
     * The bundle argument is ignored; data is cleared for accountName through the account manager.
     */
    public void clearAccountData(Bundle bundle) {
        HnAccountManagerBuilder.getInstance(this).clearDataByAccount(this, accountName);
    }

    public void showOverTimeDialog() {
        // Confirming the dialog exits with RESULT_CANCELED and an intent carrying isOverTime=true.
        // The shown dialog is then added to the managed dialogs and switched to cutout mode.
        overTimeDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setTitle(getResources().getString(R.string.hnid_string_account_protect_overtime_msg))
                .setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("isOverTime", true);
                        exit(Activity.RESULT_CANCELED, intent);
                    }
                }).show();
        addManagedDialog(overTimeDialog);

        DialogHelper2.enableDialogCutoutMode(overTimeDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed so its window does not outlive the destroyed activity.
        if (overTimeDialog != null) {
            overTimeDialog.dismiss();
        }
    }

    /**
     * The three analytics hooks required by the base class are left empty here.
     */
    @Override
    public void pwdDifferentAnalytics() {
    }

    @Override
    public void pwdInvalidAnalytics() {
    }

    @Override
    public void pwdWeakAnalytics() {
    }

    /**
     * A null bundle is only logged. isFailed holds the "isRequestSuccess" flag, and false
     * (including a missing key) shows the request-failed dialog. Otherwise the ErrorStatus under
     * "requestError" is checked in order: 70008001 reports a weak password and sets mPwdFlag to 1;
     * 70009016 refocuses the field and shows the not-same-as-last text; 70002039 shows a managed
     * verification-code error dialog. Any other code, or a null status, does nothing.
     */
    public void handlePasswordResult(Bundle result) {
        if (result == null) {
            LogX.i(TAG, "showPasswordResultError bundle is null", true);
            return;
        }
        boolean isFailed = result.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRequestSuccess ", true);
        if (!isFailed) {
            showRequestFailedDialog(result);
            return;
        }
        ErrorStatus errorStatus = result.getParcelable("requestError");
        boolean isWeakPin = errorStatus != null && 70008001 == errorStatus.getErrorCode();
        if (isWeakPin) {
            reportWeakPwd();
            mPwdFlag = 1;
            return;
        }
        boolean isPinInvalidAndSame = errorStatus != null && 70009016 == errorStatus.getErrorCode();
        if (isPinInvalidAndSame) {
            if (mPwdEdit != null) {
                mPwdEdit.requestFocus();
            }
            DialogHelper2.setErrorText(getString(R.string.hnid_string_not_same_last), mPwdInputErrorTip);
            return;
        }
        boolean isVerifyCodeIncorrect = errorStatus != null && 70002039 == errorStatus.getErrorCode();
        if (isVerifyCodeIncorrect) {
            AlertDialog dialog = UIUtil.createCommonErrorDialog(this, getString(R.string.CS_incorrect_verificode), true).create();
            addManagedDialog(DialogHelper2.showDialogSafely(dialog));
        }
    }
}
