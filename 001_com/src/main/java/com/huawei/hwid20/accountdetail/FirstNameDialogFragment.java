/*
 * Builds and runs a dialog for editing a user's name, set up from the first name, last name and
 * type passed to newInstance. onCreateDialog reads those arguments and picks a name order from the
 * cached account's country. It binds two layout fields and their error tips as first and last name
 * in that order, then prefills them. Once the dialog is shown, OK starts disabled and text
 * watchers enable it while the first-name field has text. A click on OK builds a UserInfo and
 * hands it to the hosting activity, which must implement DialogFragmentListener, through
 * checkInput or updateUserInfo depending on the type.
 */
package com.huawei.hwid20.accountdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.ui.common.TextEditStyleAdapter;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.view.infer.BaseShowDialogFragment;
import com.huawei.support.widget.HwErrorTipTextLayout;

public class FirstNameDialogFragment extends BaseShowDialogFragment {
    private static final float ALPHA_DISABLE = 0.7f;
    private static final float ALPHA_ENABLE = 1.0f;
    /**
     * Name-order values compared against mNameOrder: 0 binds the first name to
     * edit_user_message_second, and any other value binds it to edit_user_signature.
     */
    private static final int FAMILY_NAME_FIRST = 1;
    private static final int GIVVEN_NAME_FIRST = 0;
    private static final String KEY_FIRSTNAME = "KEY_FIRSTNAME";
    private static final String KEY_FLAG = "KEY_FLAG";
    private static final String KEY_LASTNAME = "KEY_LASTNAME";
    private static final String TAG = "FirstNameDialogFragment";
    /**
     * The same limit of 20 appears as a literal in setNameEditText, both for the LengthFilter on
     * each field and for capping the prefilled cursor position.
     */
    private static final int USER_NAME_MAX_LENGTH = 20;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private String mFirstName;
    private String mLastName;
    private CustomAlertDialog mNameDialog;
    /**
     * Order from the country lookup, or 1 by default; decides in onCreateDialog which layout views
     * become the first-name and last-name fields.
     */
    private int mNameOrder;
    /**
     * Type from the arguments, one of the NameType values; it selects the title, the hints, the
     * OK-button watchers and how the OK click submits.
     */
    private int mNameType;
    private TextView messageTextView;
    /**
     * Error tip paired with the first-name field and driven by setError, while
     * errorTipsNameUniqueSecond pairs with the last-name field through setErrorSecond.
     */
    private HwErrorTipTextLayout errorTipsNameUnique = null;
    private HwErrorTipTextLayout errorTipsNameUniqueSecond = null;

    /**
     * Values stored under KEY_FLAG: 0 submits only a first name directly, 2 also requires a
     * non-empty trimmed first name, and 1 submits both names through checkInput.
     */
    public interface NameType {
        public static final int TYPE_ACCEPT_INVITATION_SET_NAME = 2;
        public static final int TYPE_USER_NAME_CHINESE = 0;
        public static final int TYPE_USER_NAME_OVERSEA = 1;
    }

