/*
 * Runs a screen that asks the signed-in user to set a birthday in a dialog, then saves it through
 * the UpdateUserInfo use case. onCreate reads the launch extras and the cached account. initView
 * then builds and shows the set-birthday dialog, and prepares a child logout dialog that stays
 * hidden until showChildLogoutDialog is called. Tapping the birthday row opens a picker fragment;
 * updateUserInfo stores its UserInfo and enables OK, and OK runs onUpdateBirthday, which applies
 * ChildLogoutPresenter's age check before sending the update. Every exit calls finish, which
 * cleans up both dialogs, and RESULT_OK is set only after a successful update.
 */
package com.huawei.hwid.ui.common.login;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.UpdateUserInfo;

import support.hwid.common.base.view.AccountDialogs;
import support.hwid.common.dialog.helper.DialogHelper;
import support.hwid.login.birthday.SetBirthdayView;
import support.hwid.login.birthday.BirthdayDialogFragment;

public class SetLoginBirthdayActivity extends Base20Activity implements SetBirthdayView, ChildLogoutContract.View {
    public static final String TAG_BIRTHDAY_DLG = "TAG_BIRTHDAY_DLG";
    public static final String TAG = "SetLoginBirthdayActivity";
    public CustomAlertDialog mChildLogoutDialog;
    public BirthdayDialogFragment mBirthdayDialogFragment;
    public TextView mBirthdayTextView;
    public ImageView mBirthdayImageView;
    public LinearLayout mBirthdaySelectLayout = null;
    public String mBirthday;
    public String mCloudTime;
    public boolean mFromChooseAccount = false;
    public String mSiteDomain = "";
    public int mSiteId = 0;
    public UserInfo mUserInfo = null;
    public CustomAlertDialog mSetBirthdayDialog;
    public UseCaseHandler mUseCaseHandler;
    public long mLastSetBirthdayClickTime = 0;
    public long mLastDestroyClickTime = 0;
    public HwAccount hwAccount;
    public boolean mIsFromOneKeyLoginOrRegister = false;
    public ChildLogoutPresenter mChildLogoutPresenter;
    public TextView mBirthdayTitleTextView;

