/*
 * Shows a modal dialog where the user types a real name and an ID card number, or a manual-review
 * notice instead of the input fields. The dialog is set up from the launching intent's extras and
 * its "inputData" bundle. onCreate checks the intent, the cached account and the bundle, then
 * inflates the layout. initView wires the views, listeners and text watchers, and showDialog
 * displays the dialog and builds the RealNameInputHandler and RealNameTask. That task is then
 * paused and resumed with the activity. The helper listener classes receive this activity and
 * reach its state through the static accessors. The outcome is returned with setResult, with any
 * text placed under "inputRealNameResult".
 */
package com.huawei.hwid20.inputrealname;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.Base20Activity;
import com.huawei.support.widget.HwErrorTipTextLayout;

import hwid.core.app.realname.CardNumberEditWatcher;
import hwid.core.app.realname.DialogCancelListener;
import hwid.core.app.realname.EditorActionListener;
import hwid.core.app.realname.InputRealNamePresenter;
import hwid.core.app.realname.InputRealNameView;
import hwid.core.app.realname.LeftTextClickListener;
import hwid.core.app.realname.NetworkErrorClickListener;
import hwid.core.app.realname.NetworkErrorKeyListener;
import hwid.core.app.realname.RealNameEditWatcher;
import hwid.core.app.realname.RightTextClickListener;
import hwid.core.app.realname.ScrollRunnable;
import hwid.core.app.realname.SubmitClickListener;
import hwid.core.app.realname.impl.RealNameInputHandler;
import hwid.core.app.realname.impl.RealNameTask;
import hwid.core.app.window.WindowFlagHelper;
import hwid.core.common.ui.util.DialogHelper;
import hwid.core.common.ui.util.EmuiThemeHelper;

import java.util.HashMap;

public class InputRealNameActivity extends Base20Activity implements InputRealNameView {
    private static final String TAG = "InputRealNameActivitys";

    /**
     * Attached to the verify dialog in showDialog, so cancelling that dialog reaches the
     * DialogCancelListener built with this activity.
     */
    public DialogInterface.OnCancelListener mCancelListener = new DialogCancelListener(this);

    public Button mBtnSubmit;
    public TextView mBottomEmptyText;
    public TextView mBottomMidText;
    public View mButView;
    public String mButton1;
    public String mButton2;
    public EditText mCardNumberEdit;
    public HwErrorTipTextLayout mCardNumberErrorTip;
    public String mGuideText;
    public TextView mGuideView;
    public HwAccount mHwAccount;
    public RealNameInputHandler mInputHandler;
    public TextView mLeftText;
    public View mManualReviewView;
    /**
     * Read from the "realnameManualStatus" extra. When true, initViews shows the manual review
     * view and hides the input layout and the button row.
     */
    public boolean mMsManualStatus = false;
    public String mOriginalAppId;
    public InputRealNamePresenter mPresenter;
    public String mProviderUri;
    public EditText mRealNameEdit;
    public HwErrorTipTextLayout mRealNameErrorTip;
    public View mRealNameInputLayout;
    public RealNameTask mRealNameTask;
    public TextView mRightText;
    public View mRootView;
    public ScrollView mScrollView;
    /**
     * Written only through setShow and read only through isShow, both called from the helper
     * classes.
     */
    public boolean mShow = false;
    public TextView mTopEmptyView;
    public String mTitle;
    /**
     * Created lazily on the first showDialog call and reused afterwards. It is null until then,
     * which dimissDialog allows for.
     */
    public CustomAlertDialog mVerifyDialog = null;

    /* Static accessors for the helper classes that receive this activity. */
    public static CustomAlertDialog getVerifyDialog(InputRealNameActivity activity) {
        return activity.mVerifyDialog;
    }

    public static void callDoCancel(InputRealNameActivity activity) {
        activity.doCancel();
    }

    public static EditText getRealNameEdit(InputRealNameActivity activity) {
        return activity.mRealNameEdit;
    }

    public static HwErrorTipTextLayout getRealNameErrorTip(InputRealNameActivity activity) {
        return activity.mRealNameErrorTip;
    }

    public static void callShowNetworkError(InputRealNameActivity activity) {
        activity.showNetworkError();
    }

    public static String getOriginalAppId(InputRealNameActivity activity) {
        return activity.mOriginalAppId;
    }

    public static InputRealNamePresenter getPresenter(InputRealNameActivity activity) {
        return activity.mPresenter;
    }

    public static void callShowDialog(InputRealNameActivity activity) {
        activity.showDialog();
    }

    public static EditText getCardNumberEdit(InputRealNameActivity activity) {
        return activity.mCardNumberEdit;
    }

    public static boolean isShow(InputRealNameActivity activity) {
        return activity.mShow;
    }