    public static FirstNameDialogFragment newInstance(String firstName, String lastName, int type) {
        Bundle args = new Bundle();
        args.putString(KEY_FIRSTNAME, firstName);
        args.putString(KEY_LASTNAME, lastName);
        args.putInt(KEY_FLAG, type);
        FirstNameDialogFragment mFragment = new FirstNameDialogFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogX.i(TAG, "create dialog.", true);
        // Missing string arguments default to empty, which leaves the matching field unfilled in
        // setNameEditText.
        mFirstName = getArguments().getString(KEY_FIRSTNAME, "");
        mLastName = getArguments().getString(KEY_LASTNAME, "");
        mNameType = getArguments().getInt(KEY_FLAG);
        View linearLayout = View.inflate(getActivity(), R.layout.social_edit_user_signature, null);
        // Order 1 is kept when no account is cached.
        mNameOrder = 1;
        HwAccount userAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
        if (userAccount != null) {
            mNameOrder = SiteCountryDataManager.getInstance().getNameOrderByCountryISOCode(userAccount.getIsoCountryCode());
            // Accounts from CN always use order 1, whatever the country lookup returned.
            if (userAccount.getIsoCountryCode().equals("CN")) {
                mNameOrder = 1;
            }
        }
        // Each edit view keeps its own tip (edit_user_message_second with error_tips_second,
        // edit_user_signature with error_tips); only which pair plays first or last name swaps
        // with the order.
        if (mNameOrder == 0) {
            firstNameEditText = (EditText) linearLayout.findViewById(R.id.edit_user_message_second);
            errorTipsNameUniqueSecond = (HwErrorTipTextLayout) linearLayout.findViewById(R.id.error_tips);
            lastNameEditText = (EditText) linearLayout.findViewById(R.id.edit_user_signature);
            errorTipsNameUnique = (HwErrorTipTextLayout) linearLayout.findViewById(R.id.error_tips_second);
        } else {
            lastNameEditText = (EditText) linearLayout.findViewById(R.id.edit_user_message_second);
            errorTipsNameUniqueSecond = (HwErrorTipTextLayout) linearLayout.findViewById(R.id.error_tips_second);
            firstNameEditText = (EditText) linearLayout.findViewById(R.id.edit_user_signature);
            errorTipsNameUnique = (HwErrorTipTextLayout) linearLayout.findViewById(R.id.error_tips);
        }
        // Focus goes to the first-name field whichever view it was bound to, so typing starts
        // there.
        firstNameEditText.setFocusable(true);
        firstNameEditText.setFocusableInTouchMode(true);
        firstNameEditText.requestFocus();
        messageTextView = (TextView) linearLayout.findViewById(R.id.message);
        // Must run after both fields and both error tips are bound, since it sets hints,
        // visibility, filters and prefilled text on them.
        setNameEditText(mNameOrder);
        mNameDialog = new CustomAlertDialog(getActivity());
        mNameDialog.setCanceledOnTouchOutside(false);
        mNameDialog.setView(linearLayout);
        mNameDialog.setIcon(0);
        mNameDialog.getWindow().setSoftInputMode(5);
        // Title and buttons are set before the dialog is returned; handlers that need the Button
        // objects are attached in the show listener, because getButton returns them only once the
        // dialog has been created.
        setDialogTitle();
        setDialogButton();
        setDialogLister();
        UIUtil.setDialogCutoutMode(mNameDialog);
        return mNameDialog;
    }

