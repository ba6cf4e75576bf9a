/*
 * Presents a dialog for entering a new login ID, checking the text as it is typed and again on OK.
 * onCreateDialog builds a CustomAlertDialog around an edit field and an error tip. When the dialog
 * shows, showListener attaches live validation and installs the button listeners. OK lowercases
 * the input, validates it and, if it passes, hands it to the host activity's updateLoginID. Cancel
 * hides the keyboard, dismisses the dialog and calls updateLoginIDRedTipStatus. The host activity
 * must implement UserInfoView, because both paths cast getActivity() to it. All error messages go
 * through setError, which skips repeating the same message.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginIdDialogFragment extends BaseShowDialogFragment {
    /**
     * Last message passed to setError, used to skip setting the same message twice.
     */
    public String error;

    /**
     * Current login ID from the arguments; it is shown only as a hint, so the field starts empty.
     */
    public String loginId;

    public HwEditText loginIdEdit;

    /**
     * Null until onCreateDialog runs, so setError must not be called before that.
     */
    public HwErrorTipTextLayout errorTipLayout = null;

    public CustomAlertDialog alertDialog;

    public DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (alertDialog != null) {
                alertDialog.cleanupDialog(true);
            }
        }
    };

    /**
     * The checks run after lowercasing with Locale.ROOT and stop at the first failure. Example:
     * "Abc" becomes "abc" and, if StringUtil.getErrorMessage returns empty, fails the 6 to 30
     * length check, which shows that range. "abc.defg" passes the length and first-letter checks
     * but fails isValidLoginId because of the dot.
     */
    public View.OnClickListener okClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            String newLoginID = loginIdEdit.getText().toString().toLowerCase(Locale.ROOT);
            if (!TextUtils.isEmpty(StringUtil.getErrorMessage(newLoginID))) {
                // The message from StringUtil goes through BaseUtil.handleReverseOrderValue before
                // being put into the hint string.
                String reverseValue = BaseUtil
                        .handleReverseOrderValue(getActivity(), StringUtil.getErrorMessage(newLoginID));
                setError(getString(R.string.hnid_login_id_start_with_hw_error_hint_2_508, reverseValue));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(newLoginID) || newLoginID.length() < 6
                    || newLoginID.length() > 30) {
                setError(getString(R.string.hnid_login_id_setting_error_hint_508,
                        6,
                        30));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!TextUtils.isEmpty(newLoginID) && !Character.isLetter((newLoginID.toCharArray())[0])) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!TextUtils.isEmpty(newLoginID) && !isValidLoginId(newLoginID)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            ((UserInfoView) getActivity()).updateLoginID(newLoginID);
            // After the ID is handed to the activity, the keyboard is hidden; this listener does
            // not dismiss the dialog.
            if (loginIdEdit != null) {
                DialogHelper2.hideSoftInput(getActivity(), loginIdEdit.getWindowToken());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Runs once the dialog is shown, when getButton can return the buttons. Setting a View
     * listener on the positive button replaces the dialog's own button handling, so OK no longer
     * closes the dialog by itself and invalid input leaves it open.
     */
    public DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            new TextEditStyleAdapter(loginIdEdit) {
                public Matcher matcher;

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text clears the tip instead of showing an error.
                    if (editable.length() == 0) {
                        setError(null);
                        return;
                    }
                    String newLoginID = editable.toString();
                    if (!TextUtils.isEmpty(StringUtil.getErrorMessage(newLoginID))) {
                        String reverseValue =
                                BaseUtil.handleReverseOrderValue(getActivity(), StringUtil.getErrorMessage(newLoginID));
                        setError(getString(R.string.hnid_login_id_start_with_hw_error_hint_2_508, reverseValue));
                        return;
                    }

                    // The live checks run in a different order from the OK handler: the StringUtil
                    // message, then PATTERN_LETTER, then PATTERN_CHARACTER together with the 6 to
                    // 30 length range; the text is not lowercased here.
                    matcher = HnAccountConstants.PATTERN_LETTER.matcher(editable);
                    if (!matcher.matches()) {
                        setError(getString(R.string.hnid_login_id_first_character_error_hint_508));
                        return;
                    }
                    matcher = HnAccountConstants.PATTERN_CHARACTER.matcher(editable);
                    boolean isMatched = matcher.matches();
                    if (!isMatched || newLoginID.length() < 6
                            || newLoginID.length() > 30) {
                        setError(getString(R.string.hnid_login_id_setting_error_hint_508,
                                6,
                                30));
                        return;
                    }

                    // All checks passed, so any shown tip is cleared.
                    setError(null);
                }
            };
            button.setOnClickListener(okClickListener);
            Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    doCancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    };

    /**
     * Passes the current login ID through the fragment arguments so it is still available when the
     * fragment is recreated.
     */
    public static LoginIdDialogFragment newInstance(String loginId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_LOGINID", loginId);
        LoginIdDialogFragment dialog = new LoginIdDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Shared by the cancel button and onCancel: it hides the keyboard, dismisses the dialog if it
     * was built, and tells the host activity to update the login ID red tip.
     */
    public final void doCancel() {
        if (loginIdEdit != null) {
            DialogHelper2.hideSoftInput(getActivity(), loginIdEdit.getWindowToken());
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        ((UserInfoView) getActivity()).updateLoginIDRedTipStatus();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        doCancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Defaults to empty when the argument is missing.
        loginId = getArguments().getString("KEY_LOGINID", "");
        View contentView = View.inflate(getActivity(),
                R.layout.cloudsetting_layout_modify_login_id, null);
        loginIdEdit = contentView.findViewById(R.id.edit_login_id);
        loginIdEdit.setFocusable(true);
        loginIdEdit.setFocusableInTouchMode(true);
        loginIdEdit.requestFocus();
        errorTipLayout = contentView.findViewById(R.id.error_tips);

        if (!TextUtils.isEmpty(loginId)) {
            loginIdEdit.setHint(loginId);
        }
        alertDialog = new CustomAlertDialog(getActivity());
        // Outside touches do not close the dialog, and the keyboard is kept visible because the
        // edit field takes focus on open.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(contentView);
        alertDialog.setIcon(0);
        alertDialog.setTitle(R.string.hnid_login_id_508);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                cancelListener);
        // The positive button starts with a no-op listener; showListener installs the real one.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(android.R.string.ok),
                new NickNameDialogFragment.NoOpClickListener());
        alertDialog.setOnShowListener(showListener);
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        return alertDialog;
    }

    /**
     * Accepts only ASCII letters, digits, underscore and hyphen, and the empty string; the pattern
     * is compiled on each call.
     */
    public final boolean isValidLoginId(String loginID) {
        Pattern pattern = Pattern.compile("[a-zA-Z0-9_-]*");
        Matcher matcher = pattern.matcher(loginID);
        return matcher.matches();
    }

    /**
     * Skips the call when the message equals the last one, but null or empty always goes through,
     * so clearing always works. Example: two more keystrokes that keep the same length error set
     * the tip only once.
     */
    public void setError(String error) {
        if (!TextUtils.isEmpty(error) && error.equals(this.error)) {
            return;
        }
        errorTipLayout.setError(error);
        this.error = error;
    }
}
