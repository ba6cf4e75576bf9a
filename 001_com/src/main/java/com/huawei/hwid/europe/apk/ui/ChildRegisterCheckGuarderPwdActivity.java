/*
 * Screen where a guardian re-enters their password for an account given by user ID, and which
 * hands the encrypted password back to the caller on success. onCreate reads userId and userName
 * from the intent, falling back to a stored account lookup for the name, sets the layout and wires
 * the views in initRes. A press on next goes through KeyManager.checkPublicKey before
 * verifyPasswordOnClickAfterCheckPublicKey validates the input, encrypts it into mPasswdEnc and
 * queues a VerifyPasswordRequest. PasswordVerifyCallback then either shows an inline error or
 * dialog, or copies mPasswdEnc into the result intent and finishes with RESULT_OK.
 */
package com.huawei.hwid.europe.apk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid.ui.common.PasswordStyleAdapter;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.account.logic.crypto.PasswordEncryptor;
import app.core.account.logic.request.http.password.VerifyPasswordRequest;
import app.core.account.logic.helper.DialogHelper;
import app.core.account.logic.helper.ActivityViewHelper;
import app.core.account.ui.page.child.ConfigChangedCallback;
import app.core.account.ui.page.child.NextClickListener;
import app.core.account.ui.page.child.BackClickListener;
import app.core.account.ui.page.child.DisplayPassClickListener;
import app.core.account.ui.page.child.PasswordTextWatcher;
import app.core.account.ui.page.child.EditTextListener;
import app.core.account.ui.page.child.Emui5EditTextListener;
import app.core.account.ui.page.child.KeyManagerCallback;
import app.core.platform.system.KeyManager;
import app.core.platform.system.WindowFlagHelper;
import d.c.n.a.a.c.b_2;

/**
 * The public static accessors let the listener and callback classes built with this activity reach
 * its private-flow methods and views.
 */
public class ChildRegisterCheckGuarderPwdActivity extends BaseActivity {
    private static final String TAG = "ChildRegisterCheckGuarderPwdActivity";
    /**
     * Intent extras. When they are null, onCreate finishes without setting any layout.
     */
    public Bundle mExtras = null;
    /**
     * Required. An empty value makes onCreate cancel before the layout is set.
     */
    public String mUserId = "";
    /**
     * Last encrypted password. It is written just before the request is queued and read by
     * addPasswordToBundle when the request succeeds.
     */
    public String mPasswdEnc = "";
    public String mUserName = "";
    public String mAppID = HwAccountConstants.HWID_APPID;
    /**
     * Passed unchanged as the last argument of VerifyPasswordRequest.
     */
    public int mResultStatus = 7;
    public boolean mIsFromOOBE = false;
    /**
     * Read from the extras at the end of onCreate, after initRes. Until then it and mTransID are
     * null.
     */
    public String verifyPasswordType;
    public String mTransID;
    public EditText passwordEditText;
    public HwErrorTipTextLayout passwordErrorLayout;
    public TextView userNameView;
    public TextView displayPassView;
    public FrameLayout displayPassLayout;
    public TextView nextButton;
    public TextView backButton;

    /**
     * Built during field initialisation, so each listener receives this activity before onCreate
     * runs.
     */
    public DoOnConfigChanged mConfigChangedCallback = new ConfigChangedCallback(this);
    public View.OnClickListener nextClickListener = new NextClickListener(this);
    public View.OnClickListener backClickListener = new BackClickListener(this);
    public View.OnClickListener displayPassClickListener = new DisplayPassClickListener(this);

    // Accessors used by the listener classes
    public static void accessVerifyPasswordOnClick(ChildRegisterCheckGuarderPwdActivity activity) {
        activity.verifyPasswordOnClick();
    }

    public static void accessVerifyPasswordAfterCheckPublicKey(ChildRegisterCheckGuarderPwdActivity activity) {
        activity.verifyPasswordOnClickAfterCheckPublicKey();
    }

    public static String getTransID(ChildRegisterCheckGuarderPwdActivity activity) {
        return activity.mTransID;
    }

