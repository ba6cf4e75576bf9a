/*
 * Shows a dialog that collects a real name and an ID card number, set up from the launching intent
 * and reporting its outcome back as an activity result. onCreate reads the intent, the cached
 * account and the "inputData" bundle into fields, inflates one content view, wires it in initView
 * and hands it to showRealNameDialog, which shows a reusable CustomAlertDialog and builds an
 * InputRealNameEnabler over it. Text watchers on both fields cap their length, set or reset error
 * tips and recompute whether submit is enabled. The two bottom texts finish with RESULT_OK and a
 * tag string, while cancelling the dialog finishes with RESULT_CANCELED. The presenter's observer
 * is registered in onResume and unregistered in onPause.
 */
package com.hihonor.hnid20.inputrealname;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.WindowHelper;
import com.ixdario.fido.asmapi.RealNameDialogViewHolder;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.IdCardUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.inputrealname.impl.InputRealNameEnabler;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;

@NBSInstrumented
public class InputRealNameActivity extends Base20Activity {

    private static final String MEASURE_RULE = "[\\u4e00-\\u9fa5]+·?(•)?[\\u4e00-\\u9fa5]+";

    private static final String TAG = "InputRealNameActivitys";

    /**
     * Copied from the "inputData" bundle in onCreate, as are the next four strings.
     * Bundle.getString gives null for an absent key, and a null or empty text hides the matching
     * view in initViewVisibility or initBottomButtons.
     */
    public String title;

    public String guideText;

    public String firstButtonText;

    public String secondButtonText;

    public String providerUri;

    /**
     * Read from the "realnameManualStatus" extra. When true, initViewVisibility shows the manual
     * review view and hides the inputs and the button row.
     */
    public boolean manualStatus = false;
    public String originalAppId;

    /**
     * Null until showRealNameDialog first runs, and replaced each time that method runs again. The
     * lifecycle methods skip it while it is null.
     */
    public InputRealNameEnabler presenter;

    /**
     * Taken from the in-memory cache. If it is null, onCreate finishes with RESULT_CANCELED before
     * building any view.
     */
    public HnAccount account;

    public HwTextView guideView;

    public HwButton submitButton;

    public HwEditText realNameEdit;

    public HwEditText idCardNumberEdit;

    public HwErrorTipTextLayout realNameErrorTip;

    public HwErrorTipTextLayout cardNumberErrorTip;

    public HwTextView rightText;

    public HwTextView leftText;

    public HwScrollView scrollView;

    /**
     * Inflated once in onCreate and passed to the dialog on every showRealNameDialog call. Because
     * the same views are reused, typed text survives when the dialog is dismissed and shown again.
     */
    public View dialogView;

    public View buttonView;

    public View realNameInputLayout;

    public View manualReviewView;

    public boolean idCardFieldEdited = false;

    /**
     * Created lazily by showRealNameDialog and kept for later calls. dismissDialog closes it
     * before the network error dialog is shown and in onDestroy.
     */
    public CustomAlertDialog alertDialog = null;

    public RealNameDialogViewHolder dialogHelper;

    public HwTextView topEmptyView;

    public HwTextView bottomEmptyText;

    public HwTextView bottomMidText;

