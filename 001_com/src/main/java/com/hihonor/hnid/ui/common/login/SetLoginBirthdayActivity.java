/*
 * Runs a dialog-only birthday step during login. onCreate reads the intent extras and the cached
 * account, then builds and shows a custom alert dialog that holds a birthday row. Tapping the row
 * opens BirthdayDialogFragment. The picked value comes back through updateUserInfo, which stores
 * mUserInfo and mBirthday and enables OK. OK runs onUpdateBirthday, which checks the account, asks
 * ChildLogoutPresenter.checkChildAge, and only then sends UpdateUserInfo through the use-case
 * handler. A second dialog, built ahead of time, is shown when the presenter calls
 * showChildLogoutDialog; its positive button asks the presenter to delete the account.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.UserInfoView;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountdetail.BirthdayDialogFragment;
import com.hihonor.hnid20.usecase.UpdateUserInfo;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Serves two callback contracts: the birthday picker reports through UserInfoView
 * (updateUserInfo), and ChildLogoutPresenter reports through ChildLogoutContract.View
 * (showChildLogoutDialog, childLogoutSuccessed).
 */
@NBSInstrumented
public class SetLoginBirthdayActivity extends Base20Activity implements UserInfoView, ChildLogoutContract.View {
    private static final String TAG = "SetLoginBirthdayActivity";

    /**
     * The same tag is used to show the picker fragment and, in updateUserInfo, to find and dismiss
     * it again.
     */
    public static final String TAG_BIRTHDAY_DLG = "TAG_BIRTHDAY_DLG";

    private LinearLayout mBirthdaySelectLayout = null;

    private HwTextView mBirthdayTextView;

    private HwImageView mBirthdayImageView;

    private HwTextView mBirthdayTitleTextView;

    private BirthdayDialogFragment mBirthdayDialogFragment;

    /**
     * Null until updateUserInfo stores a picked date. It seeds the picker on each open and, with
     * mUserInfo, decides whether OK is enabled and whether onUpdateBirthday proceeds.
     */
    private String mBirthday;

    private boolean mFromChooseAccount = false;

    /**
     * Filled from the intent and may be null. A null or empty value selects the RequestValues
     * constructor that takes no domain.
     */
    private String mSiteDomain = "";

    /**
     * A value of zero or less means none was given, so onUpdateBirthday replaces it with the
     * account's site id.
     */
    private int mSiteId = 0;

    private UserInfo mUserInfo = null;

    /**
     * Read from the in-memory cache in onCreate and may be null; onUpdateBirthday refuses to send
     * when it is.
     */
    private HnAccount hnAccount;

    private CustomAlertDialog mSetBirthdayDialog;

    /**
     * Time of the last accepted tap on the birthday row, used for the 500 ms tap filter.
     */
    private long mLastSetBirthdayClickTime = 0;

    /**
     * Time of the last accepted tap on the child dialog's positive button, used for the same 500
     * ms filter.
     */
    private long mLastDestroyClickTime = 0;

    /**
     * A required extra: onCreate finishes when it is null. It is passed to the picker and to the
     * child-age check.
     */
    private String mCloudTime;

    /**
     * When true, cancelling the birthday dialog opens a warning dialog instead of finishing, and
     * the child dialog gets a negative button.
     */
    private boolean mIsFromOneKeyLoginOrRegister = false;

    private CustomAlertDialog mChildLogoutDialog;

    private ChildLogoutPresenter mChildLogoutPresenter;

