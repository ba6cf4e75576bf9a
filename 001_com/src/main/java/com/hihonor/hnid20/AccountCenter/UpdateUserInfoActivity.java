/*
 * Collects whichever of nickname and birthday the cached account profile lacks, then submits them
 * in one update. onCreate reads the account and user info from the shared memory cache and closes
 * at once with RESULT_CANCELED if the info is missing or both fields are already filled. It starts
 * a background fetch of cloud time when the intent did not supply it. Text changes and the
 * birthday dialog's result (delivered through updateUserInfo) both feed updateConfirmButton. The
 * confirm click checks the teenage-age rule and the nickname before it runs the UpdateUserInfo use
 * case, whose callback ends the screen with RESULT_OK or shows an error.
 */
package com.hihonor.hnid20.AccountCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hihonor.hnid20.accountsteps.EmptyClickListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.InputValidator;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseEditText;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountdetail.BirthdayDialogFragment;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.UpdateUserInfo;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class UpdateUserInfoActivity extends Base20Activity implements UserInfoView {
    private static final String TAG = "UpdateUserInfoActivity";

    private static final String TAG_BIRTHDAY_DLG = "TAG_BIRTHDAY_DLG";

    private HwColumnLinearLayout nameLayout;

    private HwColumnLinearLayout birthdayLayout;

    private HwColumnLinearLayout buttonLayout;

    private HwColumnLinearLayout messageLayout;

    private HwButton confirmButton;

    private HwButton cancelButton = null;

    private HwTextView titleView = null;

    private RelativeLayout topLayout;

    /**
     * Set only in updateRequiredFields, when the cached profile has no nickname; it decides
     * whether an empty nickname blocks the confirm button and whether authorization info is
     * cleared after a successful update.
     */
    private boolean nicknameRequired;

    /**
     * Set only when the cached profile has no birth date; it gates both the confirm button and the
     * teenage-age check on submit.
     */
    private boolean birthdayRequired;

    private BaseEditText nicknameEdit;

    private HwTextView birthdayView;

    private HwErrorTipTextLayout errorTipLayout = null;

    /**
     * Trimmed nickname typed so far, capped at 20 characters by the watcher; it stays null until
     * the user types, and that null is what gets sent when nothing was typed.
     */
    private String nickName;

    /**
     * Birth date as the birthday dialog reports it through updateUserInfo; it starts as null, and
     * the same raw value is formatted for display and sent on submit.
     */
    private String birthDate;

    private HnAccount hnAccount;

    private UserInfo userInfo;

    /**
     * Server time used as the reference for age rules; it comes from the "cloudTime" intent extra
     * or, if that is empty, from CloudTimeCallback, and stays empty until that async call
     * succeeds.
     */
    private String cloudTime;

    /**
     * Kept so onConfigurationChanged can redraw the dialog that is showing; it is replaced on each
     * accepted birthday click.
     */
    private BirthdayDialogFragment birthdayDialog;

    private UseCaseHandler useCaseHandler;

    /**
     * Time of the last accepted confirm click; clicks within 500 ms of it are ignored.
     */
    private long finishClickTime = 0L;

    private long birthdayClickTime = 0L;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch to the gesture instrumentation first, then dispatches normally.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 取消个人信息有效性校验
     *
     * @param userInfo 用户信息
     * @param errorCode int
     * @param errorType int
     */
    @Override
    public void checkInput(UserInfo userInfo, int errorCode, int errorType) {
    }

    /**
     * 取消账号信息界面跟新
     *
     * @param loginID 账号
     */
    @Override
    public void updateLoginID(String loginID) {
    }

    /**
     * 取消账号信息界面跟新
     */
    @Override
    public void updateLoginIDRedTipStatus() {
    }

    /**
     * @param userInfo 用户信息
     * @param errorCode 错误码
     */
    @Override
    public void updateUserInfo(UserInfo userInfo, int errorCode) {
        LogX.i(TAG, "updateUserInfo", true);

        // Looks the birthday dialog up by tag instead of using the field, so a dialog restored by
        // the fragment manager is dismissed as well.
        Fragment fragment = getFragmentManager().findFragmentByTag(TAG_BIRTHDAY_DLG);
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
        }

        if (userInfo == null) {
            LogX.i(TAG, "sendUserInfo is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // Only the birth date is taken from the new info; the nickname keeps what the user typed.
        this.userInfo = userInfo;
        birthDate = this.userInfo.getBirthDate();
        birthdayView.setText(HeadPicUtil.formatBirthday(
            getApplicationContext(), birthDate));

        // Re-evaluated here because a new birth date can satisfy the birthday requirement, for
        // example when the nickname was already set and only the birthday was missing.
        updateConfirmButton();
    }

    private void initView() {
        LogX.i(TAG, "init view.", true);
        // The action bar is set up before the content view, and initTopBar runs after both because
        // it uses mActionBar to choose between the action bar and the layout's own top bar.
        initActionBar();
        setContentView(R.layout.hnid_layout_center_update_userinfo);
        initTopBar();

        //init Fields
        initEditFields();
        //init ConfirmButton
        initConfirmButton();
        updateRequiredFields();
        initNameTips();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity so the caller receives
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogX.i(TAG, "onConfigurationChanged", true);
        if (birthdayDialog != null) {
            birthdayDialog.refreshDialog();
        }
        updateColumnLayouts();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);

        // Both values are read once from the in-memory cache; onResume closes the screen if either
        // is null.
        hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        userInfo = HnIDMemCache.getInstance(this).getUserInfo();

        Intent intent = getIntent();
        if (intent == null || userInfo == null) {
            LogX.i(TAG, "intent or mUserInfo is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        cloudTime = intent.getStringExtra("cloudTime");
        // 如果已经有个人信息，则不需要补全
        if (!TextUtils.isEmpty(userInfo.getNickName()) && !TextUtils.isEmpty(userInfo.getBirthDate())) {
            LogX.i(TAG, "onCreate not need update", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // Needs useCaseHandler, so it must stay after the handler is created; the fetch runs while
        // the view is built, and cloudTime stays empty if the fetch has not finished yet.
        requestCloudTimeIfNeeded();

        initView();
        updateColumnLayouts();

        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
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
        if (hnAccount == null || userInfo == null) {
            LogX.i(TAG, "mHwAccount or mUserInfo is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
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

    private void updateColumnLayouts() {
        // Window attribute sizes can be MATCH_PARENT or WRAP_CONTENT, both non-positive, so those
        // fall back to the full display size in pixels before the columns are configured.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        float density = getResources().getDisplayMetrics().density;
        int windowWidth = params.width;
        int windowHeight = params.height;
        if (windowWidth <= 0) {
            windowWidth = getResources().getDisplayMetrics().widthPixels;
        }
        if (windowHeight <= 0) {
            windowHeight = getResources().getDisplayMetrics().heightPixels;
        }

        // The null checks allow this to run even if the layouts were never found.
        if (nameLayout != null) {
            nameLayout.configureColumn(windowWidth, windowHeight, density);
        }

        if (birthdayLayout != null) {
            birthdayLayout.configureColumn(windowWidth, windowHeight, density);
        }

        if (buttonLayout != null) {
            buttonLayout.configureColumn(windowWidth, windowHeight, density);
        }

        if (messageLayout != null) {
            messageLayout.configureColumn(windowWidth, windowHeight, density);
        }
    }

    private void initNameTips() {
        HwTextView nameTips = findViewById(R.id.update_userinfo_name_tips);
        nameTips.setText(getString(R.string.hnid_cloudsetting_nickname_notice_tip_520_zj));
    }

    private void updateRequiredFields() {
        // A field becomes visible and required only when its cached value is empty; if only the
        // birthday is missing, the nickname row keeps the visibility the layout file gives it and
        // an empty nickname never blocks submission.
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            nameLayout.setVisibility(View.VISIBLE);
            nicknameRequired = true;
        }
        if (TextUtils.isEmpty(userInfo.getBirthDate())) {
            birthdayLayout.setVisibility(View.VISIBLE);
            birthdayRequired = true;
        }
    }

    /**
     * Keeps nickName in step with the edit field, recomputes the confirm button and clears any
     * inline error on every edit.
     */
    private class NicknameTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable textStr) {
            LogX.i(TAG, "afterTextChanged", true);
            // 昵称最多保留20个字符
            if (textStr.length() > 20) {
                // Deleting inside afterTextChanged fires the watcher again; pasting 25 characters
                // deletes 5 of them, and the nested call sees 20 characters and stores that text,
                // trimmed.
                textStr.delete(20, textStr.length());
            }

            // Trimming means input of only spaces leaves nickName empty, which keeps the button
            // disabled while a nickname is required.
            nickName = textStr.toString().trim();
            updateConfirmButton();
            setError(null);
        }
    }

    private void initEditFields() {
        nicknameEdit = findViewById(R.id.edit_nickname);
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher());
        nicknameEdit.setHint(R.string.CloudSetting_nick_name);

        birthdayView = findViewById(R.id.birthday_textview);
        LinearLayout birthdaySelectLayout = findViewById(R.id.birthday_select_layout);
        birthdaySelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                long curTime = System.currentTimeMillis();
                // Math.abs also rejects clicks when the clock has moved backwards by less than 500
                // ms; a click 300 ms after the last accepted one is dropped.
                if (Math.abs(curTime - birthdayClickTime) < 500) {
                    LogX.i(TAG, "click too much time", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                birthdayClickTime = curTime;

                // The dialog opens preselected at the current birthDate and gets cloudTime, which
                // may still be empty if the fetch has not returned.
                birthdayDialog = BirthdayDialogFragment.newInstanceWithLastSelected(birthDate, "", cloudTime);
                birthdayDialog.show(getFragmentManager(), TAG_BIRTHDAY_DLG);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        nameLayout = findViewById(R.id.update_userinfo_name_layout);
        birthdayLayout = findViewById(R.id.update_userinfo_brithday_layout);
        buttonLayout = findViewById(R.id.layout_hwcolmn_btn);
        messageLayout = findViewById(R.id.update_userinfo_message_layout);
        confirmButton = findViewById(R.id.update_user_info_confirm);
        errorTipLayout = findViewById(R.id.error_tips);

        // The button stays disabled until a text change or updateUserInfo calls
        // updateConfirmButton.
        confirmButton.setEnabled(false);
    }

    private void requestCloudTimeIfNeeded() {
        // Skipped when the intent already carried a cloud time or no account is cached.
        if (TextUtils.isEmpty(cloudTime) && hnAccount != null) {
            useCaseHandler.execute(new GetCloudTime(),
                new GetCloudTime.RequestValues(1, hnAccount.getSiteIdByAccount()),
                new CloudTimeCallback());
        }
    }

    private class CloudTimeCallback implements UseCase.UseCaseCallback {
        @Override
        public void onProcess(Bundle bundle) {
            CallbackDefaults.dispatchResult(this, bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "GetCloudTimeCallBack onSuccess", true);
            // Written on the callback thread the handler uses; later reads in the click handlers
            // pick up whatever value is present at that moment.
            cloudTime = bundle.getString("KEY_CLOUDTIME");
        }

        @Override
        public void onError(Bundle bundle) {
            // On failure cloudTime keeps its previous, possibly empty, value, and the dialog and
            // age check use that.
            LogX.i(TAG, "GetCloudTimeCallBack onError", true);
        }
    }

    private void setError(String errorText) {
        LogX.i(TAG, "enter setError", true);
        errorTipLayout.setError(errorText);
    }

    private void initTopBar() {
        cancelButton = findViewById(R.id.cancel_but);
        titleView = findViewById(R.id.top_title);
        topLayout = findViewById(R.id.topLayout);

        // mActionBar is set up by the base class in initActionBar; without it the screen shows its
        // own top layout with a cancel button and title.
        if (mActionBar == null) {
            LogX.i(TAG, "use self top layout.", true);
            topLayout.setVisibility(View.VISIBLE);
        }

        cancelButton.setOnClickListener(onCancelClickListener);
        titleView.setText(R.string.hnid_family_group_update_userinfo_title);
    }

    private void initConfirmButton() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i(TAG, "mFinishButton onClick", true);
                long curTime = System.currentTimeMillis();
                if (Math.abs(curTime - finishClickTime) < 500) {
                    LogX.i(TAG, "click too much time", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                finishClickTime = curTime;

                // Only a newly entered birthday goes through the age check, using the account's
                // country code and site together with cloudTime.
                if (isBirthdayRequired()) {
                    final int childrenAge = SiteCountryDataManager.getInstance().checkAndGetTeenageAge(birthDate,
                        cloudTime, hnAccount.getIsoCountryCode(), hnAccount.getSiteIdByAccount());
                    // Any value other than Integer.MAX_VALUE counts as an age limit: it is shown
                    // as the plural quantity in a one-button message dialog, and the update is not
                    // sent.
                    if (Integer.MAX_VALUE != childrenAge) {
                        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(
                            UpdateUserInfoActivity.this,
                            getResources().getQuantityString(R.plurals.hnid_family_group_teenage_can_not_create_tips,
                                childrenAge, childrenAge), "",
                            getResources().getString(R.string.hnid_Europe_know_btn), new EmptyClickListener());
                        // Registering the dialog with the base class lets it manage the dialog's
                        // lifetime.
                        addManagedDialog(DialogHelper2.showDialogSafely(builder));
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                // Validation runs only when a nickname was typed; on failure the validator is
                // given the edit field and error layout, and the click stops before any request is
                // made.
                if (!TextUtils.isEmpty(nickName)) {
                    LogX.i(TAG, "new nickName is not empty", true);
                    boolean validResult = InputValidator.validateNickname(
                        ApplicationContext.getInstance().getContext(), nicknameEdit, errorTipLayout);
                    if (!validResult) {
                        LogX.i(TAG, "nickName is inValid", true);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                showProgressDialog();
                UpdateUserInfo useCase = new UpdateUserInfo(hnAccount.getUserIdByAccount(),
                    hnAccount.getTokenOrST(), hnAccount.getSiteIdByAccount());
                // The request carries only the two edited fields; a field the user never set is
                // sent as null.
                UserInfo userInfo = new UserInfo();
                userInfo.setBirthDate(birthDate);
                userInfo.setNickName(nickName);
                callUpdateUserInfo(useCase, userInfo);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void callUpdateUserInfo(UpdateUserInfo useCase, UserInfo requestInfo) {
        useCaseHandler.execute(useCase, new UpdateUserInfo.RequestValues(requestInfo, true),
            new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i(TAG, "updateUserInfo onSuccess", true);
                    dismissProgressDialog();
                    // Authorization info is cleared only when the nickname was one of the missing
                    // fields.
                    if (isNicknameRequired()) {
                        HnIDApplicationContext.clearAuthorizationInfo(UpdateUserInfoActivity.this);
                    }
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onProcess(Bundle bundle) {
                    CallbackDefaults.dispatchResult(this, bundle);
                }

                @Override
                public void onError(Bundle error) {
                    LogX.i(TAG, "updateUserInfo onError", true);
                    dismissProgressDialog();
                    // Inline errors are shown only when the request reached the server and
                    // returned an ErrorStatus with one of three specific codes; each of those
                    // leaves the screen open with a message under the nickname field.
                    boolean isRequsetSuccess = error.getBoolean("isRequestSuccess", false);
                    if (isRequsetSuccess) {
                        ErrorStatus errorStatus = error.getParcelable("requestError");
                        if (errorStatus != null) {
                            int errorCode = errorStatus.getErrorCode();
                            if (70005002 == errorCode) {
                                setError(getString(R.string.CS_nickname_exist));
                                return;
                            } else if (70005003 == errorCode) {
                                setError(getString(R.string.hnid_err_contain_limited_text_new));
                                return;
                            } else if (70005006 == errorCode) {
                                setError(getString(R.string.purchase_sharing_administrator_can_not_perform));
                                return;
                            }
                        }
                    }
                    // Every other failure goes to the base class's request-failed dialog, with the
                    // relogin flag set so it does not return to the account center after a
                    // relogin.
                    error.putBoolean("isGotoAccountCenterAfterRelogin", false);
                    showRequestFailedDialog(error);
                }
            });
    }

    private void updateConfirmButton() {
        // Example: if only the birthday is required, the button turns on once birthDate is
        // non-empty, whatever the nickname holds.
        boolean isValid = isNicknameValid() && isBirthdayValid();
        confirmButton.setEnabled(isValid);
    }

    private boolean isNicknameValid() {
        // A field that was not required always counts as valid, so only missing fields can keep
        // the button disabled.
        return (!nicknameRequired || !TextUtils.isEmpty(nickName));
    }

    private boolean isNicknameRequired() {
        return nicknameRequired;
    }

    private boolean isBirthdayValid() {
        return !birthdayRequired || !TextUtils.isEmpty(birthDate);
    }

    private boolean isBirthdayRequired() {
        return birthdayRequired;
    }

}
