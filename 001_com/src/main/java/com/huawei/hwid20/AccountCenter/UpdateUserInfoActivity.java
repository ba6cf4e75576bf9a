/*
 * Collects a missing nickname and/or birth date for the cached account before the user continues.
 * onCreate exits at once with result 0 unless the cached UserInfo lacks at least one of the two
 * fields. Otherwise it shows only the missing rows and sets nameNeeded/birthdayNeeded, which are
 * the flags the validity checks read. Nickname edits arrive through NicknameTextWatcher, and the
 * birthday arrives through updateUserInfo. Each change calls refreshConfirmButton, so confirm is
 * enabled only when every required field is filled. Submission and cloud-time lookup run as use
 * cases on mUseCaseHandler, and their results come back through callbacks.
 */
package com.huawei.hwid20.AccountCenter;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseEditText;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.GetCloudTime;
import com.huawei.hwid20.usecase.UpdateUserInfo;
import com.huawei.support.widget.HwColumnLinearLayout;
import com.huawei.support.widget.HwErrorTipTextLayout;

import account.client.common.ui.util.AccountDialogs;
import account.client.center.profile.BirthdaySelectClickListener;
import account.client.center.profile.ConfirmClickListener;
import account.client.center.profile.UpdateUserInfoCallback;
import account.client.center.detail.BirthdayPresenter;
import account.client.center.detail.UserInfoView;

public class UpdateUserInfoActivity extends Base20Activity implements UserInfoView {
    private static final String TAG = "UpdateUserInfoActivity";
    /**
     * Set by showMissingFields when the cached birth date is empty; while true, isBirthdayValid
     * requires a non-empty birthday.
     */
    public boolean birthdayNeeded;
    public String birthday;
    /**
     * Taken from the "cloudTime" intent extra, or filled later by CloudTimeCallback when that
     * extra is empty.
     */
    public String cloudTime;
    public long cloudTimeMillis = 0L;
    public Button confirmButton;
    public HwErrorTipTextLayout errorTips = null;
    public HwAccount hwAccount;
    public HwColumnLinearLayout birthdayLayout;
    public HwColumnLinearLayout buttonLayout;
    public HwColumnLinearLayout messageLayout;
    public HwColumnLinearLayout nameLayout;
    public BaseEditText nicknameEdit;
    public String nickname;
    /**
     * Set by showMissingFields when the cached nickname is empty; while true, isNicknameValid
     * requires a non-empty trimmed nickname.
     */
    public boolean nameNeeded;
    /**
     * Created in onCreate only on the path that shows the form, so submitUserInfo and
     * fetchCloudTimeIfMissing depend on that path having run.
     */
    public UseCaseHandler mUseCaseHandler;
    public BirthdayPresenter presenter;
    public long requestTime = 0L;
    public TextView birthdayView;
    public Button cancelButton = null;
    public TextView titleView = null;
    public RelativeLayout topLayout;
    public UserInfo userInfo;

    // Static accessors used by the listener and callback classes.
    public static String getCloudTime(UpdateUserInfoActivity activity) {
        return activity.cloudTime;
    }

    public static long getRequestTime(UpdateUserInfoActivity activity) {
        return activity.requestTime;
    }

    public static boolean isNameNeeded(UpdateUserInfoActivity activity) {
        return activity.nameNeeded;
    }

    public static void callRefreshConfirmButton(UpdateUserInfoActivity activity) {
        activity.refreshConfirmButton();
    }

    public static BirthdayPresenter getPresenter(UpdateUserInfoActivity activity) {
        return activity.presenter;
    }

    public static String getBirthday(UpdateUserInfoActivity activity) {
        return activity.birthday;
    }

    public static long getCloudTimeMillis(UpdateUserInfoActivity activity) {
        return activity.cloudTimeMillis;
    }

    public static boolean isBirthdayNeeded(UpdateUserInfoActivity activity) {
        return activity.birthdayNeeded;
    }

    public static HwAccount getHwAccount(UpdateUserInfoActivity activity) {
        return activity.hwAccount;
    }

    public static String getNickname(UpdateUserInfoActivity activity) {
        return activity.nickname;
    }