    public static boolean isFromOOBE(ChildRegisterCheckGuarderPwdActivity activity) {
        return activity.mIsFromOOBE;
    }

    public static String getVerifyPasswordType(ChildRegisterCheckGuarderPwdActivity activity) {
        return activity.verifyPasswordType;
    }

    public static TextView getDisplayPassView(ChildRegisterCheckGuarderPwdActivity activity) {
        return activity.displayPassView;
    }

    public static EditText getPasswordEditText(ChildRegisterCheckGuarderPwdActivity activity) {
        return activity.passwordEditText;
    }

    public static TextView getNextButton(ChildRegisterCheckGuarderPwdActivity activity) {
        return activity.nextButton;
    }

    public static HwErrorTipTextLayout getPasswordErrorLayout(ChildRegisterCheckGuarderPwdActivity activity) {
        return activity.passwordErrorLayout;
    }

    public static Bundle accessAddPasswordToBundle(ChildRegisterCheckGuarderPwdActivity activity, Bundle bundle) {
        return activity.addPasswordToBundle(bundle);
    }

    /**
     * Init resource.
     *
     */
    public final void initRes() {
        // Every view lookup here depends on setContentView having run first. updateUserNameText
        // also needs mUserName set, which onCreate ensures.
        LogX.i(TAG, "init resource.", true);
        setActivityGoneView();

        passwordEditText = (EditText) findViewById(R.id.input_password);
        passwordErrorLayout = (HwErrorTipTextLayout) findViewById(R.id.password_error);
        userNameView = (TextView) findViewById(R.id.user_name);
        // setTextDirection is only called on API 23 and above, and only when the user name view
        // exists in the layout.
        if (Build.VERSION.SDK_INT >= 23) {
            if (userNameView != null) {
                userNameView.setTextDirection(6);
            }
        }
        passwordEditText.setHint(R.string.CS_old_pwd);

        displayPassView = (TextView) findViewById(R.id.display_pass);
        DialogHelper.initPasswordDisplay(this, passwordEditText, displayPassView, false);
        displayPassLayout = (FrameLayout) findViewById(R.id.display_pass_layout);

        // The frame and the text view share one listener, so a tap on either lands in the same
        // handler.
        displayPassLayout.setOnClickListener(displayPassClickListener);
        displayPassView.setOnClickListener(displayPassClickListener);
        // Must come after passwordEditText and userNameView are looked up, because it does nothing
        // if either is null.
        setEditTextListener(this);

        updateUserNameText();

        nextButton = (TextView) findViewById(R.id.btn_next);
        backButton = (TextView) findViewById(R.id.btn_back);

        nextButton.setOnClickListener(nextClickListener);
        // Next starts disabled. Within this class setEnabled is only ever called with false.
        nextButton.setEnabled(false);

        backButton.setOnClickListener(backClickListener);

        // The watcher is created and not kept. Any link to the field is made inside its
        // constructor.
        new PasswordTextWatcher(this, passwordEditText);
    }

    /**
     * update username
     */
    public void updateUserNameText() {
        // The account name is first converted by BaseUtil.getDisplayAccountName and then formatted
        // before being placed into the prompt string.
        userNameView.setText(getString(R.string.hwid_string_input_parent_password_zj,
                StringUtil.formatAccountDisplayName(BaseUtil.getDisplayAccountName(getApplicationContext(), mUserName), true)));
    }

    /**
     * Checks run in order: emptiness, then length, then allowed characters, then any error already
     * on the layout. For example, a six-character entry sets the too-short error, disables next
     * and returns false. Empty text returns false with no message. A leftover error blocks even
     * valid text.
     */
    public final boolean checkParams() {
        if (passwordEditText == null || passwordEditText.getText() == null
                || TextUtils.isEmpty(passwordEditText.getText().toString())) {
            return false;
        }
        if (passwordEditText.getText().toString().length() < 8) {
            passwordErrorLayout.setError(getString(R.string.CS_password_too_short_new));
            nextButton.setEnabled(false);
            return false;
        } else if(!StringCommonUtil.isAllInuptAllowed(passwordEditText.getText().toString())) {
            passwordErrorLayout.setError(getString(R.string.CS_password_input_invalid));
            nextButton.setEnabled(false);
            return false;
        } else if (!TextUtils.isEmpty(passwordErrorLayout.getError())) {
            LogX.v(TAG, "the password has error", true);
            return false;
        } else {
            return true;
        }
    }

