/*
 * Shows a modal dialog that asks the signed-in user to re-enter the account password, checks it
 * with the server, and hands the outcome to the hosting activity through FingerListener. The
 * Bundle from newInstance decides the texts, title and analytics per start way. The OK button
 * first fetches a public key, then RSA-encrypts the typed password and queues a
 * UIDVerifyPasswordRequest. Failures are sorted by server error code into an inline error, a
 * disabled state or an event posted on HwEventBus. ForgetPwdNotifier holds a refresh flag that
 * brings a disabled dialog back to its normal state.
 */
package com.huawei.hwid.fingerprint.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.eventbus.HwEventBus;
import com.huawei.eventbus.message.pwdmessage.PwdMessageEvent;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.api.IObserver;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LogUpLoadUtil;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDRSAHelper;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.model.http.request.UIDVerifyPasswordRequest;
import com.huawei.hwid.core.utils.CoreBaseUtil;
import com.huawei.hwid.core.utils.FindDeviceUtil;
import com.huawei.hwid.core.utils.MatchSpaceUtil;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.ui.common.BaseDialogFragment;
import com.huawei.hwid.ui.common.PasswordStyleAdapter;
import com.huawei.hwid.ui.common.TextEditStyleAdapter;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.hwid20.util.EmptyDialogClickListener;
import com.huawei.hwid20.util.HwIDPublicKeyUtils;
import com.huawei.support.widget.HwErrorTipTextLayout;

import java.util.HashMap;

/**
 * Keeps its arguments in fields read once in onCreateDialog, so field defaults only apply when the
 * fragment has no arguments Bundle.
 */
public class PwdDialogFragment extends BaseDialogFragment {
    private static final String KEY_APPID = "appId";

    private static final String KEY_FROMLOGOUT = "isFromLogout";

    private static final String KEY_FROMOPENCHILDMODE = "isFromOpenChildMode";

    private static final String KEY_FROMSECURITYOPTION = "isFromSecurityOption";

    private static final String KEY_FROMSIMCHANGE = "isFromSimChange";

    private static final String KEY_ISUSRR_VERIFY_PASSWORD_V2 = "isUserVerifyPasswordv2";

    private static final String KEY_REQCLIENTTYPE = "reqclienttype";

    private static final String KEY_SRC = "src";

    private static final String KEY_STARTWAY = "startWay";

    private static final String KEY_USERID = "userid";

    private static final String KEY_USERNAME = "username";

    private static final String TAG = "PwdDialogFragment";

    private TextView mAccountNameEdit;

    private LinearLayout mAccountNameLayout;

    private TextView mAccountNameTips;

    private String mCallPackage;

    private LinearLayout mCheckLayout;

    private AlertDialog mDialog;

    private TextView mDisableTextView;

    private TextView mDisplayPwd;

    private HwErrorTipTextLayout mHwErrorTipTextLayout;

    private boolean mIsFromOpenChildMode;

    /**
     * The hosting activity cast to FingerListener in onAttach; null when the activity does not
     * implement it, in which case cancel paths finish the activity instead.
     */
    private FingerListener mListener;

    private EditText mPwdEdit;

    private TextView mSimChangeTips;

    private String mTransID;

    private String mUserId = "";

    private String mUserName = "";

    private Button okButton;

    private FrameLayout password_display_layout;

    private String source;

    /**
     * Server site passed unchanged into UIDVerifyPasswordRequest.
     */
    private int mSiteId = 0;

    private int mReqClientType = 7;

    private String mAppId = HwAccountConstants.HWID_APPID;

    private boolean isFromLogout = false;

    private boolean isFromSimChange = false;

    private boolean isFromSecurityOption = false;

    /**
     * Start-way code from the caller; buildArgsBundle derives the logout, SIM-change and
     * security-option flags from it, and several branches below test it against fixed values.
     */
    private int mStartWay = 3;

    /**
     * Non-null only while the permission tip dialog exists; its dismiss listener and
     * dismissPermissionTipDialog reset it.
     */
    private AlertDialog permissionTipDialog = null;

    /**
     * Set when the user leaves for the app settings screen, so onResume knows to check the
     * permission again exactly once on return.
     */
    private boolean goToSettings = false;

    /**
     * Toggles password visibility; the flag lives in this listener object, so it starts hidden
     * each time a new fragment is created.
     */
    private View.OnClickListener mDisplayPasswordListener = new View.OnClickListener() {

        private boolean isDisplay = false;

        @Override
        public void onClick(View v) {
            if (mDisplayPwd == null) {
                LogX.i(TAG, "mDisplayPwd is null", true);
                return;
            }
            // Flip first so the new state is passed to changeInputType; the first click reveals
            // the password.
            isDisplay = !isDisplay;
            UIUtil.changeInputType(getmActivity(), mPwdEdit, mDisplayPwd,
                    isDisplay);
        }
    };

    /**
     * Reacts to ForgetPwdNotifier; only event 1001 matters, and only when this observer's refresh
     * flag was set by updateDisableView.
     */
    private IObserver pwdObserver = new IObserver() {

        @Override
        public void onDataChanged(int event) {
            if (1001 == event) {
                LogX.i(TAG, "----pwdObserver", true);
                if (ForgetPwdNotifier.getInstance().getRefreshPwdDialog(
                        pwdObserver)) {
                    LogX.i(TAG, "----resetView", true);
                    // Clear the flag before resetting so a repeated 1001 event does not reset the
                    // view again.
                    ForgetPwdNotifier.getInstance().setRefreshPwdDialog(
                            pwdObserver, false);
                    resetView();
                }
            }
        }
    };