    private UseCaseHandler mUseCaseHandler;
    /**
     * Attached only in the one-key flow. It puts the row's text back to the "please set" prompt
     * and cancels the child dialog.
     */
    private DialogInterface.OnClickListener childDialogNegativeListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogX.i(TAG, "cancel child dialog", true);
                    if (mBirthdayTextView != null) {
                        mBirthdayTextView.setText(R.string.hnid_pls_set);
                    }
                    mChildLogoutDialog.cancel();
                }
            };

    /**
     * Reports each touch to the instrumentation hooks before normal dispatch.
     */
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

    /**
     * Builds the child-logout dialog but does not show it. An existing instance is reused. If
     * inflation yields null, the activity finishes with RESULT_CANCELED.
     */
    private void initChildLogoutDialog() {
        LogX.i(TAG, "initChildLogoutDialog start.", true);
        View contentView = View.inflate(this, R.layout.hnid_layout_child_logout_dialog, null);
        if (contentView == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        String logoutMessage = getString(R.string.hnid_cloudsetting_child_logout_message2);
        ((HwTextView) contentView.findViewById(R.id.child_logout_content_message2))
                .setText(logoutMessage);
        if (mChildLogoutDialog == null) {
            mChildLogoutDialog = new CustomAlertDialog(this);
        }
        mChildLogoutDialog.cleanupDialog(false);
        mChildLogoutDialog.setCanceledOnTouchOutside(false);
        mChildLogoutDialog.setTitle(getResources().getString(R.string.hnid_cloudsetting_child_logout_title));
        mChildLogoutDialog.setView(contentView);
        // The positive button is created here with an empty Message. Its real click handler is
        // attached in the on-show listener, once the dialog has been shown.
        mChildLogoutDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getResources().getText(R.string.hnid_europe_agreement_logoff),
                new Message());
        if (mIsFromOneKeyLoginOrRegister) {
            mChildLogoutDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getResources().getText(R.string.hnid_not_allow),
                    childDialogNegativeListener);
        }
        initChildLogoutDialogListener();
    }

    /**
     * The handler is installed on each show and replaces the button's default click behavior. The
     * dialog therefore stays open after a tap.
     */
    private void initChildLogoutDialogListener() {
        mChildLogoutDialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button startGuideButton = mChildLogoutDialog
                                .getButton(DialogInterface.BUTTON_POSITIVE);
                        startGuideButton.setText(getResources().getText(R.string.hnid_europe_agreement_logoff));
                        startGuideButton.setVisibility(View.VISIBLE);
                        startGuideButton.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSActionInstrumentation.onClickEventEnter(view);
                                        // Debounce example: taps at 1000 and 1300 ms differ by
                                        // 300, so the second is dropped. Because the timestamp is
                                        // not updated on a drop, a tap at 1600 ms (600 after 1000)
                                        // is accepted.
                                        long now = System.currentTimeMillis();
                                        if (Math.abs(now - mLastDestroyClickTime)
                                                < 500L) {
                                            LogX.i(
                                                    TAG,
                                                    "click too much time",
                                                    true);
                                            NBSActionInstrumentation.onClickEventExit();
                                            return;
                                        }
                                        mLastDestroyClickTime = now;
                                        // Deletion is left to the presenter; this activity learns
                                        // the outcome through childLogoutSuccessed.
                                        mChildLogoutPresenter.deleteUserAccount();
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                    }
                });
    }

    /**
     * Builds and shows the birthday dialog at once. Releasing the back key inside it finishes the
     * activity. The on-show listener is set before show() so OK gets wired when the dialog
     * appears. The cancel button is wired only after show(), when getButton can return it.
     */
    private void initSetBirthdayDialog(View dialogView) {
        LogX.i(TAG, "initSetBirthdayDialog start.", true);
        mSetBirthdayDialog = new CustomAlertDialog(this);
        mSetBirthdayDialog.setCanceledOnTouchOutside(false);
        mSetBirthdayDialog.setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            finish();
                            return true;
                        }
                        return false;
                    }
                });
        mSetBirthdayDialog.setView(dialogView);
        mSetBirthdayDialog.setIcon(0);
        mSetBirthdayDialog.setTitle(
                getResources().getText(R.string.hnid_login_setbirthday_guide_title));
        mSetBirthdayDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getResources().getText(android.R.string.cancel),
                new Message());
        mSetBirthdayDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getText(android.R.string.ok),
                new Message());
        initSetBirthdayDialogOnShowListener();
        DialogHelper2.enableDialogCutoutMode(mSetBirthdayDialog);
        mSetBirthdayDialog.show();
        initSetBirthdayDialogOnCancelListener();
    }

    /**
     * Cancel has two paths. In the one-key flow it hides this dialog and opens the warning dialog.
     * Otherwise it sets RESULT_CANCELED and finishes.
     */
    private void initSetBirthdayDialogOnCancelListener() {
        LogX.i(TAG, "initSetBirthdayDialogOnCancelListener start.", true);
        Button startGuideButton = mSetBirthdayDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        startGuideButton.setText(getResources().getText(android.R.string.cancel));
        startGuideButton.setVisibility(View.VISIBLE);
        startGuideButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        LogX.i(TAG, "cancel set birthday", true);
                        if (mIsFromOneKeyLoginOrRegister) {
                            LogX.i(TAG, "mIsFromOneKeyLoginOrRegister is true", true);
                            mSetBirthdayDialog.dismiss();
                            showWarningDialogForOneKeyLoginUnsetBirthday();
                        } else {
                            LogX.i(TAG, "other situation, stay common logic.", true);
                            setResult(Activity.RESULT_CANCELED);
                            mSetBirthdayDialog.dismiss();
                            finish();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }

    /**
     * Runs on every show, including a re-show from the warning dialog. OK's enabled state is
     * therefore recomputed from the current mUserInfo and mBirthday each time.
     */
    private void initSetBirthdayDialogOnShowListener() {
        LogX.i(TAG, "initSetBirthdayDialogOnShowListener start.", true);
        mSetBirthdayDialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button startGuideButton = mSetBirthdayDialog
                                .getButton(DialogInterface.BUTTON_POSITIVE);
                        startGuideButton.setText(getResources().getText(android.R.string.ok));
                        startGuideButton.setVisibility(View.VISIBLE);
                        // OK stays disabled until updateUserInfo has received a picked birthday.
                        startGuideButton.setEnabled(mUserInfo != null && !TextUtils.isEmpty(mBirthday));
                        startGuideButton.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v);
                                        LogX.i(TAG, "onClick.", true);
                                        onUpdateBirthday();
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                    }
                });
    }

    /**
     * Checks on every draw whether the spinner image is clipped, comparing its visible width with
     * its expected 24 dp width in pixels.
     */
    private void initSetBirthdayImageView() {
        mBirthdayImageView.getViewTreeObserver().addOnDrawListener(
                new ViewTreeObserver.OnDrawListener() {
                    @Override
                    public void onDraw() {
                        Rect globalRect = new Rect();
                        mBirthdayImageView.getGlobalVisibleRect(globalRect);
                        final int birthdayImageWidth = BaseUtil.dip2px(SetLoginBirthdayActivity.this, 24.0F);
                        int realBirthdayImageWidth = globalRect.right - globalRect.left;
                        // The text's desired width plus its paddings is the title's natural width
                        // rather than its current clipped width.
                        int titleTextViewWidth = (int) Math.ceil(Layout.getDesiredWidth(mBirthdayTitleTextView.getText(),
                                mBirthdayTitleTextView.getPaint())) + mBirthdayTitleTextView.getCompoundPaddingLeft()
                                + mBirthdayTitleTextView.getCompoundPaddingRight();
                        // Example: if the expected width is 72 px and the visible rect is 50 px
                        // wide, deltaWidth is 22. The title's max width then becomes its natural
                        // width minus 22, which leaves room for the image.
                        int deltaWidth = birthdayImageWidth - realBirthdayImageWidth;
                        LogX.i(TAG, "globalRect:" + globalRect, true);
                        LogX.i(TAG, "deltaWidth:" + deltaWidth, true);
                        // The code only ever shrinks the width here; onConfigurationChanged resets
                        // it to Integer.MAX_VALUE so it can be measured again.
                        if (deltaWidth > 0) {
                            mBirthdayTitleTextView.setMaxWidth(titleTextViewWidth - deltaWidth);
                        }
                    }
                });
    }

    /**
     * Expects hnAccount and mChildLogoutPresenter to be set already, because the dialogs built and
     * shown here use them from their listeners.
     */
    private void initView(View dialogView) {
        mBirthdayTextView = dialogView.findViewById(R.id.birthday_textview);
        mBirthdayImageView = dialogView.findViewById(R.id.spinner_img);
        // The spinner icon is tinted only when HeadPicUtil.alwaysAllowed() returns true.
        if (HeadPicUtil.alwaysAllowed()) {
            HeadPicUtil.setTintedImage(
                    this,
                    mBirthdayImageView,
                    R.drawable.ic_finger_login_activity_spinner,
                    R.color.magic_color_primary);
        }
        initSetBirthdayImageView();
        mBirthdayTitleTextView = dialogView.findViewById(R.id.login_setbirthday_birthday_title);
        mBirthdaySelectLayout = dialogView.findViewById(R.id.birthday_select_layout);
        mBirthdaySelectLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        long now = System.currentTimeMillis();
                        if (Math.abs(now - mLastSetBirthdayClickTime)
                                < 500L) {
                            LogX.i(TAG, "click too much time", true);
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        mLastSetBirthdayClickTime = now;
                        // Creates a new picker on each accepted tap, seeded with the current
                        // birthday and cloud time. The reference is kept so onConfigurationChanged
                        // can refresh it.
                        mBirthdayDialogFragment =
                                BirthdayDialogFragment.newInstance(mBirthday, mCloudTime);
                        mBirthdayDialogFragment.show(getFragmentManager(), TAG_BIRTHDAY_DLG);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        // The birthday dialog is shown first; the child-logout dialog is only prepared afterwards,
        // for later use.
        initSetBirthdayDialog(dialogView);
        initChildLogoutDialog();
    }

    /**
     * Validates, checks the child age, then sends the update. Every early return leaves the
     * birthday dialog open and sends no request.
     */
    private void onUpdateBirthday() {
        LogX.i(TAG, "onUpdateBirthday", true);
        if (mUserInfo == null || TextUtils.isEmpty(mBirthday)) {
            LogX.i(TAG, "empty birthday", true);
            return;
        }
        // Needs a cached account that has a country code or a positive site id. Example: empty
        // country code and site id 0 stops here; empty country code and site id 5 continues.
        if (hnAccount == null
                || (TextUtils.isEmpty(hnAccount.getIsoCountryCode())
                        && hnAccount.getSiteIdByAccount() <= 0)) {
            LogX.i(TAG, "CachedHnAccount or (CountryCode & siteId) is null", true);
            return;
        }
        if (mSiteId <= 0) {
            mSiteId = hnAccount.getSiteIdByAccount();
        }
        // The age check uses the account's site id, not mSiteId. A true result stops the update
        // here.
        if (mChildLogoutPresenter.checkChildAge(
                mBirthday,
                mCloudTime,
                hnAccount.getIsoCountryCode(),
                hnAccount.getSiteIdByAccount())) {
            LogX.i(TAG, "isChildAge true", true);
            return;
        }
        UpdateUserInfo updateUserInfo =
                new UpdateUserInfo(
                        hnAccount.getUserIdByAccount(),
                        hnAccount.getTokenOrST(),
                        mSiteId);
        UpdateUserInfo.RequestValues requestValues;
        // Chooses the request form: the constructor with a domain when mSiteDomain holds text,
        // otherwise the one without a domain.
        if (!TextUtils.isEmpty(mSiteDomain)) {
            requestValues =
                    new UpdateUserInfo.RequestValues(mUserInfo, true, mSiteDomain, mFromChooseAccount);
        } else {
            requestValues = new UpdateUserInfo.RequestValues(mUserInfo, true, mFromChooseAccount);
        }
        // 展示进度框
        showProgressDialog();
        mUseCaseHandler.execute(
                updateUserInfo,
                requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(final Bundle bundle) {
                        // Progress updates are passed to CallbackDefaults.dispatchResult rather
                        // than handled here.
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(final Bundle bundle) {
                        LogX.i(TAG, "onSuccess", true);
                        dismissProgressDialog();
                        // Success is the only path that returns RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(final Bundle bundle) {
                        LogX.i(TAG, "onError", true);
                        // 移除进度框
                        dismissProgressDialog();
                        // A toast replaces the failure dialog only when the request reached the
                        // server and the error code is 70007005. Any other case, including a null
                        // ErrorStatus, falls through to showRequestFailedDialog.
                        if (bundle.getBoolean("isRequestSuccess", false)) {
                            ErrorStatus errorStatus = bundle.getParcelable("requestError");
                            if (errorStatus != null
                                    && 70007005
                                            == errorStatus.getErrorCode()) {
                                DialogHelper2.showToastWithTheme(
                                        SetLoginBirthdayActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string
                                                                .hnid_cloudsetting_birthday_child_remind),
                                        Toast.LENGTH_SHORT);
                                return;
                            }
                        }
                        // Adds the choose-account flag to the bundle so the failure dialog
                        // receives it.
                        bundle.putBoolean("isFromChooseAccount",
                                mFromChooseAccount);
                        showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * Shows the prepared dialog only when it exists and is not already showing, so repeated calls
     * do not stack it. It is first registered as a managed dialog.
     */
    @Override
    public void showChildLogoutDialog() {
        if (mChildLogoutDialog != null && !mChildLogoutDialog.isShowing()) {
            addManagedDialog(mChildLogoutDialog);
            DialogHelper2.enableDialogCutoutMode(mChildLogoutDialog);
            mChildLogoutDialog.show();
        }
    }

    /**
     * After the account is deleted, the step ends as cancelled, not as OK.
     */
    @Override
    public void childLogoutSuccessed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * In the one-key flow, "cancel" brings back the birthday dialog. "Quit" finishes with
     * RESULT_CANCELED and an intent flag, isFromOneKeyBirthdayUnset, so the caller can tell this
     * exit apart.
     */
    private void showWarningDialogForOneKeyLoginUnsetBirthday() {
        DialogHelper2.createCustomDialog(
                this,
                "",
                getString(
                        R.string.hnid_birthday_update_cancel_dialog_content),
                android.R.string.cancel,
                R.string.CS_quit_hnid,
                new DialogHelper2.DialogCallback2() {
                    @Override
                    public void performCancel(DialogInterface dialog) {
                        LogX.i(TAG, "performCancel", true);
                        dialog.dismiss();
                        mSetBirthdayDialog.show();
                    }

                    @Override
                    public void performClick(DialogInterface dialog) {
                        LogX.i(TAG, "performClick", true);
                        Intent intentBack = new Intent();
                        intentBack.putExtra("isFromOneKeyBirthdayUnset", true);
                        setResult(RESULT_CANCELED, intentBack);
                        mSetBirthdayDialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Always reports RESULT_CANCELED before finishing.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        setResult(Activity.RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    /**
     * The presenter sees every result before the base class does.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        mChildLogoutPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The theme flags and the no-title feature are set before super.onCreate. Each early exit
     * pairs finish with activityCreateEndIns so the begin and end instrumentation calls stay
     * balanced.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e(TAG, "intent is null.", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mCloudTime = intent.getStringExtra("KEY_CLOUDTIME");
        mIsFromOneKeyLoginOrRegister =
                intent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false);
        mFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount",
                false);
        mSiteDomain = intent.getStringExtra("siteDomain");
        mSiteId = intent.getIntExtra("siteId", 0);
        // Only null is rejected; an empty cloud time passes and is used as is.
        if (mCloudTime == null) {
            LogX.e(TAG, "mCloudTime is null.", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        View dialogView = View.inflate(this, R.layout.hnid_layout_set_birthday_fragment, null);
        if (dialogView == null) {
            LogX.e(TAG, "dialogView is null.", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The account is read once here and shared with the presenter. Both must exist before
        // initView, whose dialogs call into them.
        hnAccount = HnIDMemCache.getInstance(this).getCachedHnAccount();
        mChildLogoutPresenter = new ChildLogoutPresenter(this, mUseCaseHandler, hnAccount);
        initView(dialogView);
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Every exit path passes through here, so both dialogs are cleaned up before the activity goes
     * away.
     */
    @Override
    public void finish() {
        if (mSetBirthdayDialog != null) {
            mSetBirthdayDialog.cleanupDialog(true);
        }
        if (mChildLogoutDialog != null) {
            mChildLogoutDialog.cleanupDialog(true);
        }
        super.finish();
    }

    /**
     * Left empty: this screen changes only the birthday, and input is checked in onUpdateBirthday
     * instead.
     */
    @Override
    public void checkInput(final UserInfo editedUserInfo, final int updateState, int imgMaxSize) {}

    /**
     * Receives the picker's result and closes the picker by its tag. A null result ends the
     * activity as cancelled.
     */
    @Override
    public void updateUserInfo(final UserInfo sendUserInfo, int imageSize) {
        DialogFragment fragment = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_BIRTHDAY_DLG);
        if (fragment != null) {
            fragment.dismiss();
        }
        if (sendUserInfo == null) {
            LogX.i(TAG, "sendUserInfo is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        mUserInfo = sendUserInfo;
        mBirthday = sendUserInfo.getBirthDate();
        mBirthdayTextView.setText(HeadPicUtil.formatBirthday(getApplicationContext(), mBirthday));
        // The button is enabled directly, because the on-show listener sets its state only when
        // the dialog is shown.
        mSetBirthdayDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    }

    @Override
    public void updateLoginID(final String newloginID) {}

    @Override
    public void updateLoginIDRedTipStatus() {}

    /**
     * Returns the activity itself for the view contracts.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Lifts the title's width cap so the next draw can measure it again from its full size. An
     * open or earlier picker is asked to refresh.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mBirthdayTitleTextView.setMaxWidth(Integer.MAX_VALUE);
        LogX.i(TAG, "onConfigurationChanged", true);
        if (mBirthdayDialogFragment != null) {
            mBirthdayDialogFragment.refreshDialog();
        }
    }
}