    private void setDialogButton() {
        mNameDialog.setButton(-2, getText(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The cancel click is reported only when the dialog reference exists.
                if (mNameDialog != null) {
                    mNameDialog.cleanupDialog(true);
                    startReport("HWID_CLICK_PERSIONAL_INFO_MORE_NAME_DIALOG_CANCEL");
                }
            }
        });
        // The real OK handling is installed in onShow as a View click listener on this button,
        // which replaces AlertDialog's default handling so that OK does not close the dialog by
        // itself.
        mNameDialog.setButton(-1, getText(android.R.string.ok), new NickNameDialogFragment.DoNothing());
    }

    private void setDialogTitle() {
        // Only type 2 gets the invitation title; types 0, 1 and any other value show the plain
        // name title.
        if (mNameType != 2) {
            mNameDialog.setTitle(R.string.Social_name);
        } else {
            mNameDialog.setTitle(R.string.hwid_accept_invitation_without_nickname_title);
        }
    }

    /**
     * Used only for type 1. After any edit, OK is enabled exactly when the first-name field has
     * text; the last name may stay empty, so first "Ann" with last "" still enables OK.
     */
    private void setOverseaTextEditStyleAdapter(Button button) {
        final Button finalButton = button;
        new TextEditStyleAdapter(lastNameEditText) {
            public void afterTextChanged(Editable s) {
                if (mNameOrder == 0) {
                    // Editing the last name clears its error tip; it can enable OK but never
                    // disables it, since that depends only on the first-name field.
                    FirstNameDialogFragment.this.setErrorSecond(null);
                } else {
                    FirstNameDialogFragment.this.setErrorSecond(null);
                }
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(firstNameEditText.getText())) {
                    finalButton.setAlpha(1.0f);
                    finalButton.setEnabled(true);
                }
            }
        };
        new TextEditStyleAdapter(firstNameEditText) {
            public void afterTextChanged(Editable s) {
                if (mNameOrder == 0) {
                    // Clears the first-name error tip, then toggles OK on whether the first-name
                    // field is empty.
                    FirstNameDialogFragment.this.setError(null);
                } else {
                    FirstNameDialogFragment.this.setError(null);
                }
                super.afterTextChanged(s);
                if (TextUtils.isEmpty(firstNameEditText.getText())) {
                    finalButton.setAlpha(0.7f);
                    finalButton.setEnabled(false);
                    return;
                }
                finalButton.setAlpha(1.0f);
                finalButton.setEnabled(true);
            }
        };
    }

    private void setDialogLister() {
        mNameDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                // -1 is DialogInterface.BUTTON_POSITIVE; OK starts disabled at ALPHA_DISABLE and
                // the watchers below change it as text is edited.
                final Button okButton = ((AlertDialog) dialog).getButton(-1);
                okButton.setAlpha(0.7f);
                okButton.setEnabled(false);
                LogX.i(FirstNameDialogFragment.TAG, "setDialogLister mNameType ==" + mNameType, true);
                if (mNameType == 1) {
                    setOverseaTextEditStyleAdapter(okButton);
                } else {
                    // Types 0, 2 and any other value watch only the first-name field: empty
                    // disables OK, any text enables it.
                    new TextEditStyleAdapter(firstNameEditText) {
                        public void afterTextChanged(Editable s) {
                            FirstNameDialogFragment.this.setError(null);
                            super.afterTextChanged(s);
                            if (TextUtils.isEmpty(firstNameEditText.getText())) {
                                okButton.setAlpha(0.7f);
                                okButton.setEnabled(false);
                                return;
                            }
                            okButton.setAlpha(1.0f);
                            okButton.setEnabled(true);
                        }
                    };
                }
                okButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        startReport("HWID_CLICK_PERSIONAL_INFO_MORE_NAME_DIALOG_OK");
                        DialogFragmentListener listener = (DialogFragmentListener) FirstNameDialogFragment.this.getActivity();
                        // Both names are trimmed, so a field holding only spaces passes the enable
                        // check yet submits an empty string; for type 2 that empty name leads to
                        // the toast below and the dialog stays open.
                        String firstName = firstNameEditText.getText().toString().trim();
                        String lastName = lastNameEditText.getText().toString().trim();
                        UserInfo userInfo = new UserInfo();
                        // first and last name together go through an input check before updating
                        boolean needCheck = true;
                        switch (mNameType) {
                            case 0:
                                userInfo.setFirstName(firstName);
                                needCheck = false;
                                break;
                            case 2:
                                if (TextUtils.isEmpty(firstName)) {
                                    hideSoftInput(v);
                                    Toast.makeText(getActivity(), R.string.hwid_accept_invitation_without_nickname_tips, 1).show();
                                    return;
                                }
                                needCheck = false;
                                userInfo.setFirstName(firstName);
                                break;
                            // Type 1 and any other value send both names through checkInput
                            // instead of updating directly.
                            default:
                                userInfo.setFirstName(firstName);
                                userInfo.setLastName(lastName);
                                break;
                        }
                        // Source value sent with the request: 1010 for every type except 2, which
                        // uses 1007.
                        int source = 1010;
                        if (mNameType == 2) {
                            source = 1007;
                        }
                        if (needCheck) {
                            listener.checkInput(userInfo, 2, source);
                        } else {
                            listener.updateUserInfo(userInfo, source);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets per-type hints, applies the 20-character limit, then prefills the stored names with the
     * cursor at the end.
     */
    private void setNameEditText(int nameOrder) {
        switch (mNameType) {
            case 0:
                firstNameEditText.setHint(R.string.hwid_register_set_name);
                break;
            case 1:
                // Either branch picks the tip bound to R.id.error_tips_second in onCreateDialog,
                // so type 1 always shows that view; 0 is View.VISIBLE.
                if (nameOrder == 0) {
                    errorTipsNameUnique.setVisibility(0);
                } else {
                    errorTipsNameUniqueSecond.setVisibility(0);
                }
                lastNameEditText.setHint(R.string.hwid_shipping_address_detail_overseas_lastname);
                firstNameEditText.setHint(R.string.hwid_shipping_address_detail_overseas_firstname);
                lastNameEditText.setTextAlignment(5);
                break;
            case 2:
                firstNameEditText.setHint(R.string.hwid_register_set_name);
                break;
            default:
                break;
        }
        int length;
        // Filters are installed before setText, so a prefilled name longer than 20 characters is
        // cut to 20 by the LengthFilter.
        firstNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        lastNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        if (!TextUtils.isEmpty(mFirstName)) {
            firstNameEditText.setText(mFirstName);
            // The cursor index is clamped to 20 to stay inside the truncated text: a 25-character
            // name gets its cursor at 20, a 7-character name at 7.
            length = mFirstName.length();
            if (length > 20) {
                length = 20;
            }
            firstNameEditText.setSelection(length);
        }
        if (!TextUtils.isEmpty(mLastName)) {
            lastNameEditText.setText(mLastName);
            length = mLastName.length();
            if (length > 20) {
                length = 20;
            }
            lastNameEditText.setSelection(length);
        }
    }

    /**
     * Sets the tip paired with the first-name field, or clears it when given null.
     */
    public void setError(String text) {
        errorTipsNameUnique.setError(text);
    }

    public void setErrorSecond(String text) {
        errorTipsNameUniqueSecond.setError(text);
    }

    private void hideSoftInput(View view) {
        // Looks up the input method service by name; the null check skips hiding when it is not
        // available.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService("input_method");
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
