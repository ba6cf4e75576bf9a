/*
 * Shows an editable dialog for either the ordinary nickname or the unique nickname, chosen by a
 * flag in the arguments built by newInstance. onCreateDialog reads those arguments, prefills the
 * field and builds the dialog with placeholder button listeners. Its show listener then swaps in
 * the real click handlers and attaches text watchers through setTextEditStyleAdapter. Confirming
 * validates non-empty input and hands a UserInfo to the host activity, which must implement
 * DialogFragmentListener, while cancelling or pressing back hands it null instead.
 * pressBackOrCancle records which way the dialog was left, and callers read it through
 * getPressBackOrCancle.
 */
package com.huawei.hwid20.accountdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.BaseToolUtil;
import com.huawei.hwid.core.utils.NickNameUtil;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.ui.common.ClickSpan;
import com.huawei.hwid.ui.common.TextEditStyleAdapter;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.view.infer.BaseShowDialogFragment;
import com.huawei.support.widget.HwErrorTipTextLayout;

public class NickNameDialogFragment extends BaseShowDialogFragment {
    public static final String KEY_CANCEL_REASON = "CANCEL_REASON";
    public static final int PRESS_BACK = 1;
    public static final int PRESS_CANCLE = 2;
    public static final int PRESS_NOT_BACK_CANCLE = -1;
    public static final int RESULT_CANCEL_EMPTY_NICKNAME = 1;
    public static final int RESULT_CANCEL_PRESS_BACK = 2;
    private static final String KEY_DIALOG_CONTENT = "KEY_DIALOG_CONTENT";
    private static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";
    private static final String KEY_LOGINUSERNAME_FLAG = "KEY_LOGINUSERNAME_FLAG";
    private static final String KEY_NICK_NAME = "KEY_NICK_NAME";
    private static final String KEY_UNIQUE_NICK_NAME = "KEY_UNIQUE_NICK_NAME";
    private static final String NICK_NAME_DEFAULT = "huafans";
    private static final String TAG = "NickNameDialogFragment";
    /**
     * Set from the arguments in onCreateDialog. It switches the title, tip text, button label,
     * validation and the request code sent to the host (1002 in unique mode, 1001 otherwise).
     */
    private boolean mIsUniqueNickName;
    private EditText mNameEdit;
    private HwErrorTipTextLayout mErrorTipsName = null;
    /**
     * Starts at -1 (PRESS_NOT_BACK_CANCLE). onCancel sets it to 1, the negative button sets it to
     * 2, and the positive button resets it to -1.
     */
    private int pressBackOrCancle = -1;

    /**
     * Packs the nickname, unique flag, login-user-name flag, title and tip text into the fragment
     * arguments, which onCreateDialog reads back when it builds the dialog.
     */
    public static NickNameDialogFragment newInstance(String str, boolean z, String str2, String str3, String str4) {
        NickNameDialogFragment nickNameDialogFragment = new NickNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_NICK_NAME", str);
        bundle.putBoolean("KEY_UNIQUE_NICK_NAME", z);
        bundle.putString("KEY_LOGINUSERNAME_FLAG", str2);
        bundle.putString("KEY_DIALOG_TITLE", str3);
        bundle.putString("KEY_DIALOG_CONTENT", str4);
        nickNameDialogFragment.setArguments(bundle);
        return nickNameDialogFragment;
    }

    /**
     * Picks the positive button label from the login-user-name flag and the current nickname, and
     * only unique mode looks at them. Flag "0" gives the set label and "1" the change label. Flag
     * "2" gives the set label only when the nickname is empty or starts with the default prefix,
     * so "" gives set and "Tom" gives change. Any other flag, or non-unique mode, falls back to
     * resource id 17039370.
     */
    private int getPositiveBtnId(String str, String str2) {
        LogX.i(TAG, "enter getPositiveBtnId", true);
        if (this.mIsUniqueNickName) {
            if ("0".equalsIgnoreCase(str)) {
                return R.string.Social_modify_nickname_setbut;
            }
            if ("1".equalsIgnoreCase(str)) {
                return R.string.Social_modify_nickname_changebut;
            }
            if ("2".equalsIgnoreCase(str)) {
                return (TextUtils.isEmpty(str2) || str2.startsWith(NICK_NAME_DEFAULT)) ? R.string.Social_modify_nickname_setbut : R.string.Social_modify_nickname_changebut;
            }
        }
        return 17039370;
    }

