/*
 * Shows a dialog for editing the user's nickname, or the unique nickname when that flag is set,
 * and reports the outcome to the hosting activity, which must implement UserInfoView. newInstance
 * packs the starting name, the unique flag, a login-name flag, a title and a body text into the
 * fragment arguments. onCreateDialog reads them back and builds the edit field, the explanation
 * text and the dialog. Only inside the show listener, once the buttons exist, does it attach the
 * text watcher and replace the button click handlers. Confirming validates the trimmed text and
 * sends a new UserInfo with request code 1002 (unique) or 1001 (ordinary). Cancelling sends null
 * with the same code.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Activity;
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
import com.ixdario.fido.asmapi.InputValidator;
import com.ixdario.fido.asmapi.LanguageUtil2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class NickNameDialogFragment extends BaseShowDialogFragment {
    /**
     * Assigned in onCreateDialog and null before that, which is why the helpers check it for null.
     */
    public HwEditText editText;

    /**
     * Assigned in onCreateDialog; setError and announceError use it without a null check, so they
     * may run only after the dialog has been created.
     */
    public HwErrorTipTextLayout errorTipLayout = null;

    // Whether the unique nickname is edited instead of the ordinary nickname
    public boolean uniqueNickName;
    /**
     * Starts at -1, the same value as Activity.RESULT_OK. The back/cancel path sets 1, the
     * negative button sets 2, and the positive button sets RESULT_OK.
     */
    public int resultCode = -1;

    /**
     * newInstance
     *
     * @param nickName String
     * @param uniqueNickName boolean
     * @param loginUserNameFlag String
     * @param title String
     * @param content String
     * @return NickNameDialogFragment
     */
    public static NickNameDialogFragment newInstance(String nickName, boolean uniqueNickName, String loginUserNameFlag, String title, String content) {
        // Everything is passed through the arguments Bundle rather than fields, because fragment
        // arguments are restored when the fragment is recreated.
        NickNameDialogFragment dialog = new NickNameDialogFragment();
        Bundle args = new Bundle();
        args.putString("KEY_NICK_NAME", nickName);
        args.putBoolean("KEY_UNIQUE_NICK_NAME", uniqueNickName);
        args.putString("KEY_LOGINUSERNAME_FLAG", loginUserNameFlag);
        args.putString("KEY_DIALOG_TITLE", title);
        args.putString("KEY_DIALOG_CONTENT", content);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * True only when the field exists and StringCommonUtil.isExistBlank reports a blank in its
     * text; a null field counts as valid.
     */
    public final boolean isInputInvalid(HwEditText editText) {
        LogX.i("NickNameDialogFragment", "enter isInvalidInput", true);
        return null != editText && StringCommonUtil.isExistBlank(editText.getText().toString());
    }

    private void announceError(String error){
        // Speaks the message through accessibility so screen-reader users hear the error.
        errorTipLayout.announceForAccessibility(error);
    }

    /**
     * Runs both checks in turn. If both fail, the second setError overwrites the first, so the
     * illegal-nickname message is the one shown. This method only disables the button; re-enabling
     * happens in onTextChanged.
     */
    public final boolean checkNameError(Button button) {
        LogX.i("NickNameDialogFragment", "enter checkUniqueNameTextChangedError", true);
        boolean error = false;
        if (isInputInvalid(editText)) {
            setError(getString(R.string.CS_nickname_input_exist_blank));
            error = true;
            if (null != button) {
                button.setEnabled(false);
            }
        }
        if ((null != editText) && !StringCommonUtil.isValidNickname(editText.getText().toString())) {
            setError(getString(R.string.Social_nickname_illegal));
            error = true;
            if (null != button) {
                button.setEnabled(false);
            }
        }
        return error;
    }

    public final void setupTextWatcher(Button button) {
        LogX.i("NickNameDialogFragment", "enter setTextEditStyleAdapter", true);
        // Unique mode checks for blanks and nickname validity through checkNameError; ordinary
        // mode checks only for invalid symbols.
        if (uniqueNickName) {
            // In unique mode an empty starting field disables confirm before any typing; ordinary
            // mode leaves the button enabled until the text changes.
            if (null != editText && TextUtils.isEmpty(editText.getText().toString())) {
                button.setEnabled(false);
            }
            new TextEditStyleAdapter(editText) {
                @Override
                public void afterTextChanged(Editable s) {
                    // On error it returns early, so the message stays shown and the superclass
                    // handling is skipped; otherwise it clears any earlier error first.
                    if (checkNameError(button)) {
                        return;
                    }
                    NickNameDialogFragment.this.setError(null);
                    super.afterTextChanged(s);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // In TextWatcher order this runs before afterTextChanged, so any non-empty
                    // text re-enables the button here, and afterTextChanged can disable it again
                    // if validation fails.
                    if (null != editText && !TextUtils.isEmpty(editText.getText().toString())) {
                        if (null != button) {
                            button.setEnabled(true);
                        }
                    } else {
                        if (null != button) {
                            button.setEnabled(false);
                        }
                    }
                }
            };
        } else {
            new TextEditStyleAdapter(editText) {
                @Override
                public void afterTextChanged(Editable s) {
                    // An invalid symbol shows the special-character error and disables confirm;
                    // validity is otherwise judged later by InputValidator when the user confirms.
                    if (null != editText && StringCommonUtil.isInvaildSymbol(editText.getText().toString())) {
                        NickNameDialogFragment.this.setError(getString(R.string.hnid_emergency_contact_special_characters));
                        if (null != button) {
                            button.setEnabled(false);
                        }
                        return;
                    }
                    NickNameDialogFragment.this.setError(null);
                    super.afterTextChanged(s);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    if (null != editText && !TextUtils.isEmpty(editText.getText().toString())) {
                        if (null != button) {
                            button.setEnabled(true);
                        }
                    } else {
                        if (null != button) {
                            button.setEnabled(false);
                        }
                    }
                }
            };
        }
    }

    @Override
    public void onCancel(DialogInterface di) {
        super.onCancel(di);
        LogX.i("NickNameDialogFragment", "do doBack", true);
        // Outside touches are disabled below, so this path covers other cancels such as the back
        // key; it marks the result as 1 and reports a null update through doCancel.
        resultCode = 1;
        doCancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogX.i("NickNameDialogFragment", "enter onCreateDialog", true);
        // Defaults when an argument is absent: empty name, ordinary mode, empty login flag, the
        // resource title, and null content.
        final String nickName = getArguments().getString("KEY_NICK_NAME", "");
        uniqueNickName = getArguments().getBoolean("KEY_UNIQUE_NICK_NAME", false);
        String loginUsernameFlag = getArguments().getString("KEY_LOGINUSERNAME_FLAG", "");
        String title =
                getArguments().getString("KEY_DIALOG_TITLE", getString(R.string.CloudSetting_nick_name_for_title));
        String content = getArguments().getString("KEY_DIALOG_CONTENT", null);
        final View parent = View.inflate(getActivity(), R.layout.social_edit_nickname, null);
        editText =
                (HwEditText) parent.findViewById(R.id.edit_nickname);
        // Taking focus here works with the ALWAYS_VISIBLE soft-input mode set below, so the
        // keyboard opens as the dialog appears.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        errorTipLayout = (HwErrorTipTextLayout) parent.findViewById(R.id.error_tips);
        HwTextView explain =
                (HwTextView) parent.findViewById(R.id.explain_nickname);
        explain.setVisibility(View.VISIBLE);
        // Unique mode always shows a fixed tip. Otherwise the content argument is used when it is
        // non-empty, else a resource string.
        if (uniqueNickName) {
            explain.setText(R.string.CloudSetting_nickname_notice_forum_tip);
        } else {
            if (!TextUtils.isEmpty(content)) {
                explain.setText(content);
            } else if (LanguageUtil2.isChineseLanguage()) {
                explain.setText(getResources().getString(R.string.hnid_cloudsetting_nickname_notice_tip_520_zj));
            } else {
                explain.setText(getResources().getString(R.string.hnid_cloudsetting_nickname_notice_tip_520_zj));
            }
        }

        //set edittext
        if (!TextUtils.isEmpty(nickName)) {
            LogX.i("NickNameDialogFragment", "old nickName is not empty", true);
            // An existing name is prefilled with the cursor at its end, except a name starting
            // with the literal prefix tested here. That leaves the field empty, which in unique
            // mode also starts confirm disabled.
            if (!nickName.startsWith("huafans")) {
                editText.setText(nickName);
                editText.setSelection(editText.getText().length());
            }
        }

        //set dialog
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Prevents a stray outside tap from dismissing the dialog while the user is typing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(parent);
        dialog.setIcon(0);
        if (uniqueNickName) {
            dialog.setTitle(getString(R.string.CloudSetting_unique_nick_name));
        } else {
            dialog.setTitle(title);
        }
        // No-op listeners make the buttons exist. Their real behaviour is set on the Button views
        // in onShow, which replaces AlertDialog's own click handling, so the dialog does not
        // dismiss itself when validation fails.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                new NoOpClickListener());
        // The positive label depends on mode, login flag and current name; see getPositiveBtnId.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(getPositiveBtnId(loginUsernameFlag, nickName)),
                new NoOpClickListener());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // AlertDialog buttons can be fetched only after the dialog is shown, which is why
                // all wiring happens in this listener.
                AlertDialog ad = (AlertDialog) dialogInterface;
                Button button = ad.getButton(DialogInterface.BUTTON_POSITIVE);
                setupTextWatcher(button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        // Set before validation, so resultCode stays RESULT_OK even when
                        // validation fails and the dialog stays open.
                        resultCode = Activity.RESULT_OK;

                        // Throws ClassCastException if the host activity does not implement
                        // UserInfoView.
                        UserInfoView tempactivity = (UserInfoView) getActivity();
                        UserInfo tempuserinfo = new UserInfo();

                        // Trimmed text that ends up empty skips validation entirely and is
                        // submitted as an empty name.
                        String nickName = editText.getText().toString().trim();

                        if (!nickName.isEmpty()) {
                            LogX.i("NickNameDialogFragment", "new nickName is not empty", true);
                            boolean validateResult =
                                    InputValidator.validateNickname(getActivity(), editText, errorTipLayout);
                            if (!validateResult) {
                                LogX.i("NickNameDialogFragment", "nickName is inValid", true);
                                final String msg = (String) errorTipLayout.getError();
                                // Captures the validator's message and speaks it 50 ms later,
                                // after the error view has been updated.
                                errorTipLayout.postDelayed(() -> announceError(msg), 50);
                                // Keeps onClickEventExit paired with onClickEventEnter on this
                                // early-return path as well as the normal one.
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                        }

                        DialogHelper2.hideSoftInput(getActivity(), editText.getWindowToken());
                        if (uniqueNickName) {
                            LogX.i("NickNameDialogFragment", "set uniqueNickName", true);
                            tempuserinfo.setUniqueNickName(nickName);
                        } else {
                            LogX.i("NickNameDialogFragment", "set nickName", true);
                            tempuserinfo.setNickName(nickName);
                        }
                        // Same request codes as doCancel, but with a filled UserInfo; the host
                        // tells confirm from cancel by the null argument.
                        tempactivity.updateUserInfo(tempuserinfo, uniqueNickName ? 1002 : 1001);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                Button btn2 = ad.getButton(DialogInterface.BUTTON_NEGATIVE);
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        LogX.i("NickNameDialogFragment", "do doCancel", true);
                        // Marks the cancel-button case with 2, distinct from 1 for other cancels.
                        resultCode = 2;
                        doCancel();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }

    /**
     * Passing null clears the message. The spoken announcement is delayed 500 ms after the error
     * view is set.
     */
    public void setError(String error) {
        LogX.i("NickNameDialogFragment", "enter setError", true);
        errorTipLayout.setError(error);
        errorTipLayout.postDelayed(() -> announceError(error), 500);
    }

    /**
     * getResultCode
     *
     * @return the resultCode
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * getPositiveBtnId
     *
     * @param loginUsernameFlag String
     * @param nickName String
     * @return int
     */
    public final int getPositiveBtnId(String loginUsernameFlag, String nickName) {
        LogX.i("NickNameDialogFragment", "enter getPositiveBtnId", true);
        // Only unique mode varies the label. Flag "0" gives set, "1" gives change, and "2" picks
        // set for an empty name or one with the literal prefix, otherwise change. Example: unique,
        // flag "2", name "Alice" → change label. Ordinary mode or any other flag gives the
        // platform OK.
        if (uniqueNickName) {
            if ("0".equalsIgnoreCase(loginUsernameFlag)) {
                return R.string.Social_modify_nickname_setbut;
            } else if ("1".equalsIgnoreCase(loginUsernameFlag)) {
                return R.string.Social_modify_nickname_changebut;
            } else if ("2".equalsIgnoreCase(loginUsernameFlag)) {
                if (TextUtils.isEmpty(nickName) || nickName.startsWith("huafans")) {
                    return R.string.Social_modify_nickname_setbut;
                } else {
                    return R.string.Social_modify_nickname_changebut;
                }
            }
        }
        return android.R.string.ok;
    }

    /**
     * Hides the keyboard if the field exists, then reports a null UserInfo so the host sees that
     * nothing changed.
     */
    public final void doCancel() {
        LogX.i("NickNameDialogFragment", "enter doCancel", true);
        if (editText != null) {
            DialogHelper2.hideSoftInput(getActivity(), editText.getWindowToken());
        }
        // 1002: unique nickname, 1001: nickname
        ((UserInfoView) getActivity()).updateUserInfo(null, uniqueNickName ? 1002 : 1001);
    }

    /**
     * Placeholder listener that lets the dialog create its buttons; the real handlers are attached
     * after show.
     */
    public static class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
}
