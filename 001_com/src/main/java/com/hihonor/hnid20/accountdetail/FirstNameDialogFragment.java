/*
 * Builds the name-editing dialog and hands the entered name to the hosting activity.
 * onCreateDialog reads the stored names and nameType from the arguments and binds the two input
 * fields to first and last name according to the account country's name order. It then calls
 * setupInputs, setupTitle, setupButtons and setupShowListener, which must run after the fields and
 * the dialog exist. Once the dialog is shown, text watchers keep the OK button enabled only while
 * the first-name field has text. Tapping OK builds a UserInfo and sends it to the activity's
 * checkInput or updateUserInfo.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Dialog for editing the user's name.
 */
public class FirstNameDialogFragment extends BaseShowDialogFragment {

    /**
     * Created in onCreateDialog; the setup methods and the cancel listener reach the dialog
     * through this field.
     */
    public CustomAlertDialog dialog;

    public HwEditText firstNameEdit;

    public HwEditText lastNameEdit;

    public HwTextView messageView;

    /**
     * Error layouts for the two fields; like the edit fields, which layout each one refers to
     * depends on nameOrder.
     */
    public HwErrorTipTextLayout firstNameErrorTip = null;
    public HwErrorTipTextLayout lastNameErrorTip = null;

    public String firstName;

    public String lastName;

    /**
     * Name Type
     * 0 for a single name
     * 1 for Overseas first and last name
     * 2 for a nickname that must not be empty
     */
    public int nameType;

    // Name order for the account's country, 1 by default; 0 swaps the two input fields
    public int nameOrder;

