/*
 * Shows a password prompt and checks the typed password with the server in two requests. First it
 * fetches a public key, then it sends the encrypted password in a UidVerifyPasswordV2Request. The
 * result goes to the host's PasswordDialogListener and out as ItemInfo codes on HnEventBus. The
 * arguments bundle is read once in onCreateDialog into fields that every later step reads;
 * startWay picks the prompt text, the report events and the request scene. Too many failures lock
 * the input, and only a ForgetPwdNotifier event can unlock it. The observer for that event is
 * registered in onCreateDialog and released in onCancel or onDestroyView.
 */
package com.hihonor.hnid.fingerprint.ui;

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

import com.hihonor.eventbus.HnEventBus;
import com.ixdario.fido.asmapi.ItemInfo;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.ixdario.fido.asmapi.UidVerifyPasswordV2Request;
import com.ixdario.fido.asmapi.PasswordDialogListener;
import com.ixdario.fido.asmapi.ContentDescriptionUtil;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.ui.common.BaseDialogFragment;
import com.hihonor.hnid.ui.common.PasswordStyleAdapter;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid20.accountsteps.EmptyClickListener;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;

import java.util.HashMap;

/**
 * This dialog asks for the account password and checks it with the server. It reports the outcome
 * to the host PasswordDialogListener and through PwdMessageEvent flags on HnEventBus. Some failures keep
 * it open with an inline error, and repeated failures lock the input.
 */
public class PwdDialogFragment extends BaseDialogFragment {
    /**
     * These are argument keys. Each must match the string that onCreateDialog reads back, or the
     * field silently keeps its default.
     */
    private static final String KEY_APPID = "appId";

    /**
     * The logout, SIM-change and security-option flags are not passed by callers. buildArgsBundle
     * derives them from startWay 2, 5 and 6.
     */
    private static final String KEY_FROMLOGOUT = "isFromLogout";

    private static final String KEY_FROMOPENCHILDMODE = "isFromOpenChildMode";

    private static final String KEY_FROMSECURITYOPTION = "isFromSecurityOption";

    private static final String KEY_FROMSIMCHANGE = "isFromSimChange";

    private static final String KEY_ISUSRR_VERIFY_PASSWORD_V2 = "isUserVerifyPasswordv2";

    private static final String KEY_REQCLIENTTYPE = "reqclienttype";

    private static final String KEY_SRC = "src";

    private static final String KEY_STARTWAY = "startWay";

    private static final String KEY_TOKEN_TYPE = "tokenType";

    /**
     * The user whose password is checked instead of the account's own (a guardian's), and the scene of that
     * check, as FingerAuthActivity's verifyUserId / verifyMode.
     */
    static final String KEY_VERIFY_USER_ID = "verifyUserId";

    static final String KEY_VERIFY_MODE = "verifyMode";

    private static final String KEY_USERID = "userid";

    private static final String KEY_USERNAME = "username";

    private static final String TAG = "PwdDialogFragment";

    /**
     * Despite its name this view holds no input. It is the prompt sentence that
     * initAccountNameTextAndTips fills according to startWay, and it is also the window-token
     * source when updateDisableView hides the keyboard.
     */
    private TextView mAccountNameEdit;

    private LinearLayout mAccountNameLayout;

    private TextView mAccountNameTips;

    private String mCallPackage;

    /**
     * This view is found only when the dialog comes from logout and stays null otherwise. For that
     * reason every visibility change goes through setViewVisiable, which skips null views.
     */
    private LinearLayout mCheckLayout;

    /**
     * The one AlertDialog built in createPwdDialog. onDestroyView dismisses it and sets it to
     * null, so later result callbacks guard against null before dismissing.
     */
    private AlertDialog mDialog;

    /**
     * Visible only while the input is locked. Its visibility works as the lock flag: both text
     * watchers return early while it shows, so typing cannot clear the lock's state.
     */
    private TextView mDisableTextView;

    private TextView mDisplayPwd;

    /**
     * Any non-empty error text kept here makes checkParams refuse to send, so a shown error must
     * be cleared before the password can be submitted again.
     */
    private HwErrorTipTextLayout mHwErrorTipTextLayout;

    private boolean mIsFromOpenChildMode;

    /**
     * Set in onAttach only when the host implements PasswordDialogListener, and cleared in
     * onDestroy. Every use checks for null, and the cancel paths fall back to finishing the
     * activity.
     */
    private PasswordDialogListener mListener;

    private HwEditText mPwdEdit;

    private TextView mSimChangeTips;

    private String mTransID;

    private String mTokenType;

    private String mVerifyUserId;