    /**
     * Attaches edit watchers. Only unique mode also gates the positive button, which starts
     * disabled when the field is empty.
     */
    private void setTextEditStyleAdapter(Button okButton) {
        LogX.i(TAG, "enter setTextEditStyleAdapter", true);
        if (this.mIsUniqueNickName) {
            EditText editText = this.mNameEdit;
            if (editText != null && TextUtils.isEmpty(editText.getText().toString())) {
                okButton.setEnabled(false);
            }
            new TextEditStyleAdapter(this.mNameEdit) {
                public void afterTextChanged(Editable editable) {
                    // An edit that leaves a blank or an illegal name keeps its error, and the
                    // style update is skipped. Otherwise the error tip is cleared.
                    if (!NickNameDialogFragment.this.checkUniqueNameTextChangedError(okButton)) {
                        NickNameDialogFragment.this.setError(null);
                        super.afterTextChanged(editable);
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    super.onTextChanged(charSequence, i, i2, i3);
                    if (NickNameDialogFragment.this.mNameEdit == null || TextUtils.isEmpty(NickNameDialogFragment.this.mNameEdit.getText().toString())) {
                        Button button = okButton;
                        if (button != null) {
                            button.setEnabled(false);
                        }
                    } else {
                        Button button2 = okButton;
                        if (button2 != null) {
                            button2.setEnabled(true);
                        }
                    }
                }
            };
            return;
        }
        // Non-unique mode only clears a stale error on each edit and never disables the button, so
        // validation waits for the click.
        new TextEditStyleAdapter(this.mNameEdit) {
            public void afterTextChanged(Editable editable) {
                NickNameDialogFragment.this.setError(null);
                super.afterTextChanged(editable);
            }
        };
    }

    /**
     * Returns true when the text holds a blank or fails the nickname rule, and disables the button
     * in either case. The rule check runs second, so when both fail its message replaces the blank
     * message.
     */
    private boolean checkUniqueNameTextChangedError(Button button) {
        LogX.i(TAG, "enter checkUniqueNameTextChangedError", true);
        boolean z = isInvalidInput(this.mNameEdit);
        if (z) {
            setError(getString(R.string.CS_nickname_input_exist_blank));
            if (button != null) {
                button.setEnabled(false);
            }
        }
        EditText editText = this.mNameEdit;
        if (editText != null) {
            if (!StringCommonUtil.isValidNickname(editText.getText().toString())) {
                setError(getString(R.string.Social_nickname_illegal));
                if (button != null) {
                    button.setEnabled(false);
                }
                z = true;
            }
        }
        return z;
    }

    // Placeholder listener; the real button handling is installed when the dialog is shown.
    static class DoNothing implements DialogInterface.OnClickListener {
        DoNothing() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    /**
     * Callers read this after the dialog closes. The values are 1 for back, 2 for the negative
     * button and -1 otherwise.
     */
    public int getPressBackOrCancle() {
        return this.pressBackOrCancle;
    }

    private void setSpanClick(TextView textView, String str) {
        UIUtil.initClickPrivacyText(textView, str, new ClickSpan(getActivity().getApplicationContext()) {
            @Override
            public void onClick(View view) {
                Intent faqIntent = GetCommonIntent.getFaqIntent(NickNameDialogFragment.this.getResources().getString(R.string.more_details_related_info_title), NickNameDialogFragment.this.getString(R.string.more_details_related_info_content_1_zj), NickNameDialogFragment.this.getResources().getString(R.string.more_details_related_info_content_2));
                NickNameDialogFragment.this.startActivity(faqIntent);
            }
        }, true);
    }

    /**
     * Back-press path: marks PRESS_BACK before notifying the host through doCancel.
     */
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        LogX.i(TAG, "do doBack", true);
        this.pressBackOrCancle = 1;
        doCancel();
    }

    /**
     * Shared by back and the negative button. It hides the keyboard, then reports null user info
     * with the mode's request code. The host activity must implement DialogFragmentListener, or
     * the cast throws ClassCastException.
     */
    private void doCancel() {
        LogX.i(TAG, "enter doCancel", true);
        if (this.mNameEdit != null) {
            UIUtil.hideInputMethod(getActivity(), this.mNameEdit.getWindowToken());
        }
        ((DialogFragmentListener) getActivity()).updateUserInfo(null, this.mIsUniqueNickName ? 1002 : 1001);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        LogX.i(TAG, "enter onCreateDialog", true);
        // Missing arguments fall back to empty strings, non-unique mode, the default title and no
        // custom tip.
        String string = getArguments().getString("KEY_NICK_NAME", "");
        this.mIsUniqueNickName = getArguments().getBoolean("KEY_UNIQUE_NICK_NAME", false);
        String string2 = getArguments().getString("KEY_LOGINUSERNAME_FLAG", "");
        String string3 = getArguments().getString("KEY_DIALOG_TITLE", getString(R.string.CloudSetting_nick_name_for_title));
        String string4 = getArguments().getString("KEY_DIALOG_CONTENT", null);
        View inflate = View.inflate(getActivity(), R.layout.social_edit_nickname, null);
        this.mNameEdit = (EditText) inflate.findViewById(R.id.edit_nickname);
        this.mNameEdit.setFocusable(true);
        this.mNameEdit.setFocusableInTouchMode(true);
        this.mNameEdit.requestFocus();
        this.mErrorTipsName = (HwErrorTipTextLayout) inflate.findViewById(R.id.error_tips);
        TextView textView = (TextView) inflate.findViewById(R.id.explain_nickname);
        textView.setVisibility(0);
        // Tip text priority: the forum tip in unique mode, then the supplied content, then the
        // default notice.
        if (this.mIsUniqueNickName) {
            textView.setText(R.string.CloudSetting_nickname_notice_forum_tip);
        } else if (!TextUtils.isEmpty(string4)) {
            textView.setText(string4);
        } else if (BaseToolUtil.isUseChinaLang()) {
            textView.setText(getResources().getString(R.string.hwid_cloudsetting_nickname_notice_tip_520_zj));
        } else {
            textView.setText(getResources().getString(R.string.hwid_cloudsetting_nickname_notice_tip_520_zj));
        }
        if (!TextUtils.isEmpty(string)) {
            LogX.i(TAG, "old nickName is not empty", true);
            // A nickname starting with the default prefix is not prefilled, so the user starts
            // from an empty field.
            if (!string.startsWith(NICK_NAME_DEFAULT)) {
                this.mNameEdit.setText(string);
                // The caret goes to the end of the text but no further than index 20. A
                // 25-character name puts it at 20, and an 8-character one puts it at 8.
                if (string.length() > 20) {
                    this.mNameEdit.setSelection(20);
                } else {
                    this.mNameEdit.setSelection(string.length());
                }
            }
        }
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
        customAlertDialog.getWindow().setSoftInputMode(5);
        // Touching outside does not cancel the dialog, so only back or the buttons close it.
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setView(inflate);
        customAlertDialog.setIcon(0);
        customAlertDialog.setTitle(this.mIsUniqueNickName ? getString(R.string.CloudSetting_unique_nick_name) : string3);
        // Both buttons get no-op listeners here. The real handlers are set on the button views in
        // onShow, where they replace the default click handling that would dismiss the dialog even
        // for invalid input.
        customAlertDialog.setButton(-2, getText(17039360), new DoNothing());
        customAlertDialog.setButton(-1, getText(getPositiveBtnId(string2, string)), new DoNothing());
        customAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                // The button views are fetched here, after the dialog is shown and its buttons
                // exist.
                Button button = alertDialog.getButton(-1);
                NickNameDialogFragment.this.setTextEditStyleAdapter(button);
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        NickNameDialogFragment.this.pressBackOrCancle = -1;
                        DialogFragmentListener dialogFragmentListener = (DialogFragmentListener) NickNameDialogFragment.this.getActivity();
                        // The text is trimmed, so leading and trailing spaces are never sent, and
                        // an all-space entry becomes empty.
                        String trim = NickNameDialogFragment.this.mNameEdit.getText().toString().trim();
                        // Empty input skips validation and is sent as an empty name. A failed
                        // check returns early and leaves the dialog open.
                        if (!trim.isEmpty()) {
                            LogX.i(NickNameDialogFragment.TAG, "new nickName is not empty", true);
                            if (!NickNameUtil.checkNickNameParams(NickNameDialogFragment.this.getActivity(), NickNameDialogFragment.this.mNameEdit, NickNameDialogFragment.this.mErrorTipsName)) {
                                LogX.i(NickNameDialogFragment.TAG, "nickName is inValid", true);
                                return;
                            }
                        }
                        UIUtil.hideInputMethod(NickNameDialogFragment.this.getActivity(), NickNameDialogFragment.this.mNameEdit.getWindowToken());
                        UserInfo userInfo = new UserInfo();
                        // The same text goes into the unique or the ordinary nickname field,
                        // depending on the mode.
                        if (NickNameDialogFragment.this.mIsUniqueNickName) {
                            LogX.i(NickNameDialogFragment.TAG, "set uniqueNickName", true);
                            userInfo.setUniqueNickName(trim);
                        } else {
                            LogX.i(NickNameDialogFragment.TAG, "set nickName", true);
                            userInfo.setNickName(trim);
                        }
                        dialogFragmentListener.updateUserInfo(userInfo, NickNameDialogFragment.this.mIsUniqueNickName ? 1002 : 1001);
                    }
                });
                alertDialog.getButton(-2).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        LogX.i(NickNameDialogFragment.TAG, "do doCancel", true);
                        // The negative button marks PRESS_CANCLE, then reports through the same
                        // doCancel path as back.
                        NickNameDialogFragment.this.pressBackOrCancle = 2;
                        NickNameDialogFragment.this.doCancel();
                    }
                });
            }
        });
        UIUtil.setDialogCutoutMode(customAlertDialog);
        return customAlertDialog;
    }

    /**
     * Returns false for a null field. Otherwise it returns true when StringCommonUtil.isExistBlank
     * finds a blank in the text.
     */
    private boolean isInvalidInput(EditText editText) {
        LogX.i(TAG, "enter isInvalidInput", true);
        return editText != null && StringCommonUtil.isExistBlank(editText.getText().toString());
    }

    /**
     * Null clears the tip. onCreateDialog must run first, because mErrorTipsName is set there.
     */
    protected void setError(String str) {
        LogX.i(TAG, "enter setError", true);
        this.mErrorTipsName.setError(str);
    }
}