    /**
     * Replaces the default positive-button behaviour (set in onShow), so pressing OK does not
     * dismiss the dialog; it stays open until the verification result arrives.
     */
    private View.OnClickListener mOkButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LogX.i(TAG, " PositiveButton onClick", true);
            // Stops on an empty password, a disallowed character or an error already shown in the
            // error layout.
            if (!checkParams()) {
                LogX.i(TAG, "checkParams failed", true);
                return;
            }
            // The request runs asynchronously; the reports below are sent right after it is
            // queued, not after the result.
            verifyPassword();
            if (18 == mStartWay) {
                bIReport("HWID_CLICK_HOME_COUNTRY_PASSWORD_OK");
            }

            if (23 == mStartWay) {
                doEventReportAndLog(
                        "HWID_CLICK_EMERGENCY_PWD_VERIFY_OK",
                        "onclick verify pwd ok button in emergency contact activity.");
            }
        }

    };

    /**
     * Hides the keyboard before leaving so it does not stay up over the activity; with no listener
     * the whole activity is finished.
     */
    private View.OnClickListener mCancelButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LogX.i(TAG, " NegativeButton onClick", true);
            UIUtil.hideInputMethod(getActivity(), mPwdEdit.getWindowToken());
            if (null != mListener) {
                mListener.onCancel();
            } else {
                LogX.i(TAG, " mListener is null", true);
                getmActivity().finish();
            }
            if (18 == mStartWay) {
                bIReport("HWID_CLICK_HOME_COUNTRY_PASSWORD_CANCEL");
            }

            if (23 == mStartWay) {
                doEventReportAndLog(
                        "HWID_CLICK_EMERGENCY_PWD_VERIFY_CANCEL",
                        "onclick verify pwd cancel button in emergency contact activity.");
            }
        }

    };

    /**
     * Sends an analytics event tagged with the "src" value, the transaction id and a scene
     * description built from the OOBE state and the calling package, then writes the log line
     * under a fixed tag.
     */
    private void doEventReportAndLog(String eventId, String logInfo) {
        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put(KEY_SRC, source);
        HiAnalyticsUtil.getInstance().onEventReport(eventId, mTransID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallPackage),
                true, eventMap);
        LogX.i("EMERGENCY_CONTACT_REPORT", logInfo, true);
    }

    /**
     * Factory that stores every parameter in the arguments Bundle, so the values are read back in
     * onCreateDialog and are kept when the fragment is recreated.
     */
    public static DialogFragment newInstance(String username, String userId,
            final String appId, final int reqClientType, final int startWay,
            int siteId, String transID, String callPackage, boolean isFromOpenChildMode) {
        PwdDialogFragment fragment = new PwdDialogFragment();
        fragment.setArguments(buildArgsBundle(username, userId, appId,
                reqClientType, startWay, siteId, transID, callPackage,
                isFromOpenChildMode));
        return fragment;
    }

    /**
     * Derives the three boolean flags from startWay, so at most one is true; for example startWay
     * 5 gives isFromSimChange true and the other two false, while startWay 3 sets none of them.
     */
    private static Bundle buildArgsBundle(String userName, String userId,
            String appId, int reqClientType, int startWay, int siteId,
            String transID, String callPackage, boolean isFromOpenChildMode) {
        Bundle args = new Bundle();
        args.putString(KEY_USERNAME, userName);
        args.putString(KEY_USERID, userId);
        args.putInt(KEY_REQCLIENTTYPE, reqClientType);
        args.putString(KEY_APPID, appId);
        args.putBoolean(KEY_FROMLOGOUT, 2 == startWay);
        args.putBoolean(KEY_FROMSIMCHANGE, 5 == startWay);
        args.putInt(KEY_STARTWAY, startWay);
        args.putBoolean(KEY_FROMSECURITYOPTION, 6 == startWay);
        args.putInt("siteId", siteId);
        args.putString("transID", transID);
        args.putString("extraCallingPackage", callPackage);
        args.putBoolean(KEY_FROMOPENCHILDMODE, isFromOpenChildMode);
        return args;
    }

    /**
     * The cast throws ClassCastException when the activity does not implement FingerListener; it
     * is caught and only its class name is logged, leaving mListener null.
     */
    @Override
    public void onAttach(Activity activity) {
        LogX.i(TAG, "onAttach", true);
        try {
            mListener = (FingerListener) activity;
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        super.onAttach(activity);
    }

    /**
     * Copies the arguments into fields before building the dialog, because createPwdDialog and its
     * helpers branch on these fields.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mUserName = bundle.getString(KEY_USERNAME);
            mUserId = bundle.getString(KEY_USERID);
            mAppId = bundle.getString(KEY_APPID);
            mReqClientType = bundle.getInt(KEY_REQCLIENTTYPE);
            isFromLogout = bundle.getBoolean(KEY_FROMLOGOUT);
            isFromSimChange = bundle.getBoolean(KEY_FROMSIMCHANGE);
            mStartWay = bundle.getInt(KEY_STARTWAY);
            isFromSecurityOption = bundle.getBoolean(KEY_FROMSECURITYOPTION);
            mSiteId = bundle.getInt("siteId");
            mTransID = bundle.getString("transID");
            mCallPackage = bundle.getString("extraCallingPackage");
            mIsFromOpenChildMode = bundle.getBoolean(KEY_FROMOPENCHILDMODE);
            // buildArgsBundle writes no "src" entry, so this reads back whatever the Bundle holds
            // under that key, or null.
            source = bundle.getString(KEY_SRC);
        }
        // Runtime permissions exist only above API 22, so the phone-state check runs only there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkReadPhoneStatePermission();
        }
        // Registered here and removed in onCancel or onDestroyView; pwdObserver becomes null after
        // removal.
        ForgetPwdNotifier.getInstance().registerObserver(pwdObserver);

        return createPwdDialog(getmActivity());
    }

    /**
     * Non-cancellable tip dialog: Cancel closes the flow through the listener or by finishing the
     * activity, and "go settings" opens the app detail screen and marks goToSettings for onResume.
     */
    @Override
    public void showPermissionTipDialog() {
        permissionTipDialog = CoreBaseUtil.createPermissionTipsBuild(getmActivity())
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCancel();
                        } else {
                            getmActivity().finish();
                        }
                        // The local log upload only happens when the host package matches the
                        // account app's own id.
                        if (HwAccountConstants.HWID_APPID
                                .equals(getmActivity().getPackageName())) {
                            LogUpLoadUtil.autoUpLoadLogLocal(TAG,
                                    907114301,
                                    getmActivity(),
                                    "3500",
                                    "PwdDialogFragment reject read phone state permission");
                        }
                    }
                })
                .setPositiveButton(R.string.CS_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToSettings = true;
                        UIUtil.gotoAppDetail(getmActivity());
                    }
                }).create();

        // Neither back nor an outside touch may close it, so the user has to pick one of the two
        // buttons.
        permissionTipDialog.setCancelable(false);
        permissionTipDialog.setCanceledOnTouchOutside(false);
        permissionTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                permissionTipDialog = null;
            }
        });
        // Showing a dialog on a finishing activity would fail, so the tip is skipped in that case.
        if (!getmActivity().isFinishing()) {
            UIUtil.setDialogCutoutMode(permissionTipDialog);
            permissionTipDialog.show();
        }
    }

    private void dismissPermissionTipDialog() {
        if (permissionTipDialog != null) {
            permissionTipDialog.dismiss();
            permissionTipDialog = null;
        }
    }

    /**
     * Inflates the layout, fills texts from the argument fields, builds and shows the AlertDialog,
     * then wires the OK button; the steps after show() need the dialog's buttons to already exist.
     */
    private Dialog createPwdDialog(Context context) {
        View view = View.inflate(context, R.layout.cs_check_logined_dialog,
                null);
        TextView forgetPwdTextView = (TextView) view.findViewById(R.id.forget_pwd);

        forgetPwdTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onForgetPwd();
                }
            }
        });

        // Must run before anything below, since later steps use the views it looks up.
        dialogfindView(view);

        // Text direction constants are used only from API 23; FIRST_STRONG_LTR keeps the account
        // name left-to-right unless its first strong character is right-to-left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (null != mAccountNameEdit) {
                mAccountNameEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            }
        }

        // Resolves the display form of mUserName and formats it before choosing the tip text by
        // start way.
        initAccountNameTextAndTips(StringUtil.formatAccountDisplayName(
                BaseUtil.getDisplayAccountName(getmActivity()
                        .getApplicationContext(), mUserName),
                true));

        // Starts with the password hidden, matching the initial isDisplay value in
        // mDisplayPasswordListener.
        UIUtil.changeInputType(getmActivity(), mPwdEdit, mDisplayPwd, false);

        mPwdEdit.setHint(R.string.CS_old_pwd);

        setEditTextListener(context);

        AlertDialog.Builder alertDialogBuilder = getAlertDialogBuilder(context,
                view, android.R.string.ok);

        alertDialogBuilder.setTitle(getTitle());

        mDialog = alertDialogBuilder.create();

        // Blocks screenshots of the dialog while the password is on screen.
        UIUtil.setDialogBanScreenShot(mDialog);

        mDialog.setCanceledOnTouchOutside(false);

        UIUtil.setDialogCutoutMode(mDialog);

        // Button listeners are set on show, because setting a View listener directly overrides
        // AlertDialog's click handling, which would otherwise dismiss the dialog on any button.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (dialogInterface instanceof AlertDialog) {
                    AlertDialog mAlertDialog = (AlertDialog) dialogInterface;
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setOnClickListener(mOkButtonClick);
                    mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setOnClickListener(mCancelButtonClick);
                }
            }
        });
        // AlertDialog.getButton returns the buttons only after the dialog has been created, which
        // show() guarantees here.
        mDialog.show();
        mDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Kept in a field because the text watchers and failure handlers enable and disable it
        // later.
        okButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        initPwdEditStyleAdapter();

        // OK stays disabled until the text watcher sees a non-empty password.
        okButton.setEnabled(false);

        // Puts views into the normal (not disabled) state and sets the title.
        resetView();
        return mDialog;
    }

    /**
     * Looks up the dialog views into fields; the receive-message layout is only looked up and
     * shown in the logout case, so mCheckLayout stays null otherwise.
     */
    private void dialogfindView(View view) {
        mDisplayPwd = (TextView) view.findViewById(R.id.display_pass);

        password_display_layout = (FrameLayout) view.findViewById(R.id.password_display_layout);

        mHwErrorTipTextLayout = (HwErrorTipTextLayout) view.findViewById(R.id.password_error);

        mDisableTextView = (TextView) view.findViewById(R.id.error_overtime_tip_5);

        // Must run after mDisplayPwd is found, or the lookup result would be null here.
        mDisplayPwd.setOnClickListener(mDisplayPasswordListener);

        mAccountNameEdit = (TextView) view.findViewById(R.id.user_name);

        mAccountNameLayout = (LinearLayout) view
                .findViewById(R.id.name_layout);
        mAccountNameTips = (TextView) view.findViewById(R.id.account_tips);

        mSimChangeTips = (TextView) view.findViewById(R.id.sim_change_tips);

        mPwdEdit = (EditText) view.findViewById(R.id.input_password);
        if (isFromLogout) {
            mCheckLayout = (LinearLayout) view.findViewById(R.id.receive_msg);
            mCheckLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Watches the password field to clear any inline error and enable OK only while the text is
     * non-empty.
     */
    private void initPwdEditStyleAdapter(){
        new TextEditStyleAdapter(mPwdEdit) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                super.onTextChanged(s, start, before, count);
                // While the disabled-state tip is visible, typing must not clear the error or
                // re-enable OK.
                if (mDisableTextView != null
                        && mDisableTextView.getVisibility() == View.VISIBLE) {
                    return;
                }
                setInputEditError(null);
                if (null != mPwdEdit
                        && !TextUtils.isEmpty(mPwdEdit.getText().toString())) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }
            }
        };
    }

    /**
     * Both buttons get empty listeners only so the buttons are created; the real handlers are
     * attached in onShow.
     */
    private AlertDialog.Builder getAlertDialogBuilder(Context context,
            View view, int positiveButtonTextId) {
        return new AlertDialog.Builder(context, UIUtil.getDialogThemeId(context))
                .setView(view)
                .setNegativeButton(android.R.string.cancel, new EmptyDialogClickListener())
                .setPositiveButton(positiveButtonTextId, new EmptyDialogClickListener());
    }

    /**
     * Picks the text above the password field. Branch order matters: SIM change wins, then
     * security option, then third-party start ways via the listener, then logout, then
     * dealOtherCase.
     */
    private void initAccountNameTextAndTips(String accountName) {
        if (isFromSimChange) {
            mSimChangeTips.setVisibility(View.VISIBLE);
            mSimChangeTips.setText(BaseUtil.getBrandString(ApplicationContext
                            .getInstance().getContext(),
                    R.string.hwid_sim_change_content2_zj));
            mAccountNameTips.setVisibility(View.VISIBLE);
            mAccountNameEdit.setText(accountName);
        } else if (isFromSecurityOption) {
            mAccountNameTips.setVisibility(View.GONE);
            mAccountNameEdit
                    .setText(getString(
                            R.string.hwid_string_input_password, accountName));
        } else {
            // The default is the WeChat label, so a third-party start way not in the list below
            // still shows it; for example startWay 12 replaces it with the Sina blog label and 14
            // with Facebook.
            if (null != mListener && mListener.isFromThird(mStartWay)) {
                String thirdAccType = getString(R.string.CloudSetting_account_weixin);
                if (11 == mStartWay) {
                    thirdAccType = getString(R.string.CloudSetting_account_weixin);
                } else if (12 == mStartWay) {
                    thirdAccType = getString(R.string.CloudSetting_account_sinablog);
                } else if (10 == mStartWay) {
                    thirdAccType = getString(R.string.CloudSetting_account_qq);
                } else if (14 == mStartWay) {
                    thirdAccType = getString(R.string.hwid_facebook);
                } else if (13 == mStartWay) {
                    thirdAccType = getString(R.string.hwid_google);
                } else if (15 == mStartWay) {
                    thirdAccType = getString(R.string.hwid_twitter);
                }
                mAccountNameTips.setVisibility(View.GONE);
                // Builds the display name again from mUserName rather than reusing accountName;
                // both go through the same formatting.
                mAccountNameEdit.setText(getString(
                        R.string.hwid_string_input_password_to_unbundling,
                        StringUtil.formatAccountDisplayName(
                                BaseUtil.getDisplayAccountName(getmActivity()
                                        .getApplicationContext(), mUserName),
                                true), thirdAccType));
            } else if (isFromLogout) {

                mAccountNameTips.setVisibility(View.GONE);
                // Logout shows a different prompt depending on whether FindDeviceUtil reports
                // find-device as closed.
                if (!FindDeviceUtil.isClosed(ApplicationContext
                        .getInstance().getContext())) {
                    mAccountNameEdit.setText(getString(
                            R.string.hwid_string_input_password_to_logout_Find_device_open,
                            accountName));
                } else {
                    mAccountNameEdit.setText(getString(
                            R.string.hwid_string_input_password_to_logout,
                            accountName));
                }
            } else {
                dealOtherCase(accountName);
            }
        }
    }

    /**
     * Handles the remaining start ways 19, 20, 22 and 17; any other value gets the generic "input
     * password" prompt.
     */
    private void dealOtherCase(String accountName) {
        if (mStartWay == 19) {
            mAccountNameTips.setVisibility(View.GONE);
            mAccountNameEdit
                    .setText(getString(R.string.hwid_string_input_password_for_change_lockscreen_zj,
                            accountName));
        } else if (mStartWay == 20) {
            mAccountNameTips.setVisibility(View.GONE);
            mAccountNameEdit
                    .setText(getString(R.string.hwid_string_input_password_for_close_lockscreen,
                            accountName));
        } else if (mStartWay == 22) {
            mAccountNameTips.setVisibility(View.GONE);
            mAccountNameEdit
                    .setText(getString(R.string.hwid_string_input_password_for_change_lockscreen_check_identity,
                            accountName));
        } else if (mStartWay == 17) {
            mAccountNameTips.setVisibility(View.GONE);
            // Within start way 17 the text also depends on the child-mode flag from the arguments.
            if (mIsFromOpenChildMode) {
                mAccountNameEdit.setText(getString(R.string.hwid_string_verify_parent_password_msg, accountName));
            } else {
                mAccountNameEdit
                        .setText(getString(R.string.hwid_europe_hwid_verify_guardian_pwd_zj,
                                accountName));
            }
        } else {
             mAccountNameTips.setVisibility(View.GONE);
             mAccountNameEdit
                     .setText(getString(R.string.hwid_string_input_password, accountName));
             // Only the generic case sets a content description, built from the account name with
             // spaces added by MatchSpaceUtil so it reads differently from the visible text.
             mAccountNameEdit.setContentDescription(getString(
                     R.string.hwid_string_input_password,
                     MatchSpaceUtil.addSpace(accountName)));
        }
    }

    /**
     * The title depends only on the child-mode flag; updateDisableView picks the same two strings.
     */
    private int getTitle() {
        if (mIsFromOpenChildMode) {
            return R.string.hwid_string_verify_parent_password_title;
        }
        return R.string.hwid_input_account_password;
    }

    /**
     * Undoes updateDisableView: shows the layouts again, re-enables the field and the eye toggle
     * at full opacity, and sets OK from whether text is already typed.
     */
    private void resetView() {
        setViewVisiable(mAccountNameLayout, View.VISIBLE);
        setViewVisiable(mCheckLayout, View.VISIBLE);
        setViewVisiable(mDisableTextView, View.GONE);
        mPwdEdit.setEnabled(true);
        mPwdEdit.setAlpha(1);
        mDisplayPwd.setClickable(true);
        mDisplayPwd.setAlpha(1);
        // On EMUI 5 the error is cleared with an empty string; otherwise the password display
        // layout is made visible instead.
        if (BaseUtil.isEmui5()) {
            setInputEditError("");
        } else {
            setViewVisiable(password_display_layout, View.VISIBLE);
        }

        // okButton is null on the first call from createPwdDialog only if getButton returned null;
        // the check keeps this path from throwing.
        if (null != okButton) {
            okButton.setText(android.R.string.ok);
            okButton.setEnabled(!TextUtils
                    .isEmpty(mPwdEdit.getText().toString()));
        }

        // getDialog() is null while the fragment has no dialog attached, so the title is only set
        // when one exists.
        if (getDialog() != null) {
            getDialog().setTitle(getTitle());
        }
    }

    /**
     * Null-tolerant visibility setter; mCheckLayout and the other optional views may be null here.
     */
    public void setViewVisiable(View view, int visiable) {
        if (view != null) {
            view.setVisibility(visiable);
        }
    }

    /**
     * Puts the dialog into a locked state: hides the keyboard, empties and dims the password field
     * and the eye toggle to 0.2 alpha, shows the "too many" tip and disables OK.
     */
    private void updateDisableView() {
        if (null != mAccountNameEdit) {
            UIUtil.hideInputMethod(getmActivity(),
                    mAccountNameEdit.getWindowToken());
        }

        // Marks this observer so the next 1001 event from ForgetPwdNotifier calls resetView.
        ForgetPwdNotifier.getInstance().setRefreshPwdDialog(pwdObserver, true);
        setViewVisiable(mAccountNameLayout, View.GONE);
        setViewVisiable(mCheckLayout, View.GONE);
        setViewVisiable(mDisableTextView, View.VISIBLE);
        mPwdEdit.setEnabled(false);
        mPwdEdit.setAlpha((float) 0.2);

        // Clearing the text triggers the watchers, which return early because the disable tip was
        // just made visible above, so OK stays disabled.
        mPwdEdit.setText(null);

        mDisplayPwd.setClickable(false);
        mDisplayPwd.setAlpha((float) 0.2);

        // The 24 is the format argument of the "too many" string resource.
        mDisableTextView.setText(getString(
                R.string.hwid_string_password_error_toomany,
                24));

        if (null != okButton) {
            okButton.setEnabled(false);
        }

        if (getDialog() != null) {
            if (mIsFromOpenChildMode) {
                getDialog().setTitle(R.string.hwid_string_verify_parent_password_title);
            } else {
                getDialog().setTitle(R.string.hwid_input_account_password);
            }
        }
    }

    /**
     * Returns true only when the field is non-empty, every character passes isAllInuptAllowed and
     * the error layout shows no error; a disallowed character sets the special-symbol error and
     * returns false.
     */
    private boolean checkParams() {
        boolean isValid = false;
        if (mPwdEdit != null && mPwdEdit.getText() != null && !TextUtils.isEmpty(mPwdEdit.getText().toString())) {
            if (!StringCommonUtil.isAllInuptAllowed(mPwdEdit.getText().toString())) {
                setInputEditError(getString(R.string.CS_error_have_special_symbol));
            } else {
                // A wrong-password error left by pwdVerifyFailed blocks resubmission until typing
                // clears it.
                if (TextUtils.isEmpty(mHwErrorTipTextLayout.getError())) {
                    isValid = true;
                } else {
                    LogX.i(TAG, "the password has error", true);
                }
            }
        }
        return isValid;
    }

    /**
     * Focuses the password field and attaches a PasswordStyleAdapter; only the EMUI 5 variant adds
     * its own character checks.
     */
    private void setEditTextListener(Context context) {
        if (null == mAccountNameEdit || null == mPwdEdit) {
            LogX.i(TAG, "setEditTextListener error, editText is null", true);
            return;
        }
        mPwdEdit.requestFocus();

        // The empty anonymous subclass just uses the adapter's inherited behaviour unchanged.
        if (!BaseUtil.isEmui5()) {
            new PwdDialogPasswordStyleAdapter(context, mPwdEdit) {

            };
        } else {
            new PwdDialogPasswordStyleAdapter(context, mPwdEdit) {

                @Override
                public void onTextChanged(CharSequence s, int start,
                        int before, int count) {
                    super.onTextChanged(s, start, before, count);
                }

                // When focus changes, flags disallowed characters without clearing an existing
                // error.
                @Override
                public void onFocusChangeCheck(View v, boolean hasFocus) {
                    if (null != textView) {
                        if (!StringCommonUtil.isAllInuptAllowed(textView
                                .getText().toString())) {
                            setInputEditError(getString(R.string.CS_error_have_special_symbol));
                        }
                    }
                }

                // After trimming extra text, shows the symbol error or clears the error, except
                // while the disable tip is visible.
                @Override
                public void afterTextChanged(Editable s) {
                    deleteExtraText(s);
                    if (null != textView) {
                        if (!StringCommonUtil.isAllInuptAllowed(textView
                                .getText().toString())) {
                            setInputEditError(getString(R.string.CS_error_have_special_symbol));
                        } else {
                            if (mDisableTextView != null && mDisableTextView
                                    .getVisibility() == View.VISIBLE) {
                                return;
                            }
                            setInputEditError(null);
                        }
                    }
                }
            };
        }
    }

    /**
     * First gets the public key from the server; only on success is the password encrypted and
     * sent, and a key failure goes straight to pwdVerifyFailed with the callback's Bundle.
     */
    private void verifyPassword() {
        LogX.i(TAG, "verifyPassword", true);
        HwIDPublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext()).getPublicKeyFromServer(new RequestCallback(mActivity) {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "get key onSuccess.", true);
                verifyPasswordAfterCheckPublicKey();
            }

            @Override
            public void onFail(Bundle data) {
                LogX.i(TAG, "get key onFail.", true);
                if (23 == mStartWay) {
                    doEventReportAndLog(
                        "HWID_CLICK_EMERGENCY_PWD_VERIFY_FAIL",
                        "verify pwd FAIL.");
                }
                pwdVerifyFailed(data);
            }
        });
    }

    /**
     * Encrypts the typed text with RSA, posts a flag-2 event, then queues the request with
     * RequestAgent; the callback posts flag 3 whichever way it ends.
     */
    private void verifyPasswordAfterCheckPublicKey() {
        LogX.i(TAG, "verifyPasswordAfterCheckPublicKey", true);
        String pwd = HwIDRSAHelper.getInstance(ApplicationContext.getInstance().getContext()).rsaEncrpter(mPwdEdit.getText()
                .toString());
        PwdMessageEvent pwdMessageEvent = new PwdMessageEvent();
        pwdMessageEvent.setFlag(2);
        HwEventBus.getDefault().post(pwdMessageEvent);

        LogX.i(TAG, "need checkPassword：UIDVerifyPasswordRequest", true);
        // Start way 21 sends "3" instead of "1", and start way 4 sends "1" instead of an empty
        // string as the last argument.
        UIDVerifyPasswordRequest request = new UIDVerifyPasswordRequest(
                getmActivity(), mUserId, mAppId, pwd,
                (21 == mStartWay) ? "3" : "1",
                mReqClientType, mSiteId, (4 == mStartWay) ? "1" : "");
        RequestTask task = new RequestTask.Builder(getmActivity(), request,
                new UIDVerifyPasswordCallback(getmActivity(), pwd)).build();

        RequestAgent agent = RequestAgent.get(getmActivity());
        agent.addTask(task);
    }

    /**
     * The qualified super call requires the context to be a PwdBaseActivity, since PwdCallback is
     * an inner class of it; any other activity type makes the cast throw.
     */
    private class UIDVerifyPasswordCallback extends PwdBaseActivity.PwdCallback {
        private String mPwd;

        /**
         * Keeps the encrypted password so a success can pass it on to pwdVerifySuccessed.
         */
        UIDVerifyPasswordCallback(Context context, String pwd) {
            ((PwdBaseActivity) context).super(context);
            mPwd = pwd;
        }

        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "UIDVerifyPasswordCallback -- onSuccess", true);
            if (23 == mStartWay) {
                doEventReportAndLog(
                        "HWID_CLICK_EMERGENCY_PWD_VERIFY_SUCCESS",
                        "verify pwd SUCCESS.");
            }
            PwdMessageEvent pwdMessageEvent = new PwdMessageEvent();
            pwdMessageEvent.setFlag(3);
            HwEventBus.getDefault().post(pwdMessageEvent);
            pwdVerifySuccessed(result, mPwd);
        }

        @Override
        public void onFail(Bundle data) {
            LogX.e(TAG, "UIDVerifyPasswordCallback -- onFail", true);
            if (23 == mStartWay) {
                doEventReportAndLog(
                    "HWID_CLICK_EMERGENCY_PWD_VERIFY_FAIL",
                    "verify pwd FAIL.");
            }
            PwdMessageEvent pwdMessageEvent = new PwdMessageEvent();
            pwdMessageEvent.setFlag(3);
            HwEventBus.getDefault().post(pwdMessageEvent);
            // pwdVerifyFailed updates the UI and returns the Bundle, which, when it carries an
            // ErrorStatus, also holds isPwdFlag true before the base class handles it.
            super.onFail(pwdVerifyFailed(data));
        }
    }

    /**
     * UseCase-style callback with the same events as UIDVerifyPasswordCallback, but errors go
     * through pwdVerifyV2Failed and the result is not handed on to a base class.
     */
    private class UIDVerifyPasswordV2Callback implements
            UseCase.UseCaseCallback {
        private String mPwd;

        UIDVerifyPasswordV2Callback(String pwd) {
            mPwd = pwd;
        }

        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "UIDVerifyPasswordV2Callback -- onSuccess", true);
            PwdMessageEvent pwdMessageEvent = new PwdMessageEvent();
            pwdMessageEvent.setFlag(3);
            HwEventBus.getDefault().post(pwdMessageEvent);
            pwdVerifySuccessed(result, mPwd);
        }

        @Override
        public void onError(Bundle data) {
            LogX.e(TAG, "UIDVerifyPasswordV2Callback -- onError", true);
            PwdMessageEvent pwdMessageEvent = new PwdMessageEvent();
            pwdMessageEvent.setFlag(3);
            HwEventBus.getDefault().post(pwdMessageEvent);
            pwdVerifyV2Failed(data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogX.i(TAG, "onDismiss", true);
        super.onDismiss(dialog);
    }

    /**
     * Both branches set the error; a non-empty message also refocuses the field and selects its
     * text when it is focusable in touch mode, so the user can retype at once.
     */
    @SuppressLint("NewApi")
    private void setInputEditError(String errorStr) {
        if (errorStr == null || errorStr.isEmpty()) {
            mHwErrorTipTextLayout.setError(errorStr);
        } else {
            mHwErrorTipTextLayout.setError(errorStr);
            if (mPwdEdit.isFocusableInTouchMode()) {
                mPwdEdit.requestFocus();
                mPwdEdit.selectAll();
            }
        }
    }

    /**
     * Exceptions from the base onStart are caught and only their class name is logged, so they do
     * not crash the host.
     */
    @Override
    public void onStart() {
        LogX.i(TAG, "onStart", true);
        try {
            super.onStart();
        } catch (IllegalStateException e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        // Cleans up the dialog whenever the fragment pauses.
        UIUtil.cleanupDialog(mDialog, true);
        super.onPause();
    }

    /**
     * Runs the permission check only on the first resume after the settings screen; without the
     * permission the flow is cancelled, with it the device info is initialised.
     */
    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        super.onResume();
        if (goToSettings) {
            goToSettings = false;

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (BaseUtil.isRequestReadPhoneStatePermission()
                        && getmActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    if (null != mListener) {
                        mListener.onCancel();
                    } else {
                        getmActivity().finish();

                    }
                } else {
                    TerminalInfo.initDeviceInfo(getmActivity());
                }
            }
        }
    }

    /**
     * Notifies the listener, then unregisters the observer before nulling it, since unregistering
     * needs the same instance.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        LogX.i(TAG, "onCancel", true);
        if (null != mListener) {
            mListener.onCancel();
        }
        ForgetPwdNotifier.getInstance().unRegisterObserver(pwdObserver);
        if (null != pwdObserver) {
            pwdObserver = null;
        }
        super.onCancel(dialog);
    }

    @Override
    public void onStop() {
        LogX.i(TAG, "onStop", true);
        super.onStop();
    }

    /**
     * Unregisters the observer (a no-op once onCancel has nulled it), then cleans up and dismisses
     * the dialog so it does not outlive its view.
     */
    @Override
    public void onDestroyView() {
        LogX.i(TAG, "onDestroyView", true);
        ForgetPwdNotifier.getInstance().unRegisterObserver(pwdObserver);
        if (null != pwdObserver) {
            pwdObserver = null;
        }
        UIUtil.cleanupDialog(mDialog, true);
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Dismisses a pending permission tip and drops the listener references so the activity is not
     * held after destroy.
     */
    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        dismissPermissionTipDialog();
        if (null != mDisplayPasswordListener) {
            mDisplayPasswordListener = null;
        }
        mListener = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogX.i(TAG, "onDetach", true);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // Applied to the host activity as soon as the fragment is created, before the dialog is
        // built.
        UIUtil.setBanOverLayActivity(getmActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LogX.i(TAG, "onCreateView", true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.i(TAG, "onActivityCreated", true);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reports the event with the FingerAuthActivity class name as an extra parameter and OOBE
     * fixed to false, unlike doEventReportAndLog.
     */
    private void bIReport(String eventId) {
        HiAnalyticsUtil.getInstance().onEventReport(
                eventId,
                mTransID, AnaHelper.getScenceDes(false, mCallPackage),
                new String[]{FingerAuthActivity.class.getSimpleName()});
    }

    /**
     * Dismisses the dialog, then, when a listener exists, adds the encrypted password to the
     * result under "password", stores it in ApplicationContext and reports success; with no
     * listener nothing is stored.
     */
    private void pwdVerifySuccessed(Bundle result, String pwd) {
        LogX.i(TAG, "pwdVerifySuccessed", true);
        if (null != mDialog) {
            UIUtil.cleanupDialog(mDialog, true);
            mDialog.dismiss();
        }

        if (null != mListener) {
            if (null != result) {
                result.putString("password", pwd);
            }
            ApplicationContext.getInstance().setmPasswordForSim(pwd);
            mListener.onPwdSuccess(result);
        }
    }

    /**
     * Maps the server error to UI: codes 70002003, 70002057 and 70001201 show the wrong-password
     * message and keep the dialog open; 70002058 locks it; 70002076, 1007 and any other code post
     * an event and dismiss. Returns the Bundle, or a new empty one when the input is null.
     */
    private Bundle pwdVerifyFailed(Bundle result) {
        LogX.i(TAG, "pwdVerifyFailed start.", true);
        UIUtil.cleanupDialog(mDialog, true);

        if (result == null) {
            LogX.e(TAG, "bundle is null.", true);
            result = new Bundle();
        }
        ErrorStatus errorStatus = (ErrorStatus) result.getParcelable("requestError");
        if (errorStatus != null) {
            int errorCode = errorStatus.getErrorCode();
            String errorReason = errorStatus.getErrorReason();
            if (errorCode == 70002003
                    || errorCode == 70002057
                    || errorCode == 70001201) {
                setInputEditError(getString(R.string.CS_error_login_pwd_message));
                // Moves the cursor to the end, undoing the select-all done by setInputEditError,
                // so the wrong password can be edited.
                mPwdEdit.setSelection(mPwdEdit.getText().length());
                okButton.setEnabled(false);
            } else if (errorCode == 70002058) {
                updateDisableView();
            } else if (errorCode == 70002076) {
                accountFreezeError();
                dismiss();
            } else if (errorCode == 1007) {
                networkError(errorReason);
                dismiss();
            } else {
                otherFailed(errorStatus.getErrorCode());
                dismiss();
            }
            // Set for every error status, whichever branch ran; a Bundle without an ErrorStatus
            // comes back unchanged.
            result.putBoolean("isPwdFlag", true);
        }
        return result;
    }

    /**
     * Posts flag 5 with the error reason as content for the host to display.
     */
    private void networkError(String errorReason) {
        PwdMessageEvent pwdMessageEvent = new PwdMessageEvent();
        pwdMessageEvent.setFlag(5);
        pwdMessageEvent.setContent(errorReason);
        HwEventBus.getDefault().post(pwdMessageEvent);
    }

    /**
     * Clears the password, disables OK, hides the keyboard and posts flag 6; the caller then
     * dismisses.
     */
    private void accountFreezeError() {
        mPwdEdit.setText(null);
        okButton.setEnabled(false);
        UIUtil.hideInputMethod(getmActivity().getApplicationContext(),
                mPwdEdit.getWindowToken());
        PwdMessageEvent pwdMessageEvent = new PwdMessageEvent();
        pwdMessageEvent.setFlag(6);
        HwEventBus.getDefault().post(pwdMessageEvent);
    }

    /**
     * Same mapping as pwdVerifyFailed but only when isRequestSuccess is true; without an
     * ErrorStatus, isSignInFailed leads to the flag-1 event.
     */
    private Bundle pwdVerifyV2Failed(Bundle result) {
        UIUtil.cleanupDialog(mDialog, true);
        if (result == null) {
            LogX.e(TAG, "bundle is null.", true);
            result = new Bundle();
        }
        boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) result.getParcelable("requestError");
        if (errorStatus != null) {
            if (isRequestSuccess) {
                if (errorStatus.getErrorCode() == 70002003
                        || errorStatus.getErrorCode() == 70002057
                        || errorStatus.getErrorCode() == 70001201) {
                    setInputEditError(getString(R.string.CS_error_login_pwd_message));
                    okButton.setEnabled(false);
                } else if (errorStatus.getErrorCode() == 70002058) {
                    updateDisableView();
                } else {
                    otherFailed(errorStatus.getErrorCode());
                    dismiss();
                }
            }
            result.putBoolean("isPwdFlag", true);
        } else if (result.getBoolean("isSignInFailed", false)) {
            otherFailed();
        }
        // Always reset before returning, so the returned Bundle never carries isRequestSuccess
        // true.
        result.putBoolean("isRequestSuccess", false);
        return result;
    }

    /**
     * Posts flag 1 without an error code, for the sign-in-failed case of pwdVerifyV2Failed.
     */
    private void otherFailed() {
        UIUtil.hideInputMethod(getmActivity().getApplicationContext(), mPwdEdit.getWindowToken());
        PwdMessageEvent pwdMessageEvent = new PwdMessageEvent();
        pwdMessageEvent.setFlag(1);
        HwEventBus.getDefault().post(pwdMessageEvent);
    }

    /**
     * Hides the keyboard and posts flag 4 for code 70002004, otherwise flag 1; for example
     * 70002076 never reaches here because pwdVerifyFailed handles it first.
     */
    public void otherFailed(int errorStatus) {
        LogX.i(TAG, "common entry, otherFailed", true);
        UIUtil.hideInputMethod(getmActivity().getApplicationContext(),
                mPwdEdit.getWindowToken());
        PwdMessageEvent pwdMessageEvent = new PwdMessageEvent();
        if (errorStatus == 70002004) {
            LogX.i(TAG, "key error", true);
            pwdMessageEvent.setFlag(4);
        } else {
            LogX.i(TAG, "server error", true);
            pwdMessageEvent.setFlag(1);
        }
        HwEventBus.getDefault().post(pwdMessageEvent);
    }

    /**
     * Thin subclass so setEditTextListener can override the adapter's hooks in anonymous
     * instances; it adds nothing of its own.
     */
    private static class PwdDialogPasswordStyleAdapter extends PasswordStyleAdapter {

        PwdDialogPasswordStyleAdapter(Context context, EditText editText) {
            super(context, editText);
        }

    }
}