    private String mVerifyMode;

    /**
     * These defaults hold only when there are no arguments. onCreateDialog overwrites them with
     * Bundle.getString, which returns null for a missing key.
     */
    private String mUserId = "";

    private String mUserName = "";

    /**
     * Looked up only after mDialog.show(), because an AlertDialog's buttons do not exist before
     * the dialog is created. Earlier code such as the initial resetView call therefore guards
     * against null.
     */
    private Button okButton;

    private FrameLayout password_display_layout;

    private String source;

    private int mSiteId = 0;

    /**
     * The defaults 7 and 3 apply only without arguments. With an arguments bundle that lacks these
     * keys, getInt yields 0 instead.
     */
    private int mReqClientType = 7;

    private String mAppId = HnAccountConstants.HNID_APPID;

    private boolean isFromLogout = false;

    private boolean isFromSimChange = false;

    private boolean isFromSecurityOption = false;

    private int mStartWay = 3;

    /**
     * Kept so that dismissPermissionTipDialog can close it in onDestroy. Its own dismiss listener
     * sets it back to null, so a second dismiss is skipped.
     */
    private AlertDialog permissionTipDialog = null;

    /**
     * Set when the user leaves for the app settings screen from the permission dialog. onResume
     * consumes it once to recheck the permission on return.
     */
    private boolean goToSettings = false;

    private View.OnClickListener mDisplayPasswordListener = new View.OnClickListener() {

        // The state lives inside the listener, so every click flips it. It starts false, matching
        // the hidden state that createPwdDialog sets first. resetView does not touch it.
        private boolean isDisplay = false;

        @Override
        public void onClick(View v) {
            if (mDisplayPwd == null) {
                LogX.i(TAG, "mDisplayPwd is null", true);
                return;
            }
            isDisplay = !isDisplay;
            DialogHelper2.togglePasswordVisibility(getmActivity(), mPwdEdit, mDisplayPwd,
                    isDisplay);
        }
    };

    /**
     * Reacts only to event 1001, and only when updateDisableView has armed the refresh flag for
     * this observer. An unlocked dialog therefore ignores the event.
     */
    private IObserver pwdObserver = new IObserver() {

        @Override
        public void onDataChanged(int event) {
            if (1001 == event) {
                LogX.i(TAG, "----pwdObserver", true);
                if (ForgetPwdNotifier.getInstance().getRefreshPwdDialog(
                        pwdObserver)) {
                    LogX.i(TAG, "----resetView", true);
                    // The flag is disarmed before resetView, so a repeated 1001 does not reset
                    // again until the next lock arms it.
                    ForgetPwdNotifier.getInstance().setRefreshPwdDialog(
                            pwdObserver, false);
                    resetView();
                }
            }
        }
    };

    private View.OnClickListener mOkButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LogX.i(TAG, " PositiveButton onClick", true);
            // When the input is empty, has disallowed characters or still shows an error, nothing
            // is sent. Only the disallowed-character case writes a new error.
            if (!checkParams()) {
                LogX.i(TAG, "checkParams failed", true);
                return;
            }
            // The request runs asynchronously, so the startWay 18 and 23 click reports below fire
            // right after sending, not after the server answers.
            verifyPassword();
            if (18 == mStartWay) {
                bIReport("HNID_CLICK_HOME_COUNTRY_PASSWORD_OK");
            }