    /**
     * Runs when the dialog is cancelled, for example with the back key; touches outside it are
     * turned off in showRealNameDialog. After cleanupDialog(true) it finishes the activity with
     * RESULT_CANCELED.
     */
    public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            alertDialog.cleanupDialog(true);
            doCancel();
        }
    };

    /**
     * On the IME "next" action, hides the keyboard and moves focus to the ID field, returning true
     * to consume the action. Every other action returns false, so the default editor handling
     * still applies.
     */
    public TextView.OnEditorActionListener nameEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView view, int pos, KeyEvent event) {
            LogX.e(TAG, "mNameEditorActionListener is " + pos, true);
            if (pos == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT) {
                LogX.e(TAG, "mNameEditorActionListener is IME_ACTION_NEXT", true);
                InputMethodManager imm =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                idCardNumberEdit.requestFocus();
                return true;
            }
            return false;
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogX.i(TAG, "onBackPressed ", true);
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Each early return calls activityCreateEndIns so it pairs with the begin call at the top. The
     * bundle strings must be read before initView, because initViewVisibility and
     * initBottomButtons read them.
     */
    @SuppressWarnings("ReturnCount")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        // Window features must be requested before any content is set. isNeedSetGeneralTheme is
        // cleared before super.onCreate so it is already false when the base activity's onCreate
        // runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        DialogHelper2.setSecureWindow(this);

        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        DialogHelper2.markWindowPrivate(this);
        Intent intent = getIntent();
        // With no extras at all, the activity exits cancelled through exit rather than setResult
        // plus finish.
        if (intent == null || intent.getExtras() == null) {
            exit(Activity.RESULT_CANCELED, null);
            LogX.i(TAG, "intent null", true);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        account = HnIDMemCache.getInstance(this).getHnAccount();
        if (account == null) {
            LogX.i(TAG, "mHwAccount is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // These two extras sit outside the bundle, so they are read even though a missing bundle
        // then ends the activity.
        manualStatus = intent.getBooleanExtra("realnameManualStatus", false);
        originalAppId = intent.getStringExtra("originalAppId");

        Bundle bundle = intent.getBundleExtra("inputData");
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        title = bundle.getString("title");
        guideText = bundle.getString("guideText");
        firstButtonText = bundle.getString("button1");
        secondButtonText = bundle.getString("button2");
        providerUri = bundle.getString("providerUri");
        LogX.i(TAG, "startRealNameDialog", true);
        dialogView = View.inflate(this, R.layout.cloudsetting_realname_input_activity, null);
        if (dialogView == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The order matters: initView needs the fields just read, and showRealNameDialog needs
        // dialogView wired before it becomes the dialog's content.
        initView(dialogView);
        showRealNameDialog();

        reportEvent("HNID_START_INPUT_REAL_NAME_SHOW_DIALOG", 0);
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Looks up every view from the inflated layout, then installs the listeners and watchers.
     * Submit starts disabled and is only enabled by updateSubmitButtonState once both fields have
     * text and no error.
     */
    public final void initView(View inputview) {
        guideView = (HwTextView) inputview.findViewById(R.id.guide_view);
        submitButton = (HwButton) inputview.findViewById(R.id.btn_submit);

        rightText = (HwTextView) inputview.findViewById(R.id.right_text);
        leftText = (HwTextView) inputview.findViewById(R.id.left_text);
        topEmptyView = (HwTextView) inputview.findViewById(R.id.top_empty_view);
        bottomEmptyText = (HwTextView) inputview.findViewById(R.id.bottom_empty_text);
        bottomMidText = (HwTextView) inputview.findViewById(R.id.bottom_mid_text);

        realNameEdit = (HwEditText) inputview.findViewById(R.id.real_name_edit);
        idCardNumberEdit = (HwEditText) inputview.findViewById(R.id.id_card_number_edit);
        realNameErrorTip = (HwErrorTipTextLayout) inputview.findViewById(R.id.real_name_error_tip);
        cardNumberErrorTip = (HwErrorTipTextLayout) inputview.findViewById(R.id.card_number_error_tip);

        manualReviewView = inputview.findViewById(R.id.manual_review_view);
        buttonView = inputview.findViewById(R.id.but_view);
        realNameInputLayout = inputview.findViewById(R.id.realname_input_lay);
        scrollView = (HwScrollView) inputview.findViewById(R.id.scrollView);
        idCardNumberEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initClickListeners();
        initRealNameEdit();
        initIdCardNumberEdit();

        submitButton.setEnabled(false);
        initViewVisibility();
        realNameEdit.setOnEditorActionListener(nameEditorActionListener);
    }

    /**
     * Both bottom texts end the activity with RESULT_OK, told apart by the "inputRealNameResult"
     * extra. The report call still runs after finish, because finish does not stop execution.
     */
    public final void initClickListeners() {
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                finishWithResult(Activity.RESULT_OK, "clickFirstBut");
                reportEvent("HNID_INPUT_REAL_NAME_DIALOG_CLICK_GUIDE_MODE", 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finishWithResult(Activity.RESULT_OK, "clickSecondButton");
                reportEvent("HNID_INPUT_REAL_NAME_DIALOG_CLICK_OTHER_AUTH_WAY", 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                reportEvent("HNID_INPUT_REAL_NAME_DIALOG_CLICK_SUBMIT", 0);
                // A missing network is reported with result code 2906, while the field check
                // failures below report 0.
                if (!BaseUtil.networkIsAvaiable(InputRealNameActivity.this)) {
                    showNetworkErrorDialog();
                    reportEvent("HNID_INPUT_REAL_NAME_DIALOG_CLICK_SUBMIT_CHECK_ERROR", 2906);
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    // An empty name skips this pattern check, but an empty name also keeps the
                    // button disabled, so this path is normally reached with text. Each failure
                    // sets a tip and then re-evaluates the button against the tips' error text.
                    if (!StringUtil.isValid(realNameEdit.getText().toString(), MEASURE_RULE)
                            && !TextUtils.isEmpty(realNameEdit.getText().toString())) {
                        DialogHelper2.setErrorTip(getString(R.string.hnid_string_identity_information_error),
                                realNameErrorTip);
                        reportEvent("HNID_INPUT_REAL_NAME_DIALOG_CLICK_SUBMIT_CHECK_ERROR", 0);
                        updateSubmitButtonState();
                        NBSActionInstrumentation.onClickEventExit();
                    } else if (!IdCardUtil.isValidIdCard(idCardNumberEdit.getText().toString())) {
                        showCardNumberError(getString(R.string.hnid_string_identity_information_error));
                        reportEvent("HNID_INPUT_REAL_NAME_DIALOG_CLICK_SUBMIT_CHECK_ERROR", 0);
                        updateSubmitButtonState();
                        NBSActionInstrumentation.onClickEventExit();
                    } else {
                        String name = realNameEdit.getText().toString();
                        String cardNumber = idCardNumberEdit.getText().toString();
                        // No submit handler is ever available here, so a valid submission ends in this exception
                        throw new NullPointerException();
                    }
                }
            }
        });
    }

    /**
     * The focus hook asks for the keyboard whenever the ID field gains focus.
     */
    public final void initIdCardNumberEdit() {
        new TextEditStyleAdapter(idCardNumberEdit) {
            @Override
            public void onFocusChangeCheck(View v, boolean hasFocus) {
                LogX.i(TAG, "onFocusChangeCheck hasFocus==" + hasFocus, true);
                if (hasFocus) {
                    showInput();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input is capped at 18 characters, and validity is only checked once the text
                // reaches that length. For example, a 17-character entry resets the tip, while an
                // invalid 18-character one shows the error and scrolls the form. Resetting the tip
                // on short input keeps errors from appearing while typing.
                idCardFieldEdited = false;
                limitTextLength(idCardNumberEdit, editable, 18);
                if (editable != null && editable.length() >= 18) {
                    if (!IdCardUtil.isValidIdCard(editable.toString())) {
                        showCardNumberError(getString(R.string.hnid_string_identity_information_error));
                    } else {
                        DialogHelper2.setErrorTip(null, cardNumberErrorTip);
                    }
                } else {
                    DialogHelper2.setErrorTip(null, cardNumberErrorTip);
                }
                updateSubmitButtonState();

            }

        };
    }

    /**
     * Caps the name at 20 characters. Any edit resets the name error tip, so a tip set on submit
     * goes away as soon as the user types again.
     */
    public final void initRealNameEdit() {
        new TextEditStyleAdapter(realNameEdit) {
            @Override
            public void afterTextChanged(Editable editable) {
                limitTextLength(realNameEdit, editable, 20);
                if (idCardFieldEdited) {
                    DialogHelper2.setErrorTip(null, cardNumberErrorTip);
                }
                DialogHelper2.setErrorTip(null, realNameErrorTip);
                updateSubmitButtonState();
            }
        };

    }

    /**
     * Applied on every onResume, so hints and the submit label are set again each time the
     * activity returns to the front.
     */
    public final void initHintTexts() {
        realNameEdit.setHint(R.string.hnid_string_authentication_real_name);
        idCardNumberEdit.setHint(R.string.hnid_string_authentication_id_card_number);
        submitButton.setText(R.string.hnid_string_realname_input_commit);
    }

    /**
     * Manual review mode and input mode show opposite view sets. Afterwards, the guide text is
     * shown only when it is non-empty.
     */
    public final void initViewVisibility() {
        if (manualStatus) {
            manualReviewView.setVisibility(View.VISIBLE);
            realNameInputLayout.setVisibility(View.GONE);
            buttonView.setVisibility(View.GONE);
        } else {
            manualReviewView.setVisibility(View.GONE);
            realNameInputLayout.setVisibility(View.VISIBLE);
            buttonView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(guideText)) {
            guideView.setVisibility(View.GONE);
        } else {
            guideView.setVisibility(View.VISIBLE);
            guideView.setText(guideText);
        }
        initBottomButtons();

        // Show the top spacer only when there is guide text but no title
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(guideText)) {
            topEmptyView.setVisibility(View.VISIBLE);
        } else {
            topEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses one of four layouts from which of the two button texts are empty. For example, first
     * text only gives a centred left text, hides the right text, and hides the middle divider.
     * Both texts give left and right alignment with the divider shown. Neither text hides the
     * whole bottom row, including the spacer.
     */
    public final void initBottomButtons() {
        leftText.setText(firstButtonText);
        rightText.setText(secondButtonText);
        if (!TextUtils.isEmpty(firstButtonText) && TextUtils.isEmpty(secondButtonText)) {
            leftText.setVisibility(View.VISIBLE);
            leftText.setGravity(Gravity.CENTER);
            rightText.setVisibility(View.GONE);
            bottomEmptyText.setVisibility(View.VISIBLE);
            bottomMidText.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(firstButtonText) && !TextUtils.isEmpty(secondButtonText)) {
            leftText.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);

            leftText.setGravity(Gravity.LEFT);
            rightText.setGravity(Gravity.RIGHT);
            bottomEmptyText.setVisibility(View.VISIBLE);
            bottomMidText.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(firstButtonText) && !TextUtils.isEmpty(secondButtonText)) {
            leftText.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setGravity(Gravity.CENTER);

            bottomEmptyText.setVisibility(View.VISIBLE);
            bottomMidText.setVisibility(View.GONE);
        } else {
            leftText.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);

            bottomEmptyText.setVisibility(View.GONE);
            bottomMidText.setVisibility(View.GONE);
        }
    }


    /**
     * Registers the presenter's observer once the dialog exists. On the first resume after
     * onCreate, showRealNameDialog has already set the presenter.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        LogX.i(TAG, "onResume ", true);
        WindowHelper.onWindowResume(getWindow());
        if (presenter != null) {
            presenter.registerObserver();
        }
        initHintTexts();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Undoes what onResume did: the window pause hook runs, then the observer is unregistered.
     */
    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
        if (presenter != null) {
            presenter.unregisterObserver();
        }
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Closes the dialog before the activity is torn down, so its window is not left attached to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy ", true);
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deletes everything past countLimit, writes the text back and puts the cursor at the end. For
     * example, 21 characters with a limit of 20 removes the range from index 20 to 21. Null text,
     * or text within the limit, is left untouched.
     */
    public final void limitTextLength(HwEditText editText, Editable s, int countLimit) {
        if (s != null && s.length() > countLimit) {
            s.delete(countLimit, s.length());
            editText.setText(s);
            editText.setSelection(s.length());
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public final void dismissDialog() {
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public final void doCancel() {
        LogX.i(TAG, "doCancel", true);
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    /**
     * The caller reads the info string from the "inputRealNameResult" extra.
     */
    public final void finishWithResult(int resultCode, String info) {
        Intent data = new Intent();
        data.putExtra("inputRealNameResult", info);
        setResult(resultCode, data);
        finish();
    }

    /**
     * Forces the keyboard up for the ID field, and does nothing if the input method service is
     * unavailable.
     */
    public final void showInput() {
        LogX.i(TAG, "showInput", true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(idCardNumberEdit, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Submit is enabled only when both fields are non-empty and neither tip reports error text.
     * Any other combination disables it.
     */
    public final void updateSubmitButtonState() {
        if (TextUtils.isEmpty(realNameEdit.getText().toString()) || TextUtils
            .isEmpty(idCardNumberEdit.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(realNameErrorTip.getError())
                && TextUtils.isEmpty(cardNumberErrorTip.getError())) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * Sets the given text as the ID field's error tip. Then, 300 ms later, it scrolls the form 200
     * pixels down.
     */
    public final void showCardNumberError(String cardNumber) {
        DialogHelper2.setErrorTip(cardNumber, cardNumberErrorTip);
        scrollView.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                scrollView.smoothScrollBy(0, 200);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 300);
    }

    /**
     * isFinishing is checked again before show, and the method returns early if the activity is
     * finishing.
     */
    public final void showRealNameDialog() {

        if (isFinishing()) {
            return;
        }
        if (alertDialog == null) {
            alertDialog = new CustomAlertDialog(InputRealNameActivity.this);
        }
        alertDialog.setView(dialogView);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.setTitle(title);

        alertDialog.setOnCancelListener(cancelListener);

        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            alertDialog.show();
        }
        // The old presenter's observer is unregistered before the presenter is replaced. The new
        // one is registered at once only when it replaces another, because then the activity is
        // already resumed and onResume will not run again. On the first call, from onCreate,
        // registration waits for onResume.
        boolean replacing = presenter != null;
        if (replacing) {
            presenter.unregisterObserver();
        }
        dialogHelper = new RealNameDialogViewHolder(dialogView, alertDialog);
        presenter = new InputRealNameEnabler(this, providerUri, dialogHelper);
        if (replacing) {
            presenter.registerObserver();
        }
    }

    /**
     * Sends the event with an empty extra map to the base activity's reportAnalytic.
     */
    public void reportEvent(String key, int result) {
        HashMap<String, String> map = new HashMap<>();
        reportAnalytic(key, result, map);
    }

    /**
     * Closes the input dialog first, so only the error dialog is on screen. Both the button and a
     * completed back press close the error dialog and call showRealNameDialog again. That call
     * reuses the same dialog and view, so entered text is kept, and it builds a new presenter.
     */
    public final void showNetworkErrorDialog() {
        dismissDialog();
        AlertDialog.Builder builder =
            new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this));
        builder.setMessage(getString(R.string.CS_network_connect_error));
        builder.setNegativeButton(R.string.hnid_string_iknow,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showRealNameDialog();
                }
            });
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                KeyEvent event) {
                LogX.i(TAG, "mAgrUpdateDialog key click, keyCode" + keyCode, false);
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // Only a back key release that was not cancelled counts. The back key press
                // returns false, and other keys are not handled.
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showRealNameDialog();
                    return true;
                }
                return false;
            }
        });
        addManagedDialog(DialogHelper2.showDialogSafely(builder));
    }

}
