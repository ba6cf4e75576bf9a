/*
 * Invoice request form that shows one of two layouts, chosen once from the site configuration: a
 * domestic form with title, tax number, email and content fields, or an overseas form with name,
 * location, address and email fields. One shared TextWatcher copies every field of the active form
 * into a single InvoiceData object and publishes it to an activity-scoped InvoiceViewModel, so
 * anything scoped to the same activity reads that value. The overseas form also observes that
 * value to refill its own fields. The validation methods mark bad fields, and the watcher clears
 * those marks as the user edits. The NBS calls wrap lifecycle callbacks for tracing.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.InvoiceData;

import com.hihonor.iap.core.ui.activity.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.InvoiceFormBinding;
import com.hihonor.iap.core.ui.inside.PasswordInputBinding;
import com.hihonor.iap.core.ui.inside.InvoiceViewModel;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.uikit.phone.hwedittext.R;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.regex.Pattern;

/**
 * 申请发票
 */
@NBSInstrumented
@Keep
public class ApplyInvoiceFragment extends BaseIapFragment {
    /**
     * These are length limits for the overseas fields. A field's warning label appears once its
     * text reaches the limit. For example, a 100-character name shows the name label.
     */
    private static final int ADDRESS_MAX_LENGTH = 1000;
    private static final int EMAIL_MAX_LENGTH = 100;
    private static final int NAME_MAX_LENGTH = 100;
    private static final int STATE_MAX_LENGTH = 100;
    public NBSTraceUnit _nbs_trace;
    /**
     * This is fixed when the instance is built, so a fragment never switches layouts, and only the
     * matching binding below is ever set.
     */
    private final boolean mIsDomestic = ConfigUtil.isSiteTypeInCn();
    private InvoiceFormBinding mDomesticBinding;
    private PasswordInputBinding mOverseaBinding;
    private InvoiceViewModel mViewModel;
    /**
     * One object is updated in place and published again on every edit, so observers keep
     * receiving the same instance.
     */
    private InvoiceData mInvoiceData;

    /**
     * Runs as the queryResult observer and copies the shared data back into the overseas inputs.
     */
    private void populateOverseaFields(InvoiceData data) {
        setTextIfNotEqual(mOverseaBinding.confirmPwdInput, data.name);
        setTextIfNotEqual(mOverseaBinding.payPwdInput, data.location);
        setTextIfNotEqual(mOverseaBinding.oldPwdInput, data.address);
        setTextIfNotEqual(mOverseaBinding.newPwdInput, data.email);
    }