    public final void verifyPasswordOnClick() {
        LogX.i(TAG, "verifyPasswordOnClick", true);
        // The check completes through KeyManagerCallback, so verification does not happen in this
        // call.
        KeyManager.getInstance(getApplicationContext()).checkPublicKey(new KeyManagerCallback(this,this));
    }

    public final void verifyPasswordOnClickAfterCheckPublicKey() {
        LogX.i(TAG, "verifyPasswordOnclickAfterCheckPublicKey", true);
        if (!checkParams()) {
            return;
        }
        // If encryption returns null, no request is sent and no message is shown to the user.
        mPasswdEnc = PasswordEncryptor.getInstance(getApplicationContext())
                .encrypt(passwordEditText.getText().toString());
        if (mPasswdEnc != null) {
            verifyPassword(mUserName, mUserId, mPasswdEnc);
        } else {
            LogX.i(TAG, "mPasswdEnc is null err", true);
        }
        // Reported on every pass beyond checkParams, including when encryption failed.
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_VERIFY_PARENT_PWD_NEXT", mTransID,
                AnaHelper.getScenceDes(mIsFromOOBE, verifyPasswordType),
                new String[] {ChildRegisterCheckGuarderPwdActivity.class.getSimpleName()});
    }

    /**
     * A null bundle only logs, leaving the screen open with no result set.
     */
    public void doVerifySuccess(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "doVerifySuccess bundle is null err", true);
            return;
        }
        Intent data = new Intent();
        data.putExtras(buildResultBundle(bundle));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Copies the bundle so the callback's bundle is left unchanged. Any existing "password" entry
     * is replaced by mPasswdEnc.
     */
    public final Bundle addPasswordToBundle(Bundle bundle) {
        Bundle newBundle = new Bundle();
        newBundle.putAll(bundle);
        newBundle.putString("password", mPasswdEnc);
        return newBundle;
    }

    /**
     * Only the "password" entry is passed back and every other key is dropped. A null input yields
     * an empty bundle.
     */
    public final Bundle buildResultBundle(Bundle bundle) {
        Bundle result = new Bundle();
        if (bundle == null) {
            return result;
        }
        result.putString("password", bundle.getString("password"));
        return result;
    }

    // cancel
    public final void doCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        doCancel();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait when BaseUtil reports that rotation is not supported here.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent = getIntent();
        if (intent != null) {
            mExtras = intent.getExtras();
        } else {
            LogX.i(TAG, "CheckGuarderPwdActivity intent is null", true);
            finish();
            return;
        }
        if (mExtras != null) {
            // Called before setContentView, with afterInitViews as its counterpart once the views
            // are wired.
            DialogHelper.beforeSetContent(this);
            mUserId = intent.getStringExtra("userId");
            mUserName = intent.getStringExtra("userName");
            // Leaves with RESULT_CANCELED, so the caller can tell a missing ID apart from a
            // result.
            if (TextUtils.isEmpty(mUserId)) {
                LogX.i(TAG, "mUserId is null", true);
                doCancel();
                return;
            }
            // The name falls back to the stored account for this ID. If that is still empty, the
            // screen cancels.
            if (TextUtils.isEmpty(mUserName)) {
                HwAccount hwAccount = BaseUtil.getHwAccountByUserID(this, mUserId);
                if (hwAccount != null) {
                    mUserName = hwAccount.getAccountName();
                }
                if (TextUtils.isEmpty(mUserName)) {
                    doCancel();
                    return;
                }
            }

            // The layout and the config-change callback must be in place before initRes looks up
            // views.
            setContentView(R.layout.europe_registe_child_check_guardian_pwd);

            setConfigChangedCallBack(mConfigChangedCallback);

            initRes();
            DialogHelper.afterInitViews(this);
            b_2 safeBundle = new b_2(mExtras);
            mTransID = safeBundle.g("transID");
            this.verifyPasswordType = safeBundle.g("requestTokenType");
            this.mIsFromOOBE = DataAnalyseUtil.isFromOOBE();
            setEMUI10StatusBarColor();
            HiAnalyticsUtil.getInstance().onEventReport("HWID_ENTRY_VERIFY_PARENT_PWD_NEXT",mTransID,
                    AnaHelper.getScenceDes(this.mIsFromOOBE, this.verifyPasswordType),new String[]{ChildRegisterCheckGuarderPwdActivity.class.getSimpleName()});
        } else {
            LogX.i(TAG, "CheckGuarderPwdActivity intent is null", true);
            finish();
        }
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "ChildRegisterCheckGuarderPwdActivity onPause", true);
        // The window flag calls are paired, applied in onResume and undone in onPause.
        WindowFlagHelper.onPause(getWindow());

        super.onPause();
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "ChildRegisterCheckGuarderPwdActivity onResume", true);
        WindowFlagHelper.onResume(getWindow());
        super.onResume();
    }

    @Override
    public void setActivityGoneView() {
        ActivityViewHelper.setGoneView(this);
    }

    /**
     * Which listener class wraps the password field depends on BaseUtil.isEmui5. Both receive the
     * activity, the context and the field.
     */
    public final void setEditTextListener(Context context) {
        if (userNameView != null && passwordEditText != null) {
            passwordEditText.requestFocus();
            if(!BaseUtil.isEmui5()) {
                new EditTextListener(this, context, passwordEditText);
            } else {
                new Emui5EditTextListener(this, context, passwordEditText);
            }
        } else {
            LogX.i(TAG, "setEditTextListener error, editText is null", true);
        }
    }

    public final void verifyPassword(String userName, String userId, String passwd) {
        LogX.i(TAG, "verifyPassword", true);
        // The progress dialog is shown before the task is queued, so it covers the whole request.
        showRequestProgressDialog(getString(R.string.CS_verify_waiting_progress_message));
        RequestTask requestTask = new RequestTask.Builder(this,
                new VerifyPasswordRequest(this, userId, mAppID, passwd, "1",
                        mResultStatus),
                new PasswordVerifyCallback(this)).build();
        RequestAgent.get(this).addTask(requestTask);
    }

    /**
     * Its outcomes drive the screen: an inline error, a dialog, or returning the password.
     */
    class PasswordVerifyCallback extends BaseActivity.ForegroundRequestCallback {
        public PasswordVerifyCallback(Context context) {
            ((BaseActivity) context).super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // A null bundle returns without calling super.onFail.
            if (bundle == null) {
                return;
            }
            // A request that failed before reaching the server, or carries no error status, goes
            // straight to the base handling.
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (!isRequestSuccess || errorStatus == null) {
                super.onFail(bundle);
                return;
            }
            // For these three codes the field gets an inline error, next is disabled and the text
            // is selected so new input replaces it. A different code shows a dialog. Either way,
            // and for any other code, super.onFail still runs.
            if (errorStatus.getErrorCode() == 70002003
                    || 70002057 == errorStatus.getErrorCode()
                    || errorStatus.getErrorCode() == 70001201) {
                passwordErrorLayout.setError(getString(R.string.CS_error_login_pwd_message));
                nextButton.setEnabled(false);
                passwordEditText.selectAll();

            } else if (errorStatus.getErrorCode() == 70002058) {
                addManagedDialog(
                        DialogHelper.createPasswordErrorDialog(ChildRegisterCheckGuarderPwdActivity.this, mUserName, false, false, "", null));
            }
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "onSuccess", true);
            // The base handling runs first. The result then carries a copy of the bundle with
            // mPasswdEnc added.
            super.onSuccess(bundle);
            doVerifySuccess(addPasswordToBundle(bundle));
        }
    }

    /**
     * Adds nothing beyond forwarding the constructor arguments to PasswordStyleAdapter.
     */
    public static class ChildPasswordStyleAdapter extends PasswordStyleAdapter {
        public ChildPasswordStyleAdapter(Context context, EditText editText) {
            super(context, editText);
        }
    }

}