    /**
     * The dialog for a name of the given type (see nameType), filled with the stored names.
     */
    public static FirstNameDialogFragment newInstance(String firstName, String lastName, int nameType) {
        FirstNameDialogFragment fragment = new FirstNameDialogFragment();
        Bundle args = new Bundle();
        args.putString("KEY_FIRSTNAME", firstName);
        args.putString("KEY_LASTNAME", lastName);
        args.putInt("KEY_FLAG", nameType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogX.i("FirstNameDialogFragment", "create dialog.", true);
        // A null name stored by newInstance comes back as the empty string, because getString with
        // a default also replaces an explicit null.
        firstName = getArguments().getString("KEY_FIRSTNAME", "");
        lastName = getArguments().getString("KEY_LASTNAME", "");
        nameType = getArguments().getInt("KEY_FLAG");

        View view = View.inflate(getActivity(), R.layout.social_edit_user_signature,
                null);

        // Stays 1 when no account is cached, so the first name goes into edit_user_signature.
        nameOrder = 1;
        HnAccount hnAccount = HnIDMemCache.getInstance(
                ApplicationContext.getInstance().getContext()).getHnAccount();
        if (hnAccount != null) {
            nameOrder = SiteCountryDataManager.getInstance().
                    getNameOrderByCountryISOCode(hnAccount.getIsoCountryCode());
            // CN always uses the default name order
            if (hnAccount.getIsoCountryCode().equals("CN")) {
                nameOrder = 1;
            }
        }
        // Order 0 puts the first name in edit_user_message_second and the last name in
        // edit_user_signature; any other value, including the default 1, does the opposite. Each
        // error layout is bound together with the field in the same position.
        if (nameOrder == 0) {
            firstNameEdit = view.findViewById(R.id.edit_user_message_second);
            lastNameErrorTip = view.findViewById(R.id.error_tips);
            lastNameEdit = view.findViewById(R.id.edit_user_signature);
            firstNameErrorTip = view.findViewById(R.id.error_tips_second);
        } else {
            lastNameEdit = view.findViewById(R.id.edit_user_message_second);
            lastNameErrorTip = view.findViewById(R.id.error_tips_second);
            firstNameEdit = view.findViewById(R.id.edit_user_signature);
            firstNameErrorTip = view.findViewById(R.id.error_tips);
        }
        firstNameEdit.setFocusable(true);
        firstNameEdit.setFocusableInTouchMode(true);
        // With the always-visible soft input mode set below, this opens the keyboard on the
        // first-name field.
        firstNameEdit.requestFocus();

        messageView = view.findViewById(R.id.message);

        // Must follow the binding above, because it sets hints, filters and stored text on the
        // bound fields.
        setupInputs(nameOrder);
        dialog = new CustomAlertDialog(getActivity());
        // A tap outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setView(view);
        dialog.setIcon(0);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The title, buttons and show listener all act on dialog, so they come after it is built.
        setupTitle();
        setupButtons();
        setupShowListener();
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }

    public void setError(String value) {
        firstNameErrorTip.setError(value);
    }

    public void setLastNameError(String value) {
        lastNameErrorTip.setError(value);
    }

    /**
     * nameType 2 gets the nickname-required title; the other types share the plain name title.
     */
    public final void setupTitle() {
        if (nameType != 2) {
            dialog.setTitle(R.string.Social_name);
        } else {
            dialog.setTitle(R.string.hnid_accept_invitation_without_nickname_title);
        }
    }

    /**
     * Used only for nameType 1, where both fields are in use. The last-name watcher can enable the
     * OK button but never disables it, because the button's state depends on the first name alone.
     * For example, clearing the last name leaves the button enabled while the first name is
     * filled.
     */
    public final void addNameTextWatchers(final Button okButton) {
        new TextEditStyleAdapter(
                lastNameEdit) {
            @Override
            public void afterTextChanged(Editable editable) {
                if (nameOrder == 0) {
                    FirstNameDialogFragment.this.setLastNameError(null);
                } else {
                    FirstNameDialogFragment.this.setLastNameError(null);
                }
                super.afterTextChanged(editable);
                if (!TextUtils.isEmpty(firstNameEdit.getText())) {
                    okButton.setAlpha(1.0f);
                    okButton.setEnabled(true);
                }
            }
        };
        new TextEditStyleAdapter(
                firstNameEdit) {
            @Override
            public void afterTextChanged(Editable editable) {
                if (nameOrder == 0) {
                    FirstNameDialogFragment.this.setError(null);
                } else {
                    FirstNameDialogFragment.this.setError(null);
                }
                super.afterTextChanged(editable);
                if (TextUtils.isEmpty(firstNameEdit.getText())) {
                    // dim and disable the button while no name is entered
                    okButton.setAlpha(0.7f);
                    okButton.setEnabled(false);
                } else {
                    okButton.setAlpha(1.0f);
                    okButton.setEnabled(true);
                }
            }
        };
    }

    /**
     * The parameter shadows the field but receives the same value from onCreateDialog.
     */
    public final void setupInputs(int nameOrder) {
        switch (nameType) {
            case 0:
                firstNameEdit.setHint(R.string.hnid_register_set_name);
                break;
            case 1:
                // Either branch shows the layout bound from error_tips_second, which is the one
                // paired with edit_user_message_second. The other error layout keeps the
                // visibility set in the layout file.
                if (nameOrder == 0) {
                    firstNameErrorTip.setVisibility(View.VISIBLE);
                } else {
                    lastNameErrorTip.setVisibility(View.VISIBLE);
                }
                lastNameEdit.setHint(R.string.hnid_shipping_address_detail_overseas_lastname);
                firstNameEdit.setHint(R.string.hnid_shipping_address_detail_overseas_firstname);
                lastNameEdit.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                break;
            case 2:
                firstNameEdit.setHint(R.string.hnid_register_set_name);
                break;
            default:
                break;
        }
        // Both fields are limited to 20 characters. This applies to typing and also to the stored
        // text set below, because TextView applies its filters in setText too.
        int maxLength = 20;
        firstNameEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        lastNameEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        if (!TextUtils.isEmpty(firstName)) {
            firstNameEdit.setText(firstName);
            // Put the cursor at the end of the text, capped at the max length
            int cursor = firstName.length() > maxLength ? maxLength : firstName.length();
            // The cap is needed because setText has already cut the text to 20 characters. A
            // 25-character stored name leaves 20, so setSelection(25) would be out of range.
            firstNameEdit.setSelection(cursor);
        }
        if (!TextUtils.isEmpty(lastName)) {
            lastNameEdit.setText(lastName);
            // Put the cursor at the end of the text, capped at the max length
            int cursor = lastName.length() > maxLength ? maxLength : lastName.length();
            lastNameEdit.setSelection(cursor);
        }
    }

    /**
     * Closes the keyboard for the window of the given view; it does nothing if the input service
     * is unavailable.
     */
    public final void hideSoftInputFromView(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void setupButtons() {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the cleanup and the cancel report happen only while the dialog
                        // reference is set.
                        if (FirstNameDialogFragment.this.dialog != null) {
                            FirstNameDialogFragment.this.dialog.cleanupDialog(true);
                            startReport("HNID_CLICK_PERSIONAL_INFO_MORE_NAME_DIALOG_CANCEL");
                        }
                    }
                });
        // The OK logic is installed in onShow, where the button exists.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.ok),
                new NickNameDialogFragment.NoOpClickListener());
    }

    public final void setupShowListener() {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogNew) {
                // getButton returns the button only after showing the dialog has created it, which
                // is why all OK handling lives in this listener.
                final Button okButton = ((AlertDialog) dialogNew)
                        .getButton(DialogInterface.BUTTON_POSITIVE);
                // Sets the initial state for the prefilled name: an empty stored name opens with
                // OK dimmed to 0.7 alpha and disabled. The watchers below then update it on each
                // edit.
                if (TextUtils.isEmpty(firstNameEdit.getText())) {
                    okButton.setAlpha(0.7f);
                    okButton.setEnabled(false);
                } else {
                    okButton.setAlpha(1.0f);
                    okButton.setEnabled(true);
                }
                LogX.i("FirstNameDialogFragment", "setDialogLister mNameType =="
                        + nameType, true);
                // Types 0 and 2 use only the first-name field, so they get a single watcher with
                // the same enable rule.
                if (nameType == 1) {
                    addNameTextWatchers(okButton);
                } else {
                    new TextEditStyleAdapter(
                            firstNameEdit) {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            FirstNameDialogFragment.this.setError(null);
                            super.afterTextChanged(editable);
                            if (TextUtils.isEmpty(firstNameEdit.getText())) {
                                // dim and disable the button while no name is entered
                                okButton.setAlpha(0.7f);
                                okButton.setEnabled(false);
                            } else {
                                okButton.setAlpha(1.0f);
                                okButton.setEnabled(true);
                            }
                        }
                    };
                }
                // Setting a listener on the button itself replaces the one AlertDialog installs,
                // so a tap no longer dismisses the dialog on its own.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        startReport("HNID_CLICK_PERSIONAL_INFO_MORE_NAME_DIALOG_OK");
                        UserInfoView parent = (UserInfoView) getActivity();
                        // Both values are trimmed, so text made only of spaces counts as empty
                        // here even though it enabled the button.
                        String firstName = firstNameEdit.getText().toString().trim();
                        String lastName = lastNameEdit.getText().toString().trim();
                        UserInfo userInfo = new UserInfo();
                        boolean needCheckInput = false;
                        // Type 1 and any unknown type send both names through checkInput. Type 0
                        // sends only the first name straight to updateUserInfo.
                        switch (nameType) {
                            case 0:
                                userInfo.setFirstName(firstName);
                                break;
                            case 1:
                            default:
                                // check input
                                userInfo.setFirstName(firstName);
                                userInfo.setLastName(lastName);
                                needCheckInput = true;
                                break;
                            case 2:
                                // the nickname must not be empty
                                if (TextUtils.isEmpty(firstName)) {
                                    // Reached for example with a nickname of only spaces: the
                                    // button was enabled, but the trimmed name is empty, so a
                                    // toast is shown and nothing is sent.
                                    hideSoftInputFromView(view);
                                    Toast.makeText(getActivity(),
                                            R.string.hnid_accept_invitation_without_nickname_tips,
                                            Toast.LENGTH_LONG)
                                            .show();
                                    // The instrumentation exit call must come before this early
                                    // return, just as it does at the normal end of the handler.
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                } else {
                                    userInfo.setFirstName(firstName);
                                }
                                break;
                        }
                        // The nickname case uses request code 1007 and all other types use 1010;
                        // the activity receives the code together with the data.
                        int requstCode = 1010;
                        if (nameType == 2) {
                            requstCode = 1007;
                        }
                        if (needCheckInput) {
                            parent.checkInput(userInfo, 2,
                                    requstCode);
                        } else {
                            parent.updateUserInfo(userInfo, requstCode);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }
}