    private void setTextIfNotEqual(HwEditText view, String text) {
        // Without this equality check, setText would fire the watcher, which publishes queryResult
        // again, which calls this observer again, and so on in a loop. The check stops that once
        // the field already holds the text.
        if (!view.getText().toString().equals(text)) {
            view.setText(text);
        }
    }

    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mIsDomestic) {
                mInvoiceData.headerName = mDomesticBinding.titleEd.getText().toString();
                mInvoiceData.taxNumber = mDomesticBinding.taxNumberEd.getText().toString();
                mInvoiceData.email = mDomesticBinding.emailEd.getText().toString();
                mInvoiceData.invoiceContent = mDomesticBinding.invoiceContentTv.getText().toString();
            } else {
                mInvoiceData.name = mOverseaBinding.confirmPwdInput.getText().toString();
                mInvoiceData.location = mOverseaBinding.payPwdInput.getText().toString();
                mInvoiceData.address = mOverseaBinding.oldPwdInput.getText().toString();
                mInvoiceData.email = mOverseaBinding.newPwdInput.getText().toString();
            }
            // A hidden instance keeps its data private so it does not overwrite the shared value,
            // and onHiddenChanged publishes it once the fragment is shown.
            if (!isHidden()) {
                mViewModel.queryResult.setValue(mInvoiceData);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mIsDomestic) {
                // 修改背景为原样
                if (mDomesticBinding.titleEd.getText() == s) {
                    mDomesticBinding.titleEd.setBackgroundResource(R.drawable.hwedittext_bubble);
                } else if (mDomesticBinding.taxNumberEd.getText() == s) {
                    mDomesticBinding.taxNumberEd.setBackgroundResource(R.drawable.hwedittext_bubble);
                    // Clears the error that showTaxNumberInvalid(true) set, so it disappears as
                    // soon as the user edits.
                    mDomesticBinding.taxNumberTl.setError(null);
                } else if (mDomesticBinding.emailEd.getText() == s) {
                    mDomesticBinding.errorEmailTv.setVisibility(View.GONE);
                }
            } else {
                // onTextChanged has already run for this edit, so these lengths are current. A
                // label shows when its field is at or above the limit.
                mOverseaBinding.confirmPwdLabel.setVisibility(mInvoiceData.name.length() >= NAME_MAX_LENGTH ? View.VISIBLE
                        : View.GONE);
                mOverseaBinding.hintLabel.setVisibility(mInvoiceData.location.length() >= STATE_MAX_LENGTH ? View.VISIBLE
                        : View.GONE);
                mOverseaBinding.oldPwdLabel.setVisibility(mInvoiceData.address.length() >= ADDRESS_MAX_LENGTH ? View.VISIBLE
                        : View.GONE);
                mOverseaBinding.newPwdLabel.setVisibility(mInvoiceData.email.length() >= EMAIL_MAX_LENGTH ? View.VISIBLE
                        : View.GONE);
                // The text is reset to the limit message because validateEmail may have replaced
                // it with the bad-email tip.
                mOverseaBinding.newPwdLabel.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(EMAIL_MAX_LENGTH)));
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment", container);
        View view;
        if (mIsDomestic) {
            view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_invoice_domestic, container, false);
            // Only one of the two bindings is assigned here, and the other stays null for the life
            // of the fragment.
            mDomesticBinding = (InvoiceFormBinding) DataBindingUtil.bind(view);
        } else {
            view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_invoice_oversea, container, false);
            mOverseaBinding = (PasswordInputBinding) DataBindingUtil.bind(view);
        }
        // Scoped to the activity, so the same InvoiceViewModel is shared with the host and with
        // any other fragment scoped to it.
        mViewModel = new ViewModelProvider(requireActivity()).get(InvoiceViewModel.class);
        // A fresh object is created on each view creation, so the data is not carried over from an
        // earlier view.
        mInvoiceData = new InvoiceData();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment");
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Republishes this instance's data when it becomes visible, because edits made while
            // hidden were not published.
            mViewModel.queryResult.setValue(mInvoiceData);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mIsDomestic) {
            // The individual-invoice variant removes the title's compound drawables and hides both
            // tax number views, and validateInput skips the tax check for this tag as well.
            if ("tag_individual".equals(getTag())) {
                mDomesticBinding.titleTv.setCompoundDrawablesRelative(null, null,
                        null, null);
                mDomesticBinding.titleEd.setHint(com.hihonor.iap.core.res.R.string.invoice_header_tips_personal);
                mDomesticBinding.taxNumberTv.setVisibility(View.GONE);
                mDomesticBinding.taxNumberEd.setVisibility(View.GONE);
            }
            // This needs checkData to already hold a value when the view is created, because
            // getValue() is dereferenced directly.
            String subject = mViewModel.checkData.getValue().getSubject();
            mDomesticBinding.invoiceContentTv.setText(subject);
            mDomesticBinding.titleEd.addTextChangedListener(mWatcher);
            mDomesticBinding.taxNumberEd.addTextChangedListener(mWatcher);
            mDomesticBinding.emailEd.addTextChangedListener(mWatcher);
            // The initial empty data is published only on a fresh creation, not after state is
            // restored.
            if (savedInstanceState == null) {
                mViewModel.queryResult.setValue(mInvoiceData);
            }
        } else {
            // The limit messages are set up front, and each label's visibility is then driven by
            // afterTextChanged.
            mOverseaBinding.confirmPwdLabel.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(NAME_MAX_LENGTH)));
            mOverseaBinding.hintLabel.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(STATE_MAX_LENGTH)));
            mOverseaBinding.oldPwdLabel.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(ADDRESS_MAX_LENGTH)));
            mOverseaBinding.newPwdLabel.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips, String.valueOf(EMAIL_MAX_LENGTH)));
            mOverseaBinding.confirmPwdInput.addTextChangedListener(mWatcher);
            mOverseaBinding.payPwdInput.addTextChangedListener(mWatcher);
            mOverseaBinding.oldPwdInput.addTextChangedListener(mWatcher);
            mOverseaBinding.newPwdInput.addTextChangedListener(mWatcher);
            // The observer is tied to the view lifecycle and feeds populateOverseaFields, which
            // skips fields whose text already matches.
            mViewModel.queryResult.observe(getViewLifecycleOwner(), this::populateOverseaFields);
        }
    }

    /**
     * 禁用编辑
     */
    public void disable() {
        // Only the editable inputs are disabled, and the domestic content text is left untouched.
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

    /**
     * 设置警示
     *
     * @param tips 为 true 时显示税号错误提示，否则将抬头和税号输入框背景标为错误
     */
    public void showTaxNumberInvalid(boolean tips) {
        // The backgrounds marked here are restored by afterTextChanged when the user next edits a
        // field.
        if (tips) {
            mDomesticBinding.taxNumberTl.setError(getString(com.hihonor.iap.core.res.R.string.invoice_tax_number_error_tips));
        } else {
            mDomesticBinding.titleEd.setBackgroundResource(
                    com.hihonor.uikit.phone.hwedittext.R.drawable.hwedittext_bubble_error);
            mDomesticBinding.taxNumberEd.setBackgroundResource(
                    com.hihonor.uikit.phone.hwedittext.R.drawable.hwedittext_bubble_error);
        }
    }

    /**
     * The email view and the tip view come from whichever layout is active. In the overseas form
     * the tip is the length label, so its text is overwritten.
     */
    private boolean validateEmail() {
        boolean matches = true;
        EditText emailView = mIsDomestic ? mDomesticBinding.emailEd : mOverseaBinding.newPwdInput;
        HwTextView tipView = mIsDomestic ? mDomesticBinding.errorEmailTv : mOverseaBinding.newPwdLabel;
        String email = emailView.getText().toString();
        // The pattern needs at least one character on each side of an @. For example, "a@b"
        // passes, while "ab", "@b" and an empty string fail.
        if (!Pattern.matches("^(.+)@(.+)$", email)) {
            tipView.setText(getString(com.hihonor.iap.core.res.R.string.illegal_mail_tip));
            tipView.setVisibility(View.VISIBLE);
            matches = false;
        }
        return matches;
    }

    /**
     * This reads mDomesticBinding, which is set only when the domestic layout is in use.
     */
    private boolean validateTaxNumber() {
        boolean passed = true;
        String taxNumber = mDomesticBinding.taxNumberEd.getText().toString();
        // 纳税人识别号为15位、17位、18位或20位
        if (!Pattern.matches("^[0-9A-Za-z]{15}|[0-9A-Za-z]{17}|[0-9A-Za-z]{18}|[0-9A-Za-z]{20}$", taxNumber)) {
            passed = false;
        }
        // A value made only of letters is rejected even when its length is valid. For example,
        // "ABCDEFGHIJKLMNO" (15 letters) fails here.
        if (Pattern.matches("^[A-Za-z]+$", taxNumber)) {
            passed = false;
        }
        if (!passed) {
            showTaxNumberInvalid(true);
        }
        return passed;
    }

    /**
     * Returns true only when every check that applies passes.
     */
    public boolean validateInput() {
        boolean valid = validateEmail();
        if (!"tag_individual".equals(getTag()) && mIsDomestic) {
            // validateTaxNumber is placed before && so that it runs even after the email check has
            // failed, and the user sees both errors at once.
            valid = validateTaxNumber() && valid;
        }
        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that it covers the whole creation step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The NBS begin and end calls bracket super so that the resume time is measured.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.hihonor.iap.core.ui.inside.activity.ApplyInvoiceFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to NBS before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