    public static HwErrorTipTextLayout getCardNumberErrorTip(InputRealNameActivity activity) {
        return activity.mCardNumberErrorTip;
    }

    public static void callUpdateSubmitState(InputRealNameActivity activity) {
        activity.updateSubmitState();
    }

    public static void callShowSoftInput(InputRealNameActivity activity) {
        activity.showSoftInput();
    }

    public static ScrollView getScrollView(InputRealNameActivity activity) {
        return activity.mScrollView;
    }

    public static void callFinishWithResult(InputRealNameActivity activity, int type, String data) {
        activity.finishWithResult(type, data);
    }

    /**
     * Returns the value it stores, so a caller can assign and test the flag in one expression.
     */
    public static boolean setShow(InputRealNameActivity activity, boolean show) {
        activity.mShow = show;
        return show;
    }

    public static void callTrimToLength(InputRealNameActivity activity, EditText editView, Editable editable, int length) {
        activity.trimToLength(editView, editable, length);
    }

    public static void callShowCardNumberError(InputRealNameActivity activity, String errorMeg) {
        activity.showCardNumberError(errorMeg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        // Window features must be requested before the content is added, so this comes ahead of
        // super.onCreate and the window setup. Feature 1 is Window.FEATURE_NO_TITLE.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        DialogHelper.setupWindow(this);
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        DialogHelper.setupDialogStyle(this);
        Intent intent = getIntent();
        // Without extras nothing can be configured, so the activity exits before any field is set.
        if (intent == null || intent.getExtras() == null) {
            exit(0, null);
            LogX.i(TAG, "intent null", true);
            return;
        }
        // The account comes from the in-memory cache. If no one is signed in, the result is 0
        // (RESULT_CANCELED) and the activity finishes.
        this.mHwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (this.mHwAccount == null) {
            LogX.i(TAG, "mHwAccount is null", true);
            setResult(0);
            finish();
            return;
        }
        this.mMsManualStatus = intent.getBooleanExtra("realnameManualStatus", false);
        this.mOriginalAppId = intent.getStringExtra("originalAppId");
        // This bundle carries the title, guide text, the two button labels and the provider URI
        // used by RealNameTask. If it is absent, the activity cancels as above.
        Bundle inputData = intent.getBundleExtra("inputData");
        if (inputData == null) {
            LogX.i(TAG, "bundle is null", true);
            setResult(0);
            finish();
            return;
        }
        this.mTitle = inputData.getString("title");
        this.mGuideText = inputData.getString("guideText");
        this.mButton1 = inputData.getString("button1");
        this.mButton2 = inputData.getString("button2");
        this.mProviderUri = inputData.getString("providerUri");
        LogX.i(TAG, "startRealNameDialog", true);
        // Inflated without a parent because it becomes the dialog's content through setView in
        // showDialog.
        this.mRootView = View.inflate(this, R.layout.cloudsetting_realname_input_activity, null);
        if (this.mRootView == null) {
            finish();
            return;
        }
        // initView must come first, because showDialog hands the same root view to
        // RealNameInputHandler. Running onCreate before onResume means mRealNameTask already
        // exists on the first resume.
        initView(this.mRootView);
        showDialog();
        reportEvent("HWID_START_INPUT_REAL_NAME_SHOW_DIALOG", 0);
        setEMUI10StatusBarColor();
    }

    public final void initView(View rootView) {
        this.mGuideView = (TextView) rootView.findViewById(R.id.guide_view);
        this.mBtnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        this.mRightText = (TextView) rootView.findViewById(R.id.right_text);
        this.mLeftText = (TextView) rootView.findViewById(R.id.left_text);
        this.mTopEmptyView = (TextView) rootView.findViewById(R.id.top_empty_view);
        this.mBottomEmptyText = (TextView) rootView.findViewById(R.id.bottom_empty_text);
        this.mBottomMidText = (TextView) rootView.findViewById(R.id.bottom_mid_text);
        this.mRealNameEdit = (EditText) rootView.findViewById(R.id.real_name_edit);
        this.mCardNumberEdit = (EditText) rootView.findViewById(R.id.id_card_number_edit);
        this.mRealNameErrorTip = (HwErrorTipTextLayout) rootView.findViewById(R.id.real_name_error_tip);
        this.mCardNumberErrorTip = (HwErrorTipTextLayout) rootView.findViewById(R.id.card_number_error_tip);
        this.mManualReviewView = rootView.findViewById(R.id.manual_review_view);
        this.mButView = rootView.findViewById(R.id.but_view);
        this.mRealNameInputLayout = rootView.findViewById(R.id.realname_input_lay);
        this.mScrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        this.mCardNumberEdit.setLayerType(2, null);
        initListener();
        initRealNameEdit();
        initCardNumberEdit();
        // Submit starts disabled. Only updateSubmitState turns it on, once both fields hold text
        // and neither shows an error.
        this.mBtnSubmit.setEnabled(false);
        initViews();
        // mEditorActionListener is declared at the end of the class, but field initializers run
        // before any method is called, so it is non-null here.
        this.mRealNameEdit.setOnEditorActionListener(this.mEditorActionListener);
    }

    /**
     * Each call sets the dialog up again and replaces mInputHandler and mRealNameTask with new
     * instances. It is called from onCreate and, through callShowDialog, from the helper classes.
     */
    public final void showDialog() {
        if (!isFinishing()) {
            if (this.mVerifyDialog == null) {
                this.mVerifyDialog = new CustomAlertDialog(this);
            }
            this.mVerifyDialog.setView(this.mRootView);
            this.mVerifyDialog.setCanceledOnTouchOutside(false);
            this.mVerifyDialog.setTitle(this.mTitle);
            this.mVerifyDialog.setOnCancelListener(this.mCancelListener);
            if (!isFinishing()) {
                DialogHelper.prepareDialog(this.mVerifyDialog);
                this.mVerifyDialog.show();
            }
            this.mInputHandler = new RealNameInputHandler(this.mRootView, this.mVerifyDialog);
            this.mRealNameTask = new RealNameTask(this, this.mProviderUri, this.mInputHandler);
        }
    }

    public final void showNetworkError() {
        // The verify dialog is dismissed first, so only the error dialog is on screen. The error
        // dialog's button and key listeners both receive this activity.
        dimissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this));
        builder.setMessage(getString(R.string.CS_network_connect_error));
        builder.setNegativeButton(R.string.hwid_string_iknow, new NetworkErrorClickListener(this));
        builder.setOnKeyListener(new NetworkErrorKeyListener(this));
        addManagedDialog(DialogHelper.createDialog(builder));
    }

    public final void showCardNumberError(String errorMeg) {
        DialogHelper.setErrorTip(errorMeg, this.mCardNumberErrorTip);
        // The scroll runs 300 ms later on the scroll view's queue, after the error tip has been
        // set.
        this.mScrollView.postDelayed(new ScrollRunnable(this), 300);
    }

    public final void initViews() {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The manual-review view and the input
        // layout are never shown together.
        if (this.mMsManualStatus) {
            this.mManualReviewView.setVisibility(0);
            this.mRealNameInputLayout.setVisibility(8);
            this.mButView.setVisibility(8);
        } else {
            this.mManualReviewView.setVisibility(8);
            this.mRealNameInputLayout.setVisibility(0);
            this.mButView.setVisibility(0);
        }
        if (TextUtils.isEmpty(this.mGuideText)) {
            this.mGuideView.setVisibility(8);
        } else {
            this.mGuideView.setVisibility(0);
            this.mGuideView.setText(this.mGuideText);
        }
        updateButtonText();
        // The top spacer is shown only when there is no title but there is guide text. For
        // example, title "" with guide "x" shows it, and title "T" hides it.
        if (TextUtils.isEmpty(this.mTitle) && !TextUtils.isEmpty(this.mGuideText)) {
            this.mTopEmptyView.setVisibility(0);
        } else {
            this.mTopEmptyView.setVisibility(8);
        }
    }

    /**
     * Picks one of four layouts from which labels are non-empty. Gravity 17 is CENTER, 3 is LEFT
     * and 5 is RIGHT. For example, button1 "Cancel" with an empty button2 centres the left text
     * alone and hides the middle text. With both empty, the whole bottom row is hidden.
     */
    public final void updateButtonText() {
        this.mLeftText.setText(this.mButton1);
        this.mRightText.setText(this.mButton2);
        if (!TextUtils.isEmpty(this.mButton1) && TextUtils.isEmpty(this.mButton2)) {
            this.mLeftText.setVisibility(0);
            this.mLeftText.setGravity(17);
            this.mRightText.setVisibility(8);
            this.mBottomEmptyText.setVisibility(0);
            this.mBottomMidText.setVisibility(8);
        } else if (!TextUtils.isEmpty(this.mButton1) && !TextUtils.isEmpty(this.mButton2)) {
            this.mLeftText.setVisibility(0);
            this.mRightText.setVisibility(0);
            this.mLeftText.setGravity(3);
            this.mRightText.setGravity(5);
            this.mBottomEmptyText.setVisibility(0);
            this.mBottomMidText.setVisibility(0);
        } else if (TextUtils.isEmpty(this.mButton1) && !TextUtils.isEmpty(this.mButton2)) {
            this.mLeftText.setVisibility(8);
            this.mRightText.setVisibility(0);
            this.mRightText.setGravity(17);
            this.mBottomEmptyText.setVisibility(0);
            this.mBottomMidText.setVisibility(8);
        } else {
            this.mLeftText.setVisibility(8);
            this.mRightText.setVisibility(8);
            this.mBottomEmptyText.setVisibility(8);
            this.mBottomMidText.setVisibility(8);
        }
    }

    public final void initListener() {
        this.mLeftText.setOnClickListener(new LeftTextClickListener(this));
        this.mRightText.setOnClickListener(new RightTextClickListener(this));
        this.mBtnSubmit.setOnClickListener(new SubmitClickListener(this));
    }

    public final void doCancel() {
        LogX.i(TAG, "doCancel", true);
        setResult(0, null);
        finish();
    }

    /**
     * Enabled only when both fields are non-empty and both error tips are empty. For example, name
     * "A" with an empty card number stays disabled. Both filled but a card error set also stays
     * disabled.
     */
    public final void updateSubmitState() {
        if (TextUtils.isEmpty(this.mRealNameEdit.getText().toString()) || TextUtils.isEmpty(this.mCardNumberEdit.getText().toString())) {
            this.mBtnSubmit.setEnabled(false);
        } else if (TextUtils.isEmpty(this.mRealNameErrorTip.getError()) && TextUtils.isEmpty(this.mCardNumberErrorTip.getError())) {
            this.mBtnSubmit.setEnabled(true);
        } else {
            this.mBtnSubmit.setEnabled(false);
        }
    }

    public final void initCardNumberEdit() {
        // The watcher instance is not stored. The method relies only on what its constructor does
        // with the activity and the edit text.
        new CardNumberEditWatcher(this, this.mCardNumberEdit);
    }

    public final void initRealNameEdit() {
        new RealNameEditWatcher(this, this.mRealNameEdit);
    }

    /**
     * Runs on every onResume, so the hints and submit label are reloaded from resources each time
     * the activity returns.
     */
    public final void refreshView() {
        this.mRealNameEdit.setHint(R.string.hwid_string_authentication_real_name);
        this.mCardNumberEdit.setHint(R.string.hwid_string_authentication_id_card_number);
        this.mBtnSubmit.setText(R.string.hwid_string_realname_input_commit);
    }

    public final void showSoftInput() {
        LogX.i(TAG, "showInput", true);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (inputMethodManager != null) {
            // Flag 2 is InputMethodManager.SHOW_FORCED. The keyboard is always raised for the
            // card-number field.
            inputMethodManager.showSoftInput(this.mCardNumberEdit, 2);
        }
    }

    /**
     * The isShowing check makes repeated calls harmless. It is used from both showNetworkError and
     * onDestroy.
     */
    public final void dimissDialog() {
        CustomAlertDialog customAlertDialog = this.mVerifyDialog;
        if (customAlertDialog != null && customAlertDialog.isShowing()) {
            this.mVerifyDialog.dismiss();
        }
    }

    /**
     * type becomes the result code and data is sent under "inputRealNameResult". A null data still
     * yields a non-null result intent.
     */
    public final void finishWithResult(int type, String data) {
        Intent mIntent = new Intent();
        mIntent.putExtra("inputRealNameResult", data);
        setResult(type, mIntent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogX.i(TAG, "onResume ", true);
        // Window flags are set here and cleared in onPause. The task is resumed here and paused
        // there, and is null-checked because it only exists after showDialog.
        WindowFlagHelper.setFlags(getWindow());
        RealNameTask realNameTask = this.mRealNameTask;
        if (realNameTask != null) {
            realNameTask.resume();
        }
        refreshView();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy ", true);
        // Dismisses the dialog while the activity is being torn down, so it does not outlive the
        // activity's window.
        dimissDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogX.i(TAG, "onBackPressed ", true);
        // Records result 0 after the default back handling has run.
        setResult(0);
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        WindowFlagHelper.clearFlags(getWindow());
        super.onPause();
        RealNameTask realNameTask = this.mRealNameTask;
        if (realNameTask != null) {
            realNameTask.pause();
        }
    }

    public void reportEvent(String eventName, int direcErrorCode) {
        // Sends an empty extra-parameter map alongside the event name and code.
        reportAnalytic(eventName, direcErrorCode, new HashMap<String, String>());
    }

    /**
     * No-op for null text or text within the limit. For example, with length 18 and 20 characters,
     * characters 18–19 are deleted, the text is reset and the cursor is placed at 18.
     */
    public final void trimToLength(EditText editView, Editable editable, int length) {
        if (editable != null && editable.length() > length) {
            editable.delete(length, editable.length());
            editView.setText(editable);
            editView.setSelection(editable.length());
        }
    }

    public TextView.OnEditorActionListener mEditorActionListener = new EditorActionListener(this);
}