    public static BaseEditText getNicknameEdit(UpdateUserInfoActivity activity) {
        return activity.nicknameEdit;
    }

    public static HwErrorTipTextLayout getErrorTips(UpdateUserInfoActivity activity) {
        return activity.errorTips;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression; the other
     * static setters here follow the same pattern.
     */
    public static String setCloudTime(UpdateUserInfoActivity activity, String cloudTime) {
        activity.cloudTime = cloudTime;
        return cloudTime;
    }

    public static void callSetError(UpdateUserInfoActivity activity, String message) {
        activity.setError(message);
    }

    public static String setNickname(UpdateUserInfoActivity activity, String nickname) {
        activity.nickname = nickname;
        return nickname;
    }

    public static void callSubmitUserInfo(UpdateUserInfoActivity activity, UpdateUserInfo updateUserInfoCase, UserInfo info) {
        activity.submitUserInfo(updateUserInfoCase, info);
    }

    public static long setCloudTimeMillis(UpdateUserInfoActivity activity, long cloudTimeMillis) {
        activity.cloudTimeMillis = cloudTimeMillis;
        return cloudTimeMillis;
    }

    public static long setRequestTime(UpdateUserInfoActivity activity, long requestTime) {
        activity.requestTime = requestTime;
        return requestTime;
    }

    public static BirthdayPresenter setPresenter(UpdateUserInfoActivity activity, BirthdayPresenter presenter) {
        activity.presenter = presenter;
        return presenter;
    }

    /**
     * Receives the GetCloudTime result started by fetchCloudTimeIfMissing.
     */
    private class CloudTimeCallback implements UseCase.UseCaseCallback {

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(UpdateUserInfoActivity.TAG, "GetCloudTimeCallBack onSuccess", true);
            // Overwrites cloudTime with the bundle's "KEY_CLOUDTIME" entry, which may be null if
            // the bundle lacks that key.
            cloudTime = bundle.getString("KEY_CLOUDTIME");
        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(UpdateUserInfoActivity.TAG, "GetCloudTimeCallBack onError", true);
        }
    }