            if (23 == mStartWay) {
                doEventReportAndLog(
                        "HNID_CLICK_EMERGENCY_PWD_VERIFY_OK",
                        "onclick verify pwd ok button in emergency contact activity.");
            }
        }

    };

    private View.OnClickListener mCancelButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LogX.i(TAG, " NegativeButton onClick", true);
            // The keyboard is hidden before the listener or finish() takes the screen away.
            DialogHelper2.hideSoftInput(getActivity(), mPwdEdit.getWindowToken());
            if (null != mListener) {
                mListener.onCancel();
            } else {
                LogX.i(TAG, " mListener is null", true);
                getmActivity().finish();
            }
            if (18 == mStartWay) {
                bIReport("HNID_CLICK_HOME_COUNTRY_PASSWORD_CANCEL");
            }

            if (23 == mStartWay) {
                doEventReportAndLog(
                        "HNID_CLICK_EMERGENCY_PWD_VERIFY_CANCEL",
                        "onclick verify pwd cancel button in emergency contact activity.");
            }
        }

    };

    /**
     * Every report carries the source under "src", a scene description built from the OOBE flag
     * and the calling package, and mTransID. Only startWay 23 uses this method, and its text is
     * also written to a fixed log tag.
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
     * startWay decides the prompt text, the report events and the request parameters.
     * isFromOpenChildMode switches the title and the startWay 17 prompt to their parent-password
     * variants. source names the caller in the reports; tokenType is the calling app's token type,
     * from which the request's channel is read. lastFlag is the check's own start flag, which the
     * activity has already applied.
     */
    public static DialogFragment newInstance(String username, String userId, String source,
            final String appId, final int reqClientType, final int startWay,
            int siteId, String transID, String callPackage, boolean isFromOpenChildMode,
            String tokenType, String lastFlag) {
        PwdDialogFragment fragment = new PwdDialogFragment();
        Bundle args = buildArgsBundle(username, userId, appId,
                reqClientType, startWay, siteId, transID, callPackage,
                isFromOpenChildMode);
        // The source and token type are added after buildArgsBundle. verifyUserId and verifyMode
        // are not put here, so onCreateDialog reads null for them unless the caller adds them to
        // the arguments itself.
        args.putString(KEY_SRC, source);
        args.putString(KEY_TOKEN_TYPE, tokenType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is the shared part of the arguments. The three boolean flags are computed from startWay
     * here rather than given by the caller.
     */
    private static Bundle buildArgsBundle(String userName, String userId,
            String appId, int reqClientType, int startWay, int siteId,
            String transID, String callPackage, boolean isFromOpenChildMode) {
        Bundle args = new Bundle();
        args.putString(KEY_USERNAME, userName);
        args.putString(KEY_USERID, userId);
        args.putInt(KEY_REQCLIENTTYPE, reqClientType);
        args.putString(KEY_APPID, appId);
        // For example, startWay 2 gives isFromLogout true and the other two flags false. startWay
        // 3 gives all three false.
        args.putBoolean(KEY_FROMLOGOUT, 2 == startWay);
        args.putBoolean(KEY_FROMSIMCHANGE, 5 == startWay);
        args.putInt(KEY_STARTWAY, startWay);
        args.putBoolean(KEY_FROMSECURITYOPTION, 6 == startWay);
        // These keys are literal strings, not constants. onCreateDialog reads the same literals,
        // so a change must be made in both places.
        args.putInt("siteId", siteId);
        args.putString("transID", transID);
        args.putString("extraCallingPackage", callPackage);
        args.putBoolean(KEY_FROMOPENCHILDMODE, isFromOpenChildMode);
        return args;
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.i(TAG, "onAttach", true);
        try {
            // If the host activity does not implement PasswordDialogListener, the ClassCastException is
            // logged and mListener stays null. The cancel paths then finish the activity instead.
            mListener = (PasswordDialogListener) activity;
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        // super.onAttach runs after the cast, so the listener is already set or known to be null
        // when the base class attaches.
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When there are no arguments, every field keeps its declared default: HNID_APPID, client
        // type 7, startWay 3, and no flags set.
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
            source = bundle.getString(KEY_SRC);
            mTokenType = bundle.getString(KEY_TOKEN_TYPE);
            mVerifyUserId = bundle.getString(KEY_VERIFY_USER_ID);
            mVerifyMode = bundle.getString(KEY_VERIFY_MODE);
        }
        // The permission check runs only on API levels above 22 (LOLLIPOP_MR1), where runtime
        // permissions exist. onResume repeats the same bound.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkReadPhoneStatePermission();
        }
        // Registered before the dialog exists, so a lock applied during this dialog's life can be
        // lifted. onCancel and onDestroyView unregister it.
        ForgetPwdNotifier.getInstance().registerObserver(pwdObserver);

        // createPwdDialog already shows the dialog before returning it, because the buttons and
        // the soft-input mode need a created window.
        return createPwdDialog(getmActivity());
    }

    @Override
    public void showPermissionTipDialog() {
        // Both buttons leave the prompt flow. Cancel ends it through the listener or finish().
        // Settings sets goToSettings, and onResume then decides whether to continue.
        permissionTipDialog = AccountUiUtil.createPermissionDialog(getmActivity())
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCancel();
                        } else {
                            getmActivity().finish();
                        }
                        // The log upload runs only when the host package name equals HNID_APPID.
                        if (HnAccountConstants.HNID_APPID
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
                        DialogHelper2.gotoAppDetail(getmActivity());
                    }
                }).create();

        // Not cancelable by back press or an outside touch, so the user must pick one of the two
        // buttons.
        permissionTipDialog.setCancelable(false);
        permissionTipDialog.setCanceledOnTouchOutside(false);
        permissionTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                permissionTipDialog = null;
            }
        });
        // The dialog is not shown over a finishing activity; in that case it stays built but
        // unseen until onDestroy dismisses it.
        if (!getmActivity().isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(permissionTipDialog);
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
     * The steps run in order: find the views, fill the prompt, attach listeners, build, secure the
     * window, show, look up the OK button, attach the text-change adapter, and finally reset.
     * resetView enables OK only when text exists, which is never the case at first.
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

        // The views must be found before anything below reads mPwdEdit, mDisplayPwd or the prompt
        // view.
        dialogfindView(view);

        // TEXT_DIRECTION_FIRST_STRONG_LTR exists only from API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (null != mAccountNameEdit) {
                mAccountNameEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            }
        }

        // The display name is formatted once here and passed in. The third-party branch formats it
        // again from mUserName itself.
        initAccountNameTextAndTips(StringUtil.formatAccountDisplayName(
                BaseUtil.getDisplayAccountName(getmActivity()
                        .getApplicationContext(), mUserName),
                true));

        DialogHelper2.togglePasswordVisibility(getmActivity(), mPwdEdit, mDisplayPwd, false);

        mPwdEdit.setHint(R.string.CS_old_pwd);

        setEditTextListener(context);

        // Both buttons get EmptyClickListener here. Their real handlers are set in onShow, which
        // replaces AlertDialog's default click path, so a click no longer dismisses the dialog.
        AlertDialog.Builder alertDialogBuilder = getAlertDialogBuilder(context,
                view, android.R.string.ok);

        alertDialogBuilder.setTitle(getTitle());

        mDialog = alertDialogBuilder.create();

        // The secure-window call runs before show(), so the window's flags apply from the first
        // frame.
        DialogHelper2.setDialogSecureWindow(mDialog);

        mDialog.setCanceledOnTouchOutside(false);

        DialogHelper2.enableDialogCutoutMode(mDialog);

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
        mDialog.show();
        // The soft keyboard is forced visible so the password field can be typed into at once.
        mDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        okButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        initPwdEditStyleAdapter();

        okButton.setEnabled(false);

        // resetView also sets the title and the OK text. Here it leaves OK disabled because the
        // field is still empty.
        resetView();
        return mDialog;
    }

    /**
     * Only display_pass gets a click listener here. The others are found for later visibility and
     * text changes.
     */
    private void dialogfindView(View view) {
        mDisplayPwd = (TextView) view.findViewById(R.id.display_pass);

        password_display_layout = (FrameLayout) view.findViewById(R.id.password_display_layout);

        mHwErrorTipTextLayout = (HwErrorTipTextLayout) view.findViewById(R.id.password_error);

        mDisableTextView = (TextView) view.findViewById(R.id.error_overtime_tip_5);

        mDisplayPwd.setOnClickListener(mDisplayPasswordListener);

        mAccountNameEdit = (TextView) view.findViewById(R.id.user_name);

        mAccountNameLayout = (LinearLayout) view
                .findViewById(R.id.name_layout);
        mAccountNameTips = (TextView) view.findViewById(R.id.account_tips);

        mSimChangeTips = (TextView) view.findViewById(R.id.sim_change_tips);

        mPwdEdit = (HwEditText) view.findViewById(R.id.input_password);
        if (isFromLogout) {
            mCheckLayout = (LinearLayout) view.findViewById(R.id.receive_msg);
            mCheckLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * OK stays disabled exactly while the field is empty, and any edit clears the inline error.
     * While the lock text shows, edits change nothing, so updateDisableView's own setText(null)
     * cannot re-enable OK.
     */
    private void initPwdEditStyleAdapter(){
        new TextEditStyleAdapter(mPwdEdit) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                super.onTextChanged(s, start, before, count);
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
     * The placeholder listeners only make the builder create both buttons; createPwdDialog's
     * onShow listener later replaces their click handling.
     */
    private AlertDialog.Builder getAlertDialogBuilder(Context context,
            View view, int positiveButtonTextId) {
        return new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context))
                .setView(view)
                .setNegativeButton(android.R.string.cancel, new EmptyClickListener())
                .setPositiveButton(positiveButtonTextId, new EmptyClickListener());
    }

    /**
     * Only one prompt is chosen, in this order: SIM change, security option, third-party unbind
     * (as the listener judges by startWay), logout, then dealOtherCase. Only the SIM-change branch
     * keeps the tips line visible and shows the bare account name.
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
            if (null != mListener && mListener.isFromThird(mStartWay)) {
                // The first string is the fallback when isFromThird accepts a startWay outside 10
                // to 15. Otherwise 10 to 15 each pick their own account-type string.
                String thirdAccType = getString(R.string.CloudSetting_account_weixin);
                if (11 == mStartWay) {
                    thirdAccType = getString(R.string.CloudSetting_account_weixin);
                } else if (12 == mStartWay) {
                    thirdAccType = getString(R.string.CloudSetting_account_sinablog);
                } else if (10 == mStartWay) {
                    thirdAccType = getString(R.string.CloudSetting_account_qq);
                } else if (14 == mStartWay) {
                    thirdAccType = getString(R.string.hnid_facebook);
                } else if (13 == mStartWay) {
                    thirdAccType = getString(R.string.hnid_google);
                } else if (15 == mStartWay) {
                    thirdAccType = getString(R.string.hnid_twitter);
                }
                mAccountNameTips.setVisibility(View.GONE);
                mAccountNameEdit.setText(getString(
                        R.string.hwid_string_input_password_to_unbundling,
                        StringUtil.formatAccountDisplayName(
                                BaseUtil.getDisplayAccountName(getmActivity()
                                        .getApplicationContext(), mUserName),
                                true), thirdAccType));
            } else if (isFromLogout) {

                mAccountNameTips.setVisibility(View.GONE);
                Context appContext = ApplicationContext.getInstance().getContext();
                // The logout prompt has two texts. The find-device variant is shown unless
                // FindDeviceUtil reports find-device closed for the current user.
                if (!FindDeviceUtil.isFindDeviceClosed(appContext, FindDeviceUtil.getCurrentUserId(appContext))) {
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
     * Covers startWays 19, 20, 22 and 17 (17 switches text in child-mode opening). Every other
     * startWay, including the default 3, gets the generic prompt.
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
             // The accessibility description is set only in this generic branch. It spaces out the
             // account name so a screen reader reads it character by character.
             mAccountNameEdit.setContentDescription(getString(
                     R.string.hwid_string_input_password,
                     ContentDescriptionUtil.spaceOut(accountName)));
        }
    }

    /**
     * The title depends only on child-mode opening. updateDisableView picks the same two titles
     * with its own check.
     */
    private int getTitle() {
        if (mIsFromOpenChildMode) {
            return R.string.hnid_string_verify_parent_password_title;
        }
        return R.string.hnid_input_account_password;
    }

    /**
     * This undoes updateDisableView: it shows the name and check layouts, hides the lock text, and
     * makes the input and the visibility toggle usable again.
     */
    private void resetView() {
        setViewVisiable(mAccountNameLayout, View.VISIBLE);
        setViewVisiable(mCheckLayout, View.VISIBLE);
        setViewVisiable(mDisableTextView, View.GONE);
        mPwdEdit.setEnabled(true);
        mPwdEdit.setAlpha(1);
        mDisplayPwd.setClickable(true);
        mDisplayPwd.setAlpha(1);
        // On Magic5 the inline error is cleared here. Elsewhere the password visibility layout is
        // shown instead and the error is left as it is.
        if (BaseUtil.isMagic5()) {
            setInputEditError("");
        } else {
            setViewVisiable(password_display_layout, View.VISIBLE);
        }

        // okButton is null on the first call from createPwdDialog only if the dialog had no
        // positive button. After that the OK state follows whether text remains.
        if (null != okButton) {
            okButton.setText(android.R.string.ok);
            okButton.setEnabled(!TextUtils
                    .isEmpty(mPwdEdit.getText().toString()));
        }

        if (getDialog() != null) {
            getDialog().setTitle(getTitle());
        }
    }

    public void setViewVisiable(View view, int visiable) {
        if (view != null) {
            view.setVisibility(visiable);
        }
    }

    /**
     * Locks the input after error 70002058. Arming the ForgetPwdNotifier flag means only a later
     * event 1001 through pwdObserver can reverse this.
     */
    private void updateDisableView() {
        if (null != mAccountNameEdit) {
            DialogHelper2.hideSoftInput(getmActivity(),
                    mAccountNameEdit.getWindowToken());
        }

        ForgetPwdNotifier.getInstance().setRefreshPwdDialog(pwdObserver, true);
        setViewVisiable(mAccountNameLayout, View.GONE);
        setViewVisiable(mCheckLayout, View.GONE);
        // The lock text becomes visible before the field is cleared, so the text watchers see the
        // lock and do not clear errors or re-enable OK.
        setViewVisiable(mDisableTextView, View.VISIBLE);
        mPwdEdit.setEnabled(false);
        mPwdEdit.setAlpha((float) 0.2);

        mPwdEdit.setText(null);

        mDisplayPwd.setClickable(false);
        mDisplayPwd.setAlpha((float) 0.2);

        // The lock message is formatted with the number 24 as its argument.
        mDisableTextView.setText(getString(
                R.string.hnid_string_password_error_toomany,
                24));

        if (null != okButton) {
            okButton.setEnabled(false);
        }

        if (getDialog() != null) {
            if (mIsFromOpenChildMode) {
                getDialog().setTitle(R.string.hnid_string_verify_parent_password_title);
            } else {
                getDialog().setTitle(R.string.hnid_input_account_password);
            }
        }
    }

    /**
     * For example, an empty field returns false with no error shown. A field with a disallowed
     * character returns false and shows CS_error_have_special_symbol. Allowed text returns true
     * only if no earlier error is still displayed.
     */
    private boolean checkParams() {
        boolean isValid = false;
        if (mPwdEdit != null && mPwdEdit.getText() != null && !TextUtils.isEmpty(mPwdEdit.getText().toString())) {
            if (!StringCommonUtil.isAllInuptAllowed(mPwdEdit.getText().toString())) {
                setInputEditError(getString(R.string.CS_error_have_special_symbol));
            } else {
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
     * Both branches attach a PwdDialogPasswordStyleAdapter. Only on Magic5 do the overrides check
     * for disallowed characters on focus loss and after every edit, and clear the error otherwise
     * unless the input is locked.
     */
    private void setEditTextListener(Context context) {
        if (null == mAccountNameEdit || null == mPwdEdit) {
            LogX.i(TAG, "setEditTextListener error, editText is null", true);
            return;
        }
        mPwdEdit.requestFocus();

        if (!BaseUtil.isMagic5()) {
            new PwdDialogPasswordStyleAdapter(context, mPwdEdit) {

            };
        } else {
            new PwdDialogPasswordStyleAdapter(context, mPwdEdit) {

                @Override
                public void onTextChanged(CharSequence s, int start,
                        int before, int count) {
                    super.onTextChanged(s, start, before, count);
                }

                @Override
                public void onFocusChangeCheck(View v, boolean hasFocus) {
                    if (null != textView) {
                        if (!StringCommonUtil.isAllInuptAllowed(textView
                                .getText().toString())) {
                            setInputEditError(getString(R.string.CS_error_have_special_symbol));
                        }
                    }
                }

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
     * This is the first of the two requests. A failure here skips encryption and goes straight to
     * pwdVerifyFailed with the key request's bundle, so its ErrorStatus codes drive the same
     * handling as a failed password check.
     */
    private void verifyPassword() {
        LogX.i(TAG, "verifyPassword", true);
        PublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext()).getPublicKeyFromServer(new RequestCallback(mActivity) {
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
                        "HNID_CLICK_EMERGENCY_PWD_VERIFY_FAIL",
                        "verify pwd FAIL.");
                }
                pwdVerifyFailed(data);
            }
        });
    }

    private void verifyPasswordAfterCheckPublicKey() {
        LogX.i(TAG, "verifyPasswordAfterCheckPublicKey", true);
        // The password is encrypted with the key just fetched, and only that ciphertext leaves
        // this method. ItemInfo code 2 is posted before the request, and every outcome of
        // UIDVerifyPasswordCallback posts code 3.
        String pwd = PublicKeyManager.getInstance(ApplicationContext.getInstance().getContext()).encrypt(mPwdEdit.getText()
                .toString());
        ItemInfo pwdMessageEvent = new ItemInfo();
        pwdMessageEvent.setCode(2);
        HnEventBus.getDefault().post(pwdMessageEvent);

        LogX.i(TAG, "need checkPassword：UIDVerifyPasswordRequest", true);
        // The scene is the guardian check's own when one is set, else "3" only for startWay 21 and "1" otherwise;
        // the channel is read from the calling app's token type. A guardian check names the guardian's user id
        // (as CheckGuarderPwdActivity sends it).
        String sceneId = !TextUtils.isEmpty(mVerifyMode) ? mVerifyMode : ((21 == mStartWay) ? "3" : "1");
        UidVerifyPasswordV2Request request = new UidVerifyPasswordV2Request(
                getmActivity(), mUserId, mAppId, pwd, mReqClientType, mTokenType, sceneId, mVerifyUserId);
        // The site id from the arguments (0 by default) is set on the request before it is queued.
        request.setGlobalSiteId(mSiteId);
        RequestTask task = new RequestTask.Builder(getmActivity(), request,
                new UIDVerifyPasswordCallback(getmActivity(), pwd)).build();

        RequestAgent agent = RequestAgent.get(getmActivity());
        agent.addTask(task);
    }

    /**
     * It keeps the encrypted password, so on success the result bundle's "password" entry and
     * setmPasswordForSim receive the ciphertext, not the typed text.
     */
    private class UIDVerifyPasswordCallback extends RequestCallback {
        private String mPwd;

        UIDVerifyPasswordCallback(Context context, String pwd) {
            super(context);
            mPwd = pwd;
        }

        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "UIDVerifyPasswordCallback -- onSuccess", true);
            if (23 == mStartWay) {
                doEventReportAndLog(
                        "HNID_CLICK_EMERGENCY_PWD_VERIFY_SUCCESS",
                        "verify pwd SUCCESS.");
            }
            ItemInfo pwdMessageEvent = new ItemInfo();
            pwdMessageEvent.setCode(3);
            HnEventBus.getDefault().post(pwdMessageEvent);
            // Code 3 is posted before the result is handled, so listeners see it before the dialog
            // is dismissed.
            pwdVerifySuccessed(result, mPwd);
        }

        @Override
        public void onFail(Bundle data) {
            LogX.e(TAG, "UIDVerifyPasswordCallback -- onFail", true);
            if (23 == mStartWay) {
                doEventReportAndLog(
                    "HNID_CLICK_EMERGENCY_PWD_VERIFY_FAIL",
                    "verify pwd FAIL.");
            }
            ItemInfo pwdMessageEvent = new ItemInfo();
            pwdMessageEvent.setCode(3);
            HnEventBus.getDefault().post(pwdMessageEvent);
            pwdVerifyFailed(data);
        }
    }

    /**
     * This is the UseCase form of the callback. It posts the same code 3 event, but its failures
     * go to pwdVerifyV2Failed, which reads isRequestSuccess first.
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
            ItemInfo pwdMessageEvent = new ItemInfo();
            pwdMessageEvent.setCode(3);
            HnEventBus.getDefault().post(pwdMessageEvent);
            pwdVerifySuccessed(result, mPwd);
        }

        @Override
        public void onError(Bundle data) {
            LogX.e(TAG, "UIDVerifyPasswordV2Callback -- onError", true);
            ItemInfo pwdMessageEvent = new ItemInfo();
            pwdMessageEvent.setCode(3);
            HnEventBus.getDefault().post(pwdMessageEvent);
            pwdVerifyV2Failed(data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogX.i(TAG, "onDismiss", true);
        super.onDismiss(dialog);
    }

    /**
     * Both branches set the error. Only a non-empty message also focuses and selects the whole
     * input (when it is focusable in touch mode), so the next keystroke replaces the rejected
     * password.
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

    @Override
    public void onStart() {
        LogX.i(TAG, "onStart", true);
        // Exceptions from the base onStart are logged and swallowed, so the dialog fragment
        // continues without them.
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
        // The dialog-showing state is reset on pause, on destroying the view and before each
        // result is handled.
        DialogHelper2.resetDialogShowing(mDialog, true);
        super.onPause();
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        super.onResume();
        // This runs once per return from the settings screen. Here the user either granted the
        // permission, in which case device info is read, or left it denied while it is required,
        // in which case the flow ends as in a cancel.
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
     * A back-press cancel tells the listener and releases the ForgetPwdNotifier observer before
     * the base class handles the cancel.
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

    @Override
    public void onDestroyView() {
        LogX.i(TAG, "onDestroyView", true);
        ForgetPwdNotifier.getInstance().unRegisterObserver(pwdObserver);
        if (null != pwdObserver) {
            pwdObserver = null;
        }
        // The dialog is dismissed and dropped here, so a result arriving after this finds mDialog
        // null and skips its own dismiss.
        DialogHelper2.resetDialogShowing(mDialog, true);
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        // The permission dialog is closed and the listener dropped. A password result arriving
        // after this reaches pwdVerifySuccessed with no listener and reports nothing.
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
        // The host window is marked private as soon as the fragment is created, before the
        // password dialog exists.
        DialogHelper2.markWindowPrivate(getmActivity());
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
     * The scene description is always built as not-from-OOBE, and the event names
     * FingerAuthActivity as its page, whatever activity hosts the dialog.
     */
    private void bIReport(String eventId) {
        HiAnalyticsUtil.getInstance().onEventReport(
                eventId,
                mTransID, AnaHelper.getScenceDes(false, mCallPackage),
                new String[]{FingerAuthActivity.class.getSimpleName()});
    }

    /**
     * The dialog is dismissed even without a listener, but the password is passed on only when a
     * listener exists. A null result still reaches onPwdSuccess, without the password entry.
     */
    private void pwdVerifySuccessed(Bundle result, String pwd) {
        LogX.i(TAG, "pwdVerifySuccessed", true);
        if (null != mDialog) {
            DialogHelper2.resetDialogShowing(mDialog, true);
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
     * This branches on the request's ErrorStatus. Codes 70002003, 70002057 and 70001201 keep the
     * dialog open with an inline error, 70002058 locks the input, and 70002076, 1007 and every
     * other code post an event and dismiss. Without an ErrorStatus nothing is shown and the dialog
     * stays as it is.
     */
    private Bundle pwdVerifyFailed(Bundle result) {
        LogX.i(TAG, "pwdVerifyFailed start.", true);
        DialogHelper2.resetDialogShowing(mDialog, true);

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
                // The cursor moves to the end and OK is disabled. Editing the text runs the text
                // watcher, which clears the error and re-enables OK.
                mPwdEdit.setSelection(mPwdEdit.getText().length());
                okButton.setEnabled(false);
            } else if (errorCode == 70002058) {
                updateDisableView();
            } else if (errorCode == 70002076) {
                accountFreezeError();
                dismiss();
            } else if (errorCode == 1007) {
                // For example, code 1007 with reason R posts ItemInfo code 5 carrying R, then
                // closes the dialog.
                networkError(errorReason);
                dismiss();
            } else {
                otherFailed(errorStatus.getErrorCode());
                dismiss();
            }
            // isPwdFlag is set whenever an ErrorStatus was present, whichever branch ran.
            result.putBoolean("isPwdFlag", true);
        }
        return result;
    }

    private void networkError(String errorReason) {
        ItemInfo pwdMessageEvent = new ItemInfo();
        pwdMessageEvent.setCode(5);
        pwdMessageEvent.setMessage(errorReason);
        HnEventBus.getDefault().post(pwdMessageEvent);
    }

    /**
     * The field is cleared and the keyboard hidden before code 6 is posted; the caller then
     * dismisses.
     */
    private void accountFreezeError() {
        mPwdEdit.setText(null);
        okButton.setEnabled(false);
        DialogHelper2.hideSoftInput(getmActivity().getApplicationContext(),
                mPwdEdit.getWindowToken());
        ItemInfo pwdMessageEvent = new ItemInfo();
        pwdMessageEvent.setCode(6);
        HnEventBus.getDefault().post(pwdMessageEvent);
    }

    /**
     * Error codes are acted on only when isRequestSuccess is true. Unlike pwdVerifyFailed, codes
     * 70002076 and 1007 fall into the generic branch. When there is no ErrorStatus, isSignInFailed
     * alone posts code 1 and the dialog stays open. isRequestSuccess is always reset to false in
     * the returned bundle.
     */
    private Bundle pwdVerifyV2Failed(Bundle result) {
        DialogHelper2.resetDialogShowing(mDialog, true);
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
        result.putBoolean("isRequestSuccess", false);
        return result;
    }

    /**
     * Posts code 1 with no error code to examine. It is used when sign-in failed without an
     * ErrorStatus.
     */
    private void otherFailed() {
        DialogHelper2.hideSoftInput(getmActivity().getApplicationContext(), mPwdEdit.getWindowToken());
        ItemInfo pwdMessageEvent = new ItemInfo();
        pwdMessageEvent.setCode(1);
        HnEventBus.getDefault().post(pwdMessageEvent);
    }

    /**
     * Code 70002004 posts code 4 and every other code posts code 1. The keyboard is hidden first,
     * but the dialog is not dismissed here; callers do that.
     */
    public void otherFailed(int errorStatus) {
        LogX.i(TAG, "common entry, otherFailed", true);
        DialogHelper2.hideSoftInput(getmActivity().getApplicationContext(),
                mPwdEdit.getWindowToken());
        ItemInfo pwdMessageEvent = new ItemInfo();
        if (errorStatus == 70002004) {
            LogX.i(TAG, "key error", true);
            pwdMessageEvent.setCode(4);
        } else {
            LogX.i(TAG, "server error", true);
            pwdMessageEvent.setCode(1);
        }
        HnEventBus.getDefault().post(pwdMessageEvent);
    }

    /**
     * This adds nothing to PasswordStyleAdapter except a constructor. It exists so that
     * setEditTextListener can create anonymous subclasses with or without extra checks.
     */
    private static class PwdDialogPasswordStyleAdapter extends PasswordStyleAdapter {

        PwdDialogPasswordStyleAdapter(Context context, HwEditText editText) {
            super(context, editText);
        }

    }
}
