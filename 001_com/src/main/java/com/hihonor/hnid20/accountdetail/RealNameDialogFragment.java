/*
 * Shows a modal dialog for entering a real name and sends it to the hosting activity. The dialog
 * is pre-filled from the fragment argument, and input is capped at 20 characters. OK starts
 * disabled and the text watcher toggles it by whether the field is empty. On OK, the trimmed text
 * becomes the first name of a new UserInfo and goes to the host's updateUserInfo with function
 * code 1001. The view fields are only set in onCreateDialog, so setError and the static accessors
 * need that method to have run first.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RealNameDialogFragment extends BaseShowDialogFragment {
    public HwEditText nameEdit;
    public HwTextView messageView;
    public CustomAlertDialog alertDialog;
    public String realName;
    public HwErrorTipTextLayout errorTips = null;
    public HwErrorTipTextLayout errorTipsSecond = null;

    /**
     * The name is stored under KEY_REALNAME, and onCreateDialog reads it back with an empty-string
     * default, so a null name leaves the field empty. Creating the fragment any other way leaves
     * getArguments null, and onCreateDialog would fail.
     */
    public static RealNameDialogFragment newInstance(String realName) {
        Bundle args = new Bundle();
        args.putString("KEY_REALNAME", realName);

        RealNameDialogFragment dlg = new RealNameDialogFragment();
        dlg.setArguments(args);

        return dlg;
    }

    /**
     * errorTips is null until onCreateDialog inflates the layout. The text watcher calls this with
     * null on every edit.
     */
    public void setError(String error) {
        errorTips.setError(error);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogX.i("RealNameDialogFragment", "create dialog.", true);

        Bundle args = getArguments();
        realName = args.getString("KEY_REALNAME", "");

        // This reuses the signature-editing layout, which is why the name field's id is
        // edit_user_signature.
        View v = View.inflate(getActivity(), R.layout.social_edit_user_signature, null);
        errorTips = v.findViewById(R.id.error_tips);
        errorTipsSecond = v.findViewById(R.id.error_tips_second);
        nameEdit = (HwEditText) v.findViewById(R.id.edit_user_signature);
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        messageView = (HwTextView) v.findViewById(R.id.message);
        nameEdit.setHint(R.string.hnid_register_set_name);
        // Android also applies InputFilters to setText, so a pre-filled name longer than 20
        // characters is cut to 20 before it is shown.
        nameEdit.setFilters(
                new InputFilter[] {
                    new InputFilter.LengthFilter(20)
                });

        if (!TextUtils.isEmpty(realName)) {
            nameEdit.setText(realName);
            // The cursor position is clamped to the filtered length. For a 25-character name the
            // field holds 20 characters, so pos is 20. Without the clamp, setSelection(25) would
            // be past the end of the text.
            int pos =
                    (realName.length() > 20
                            ? 20
                            : realName.length());
            nameEdit.setSelection(pos);
        }

        alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(v);
        alertDialog.setIcon(0);
        // This asks for the soft keyboard to be shown as soon as the dialog window appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The title, the buttons and the show listener must all be set on the dialog before it is
        // returned and shown.
        setDialogTitle();
        setupButtons();
        setupOnShowListener();

        DialogHelper2.enableDialogCutoutMode(alertDialog);

        return alertDialog;
    }

    public final void setDialogTitle() {
        alertDialog.setTitle(R.string.hnid_string_authentication_real_name);
    }

    /**
     * The positive button only gets a no-op listener here. The real OK handler is attached to the
     * Button in onShow, which replaces AlertDialog's click handling. Pressing OK therefore does
     * not dismiss the dialog by itself, so an error can still be shown on it.
     */
    public final void setupButtons() {
        alertDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The accessor is null-checked before cleanupDialog(true) is called on it.
                        if (null != getAlertDialog(RealNameDialogFragment.this)) {
                            getAlertDialog(RealNameDialogFragment.this).cleanupDialog(true);
                        }
                    }
                });
        alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getText(android.R.string.ok),
                new NickNameDialogFragment.NoOpClickListener());
    }

    /**
     * These static accessors are how the anonymous listener classes below reach the fragment's
     * fields.
     */
    public static HwEditText getNameEdit(RealNameDialogFragment fragment) {
        return fragment.nameEdit;
    }

    public static CustomAlertDialog getAlertDialog(RealNameDialogFragment fragment) {
        return fragment.alertDialog;
    }

    public final void setupOnShowListener() {
        alertDialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button okButton =
                                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                        // OK starts at alpha 0.7 and disabled even when the field is pre-filled.
                        // It becomes enabled only after the text first changes to something
                        // non-empty.
                        okButton.setAlpha(0.7f);
                        okButton.setEnabled(false);
                        LogX.i("RealNameDialogFragment", "setDialogLister ", true);
                        // The afterTextChanged override first clears the error tip, then applies
                        // the base behaviour. After that, empty text gives alpha 0.7 and a
                        // disabled button, and any other text gives alpha 1 and an enabled one.
                        new TextEditStyleAdapter(getNameEdit(RealNameDialogFragment.this)) {
                            @Override
                            public void afterTextChanged(Editable s) {
                                RealNameDialogFragment.this.setError(null);
                                super.afterTextChanged(s);
                                if (TextUtils.isEmpty(getNameEdit(RealNameDialogFragment.this).getText())) {
                                    okButton.setAlpha(0.7f);
                                    okButton.setEnabled(false);
                                } else {
                                    okButton.setAlpha(1f);
                                    okButton.setEnabled(true);
                                }
                            }
                        };

                        okButton.setOnClickListener(
                                new View.OnClickListener() {
                                    public void onClick(View view) {
                                        NBSActionInstrumentation.onClickEventEnter(view);
                                        // The host activity must implement UserInfoView, or this
                                        // cast throws.
                                        UserInfoView activity = (UserInfoView) getActivity();
                                        // The enable check looks at the untrimmed text, but the
                                        // submitted value is trimmed. For example, "  " enables OK
                                        // and is sent as an empty first name.
                                        String name =
                                                getNameEdit(RealNameDialogFragment.this)
                                                        .getText()
                                                        .toString()
                                                        .trim();
                                        UserInfo userInfo = new UserInfo();
                                        userInfo.setFirstName(name);
                                        // Function code 1001 is passed through to the host. In
                                        // SetNickNameActivity, showProgress and setTitleRes react
                                        // to this same code.
                                        activity.updateUserInfo(userInfo, 1001);
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                    }
                });
    }
}