    /**
     * This listener is attached only in the one-key login or register flow. It resets the birthday
     * row text to the prompt and cancels the child dialog.
     */
    public DialogInterface.OnClickListener childDialogNegativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "cancel child dialog", true);
            if (mBirthdayTextView != null) {
                mBirthdayTextView.setText(R.string.hwid_pls_set);
            }
            mChildLogoutDialog.cancel();
        }
    };

    /**
     * Builds the dialog that showChildLogoutDialog later displays, but does not show it. If its
     * layout cannot be inflated, the activity ends with RESULT_CANCELED.
     */
    private void initChildLogoutDialog() {
        LogX.i(TAG, "initChildLogoutDialog start.", true);
        View childMsgView = View.inflate(this, R.layout.hwid_layout_child_logout_dialog, null);
        if (childMsgView == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        String messageText = getString(R.string.hwid_cloudsetting_child_logout_message2);
        TextView message2 = (TextView) childMsgView.findViewById(R.id.child_logout_content_message2);
        message2.setText(messageText);

        if (mChildLogoutDialog == null) {
            mChildLogoutDialog = new CustomAlertDialog(this);
        }

        mChildLogoutDialog.cleanupDialog(false);
        mChildLogoutDialog.setCanceledOnTouchOutside(false);
        mChildLogoutDialog.setTitle(getResources().getString(R.string.hwid_cloudsetting_child_logout_title));
        mChildLogoutDialog.setView(childMsgView);
        // The empty Message only makes the positive button exist; its real click handling is
        // attached in the show listener.
        mChildLogoutDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getText(R.string.hwid_europe_agreement_logoff), new Message());
        // The negative button is added only in the one-key flow, so in other flows the dialog
        // offers only the logoff action.
        if (mIsFromOneKeyLoginOrRegister) {
            mChildLogoutDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getText(R.string.hwid_not_allow), childDialogNegativeListener);
        }
        initChildLogoutDialogListener();
    }

    private void initChildLogoutDialogListener() {
        // Buttons are fetched in onShow because they exist only once the dialog has been created.
        // Setting the click listener on the button view replaces the one the dialog attached to
        // it.
        mChildLogoutDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button posiButton = mChildLogoutDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                posiButton.setText(getResources().getText(R.string.hwid_europe_agreement_logoff));
                posiButton.setVisibility(View.VISIBLE);
                posiButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        long currentTime = System.currentTimeMillis();
                        // Clicks less than 500 ms after the last accepted one are ignored, and the
                        // stored time changes only for accepted clicks. With clicks at 1000, 1300
                        // and 1600 ms, the second is dropped and the third, 600 ms after the
                        // first, goes through.
                        if (Math.abs(currentTime - mLastDestroyClickTime) < 500) {
                            LogX.i(TAG, "click too much time", true);
                            return;
                        }
                        mLastDestroyClickTime = currentTime;
                        mChildLogoutPresenter.deleteUserAccount();
                    }

                });
            }
        });
    }

    /**
     * Creates and shows the main dialog around the inflated birthday layout. Touching outside does
     * not close it, and releasing the back key finishes the activity without setting a result
     * here.
     */
    private void initSetBirthdayDialog(View dialogView) {
        LogX.i(TAG, "initSetBirthdayDialog start.", true);
        mSetBirthdayDialog = new CustomAlertDialog(this);
        mSetBirthdayDialog.setCanceledOnTouchOutside(false);
        mSetBirthdayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mSetBirthdayDialog.setView(dialogView);
        mSetBirthdayDialog.setIcon(0);
        mSetBirthdayDialog.setTitle((CharSequence) getResources().getText(R.string.hwid_login_setbirthday_guide_title));
        mSetBirthdayDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getText(android.R.string.cancel), new Message());
        mSetBirthdayDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getText(android.R.string.ok), new Message());
        // The show listener is registered before show() so that it runs on this first display.
        initSetBirthdayDialogOnShowListener();
        DialogHelper.prepareDialog(mSetBirthdayDialog);
        mSetBirthdayDialog.show();
        // This runs after show() because getButton returns null until the dialog has been created.
        initSetBirthdayDialogOnCancelListener();
    }

    private void initSetBirthdayDialogOnCancelListener() {
        LogX.i(TAG, "initSetBirthdayDialogOnCancelListener start.", true);
        Button cancelButton = mSetBirthdayDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setText(getResources().getText(android.R.string.cancel));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogX.i(TAG, "cancel set birthday", true);
                // In the one-key flow, cancelling is not final: this dialog is hidden and a
                // confirm dialog decides whether to return to it or leave.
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
            }
        });
    }

    private void initSetBirthdayDialogOnShowListener() {
        LogX.i(TAG, "initSetBirthdayDialogOnShowListener start.", true);
        mSetBirthdayDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button posiButton = mSetBirthdayDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                posiButton.setText(getResources().getText(android.R.string.ok));
                posiButton.setVisibility(View.VISIBLE);
                // OK stays disabled until updateUserInfo enables it, so this button cannot reach
                // onUpdateBirthday before a birthday has been picked.
                posiButton.setEnabled(false); // set默认生日为null
                posiButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        LogX.i(TAG, "onClick.", true);
                        onUpdateBirthday();
                    }
                });
            }
        });
    }

    /**
     * Adds a draw listener that narrows the title when the arrow icon is clipped. The icon should
     * be 24 dp wide; when its visible width is smaller, the difference is subtracted from the
     * title's natural width. For example, at 3x density 24 dp is 72 px; if only 40 px are visible,
     * deltaWidth is 32, and a title needing 300 px gets a max width of 268. The listener runs on
     * every draw and never widens the title; onConfigurationChanged lifts the limit.
     */
    private void initSetBirthdayImageView() {
        mBirthdayImageView.getViewTreeObserver()
                .addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                    @Override
                    public void onDraw() {
                        Rect globalRect = new Rect();
                        mBirthdayImageView.getGlobalVisibleRect(globalRect); // 获取图片的范围信息
                        int defaultWidth = BaseUtil.dip2px(SetLoginBirthdayActivity.this, 24);
                        int deltaWidth = defaultWidth - (globalRect.right - globalRect.left);
                        // The text's desired width plus its paddings is its natural width rather
                        // than its currently limited width.
                        int maxWidth = (int) Math.ceil(Layout.getDesiredWidth(mBirthdayTitleTextView.getText(),
                                mBirthdayTitleTextView.getPaint())) + mBirthdayTitleTextView.getCompoundPaddingLeft()
                                + mBirthdayTitleTextView.getCompoundPaddingRight();
                        LogX.i(TAG, "globalRect:" + globalRect, true);
                        LogX.i(TAG, "deltaWidth:" + deltaWidth, true);
                        if (deltaWidth > 0) {
                            mBirthdayTitleTextView.setMaxWidth(maxWidth - deltaWidth);
                        }
                    }
                });
    }

    /**
     * Binds the dialog views and sets the row listener before the set-birthday dialog is shown.
     * The hidden child logout dialog is built last.
     */
    private void initView(View dialogView) {
        mBirthdayTextView = (TextView) dialogView.findViewById(R.id.birthday_textview);
        mBirthdayImageView = (ImageView) dialogView.findViewById(R.id.spinner_img);
        if(AccountDialogs.isTintNeeded()) {
            AccountDialogs.tintImageView(this, mBirthdayImageView, R.drawable.cs_spinner_normal, R.color.emui_color_primary);
        }
        initSetBirthdayImageView();
        mBirthdayTitleTextView = (TextView) dialogView.findViewById(R.id.login_setbirthday_birthday_title);
        mBirthdaySelectLayout = (LinearLayout) dialogView.findViewById(R.id.birthday_select_layout);
        mBirthdaySelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                // This is the same 500 ms guard as on the logoff button, so a double tap opens
                // only one picker.
                if (Math.abs(currentTime - mLastSetBirthdayClickTime) < 500) {
                    LogX.i(TAG, "click too much time", true);
                    return;
                }
                mLastSetBirthdayClickTime = currentTime;
                // The picker receives the current choice, which is null until one is made, and the
                // cloud time read in onCreate.
                mBirthdayDialogFragment = BirthdayDialogFragment.newInstance(mBirthday, mCloudTime);
                mBirthdayDialogFragment.show(getFragmentManager(), TAG_BIRTHDAY_DLG);
            }
        });
        initSetBirthdayDialog(dialogView);
        initChildLogoutDialog();
    }

    /**
     * Validates state, applies the age check, then sends the update through the use case handler.
     * The progress dialog shown before execute is dismissed in both callbacks.
     */
    private void onUpdateBirthday() {
        LogX.i(TAG, "onUpdateBirthday", true);

        // Both values are set only in updateUserInfo, so nothing happens until a birthday has been
        // picked.
        if ((null == mUserInfo) || (TextUtils.isEmpty(mBirthday))) {
            LogX.i(TAG, "empty birthday", true);
            return;
        }

        // Stops when there is no cached account, or when the account has neither a country code
        // nor a positive site ID; either one is enough to continue.
        if (hwAccount == null || (TextUtils.isEmpty(hwAccount.getIsoCountryCode())
                && hwAccount.getSiteIdByAccount() <= 0)) {
            LogX.i(TAG, "CachedHwAccount or (CountryCode & siteId) is null", true);
            return;
        }
        // A site ID from the launch intent takes priority. A value of 0, the default when the
        // extra is missing, falls back to the account's site ID.
        if (mSiteId <= 0) {
            mSiteId = hwAccount.getSiteIdByAccount();
        }

        // When the presenter returns true, no update is sent. The check uses the account's own
        // country code and site ID, not mSiteId.
        if (mChildLogoutPresenter.checkChildAge(mBirthday, mCloudTime, hwAccount.getIsoCountryCode(), hwAccount.getSiteIdByAccount())) {
            LogX.i(TAG, "isChildAge true", true);
            return;
        }

        UpdateUserInfo updateUserInfo = new UpdateUserInfo(hwAccount.getUserIdByAccount(), hwAccount.getTokenOrST(), mSiteId);
        UpdateUserInfo.RequestValues requestValues;
        // A non-empty site domain from the intent selects the constructor that carries it.
        if (!TextUtils.isEmpty(mSiteDomain)) {
            requestValues = new UpdateUserInfo.RequestValues(mUserInfo, true, mSiteDomain, mFromChooseAccount);
        } else {
            requestValues = new UpdateUserInfo.RequestValues(mUserInfo, true, mFromChooseAccount);
        }
        showProgressDialog();
        mUseCaseHandler.execute(updateUserInfo, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle extras) {
                LogX.i(TAG, "onError", true);
                dismissProgressDialog();
                // Only when extras have isRequestSuccess true and a requestError with code
                // 70007005 is a toast shown and the screen kept open. Every other error adds
                // isFromChooseAccount to extras and shows the failure dialog.
                if (extras.getBoolean("isRequestSuccess", false)) {
                    ErrorStatus errorStatus = extras.getParcelable("requestError");
                    if (errorStatus != null) {
                        if (70007005 == errorStatus.getErrorCode()) {
                            Activity context = SetLoginBirthdayActivity.this;
                            String messageText = getResources().getString(R.string.hwid_cloudsetting_birthday_child_remind);
                            DialogHelper.showToast(context, messageText, 0);
                            return;
                        }
                    }
                }
                extras.putBoolean("isFromChooseAccount", mFromChooseAccount);
                showRequestFailedDialog(extras);
            }

            @Override
            public void onSuccess(Bundle extras) {
                LogX.i(TAG, "onSuccess", true);
                dismissProgressDialog();

                // This is the only path that returns RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Asks whether to leave without a birthday. Cancel dismisses this prompt and shows the
     * set-birthday dialog again. Confirm finishes with RESULT_CANCELED plus an
     * isFromOneKeyBirthdayUnset extra set to true, which no other cancel path sets.
     */
    private void showWarningDialogForOneKeyLoginUnsetBirthday() {
        int confirmLogout = R.string.CS_quit_hwid;
        DialogHelper.showConfirmDialog(this, "", getString(R.string.hwid_birthday_update_cancel_dialog_content), android.R
                .string.cancel, confirmLogout, new DialogHelper.ButtonListener() {

            @Override
            public void performCancel(DialogInterface dialog) {
                LogX.i(TAG, "performCancel", true);
                dialog.dismiss();
                mSetBirthdayDialog.show();
            }

            @Override
            public void performClick(DialogInterface dialog) {
                LogX.i(TAG, "performClick", true);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("isFromOneKeyBirthdayUnset", true);
                setResult(Activity.RESULT_CANCELED, resultIntent);
                mSetBirthdayDialog.dismiss();
                finish();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result first, then the base class handles it.
        mChildLogoutPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // RESULT_CANCELED is set before finishing. Because finish is overridden below, the dialogs
        // are also cleaned up.
        setResult(Activity.RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every exit path calls this method. Either dialog may still be null when onCreate stopped
        // early, so each is checked before cleanup.
        if (mSetBirthdayDialog != null) {
            mSetBirthdayDialog.cleanupDialog(true);
        }
        if (mChildLogoutDialog != null) {
            mChildLogoutDialog.cleanupDialog(true);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        if (intent == null) {
            LogX.e(TAG, "intent is null.", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // Missing extras give null for strings, false for flags and 0 for siteId. Of these, only a
        // missing cloud time ends the activity here.
        mCloudTime = intent.getStringExtra("KEY_CLOUDTIME");
        mIsFromOneKeyLoginOrRegister = intent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false);
        mFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
        mSiteDomain = intent.getStringExtra("siteDomain");
        mSiteId = intent.getIntExtra("siteId",0);
        if (mCloudTime == null) {
            LogX.e(TAG, "mCloudTime is null.", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // The presenter and onUpdateBirthday share this handler, so it is created before the
        // presenter.
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        View dialogView = View.inflate(this, R.layout.hwid_layout_set_birthday_fragment, null);

        if (dialogView == null) {
            LogX.e(TAG, "dialogView is null.", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // The cached account may be null. The presenter is still created with it, and
        // onUpdateBirthday checks the account before using it.
        hwAccount = HwIDMemCache.getInstance(this).getCachedHwAccount();
        mChildLogoutPresenter = new ChildLogoutPresenter(this, mUseCaseHandler, hwAccount);
        initView(dialogView);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Removes the limit set by the image view's draw listener so the title can be laid out
        // again at the new size. The listener reapplies a smaller width if the icon is still
        // clipped.
        mBirthdayTitleTextView.setMaxWidth(Integer.MAX_VALUE);
        LogX.i(TAG, "onConfigurationChanged", true);
        if (mBirthdayDialogFragment != null) {
            mBirthdayDialogFragment.updateLayout();
        }
    }

    @Override
    public void checkInput(UserInfo userInfo, int what, int arg1) {

    }

    @Override
    public void updateUserInfo(UserInfo sendUserInfo, int arg0) {
        // Looking the picker up by tag finds it even when the field does not refer to it; this
        // local variable shadows the field.
        DialogFragment mBirthdayDialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_BIRTHDAY_DLG);
        if (mBirthdayDialogFragment != null) {
            mBirthdayDialogFragment.dismiss();
        }
        // 获取birthday失败
        if (null == sendUserInfo) {
            LogX.i(TAG, "sendUserInfo is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // Storing the UserInfo and birthday here is what lets onUpdateBirthday pass its first
        // check. OK is enabled only after both are set.
        mUserInfo = sendUserInfo;
        mBirthday = sendUserInfo.getBirthDate();
        mBirthdayTextView.setText(AccountDialogs.formatBirthday(this.getApplicationContext(), mBirthday));

        mSetBirthdayDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
    }


    @Override
    public void updateLoginID(String loginID) {

    }

    @Override
    public void updateLoginIDRedTipStatus() {
    }

    @Override
    public void showChildLogoutDialog() {
        // Shows the prepared dialog unless it is already showing, so repeated calls do not stack
        // it. If the dialog is null because its layout failed to inflate, nothing happens.
        if (mChildLogoutDialog != null && !mChildLogoutDialog.isShowing()) {
            addManagedDialog(mChildLogoutDialog);
            DialogHelper.prepareDialog(mChildLogoutDialog);
            mChildLogoutDialog.show();
        }
    }

    @Override
    public void childLogoutSuccessed() {
        // A completed child logout ends this screen with RESULT_CANCELED, not RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