    /**
     * Keeps the nickname field, the nickname field value and the confirm button in step on every
     * edit.
     */
    class NicknameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable nickNameEdit) {
            LogX.i(UpdateUserInfoActivity.TAG, "afterTextChanged", true);
            // Caps the text at 20 characters: 25 typed characters lose positions 20 to 24. Editing
            // the Editable re-enters afterTextChanged with the shortened text, which then passes
            // this check.
            if (nickNameEdit.length() > 20) {
                nickNameEdit.delete(20, nickNameEdit.length());
            }
            // Trimming means a nickname of only spaces becomes empty, so it counts as missing when
            // nameNeeded is true.
            nickname = nickNameEdit.toString().trim();
            refreshConfirmButton();
            // Any edit clears a previously shown error tip.
            UpdateUserInfoActivity.this.setError(null);
        }
    }

    /**
     * Works out a width and height in pixels and hands them, with the display density, to each
     * column layout that was found.
     */
    public final void adjustColumnLayouts() {
        int screenHeight;
        int screenWidth;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        float density = getResources().getDisplayMetrics().density;
        int width = attributes.width;
        int height = attributes.height;
        // Window sizes of MATCH_PARENT (-1) or WRAP_CONTENT (-2) are not pixel counts, so any
        // value up to 0 falls back to the display's full width.
        if (width <= 0) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
        } else {
            screenWidth = width;
        }
        if (height <= 0) {
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        } else {
            screenHeight = height;
        }
        // Each layout is null-checked because this also runs from onConfigurationChanged and could
        // run before bindFormViews has set the layouts.
        if (this.nameLayout != null) {
            this.nameLayout.a(screenWidth, screenHeight, density);
        }
        if (this.birthdayLayout != null) {
            this.birthdayLayout.a(screenWidth, screenHeight, density);
        }

        if (this.buttonLayout != null) {
            this.buttonLayout.a(screenWidth, screenHeight, density);
        }
        if (this.messageLayout != null) {
            this.messageLayout.a(screenWidth, screenHeight, density);
        }
    }

    /**
     * False only when a birthday is required and still empty. If the birth date was already set,
     * birthdayNeeded stays false and this is always true.
     */
    public final boolean isBirthdayValid() {
        return (this.birthdayNeeded && TextUtils.isEmpty(this.birthday)) ? false : true;
    }

    /**
     * False only when a nickname is required and the trimmed text is empty; passing null to
     * setError clears the tip.
     */
    public final boolean isNicknameValid() {
        return (this.nameNeeded && TextUtils.isEmpty(this.nickname)) ? false : true;
    }

    public final void setError(String message) {
        LogX.i(TAG, "enter setError", true);
        // errorTips is assigned in bindFormViews, so this must not run before initView.
        this.errorTips.setError(message);
    }

    public final void initTopBar() {
        this.cancelButton = findViewById(R.id.cancel_but);
        this.titleView = findViewById(R.id.top_title);
        this.topLayout = findViewById(R.id.topLayout);
        // With no action bar, the layout's own top bar is made visible (0 is View.VISIBLE), so a
        // cancel button and title still appear.
        if (this.mActionBar == null) {
            LogX.i(TAG, "use self top layout.", true);
            this.topLayout.setVisibility(0);
        }
        this.cancelButton.setOnClickListener(onCancelClickListener);
        this.titleView.setText(R.string.hwid_family_group_update_userinfo_title);
    }

    /**
     * Looks up the form views and wires the nickname watcher and birthday picker. Confirm starts
     * disabled, and only refreshConfirmButton turns it on.
     */
    public final void bindFormViews() {
        this.nicknameEdit = (BaseEditText) findViewById(R.id.edit_nickname);
        this.nicknameEdit.addTextChangedListener(new NicknameTextWatcher());
        this.nicknameEdit.setHint(R.string.CloudSetting_nick_name);
        this.birthdayView = (TextView) findViewById(R.id.birthday_textview);
        ((LinearLayout) findViewById(R.id.birthday_select_layout)).setOnClickListener(new BirthdaySelectClickListener(this));
        this.nameLayout = (HwColumnLinearLayout) findViewById(R.id.update_userinfo_name_layout);
        this.birthdayLayout = (HwColumnLinearLayout) findViewById(R.id.update_userinfo_brithday_layout);
        this.buttonLayout = (HwColumnLinearLayout) findViewById(R.id.layout_hwcolmn_btn);
        this.messageLayout = (HwColumnLinearLayout) findViewById(R.id.update_userinfo_message_layout);
        this.confirmButton = (Button) findViewById(R.id.update_user_info_confirm);
        this.errorTips = findViewById(R.id.error_tips);
        this.confirmButton.setEnabled(false);
    }

    public final void showNicknameTip() {
        TextView nameTipsView = (TextView) findViewById(R.id.update_userinfo_name_tips);
        nameTipsView.setText(getString(R.string.hwid_cloudsetting_nickname_notice_tip_520_zj));
    }

    /**
     * Reads userInfo, which onCreate has already checked for null. Only the rows for empty fields
     * are made visible. Example: nickname "Ann" with no birth date shows only the birthday row and
     * sets birthdayNeeded alone.
     */
    public final void showMissingFields() {
        if (TextUtils.isEmpty(this.userInfo.getNickName())) {
            this.nameLayout.setVisibility(View.VISIBLE);
            this.nameNeeded = true;
        }
        if (TextUtils.isEmpty(this.userInfo.getBirthDate())) {
            this.birthdayLayout.setVisibility(View.VISIBLE);
            this.birthdayNeeded = true;
        }
    }

    public final void bindConfirmClick() {
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public final void submitUserInfo(UpdateUserInfo updateUserInfoCase, UserInfo info) {
        // Runs the update use case with the given info and a true flag; UpdateUserInfoCallback
        // receives the outcome with this activity.
        mUseCaseHandler.execute(updateUserInfoCase, new UpdateUserInfo.RequestValues(info, true), new UpdateUserInfoCallback(this));
    }

    public final void refreshConfirmButton() {
        // Example: nameNeeded true, birthdayNeeded false, nickname "Tom" gives true && true, so
        // the button is enabled. Clearing the nickname disables it again.
        this.confirmButton.setEnabled(isBirthdayValid() && isNicknameValid());
    }

    public final void fetchCloudTimeIfMissing() {
        // The fetch runs only when the intent gave no cloud time and an account is cached. The
        // result arrives later through CloudTimeCallback. On error cloudTime stays empty.
        if (TextUtils.isEmpty(this.cloudTime) && this.hwAccount != null) {
            this.mUseCaseHandler.execute(new GetCloudTime(), new GetCloudTime.RequestValues(1, this.hwAccount.getSiteIdByAccount()), new CloudTimeCallback());
        }
    }

    /**
     * Order matters: the content view must be set before any findViewById. bindFormViews must run
     * before showMissingFields, which sets visibility on the layouts it found.
     */
    public final void initView() {
        LogX.i(TAG, "init view.", true);
        initActionBar();
        setContentView(R.layout.hwid_layout_center_update_userinfo);
        initTopBar();
        bindFormViews();
        bindConfirmClick();
        showMissingFields();
        showNicknameTip();
    }

    @Override
    public void onBackPressed() {
        // Result code 0 is Activity.RESULT_CANCELED, so going back reports that nothing was
        // updated.
        setResult(0);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogX.i(TAG, "onConfigurationChanged", true);
        if (this.presenter != null) {
            // Lets the birthday presenter redo its layout before the column layouts are resized
            // for the new configuration.
            this.presenter.refreshLayout();
        }
        adjustColumnLayouts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        this.hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        this.userInfo = HwIDMemCache.getInstance(this).getUserInfo();
        Intent intent = getIntent();
        // The form needs the cached UserInfo to know which fields are missing, so without it or an
        // intent the activity cancels and closes.
        if (intent == null || this.userInfo == null) {
            LogX.i(TAG, "intent or mUserInfo is null", true);
            setResult(0);
            finish();
            return;
        }
        this.cloudTime = intent.getStringExtra("cloudTime");
        if (TextUtils.isEmpty(this.userInfo.getNickName()) || TextUtils.isEmpty(this.userInfo.getBirthDate())) {
            // The handler must exist before fetchCloudTimeIfMissing, which executes through it.
            this.mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
            fetchCloudTimeIfMissing();
            initView();
            adjustColumnLayouts();
            setEMUI10StatusBarColor();
            return;
        }
        LogX.i(TAG, "onCreate not need update", true);
        // Both the nickname and birth date are already set, so there is nothing to collect.
        setResult(0);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate does not require hwAccount on its form path, so a null cached account closes
        // the activity here with result 0 on first resume.
        if (this.hwAccount != null && this.userInfo != null) {
            return;
        }
        LogX.i(TAG, "mHwAccount or mUserInfo is null", true);
        setResult(0);
        finish();
    }

    @Override
    public void checkInput(UserInfo sendUserInfo, int from, int checkType) {
    }

    @Override
    public void updateLoginID(String loginID) {
    }

    @Override
    public void updateLoginIDRedTipStatus() {
    }

    @Override
    public void updateUserInfo(UserInfo sendUserInfo, int error) {
        LogX.i(TAG, "updateUserInfo", true);
        // Closes the birthday picker dialog, if present, before the chosen date is applied.
        DialogFragment birthdayFragment = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_BIRTHDAY_DLG");
        if (birthdayFragment != null) {
            birthdayFragment.dismiss();
        }
        // A null result cancels the whole flow rather than leaving the form with a stale birthday.
        if (sendUserInfo == null) {
            LogX.i(TAG, "sendUserInfo is null", true);
            setResult(0);
            finish();
            return;
        }
        this.userInfo = sendUserInfo;
        this.birthday = this.userInfo.getBirthDate();
        // Displays the new birth date through AccountDialogs.formatBirthDate, while the birthday
        // field keeps it as returned.
        this.birthdayView.setText(AccountDialogs.formatBirthDate(getApplicationContext(), this.birthday));
        refreshConfirmButton();
    }
}
