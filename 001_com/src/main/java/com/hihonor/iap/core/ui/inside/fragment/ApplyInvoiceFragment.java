/*
 * Shows an invoice form in one of two layouts, chosen once by ConfigUtil.isSiteTypeInCn(). It
 * copies what the user types into a single InvoiceData and publishes that object through the
 * activity-scoped ApplyInvoiceViewModel.signData. onCreateView binds only the layout for the
 * current site type, so exactly one of the two bindings is set, and every later method branches on
 * mIsDomestic the same way. onViewCreated attaches text watchers, so each edit refreshes
 * InvoiceData and republishes it while the fragment is not hidden. Callers run validateInput
 * before submitting and call disable to lock the inputs.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.InvoiceData;

import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.ApplyInvoiceViewModel;
import com.hihonor.iap.core.ui.inside.InvoiceFormBinding;
import com.hihonor.iap.core.ui.inside.PasswordInputBinding;

import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.uikit.phone.hwedittext.R;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.regex.Pattern;

@NBSInstrumented
@Keep
public class ApplyInvoiceFragment extends BaseIapFragment {
    /**
     * Bundle key for the id of the focused view. onSaveInstanceState writes it and onViewCreated
     * reads it back, with -1 meaning nothing was saved.
     */
    private static final String KEY_CURRENT_FOCUS = "current_focus";

    /**
     * Evaluated once when the fragment is constructed. It fixes the layout, the binding and every
     * branch for the fragment's lifetime.
     */
    private final boolean mIsDomestic = ConfigUtil.isSiteTypeInCn();

    /**
     * Non-null only when mIsDomestic is true and onCreateView has run.
     */
    private InvoiceFormBinding mDomesticBinding;

    /**
     * Non-null only when mIsDomestic is false and onCreateView has run.
     */
    private PasswordInputBinding mOverseaBinding;

    private ApplyInvoiceViewModel mViewModel;

    /**
     * Recreated in every onCreateView, so each new view starts from an empty object. The same
     * instance is passed to setValue each time rather than a copy.
     */
    private InvoiceData mInvoiceData;

    /**
     * Character limits for the oversea form. Reaching a limit shows the matching tip label, whose
     * text onViewCreated builds from error_num_tips and the limit.
     */
    private static final int NAME_MAX_LENGTH = 100;
    private static final int STATE_MAX_LENGTH = 100;
    private static final int EMAIL_MAX_LENGTH = 100;
    private static final int ADDRESS_MAX_LENGTH = 1000;

    /**
     * One watcher shared by every input except the domestic title. On each change it re-reads all
     * fields of the current layout, not only the one that changed.
     */
    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mIsDomestic) {
                // invoiceContentTv has no watcher of its own, so its text is picked up here
                // whenever the tax number or email changes.
                mInvoiceData.taxNumber = mDomesticBinding.taxNumberEd.getText().toString();
                mInvoiceData.email = mDomesticBinding.emailEd.getText().toString();
                mInvoiceData.invoiceContent = mDomesticBinding.invoiceContentTv.getText().toString();
            } else {
                mInvoiceData.name = mOverseaBinding.confirmPwdInput.getText().toString();
                mInvoiceData.location = mOverseaBinding.payPwdInput.getText().toString();
                mInvoiceData.address = mOverseaBinding.oldPwdInput.getText().toString();
                mInvoiceData.email = mOverseaBinding.newPwdInput.getText().toString();
            }
            // While hidden, publishing is skipped; onHiddenChanged republishes the accumulated
            // data once the fragment is shown again.
            if (!isHidden()) {
                mViewModel.signData.setValue(mInvoiceData);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mIsDomestic) {
                // Because the watcher is shared, an identity comparison with each field's Editable
                // tells which field was edited. Editing a field clears only its own error state.
                if (mDomesticBinding.taxNumberEd.getText() == editable) {
                    mDomesticBinding.taxNumberEd.setBackgroundResource(R.drawable.hwedittext_bubble);
                    mDomesticBinding.taxNumberTl.setError(null);
                } else if (mDomesticBinding.emailEd.getText() == editable) {
                    mDomesticBinding.errorEmailTv.setVisibility(View.GONE);
                }
            } else {
                // Uses >=, so a tip appears as soon as the length equals the limit: a
                // 100-character name shows confirmPwdLabel, and 99 characters hide it. This relies
                // on onTextChanged having refreshed mInvoiceData just before.
                mOverseaBinding.confirmPwdLabel.setVisibility(mInvoiceData.name.length() >= NAME_MAX_LENGTH ? View.VISIBLE : View.GONE);
                mOverseaBinding.hintLabel.setVisibility(mInvoiceData.location.length() >= STATE_MAX_LENGTH ? View.VISIBLE : View.GONE);
                mOverseaBinding.oldPwdLabel.setVisibility(mInvoiceData.address.length() >= ADDRESS_MAX_LENGTH ? View.VISIBLE : View.GONE);
                mOverseaBinding.newPwdLabel.setVisibility(mInvoiceData.email.length() >= EMAIL_MAX_LENGTH ? View.VISIBLE : View.GONE);
                // Restores the length tip text on every edit, replacing the illegal-mail text that
                // validateEmail may have put in the same label.
                mOverseaBinding.newPwdLabel.setText(
                        getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(EMAIL_MAX_LENGTH)));
            }
        }
    };

    /**
     * Skips setText when the text is already equal. Otherwise setText would fire mWatcher, which
     * republishes signData and triggers the observer again, looping back here.
     */
    private void setTextIfNotEqual(HwEditText edit, String text) {
        if (!edit.getText().toString().equals(text)) {
            edit.setText(text);
        }
    }

    /**
     * The title gets its own watcher because it filters out certain characters and fills
     * headerName, which mWatcher never touches.
     */
    private void titleChangedListener() {
        mDomesticBinding.titleEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isHaveEmoji = false;
                // count is the number of characters just inserted, so pure deletions (count 0)
                // skip the character scan.
                if (count >= 1) {
                    // Emoji surrogates, joiners and variation selectors are not allowed in the title
                    for (int i = start; i < start + count; i++) {
                        if ((s.charAt(i) == 0xd83c || s.charAt(i) == 0xd83d
                            || s.charAt(i) == 0xd83e || s.charAt(i) == 0xd83f
                            || s.charAt(i) == 0x200D || s.charAt(i) == 0xfe0f
                            || s.charAt(i) == 0xfeff || s.charAt(i) == 0x2640
                            || s.charAt(i) == 0x2642)) {
                            isHaveEmoji = true;
                            break;
                        }
                    }
                    if (isHaveEmoji) {
                        // Deleting inside onTextChanged re-enters this watcher with count 0, so
                        // that nested call stores the trimmed text before the outer call
                        // continues.
                        mDomesticBinding.titleEd.getText().delete(start, start + count);
                        ToastUtils.showShort(getActivity(), getString(com.hihonor.iap.core.res.R.string.cannot_input_illegal_characters));
                    }
                }
                // Read after any deletion, so headerName never keeps the rejected characters.
                mInvoiceData.headerName = mDomesticBinding.titleEd.getText().toString();
                if (!isHidden()) {
                    mViewModel.signData.setValue(mInvoiceData);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mDomesticBinding.titleEd.getText() == editable) {
                    mDomesticBinding.titleEd.setBackgroundResource(R.drawable.hwedittext_bubble);
                }
            }
        });
    }

    private boolean validateEmail() {
        EditText edit = mIsDomestic ? mDomesticBinding.emailEd : mOverseaBinding.newPwdInput;
        HwTextView tip = mIsDomestic ? mDomesticBinding.errorEmailTv : mOverseaBinding.newPwdLabel;
        String text = edit.getText().toString();
        if (Pattern.matches(".*[\\s\\n]+.*", text) || !Pattern.matches("^(.+)@(.+)$", text)) {
            tip.setText(getString(com.hihonor.iap.core.res.R.string.illegal_mail_tip));
            tip.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Pattern.matches requires the whole string to match, so the text must be 15, 17, 18 or 20
     * ASCII letters or digits and must not be letters only. For example, "12345678901234A" passes,
     * and 15 letters alone fail.
     */
    private boolean validateTaxNumber() {
        String text = mDomesticBinding.taxNumberEd.getText().toString();
        if (!Pattern.matches("^[0-9A-Za-z]{15}|[0-9A-Za-z]{17}|[0-9A-Za-z]{18}|[0-9A-Za-z]{20}$", text)
            || Pattern.matches("^[A-Za-z]+$", text)) {
            showTaxNumberInvalid(true);
            return false;
        }
        return true;
    }

    /**
     * Only turns off text entry. The bindings must already exist, so call this after onCreateView.
     */
    public void disable() {
        if (mIsDomestic) {
            mDomesticBinding.titleEd.setEnabled(false);
            mDomesticBinding.taxNumberEd.setEnabled(false);
            mDomesticBinding.emailEd.setEnabled(false);
        } else {
            mOverseaBinding.confirmPwdInput.setEnabled(false);
            mOverseaBinding.payPwdInput.setEnabled(false);
            mOverseaBinding.oldPwdInput.setEnabled(false);
            mOverseaBinding.newPwdInput.setEnabled(false);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View root;
        if (mIsDomestic) {
            root = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_invoice_domestic, container, false);
            mDomesticBinding = DataBindingUtil.bind(root);
        } else {
            root = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_invoice_oversea, container, false);
            mOverseaBinding = DataBindingUtil.bind(root);
        }
        // Scoped to the activity, so the host and other fragments share the same signData and
        // checkData instances.
        mViewModel = new ViewModelProvider(requireActivity()).get(ApplyInvoiceViewModel.class);
        mInvoiceData = new InvoiceData();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    /**
     * Republishes on becoming visible, because edits made while hidden were stored but not
     * published.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mViewModel.signData.setValue(mInvoiceData);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mIsDomestic) {
            // The "tag_individual" tag hides the tax-number views; validateInput skips the tax
            // check for the same tag.
            if ("tag_individual".equals(getTag())) {
                mDomesticBinding.titleTv.setCompoundDrawablesRelative(null, null, null, null);
                mDomesticBinding.titleEd.setHint(com.hihonor.iap.core.res.R.string.invoice_header_tips_personal);
                mDomesticBinding.taxNumberTv.setVisibility(View.GONE);
                mDomesticBinding.taxNumberEd.setVisibility(View.GONE);
            }
            // Requires checkData to already hold a value when this view is created.
            String subject = mViewModel.checkData.getValue().getSubject();
            mDomesticBinding.invoiceContentTv.setText(subject);
            // Watchers are attached after the content text is set, so that initial setText does
            // not pass through them.
            titleChangedListener();

            mDomesticBinding.taxNumberEd.addTextChangedListener(mWatcher);
            mDomesticBinding.emailEd.addTextChangedListener(mWatcher);

            // On restore, refocuses the saved view unless the fragment is hidden. On a fresh
            // start, the empty data is published once.
            if (savedInstanceState != null) {
                int focus = savedInstanceState.getInt(KEY_CURRENT_FOCUS, -1);
                if (!isHidden() && focus != -1) {
                    view.findViewById(focus).requestFocus();
                }
            } else {
                mViewModel.signData.setValue(mInvoiceData);
            }
        } else {
            // Fills the limit tips up front; afterTextChanged only toggles their visibility,
            // except for the email label.
            mOverseaBinding.confirmPwdLabel.setText(
                    getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(NAME_MAX_LENGTH)));
            mOverseaBinding.hintLabel.setText(
                    getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(STATE_MAX_LENGTH)));
            mOverseaBinding.oldPwdLabel.setText(
                    getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(ADDRESS_MAX_LENGTH)));
            mOverseaBinding.newPwdLabel.setText(
                    getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(EMAIL_MAX_LENGTH)));
            mOverseaBinding.confirmPwdInput.addTextChangedListener(mWatcher);
            mOverseaBinding.payPwdInput.addTextChangedListener(mWatcher);
            mOverseaBinding.oldPwdInput.addTextChangedListener(mWatcher);
            mOverseaBinding.newPwdInput.addTextChangedListener(mWatcher);
            // Observed on the view lifecycle, so values pushed into signData from elsewhere
            // are written back into these inputs while this view exists.
            mViewModel.signData.observe(getViewLifecycleOwner(), data -> {
                setTextIfNotEqual(mOverseaBinding.confirmPwdInput, data.name);
                setTextIfNotEqual(mOverseaBinding.payPwdInput, data.location);
                setTextIfNotEqual(mOverseaBinding.oldPwdInput, data.address);
                setTextIfNotEqual(mOverseaBinding.newPwdInput, data.email);
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the focus only when the fragment is visible and the activity has a focused view;
        // otherwise onViewCreated reads -1 and restores nothing.
        if (isVisible() && getActivity() != null && getActivity().getCurrentFocus() != null) {
            outState.putInt(KEY_CURRENT_FOCUS, getActivity().getCurrentFocus().getId());
        }
    }

    /**
     * true puts the tax-number error text on taxNumberTl. false switches the title and tax-number
     * inputs to the error bubble background, which the watchers swap back to the normal bubble on
     * the next edit.
     */
    public void showTaxNumberInvalid(boolean error) {
        if (error) {
            mDomesticBinding.taxNumberTl.setError(getString(com.hihonor.iap.core.res.R.string.invoice_tax_number_error_tips));
        } else {
            mDomesticBinding.titleEd.setBackgroundResource(R.drawable.hwedittext_bubble_error);
            mDomesticBinding.taxNumberEd.setBackgroundResource(R.drawable.hwedittext_bubble_error);
        }
    }

    /**
     * Email is always checked, and the tax number only for the domestic layout when the tag is not
     * "tag_individual". Writing validateTaxNumber() && valid runs the tax check even after an
     * email failure, so both errors show together.
     */
    public boolean validateInput() {
        boolean valid = validateEmail();
        if (!"tag_individual".equals(getTag()) && mIsDomestic) {
            valid = validateTaxNumber() && valid;
        }
        return valid;
    }
}
